/*
 * A periodic background job that copies today's total distance from Google Fit into a local
 * measurement dated at today's midnight. It reads the daily total for the last signed-in account.
 * In the success callback it updates the existing Google Fit distance row for today, or creates
 * one, so repeated runs on the same day keep a single row. Scheduling and cancelling go through
 * the job library by JOB_TAG.
 */
package de.galtarel.saniq.model.google_fit.job;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import de.galtarel.saniq.model.google_fit.FitManager;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class DistanceSyncManager extends Job {
    public static final String JOB_TAG = "DistanceSyncManager";

    public static void cancelJob() {
        JobManager.instance().cancelAllForTag(JOB_TAG);
    }

    public static void scheduleNow() {
        JobRequest request = new JobRequest.Builder(JOB_TAG)
                .startNow()
                .build();
        request.schedule();
    }

    public static void schedulePeriodically() {
        JobRequest request = new JobRequest.Builder(JOB_TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                .setUpdateCurrent(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build();
        request.schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        final MeasurementRepository repo = new MeasurementRepository();
        // Without a signed-in account there is nothing to read, and the job still reports success.
        if (GoogleSignIn.getLastSignedInAccount(getContext()) == null) {
            return Result.SUCCESS;
        }

        // The read is asynchronous. The job returns SUCCESS straight away and the listener saves
        // later, so a failed read leaves today's stored row as it was.
        Fitness.getHistoryClient(getContext(), GoogleSignIn.getLastSignedInAccount(getContext()))
                .readDailyTotal(DataType.TYPE_DISTANCE_DELTA)
                .addOnSuccessListener(dataSet -> {
                    // The row is looked up once per callback, so every data point updates the same
                    // row. The last float field seen sets its value.
                    Measurement measurement = repo.getMeasurementByDateAndSource("distance", FitManager.DATA_SOURCE, DateTime.now().withTimeAtStartOfDay().toDate());
                    for (DataPoint dp : dataSet.getDataPoints()) {
                        if (measurement == null) {
                            measurement = new Measurement();
                            measurement.setId(AutoIncrementer.getNextPrimaryKey(Measurement.class));
                            measurement.setValueType("distance");
                            measurement.setClosed(false);
                            measurement.setSource(FitManager.DATA_SOURCE);
                            // Midnight is the key that the lookup above matches on later runs the
                            // same day.
                            measurement.setMeasuredAt(DateTime.now().withTimeAtStartOfDay().toDate());
                        }

                        for (Field field : dp.getDataType().getFields()) {
                            if (dp.getValue(field).getFormat() == Field.FORMAT_FLOAT) {
                                measurement.setValue(dp.getValue(field).asFloat());
                            }
                        }

                        // Saves once per data point, so an empty data set creates or changes
                        // nothing.
                        measurement.save();
                    }
                });

        return Result.SUCCESS;
    }
}
