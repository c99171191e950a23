/*
 * Connects ContactInsuranceActivity to its view tree. The constructor finds the toolbar, send
 * button and spinner by id, stores them in the activity's fields, and routes button clicks to
 * sendEmail. unbind undoes all of this, and it may run only once.
 */
package de.galtarel.saniq.ui.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class ContactInsuranceActivity_ViewBinding implements Unbinder {
  private ContactInsuranceActivity target;

  private View sendEmailButtonView;

  @UiThread
  public ContactInsuranceActivity_ViewBinding(ContactInsuranceActivity target) {
    // Searching from the window's decor view covers the whole content including the toolbar, so
    // setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactInsuranceActivity_ViewBinding(final ContactInsuranceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class, and the
    // quoted field description goes into the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.send_email_button, "field 'sendEmailButton' and method 'sendEmail'");
    target.sendEmailButton = Utils.castView(view, R.id.send_email_button, "field 'sendEmailButton'", Button.class);
    // The button view is kept apart from the target so unbind can still remove its listener after
    // the target's fields are cleared.
    sendEmailButtonView = view;
    // The debouncing listener filters out repeat clicks that come in quick succession, limiting
    // duplicate sendEmail calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmail();
      }
    });
    target.insuranceSpinner = Utils.findRequiredViewAsType(source, R.id.insurance_spinner, "field 'insuranceSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInsuranceActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sendEmailButton = null;
    target.insuranceSpinner = null;

    sendEmailButtonView.setOnClickListener(null);
    sendEmailButtonView = null;
  }
}
