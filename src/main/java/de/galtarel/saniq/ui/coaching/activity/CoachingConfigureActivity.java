/*
 * Shows the coaching settings as a vertical list with dividers, under a toolbar that offers up
 * navigation. onCreate creates and starts the presenter. Each onResume asks the presenter for the
 * coachings and, when its callback fires, installs a new adapter built from them. The list is
 * therefore rebuilt every time the screen comes back to the foreground.
 */
package de.galtarel.saniq.ui.coaching.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.adapter.CoachingConfigureAdapter;
import de.galtarel.saniq.ui.coaching.contract.CoachingConfigureActivityContract;
import de.galtarel.saniq.ui.coaching.presenter.CoachingConfigureActivityPresenter;

public class CoachingConfigureActivity extends AppCompatActivity implements CoachingConfigureActivityContract.View {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.coaching_settings_list)
    protected RecyclerView coachingSettingsRecyclerView;
    private CoachingConfigureActivityContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coaching_setup);
        // Views must be bound before the toolbar and list below are used.
        ButterKnife.bind(this);
        presenter = new CoachingConfigureActivityPresenter();
        presenter.start();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.coaching_configuration_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A fixed size lets the list skip re-measuring itself when the adapter contents change.
        coachingSettingsRecyclerView.setHasFixedSize(true);
        coachingSettingsRecyclerView.setClickable(true);
        coachingSettingsRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        coachingSettingsRecyclerView.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, the up arrow included, is handled as back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(CoachingConfigureActivityContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is set only inside the callback, so the list stays empty until the callback
        // first runs.
        presenter.getCoachings(coachings -> {
            coachingSettingsRecyclerView.setAdapter(new CoachingConfigureAdapter(coachings));
        });
    }
}
