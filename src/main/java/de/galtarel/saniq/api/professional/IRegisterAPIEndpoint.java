package de.galtarel.saniq.api.professional;

import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.patient.Register;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRegisterAPIEndpoint {

    /**
     * Exchanges an activation code and a birth date for the patient's authentication.
     */
    @POST("registrations")
    Call<Authentication> postRegister(@Body Register register);
}
