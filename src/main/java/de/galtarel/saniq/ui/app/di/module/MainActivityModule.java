/*
 * Supplies the main activity's injected objects from one Context and a build flavor string passed
 * at construction: the drawer menu resource, a map from navigation item ids to fragment classes,
 * the Context itself, a background task that checks the published legal document version, and
 * preset dialog builders for rating and license problems. The flavor, together with license and
 * telemedicine state, picks the menu, and the same flavor picks which legal PDFs the policy dialog
 * offers. The legal task fetches a version number off the main thread, then compares it on the
 * main thread with the one in default shared preferences and asks the user to accept when it has
 * risen.
 */
package de.galtarel.saniq.ui.app.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

import dagger.Module;
import dagger.Provides;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.ApiUrl;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.helper.PdfHelper;
import de.galtarel.saniq.helper.SaniQJobCreator;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.awards.fragment.AwardListFragment;
import de.galtarel.saniq.ui.backup.fragment.BackupFragment;
import de.galtarel.saniq.ui.device.fragment.DeviceManagerFragment;
import de.galtarel.saniq.ui.diary.fragment.DiaryFragment;
import de.galtarel.saniq.ui.finding.fragment.FindingsFragment;
import de.galtarel.saniq.ui.heart_distribution.fragment.HeartOverviewFragment;
import de.galtarel.saniq.ui.medication.fragment.MedicationsFragment;
import de.galtarel.saniq.ui.message.fragment.CommunicationTabFragment;
import de.galtarel.saniq.ui.pollen_flight.fragment.PollenFlightFragment;
import de.galtarel.saniq.ui.report.fragment.ReportFragment;
import de.galtarel.saniq.ui.security.fragment.SecurityFragment;
import de.galtarel.saniq.ui.settings.fragment.SettingsFragment;
import de.galtarel.saniq.ui.survey.fragment.SurveyFragment;
import de.galtarel.saniq.ui.twitter.fragment.TwitterMainFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Module
public class MainActivityModule {
    private static final String TAG = "MainActivityModule";

    /**
     * Used for preferences, dialogs and resources. The policy dialog's decline and cancel handlers
     * cast it to AppCompatActivity, so it must be an activity of that type for them to work.
     */
    final Context context;
    /**
     * Matched against "asthma" and "heart" for the menu and passed to PdfHelper for the document
     * links. It must not be null, since switching on a null String throws NullPointerException.
     */
    private final String buildFlavor;

    public MainActivityModule(Context context, String buildFlavor) {
        this.context = context;
        this.buildFlavor = buildFlavor;
    }

