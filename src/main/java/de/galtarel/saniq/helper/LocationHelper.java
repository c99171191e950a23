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
     * @return the address, or null when none is known there
     * @throws UncheckedIOException when the geocoder is unavailable (unchecked: the caller looks it
     *         up inside an Rx map)
     */
    public static Address getReverseGeocode(double latitude, double longitude, Context context) {
        List<Address> addresses;
        try {
            addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // No address known there: null, which the caller shows without a location row.
        return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
    }
}
