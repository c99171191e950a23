/*
 * Builds the main settings screen from the settings XML resource and, on every resume, looks up
 * its preferences by key to set titles, summaries, enabled state and click handlers. onCreate
 * inflates the hierarchy and caches the context and the patient singleton, which the handlers read
 * later. onResume then reruns every handler, so the screen reflects changes made in the activities
 * it launched. Click handlers start activities, open the license screen, download PDF documents,
 * or change Google Fit and telemedicine state through helper classes. Results of the Google Fit
 * permission request and of a backup file pick come back through onActivityResult, which updates
 * the Google Fit entry or shows a backup import dialog.
 */
package de.galtarel.saniq.ui.settings.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ActivityHelper;
import de.galtarel.saniq.helper.BackupHelper;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.helper.PdfHelper;
import de.galtarel.saniq.helper.TelemedicalHelper;
import de.galtarel.saniq.model.google_fit.helper.GoogleFitHelper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.imprint.activity.ImprintActivity;
import de.galtarel.saniq.ui.message.activity.ContactInsuranceActivity;
import de.galtarel.saniq.ui.register.activity.ActivateSmartLicenseActivity;
import de.galtarel.saniq.ui.settings.activity.ProfileSettingsActivity;
import de.galtarel.saniq.ui.settings.activity.SmartSettingsActivity;
import de.galtarel.saniq.ui.settings.activity.SourcesActivity;

/**
 * Fragment for the main settings page.
 */
public class SettingsMainFragment extends PreferenceFragment {
    /**
     * Request code checked in onActivityResult: a successful result that carries data opens the
     * backup import dialog for the returned URI.
     */
    private static final int READ_REQUEST_CODE = 42;

    /**
     * Held in fields because each download listener passes its own screen to
     * PdfHelper.downloadDocument.
     */
    private PreferenceScreen gtcScreen;
    private PreferenceScreen privacyScreen;
    /**
     * Cached in onCreate and used by the document download listeners.
     */
    private Context context;
    /**
     * Patient singleton cached in onCreate; handleMyProfile reads the user name from it.
     */
    private Patient patient;

    private void handleDataProviders() {
        Preference googleFitPreferenceButton = getPreferenceManager().findPreference("settings_google_fit");
        GoogleFitHelper fitHelper = new GoogleFitHelper();
        // The summary mirrors the current connection: when connected it shows the disconnect text,
        // otherwise the connect summary.
        googleFitPreferenceButton.setSummary(fitHelper.isConnected() ? R.string.google_fit_disconnect : R.string.google_fit_settings_summary);
        // A click toggles the connection. When connected it disconnects at once and restores the
        // connect summary. When not connected it only requests permissions, and the summary
        // switches later in onActivityResult, when the result with code 1337 comes back OK.
        googleFitPreferenceButton.setOnPreferenceClickListener(p -> {
            if (fitHelper.isConnected()) {
                fitHelper.disconnect();
                googleFitPreferenceButton.setSummary(R.string.google_fit_settings_summary);
            } else {
                fitHelper.requestPermissions(this);
            }
            return true;
        });
    }

    private void handleGTCAndPrivacyPolicy() {
        PreferenceManager pManager = getPreferenceManager();

        // set agb download
        gtcScreen = (PreferenceScreen) pManager.findPreference("settings_gtc");
        PreferenceScreen imprintScreen = (PreferenceScreen) pManager.findPreference("settings_impressum");
        gtcScreen.setOnPreferenceClickListener(p -> {
            // The GTC file is saved as "agb.pdf" and the privacy file as "ds.pdf". Both URLs are
            // built with the same "heart" argument.
            PdfHelper.downloadDocument(context, gtcScreen, PdfHelper.getGtcUrl("heart"), "agb.pdf");
            return true;
        });

        // set privacy download
        privacyScreen = (PreferenceScreen) pManager.findPreference("settings_privacy");
        privacyScreen.setOnPreferenceClickListener(p -> {
            PdfHelper.downloadDocument(context, privacyScreen, PdfHelper.getPrivacyUrl("heart"), "ds.pdf");
            return true;
        });

        imprintScreen.setOnPreferenceClickListener(p -> {
            Intent intent = new Intent(getActivity(), ImprintActivity.class);
            startActivity(intent);
            return true;
        });
    }

