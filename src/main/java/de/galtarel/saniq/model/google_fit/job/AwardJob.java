/*
 * A background job that recomputes every award from stored data on each run: for each award type
 * it deletes the existing awards and saves a fresh set. The coaching-based awards (measurement
 * goals, activity, medication) split the time since the coaching record was created into
 * Monday-to-Sunday weeks. A week counts as achieved only if every day met its target, and each run
 * of consecutive achieved weeks becomes gold, silver and bronze awards. The total-based awards sum
 * stored step or distance values and convert the sum into award counts by fixed thresholds.
 */
package de.galtarel.saniq.model.google_fit.job;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import de.galtarel.saniq.model.coaching.CoachingMeasurement;
import de.galtarel.saniq.model.coaching.ICoaching;
import de.galtarel.saniq.model.coaching.awards.Award;
import de.galtarel.saniq.model.coaching.awards.EAwardLevel;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.model.coaching.goals.MeasurementGoal;
import de.galtarel.saniq.model.google_fit.FitManager;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.coaching.AwardRepository;
import de.galtarel.saniq.model.repository.coaching.CoachingActivityRepository;
import de.galtarel.saniq.model.repository.coaching.CoachingMeasurementRepository;
import de.galtarel.saniq.model.repository.coaching.CoachingMedicationRepository;
import de.galtarel.saniq.model.repository.coaching.MeasurementGoalRepository;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

import rx.Observable;

public class AwardJob extends Job {
    public static final String JOB_TAG = "AwardJob";

    /**
     * Returns one flag per week start, in the same order. A week is true only if
     * dailyStepsCountAchieved holds for each of its seven days.
     */
    private static List<Boolean> activityTargetsAchieved(@NonNull List<DateTime> weeks) {
        DateTime daysIterator;
        DateTime weekEnd;
        List<DateTime> endTimes;
        Boolean targetAchieved;
        List<Boolean> consecutiveWeeks = new ArrayList<>();

        for (DateTime week : weeks) {
            // Collect every day from the start to the end of that week
            endTimes = new ArrayList<>();
            // Moves to Sunday 23:59:59.999 of the same Monday-based week, so the loop below yields
            // the seven midnights from Monday through Sunday.
            weekEnd = week.withTime(23, 59, 59, 999)
                    .withDayOfWeek(DateTimeConstants.SUNDAY);
            daysIterator = week;
            while (daysIterator.isBefore(weekEnd)) {
                endTimes.add(new DateTime(daysIterator));
                daysIterator = daysIterator.plusDays(1);
            }

            targetAchieved = true;
            for (DateTime day : endTimes) {
                // Once a day fails, the && skips the repository call for the remaining days of
                // that week.
                targetAchieved = targetAchieved && new CoachingActivityRepository().dailyStepsCountAchieved(day.toDate());
            }

            consecutiveWeeks.add(targetAchieved);
        }

        return consecutiveWeeks;
    }

    private static void buildActivityAwards() {
        List<Integer> achievements;
        // Deleting first means each run replaces the activity awards rather than adding to them.
        new AwardRepository().deleteAwardsByType(EAwardType.ACTIVITY);
        achievements = consecutiveWeeks(new CoachingActivityRepository().firstOrCreate(), EAwardType.ACTIVITY);
        for (int achievement : achievements) {
            // Each streak is converted on its own, so remainders from separate streaks are not
            // pooled. For example, two 3-week streaks give two bronze awards, while one 6-week
            // streak gives one silver and one bronze.
            buildAwardsByAchievementCount(achievement, EAwardType.ACTIVITY, 8, 4, 2);
        }
    }

    private static void buildAward(EAwardType type, EAwardLevel level, int count) {
        // Saves count separate Award rows, each fetching the next primary key just before its own
        // save. A count of zero saves nothing.
        for (int i = 0; i < count; i++) {
            Award award = new Award();
            award.setAwardType(type.toString());
            award.setLevel(level.toString());
            award.setId(AutoIncrementer.getNextPrimaryKey(Award.class));
            award.save();
        }
    }

