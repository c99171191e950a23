/*
 * Intake dialog for medications without a tracked supply: two buttons step intakeCount down or up,
 * and a label shows the count with the medication's dosage unit. The log button hands the count to
 * the inherited logIntake.
 */
package de.galtarel.saniq.ui.medication.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.medication.Medication;

public class IntakeBottomSheetWithoutSupply extends IntakeBottomSheet {
    /**
     * Filled from the intake_amount_text format string with the current count and the dosage unit.
     */
    @BindView(R.id.intake_amount_text) protected TextView intakeAmountTextView;

    public IntakeBottomSheetWithoutSupply(@NonNull Context context, Medication medication) {
        super(context, medication);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the dialog's content.
        setContentView(R.layout.bottom_sheet_medication_intake);

        ButterKnife.bind(this);

        // Starts at "0" to match intakeCount's default value.
        intakeAmountTextView.setText(String.format(getContext().getString(R.string.intake_amount_text), String.valueOf(0), medication.getDosageUnit()));
    }

    @OnClick(R.id.decrease_intake) public void onDecreaseIntakeClicked() {
        // Floors the count at zero: from 1 a click gives 0, and at 0 a click does nothing.
        if(intakeCount > 0) {
            intakeCount--;
            intakeAmountTextView.setText(String.format(getContext().getString(R.string.intake_amount_text), String.valueOf(intakeCount), medication.getDosageUnit()));
        }
    }

    @OnClick(R.id.increase_intake) public void onIncreaseIntakeClicked() {
            // No upper bound: each click adds one.
            intakeCount++;
            intakeAmountTextView.setText(String.format(getContext().getString(R.string.intake_amount_text), String.valueOf(intakeCount), medication.getDosageUnit()));
    }

    @OnClick(R.id.log_intake_button) public void onLogIntakeButtonClicked(Button button) {
        logIntake(button, intakeCount);
    }
}