    /**
     * Sets the onClickListener for the license item
     */
    private void handleLicense() {
        Preference licensePreference = getPreferenceManager().findPreference("settings_license");
        // The context is captured when the handler runs and is used later, when the entry is
        // clicked.
        Context cont = this.getContext();
        licensePreference.setOnPreferenceClickListener(p -> {
            // Opens the library license screen with detected libraries, the app icon, the version
            // name and code, and the app name. withFields passes every string resource field, so
            // the builder can read strings the app defines.
            new LibsBuilder()
                    .withFields(R.string.class.getFields())
                    .withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
                    .withActivityTheme(R.style.LicenseTheme)
                    .withAboutIconShown(true)
                    .withAboutVersionShown(true)
                    .withAboutVersionShownCode(true)
                    .withAboutAppName("SaniQ")
                    .withLicenseShown(true)
                    .withAutoDetect(true)
                    .withActivityTitle(getResources().getString(R.string.license))
                    .start(cont);
            return true;
        });
    }

    private void handleMyProfile() {
        Preference myProfileButton = getPreferenceManager().findPreference("settings_my_profile");
        // Set on every resume, so a name changed in the profile settings shows up after the user
        // returns.
        myProfileButton.setTitle(patient.getUserName());
        myProfileButton.setOnPreferenceClickListener(p -> {
            Intent intent = new Intent(getActivity(), ProfileSettingsActivity.class);
            startActivity(intent);
            return true;
        });
    }

    /**
     * Sets the onclick logic for the premium fields.
     */
    private void handlePremium() {
        // Chooses which smart-license entry stays visible, sets up the two telemedicine mode
        // buttons, and wires the contact-insurance entry.
        PreferenceCategory telemedicineCategory = (PreferenceCategory) getPreferenceManager().findPreference("settings_telemedicine");
        Preference smartSettings = getPreferenceManager().findPreference("settings_open_smart_settings");
        Preference activateSmartSettings = getPreferenceManager().findPreference("settings_activate_smart");

        // Only one of the two smart entries is kept: a valid license removes the activation entry,
        // otherwise the settings entry is removed. A removed preference is no longer found on
        // later resumes, so the null checks let this run again.
        if (LicenseHelper.isSmartLicenseValid()) {
            if (activateSmartSettings != null) {
                telemedicineCategory.removePreference(activateSmartSettings);
            }
            smartSettings.setOnPreferenceClickListener(p -> {
                Intent intent = new Intent(getContext(), SmartSettingsActivity.class);
                getContext().startActivity(intent);
                return true;
            });
        } else {
            if (smartSettings != null) {
                telemedicineCategory.removePreference(smartSettings);
            }
            activateSmartSettings.setOnPreferenceClickListener(p -> {
                Intent intent = new Intent(getContext(), ActivateSmartLicenseActivity.class);
                getContext().startActivity(intent);
                return true;
            });
        }

        // distinguish telemedicine modes
        Preference saniqConnectButton = getPreferenceManager().findPreference("settings_saniq_connect");
        Preference saniqProfessionalButton = getPreferenceManager().findPreference("settings_telemedicine_connect");

        // When registered, only the button of the stored mode becomes a deactivate button, and the
        // other one is disabled. Example: mode "SANIQ_CONNECT" gives the connect button the
        // deactivate title and quit dialog, and disables the professional button. A mode matching
        // neither string leaves both buttons as they are. When not registered, both buttons offer
        // activation.
        if (Patient.getInstance().isRegisteredWithTelemedicine()) {
            if (TelemedicalHelper.getTelemedicineMode().equals("SANIQ_PROFESSIONAL")) {
                setupSaniQProfessionalDeactivate();
                saniqConnectButton.setEnabled(false);
            }
            if (TelemedicalHelper.getTelemedicineMode().equals("SANIQ_CONNECT")) {
                setupSaniQConnectDeactivate();
                saniqProfessionalButton.setEnabled(false);
            }
        } else {
            setupSaniQConnectActivate();
            setupSaniQProfessionalActivate();
        }

        // While the patient is registered with telemedicine, the smart-license activation entry
        // stays visible but cannot be clicked.
        if (Patient.getInstance().isRegisteredWithTelemedicine()) {
            if (activateSmartSettings != null) {
                activateSmartSettings.setEnabled(false);
            }
        }

        Preference contactInsuranceButton =
                getPreferenceManager().findPreference("settings_contact_insurance");

        contactInsuranceButton.setOnPreferenceClickListener(p -> {
            Intent i = new Intent(getContext(), ContactInsuranceActivity.class);
            getContext().startActivity(i);
            return true;
        });
    }

