/*
 * Binds the name and question-count text views of one survey row. The constructor finds them by id
 * under the row's view and stores them in the holder, and unbind sets them back to null.
 */
package de.galtarel.saniq.ui.survey.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class SurveyListAdapter$SurveyListAdapterListHolder_ViewBinding implements Unbinder {
  private SurveyListAdapter.SurveyListAdapterListHolder target;

  @UiThread
  public SurveyListAdapter$SurveyListAdapterListHolder_ViewBinding(SurveyListAdapter.SurveyListAdapterListHolder target, View source) {
    this.target = target;

    target.textSurveyName = Utils.findRequiredViewAsType(source, R.id.text_survey_name, "field 'textSurveyName'", TextView.class);
    target.textSurveyQuestionAmount = Utils.findRequiredViewAsType(source, R.id.text_survey_question_amount, "field 'textSurveyQuestionAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyListAdapter.SurveyListAdapterListHolder target = this.target;
    // Unbind works once: it clears the target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSurveyName = null;
    target.textSurveyQuestionAmount = null;
  }
}
