/*
 * Walks through the coaching screens under Robolectric. The onboarding pager stores measurement
 * goals and the medication switch, the settings list opens a coaching's configure screen, and the
 * activity coaching saves only once Google Fit is connected. The last test calls the presenter
 * directly to check how an amount and interval turn into weekday goals. Taps go through click so
 * ButterKnife's debounce lets the next tap through. The io scheduler is made immediate so goals
 * are written before the assertions read them, and both static settings are reset around each
 * test.
 */
package de.galtarel.saniq.ui.coaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.coaching.goals.MeasurementGoal;
import de.galtarel.saniq.model.coaching.goals.MeasurementGoalOnboarding;
import de.galtarel.saniq.model.repository.coaching.CoachingActivityRepository;
import de.galtarel.saniq.model.repository.coaching.CoachingMedicationRepository;
import de.galtarel.saniq.model.repository.coaching.MeasurementGoalOnboardingRepository;
import de.galtarel.saniq.model.repository.coaching.MeasurementGoalRepository;
import de.galtarel.saniq.ui.coaching.activity.CoachingConfigureActivity;
import de.galtarel.saniq.ui.coaching.activity.CoachingOnboardingActivity;
import de.galtarel.saniq.ui.coaching.activity.ConfigureCoachingActivityActivity;
import de.galtarel.saniq.ui.coaching.activity.ConfigureCoachingMedicationActivity;
import de.galtarel.saniq.ui.coaching.adapter.CoachingOnboardingViewPager;
import de.galtarel.saniq.ui.coaching.fragment.CoachingMeasurementsOnboardingFragment;
import de.galtarel.saniq.ui.coaching.fragment.CoachingMedicationOnboardingFragment;
import de.galtarel.saniq.ui.coaching.presenter.CoachingMeasurementsFragmentPresenter;
import de.galtarel.saniq.ui.settings.GoogleFitTest;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Coaching through its screens: the onboarding wizard, the settings list and the activity coaching,
 * then the rule that turns an amount and interval into weekly measurement goals.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingTest {

    @Before
    public void setUp() throws Exception {
        // The lock is opened before each test because an earlier test may have ended with it shut.
        openButterKnifeTapLock();
        // The goals are saved on the io scheduler; run that work at once.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // The hooks are static, so they are reset to keep the immediate io scheduler from
        // affecting tests that run after this class.
        RxJavaHooks.reset();
    }

    private static void layout(View view) {
        // Lays the view out at 1080 by 1920 pixels. Without a layout pass the RecyclerView creates
        // no rows, so getChildAt would return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Fragment> T page(AppCompatActivity activity, Class<T> type) {
        // Searches the fragments attached to the activity's manager and returns the first one of
        // the given type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * A tap as a user makes it: ButterKnife ignores taps until the main looper has run once since
     * the last one, so the looper is idled after each.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** ButterKnife's tap lock is static; a test that ended right after a tap leaves it shut. */
    static void openButterKnifeTapLock() throws Exception {
        // The flag is found by class name and set to true through reflection.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void onboardingStoresTheChosenGoalsAndSwitches() {
        CoachingOnboardingActivity activity = Robolectric.buildActivity(CoachingOnboardingActivity.class).setup().get();
        CoachingOnboardingViewPager pager = activity.findViewById(R.id.viewpager);
        View decor = activity.getWindow().getDecorView();
        // The decor view is laid out so the pager and its buttons have sizes before the first tap.
        // It is laid out again after each page change.
        layout(decor);
        click(activity.findViewById(R.id.setup_coaching_button));
        layout(decor);
        assertEquals(1, pager.getCurrentItem());

        // Blood pressure, the first diary: three measurements a day instead of the default two.
        RecyclerView diaries = activity.findViewById(R.id.recyclerview_choose_diary);
        // The list is laid out again so its rows exist. Row 0 is blood pressure, and its amount is
        // set to 3 in place of the default 2.
        layout(decor);
        ((EditText) diaries.getChildAt(0).findViewById(R.id.measurement_amount)).setText("3");
        // The next button is looked up inside this page's view, because each page has a button
        // with the same id.
        click(page(activity, CoachingMeasurementsOnboardingFragment.class).getView().findViewById(R.id.next_button));
        layout(decor);
        assertEquals(2, pager.getCurrentItem());

        // This turns the medication reminder switch on.
        click(activity.findViewById(R.id.switch_medication_reminder));
        click(page(activity, CoachingMedicationOnboardingFragment.class).getView().findViewById(R.id.next_button));
        layout(decor);
        assertEquals(3, pager.getCurrentItem());
        click(activity.findViewById(R.id.finish_coaching_button));
        assertTrue(activity.isFinishing());

        MeasurementGoalOnboarding bloodPressure = new MeasurementGoalOnboardingRepository().getMeasurementGoalOnboardingByType("blood_pressure");
        assertEquals(3, bloodPressure.getAmount());
        // Three a day on seven weekdays gives 21 goals, stored under the systolic type. Pulse
        // keeps the default two a day, which gives 14 goals.
        assertEquals(21, new MeasurementGoalRepository().getMeasurementGoalsByType("blood_pressure_systolic").size());
        assertEquals(14, new MeasurementGoalRepository().getMeasurementGoalsByType("pulse").size());
        assertTrue(new CoachingMedicationRepository().firstOrCreate().isReminderEnabled());
    }

    @Test
    public void settingsListOpensEachCoachingWhichSavesItsSwitches() {
        CoachingConfigureActivity activity = Robolectric.buildActivity(CoachingConfigureActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.coaching_settings_list);
        layout(list);
        // The list shows three coachings, and the second is Medication.
        assertEquals(3, list.getChildCount());
        assertEquals("Medication", ((TextView) list.getChildAt(1).findViewById(R.id.title_coaching)).getText().toString());
        click(list.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfigureCoachingMedicationActivity.class.getName(), next.getComponent().getClassName());

        ConfigureCoachingMedicationActivity configure = Robolectric.buildActivity(ConfigureCoachingMedicationActivity.class, next).setup().get();
        click(configure.findViewById(R.id.switch_medication_motivation));
        // clickMenuItem fires the toolbar save as a menu tap would; the screen saves and then
        // closes.
        shadowOf(configure).clickMenuItem(R.id.toolbar_save);
        assertTrue(configure.isFinishing());
        assertTrue(new CoachingMedicationRepository().firstOrCreate().isMotivationEnabled());
    }

    @Test
    public void activityCoachingIsSavedOnlyWhileGoogleFitIsConnected() throws Exception {
        ConfigureCoachingActivityActivity activity = Robolectric.buildActivity(ConfigureCoachingActivityActivity.class).setup().get();
        // Google Fit is not connected yet, so the screen shows the notice that it is required.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.google_fit_required_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.daily_step_count)).setText("9000");
        shadowOf(activity).clickMenuItem(R.id.toolbar_save);
        assertFalse(activity.isFinishing());
        // The save is refused: the screen stays open and the stored step count stays at 6000
        // rather than the typed 9000.
        assertEquals(6000, new CoachingActivityRepository().firstOrCreate().getDialyStepCount());

        // The user connects Google Fit in the settings, as the screen asks, and comes back.
        GoogleFitTest.connectGoogleFitInTheSettings();
        shadowOf(activity).clickMenuItem(R.id.toolbar_save);
        assertTrue(activity.isFinishing());
        assertEquals(9000, new CoachingActivityRepository().firstOrCreate().getDialyStepCount());
    }

    @Test
    public void amountAndIntervalBecomeWeeklyGoals() {
        // The presenter is built with a null view and called directly, so only the stored goals
        // are checked.
        CoachingMeasurementsFragmentPresenter presenter = new CoachingMeasurementsFragmentPresenter(null);
        MeasurementGoalOnboarding goal = new MeasurementGoalOnboarding();
        goal.setMeasurementType("weight");
        MeasurementGoalRepository goals = new MeasurementGoalRepository();

        // Daily: every weekday (Monday is 0), spread from 8:00 to 20:00.
        goal.setAmount(3);
        goal.setInterval("daily");
        // Three a day between 8:00 and 20:00 splits the 12-hour span into two 6-hour gaps, giving
        // 8:00, 14:00 and 20:00. Over seven weekdays that makes 21 goals.
        presenter.setupMeasurementGoals(goal);
        // Weekday 6 is Sunday when Monday is 0. Only weight goals exist, so its three goals are
        // the weight ones.
        List<MeasurementGoal> daily = goals.getGoalsByWeekday(6);
        assertEquals(21, goals.getMeasurementGoalsByType("weight").size());
        assertEquals("8:00 14:00 20:00", daily.get(0).getTime() + " " + daily.get(1).getTime() + " " + daily.get(2).getTime());

        // Weekly: that many days of the week at 8:00, replacing the daily goals.
        goal.setAmount(3);
        goal.setInterval("weekly");
        // Three a week fall on weekdays 0, 2 and 4, every second day from Monday, and the 21 daily
        // goals are gone.
        presenter.setupMeasurementGoals(goal);
        List<MeasurementGoal> weekly = goals.getMeasurementGoalsByType("weight");
        assertEquals(3, weekly.size());
        assertEquals("0 2 4", weekly.get(0).getWeekday() + " " + weekly.get(1).getWeekday() + " " + weekly.get(2).getWeekday());

        // More per week than days: once a day; none asked for: no goals.
        goal.setAmount(10);
        // Ten a week is capped at one goal per weekday, seven in all.
        presenter.setupMeasurementGoals(goal);
        assertEquals(7, goals.getMeasurementGoalsByType("weight").size());
        goal.setAmount(0);
        // An amount of 0 removes the earlier goals and writes no new ones.
        presenter.setupMeasurementGoals(goal);
        assertTrue(goals.getMeasurementGoalsByType("weight").isEmpty());
    }
}
