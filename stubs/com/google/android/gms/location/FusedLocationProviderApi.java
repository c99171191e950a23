// Stand-in for com.google.android.gms.location.FusedLocationProviderApi (Google Play services): the older
// GoogleApiClient-based entry, handed on to the stand-in FusedLocationProviderClient.
package com.google.android.gms.location;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real interface, whose methods return PendingResult, these return void and forward to
 * LocationManager per GoogleApiClient.
 */
public class FusedLocationProviderApi {
    private final Map<GoogleApiClient, FusedLocationProviderClient> clients = new HashMap<>();

    private FusedLocationProviderClient client(GoogleApiClient apiClient) {
        FusedLocationProviderClient client = clients.get(apiClient);
        if (client == null) {
            client = new FusedLocationProviderClient(apiClient.getContext());
            clients.put(apiClient, client);
        }
        return client;
    }

    public void requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, LocationListener listener) {
        client(apiClient).request(request, listener, listener, Looper.myLooper());
    }

    public void removeLocationUpdates(GoogleApiClient apiClient, LocationListener listener) {
        client(apiClient).remove(listener);
    }
}
