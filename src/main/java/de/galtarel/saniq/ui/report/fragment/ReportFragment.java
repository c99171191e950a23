/*
 * Builds a PDF health report from locally stored measurements. The user ticks diary types and,
 * when a premium license, smart features or telemedicine registration allows it, picks a date
 * range. The chosen measurements are serialized to JSON, zipped and uploaded with patient details,
 * and the server is polled until the PDF exists. The PDF is then downloaded, opened and recorded
 * in the report history list. selectedDiaryTypes, measurementsFrom and measurementsTo are the
 * shared state read both when building the upload and when saving the history entry. The RxJava
 * chain runs on io threads, posts UI work back to the main thread, and resetExport restores the
 * button and progress views after a download attempt or an error.
 */
package de.galtarel.saniq.ui.report.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.free.report.IReportAPIEndpoint;
import de.galtarel.saniq.api.free.report.IReportCheckAPIEndpoint;
import de.galtarel.saniq.api.free.report.IReportDownloadAPIEndpoint;
import de.galtarel.saniq.helper.FileHelper;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.report.ReportBuilder;
import de.galtarel.saniq.model.report.ReportExport;
import de.galtarel.saniq.model.report.ReportSerializer;
import de.galtarel.saniq.model.report.ReportWrapper;
import de.galtarel.saniq.model.repository.export.ReportExportRepository;
import de.galtarel.saniq.model.repository.license.LicenseRepository;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.fragment.LazyInflateFragment;
import de.galtarel.saniq.ui.premium.activity.PurchasePremiumActivity;
import de.galtarel.saniq.ui.report.adapter.ReportHistoryAdapter;
import de.galtarel.saniq.ui.report.decorator.DividerItemDecorator;
import de.galtarel.saniq.ui.report.di.component.DaggerReportFragmentComponent;

