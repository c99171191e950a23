/*
 * Reads the user's most recent weight and height from Google Fit's history for the intro profile
 * page. start must be called first, because it creates the FitManager that builds the read
 * requests and the helper that checks the connection. Each getter does nothing when the helper
 * reports no connection. Otherwise it asks the history client of the last signed-in account for
 * data. On success it hands the newest data point to the callback as a whole number. On failure it
 * hands over -1. An empty result calls nothing.
 */
package de.galtarel.saniq.ui.intro.presenter;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import de.galtarel.saniq.model.google_fit.FitManager;
import de.galtarel.saniq.model.google_fit.contract.GoogleFitContract;
import de.galtarel.saniq.model.google_fit.helper.GoogleFitHelper;
import de.galtarel.saniq.ui.intro.contract.IntroAboutMeFragmentContract;

import java.util.List;

public class IntroAboutMeFragmentPresenter implements IntroAboutMeFragmentContract.Presenter {
    private final IntroAboutMeFragmentContract.View view;
    /**
     * These stay null until start runs, and the getters dereference them without a check.
     */
    private GoogleFitContract.Model googleFitManager;
    private GoogleFitHelper googleFitHelper;

    public IntroAboutMeFragmentPresenter(IntroAboutMeFragmentContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        googleFitManager = new FitManager();
        googleFitHelper = new GoogleFitHelper();
    }

    @Override
    public void getWeightFromGoogleFit(IntroAboutMeFragmentContract.OnGetWeightFromGoogleFitCallback onGetWeightFromGoogleFitCallback) {
        // When there is no connection the callback is never invoked, so callers must not wait for
        // an answer.
        if(googleFitHelper.isConnected()) {
            Fitness.getHistoryClient(view.getContext(), GoogleSignIn.getLastSignedInAccount(view.getContext())).readData(googleFitManager.getLastWeightReadRequest()).addOnSuccessListener(dataReadResponse -> {
                DataSet dataSet = dataReadResponse.getDataSet(DataType.TYPE_WEIGHT);

                List<DataPoint> dataPoints = dataSet.getDataPoints();
                // An empty set ends without a callback, unlike the -1 sent on failure.
                if(dataPoints.size() > 0) {
                    // The last point in the list is taken, and the cast drops the fraction, so
                    // 72.6 becomes 72.
                    onGetWeightFromGoogleFitCallback.onGetWeightFromGoogleFit((int) (dataPoints.get(dataPoints.size() - 1)).getValue(Field.FIELD_WEIGHT).asFloat());
                }
            }).addOnFailureListener(e -> onGetWeightFromGoogleFitCallback.onGetWeightFromGoogleFit(-1));
        }
    }

    @Override
    public void getHeightFromGoogleFit(IntroAboutMeFragmentContract.OnGetHeightFromGoogleFitCallback onGetHeightFromGoogleFitCallback) {
        if(googleFitHelper.isConnected()) {
            Fitness.getHistoryClient(view.getContext(), GoogleSignIn.getLastSignedInAccount(view.getContext())).readData(googleFitManager.getLastHeightReadRequest()).addOnSuccessListener(dataReadResponse -> {
                DataSet dataSet = dataReadResponse.getDataSet(DataType.TYPE_HEIGHT);

                List<DataPoint> dataPoints = dataSet.getDataPoints();
                // The newest point is scaled before the cast truncates, so 1.75 becomes 175.
                if(dataPoints.size() > 0) {
                    // Height comes in meters; the callback expects centimeters
                    onGetHeightFromGoogleFitCallback.onGetHeightFromGoogleFit((int) (dataPoints.get(dataPoints.size() - 1).getValue(Field.FIELD_HEIGHT).asFloat() * 100));
                }
            }).addOnFailureListener(e -> onGetHeightFromGoogleFitCallback.onGetHeightFromGoogleFit(-1));
        }
    }
}
