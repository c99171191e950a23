package de.galtarel.saniq.ui.measurement.contract;

import android.support.annotation.Nullable;

import de.galtarel.saniq.model.weather.AirDatumWrapper;
import de.galtarel.saniq.model.weather.Weather;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.util.List;

/**
 * Contract for the air pollution screen of a measurement.
 */
public interface AirPollutionContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        /**
         * One entry per pollution type, filled from the saved weather where it holds one.
         */
        List<AirDatumWrapper> getAirDataList(@Nullable Weather weather);
    }
}
