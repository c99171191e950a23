/*
 * Binds the connect button of an IntroGoogleFitFragment to its field and to onConnectClicked. The
 * view is kept so unbind can later remove the listener. unbind nulls the button field and throws
 * if the bindings were already cleared.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class IntroGoogleFitFragment_ViewBinding implements Unbinder {

    private IntroGoogleFitFragment target;
    private View connectView;

    @UiThread
    public IntroGoogleFitFragment_ViewBinding(IntroGoogleFitFragment target, View source) {

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.button_connect, "field 'connectButton' and method 'onConnectClicked'");
        target.connectButton = Utils.castView(view, R.id.button_connect, "field 'connectButton'", Button.class);
        connectView = view;
        // Debounced, so repeated taps within one frame trigger a single onConnectClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConnectClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroGoogleFitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing this.target first marks the binding as cleared before the fragment's field and
        // the listener are released.
        this.target = null;
        target.connectButton = null;
        connectView.setOnClickListener(null);
        connectView = null;
    }
}
