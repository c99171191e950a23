/*
 * Base for measurement validation rules; it holds the input fields that each subclass searches by
 * measurement type before checking its own values.
 */
package de.galtarel.saniq.model.validation.measurement;

import android.support.annotation.Nullable;

import de.galtarel.saniq.model.validation.IValidationRule;
import de.galtarel.saniq.ui.measurement.component.MeasurementInputField;

import java.util.List;

public abstract class MeasurementRule implements IValidationRule {
    private final List<MeasurementInputField> fields;

    public MeasurementRule(List<MeasurementInputField> fields) {
        this.fields = fields;
    }

    @Nullable
    protected MeasurementInputField findField(String measurementType){
        MeasurementInputField inputField = null;
        for (MeasurementInputField field : fields) {
            if(field.getMeasurementType().equalsIgnoreCase(measurementType)){
                inputField = field;
            }
        }
        return inputField;
    }
}
