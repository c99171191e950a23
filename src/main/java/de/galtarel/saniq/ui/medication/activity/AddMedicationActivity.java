/*
 * Collects the details of a new medication in a form and writes each edit straight into the
 * injected Medication object, which a presenter then saves. onCreate injects the Medication and
 * the smart-features flag, binds the views, starts a presenter, fills the dosage form and unit
 * spinners from "code|text" string arrays, and asks the presenter for default alarm notifications
 * to show in the reminder list. Text, switch and spinner listeners update the Medication as the
 * user types. Tapping save runs validate() and, only on success, hands the Medication and the
 * alarm list to the presenter with finish as the callback.
 */
package de.galtarel.saniq.ui.medication.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.ui.medication.adapter.AddMedicationAlarmNotificationsAdapter;
import de.galtarel.saniq.ui.medication.contract.AddMedicationContract;
import de.galtarel.saniq.ui.medication.di.component.DaggerAddMedicationActivityComponent;
import de.galtarel.saniq.ui.medication.di.module.AddMedicationActivityModule;
import de.galtarel.saniq.ui.medication.presenter.AddMedicationPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AddMedicationActivity extends AppCompatActivity implements AddMedicationContract.View {

    /**
     * Model that every input listener writes into and that validate() and the save action read; it
     * is injected in onCreate before the views are bound.
     */
    @Inject
    Medication medication;

    /**
     * When true, validate() also requires a dosage form and a dosage unit, not just a name.
     */
    @Inject
    @Named("smart_features_enabled")
    boolean smartFeaturesEnabled;

    @BindView(R.id.medication_name_text_input_layout)
    protected TextInputLayout medicationNameTextInputLayout;

    @BindView(R.id.medication_supply_stock_text_input_layout)
    protected TextInputLayout medicationSupplyStockTextInputLayout;

    @BindView(R.id.supply_stock_label)
    protected TextView supplyStockLabel;

    @BindView(R.id.dosage_form_spinner)
    protected Spinner autoCompleteDosageForm;

    @BindView(R.id.medication_dosage_form_text_input_layout)
    protected TextInputLayout medicationDosageFormTextInputLayout;

    @BindView(R.id.intake_custom_input_layout)
    protected TextInputLayout intakeCustomInputLayout;

    @BindView(R.id.intake_amount_constraint_layout)
    protected ConstraintLayout intakeAmountConstraintLayout;

    @BindView(R.id.dosage_unit_spinner)
    protected Spinner autoCompleteDosageUnit;

    @BindView(R.id.medication_dosage_unit_text_input_layout)
    protected TextInputLayout medicationDosageUnitInputLayout;

    @BindView(R.id.medication_reminder_list_view)
    protected RecyclerView medicationReminderListView;

    /**
     * Default alarms delivered by the presenter's callback in onCreate; null until that callback
     * runs, and passed as is to createMedication on save.
     */
    private List<AlarmNotification> medicationAlarms;

    private AddMedicationContract.Presenter presenter;

    /**
     * Filled by setupAutoCompleteWithCodeMap with code -> display text from the matching string
     * array; the writes happen on the io scheduler.
     */
    private final Map<String, String> dosageFormCodeMap = new HashMap<>();
    private final Map<String, String> dosageUnitsCodeMap = new HashMap<>();

    /**
     * Reads the "code|text" entries of the given string array resource into a codeMap (code -> text)
     * and fills the drop down list of the spinner with the sorted texts.
     *
     * @param arrayResId The resource number of the array as an integer.
     * @param map        The codeMap that is to be filled with the data inside the array.
     * @param spinner    The spinner that is to be filled with the data of the array.
     */
    private void setupAutoCompleteWithCodeMap(int arrayResId, Map<String, String> map, Spinner spinner) {

        // Parsing and sorting run on Schedulers.io(), so the subscriber is also called there; that
        // is why the adapter is only attached to the spinner inside runOnUiThread.
        Observable.from(AddMedicationActivity.this.getResources().getStringArray(arrayResId))
                .observeOn(Schedulers.io())
                .map(String::trim)
                .map(dosageFormString -> {
                    // Pattern.quote is needed because split takes a regex, in which a bare | is an
                    // empty alternation. For an entry "A|Alpha" this gives ["A", "Alpha"]; an
                    // entry with no | has no second element and throws here.
                    String[] codeAndText = dosageFormString.split(Pattern.quote("|"));
                    map.put(codeAndText[0], codeAndText[1]);
                    // Only the text goes on to the sorted list; the code survives only as the key
                    // in the map.
                    return codeAndText[1];
                })
                .toSortedList()
                .subscribe(dosageForms -> {
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, dosageForms);

                    final int position;

                    // Only the dosage form spinner gets a preselection: the medication's current
                    // dosage form is looked up as a code in the map, and its text is located in
                    // the sorted adapter. ArrayAdapter.getPosition returns -1 when the text is
                    // absent.
                    if (arrayResId == R.array.dosage_forms)
                        position = arrayAdapter.getPosition(map.get(medication.getDrug().getDosageForm()));
                    else
                        position = 0;

                    runOnUiThread(() -> {
                        spinner.setAdapter(arrayAdapter);
                        // Position 0 is already the spinner's default, and a -1 from a failed
                        // lookup is skipped, so only positive positions are applied.
                        if (position > 0) spinner.setSelection(position);
                    });
                });
    }

    /**
     * Create the menu for the app-bar.
     *
     * @param menu The menu that will be filled.
     * @return The result of the default menu creation.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * When an item is selected:
     * If you select the save button: saves the medication if validation of the fields was successful.
     * On any other item: leads the User to the previous view.
     *
     * @param menuItem Which menu item has been pressed.
     * @return The result of the default item handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // A failed validation leaves the activity open with the field errors shown. Every other
        // item, including the up arrow enabled in onCreate, goes back.
        if (menuItem.getItemId() == R.id.toolbar_save) {
            if (validate())
                presenter.createMedication(medication, medicationAlarms, this::finish);
        } else
            onBackPressed();

        return super.onOptionsItemSelected(menuItem);
    }

    @OnTextChanged(R.id.medication_name)
    public void onMedicationNameChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every keystroke, so the drug name in the model always matches the field.
        medication.getDrug().setName(charSequence.toString());
    }

    @OnItemSelected(R.id.dosage_form_spinner)
    public void onDosageFormChanged(Spinner spinner, int position) {
        // Stores the displayed text of the chosen entry, not its code from dosageFormCodeMap.
        medication.getDrug().setDosageForm((String) spinner.getAdapter().getItem(position));
    }

    @OnItemSelected(R.id.dosage_unit_spinner)
    public void onDosageUnitChanged(Spinner spinner, int position) {
        medication.setDosageUnit((String) spinner.getAdapter().getItem(position));
    }

    @OnCheckedChanged(R.id.intake_custom_switch)
    public void onIntakeCustomSwitch(Switch intakeCustomSwitch, boolean isChecked) {
        // Both branches clear the dosage text, so switching modes discards any custom text entered
        // before. Beyond that, the switch only chooses which input group is visible.
        if (isChecked) {
            medication.setDosageText("");
            intakeCustomInputLayout.setVisibility(View.VISIBLE);
            intakeAmountConstraintLayout.setVisibility(View.GONE);
        } else {
            medication.setDosageText("");
            intakeCustomInputLayout.setVisibility(View.GONE);
            intakeAmountConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.intake_custom_input)
    public void onIntakeCustomInputChanged(CharSequence charSequence, int start, int before, int count) {
        medication.setDosageText(charSequence.toString());
    }

    @OnTextChanged(R.id.intake_morning_dosage)
    public void onIntakeMorningDosageChanged(CharSequence charSequence, int start, int before, int count) {
        // Empty or non-numeric input, such as a cleared field, sets this dosage to 0 instead of
        // throwing. The midday, evening and night handlers below behave the same way.
        try {
            medication.setDosageMorning(Integer.parseInt(charSequence.toString()));
        } catch (NumberFormatException exception) {
            medication.setDosageMorning(0);
        }
    }

    @OnTextChanged(R.id.intake_midday_dosage)
    public void onIntakeMiddayDosageChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            medication.setDosageMidday(Integer.parseInt(charSequence.toString()));
        } catch (NumberFormatException exception) {
            medication.setDosageMidday(0);
        }
    }

    @OnTextChanged(R.id.intake_evening_dosage)
    public void onIntakeEveningDosageChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            medication.setDosageEvening(Integer.parseInt(charSequence.toString()));
        } catch (NumberFormatException exception) {
            medication.setDosageEvening(0);
        }
    }

    @OnTextChanged(R.id.intake_night_dosage)
    public void onIntakeNightDosageChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            medication.setDosageNight(Integer.parseInt(charSequence.toString()));
        } catch (NumberFormatException exception) {
            medication.setDosageNight(0);
        }
    }

    @OnTextChanged(R.id.medication_used_amount)
    public void onMedicationSupplyStockChanged(@NonNull CharSequence charSequence, int start, int before, int count) {
        int newSupplyStockChangedValue;

        try {
            // Empty text, non-numeric text and values outside the int range all throw
            // NumberFormatException and fall back to a stock of 0.
            newSupplyStockChangedValue = Integer.valueOf(charSequence.toString());
        } catch (NumberFormatException e) {
            newSupplyStockChangedValue = 0;
        }

        medication.setSupplyStock(newSupplyStockChangedValue);
    }

    @OnTextChanged(R.id.remark)
    public void onRemarkChanged(CharSequence charSequence, int start, int before, int count) {
        medication.setRemark(charSequence.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because the spinner setup and every listener dereference
        // medication.
        DaggerAddMedicationActivityComponent.builder()
                .addMedicationActivityModule(new AddMedicationActivityModule(this))
                .build()
                .inject(this);

        setContentView(R.layout.activity_add_medication);
        // Binding must follow setContentView so that the annotated view ids can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        // Created directly here; a later setPresenter call replaces this instance.
        presenter = new AddMedicationPresenter(this);
        presenter.start();

        // Both spinners are filled asynchronously, so they may still be empty when onCreate
        // returns.
        setupAutoCompleteWithCodeMap(R.array.dosage_forms, dosageFormCodeMap, autoCompleteDosageForm);
        setupAutoCompleteWithCodeMap(R.array.dosage_units, dosageUnitsCodeMap, autoCompleteDosageUnit);

        //Create a list of default reminders
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        medicationReminderListView.setLayoutManager(linearLayoutManager);

        // ensure that the list view is not focused automatically
        medicationReminderListView.setNestedScrollingEnabled(false);
        medicationReminderListView.setFocusable(false);

        // add a line as a divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(medicationReminderListView.getContext(),
                linearLayoutManager.getOrientation());
        medicationReminderListView.addItemDecoration(dividerItemDecoration);

        // The callback keeps the list for the save action and shows it through an adapter that
        // also receives the medication.
        presenter.getDefaultAlarmNotificationList(medicationAlarms -> {
            this.medicationAlarms = medicationAlarms;
            AddMedicationAlarmNotificationsAdapter medicationAlarmNotificationsAdapter = new AddMedicationAlarmNotificationsAdapter(medication, medicationAlarms);
            medicationReminderListView.setAdapter(medicationAlarmNotificationsAdapter);
        });

        // The layout's toolbar becomes the action bar, so the save menu and the up arrow handled
        // in onOptionsItemSelected appear on it.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getString(R.string.add_new_medication));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Displays the medication name set in the data model once the activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume and refills the name field from the model. The resulting text
        // change goes back through onMedicationNameChanged with the same value.
        medicationNameTextInputLayout.getEditText().setText(medication.getDrug().getName());
    }

    /**
     * Checks the required fields of the medication and shows errors on the invalid ones.
     *
     * @return If the validation was successful or not.
     */
    private boolean validate() {

        // Every check runs even after one fails, so all invalid fields show their errors at once,
        // and each valid field has any error from an earlier attempt cleared.
        boolean isValidationSuccessful = true;

        // A name made only of whitespace counts as missing.
        if (medication.getDrug().getName() == null || medication.getDrug().getName().trim().isEmpty()) {
            medicationNameTextInputLayout.setErrorEnabled(true);
            medicationNameTextInputLayout.setError(getString(R.string.medication_name_required_field_error));
            isValidationSuccessful = false;
        } else
            medicationNameTextInputLayout.setErrorEnabled(false);

        if (smartFeaturesEnabled) {
            // Unlike the name, the dosage form and unit are not trimmed, so whitespace-only values
            // pass.
            if (medication.getDrug().getDosageForm() == null || medication.getDrug().getDosageForm().isEmpty()) {
                medicationDosageFormTextInputLayout.setErrorEnabled(true);
                medicationDosageFormTextInputLayout.setError(getString(R.string.medication_dosage_form_required_field_error));
                isValidationSuccessful = false;
            } else
                medicationDosageFormTextInputLayout.setErrorEnabled(false);

            if (medication.getDosageUnit() == null || medication.getDosageUnit().isEmpty()) {
                medicationDosageUnitInputLayout.setErrorEnabled(true);
                medicationDosageUnitInputLayout.setError(getString(R.string.medication_dosage_unit_required_field_error));
                isValidationSuccessful = false;
            } else
                medicationDosageUnitInputLayout.setErrorEnabled(false);
        }

        return isValidationSuccessful;
    }

    @Override
    public void setPresenter(AddMedicationContract.Presenter presenter) {
        // Replaces the presenter created in onCreate.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
