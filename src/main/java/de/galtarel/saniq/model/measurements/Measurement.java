/*
 * Measurement is the Realm-persisted record of one reading: a numeric value with its type string,
 * where and when it was taken, an optional description, attached feeling factors, weather and
 * pollen data, and sync bookkeeping through a synchronized flag, a remote id and a source. Every
 * public getter and setter goes through the realmGet$/realmSet$ methods of the proxy interface,
 * and those read and write the fields declared here. The string constructor turns a legacy
 * timestamp into measuredAt, and save() hands the object to a new MeasurementRepository. Readings
 * order by value alone.
 */
package de.galtarel.saniq.model.measurements;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.weather.Weather;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class Measurement extends RealmObject implements IMeasurement, IRealmRecord,
        de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface {
    /**
     * Log tag used only when the constructor cannot parse its timestamp.
     */
    private static final String TAG = "Measurement";

    /**
     * Value-type strings for peak flow and FEV1 readings; they equal the strings of EDiary.PEF,
     * EDiary.FEV1, EMeasurement.PEF and EMeasurement.FEV1.
     */
    public static final String PEF = "pef";
    public static final String FEV = "fev1";

    /**
     * Local primary key, reached through getId and setId as the IRealmRecord contract requires.
     */
    @PrimaryKey
    private long id;

    /**
     * Reading and its type string, for example 350.0 with "pef"; toString prints this pair as
     * "350.0 PEF".
     */
    protected double value;
    protected String valueType;

    /**
     * Coordinates are kept as strings, and the getters mark both as nullable.
     */
    protected String latitude;
    protected String longitude;

    /**
     * The date the measurement was taken; replaces the deprecated {@link #timestamp}
     */
    private Date measuredAt;

    /**
     * Use {@link #measuredAt} instead
     */
    @Deprecated
    protected String timestamp;
    protected String description;

    /**
     * Describes whether measurement is already synchronized
     */
    private boolean isSynchronized;

    private long remoteId;

    private String source;

    @SuppressWarnings("WeakerAccess")
    private RealmList<FeelingFactor> feelingFactors;

    private boolean closed;

    private Weather weather;

    private PollenInformation pollenInformation;

    /**
     * Public no-argument constructor for Realm; the feeling-factor list is created here so that an
     * unmanaged instance starts with an empty list rather than null.
     */
    @SuppressWarnings("unused")
    public Measurement() {
        this.feelingFactors = new RealmList<>();
    }

    /**
     * Stores the arguments as given and derives measuredAt by parsing the timestamp. If the text
     * does not match the pattern, measuredAt becomes the current time and the parse message is
     * logged, so after a ParseException the object still has a measuredAt.
     */
    public Measurement(double value, String valueType, String timestamp, String latitude, String longitude, String description) {
        this.feelingFactors = new RealmList<>();

        this.value = value;
        this.valueType = valueType;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;

        try {
            // The quoted ' ' in the pattern needs exactly one space between the date and the time,
            // and parsing uses the device's default locale.
            Date date = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault()).parse(timestamp);
            setMeasuredAt(date);
        } catch (ParseException e) {
            setMeasuredAt(new Date());
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Copy constructor. It carries over eight fields: id, value, type, timestamp, latitude,
     * longitude, description and source. The feeling-factor list starts empty and every other
     * field keeps its default.
     */
    public Measurement(Measurement measurement) {
        this.feelingFactors = new RealmList<>();

        this.id = measurement.getId();
        this.value = measurement.getValue();
        this.valueType = measurement.getValueType();
        this.timestamp = measurement.getTimestamp();
        this.latitude = measurement.getLatitude();
        this.longitude = measurement.getLongitude();
        // Reads the raw description through realmGet$, so a null description stays null instead of
        // becoming the "" that getDescription would return.
        this.description = measurement.realmGet$description();
        this.source = measurement.getSource();
    }

    /**
     * Returns "" in place of a null description, so callers can use the result without a null
     * check.
     */
    @Override
    @NonNull
    public String getDescription() {
        return realmGet$description() == null ? "" : realmGet$description();
    }

    /**
     * Use {@link #getMeasuredAt()} instead.
     * See {@link #measuredAt} and {@link #timestamp}.
     */
    @Deprecated
    public String getTimestamp() {
        return realmGet$timestamp();
    }

    /**
     * Boxes the primitive field, so the result is never null; a value that was never set reads as
     * 0.0.
     */
    @Override
    public Double getValue() {
        return realmGet$value();
    }

    public void setValue(double value) {
        realmSet$value(value);
    }

    /**
     * Unboxes its argument, so passing null throws a NullPointerException.
     */
    @Override
    public void setValue(Double value) {
        realmSet$value(value);
    }

    public String getValueType() {
        return realmGet$valueType();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    @Nullable
    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    @Override
    @Nullable
    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    /**
     * Builds a new Joda DateTime from measuredAt on every call; the legacy timestamp string is not
     * read.
     */
    @Deprecated
    public DateTime getTimeStampAsDateTime() {
        return new DateTime(getMeasuredAt());
    }

    @Override
    @NonNull
    public Date getMeasuredAt() {
        return realmGet$measuredAt();
    }

    /**
     * @param measuredAt the {@link Date} to save the measurement 'measured at'
     */
    public void setMeasuredAt(Date measuredAt) {
        realmSet$measuredAt(measuredAt);
    }

    public Weather getWeather() {
        return realmGet$weather();
    }

    public void setWeather(Weather weather) {
        realmSet$weather(weather);
    }

    /**
     * Writes only the legacy string. Unlike the string constructor, it leaves measuredAt as it
     * was.
     */
    @Deprecated
    public void setTimestamp(String timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    @Override
    public void setValueType(String valueType) {
        realmSet$valueType(valueType);
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    @Override
    public String getSource() {
        return realmGet$source();
    }

    @Override
    public boolean isSynchronized() {
        return realmGet$isSynchronized();
    }

    public void setSynchronized(boolean synced) {
        realmSet$isSynchronized(synced);
    }

    /**
     * Each call creates a fresh MeasurementRepository and passes this object to it.
     */
    @Override
    public void save() {
        new MeasurementRepository().save(this);
    }

    /**
     * Natural order by numeric value only, ignoring type and time. For example, 80.0 against 120.0
     * gives a negative result, and two readings of different types with equal values compare as 0.
     */
    @Override
    public int compareTo(@NonNull final IMeasurement other) {
        return getValue().compareTo(other.getValue());
    }

    @Override
    public RealmList<FeelingFactor> getFeelingFactors() {
        return realmGet$feelingFactors();
    }

    /**
     * Inserts or updates by complaint type. If an attached factor has an equal, non-null complaint
     * type, only its level is overwritten with the new factor's level, and the passed object is
     * not added; otherwise the passed factor is appended. For example, adding COUGH at level 3
     * when COUGH at level 1 is attached leaves one COUGH entry, now at level 3.
     */
    public void addFeelingFactor(@NonNull final FeelingFactor factor) {
        boolean found = false;

        for (FeelingFactor feelingFactor : getFeelingFactors()) {
            // The loop stops at the first match, so if the list already holds two factors of the
            // same type, only the earlier one is updated.
            if (feelingFactor.getComplaintType() != null && feelingFactor.getComplaintType().equals(factor.getComplaintType())) {
                found = true;
                feelingFactor.setComplaintLevel(factor.getComplaintLevel());
                break;
            }
        }

        if (!found) {
            realmGet$feelingFactors().add(factor);
        }
    }

    @Override
    public void setFeelingFactors(RealmList<FeelingFactor> factors) {
        realmSet$feelingFactors(factors);
    }

    @SuppressWarnings("unused")
    public boolean isClosed() {
        return realmGet$closed();
    }

    @SuppressWarnings("unused")
    public void setClosed(boolean closed) {
        realmSet$closed(closed);
    }

    public PollenInformation getPollenInformation() {
        return realmGet$pollenInformation();
    }

    public void setPollenInformation(PollenInformation pollenInformation) {
        realmSet$pollenInformation(pollenInformation);
    }

    public long getRemoteId() {
        return realmGet$remoteId();
    }

    public void setRemoteId(long remoteId) {
        realmSet$remoteId(remoteId);
    }

    /**
     * Formats the value, a space and the upper-cased type; for example, 7.5 with "glucose" gives
     * "7.5 GLUCOSE".
     */
    @NonNull
    @Override
    public String toString() {
        return this.getValue() + " " + this.getValueType().toUpperCase();
    }

    /**
     * The proxy-interface accessors from here on touch the fields directly. The public methods
     * above call them rather than the fields, so a Realm proxy that overrides them can supply
     * stored values.
     */
    @Override
    public RealmList realmGet$feelingFactors() {
        return this.feelingFactors;
    }

    @Override
    public void realmSet$feelingFactors(RealmList realmList) {
        this.feelingFactors = realmList;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$value(double value) {
        this.value = value;
    }

    @Override
    public double realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$valueType(String valueType) {
        this.valueType = valueType;
    }

    @Override
    public String realmGet$valueType() {
        return this.valueType;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public String realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String realmGet$longitude() {
        return this.longitude;
    }

    @Deprecated
    @Override
    public void realmSet$timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Deprecated
    @Override
    public String realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public void realmSet$closed(boolean closed) {
        this.closed = closed;
    }

    @Override
    public boolean realmGet$closed() {
        return this.closed;
    }

    @Override
    public PollenInformation realmGet$pollenInformation() {
        return this.pollenInformation;
    }

    @Override
    public void realmSet$pollenInformation(PollenInformation pollenInformation) {
        this.pollenInformation = pollenInformation;
    }

    @Override
    public long realmGet$remoteId() {
        return this.remoteId;
    }

    @Override
    public void realmSet$remoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public Weather realmGet$weather() {
        return this.weather;
    }

    @Override
    public void realmSet$weather(Weather weather) {
        this.weather = weather;
    }

    @Override
    public Date realmGet$measuredAt() {
        return this.measuredAt;
    }

    @Override
    public void realmSet$measuredAt(Date measuredAt) {
        this.measuredAt = measuredAt;
    }

    @Override
    public boolean realmGet$isSynchronized() {
        return this.isSynchronized;
    }

    @Override
    public void realmSet$isSynchronized(boolean synced) {
        this.isSynchronized = synced;
    }

    @Override
    public String realmGet$source() {
        return this.source;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }
}
