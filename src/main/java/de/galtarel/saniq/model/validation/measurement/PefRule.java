/*
 * Validates that the PEF field, found by measurement type "pef", is filled in, showing the
 * field_empty error and focusing it otherwise.
 */
package de.galtarel.saniq.model.validation.measurement;

import android.widget.EditText;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.util.List;

public class PefRule extends MeasurementRule {

    public PefRule(List<MeasurementInputField> fields) {
        super(fields);
    }

    @Override
    public boolean validate() {
        EditText etPEF = findField("pef").getEditText();

        try {
            if (etPEF.getText().toString().isEmpty()) {
                etPEF.setError(ContextHelper.getInstance().getContext().getString(R.string.field_empty));
                etPEF.requestFocus();
                return false;
            }
            // Text is not parsed, so any non-empty entry passes, and an error from an earlier
            // failed run is cleared here.
            etPEF.setError(null);
        } catch (NumberFormatException e) {
            etPEF.setError(ContextHelper.getInstance().getContext().getString(R.string.pulse_input_error));
            return false;
        }

        return true;
    }
}
