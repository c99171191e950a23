/*
 * Attaches CoachingMedicationFragment to its inflated view. Both switches are found by id, cast to
 * Switch, stored in the fragment's fields and given check-change listeners that call the
 * fragment's change handlers. Each switch view is kept here as well, so unbind can still remove
 * its listener after the fragment's fields are cleared.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CoachingMedicationFragment_ViewBinding implements Unbinder {
  private CoachingMedicationFragment target;

  private View view2131362536;

  private View view2131362535;

  @UiThread
  public CoachingMedicationFragment_ViewBinding(final CoachingMedicationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch_medication_reminder, "field 'switchMedicationReminder' and method 'onSwitchMedicationReminderChange'");
    target.switchMedicationReminder = Utils.castView(view, R.id.switch_medication_reminder, "field 'switchMedicationReminder'", Switch.class);
    view2131362536 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The boolean argument is ignored; the handler reads the new state from the switch itself.
        target.onSwitchMedicationReminderChange(Utils.castParam(p0, "onCheckedChanged", 0, "onSwitchMedicationReminderChange", 0, Switch.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_medication_motivation, "field 'switchmedicationMotivation' and method 'onSwitchMedicationMotivationChange'");
    // switchmedicationMotivation, with its lowercase m, must match the fragment's field name
    // exactly, because it is assigned directly here.
    target.switchmedicationMotivation = Utils.castView(view, R.id.switch_medication_motivation, "field 'switchmedicationMotivation'", Switch.class);
    view2131362535 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitchMedicationMotivationChange(Utils.castParam(p0, "onCheckedChanged", 0, "onSwitchMedicationMotivationChange", 0, Switch.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachingMedicationFragment target = this.target;
    // A second unbind finds target already null and throws. The local copy lets the fragment's
    // fields still be cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchMedicationReminder = null;
    target.switchmedicationMotivation = null;

    ((CompoundButton) view2131362536).setOnCheckedChangeListener(null);
    view2131362536 = null;
    ((CompoundButton) view2131362535).setOnCheckedChangeListener(null);
    view2131362535 = null;
  }
}
