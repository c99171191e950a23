/*
 * Shows the first onboarding screen, whose setup button moves the hosting activity to the next
 * step.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.contract.CoachingOnboardingActivityContract;

public class CoachingOnboardingStartFragment extends Fragment {


    public CoachingOnboardingStartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coaching_onboarding_start, container, false);
        // Binding is needed only to attach the setup button's click handler, since the class has
        // no bound fields.
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * The hosting activity must implement CoachingOnboardingActivityContract.View, or the cast in
     * this handler throws ClassCastException.
     */
    @OnClick(R.id.setup_coaching_button)
    public void onSetupCoachingButtonClicked() {
        ((CoachingOnboardingActivityContract.View) getActivity()).next();
    }
}
