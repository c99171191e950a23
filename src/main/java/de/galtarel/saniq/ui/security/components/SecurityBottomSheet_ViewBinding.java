/*
 * Puts the views of a SecurityBottomSheet dialog into its fields and clears them again. The
 * one-argument constructor searches from the dialog window's decor view and passes it to the
 * two-argument constructor, which finds each view by id. After unbind, every field it set is null.
 */
package de.galtarel.saniq.ui.security.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import de.galtarel.saniq.R;

public class SecurityBottomSheet_ViewBinding implements Unbinder {
  private SecurityBottomSheet target;

  @UiThread
  public SecurityBottomSheet_ViewBinding(SecurityBottomSheet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityBottomSheet_ViewBinding(SecurityBottomSheet target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.pinLockView = Utils.findRequiredViewAsType(source, R.id.pin_lock_view, "field 'pinLockView'", PinLockView.class);
    target.indicatorDots = Utils.findRequiredViewAsType(source, R.id.indicator_dots, "field 'indicatorDots'", IndicatorDots.class);
    target.securityTextView = Utils.findRequiredViewAsType(source, R.id.security_tv, "field 'securityTextView'", TextView.class);
    // The swirl view is optional: if the layout has no view with this id, the field is set to null
    // and no exception is thrown. Code that uses swirlView has to handle null.
    target.swirlView = Utils.findOptionalViewAsType(source, R.id.swirl, "field 'swirlView'", LottieAnimationView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
    target.switchToPinButton = Utils.findRequiredViewAsType(source, R.id.switch_to_pin_button, "field 'switchToPinButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityBottomSheet target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinLockView = null;
    target.indicatorDots = null;
    target.securityTextView = null;
    target.swirlView = null;
    target.cancelButton = null;
    target.switchToPinButton = null;
  }
}
