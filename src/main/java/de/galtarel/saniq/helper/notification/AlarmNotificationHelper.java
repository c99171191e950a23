package de.galtarel.saniq.helper.notification;

import java.util.Calendar;

/**
 * Time arithmetic for daily alarm notifications.
 */
public final class AlarmNotificationHelper {

    private AlarmNotificationHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * The next time the given wall-clock time comes round: today if it is still ahead, otherwise
     * tomorrow. Seconds and milliseconds are zero.
     *
     * @param hourOfDay the hour, 0 to 23 (24 rolls over to 0:00 of the next day)
     * @param minute    the minute
     * @return the trigger time in milliseconds since the epoch
     */
    public static long getTriggerInMillis(int hourOfDay, int minute) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }
}
