/*
 * Relays an alarm broadcast to MeasurementAlarmIntentService, copying every extra of the received
 * intent, the diary type included, into the service intent. Because it uses
 * startForegroundService, on Android O and later the service must call startForeground promptly,
 * and that service does so in onCreate.
 */
package de.galtarel.saniq.ui.measurement.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.galtarel.saniq.ui.measurement.service.MeasurementAlarmIntentService;

public class MeasurementAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(@NonNull Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, MeasurementAlarmIntentService.class);
        serviceIntent.putExtras(intent);
        ContextCompat.startForegroundService(context, serviceIntent);
    }

}
