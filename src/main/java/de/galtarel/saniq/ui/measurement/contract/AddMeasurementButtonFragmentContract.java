package de.galtarel.saniq.ui.measurement.contract;

import android.content.Intent;

import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * Contract for the add-measurement button. The presenter puts the values a device delivered into
 * the intent that opens the add-measurement screen.
 */
public interface AddMeasurementButtonFragmentContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        void addExtrasForBeurerBF710(Intent intentForActivityCall, float weight, String deviceId);

        void addExtrasForSmartOne(Intent intentForActivityCall, int pef, float fev1, String deviceId);
    }
}
