/*
 * Shows a list of alarm notifications as rows, one per entry in the list given to the constructor.
 * Each row's label is chosen by its position, and its time is shown as HH:mm. Each row holder
 * keeps the AlarmNotification it was last bound to and edits that object directly. Picking a time
 * in the dialog opened from the time text enables the entry and stores the new time, and clicking
 * the switch copies its checked state into the entry. Changes stay in those list objects, because
 * the adapter does not persist them.
 */
package de.galtarel.saniq.ui.medication.adapter;

import android.app.TimePickerDialog;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;

import java.util.List;
import java.util.Locale;

/**
 * An adapter for medication notifications.
 */
public class AddMedicationAlarmNotificationsAdapter extends RecyclerView.Adapter<AddMedicationAlarmNotificationsAdapter.MedicationNotificationListHolder> {

    public static final String MEDICATION_ID = "MEDICATION_ID";
    public static final String MEDICATION_NOIFICATION_TYPE = "MEDICATION_NOTIFICATION_TYPE";
    /**
     * Held by reference, so edits made by the holders show up in the caller's list.
     */
    private final List<AlarmNotification> alarmNotifications;

    public AddMedicationAlarmNotificationsAdapter(final Medication medication, final List<AlarmNotification> alarmNotifications) {
        this.alarmNotifications = alarmNotifications;
    }

    @Override
    public int getItemCount() {
        return alarmNotifications.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MedicationNotificationListHolder holder, int position) {
        holder.bindMedicationNotification(alarmNotifications.get(position), position);
    }

    @NonNull
    @Override
    public MedicationNotificationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_medication_notification, parent, false);
        return new MedicationNotificationListHolder(view);
    }

    /**
     * Custom {@link android.support.v7.widget.RecyclerView.ViewHolder}.
     */
    public static class MedicationNotificationListHolder extends RecyclerView.ViewHolder implements TimePickerDialog.OnTimeSetListener {

        @BindView(R.id.text_view_medication_time_type)
        protected TextView textViewMedicationTimeType;
        @BindView(R.id.switch_toggle_notification)
        protected Switch switchNotification;
        @BindView(R.id.text_view_medication_time)
        protected TextView textViewMedicationTime;

        /**
         * Set on every bind, and changeTime, onTimeSet and toggle all act on it, so a recycled
         * holder always edits the entry of the row it currently shows.
         */
        private AlarmNotification alarmNotification;
        private int position;

        MedicationNotificationListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Bind the given {@link AlarmNotification} to the recycler view holder.
         *
         * @param alarmNotification to bind to the recycler view
         * @param position of the recycler view
         */
        public void bindMedicationNotification(AlarmNotification alarmNotification, int position) {
            this.position = position;
            this.alarmNotification = alarmNotification;
            // The stored time is split at the colon and each part is parsed again, so a stored
            // "8:5" is shown as "08:05". A time without a colon or with non-numeric parts throws
            // here.
            textViewMedicationTime.setText(String.format(Locale.getDefault(), "%02d:%02d", Integer.parseInt(alarmNotification.getNotificationTime().split(":")[0]), Integer.parseInt(alarmNotification.getNotificationTime().split(":")[1])));
            // Each bind starts with the time greyed out, whatever the entry's enabled flag, and
            // the switch state is not reset here.
            textViewMedicationTime.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.disabled));
            // The position picks the label: 0 is morning, 1 noon, 2 evening and 3 night. Any later
            // position keeps whatever label the view showed before.
            switch (position) {
                case 0:
                    textViewMedicationTimeType.setText(R.string.medication_notification_morning);
                    break;
                case 1:
                    textViewMedicationTimeType.setText(R.string.medication_notification_noon);
                    break;
                case 2:
                    textViewMedicationTimeType.setText(R.string.medication_notification_evening);
                    break;
                case 3:
                    textViewMedicationTimeType.setText(R.string.medication_notification_night);
                    break;
                default:
                    return;
            }
        }

        /**
         * Show a time picker to change the notification time.
         */
        @OnClick(R.id.text_view_medication_time)
        protected void changeTime(TextView textViewMedicationTime) {
            // The dialog opens at the entry's stored hour and minute in 24-hour mode and reports
            // back to this holder's onTimeSet.
            TimePickerDialog timePickerDialog = new TimePickerDialog(itemView.getContext(), this, Integer.parseInt(alarmNotification.getNotificationTime().split(":")[0]), Integer.parseInt(alarmNotification.getNotificationTime().split(":")[1]), true);
            timePickerDialog.show();
        }

        /**
         * Interface callback for when the user has finished setting the time.
         *
         * @param view      the pickerDialog widget
         * @param hourOfDay the new hour that was set
         * @param minute    the new minute that was set
         */
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Turning the time black here matches the switch being set on just below.
            textViewMedicationTime.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.black));
            textViewMedicationTime.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));

            switchNotification.setChecked(true);
            alarmNotification.setEnabled(true);
            // The time is stored without zero padding: hour 8 and minute 5 become "8:5", which the
            // parsing in bindMedicationNotification and changeTime reads back as 8 and 5.
            alarmNotification.setNotificationTime(String.format(Locale.getDefault(), "%s:%s", hourOfDay, minute));
        }

        /**
         * Enable or disable the notification when the switch is clicked.
         */
        @OnClick(R.id.switch_toggle_notification)
        protected void toggle(Switch switchNotification) {
            // The switch has already flipped by the time the click listener runs, so the entry's
            // flag matches what the user now sees.
            alarmNotification.setEnabled(switchNotification.isChecked());
            if (switchNotification.isChecked()) {
                textViewMedicationTime.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.black));
            } else {
                textViewMedicationTime.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.disabled));
            }
        }
    }
}
