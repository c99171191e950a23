/*
 * IMeasurement is the contract for a stored reading: an IRealmRecord with a numeric value and
 * type, location, time, description, feeling factors, a sync flag and a source, comparable with
 * other readings.
 */
package de.galtarel.saniq.model.measurements;

import de.galtarel.saniq.model.repository.IRealmRecord;

import io.realm.RealmList;

import java.util.Date;

import org.joda.time.DateTime;

public interface IMeasurement extends IRealmRecord, Comparable<IMeasurement> {
    @Override
    long getId();

    String getLatitude();

    String getLongitude();

    String getDescription();

    boolean isClosed();

    /**
     * There are two views of the reading time; Measurement derives the DateTime from measuredAt.
     */
    DateTime getTimeStampAsDateTime();

    Date getMeasuredAt();

    Double getValue();

    String getValueType();

    RealmList<FeelingFactor> getFeelingFactors();

    void setDescription(String description);

    void setValueType(String valueType);

    void setFeelingFactors(RealmList<FeelingFactor> feelingFactors);

    void setValue(Double value);

    boolean isSynchronized();

    String getSource();
}
