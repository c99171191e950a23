/*
 * Supplies the HTTP client of the API connectors: one shared builder, a map of default headers,
 * and a client built from both whose interceptor stamps those headers on each outgoing request.
 */
package de.galtarel.saniq.api.di.module;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@Module
public class NetworkModule {

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    Map<String, String> provideDefaultHeaders() {
        // The language is read from the default locale when the map is made, e.g. "de" for a
        // German locale; the singleton client keeps the map it was built with, so a later locale
        // change does not reach it.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Accept-Language", Locale.getDefault().getLanguage());
        return headers;
    }

    /**
     * Every request of the client carries the default headers.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder, Map<String, String> headers) {
        return builder
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // header() replaces any value the request already has under that name
                        // rather than adding a second header.
                        request.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(request.build());
                })
                .build();
    }
}
