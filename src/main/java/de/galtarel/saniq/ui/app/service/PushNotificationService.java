/*
 * Turns incoming Firebase data messages into notifications that open MainActivity when tapped.
 * onMessageReceived looks for an "author_type" entry in the data map and uses its value to choose
 * a navigation target and a text. It packs both into a Bundle, together with a flag marking the
 * launch as coming from a push. sendNotification wraps that bundle in a PendingIntent, and
 * buildNotification posts it on the "saniq_channel" channel. On Android O and newer, that channel
 * is created first.
 */
package de.galtarel.saniq.ui.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.notification.NotificationId;
import de.galtarel.saniq.ui.app.activity.MainActivity;

import java.util.Map;

public class PushNotificationService extends FirebaseMessagingService {

    /**
     * Keys for the extras placed on the intent that each notification opens.
     */
    public static final String FROM_PUSH_NOTIFICATION = "FROM_PUSH_NOTIFICATION";
    public static final String PUSH_NAVIGATION_TARGET = "PUSH_NAVIGATION_TARGET";
    public static final String PUSH_PATIENT_SURVEY_ID = "PUSH_PATIENT_SURVEY_ID";
    /**
     * Serves both as every notification's title and as the user-visible name of the notification
     * channel.
     */
    private static final String PUSH_TITLE = "SaniQ Asthma";

    /**
     * Posts a notification that plays the default sound and vibration, blinks the primary colour
     * light 1000 ms on and 1000 ms off, and dismisses itself when tapped.
     */
    private void buildNotification(String title, String contentText, PendingIntent pendingIntent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "saniq_channel")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(contentText)
                .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setLights(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary), 1000, 1000)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel that already exists with the same
        // values does nothing, so this can run for every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("saniq_channel", PUSH_TITLE, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("saniq_channel");
        }

        // A new id comes from NotificationId for each post; posting again under an id that is
        // still showing would replace that notification.
        notificationManager.notify(NotificationId.getID(), notificationBuilder.build());
    }

    private String buildRemindSurveyMessage() {
        return "Bitte beantworte einen Fragebogen";
    }

    private void sendNotification(String notificationText, @NonNull Class activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        // If MainActivity is already in the task, the activities above it are cleared rather than
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        // A distinct request code per notification gives each one its own PendingIntent, so the
        // extras of earlier, still visible notifications are kept.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NotificationId.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        buildNotification(PUSH_TITLE, notificationText, pendingIntent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only data payloads are handled here; a message without data goes straight to the super
        // call.
        if (remoteMessage.getData().size() > 0) {
            for (Map.Entry<String, String> push : remoteMessage.getData().entrySet()) {
                // Map keys are unique, so one message yields at most one notification, however
                // many entries it carries.
                if (push.getKey().equals("author_type")) {
                    String notificationText;
                    Bundle bundle = new Bundle();

                    bundle.putBoolean(FROM_PUSH_NOTIFICATION, true);

                    // Example: "Patient::Drug" opens the treatment screen with the "body" text,
                    // and any unlisted value opens the diary with the "body" text.
                    switch (push.getValue()) {
                        case "Patient::Drug":
                            bundle.putInt(PUSH_NAVIGATION_TARGET, R.id.nav_treatment);
                            notificationText = remoteMessage.getData().get("body");
                            break;
                        case "Patient::Survey":
                            bundle.putInt(PUSH_NAVIGATION_TARGET, R.id.nav_treatment);
                            // If "survey_remind" is absent, the "body" text is shown. If it is
                            // "true" (any case), a reminder is shown with the survey id. Any other
                            // value shows nothing. When the reminder path is taken, a missing or
                            // non-numeric "patient_survey_id" makes Integer.parseInt throw
                            // NumberFormatException.
                            if ((remoteMessage.getData().get("survey_remind") != null)) {
                                if (Boolean.parseBoolean(remoteMessage.getData().get("survey_remind"))) {
                                    bundle.putInt(PUSH_PATIENT_SURVEY_ID, Integer.parseInt(remoteMessage.getData().get("patient_survey_id")));
                                    notificationText = buildRemindSurveyMessage();
                                } else {
                                    // Skips sendNotification for this entry, so no notification is
                                    // posted for this message.
                                    continue;
                                }
                            } else {
                                notificationText = remoteMessage.getData().get("body");
                            }
                            break;
                        default:
                            bundle.putInt(PUSH_NAVIGATION_TARGET, R.id.nav_diary);
                            notificationText = remoteMessage.getData().get("body");
                            break;
                    }
                    sendNotification(notificationText, MainActivity.class, bundle);
                }
            }
        }
        super.onMessageReceived(remoteMessage);
    }
}
