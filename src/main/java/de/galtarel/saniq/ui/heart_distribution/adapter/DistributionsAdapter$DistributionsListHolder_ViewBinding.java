/*
 * Wires the five views of a distribution row into a DistributionsListHolder and releases them
 * again. The constructor looks up each view by id in the given source view and assigns it to the
 * holder's field, and unbind nulls the same fields. The two calls must come in that order and
 * unbind may run only once, because a second call finds the target already cleared and throws.
 */
package de.galtarel.saniq.ui.heart_distribution.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.measurement.component.CircleDisplay;

public class DistributionsAdapter$DistributionsListHolder_ViewBinding implements Unbinder {
  private DistributionsAdapter.DistributionsListHolder target;

  @UiThread
  public DistributionsAdapter$DistributionsListHolder_ViewBinding(
      DistributionsAdapter.DistributionsListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found is not of the
    // requested type, and the quoted field name appears in that error message.
    target.distributionCategory = Utils.findRequiredViewAsType(source, R.id.distribution_category, "field 'distributionCategory'", TextView.class);
    target.systolicRange = Utils.findRequiredViewAsType(source, R.id.systolic_range, "field 'systolicRange'", TextView.class);
    target.diastolicRange = Utils.findRequiredViewAsType(source, R.id.diastolic_range, "field 'diastolicRange'", TextView.class);
    target.circleSystolicDistribution = Utils.findRequiredViewAsType(source, R.id.circle_systolic_distribution, "field 'circleSystolicDistribution'", CircleDisplay.class);
    target.circleDiastolicDistribution = Utils.findRequiredViewAsType(source, R.id.circle_diastolic_distribution, "field 'circleDiastolicDistribution'", CircleDisplay.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionsAdapter.DistributionsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distributionCategory = null;
    target.systolicRange = null;
    target.diastolicRange = null;
    target.circleSystolicDistribution = null;
    target.circleDiastolicDistribution = null;
  }
}
