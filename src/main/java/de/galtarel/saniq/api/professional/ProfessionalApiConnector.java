/*
 * Builds one Retrofit for the telemedicine server and keeps it as a process-wide instance. Its
 * client is NetworkModule's builder with an extra interceptor for the API key and tenant headers,
 * wrapped by the default-header client. getInstance creates or replaces the instance, and
 * authenticateFutureRequests changes the credentials the interceptor reads on each request.
 */
package de.galtarel.saniq.api.professional;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import de.galtarel.saniq.api.ApiUrl;
import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.NetworkModule_ProvideDefaultHeadersFactory;
import de.galtarel.saniq.api.di.module.NetworkModule_ProvideOkHttpClientBuilderFactory;
import de.galtarel.saniq.api.di.module.NetworkModule_ProvideOkHttpClientFactory;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.api.professional.serializer.MedicationDeserializer;
import de.galtarel.saniq.api.professional.serializer.PatientDeserializer;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.measurements.serializer.medical_plus.MeasurementSerializer;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.serializer.medical_plus.IntakeSerializer;
import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.patient.Patient;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The connector of the telemedicine (professional) server. Requests carry the API key and tenant
 * of the patient's authentication once it is known: from the stored patient when the connector
 * is made, or from authenticateFutureRequests after a registration.
 */
public class ProfessionalApiConnector {
    private static final String BASE_URL = "https://professional.example/api/v1/";
    public static final String HEADER_API_KEY = "Api-Key";
    public static final String HEADER_TENANT = "Tenant-Name";

    /**
     * Read and written only under the class lock of getInstance.
     */
    private static ProfessionalApiConnector instance;

    private final Retrofit retrofit;
    /**
     * Key and tenant are written together under the instance lock and read together by the
     * interceptor, so a request never mixes the key of one authentication with the tenant of
     * another.
     */
    private volatile String apiKey;
    private volatile String tenantName;

    private ProfessionalApiConnector() {
        NetworkModule networkModule = new NetworkModule();
        OkHttpClient.Builder builder = NetworkModule_ProvideOkHttpClientBuilderFactory.create(networkModule).get()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String key;
                    String tenant;
                    // Inside a lambda, this is the connector, so the block takes the same lock as
                    // authenticateFutureRequests.
                    synchronized (this) {
                        key = apiKey;
                        tenant = tenantName;
                    }
                    // Headers go out only when both values are set; with either one null, e.g.
                    // before registration, the request is sent without them.
                    if (key != null && tenant != null) {
                        request.header(HEADER_API_KEY, key).header(HEADER_TENANT, tenant);
                    }
                    return chain.proceed(request.build());
                });
        // The lambda hands the client factory the builder prepared above in place of a fresh one,
        // so the client carries both interceptors.
        OkHttpClient client = NetworkModule_ProvideOkHttpClientFactory.create(networkModule, () -> builder,
                NetworkModule_ProvideDefaultHeadersFactory.create(networkModule)).get();

        GsonBuilder gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Measurement.class, new MeasurementSerializer())
                .registerTypeAdapter(Intake.class, new IntakeSerializer())
                .registerTypeAdapter(Medication.class, new MedicationDeserializer())
                .registerTypeAdapter(Patient.class, new PatientDeserializer());
        // The shared adapter map adds the Date adapter beside the model serializers.
        for (Map.Entry<Class, Object> typeAdapter : new SaniQApiConnectorModule().provideTypeAdapters().entrySet()) {
            gson.registerTypeAdapter(typeAdapter.getKey(), typeAdapter.getValue());
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrl.resolve(BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                // Callbacks on the main thread, as Retrofit's Android platform delivers them.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Made again, keeping its authentication, when the base URL setting changed since.
     */
    public static synchronized ProfessionalApiConnector getInstance() {
        if (instance == null) {
            instance = new ProfessionalApiConnector();
            Patient patient = Patient.getInstance();
            // Credentials come from the stored patient only when it is registered with
            // telemedicine; otherwise the new connector starts without them.
            if (patient != null && patient.isRegisteredWithTelemedicine()) {
                instance.authenticateFutureRequests(patient.getAuthentication());
            }
        } else if (!instance.retrofit.baseUrl().toString().equals(ApiUrl.resolve(BASE_URL))) {
            ProfessionalApiConnector previous = instance;
            instance = new ProfessionalApiConnector();
            // The credentials are copied rather than reread from the patient, so an authentication
            // set after a registration survives the rebuild.
            instance.apiKey = previous.apiKey;
            instance.tenantName = previous.tenantName;
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Every later request carries this authentication; null removes it.
     */
    public synchronized void authenticateFutureRequests(Authentication authentication) {
        // An authentication whose key or tenant is null leaves requests unauthenticated, since the
        // interceptor needs both values.
        apiKey = authentication == null ? null : authentication.getApiKey();
        tenantName = authentication == null ? null : authentication.getTenantName();
    }
}
