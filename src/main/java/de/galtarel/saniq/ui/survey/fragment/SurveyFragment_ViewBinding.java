/*
 * Connects SurveyFragment's four view fields to the views with the matching ids in the inflated
 * layout, and clears them again on unbind. The constructor fails fast through
 * findRequiredViewAsType when an id is missing or has the wrong type. unbind may run only once: it
 * nulls its target reference and throws IllegalStateException on a second call.
 */
package de.galtarel.saniq.ui.survey.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class SurveyFragment_ViewBinding implements Unbinder {
    private SurveyFragment target;

    @UiThread
    public SurveyFragment_ViewBinding(SurveyFragment target, View source) {
        this.target = target;

        target.surveyRecyclerView = Utils.findRequiredViewAsType(source, R.id.survey_recyclerview, "field 'surveyRecyclerView'", RecyclerView.class);
        target.surveyRefreshContainer = Utils.findRequiredViewAsType(source, R.id.survey_refresh_container, "field 'surveyRefreshContainer'", SwipeRefreshLayout.class);
        target.emptySurveysTextView = Utils.findRequiredViewAsType(source, R.id.empty_surveys, "field 'emptySurveysTextView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SurveyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a repeated unbind detectable by the check
        // above.
        this.target = null;

        target.surveyRecyclerView = null;
        target.surveyRefreshContainer = null;
        target.emptySurveysTextView = null;
        target.toolbar = null;
    }
}
