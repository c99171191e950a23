/*
 * Schedules two daily repeating broadcasts to PollenAlarmReceiver, one for morning and one for
 * evening, and maps pollen level strings and plant names to colours and localized text. The
 * setters store "hour:minute" strings in the default SharedPreferences under the MORNING and
 * EVENING keys. enableAlarm reads them back through getNotificationTime and converts each one with
 * getTime into the next matching instant. Alarms stay scheduled only while
 * PollenNotificationRepository reports at least one enabled notification; otherwise both are
 * cancelled.
 */
package de.galtarel.saniq.helper.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.repository.pollen.PollenNotificationRepository;
import de.galtarel.saniq.ui.pollen_flight.receiver.PollenAlarmReceiver;

import java.util.Calendar;

public class PollenHelper {

    /**
     * Extra key that tells the receiver which of the two alarms fired.
     */
    public static final String NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
    /**
     * The same values also serve as the SharedPreferences keys for the two stored times.
     */
    public static final String POLLEN_NOTIFICATION_MORNING = "MORNING";
    public static final String POLLEN_NOTIFICATION_EVENING = "EVENING";

    private PollenHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Builds PendingIntents with the same receiver class and request codes as enableAlarm, so
     * AlarmManager.cancel matches the scheduled alarms.
     */
    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getMorningIntent(context));
        alarmManager.cancel(getEveningIntent(context));
    }

    public static void enableAlarm(Context context) {
        if (isAlarmEnabled()) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP wakes the device at wall-clock time, and the first trigger is the next
            // occurrence of the stored time. Inexact repeating lets the system shift each daily
            // delivery.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    getTime(getNotificationTime(context, POLLEN_NOTIFICATION_MORNING)),
                    AlarmManager.INTERVAL_DAY, getMorningIntent(context));
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    getTime(getNotificationTime(context, POLLEN_NOTIFICATION_EVENING)),
                    AlarmManager.INTERVAL_DAY, getEveningIntent(context));
        } else {
            // With no enabled pollen notifications, any alarms scheduled earlier are removed.
            cancelAlarm(context);
        }
    }

    /**
     * Levels include half steps such as "1-2". Any unrecognised string gets the level 0 colour.
     */
    public static int getColorCode(Context context, @NonNull final String level) {
        switch (level) {
            case "0":
                return context.getResources().getColor(R.color.pollen_level_0);
            case "0-1":
                return context.getResources().getColor(R.color.pollen_level_0_1);
            case "1":
                return context.getResources().getColor(R.color.pollen_level_1);
            case "1-2":
                return context.getResources().getColor(R.color.pollen_level_1_2);
            case "2":
                return context.getResources().getColor(R.color.pollen_level_2);
            case "2-3":
                return context.getResources().getColor(R.color.pollen_level_2_3);
            case "3":
                return context.getResources().getColor(R.color.pollen_level_3);
            default:
                return context.getResources().getColor(R.color.pollen_level_0);
        }
    }

    /**
     * Uses the same level keys as getColorCode, and unknown levels also fall back to the level 0
     * text.
     */
    public static String getCorrespondingString(Context context, @NonNull final String level) {
        switch (level) {
            case "0":
                return context.getResources().getString(R.string.pollen_level_pollution_0);
            case "0-1":
                return context.getResources().getString(R.string.pollen_level_pollution_0_1);
            case "1":
                return context.getResources().getString(R.string.pollen_level_pollution_1);
            case "1-2":
                return context.getResources().getString(R.string.pollen_level_pollution_1_2);
            case "2":
                return context.getResources().getString(R.string.pollen_level_pollution_2);
            case "2-3":
                return context.getResources().getString(R.string.pollen_level_pollution_2_3);
            case "3":
                return context.getResources().getString(R.string.pollen_level_pollution_3);
            default:
                return context.getResources().getString(R.string.pollen_level_pollution_0);
        }
    }

    /**
     * Request codes 1002 and 1003 keep the two broadcasts apart. Intent matching ignores extras,
     * so a shared code would make one PendingIntent replace the other. FLAG_CANCEL_CURRENT
     * discards any existing match so that the new extra applies.
     */
    private static PendingIntent getEveningIntent(Context context) {
        Intent intent = new Intent(context, PollenAlarmReceiver.class);
        intent.putExtra(NOTIFICATION_TYPE, POLLEN_NOTIFICATION_EVENING);
        return PendingIntent.getBroadcast(context, 1003, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static PendingIntent getMorningIntent(Context context) {
        Intent intent = new Intent(context, PollenAlarmReceiver.class);
        intent.putExtra(NOTIFICATION_TYPE, POLLEN_NOTIFICATION_MORNING);
        return PendingIntent.getBroadcast(context, 1002, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Plant names arrive as the keys shown and are mapped to string resources; any other name gets
     * the unknown-pollution text.
     */
    public static String getName(Context context, @NonNull final String name) {
        int id;

        switch (name) {
            case "Birke":
                id = R.string.Birke;
                break;
            case "Graeser":
                id = R.string.Graeser;
                break;
            case "Erle":
                id = R.string.Erle;
                break;
            case "Hasel":
                id = R.string.Hasel;
                break;
            case "Esche":
                id = R.string.Esche;
                break;
            case "Beifuss":
                id = R.string.Beifuss;
                break;
            case "Roggen":
                id = R.string.Roggen;
                break;
            case "Ambrosia":
                id = R.string.Ambrosia;
                break;
            default:
                id = R.string.pollen_level_pollution_unknown;
                break;
        }

        return context.getString(id);
    }

    /**
     * Only a case-insensitive match on MORNING selects the morning key with default "8:00"; every
     * other type reads the evening key with default "18:00".
     */
    public static String getNotificationTime(Context context, String notificationType) {
        SharedPreferences sharedPreferences = getSharedPrefererences(context);
        String key = POLLEN_NOTIFICATION_EVENING;
        String defaultValue = "18:00";
        if (notificationType.equalsIgnoreCase(POLLEN_NOTIFICATION_MORNING)) {
            key = POLLEN_NOTIFICATION_MORNING;
            defaultValue = "8:00";
        }
        return sharedPreferences.getString(key, defaultValue);
    }

    private static SharedPreferences getSharedPrefererences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Expects "hour:minute". A string with no colon throws ArrayIndexOutOfBoundsException, and a
     * non-numeric part throws NumberFormatException. Seconds and milliseconds keep their current
     * values. For example, at 09:30, "8:00" gives today's 08:00, which has already passed, so the
     * result becomes tomorrow at 08:00.
     */
    public static long getTime(String time) {
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1); //plus one day, if the time has already passed today
        }
        return calendar.getTimeInMillis();
    }

    public static boolean isAlarmEnabled() {
        // Creates a new repository and queries it on every call, so the result always reflects the
        // stored notification state.
        return !(new PollenNotificationRepository().getEnabledNotifications().isEmpty());
    }

    /**
     * Only stores the value, and apply writes it asynchronously; alarms already scheduled keep
     * their old time until enableAlarm runs again.
     */
    public static void setEveningNotificationTime(Context context, String notificationTime) {
        getSharedPrefererences(context).edit().putString(POLLEN_NOTIFICATION_EVENING, notificationTime).apply();
    }

    /**
     * Same as the evening setter: the alarm is not rescheduled here.
     */
    public static void setMorningNotificationTime(Context context, String notificationTime) {
        getSharedPrefererences(context).edit().putString(POLLEN_NOTIFICATION_MORNING, notificationTime).apply();
    }
}
