/*
 * Connects an IntroAGBFragment to its inflated layout. The constructor looks up each required view
 * by ID, casts it into the fragment's protected fields and attaches click listeners that call the
 * fragment's handlers. The two clickable views are also kept here so unbind can detach their
 * listeners. unbind may run once, and a second call throws.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class IntroAGBFragment_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind, and unbind uses null as its already-cleared
     * marker.
     */
    private IntroAGBFragment target;
    private View gtcView;
    private View privacyView;

    @UiThread
    public IntroAGBFragment_ViewBinding(IntroAGBFragment target, View source) {

        this.target = target;

        // The lookup throws when the ID is absent or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.checkBoxAcceptGTC = Utils.findRequiredViewAsType(source, R.id.check_box_accept_gtc, "field 'checkBoxAcceptGTC'", CheckBox.class);

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_agb_show_gtc, "field 'gtcButton' and method 'showGTC'");
        target.gtcButton = Utils.castView(view, R.id.fragment_agb_show_gtc, "field 'gtcButton'", Button.class);
        gtcView = view;
        // The debouncing listener ignores further clicks posted in the same frame, so a quick
        // double tap calls showGTC once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showGTC();
            }
        });

        view = Utils.findRequiredView(source, R.id.fragment_agb_show_privacy, "field 'privacyButton' and method 'showPrivacyPolicy'");

        target.privacyButton = Utils.castView(view, R.id.fragment_agb_show_privacy, "field 'privacyButton'", Button.class);
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPrivacyPolicy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroAGBFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The marker is cleared first, so a repeated unbind is detected even before the fields are
        // nulled.
        this.target = null;
        target.checkBoxAcceptGTC = null;
        target.gtcButton = null;
        target.privacyButton = null;
        // Listeners are removed so the views no longer call into a fragment whose view fields are
        // now null.
        gtcView.setOnClickListener(null);
        gtcView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
