/*
 * Binds the fragment's deviceRecyclerView to the bluetooth_device_list_recyclerview view of the
 * inflated layout and fails with an exception if the view is absent. unbind nulls both the field
 * and the target, so a second unbind throws IllegalStateException.
 */
package de.galtarel.saniq.ui.device.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class BluetoothDevicesListFragment_ViewBinding implements Unbinder {
  private BluetoothDevicesListFragment target;

  @UiThread
  public BluetoothDevicesListFragment_ViewBinding(BluetoothDevicesListFragment target,
      View source) {
    this.target = target;

    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.bluetooth_device_list_recyclerview, "field 'deviceRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDevicesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRecyclerView = null;
  }
}
