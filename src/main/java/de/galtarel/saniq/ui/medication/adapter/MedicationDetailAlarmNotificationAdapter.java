/*
 * Shows a medication's alarm notifications as rows labeled morning, noon, evening and night by
 * position, each with its time and an on/off switch. Each row holder owns a presenter and sends
 * every change through presenter.updateMedicationAlarmNotification. That call carries the
 * medication, the entry, the enabled flag, a trigger time from AlarmNotificationHelper, a daily
 * repeat interval, the time string and the row position. The UI updates sit in the callback passed
 * to the presenter, which receives the updated notification. Picking a time enables the alarm at
 * that time, while flipping the switch keeps the stored time and changes only the enabled flag.
 */
package de.galtarel.saniq.ui.medication.adapter;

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
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.notification.AlarmNotificationHelper;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.medication.contract.MedicationDetailAlarmNotificationListHolderAdapterContract;
import de.galtarel.saniq.ui.medication.presenter.MedicationDetailAlarmNotificationAdapterListHolderPresenter;

import java.util.List;
import java.util.Locale;

/**
 * An adapter for medication notifications.
 */
public class MedicationDetailAlarmNotificationAdapter extends RecyclerView.Adapter<MedicationDetailAlarmNotificationAdapter.MedicationDetailAlarmNotificationListHolder> {

    public static final String MEDICATION_ID = "MEDICATION_ID";
    public static final String MEDICATION_NOIFICATION_TYPE = "MEDICATION_NOTIFICATION_TYPE";
    private final List<AlarmNotification> alarmNotifications;
    /**
     * Shared by every holder this adapter creates, so all rows update alarms of the same
     * medication.
     */
    private final Medication medication;

    public MedicationDetailAlarmNotificationAdapter(final Medication medication, final List<AlarmNotification> alarmNotifications) {
        this.medication = medication;
        this.alarmNotifications = alarmNotifications;
    }

    @Override
    public int getItemCount() {
        return alarmNotifications.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MedicationDetailAlarmNotificationListHolder holder, int position) {
        holder.bindMedicationNotification(alarmNotifications.get(position), position);
    }

