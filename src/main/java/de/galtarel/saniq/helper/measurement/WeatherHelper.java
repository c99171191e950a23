/*
 * Maps a weather icon code string to a drawable from the app resources, falling back to a
 * question-mark drawable for any code not listed.
 */
package de.galtarel.saniq.helper.measurement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.galtarel.saniq.R;

public final class WeatherHelper {

    /**
     * Throwing here blocks instantiation even through reflection, since every member of the class
     * is static.
     */
    private WeatherHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static Drawable getDrawableByIconCode(Context context, String iconCode) {
        // Each code ending in "d" has an "n" twin that returns the same drawable, so the suffix
        // never changes the result; 03 and 04 both give a cloud, and 09 and 10 both give intense
        // rain. A null iconCode throws NullPointerException, because a switch on a String
        // dereferences it.
        switch (iconCode) {
            case "01d":
                return ContextCompat.getDrawable(context, R.drawable.ic_sun);
            case "02d":
                return ContextCompat.getDrawable(context, R.drawable.ic_partly_cloudy);
            case "03d":
            case "04d":
                return ContextCompat.getDrawable(context, R.drawable.ic_cloud);
            case "09d":
            case "10d":
                return ContextCompat.getDrawable(context, R.drawable.ic_intense_rain);
            case "11d":
                return ContextCompat.getDrawable(context, R.drawable.ic_storm);
            case "13d":
                return ContextCompat.getDrawable(context, R.drawable.ic_snow);
            // The fog codes use the ic_fog_night drawable for both day and night.
            case "50d":
                return ContextCompat.getDrawable(context, R.drawable.ic_fog_night);
            case "01n":
                return ContextCompat.getDrawable(context, R.drawable.ic_sun);
            case "02n":
                return ContextCompat.getDrawable(context, R.drawable.ic_partly_cloudy);
            case "03n":
            case "04n":
                return ContextCompat.getDrawable(context, R.drawable.ic_cloud);
            case "09n":
            case "10n":
                return ContextCompat.getDrawable(context, R.drawable.ic_intense_rain);
            case "11n":
                return ContextCompat.getDrawable(context, R.drawable.ic_storm);
            case "13n":
                return ContextCompat.getDrawable(context, R.drawable.ic_snow);
            case "50n":
                return ContextCompat.getDrawable(context, R.drawable.ic_fog_night);
            default:
                return ContextCompat.getDrawable(context, R.drawable.ic_question_mark);
        }
    }
}
