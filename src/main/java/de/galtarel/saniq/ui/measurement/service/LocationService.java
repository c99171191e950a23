/*
 * Attaches a single device location to measurements after they are recorded. Each start command
 * queues a measurement id and connects the Google API client. Once connected, the service checks
 * for an enabled GPS or network provider and for location permission, then asks the fused location
 * API for one low-power update. That update writes latitude and longitude to every queued
 * measurement, syncs closed measurements that already have a remote id, and stops the service;
 * onDestroy then removes the request and disconnects. A missing provider, permission or connection
 * stops the service without writing any location.
 */
package de.galtarel.saniq.ui.measurement.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.EmptyStackException;
import java.util.Stack;

public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private LocationManager locationManager;
    private GoogleApiClient googleApiClient;
    /**
     * Holds ids queued by onStartCommand, which onLocationChanged drains all at once, newest first
     * because this is a stack. The value -1 marks a start intent that carried no id.
     */
    private final Stack<Long> measurmentStack = new Stack<>();

    public LocationService() {
    }

    private boolean canGetLocation() {
        // Either provider is enough.
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private void checkIfLocationEnabled() {
        if (canGetLocation()) {
            startRequestLocationUpdates();
        } else {
            stopSelf();
        }
    }

    private void startRequestLocationUpdates() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        // A single location ends the request.
        locationRequest.setNumUpdates(1);
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

        if (googleApiClient != null && googleApiClient.isConnected()) {
            // Requesting needs both fine and coarse permission, while stopRequestLocationUpdates
            // removes updates when either one is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            } else {
                stopSelf();
            }
        }
    }

    private void stopRequestLocationUpdates() {
        if ((ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if (googleApiClient != null && googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }

    @Override
    public void onConnected(@Nullable Bundle data) {
        checkIfLocationEnabled();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A lost or failed connection ends the service, so the queued ids get no location.
        stopSelf();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getApplication().getSystemService(LOCATION_SERVICE);
        googleApiClient = new GoogleApiClient.Builder(getApplication())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    @Override
    public void onDestroy() {
        stopRequestLocationUpdates();
        // onCreate always builds the client, so it is non-null here.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            while (!measurmentStack.empty()) {
                long measurementId = measurmentStack.pop();
                // Skips start intents that had no MEASUREMENT_ID extra.
                if (measurementId != -1) {
                    Measurement measurement = new MeasurementRepository().getMeasurement(measurementId);
                    if (measurement != null) {
                        // Coordinates are stored as decimal strings.
                        measurement.setLatitude(String.valueOf(location.getLatitude()));
                        measurement.setLongitude(String.valueOf(location.getLongitude()));
                        measurement.save();

                        // A closed measurement that already has a positive remote id is sent
                        // again, so the remote copy also gets the location.
                        if (measurement.isClosed() && measurement.getRemoteId() > 0) {
                            new MeasurementRepository().updateRemoteMeasurement(measurement);
                        }
                    }
                }
            }
        } catch(EmptyStackException ex) {
            Log.e("LocationService", "No measurement to update");
        }

        // The service stops after this single fix, and onDestroy then removes the location request
        // and disconnects.
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Connects on every start; onConnected then drives the location request.
        googleApiClient.connect();

        if(intent != null) {
            // The value is -1 when the extra is missing, and onLocationChanged skips it.
            long measurementId =  intent.getLongExtra("MEASUREMENT_ID", -1);
            measurmentStack.push(measurementId);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
