package de.galtarel.saniq.model.survey;

/**
 * A possible answer of a survey question; its type names the kind in a session's answers.
 */
public interface ISurveyAnswer {

    String getAnswerType();

    long getId();
}
