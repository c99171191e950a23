/*
 * Fills AirPollutionActivity's toolbar and RecyclerView fields from its layout and clears them
 * again on unbind. Both lookups are required, so binding fails at once if either id is missing. A
 * binding can be unbound only once; a second call throws.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

/**
 * This class binds the views of the AirPollutionActivity
 */
public class AirPollutionActivity_ViewBinding implements Unbinder {
	private AirPollutionActivity target;

	@UiThread
	public AirPollutionActivity_ViewBinding(AirPollutionActivity target) {
		// The window's decor view serves as the search root for the layout's ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AirPollutionActivity_ViewBinding(AirPollutionActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.airPollutionRecyclerView = Utils.findRequiredViewAsType(source, R.id.air_pollution_recycler_view, "field 'airPollutionRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AirPollutionActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first so a repeated unbind call is rejected by the check above.
		this.target = null;

		target.toolbar = null;
		target.airPollutionRecyclerView = null;
	}
}
