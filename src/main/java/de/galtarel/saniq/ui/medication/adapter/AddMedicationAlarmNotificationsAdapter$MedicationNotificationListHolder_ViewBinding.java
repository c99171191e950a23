/*
 * Connects one notification row's views to a MedicationNotificationListHolder. The constructor
 * looks up the time text, the time-type label and the switch in the row view and stores them in
 * the holder's fields. It sends clicks on the time text to changeTime and clicks on the switch to
 * toggle. unbind clears the holder fields and both click listeners, and it may run only once per
 * binding.
 */
package de.galtarel.saniq.ui.medication.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class AddMedicationAlarmNotificationsAdapter$MedicationNotificationListHolder_ViewBinding implements Unbinder {
  private AddMedicationAlarmNotificationsAdapter.MedicationNotificationListHolder target;

  /**
   * Kept so unbind can remove the click listener from the time view after the holder's own field
   * has been set to null.
   */
  private View viewTextMedicationTime;

  private View viewSwitchToggleNotification;

  @UiThread
  public AddMedicationAlarmNotificationsAdapter$MedicationNotificationListHolder_ViewBinding(final AddMedicationAlarmNotificationsAdapter.MedicationNotificationListHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the row layout has no view with this id, and the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.text_view_medication_time, "field 'textViewMedicationTime' and method 'changeTime'");
    target.textViewMedicationTime = Utils.castView(view, R.id.text_view_medication_time, "field 'textViewMedicationTime'", TextView.class);
    viewTextMedicationTime = view;
    // The debouncing listener passes the clicked view on, cast to TextView, so changeTime receives
    // the same view it is bound to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeTime(Utils.castParam(clickedView, "doClick", 0, "changeTime", 0, TextView.class));
      }
    });
    target.textViewMedicationTimeType = Utils.findRequiredViewAsType(source, R.id.text_view_medication_time_type, "field 'textViewMedicationTimeType'", TextView.class);
    // The switch is found the same way, and its clicks go to toggle.
    view = Utils.findRequiredView(source, R.id.switch_toggle_notification, "field 'switchNotification' and method 'toggle'");
    target.switchNotification = Utils.castView(view, R.id.switch_toggle_notification, "field 'switchNotification'", Switch.class);
    viewSwitchToggleNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggle(Utils.castParam(clickedView, "doClick", 0, "toggle", 0, Switch.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicationAlarmNotificationsAdapter.MedicationNotificationListHolder target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMedicationTime = null;
    target.textViewMedicationTimeType = null;
    target.switchNotification = null;

    viewTextMedicationTime.setOnClickListener(null);
    viewTextMedicationTime = null;
    viewSwitchToggleNotification.setOnClickListener(null);
    viewSwitchToggleNotification = null;
  }
}
