/*
 * FragmentPagerAdapter for the coaching onboarding pager, with a fixed count of four pages.
 * getItem builds the page fragment for a position. The pager calls it only for pages its fragment
 * manager does not already hold.
 */
package de.galtarel.saniq.ui.coaching.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import de.galtarel.saniq.ui.coaching.fragment.CoachingMeasurementsOnboardingFragment;
import de.galtarel.saniq.ui.coaching.fragment.CoachingMedicationOnboardingFragment;
import de.galtarel.saniq.ui.coaching.fragment.CoachingOnboardingFinishFragment;
import de.galtarel.saniq.ui.coaching.fragment.CoachingOnboardingStartFragment;

/**
 * The onboarding pages in order: start, measurements, medication and the closing page (which the
 * step indicator leaves out).
 */
public class CoachingOnboardingAdapter extends FragmentPagerAdapter {
    /**
     * This count must agree with the switch: positions 0 to 2 are named, and 3 reaches the default
     * branch.
     */
    private static final int PAGE_COUNT = 4;

    public CoachingOnboardingAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CoachingOnboardingStartFragment();
            case 1:
                return new CoachingMeasurementsOnboardingFragment();
            case 2:
                return new CoachingMedicationOnboardingFragment();
            // Position 3, and any position outside 0 to 2, yields the closing page.
            default:
                return new CoachingOnboardingFinishFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
