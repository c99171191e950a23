/*
 * Binds the detail screen's toolbar, view pager and tab layout from the activity's window into its
 * fields, and nulls them again on unbind. No listeners are attached, so unbinding only clears
 * references.
 */
package de.galtarel.saniq.ui.medication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MedicationDetailActivity_ViewBinding implements Unbinder {
  private MedicationDetailActivity target;

  @UiThread
  public MedicationDetailActivity_ViewBinding(MedicationDetailActivity target) {
    // Searches the whole window's decor view, so the content view must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationDetailActivity_ViewBinding(MedicationDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
