package de.galtarel.saniq.ui.measurement.component;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

/**
 * An input field for one measured value. It wraps the EditText and knows which measurement type
 * (e.g. "pef", "blood_pressure_systolic") the value is entered for.
 */
public class MeasurementInputField extends TextInputLayout {
    private String measurementType;

    public MeasurementInputField(Context context, EditText editText) {
        super(context);
        addView(editText);
    }

    public String getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }
}
