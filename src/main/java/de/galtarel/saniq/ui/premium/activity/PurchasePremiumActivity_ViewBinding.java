/*
 * Connects PurchasePremiumActivity's toolbar and product list fields to their views and wires the
 * contact button to onContactSaniQButtonClicked; unbind undoes both.
 */
package de.galtarel.saniq.ui.premium.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class PurchasePremiumActivity_ViewBinding implements Unbinder {
  private PurchasePremiumActivity target;

  private View contactSaniqButtonView;

  @UiThread
  public PurchasePremiumActivity_ViewBinding(PurchasePremiumActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasePremiumActivity_ViewBinding(final PurchasePremiumActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.skuDetailRecyclerview = Utils.findRequiredViewAsType(source, R.id.sku_detail_recyclerview, "field 'skuDetailRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.contact_saniq_button, "method 'onContactSaniQButtonClicked'");
    contactSaniqButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactSaniQButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasePremiumActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.skuDetailRecyclerview = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    contactSaniqButtonView.setOnClickListener(null);
    contactSaniqButtonView = null;
  }
}
