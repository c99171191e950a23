/*
 * Lists Finding rows in a RecyclerView and opens FindingDetailActivity for a tapped row, passing
 * the finding's id under the extra key FINDING_ID. Each holder keeps the icon its layout declares,
 * so remote findings can swap in a folder icon while local ones get the original back when a
 * holder is recycled. removeAt edits the same list the caller passed in and notifies the view of
 * that one position.
 */
package de.galtarel.saniq.ui.finding.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.ui.finding.activity.FindingDetailActivity;
import de.galtarel.saniq.ui.finding.helper.FindingHelper;

import java.text.DateFormat;
import java.util.List;

public class FindingsAdapter extends RecyclerView.Adapter<FindingsAdapter.FindingListHolder> {
    /**
     * The caller's list is kept itself, so removeAt changes that list as well.
     */
    private List<Finding> findings;

    public FindingsAdapter(List<Finding> findings) {
        this.findings = findings;
    }

    public static class FindingListHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on each bind; getFinding returns null until the first bind.
         */
        private Finding finding;

        @BindView(R.id.finding_name_text)
        protected TextView findingNameText;

        @BindView(R.id.finding_type_text)
        protected TextView findingTypeText;

        @BindView(R.id.finding_date_text)
        protected TextView findingDateText;

        @BindView(R.id.ic_finding)
        protected ImageView icFinding;

        /**
         * Captured once, right after binding and before any bind changes the icon, so it always
         * holds the layout's own drawable.
         */
        private final Drawable defaultIcon;

        public FindingListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultIcon = icFinding.getDrawable();
        }

        void bindFinding(Finding finding) {
            this.finding = finding;
            // The string array is passed as is to FindingHelper, which turns the finding's type
            // into the text shown.
            String[] findingTypes = itemView.getContext().getResources().getStringArray(R.array.finding_types);

            findingNameText.setText(finding.getName());
            findingTypeText.setText(FindingHelper.mapFindingTypeToWord(findingTypes, finding.getFindingType()));
            // Shows the date only, in the locale's long format, without a time.
            findingDateText.setText(DateFormat.getDateInstance(DateFormat.LONG).format(finding.getCreatedAt()));
            // Remote findings get the folder icon, local ones the icon the layout sets.
            if (finding.isRemote())
                icFinding.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                        R.drawable.ic_user_folder));
            else
                icFinding.setImageDrawable(defaultIcon);
        }

        public Finding getFinding() {
            return finding;
        }
    }

    @Override
    public int getItemCount() {
        return findings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FindingListHolder holder, int position) {
        final Finding finding = findings.get(position);
        holder.bindFinding(finding);
        // The listener is set again on each bind so it captures this row's finding rather than one
        // from an earlier use of the holder.
        holder.itemView.setOnClickListener((view) -> {
            Intent intent = new Intent(view.getContext(), FindingDetailActivity.class);
            intent.putExtra("FINDING_ID", finding.getId());
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public @NonNull
    FindingListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTye) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_finding, parent, false);
        return new FindingListHolder(view);
    }

    /**
     * Removes from the shared list and then notifies only that position; an index outside the list
     * throws before any notify.
     */
    public void removeAt(int position) {
        findings.remove(position);
        notifyItemRemoved(position);
    }
}