    @NonNull
    @Override
    public MedicationDetailAlarmNotificationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_medication_notification, parent, false);
        // The medication goes to each new holder because its presenter calls need it.
        return new MedicationDetailAlarmNotificationListHolder(view,medication);
    }

    /**
     * Custom {@link android.support.v7.widget.RecyclerView.ViewHolder}.
     */
    public static class MedicationDetailAlarmNotificationListHolder extends RecyclerView.ViewHolder implements TimePickerDialog.OnTimeSetListener, MedicationDetailAlarmNotificationListHolderAdapterContract.View {

        @BindView(R.id.text_view_medication_time_type)
        protected TextView textViewMedicationTimeType;
        @BindView(R.id.switch_toggle_notification)
        protected Switch switchNotification;
        @BindView(R.id.text_view_medication_time)
        protected TextView textViewMedicationTime;

        private final Medication medication;
        private AlarmNotification alarmNotification;
        private int position;

        /**
         * Created in the constructor, and setPresenter can replace it.
         */
        private MedicationDetailAlarmNotificationListHolderAdapterContract.Presenter presenter;

        MedicationDetailAlarmNotificationListHolder(View itemView, Medication medication) {
            super(itemView);
            this.medication = medication;
            ButterKnife.bind(this,itemView);
            // The holder passes itself as the contract view, and getContext below is part of that
            // contract.
            presenter = new MedicationDetailAlarmNotificationAdapterListHolderPresenter(this);
            presenter.start();
        }

        /**
         * Bind the given {@link AlarmNotification} to the recycler view holder.
         *
         * @param alarmNotification to bind to the recycler view
         * @param position of the recycler view
         */
        public void bindMedicationNotification(AlarmNotification alarmNotification, int position) {
            // Position and entry are stored before setChecked below, because that call can fire
            // toggle through the checked-change listener, and toggle reads both fields.
            this.position = position;
            this.alarmNotification = alarmNotification;
            textViewMedicationTime.setText(String.format(Locale.getDefault(), "%02d:%02d", Integer.parseInt(this.alarmNotification.getNotificationTime().split(":")[0]), Integer.parseInt(this.alarmNotification.getNotificationTime().split(":")[1])));
            // Copies the stored enabled flag into the switch. When this changes the switch state,
            // the listener sends an update for this entry through the presenter.
            switchNotification.setChecked(alarmNotification.isEnabled());
            // The time color follows the switch just set: black when on and the disabled color
            // when off.
            setTimeTextColor(this.switchNotification);

            // Positions 0 to 3 map to morning, noon, evening and night, and any later position
            // leaves the label as the view last had it.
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
            // Opens at the stored hour and minute in 24-hour mode, and the chosen time arrives in
            // onTimeSet.
            TimePickerDialog timePickerDialog = new TimePickerDialog(itemView.getContext(), this, Integer.parseInt(alarmNotification.getNotificationTime().split(":")[0]), Integer.parseInt(alarmNotification.getNotificationTime().split(":")[1]), true);
            timePickerDialog.show();
        }

        @Override
        public Context getContext() {
            // Gives the presenter a context through the row view, so it is only valid while the
            // holder has a row.
            return itemView.getContext();
        }

        /**
         * Callback method for when the user has finished setting the time.
         *
         * @param view      the picker widget
         * @param hourOfDay the new hour that was set
         * @param minute    the new minute that was set
         */
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // The picked hour and minute become the trigger time, and the update is always sent
            // with the alarm enabled.
            long triggerInMillis = AlarmNotificationHelper.getTriggerInMillis(hourOfDay, minute);
            // repeat daily (24 h in milliseconds)
            presenter.updateMedicationAlarmNotification(medication, alarmNotification, true, triggerInMillis, 86400000L, String.format("%s:%s", hourOfDay, minute), position, updatedNotification -> {
                textViewMedicationTime.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.black));
                textViewMedicationTime.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
                // If the switch was off, this change also reaches toggle through the
                // checked-change listener.
                switchNotification.setChecked(true);
                updatedNotification.setEnabled(true);
                updatedNotification.setNotificationTime(String.format(Locale.getDefault(), "%s:%s", hourOfDay, minute));
            });

        }

        @Override
        public void setPresenter(MedicationDetailAlarmNotificationListHolderAdapterContract.Presenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Enable or disable the alarm when the switch changes.
         *
         * @param switchNotification the {@link Switch switch}.
         */
        @OnCheckedChanged(R.id.switch_toggle_notification)
        protected void toggle(Switch switchNotification, boolean toggle) {
            // Reuses the stored time so that toggling changes only the enabled flag; a stored
            // "8:5" gives a trigger computed from hour 8 and minute 5.
            long triggerInMillis = AlarmNotificationHelper.getTriggerInMillis(
                    Integer.parseInt(alarmNotification.getNotificationTime().split(":")[0]),
                    Integer.parseInt(alarmNotification.getNotificationTime().split(":")[1]));
            // The toggle argument is the switch's new checked state and is sent as the enabled
            // flag, while the stored time string passes on unchanged.
            this.presenter.updateMedicationAlarmNotification(medication, alarmNotification, toggle, triggerInMillis, 86400000L, alarmNotification.getNotificationTime(), position, updatedNotification -> {
                // The color is refreshed only inside the callback given to the presenter.
                setTimeTextColor(switchNotification);
            });
        }

        /**
         * Set the time text color to black when the given {@link Switch} is on, else to the disabled color.
         *
         * @param switchNotification the switch whose state decides the color
         */
        private void setTimeTextColor(Switch switchNotification) {
            // Reads the switch's current state, so the caller must set the switch before calling
            // this.
            if(switchNotification.isChecked()) {
                textViewMedicationTime.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.black));
            } else {
                textViewMedicationTime.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.disabled));
            }
        }
    }
}
