/*
 * Wires the views and click handlers of IntroTelemedicineDescriptionActivity through ButterKnife
 * and undoes that wiring in unbind. The one-argument constructor looks views up in the window's
 * decor view, and the two-argument constructor looks them up in the given source view.
 */
package de.galtarel.saniq.ui.intro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class IntroTelemedicineDescriptionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, where a null target marks the bindings as already released.
     */
    private IntroTelemedicineDescriptionActivity target;

    /**
     * Hold the confirm and cancel buttons so unbind can remove their listeners.
     */
    private View view2131362680;
    private View view2131362679;

    @UiThread
    public IntroTelemedicineDescriptionActivity_ViewBinding(IntroTelemedicineDescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroTelemedicineDescriptionActivity_ViewBinding(final IntroTelemedicineDescriptionActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing from source, and the quoted text names the
        // field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.tm_desc_content, "field 'contentTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tm_desc_btn_confirm, "field 'confirmButton' and method 'confirmButtonClicked'");
        // The confirm view is found once and then cast, because it serves both the field and the
        // click method.
        target.confirmButton = Utils.castView(view, R.id.tm_desc_btn_confirm, "field 'confirmButton'", Button.class);
        view2131362680 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmButtonClicked();
            }
        });
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.tm_desc_iv, "field 'logoImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tm_desc_btn_cancel, "method 'cancelButtonClicked'");
        view2131362679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroTelemedicineDescriptionActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.contentTextView = null;
        target.confirmButton = null;
        target.logoImageView = null;

        // Removing the listeners leaves the buttons with no reference to the activity.
        view2131362680.setOnClickListener(null);
        view2131362680 = null;
        view2131362679.setOnClickListener(null);
        view2131362679 = null;
    }
}
