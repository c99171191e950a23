/*
 * Maps the Measurement model onto a row of the "Measurement" table so that reads and writes on a
 * managed object go straight to stored columns. A MeasurementColumnInfo holds the column index of
 * each field. Every accessor uses those indices on the Row held by a ProxyState. The static
 * helpers build the expected schema, create or update rows from JSON objects and JSON streams,
 * copy object graphs into a Realm, bulk-insert through native table calls, and make detached
 * copies up to a given depth. Nested FeelingFactor, Weather and PollenInformation objects are
 * handed to their own proxy classes. Those helpers share an identity cache so that an object
 * reached twice maps to one row. A proxy is built by filling BaseRealm.objectContext, constructing
 * the object and clearing the context in a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.model.weather.Weather;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of a Measurement. It extends the model so it can stand wherever a Measurement is
 * expected. Its accessors ignore the inherited fields and read and write the bound table row
 * through proxyState. Equality and hashing go by row identity, not by field values.
 */
public class de_galtarel_saniq_model_measurements_MeasurementRealmProxy extends Measurement
    implements RealmObjectProxy, de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface {

    /**
     * Caches the column index of each of the 15 persisted fields, looked up by name in the
     * "Measurement" object schema. Every accessor reads its index from here, so a field added to
     * the schema needs a matching index field, a matching line in the constructor and a matching
     * line in copy.
     */
    static final class MeasurementColumnInfo extends ColumnInfo {
        long idColumn;
        long valueTypeColumn;
        long valueColumn;
        long timestampColumn;
        long latitudeColumn;
        long longitudeColumn;
        long descriptionColumn;
        long feelingFactorsColumn;
        long remoteIdColumn;
        long closedColumn;
        long measuredAtColumn;
        long sourceColumn;
        long isSynchronizedColumn;
        long weatherColumn;
        long pollenInformationColumn;

        MeasurementColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 15 matches the number of addColumnDetails calls below and the 15
            // properties declared in createExpectedObjectSchemaInfo.
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Measurement");
            // Each call registers the Java field name with its internal column name, which are the
            // same string here, and returns the column index used by the accessors.
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.valueTypeColumn = addColumnDetails("valueType", "valueType", objectSchemaInfo);
            this.valueColumn = addColumnDetails("value", "value", objectSchemaInfo);
            this.timestampColumn = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.latitudeColumn = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.longitudeColumn = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.descriptionColumn = addColumnDetails("description", "description", objectSchemaInfo);
            this.feelingFactorsColumn = addColumnDetails("feelingFactors", "feelingFactors", objectSchemaInfo);
            this.remoteIdColumn = addColumnDetails("remoteId", "remoteId", objectSchemaInfo);
            this.closedColumn = addColumnDetails("closed", "closed", objectSchemaInfo);
            this.measuredAtColumn = addColumnDetails("measuredAt", "measuredAt", objectSchemaInfo);
            this.sourceColumn = addColumnDetails("source", "source", objectSchemaInfo);
            this.isSynchronizedColumn = addColumnDetails("isSynchronized", "isSynchronized", objectSchemaInfo);
            this.weatherColumn = addColumnDetails("weather", "weather", objectSchemaInfo);
            this.pollenInformationColumn = addColumnDetails("pollenInformation", "pollenInformation", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MeasurementColumnInfo src = (MeasurementColumnInfo) rawSrc;
            final MeasurementColumnInfo dst = (MeasurementColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.valueTypeColumn = src.valueTypeColumn;
            dst.valueColumn = src.valueColumn;
            dst.timestampColumn = src.timestampColumn;
            dst.latitudeColumn = src.latitudeColumn;
            dst.longitudeColumn = src.longitudeColumn;
            dst.descriptionColumn = src.descriptionColumn;
            dst.feelingFactorsColumn = src.feelingFactorsColumn;
            dst.remoteIdColumn = src.remoteIdColumn;
            dst.closedColumn = src.closedColumn;
            dst.measuredAtColumn = src.measuredAtColumn;
            dst.sourceColumn = src.sourceColumn;
            dst.isSynchronizedColumn = src.isSynchronizedColumn;
            dst.weatherColumn = src.weatherColumn;
            dst.pollenInformationColumn = src.pollenInformationColumn;
        }
    }

    /**
     * Holds the internal class name. The same literal is used by getSimpleClassName, the schema
     * builder and the column-info lookup, so all of them must change together.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Measurement";
    }

    /**
     * Filled once in realm$injectObjectContext from the construction context. Every getter and
     * setter uses it to find its column.
     */
    private MeasurementColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. It then holds the realm, the bound row,
     * whether setters may write default values during construction, and the field names excluded
     * from those default writes.
     */
    private ProxyState<Measurement> proxyState;
    /**
     * Lazily built wrapper around the row's native list. realmGet$feelingFactors creates it on
     * first use and returns the same instance on every later call.
     */
    private RealmList<FeelingFactor> feelingFactorsRealmList;
    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * proxyState must already be non-null when this body runs, or the call throws a
     * NullPointerException. It is filled by realm$injectObjectContext from the context the
     * creating code sets just before construction. Marking construction finished switches every
     * setter from the default-value branch to the normal write branch.
     */
    de_galtarel_saniq_model_measurements_MeasurementRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run only once, so a second call cannot replace the bound row or the
        // column indices of a proxy that is already set up.
        if (this.proxyState != null) {
            return;
        }
        // The context is filled by the creating code (see createOrUpdateUsingJsonObject and
        // copyOrUpdate) with the realm, row, column info, default-value flag and exclude list for
        // this one construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MeasurementColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Measurement>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is still under construction write to
        // the row. The update paths pass false, so a default assignment cannot overwrite stored
        // data.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public long realmGet$id() {
        // The realm is checked before the row is touched, so use of a closed or otherwise invalid
        // realm fails here rather than in the native read.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.idColumn);
    }

    @Override
    public void realmSet$id(long value) {
        // While the proxy is under construction, a default id assignment is dropped, because the
        // row already got its key from createObjectInternal or from an existing row.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key cannot be changed once the object is managed.
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction every call ends in this exception after the validity check, so a
        // managed object's id can only be set at creation time.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$valueType() {
        proxyState.getRealm$realm().checkIfValid();
        // valueType is nullable in the schema, so a null column comes back as a null String.
        return proxyState.getRow$realm().getString(columnInfo.valueTypeColumn);
    }

    @Override
    public void realmSet$valueType(String value) {
        // The construction branch writes through the Table with the final argument set to true,
        // unlike the normal branch. It is taken only when acceptDefaultValue was set. Otherwise
        // the value is discarded so it cannot overwrite an existing row during an update.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // A null value goes through setNull so the column becomes null instead of being handed
            // to setString. The same split is repeated in the normal branch below.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.valueTypeColumn, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.valueTypeColumn, row$realm.getIndex(), value, true);
            return;
        }
        // Normal branch: after the validity check the value is written directly on the bound Row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.valueTypeColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.valueTypeColumn, value);
    }

    @Override
    public double realmGet$value() {
        proxyState.getRealm$realm().checkIfValid();
        // value is required in the schema, so there is no null check and the primitive double
        // comes straight from the row.
        return proxyState.getRow$realm().getDouble(columnInfo.valueColumn);
    }

    @Override
    public void realmSet$value(double value) {
        // Same construction rule as the string setters. A primitive double cannot be null, so only
        // setDouble is needed.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setDouble(columnInfo.valueColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.valueColumn, value);
    }

    @Override
    public String realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // timestamp is kept as a nullable String column, separate from the Date column measuredAt.
        return proxyState.getRow$realm().getString(columnInfo.timestampColumn);
    }

    @Override
    public void realmSet$timestamp(String value) {
        // Follows the same construction-then-normal pattern as realmSet$valueType, including the
        // separate null branch in each half.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.timestampColumn, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.timestampColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timestampColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timestampColumn, value);
    }

    @Override
    public String realmGet$latitude() {
        proxyState.getRealm$realm().checkIfValid();
        // latitude is stored as a nullable String, not as a number, so any formatting or parsing
        // happens outside this class.
        return proxyState.getRow$realm().getString(columnInfo.latitudeColumn);
    }

    @Override
    public void realmSet$latitude(String value) {
        // Same pattern as realmSet$valueType. A null clears the column and a String replaces it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.latitudeColumn, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.latitudeColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.latitudeColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.latitudeColumn, value);
    }

    @Override
    public String realmGet$longitude() {
        proxyState.getRealm$realm().checkIfValid();
        // longitude is stored as a nullable String, exactly like latitude.
        return proxyState.getRow$realm().getString(columnInfo.longitudeColumn);
    }

    @Override
    public void realmSet$longitude(String value) {
        // Same pattern as realmSet$latitude, applied to the longitude column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.longitudeColumn, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.longitudeColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.longitudeColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.longitudeColumn, value);
    }

    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        // description is a nullable String column.
        return proxyState.getRow$realm().getString(columnInfo.descriptionColumn);
    }

    @Override
    public void realmSet$description(String value) {
        // Same pattern as the other String setters, applied to the description column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.descriptionColumn, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.descriptionColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionColumn, value);
    }

    @Override
    public RealmList<FeelingFactor> realmGet$feelingFactors() {
        // The first call wraps the row's native list in a RealmList and keeps it. Later calls
        // return that same instance, so changes made through it are seen by every caller holding
        // it.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (feelingFactorsRealmList != null) {
            return feelingFactorsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.feelingFactorsColumn);
            feelingFactorsRealmList = new RealmList<FeelingFactor>(FeelingFactor.class, osList, proxyState.getRealm$realm());
            return feelingFactorsRealmList;
        }
    }

    @Override
    public void realmSet$feelingFactors(RealmList<FeelingFactor> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("feelingFactors")) {
                return;
            }
            // An unmanaged list is rebuilt so every element is managed before its row index is
            // taken. Null items and items already managed are kept as they are; unmanaged items
            // are replaced by the copy copyToRealm returns.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FeelingFactor> original = value;
                value = new RealmList<FeelingFactor>();
                for (FeelingFactor item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.feelingFactorsColumn);
        // Example: with 3 stored entries and a 3-element value, entries 0 to 2 are overwritten in
        // place with setRow. With a 2-element value, the list is cleared and 2 rows are appended.
        // A null value clears the list and returns.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must pass checkValidObject before its row index is read, because
                // only the row index is stored in the list.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public long realmGet$remoteId() {
        proxyState.getRealm$realm().checkIfValid();
        // remoteId is a required integer column, so the primitive long is returned without a null
        // check.
        return proxyState.getRow$realm().getLong(columnInfo.remoteIdColumn);
    }

    @Override
    public void realmSet$remoteId(long value) {
        // Same construction rule as realmSet$value, writing a long with setLong.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.remoteIdColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.remoteIdColumn, value);
    }

    @Override
    public boolean realmGet$closed() {
        proxyState.getRealm$realm().checkIfValid();
        // closed is a required boolean column and is read directly.
        return proxyState.getRow$realm().getBoolean(columnInfo.closedColumn);
    }

    @Override
    public void realmSet$closed(boolean value) {
        // Same construction rule as the other primitive setters, writing through setBoolean.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.closedColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.closedColumn, value);
    }

    @Override
    public Date realmGet$measuredAt() {
        proxyState.getRealm$realm().checkIfValid();
        // measuredAt is nullable, so the null check comes first. Without it, getDate would run on
        // a null cell instead of the method returning null.
        if (proxyState.getRow$realm().isNull(columnInfo.measuredAtColumn)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.measuredAtColumn);
    }

    @Override
    public void realmSet$measuredAt(Date value) {
        // Same pattern as the String setters. A Date is written with setDate and a null with
        // setNull.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.measuredAtColumn, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDate(columnInfo.measuredAtColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.measuredAtColumn);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.measuredAtColumn, value);
    }

    @Override
    public String realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        // source is a nullable String column.
        return proxyState.getRow$realm().getString(columnInfo.sourceColumn);
    }

    @Override
    public void realmSet$source(String value) {
        // Same pattern as the other String setters, applied to the source column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.sourceColumn, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.sourceColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceColumn, value);
    }

    @Override
    public boolean realmGet$isSynchronized() {
        proxyState.getRealm$realm().checkIfValid();
        // isSynchronized is a required boolean column and is read directly.
        return proxyState.getRow$realm().getBoolean(columnInfo.isSynchronizedColumn);
    }

    @Override
    public void realmSet$isSynchronized(boolean value) {
        // Same construction rule as realmSet$closed, applied to the isSynchronized column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isSynchronizedColumn, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSynchronizedColumn, value);
    }

    @Override
    public Weather realmGet$weather() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link returns null. Otherwise the linked row index is resolved to a Weather object
        // in the same realm, with default values off and no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.weatherColumn)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Weather.class, proxyState.getRow$realm().getLink(columnInfo.weatherColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$weather(Weather value) {
        // During construction this does the same as the normal branch, but first copies an
        // unmanaged Weather into the realm with copyToRealm so there is a row to link to. The link
        // is then written through the Table with the final argument true. When the field is
        // excluded, nothing is written here, because the JSON paths set it themselves afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("weather")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }

            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.weatherColumn);
            } else {
                proxyState.checkValidObject(value);
                row$realm.getTable().setLink(columnInfo.weatherColumn, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Normal branch: a null clears the link. A non-null value must pass checkValidObject, and
        // then only its row index is stored.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.weatherColumn);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.weatherColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public PollenInformation realmGet$pollenInformation() {
        proxyState.getRealm$realm().checkIfValid();
        // Same resolution as realmGet$weather, applied to the pollenInformation link column.
        if (proxyState.getRow$realm().isNullLink(columnInfo.pollenInformationColumn)) {
            return null;
        }
        return proxyState.getRealm$realm().get(PollenInformation.class, proxyState.getRow$realm().getLink(columnInfo.pollenInformationColumn), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$pollenInformation(PollenInformation value) {
        // Mirrors realmSet$weather: excluded-field and default checks, copying an unmanaged value
        // into the realm during construction, then linking by row index or clearing the link for
        // null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("pollenInformation")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }

            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.pollenInformationColumn);
            } else {
                proxyState.checkValidObject(value);
                row$realm.getTable().setLink(columnInfo.pollenInformationColumn, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.pollenInformationColumn);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.pollenInformationColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the 15 persisted properties of "Measurement", the same number
        // MeasurementColumnInfo reserves. For each property the three flags mark primary key,
        // indexed and required. Only id is the primary key, and it is indexed and required. value,
        // remoteId, closed and isSynchronized are required, and the String and Date columns are
        // nullable. feelingFactors is a list link to FeelingFactor, while weather and
        // pollenInformation are single links.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Measurement", 15, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("valueType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("timestamp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("latitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("longitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("feelingFactors", RealmFieldType.LIST, "FeelingFactor");
        builder.addPersistedProperty("remoteId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("closed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("measuredAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("source", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isSynchronized", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("weather", RealmFieldType.OBJECT, "Weather");
        builder.addPersistedLinkProperty("pollenInformation", RealmFieldType.OBJECT, "PollenInformation");
        return builder.build();
    }

    /**
     * Returns the schema built once at class load. Every caller gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against the given schema. The schema must contain a
     * "Measurement" class with all 15 named properties.
     */
    public static MeasurementColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MeasurementColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal name as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "Measurement";
    }

    /**
     * Builds or updates a managed Measurement from a JSONObject. With update set, it first looks
     * for a row whose id equals the JSON id and reuses it. Otherwise it creates a new row keyed by
     * that id. Each field key present in the JSON is then written through the setters. Keys that
     * are absent leave the field unchanged on a reused row, or at its default on a new one. Nested
     * objects are created or updated with the same update flag.
     */
    public static Measurement createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 covers the three link fields that may be excluded from default writes.
        final List<String> excludeFields = new ArrayList<String>(3);
        de_galtarel_saniq_model_measurements_MeasurementRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Measurement.class);
            long pkColumnIndex = ((MeasurementColumnInfo) realm.getSchema().getColumnInfo(Measurement.class)).idColumn;
            long rowIndex = Table.NO_MATCH;
            // A null or absent id skips the lookup, so rowIndex stays NO_MATCH and the code falls
            // through to creating a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy is bound to the existing row with default values off, so no
                    // default assignment can overwrite stored data.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Measurement.class), false, Collections.<String>emptyList());
                    obj = new de_galtarel_saniq_model_measurements_MeasurementRealmProxy();
                } finally {
                    // Clearing in finally keeps this context from applying to the next
                    // construction, even when construction throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link fields given in the JSON are excluded from default writes during construction,
            // because they are set from the JSON below. This avoids creating linked objects that
            // would then be replaced.
            if (json.has("feelingFactors")) {
                excludeFields.add("feelingFactors");
            }
            if (json.has("weather")) {
                excludeFields.add("weather");
            }
            if (json.has("pollenInformation")) {
                excludeFields.add("pollenInformation");
            }
            // The id key must be present even when its value is null. Its value is the primary key
            // passed to createObjectInternal.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (de_galtarel_saniq_model_measurements_MeasurementRealmProxy) realm.createObjectInternal(Measurement.class, null, true, excludeFields);
            } else {
                obj = (de_galtarel_saniq_model_measurements_MeasurementRealmProxy) realm.createObjectInternal(Measurement.class, json.getLong("id"), true, excludeFields);
            }
        }

        final de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface objProxy = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) obj;
        // Each String field follows the same rule: an explicit JSON null sets the column to null,
        // and any other value is read with getString.
        if (json.has("valueType")) {
            if (json.isNull("valueType")) {
                objProxy.realmSet$valueType(null);
            } else {
                objProxy.realmSet$valueType(json.getString("valueType"));
            }
        }
        // Required columns reject an explicit JSON null with an IllegalArgumentException instead
        // of writing a default.
        if (json.has("value")) {
            if (json.isNull("value")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            } else {
                objProxy.realmSet$value(json.getDouble("value"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                objProxy.realmSet$timestamp(null);
            } else {
                objProxy.realmSet$timestamp(json.getString("timestamp"));
            }
        }
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                objProxy.realmSet$latitude(null);
            } else {
                objProxy.realmSet$latitude(json.getString("latitude"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                objProxy.realmSet$longitude(null);
            } else {
                objProxy.realmSet$longitude(json.getString("longitude"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description(json.getString("description"));
            }
        }
        if (json.has("feelingFactors")) {
            if (json.isNull("feelingFactors")) {
                objProxy.realmSet$feelingFactors(null);
            } else {
                // The existing list is cleared first, so the result holds exactly the array's
                // elements in order. Each element is created or updated by FeelingFactor's own
                // JSON helper using the same update flag.
                objProxy.realmGet$feelingFactors().clear();
                JSONArray array = json.getJSONArray("feelingFactors");
                for (int i = 0; i < array.length(); i++) {
                    FeelingFactor item = de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$feelingFactors().add(item);
                }
            }
        }
        if (json.has("remoteId")) {
            if (json.isNull("remoteId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remoteId' to null.");
            } else {
                objProxy.realmSet$remoteId(json.getLong("remoteId"));
            }
        }
        if (json.has("closed")) {
            if (json.isNull("closed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'closed' to null.");
            } else {
                objProxy.realmSet$closed(json.getBoolean("closed"));
            }
        }
        if (json.has("measuredAt")) {
            if (json.isNull("measuredAt")) {
                objProxy.realmSet$measuredAt(null);
            } else {
                // A String value is parsed with JsonUtils.stringToDate. Anything else is read as
                // milliseconds since the epoch, so 60000 becomes new Date(60000), one minute after
                // the epoch.
                Object timestamp = json.get("measuredAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$measuredAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$measuredAt(new Date(json.getLong("measuredAt")));
                }
            }
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                objProxy.realmSet$source(null);
            } else {
                objProxy.realmSet$source(json.getString("source"));
            }
        }
        if (json.has("isSynchronized")) {
            if (json.isNull("isSynchronized")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSynchronized' to null.");
            } else {
                objProxy.realmSet$isSynchronized(json.getBoolean("isSynchronized"));
            }
        }
        if (json.has("weather")) {
            if (json.isNull("weather")) {
                objProxy.realmSet$weather(null);
            } else {
                // The nested object is created or updated by Weather's own JSON helper, and only
                // the returned managed object is linked.
                Weather weatherObj = de_galtarel_saniq_model_weather_WeatherRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("weather"), update);
                objProxy.realmSet$weather(weatherObj);
            }
        }
        if (json.has("pollenInformation")) {
            if (json.isNull("pollenInformation")) {
                objProxy.realmSet$pollenInformation(null);
            } else {
                // Same handling as weather, using PollenInformation's JSON helper.
                PollenInformation pollenInformationObj = de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("pollenInformation"), update);
                objProxy.realmSet$pollenInformation(pollenInformationObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged Measurement, then copies it
     * into the realm in one step at the end. Unlike the JSONObject path this never looks up an
     * existing row. Nested objects are read by their own stream helpers at the reader's current
     * position, and keys not listed here are skipped.
     */
    @TargetApi(11)
    public static Measurement createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final Measurement obj = new Measurement();
        final de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface objProxy = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null for id throws, unlike the JSONObject path, which accepts a null id.
                // The flag records that the key was seen, so the check after the loop can enforce
                // its presence.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id(reader.nextLong());
                } else {
                    // The null token is consumed before throwing, so the reader is left positioned
                    // after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("valueType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$valueType(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$valueType(null);
                }
            } else if (name.equals("value")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$value(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$timestamp(null);
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$latitude(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$latitude(null);
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$longitude(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$longitude(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("feelingFactors")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$feelingFactors(null);
                } else {
                    // An empty list is set first so the getter below returns a list that the items
                    // can be appended to. The reader is moved into and out of the array around the
                    // loop.
                    objProxy.realmSet$feelingFactors(new RealmList<FeelingFactor>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FeelingFactor item = de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$feelingFactors().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("remoteId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$remoteId(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'remoteId' to null.");
                }
            } else if (name.equals("closed")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$closed(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'closed' to null.");
                }
            } else if (name.equals("measuredAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$measuredAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // The number is read as a long count of milliseconds. A value of -1 is read
                    // but ignored, while 0 becomes the epoch.
                    long timestamp = reader.nextLong();
                    // negative numbers leave the field untouched
                    if (timestamp > -1) {
                        objProxy.realmSet$measuredAt(new Date(timestamp));
                    }
                } else {
                    // A token that is neither null nor a number is read as a String and parsed
                    // with JsonUtils.stringToDate.
                    objProxy.realmSet$measuredAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("source")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$source(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$source(null);
                }
            } else if (name.equals("isSynchronized")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isSynchronized(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSynchronized' to null.");
                }
            } else if (name.equals("weather")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$weather(null);
                } else {
                    Weather weatherObj = de_galtarel_saniq_model_weather_WeatherRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$weather(weatherObj);
                }
            } else if (name.equals("pollenInformation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pollenInformation(null);
                } else {
                    PollenInformation pollenInformationObj = de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$pollenInformation(pollenInformationObj);
                }
            } else {
                // Unknown keys are skipped so extra JSON properties do not disturb the reader's
                // position.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Presence of id is checked only after the whole object has been read, so the reader has
        // already passed the object when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // All fields, including nested objects, are handed over to copyToRealm together here,
        // after parsing is finished.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Measurement for object. An object managed by a realm at the same path is
     * returned as it is, and one owned by a realm on another thread is rejected. With update set
     * and an existing row for the same id, that row's proxy is updated field by field. Otherwise a
     * new row is created through copy. The cache maps each source object to its result for the
     * whole operation, so shared or cyclic references resolve to one row.
     */
    public static Measurement copyOrUpdate(Realm realm, Measurement object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this operation is returned from the cache. This stops
        // infinite recursion on cycles and a second create with the same primary key.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Measurement) cachedRealmObject;
        }

        de_galtarel_saniq_model_measurements_MeasurementRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Measurement.class);
            long pkColumnIndex = ((MeasurementColumnInfo) realm.getSchema().getColumnInfo(Measurement.class)).idColumn;
            // The id of the unmanaged object is looked up. No match downgrades the call to a plain
            // copy, even though update was requested.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Measurement.class), false, Collections.<String>emptyList());
                    realmObject = new de_galtarel_saniq_model_measurements_MeasurementRealmProxy();
                    // The cache entry is stored before update runs, so nested objects that point
                    // back to this Measurement reuse this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update writes every field onto the found row, while copy creates a new row keyed by the
        // source id.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source id and copies every field into it. Linked objects go
     * through their own copyOrUpdate with the same update flag and shared cache. The cache check
     * and entry guard against objects reached more than once in the graph.
     */
    public static Measurement copy(Realm realm, Measurement newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Measurement) cachedRealmObject;
        }

        de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface realmObjectSource = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) newObject;
        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        Measurement realmObject = realm.createObjectInternal(Measurement.class, realmObjectSource.realmGet$id(), false, Collections.<String>emptyList());
        // The new object is cached before any links are copied, so a child that leads back to this
        // source gets this object instead of starting another copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface realmObjectCopy = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$valueType(realmObjectSource.realmGet$valueType());
        realmObjectCopy.realmSet$value(realmObjectSource.realmGet$value());
        realmObjectCopy.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        realmObjectCopy.realmSet$latitude(realmObjectSource.realmGet$latitude());
        realmObjectCopy.realmSet$longitude(realmObjectSource.realmGet$longitude());
        realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());

        // A null source list leaves the new row's list as created. Otherwise the target list is
        // cleared and then rebuilt in source order, reusing cached copies where they exist.
        RealmList<FeelingFactor> feelingFactorsList = realmObjectSource.realmGet$feelingFactors();
        if (feelingFactorsList != null) {
            RealmList<FeelingFactor> feelingFactorsRealmList = realmObjectCopy.realmGet$feelingFactors();
            feelingFactorsRealmList.clear();
            for (int i = 0; i < feelingFactorsList.size(); i++) {
                FeelingFactor feelingFactorsItem = feelingFactorsList.get(i);
                FeelingFactor cachefeelingFactors = (FeelingFactor) cache.get(feelingFactorsItem);
                if (cachefeelingFactors != null) {
                    feelingFactorsRealmList.add(cachefeelingFactors);
                } else {
                    feelingFactorsRealmList.add(de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.copyOrUpdate(realm, feelingFactorsItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$remoteId(realmObjectSource.realmGet$remoteId());
        realmObjectCopy.realmSet$closed(realmObjectSource.realmGet$closed());
        realmObjectCopy.realmSet$measuredAt(realmObjectSource.realmGet$measuredAt());
        realmObjectCopy.realmSet$source(realmObjectSource.realmGet$source());
        realmObjectCopy.realmSet$isSynchronized(realmObjectSource.realmGet$isSynchronized());

        // A null source link clears the target link. A non-null one reuses a cached copy or copies
        // the Weather with the same update flag.
        Weather weatherObj = realmObjectSource.realmGet$weather();
        if (weatherObj == null) {
            realmObjectCopy.realmSet$weather(null);
        } else {
            Weather cacheweather = (Weather) cache.get(weatherObj);
            if (cacheweather != null) {
                realmObjectCopy.realmSet$weather(cacheweather);
            } else {
                realmObjectCopy.realmSet$weather(de_galtarel_saniq_model_weather_WeatherRealmProxy.copyOrUpdate(realm, weatherObj, update, cache));
            }
        }

        // Same rule as weather, applied to pollenInformation.
        PollenInformation pollenInformationObj = realmObjectSource.realmGet$pollenInformation();
        if (pollenInformationObj == null) {
            realmObjectCopy.realmSet$pollenInformation(null);
        } else {
            PollenInformation cachepollenInformation = (PollenInformation) cache.get(pollenInformationObj);
            if (cachepollenInformation != null) {
                realmObjectCopy.realmSet$pollenInformation(cachepollenInformation);
            } else {
                realmObjectCopy.realmSet$pollenInformation(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.copyOrUpdate(realm, pollenInformationObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Writes object and its reachable children as new rows, using native table calls instead of
     * building proxies, and returns the row index. An object already managed by a realm at the
     * same path only reports its row index. A row that already has the same id causes a duplicate
     * primary key exception. Null String and Date values are skipped, so those columns keep
     * whatever the new row was created with.
     */
    public static long insert(Realm realm, Measurement object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Measurement.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementColumnInfo columnInfo = (MeasurementColumnInfo) realm.getSchema().getColumnInfo(Measurement.class);
        long pkColumnIndex = columnInfo.idColumn;
        de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface source = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = source.realmGet$id();
        if (primaryKeyValue != null) {
            // The id is searched in the primary key column before anything is written.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, source.realmGet$id());
        }
        // Only a missing id creates a row. A found row goes to the duplicate-key exception, so
        // this method does not overwrite existing data.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, source.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before children are inserted, so a child that links back here
        // finds this row in the cache instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$valueType = source.realmGet$valueType();
        if (realmGet$valueType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueTypeColumn, rowIndex, realmGet$valueType, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.valueColumn, rowIndex, source.realmGet$value(), false);
        String realmGet$timestamp = source.realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampColumn, rowIndex, realmGet$timestamp, false);
        }
        String realmGet$latitude = source.realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latitudeColumn, rowIndex, realmGet$latitude, false);
        }
        String realmGet$longitude = source.realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longitudeColumn, rowIndex, realmGet$longitude, false);
        }
        String realmGet$description = source.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumn, rowIndex, realmGet$description, false);
        }

        // Each list item is appended by row index. Items not yet in the cache are inserted first
        // through FeelingFactor's insert, which adds them to the cache.
        RealmList<FeelingFactor> feelingFactorsList = source.realmGet$feelingFactors();
        if (feelingFactorsList != null) {
            OsList feelingFactorsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.feelingFactorsColumn);
            for (FeelingFactor feelingFactorsItem : feelingFactorsList) {
                Long cacheItemIndexfeelingFactors = cache.get(feelingFactorsItem);
                if (cacheItemIndexfeelingFactors == null) {
                    cacheItemIndexfeelingFactors = de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insert(realm, feelingFactorsItem, cache);
                }
                feelingFactorsOsList.addRow(cacheItemIndexfeelingFactors);
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.remoteIdColumn, rowIndex, source.realmGet$remoteId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.closedColumn, rowIndex, source.realmGet$closed(), false);
        java.util.Date realmGet$measuredAt = source.realmGet$measuredAt();
        if (realmGet$measuredAt != null) {
            // The Date is stored as its getTime millisecond value.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.measuredAtColumn, rowIndex, realmGet$measuredAt.getTime(), false);
        }
        String realmGet$source = source.realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceColumn, rowIndex, realmGet$source, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedColumn, rowIndex, source.realmGet$isSynchronized(), false);

        // A null link is skipped. Otherwise the Weather's row index comes from the cache or from
        // inserting it, and that index is written as the link.
        Weather weatherObj = source.realmGet$weather();
        if (weatherObj != null) {
            Long cachenullweather = cache.get(weatherObj);
            if (cachenullweather == null) {
                cachenullweather = de_galtarel_saniq_model_weather_WeatherRealmProxy.insert(realm, weatherObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.weatherColumn, rowIndex, cachenullweather, false);
        }

        // Same as weather: the linked PollenInformation is found in the cache or inserted first,
        // then linked by row index.
        PollenInformation pollenInformationObj = source.realmGet$pollenInformation();
        if (pollenInformationObj != null) {
            Long cachenullpollenInformation = cache.get(pollenInformationObj);
            if (cachenullpollenInformation == null) {
                cachenullpollenInformation = de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insert(realm, pollenInformationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.pollenInformationColumn, rowIndex, cachenullpollenInformation, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that shares one cache across all objects. Objects already in the cache
     * are skipped. Objects managed by a realm at the same path are only recorded with their row
     * index. Every other object gets a new row, or a duplicate primary key exception if its id
     * already exists. Field writing follows the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Measurement.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementColumnInfo columnInfo = (MeasurementColumnInfo) realm.getSchema().getColumnInfo(Measurement.class);
        long pkColumnIndex = columnInfo.idColumn;
        Measurement object = null;
        while (objects.hasNext()) {
            object = (Measurement) objects.next();
            // The check for an existing cache entry means an object repeated in the iterator, or
            // already inserted as someone's child, is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            // An object managed by a realm at the same path is only recorded with its existing row
            // index, so later links to it resolve without writing anything.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$valueType = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$valueType();
            if (realmGet$valueType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.valueTypeColumn, rowIndex, realmGet$valueType, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.valueColumn, rowIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$value(), false);
            String realmGet$timestamp = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$timestamp();
            if (realmGet$timestamp != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timestampColumn, rowIndex, realmGet$timestamp, false);
            }
            String realmGet$latitude = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$latitude();
            if (realmGet$latitude != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.latitudeColumn, rowIndex, realmGet$latitude, false);
            }
            String realmGet$longitude = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$longitude();
            if (realmGet$longitude != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.longitudeColumn, rowIndex, realmGet$longitude, false);
            }
            String realmGet$description = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumn, rowIndex, realmGet$description, false);
            }

            // Same list handling as the single-object insert: each item is inserted on first sight
            // and then appended by row index.
            RealmList<FeelingFactor> feelingFactorsList = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$feelingFactors();
            if (feelingFactorsList != null) {
                OsList feelingFactorsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.feelingFactorsColumn);
                for (FeelingFactor feelingFactorsItem : feelingFactorsList) {
                    Long cacheItemIndexfeelingFactors = cache.get(feelingFactorsItem);
                    if (cacheItemIndexfeelingFactors == null) {
                        cacheItemIndexfeelingFactors = de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insert(realm, feelingFactorsItem, cache);
                    }
                    feelingFactorsOsList.addRow(cacheItemIndexfeelingFactors);
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.remoteIdColumn, rowIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$remoteId(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.closedColumn, rowIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$closed(), false);
            java.util.Date realmGet$measuredAt = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$measuredAt();
            if (realmGet$measuredAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.measuredAtColumn, rowIndex, realmGet$measuredAt.getTime(), false);
            }
            String realmGet$source = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$source();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceColumn, rowIndex, realmGet$source, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedColumn, rowIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$isSynchronized(), false);

            Weather weatherObj = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$weather();
            if (weatherObj != null) {
                Long cachenullweather = cache.get(weatherObj);
                if (cachenullweather == null) {
                    cachenullweather = de_galtarel_saniq_model_weather_WeatherRealmProxy.insert(realm, weatherObj, cache);
                }
                // The link is written through the Table object here, with the row index resolved
                // from the cache or from inserting the Weather.
                table.setLink(columnInfo.weatherColumn, rowIndex, cachenullweather, false);
            }

            PollenInformation pollenInformationObj = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$pollenInformation();
            if (pollenInformationObj != null) {
                Long cachenullpollenInformation = cache.get(pollenInformationObj);
                if (cachenullpollenInformation == null) {
                    cachenullpollenInformation = de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insert(realm, pollenInformationObj, cache);
                }
                table.setLink(columnInfo.pollenInformationColumn, rowIndex, cachenullpollenInformation, false);
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of rejected, and every column is
     * written. Null values are written as nulls and null links are cleared, so no stale value from
     * the previous row survives. The list is reconciled in place when the lengths match and
     * rebuilt otherwise. Children go through their own insertOrUpdate with the shared cache.
     */
    public static long insertOrUpdate(Realm realm, Measurement object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Measurement.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementColumnInfo columnInfo = (MeasurementColumnInfo) realm.getSchema().getColumnInfo(Measurement.class);
        long pkColumnIndex = columnInfo.idColumn;
        de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface source = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = source.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, source.realmGet$id());
        }
        // A missing id creates the row. A found row is reused as it is, without the duplicate
        // check that insert performs.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, source.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$valueType = source.realmGet$valueType();
        if (realmGet$valueType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueTypeColumn, rowIndex, realmGet$valueType, false);
        } else {
            // Writing null explicitly is what clears a value left from an earlier version of this
            // row. Skipping the write as insert does would keep the old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.valueTypeColumn, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.valueColumn, rowIndex, source.realmGet$value(), false);
        String realmGet$timestamp = source.realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampColumn, rowIndex, realmGet$timestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampColumn, rowIndex, false);
        }
        String realmGet$latitude = source.realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latitudeColumn, rowIndex, realmGet$latitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeColumn, rowIndex, false);
        }
        String realmGet$longitude = source.realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longitudeColumn, rowIndex, realmGet$longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeColumn, rowIndex, false);
        }
        String realmGet$description = source.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumn, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColumn, rowIndex, false);
        }

        // Example: a stored list of 2 and a source list of 2 have both entries overwritten with
        // setRow. A source list of 3 clears the stored list and appends 3 rows. A null source list
        // leaves the list empty.
        OsList feelingFactorsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.feelingFactorsColumn);
        RealmList<FeelingFactor> feelingFactorsList = source.realmGet$feelingFactors();
        if (feelingFactorsList != null && feelingFactorsList.size() == feelingFactorsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = feelingFactorsList.size();
            for (int i = 0; i < objects; i++) {
                FeelingFactor feelingFactorsItem = feelingFactorsList.get(i);
                Long cacheItemIndexfeelingFactors = cache.get(feelingFactorsItem);
                if (cacheItemIndexfeelingFactors == null) {
                    cacheItemIndexfeelingFactors = de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insertOrUpdate(realm, feelingFactorsItem, cache);
                }
                feelingFactorsOsList.setRow(i, cacheItemIndexfeelingFactors);
            }
        } else {
            feelingFactorsOsList.removeAll();
            if (feelingFactorsList != null) {
                for (FeelingFactor feelingFactorsItem : feelingFactorsList) {
                    Long cacheItemIndexfeelingFactors = cache.get(feelingFactorsItem);
                    if (cacheItemIndexfeelingFactors == null) {
                        cacheItemIndexfeelingFactors = de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insertOrUpdate(realm, feelingFactorsItem, cache);
                    }
                    feelingFactorsOsList.addRow(cacheItemIndexfeelingFactors);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.remoteIdColumn, rowIndex, source.realmGet$remoteId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.closedColumn, rowIndex, source.realmGet$closed(), false);
        java.util.Date realmGet$measuredAt = source.realmGet$measuredAt();
        if (realmGet$measuredAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.measuredAtColumn, rowIndex, realmGet$measuredAt.getTime(), false);
        } else {
            // A null Date clears the column so an earlier timestamp on a reused row does not
            // remain.
            Table.nativeSetNull(tableNativePtr, columnInfo.measuredAtColumn, rowIndex, false);
        }
        String realmGet$source = source.realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceColumn, rowIndex, realmGet$source, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedColumn, rowIndex, source.realmGet$isSynchronized(), false);

        Weather weatherObj = source.realmGet$weather();
        if (weatherObj != null) {
            Long cachenullweather = cache.get(weatherObj);
            if (cachenullweather == null) {
                cachenullweather = de_galtarel_saniq_model_weather_WeatherRealmProxy.insertOrUpdate(realm, weatherObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.weatherColumn, rowIndex, cachenullweather, false);
        } else {
            // A null Weather removes any link the reused row still had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.weatherColumn, rowIndex);
        }

        PollenInformation pollenInformationObj = source.realmGet$pollenInformation();
        if (pollenInformationObj != null) {
            Long cachenullpollenInformation = cache.get(pollenInformationObj);
            if (cachenullpollenInformation == null) {
                cachenullpollenInformation = de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insertOrUpdate(realm, pollenInformationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.pollenInformationColumn, rowIndex, cachenullpollenInformation, false);
        } else {
            // A null PollenInformation likewise removes any existing link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.pollenInformationColumn, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with one shared cache. Cached objects are skipped and objects
     * managed by a realm at the same path are only recorded. Every other object updates the row
     * with its id, or a new row when none exists, writing all columns, the list and the links as
     * the single-object version does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Measurement.class);
        long tableNativePtr = table.getNativePtr();
        MeasurementColumnInfo columnInfo = (MeasurementColumnInfo) realm.getSchema().getColumnInfo(Measurement.class);
        long pkColumnIndex = columnInfo.idColumn;
        Measurement object = null;
        while (objects.hasNext()) {
            object = (Measurement) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // An object managed by a realm at the same path contributes only its row index, so
            // children reached later can link to it.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$valueType = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$valueType();
            if (realmGet$valueType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.valueTypeColumn, rowIndex, realmGet$valueType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.valueTypeColumn, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.valueColumn, rowIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$value(), false);
            String realmGet$timestamp = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$timestamp();
            if (realmGet$timestamp != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timestampColumn, rowIndex, realmGet$timestamp, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timestampColumn, rowIndex, false);
            }
            String realmGet$latitude = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$latitude();
            if (realmGet$latitude != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.latitudeColumn, rowIndex, realmGet$latitude, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.latitudeColumn, rowIndex, false);
            }
            String realmGet$longitude = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$longitude();
            if (realmGet$longitude != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.longitudeColumn, rowIndex, realmGet$longitude, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.longitudeColumn, rowIndex, false);
            }
            String realmGet$description = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumn, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColumn, rowIndex, false);
            }

            OsList feelingFactorsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.feelingFactorsColumn);
            RealmList<FeelingFactor> feelingFactorsList = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$feelingFactors();
            // Same length-based reconciliation as the single-object insertOrUpdate: setRow per
            // index when the sizes match, otherwise removeAll and append.
            if (feelingFactorsList != null && feelingFactorsList.size() == feelingFactorsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly
                int objectsCount = feelingFactorsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    FeelingFactor feelingFactorsItem = feelingFactorsList.get(i);
                    Long cacheItemIndexfeelingFactors = cache.get(feelingFactorsItem);
                    if (cacheItemIndexfeelingFactors == null) {
                        cacheItemIndexfeelingFactors = de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insertOrUpdate(realm, feelingFactorsItem, cache);
                    }
                    feelingFactorsOsList.setRow(i, cacheItemIndexfeelingFactors);
                }
            } else {
                feelingFactorsOsList.removeAll();
                if (feelingFactorsList != null) {
                    for (FeelingFactor feelingFactorsItem : feelingFactorsList) {
                        Long cacheItemIndexfeelingFactors = cache.get(feelingFactorsItem);
                        if (cacheItemIndexfeelingFactors == null) {
                            cacheItemIndexfeelingFactors = de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.insertOrUpdate(realm, feelingFactorsItem, cache);
                        }
                        feelingFactorsOsList.addRow(cacheItemIndexfeelingFactors);
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.remoteIdColumn, rowIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$remoteId(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.closedColumn, rowIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$closed(), false);
            java.util.Date realmGet$measuredAt = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$measuredAt();
            if (realmGet$measuredAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.measuredAtColumn, rowIndex, realmGet$measuredAt.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.measuredAtColumn, rowIndex, false);
            }
            String realmGet$source = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$source();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceColumn, rowIndex, realmGet$source, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceColumn, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedColumn, rowIndex, ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$isSynchronized(), false);

            Weather weatherObj = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$weather();
            if (weatherObj != null) {
                Long cachenullweather = cache.get(weatherObj);
                if (cachenullweather == null) {
                    cachenullweather = de_galtarel_saniq_model_weather_WeatherRealmProxy.insertOrUpdate(realm, weatherObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.weatherColumn, rowIndex, cachenullweather, false);
            } else {
                // A null link is cleared so the reused row does not keep an earlier Weather.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.weatherColumn, rowIndex);
            }

            PollenInformation pollenInformationObj = ((de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) object).realmGet$pollenInformation();
            if (pollenInformationObj != null) {
                Long cachenullpollenInformation = cache.get(pollenInformationObj);
                if (cachenullpollenInformation == null) {
                    cachenullpollenInformation = de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.insertOrUpdate(realm, pollenInformationObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.pollenInformationColumn, rowIndex, cachenullpollenInformation, false);
            } else {
                // A null link is cleared so the reused row does not keep an earlier
                // PollenInformation.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.pollenInformationColumn, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links and list items down to maxDepth. An
     * object past maxDepth, or a null object, becomes null. The cache records each copy with the
     * shallowest depth it was reached at. A repeat visit at the same or a greater depth reuses the
     * copy. A visit at a smaller depth refills the same instance so it can be followed further.
     */
    public static Measurement createDetachedCopy(Measurement realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Measurement unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Measurement();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Measurement) cachedObject.object;
            }
            unmanagedObject = (Measurement) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface unmanagedCopy = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) unmanagedObject;
        de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface realmSource = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) realmObject;
        // The id is copied as well, since the unmanaged copy carries its own key value.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$valueType(realmSource.realmGet$valueType());
        unmanagedCopy.realmSet$value(realmSource.realmGet$value());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$latitude(realmSource.realmGet$latitude());
        unmanagedCopy.realmSet$longitude(realmSource.realmGet$longitude());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());

        // Deep copy of feelingFactors
        if (currentDepth == maxDepth) {
            // At the last allowed depth the list is set to null rather than emptied, so it shows
            // as not loaded and not as having no entries.
            unmanagedCopy.realmSet$feelingFactors(null);
        } else {
            RealmList<FeelingFactor> managedfeelingFactorsList = realmSource.realmGet$feelingFactors();
            RealmList<FeelingFactor> unmanagedfeelingFactorsList = new RealmList<FeelingFactor>();
            unmanagedCopy.realmSet$feelingFactors(unmanagedfeelingFactorsList);
            int nextDepth = currentDepth + 1;
            int size = managedfeelingFactorsList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper. An item already copied at a shallower
                // depth comes back from the cache as the same instance.
                FeelingFactor item = de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.createDetachedCopy(managedfeelingFactorsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeelingFactorsList.add(item);
            }
        }

        unmanagedCopy.realmSet$remoteId(realmSource.realmGet$remoteId());
        unmanagedCopy.realmSet$closed(realmSource.realmGet$closed());
        unmanagedCopy.realmSet$measuredAt(realmSource.realmGet$measuredAt());
        unmanagedCopy.realmSet$source(realmSource.realmGet$source());
        unmanagedCopy.realmSet$isSynchronized(realmSource.realmGet$isSynchronized());

        // Deep copy of weather
        unmanagedCopy.realmSet$weather(de_galtarel_saniq_model_weather_WeatherRealmProxy.createDetachedCopy(realmSource.realmGet$weather(), currentDepth + 1, maxDepth, cache));

        // Deep copy of pollenInformation
        unmanagedCopy.realmSet$pollenInformation(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.createDetachedCopy(realmSource.realmGet$pollenInformation(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Copies every field except id from newObject onto the managed realmObject, which copyOrUpdate
     * found by the same id. The list is overwritten in place when the lengths match and rebuilt
     * otherwise. Linked objects are resolved from the cache or through their copyOrUpdate with
     * update true, so existing child rows with matching keys are updated rather than duplicated.
     */
    static Measurement update(Realm realm, Measurement realmObject, Measurement newObject, Map<RealmModel, RealmObjectProxy> cache) {
        de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface realmObjectTarget = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) realmObject;
        de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface realmObjectSource = (de_galtarel_saniq_model_measurements_MeasurementRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$valueType(realmObjectSource.realmGet$valueType());
        realmObjectTarget.realmSet$value(realmObjectSource.realmGet$value());
        realmObjectTarget.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        realmObjectTarget.realmSet$latitude(realmObjectSource.realmGet$latitude());
        realmObjectTarget.realmSet$longitude(realmObjectSource.realmGet$longitude());
        realmObjectTarget.realmSet$description(realmObjectSource.realmGet$description());
        RealmList<FeelingFactor> feelingFactorsList = realmObjectSource.realmGet$feelingFactors();
        RealmList<FeelingFactor> feelingFactorsRealmList = realmObjectTarget.realmGet$feelingFactors();
        // Example: a stored list of 4 and a source list of 4 have positions 0 to 3 replaced with
        // set. A source list of 5, or a null source, clears the list first, and only a non-null
        // source then appends its items.
        if (feelingFactorsList != null && feelingFactorsList.size() == feelingFactorsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objectsCount = feelingFactorsList.size();
            for (int i = 0; i < objectsCount; i++) {
                FeelingFactor feelingFactorsItem = feelingFactorsList.get(i);
                FeelingFactor cachefeelingFactors = (FeelingFactor) cache.get(feelingFactorsItem);
                if (cachefeelingFactors != null) {
                    feelingFactorsRealmList.set(i, cachefeelingFactors);
                } else {
                    feelingFactorsRealmList.set(i, de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.copyOrUpdate(realm, feelingFactorsItem, true, cache));
                }
            }
        } else {
            feelingFactorsRealmList.clear();
            if (feelingFactorsList != null) {
                for (int i = 0; i < feelingFactorsList.size(); i++) {
                    FeelingFactor feelingFactorsItem = feelingFactorsList.get(i);
                    FeelingFactor cachefeelingFactors = (FeelingFactor) cache.get(feelingFactorsItem);
                    if (cachefeelingFactors != null) {
                        feelingFactorsRealmList.add(cachefeelingFactors);
                    } else {
                        feelingFactorsRealmList.add(de_galtarel_saniq_model_measurements_FeelingFactorRealmProxy.copyOrUpdate(realm, feelingFactorsItem, true, cache));
                    }
                }
            }
        }

        realmObjectTarget.realmSet$remoteId(realmObjectSource.realmGet$remoteId());
        realmObjectTarget.realmSet$closed(realmObjectSource.realmGet$closed());
        realmObjectTarget.realmSet$measuredAt(realmObjectSource.realmGet$measuredAt());
        realmObjectTarget.realmSet$source(realmObjectSource.realmGet$source());
        realmObjectTarget.realmSet$isSynchronized(realmObjectSource.realmGet$isSynchronized());
        Weather weatherObj = realmObjectSource.realmGet$weather();
        if (weatherObj == null) {
            // A null Weather in the source clears the link on the stored object.
            realmObjectTarget.realmSet$weather(null);
        } else {
            Weather cacheweather = (Weather) cache.get(weatherObj);
            if (cacheweather != null) {
                realmObjectTarget.realmSet$weather(cacheweather);
            } else {
                realmObjectTarget.realmSet$weather(de_galtarel_saniq_model_weather_WeatherRealmProxy.copyOrUpdate(realm, weatherObj, true, cache));
            }
        }

        PollenInformation pollenInformationObj = realmObjectSource.realmGet$pollenInformation();
        if (pollenInformationObj == null) {
            // A null PollenInformation in the source likewise clears the stored link.
            realmObjectTarget.realmSet$pollenInformation(null);
        } else {
            PollenInformation cachepollenInformation = (PollenInformation) cache.get(pollenInformationObj);
            if (cachepollenInformation != null) {
                realmObjectTarget.realmSet$pollenInformation(cachepollenInformation);
            } else {
                realmObjectTarget.realmSet$pollenInformation(de_galtarel_saniq_model_pollen_dispersal_PollenInformationRealmProxy.copyOrUpdate(realm, pollenInformationObj, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The high 32 bits of the index are folded into the low bits by XOR before the cast, so
        // indices that differ only above bit 31 still change the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        de_galtarel_saniq_model_measurements_MeasurementRealmProxy aMeasurement = (de_galtarel_saniq_model_measurements_MeasurementRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMeasurement.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMeasurement.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMeasurement.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
