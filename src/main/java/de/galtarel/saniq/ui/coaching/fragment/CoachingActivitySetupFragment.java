/*
 * Setup screen for activity coaching. It starts its own presenter in the constructor and hides the
 * Google Fit notice when the presenter reports a connection. It also nests a
 * CoachingActivityFragment in frame_layout_activity through the child fragment manager. The nested
 * fragment is made once per instance and exposed, so the host can reach its presenter and save the
 * goal.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.contract.CoachingActivitySetupFragmentContract;
import de.galtarel.saniq.ui.coaching.presenter.CoachingActivitySetupFragmentPresenter;

/**
 * Setup of the activity coaching: the step goal, nested as CoachingActivityFragment, and a note
 * shown while Google Fit, which counts the steps, is not connected.
 */
public class CoachingActivitySetupFragment extends Fragment implements CoachingActivitySetupFragmentContract.View {

    private CoachingActivitySetupFragmentContract.Presenter presenter;
    /**
     * The same nested instance is put back on every onCreateView, so the step goal edited in it
     * survives a view rebuild.
     */
    private final CoachingActivityFragment coachingActivityFragment = new CoachingActivityFragment();

    public CoachingActivitySetupFragment() {
        presenter = new CoachingActivitySetupFragmentPresenter();
        presenter.start();
    }

    public CoachingActivitySetupFragmentContract.Presenter getPresenter() {
        return presenter;
    }

    public CoachingActivityFragment getCoachingActivityFragment() {
        return coachingActivityFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coaching_activity_setup, container, false);
        View googleFitRequired = view.findViewById(R.id.google_fit_required_layout);
        // The connection is checked only when the view is built, so connecting Google Fit later
        // shows up only after the view is rebuilt.
        presenter.isGoogleFitEnabled(isEnabled -> googleFitRequired.setVisibility(isEnabled ? View.GONE : View.VISIBLE));

        // The child fragment manager ties the nested fragment's lifecycle to this fragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_activity, coachingActivityFragment, null)
                .commit();
        return view;
    }

    @Override
    public void setPresenter(CoachingActivitySetupFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
