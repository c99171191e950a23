/*
 * Shows the pollen data stored on one measurement, found by the MEASUREMENT_ID long extra. If the
 * measurement has no pollen information yet, the presenter fetches it for the measurement's
 * position and time. On success the result gets the next primary key and is saved, then attached
 * to the measurement, which is saved too, and the list is built. On failure the progress bar gives
 * way to an error text. When pollen data already exists, the list is built at once, sorted by
 * pollen name off the UI thread and shown on it.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollenHolder;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.measurement.adapter.PollenDispersalAdapter;
import de.galtarel.saniq.ui.measurement.contract.PollenDispersalContract;
import de.galtarel.saniq.ui.measurement.presenter.PollenDispersalPresenter;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PollenDispersalActivity extends AppCompatActivity implements PollenDispersalContract.View {
    private PollenDispersalContract.Presenter presenter;
    /**
     * Loaded once in onCreate and read again by setupRecyclerView, so its pollen information must
     * be set before that method runs.
     */
    private Measurement measurement;

    @BindView(R.id.container)
    protected NestedScrollView nestedScrollView;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.pollen_dispersal_recycler_view)
    protected RecyclerView pollenDispersalRecyclerView;

    @BindView(R.id.pollen_dispersal_error_text_view)
    protected TextView pollenDispersalErrorTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pollen_dispersal);
        ButterKnife.bind(this);

        presenter = new PollenDispersalPresenter(this);
        presenter.start();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.pollen_flight_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A missing extra reads as 0L.
        measurement = new MeasurementRepository().getMeasurement(getIntent().getLongExtra("MEASUREMENT_ID", 0L));

        if (measurement.getPollenInformation() == null) {
            PollenDispersalContract.FetchPollenCallback callback = new PollenDispersalContract.FetchPollenCallback() {
                @Override
                public void onPollenFetched(PollenInformation pollenInformation) {
                    // A fresh key is taken before the first save. The pollen record is saved
                    // before it is linked and the measurement is saved.
                    pollenInformation.setId(AutoIncrementer.getNextPrimaryKey(PollenInformation.class));
                    pollenInformation.save();
                    measurement.setPollenInformation(pollenInformation);
                    measurement.save();
                    setupRecyclerView();
                }

                @Override
                public void onFailure() {
                    // The scroll container is not revealed on failure, so only the error text
                    // replaces the progress bar.
                    progressBar.setVisibility(View.GONE);
                    pollenDispersalErrorTextView.setVisibility(View.VISIBLE);
                }
            };

            // Argument order is longitude, then latitude, then the measurement time.
            presenter.fetchPollenInformation(Double.valueOf(measurement.getLongitude()),
                    Double.valueOf(measurement.getLatitude()), measurement.getMeasuredAt(), callback);
        } else {
            setupRecyclerView();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        pollenDispersalRecyclerView.setHasFixedSize(true);
        pollenDispersalRecyclerView.setClickable(false);
        pollenDispersalRecyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the NestedScrollView scrolls the list together with the rest
        // of the page.
        pollenDispersalRecyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                linearLayoutManager.getOrientation());
        pollenDispersalRecyclerView.addItemDecoration(dividerItemDecoration);

        // Sort the pollen by name off the UI thread
        Observable<List<PollenInformationRegionPartPollenHolder>> listObservable =
                Observable.just(measurement.getPollenInformation().getPart()
                        .getPollenInformationRegionPartPollenHolders());
        // flatMapIterable splits the single list into one item per holder, and toSortedList
        // gathers them back into one list. The order comes from String.compareTo, which is
        // case-sensitive, so "Zeta" sorts before "alpha".
        listObservable
                .flatMapIterable(pollenInformationRegionPartPollenHolders -> pollenInformationRegionPartPollenHolders)
                .observeOn(Schedulers.computation())
                .toSortedList((pollenHolder, pollenHolder2) ->
                        pollenHolder.getPollenInformationRegionPartPollen().getName()
                                .compareTo(pollenHolder2.getPollenInformationRegionPartPollen().getName()))
                .subscribe(pollenInformationRegionPartPollenHolders -> runOnUiThread(() -> {
                    // Runs through runOnUiThread because the sorted list is emitted on the
                    // computation scheduler, and views may only be touched on the UI thread.
                    hideProgressBar();
                    PollenDispersalAdapter pollenDispersalAdapter =
                            new PollenDispersalAdapter(pollenInformationRegionPartPollenHolders);
                    pollenDispersalRecyclerView.setAdapter(pollenDispersalAdapter);
                }));
    }

    /**
     * Swaps the progress bar for the content; it is called only once sorting has finished.
     */
    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Every menu item, the up arrow included, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(PollenDispersalContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
