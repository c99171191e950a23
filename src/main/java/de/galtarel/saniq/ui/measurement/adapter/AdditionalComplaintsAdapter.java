/*
 * Shows a list of feeling factors as rows, each with a complaint type label, a level label and a
 * seek bar. The adapter inflates the row layout for each new holder and, on bind, hands the factor
 * at that position to the holder. The holder fills its views from the factor and attaches a seek
 * bar listener built around that same factor. The list is kept by reference, so its size at the
 * time of the call decides the row count.
 */
package de.galtarel.saniq.ui.measurement.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.FeelingFactorHelper;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.ui.measurement.listener.SeekbarAdditionalComplaintsListener;

import java.util.List;

/**
 * Adapter for additional complaints
 */
public class AdditionalComplaintsAdapter extends RecyclerView.Adapter<AdditionalComplaintsAdapter.AdditionalComplaintsListHolder> {
    private final List<FeelingFactor> states;

    /**
     * Create filled adapter
     *
     * @param states - list of states to be shown
     */
    public AdditionalComplaintsAdapter(List<FeelingFactor> states) {
        this.states = states;
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalComplaintsListHolder holder, int position) {
        holder.bindFeelingFactor(states.get(position));
    }

    @Override
    @NonNull
    public AdditionalComplaintsListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_additional_complaints, parent, false);
        return new AdditionalComplaintsListHolder(view);
    }

    static class AdditionalComplaintsListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.complaint_type)
        TextView complaintTypeText;
        @BindView(R.id.complaint_level)
        TextView complaintLevelText;
        @BindView(R.id.complaint_seekbar)
        SeekBar complaintSeekBar;

        AdditionalComplaintsListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Levels 1, 2 and 3 map to the slight, middle and heavy texts; any other level, such as 0
         * or 4, falls through to the none text.
         */
        private String getComplaintLevelText(@NonNull FeelingFactor feelingFactor) {
            switch (feelingFactor.getComplaintLevel()) {
                case 1:
                    return itemView.getResources().getString(R.string.dialog_context_feedback_slight);
                case 2:
                    return itemView.getResources().getString(R.string.dialog_context_feedback_middle);
                case 3:
                    return itemView.getResources().getString(R.string.dialog_context_feedback_heavy);
                default:
                    return itemView.getResources().getString(R.string.dialog_context_feedback_none);
            }
        }

        void bindFeelingFactor(@NonNull FeelingFactor feelingFactor) {
            // A factor with no type shows the unknown text instead of a looked-up label.
            String text = feelingFactor.getComplaintType() != null ?
                    FeelingFactorHelper.getFeelingFactorResourceTextId(feelingFactor.getComplaintType()) :
                    itemView.getResources().getString(R.string.unknown);
            complaintTypeText.setText(text);
            complaintLevelText.setText(getComplaintLevelText(feelingFactor));
            complaintSeekBar.setProgress(feelingFactor.getComplaintLevel());
            // A new listener is set on every bind and replaces the one from the row's previous
            // factor, so a recycled row's seek bar acts on the factor it now shows.
            complaintSeekBar.setOnSeekBarChangeListener(new SeekbarAdditionalComplaintsListener(feelingFactor));
        }
    }
}
