/*
 * Binds the fragment's lottieAnimationView to the animation_view view of the inflated layout and
 * fails if that view is missing. unbind clears the field and the target reference, so a second
 * call throws IllegalStateException.
 */
package de.galtarel.saniq.ui.device.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import de.galtarel.saniq.R;

public class SearchBluetoothIndicatorFragment_ViewBinding implements Unbinder {
  private SearchBluetoothIndicatorFragment target;

  @UiThread
  public SearchBluetoothIndicatorFragment_ViewBinding(SearchBluetoothIndicatorFragment target,
      View source) {
    this.target = target;

    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBluetoothIndicatorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
  }
}
