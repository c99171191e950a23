package de.galtarel.saniq.helper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Offers methods for formatting / parsing of dates
 */
public class DateHelper {

    private static final String TAG = "DateHelper";
    private static final String DATE_PATTERN = "dd.MM.yyyy";


    /**
     * Formats a java.util.Date in the default pattern dd.MM.yyyy
     *
     * @param date which should be formatted
     * @return
     * the formatted date
     */
    @Nullable
    public String format(Date date) {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe. Returns null
        // for a null date.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
        return date != null ? dateFormat.format(date) : null;
    }

    /**
     * Formats a {@link Date} with a specific pattern
     *
     * @param date    which should be formatted
     * @param pattern specifies a pattern e.g. dd.MM.yyyy
     * @return
     * a formatted string
     */
    @Nullable
    public String format(Date date, String pattern) {
        // Joda treats a null date as the current time, and the pattern uses Joda syntax.
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(pattern);
    }

    /**
     * Parses String to {@link Date} with default pattern "dd.MM.yyyy"
     *
     * @param birthdayString Datestring
     * @return {@link Date}
     */
    @NonNull
    public Date parse(String birthdayString) {
        // The parser is lenient, so out-of-range day or month values roll over instead of failing.
        SimpleDateFormat dateformat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
        Date date = new Date();
        // On a parse failure the error is logged and the current date is returned. A null string
        // throws NullPointerException, which is not caught here.
        try {
            date = dateformat.parse(birthdayString);
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }
        return date;
    }

    /**
     * Parses a String to {@link Date} with a specific pattern
     *
     * @param dateString String representing a date in the specified pattern
     * @param pattern    specifies a pattern e.g. dd.MM.yyyy
     * @return
     * a parsed {@link Date} if successful otherwise {@link Date} the current date
     */
    @NonNull
    public Date parse(String dateString, String pattern) {
        // Same fallback as parse(String): an unparseable string yields the current date.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }
        return date;
    }
}
