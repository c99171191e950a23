/*
 * Connects a SupportedDeviceListHolder to its row view by looking up its four view fields by id; a
 * lookup fails if the view is missing or of another type. unbind nulls those fields and may run
 * only once. No listeners are set here, because the adapter installs the row click.
 */
package de.galtarel.saniq.ui.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class SupportedDeviceListAdapter$SupportedDeviceListHolder_ViewBinding implements Unbinder {
  private SupportedDeviceListAdapter.SupportedDeviceListHolder target;

  @UiThread
  public SupportedDeviceListAdapter$SupportedDeviceListHolder_ViewBinding(SupportedDeviceListAdapter.SupportedDeviceListHolder target,
      View source) {
    this.target = target;

    target.manufacturerTextView = Utils.findRequiredViewAsType(source, R.id.device_manufacturer, "field 'manufacturerTextView'", TextView.class);
    target.supportedMeasurementsTextView = Utils.findRequiredViewAsType(source, R.id.supported_measurements_text_view, "field 'supportedMeasurementsTextView'", TextView.class);
    target.connectedTextView = Utils.findRequiredViewAsType(source, R.id.connected_text_view, "field 'connectedTextView'", TextView.class);
    target.imageBluetoothConnected = Utils.findRequiredViewAsType(source, R.id.image_bt_connected, "field 'imageBluetoothConnected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently repeating.
    SupportedDeviceListAdapter.SupportedDeviceListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manufacturerTextView = null;
    target.supportedMeasurementsTextView = null;
    target.connectedTextView = null;
    target.imageBluetoothConnected = null;
  }
}
