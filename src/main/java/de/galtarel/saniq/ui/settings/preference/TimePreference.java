/*
 * Time-of-day setting edited in a 24-hour TimePicker dialog and saved as an "hour:minute" string.
 * The last hour and minute are kept in fields. They are filled from the persisted or default
 * string in onSetInitialValue and setDefaultValue, shown in the picker when the dialog binds, and
 * updated when the dialog is confirmed. getHour and getMinute split such a string on the colon and
 * are static, so a stored value can be parsed without an instance.
 */
package de.galtarel.saniq.ui.settings.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

/**
 * A preference that persists a time as an "hour:minute" string.
 */
public class TimePreference extends DialogPreference {
    @Nullable
    private TimePicker picker = null;

    /**
     * Both start at 0, which shows 00:00 until an initial or default value is applied.
     */
    private int lastHour = 0;
    private int lastMinute = 0;

    public TimePreference(Context ctxt, AttributeSet attrs) {
        super(ctxt, attrs);
    }

    /**
     * Example: "7:05" splits into "7" and "05", so getHour returns 7 and getMinute returns 5. A
     * non-numeric part throws NumberFormatException, and a string without a colon makes getMinute
     * throw ArrayIndexOutOfBoundsException.
     */
    public static int getHour(@NonNull String time) {
        String[] pieces = time.split(":");

        return (Integer.parseInt(pieces[0]));
    }

    public static int getMinute(@NonNull String time) {
        String[] pieces = time.split(":");

        return (Integer.parseInt(pieces[1]));
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);

        picker.setCurrentHour(lastHour);
        picker.setCurrentMinute(lastMinute);
    }

    @Override
    @Nullable
    @SuppressWarnings("deprecation")
    protected View onCreateDialogView() {
        // Dialog styled with the Holo dialog theme and set to 24-hour mode, so hours range from 0
        // to 23.
        picker = new TimePicker(getContext(), null, android.R.style.Theme_Holo_Dialog);
        picker.setIs24HourView(true);

        return (picker);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            lastHour = picker.getCurrentHour();
            lastMinute = picker.getCurrentMinute();

            // No zero padding: 7:05 is stored as "7:5", which getMinute still parses back to 5.
            String time = String.valueOf(lastHour) + ":" + String.valueOf(lastMinute);
            if (callChangeListener(time)) {
                persistString(time);
            }
        }
    }

    @Override
    @Nullable
    protected Object onGetDefaultValue(@NonNull TypedArray a, int index) {
        return (a.getString(index));
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, @Nullable Object defaultValue) {
        String time;

        if (restoreValue) {
            // When restoring, the persisted string is used, falling back to the default or to
            // "00:00" when there is no default.
            time = defaultValue == null ? "00:00" : defaultValue.toString();
            time = getPersistedString(time);
        } else {
            time = defaultValue.toString();
        }

        lastHour = getHour(time);
        lastMinute = getMinute(time);
    }

    @Override
    public void setDefaultValue(Object default_) {
        // The fields follow the new default; the value must be a String in "hour:minute" form, or
        // the cast or the parsing throws.
        super.setDefaultValue(default_);

        String time = (String) default_;
        lastHour = getHour(time);
        lastMinute = getMinute(time);
    }
}
