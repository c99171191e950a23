/*
 * Fills the profile settings screen from the Patient singleton and writes edits back to it.
 * onCreate loads the preference XML, caches Patient.getInstance() in patient and then runs one
 * handler per setting. Each handler looks up its preference by key and shows the current value as
 * the summary. Unless the patient is registered with telemedicine, it also installs a listener
 * that saves the new value on the patient and refreshes the summary; for a registered patient the
 * field is disabled instead. The FEV1 and PEF normal values live in the patient's zone list,
 * matched by measurement type, and an estimate is shown while no positive value is stored.
 */
package de.galtarel.saniq.ui.settings.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.DateHelper;
import de.galtarel.saniq.helper.measurement.FEV1Helper;
import de.galtarel.saniq.helper.measurement.MeasurementHelper;
import de.galtarel.saniq.helper.measurement.PEFHelper;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.settings.preference.NumberPickerPreference;

import java.util.List;

import org.joda.time.DateTime;

public class ProfileSettingsActivity extends SaniQPreferenceActivity {

    private static final String TAG = ProfileSettingsActivity.class.getSimpleName();
    private Patient patient;
    private static final String HEART = "heart";
    private static final String ASTHMA = "asthma";

    @NonNull
    private String getGenderSummary(EGender gender) {
        // Any gender other than MALE is shown as female.
        return getString(gender == EGender.MALE ? R.string.male : R.string.female);
    }

    @Nullable
    private Zone getZoneByMeasurementType(List<Zone> zones, String type) {
        // Returns the first zone whose value type matches type, ignoring case. An empty list or no
        // match yields null.
        for (Zone zone : zones) {
            if (zone.getValueType().equalsIgnoreCase(type)) {
                return zone;
            }
        }
        return null;
    }

    /**
     * Handles the age-Preference
     */
    private void handleAge() {
        Preference preference = getPreferenceManager().findPreference("settings_clientbirthdate");
        DateHelper dateHelper = new DateHelper();
        // If the patient is already registered with telemedicine, editing age is not allowed
        if (!Patient.getInstance().isRegisteredWithTelemedicine()) {
            preference.setOnPreferenceClickListener((nonInteresting) -> {
                // The dialog opens at January 1 of the year sixteen years before the current one,
                // not at the stored birth date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, monthOfYear, dayOfMonth)
                        -> {
                    // DatePicker months count from 0, hence the +1. For example, day 5 of the
                    // third month of 1990 gives monthOfYear 2 and the text 5.3.1990, which is
                    // parsed into the birth date and also shown as the summary.
                    patient.setBirthDate(dateHelper.parse(dayOfMonth + "." + (monthOfYear + 1) + "." + year));
                    patient.save();
                    preference.setSummary(dayOfMonth + "." + (monthOfYear + 1) + "." + year);
                }, (DateTime.now().getYear() - 16), 0, 1);
                datePickerDialog.show();

                // Click the first touchable element of the date picker
                View month = datePickerDialog.getDatePicker().getTouchables().get(0);
                month.performClick();
                return true;
            });
        } else {
            preference.setEnabled(false);
        }

