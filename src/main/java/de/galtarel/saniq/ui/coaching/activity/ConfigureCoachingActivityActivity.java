/*
 * Hosts the coaching activity setup fragment under a toolbar with a save action. onCreate starts
 * the presenter and places the fragment in the frame container without a back stack entry. Saving
 * goes through the fragment: its presenter reports whether Google Fit is enabled. Only then does
 * the nested coaching activity fragment's presenter save, and the screen closes.
 */
package de.galtarel.saniq.ui.coaching.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.contract.ConfigureCoachingActivityActivityContract;
import de.galtarel.saniq.ui.coaching.fragment.CoachingActivitySetupFragment;
import de.galtarel.saniq.ui.coaching.presenter.ConfigureCoachingActivityActivityPresenter;

public class ConfigureCoachingActivityActivity extends AppCompatActivity implements ConfigureCoachingActivityActivityContract.View {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    private ConfigureCoachingActivityActivityContract.Presenter presenter;
    /**
     * Kept so the save handler reaches the same fragment instance that was placed in the
     * container.
     */
    private CoachingActivitySetupFragment coachingActivitySetupFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_configure_coaching_activity);
        ButterKnife.bind(this);
        presenter = new ConfigureCoachingActivityActivityPresenter();
        presenter.start();
        coachingActivitySetupFragment = new CoachingActivitySetupFragment();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.configure_coaching_activity_toolbar_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, coachingActivitySetupFragment, null);
        // With no back stack entry, back leaves the activity instead of removing the fragment.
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
            // The check answers through a callback. If it reports false, nothing is saved and the
            // screen stays open with no message from this code.
            coachingActivitySetupFragment.getPresenter().isGoogleFitEnabled(isOn -> {
                if (isOn) {
                    coachingActivitySetupFragment.getCoachingActivityFragment().getPresenter().saveCoachingActivity();
                    finish();
                }
            });
        } else {
            // Respond to the action bar's Up/Home button
            onBackPressed();
        }
        // super still runs after either branch, even when finish was requested inside the
        // callback.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(ConfigureCoachingActivityActivityContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
