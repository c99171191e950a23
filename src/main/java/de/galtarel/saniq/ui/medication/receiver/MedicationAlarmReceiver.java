/*
 * Receives a fired medication alarm and passes it to MedicationAlarmIntentService, copying every
 * extra, including MEDICATION_ID, onto the service intent.
 */
package de.galtarel.saniq.ui.medication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.galtarel.saniq.ui.medication.service.MedicationAlarmIntentService;

public class MedicationAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(@NonNull Context context, Intent intent) {
        Intent innerIntent = new Intent(context, MedicationAlarmIntentService.class);
        innerIntent.putExtras(intent);
        // On Android O and later ContextCompat starts a foreground service, so the service must
        // call startForeground soon after it starts, which it does in onCreate.
        ContextCompat.startForegroundService(context, innerIntent);
    }
}
