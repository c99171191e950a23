/*
 * Declares Retrofit calls that list, create and update the messages of one patient. Each call is
 * addressed by an integer patient id in the path, relative to the base URL's path.
 */
package de.galtarel.saniq.api.professional.patients.messages;

import de.galtarel.saniq.model.message.Message;
import de.galtarel.saniq.model.message.RemoteMessage;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IMessageAPIEndpoint {

    @GET("patients/{patient_id}/messages")
    Call<Message[]> getMessages(@Path("patient_id") int id);

    @POST("patients/{patient_id}/messages")
    Call<Void> createMessage(@Path("patient_id") int id, @Body RemoteMessage message);

    /**
     * Both ids fill the path, so patient 7 and message 3 give patients/7/messages/3. The
     * RemoteMessage goes in the PATCH body and the updated Message comes back.
     */
    @PATCH("patients/{patient_id}/messages/{message_id}")
    Call<Message> updateMessage(@Path("patient_id") int userId,
                                @Path("message_id") int messageId,
                                @Body RemoteMessage message);
}
