/*
 * Shows each survey question as a card and fills the card's answer area with input widgets chosen
 * by the question type: seek bars for "slider", a radio group for "single", check boxes for
 * "multiple" and a text field for any other type. Every widget reports changes as Answer objects
 * into the answer list of the one Session passed in from the activity. On each bind the slider,
 * radio and check box widgets read that list back to restore earlier choices. Answers are replaced
 * and removed through contains, indexOf and remove, so Answer's equals decides which stored answer
 * counts as the same one.
 */
package de.galtarel.saniq.ui.survey.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.survey.SurveyQuestion;
import de.galtarel.saniq.model.survey.SurveyQuestionAnswerSimple;
import de.galtarel.saniq.model.survey.SurveyQuestionAnswerSlider;
import de.galtarel.saniq.model.survey.session.Answer;
import de.galtarel.saniq.model.survey.session.Session;

import java.util.List;

public class SurveyQuestionListAdapter extends RecyclerView.Adapter<SurveyQuestionListAdapter.SurveyQuestionListAdapterListHolder> {

    private final List<SurveyQuestion> surveyQuestions;
    /**
     * Shared with the activity that uploads it; every holder writes into this same Session.
     */
    private final Session session;

    public SurveyQuestionListAdapter(List<SurveyQuestion> surveyQuestions, Session session) {
        this.surveyQuestions = surveyQuestions;
        this.session = session;
    }

    @Override
    public int getItemCount() {
        return surveyQuestions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyQuestionListAdapterListHolder surveyQuestionListAdapterListHolder, int position) {
        SurveyQuestion surveyQuestion = surveyQuestions.get(position);
        if (surveyQuestion != null) {
            surveyQuestionListAdapterListHolder.bindSurveyQuestion(surveyQuestion, this.session);
        }
    }

