package de.galtarel.saniq.api;

import okhttp3.HttpUrl;

/**
 * The one setting that points every connector at another server: the Java system property
 * {@value #PROPERTY} (for example "http://127.0.0.1:8080"). Its scheme, host and port replace
 * those of a given base URL, whose path stays. Without the property the given URL stays.
 */
public final class ApiUrl {
    public static final String PROPERTY = "saniq.api.url";

    private ApiUrl() {
    }

    public static String resolve(String url) {
        String target = System.getProperty(PROPERTY);
        if (target == null || target.isEmpty()) {
            return url;
        }
        HttpUrl host = HttpUrl.get(target);
        return HttpUrl.get(url).newBuilder()
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port())
                .build()
                .toString();
    }
}
