/*
 * Sends a locally logged intake to the server and reports the outcome through an
 * ICreateRemoteRecordCallback. The Retrofit endpoint comes from the shared
 * ProfessionalApiConnector. The request needs the patient id from the current Patient's
 * authentication and the medication's remote id. enqueue runs the request asynchronously. The
 * callback then gets either the local intake paired with the server's copy, or onFailed.
 */
package de.galtarel.saniq.model.repository.medication;

import android.support.annotation.NonNull;
import android.util.Log;

import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.patients.IDrugAPIEndpoint;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.ICreateRemoteRecordCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntakeRepository extends BaseRepository<Intake> {
    private static final String TAG = "IntakeRepository";

    /**
     * Sends the intake of the medication with this remote id to the server. Only a 2xx response
     * passes the server's copy to onSuccess.
     */
    public void createRemoteIntake(int medicationRemoteId, @NonNull final Intake intake,
                                   final ICreateRemoteRecordCallback<Intake> callback) {
        IDrugAPIEndpoint endpoint = ProfessionalApiConnector.getInstance().getRetrofit().create(IDrugAPIEndpoint.class);
        Call<Intake> call = endpoint.createIntake(Patient.getInstance().getAuthentication().getPatientId(),
                                                  medicationRemoteId, intake);

        call.enqueue(new Callback<Intake>() {
            @Override
            public void onResponse(@NonNull Call<Intake> call, @NonNull Response<Intake> response) {
                // A 2xx answer with no body also counts as failure, since onSuccess needs a server
                // copy to pass on.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(intake, response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Intake> call, @NonNull Throwable t) {
                // A network error calls onFailed before logging; String.valueOf logs the text
                // "null" when the throwable has no message.
                callback.onFailed();
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }
}
