package de.galtarel.saniq.ui.heart_distribution.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class HeartOverviewFragment_ViewBinding implements Unbinder {
  private HeartOverviewFragment target;

  @UiThread
  public HeartOverviewFragment_ViewBinding(HeartOverviewFragment target, View source) {
    this.target = target;

    target.heartMeasurementDistributionRecyclerView = Utils.findRequiredViewAsType(source, R.id.heart_measurement_distribution_recyclerview, "field 'heartMeasurementDistributionRecyclerView'", RecyclerView.class);
    target.heartStatisticRecyclerView = Utils.findRequiredViewAsType(source, R.id.heart_statistics_recyclerview, "field 'heartStatisticRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heartMeasurementDistributionRecyclerView = null;
    target.heartStatisticRecyclerView = null;
    target.toolbar = null;
  }
}
