/*
 * Binds the PIN setup activity's views, colours and strings, taken either from its window or from
 * a given root view. Views are required and type-checked. Colours resolve through ContextCompat
 * and strings through the source view's resources. unbind clears only the three view fields,
 * leaves the resolved colours and strings in place, and throws if called twice.
 */
package de.galtarel.saniq.ui.security.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.app.components.NonSwipeableViewPager;

public class SaniQSecurityActivity_ViewBinding implements Unbinder {
	private SaniQSecurityActivity target;

	@UiThread
	public SaniQSecurityActivity_ViewBinding(SaniQSecurityActivity target) {
		// With no explicit root, the activity's decor view is searched, so the content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SaniQSecurityActivity_ViewBinding(SaniQSecurityActivity target, View source) {
		this.target = target;

		target.securityHintView = Utils.findRequiredViewAsType(source, R.id.security_pin_hint, "field 'securityHintView'",
				TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.mPager = Utils.findRequiredViewAsType(source, R.id.ns_view_pager, "field 'mPager'",
				NonSwipeableViewPager.class);

		// Colours and strings come from the source view's context rather than from the activity
		// directly.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.errorColor = ContextCompat.getColor(context, R.color.security_indicator_dot_red);
		target.defaultColor = ContextCompat.getColor(context, android.R.color.tab_indicator_text);
		target.pinHint1 = res.getString(R.string.saniq_security_hint_pin1);
		target.pinHint2 = res.getString(R.string.saniq_security_hint_pin2);
		target.pinHintError = res.getString(R.string.saniq_security_hint_pin_error);
	}

	@Override
	@CallSuper
	public void unbind() {
		SaniQSecurityActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.securityHintView = null;
		target.toolbar = null;
		target.mPager = null;

	}
}