    /**
     * Sets up the rate app button
     */
    private void handleRateApp() {
        Preference rateAppPreferenceButton = getPreferenceManager().findPreference("settings_rate");
        rateAppPreferenceButton.setOnPreferenceClickListener(p -> {
            ActivityHelper.rateApp(getContext());
            return true;
        });
    }

    /**
     * Sets the listener for the sources preference button which redirects the user to the sources activity
     */
    private void handleSources() {
        Preference sourcesPreferenceButton = getPreferenceManager().findPreference("settings_sources");
        sourcesPreferenceButton.setOnPreferenceClickListener(p -> {
            Intent intent = new Intent(getActivity(), SourcesActivity.class);
            startActivity(intent);
            return true;
        });
    }

    private void setupSaniQConnectActivate() {
        Preference saniqConnectButton = getPreferenceManager().findPreference("settings_saniq_connect");
        saniqConnectButton.setTitle(getString(R.string.settings_saniq_connect_activate_title));
        // Re-enabled explicitly because an earlier resume may have disabled this button while the
        // other mode was active.
        saniqConnectButton.setEnabled(true);

        saniqConnectButton.setOnPreferenceClickListener(p -> {
            // The mode is stored at click time, right after the description screen is started.
            // handlePremium reads it back only once the patient counts as registered.
            TelemedicalHelper.startDescriptionIntent(getActivity(), "SANIQ_CONNECT", false);
            TelemedicalHelper.setTelemedicineMode("SANIQ_CONNECT");
            return true;
        });
    }

    private void setupSaniQConnectDeactivate() {
        Preference saniqConnectButton = getPreferenceManager().findPreference("settings_saniq_connect");
        saniqConnectButton.setTitle(getString(R.string.settings_saniq_connect_deactivate_title));
        saniqConnectButton.setEnabled(true);

        saniqConnectButton.setOnPreferenceClickListener(p -> {
            // Deactivation goes through the quit dialog, with no direct change of state here.
            TelemedicalHelper.showQuitTelemedicineDialog(getContext());
            return true;
        });
    }

    private void setupSaniQProfessionalActivate() {
        Preference saniqProfessionalButton = getPreferenceManager().findPreference("settings_telemedicine_connect");
        saniqProfessionalButton.setTitle(getString(R.string.settings_saniq_professional_activate_title));
        saniqProfessionalButton.setEnabled(true);

        saniqProfessionalButton.setOnPreferenceClickListener(p -> {
            // Same flow as the connect activation, but for the professional mode.
            TelemedicalHelper.startDescriptionIntent(getActivity(), "SANIQ_PROFESSIONAL", false);
            TelemedicalHelper.setTelemedicineMode("SANIQ_PROFESSIONAL");
            return true;
        });
    }

    private void setupSaniQProfessionalDeactivate() {
        Preference saniqProfessionalButton = getPreferenceManager().findPreference("settings_telemedicine_connect");
        saniqProfessionalButton.setTitle(getString(R.string.settings_saniq_professional_deactivate_title));
        saniqProfessionalButton.setEnabled(true);

        saniqProfessionalButton.setOnPreferenceClickListener(p -> {
            TelemedicalHelper.showQuitTelemedicineDialog(getContext());
            return true;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backup import: the picked document URI goes to a new import dialog, which is shown at
        // once.
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            BackupHelper backupHelper = new BackupHelper();
            backupHelper.buildImportDialog(getContext(), uri).show();
        }
        // 1337: result of the Google Fit permission request
        if (requestCode == 1337) {
            // On success the helper is marked connected and the summary switches to the disconnect
            // text. On failure a toast is shown and the state is unchanged.
            if (resultCode == Activity.RESULT_OK) {
                GoogleFitHelper fitHelper = new GoogleFitHelper();
                fitHelper.setConnected(true);
                getPreferenceManager().findPreference("settings_google_fit").setSummary(R.string.google_fit_disconnect);
            } else {
                Toast.makeText(getContext(), getString(R.string.google_fit_connection_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findPreference call; every handler looks up keys from this
        // hierarchy.
        addPreferencesFromResource(R.xml.settings);
        context = getContext();
        patient = Patient.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every handler reruns on each resume, so titles, summaries and enabled states reflect the
        // current patient, license and connection state.
        handleMyProfile();
        handleMyProfile();
        handleRateApp();
        handleGTCAndPrivacyPolicy();
        handleLicense();
        handlePremium();
        handleDataProviders();
        handleSources();
    }
}
