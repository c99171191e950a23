/*
 * Lists award types as rows, each showing an image, a title and the next level to reach. Tapping
 * the row or its more button opens AwardDetailActivity. Per-row content comes from the
 * AwardDecorator that matches each type. Both click paths read back what bindAward placed on the
 * views: the image resource id stored as the image tag, and the displayed title. Those values
 * therefore exist only after bindAward has run for that holder.
 */
package de.galtarel.saniq.ui.awards.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.coaching.awards.EAwardLevel;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.ui.awards.activity.AwardDetailActivity;
import de.galtarel.saniq.ui.awards.decorator.AwardDecorator;

import java.util.List;

public class AwardListAdapter extends RecyclerView.Adapter<AwardListAdapter.AwardListHolder> {

    /**
     * Stored as passed, so later changes to the caller's list appear once the adapter is notified.
     */
    private final List<EAwardType> awards;

    public AwardListAdapter(List<EAwardType> awardTypes) {
        this.awards = awardTypes;
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final AwardListHolder holder, int position) {
        EAwardType eAwardType = awards.get(position);
        // Set on every bind because holders are recycled; the lambda captures this position's type
        // but reads the tag and title at click time, after bindAward below has set them.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), AwardDetailActivity.class);
            intent.putExtra(AwardDetailActivity.AWARD_TYPE, eAwardType.toString());
            // The tag holds the Integer that bindAward stored; the cast unboxes it into the int
            // extra.
            intent.putExtra(AwardDetailActivity.HEADER_IMG_RESOURCE_ID, (int) holder.awardImage.getTag());
            intent.putExtra(AwardDetailActivity.AWARD_TEXT, holder.awardTypeText.getText().toString());
            view.getContext().startActivity(intent);
        });
        holder.bindAward(eAwardType);
    }

    @NonNull
    @Override
    public AwardListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only to supply layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_award, parent, false);
        return new AwardListHolder(view);
    }

    class AwardListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.award_image)
        protected ImageView awardImage;
        @BindView(R.id.award_type_text)
        protected TextView awardTypeText;
        @BindView(R.id.next_award_text)
        protected TextView nextAwardText;
        /**
         * Remembers the type this recycled holder currently shows, so the more-button handler
         * sends the right one.
         */
        private EAwardType eAwardType;


        AwardListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Maps a level to its label string; any level other than bronze, silver or gold returns 0,
         * which is not a valid string id.
         */
        @StringRes
        int getLevelStringId(EAwardLevel eAwardLevel) {
            switch (eAwardLevel) {
                case BRONZE:
                    return R.string.bronze;
                case SILVER:
                    return R.string.silver;
                case GOLD:
                    return R.string.gold;
                default:
                    return 0;
            }
        }

        void bindAward(EAwardType eAwardType) {
            this.eAwardType = eAwardType;

            AwardDecorator awardDecorator = AwardDecorator.getAwardDecoratorFromAwardType(eAwardType);
            awardImage.setImageResource(awardDecorator.getImageResource());
            // The drawable id is kept in the tag so both click paths can pass it on as the detail
            // screen's header image.
            awardImage.setTag(awardDecorator.getImageResource());
            awardTypeText.setText(awardDecorator.getAwardTitleId());
            // Example: if the next level is SILVER, the text reads "Nächster Award: " followed by
            // the silver label.
            nextAwardText.setText(String.format("Nächster Award: %s", itemView.getContext().getString(getLevelStringId(awardDecorator.getNextAwardLevel()))));
        }

        /**
         * Sends the same three extras as the row click in onBindViewHolder, using the type stored
         * by bindAward.
         */
        @OnClick(R.id.more_button)
        public void onMoreButtonClicked(Button button) {
            Intent intent = new Intent(itemView.getContext(), AwardDetailActivity.class);
            intent.putExtra(AwardDetailActivity.AWARD_TYPE, eAwardType.toString());
            intent.putExtra(AwardDetailActivity.HEADER_IMG_RESOURCE_ID, (int) awardImage.getTag());
            intent.putExtra(AwardDetailActivity.AWARD_TEXT, awardTypeText.getText().toString());
            itemView.getContext().startActivity(intent);
        }
    }
}
