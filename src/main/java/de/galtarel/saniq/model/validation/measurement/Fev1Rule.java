/*
 * Validates that the FEV1 input field, found by measurement type "fev1", is not empty, showing an
 * error and focusing the field when it is.
 */
package de.galtarel.saniq.model.validation.measurement;

import android.widget.EditText;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.util.List;

public class Fev1Rule extends MeasurementRule {

    public Fev1Rule(List<MeasurementInputField> fields) {
        super(fields);
    }

    @Override
    public boolean validate() {
        EditText etFEV1 = findField("fev1").getEditText();

        try {
            if (etFEV1.getText().toString().isEmpty()) {
                etFEV1.setError(ContextHelper.getInstance().getContext().getString(R.string.field_empty));
                etFEV1.requestFocus();
                return false;
            }
            // Clearing the error removes a message left by an earlier failed run once the field is
            // filled; any non-empty text passes, since nothing is parsed.
            etFEV1.setError(null);
        } catch (NumberFormatException e) {
            etFEV1.setError(ContextHelper.getInstance().getContext().getString(R.string.pulse_input_error));
            return false;
        }

        return true;
    }
}
