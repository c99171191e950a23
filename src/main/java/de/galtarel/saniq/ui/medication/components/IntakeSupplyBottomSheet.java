/*
 * Intake dialog for medications with a tracked supply. Besides the count stepper, it shows the
 * remaining units and a progress bar of remaining stock against the total. Remaining stock is
 * computed in the constructor as the supply stock minus every logged intake's count. After that,
 * remainingSupplyCount is moved by one with each step, so the label previews the stock left after
 * the pending intake. The bar moves opposite to the count, and the log button passes the count to
 * logIntake.
 */
package de.galtarel.saniq.ui.medication.components;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;

public class IntakeSupplyBottomSheet extends IntakeBottomSheet {

    /**
     * The bar's maximum is the total supply stock; its progress is the units remaining.
     */
    @BindView(R.id.progress_supply_progress) protected ProgressBar progressBarSupplyProgress;
    @BindView(R.id.intake_amount_text) protected TextView intakeAmountTextView;
    @BindView(R.id.supply_stock_available) protected TextView supplyStockAvailable;

    /**
     * Moves opposite to intakeCount, so intakeCount plus this value always equals the stock
     * computed at construction.
     */
    private int remainingSupplyCount;

    public IntakeSupplyBottomSheet(@NonNull Context context, Medication medication) {
        super(context, medication);
        setContentView(R.layout.bottom_sheet_medication_intake_supply);

        ButterKnife.bind(this);

        // The maximum is set before the progress, since ProgressBar clamps progress to its current
        // maximum (100 by default).
        progressBarSupplyProgress.setMax(medication.getSupplyStock());
        // Example: supply stock 30 with logged intakes of 2 and 3 shows 25 of 30, followed by the
        // drug's dosage form.
        supplyStockAvailable.setText(String.format(context.getString(R.string.supply_stock_available_text), String.valueOf(getRemainingSupplyStock()), String.valueOf(medication.getSupplyStock()), medication.getDrug().getDosageForm()));
        setProgress(getRemainingSupplyStock());
        remainingSupplyCount = getRemainingSupplyStock();
        intakeAmountTextView.setText(String.format(getContext().getString(R.string.intake_amount_text), String.valueOf(0), medication.getDosageUnit()));
    }

    /**
     * Walks every logged intake on each call, and the result is not clamped: with stock 10 and
     * intakes totalling 12 it returns -2.
     */
    private int getRemainingSupplyStock() {
        int remainingSupplyCount = medication.getSupplyStock();

        for(Intake intake : medication.getIntakes()) {
            remainingSupplyCount -= intake.getIntakeCount();
        }

        return remainingSupplyCount;
    }

    @OnClick(R.id.decrease_intake) public void onDecreaseIntakeClicked() {
        if(intakeCount > 0) {
            intakeCount--;
            remainingSupplyCount++;
            intakeAmountTextView.setText(String.format(getContext().getString(R.string.intake_amount_text), String.valueOf(intakeCount), medication.getDosageUnit()));
            supplyStockAvailable.setText(String.format(getContext().getString(R.string.supply_stock_available_text), String.valueOf(remainingSupplyCount), String.valueOf(medication.getSupplyStock()), medication.getDrug().getDosageForm()));

            // The bar grows only while remaining is positive. Example: starting at 1, two
            // increases give remaining -1 with the bar at 0; a decrease to 0 leaves the bar at 0,
            // and the next one returns both to 1.
            if(remainingSupplyCount > 0)
                progressBarSupplyProgress.setProgress(progressBarSupplyProgress.getProgress() + 1);
        }
    }

    @OnClick(R.id.increase_intake) public void onIncreaseIntakeClicked() {
            intakeCount++;
            remainingSupplyCount--;
            intakeAmountTextView.setText(String.format(getContext().getString(R.string.intake_amount_text), String.valueOf(intakeCount), medication.getDosageUnit()));
            supplyStockAvailable.setText(String.format(getContext().getString(R.string.supply_stock_available_text), String.valueOf(remainingSupplyCount), String.valueOf(medication.getSupplyStock()), medication.getDrug().getDosageForm()));

            // The bar stops at 0 while remainingSupplyCount keeps falling below zero.
            if(progressBarSupplyProgress.getProgress() > 0)
                progressBarSupplyProgress.setProgress(progressBarSupplyProgress.getProgress() - 1);
    }

    @OnClick(R.id.log_intake_button) public void onLogIntakeButtonClicked(Button button) {
        logIntake(button, intakeCount);
    }

    // Animates the progress change on platforms that support it
    public void setProgress(int progress) {
        // The two-argument setProgress exists only from API level N, so older versions set the
        // value without the animated form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            progressBarSupplyProgress.setProgress(progress, true);
        else
            progressBarSupplyProgress.setProgress(progress);
    }
}