    /**
     * Picks the drawer menu resource by flavor, and telemedicine registration wins over a valid
     * smart license. For example, flavor "heart" with no telemedicine but a valid license gives
     * R.menu.heart_menu_smart, while any flavor other than the two listed returns 0.
     */
    @Provides
    @Named("menu_item_id")
    int provideMenuItemId(Patient currentPatient) {
        boolean smartLicenseValid = LicenseHelper.isSmartLicenseValid();
        boolean patientIsTelemedicine = Patient.getInstance().isRegisteredWithTelemedicine();

        int menuId = 0;
        switch (buildFlavor) {
            case "asthma":
                if (patientIsTelemedicine) {
                    menuId = R.menu.asthma_menu_telemedicine;
                } else if(smartLicenseValid) {
                    menuId = R.menu.asthma_menu_smart;
                } else {
                    menuId = R.menu.asthma_menu;
                }
                break;
            case "heart":
                if (patientIsTelemedicine) {
                    menuId = R.menu.heart_menu_telemedicine;
                } else if (smartLicenseValid) {
                    menuId = R.menu.heart_menu_smart;
                } else {
                    menuId = R.menu.heart_menu;
                }
                break;
        }

        return menuId;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    /**
     * Maps each navigation menu item id to the fragment class opened for it, and an id with no
     * entry looks up to null. Because it is a singleton, one map instance is shared by everything
     * injected from this component.
     */
    @Provides
    @Singleton
    Map<Integer, Class<? extends Fragment>> provideNavigationMap() {
        Map<Integer, Class<? extends Fragment>> map = new HashMap<>();
        map.put(R.id.nav_diary, DiaryFragment.class);
        map.put(R.id.nav_news, TwitterMainFragment.class);
        map.put(R.id.nav_pollenflight, PollenFlightFragment.class);
        map.put(R.id.nav_settings, SettingsFragment.class);
        map.put(R.id.nav_medication, MedicationsFragment.class);
        map.put(R.id.nav_communication, CommunicationTabFragment.class);
        map.put(R.id.nav_heart_overview, HeartOverviewFragment.class);
        map.put(R.id.nav_awards, AwardListFragment.class);
        map.put(R.id.nav_findings, FindingsFragment.class);
        map.put(R.id.nav_reports, ReportFragment.class);
        map.put(R.id.nav_survey, SurveyFragment.class);
        map.put(R.id.nav_backup, BackupFragment.class);
        map.put(R.id.nav_devices, DeviceManagerFragment.class);
        map.put(R.id.nav_security, SecurityFragment.class);

        return map;
    }

    /**
     * Not scoped, so each injection builds a new task. This matters because an AsyncTask instance
     * can be executed only once.
     */
    @Provides
    AsyncTask<String, Integer, String> provideCheckGtcAndPrivacyTask() {
        return new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... strings) {
                return fetchLegalVersion(strings);
            }

            @Override
            protected void onPostExecute(String latestLegalVersion) {
                applyPolicyVersion(latestLegalVersion);
            }

            // Runs on the background thread and returns the trimmed response body. It returns null
            // when the response is unsuccessful or the request throws. The exception is only
            // logged, so a network failure skips the policy check.
            protected String fetchLegalVersion(String[] strings) {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(ApiUrl.resolve("https://vendor.example/images/docs/legal-version.txt"))
                        .build();
                String result = null;
                // try-with-resources closes the response, and its body with it, after the body has
                // been read.
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        result = Objects.requireNonNull(response.body()).string().trim();
                    }
                }
                catch (Exception e){
                    Log.e(TAG, e.getMessage());
                }
                return result;
            }

            // Runs on the main thread with the fetched text. A stored version of 0 means none was
            // saved yet, so the fetched number is recorded with no dialog. Otherwise the dialog
            // appears only when the fetched number is higher: stored 3 and fetched 4 shows it,
            // while stored 4 or 5 with fetched 4 does nothing.
            protected void applyPolicyVersion(String latestLegalVersion) {
                if(latestLegalVersion != null) {
                    int newPolicyVersion = Integer.valueOf(latestLegalVersion);
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    final int currentPolicyVersion = preferences.getInt("POLICY_VERSION", 0);

                    if(currentPolicyVersion == 0) {
                        preferences.edit().putInt("POLICY_VERSION", newPolicyVersion).apply();
                    } else {
                        if(currentPolicyVersion < newPolicyVersion) {
                            showPolicyDialog(preferences, newPolicyVersion);
                        }
                    }
                }
            }

            // The new version is written only on accept. Declining or backing out finishes the
            // activity and leaves the old number, so the dialog returns on the next check. Touches
            // outside the dialog are ignored, so it cannot be dismissed without a choice.
            private void showPolicyDialog(SharedPreferences preferences, int newPolicyVersion) {
                final MaterialDialog policyDialog = new MaterialDialog.Builder(context)
                        .title(R.string.dialog_policy_title)
                        .customView(R.layout.dialog_legal_version, true)
                        .positiveText(R.string.dialog_policy_accept)
                        .negativeText(R.string.dialog_policy_decline)
                        .canceledOnTouchOutside(false)
                        .titleColor(context.getResources().getColor(android.R.color.black))
                        .onPositive((dialog, which) -> preferences.edit().putInt("POLICY_VERSION", newPolicyVersion).apply())
                        .onNegative((dialog, which) -> ((AppCompatActivity) context).finish())
                        .cancelListener(dialog -> ((AppCompatActivity) context).finish())
                        .build();

                // The buttons live in the custom layout, so they are looked up from the built
                // dialog's custom view before it is shown.
                Button downloadGtcButton = (Button) policyDialog.getCustomView().findViewById(R.id.dialog_gtc_button);
                Button downloadPrivacyButton = (Button) policyDialog.getCustomView().findViewById(R.id.dialog_privacy_button);

                downloadGtcButton.setOnClickListener(view -> PdfHelper.downloadDocument(context, downloadGtcButton, R.string.fragment_agb_show_agb, PdfHelper.getGtcUrl(buildFlavor), "agb.pdf"));
                downloadPrivacyButton.setOnClickListener(view -> PdfHelper.downloadDocument(context, downloadPrivacyButton, R.string.fragment_agb_show_ds, PdfHelper.getPrivacyUrl(buildFlavor), "ds.pdf"));
                policyDialog.show();
            }
        };
    }

    /**
     * Carries only text and colour, so callers attach their own button callbacks. Because it is a
     * singleton, the same Builder object goes to every injection point in the component, and
     * settings one caller adds stay on it for the next.
     */
    @Provides
    @Singleton
    @Named("check_rating_dialog_builder")
    MaterialDialog.Builder getCheckRatingDialogBuilder() {
        return new MaterialDialog.Builder(context)
                .title(R.string.review_dialog_title)
                .titleColor(Color.BLACK)
                .content(R.string.review_dialog_description)
                .positiveText(R.string.review_dialog_yes)
                .negativeText(R.string.review_dialog_no)
                .neutralText(R.string.review_dialog_later);
    }
    
    /**
     * Any button press cancels the smart jobs. autoDismiss(false) keeps the dialog open after the
     * press, and cancelable(false) blocks dismissal by the back button or an outside touch, so the
     * code that shows it must dismiss it.
     */
    @Provides
    @Singleton
    @Named("license_invalid_fingerprint_dialog_builder")
    MaterialDialog.Builder getLicenseInvalidFingerprintDialogBuilder() {
        return new MaterialDialog.Builder(context)
                .title(R.string.dialog_license_fingerprint_invalid)
                .content(R.string.dialog_license_fingerprint_invalid_content)
                .positiveText(android.R.string.ok)
                .onAny((dialog, which) -> {
                    SaniQJobCreator.cancelSmartJobs();
                })
                .titleColor(ContextCompat.getColor(context, R.color.font_grey))
                .autoDismiss(false)
                .cancelable(false);
    }

    /**
     * Works like the fingerprint dialog builder but adds a renewal button. Both buttons cancel the
     * smart jobs, and neither closes the dialog by itself.
     */
    @Provides
    @Singleton
    @Named("license_expired_dialog_builder")
    MaterialDialog.Builder getLicenseExpiredDialogBuilder() {
        return new MaterialDialog.Builder(context)
                .title(R.string.dialog_license_elapsed)
                .content(R.string.dialog_license_elapsed_content)
                .positiveText(android.R.string.ok)
                .negativeText(R.string.renew_saniq_smart)
                .onAny((dialog, which) -> {
                    SaniQJobCreator.cancelSmartJobs();
                })
                .titleColor(ContextCompat.getColor(context, R.color.font_grey))
                .autoDismiss(false)
                .cancelable(false);
    }
}
