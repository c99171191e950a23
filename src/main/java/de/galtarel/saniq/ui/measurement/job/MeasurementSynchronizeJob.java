/*
 * Background job that uploads locally stored measurements not yet synchronized to the remote
 * backend. schedulePeriodically registers a periodic request under JOB_TAG that runs only with a
 * network connection and replaces any existing request, while cancelJob removes every request with
 * that tag. On each run, onRunJob hands every unsynchronized measurement to a repository upload.
 * On success it saves the returned remote record, carrying the local id, the source and the
 * synchronized flag.
 */
package de.galtarel.saniq.ui.measurement.job;

import android.support.annotation.NonNull;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.ICreateRemoteRecordCallback;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MeasurementSynchronizeJob extends Job{
	/**
	 * Shared tag that ties scheduling and cancellation to the same job requests.
	 */
	public static final String JOB_TAG = "MEASUREMENT_SYNCHRONIZE_SERVICE";

	public static void cancelJob() {
		JobManager.instance().cancelAllForTag(JOB_TAG);
	}

	public static void schedulePeriodically() {
		// Runs about every 15 minutes within a 5-minute flex window; setUpdateCurrent(true)
		// updates an existing request with this tag instead of adding a second one.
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
		Log.i(getClass().getName(), "Syncing in progress...");
		List<Measurement> unsynchronizedMeasurements = new MeasurementRepository().getUnsynchronizedMeasurements();
		for(Measurement measurement : unsynchronizedMeasurements) {
			new MeasurementRepository().createRemoteMeasurement(measurement,
				new ICreateRemoteRecordCallback<Measurement>() {
					@Override
					public void onFailed() {
						Log.e(getClass().getName(), "Failed to create remote measurement");
					}

					@Override
					public void onSuccess(Measurement measurement, Measurement remoteRecord) {
						// The remote record takes the local id, so the record saved below
						// corresponds to the original local measurement.
						remoteRecord.setId(measurement.getId());
						remoteRecord.setSynchronized(true);
						remoteRecord.setSource(measurement.getSource());
						remoteRecord.save();
					}
				});
		}
		// Returns SUCCESS whatever the upload outcomes; failures are only logged, which leaves
		// those measurements unsynchronized for a later run.
		return Result.SUCCESS;
	}
}
