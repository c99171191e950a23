/*
 * Connects a CoachingMeasurementsFragment to its inflated view. The constructor looks up the list,
 * the layout and both switches by id, stores them in the fragment's fields and attaches
 * check-change listeners that call the fragment's switch handlers. Both switch views are also kept
 * in this object's own fields, so unbind can detach those listeners later. unbind clears the
 * fragment's fields and the listeners and may run once; a second call throws.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CoachingMeasurementsFragment_ViewBinding implements Unbinder {
  private CoachingMeasurementsFragment target;

  /**
   * Kept so unbind can remove the motivation switch's listener after the fragment's own field has
   * been set to null.
   */
  private View view2131362533;

  private View view2131362534;

  @UiThread
  public CoachingMeasurementsFragment_ViewBinding(final CoachingMeasurementsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids makes binding fail instead of
    // leaving a null field.
    target.recyclerViewChooseDiary = Utils.findRequiredViewAsType(source, R.id.recyclerview_choose_diary, "field 'recyclerViewChooseDiary'", RecyclerView.class);
    target.layoutCoachingDiary = Utils.findRequiredViewAsType(source, R.id.layout_coaching_diary, "field 'layoutCoachingDiary'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_measurement_motivation, "field 'switchMeasurementMotivation' and method 'onSwitchMeasurementMotivationChecked'");
    target.switchMeasurementMotivation = Utils.castView(view, R.id.switch_measurement_motivation, "field 'switchMeasurementMotivation'", Switch.class);
    view2131362533 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The listener's boolean is dropped; the handler reads isChecked from the switch passed to
        // it, cast to Switch.
        target.onSwitchMeasurementMotivationChecked(Utils.castParam(p0, "onCheckedChanged", 0, "onSwitchMeasurementMotivationChecked", 0, Switch.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_measurement_reminder, "field 'switchMeasurementReminder' and method 'onSwitchMeasurementReminderChecked'");
    target.switchMeasurementReminder = Utils.castView(view, R.id.switch_measurement_reminder, "field 'switchMeasurementReminder'", Switch.class);
    view2131362534 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitchMeasurementReminderChecked(Utils.castParam(p0, "onCheckedChanged", 0, "onSwitchMeasurementReminderChecked", 0, Switch.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachingMeasurementsFragment target = this.target;
    // Copying target into a local and clearing the field first makes any later unbind hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewChooseDiary = null;
    target.layoutCoachingDiary = null;
    target.switchMeasurementMotivation = null;
    target.switchMeasurementReminder = null;

    ((CompoundButton) view2131362533).setOnCheckedChangeListener(null);
    view2131362533 = null;
    ((CompoundButton) view2131362534).setOnCheckedChangeListener(null);
    view2131362534 = null;
  }
}
