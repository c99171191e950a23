/*
 * Connects FindingsFragment's annotated fields to the views of an inflated layout and routes
 * clicks on the floating action button to onFindingFabClicked. The constructor looks up each view
 * as required. unbind undoes this by nulling the fields, removing the click listener and clearing
 * the target, so a second unbind throws IllegalStateException.
 */
package de.galtarel.saniq.ui.finding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class FindingsFragment_ViewBinding implements Unbinder {
  private FindingsFragment target;

  /**
   * Holds the floating action button so unbind can remove its click listener.
   */
  private View view2131362074;

  @UiThread
  public FindingsFragment_ViewBinding(final FindingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has the
    // wrong type, and it names the quoted field in the message.
    target.findingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.findings_recyclerview, "field 'findingsRecyclerView'", RecyclerView.class);
    target.emptyFindingImage = Utils.findRequiredViewAsType(source, R.id.empty_finding_image, "field 'emptyFindingImage'", ImageView.class);
    target.emptyFindingDescription = Utils.findRequiredViewAsType(source, R.id.empty_finding_description, "field 'emptyFindingDescription'", TextView.class);
    target.emptyFindingTitle = Utils.findRequiredViewAsType(source, R.id.empty_finding_title, "field 'emptyFindingTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.finding_fab, "method 'onFindingFabClicked'");
    view2131362074 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindingFabClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindingsFragment target = this.target;
    // A null target marks bindings that are already released, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findingsRecyclerView = null;
    target.emptyFindingImage = null;
    target.emptyFindingDescription = null;
    target.emptyFindingTitle = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbinding.
    view2131362074.setOnClickListener(null);
    view2131362074 = null;
  }
}
