/*
 * Connects an IntroTelemedicineFragment to its inflated view. The constructor must run first. It
 * fills the fragment's two view fields with required lookups, then finds the three activation
 * buttons and attaches click listeners that forward to the fragment's handler methods. References
 * to those buttons are kept in fields so unbind can detach the listeners later. unbind may run
 * only once. It nulls the fragment's fields, removes each listener and drops the stored buttons,
 * so the views stop pointing back at the fragment.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import de.galtarel.saniq.R;

public class IntroTelemedicineFragment_ViewBinding implements Unbinder {
    private IntroTelemedicineFragment target;

    /**
     * Each field holds one button that has a listener, and it is read only by unbind.
     */
    private View view2131361900;
    private View view2131361902;
    private View view2131361901;

    @UiThread
    public IntroTelemedicineFragment_ViewBinding(IntroTelemedicineFragment target, View source) {
        this.target = target;

        View view;
        target.buttonConstraintLayout = Utils.findRequiredViewAsType(source, R.id.buttonConstraintLayout, "field 'buttonConstraintLayout'", ConstraintLayout.class);
        target.tickAnimationView = Utils.findRequiredViewAsType(source, R.id.tick_view, "field 'tickAnimationView'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.button_activate_connect, "method 'onRegisterClicked'");
        view2131361900 = view;
        // ButterKnife's debouncing listener suppresses rapid repeated taps, so the handler runs
        // once per burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_activate_smart, "method 'onActivateSmartClicked'");
        view2131361902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivateSmartClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_activate_professional, "method 'onActivateProfessionalClicked'");
        view2131361901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivateProfessionalClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroTelemedicineFragment target = this.target;
        // Repeating unbind throws here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonConstraintLayout = null;
        target.tickAnimationView = null;

        // The anonymous listeners capture the fragment, so clearing them removes the views' last
        // path back to it.
        view2131361900.setOnClickListener(null);
        view2131361900 = null;
        view2131361902.setOnClickListener(null);
        view2131361902 = null;
        view2131361901.setOnClickListener(null);
        view2131361901 = null;
    }
}