        // Runs in both branches, so a disabled preference still shows the stored birth date.
        preference.setSummary(dateHelper.format(patient.getBirthDate()));
    }

    /**
     * Handles the GenderChange Preference
     */
    private void handleGenderChange() {
        ListPreference preference = (ListPreference) getPreferenceManager().findPreference("settings_gender");
        // Names and keys share one order, so index 0 is male in both arrays.
        String[] genderNames = new String[]{getString(R.string.male), getString(R.string.female)};
        String[] genderKeys = new String[]{EGender.MALE.getGenderKey(), EGender.FEMALE.getGenderKey()};

        preference.setEntries(genderNames);
        preference.setEntryValues(genderKeys);

        preference.setValue(patient.getGender().getGenderKey());
        preference.setSummary(getGenderSummary(patient.getGender()));

        // If the user is not registered with telemedicine, he can change his gender
        if (!Patient.getInstance().isRegisteredWithTelemedicine()) {
            preference.setOnPreferenceChangeListener((pref, newValue) -> {
                patient.setGender(Patient.parseGender(newValue.toString()));
                patient.save();
                preference.setValue(patient.getGender().getGenderKey());
                preference.setSummary(getGenderSummary(patient.getGender()));
                // Returning false stops the ListPreference from storing the value itself. The
                // listener has already set the value from the patient, so what is shown matches
                // what was saved.
                return false;
            });
        } else {
            preference.setEnabled(false);
        }
    }

    /**
     * Handles the Height Preference
     */
    private void handleHeight() {
        NumberPickerPreference preference = (NumberPickerPreference) getPreferenceManager().findPreference("settings_clientheight");

        if (!Patient.getInstance().isRegisteredWithTelemedicine()) {
            preference.setOnPreferenceChangeListener((pref, newValue) -> {
                // The picked value is turned into text and parsed as an int; for example, 175 is
                // saved as the size and shown as "175 cm".
                patient.setSize(Integer.parseInt(newValue.toString()));
                patient.save();

                preference.setSummary(patient.getSize() + " cm");
                // Returning true lets the preference accept the new value, unlike the name and
                // gender listeners, which return false.
                return true;
            });
        } else {
            preference.setEnabled(false);
        }

        // Allowed height range is 100 to 250 cm.
        preference.setMinValue(100);
        preference.setMaxValue(250);

        preference.setSummary(patient.getSize() + " cm");

        preference.setValue(patient.getSize());
    }

    /**
     * Handles the NameChange Preference
     */
    private void handleNameChange() {
        EditTextPreference preference = (EditTextPreference) getPreferenceManager().findPreference("settings_name");
        if (!Patient.getInstance().isRegisteredWithTelemedicine()) {
            preference.setOnPreferenceChangeListener((pref, newValue) -> {
                patient.setUserName(newValue.toString());
                patient.save();
                preference.setSummary(newValue.toString());
                // Returning false means the EditTextPreference does not store the text itself; the
                // name is saved on the patient.
                return false;
            });
        } else {
            preference.setEnabled(false);
        }

        // Default value and summary are taken from the patient each time the screen is created.
        preference.setDefaultValue(patient.getUserName());
        preference.setSummary(patient.getUserName());
    }

    /**
     * Handles the NormalValue FEV1 and PEF Preferences
     */
    private void handleNormalValue() {
        // Retrieve the FEV1 and PEF Preference
        EditTextPreference fev1Preference = (EditTextPreference) getPreferenceManager().findPreference("settings_normal_value_fev1");
        // Either lookup may return null; the checks further down skip a missing one.
        EditTextPreference pefPreference = (EditTextPreference) getPreferenceManager().findPreference("settings_normal_value_pef");

        // For the heart flavor, the PEF and FEV1 don't make sense
        if ("heart".equals(HEART)) {
            // Retrieve and remove the asthma category in the settings
            PreferenceCategory pefCategory = (PreferenceCategory) getPreferenceManager().findPreference("settings_asthma_normal_values");
            // The condition compares the literal with itself, so it holds every time and the
            // asthma normal-value category is removed from the screen.
            getPreferenceScreen().removePreference(pefCategory);
        }

        if (fev1Preference != null) {
            if (patient.isRegisteredWithTelemedicine()) {
                // A registered patient sees the value but cannot edit it. The change listener is
                // still attached.
                fev1Preference.setEnabled(false);
            }
            // FEV1 is shown in l/s and PEF in l/min.
            setNormalValueChangeListener(fev1Preference, EDiary.FEV1.toString(), "l/s");
            setNormalValueByZone(fev1Preference, patient.getZones(), EDiary.FEV1.toString(), "l/s");
        }

        if (pefPreference != null) {
            if (patient.isRegisteredWithTelemedicine()) {
                pefPreference.setEnabled(false);
            }
            setNormalValueChangeListener(pefPreference, EDiary.PEF.toString(), "l/min");

            setNormalValueByZone(pefPreference, patient.getZones(), EDiary.PEF.toString(), "l/min");
        }
    }

    private void setNormalValueByZone(EditTextPreference preference, List<Zone> zones, String measurement, String unit) {
        Zone zone = getZoneByMeasurementType(zones, measurement);
        String summary;

        // A missing zone, or a normal value of zero or less, counts as unset, and the estimate is
        // shown instead.
        if (zone == null || zone.getNormalValue() <= 0) {
            // Only a measurement equal to PEF (ignoring case) uses the whole-number PEFHelper
            // estimate; any other uses the float FEV1Helper estimate. An estimate of 450 thus
            // reads "450 l/min", and 3.2 reads "3.2 l/s".
            preference.setText(measurement.equalsIgnoreCase("PEF")
                    ? Integer.toString(PEFHelper.getEstimatedValue(patient))
                    : Float.toString(FEV1Helper.getEstimatedValue(patient)));
            preference.setDefaultValue(measurement.equalsIgnoreCase("PEF")
                            ? PEFHelper.getEstimatedValue(patient)
                            : FEV1Helper.getEstimatedValue(patient));
            summary = measurement.equalsIgnoreCase("PEF")
                    ? Integer.valueOf(PEFHelper.getEstimatedValue(patient)).toString() + " " + unit
                    : Float.valueOf(FEV1Helper.getEstimatedValue(patient)).toString() + " " + unit;
        } else {
            // A stored value is always formatted as a float, so a PEF of 450 reads "450.0 l/min".
            preference.setText(Float.valueOf(zone.getNormalValue()).toString());
            preference.setDefaultValue(Float.valueOf(zone.getNormalValue()).toString());
            summary = Float.valueOf(zone.getNormalValue()).toString() + " " + unit;
        }
        preference.setSummary(summary);
    }

    private void setNormalValueChangeListener(EditTextPreference preference, String measurement, String unit) {
        preference.setOnPreferenceChangeListener((pref, newValue) -> {
            // Default and summary change before the text is parsed, so they are updated even when
            // the value is rejected below.
            preference.setDefaultValue(newValue.toString());

            preference.setSummary(newValue.toString() + " " + unit);
            Zone measuredZone = getZoneByMeasurementType(patient.getZones(), measurement);
            try {
                // An existing zone for this measurement is updated and saved on its own. Otherwise
                // a new zone is created with the value, added to the patient's zone list and saved
                // through the patient.
                if (measuredZone != null) {
                    measuredZone.setNormalValue(Float.parseFloat(newValue.toString()));
                    measuredZone.save();
                } else {
                    Zone newZone = MeasurementHelper.createZone(measurement, patient);
                    newZone.setNormalValue(Float.parseFloat(newValue.toString()));
                    patient.getZones().add(newZone);
                    patient.save();
                }
                return true;
            } catch (NumberFormatException | NullPointerException e) {
                // Input such as "abc" throws NumberFormatException. The error is logged and false
                // is returned, so the preference does not accept the value.
                Log.e(TAG, e.getMessage());
            }

            return false;
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be loaded before the handlers look them up by key.
        addPreferencesFromResource(R.xml.settings_profile);

        setTitle(R.string.settings_about_me);
        // patient must be set here, before the handlers run, because all of them read it.
        patient = Patient.getInstance();
        // Handle Changes of patient's data
        handleNameChange();
        handleGenderChange();
        handleAge();
        handleHeight();
        handleNormalValue();
    }
}
