/*
 * Builds the Google Fit requests the app uses: the read-only permission set asked for at sign-in,
 * and the DataReadRequests for height, weight and pulse history. The pulse and weight-history
 * requests start at the time of the newest measurement already stored from the Google Fit source,
 * so each sync reads only from that point on. When nothing is stored yet, they fall back to a
 * fixed early start. The string constants double as the measurement value types and the source tag
 * that the sync jobs and the award job write and query.
 */
package de.galtarel.saniq.model.google_fit;

import android.support.annotation.NonNull;

import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;

import de.galtarel.saniq.model.google_fit.contract.GoogleFitContract;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class FitManager implements GoogleFitContract.Model {
    public static final String STEP_TYPE = "step";
    public static final String DISTANCE_TYPE = "distance";
    public static final String PULSE_TYPE = "pulse";
    public static final String DATA_SOURCE = "Google Fit";

    /**
     * Read-only access to six data types. GoogleFitHelper passes exactly these options when it
     * requests permissions, so a data type read elsewhere has to be added here too.
     */
    @NonNull
    @Override
    public FitnessOptions getFitnessOptions() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                .build();
    }

    @NonNull
    @Override
    public DataReadRequest getLastHeightReadRequest() {
        // The range runs from 1 ms after the epoch to now, with a limit of one, so the whole
        // history is searched but only a single height point is kept. Server queries let it
        // include data that is not yet on the device.
        Calendar cal = Calendar.getInstance();
        return new DataReadRequest.Builder()
                .read(DataType.TYPE_HEIGHT)
                .setTimeRange(1, cal.getTimeInMillis(), TimeUnit.MILLISECONDS)
                .enableServerQueries()
                .setLimit(1)
                .build();
    }

    @NonNull
    @Override
    public DataReadRequest getLastWeightReadRequest() {
        // Uses the same whole-history range as the height request, limited to one weight point.
        Calendar cal = Calendar.getInstance();
        return new DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .setTimeRange(1, cal.getTimeInMillis(), TimeUnit.MILLISECONDS)
                .setLimit(1)
                .enableServerQueries()
                .build();
    }

    @NonNull
    @Override
    public DataReadRequest getPulseReadRequest() {
        // Looks up the newest pulse stored from the Google Fit source. Its measuredAt becomes the
        // range start, so later runs read only from that moment onward.
        MeasurementRepository repo = new MeasurementRepository();
        IMeasurement lastKnown = repo.getLastMeasurementFromSource(FitManager.PULSE_TYPE, FitManager.DATA_SOURCE);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        long endTime = cal.getTimeInMillis();
        long startTime;
        if (lastKnown != null) {
            cal.setTime(lastKnown.getMeasuredAt());
            startTime = cal.getTimeInMillis();
        } else {
            // No stored Google Fit pulse yet, so the range covers the whole history from 1 ms
            // after the epoch.
            startTime = 1;
        }
        return new DataReadRequest.Builder()
                .read(DataType.TYPE_HEART_RATE_BPM)
                .enableServerQueries()
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();
    }

    @NonNull
    @Override
    public DataReadRequest getWeightDeltaReadRequest() {
        MeasurementRepository repo = new MeasurementRepository();
        // Queries by the literal "weight". Without a stored Google Fit weight, the range starts
        // ten years before now; otherwise it starts at that weight's measuredAt.
        IMeasurement lastKnown = repo.getLastMeasurementFromSource("weight", FitManager.DATA_SOURCE);
        Calendar cal = Calendar.getInstance();
        long startTime;
        long endTime;
        if (lastKnown == null) {
            cal.setTime(new Date());
            endTime = cal.getTimeInMillis();
            cal.add(Calendar.YEAR, -10);
        } else {
            cal.setTime(new Date());
            endTime = cal.getTimeInMillis();
            cal.setTime(lastKnown.getMeasuredAt());
        }
        startTime = cal.getTimeInMillis();
        return new DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .enableServerQueries()
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();
    }
}
