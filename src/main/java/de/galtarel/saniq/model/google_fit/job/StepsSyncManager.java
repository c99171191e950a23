/*
 * Copies today's step total from Google Fit into a local step measurement from a background job.
 * The static helpers schedule requests under one shared tag, either once at once or every 15
 * minutes with a 5-minute flex window while a network is connected, and cancelJob removes every
 * request under that tag. When the job runs, it reads the daily step-count total for the last
 * signed-in Google account. The success callback then updates or creates the Measurement for the
 * start of today with source "Google Fit" and saves it.
 */
package de.galtarel.saniq.model.google_fit.job;

import android.support.annotation.NonNull;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class StepsSyncManager extends Job {
    /**
     * Identifies every request this class schedules, so cancelJob removes one-off and periodic
     * requests together; also used as the log tag for read failures.
     */
    public static final String JOB_TAG = "StepsSyncManager";


    public static void cancelJob() {
        JobManager.instance().cancelAllForTag(JOB_TAG);
    }


    public static void scheduleNow() {
        new JobRequest.Builder(JOB_TAG)
                .startNow()
                .build()
                .schedule();
    }


    /**
     * setUpdateCurrent(true) replaces an existing request with the same tag instead of adding
     * another, so repeated calls keep a single periodic job.
     */
    public static void schedulePeriodically() {
        new JobRequest.Builder(JOB_TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                .setUpdateCurrent(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build()
                .schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        // With no signed-in account there is nothing to read, so the job reports success rather
        // than asking for a retry.
        if (GoogleSignIn.getLastSignedInAccount(getContext()) == null) {
            return Result.SUCCESS;
        }
        // The read is asynchronous and onRunJob returns SUCCESS without waiting, so neither the
        // listeners nor the read's outcome affect the job result.
        Fitness.getHistoryClient(getContext(), GoogleSignIn.getLastSignedInAccount(getContext()))
                .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
                .addOnSuccessListener(dataSet -> {
                    MeasurementRepository measurementRepository = new MeasurementRepository();
                    // Looking up by value type, source and today's midnight lets repeated runs on
                    // one day update the same record instead of adding rows.
                    Measurement measurement = measurementRepository.getMeasurementByDateAndSource("step", "Google Fit", DateTime.now().withTimeAtStartOfDay().toDate());

                    for (DataPoint dp : dataSet.getDataPoints()) {
                        // The record is built here only when the lookup found none, and only once,
                        // on the first data point; with no data points nothing is created or
                        // saved.
                        if (measurement == null) {
                            measurement = new Measurement();
                            measurement.setId(AutoIncrementer.getNextPrimaryKey(Measurement.class));
                            measurement.setValueType("step");
                            measurement.setClosed(false);
                            measurement.setSource("Google Fit");
                            measurement.setMeasuredAt(DateTime.now().withTimeAtStartOfDay().toDate());
                        }
                        // Only 32-bit integer fields are copied, and if several qualify, the last
                        // one overwrites the earlier ones.
                        for (Field field : dp.getDataType().getFields()) {
                            if (dp.getValue(field).getFormat() == Field.FORMAT_INT32) {
                                measurement.setValue(dp.getValue(field).asInt());
                            }
                        }
                        measurement.save();
                    }
                })
                .addOnFailureListener(e -> {
                    Log.e(JOB_TAG, e.getMessage());
                });

        return Result.SUCCESS;
    }
}
