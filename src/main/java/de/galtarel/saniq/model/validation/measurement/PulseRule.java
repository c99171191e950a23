/*
 * Validates a required pulse field: it must be non-empty and parse as a whole number between 1 and
 * 299; otherwise the field shows an error and validate returns false.
 */
package de.galtarel.saniq.model.validation.measurement;

import android.widget.EditText;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.util.List;

public class PulseRule extends MeasurementRule {

    public PulseRule(List<MeasurementInputField> fields) {
        super(fields);
    }

    @Override
    public boolean validate() {
        EditText etPulse = findField("pulse").getEditText();

        try {
            if (etPulse.getText().toString().isEmpty()) {
                etPulse.setError(ContextHelper.getInstance().getContext().getString(R.string.field_empty));
                etPulse.requestFocus();
                return false;
            }

            // Integer.valueOf rejects decimals and non-digits; e.g. "72.5" throws
            // NumberFormatException, and the catch sets pulse_input_error.
            int pulse = Integer.valueOf(etPulse.getText().toString());
            // Both bounds fail: 0 and 300 are rejected, while 1 and 299 pass.
            if (pulse <= 0 || pulse >= 300) {
                etPulse.setError(ContextHelper.getInstance().getContext().getString(R.string.error_pulse));
                etPulse.requestFocus();
                return false;
            }

            etPulse.setError(null);
        } catch (NumberFormatException e){
            etPulse.setError(ContextHelper.getInstance().getContext().getString(R.string.pulse_input_error));
            return false;
        }

        return true;
    }
}
