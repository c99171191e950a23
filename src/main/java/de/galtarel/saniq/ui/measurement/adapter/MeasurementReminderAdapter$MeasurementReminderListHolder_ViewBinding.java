/*
 * Wires a reminder row's views to its holder. The constructor looks up the time text and the
 * notification switch by id, stores them in the holder's fields and sends debounced clicks on each
 * to the holder's onTimeClicked and onSwitchToggle. unbind undoes this by clearing the fields and
 * both listeners. It works only once, because a second call finds no target and throws.
 */
package de.galtarel.saniq.ui.measurement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MeasurementReminderAdapter$MeasurementReminderListHolder_ViewBinding implements Unbinder {
  /**
   * Receives the views and click calls; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MeasurementReminderAdapter.MeasurementReminderListHolder target;

  /**
   * Kept only so unbind can detach the click listener from the time view.
   */
  private View timeView;

  private View toggleView;

  @UiThread
  public MeasurementReminderAdapter$MeasurementReminderListHolder_ViewBinding(final MeasurementReminderAdapter.MeasurementReminderListHolder target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: the row layout must contain this id, and the quoted text names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.text_view_time, "field 'measurementTime' and method 'onTimeClicked'");
    target.measurementTime = Utils.castView(view, R.id.text_view_time, "field 'measurementTime'", TextView.class);
    timeView = view;
    // Debouncing keeps a burst of taps from opening several time pickers at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTimeClicked(Utils.castParam(clickedView, "doClick", 0, "onTimeClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_toggle_notification, "field 'switchToggleNotification' and method 'onSwitchToggle'");
    target.switchToggleNotification = Utils.castView(view, R.id.switch_toggle_notification, "field 'switchToggleNotification'", Switch.class);
    toggleView = view;
    // A click listener rather than a checked-change listener, so only user taps reach
    // onSwitchToggle and the holder's own setChecked calls do not.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchToggle(Utils.castParam(clickedView, "doClick", 0, "onSwitchToggle", 0, Switch.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurementReminderAdapter.MeasurementReminderListHolder target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measurementTime = null;
    target.switchToggleNotification = null;

    timeView.setOnClickListener(null);
    timeView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
  }
}
