/*
 * Checks that the weight field, found by measurement type "weight", is not empty; if it is, it
 * sets field_empty, moves focus there and returns false.
 */
package de.galtarel.saniq.model.validation.measurement;

import android.widget.EditText;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.util.List;

public class WeightRule extends MeasurementRule {

    public WeightRule(List<MeasurementInputField> fields) {
        super(fields);
    }

    @Override
    public boolean validate() {
        EditText etWeight = findField("weight").getEditText();

        try {
            if (etWeight.getText().toString().isEmpty()) {
                etWeight.setError(ContextHelper.getInstance().getContext().getString(R.string.field_empty));
                etWeight.requestFocus();
                return false;
            }

            // The value is not parsed, so any non-empty text is accepted; clearing the error
            // removes a message left by an earlier failed check.
            etWeight.setError(null);
        } catch (NumberFormatException e) {
            etWeight.setError(ContextHelper.getInstance().getContext().getString(R.string.pulse_input_error));
            return false;
        }
        return true;
    }
}
