package de.galtarel.saniq.ui.measurement.contract;

import de.galtarel.saniq.model.weather.AirDatumWrapper;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.util.Date;

/**
 * Contract for one row of the air pollution list, which fetches its value when none is saved.
 */
public interface AirPollutionAdapterContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        void fetchAirDatum(String pollutionType, Date utcDate, double longitude, double latitude,
                           FetchAirDatumCallback callback);
    }

    interface FetchAirDatumCallback {
        void onAirDatum(AirDatumWrapper airDatumWrapper, String pollutionType);

        void onFailed(String pollutionType, Throwable throwable);
    }
}
