/*
 * Screen for the daily step goal. The constructor builds and starts its own presenter, so the
 * coaching is loaded before any view exists. onCreateView shows the loaded count in an EditText
 * and then sends every edit that parses as a number back to the presenter. Nothing is saved here:
 * the count stays on the presenter's coaching until saveCoachingActivity runs.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.contract.CoachingActivityFragmentContract;
import de.galtarel.saniq.ui.coaching.presenter.CoachingActivityFragmentPresenter;

import java.util.Locale;

/**
 * The daily step goal of the activity coaching. The hosting screen saves it through
 * getPresenter().saveCoachingActivity().
 */
public class CoachingActivityFragment extends Fragment implements CoachingActivityFragmentContract.View {

    private CoachingActivityFragmentContract.Presenter presenter;

    public CoachingActivityFragment() {
        // start() must come before onCreateView, since getCoachingActivity would otherwise hand
        // over a null coaching.
        presenter = new CoachingActivityFragmentPresenter();
        presenter.start();
    }

    public CoachingActivityFragmentContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coaching_activity, container, false);
        EditText dailyStepCount = view.findViewById(R.id.daily_step_count);

        // The presenter calls back at once, so the text is set before the watcher below is
        // attached, and the initial value is not sent back as an edit.
        presenter.getCoachingActivity(coachingActivity ->
                dailyStepCount.setText(String.format(Locale.getDefault(), "%d", coachingActivity.getDialyStepCount())));
        dailyStepCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is no number leaves the goal as it was.
                try {
                    // Empty text, or a number beyond Integer.MAX_VALUE such as 3000000000, also
                    // throws NumberFormatException, so clearing the field keeps the old goal.
                    presenter.setDailyStepCount(Integer.parseInt(editable.toString()));
                } catch (NumberFormatException e) {
                    // Keep the previous goal
                }
            }
        });
        return view;
    }

    @Override
    public void setPresenter(CoachingActivityFragmentContract.Presenter presenter) {
        // This replaces the presenter made in the constructor, and a replacement is not started
        // here.
        this.presenter = presenter;
    }
}
