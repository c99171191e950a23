package de.galtarel.saniq.ui.coaching.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.galtarel.saniq.R;

/**
 * Last onboarding page. The other pages have saved their settings already, so done only closes
 * the wizard and returns to the screen that opened it.
 */
public class CoachingOnboardingFinishFragment extends Fragment {

    public CoachingOnboardingFinishFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coaching_onboarding_finish, container, false);
        view.findViewById(R.id.finish_coaching_button).setOnClickListener(button -> getActivity().finish());
        return view;
    }
}
