/*
 * Validates a blood pressure entry made of diastolic, systolic and optional pulse fields, each
 * looked up by measurement type. It marks the problem on the field's EditText and returns false.
 * The checks run in this order: pulse, emptiness of both pressures, then parsing and the rule that
 * diastolic must be below systolic.
 */
package de.galtarel.saniq.model.validation.measurement;

import android.util.Log;
import android.widget.EditText;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.util.List;

public class BloodPressureRule extends MeasurementRule {
    private static final String TAG = "BloodPressureRule";
    private static final String BLOOD_PRESSURE_SYSTOLIC = "blood_pressure_systolic";
    private static final String BLOOD_PRESSURE_DIASTOLIC = "blood_pressure_diastolic";

    public BloodPressureRule(List<MeasurementInputField> fields) {
        super(fields);
    }

    @Override
    public boolean validate() {
        EditText etDia = findField(BLOOD_PRESSURE_DIASTOLIC).getEditText();
        EditText etSys = findField(BLOOD_PRESSURE_SYSTOLIC).getEditText();
        EditText etPulse = findField("pulse").getEditText();
        // Tracks which field is being parsed, so the catch block can put its error on that field;
        // it starts at pulse because pulse is parsed first.
        EditText etParsed = etPulse;

        try {
            // Pulse is optional here: an empty field skips the check, while a given value must lie
            // between 1 and 299.
            if (! etPulse.getText().toString().isEmpty()) {
                int pulse = Integer.valueOf(etPulse.getText().toString());
                if (pulse <= 0 || pulse >= 300) {
                    etPulse.setError(ContextHelper.getInstance().getContext().getString(R.string.error_pulse));
                    etPulse.requestFocus();
                    return false;
                }
            }

            // An empty diastolic does not return yet, so an empty systolic can be marked too; if
            // systolic is filled, parsing the empty diastolic below throws and the catch keeps
            // this message.
            if (etDia.getText().toString().isEmpty()) {
                findField(BLOOD_PRESSURE_DIASTOLIC).getEditText().setError(
                        ContextHelper.getInstance().getContext().getString(R.string.field_empty));
                etDia.requestFocus();
            } else {
                findField(BLOOD_PRESSURE_DIASTOLIC).getEditText().setError(null);
            }

            if (etSys.getText().toString().isEmpty()) {
                findField(BLOOD_PRESSURE_SYSTOLIC).getEditText().setError(
                        ContextHelper.getInstance().getContext().getString(R.string.field_empty));
                etSys.requestFocus();
                return false;
            } else {
                findField(BLOOD_PRESSURE_SYSTOLIC).getEditText().setError(null);
            }

            etParsed = etDia;
            float dia = Float.parseFloat(etDia.getText().toString());
            etParsed = etSys;
            float sys = Float.parseFloat(etSys.getText().toString());
            // Equal values also fail, e.g. 80 over 80, because systolic must be strictly higher.
            if (dia >= sys) {
                findField(BLOOD_PRESSURE_SYSTOLIC).getEditText().setError(
                        ContextHelper.getInstance().getContext().getString(R.string.blood_pressure_systolic_input_error));
                etSys.requestFocus();
                return false;
            } else {
                findField(BLOOD_PRESSURE_SYSTOLIC).getEditText().setError(null);
            }

            return true;
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            // Keeps any message already set, such as field_empty from above; otherwise pulse gets
            // pulse_input_error and a pressure field gets field_empty.
            if (etParsed.getError() == null) {
                etParsed.setError(ContextHelper.getInstance().getContext().getString(
                        etParsed == etPulse ? R.string.pulse_input_error : R.string.field_empty));
            }
            etParsed.requestFocus();
            return false;
        }
    }

}
