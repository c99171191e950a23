/*
 * Wires BluetoothEnableFragment to its layout. It finds the activateBtButton view, stores it in
 * the fragment's field, and routes clicks through a debouncing listener to
 * onActivateBtButtonClicked. unbind clears the field and detaches the listener; a second call
 * throws.
 */
package de.galtarel.saniq.ui.device.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class BluetoothEnableFragment_ViewBinding implements Unbinder {
  private BluetoothEnableFragment target;

  /**
   * Holds the clicked view separately so unbind can remove its listener after the fragment's field
   * has been nulled.
   */
  private View view2131361832;

  @UiThread
  public BluetoothEnableFragment_ViewBinding(final BluetoothEnableFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activateBtButton, "field 'activateBtButton' and method 'onActivateBtButtonClicked'");
    target.activateBtButton = Utils.castView(view, R.id.activateBtButton, "field 'activateBtButton'", Button.class);
    view2131361832 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap doesn't launch the enable
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActivateBtButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothEnableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activateBtButton = null;

    view2131361832.setOnClickListener(null);
    view2131361832 = null;
  }
}
