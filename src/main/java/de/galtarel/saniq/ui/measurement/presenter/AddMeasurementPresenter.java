/*
 * Presenter behind the add-measurement screen. It stores measurements locally, uploads them, gets
 * the device's last location and the weather there, and builds the list of extra complaints a user
 * can rate. start() must run before the location or weather methods, because it injects the
 * Retrofit instance and creates the location client. fetchLocationAndWeather chains the location
 * lookup into the weather request and reports one of three outcomes to its callback: location and
 * weather, location only, or failure.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import android.annotation.SuppressLint;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import de.galtarel.saniq.api.free.weather.IWeatherEndpoint;
import de.galtarel.saniq.model.measurements.EFeelingFactor;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.measurements.RemoteFeelingFactor;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.ICreateRemoteRecordCallback;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.measurement.RemoteFeelingFactorRepository;
import de.galtarel.saniq.model.weather.Weather;
import de.galtarel.saniq.ui.measurement.contract.AddMeasurementContract;
import de.galtarel.saniq.ui.measurement.di.component.DaggerAddMeasurementPresenterComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddMeasurementPresenter implements AddMeasurementContract.Presenter {
	private static final String TAG = "AddMeasurementPresenter";
	private final AddMeasurementContract.View view;
	private final MeasurementRepository measurementRepository;
	/**
	 * Created in start() from the view's context; null until then.
	 */
	private FusedLocationProviderClient fusedLocationProviderClient;

	/**
	 * Set by the Dagger component in start(); the named qualifier selects which Retrofit binding
	 * is injected.
	 */
	@Inject
	@Named("saniq_api_connector")
	Retrofit retrofit;

	public AddMeasurementPresenter(AddMeasurementContract.View view) {
		measurementRepository = new MeasurementRepository();
		this.view = view;
	}

	@Override
	public void createMeasurement(Measurement measurement, AddMeasurementContract.CreateMeasurementCallback callback) {
		// The callback is invoked right after the repository call with the same measurement object
		// that was passed in.
		measurementRepository.createMeasurement(measurement);
		callback.onCompleted(measurement);
	}

	@Override
	public void createRemoteMeasurement(Measurement measurement,
	                                    AddMeasurementContract.CreateRemoteMeasurementCallback callback) {
		// Closed and saved before the upload starts, so the local record is closed whether or not
		// the upload succeeds.
		measurement.setClosed(true);
		measurement.save();

		measurementRepository.createRemoteMeasurement(measurement, new ICreateRemoteRecordCallback<Measurement>() {
			@Override
			public void onSuccess(Measurement measurement, Measurement remoteMeasurement) {
				// A null local measurement skips both the update and the caller's callback, so the
				// caller then receives neither onSuccess nor onFailed.
				if (measurement != null) {
					// Only the remote id is copied back; the other fields of the remote record are
					// not used.
					measurement.setRemoteId(remoteMeasurement.getRemoteId());
					measurement.setSynchronized(true);
					measurement.save();
					callback.onSuccess(measurement);
				}
			}

			@Override
			public void onFailed() {
				Log.e(getClass().getName(), "Measurement could not be transmitted");
				callback.onFailed();
			}
		});
	}

	/**
	 * The location permission is not checked here, so it must already be granted before this is
	 * called.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void fetchLocation(AddMeasurementContract.FetchLocationCallback callback) {
		// getLastLocation can succeed with a null location, and onLocationFetched receives that
		// null unchanged.
		fusedLocationProviderClient.getLastLocation()
				.addOnSuccessListener(callback::onLocationFetched)
				.addOnFailureListener(callback::onLocationFailed);
	}

	@Override
	public void fetchLocationAndWeather(AddMeasurementContract.FetchLocationAndWeatherCallback callback) {
		fetchLocation(new AddMeasurementContract.FetchLocationCallback() {
			@Override
			public void onLocationFetched(@Nullable Location location) {
				// A null last location becomes a failure, so callers of this method never receive
				// a null location.
				if(location != null) {
					// Passes longitude then latitude to match fetchWeather's parameter order;
					// fetchWeather then calls the endpoint with latitude first.
					fetchWeather(location.getLongitude(), location.getLatitude(),
						new AddMeasurementContract.FetchWeatherCallback() {
							@Override
							public void onWeatherFetchCompleted(Weather weather) {
								callback.onLocationAndWeatherSuccess(location, weather);
							}

							@Override
							public void onWeatherFetchFailed() {
								// A failed weather request is reported as a location-only result
								// instead of a failure.
								callback.onLocationSuccess(location);
							}
						});
				} else {
					callback.onLocationFailed(new Exception("No location available"));
				}
			}

			@Override
			public void onLocationFailed(Exception e) {
				callback.onLocationFailed(e);
			}
		});
	}

	@Override
	public void fetchWeather(double longitude, double latitude, AddMeasurementContract.FetchWeatherCallback callback) {
		// Creates a new endpoint proxy on each call; needs retrofit, which is injected in start().
		retrofit.create(IWeatherEndpoint.class)
			.getWeather(latitude, longitude)
			.enqueue(new Callback<Weather>() {
				@Override
				public void onResponse(@NonNull Call<Weather> call,
				                       @NonNull Response<Weather> response) {
					// Non-2xx responses and empty bodies are both treated as a failed fetch.
					if (response.isSuccessful() && response.body() != null) {
						callback.onWeatherFetchCompleted(response.body());
					} else {
						callback.onWeatherFetchFailed();
					}
				}

				@Override
				public void onFailure(@NonNull Call<Weather> call, @NonNull Throwable t) {
					// String.valueOf turns a null exception message into "null" so logging does
					// not throw.
					Log.e(TAG, String.valueOf(t.getMessage()));
					callback.onWeatherFetchFailed();
				}
			});
	}

	@Override
	public List<FeelingFactor> generateAdditionalComplaintEntries(String category) {
		List<FeelingFactor> complaintList = new ArrayList<>();

		// Telemedicine patients get every factor from the remote factor repository whatever the
		// category; all other patients get a fixed list per category.
		if(Patient.getInstance().isRegisteredWithTelemedicine()) {
			List<RemoteFeelingFactor> remoteFeelingFactorList = new RemoteFeelingFactorRepository().getAllRemoteFeelingFactors();
			for(RemoteFeelingFactor remoteFeelingFactor : remoteFeelingFactorList) {
				complaintList.add(new FeelingFactor(remoteFeelingFactor.getName()));
			}
		} else {
			// add additional complaints for asthma diary
			if ("asthma".equals(category)) {
				// Asthma diary: six fixed complaints, in this order.
				complaintList.add(new FeelingFactor(EFeelingFactor.BREATHLESSNES.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.COUGH.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.STOMACH_BURN.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.TIGHTNESS.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.WHEEZING.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.SPUTUM.toString()));
			} else if ("heart".equals(category)) {
				// add additional complaints for heartdiary
				complaintList.add(new FeelingFactor(EFeelingFactor.STRESS.toString()));
				// Heart diary: seven fixed complaints; breathlessness appears in both lists.
				complaintList.add(new FeelingFactor(EFeelingFactor.INFECTION.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.BREATHLESSNES.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.TIREDNESS.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.ANXIETY_STATE.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.LABOUR.toString()));
				complaintList.add(new FeelingFactor(EFeelingFactor.SPORTS.toString()));
			}
		}
		// Empty for any other category when the patient is not registered with telemedicine; a
		// null category does not throw because equals is called on the literal.
		return complaintList;
	}

	@Override
	public void start() {
		// Must run before fetchLocation, fetchWeather or fetchLocationAndWeather, which use the
		// two fields set here.
		DaggerAddMeasurementPresenterComponent.create().inject(this);

		fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(view.getContext());
	}
}
