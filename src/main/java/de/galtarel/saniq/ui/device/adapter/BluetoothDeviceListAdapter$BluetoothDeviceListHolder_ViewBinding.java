/*
 * Connects a BluetoothDeviceListHolder to its row view. It fills the holder's view fields by id,
 * routes clicks on the connect button to onConnectButtonClicked, and copies the connect-to-device
 * string into the holder. unbind undoes the view fields and the listener, and may be called only
 * once.
 */
package de.galtarel.saniq.ui.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class BluetoothDeviceListAdapter$BluetoothDeviceListHolder_ViewBinding implements Unbinder {
  private BluetoothDeviceListAdapter.BluetoothDeviceListHolder target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View connectButtonView;

  @UiThread
  public BluetoothDeviceListAdapter$BluetoothDeviceListHolder_ViewBinding(final BluetoothDeviceListAdapter.BluetoothDeviceListHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from the row or the view has a different type, so
    // layout and holder must stay in step.
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.progressConnectionBar = Utils.findRequiredViewAsType(source, R.id.progress_connection, "field 'progressConnectionBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.connect_button, "method 'onConnectButtonClicked'");
    connectButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not start
    // two connections.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is cast to Button because the handler's parameter requires one.
        target.onConnectButtonClicked(Utils.castParam(clickedView, "doClick", 0, "onConnectButtonClicked", 0, Button.class));
      }
    });
    target.connectToDeviceText = source.getContext().getResources().getString(R.string.connect_to_device);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDeviceListAdapter.BluetoothDeviceListHolder target = this.target;
    // target is cleared on the first call, so a second call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.deviceId = null;
    target.progressConnectionBar = null;

    connectButtonView.setOnClickListener(null);
    connectButtonView = null;
  }
}
