/*
 * Broadcast receiver that turns each pollen alarm broadcast into an android-job request for
 * PollenAlarmJob, copying the notification type into the request's extras.
 */
package de.galtarel.saniq.ui.pollen_flight.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import de.galtarel.saniq.helper.notification.PollenHelper;
import de.galtarel.saniq.ui.pollen_flight.job.PollenAlarmJob;

/**
 * Relays a pollen alarm (morning or evening) to PollenAlarmJob, which runs at once.
 */
public class PollenAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(@NonNull Context context, Intent intent) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        String type = intent.getStringExtra(PollenHelper.NOTIFICATION_TYPE);
        // An intent without the type extra counts as a morning alarm, so the job always finds a
        // type.
        extras.putString(PollenHelper.NOTIFICATION_TYPE, type != null ? type : PollenHelper.POLLEN_NOTIFICATION_MORNING);
        // startNow asks for an immediate run instead of a delayed one.
        new JobRequest.Builder(PollenAlarmJob.JOB_TAG)
                .startNow()
                .setExtras(extras)
                .build()
                .schedule();
    }
}
