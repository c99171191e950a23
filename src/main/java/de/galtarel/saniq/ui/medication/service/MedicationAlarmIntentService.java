/*
 * Handles a fired medication alarm in an IntentService. onCreate moves the service to the
 * foreground with a bare notification, creating the notification channel first on Android O and
 * later. onHandleIntent then loads the medication named by the MEDICATION_ID extra and posts a
 * reminder that opens MedicationDetailActivity when tapped. If no medication is found, nothing is
 * posted. As an IntentService it handles intents one at a time on a worker thread and stops itself
 * when its queue is empty.
 */
package de.galtarel.saniq.ui.medication.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.notification.NotificationId;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.medication.activity.MedicationDetailActivity;

public class MedicationAlarmIntentService extends IntentService {
    private static final String NOTIFICATION_CHANNEL_ID = "saniq_heart_channel";
    /**
     * Evaluates to "SaniQ Heart" by upper-casing the first letter of "heart".
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "SaniQ " + "heart".substring(0, 1).toUpperCase() + "heart".substring(1);

    public MedicationAlarmIntentService() {
        super("MedicationAlarmIntentService");
    }

    @Nullable
    private String buildMessage(long medicationID) {
        Medication medication = new MedicationRepository().getMedication(medicationID);

        if (medication != null) {
            return getResources().getString(R.string.medication_notification_information, medication.getDrug().getName());
        }

        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(@NonNull NotificationCompat.Builder notificationBuilder) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(mChannel);
        notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        // Channels exist only from Android O on; on older versions the builder's channel id has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationBuilder);
        }

        // Must happen in onCreate because the receiver starts this service with
        // startForegroundService.
        startForeground(NotificationId.getID(), notificationBuilder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra falls back to 0, which is passed straight to the repository lookup.
        long medicationID = intent.getLongExtra("MEDICATION_ID", 0L);

        String message = buildMessage(medicationID);

        // No notification is posted when buildMessage found no medication.
        if (message != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            builder.setContentTitle(getResources().getString(R.string.medication));
            builder.setContentText(message);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setColor(getResources().getColor(R.color.colorPrimary));
            builder.setAutoCancel(true);
            // The pattern means wait 1000 ms, then vibrate for 1000 ms.
            builder.setVibrate(new long[]{1000, 1000});
            // The LED blinks in the primary colour, 3000 ms on and 3000 ms off.
            builder.setLights(getResources().getColor(R.color.colorPrimary), 3000, 3000);

            Intent intentToDetail = new Intent(this, MedicationDetailActivity.class);
            intentToDetail.putExtra("INTENT_EXTRA_MEDICATION_ID", medicationID);
            // Tapping opens the detail screen for this medication; FLAG_UPDATE_CURRENT replaces
            // the extras of a matching existing PendingIntent so that it carries the current id.
            builder.setContentIntent(PendingIntent.getActivity(this, NotificationId.getID(), intentToDetail, PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The posted id comes from its own NotificationId.getID() call, separate from the
            // calls for the content-intent request code and the foreground notification.
            notificationManager.notify(NotificationId.getID(), builder.build());
        }
    }
}
