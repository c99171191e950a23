/*
 * Lists alarm reminders for a diary, one row per AlarmNotification. onCreateViewHolder inflates a
 * row and builds a holder, which binds its views and creates and starts its own presenter.
 * onBindViewHolder then hands it the diary and the reminder at that position. A row shows the
 * stored "hour:minute" string as zero-padded HH:MM, greyed when disabled. A switch tap or a time
 * pick sends a daily-repeating trigger time to the presenter's updateAlarmNotification, with a
 * callback that refreshes the row.
 */
package de.galtarel.saniq.ui.measurement.adapter;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.notification.AlarmNotificationHelper;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.measurement.contract.MeasurementRemindersListHolderContract;
import de.galtarel.saniq.ui.measurement.presenter.MeasurementRemindersListHolderPresenter;

import java.util.List;
import java.util.Locale;

public class MeasurementReminderAdapter extends RecyclerView.Adapter<MeasurementReminderAdapter.MeasurementReminderListHolder> {

    /**
     * The caller's list, held by reference, so removals made by removeAt show up in the caller's
     * list too.
     */
    private final List<AlarmNotification> reminders;
    private final EDiary diary;

    public MeasurementReminderAdapter(EDiary diary, List<AlarmNotification> notifications) {
        this.reminders = notifications;
        this.diary = diary;
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MeasurementReminderListHolder holder, int position) {
        AlarmNotification alarmNotification= reminders.get(position);
        holder.bind(diary, alarmNotification);
    }

    @NonNull
    @Override
    public MeasurementReminderListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_measurement_reminder, parent, false);
        return new MeasurementReminderListHolder(view);
    }

    /**
     * Remove a AlarmNotification from the list by index
     * @param position position to remove
     */
    public void removeAt(int position) {
        // The list shrinks before the notification, so the RecyclerView reads the new size. The
        // position must lie within 0..size-1.
        reminders.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Row view for one reminder. The presenter calls back through getContext and getDiary and
     * updates the reminder it is handed.
     */
    static class MeasurementReminderListHolder extends RecyclerView.ViewHolder implements MeasurementRemindersListHolderContract.View{

        /**
         * Replaced on every bind and read by the presenter through getDiary.
         */
        private EDiary diary;
        @BindView(R.id.text_view_time) protected TextView measurementTime;
        @BindView(R.id.switch_toggle_notification) protected Switch switchToggleNotification;
        private MeasurementRemindersListHolderContract.Presenter presenter;
        private AlarmNotification alarmNotification;

        MeasurementReminderListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The presenter is created and started once per holder, not once per bind.
            // setPresenter may replace it later.
            presenter = new MeasurementRemindersListHolderPresenter(this);
            presenter.start();
        }

        private void setMeasuremenTimeColor(AlarmNotification notification) {
            // Black when the reminder is enabled, otherwise the app's disabled colour.
            measurementTime.setTextColor(ContextCompat.getColor(itemView.getContext(), notification.isEnabled() ? android.R.color.black : R.color.disabled));
        }

        void bind(EDiary diary, AlarmNotification alarmNotification) {
            this.alarmNotification = alarmNotification;
            this.diary = diary;
            // Splits the stored time on ':' and pads each part, e.g. "7:5" becomes 7 and 5 and
            // then "07:05". The string needs two integer parts or parsing fails.
            measurementTime.setText(String.format(Locale.getDefault(), "%02d:%02d",
                    Integer.parseInt(alarmNotification.getNotificationTime().split(":")[0]),
                    Integer.parseInt(alarmNotification.getNotificationTime().split(":")[1])));
            setMeasuremenTimeColor(alarmNotification);
            // setChecked does not fire the switch's click listener, so binding never triggers
            // onSwitchToggle.
            switchToggleNotification.setChecked(alarmNotification.isEnabled());
        }

        @Override
        public void setPresenter(MeasurementRemindersListHolderContract.Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Context getContext() {
            return itemView.getContext();
        }

        @Override
        public EDiary getDiary() {
            return diary;
        }

        @OnClick(R.id.switch_toggle_notification)
        void onSwitchToggle(Switch toggledSwitch) {
            // The trigger is rebuilt from the stored time. Only the enabled state changes here,
            // and isChecked already holds the toggled value when the click arrives.
            long time = AlarmNotificationHelper.getTriggerInMillis(Integer.parseInt(alarmNotification.getNotificationTime().split(":")[0]), Integer.parseInt(alarmNotification.getNotificationTime().split(":")[1]));

            // Repeats daily and keeps the time string unchanged. The callback recolours the time
            // from the enabled state of the notification passed back.
            presenter.updateAlarmNotification(
                    alarmNotification,
                    toggledSwitch.isChecked(),
                    time,
                    AlarmManager.INTERVAL_DAY,
                    alarmNotification.getNotificationTime(),
                    (alarmNotification1 -> setMeasuremenTimeColor(alarmNotification1)));
        }

        @OnClick(R.id.text_view_time)
        void onTimeClicked(TextView clickedTimeView) {
            // The picker opens on the stored hour and minute in 24-hour mode.
            TimePickerDialog dialog = new TimePickerDialog(itemView.getContext(), (view, hourOfDay, minute) -> {
                // A new time always enables the reminder. It is stored unpadded, e.g. 7:05 becomes
                // "7:5", which bind pads back to "07:05".
                presenter.updateAlarmNotification(
                        alarmNotification,
                        true,
                        AlarmNotificationHelper.getTriggerInMillis(hourOfDay, minute),
                        AlarmManager.INTERVAL_DAY,
                        String.format("%s:%s", hourOfDay, minute),
                        (alarmNotification1 -> {
                            // Updates this row directly rather than rebinding, so the padded text,
                            // black colour and checked switch match the new enabled time.
                            clickedTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
                            clickedTimeView.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.black));
                            switchToggleNotification.setChecked(true);
                        }));
            }, Integer.parseInt(alarmNotification.getNotificationTime().split(":")[0]), Integer.parseInt(alarmNotification.getNotificationTime().split(":")[1]), true);
            dialog.show();
        }
    }
}
