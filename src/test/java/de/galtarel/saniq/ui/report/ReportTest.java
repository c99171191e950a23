/*
 * Robolectric tests for the report screen. They check which diary types and options are offered
 * without a licence and with telemedicine, then create a PDF export that is saved to a file and
 * listed in the history. They also pick a time range, and follow the error path when the server
 * cannot be reached. The setup starts the stub server, saves a patient profile and stores one
 * blood pressure pair, 128 over 82, at one timestamp. showReports hosts a new ReportFragment
 * through FindingsTest.host and waits for its view; waitFor also comes from FindingsTest.
 */
package de.galtarel.saniq.ui.report;

import static de.galtarel.saniq.ui.finding.FindingsTest.host;
import static de.galtarel.saniq.ui.finding.FindingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.ApiUrl;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.report.ReportExport;
import de.galtarel.saniq.model.repository.export.ReportExportRepository;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.finding.FindingsTest;
import de.galtarel.saniq.ui.report.fragment.ReportFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.SaniQServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void setUp() throws IOException {
        SaniQServer.start();
        Patient patient = Patient.getInstance();
        patient.setUserName("Erika");
        patient.setBirthDate(new GregorianCalendar(1968, 3, 12).getTime());
        patient.setGender(EGender.FEMALE);
        patient.setSize(168);
        patient.setAuthentication(null);
        // The authentication is cleared before saving, so the tests start with a patient who has
        // no stored credentials.
        patient.save();
        MeasurementRepository measurements = new MeasurementRepository();
        // Systolic and diastolic carry the same timestamp.
        measurements.createMeasurement(new Measurement(128, "blood_pressure_systolic", "2026-12-01 08:00:00", null, null, ""));
        measurements.createMeasurement(new Measurement(82, "blood_pressure_diastolic", "2026-12-01 08:00:00", null, null, ""));
    }

    private View showReports() {
        ReportFragment fragment = new ReportFragment();
        host(fragment);
        // Waits for both the view and the create button, because the content may be inflated after
        // the fragment is attached.
        waitFor(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.create_pdf_button) != null);
        return fragment.getView();
    }

    /**
     * Every child of the container is cast to CheckBox, so a child of any other type throws
     * ClassCastException.
     */
    private static List<CheckBox> checkboxes(View root) {
        ViewGroup container = root.findViewById(R.id.diary_types_container);
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            boxes.add((CheckBox) container.getChildAt(i));
        }
        return boxes;
    }

    @Test
    public void createPdfReportAndSeeItInHistory() throws IOException {
        View root = showReports();
        // Without any licence only blood pressure (and FEV1) can be chosen, from the last 50 entries.
        for (CheckBox box : checkboxes(root)) {
            // Checkbox ids are EDiary hashCode values. Without a licence only the blood pressure
            // box is enabled.
            assertEquals(box.getId() == EDiary.BLOOD_PRESSURE.hashCode(), box.isEnabled());
        }
        assertFalse(root.findViewById(R.id.select_timerange_button).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.upgrade_premium_card).getVisibility());
        // Creating stays disabled while no type is checked, and the empty-history text is shown.
        assertFalse(root.findViewById(R.id.create_pdf_button).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.report_empty_text_view).getVisibility());

        ((CheckBox) root.findViewById(EDiary.BLOOD_PRESSURE.hashCode())).setChecked(true);
        root.findViewById(R.id.create_pdf_button).performClick();
        RecyclerView history = root.findViewById(R.id.exported_reports_recyclerview);
        // Success is detected by the history list gaining its first row.
        waitFor(() -> history.getChildCount() == 1);

        List<ReportExport> exports = new ReportExportRepository().getAll();
        assertEquals(1, exports.size());
        // The stored types keep their order, systolic first and then diastolic.
        assertEquals(Arrays.asList("blood_pressure_systolic", "blood_pressure_diastolic"), new ArrayList<>(exports.get(0).getReportTypes()));
        // The file lives in filesDir/reports under the filename stored with the export.
        File pdf = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "reports"), exports.get(0).getFilename());
        // ISO-8859-1 maps each byte to exactly one character, so binary PDF content decodes
        // without error before the "%PDF" header is checked.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // The history row shows the translated type names joined by ", ".
        assertEquals(root.getContext().getString(R.string.blood_pressure_systolic) + ", " + root.getContext().getString(R.string.blood_pressure_diastolic), ((TextView) history.getChildAt(0).findViewById(R.id.report_types)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.report_empty_text_view).getVisibility());
        assertTrue(root.findViewById(R.id.create_pdf_button).isEnabled());
    }

    @Test
    public void telemedicineUnlocksAllTypesAndTimeRange() throws IOException {
        FindingsTest.registerWithTelemedicine();
        View root = showReports();
        for (CheckBox box : checkboxes(root)) {
            // With telemedicine every type is enabled and already checked, so creating is allowed
            // at once.
            assertTrue(box.isEnabled() && box.isChecked());
        }
        assertEquals(View.GONE, root.findViewById(R.id.upgrade_premium_card).getVisibility());
        assertTrue(root.findViewById(R.id.create_pdf_button).isEnabled());

        root.findViewById(R.id.select_timerange_button).performClick();
        AppCompatActivity activity = (AppCompatActivity) root.getContext();
        // The range picker is a platform DialogFragment tagged "Datepickerdialog". It is polled
        // because it is shown through a fragment transaction.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        List<DatePicker> dates = new ArrayList<>();
        // Depth-first collection puts the start date picker first and the end date picker second.
        collectDatePickers(dialog.getWindow().getDecorView(), dates);
        // Month 10 is November, so the range is 1 to 30 November 2026.
        dates.get(0).updateDate(2026, 10, 1);
        dates.get(1).updateDate(2026, 10, 30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String range = ((TextView) root.findViewById(R.id.selected_timerange_text)).getText().toString();
        // The range text is both dates in the activity's long date format, joined by " - ".
        assertEquals(android.text.format.DateFormat.getLongDateFormat(activity).format(new GregorianCalendar(2026, 10, 1).getTime())
                + " - " + android.text.format.DateFormat.getLongDateFormat(activity).format(new GregorianCalendar(2026, 10, 30).getTime()), range);
    }

    /**
     * Walks the view tree depth-first and does not descend into a DatePicker's own children.
     */
    private static void collectDatePickers(View view, List<DatePicker> pickers) {
        if (view instanceof DatePicker) {
            pickers.add((DatePicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDatePickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    @Test
    public void unreachableServerReportsAndAllowsRetry() {
        // Saves the current server URL, then points the API at a local port where the export
        // request is expected to fail.
        String server = System.getProperty(ApiUrl.PROPERTY);
        System.setProperty(ApiUrl.PROPERTY, "http://127.0.0.1:9");
        try {
            View root = showReports();
            ((CheckBox) root.findViewById(EDiary.BLOOD_PRESSURE.hashCode())).setChecked(true);
            root.findViewById(R.id.create_pdf_button).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(root.getContext().getString(R.string.export_no_internet), ShadowToast.getTextOfLatestToast());
            // After the failure the button is enabled again for a retry, and no export has been
            // stored.
            assertTrue(root.findViewById(R.id.create_pdf_button).isEnabled());
            assertTrue(new ReportExportRepository().getAll().isEmpty());
        } finally {
            // Restored even when an assertion fails, so later tests reach the stub server again.
            System.setProperty(ApiUrl.PROPERTY, server);
        }
    }
}
