package de.galtarel.saniq.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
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
     * @throws IOException when the geocoder is unavailable or knows no address there
     */
    public static Address getReverseGeocode(double latitude, double longitude, Context context) throws IOException {
        List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
        if (addresses == null || addresses.isEmpty()) {
            throw new IOException("No address found for " + latitude + ", " + longitude);
        }
        return addresses.get(0);
    }
}
