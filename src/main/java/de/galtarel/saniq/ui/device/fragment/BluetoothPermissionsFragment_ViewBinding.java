/*
 * Wires BluetoothPermissionsFragment to its layout. It finds the button_open view, stores it as
 * openSettingsButton, and sends debounced clicks to openSettings. unbind nulls the field and
 * removes the listener; calling it a second time throws IllegalStateException.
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

public class BluetoothPermissionsFragment_ViewBinding implements Unbinder {
  private BluetoothPermissionsFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the click listener from this
   * exact view.
   */
  private View view2131361905;

  @UiThread
  public BluetoothPermissionsFragment_ViewBinding(final BluetoothPermissionsFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_open, "field 'openSettingsButton' and method 'openSettings'");
    target.openSettingsButton = Utils.castView(view, R.id.button_open, "field 'openSettingsButton'", Button.class);
    view2131361905 = view;
    // Debouncing ignores quick repeat taps, so the settings screen opens only once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothPermissionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openSettingsButton = null;

    view2131361905.setOnClickListener(null);
    view2131361905 = null;
  }
}
