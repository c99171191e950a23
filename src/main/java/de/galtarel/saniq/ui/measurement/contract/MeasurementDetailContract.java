/*
 * The presenter resolves a measurement's coordinates to an address and fetches the weather there.
 * Each of these calls answers through its own callback, which has a success method and a failure
 * method. The presenter also answers hasPollenFlight for a measurement.
 */
package de.galtarel.saniq.ui.measurement.contract;

import android.content.Context;
import android.location.Address;

import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.weather.Weather;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * Contract for the details of a saved measurement: its locality and the weather at its place.
 */
public interface MeasurementDetailContract {

    interface View extends BaseView<Presenter> {
        Context getContext();

        Double getMeasurementLatitude();

        Double getMeasurementLongitude();
    }

    interface Presenter extends BasePresenter {
        /**
         * Both presenter calls take longitude before latitude, the reverse of the order in which
         * the view's getters are declared.
         */
        void fetchWeather(Double longitude, Double latitude, FetchWeatherCallback callback);

        boolean hasPollenFlight(Measurement measurement);

        void reverseGeocode(Double longitude, Double latitude, ReverseGeocodeCallback callback);
    }

    interface FetchWeatherCallback {
        void onSuccess(Weather weather);

        void onFailure();
    }

    interface ReverseGeocodeCallback {
        void onReverseGeocodeComplete(Address address);

        void onReverseGeocodeFailed(Throwable throwable);
    }
}
