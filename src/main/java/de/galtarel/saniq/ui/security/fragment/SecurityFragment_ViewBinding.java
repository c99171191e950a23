/*
 * Connects a SecurityFragment to its inflated layout. It fills six view fields and attaches click
 * handlers to the change-PIN and save-key buttons, then undoes both in unbind. The two button
 * views are also kept in fields of this binding, because the save-key button has no field on the
 * fragment and unbind needs both views to remove their listeners. Every lookup is required, so a
 * missing id or a wrong type throws during construction.
 */
package de.galtarel.saniq.ui.security.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class SecurityFragment_ViewBinding implements Unbinder {
  private SecurityFragment target;

  private View changePinButtonView;

  private View saveSecretKeyButtonView;

  @UiThread
  public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.encrytionKeyText = Utils.findRequiredViewAsType(source, R.id.encryption_key_text, "field 'encrytionKeyText'", TextView.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCodeImage'", ImageView.class);
    target.activateAccessSecuritySwitch = Utils.findRequiredViewAsType(source, R.id.activate_access_security_switch, "field 'activateAccessSecuritySwitch'", Switch.class);
    // The change-PIN button is both a field and a click target. It is found once as a View, cast
    // for the field and reused for the listener, and the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.change_pin_button, "field 'changePinButton' and method 'onChangePinButtonClicked'");
    target.changePinButton = Utils.castView(view, R.id.change_pin_button, "field 'changePinButton'", Button.class);
    changePinButtonView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not open two sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePinButtonClicked();
      }
    });
    target.progressQrCode = Utils.findRequiredViewAsType(source, R.id.progress_qr_code, "field 'progressQrCode'", ProgressBar.class);
    // The save-key button has only a method binding, so no field on the fragment is set for it.
    view = Utils.findRequiredView(source, R.id.save_secret_key_button, "method 'onSaveSecretKeyButtonClicked'");
    saveSecretKeyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveSecretKeyButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityFragment target = this.target;
    // Only one unbind is allowed. A second one finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.encrytionKeyText = null;
    target.qrCodeImage = null;
    target.activateAccessSecuritySwitch = null;
    target.changePinButton = null;
    target.progressQrCode = null;

    // Removing the listeners means the views no longer reach this binding or the fragment through
    // their click handlers.
    changePinButtonView.setOnClickListener(null);
    changePinButtonView = null;
    saveSecretKeyButtonView.setOnClickListener(null);
    saveSecretKeyButtonView = null;
  }
}
