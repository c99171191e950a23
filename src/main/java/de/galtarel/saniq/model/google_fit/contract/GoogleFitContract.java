package de.galtarel.saniq.model.google_fit.contract;

import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.request.DataReadRequest;

/**
 * This specifies what the Google Fit model offers: the permissions the app asks for and the read
 * requests it sends.
 */
public interface GoogleFitContract {

    interface Model {

        FitnessOptions getFitnessOptions();

        DataReadRequest getLastHeightReadRequest();

        DataReadRequest getLastWeightReadRequest();

        DataReadRequest getPulseReadRequest();

        DataReadRequest getWeightDeltaReadRequest();
    }
}
