/*
 * Lists remote surveys as rows that show the survey name and its number of questions, with the
 * name in bold while the survey has not been opened. Tapping a row starts SurveyDetailActivity
 * with that survey's id, and opening the survey there sets the flag that removes the bold.
 */
package de.galtarel.saniq.ui.survey.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.survey.RemoteSurvey;
import de.galtarel.saniq.ui.survey.activity.SurveyDetailActivity;

import java.util.List;

public class SurveyListAdapter extends RecyclerView.Adapter<SurveyListAdapter.SurveyListAdapterListHolder> {

    /**
     * The adapter keeps the caller's list itself, so getItemCount and binding read its current
     * contents.
     */
    private final List<RemoteSurvey> surveys;

    public SurveyListAdapter(List<RemoteSurvey> surveys) {
        this.surveys = surveys;
    }

    @Override
    public int getItemCount() {
        return surveys.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyListAdapterListHolder surveyListAdapterListHolder, int position) {
        RemoteSurvey surveyModel = this.surveys.get(position);

        // The click listener is set on every bind, because a recycled row must open the survey it
        // now shows, not the one it showed before.
        surveyListAdapterListHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), SurveyDetailActivity.class);
            // getId is passed as a long, matching the getLongExtra read in the detail activity.
            intent.putExtra(SurveyDetailActivity.INTENT_EXTRA_REMOTE_SURVEY_ID, surveyModel.getId());
            v.getContext().startActivity(intent);
        });

        surveyListAdapterListHolder.bindSurvey(surveyModel);
    }

    @NonNull
    @Override
    public SurveyListAdapterListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_survey_entry, viewGroup, false);

        return new SurveyListAdapterListHolder(v);
    }

    public static class SurveyListAdapterListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_survey_name)
        protected TextView textSurveyName;
        @BindView(R.id.text_survey_question_amount)
        protected TextView textSurveyQuestionAmount;

        public SurveyListAdapterListHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindSurvey(RemoteSurvey surveyModel) {
            textSurveyName.setText(surveyModel.getSurvey().getName());

            //mark survey as bold if not opened
            if (!surveyModel.isOpened()) {
                // Unopened surveys are shown in bold. Opened ones are reset to normal below.
                textSurveyName.setTypeface(textSurveyName.getTypeface(), Typeface.BOLD);
            } else {
                // The else branch matters for recycled rows: a row that last showed an unopened
                // survey would otherwise keep its bold name.
                textSurveyName.setTypeface(Typeface.create(textSurveyName.getTypeface(), Typeface.NORMAL));
            }

            // Builds the count label from the question list size and the questions string, e.g. 7
            // questions gives "7 " followed by that string.
            this.textSurveyQuestionAmount.setText(
                    surveyModel.getSurvey().getSurveyQuestions().size() + " " +
                    ContextHelper.getInstance().getContext().getString(R.string.questions));
        }
    }
}
