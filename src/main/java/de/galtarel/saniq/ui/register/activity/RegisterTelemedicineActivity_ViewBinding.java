/*
 * Connects the telemedicine registration screen's views to the activity's fields and sends presses
 * of the register button to the activity's click handler. The one-argument constructor searches
 * the window's decor view, and the two-argument constructor does the binding. unbind() clears
 * every bound field and the button's click listener, and it may be called only once.
 */
package de.galtarel.saniq.ui.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class RegisterTelemedicineActivity_ViewBinding implements Unbinder {
	private RegisterTelemedicineActivity target;

	private View registerTelemedicineButtonView;

	@UiThread
	public RegisterTelemedicineActivity_ViewBinding(RegisterTelemedicineActivity target) {
		// Searches from the window's decor view, so the layout must already be set on the
		// activity. Any required id that cannot be found makes the binding fail at once.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RegisterTelemedicineActivity_ViewBinding(final RegisterTelemedicineActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.enterActivationCodeEditText = Utils.findRequiredViewAsType(source, R.id.enter_activation_code_edit_text, "field 'enterActivationCodeEditText'", EditText.class);
		target.enterBirthDateLayout = Utils.findRequiredViewAsType(source, R.id.enter_birth_date_edit_text, "field 'enterBirthDateLayout'", EditText.class);
		// The raw view is looked up first so that the click listener can be attached to it before
		// it is cast to a Button.
		view = Utils.findRequiredView(source, R.id.register_telemedicine_button, "field 'registerTelemedicineButton' and method 'onRegisterTelemedicineButtonClicked'");
		target.registerTelemedicineButton = Utils.castView(view, R.id.register_telemedicine_button, "field 'registerTelemedicineButton'", Button.class);
		// Keeps a reference to the button so that unbind() can still detach the listener after the
		// target's field has been set to null.
		registerTelemedicineButtonView = view;
		// The debouncing listener merges rapid repeated taps, so the activity's handler runs once
		// per burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// Casts the clicked view back to a Button before passing it to the activity's
				// handler.
				target.onRegisterTelemedicineButtonClicked(Utils.castParam(clickedView, "doClick", 0, "onRegisterTelemedicineButtonClicked", 0, Button.class));
			}
		});
		target.progressConnecting = Utils.findRequiredViewAsType(source, R.id.progress_connecting, "field 'progressConnecting'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RegisterTelemedicineActivity target = this.target;
		// A second call to unbind() throws here instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.enterActivationCodeEditText = null;
		target.enterBirthDateLayout = null;
		target.registerTelemedicineButton = null;
		target.progressConnecting = null;

		// Detaching the listener ends the button's reference to the activity through the anonymous
		// listener.
		registerTelemedicineButtonView.setOnClickListener(null);
		registerTelemedicineButtonView = null;
	}
}
