/*
 * Robolectric test for the premium purchase screen. It checks that two subscriptions are listed
 * with their price and period, then clicks buy on the yearly one. Since no payment can complete,
 * it asserts that the premium licence is still invalid and that no further activity was started.
 */
package de.galtarel.saniq.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.ui.premium.activity.PurchasePremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void thePurchaseScreenListsTheSubscriptionsAndBuyingLeavesPremiumLocked() {
        PurchasePremiumActivity activity = Robolectric.buildActivity(PurchasePremiumActivity.class).setup().get();
        // Runs the work posted while the activity was set up, so the subscription list is filled
        // before it is read.
        ShadowLooper.idleMainLooper();

        // the store lists both subscriptions with price and period
        RecyclerView subscriptions = activity.findViewById(R.id.sku_detail_recyclerview);
        // Measure and layout are needed before any view holder exists. A height of up to 2000 px
        // is enough for both rows.
        subscriptions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        subscriptions.layout(0, 0, 1080, subscriptions.getMeasuredHeight());
        assertEquals(2, subscriptions.getAdapter().getItemCount());
        // The monthly plan is expected at position 0 and the yearly plan at position 1.
        View monthly = subscriptions.findViewHolderForAdapterPosition(0).itemView;
        View yearly = subscriptions.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("€2.99", text(monthly, R.id.sku_price));
        assertEquals("per month", text(monthly, R.id.sku_period));
        assertEquals("€24.99", text(yearly, R.id.sku_price));
        assertEquals("per year", text(yearly, R.id.sku_period));

        // buying cannot be paid for on this host: premium stays locked
        yearly.findViewById(R.id.buy_sku_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(LicenseHelper.isPremiumLicenseValid());
        // A null here means the buy click opened no further screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
