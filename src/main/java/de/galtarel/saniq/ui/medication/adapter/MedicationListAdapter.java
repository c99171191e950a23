/*
 * Shows each medication of a caller's list as a RecyclerView row and opens the medication detail
 * screen on tap. onCreateViewHolder picks a row layout with supply views when a premium or smart
 * license is valid or the patient is registered with telemedicine. ButterKnife binds the holder's
 * views, then onBindViewHolder fills them through bindMedication. That sets the name, last intake
 * time, dosage hint and alarm icon tint, and the supply bar when the layout has one. removeAt
 * edits the same list object the adapter was given.
 */
package de.galtarel.saniq.ui.medication.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;
import de.galtarel.saniq.ui.medication.activity.MedicationDetailActivity;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Adapter which be set on the RecyclerView.
 * Used to create a representation of the passed elements.
 *
 */

public class MedicationListAdapter extends RecyclerView.Adapter<MedicationListAdapter.MedicationListAdapterListHolder> {
    /**
     * Stored by reference, not copied, so removeAt changes the caller's list too.
     */
    private final List<Medication> medicationList;

    /**
     * Constructor
     *
     * @param medicationList -> the reference to the passed medication list
     */
    public MedicationListAdapter(List<Medication> medicationList) {
        this.medicationList = medicationList;
    }

    @Override
    public int getItemCount() {
        return medicationList.size();
    }

    /**
     * Sets the medication.
     * When the entry is tapped the medication detail view becomes open.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(@NonNull MedicationListAdapterListHolder holder, int position) {
        Medication medication = medicationList.get(position);
        // Holders are recycled, so the listener is set again on every bind and always opens the
        // medication now shown.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), MedicationDetailActivity.class);
            // Only the id is passed, and the detail activity has to read it under this exact key.
            intent.putExtra("INTENT_EXTRA_MEDICATION_ID", medication.getId());
            view.getContext().startActivity(intent);
        });
        holder.bindMedication(medication);
    }

    @NonNull
    @Override
    public MedicationListAdapterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @LayoutRes int rowLayout;
        // The check runs only when a holder is created, not on each bind, so holders created
        // earlier keep their old layout after a license change.
        if (LicenseHelper.isPremiumLicenseValid() || LicenseHelper.isSmartLicenseValid() || Patient.getInstance().isRegisteredWithTelemedicine()) {
            rowLayout = R.layout.row_medication_supply_entry;
        } else {
            rowLayout = R.layout.row_medication_entry;
        }

        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still applies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new MedicationListAdapterListHolder(itemView);
    }

    /**
     * Deletes a row out of the list of items shown in the adapter.
     *
     * @param position -> the position from which should be deleted
     */
    public void removeAt(int position) {
        // Removing before notifyItemRemoved keeps getItemCount in step with the animation, and an
        // out-of-range position throws from List.remove.
        medicationList.remove(position);
        notifyItemRemoved(position);
    }

    public static class MedicationListAdapterListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.medication_name_text)
        protected TextView medicationNameText;

        @BindView(R.id.medication_hint_text)
        protected TextView medicationHintText;

        @BindView(R.id.text_last_intake)
        protected TextView lastIntakeText;

        @BindView(R.id.ic_alarm_image)
        protected ImageView alarmImage;

        /**
         * Nullable because the lookup for this view is optional and the chosen row layout may not
         * contain it.
         */
        @BindView(R.id.progress_supply_stock)
        @Nullable
        protected ProgressBar progressSupplyProgress;

        @BindView(R.id.supply_stock_text)
        @Nullable
        protected TextView supplyStockText;

        /**
         * Constructor of the holder class which initializes the created view and the passed item from the list.
         *
         * @param itemView -> the passed item to bind the elements with the xml components
         */
        public MedicationListAdapterListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindSupplyProgress(@NonNull Medication medication) {
            // Both supply views are needed, and without either one nothing supply-related is set.
            if(progressSupplyProgress == null || supplyStockText == null) {
                return;
            }

            // The bar's maximum is the full stock and its progress is what remains after
            // subtracting every intake's count, so a stock of 30 with intakes of 2 and 3 shows 25
            // of 30.
            progressSupplyProgress.setMax(medication.getSupplyStock());
            int actualCount = medication.getSupplyStock();
            for (Intake intake : medication.getIntakes()) {
                actualCount -= intake.getIntakeCount();
            }

            // Fills the text with the remaining count, the full stock and the drug's dosage form.
            supplyStockText.setText(String.format(itemView.getContext().getString(R.string.supply_stock_available_text), String.valueOf(actualCount), String.valueOf(medication.getSupplyStock()), medication.getDrug().getDosageForm()));

            progressSupplyProgress.setProgress(actualCount);
        }

        /**
         * Fills the element to display.
         *
         * @param medication -> the medication to display
         */
        protected void bindMedication(@NonNull Medication medication) {
            medicationNameText.setText(medication.getDrug().getName());
            // An IllegalArgumentException from the relative-time formatting falls back to the
            // no-intake text, the same as having no intakes.
            try {
                if (medication.getIntakes() != null && !medication.getIntakes().isEmpty()) {
                    PrettyTime p = new PrettyTime(Locale.getDefault());
                    // The last element of the intakes collection is the one shown, as relative
                    // time in the device locale, such as "3 hours ago".
                    String time = p.format(medication.getIntakes().last().getCreatedAt());
                    lastIntakeText.setText(String.format(itemView.getResources().getString(R.string.taken_in), time));
                } else {
                    lastIntakeText.setText(ContextHelper.getInstance().getContext().getString(R.string.no_intake_logged));
                }
            }catch(IllegalArgumentException e){
                lastIntakeText.setText(ContextHelper.getInstance().getContext().getString(R.string.no_intake_logged));
            }
            String medicationDosageText = medication.getDosageText();
            // Free dosage text takes precedence, and only when it is null or empty are the
            // morning, midday, evening and night dosages put into the row format.
            if (medicationDosageText == null || medicationDosageText.isEmpty()) {
                medicationDosageText = String.format(itemView.getResources().getString(R.string.intake_medication_row_text),
                        medication.getDosageMorning(), medication.getDosageMidday(), medication.getDosageEvening(), medication.getDosageNight());
            }

            medicationHintText.setText(medicationDosageText);

            AlarmNotificationRepository alarmNotificationRepository = new AlarmNotificationRepository();
            // The alarm key is "medication_" plus the id, so id 7 looks up "medication_7", and a
            // match tints the icon in the primary color, otherwise in the disabled color.
            boolean isActiveAlarm = alarmNotificationRepository.existisAlarmNotificationByTime(String.format("%s_%s", "medication", medication.getId()));
            if(isActiveAlarm){
                alarmImage.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                alarmImage.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.disabled), android.graphics.PorterDuff.Mode.SRC_IN);
            }

            // Runs last and does nothing for the row layout without supply views.
            this.bindSupplyProgress(medication);
        }
    }
}
