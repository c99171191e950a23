/*
 * Declares the accessor contract for a measurement record, with one realmGet$/realmSet$ pair per
 * field. Realm uses these pairs to read and write a measurement, its feeling factors and its
 * linked weather and pollen data.
 */
package io.realm;

import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.model.weather.Weather;

import java.util.Date;

public interface de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$remoteId();
    public void realmSet$remoteId(long value);
    /**
     * The timestamp is kept as text beside the Date-typed measuredAt, so the two are separate
     * values that callers set independently.
     */
    public String realmGet$timestamp();
    public void realmSet$timestamp(String value);
    public String realmGet$valueType();
    public void realmSet$valueType(String value);
    public double realmGet$value();
    public void realmSet$value(double value);
    /**
     * Coordinates are stored as strings, so any numeric use needs parsing first.
     */
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public Date realmGet$measuredAt();
    public void realmSet$measuredAt(Date value);
    /**
     * A RealmList holds a to-many link to FeelingFactor objects, while weather and pollen
     * information are single linked objects.
     */
    public RealmList<FeelingFactor> realmGet$feelingFactors();
    public void realmSet$feelingFactors(RealmList<FeelingFactor> value);
    public Weather realmGet$weather();
    public void realmSet$weather(Weather value);
    public PollenInformation realmGet$pollenInformation();
    public void realmSet$pollenInformation(PollenInformation value);
    public boolean realmGet$isSynchronized();
    public void realmSet$isSynchronized(boolean value);
    public boolean realmGet$closed();
    public void realmSet$closed(boolean value);
}
