package de.galtarel.saniq.model.repository.measurement;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.patients.IMeasurementsAPIEndpoint;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;
import de.galtarel.saniq.model.repository.ICreateRemoteRecordCallback;
import de.galtarel.saniq.model.weather.Weather;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Provides access to measurements.
 */
public class MeasurementRepository extends BaseRepository<Measurement> {

    //region constants
    private static final String TAG = "MeasurementRepository";

    /**
     * These strings must match the field names on Measurement, because Realm queries address
     * fields by name.
     */
    private static final String MEASURED_AT = "measuredAt";
    private static final String VALUE_TYPE = "valueType";
    //endregion

    //region public methods

    /**
     * Checks if there are any measurements of the specified type within the given hour interval around a date
     *
     * @return {@code true} if measurements are available, else {@code false}
     */
    public boolean anyMeasurementsAvailable(String valueType, DateTime measurementDate, int hourInterval) {
        // The window is measurementDate ± hourInterval, and between() includes both ends. For
        // example, 10:00 with an interval of 2 checks 08:00 to 12:00.
        DateTime afterDate = measurementDate.plusHours(hourInterval);
        DateTime beforeDate = measurementDate.minusHours(hourInterval);

        RealmResults<Measurement> foundMeasures = where(Measurement.class)
                .equalTo(VALUE_TYPE, valueType)
                .between(MEASURED_AT, beforeDate.toDate(), afterDate.toDate())
                .findAll();

        return foundMeasures.size() > 0;
    }

    /**
     * Stores the new measurement
     *
     * @param newMeasurement the new measurement
     */
    public void createMeasurement(@NonNull final Measurement newMeasurement) {
        // Factor ids are the key returned on each pass plus the 1-based index i. If the returned
        // key stays 5, three factors get 6, 7 and 8.
        newMeasurement.setId(AutoIncrementer.getNextPrimaryKey(Measurement.class));
        for (int i = 1; i <= newMeasurement.getFeelingFactors().size(); i++) {
            newMeasurement.getFeelingFactors().get(i - 1).setId(i + AutoIncrementer.getNextPrimaryKey(FeelingFactor.class));
        }

        save(newMeasurement);
    }

    /**
     * Stores a record that came from the server. It is marked closed and keyed locally, and
     * measuredAt is taken from its text timestamp.
     */
    public void createMeasurement(@NonNull final Measurement newMeasurement, int remoteId) {
        newMeasurement.setId(AutoIncrementer.getNextPrimaryKey(Measurement.class));
        newMeasurement.setRemoteId(remoteId);

        try {
            // The timestamp is parsed in the device's default locale and time zone. A new
            // formatter is made per call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
            Date measuredAt = dateFormat.parse(newMeasurement.getTimestamp());
            newMeasurement.setMeasuredAt(measuredAt);
        } catch (ParseException e) {
            // If the timestamp cannot be parsed, measuredAt falls back to the current time, so the
            // record sorts as newest.
            newMeasurement.setMeasuredAt(new Date());
        }

        // Only closed measurements are returned by getUnsynchronizedMeasurements().
        newMeasurement.setClosed(true);

        // Here the offset is i - 1, so a returned key of 5 gives three factors 5, 6 and 7.
        for (int i = 1; i <= newMeasurement.getFeelingFactors().size(); i++) {
            newMeasurement.getFeelingFactors().get(i - 1).setId((i - 1) + AutoIncrementer.getNextPrimaryKey(FeelingFactor.class));
        }

        saveMeasurement(newMeasurement);
    }

    /**
     * Updates the location of the specified measurement, or stores it if it does not exist yet
     *
     * @param measurement the measurement to update
     */
    public void createOrUpdateMeasurement(Measurement measurement) {
        // Matches on the local id. For an existing row only latitude and longitude are taken from
        // the argument, and all other fields keep their stored values.
        RealmQuery<Measurement> query = where(Measurement.class)
                .equalTo("id", measurement.getId());

        if (exists(query)) {
            // copyFromRealm gives a detached object, which can be changed outside a write
            // transaction before it is saved back.
            Measurement m = getRealm().copyFromRealm(query.findFirst());
            m.setLatitude(measurement.getLatitude());
            m.setLongitude(measurement.getLongitude());
            saveMeasurement(m);
        } else {
            createMeasurement(measurement);
        }
    }

