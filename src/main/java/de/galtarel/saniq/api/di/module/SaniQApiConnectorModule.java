/*
 * Sets up JSON and Retrofit for the free API: a table of Gson type adapters, a Gson that registers
 * them on top of the Expose filter, and a named Retrofit that joins that Gson with the shared
 * OkHttpClient over the resolved base URL.
 */
package de.galtarel.saniq.api.di.module;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import dagger.Module;
import dagger.Provides;

import de.galtarel.saniq.api.ApiUrl;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class SaniQApiConnectorModule {

    /**
     * Type adapters for Gson, keyed by the type they convert. Dates travel as ISO 8601 text.
     */
    @Provides
    public Map<Class, Object> provideTypeAdapters() {
        // Keys are the exact classes the adapters are registered for; registerTypeAdapter matches
        // that type only, not its subclasses.
        Map<Class, Object> typeAdapters = new HashMap<>();
        typeAdapters.put(Date.class, new DateAdapter());
        return typeAdapters;
    }

    /**
     * Only fields marked with @Expose take part in the JSON of this API.
     */
    @Provides
    @Singleton
    public Gson provideGson(Map<Class, Object> typeAdapters) {
        GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        for (Map.Entry<Class, Object> typeAdapter : typeAdapters.entrySet()) {
            // Each map entry becomes one registration, so adding an entry in provideTypeAdapters
            // is enough to convert a new type.
            builder.registerTypeAdapter(typeAdapter.getKey(), typeAdapter.getValue());
        }
        return builder.create();
    }

    /**
     * Injection points must ask for this Retrofit under the name saniq_api_connector. The URL is
     * resolved once, when this singleton is made, so a later change of the property does not move
     * it.
     */
    @Named("saniq_api_connector")
    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrl.resolve("https://api.example"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Callbacks on the main thread, as Retrofit's Android platform delivers them.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    static final class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes Joda's ISO 8601 text with milliseconds and the offset of the default time
            // zone.
            return new JsonPrimitive(new DateTime(src).toString());
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Accepts the ISO 8601 forms Joda's parser knows, with or without time or offset; text
            // it cannot parse throws IllegalArgumentException out of the Gson call.
            return ISODateTimeFormat.dateTimeParser().parseDateTime(json.getAsString()).toDate();
        }
    }
}
