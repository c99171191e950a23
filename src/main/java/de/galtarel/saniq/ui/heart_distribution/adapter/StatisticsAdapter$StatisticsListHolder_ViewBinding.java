/*
 * Connects the four text views of a statistics row to a StatisticsListHolder and later disconnects
 * them. The constructor finds each view by id in the source and stores it in the holder. unbind
 * clears those fields and the stored target, so a repeated unbind throws instead of touching the
 * holder again.
 */
package de.galtarel.saniq.ui.heart_distribution.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class StatisticsAdapter$StatisticsListHolder_ViewBinding implements Unbinder {
  private StatisticsAdapter.StatisticsListHolder target;

  @UiThread
  public StatisticsAdapter$StatisticsListHolder_ViewBinding(
      StatisticsAdapter.StatisticsListHolder target, View source) {
    this.target = target;

    target.titleStatistic = Utils.findRequiredViewAsType(source, R.id.titleStatistic, "field 'titleStatistic'", TextView.class);
    target.highestValue = Utils.findRequiredViewAsType(source, R.id.highest_value, "field 'highestValue'", TextView.class);
    target.lowestValue = Utils.findRequiredViewAsType(source, R.id.lowest_value, "field 'lowestValue'", TextView.class);
    target.averageValue = Utils.findRequiredViewAsType(source, R.id.average_value, "field 'averageValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAdapter.StatisticsListHolder target = this.target;
    // Clearing the target first makes the binding single-use, and after this point only the
    // exception path is reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleStatistic = null;
    target.highestValue = null;
    target.lowestValue = null;
    target.averageValue = null;
  }
}
