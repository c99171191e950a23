/*
 * Robolectric tests that seed measurements, a coaching record and awards into the app's store,
 * then check what comes back. They run AwardJob and the three Fit sync jobs through JobRunner and
 * read the resulting awards back by type. They also check the award detail screen and the
 * next-level rule of AwardDecorator. The helpers `measure` and `levels` are the write and read
 * sides used by the award tests.
 */
package de.galtarel.saniq.model.google_fit.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRunner;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.coaching.CoachingActivity;
import de.galtarel.saniq.model.coaching.awards.Award;
import de.galtarel.saniq.model.coaching.awards.EAwardLevel;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.coaching.AwardRepository;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.awards.activity.AwardDetailActivity;
import de.galtarel.saniq.ui.awards.decorator.AwardDecorator;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The background jobs of the smart licence: AwardJob turning the stored history into awards (and
 * the award screen showing them), and the Google Fit syncs run against the Fit stand-in; then the
 * rules of the award levels.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardAndFitJobsTest {

    /**
     * Application context supplied by Robolectric; every JobRunner.run call below is given it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Stores one measurement under the next primary key from AutoIncrementer, so each call is
     * given its own key.
     */
    private static void measure(String type, float value, Date at) {
        Measurement measurement = new Measurement();
        measurement.setId(AutoIncrementer.getNextPrimaryKey(Measurement.class));
        measurement.setValueType(type);
        measurement.setValue(value);
        measurement.setMeasuredAt(at);
        measurement.save();
    }

    /**
     * Joins the levels of a type's stored awards, in the order getAwardsByType returns them, into
     * one string such as "bronze silver"; trim drops the space after the last level.
     */
    private static String levels(EAwardType type) {
        StringBuilder levels = new StringBuilder();
        for (Award award : new AwardRepository().getAwardsByType(type)) {
            levels.append(award.getLevel()).append(' ');
        }
        return levels.toString().trim();
    }

    @Test
    public void awardJobGrantsStepAndDistanceAwardsThatTheDetailScreenShows() {
        // 1,500,000 plus 1,000,000 makes 2,500,000 steps in all, and one distance measurement of
        // 100000.
        measure("step", 1500000, new Date());
        measure("step", 1000000, new Date());
        measure("distance", 100000, new Date());

        // Rebuilt on every run, so a second run leaves the same awards.
        assertEquals(Job.Result.SUCCESS, JobRunner.run(new AwardJob(), context));
        assertEquals(Job.Result.SUCCESS, JobRunner.run(new AwardJob(), context));

        assertEquals("bronze silver", levels(EAwardType.STEPS_TOTAL));
        // The single distance measurement alone is enough for a gold.
        assertEquals("gold", levels(EAwardType.RUNNING_DISTANCE));
        // 2.5 million steps: one 1,254,800 (gold), one 682,600 (silver), fourteen 39,628 (bronze).
        List<Award> walking = new AwardRepository().getAwardsByType(EAwardType.STEPS_WALKING);
        // Check of the count: 1,254,800 + 682,600 + 14 × 39,628 = 2,492,192, which leaves 7,808 of
        // the 2.5 million, too few for a seventeenth award.
        assertEquals(16, walking.size());
        // Gold is the last of the sixteen in the order the repository returns them.
        assertEquals("gold", walking.get(15).getLevel());

        // The activity is opened with the award type as a string, a header image and a title, each
        // under AwardDetailActivity's own key constants.
        Intent intent = new Intent(context, AwardDetailActivity.class)
                .putExtra(AwardDetailActivity.AWARD_TYPE, EAwardType.STEPS_TOTAL.toString())
                .putExtra(AwardDetailActivity.HEADER_IMG_RESOURCE_ID, R.drawable.schritte_millionaer)
                .putExtra(AwardDetailActivity.AWARD_TEXT, "Step millionaire");
        // setup() drives the activity through creation to a resumed, visible state.
        AwardDetailActivity activity = Robolectric.buildActivity(AwardDetailActivity.class, intent).setup().get();
        RecyclerView levels = activity.findViewById(R.id.award_progress_recyclerview);
        // Robolectric does no real layout pass, so the list is measured and laid out by hand at
        // 1080 wide and at most 1920 high; without it the RecyclerView creates no rows and
        // getChildCount stays 0.
        levels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        levels.layout(0, 0, 1080, 1920);
        // One row per level; row 2 is gold, as its text confirms.
        assertEquals(3, levels.getChildCount());
        View gold = levels.getChildAt(2);
        assertEquals("Gold", ((TextView) gold.findViewById(R.id.award_level_text)).getText().toString());
        // No gold steps award was granted, so the gold row counts none.
        assertEquals("0 x erreicht", ((TextView) gold.findViewById(R.id.award_count_text)).getText().toString());
        assertEquals(83, ((ProgressBar) gold.findViewById(R.id.progress_award)).getProgress());
        // Row 1 counts the single silver award that `levels` reported above.
        assertEquals("1 x erreicht", ((TextView) levels.getChildAt(1).findViewById(R.id.award_count_text)).getText().toString());
    }

    @Test
    public void weeksInARowWithTheDailyStepGoalMetBecomeActivityAwards() {
        // The activity coaching started on a Monday ten weeks ago; the goal was met every day since,
        // up to last Sunday. The current week is not complete, so the run is ten weeks long.
        DateTime start = DateTime.now().withTimeAtStartOfDay().withDayOfWeek(DateTimeConstants.MONDAY).minusWeeks(10);
        // A daily goal of 6000 steps, with the coaching created at `start` so the counted weeks
        // begin there.
        CoachingActivity coaching = new CoachingActivity();
        coaching.setId(1);
        coaching.setDialyStepCount(6000);
        coaching.setCreatedAt(start.toDate());
        coaching.save();
        // 70 days is exactly the ten weeks; each day gets 7000 steps, above the 6000 goal, stored
        // at noon so every measurement falls inside its own day.
        for (int day = 0; day < 70; day++) {
            measure("step", 7000, start.plusDays(day).withHourOfDay(12).toDate());
        }

        JobRunner.run(new AwardJob(), context);

        // Ten weeks: one gold (eight weeks), and the two left give one bronze.
        assertEquals("bronze gold", levels(EAwardType.ACTIVITY));
    }

    @Test
    public void fitSyncsWithoutASignedInAccountStoreNothing() {
        // The stand-in has no Google account, as a phone where nobody signed in to Fit.
        assertEquals(Job.Result.SUCCESS, JobRunner.run(new StepsSyncManager(), context));
        assertEquals(Job.Result.SUCCESS, JobRunner.run(new DistanceSyncManager(), context));
        assertEquals(Job.Result.SUCCESS, JobRunner.run(new PulseSyncManager(), context));
        // Runs whatever the syncs posted to the main looper, so any late store would have happened
        // before the checks below.
        ShadowLooper.idleMainLooper();

        MeasurementRepository measurements = new MeasurementRepository();
        assertTrue(measurements.getMeasurements("step").isEmpty());
        assertTrue(measurements.getMeasurements("distance").isEmpty());
        assertTrue(measurements.getMeasurements("pulse").isEmpty());
    }

    @Test
    public void nextAwardLevelClimbsToGoldAndStaysThere() {
        // No MEDICATION awards are stored yet, so the next level is the first one.
        AwardDecorator decorator = AwardDecorator.getAwardDecoratorFromAwardType(EAwardType.MEDICATION);
        assertEquals(EAwardLevel.BRONZE, decorator.getNextAwardLevel());
        String[] granted = {"bronze", "silver", "gold"};
        EAwardLevel[] next = {EAwardLevel.SILVER, EAwardLevel.GOLD, EAwardLevel.GOLD};
        // Stores bronze, silver and gold in turn under ids 1 to 3; after each, the expected next
        // level is silver, gold, then gold again, so gold is the ceiling.
        for (int i = 0; i < granted.length; i++) {
            Award award = new Award();
            award.setId(i + 1);
            award.setAwardType(EAwardType.MEDICATION.toString());
            award.setLevel(granted[i]);
            award.save();
            assertEquals(next[i], decorator.getNextAwardLevel());
        }
        // Exactly one gold was stored in the loop.
        assertEquals(1, decorator.getAwardCount(EAwardLevel.GOLD));
        // Other types' awards do not count.
        assertEquals(EAwardLevel.BRONZE, AwardDecorator.getAwardDecoratorFromAwardType(EAwardType.ACTIVITY).getNextAwardLevel());
    }
}
