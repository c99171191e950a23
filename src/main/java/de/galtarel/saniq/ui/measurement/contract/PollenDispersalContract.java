/*
 * The presenter fetches pollen information for a place and date, and answers through a callback
 * with either the result or a bare failure.
 */
package de.galtarel.saniq.ui.measurement.contract;

import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.util.Date;

/**
 * Contract for the pollen at the place and time of a measurement.
 */
public interface PollenDispersalContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        /**
         * Latitude comes first here, unlike in the weather and geocoding calls of the detail
         * contract.
         */
        void fetchPollenInformation(double latitude, double longitude, Date date,
                                    FetchPollenCallback callback);
    }

    interface FetchPollenCallback {
        void onPollenFetched(PollenInformation pollenInformation);

        void onFailure();
    }
}
