/*
 * Maps each job tag to a new job instance for the job library, which calls create when it runs a
 * job. It also groups the periodic schedules into four jobs tied to the smart licence and one tied
 * to telemedicine. The static methods schedule or cancel each group as a unit.
 */
package de.galtarel.saniq.helper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import de.galtarel.saniq.model.google_fit.job.AwardJob;
import de.galtarel.saniq.model.google_fit.job.DistanceSyncManager;
import de.galtarel.saniq.model.google_fit.job.PulseSyncManager;
import de.galtarel.saniq.model.google_fit.job.StepsSyncManager;
import de.galtarel.saniq.ui.measurement.job.MeasurementSynchronizeJob;
import de.galtarel.saniq.ui.pollen_flight.job.PollenAlarmJob;

/**
 * Makes the background job for each job tag, and schedules or cancels the jobs that belong to the
 * smart licence (awards and the Google Fit syncs) and to the telemedicine registration (the
 * measurement upload).
 */
public class SaniQJobCreator implements JobCreator {

    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        // An unknown tag returns null, which tells the library this creator does not handle it. A
        // new job needs its tag added here as well as being scheduled, or it never runs.
        switch (tag) {
            case PollenAlarmJob.JOB_TAG:
                return new PollenAlarmJob();
            case MeasurementSynchronizeJob.JOB_TAG:
                return new MeasurementSynchronizeJob();
            case AwardJob.JOB_TAG:
                return new AwardJob();
            case StepsSyncManager.JOB_TAG:
                return new StepsSyncManager();
            case DistanceSyncManager.JOB_TAG:
                return new DistanceSyncManager();
            case PulseSyncManager.JOB_TAG:
                return new PulseSyncManager();
            default:
                return null;
        }
    }

    /**
     * Each job scheduled here has a matching call in cancelSmartJobs. Adding a job to this group
     * means adding it to both methods and to create.
     */
    public static void scheduleSmartJobs() {
        AwardJob.schedulePeriodically();
        StepsSyncManager.schedulePeriodically();
        DistanceSyncManager.schedulePeriodically();
        PulseSyncManager.schedulePeriodically();
    }

    public static void cancelSmartJobs() {
        AwardJob.cancelJob();
        StepsSyncManager.cancelJob();
        DistanceSyncManager.cancelJob();
        PulseSyncManager.cancelJob();
    }

    /**
     * Only the measurement upload belongs to the telemedicine group, so scheduling and cancelling
     * touch just that one job.
     */
    public static void scheduleTelemedicineJobs() {
        MeasurementSynchronizeJob.schedulePeriodically();
    }

    public static void cancelTelemedicineJobs() {
        MeasurementSynchronizeJob.cancelJob();
    }
}
