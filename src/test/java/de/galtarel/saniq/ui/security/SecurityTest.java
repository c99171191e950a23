/*
 * Drives the PIN screens in Robolectric by clicking keypad buttons and idling the main looper,
 * then reads the result from the default shared preferences under SANIQ_SECURITY_CODE. Three tests
 * set a PIN in SaniQSecurityActivity: the first entry moves the view pager to page 1, and a
 * matching second entry stores the code and finishes the activity. The fourth seeds a code so that
 * MainActivity opens with its PIN bottom sheet. Before each test SaniQServer is started and the
 * static Patient instance is reset.
 */
package de.galtarel.saniq.ui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.andrognito.pinlockview.PinLockView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.components.NonSwipeableViewPager;
import de.galtarel.saniq.ui.security.activity.SaniQSecurityActivity;
import de.galtarel.saniq.ui.security.components.SecurityBottomSheet;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.SaniQServer;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Before
    public void startServer() throws Exception {
        SaniQServer.start();
        // The field is set through reflection, and passing a null target to set only works for a
        // static field, so this clears the cached Patient for the whole process.
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Presses the digits of the pin on the keypad. */
    static void type(PinLockView pad, String pin) {
        // Each digit is matched against the text of the pad's Button children, and only the first
        // matching key is clicked; a character with no key is skipped, so "25x80" types 2580.
        for (char c : pin.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                View key = pad.getChildAt(i);
                if (key instanceof Button && ((Button) key).getText().toString().equals(String.valueOf(c))) {
                    key.performClick();
                    break;
                }
            }
        }
    }

    /**
     * Looks up the page's fragment by the pager's current index, which relies on the fragment list
     * being in page order: index 0 is the first-entry page and index 1 is the confirm page.
     */
    private static PinLockView currentPad(SaniQSecurityActivity activity) {
        NonSwipeableViewPager pager = activity.findViewById(R.id.ns_view_pager);
        // The pager keeps both pages; the pad of the current page is the shown one.
        View page = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().get(pager.getCurrentItem()).getView();
        return page.findViewById(R.id.pin_lock_view);
    }

    /**
     * Running 250 ms of looper time after typing covers the delay of under 200 ms before the PIN
     * is handed on, so callers can assert right away.
     */
    private static void enter(SaniQSecurityActivity activity, String pin) {
        type(currentPad(activity), pin);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
    }

    /**
     * The store that every assertion reads the code from and that the lock test seeds.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingAPinTwiceStoresIt() {
        SaniQSecurityActivity activity = Robolectric.buildActivity(SaniQSecurityActivity.class).setup().get();
        TextView hint = activity.findViewById(R.id.security_pin_hint);

        enter(activity, "2580");
        // After one entry the hint asks for the PIN a second time.
        assertEquals(activity.getString(R.string.saniq_security_hint_pin2), hint.getText().toString());
        enter(activity, "2580");

        // Both entries matched, so the code is kept as the plain string "2580".
        assertEquals("2580", prefs().getString("SANIQ_SECURITY_CODE", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingRightAfterThePinStoresNothing() {
        ActivityController<SaniQSecurityActivity> controller = Robolectric.buildActivity(SaniQSecurityActivity.class).setup();
        // No looper time runs here, so the hand-off of the PIN is still pending when back is
        // pressed.
        type(currentPad(controller.get()), "2580");
        // back within the 200 ms before the PIN is handed on
        controller.get().onBackPressed();
        // The activity is torn down before the looper runs, so the pending hand-off only gets its
        // turn after destroy, and the test expects it to store nothing.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertNull(prefs().getString("SANIQ_SECURITY_CODE", null));
    }

    @Test
    public void aSecondPinThatDiffersStartsOverAndStoresNothing() {
        SaniQSecurityActivity activity = Robolectric.buildActivity(SaniQSecurityActivity.class).setup().get();
        NonSwipeableViewPager pager = activity.findViewById(R.id.ns_view_pager);

        enter(activity, "2580");
        // Page 1 is the confirm page that the first entry moves to.
        assertEquals(1, pager.getCurrentItem());
        enter(activity, "1111");

        // A mismatch sends the pager back to page 0, shows the error hint, stores nothing and
        // keeps the activity open.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.saniq_security_hint_pin_error),
                ((TextView) activity.findViewById(R.id.security_pin_hint)).getText().toString());
        assertNull(prefs().getString("SANIQ_SECURITY_CODE", null));
        assertFalse(activity.isFinishing());

        // the first page takes a PIN again after the mismatch
        enter(activity, "1234");
        // This matching pair stores 1234, which shows that the rejected 2580 was dropped rather
        // than kept as the first entry.
        enter(activity, "1234");
        assertEquals("1234", prefs().getString("SANIQ_SECURITY_CODE", null));
    }

    @Test
    public void withTheAppLockOnThePinSheetRefusesAWrongPinAndLetsTheRightOneIn() {
        // commit writes synchronously, so MainActivity sees the stored code when setup runs.
        prefs().edit().putInt("REGISTRATION_STATUS", 1).putString("SANIQ_SECURITY_CODE", "1234").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The cast fails if the latest dialog is not the sheet, so this also checks that the sheet
        // was the last dialog shown.
        SecurityBottomSheet sheet = (SecurityBottomSheet) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        PinLockView pad = sheet.findViewById(R.id.pin_lock_view);
        TextView message = sheet.findViewById(R.id.security_tv);

        type(pad, "1111");
        // The error shows as soon as the fourth wrong digit is pressed.
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.security_auth_error), message.getText().toString());
        // Even after 600 ms of looper time the wrong PIN leaves the sheet open.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(sheet.isShowing());

        type(pad, "1234");
        // The right PIN dismisses the sheet within 400 ms of looper time.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(sheet.isShowing());
    }
}
