/*
 * Shows a fixed three-row list for a single award, one row per level in the order bronze, silver,
 * gold. Each row's label, image, progress text, progress bar value and achieved count come from
 * the AwardDecorator passed to the constructor. The adapter keeps no other state, so rebinding a
 * row always reflects the decorator's current values.
 */
package de.galtarel.saniq.ui.awards.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.coaching.awards.EAwardLevel;
import de.galtarel.saniq.ui.awards.decorator.AwardDecorator;

public class AwardProgressListAdapter extends RecyclerView.Adapter<AwardProgressListAdapter.AwardProgressListHolder> {

    private final AwardDecorator awardDecorator;

    public AwardProgressListAdapter(AwardDecorator awardDecorator) {
        this.awardDecorator = awardDecorator;
    }

    @Override
    public int getItemCount() {
        // Fixed at three to match the three positions mapped to levels in onBindViewHolder.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull final AwardProgressListHolder holder, int position) {
        // Position 0 is bronze, 1 is silver and 2 is gold; with a count of three, no other
        // position is ever bound.
        if (position == 0) {
            holder.bindLevel(EAwardLevel.BRONZE);
        }
        if (position == 1) {
            holder.bindLevel(EAwardLevel.SILVER);
        }
        if (position == 2) {
            holder.bindLevel(EAwardLevel.GOLD);
        }
    }

    @NonNull
    @Override
    public AwardProgressListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_award_progress, parent, false);
        return new AwardProgressListHolder(view);
    }

    class AwardProgressListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.award_level_image)
        protected ImageView awardLevelImage;
        @BindView(R.id.award_level_text)
        protected TextView awardLevelText;
        @BindView(R.id.award_progress_text)
        protected TextView awardProgressText;
        @BindView(R.id.progress_award)
        protected ProgressBar progressBarAward;
        @BindView(R.id.award_count_text)
        protected TextView awardCountText;

        AwardProgressListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindLevel(EAwardLevel awardLevel) {
            awardLevelText.setText(awardDecorator.getLevelStringResource(awardLevel));
            awardLevelImage.setImageResource(awardDecorator.getLevelAwardDrawableResource(awardLevel));
            awardProgressText.setText(awardDecorator.getAwardProgressText(awardLevel));
            // The value is measured on the bar's scale, which is 0 to 100 unless the layout sets
            // another maximum.
            progressBarAward.setProgress(awardDecorator.getAwardProgress(awardLevel));
            // Example: a count of 2 shows "2 x erreicht"; %s formats the count whatever its
            // numeric type.
            awardCountText.setText(String.format("%s x erreicht", awardDecorator.getAwardCount(awardLevel)));
        }
    }
}
