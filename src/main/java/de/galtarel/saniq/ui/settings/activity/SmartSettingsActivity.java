/*
 * Sets up the smart settings screen: the license expiry date, the pollen notification times and
 * two entries that open coaching screens. onCreate loads the preference XML first and then runs
 * the three handlers, each of which looks up its preferences by key. The pollen listeners pad a
 * picked time to two-digit hours and minutes, store it through PollenHelper and call enableAlarm.
 * As written, the pollen category is removed before those listeners could be attached.
 */
package de.galtarel.saniq.ui.settings.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.notification.PollenHelper;
import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.repository.license.LicenseRepository;
import de.galtarel.saniq.ui.coaching.activity.CoachingConfigureActivity;
import de.galtarel.saniq.ui.coaching.activity.CoachingOnboardingActivity;
import de.galtarel.saniq.ui.settings.preference.TimePreference;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SmartSettingsActivity extends SaniQPreferenceActivity {

    private SharedPreferences sharedPreferences;

    private void handleCoaching() {
        Preference coachingPreference = getPreferenceManager().findPreference("settings_smart_coaching_preference_setup");
        Preference configPreference = getPreferenceManager().findPreference("settings_smart_coaching_preference");

        coachingPreference.setOnPreferenceClickListener((ref) -> {
            Intent intent = new Intent(this.getApplicationContext(), CoachingOnboardingActivity.class);
            // NO_HISTORY keeps the onboarding screen off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            return true;
        });

        configPreference.setOnPreferenceClickListener((ref) -> {
            Intent intent = new Intent(this.getApplicationContext(), CoachingConfigureActivity.class);
            startActivity(intent);
            return true;
        });
    }

    private void handleLicense() {
        Preference preference = getPreferenceManager().findPreference("settings_smart_license_valid_until");
        LicenseRepository licenseRepository = new LicenseRepository();
        // Only the first stored license is read. If there is none, the summary from the XML stays
        // unchanged.
        License license = licenseRepository.first();
        if (license != null) {
            // Shows the date as day.month.four-digit year, using the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            preference.setSummary(sdf.format(license.getLicenseInformation().getValidTill()));
        }
    }

    private void handlePollenFlight() {
        TimePreference morningPollenPreference;
        TimePreference eveningPollenPreference;

        morningPollenPreference = (TimePreference) getPreferenceManager().findPreference("settings_smart_pollen_time_today");
        eveningPollenPreference = (TimePreference) getPreferenceManager().findPreference("settings_smart_pollen_time_tomorrow");

        // The literal is compared with itself, so this is always true: the pollen category is
        // removed and the else branch never runs.
        if ("heart".equalsIgnoreCase("heart")) {
            PreferenceCategory category = (PreferenceCategory) getPreferenceManager().findPreference("settings_smart_pollen_time");
            getPreferenceScreen().removePreference(category);
        } else {
            // The current times come from PollenHelper and are used as both the summary and the
            // default.
            String timeMorning = PollenHelper.getNotificationTime(this, "MORNING");
            String timeEvening = PollenHelper.getNotificationTime(this, "EVENING");

            morningPollenPreference.setSummary(timeMorning);
            morningPollenPreference.setDefaultValue(timeMorning);

            eveningPollenPreference.setSummary(timeEvening);
            eveningPollenPreference.setDefaultValue(timeEvening);

            morningPollenPreference.setOnPreferenceChangeListener((pref, newValue) -> {
                String time = newValue.toString();
                // The new value must contain a colon. Hours and minutes are padded one after the
                // other: 7:5 becomes 07:5 and then 07:05, so a one-digit part gains a leading
                // zero.
                if (time.split(":")[0].length() == 1) {
                    time = "0" + time;
                }

                if (time.split(":")[1].length() == 1) {
                    time = time.split(":")[0] + ":0" + time.split(":")[1];
                }

                // The time is stored first, then enableAlarm is called.
                PollenHelper.setMorningNotificationTime(this, time);
                PollenHelper.enableAlarm(this);

                morningPollenPreference.setDefaultValue(time);
                morningPollenPreference.setSummary(time);
                return true;
            });

            eveningPollenPreference.setOnPreferenceChangeListener((pref, newValue) -> {
                String time = newValue.toString();
                // Same padding as in the morning listener, e.g. 9:30 becomes 09:30.
                if (time.split(":")[0].length() == 1) {
                    time = "0" + time;
                }

                if (time.split(":")[1].length() == 1) {
                    time = time.split(":")[0] + ":0" + time.split(":")[1];
                }

                PollenHelper.setEveningNotificationTime(this, time);
                PollenHelper.enableAlarm(this);

                eveningPollenPreference.setDefaultValue(time);
                eveningPollenPreference.setSummary(time);
                return true;
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_smart);

        setTitle(R.string.smart_settings_title);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Runs after addPreferencesFromResource, because each handler looks up preferences by key.
        handleLicense();
        handlePollenFlight();
        handleCoaching();
    }
}
