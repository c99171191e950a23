/*
 * Supplies three objects for dependency injection: a base URL string, a Retrofit instance named
 * "saniq_api_multipart_connector" and a header map named "saniq_api_multipart_headers". The
 * Retrofit instance uses whichever OkHttpClient the graph provides. Both URL providers pass the
 * same literal through ApiUrl.resolve, so changing one alone splits them.
 */
package de.galtarel.saniq.api.di.module;

import dagger.Module;
import dagger.Provides;

import de.galtarel.saniq.api.ApiUrl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Named;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Module
public class SaniQApiMultiPartConnectorModule {

    @Provides
    String provideBaseUrl() {
        return ApiUrl.resolve("https://api.example");
    }

    @Named("saniq_api_multipart_connector")
    @Provides
    Retrofit provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrl.resolve("https://api.example"))
                .client(client)
                .build();
    }

    @Named("saniq_api_multipart_headers")
    @Provides
    Map<String, String> provideHeaders() {
        // A new map is built on each call, so no two consumers share one mutable map.
        Map<String, String> headers = new HashMap<>();
        // The default locale is read at call time, so a German device gets "de".
        headers.put("Accept-Language", Locale.getDefault().getLanguage());
        return headers;
    }
}
