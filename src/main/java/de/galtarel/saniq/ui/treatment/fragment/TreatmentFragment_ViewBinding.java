/*
 * Connects TreatmentFragment's six view fields and two tab-title strings to the inflated layout
 * and its resources, and routes the finding button's clicks to onFindingFabClicked. Required views
 * are found by id and fail fast when missing or of another type. unbind nulls every view field,
 * detaches the click listener, and throws if called a second time.
 */
package de.galtarel.saniq.ui.treatment.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import de.galtarel.saniq.R;

public class TreatmentFragment_ViewBinding implements Unbinder {
    private TreatmentFragment target;

    /**
     * The button view is kept here so that unbind can still remove its listener after the
     * fragment's field is nulled.
     */
    private View findingFabView;

    @UiThread
    public TreatmentFragment_ViewBinding(TreatmentFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.treatment_toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.treatment_tabs, "field 'tabLayout'", TabLayout.class);
        target.speedDialMedication = Utils.findRequiredViewAsType(source, R.id.speedDialMedication, "field 'speedDialMedication'", SpeedDialView.class);
        View view;
        target.findingFab = Utils.castView(view = Utils.findRequiredView(source, R.id.finding_fab, "field 'findingFab' and method 'onFindingFabClicked'"), R.id.finding_fab, "field 'findingFab'", FloatingActionButton.class);
		findingFabView = view;
		// DebouncingOnClickListener ignores rapid repeated taps, so one burst starts a single
		// FindingDetailActivity.
		view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFindingFabClicked();
            }
        });
        target.overlayLayout = Utils.findRequiredViewAsType(source, R.id.speed_dial_overlay, "field 'overlayLayout'", SpeedDialOverlayLayout.class);

        // Both strings are read once, from the resources of the layout's context.
        Resources res = source.getContext().getResources();
        target.tabTextMedication = res.getString(R.string.treatment_tab_medication);
        target.tabTextSurveys = res.getString(R.string.treatment_tab_surveys);
    }

    @Override
    @CallSuper
    public void unbind() {
        TreatmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a repeated unbind detectable by the check
        // above.
        this.target = null;

        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.speedDialMedication = null;
        target.findingFab = null;
        target.overlayLayout = null;

        // Removing the listener stops the button from calling into the fragment after unbind.
        findingFabView.setOnClickListener(null);
        findingFabView = null;
    }
}
