/*
 * Supplies the findings list screen with locally stored findings, deletes them, and merges the
 * server's copy of the patient's findings into local storage. start() must run before
 * deleteFinding, getFindings and the response handling of getRemoteFindings, because it creates
 * the repository they use.
 */
package de.galtarel.saniq.ui.finding.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.util.Log;

import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.findings.IFindingsEndpoint;
import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.finding.FindingRepository;
import de.galtarel.saniq.ui.finding.contract.FindingsFragmentContract;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindingsFragmentPresenter implements FindingsFragmentContract.Presenter {
    private static final String TAG = FindingsFragmentPresenter.class.getName();
    @VisibleForTesting
    FindingRepository findingRepository;

    @Override
    public void deleteFinding(Finding finding, File baseDir, FindingsFragmentContract.OnDeleteFindingCallback callback) {
        findingRepository.deleteFinding(finding, baseDir);
        callback.onDeleteFinding();
    }

    @Override
    public void getFindings(FindingsFragmentContract.OnGetFindingsCallback callback) {
        callback.onGetFindingsCallback(findingRepository.getAll());
    }

    @Override
    public void getRemoteFindings(FindingsFragmentContract.OnGetRemoteFindingsCallback callback) {
        IFindingsEndpoint findingsEndpoint = ProfessionalApiConnector.getInstance()
                .getRetrofit()
                .create(IFindingsEndpoint.class);
        // Requests all findings for the patient id taken from the current authentication.
        Call<Finding[]> result = findingsEndpoint.getFindings(Patient.getInstance().getAuthentication().getPatientId());
        result.enqueue(new Callback<Finding[]>() {
            @Override
            public void onFailure(@NonNull Call<Finding[]> call, @NonNull Throwable t) {
                Log.e(TAG, String.valueOf(t.getMessage()));
                // The callback carries no data on either path, so failure and success look the
                // same to the caller.
                callback.onGetRemoteFindingsCallback();
            }

            @Override
            public void onResponse(@NonNull Call<Finding[]> call, @NonNull Response<Finding[]> response) {
                // Repository work and the callback are posted to the main looper, so they run on
                // the main thread whatever thread delivered the response.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if(response.isSuccessful() && response.body() != null) {
                        for(Finding finding : response.body()) {
                            // Each remote finding is saved first. Then the full array goes to
                            // resetRemoteDeletedFindings, so that call sees the complete server
                            // list.
                            findingRepository.saveRemoteFinding(finding);
                        }
                        findingRepository.resetRemoteDeletedFindings(response.body());
                    }
                    // A failed response or an empty body leaves local data untouched but still
                    // calls back.
                    callback.onGetRemoteFindingsCallback();
                });
            }
        });
    }

    @Override
    public void start() {
        findingRepository = new FindingRepository();
    }
}
