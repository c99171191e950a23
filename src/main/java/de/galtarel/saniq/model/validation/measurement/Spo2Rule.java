/*
 * Validates a required SpO2 field as a whole number from 0 to 100 inclusive, setting an error on
 * the field when it is empty, not numeric or out of range.
 */
package de.galtarel.saniq.model.validation.measurement;

import android.widget.EditText;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.util.List;

public class Spo2Rule extends MeasurementRule {

    public Spo2Rule(List<MeasurementInputField> fields) {
        super(fields);
    }

    @Override
    public boolean validate() {
        EditText etSpO2 = findField("spo2").getEditText();

        // The emptiness check sits outside the try and also requests focus, while the parse and
        // range failures only set the error.
        if (etSpO2.getText().toString().isEmpty()) {
            etSpO2.setError(ContextHelper.getInstance().getContext().getString(R.string.field_empty));
            etSpO2.requestFocus();
            return false;
        }

        try {
            int text = Integer.valueOf(etSpO2.getText().toString());

            // Both ends are allowed: 0 and 100 pass, 101 fails.
            if (text < 0 || text > 100) {
                etSpO2.setError(ContextHelper.getInstance().getContext().getString(R.string.spo2_input_error));
                return false;
            }

            etSpO2.setError(null);
        } catch (NumberFormatException e) {
            etSpO2.setError(ContextHelper.getInstance().getContext().getString(R.string.spo2_input_error));
            return false;
        }

        return true;
    }
}
