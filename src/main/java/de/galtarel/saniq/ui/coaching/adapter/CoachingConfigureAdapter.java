/*
 * Shows one row per ICoaching entry and opens the matching configuration screen when a row is
 * tapped. onCreateViewHolder inflates the row, and the holder's constructor fills its two
 * TextViews through ButterKnife. onBindViewHolder then sets the texts and the tap target from the
 * entry's concrete type. The adapter keeps the list it was given rather than a copy, so
 * getItemCount follows later changes to it, though the adapter still has to be notified for rows
 * to refresh.
 */
package de.galtarel.saniq.ui.coaching.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.coaching.CoachingActivity;
import de.galtarel.saniq.model.coaching.CoachingMeasurement;
import de.galtarel.saniq.model.coaching.CoachingMedication;
import de.galtarel.saniq.model.coaching.ICoaching;
import de.galtarel.saniq.ui.coaching.activity.ConfigureCoachingActivityActivity;
import de.galtarel.saniq.ui.coaching.activity.ConfigureCoachingMeasurementActivity;
import de.galtarel.saniq.ui.coaching.activity.ConfigureCoachingMedicationActivity;

import java.util.List;

public class CoachingConfigureAdapter
        extends RecyclerView.Adapter<CoachingConfigureAdapter.CoachingSetupListHolder> {

    private final List<ICoaching> coachingList;

    public CoachingConfigureAdapter(List<ICoaching> coachingList) {
        this.coachingList = coachingList;
    }

    @Override
    public int getItemCount() {
        return coachingList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CoachingSetupListHolder holder, int position) {
        // The entry is read once at bind time and captured by the lambda, so a tap opens the
        // screen for the entry bound here; rebinding a recycled holder replaces the listener.
        ICoaching coaching = coachingList.get(position);

        holder.itemView.setOnClickListener(v -> {
            // Stays null for an entry that is none of the three handled types, and then the tap
            // does nothing.
            Intent intent = null;

            if(coaching instanceof CoachingMeasurement) {
                intent = new Intent(holder.itemView.getContext(), ConfigureCoachingMeasurementActivity.class);
            }
            if(coaching instanceof CoachingActivity) {
                intent = new Intent(holder.itemView.getContext(), ConfigureCoachingActivityActivity.class);
            }
            if(coaching instanceof CoachingMedication) {
                intent = new Intent(holder.itemView.getContext(), ConfigureCoachingMedicationActivity.class);
            }

            // Without this guard, an unhandled entry type would reach startActivity with a null
            // intent.
            if(intent != null) {
                holder.itemView.getContext().startActivity(intent);
            }
        });

        holder.bindCoaching(coaching);
    }

    @NonNull
    @Override
    public CoachingSetupListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout parameters resolve against it; attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_coaching_configuration, parent, false);

        return new CoachingSetupListHolder(view);
    }

    class CoachingSetupListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_coaching)
        protected TextView coachingTitle;
        @BindView(R.id.subtitle_coaching)
        protected TextView coachingSubtitle;
        CoachingSetupListHolder(View itemView) {
            super(itemView);
            // Fills coachingTitle and coachingSubtitle through the matching _ViewBinding class;
            // bindCoaching depends on this having run.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Maps 0, 1 and 2 to the light, medium and intense strings; any other value, for example 3
         * or -1, gives the custom intensity text.
         */
        private String getCoachingIntensityText(int intensity) {
            switch (intensity) {
                case 0:
                    return itemView.getContext().getString(R.string.light);
                case 1:
                    return itemView.getContext().getString(R.string.medium);
                case 2:
                    return itemView.getContext().getString(R.string.intense);
                default:
                    return itemView.getContext().getString(R.string.custom_intensity);
            }
        }

        /**
         * Only entries of the three known types change the texts; for any other type, a recycled
         * holder keeps the title and subtitle from its previous bind.
         */
        void bindCoaching(ICoaching coaching) {
            if(coaching instanceof CoachingMeasurement) {
                coachingTitle.setText(itemView.getContext().getString(R.string.coaching_measurement));
                coachingSubtitle.setText(itemView.getContext().getString(R.string.coaching_measurement_subtitle));
            }

            if(coaching instanceof CoachingMedication) {
                coachingTitle.setText(itemView.getContext().getString(R.string.coaching_medication));
                coachingSubtitle.setText(itemView.getContext().getString(R.string.coaching_medication_subtitle));
            }

            if(coaching instanceof CoachingActivity) {
                coachingTitle.setText(itemView.getContext().getString(R.string.coaching_activity));
                coachingSubtitle.setText(itemView.getContext().getString(R.string.coaching_activity_subtitle));
            }

        }
    }
}
