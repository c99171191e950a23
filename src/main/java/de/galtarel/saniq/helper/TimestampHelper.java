package de.galtarel.saniq.helper;

import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Handles the formatting of saniq timestamps.
 *
 */
public final class TimestampHelper
{
	private TimestampHelper()
	{
		throw new IllegalStateException("Utility class");
	}

	/**
	 * Formats the calendar's time in the standard timestamp format.
	 *
	 * @param calendar the calendar to format.
	 * @return the standard timestamp.
	 */
	private static String fromCalendar(@NonNull Calendar calendar)
	{
		Date date = calendar.getTime();
		// Builds the pattern "yyyy-MM-dd HH:mm:ss" on a 24-hour clock in the default time zone. A
		// new formatter is created per call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
		return format.format(date);
	}

	/**
	 * Gets the time information by a given timestamp. (eg: 3 days ago)
	 *
	 * @param date the date to convert
	 * @return the generated information.
	 */
	public static String getPrettyTimestamp(@NonNull Date date)
	{
		// Produces a relative phrase in the device language, measured from the moment of the call.
		PrettyTime prettyTime = new PrettyTime(Locale.getDefault());
		return prettyTime.format(date);
	}

	/**
	 * Gets the current timestamp.
	 *
	 * @return the current timestamp.
	 */
	public static String now()
	{
		return fromCalendar(GregorianCalendar.getInstance());
	}

}
