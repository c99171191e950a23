/*
 * Supports the measurement detail screen. It fetches the weather for a stored position, decides
 * whether pollen information applies to a measurement's type, and turns coordinates into an
 * address. start() must run before fetchWeather so that the Retrofit field is injected, while
 * reverseGeocode uses the view's context instead.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import de.galtarel.saniq.api.free.weather.IWeatherEndpoint;
import de.galtarel.saniq.helper.LocationHelper;
import de.galtarel.saniq.model.measurements.EMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.weather.Weather;
import de.galtarel.saniq.ui.measurement.contract.MeasurementDetailContract;
import de.galtarel.saniq.ui.measurement.di.component.DaggerMeasurementDetailPresenterComponent;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * The presenter handling the logic behind the view of the details for a single measurement.
 */
public class MeasurementDetailPresenter implements MeasurementDetailContract.Presenter {
    private final MeasurementDetailContract.View view;

    @Inject
	@Named("saniq_api_connector")
    Retrofit retrofit;

    /**
     * The constructor which requires a view implementation for interaction with it.
     *
     * @param view The view this presenter is responsible for.
     */
    public MeasurementDetailPresenter(@NonNull MeasurementDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void fetchWeather(Double longitude, Double latitude, MeasurementDetailContract.FetchWeatherCallback callback) {
    	// Missing coordinates fail at once, without a network call.
    	if(longitude == null || latitude == null) {
    		callback.onFailure();
    		return;
	    }

    	// The endpoint takes latitude first, so the arguments are passed in the opposite order to
    	// this method's parameters.
    	retrofit.create(IWeatherEndpoint.class)
		    .getWeather(latitude, longitude)
		    .enqueue(new Callback<Weather>() {
			    @Override
			    public void onResponse(Call<Weather> call, Response<Weather> response) {
				    // A non-2xx response or an empty body counts as failure; onFailure carries no
				    // error detail in any failure case.
				    if (response.isSuccessful() && response.body() != null) {
					    callback.onSuccess(response.body());
				    } else {
					    callback.onFailure();
				    }
			    }

			    @Override
			    public void onFailure(Call<Weather> call, Throwable t) {
				    callback.onFailure();
			    }
		    });
    }

    @Override
    public boolean hasPollenFlight(Measurement measurement) {
        // Only PEF and FEV1 measurements count, compared case-insensitively with the string form
        // of those enum constants.
        String valueType = measurement.getValueType();
        return valueType.equalsIgnoreCase(EMeasurement.PEF.toString()) ||
                valueType.equalsIgnoreCase(EMeasurement.FEV1.toString());
    }

    @Override
    public void reverseGeocode(@Nullable Double longitude,
                               @Nullable Double latitude,
                               MeasurementDetailContract.ReverseGeocodeCallback callback) {
	    if (longitude != null && latitude != null) {
		    // No scheduler is set, so the geocoding in map and both subscriber calls run on the
		    // calling thread during this method; an exception from geocoding reaches
		    // onReverseGeocodeFailed.
		    Observable.just(new Pair(longitude, latitude))
			    .map(location -> {
				    Context context = view.getContext();
				    return LocationHelper.getReverseGeocode(latitude, longitude, context);
			    })
			    .subscribe(callback::onReverseGeocodeComplete,
				    callback::onReverseGeocodeFailed);
	    } else {
		    // A missing coordinate is reported through the same failure callback as a geocoding
		    // error.
		    callback.onReverseGeocodeFailed(new Exception("Latitude or Longitude is empty"));
	    }
    }

    @Override
    public void start() {
        // Must run before fetchWeather, which uses the injected retrofit field.
        DaggerMeasurementDetailPresenterComponent.create().inject(this);
    }
}
