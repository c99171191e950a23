/*
 * Binds the fragment's views and one string resource from an inflated layout, and clears them
 * again on unbind. The constructor runs during ButterKnife.bind in onCreateView. Each view field
 * is looked up by id in the given root view, and unbind releases those references when the view
 * goes away.
 */
package de.galtarel.saniq.ui.pollen_flight.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class PollenFlightFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PollenFlightFragment target;

  @UiThread
  public PollenFlightFragment_ViewBinding(PollenFlightFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing from the layout or its view
    // has a different type, which points the error at the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshContainer, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.pollenFlightRecyclerView = Utils.findRequiredViewAsType(source, R.id.pollen_flight_recyclerview, "field 'pollenFlightRecyclerView'", RecyclerView.class);
    target.pollenLocationText = Utils.findRequiredViewAsType(source, R.id.pollen_location, "field 'pollenLocationText'", TextView.class);
    target.legendView = Utils.findRequiredViewAsType(source, R.id.legend, "field 'legendView'", ConstraintLayout.class);
    target.recyclerViewDescriptionText = Utils.findRequiredViewAsType(source, R.id.pollen_recyclerview_description, "field 'recyclerViewDescriptionText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pollenProgressBar, "field 'progressBar'", ProgressBar.class);
    // The string is read through the source view's context, so it follows that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.locationNameNotAvailable = res.getString(R.string.location_name_not_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollenFlightFragment target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the bound string stays on the fragment because it holds no
    // view reference.
    target.toolbar = null;
    target.refreshLayout = null;
    target.pollenFlightRecyclerView = null;
    target.pollenLocationText = null;
    target.legendView = null;
    target.recyclerViewDescriptionText = null;
    target.progressBar = null;
  }
}
