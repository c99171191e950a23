/*
 * Fills and clears the lineChart field of a MeasurementsHeaderViewHolder. The constructor looks up
 * R.id.linechart in the given view and fails if it is missing, and unbind nulls the field and the
 * target.
 */
package de.galtarel.saniq.ui.measurement.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import de.galtarel.saniq.R;

public class MeasurementsHeaderViewHolder_ViewBinding implements Unbinder {
  private MeasurementsHeaderViewHolder target;

  @UiThread
  public MeasurementsHeaderViewHolder_ViewBinding(MeasurementsHeaderViewHolder target,
      View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurementsHeaderViewHolder target = this.target;
    // Because target is nulled below, a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