    @NonNull
    @Override
    public SurveyQuestionListAdapterListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_survey_question, viewGroup, false);

        return new SurveyQuestionListAdapterListHolder(v);
    }

    public static class SurveyQuestionListAdapterListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.survey_question_number)
        protected TextView surveyQuestionNumber;
        @BindView(R.id.survey_question_name)
        protected TextView surveyQuestionName;
        @BindView(R.id.survey_answer_linear_layout)
        protected LinearLayout surveyAnswerLinearLayout;

        public SurveyQuestionListAdapterListHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }

        public void bindSurveyQuestion(SurveyQuestion surveyQuestion, Session session) {
            // The label uses the question's position field, not the adapter position, e.g. a
            // position of 3 shows "Frage 3".
            surveyQuestionNumber.setText("Frage " + surveyQuestion.getPosition());
            surveyQuestionName.setText(surveyQuestion.getText());
            // A recycled card still holds the widgets of the question it showed before, so the
            // container is emptied before new widgets are added.
            this.surveyAnswerLinearLayout.removeAllViews();

            // The type string is matched exactly; an unknown or differently cased type gets the
            // free text field.
            switch (surveyQuestion.getQuestionType()) {
                case "slider":
                    addSliderTypeAnswers(this.surveyAnswerLinearLayout, surveyQuestion, session);
                    break;
                case "single":
                    addSingleTypeAnswers(this.surveyAnswerLinearLayout, surveyQuestion, session);
                    break;
                case "multiple":
                    addMultipleTypeAnswers(this.surveyAnswerLinearLayout, surveyQuestion, session);
                    break;
                default:
                    addTextTypeAnswer(this.surveyAnswerLinearLayout, surveyQuestion, session);
                    break;
            }
        }

        private void addSliderTypeAnswers(LinearLayout parent, SurveyQuestion question, Session session) {

            for (SurveyQuestionAnswerSlider slide : question.getSurveyQuestionAnswerSliders()) {
                SeekBar seekBar = new SeekBar(parent.getContext());

                // The slide id, narrowed to int, becomes the seek bar id and later the answer's
                // answerable id.
                seekBar.setId((int) slide.getId());
                // The range is counted in steps with integer division: start 0, end 10 and steps 2
                // give max 5, so progress is a step count, not a value. A steps value of 0 throws
                // ArithmeticException.
                seekBar.setMax((slide.getEndValue().intValue() - slide.getStartValue().intValue()) / slide.getSteps().intValue());

                //preselect values if there is already an answer
                for (Answer answer : session.getSessionAnswers()) {
                    // A stored answer for this slide sets the progress from its value. A value
                    // that is not an integer gives 0, and when several answers match, the last one
                    // wins.
                    if (answer.getAnswerableId() == slide.getId()) {
                        try {
                            seekBar.setProgress(Integer.parseInt(answer.getValue()));
                        } catch (NumberFormatException ex) {
                            seekBar.setProgress(0);
                        }
                    }
                }

                // The listener is attached after preselecting, so restoring the progress writes
                // nothing into the session.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        //Nothing to do
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        //Nothing to do
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                        Answer answer = new Answer();
                        answer.setQuestionId(question.getId());
                        answer.setAnswerableType(slide.getAnswerType());
                        answer.setAnswerableId(seekBar.getId());
                        answer.setValue(String.valueOf(seekBar.getProgress()));

                        // An existing equal answer is replaced in place and keeps its position in
                        // the list; otherwise the answer is appended.
                        if (session.getSessionAnswers().contains(answer)) {
                            session.getSessionAnswers().set(session.getSessionAnswers().indexOf(answer), answer);
                        } else {
                            session.getSessionAnswers().add(answer);
                        }
                    }
                });
                parent.addView(seekBar);
            }
        }

        private void addSingleTypeAnswers(LinearLayout parent, SurveyQuestion surveyQuestion, Session session) {
            parent.removeAllViewsInLayout();


            RadioGroup group = new RadioGroup(parent.getContext());
            group.setId((int) surveyQuestion.getId());

            for (SurveyQuestionAnswerSimple simple : surveyQuestion.getSurveyQuestionAnswerSimples()) {
                RadioButton radioButton = new RadioButton(group.getContext());
                // Each button joins the group before it is checked, so the group sees the check
                // and keeps a single selection among its buttons.
                group.addView(radioButton);
                // The simple answer's id, narrowed to int, is the button id that
                // onSingleTypeChecked stores as the answerable id.
                radioButton.setId((int) simple.getId());
                radioButton.setText(simple.getText());

                //set checked if radio button selected
                for (Answer answer : session.getSessionAnswers()) {
                    // Any stored answer with this answerable id checks the button, whatever
                    // question that answer belongs to.
                    if (answer.getAnswerableId() == simple.getId()) {
                        radioButton.setChecked(true);
                    }
                }

                // The listener is attached after the restore above, so restoring a checked button
                // does not record its answer again.
                radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onSingleTypeChecked(radioButton, session, surveyQuestion, simple, isChecked));
            }
            parent.addView(group);
        }

        /**
         * Stores the button's id as the answerable id and its text as the value; an unchecked
         * button takes its answer back.
         */
        private void onSingleTypeChecked(RadioButton radioButton, Session session, SurveyQuestion surveyQuestion, SurveyQuestionAnswerSimple simple, boolean isChecked) {

            Answer answer = new Answer();
            answer.setQuestionId(surveyQuestion.getId());
            answer.setAnswerableType(simple.getAnswerType());
            answer.setAnswerableId(radioButton.getId());
            answer.setValue(radioButton.getText().toString());

            // Checking another button in the group unchecks this one, and that call takes this
            // button's answer out of the list.
            if (!isChecked) {
                session.getSessionAnswers().remove(answer);
            } else if (session.getSessionAnswers().contains(answer)) {
                // When an equal answer is already stored, the new one takes its place instead of
                // being added twice.
                session.getSessionAnswers().set(session.getSessionAnswers().indexOf(answer), answer);
            } else {
                session.getSessionAnswers().add(answer);
            }

        }

        private void addMultipleTypeAnswers(LinearLayout parent, SurveyQuestion surveyQuestion, Session session) {

            for (SurveyQuestionAnswerSimple simple : surveyQuestion.getSurveyQuestionAnswerSimples()) {
                CheckBox checkBox = new CheckBox(parent.getContext());

                checkBox.setId((int) simple.getId());
                checkBox.setText(simple.getText());

                //set checked if checkbox selected before
                for (Answer answer : session.getSessionAnswers()) {
                    // An earlier answer with this answerable id restores the check before the
                    // listener is attached, so nothing is recorded again.
                    if (answer.getAnswerableId() == simple.getId()) {
                        checkBox.setChecked(true);
                    }
                }

                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    Answer answer = new Answer();
                    answer.setQuestionId(surveyQuestion.getId());
                    answer.setAnswerableId(checkBox.getId());
                    answer.setAnswerableType(simple.getAnswerType());
                    answer.setValue(checkBox.getText().toString());

                    // Checking always appends without a contains test, and unchecking removes the
                    // first answer equal to the one just built.
                    if (isChecked) {
                        session.getSessionAnswers().add(answer);
                    } else {
                        session.getSessionAnswers().remove(answer);
                    }
                });
                parent.addView(checkBox);
            }
        }

        private void addTextTypeAnswer(LinearLayout parent, SurveyQuestion surveyQuestion, Session session) {
            // The field starts empty on each bind; only edits made while it is shown reach the
            // session.
            EditText editText = new EditText(parent.getContext());
            editText.setHint("Antwort eingeben");
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //NOTHING TO DO
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text answer carries only the question id and the current text, with no
                    // answerable id or type. Each keystroke builds a new answer from the whole
                    // current text.
                    Answer answer = new Answer();
                    answer.setValue(s.toString());
                    answer.setQuestionId(surveyQuestion.getId());

                    // When an equal answer is already stored, it is overwritten at its index;
                    // otherwise the text becomes a new entry.
                    if (session.getSessionAnswers().contains(answer)) {
                        session.getSessionAnswers().set(session.getSessionAnswers().indexOf(answer), answer);
                    } else {
                        session.getSessionAnswers().add(answer);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //NOTHING TO DO
                }
            });

            parent.addView(editText);
        }
    }
}