    /**
     * A greedy split: gold takes whole multiples of goldInterval, silver takes whole multiples of
     * silverInterval from the rest, and bronze comes from what remains; leftovers below
     * bronzeInterval earn nothing. With 8/4/2, a 15-week streak gives gold 1 (8), silver 1 (4) and
     * bronze 1 (2), dropping 1 week. A 1-week streak gives nothing.
     */
    private static void buildAwardsByAchievementCount(int achievement, EAwardType type, int goldInterval, int silverInterval, int bronzeInterval) {
        int countGold = achievement / goldInterval;
        int restWithoutGold = achievement - (goldInterval * countGold);
        int countSilver = restWithoutGold / silverInterval;
        int restWithoutGoldAndSilver = restWithoutGold - (silverInterval * countSilver);
        int countBronze = restWithoutGoldAndSilver / bronzeInterval;
        buildAward(type, EAwardLevel.BRONZE, countBronze);
        buildAward(type, EAwardLevel.SILVER, countSilver);
        buildAward(type, EAwardLevel.GOLD, countGold);
    }

    private static void buildMeasurementGoalsAwards() {
        AwardRepository awardRepository = new AwardRepository();
        // The coaching record's creation date fixes the first week that gets evaluated.
        CoachingMeasurement coaching = new CoachingMeasurementRepository().firstOrCreate();
        List<Integer> achievements;
        awardRepository.deleteAwardsByType(EAwardType.MEASUREMENTS);
        achievements = consecutiveWeeks(coaching, EAwardType.MEASUREMENTS);
        for (int achievement : achievements) {
            buildAwardsByAchievementCount(achievement, EAwardType.MEASUREMENTS, 8, 4, 2);
        }
    }

    private static void buildMedicationAwards() {
        new AwardRepository().deleteAwardsByType(EAwardType.MEDICATION);
        // Follows the same delete-then-rebuild pattern, using the medication record and its daily
        // drugs-taken check.
        List<Integer> achievements = consecutiveWeeks(new CoachingMedicationRepository().firstOrCreate(), EAwardType.MEDICATION);
        for (int achievement : achievements) {
            buildAwardsByAchievementCount(achievement, EAwardType.MEDICATION, 8, 4, 2);
        }
    }

    private static void buildRunningDistanceAwards() {
        AwardRepository awardRepository = new AwardRepository();
        List<IMeasurement> measurements = new MeasurementRepository().getMeasurements(FitManager.DISTANCE_TYPE);
        awardRepository.deleteAwardsByType(EAwardType.RUNNING_DISTANCE);
        int mediumDistance = 42195;
        int shortDistance = 21097;
        // Gold needs twice mediumDistance, i.e. 84390 summed.
        int longDistance = mediumDistance * 2;

        // Determine amounts
        Observable.from(measurements)
                .map(IMeasurement::getValue)
                .reduce(0, (integer, aFloat) -> integer + aFloat.intValue())
                .subscribe(measuredMills -> {

                    // Each value was truncated to int before adding, so fractional parts are
                    // dropped per measurement. The sum arrives here once, on the calling thread,
                    // since no scheduler is set.
                    int countGold = measuredMills / longDistance;
                    int restWithoutGold = measuredMills - (longDistance * countGold);
                    int countSilver = restWithoutGold / mediumDistance;
                    int restWithoutGoldAndSilver = restWithoutGold - (mediumDistance * countSilver);
                    // Example: a sum of 150000 gives gold 1 (84390, rest 65610), silver 1 (42195,
                    // rest 23415) and bronze 1 (21097), leaving 2318 unused.
                    int countBronze = restWithoutGoldAndSilver / shortDistance;

                    // Build awards
                    buildAward(EAwardType.RUNNING_DISTANCE, EAwardLevel.BRONZE, countBronze);
                    buildAward(EAwardType.RUNNING_DISTANCE, EAwardLevel.SILVER, countSilver);
                    buildAward(EAwardType.RUNNING_DISTANCE, EAwardLevel.GOLD, countGold);
                });
    }

    private static void buildStepsTotalAwards() {
        AwardRepository awardRepository = new AwardRepository();
        List<IMeasurement> measurements = new MeasurementRepository().getMeasurements(FitManager.STEP_TYPE);
        awardRepository.deleteAwardsByType(EAwardType.STEPS_TOTAL);
        // Every achievement is a million steps
        Observable.from(measurements)
                .map(IMeasurement::getValue)
                .reduce(0, (integer, aFloat) -> integer + aFloat.intValue())
                .subscribe(integer -> {

                    // Build awards
                    int million = 1000000;
                    // At most one award per level is saved: bronze from 1M, silver from 2M and
                    // gold from 3M summed steps. For example, 2.5M steps gives bronze and silver
                    // only.
                    if (integer >= million) {
                        buildAward(EAwardType.STEPS_TOTAL, EAwardLevel.BRONZE, 1);
                    }
                    if (integer >= million * 2) {
                        buildAward(EAwardType.STEPS_TOTAL, EAwardLevel.SILVER, 1);
                    }
                    if (integer >= million * 3) {
                        buildAward(EAwardType.STEPS_TOTAL, EAwardLevel.GOLD, 1);
                    }
                });
    }

