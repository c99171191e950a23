/*
 * Looks up the four row views of a pollen list holder by id in a given root view and stores them
 * in the holder's fields, then nulls those fields again in unbind. The constructor must run before
 * unbind, and unbind succeeds only once.
 */
package de.galtarel.saniq.ui.pollen_flight.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class PollenFlightAdapter$PollenFlightAdapterListHolder_ViewBinding implements Unbinder {
  private PollenFlightAdapter.PollenFlightAdapterListHolder target;

  @UiThread
  public PollenFlightAdapter$PollenFlightAdapterListHolder_ViewBinding(PollenFlightAdapter.PollenFlightAdapterListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so every layout passed here must contain all four ids.
    target.pollenType = Utils.findRequiredViewAsType(source, R.id.pollen_type, "field 'pollenType'", TextView.class);
    target.circleToday = Utils.findRequiredViewAsType(source, R.id.circle_today, "field 'circleToday'", ImageView.class);
    target.circleTomorrow = Utils.findRequiredViewAsType(source, R.id.circle_tomorrow, "field 'circleTomorrow'", ImageView.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notificationSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollenFlightAdapter.PollenFlightAdapterListHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollenType = null;
    target.circleToday = null;
    target.circleTomorrow = null;
    target.notificationSwitch = null;
  }
}
