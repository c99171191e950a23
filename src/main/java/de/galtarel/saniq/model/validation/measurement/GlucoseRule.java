/*
 * Checks that the field found by measurement type "glucose" holds some text; when it is empty, it
 * sets the field_empty error, moves focus there and returns false.
 */
package de.galtarel.saniq.model.validation.measurement;

import android.widget.EditText;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.util.List;

public class GlucoseRule extends MeasurementRule {

    public GlucoseRule(List<MeasurementInputField> fields) {
        super(fields);
    }

    @Override
    public boolean validate() {
        EditText etGlucose = findField("glucose").getEditText();

        try {
            if (etGlucose.getText().toString().isEmpty()) {
                etGlucose.setError(ContextHelper.getInstance().getContext().getString(R.string.field_empty));
                etGlucose.requestFocus();
                return false;
            }
            // Any non-empty text passes, since nothing is parsed; clearing the error drops a
            // message from an earlier failed run.
            etGlucose.setError(null);
        } catch (NumberFormatException e) {
            etGlucose.setError(ContextHelper.getInstance().getContext().getString(R.string.pulse_input_error));
            return false;
        }

        return true;
    }
}
