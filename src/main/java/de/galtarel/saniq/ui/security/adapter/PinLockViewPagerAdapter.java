package de.galtarel.saniq.ui.security.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import de.galtarel.saniq.ui.security.fragment.PinLockFragment;

/**
 * The two pages of the PIN setup: page 0 takes the PIN, page 1 takes it again.
 */
public class PinLockViewPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_COUNT = 2;

    public PinLockViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return new PinLockFragment();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
