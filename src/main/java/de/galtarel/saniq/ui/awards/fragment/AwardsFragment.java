/*
 * Inflates the awards screen. Once its view exists, it fills the screen's container with either
 * the award list or a locked placeholder, depending on whether the smart license check passes at
 * that moment.
 */
package de.galtarel.saniq.ui.awards.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;

public class AwardsFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_awards, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This uses the child fragment manager, so the swapped-in fragment belongs to this
        // fragment.
        FragmentTransaction childTransaction = getChildFragmentManager().beginTransaction();
        // The swap is kept off the back stack, so back navigation cannot undo it and leave the
        // container empty.
        childTransaction.disallowAddToBackStack();
        Fragment fragment;
        // The license is checked each time the view is created, so a license change takes effect
        // the next time the view is built.
        if (LicenseHelper.isSmartLicenseValid()) {
            fragment = new AwardListFragment();
        } else {
            fragment = new LockedAwardsFragment();
        }

        childTransaction.replace(R.id.awards_container, fragment, null);
        childTransaction.commit();

        super.onViewCreated(view, savedInstanceState);
    }
}
