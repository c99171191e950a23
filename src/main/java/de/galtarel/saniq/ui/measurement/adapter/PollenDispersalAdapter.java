/*
 * Lists pollen entries, one row each, with the pollen's name, a coloured circle and a text for
 * today's level. The adapter keeps the caller's list. Each holder binds its views once, is kept
 * out of the recycle pool and, on bind, passes the entry's name and today value to PollenHelper
 * for the display name, colour and level text. The circle and the level text both come from the
 * same today value, so they always agree.
 */
package de.galtarel.saniq.ui.measurement.adapter;

import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.notification.PollenHelper;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollenHolder;

import java.util.List;

public class PollenDispersalAdapter extends RecyclerView.Adapter<PollenDispersalAdapter.PollenDispersalAdapterListHolder> {

    private final List<PollenInformationRegionPartPollenHolder> states;

    public PollenDispersalAdapter(List<PollenInformationRegionPartPollenHolder> states) {
        this.states = states;
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PollenDispersalAdapterListHolder holder, int position) {
        // Indexes by the holder's adapter position rather than the position argument.
        holder.bind(states.get(holder.getAdapterPosition()));
    }

    @NonNull
    @Override
    public PollenDispersalAdapterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pollen_dispersal_activity, parent, false);
        return new PollenDispersalAdapterListHolder(view);
    }

    class PollenDispersalAdapterListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pollen_name) protected TextView pollenName;
        @BindView(R.id.circle_pollen_level) protected ImageView circleToday;
        @BindView(R.id.pollen_level) protected TextView pollenLevel;

        PollenDispersalAdapterListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept out of the recycle pool, so a row with its tinted circle is never rebound for
            // another entry.
            setIsRecyclable(false);
        }

        void bind(@NonNull PollenInformationRegionPartPollenHolder pollenState) {
            pollenName.setText(PollenHelper.getName(itemView.getContext(), pollenState.getPollenInformationRegionPartPollen().getName()));
            // mutate gives this row its own drawable state, so the filter does not tint circles in
            // other rows that share the resource. SRC_ATOP colours only the circle's opaque pixels
            // and keeps its shape.
            circleToday.getDrawable().mutate().setColorFilter(
                    PollenHelper.getColorCode(itemView.getContext(), pollenState.getPollenInformationRegionPartPollen().getToday()),
                    PorterDuff.Mode.SRC_ATOP
            );
            // The level text comes from the same today value as the circle colour.
            pollenLevel.setText(PollenHelper.getCorrespondingString(itemView.getContext(), pollenState.getPollenInformationRegionPartPollen().getToday()));
        }
    }
}