    /**
     * Stores the new measurements - if id does not exist or update the specified measurements in the list
     *
     * @param measurements the new list of measurements
     */
    public void createOrUpdateRemoteMeasurements(List<Measurement> measurements) {
        for (Measurement measurement : measurements) {
            // Remote records are matched by remoteId, not by local id, so a server record updates
            // the same local row each time it arrives.
            RealmQuery<Measurement> query = where(Measurement.class)
                    .equalTo("remoteId", measurement.getRemoteId());

            // The local id is kept. Server values overwrite value, description and timestamp, and
            // measuredAt is parsed again from the new timestamp.
            if (exists(query)) {
                Measurement m = getRealm().copyFromRealm(query.findFirst());
                m.setValue(measurement.getValue());
                m.setDescription(measurement.getDescription());
                m.setTimestamp(measurement.getTimestamp());
                m.setClosed(true);
                m.setSynchronized(true);
                m.setRemoteId(measurement.getRemoteId());
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
                    Date measuredAt = dateFormat.parse(measurement.getTimestamp());
                    m.setMeasuredAt(measuredAt);
                } catch (ParseException e) {
                    m.setMeasuredAt(new Date());
                }
                saveMeasurement(m);
            } else {
                // Flagged as synchronized before storing, so it is never picked up by
                // getUnsynchronizedMeasurements() and sent back.
                measurement.setSynchronized(true);
                // The remote id is narrowed to int; ids above Integer.MAX_VALUE would wrap.
                createMeasurement(measurement, (int) measurement.getRemoteId());
            }
        }
    }

    /**
     * Sends the measurement to the server
     *
     * @param measurement the new measurement
     */
    public void createRemoteMeasurement(@NonNull final Measurement measurement, final ICreateRemoteRecordCallback<Measurement> callback) {
        ProfessionalApiConnector connector = ProfessionalApiConnector.getInstance();
        IMeasurementsAPIEndpoint endpoint = connector.getRetrofit().create(IMeasurementsAPIEndpoint.class);
        // The patient id comes from the current authentication, so this needs an authenticated
        // patient.
        Call<Measurement> call = endpoint.postMeasurement(Patient.getInstance().getAuthentication().getPatientId(), measurement);

        // enqueue runs asynchronously. On Android, Retrofit delivers the callbacks on the main
        // thread.
        call.enqueue(new Callback<Measurement>() {
            @Override
            public void onResponse(@NonNull Call<Measurement> call, @NonNull Response<Measurement> response) {
                // Any non-2xx status counts as failure; only a 2xx response passes the server's
                // copy to onSuccess.
                if (response.isSuccessful()) {
                    callback.onSuccess(measurement, response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Measurement> call, @NonNull Throwable t) {
                callback.onFailed();

                Log.e(TAG, String.valueOf(t.getMessage()), t);
            }
        });
    }

    /**
     * Deletes a specified measurement
     *
     * @param measurement the measurement to delete
     */
    public void deleteMeasurement(Measurement measurement) {
        // Feeling factors and weather are deleted before the measurement, while it can still be
        // read to find their ids.
        for (FeelingFactor factor : measurement.getFeelingFactors()) {
            delete(FeelingFactor.class, (int) factor.getId());
        }

        if (measurement.getWeather() != null) {
            delete(Weather.class, measurement.getWeather().getId());
        }

        delete(Measurement.class, (int) measurement.getId());
    }

    /**
     * Returns a list of all available measurements
     *
     * @return a {@link List< IMeasurement >} of {@link Measurement}s
     */
    @NonNull
    public List<IMeasurement> getAllMeasurements() {
        RealmResults<Measurement> allMeasurements = where(Measurement.class)
                .findAll()
                .sort(MEASURED_AT, Sort.ASCENDING);

        List<IMeasurement> resultList = new ArrayList<>();
        for (Measurement measurement : allMeasurements) {
            // Each result is copied out of Realm, so the list stays usable after the Realm closes
            // or changes.
            resultList.add(getRealm().copyFromRealm(measurement));
        }

        return resultList;
    }

    /**
     * Returns the last measurement of the specified type
     *
     * @param valueType the measurement type
     * @return the last measurement of the specified type
     */
    @Nullable
    public IMeasurement getLastMeasurement(String valueType) {
        RealmResults<Measurement> allMeasurements = where(Measurement.class)
                .equalTo(VALUE_TYPE, valueType)
                .findAll()
                .sort(MEASURED_AT, Sort.DESCENDING);

        // Returns null when no measurement of this type exists.
        if (allMeasurements.isEmpty()) {
            return null;
        }

        // Unlike the list methods, this returns the managed Realm object, not a copy. It is valid
        // only while that Realm is open and on its thread.
        return allMeasurements.first();
    }

    @Nullable
    public IMeasurement getLastMeasurementFromSource(String valueType, String source) {
        // Same as getLastMeasurement(), but also filtered by source. It returns a managed object,
        // or null if nothing matches.
        RealmResults<Measurement> allMeasurements = where(Measurement.class)
                .equalTo(VALUE_TYPE, valueType)
                .equalTo("source", source)
                .findAll()
                .sort(MEASURED_AT, Sort.DESCENDING);

        if (allMeasurements.isEmpty()) {
            return null;
        }

        return allMeasurements.first();
    }

    /**
     * Returns the specified {@link Measurement}
     *
     * @param id the measurement id
     * @return the specified {@link Measurement}
     */
    @Nullable
    public Measurement getMeasurement(long id) {
        return find(id, Measurement.class);
    }

    @Nullable
    public Measurement getMeasurementByDate(String valueType, Date date) {
        RealmQuery<Measurement> query = where(Measurement.class)
                .equalTo(VALUE_TYPE, valueType)
                .equalTo(MEASURED_AT, date);

        // Requires an exact match on measuredAt. If several rows match, a copy of the first is
        // returned.
        if (exists(query)) {
            return getRealm().copyFromRealm(query.findFirst());
        }

        return null;
    }

    @Nullable
    public Measurement getMeasurementByDateAndSource(String valueType, String source, Date date) {
        RealmQuery<Measurement> query = where(Measurement.class)
                .equalTo(VALUE_TYPE, valueType)
                .equalTo("source", source)
                .equalTo(MEASURED_AT, date);

        if (exists(query)) {
            return getRealm().copyFromRealm(query.findFirst());
        }

        return null;
    }

    /**
     * Returns a list of all {@link Measurement}s of the specified type
     *
     * @param valueType the measurement type
     * @return a {@link List< IMeasurement >} of {@link Measurement}s
     */
    @NonNull
    public List<IMeasurement> getMeasurements(String valueType) {
        RealmResults<Measurement> measurements = where(Measurement.class)
                .equalTo(VALUE_TYPE, valueType)
                .findAll()
                .sort(MEASURED_AT, Sort.ASCENDING);

        List<IMeasurement> resultList = new ArrayList<>();
        for (Measurement measurement : measurements) {
            resultList.add(getRealm().copyFromRealm(measurement));
        }

        return resultList;
    }

    /**
     * Returns a list of  {@link Measurement}s of the specified type with a defined sort and count
     *
     * @param valueType the type of the measurement
     * @param sort      the sort of the measurements, can be either Ascending or Descending
     * @param count     the wanted measurement count
     * @return a {@link List< IMeasurement >} of {@link Measurement}s
     */
    public List<IMeasurement> getMeasurements(String valueType, Sort sort, int count) {
        RealmResults<Measurement> allMeasurements = where(Measurement.class)
                .equalTo(VALUE_TYPE, valueType)
                .findAll()
                .sort(MEASURED_AT, sort);

        List<IMeasurement> resultList = new ArrayList<>();
        for (Measurement measurement : allMeasurements) {
            resultList.add(getRealm().copyFromRealm(measurement));
        }

        // All matches are copied before truncating. count must be zero or more, or subList throws.
        if (resultList.size() > count) {
            resultList = resultList.subList(0, count);
        }

        return resultList;
    }

    /**
     * Returns a list of measurements that lies in the specified date range
     *
     * @param valueType the type of the measurement
     * @param fromDate  the start day
     * @param toDate    the end day
     * @return a list of {@link Measurement}s that lies in the specified date range
     */
    @NonNull
    public List<IMeasurement> getMeasurements(String valueType, Date fromDate, Date toDate) {
        // Both bounds are inclusive, so measurements taken exactly at fromDate or toDate are
        // included.
        RealmResults<Measurement> measurements = where(Measurement.class)
                .equalTo(VALUE_TYPE, valueType)
                .greaterThanOrEqualTo(MEASURED_AT, fromDate)
                .lessThanOrEqualTo(MEASURED_AT, toDate)
                .findAll()
                .sort(MEASURED_AT, Sort.ASCENDING);

        List<IMeasurement> resultList = new ArrayList<>();
        for (Measurement measurement : measurements) {
            resultList.add(getRealm().copyFromRealm(measurement));
        }

        return resultList;
    }

    /**
     * Returns the count of available measurements of the specified type
     *
     * @param valueType the type of the measurement
     * @return the count of available measurements of the specified type
     */
    public long getMeasurementsCount(String valueType) {
        return where(Measurement.class).equalTo(VALUE_TYPE, valueType).count();
    }

    /**
     * Returns a list of all closed measurements that have not yet been transferred to the server
     *
     * @return a list of all closed measurements that have not yet been transferred to the server
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public List<Measurement> getUnsynchronizedMeasurements() {
        // Oldest first, so pending measurements are handed out in the order they were taken.
        RealmResults<Measurement> allMeasurements = where(Measurement.class)
                .equalTo("closed", true)
                .equalTo("isSynchronized", false)
                .findAll()
                .sort(MEASURED_AT, Sort.ASCENDING);

        List<Measurement> resultList = new ArrayList<>();
        for (Measurement measurement : allMeasurements) {
            resultList.add(getRealm().copyFromRealm(measurement));
        }

        return resultList;
    }

    /**
     * Strictly after the date, counted over all given types. An empty type list returns false.
     */
    public boolean hasMeasurementsAfter(DateTime date, List<String> valueTypes) {
        long count = 0;
        for (String valueType : valueTypes) {
            count += where(Measurement.class)
                    .equalTo(VALUE_TYPE, valueType)
                    .greaterThan(MEASURED_AT, date.toDate())
                    .count();
        }
        return count > 0;
    }

    /**
     * Strictly before the date, counted over all given types. An empty type list returns false.
     */
    public boolean hasMeasurementsBefore(DateTime date, List<String> valueTypes) {
        long count = 0;
        for (String valueType : valueTypes) {
            count += where(Measurement.class)
                    .equalTo(VALUE_TYPE, valueType)
                    .lessThan(MEASURED_AT, date.toDate())
                    .count();
        }
        return count > 0;
    }

    /**
     * Updates the specified {@link Measurement} in the database
     *
     * @param measurement the new {@link Measurement} to update
     */
    public void saveMeasurement(Measurement measurement) {
        save(measurement);
    }

    /**
     * Updates the specified {@link Measurement}s in the database
     *
     * @param measurements the new list of {@link Measurement}s
     */
    public void saveMeasurements(List<IMeasurement> measurements) {
        for (IMeasurement measurement : measurements) {
            saveMeasurement((Measurement) measurement);
        }
    }

    /**
     * Sends the changed measurement to the server
     *
     * @param measurement the new measurement
     */
    public void updateRemoteMeasurement(@NonNull final Measurement measurement) {
        ProfessionalApiConnector connector = ProfessionalApiConnector.getInstance();
        IMeasurementsAPIEndpoint endpoint = connector.getRetrofit().create(IMeasurementsAPIEndpoint.class);
        // Uses the remote id narrowed to int. Nothing local changes on the outcome, and the
        // synchronized flag is left as it is; a refused or failed update is only logged.
        Call<Measurement> call = endpoint.patchMeasurement(Patient.getInstance().getAuthentication().getPatientId(), (int) measurement.getRemoteId(), measurement);

        call.enqueue(new Callback<Measurement>() {
            @Override
            public void onResponse(@NonNull Call<Measurement> call, @NonNull Response<Measurement> response) {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Failed to update remote measurement: " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Measurement> call, @NonNull Throwable t) {
                Log.e(TAG, String.valueOf(t.getMessage()), t);
            }
        });
    }
    //endregion
}
