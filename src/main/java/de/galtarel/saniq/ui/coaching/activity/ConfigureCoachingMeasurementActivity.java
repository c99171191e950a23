/*
 * Hosts the coaching measurements fragment with a save action that stores its goals. Saving first
 * disables the button and shows a progress bar, then fetches goal pairs from the fragment's
 * presenter. The second element of each pair is saved and set up on an I/O thread. Back on the
 * main thread, the presenter saves the coaching measurement, and the screen closes once that call
 * reports completion.
 */
package de.galtarel.saniq.ui.coaching.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.fragment.CoachingMeasurementsFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigureCoachingMeasurementActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.progressSave)
    protected ProgressBar progressBar;

    /**
     * The save handler reads its presenter, so this must be the same instance that was committed
     * to the container.
     */
    private CoachingMeasurementsFragment coachingMeasurementsFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_coaching_measurement);
        ButterKnife.bind(this);
        coachingMeasurementsFragment = new CoachingMeasurementsFragment();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.configure_coaching_measurment_toolbar_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, coachingMeasurementsFragment, null);
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_save) {
            // Disabling the item stops further taps from starting a second save while this one
            // runs; nothing here enables it again.
            item.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            coachingMeasurementsFragment.getPresenter().getDiaryMeasurementGoals(measurementGoalOnboardingPairs -> {
                Observable.from(measurementGoalOnboardingPairs)
                        .observeOn(Schedulers.io())
                        .map(measurementGoalOnboardingPair -> {
                            measurementGoalOnboardingPair.second.save();
                            coachingMeasurementsFragment.getPresenter().setupMeasurementGoals(measurementGoalOnboardingPair.second);
                            return measurementGoalOnboardingPair.second;
                        })
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(measurementGoalOnboardings -> {
                            // finish runs from the presenter's completion callback, not right
                            // after the call returns.
                            coachingMeasurementsFragment.getPresenter().saveCoachingMeasurement(() -> finish());
                        });
            });
        } else {
            // Respond to the action bar's Up/Home button
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
