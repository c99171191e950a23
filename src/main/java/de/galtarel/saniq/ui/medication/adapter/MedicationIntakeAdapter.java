/*
 * Lists a medication's intakes newest first, one row each, showing the intake count with the drug
 * name and a formatted creation time. The constructor sorts the given list once, and rows then
 * read it by position. Every row gets the same medication for the drug name.
 */
package de.galtarel.saniq.ui.medication.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.TimestampHelper;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;

import java.util.Collections;
import java.util.List;

/**
 * An adapter for medication intakes.
 */
public class MedicationIntakeAdapter extends RecyclerView.Adapter<MedicationIntakeAdapter.MedicationIntakeAdapterListHolder> {

    private final List<Intake> intakes;
    private final Medication medication;

    /**
     * The list is kept by reference, and Collections.sort below reorders it in place, so the
     * caller sees the new order too.
     */
    public MedicationIntakeAdapter(List<Intake> intakes, Medication medication) {
        this.intakes = intakes;
        // sort desc by createAt date
        Collections.sort(this.intakes, (o1, o2) -> {
            // Equal creation times compare as 0, and because Collections.sort is stable, such
            // intakes keep their original relative order.
            if(o1.getCreatedAt().equals(o2.getCreatedAt())) {
                return 0;
            } else if(o1.getCreatedAt().after(o2.getCreatedAt())) {
                // A later creation time sorts first, which gives descending order.
                return -1;
            } else {
                return 1;
            }
        });
        this.medication = medication;
    }

    @Override
    public int getItemCount() {
        return intakes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MedicationIntakeAdapterListHolder holder, int position) {
        // Each row reads its intake by position from the sorted list, so position 0 is the most
        // recent intake.
        holder.bindIntake(intakes.get(position), medication);
    }

    @NonNull
    @Override
    public MedicationIntakeAdapterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_medication_intake, parent, false);
        return new MedicationIntakeAdapterListHolder(view);
    }

    /**
     * Custom {@link android.support.v7.widget.RecyclerView.ViewHolder}.
     */
    static class MedicationIntakeAdapterListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.intake_text)
        protected TextView intakeText;
        @BindView(R.id.intake_date)
        protected TextView intakeDateText;

        MedicationIntakeAdapterListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Bind the given {@link Intake} to the recycler view holder.
         *
         * @param intake to bind to the recycler view
         * @param medication the intake belongs to
         */
        void bindIntake(Intake intake, Medication medication) {
            // An intake count of 2 reads "2 x " followed by the drug's name.
            intakeText.setText(String.format("%s x %s",intake.getIntakeCount(), medication.getDrug().getName()));
            intakeDateText.setText(TimestampHelper.getPrettyTimestamp(intake.getCreatedAt()));
        }
    }
}
