package de.galtarel.saniq.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Locale;

/**
 * Location lookups.
 */
public final class LocationHelper {

    private LocationHelper() {
    }

    /**
     * The address at the given place, in the device language.
     *
     * @throws UncheckedIOException when the geocoder is unavailable or knows no address there
     *         (unchecked: the caller looks it up inside an Rx map)
     */
    public static Address getReverseGeocode(double latitude, double longitude, Context context) {
        List<Address> addresses;
        try {
            addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (addresses == null || addresses.isEmpty()) {
            throw new UncheckedIOException(new IOException("No address found for " + latitude + ", " + longitude));
        }
        return addresses.get(0);
    }
}