    private static void buildStepsWalkingAwards() {
        AwardRepository awardRepository = new AwardRepository();
        List<IMeasurement> measurements = new MeasurementRepository().getMeasurements(FitManager.STEP_TYPE);
        awardRepository.deleteAwardsByType(EAwardType.STEPS_WALKING);
        int longDistance = 682600;
        // Computed so that longDistance + mediumDistance, the gold threshold used below, equals
        // 1254800.
        int mediumDistance = 1254800 - longDistance;
        int shortDistance = 39628;

        // Determine amounts
        Observable.from(measurements)
                .map(IMeasurement::getValue)
                .reduce(0, (integer, aFloat) -> integer + aFloat.intValue())
                .subscribe(measuredMills -> {

                    // Gold uses the combined 1254800 threshold and silver uses longDistance alone.
                    // Example: 2000000 steps gives gold 1 (rest 745200), silver 1 (682600, rest
                    // 62600) and bronze 1 (39628), leaving 22972.
                    int countGold = measuredMills / (longDistance + mediumDistance);
                    int restWithoutGold = measuredMills - ((longDistance + mediumDistance) * countGold);
                    int countSilver = restWithoutGold / longDistance;
                    int restWithoutGoldAndSilver = restWithoutGold - (longDistance * countSilver);
                    int countBronze = restWithoutGoldAndSilver / shortDistance;

                    // Build awards
                    buildAward(EAwardType.STEPS_WALKING, EAwardLevel.BRONZE, countBronze);
                    buildAward(EAwardType.STEPS_WALKING, EAwardLevel.SILVER, countSilver);
                    buildAward(EAwardType.STEPS_WALKING, EAwardLevel.GOLD, countGold);
                });
    }

    public static void cancelJob() {
        // Cancels both pending one-off runs and the periodic schedule under this tag.
        JobManager.instance().cancelAllForTag(JOB_TAG);
    }

    /**
     * Find out how many weeks values for {@code type} are achieved
     *
     * @param item item whose creation date to use as starting point for evaluation
     * @param type type of awards
     * @return list of number of consecutive weeks where type target was achieved, e.g. {2, 1} means twice an achievement of consecutive weeks happened
     */
    private static List<Integer> consecutiveWeeks(ICoaching item, EAwardType type) {
        // The start becomes midnight of the Monday in the creation date's week. Joda weeks begin
        // on Monday, so a Sunday creation date maps back six days.
        DateTime dayIterator;
        DateTime daysIterator;
        List<DateTime> weekStarts;

        // Fetch mondays from the creation date of the item
        dayIterator = new DateTime(item.getCreatedAt())
                .withTimeAtStartOfDay()
                .withDayOfWeek(DateTimeConstants.MONDAY);

        // Now as the most recent date
        daysIterator = DateTime.now();

        // Collects each Monday up to now, so the current, still running week is included as the
        // last entry.
        weekStarts = new ArrayList<>();
        while (dayIterator.isBefore(daysIterator)) {
            weekStarts.add(new DateTime(dayIterator));
            dayIterator = dayIterator.plusWeeks(1);
        }

        // Evaluate the weekly targets of the given type
        switch (type) {
            case MEDICATION:
                return countConsecutiveBools(medicationTargetsAchieved(weekStarts));
            case ACTIVITY:
                return countConsecutiveBools(activityTargetsAchieved(weekStarts));
            case MEASUREMENTS:
                return countConsecutiveBools(measurementTargetsAchieved(weekStarts));
        }

        // Award types that are not week-based produce no streaks.
        return new ArrayList<>();
    }

    /**
     * Turns the flags into the lengths of runs of true, in order. For example, [true, true, false,
     * true] gives [2, 1], and an empty or all-false list gives an empty list.
     */
    private static List<Integer> countConsecutiveBools(List<Boolean> elements) {
        ArrayList<Integer> returnValue = new ArrayList<>();
        int counter;

        for (int i = 0; i < elements.size(); i++) {
            // The first element has no predecessor, so it can only start a run.
            if (i == 0) {
                if (elements.get(i)) {
                    returnValue.add(1);
                }
                continue;
            }

            counter = 1;

            // Just if the current element is true (otherwise not interesting at all)
            if (elements.get(i)) {
                // If the previous element was true, add 1 to the last entry in the list
                if (elements.get(i - 1)) {
                    // When the previous week was true, the last run is always the one ending at i
                    // - 1. Its length is taken out and re-added as length + 1, extending that
                    // streak instead of starting a new one.
                    counter += returnValue.remove(returnValue.size() - 1);
                }
                // We got something? Save it as new one
                returnValue.add(counter);
            }
        }
        return returnValue;
    }

