package de.galtarel.saniq.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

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

    @Test
    public void thePurchaseScreenStaysUnpaidWithoutAStore() {
        PurchasePremiumActivity activity = Robolectric.buildActivity(PurchasePremiumActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // billing is set up, but the store offers nothing and no purchase is owned
        RecyclerView subscriptions = activity.findViewById(R.id.sku_detail_recyclerview);
        assertEquals(0, subscriptions.getAdapter().getItemCount());
        assertFalse(LicenseHelper.isPremiumLicenseValid());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
