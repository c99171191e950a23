/*
 * Shows one medication's name, strength and form, agent with treatment reason, remark and dose
 * schedule, and lets the user log an intake or reset the supply stock. onCreateView binds the
 * views, creates and starts a MedicationDetailFragmentPresenter, then loads the medication by the
 * "medicationId" argument from a new MedicationRepository. It fills the text views and asks the
 * presenter for alarm notifications only if a medication is found. The restock button appears only
 * with a valid premium or smart license or a telemedicine registration, and its dialog writes the
 * entered count back through Medication.save.
 */
package de.galtarel.saniq.ui.medication.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.medication.adapter.MedicationDetailAlarmNotificationAdapter;
import de.galtarel.saniq.ui.medication.components.IntakeBottomSheetWithoutSupply;
import de.galtarel.saniq.ui.medication.components.IntakeSupplyBottomSheet;
import de.galtarel.saniq.ui.medication.contract.MedicationDetailFragmentContract;
import de.galtarel.saniq.ui.medication.presenter.MedicationDetailFragmentPresenter;

/**
 * Fragment to display detailed information about a specific medication
 */
public class MedicationDetailFragment extends Fragment implements MedicationDetailFragmentContract.View {
    @BindView(R.id.drug_name)
    protected TextView drugNameTextView;

    @BindView(R.id.drug_agent)
    protected TextView drugAgentTextView;

    @BindView(R.id.medication_remark)
    protected TextView medicationRemarkTextView;

    @BindView(R.id.medication_intake)
    protected TextView medicationIntakeTextView;

    @BindView(R.id.drug_strength_form)
    protected TextView medicationDrugStrengthFormTextView;

    @BindView(R.id.take_medication_button)
    protected Button takeMedicationButton;

    @BindView(R.id.recycler_view_medication_notification)
    protected RecyclerView medicationNotificationRecyclerView;

    @BindView(R.id.restock_supply_button)
    protected Button restockSupplyButton;

    /**
     * Stays null when the arguments lack "medicationId" or the repository finds no match. In that
     * case the text views are not filled and the notification list is not set up.
     */
    @Nullable
    private Medication medication;

    private MedicationDetailFragmentContract.Presenter presenter;

    /**
     * Displays the medication information
     *
     * @param medication the Medication to display
     */
    private void displayMedication(@NonNull Medication medication) {
        // Name and strength are always set. Agent, remark and intake text go through
        // displayOrHide, so empty values collapse their views.
        drugNameTextView.setText(medication.getDrug().getName().trim());
        medicationDrugStrengthFormTextView.setText(getDrugStrengthText(medication).trim());
        displayOrHide(getDrugAgentText(medication), drugAgentTextView);
        displayOrHide(medication.getRemark(), medicationRemarkTextView);
        displayOrHide(getIntakeText(medication), medicationIntakeTextView);
    }

