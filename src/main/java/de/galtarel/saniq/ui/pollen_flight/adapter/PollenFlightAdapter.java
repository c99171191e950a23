/*
 * Shows one row per pollen entry in a RecyclerView, with position 0 drawn from a header layout and
 * the rest from an entry layout, both bound through the same holder. Binding a row sets the pollen
 * name and tints today's and tomorrow's circles by level. When reminders are enabled, binding also
 * shows a switch reflecting the stored notification for that pollen name; toggling it saves a new
 * notification record and enables the alarm.
 */
package de.galtarel.saniq.ui.pollen_flight.adapter;

import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.notification.PollenHelper;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollenHolder;
import de.galtarel.saniq.model.pollen_dispersal.pollen_notification.PollenNotification;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.pollen.PollenNotificationRepository;

import java.util.List;

/**
 * Pollen Flight Adapter
 */
public class PollenFlightAdapter extends RecyclerView.Adapter<PollenFlightAdapter.PollenFlightAdapterListHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final List<PollenInformationRegionPartPollenHolder> states;
    /**
     * Set once at construction; decides for every row whether the notification switch is shown and
     * wired.
     */
    private final boolean reminderEnabled;



    public PollenFlightAdapter(List<PollenInformationRegionPartPollenHolder> states, boolean reminderEnabled) {
        this.states = states;
        this.reminderEnabled = reminderEnabled;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, yet it is still bound to states.get(0) like any row, so the
        // header layout must carry the same view ids as an entry row.
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull PollenFlightAdapter.PollenFlightAdapterListHolder holder, int pos) {
        holder.bind(states.get(holder.getAdapterPosition()));
    }

    @Override
    @NonNull
    public PollenFlightAdapterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View rowView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_pollen_flight_entry, parent, false);

            return new PollenFlightAdapterListHolder(rowView);
        }
        // Any view type other than TYPE_ITEM falls through to the header layout.
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pollen_flight_entry_header, parent, false);

        return new PollenFlightAdapterListHolder(rowView);
    }


    /**
     * The pollen list holder
     */
    class PollenFlightAdapterListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pollen_type)
        protected TextView pollenType;

        @BindView(R.id.circle_today)
        protected ImageView circleToday;

        @BindView(R.id.circle_tomorrow)
        protected ImageView circleTomorrow;

        @BindView(R.id.notification_switch)
        protected SwitchCompat notificationSwitch;

        PollenFlightAdapterListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Holders are never reused for another position, so the listener and visibility
            // changes made in bind stay with the row they were set for.
            setIsRecyclable(false);
        }

        void bind(@NonNull PollenInformationRegionPartPollenHolder item) {
            if(reminderEnabled){
                PollenNotificationRepository pollenNotificationRepository = new PollenNotificationRepository();
                PollenNotification pollenNotification = pollenNotificationRepository.getByName(item.getPollenInformationRegionPartPollen().getName());
                // With no stored record for this name, the switch keeps whatever checked state the
                // layout gives it.
                if(pollenNotification != null) {
                    notificationSwitch.setChecked(pollenNotification.isEnabled());
                }
                notificationSwitch.setVisibility(View.VISIBLE);
                // The listener is attached after setChecked, so restoring the stored state above
                // does not call setReminder and write a record.
                notificationSwitch.setOnCheckedChangeListener((compoundButton, b) -> setReminder(item, b));
            } else {
                // The reminder label is looked up and hidden only on the header row.
                if(getItemViewType() == TYPE_HEADER){
                    itemView.findViewById(R.id.tv_reminder).setVisibility(View.INVISIBLE);
                }
                notificationSwitch.setVisibility(View.INVISIBLE);
            }


            pollenType.setText(PollenHelper.getName(itemView.getContext(), item.getPollenInformationRegionPartPollen().getName()));
            // SRC_ATOP paints the colour for today's level over the drawable's visible pixels
            // only, so the circle's shape is kept.
            circleToday.getDrawable().setColorFilter(PollenHelper.getColorCode(itemView.getContext(), item.getPollenInformationRegionPartPollen().getToday()), PorterDuff.Mode.SRC_ATOP);
            circleTomorrow.getDrawable().setColorFilter(PollenHelper.getColorCode(itemView.getContext(), item.getPollenInformationRegionPartPollen().getTomorrow()), PorterDuff.Mode.SRC_ATOP);
        }

        void setReminder(PollenInformationRegionPartPollenHolder item, boolean reminderEnabled) {
            // Every toggle saves a new record under the next primary key for PollenNotification,
            // carrying the pollen name and the switch's new state, then asks PollenHelper to
            // enable the alarm with the app context.
            new PollenNotification(AutoIncrementer.getNextPrimaryKey(PollenNotification.class), item.getPollenInformationRegionPartPollen().getName(), reminderEnabled).save();
            PollenHelper.enableAlarm(ContextHelper.getInstance().getContext());

        }

    }
}
