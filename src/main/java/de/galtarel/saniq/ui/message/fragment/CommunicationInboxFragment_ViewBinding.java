/*
 * Binds CommunicationInboxFragment's list, swipe layout and empty-text fields to views of an
 * inflated layout, and clears them on unbind. Each lookup fails immediately if the id is absent or
 * the view has another type. No listeners are attached, so unbind only nulls the fields.
 */
package de.galtarel.saniq.ui.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CommunicationInboxFragment_ViewBinding implements Unbinder {
  private CommunicationInboxFragment target;

  @UiThread
  public CommunicationInboxFragment_ViewBinding(CommunicationInboxFragment target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not matter.
    target.inboxRecyclerView = Utils.findRequiredViewAsType(source, R.id.inbox_recyclerview, "field 'inboxRecyclerView'", RecyclerView.class);
    target.communicationSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.communication_swipe_refresh_layout, "field 'communicationSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyInboxText = Utils.findRequiredViewAsType(source, R.id.empty_inbox, "field 'emptyInboxText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationInboxFragment target = this.target;
    // Works once only, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inboxRecyclerView = null;
    target.communicationSwipeRefreshLayout = null;
    target.emptyInboxText = null;
  }
}
