// Stand-in for borax12 MaterialDateRangePicker (com.borax12.materialdaterangepicker:library), which no
// registry serves: a small date range dialog with two platform DatePickers, start and end.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    /**
     * Receives the chosen range; months are 0-based as in {@link Calendar}.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    /**
     * None of these fields is saved with the instance state, so a dialog the system recreates
     * through the empty constructor has no callback and zeroed dates, whereas the library restores
     * its chosen dates after recreation.
     */
    private OnDateSetListener callBack;
    private final int[] start = new int[3];
    private final int[] end = new int[3];
    private String startTitle;
    private String endTitle;
    private Calendar maxDate;
    private boolean autoHighlight;
    private DatePicker startPicker;
    private DatePicker endPicker;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth,
                                               int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.start[0] = year;
        dialog.start[1] = monthOfYear;
        dialog.start[2] = dayOfMonth;
        dialog.end[0] = yearEnd;
        dialog.end[1] = monthOfYearEnd;
        dialog.end[2] = dayOfMonthEnd;
        return dialog;
    }

    public void setStartTitle(String startTitle) {
        this.startTitle = startTitle;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * With auto highlight the end picker cannot go before the chosen start.
     */
    public void setAutoHighlight(boolean autoHighlight) {
        this.autoHighlight = autoHighlight;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        startPicker = addPicker(layout, startTitle, start);
        endPicker = addPicker(layout, endTitle, end);
        if (autoHighlight) {
            startPicker.init(start[0], start[1], start[2], (view, y, m, d) -> {
                Calendar min = Calendar.getInstance();
                min.set(y, m, d, 0, 0, 0);
                endPicker.setMinDate(min.getTimeInMillis());
            });
        }
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onDateSet(this, startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth(),
                                endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private DatePicker addPicker(LinearLayout layout, String title, int[] date) {
        if (title != null) {
            TextView titleView = new TextView(getActivity());
            titleView.setText(title);
            layout.addView(titleView);
        }
        DatePicker picker = new DatePicker(getActivity());
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
        picker.updateDate(date[0], date[1], date[2]);
        layout.addView(picker);
        return picker;
    }
}
