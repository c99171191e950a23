/*
 * Connects a MeasurementsFragment to its inflated layout. The constructor finds each required view
 * by id and writes it into the fragment's fields, wires the two arrow buttons to the fragment's
 * next and previous handlers, and loads the snackbar strings from resources. unbind reverses this
 * by clearing the view fields and the click listeners, and it may run only once per binding.
 */
package de.galtarel.saniq.ui.measurement.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

/**
 * Class is implementing UnBinder
 */
public class MeasurementsFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a null target marks the binding as already released.
     */
    private MeasurementsFragment target;

    /**
     * The button views are kept so unbind can remove their click listeners after the fragment's
     * fields are cleared.
     */
    private View rightButtonView;
    private View leftButtonView;

    @UiThread
    public MeasurementsFragment_ViewBinding(final MeasurementsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the
        // layout or has a different view type.
        target.measurementsRecyclerView = Utils.findRequiredViewAsType(source, R.id.f_lastvalues_lastvaluelist, "field 'measurementsRecyclerView'", RecyclerView.class);
        target.progressBarMeasurements = Utils.findRequiredViewAsType(source, R.id.progress_measurements, "field 'progressBarMeasurements'", ProgressBar.class);
        target.textViewMeasurementRange = Utils.findRequiredViewAsType(source, R.id.textViewMeasurementRange, "field 'textViewMeasurementRange'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.appCompatImageButtonRight, "field 'appCompatImageButtonRight' and method 'onNextButtonClicked'");
        target.appCompatImageButtonRight = Utils.castView(view, R.id.appCompatImageButtonRight, "field 'appCompatImageButtonRight'", AppCompatImageButton.class);
        rightButtonView = view;
        // The debouncing listener suppresses rapid repeated clicks. The clicked view is cast to
        // AppCompatImageButton before it is passed to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextButtonClicked(Utils.castParam(v, "doClick", 0, "onNextButtonClicked", 0, AppCompatImageButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.appCompatImageButtonLeft, "field 'appCompatImageButtonLeft' and method 'onPreviousButtonClicked'");
        target.appCompatImageButtonLeft = Utils.castView(view, R.id.appCompatImageButtonLeft, "field 'appCompatImageButtonLeft'", AppCompatImageButton.class);
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreviousButtonClicked(Utils.castParam(v, "doClick", 0, "onPreviousButtonClicked", 0, AppCompatImageButton.class));
            }
        });

        // The strings are read from the resources of the source view's context.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.snackbarDeleteString = resources.getString(R.string.snackbar_delete_measurement);
        target.snackbarRestoreString = resources.getString(R.string.snackbar_restore);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasurementsFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.measurementsRecyclerView = null;
        target.progressBarMeasurements = null;
        target.textViewMeasurementRange = null;
        target.appCompatImageButtonRight = null;
        target.appCompatImageButtonLeft = null;

        // Detaching the listeners stops clicks from reaching a fragment whose view fields are now
        // null.
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
