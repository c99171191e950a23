/*
 * Looks up the toolbar in a source view and stores it in the activity's toolbar field. unbind
 * clears that field and the link to the activity, and it may run only once.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

/**
 * This class binds the views of the MeasurementsActivity
 */
public class MeasurementsActivity_ViewBinding implements Unbinder {
	private MeasurementsActivity target;

	@UiThread
	public MeasurementsActivity_ViewBinding(MeasurementsActivity target) {
		// When no source is given, the whole window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MeasurementsActivity_ViewBinding(MeasurementsActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MeasurementsActivity target = this.target;
		// A second unbind finds the target null and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.toolbar = null;
	}
}
