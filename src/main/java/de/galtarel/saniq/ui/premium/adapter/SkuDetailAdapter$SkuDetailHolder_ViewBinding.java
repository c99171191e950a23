/*
 * Wires a SkuDetailHolder to its row views. The constructor looks up the price and period
 * TextViews by id and stores them in the holder. It also routes clicks on the buy button to the
 * holder's onBuySkuButtonClicked through a debouncing listener. unbind reverses this once,
 * clearing the holder's view fields and the button's listener; a second unbind throws
 * IllegalStateException.
 */
package de.galtarel.saniq.ui.premium.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class SkuDetailAdapter$SkuDetailHolder_ViewBinding implements Unbinder {
  private SkuDetailAdapter.SkuDetailHolder target;

  /**
   * Kept so unbind can still detach the click listener after the target reference has been
   * cleared.
   */
  private View buySkuButtonView;

  @UiThread
  public SkuDetailAdapter$SkuDetailHolder_ViewBinding(final SkuDetailAdapter.SkuDetailHolder target, View source) {
    this.target = target;

    View view;
    target.skuPrice = Utils.findRequiredViewAsType(source, R.id.sku_price, "field 'skuPrice'", TextView.class);
    target.skuPeriod = Utils.findRequiredViewAsType(source, R.id.sku_period, "field 'skuPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_sku_button, "method 'onBuySkuButtonClicked'");
    buySkuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuySkuButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuDetailAdapter.SkuDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuPrice = null;
    target.skuPeriod = null;

    buySkuButtonView.setOnClickListener(null);
    buySkuButtonView = null;
  }
}
