/*
 * A background job that imports heart-rate readings from Google Fit into local pulse measurements.
 * FitManager builds the read request starting at the newest stored Google Fit pulse. Each returned
 * data point is matched by its exact timestamp against stored pulse rows: a match is saved as it
 * stands, and otherwise a new row holding the reading's BPM is created and saved. The read
 * completes asynchronously, after the job has already reported success.
 */
package de.galtarel.saniq.model.google_fit.job;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Field;

import de.galtarel.saniq.model.google_fit.FitManager;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PulseSyncManager extends Job {
    public static final String JOB_TAG = "PulseSyncManager";

    public static void cancelJob() {
        // The literal equals JOB_TAG, so this cancels every request scheduled by the two methods
        // below.
        JobManager.instance().cancelAllForTag("PulseSyncManager");
    }

    public static void scheduleNow() {
        new JobRequest.Builder(JOB_TAG)
                .startNow()
                .build()
                .schedule();
    }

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
    protected Result onRunJob(@NonNull Job.Params params) {
        FitManager fitManager = new FitManager();
        MeasurementRepository measurementRepository = new MeasurementRepository();

        // The read is skipped entirely when no account is signed in; the job still succeeds.
        if (GoogleSignIn.getLastSignedInAccount(getContext()) != null) {
            // The mapping and saving run on an RxJava IO thread rather than the callback's thread.
            // Readings already stored are caught by the timestamp lookup below instead of being
            // added twice.
            Fitness.getHistoryClient(getContext(), GoogleSignIn.getLastSignedInAccount(getContext()))
                    .readData(fitManager.getPulseReadRequest())
                    .addOnSuccessListener(dataReadResponse ->
                            Observable.from(dataReadResponse.getDataSets())
                                    .subscribeOn(Schedulers.io())
                                    .map(DataSet::getDataPoints)
                                    .flatMap(Observable::from)
                                    .map(dataPoint -> {
                                        // The lookup key is the pulse type, the Google Fit source
                                        // and the point's timestamp in milliseconds as a Date.
                                        Measurement measurement = measurementRepository.getMeasurementByDateAndSource(
                                                FitManager.PULSE_TYPE,
                                                FitManager.DATA_SOURCE,
                                                new Date(dataPoint.getTimestamp(TimeUnit.MILLISECONDS)));
                                        // An existing row is returned untouched, so its stored
                                        // value is kept even if the reading differs.
                                        if (measurement == null) {
                                            measurement = new Measurement();
                                            // Each new row takes the next primary key here. The
                                            // save itself happens in subscribe, one point at a
                                            // time.
                                            measurement.setId(AutoIncrementer.getNextPrimaryKey(Measurement.class));
                                            measurement.setValue(dataPoint.getValue(Field.FIELD_BPM).asFloat());
                                            measurement.setValueType(FitManager.PULSE_TYPE);
                                            measurement.setSource(FitManager.DATA_SOURCE);
                                            measurement.setMeasuredAt(new Date(dataPoint.getTimestamp(TimeUnit.MILLISECONDS)));
                                            measurement.setClosed(false);
                                        }
                                        return measurement;
                                    })
                                    .subscribe(Measurement::save));
        }

        return Result.SUCCESS;
    }
}
