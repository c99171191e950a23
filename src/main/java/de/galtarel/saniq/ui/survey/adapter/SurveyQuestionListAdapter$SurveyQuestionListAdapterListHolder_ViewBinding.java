/*
 * Binds the three views of a question card. The constructor looks up the number and name text
 * views and the answer container by id under the card's view and stores them in the holder, and
 * unbind sets all three back to null. The answer container is the layout that
 * SurveyQuestionListAdapter clears and refills on every bind.
 */
package de.galtarel.saniq.ui.survey.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class SurveyQuestionListAdapter$SurveyQuestionListAdapterListHolder_ViewBinding implements Unbinder {
  private SurveyQuestionListAdapter.SurveyQuestionListAdapterListHolder target;

  @UiThread
  public SurveyQuestionListAdapter$SurveyQuestionListAdapterListHolder_ViewBinding(SurveyQuestionListAdapter.SurveyQuestionListAdapterListHolder target,
      View source) {
    this.target = target;

    target.surveyQuestionNumber = Utils.findRequiredViewAsType(source, R.id.survey_question_number, "field 'surveyQuestionNumber'", TextView.class);
    target.surveyQuestionName = Utils.findRequiredViewAsType(source, R.id.survey_question_name, "field 'surveyQuestionName'", TextView.class);
    target.surveyAnswerLinearLayout = Utils.findRequiredViewAsType(source, R.id.survey_answer_linear_layout, "field 'surveyAnswerLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyQuestionListAdapter.SurveyQuestionListAdapterListHolder target = this.target;
    // A repeat unbind throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surveyQuestionNumber = null;
    target.surveyQuestionName = null;
    target.surveyAnswerLinearLayout = null;
  }
}
