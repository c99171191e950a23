/*
 * Turns a measurement alarm into a user notification for one diary type. On creation it sets up a
 * high-importance notification channel on Android O and later, then enters the foreground with a
 * notification that has no title or text, as the receiver's foreground start requires. Each
 * handled intent maps its diaryType extra to an EDiary, builds a reminder titled by that diary
 * whose tap opens MeasurementsActivity for the type, and posts it. IntentService handles intents
 * one at a time on a worker thread and stops itself when its queue is empty.
 */
package de.galtarel.saniq.ui.measurement.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.notification.NotificationId;
import de.galtarel.saniq.ui.measurement.activity.MeasurementsActivity;

public class MeasurementAlarmIntentService extends IntentService {

    /**
     * The channel and every notification built here use this id, so all reminders share one
     * channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "saniq_heart_channel";
    private static final String NOTIFICATION_CHANNEL_NAME = "SaniQ heart";

    public MeasurementAlarmIntentService() {
        super("MeasurementAlarmIntentService");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationCompat.Builder notificationBuilder) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);
        notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
    }

    /**
     * The title names the diary, while the body is the same reminder text for every type. Types
     * without their own string get the generic reminder title.
     */
    private void setContent(EDiary diaryType, NotificationCompat.Builder builder) {
        String template = getResources().getString(R.string.notification_reminder_text);
        String title;
        switch (diaryType) {
            case PEF:
                title = getResources().getString(R.string.diary_pef);
                break;
            case FEV1:
                title = getResources().getString(R.string.diary_fev1);
                break;
            case PULSE:
                title = getResources().getString(R.string.diary_pulse);
                break;
            case BLOOD_PRESSURE:
                title = getResources().getString(R.string.diary_blood_pressure);
                break;
            case GLUCOSE:
                title = getResources().getString(R.string.diary_glucose);
                break;
            case WEIGHT:
                title = getResources().getString(R.string.diary_weight);
                break;
            case SPO2:
                title = getResources().getString(R.string.diary_spo2);
                break;
            default:
                title = getResources().getString(R.string.notification_reminder_title);
                break;
        }
        builder.setContentTitle(title);
        builder.setContentText(template);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel(notificationBuilder);
        }
        // This must happen soon after start, because the receiver used startForegroundService. The
        // notification carries only the channel.
        startForeground(NotificationId.getID(), notificationBuilder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String diaryString = intent.getStringExtra("diaryType");
        // A missing or unknown diaryType gives null, and then no notification is posted.
        EDiary diaryType = EDiary.fromString(diaryString);
        if (diaryType != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            setContent(diaryType, builder);

            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setAutoCancel(true);
            builder.setColor(getResources().getColor(R.color.colorPrimary));
            // Vibration pattern: wait 1000 ms, then vibrate for 1000 ms.
            builder.setVibrate(new long[]{1000,1000});
            // The LED blinks in the primary color, 3000 ms on and 3000 ms off.
            builder.setLights(getResources().getColor(R.color.colorPrimary), 3000, 3000);

            Intent notificationIntent = new Intent(this, MeasurementsActivity.class);
            // The enum travels as a Serializable extra.
            notificationIntent.putExtra("MEASURMENTS_TYPE", diaryType);
            // The request code depends on the diary type and FLAG_UPDATE_CURRENT is set. As a result
            // each diary type has its own PendingIntent, and its extras hold that diary type.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, diaryType.ordinal(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(NotificationId.getID(), builder.build());
        }
    }

}
