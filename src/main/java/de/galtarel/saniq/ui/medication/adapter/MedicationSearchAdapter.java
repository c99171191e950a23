package de.galtarel.saniq.ui.medication.adapter;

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
import de.galtarel.saniq.model.medication.search.MedicationSearch;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity;

import java.util.List;

public class MedicationSearchAdapter extends RecyclerView.Adapter<MedicationSearchAdapter.MedicationSearchListAdapterHolder> {
    /**
     * Kept by reference, so changes to the caller's list need a notify call to show.
     */
    private final List<MedicationSearch> medicationSearchList;

    /**
     * Constructor
     * @param medicationSearchList -> the inserted medicationSearchList to display the items i the RecyclerView
     */
    public MedicationSearchAdapter(List<MedicationSearch> medicationSearchList) {
        this.medicationSearchList = medicationSearchList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        return medicationSearchList.size();
    }

    /**
     * Sets the medication search item to extract the data.
     * When the entry is tapped a new page becomes opened to create a medication.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(@NonNull MedicationSearchListAdapterHolder holder, int position) {
        MedicationSearch medicationSearch = medicationSearchList.get(position);
        // Set again on every bind, because holders are recycled and the listener must capture the
        // current result.
        holder.itemView.setOnClickListener(view -> {
            // open the view to add a medication
            Intent intent = new Intent(view.getContext(), AddMedicationActivity.class);
            // The whole search result goes into the intent, so MedicationSearch must be
            // Serializable or Parcelable. The add screen has to read it with the same key.
            intent.putExtra("medication_search", medicationSearch);
            view.getContext().startActivity(intent);
        });
        holder.bindMedicationSearch(medicationSearch);
    }

    @NonNull
    @Override
    public MedicationSearchListAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_medication_search_entry, parent, false);
        return new MedicationSearchListAdapterHolder(itemView);
    }

    /**
     * Holder class to initalize the items with one data object.
     */
    public static class MedicationSearchListAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.medication_search_drug_name)
        protected TextView medicationSearchDrugName;

        @BindView(R.id.medication_search_drug_description)
        protected TextView medicationSearchDrugDescription;

        @BindView(R.id.medication_search_drug_pzn)
        protected TextView medicationSearchDrugPzn;

        /**
         * Constructor of the holder class which initializes the created vie and the passed item from the list.
         */
        public MedicationSearchListAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row with the data of the passed search result.
         *
         * @param medicationSearch -> the search result to display
         */
        protected void bindMedicationSearch(MedicationSearch medicationSearch) {
            medicationSearchDrugName.setText(medicationSearch.getName());
            // Prefixes the number with a label, so "12345" is shown as "PZN 12345".
            medicationSearchDrugPzn.setText(String.format("%s %s", "PZN", medicationSearch.getPzn()));
            // Results without a drug company show a placeholder text instead of leaving the field
            // empty.
            if(medicationSearch.getDrugCompany() != null){
                medicationSearchDrugDescription.setText(medicationSearch.getDrugCompany().getName());
            } else{
                medicationSearchDrugDescription.setText(itemView.getContext().getString(R.string.empty_drug_company_name));
            }
        }
    }
}
