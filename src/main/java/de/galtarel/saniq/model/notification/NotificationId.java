package de.galtarel.saniq.model.notification;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static holder for an in-process notification id counter. It cannot be instantiated.
 */
public class NotificationId {
    private static final AtomicInteger counter = new AtomicInteger(1);

    private NotificationId() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Returns a distinct id.
     *
     * @return unique ID which is safe for threaded usage
     */
    public static int getID() {
        // The counter starts at 1, so the first id is 2. It restarts on every process start.
        return counter.incrementAndGet();
    }
}