    @NonNull
    private static List<Boolean> measurementTargetsAchieved(@NonNull List<DateTime> weekStarts) {
        DateTime daysIterator;
        DateTime weekEnd;
        List<DateTime> endTimes;
        Boolean targetAchieved;
        Boolean targetThisDayAchieved;
        List<Boolean> consecutiveWeeks = new ArrayList<>();

        for (DateTime week : weekStarts) {
            // Collect every day from the start to the end of that week
            endTimes = new ArrayList<>();
            weekEnd = week.withTime(23, 59, 59, 999)
                    .withDayOfWeek(DateTimeConstants.SUNDAY);
            daysIterator = week;
            while (daysIterator.isBefore(weekEnd)) {
                endTimes.add(new DateTime(daysIterator));
                daysIterator = daysIterator.plusDays(1);
            }

            // A week counts as achieved only if every measurement goal of every day was met
            targetAchieved = true;
            for (DateTime day : endTimes) {
                int weekday = day.getDayOfWeek();

                targetThisDayAchieved = true;
                // getDayOfWeek returns 1 for Monday through 7 for Sunday, so goals are looked up
                // by a 0-based weekday with Monday as 0. Goal times must be text of the form
                // hour:minute, since both parts are parsed as integers.
                for (MeasurementGoal goal : new MeasurementGoalRepository().getGoalsByWeekday(weekday - 1)) {
                    // Check whether we have a measurement at all
                    targetThisDayAchieved = targetThisDayAchieved &&
                            new MeasurementRepository().anyMeasurementsAvailable(
                                    goal.getMeasurementType(),
                                    day.withTime(
                                            Integer.parseInt(goal.getTime().split(":")[0]),
                                            Integer.parseInt(goal.getTime().split(":")[1]),
                                            0,
                                            0),
                                    2
                            );
                }

                // Any failed day makes the whole week false.
                targetAchieved = targetAchieved && targetThisDayAchieved;
            }

            consecutiveWeeks.add(targetAchieved);
        }

        return consecutiveWeeks;
    }

    @NonNull
    private static List<Boolean> medicationTargetsAchieved(@NonNull List<DateTime> weeks) {
        DateTime daysIterator;
        DateTime weekEnd;
        List<DateTime> endTimes;
        Boolean targetAchieved;
        List<Boolean> consecutiveWeeks = new ArrayList<>();

        for (DateTime week : weeks) {
            // Collect every day from the start to the end of that week
            endTimes = new ArrayList<>();
            weekEnd = week.withTime(23, 59, 59, 999)
                    .withDayOfWeek(DateTimeConstants.SUNDAY);
            daysIterator = week;
            while (daysIterator.isBefore(weekEnd)) {
                endTimes.add(new DateTime(daysIterator));
                daysIterator = daysIterator.plusDays(1);
            }

            targetAchieved = true;
            for (DateTime day : endTimes) {
                // Once a day fails, the && skips dailyDrugsTaken for the rest of the week.
                targetAchieved = targetAchieved && new CoachingMedicationRepository().dailyDrugsTaken(day.toDate());
            }

            consecutiveWeeks.add(targetAchieved);
        }

        return consecutiveWeeks;
    }

    public static void scheduleNow() {
        // Requests a one-off run as soon as possible, alongside any periodic schedule.
        JobRequest request = new JobRequest.Builder(JOB_TAG)
                .startNow()
                .build();
        request.schedule();
    }

    public static void schedulePeriodically() {
        // Runs every 15 minutes with a 5-minute flex window, only with a network connection.
        // setUpdateCurrent replaces an existing request with this tag instead of adding a second
        // one.
        JobRequest request = new JobRequest.Builder(JOB_TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                .setUpdateCurrent(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build();
        request.schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {

        // Each builder deletes and rebuilds only its own award type, so their order does not
        // change the result. The job reports success once all six have returned.
        buildMeasurementGoalsAwards();
        buildActivityAwards();
        buildMedicationAwards();
        buildStepsTotalAwards();
        buildStepsWalkingAwards();
        buildRunningDistanceAwards();

        return Result.SUCCESS;
    }
}
