/*
 * Connects the add-medication screen's views to the AddMedicationActivity, and later disconnects
 * them. The constructor finds each required view by ID under a root view and checks its type. Ten
 * views are assigned straight to activity fields. Two spinners, one switch and seven text fields
 * get listeners that call the matching activity handler. Those listened-to views are also kept in
 * private fields so unbind can detach the same listener objects. Create the binding once the
 * layout is in the window, and call unbind only once: a second call throws.
 */
package de.galtarel.saniq.ui.medication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

/**
 * Implements ButterKnife's Unbinder so the activity can hand back the binding and later release
 * every view reference and listener through one unbind call.
 */
public class AddMedicationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings are already cleared,
   * and unbind checks it to reject a second call.
   */
  private AddMedicationActivity target;

  /**
   * Kept only so unbind can reach the spinner again and clear its item-selected listener; the
   * activity's own field for this spinner is nulled separately.
   */
  private View dosageUnitSpinnerView;

  private View dosageFormSpinnerView;

  /**
   * This text field is not stored on the activity at all, so this private reference is the only
   * way unbind can reach it to detach the watcher.
   */
  private View medicationNameInputView;

  /**
   * The watcher object is kept because removeTextChangedListener only removes the exact instance
   * that was added; a new watcher built at unbind time would not match.
   */
  private TextWatcher medicationNameInputTextWatcher;

  private View medicationSupplyStockView;

  private TextWatcher medicationSupplyStockTextWatcher;

  private View medicationRemarkView;

  private TextWatcher medicationRemarkTextWatcher;

  /**
   * The switch has no activity field; it is bound only to route checked changes to
   * onIntakeCustomSwitch, and this reference lets unbind clear that listener.
   */
  private View intakeCustomSwitchView;

  private View intakeMorningDosageView;

  private TextWatcher intakeMorningDosageTextWatcher;

  private View intakeCustomInputView;

  private TextWatcher intakeCustomInputTextWatcher;

  private View intakeNightDosageView;

  private TextWatcher intakeNightDosageTextWatcher;

  private View intakeMiddayDosageView;

  private TextWatcher intakeMiddayDosageTextWatcher;

  private View intakeEveningDosageView;

  private TextWatcher intakeEveningDosageTextWatcher;

  @UiThread
  public AddMedicationActivity_ViewBinding(AddMedicationActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity window. setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMedicationActivity_ViewBinding(final AddMedicationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing under source or the view has another
    // type. The quoted text only names the field in that error message.
    target.medicationNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.medication_name_text_input_layout, "field 'medicationNameTextInputLayout'", TextInputLayout.class);
    target.medicationDosageFormTextInputLayout = Utils.findRequiredViewAsType(source, R.id.medication_dosage_form_text_input_layout, "field 'medicationDosageFormTextInputLayout'", TextInputLayout.class);
    target.medicationDosageUnitInputLayout = Utils.findRequiredViewAsType(source, R.id.medication_dosage_unit_text_input_layout, "field 'medicationDosageUnitInputLayout'", TextInputLayout.class);
    // A single lookup serves both the field and the listener, so the error text names both.
    // castView then checks that the same view is a Spinner.
    view = Utils.findRequiredView(source, R.id.dosage_form_spinner, "field 'autoCompleteDosageForm' and method 'onDosageFormChanged'");
    target.autoCompleteDosageForm = Utils.castView(view, R.id.dosage_form_spinner, "field 'autoCompleteDosageForm'", Spinner.class);
    dosageFormSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam checks that the adapter view really is a Spinner before passing it on. Only
        // the position is forwarded, and the row id is dropped.
        target.onDosageFormChanged(Utils.castParam(parent, "onItemSelected", 0, "onDosageFormChanged", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.dosage_unit_spinner, "field 'autoCompleteDosageUnit' and method 'onDosageUnitChanged'");
    target.autoCompleteDosageUnit = Utils.castView(view, R.id.dosage_unit_spinner, "field 'autoCompleteDosageUnit'", Spinner.class);
    dosageUnitSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Same pattern as the dosage-form spinner: the Spinner and the selected position reach
        // onDosageUnitChanged, and nothing is sent when the selection is cleared.
        target.onDosageUnitChanged(Utils.castParam(parent, "onItemSelected", 0, "onDosageUnitChanged", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.medicationReminderListView = Utils.findRequiredViewAsType(source, R.id.medication_reminder_list_view, "field 'medicationReminderListView'", RecyclerView.class);
    target.intakeCustomInputLayout = Utils.findRequiredViewAsType(source, R.id.intake_custom_input_layout, "field 'intakeCustomInputLayout'", TextInputLayout.class);
    target.intakeAmountConstraintLayout = Utils.findRequiredViewAsType(source, R.id.intake_amount_constraint_layout, "field 'intakeAmountConstraintLayout'", ConstraintLayout.class);
    target.supplyStockLabel = Utils.findRequiredViewAsType(source, R.id.supply_stock_label, "field 'supplyStockLabel'", TextView.class);
    target.medicationSupplyStockTextInputLayout = Utils.findRequiredViewAsType(source, R.id.medication_supply_stock_text_input_layout, "field 'medicationSupplyStockTextInputLayout'", TextInputLayout.class);
    // Fetched only for its listener, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.intake_custom_switch, "method 'onIntakeCustomSwitch'");
    intakeCustomSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The button is cast to Switch for the handler's signature, and the new checked state is
        // passed through unchanged.
        target.onIntakeCustomSwitch(Utils.castParam(button, "onCheckedChanged", 0, "onIntakeCustomSwitch", 0, Switch.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.medication_name_text_input, "method 'onMedicationNameChanged'");
    medicationNameInputView = view;
    // Only onTextChanged is forwarded; the before and after callbacks are empty. For example,
    // typing "a" at the end of "Asp" calls the handler with s "Aspa", start 3, before 0, count 1.
    medicationNameInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextWatcher fires on any change to the text, including text set from code, so the
        // handler also runs when the activity fills the field itself.
        target.onMedicationNameChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(medicationNameInputTextWatcher);
    // Supply stock edits reach onMedicationSupplyStockChanged with the raw change arguments.
    // Parsing the text into a number is left to the activity.
    view = Utils.findRequiredView(source, R.id.medication_supply_stock_text, "method 'onMedicationSupplyStockChanged'");
    medicationSupplyStockView = view;
    medicationSupplyStockTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMedicationSupplyStockChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(medicationSupplyStockTextWatcher);
    // The remark field uses the same watcher pattern; its handler receives every change to the
    // remark text.
    view = Utils.findRequiredView(source, R.id.medication_remark_text, "method 'onRemarkChanged'");
    medicationRemarkView = view;
    medicationRemarkTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onRemarkChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(medicationRemarkTextWatcher);
    // The custom intake field has its own watcher and handler, separate from the four fixed
    // time-of-day dosage fields that follow.
    view = Utils.findRequiredView(source, R.id.intake_custom_input, "method 'onIntakeCustomInputChanged'");
    intakeCustomInputView = view;
    intakeCustomInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onIntakeCustomInputChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(intakeCustomInputTextWatcher);
    // Morning, midday, evening and night each get a separate watcher and handler, so the activity
    // knows which time slot changed without inspecting the view.
    view = Utils.findRequiredView(source, R.id.intake_morning_dosage_text, "method 'onIntakeMorningDosageChanged'");
    intakeMorningDosageView = view;
    intakeMorningDosageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onIntakeMorningDosageChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(intakeMorningDosageTextWatcher);
    view = Utils.findRequiredView(source, R.id.intake_midday_dosage_text, "method 'onIntakeMiddayDosageChanged'");
    intakeMiddayDosageView = view;
    intakeMiddayDosageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onIntakeMiddayDosageChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(intakeMiddayDosageTextWatcher);
    view = Utils.findRequiredView(source, R.id.intake_evening_dosage_text, "method 'onIntakeEveningDosageChanged'");
    intakeEveningDosageView = view;
    intakeEveningDosageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onIntakeEveningDosageChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(intakeEveningDosageTextWatcher);
    view = Utils.findRequiredView(source, R.id.intake_night_dosage_text, "method 'onIntakeNightDosageChanged'");
    intakeNightDosageView = view;
    intakeNightDosageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Night is the last binding, so the constructor has attached all seven text watchers by
        // the time it returns.
        target.onIntakeNightDosageChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(intakeNightDosageTextWatcher);
  }

  /**
   * Undoes the constructor: it drops the activity's view fields, then detaches every listener from
   * the views kept privately.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddMedicationActivity target = this.target;
    // Binding is one-shot: calling unbind twice fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a later call already sees the cleared state.
    this.target = null;

    // After this, any activity code that reads these view fields gets null, so such code must not
    // run after unbind.
    target.medicationNameTextInputLayout = null;
    target.medicationDosageFormTextInputLayout = null;
    target.medicationDosageUnitInputLayout = null;
    target.autoCompleteDosageForm = null;
    target.autoCompleteDosageUnit = null;
    target.medicationReminderListView = null;
    target.intakeCustomInputLayout = null;
    target.intakeAmountConstraintLayout = null;
    target.supplyStockLabel = null;
    target.medicationSupplyStockTextInputLayout = null;

    ((AdapterView<?>) dosageFormSpinnerView).setOnItemSelectedListener(null);
    // The spinner's listener is cleared just above, before the reference is dropped; once it is
    // null, that view could no longer be reached.
    dosageFormSpinnerView = null;
    ((AdapterView<?>) dosageUnitSpinnerView).setOnItemSelectedListener(null);
    dosageUnitSpinnerView = null;
    ((CompoundButton) intakeCustomSwitchView).setOnCheckedChangeListener(null);
    intakeCustomSwitchView = null;
    ((TextView) medicationNameInputView).removeTextChangedListener(medicationNameInputTextWatcher);
    // Nulled only after the removal just above, because that removal needs this exact watcher
    // instance to find it.
    medicationNameInputTextWatcher = null;
    medicationNameInputView = null;
    ((TextView) medicationSupplyStockView).removeTextChangedListener(medicationSupplyStockTextWatcher);
    medicationSupplyStockTextWatcher = null;
    medicationSupplyStockView = null;
    ((TextView) medicationRemarkView).removeTextChangedListener(medicationRemarkTextWatcher);
    medicationRemarkTextWatcher = null;
    medicationRemarkView = null;
    ((TextView) intakeCustomInputView).removeTextChangedListener(intakeCustomInputTextWatcher);
    intakeCustomInputTextWatcher = null;
    intakeCustomInputView = null;
    ((TextView) intakeMorningDosageView).removeTextChangedListener(intakeMorningDosageTextWatcher);
    intakeMorningDosageTextWatcher = null;
    intakeMorningDosageView = null;
    ((TextView) intakeMiddayDosageView).removeTextChangedListener(intakeMiddayDosageTextWatcher);
    intakeMiddayDosageTextWatcher = null;
    intakeMiddayDosageView = null;
    ((TextView) intakeEveningDosageView).removeTextChangedListener(intakeEveningDosageTextWatcher);
    intakeEveningDosageTextWatcher = null;
    intakeEveningDosageView = null;
    ((TextView) intakeNightDosageView).removeTextChangedListener(intakeNightDosageTextWatcher);
    intakeNightDosageTextWatcher = null;
    intakeNightDosageView = null;
  }
}
