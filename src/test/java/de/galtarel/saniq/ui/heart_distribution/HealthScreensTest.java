/*
 * Robolectric tests that seed the local measurement store, open a screen of MainActivity through
 * its drawer handler and check what the lists show once background work has reached the main
 * looper. Before each test, registered() starts the stub server and stores a registration status.
 * open() then builds the activity, selects the drawer item and drains the looper. Because the
 * lists fill in asynchronously, the tests poll with waitFor() and read rows through row(), which
 * forces a layout so that view holders exist for the positions asked for.
 */
package de.galtarel.saniq.ui.heart_distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.measurement.activity.MeasurementsActivity;
import de.galtarel.saniq.ui.measurement.component.CircleDisplay;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.SaniQServer;

/**
 * The blood-pressure overview, the diary list and the news, opened from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthScreensTest {

    @Before
    public void registered() throws Exception {
        // The news test reads its feed from this server, as none of its data is seeded locally.
        SaniQServer.start();
        // commit() writes synchronously, so the value is stored before any test builds
        // MainActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("REGISTRATION_STATUS", 1).commit();
    }

    /**
     * Polls up to 300 rounds. Each round advances the main looper by 20 ms of simulated time and
     * sleeps 10 ms of real time, so results posted from other threads can arrive. After about 3 s
     * of real sleep it fails with "timed out". A condition that already holds skips the loop.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The RecyclerView only creates holders for laid-out positions. Measuring it 1080 px wide and
     * at most 6000 px high and laying it out makes holders exist for the rows that fit. For a
     * position that does not fit, findViewHolderForAdapterPosition gives null and itemView throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static MainActivity open(int navigationItem) {
        // setup() runs the activity through create, start and resume, so the drawer handler can be
        // called on a live screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(new RoboMenuItem(navigationItem));
        // Runs the fragment change that the selected drawer item posted, so the screen's views can
        // be looked up afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void bloodPressure(int day, int systolic, int diastolic) {
        // Both readings get the same timestamp string. The day is zero-padded, so day 3 becomes
        // "03".
        String at = String.format("2024-03-%02d 08:00:00", day);
        new MeasurementRepository().createMeasurement(new Measurement(systolic, "blood_pressure_systolic", at, "0", "0", ""));
        new MeasurementRepository().createMeasurement(new Measurement(diastolic, "blood_pressure_diastolic", at, "0", "0", ""));
    }

    /** Values on each category's bounds: every category but "normal" gets one pair of seven. */
    @Test
    public void overviewShowsStatisticsAndTheShareOfEachCategory() throws Exception {
        // Systolic values sum to 1016 and diastolic values to 646, giving averages of about 145.1
        // and 92.3. Pulse pressures are 40, 40, 45, 45, 60, 70, 70, summing to 370, or about 52.9.
        // The expected texts take the whole part, so that average is expected as 52.
        int[][] pairs = {{119, 79}, {120, 80}, {129, 84}, {130, 85}, {159, 99}, {179, 109}, {180, 110}};
        for (int i = 0; i < pairs.length; i++) {
            bloodPressure(i + 1, pairs[i][0], pairs[i][1]);
        }
        MainActivity main = open(R.id.nav_heart_overview);
        waitFor(() -> main.findViewById(R.id.heart_statistics_recyclerview) != null);

        RecyclerView statistics = main.findViewById(R.id.heart_statistics_recyclerview);
        // Lays the list out once before polling, so row 2 has a holder to read.
        row(statistics, 0);
        // The third row's average appears only after the statistics are computed, so it marks the
        // end of loading.
        waitFor(() -> text(row(statistics, 2), R.id.average_value).startsWith("Average"));
        String[][] expected = {
                {"Systolic (mmHg)", "Highest: 180", "Lowest: 119", "Average: 145"},
                {"Diastolic (mmHg)", "Highest: 110", "Lowest: 79", "Average: 92"},
                {"Pulse pressure (mmHg)", "Highest: 70", "Lowest: 40", "Average: 52"}};
        for (int i = 0; i < 3; i++) {
            View statistic = row(statistics, i);
            assertEquals(expected[i][0], text(statistic, R.id.titleStatistic));
            assertEquals(expected[i][1], text(statistic, R.id.highest_value));
            assertEquals(expected[i][2], text(statistic, R.id.lowest_value));
            assertEquals(expected[i][3], text(statistic, R.id.average_value));
        }

        RecyclerView distributions = main.findViewById(R.id.heart_measurement_distribution_recyclerview);
        String[] categories = {"Optimal", "Normal", "High normal", "Mild hypertension", "Moderate hypertension", "Severe hypertension"};
        // Each pair is one seventh, about 14.29 %. "Normal" holds two pairs, about 28.57 %, and
        // the six shares sum to 100. The tolerance is 0.01.
        float[] shares = {100f / 7, 200f / 7, 100f / 7, 100f / 7, 100f / 7, 100f / 7};
        for (int i = 0; i < categories.length; i++) {
            View category = row(distributions, i);
            assertEquals(categories[i], text(category, R.id.distribution_category));
            // Each pair's systolic and diastolic values lie in the same category, so both circles
            // show the same share.
            assertEquals(categories[i], shares[i], ((CircleDisplay) category.findViewById(R.id.circle_systolic_distribution)).getValue(), 0.01f);
            assertEquals(categories[i], shares[i], ((CircleDisplay) category.findViewById(R.id.circle_diastolic_distribution)).getValue(), 0.01f);
        }
    }

    /** A systolic reading without its diastolic one is left out; the pairs before it are shown. */
    @Test
    public void overviewShowsThePairsWhenASystolicReadingLacksItsDiastolicOne() throws Exception {
        bloodPressure(1, 130, 85);
        // A lone systolic 150 on the second day. If it were counted, the highest systolic would be
        // 150 rather than the expected 130.
        new MeasurementRepository().createMeasurement(new Measurement(150, "blood_pressure_systolic", "2024-03-02 08:00:00", "0", "0", ""));
        MainActivity main = open(R.id.nav_heart_overview);
        waitFor(() -> main.findViewById(R.id.heart_statistics_recyclerview) != null);

        RecyclerView statistics = main.findViewById(R.id.heart_statistics_recyclerview);
        row(statistics, 0);
        waitFor(() -> text(row(statistics, 2), R.id.average_value).startsWith("Average"));
        assertEquals("Highest: 130", text(row(statistics, 0), R.id.highest_value));
        assertEquals("Highest: 85", text(row(statistics, 1), R.id.highest_value));
    }

    @Test
    public void diaryListsEachDiaryWithItsMeasurementCountAndOpensIt() throws Exception {
        bloodPressure(1, 130, 85);
        bloodPressure(2, 125, 80);
        new MeasurementRepository().createMeasurement(new Measurement(72, "pulse", "2024-03-01 08:00:00", "0", "0", ""));
        MainActivity main = open(R.id.nav_diary);
        waitFor(() -> main.findViewById(R.id.diaries_recyclerview) != null);
        RecyclerView diaries = main.findViewById(R.id.diaries_recyclerview);

        // The diary list shows five entries no matter which readings exist.
        assertEquals(5, diaries.getAdapter().getItemCount());
        View bloodPressure = row(diaries, 0);
        assertEquals("Blood pressure diary", text(bloodPressure, R.id.diary_name));
        // Two pairs give four stored readings, yet the count is 2, so a pair counts as one
        // measurement. Row 1 checks the singular wording for the one pulse reading, and row 2
        // checks zero.
        assertEquals("2 measurements", text(bloodPressure, R.id.diary_measurements_count));
        assertEquals("1 measurement", text(row(diaries, 1), R.id.diary_measurements_count));
        assertEquals("0 measurements", text(row(diaries, 2), R.id.diary_measurements_count));

        bloodPressure.performClick();
        // Robolectric records the started intent instead of launching the screen, so the test
        // inspects its target class and extra.
        Intent measurements = shadowOf(main).getNextStartedActivity();
        assertEquals(MeasurementsActivity.class.getName(), measurements.getComponent().getClassName());
        assertEquals(EDiary.BLOOD_PRESSURE, measurements.getSerializableExtra("MEASURMENTS_TYPE"));
    }

    /** The news screen lists the tweets held for the app's screen name, newest first. */
    @Test
    public void newsListTheHeldTweets() throws Exception {
        MainActivity main = open(R.id.nav_news);
        RecyclerView feed = main.findViewById(R.id.twitter_recycler_view);
        // The RecyclerView exists straight after open(), but its adapter is set later, hence the
        // null check in the wait.
        assertNotNull(feed);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, feed.getVisibility());
        // The offline notice stays invisible when the feed loaded.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.no_internet).getVisibility());
        // Each feed row is itself a TextView, so the row view is cast directly. Rows 0 and 2 check
        // both ends of the three-item list.
        assertEquals("Spring is here: check the pollen forecast before you go out.", ((TextView) row(feed, 0)).getText().toString());
        assertEquals("Measure your blood pressure at the same time every day: the diary shows the trend.", ((TextView) row(feed, 2)).getText().toString());
    }
}
