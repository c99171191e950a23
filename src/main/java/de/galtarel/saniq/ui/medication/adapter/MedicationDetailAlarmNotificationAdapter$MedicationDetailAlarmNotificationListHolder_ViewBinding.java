/*
 * Connects one detail-screen notification row to a MedicationDetailAlarmNotificationListHolder. It
 * fills the holder's time text, time-type label and switch fields from the row view. Clicks on the
 * time text go to changeTime, and every checked-state change of the switch goes to toggle together
 * with the new state. unbind clears those fields and both listeners, and it may run only once.
 */
package de.galtarel.saniq.ui.medication.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MedicationDetailAlarmNotificationAdapter$MedicationDetailAlarmNotificationListHolder_ViewBinding implements Unbinder {
  private MedicationDetailAlarmNotificationAdapter.MedicationDetailAlarmNotificationListHolder target;

  private View viewTextMedicationTime;

  private View viewSwitchToggleNotification;

  @UiThread
  public MedicationDetailAlarmNotificationAdapter$MedicationDetailAlarmNotificationListHolder_ViewBinding(final MedicationDetailAlarmNotificationAdapter.MedicationDetailAlarmNotificationListHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the string names the field and the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.text_view_medication_time, "field 'textViewMedicationTime' and method 'changeTime'");
    target.textViewMedicationTime = Utils.castView(view, R.id.text_view_medication_time, "field 'textViewMedicationTime'", TextView.class);
    viewTextMedicationTime = view;
    // The debouncing listener hands the clicked view to changeTime, cast to TextView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeTime(Utils.castParam(clickedView, "doClick", 0, "changeTime", 0, TextView.class));
      }
    });
    target.textViewMedicationTimeType = Utils.findRequiredViewAsType(source, R.id.text_view_medication_time_type, "field 'textViewMedicationTimeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_toggle_notification, "field 'switchNotification' and method 'toggle'");
    target.switchNotification = Utils.castView(view, R.id.switch_toggle_notification, "field 'switchNotification'", Switch.class);
    viewSwitchToggleNotification = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new checked state is passed as toggle's second argument.
        target.toggle(Utils.castParam(buttonView, "onCheckedChanged", 0, "toggle", 0, Switch.class), isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationDetailAlarmNotificationAdapter.MedicationDetailAlarmNotificationListHolder target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMedicationTime = null;
    target.textViewMedicationTimeType = null;
    target.switchNotification = null;

    viewTextMedicationTime.setOnClickListener(null);
    viewTextMedicationTime = null;
    ((CompoundButton) viewSwitchToggleNotification).setOnCheckedChangeListener(null);
    viewSwitchToggleNotification = null;
  }
}
