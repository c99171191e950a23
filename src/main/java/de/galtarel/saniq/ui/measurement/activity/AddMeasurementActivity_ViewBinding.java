/*
 * Connects AddMeasurementActivity's annotated fields and click handlers to the views of its
 * layout, and undoes that again. The constructor with only the activity uses the window's decor
 * view as the search root and passes it to the two-argument constructor, which fills every field
 * and attaches debounced click listeners to the custom-date button and the additional-complaints
 * checkbox. unbind clears the same fields and listeners, and may run only once per binding.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

/**
 * This class binds the views of the AddMeasurementActivity
 */
public class AddMeasurementActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which uses the null value to detect and reject a second call.
	 */
	private AddMeasurementActivity target;

	/**
	 * Holds the raw date button view so unbind can detach its click listener after the activity's
	 * field has been cleared.
	 */
	private View setCustomDateView;
	private View checkAdditionalComplaintsView;

	@UiThread
	public AddMeasurementActivity_ViewBinding(AddMeasurementActivity target) {
		// The decor view is the root of the whole window, so every id in the activity's layout can
		// be found beneath it.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddMeasurementActivity_ViewBinding(final AddMeasurementActivity target, View source) {
		this.target = target;

		// Reused for both clickable views, because each one needs its field cast and a listener
		// attached to the same instance.
		View view;
		// Each required lookup fails with an exception naming the field if the id is missing from
		// the layout or the view has a different type, so a layout change surfaces on binding
		// instead of later.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.additionalComplaintsRecyclerView = Utils.findRequiredViewAsType(source, R.id.additional_complaints_recyclerview, "field 'additionalComplaintsRecyclerView'", RecyclerView.class);
		target.additionalCustomComplaints = Utils.findRequiredViewAsType(source, R.id.additional_custom_complaint_et, "field 'additionalCustomComplaints'", EditText.class);
		target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.datetime_textview, "field 'dateTimeTextView'", TextView.class);
		// Looked up untyped first, since the click listener is attached to the plain view while
		// the field needs the cast Button.
		view = Utils.findRequiredView(source, R.id.set_custom_date, "field 'setCustomDateButton' and method 'onSetCustomDateButtonClicked'");
		target.setCustomDateButton = Utils.castView(view, R.id.set_custom_date, "field 'setCustomDateButton'", Button.class);
		setCustomDateView = view;
		// The debouncing listener ignores further clicks arriving right after one it handled, so a
		// quick double tap opens the date selection once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onSetCustomDateButtonClicked();
			}
		});
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
		target.addMeasurementFieldsContainer = Utils.findRequiredViewAsType(source, R.id.add_measurement_fields_container, "field 'addMeasurementFieldsContainer'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.check_additional_complaints, "field 'checkAdditionalComplaints' and method 'onCheckAdditionalComplaintsClicked'");
		target.checkAdditionalComplaints = Utils.castView(view, R.id.check_additional_complaints, "field 'checkAdditionalComplaints'", CheckBox.class);
		checkAdditionalComplaintsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// The clicked view is cast to CheckBox before being passed on, so the handler can
				// read the checkbox state directly.
				target.onCheckAdditionalComplaintsClicked(Utils.castParam(clickedView, "doClick", 0, "onCheckAdditionalComplaintsClicked", 0, CheckBox.class));
			}
		});
		target.progressSave = Utils.findRequiredViewAsType(source, R.id.progressSave, "field 'progressSave'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddMeasurementActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields so that a second unbind call hits the exception above.
		this.target = null;

		target.toolbar = null;
		target.additionalComplaintsRecyclerView = null;
		target.additionalCustomComplaints = null;
		target.dateTimeTextView = null;
		target.setCustomDateButton = null;
		target.scrollView = null;
		target.addMeasurementFieldsContainer = null;
		target.checkAdditionalComplaints = null;
		target.progressSave = null;

		// The anonymous listeners capture the activity, so they are removed to stop the views from
		// keeping it alive.
		setCustomDateView.setOnClickListener(null);
		setCustomDateView = null;
		checkAdditionalComplaintsView.setOnClickListener(null);
		checkAdditionalComplaintsView = null;
	}
}
