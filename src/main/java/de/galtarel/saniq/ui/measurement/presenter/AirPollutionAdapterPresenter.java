/*
 * Requests the air-quality datum for one pollution type, time and place from the backend. It
 * passes the result to a callback together with the pollution type, so one callback can tell
 * several parallel requests apart. start() must be called first to inject the Retrofit instance.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import android.support.annotation.NonNull;

import de.galtarel.saniq.api.free.weather.IAirDatumEndpoint;
import de.galtarel.saniq.model.weather.AirDatumWrapper;
import de.galtarel.saniq.ui.measurement.contract.AirPollutionAdapterContract;
import de.galtarel.saniq.ui.measurement.di.component.DaggerAirPollutionAdapterPresenterComponent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AirPollutionAdapterPresenter implements AirPollutionAdapterContract.Presenter {
	/**
	 * Set by the Dagger component in start(); null until then.
	 */
	@Inject
	@Named("saniq_api_connector")
	Retrofit retrofit;

	@Override
	public void fetchAirDatum(String pollutionType, Date utcDate, double longitude,
	                          double latitude,
	                          AirPollutionAdapterContract.FetchAirDatumCallback callback) {
		// SimpleDateFormat uses the device's default time zone, and the Z pattern appends that
		// zone's numeric offset, such as +0100; Locale.US keeps the digits ASCII.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ssZ", Locale.US);
		String dateStr = sdf.format(utcDate);

		retrofit.create(IAirDatumEndpoint.class)
			.fetchAirDatum(pollutionType, dateStr, longitude, latitude)
			.enqueue(new Callback<AirDatumWrapper>() {
				@Override
				public void onResponse(@NonNull Call<AirDatumWrapper> call,
				                       @NonNull Response<AirDatumWrapper> response) {
					if (response.isSuccessful() && response.body() != null) {
						callback.onAirDatum(response.body(), pollutionType);
					} else {
						// An unsuccessful or empty response becomes a failure whose exception
						// message is the call's toString().
						callback.onFailed(pollutionType, new Exception(call.toString()));
					}
				}

				@Override
				public void onFailure(@NonNull Call<AirDatumWrapper> call, @NonNull Throwable t) {
					// Network errors pass the original throwable through unchanged.
					callback.onFailed(pollutionType, t);
				}
			});
	}

	@Override
	public void start() {
		// Must run before fetchAirDatum, which uses the injected retrofit field.
		DaggerAirPollutionAdapterPresenterComponent.create().inject(this);
	}
}
