/*
 * Connects ActivateSmartLicenseActivity to its layout. It finds the toolbar, key input and
 * activate button by id, either in the activity's window decor view or in a given view, and stores
 * them in the activity's fields. Button clicks go to onActivateSmartButtonClicked with the clicked
 * view cast to Button. unbind clears those fields and the listener and may run only once; a second
 * call throws IllegalStateException.
 */
package de.galtarel.saniq.ui.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class ActivateSmartLicenseActivity_ViewBinding implements Unbinder {
  private ActivateSmartLicenseActivity target;

  private View activateSmartButtonView;

  @UiThread
  public ActivateSmartLicenseActivity_ViewBinding(ActivateSmartLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivateSmartLicenseActivity_ViewBinding(final ActivateSmartLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartLicenseEditText = Utils.findRequiredViewAsType(source, R.id.enter_smart_license_input, "field 'smartLicenseEditText'", EditText.class);
    // One lookup serves both the field and the click handler: the view is cast to Button for the
    // field and kept untyped so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.activate_smart_button, "field 'activateSmartButton' and method 'onActivateSmartButtonClicked'");
    target.activateSmartButton = Utils.castView(view, R.id.activate_smart_button, "field 'activateSmartButton'", Button.class);
    activateSmartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateSmartButtonClicked(Utils.castParam(p0, "doClick", 0, "onActivateSmartButtonClicked", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateSmartLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.smartLicenseEditText = null;
    target.activateSmartButton = null;

    activateSmartButtonView.setOnClickListener(null);
    activateSmartButtonView = null;
  }
}
