/*
 * Connects AddMeasurementButtonFragment to its layout: looks up the status text, button and reveal
 * panel, forwards clicks on the button and the cancel control to the fragment's handlers, and
 * loads the Bluetooth hint string. unbind reverses this by clearing the fragment's view fields and
 * both click listeners.
 */
package de.galtarel.saniq.ui.measurement.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class AddMeasurementButtonFragment_ViewBinding implements Unbinder {
  private AddMeasurementButtonFragment target;

  private View fabView;
  private View cancelView;

  @UiThread
  public AddMeasurementButtonFragment_ViewBinding(final AddMeasurementButtonFragment target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent from the given view hierarchy, naming the field
    // or method in the message.
    target.deviceStatusText = Utils.findRequiredViewAsType(source, R.id.device_status_text, "field 'deviceStatusText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.add_measurement_button, "field 'fab' and method 'onAddMeasurementButtonClicked'");
    target.fab = Utils.castView(view, R.id.add_measurement_button, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the fragment
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddMeasurementButtonClicked();
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.reveal_frame_layout, "field 'frameLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_device_measurement_btn, "method 'onCancelDeviceMeasurementClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelDeviceMeasurementClicked();
      }
    });

    Context context = source.getContext();
    // Resolved once from the source view's context at bind time.
    target.enableBluetoothText = context.getResources().getString(R.string.enable_bluetooth_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMeasurementButtonFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceStatusText = null;
    target.fab = null;
    target.frameLayout = null;

    // Removing the listeners drops their references to the fragment.
    fabView.setOnClickListener(null);
    fabView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
