package de.galtarel.saniq.model.coaching.goals;

/**
 * A goal due on a weekday (0 = Monday) at a time "H:mm".
 */
public interface IGoal {

    long getId();

    int getWeekday();

    String getTime();
}
