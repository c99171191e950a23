/*
 * Declares the view and presenter roles for recording a new measurement, plus one callback
 * interface for each asynchronous presenter operation. The view shows progress and receives the
 * measurement to save. The presenter creates local and remote measurements, resolves location and
 * weather, and reports each outcome through the callback passed with that call.
 */
package de.galtarel.saniq.ui.measurement.contract;

import android.content.Context;
import android.location.Location;

import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.weather.Weather;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.util.List;

public interface AddMeasurementContract {

    /**
     * View contract tied to this file's Presenter type through BaseView; getContext hands an
     * Android Context to whoever holds the view.
     */
    interface View extends BaseView<Presenter> {
        void showProgress(boolean visible);

        void saveMeasurement(Measurement measurement);

        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void createMeasurement(final Measurement measurement, CreateMeasurementCallback createMeasurementCallback);

        void createRemoteMeasurement(final Measurement measurement, CreateRemoteMeasurementCallback createRemoteMeasurementCallback);

        void fetchLocationAndWeather(FetchLocationAndWeatherCallback fetchLocationAndWeatherCallback);

        void fetchLocation(FetchLocationCallback fetchLocationCallback);

        void fetchWeather(double latitude, double logitude, FetchWeatherCallback fetchWeatherCallback);

        List<FeelingFactor> generateAdditionalComplaintEntries(String measurementCategories);
    }

    /**
     * The location-only result and the combined location-and-weather result arrive through
     * separate methods, and only the location step has a failure method carrying an exception.
     */
    interface FetchLocationAndWeatherCallback {
        void onLocationSuccess(Location location);

        void onLocationFailed(Exception e);

        void onLocationAndWeatherSuccess(Location location, Weather weather);
    }

    interface CreateMeasurementCallback {
        void onCompleted(Measurement measurement);
    }

    /**
     * Unlike CreateMeasurementCallback, the remote variant has a failure path, and onFailed
     * carries no error details.
     */
    interface CreateRemoteMeasurementCallback {
        void onSuccess(Measurement measurement);

        void onFailed();
    }

    interface FetchWeatherCallback {
        void onWeatherFetchCompleted(Weather weather);

        void onWeatherFetchFailed();
    }

    interface FetchLocationCallback {
        void onLocationFetched(Location location);

        void onLocationFailed(Exception e);
    }
}
