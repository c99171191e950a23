/*
 * Shows the air pollution entries of one stored measurement in a list. onCreate binds the views,
 * creates and starts the presenter, sets up the toolbar, loads the measurement whose id came with
 * the intent, and asks the presenter to turn that measurement's weather into a list of air data.
 * That list and the measurement are handed to AirPollutionAdapter, which fills a vertical,
 * divided, non-clickable RecyclerView.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.weather.AirDatumWrapper;
import de.galtarel.saniq.ui.measurement.adapter.AirPollutionAdapter;
import de.galtarel.saniq.ui.measurement.contract.AirPollutionContract;
import de.galtarel.saniq.ui.measurement.presenter.AirPollutionPresenter;

import java.util.List;

/**
 * This class describes the activity that lists the air pollution data of a measurement
 */
public class AirPollutionActivity extends AppCompatActivity implements AirPollutionContract.View {
	/**
	 * Created in onCreate; setPresenter can replace it from outside.
	 */
	private AirPollutionContract.Presenter presenter;
	@BindView(R.id.toolbar) protected Toolbar toolbar;
	@BindView(R.id.air_pollution_recycler_view) protected RecyclerView airPollutionRecyclerView;
	private Measurement measurement;
	/**
	 * Built once in onCreate from the measurement's weather and shared with the adapter.
	 */
	private List<AirDatumWrapper> airDatumList;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_pollution);
		ButterKnife.bind(this);
		presenter = new AirPollutionPresenter(this);
		presenter.start();

		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getResources().getString(R.string.air_pollution));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// The id arrives as the long extra "MEASUREMENT_ID" and falls back to 0 when the extra is
		// absent.
		measurement = new MeasurementRepository().getMeasurement(getIntent().getLongExtra("MEASUREMENT_ID", 0));

		airDatumList = presenter.getAirDataList(measurement.getWeather());
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);

		// The list size is fixed after creation, and nested scrolling is off so the list scrolls
		// together with its parent instead of separately.
		airPollutionRecyclerView.setHasFixedSize(true);
		airPollutionRecyclerView.setClickable(false);
		airPollutionRecyclerView.setLayoutManager(layoutManager);
		airPollutionRecyclerView.setNestedScrollingEnabled(false);
		airPollutionRecyclerView.setAdapter(new AirPollutionAdapter(airDatumList, measurement));

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
		airPollutionRecyclerView.addItemDecoration(dividerItemDecoration);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected menu item, including the home arrow, leads back to the previous screen.
		onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void setPresenter(AirPollutionContract.Presenter presenter) {
		this.presenter = presenter;
	}
}
