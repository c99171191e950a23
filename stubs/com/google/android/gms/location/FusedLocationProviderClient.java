// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services). There is no Play
// services app to fuse locations, so it hands on to Android's LocationManager: the last location is the newest of
// the GPS and network providers' last known ones, updates come from the provider that fits the priority.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real client, requests ignore the fastest interval and ask LocationManager for a zero
 * minimum distance.
 */
public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<Object, android.location.LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Task.forResult(best);
        } catch (SecurityException | IllegalArgumentException e) {
            return Task.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return request(request, callback, location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))), looper);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        remove(callback);
        return Task.forResult(null);
    }

    Task<Void> request(LocationRequest request, Object key, LocationListener target, Looper looper) {
        remove(key);
        // Only high accuracy picks GPS; other priorities, no power included, use the network
        // provider, whereas the real no-power priority asks for no active updates.
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!locationManager.isProviderEnabled(provider)) {
            provider = LocationManager.GPS_PROVIDER.equals(provider) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        }
        android.location.LocationListener listener = new android.location.LocationListener() {
            private int count;

            @Override
            public void onLocationChanged(Location location) {
                if (++count >= request.getNumUpdates()) {
                    remove(key);
                }
                target.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        try {
            // A null looper means the main thread here; the real client then calls back on the
            // calling thread.
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
                    looper != null ? looper : Looper.getMainLooper());
            listeners.put(key, listener);
            return Task.forResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Task.forException(e);
        }
    }

    void remove(Object key) {
        android.location.LocationListener listener = listeners.remove(key);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