    /**
     * A null or whitespace-only text hides the view with GONE, and any other text is shown
     * trimmed. This method never makes a view visible again, so it relies on the layout's starting
     * visibility.
     */
    private void displayOrHide(String text, TextView textView) {
        if (text != null && !text.trim().isEmpty()) {
            textView.setText(text.trim());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @NonNull
    private String getDrugAgentText(Medication medication) {
        // Joins agent and treatment reason with a space and puts the reason in parentheses, so
        // agent "Ibuprofen" with reason "pain" gives "Ibuprofen  (pain)" with two spaces. If both
        // are missing, the result is a single space, which displayOrHide treats as empty and
        // hides.
        return (medication.getDrug().getAgent() != null && !medication.getDrug().getAgent().isEmpty() ? medication.getDrug().getAgent() : "") + " " +
                (medication.getTreatmentReason() != null && !medication.getTreatmentReason().isEmpty() ? " (" + medication.getTreatmentReason() + ")" : "");
    }

    @NonNull
    private String getDrugStrengthText(Medication medication) {
        // A missing or empty strength becomes an empty string, which leaves a leading space that
        // the caller trims. Strength "400 mg" with form "Tablet" gives "400 mg Tablet".
        return (medication.getDrug().getAgentStrength() != null && !medication.getDrug().getAgentStrength().isEmpty() ? medication.getDrug().getAgentStrength() : "") + " "
                + medication.getDrug().getDosageForm();
    }

    private String getIntakeText(Medication medication) {
        // Free dosage text is used when present. Otherwise the morning, midday, evening and night
        // doses are joined in that order with " - " between them, and the unit follows after a
        // space.
        String dosageText = medication.getDosageText();
        return dosageText == null || dosageText.isEmpty() ?
                medication.getDosageMorning() + " - " + medication.getDosageMidday()
                        + " - " + medication.getDosageEvening() + " - "
                        + medication.getDosageNight() + " "
                        + medication.getDosageUnit()
                : dosageText;
    }

    /**
     * Reads the dialog's supply field. Empty or non-numeric input, including values outside the
     * int range, sets an error on the layout and leaves the dialog open, because it is built with
     * autoDismiss(false). Valid input replaces the stock outright, is saved, closes the dialog and
     * is confirmed with a toast.
     */
    private void handleManageSupply(@NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {
        int newSupplyStock = 0;
        boolean error = false;
        TextInputLayout layout = dialog.getCustomView().findViewById(R.id.supply_input_layout);
        try {
            newSupplyStock = Integer.parseInt(layout.getEditText().getText().toString());
        } catch (NumberFormatException e) {
            layout.setError(getString(R.string.invalid_supply_count));
            error = true;
        }

        if (!error) {
            medication.setSupplyStock(newSupplyStock);
            medication.save();
            dialog.dismiss();
            Toast.makeText(getContext(), getString(R.string.supply_restocked), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medication_detail, container, false);
        ButterKnife.bind(this, view);

        // The presenter must exist before setupMedicationNotificationList runs below, because that
        // method calls it.
        presenter = new MedicationDetailFragmentPresenter(this);
        presenter.start();

        Bundle args = getArguments();
        if (args != null && args.containsKey("medicationId")) {
            medication = new MedicationRepository().getMedication(args.getLong("medicationId"));
        }
        if (medication != null) {
            displayMedication(medication);
            setupMedicationNotificationList();
        }

        // Evaluated each time the view is created, so a license change takes effect the next time
        // the view is built.
        restockSupplyButton.setVisibility(LicenseHelper.isPremiumLicenseValid() || LicenseHelper.isSmartLicenseValid() ||
                Patient.getInstance().isRegisteredWithTelemedicine() ? View.VISIBLE : View.GONE);

        return view;
    }

    @OnClick(R.id.take_medication_button)
    public void onLogIntakeButtonClicked() {
        // A smart license or telemedicine registration opens the intake sheet that also handles
        // supply. A premium license alone, or no license, gets the sheet without supply.
        if (LicenseHelper.isSmartLicenseValid() || Patient.getInstance().isRegisteredWithTelemedicine()) {
            new IntakeSupplyBottomSheet(getContext(), medication).show();
        } else {
            new IntakeBottomSheetWithoutSupply(getContext(), medication).show();
        }
    }

    @OnClick(R.id.restock_supply_button)
    public void onRestockSupplyButtonClicked(Button button) {
        // autoDismiss(false) leaves closing to the callbacks: the positive one closes only after
        // valid input, and the negative one always closes.
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.restock_supply_dialog, true)
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.cancel)
                .autoDismiss(false)
                .onPositive((dialog1, which) -> handleManageSupply(dialog1, which))
                .onNegative((dialog1, which) -> dialog1.dismiss())
                .build();
        TextInputEditText supplyInput = dialog.getCustomView().findViewById(R.id.supply_input);
        //Calculate initial amount of selectable renewal count by subtracting all intakes from the supply stock of the medication
        int initialRenewalCount = medication.getSupplyStock();
        for (Intake intake : medication.getIntakes()) {
            initialRenewalCount -= intake.getIntakeCount();
        }
        supplyInput.setText(String.valueOf(initialRenewalCount));
        dialog.show();
    }

    @Override
    public void setPresenter(MedicationDetailFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sets up a vertical list with dividers that does not scroll on its own or take focus. It then
     * asks the presenter for alarm notifications and attaches the adapter inside the callback, so
     * the list stays empty until the presenter answers.
     */
    public void setupMedicationNotificationList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        medicationNotificationRecyclerView.setLayoutManager(layoutManager);
        medicationNotificationRecyclerView.setNestedScrollingEnabled(false);
        medicationNotificationRecyclerView.setFocusable(false);
        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(medicationNotificationRecyclerView.getContext(),
                layoutManager.getOrientation());
        medicationNotificationRecyclerView.addItemDecoration(dividerItemDecoration);
        presenter.getMedicationAlarmNotifications(medication, (medicationAlarmNotifications) -> {
            MedicationDetailAlarmNotificationAdapter adapter = new MedicationDetailAlarmNotificationAdapter(medication,
                    medicationAlarmNotifications);
            medicationNotificationRecyclerView.setAdapter(adapter);
        });
    }
}
