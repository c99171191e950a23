/*
 * Binds EditMeasurementActivity's remark field, focus container, complaint list and complaint
 * label through optional lookups, so a missing id leaves the field null instead of failing.
 * Because of this, the activity checks some of these fields for null before use. No listeners are
 * attached, so unbind only clears the four fields, and a second unbind throws.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

/**
 * This class binds the views of the EditMeasurementActivity
 */
public class EditMeasurementActivity_ViewBinding implements Unbinder {
	private EditMeasurementActivity target;

	@UiThread
	public EditMeasurementActivity_ViewBinding(EditMeasurementActivity target) {
		// Uses the window's decor view as the root when searching for the ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EditMeasurementActivity_ViewBinding(EditMeasurementActivity target, View source) {
		this.target = target;

		// An optional lookup returns null when the id is absent, which matches the @Nullable
		// fields in the activity.
		target.remarks = Utils.findOptionalViewAsType(source, R.id.edit_measurement_edit_remark, "field 'remarks'", EditText.class);
		target.linearLayoutFocus = Utils.findOptionalViewAsType(source, R.id.linearLayout_focus, "field 'linearLayoutFocus'", LinearLayout.class);
		target.additionalComplaintsRecyclerView = Utils.findOptionalViewAsType(source, R.id.additional_complaints_recyclerview, "field 'additionalComplaintsRecyclerView'", RecyclerView.class);
		target.complaintsTextView = Utils.findOptionalViewAsType(source, R.id.textView_complaints, "field 'complaintsTextView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EditMeasurementActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first so any later unbind call hits the exception above.
		this.target = null;

		target.remarks = null;
		target.linearLayoutFocus = null;
		target.additionalComplaintsRecyclerView = null;
		target.complaintsTextView = null;
	}
}