import io.realm.RealmList;
import io.realm.Sort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class ReportFragment extends LazyInflateFragment
{
    private static final String TAG = ReportFragment.class.getName();
    /**
     * Media type of every plain-text multipart part sent by uploadZip.
     */
    private static final String CONTENT_TYPE_TEXT = "text/plain";

    @BindView(R.id.diary_types_container)
    protected LinearLayout diaryTypesContainer;
    @BindView(R.id.create_pdf_button)
    protected Button createPdfButton;
    @BindView(R.id.report_empty_text_view)
    protected TextView reportEmptyTextView;
    @BindView(R.id.exports_list_card)
    protected CardView exportsListCardView;
    @BindView(R.id.progress_export_running)
    protected ProgressBar progressExportRunning;
    @BindView(R.id.image_pdf_icon)
    protected ImageView imagePdfIcon;
    @BindView(R.id.nested_scroll_view)
    protected NestedScrollView nestedScrollView;
    @BindView(R.id.send_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.select_timerange_button)
    protected Button selectTimeRangeButton;
    @BindView(R.id.exported_reports_recyclerview)
    protected RecyclerView exportedReportsRecyclerView;
    @BindView(R.id.selected_timerange_text)
    protected TextView selectedTimeRangeText;
    @BindView(R.id.title_report_history_list)
    protected TextView titleReportHistoryList;
    @BindView(R.id.upgrade_premium_card)
    protected CardView upgradePremiumCard;

    /**
     * Injected fields are package-private so the generated ReportFragment_MembersInjector in the
     * same package can assign them directly.
     */
    @Inject
    @Named("saniq_api_connector")
    Retrofit retrofit;

    @Inject
    @Named("saniq_api_multipart_connector")
    Retrofit retrofitMultipart;

    @Inject
    @Named("smart_features_enabled")
    boolean smartFeaturesEnabled;

    /**
     * Start and end of the export range; both stay null until activateFullExport or the date
     * picker sets them, and they are always set together.
     */
    private DateTime measurementsFrom;
    private DateTime measurementsTo;
    /**
     * Kept in sync by the checkbox listeners: a type is added when its box is checked and removed
     * when unchecked, and an empty list disables the create button.
     */
    private final List<EDiary> selectedDiaryTypes = new ArrayList<>();
    /**
     * Held so onDestroyView can unsubscribe and stop the upload and polling chain once the view is
     * gone.
     */
    private Subscription pdfCreateSubscription;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_report;
    }

    @Override
    protected void initView(View view, int savedInstanceState, ViewGroup container)
    {

        // Injection must run first, because smartFeaturesEnabled and both Retrofit instances are
        // read later in this method.
        DaggerReportFragmentComponent.create().inject(this);

        // Binds the @BindView fields; every view access below depends on this having run.
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        if (activity.getSupportActionBar() != null)
        {
            activity.getSupportActionBar().setTitle(getResources().getString(R.string.report_toolbar_title));
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        }

        // These first checkboxes start unchecked and are restricted by license; activateFullExport
        // may replace them all with a fresh, fully checked set.
        final List<CheckBox> drawableCheckboxes = getDiaryTypeCheckboxes();
        disableCheckboxesByLicense(drawableCheckboxes);

        for (CheckBox checkBox : drawableCheckboxes)
            diaryTypesContainer.addView(checkBox);

        // Disable timerange selector if no premium license is active and user is not registered with telemedicine
        setupTimeRangeSelector();

        // Fill exportedReportsRecyclerView
        setupReportHistoryList();

        // activate full export and enable time range selector if a premium license, smart features or telemedicine is active
        if (LicenseHelper.isPremiumLicenseValid() || smartFeaturesEnabled
                || Patient.getInstance().isRegisteredWithTelemedicine())
            activateFullExport();
    }

    private void activateFullExport()
    {
        // Drops the restricted checkboxes so that none stay disabled; the new set is built without
        // any license check.
        diaryTypesContainer.removeAllViews();

        for (CheckBox checkBox : getDiaryTypeCheckboxes())
        {
            // Checking fires the listener created in getDiaryTypeCheckboxes, so every diary type
            // lands in selectedDiaryTypes and the create button is enabled.
            checkBox.setChecked(true);
            diaryTypesContainer.addView(checkBox);
        }

        // The default range is the last three months up to now, so filterMeasurements uses a date
        // query instead of the latest-50 fallback.
        measurementsTo = DateTime.now();
        measurementsFrom = DateTime.now().minusMonths(3);

        // change restricted info text
        selectedTimeRangeText.setText(String.format("%s - %s",
                DateFormat.getLongDateFormat(getContext()).format(measurementsFrom.toDate()),
                DateFormat.getLongDateFormat(getContext()).format(measurementsTo.toDate())));

        selectTimeRangeButton.setEnabled(true);
        upgradePremiumCard.setVisibility(View.GONE);
    }

    /**
     * Disable some diary type checkboxes if no license is stored and the patient is not registered
     * with telemedicine.
     */
    private void disableCheckboxesByLicense(List<CheckBox> checkBoxes)
    {
        // Restriction applies only when no license record is stored at all and the patient is not
        // registered with telemedicine; otherwise every checkbox keeps its enabled state.
        if (new LicenseRepository().first() == null && !Patient.getInstance().isRegisteredWithTelemedicine())
        {
            // Only the blood pressure and FEV1 boxes stay enabled, matched by the ids that
            // getDiaryTypeCheckboxes derives from each diary type's hashCode.
            for (CheckBox checkBox : checkBoxes)
                checkBox.setEnabled(checkBox.getId() == EDiary.BLOOD_PRESSURE.hashCode()
                        || checkBox.getId() == EDiary.FEV1.hashCode());
        }
    }

    /**
     * Disable the time range selector if smart features are disabled, the user is not registered
     * with the telemedicine module and no premium license is valid.
     */
    private void setupTimeRangeSelector()
    {
        // The button is enabled if any one of the three conditions holds, which is the same test
        // initView uses to call activateFullExport.
        if (!smartFeaturesEnabled && !Patient.getInstance().isRegisteredWithTelemedicine()
                && !LicenseHelper.isPremiumLicenseValid())
        {
            // info text for restricted time range
            selectedTimeRangeText.setText(R.string.restricted_measurement_range);
            selectTimeRangeButton.setEnabled(false);
        }
        else
        {
            // info text for restricted time range
            selectedTimeRangeText.setText(R.string.restricted_measurement_range);
            selectTimeRangeButton.setEnabled(true);
        }
    }

    /**
     * Returns the diary type checkboxes.
     */
    @NonNull
    private List<CheckBox> getDiaryTypeCheckboxes()
    {
        // Builds a fresh CheckBox for each exportable diary in the heart category; the returned
        // views are not yet attached to any parent.
        final String mainCategory = "heart";
        final List<CheckBox> diaryTypeCheckboxes = new ArrayList<>();
        for (Diary diary : DiaryHelper.buildDiariesExportList(mainCategory))
        {
            final CheckBox checkBox = new CheckBox(diaryTypesContainer.getContext());
            // Using the enum's hashCode as the view id lets disableCheckboxesByLicense identify a
            // box by its diary type within the same process.
            checkBox.setId(diary.getDiaryType().hashCode());
            checkBox.setText(DiaryHelper.getStringResourceId(diary.getDiaryType()));
            // The listener fires only on an actual change of checked state, so a type is never
            // added twice by the same box.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                if (isChecked)
                {
                    // add the diary type of the current checkbox to selected types if it's checked
                    selectedDiaryTypes.add(diary.getDiaryType());
                }
                else
                {
                    selectedDiaryTypes.remove(diary.getDiaryType());
                }

                if (selectedDiaryTypes.isEmpty())
                {
                    createPdfButton.setEnabled(false);
                }
                else
                {
                    createPdfButton.setEnabled(true);
                }
            });

            diaryTypeCheckboxes.add(checkBox);
        }
        return diaryTypeCheckboxes;
    }


    /**
     * Produces a JSON object with a single "measurements" array, built by serializing each
     * filtered measurement, which must be a Measurement because of the cast.
     */
    private String buildReportJson()
    {
        JsonObject reportJson = new JsonObject();
        JsonArray measurementsJson = new JsonArray();
        List<IMeasurement> measurements = filterMeasurements();
        for (IMeasurement measurement : measurements)
        {
            measurementsJson.add(new ReportSerializer().serializeMeasurement((Measurement) measurement));
        }
        reportJson.add("measurements", measurementsJson);
        return reportJson.toString();
    }

    @OnClick(R.id.select_timerange_button)
    public void onSelectTimeRangeButtonClicked()
    {
        // The dialog opens with its end on today, and dates after today cannot be chosen because
        // of setMaxDate.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd =
                DatePickerDialog.newInstance((view, firstYear, firstMonth, firstDay, secondYear, secondMonth, secondDay) ->
                {
                    // The picker reports 0-based months while Joda expects 1-based ones, so
                    // firstMonth 0 (January) becomes month 1; the range starts at 00:00 on the
                    // first day and ends at 23:59 on the last.
                    measurementsFrom = new DateTime(firstYear, firstMonth + 1, firstDay, 0, 0);
                    measurementsTo = new DateTime(secondYear, secondMonth + 1, secondDay, 23, 59);

                    selectedTimeRangeText.setText(String.format("%s - %s",
                            DateFormat.getLongDateFormat(getContext()).format(measurementsFrom.toDate()),
                            DateFormat.getLongDateFormat(getContext()).format(measurementsTo.toDate())));
                },
                        measurementsFrom == null ? DateTime.now().minusDays(90).getYear() : measurementsFrom.getYear(),
                        measurementsFrom == null ? DateTime.now().minusDays(90).getMonthOfYear() - 1 : measurementsFrom.getMonthOfYear() - 1,
                        measurementsFrom == null ? DateTime.now().minusDays(90).getDayOfMonth() : measurementsFrom.getDayOfMonth(),
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));

        dpd.setStartTitle(getString(R.string.from));
        dpd.setEndTitle(getString(R.string.to));
        dpd.setMaxDate(now);
        dpd.setAutoHighlight(true);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Returns all measurements found in local storage, filtered with user selected preferences.
     *
     * @return Patients measurements filtered.
     */
    private List<IMeasurement> filterMeasurements()
    {
        final List<IMeasurement> measurements = new ArrayList<>();
        final MeasurementRepository measurementRepository = new MeasurementRepository();

        // Each selected diary type can map to several stored measurement types, and every one is
        // queried separately.
        for (EDiary diary : this.selectedDiaryTypes)
        {
            List<String> exportTypes = DiaryHelper.getExportableMeasurementTypes(diary);
            for (String type : exportTypes)
            {
                // With no range set, each measurement type contributes at most its 50 newest
                // entries, so the total can exceed 50; a half-set range adds nothing.
                if (measurementsFrom == null && measurementsTo == null)
                {
                    // Get last 50 entries
                    measurements.addAll(measurementRepository.getMeasurements(type, Sort.DESCENDING, 50));
                }
                else if (measurementsFrom != null && measurementsTo != null)
                {
                    measurements.addAll(measurementRepository.getMeasurements(
                            type, measurementsFrom.toDate(), measurementsTo.toDate()));
                }
            }
        }
        return measurements;
    }

    @OnClick(R.id.create_pdf_button)
    public void onCreatePdfButtonClicked(Button button)
    {
        // The clicked button stays disabled until resetExport runs, so a second export cannot
        // start during the first one.
        button.setEnabled(false);
        progressExportRunning.setVisibility(View.VISIBLE);
        imagePdfIcon.setVisibility(View.INVISIBLE);
        startPdfCreate();
    }

    private void startPdfCreate()
    {
        // Observable.just evaluates buildReportJson immediately on the calling main thread; only
        // the steps after observeOn run on the io scheduler.
        pdfCreateSubscription = Observable.just(buildReportJson())
                .observeOn(Schedulers.io())
                .map(reportJson ->
                {
                    try
                    {
                        // Any IOException is wrapped by Exceptions.propagate so it reaches the
                        // error callback instead of breaking the lambda's signature.
                        return FileHelper.createZip(getContext(), reportJson);
                    }
                    catch (IOException e)
                    {
                        throw Exceptions.propagate(e);
                    }
                })
                .map(s ->
                {
                    try
                    {
                        return uploadZip();
                    }
                    catch (IOException e)
                    {
                        throw Exceptions.propagate(e);
                    }
                })
                .map(reportId ->
                        Observable.just(reportId)
                                .repeatWhen(observable -> observable.delay(3, TimeUnit.SECONDS))
                                .observeOn(Schedulers.io())
                                .map(rId ->
                                {
                                    try
                                    {
                                        return new Pair<>(rId, checkPdf(rId));
                                    }
                                    catch (IOException e)
                                    {
                                        throw Exceptions.propagate(e);
                                    }
                                })
                                .takeUntil(pair -> ((Boolean) pair.second)))
                .flatMap(observable -> observable)
                .subscribe(pair ->
                {
                    // Pairs with false are ignored, so only the final pair from takeUntil starts
                    // the download.
                    if ((Boolean) pair.second)
                    {
                        downloadPdf((String) pair.first, "");
                    }
                }, throwable ->
                {
                    // Errors from any step, including non-IO exceptions thrown inside a map, end
                    // here on a background thread, so the toast and UI reset are posted to the
                    // main looper.
                    Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
                    new Handler(Looper.getMainLooper())
                            .post(() ->
                            {
                                Toast.makeText(getContext(), R.string.export_no_internet, Toast.LENGTH_LONG).show();
                                resetExport();
                            });
                });
    }

    @NonNull
    private ReportWrapper buildReportBody()
    {
        // Builds the upload payload from the current patient and the zip that FileHelper wrote in
        // the previous step.
        ReportBuilder reportBuilder = new ReportBuilder(Patient.getInstance(), FileHelper.getZip(getContext()));
        return reportBuilder.buildReportWrapper();
    }

    private String uploadZip() throws IOException
    {
        ReportWrapper reportWrapper = buildReportBody();
        IReportAPIEndpoint iReportAPIEndpoint = retrofitMultipart.create(IReportAPIEndpoint.class);
        File zipFile = reportWrapper.getReport().getZipFile();

        // Sends the zip as the file part "report[zip_file]" and each patient detail as its own
        // text part; numbers are turned into strings with String.valueOf.
        RequestBody requestFile = okhttp3.RequestBody.create(MediaType.parse("application/zip"), zipFile);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("report[zip_file]", zipFile.getName(), requestFile);
        RequestBody deviceKey = RequestBody.create(MediaType.parse(CONTENT_TYPE_TEXT), reportWrapper.getReport().getDeviceKey());
        RequestBody userName = RequestBody.create(MediaType.parse(CONTENT_TYPE_TEXT), reportWrapper.getReport().getInformation().getUserName());
        RequestBody gender = RequestBody.create(MediaType.parse(CONTENT_TYPE_TEXT), reportWrapper.getReport().getInformation().getGender());
        RequestBody birthYear = RequestBody.create(MediaType.parse(CONTENT_TYPE_TEXT), String.valueOf(reportWrapper.getReport().getInformation().getBirthYear()));
        RequestBody height = RequestBody.create(MediaType.parse(CONTENT_TYPE_TEXT), String.valueOf(reportWrapper.getReport().getInformation().getHeight()));
        RequestBody weight = RequestBody.create(MediaType.parse(CONTENT_TYPE_TEXT), String.valueOf(reportWrapper.getReport().getInformation().getWeight()));

        Call<Void> voidCall = iReportAPIEndpoint.postReport(deviceKey, fileBody, userName, birthYear, gender, height, weight);
        // Runs synchronously on the io thread; the report id is taken from the response's
        // "location" header, and the HTTP status is not inspected.
        Response<Void> response = voidCall.execute();
        return response.headers().get("location");
    }

    private boolean checkPdf(String reportId) throws IOException
    {
        IReportCheckAPIEndpoint iReportCheckAPIEndpoint = retrofitMultipart.create(IReportCheckAPIEndpoint.class);
        Call<ResponseBody> bodyCall = iReportCheckAPIEndpoint.checkPdf(reportId);
        Response<ResponseBody> bodyResponse = bodyCall.execute();
        // A non-successful response counts as "not ready yet", so polling continues; a successful
        // body must contain a boolean "pdf_present".
        if (bodyResponse.isSuccessful())
        {
            JsonObject jsonObject = new Gson().fromJson(bodyResponse.body().string(), JsonObject.class);
            return jsonObject.get("pdf_present").getAsBoolean();
        }
        return false;
    }

    private void downloadPdf(String reportFileName, String token)
    {
        IReportDownloadAPIEndpoint iReportDownloadAPIEndpoint = retrofitMultipart.create(IReportDownloadAPIEndpoint.class);
        Call<ResponseBody> bodyCall = iReportDownloadAPIEndpoint.downloadReport(reportFileName);

        // The request is queued asynchronously, and the callbacks below update views directly.
        bodyCall.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response)
            {
                // PDFs are stored under the app's private files directory in a "reports" folder,
                // which is created on first use.
                File directory = new File(getContext().getFilesDir(), "reports");
                if (!directory.exists())
                    directory.mkdir();
                // The stored name is "report" followed by the id and ".pdf"; createReport builds
                // the same name for the history entry.
                final File file = new File(directory, "report" + reportFileName + ".pdf");
                try (FileOutputStream os = new FileOutputStream(file))
                {
                    // A missing body is turned into an IOException so it takes the same logging
                    // path as a write failure, and no history entry is saved.
                    if (response.body() == null)
                        throw new IOException("Report download failed: HTTP " + response.code());
                    byte[] bytes = response.body().bytes();
                    os.write(bytes);
                    FileHelper.openFileWithChooser(getContext(), "reports", file.getName());
                    // The history entry is saved only after the PDF has been written and handed to
                    // the chooser.
                    createReport(reportFileName);
                }
                catch (IOException e)
                {
                    Log.e(TAG, e.getMessage());
                }
                finally
                {
                    // Runs whether or not the write succeeded: it restores the export controls and
                    // reloads the whole history list from the repository.
                    resetExport();
                    reportEmptyTextView.setVisibility(View.GONE);
                    List<ReportExport> exportedReports = new ReportExportRepository().getAll();
                    exportedReportsRecyclerView.setAdapter(new ReportHistoryAdapter(exportedReports));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t)
            {
                Log.e(TAG, String.valueOf(t.getMessage()));
                resetExport();
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        // Stops any running zip, upload or polling steps so they do not touch views after they are
        // destroyed.
        if (pdfCreateSubscription != null)
            pdfCreateSubscription.unsubscribe();
        super.onDestroyView();
    }

    private void resetExport()
    {
        imagePdfIcon.setVisibility(View.VISIBLE);
        progressExportRunning.setVisibility(View.INVISIBLE);
        createPdfButton.setEnabled(true);
    }

    private void createReport(String reportFileName)
    {
        String fileName = "report" + reportFileName + ".pdf";
        // Without a range, the entry stores null dates, matching the latest-50 mode of
        // filterMeasurements.
        ReportExport reportExport = (measurementsFrom != null && measurementsTo != null) ?
                new ReportExport(fileName, measurementsFrom.toDate(), measurementsTo.toDate()) :
                new ReportExport(fileName, null, null);

        // Recomputes the measurements from the selection and range as they are at download time
        // and keeps each distinct value type once; with no scheduler given, this runs
        // synchronously on the calling thread.
        Observable.from(filterMeasurements())
                .map(IMeasurement::getValueType)
                .distinct()
                .toList()
                .subscribe(valueTypes ->
                {
                    RealmList<String> realmValueTypes = new RealmList<>();
                    realmValueTypes.addAll(valueTypes);
                    reportExport.setReportTypes(realmValueTypes);
                    ReportExportRepository reportExportRepository = new ReportExportRepository();
                    // Because the chain is synchronous, the entry is saved before the finally
                    // block in downloadPdf reloads the history list.
                    reportExportRepository.save(reportExport);
                });
    }

    /**
     * Setups the recycler view with the last created reports and defines the invisible
     * textview visibility.
     */
    private void setupReportHistoryList()
    {
        // Inflate exportedReport recycler view with last created reports
        List<ReportExport> reportExports = new ReportExportRepository().getAll();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        final DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(ContextCompat
                .getDrawable(getContext(), R.drawable.divider));

        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView.
        exportedReportsRecyclerView.setNestedScrollingEnabled(false);
        exportedReportsRecyclerView.setHasFixedSize(true);
        exportedReportsRecyclerView.setClickable(false);
        exportedReportsRecyclerView.setLayoutManager(layoutManager);

        exportedReportsRecyclerView.setAdapter(new ReportHistoryAdapter(reportExports));
        exportedReportsRecyclerView.addItemDecoration(dividerItemDecorator);

        // The empty-state text is shown only when no report export has been stored yet.
        if (reportExports.isEmpty())
        {
            reportEmptyTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            reportEmptyTextView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.upgrade_now_button)
    public void onUpgradeNowButtonClicked()
    {
        startActivity(new Intent(getContext(), PurchasePremiumActivity.class));
    }

    /**
     * Set the on-click logic for the open drawer button in the toolbar.
     *
     * @param item The item found in the overflow menu.
     *
     * @return Returns whether the menu selection was handled by the app.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int itemId = item.getItemId();

        switch (itemId)
        {
            case android.R.id.home:
                ((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
