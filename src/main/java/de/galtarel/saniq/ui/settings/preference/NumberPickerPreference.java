/*
 * Integer setting edited in a dialog holding a centered NumberPicker, with the value saved through
 * persistInt. The dialog view is built in onCreateDialogView and then set up in onBindDialogView
 * from the current bounds and value, so setMinValue and setMaxValue apply the next time the dialog
 * opens. A confirmed pick goes to the change listener and is stored only if the listener accepts
 * it.
 */
package de.galtarel.saniq.ui.settings.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

public class NumberPickerPreference extends DialogPreference {
    /**
     * Scrolling past the maximum wraps to the minimum, and the other way round.
     */
    public static final boolean WRAP_SELECTOR_WHEEL = true;

    private NumberPicker picker;
    private int value;
    /**
     * The picker range is 0 to 100 unless the setters change it before the dialog opens.
     */
    private int maxValue = 100;
    private int minValue = 0;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // picker is assigned in onCreateDialogView, which DialogPreference runs before binding the
        // view.
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setWrapSelectorWheel(WRAP_SELECTOR_WHEEL);
        picker.setValue(getValue());

        // unfocus initial NumberPicker, so it will not steal focus when dialog opened
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    @NonNull
    protected View onCreateDialogView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        picker = new NumberPicker(getContext());
        picker.setLayoutParams(params);

        FrameLayout dialogView = new FrameLayout(getContext());
        dialogView.addView(picker);

        return dialogView;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Clearing focus applies a value typed into the picker's text field before getValue
            // reads it.
            picker.clearFocus();
            int newValue = picker.getValue();
            if (callChangeListener(newValue)) {
                setValue(newValue);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(@NonNull TypedArray a, int index) {
        // When the XML gives no default, minValue (0) is used.
        return a.getInt(index, minValue);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted int is used, with the current value as fallback. Otherwise
        // the XML default is used, and setValue also persists it.
        setValue(restoreValue ? getPersistedInt(value) : (Integer) defaultValue);
    }

    public void setMaxValue(int max) {
        maxValue = max;
    }

    public void setMinValue(int min) {
        minValue = min;
    }

    public void setValue(int newValue) {
        // Every set writes straight through to storage, with no check against the bounds.
        value = newValue;
        persistInt(value);
    }
}
