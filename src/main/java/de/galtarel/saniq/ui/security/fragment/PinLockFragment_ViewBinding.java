/*
 * Puts the PIN pad and indicator dots of a PinLockFragment's inflated view into its fields, and
 * clears both on unbind. Both views are required, so a missing id or a wrong view type throws
 * while binding.
 */
package de.galtarel.saniq.ui.security.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import de.galtarel.saniq.R;

public class PinLockFragment_ViewBinding implements Unbinder {
  private PinLockFragment target;

  @UiThread
  public PinLockFragment_ViewBinding(PinLockFragment target, View source) {
    this.target = target;

    target.indicatorDots = Utils.findRequiredViewAsType(source, R.id.indicator_dots, "field 'indicatorDots'", IndicatorDots.class);
    target.pinLockView = Utils.findRequiredViewAsType(source, R.id.pin_lock_view, "field 'pinLockView'", PinLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinLockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.indicatorDots = null;
    target.pinLockView = null;
  }
}
