/*
 * Binds CommunicationTabFragment's view pager, tab layout and toolbar by id, and loads its two tab
 * titles from string resources. The titles come from the source view's context. unbind clears only
 * the three view fields and may run once.
 */
package de.galtarel.saniq.ui.message.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CommunicationTabFragment_ViewBinding implements Unbinder {
  private CommunicationTabFragment target;

  @UiThread
  public CommunicationTabFragment_ViewBinding(CommunicationTabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.communication_tabs, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    // Titles are read through the inflated view's context, so they follow that context's resource
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.communicationTabInboxText = res.getString(R.string.communication_tab_inbox);
    target.communicationTabCreateMessageText = res.getString(R.string.communication_tab_create_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationTabFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two title strings are not cleared and stay set on the fragment after unbind.
    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
  }
}
