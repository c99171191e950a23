/*
 * Attaches the search-devices button of an IntroBluetoothFragment to its click handler. No view
 * fields are stored on the fragment, so unbind only clears the listener and this binding's own
 * references, and it throws if called twice.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class IntroBluetoothFragment_ViewBinding implements Unbinder {

    private IntroBluetoothFragment target;
    private View searchDevicesView;

    @UiThread
    public IntroBluetoothFragment_ViewBinding(IntroBluetoothFragment target, View source) {

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.search_devices_btn, "method 'onSearchDevicesButtonClicked'");
        searchDevicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the constructor parameter, not the field, so it keeps working
                // until the listener itself is removed in unbind.
                target.onSearchDevicesButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        searchDevicesView.setOnClickListener(null);
        searchDevicesView = null;
    }
}
