/*
 * Binds the toolbar and the question list of SurveyDetailActivity. The constructor looks each view
 * up by id under a root view and stores it in the activity's field, and unbind clears both fields.
 * The one-argument constructor uses the window's decor view as that root.
 */
package de.galtarel.saniq.ui.survey.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class SurveyDetailActivity_ViewBinding implements Unbinder {
  private SurveyDetailActivity target;

  @UiThread
  public SurveyDetailActivity_ViewBinding(SurveyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyDetailActivity_ViewBinding(SurveyDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewQuestions = Utils.findRequiredViewAsType(source, R.id.recyclerview_questions, "field 'recyclerViewQuestions'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewQuestions = null;
  }
}
