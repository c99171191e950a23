/*
 * Maps the LicenseInformation model onto a storage table with eight columns: an integer primary
 * key named id, two nullable integers and five nullable dates. It moves data between that table,
 * plain model objects and JSON. Managed instances read and write their row through a ProxyState
 * and a LicenseInformationColumnInfo of column indices. realm$injectObjectContext fills both from
 * the shared object context, which the factories here set just before constructing a proxy and
 * clear right after. The static helpers build the expected schema, parse JSON objects and streams,
 * copy or update plain objects into the store by id, bulk insert rows through native table calls
 * and make detached copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import de.galtarel.saniq.model.license.LicenseInformation;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of LicenseInformation whose accessors go to the row held in proxyState rather than to
 * fields of the object. Equality and hashing use the store path, table name and row index, not
 * field values. Once a row exists, its id cannot be changed through this class.
 */
public class de_galtarel_saniq_model_license_LicenseInformationRealmProxy extends LicenseInformation
    implements RealmObjectProxy, de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface {

    /**
     * Holds the column index of each of the eight properties, resolved by name against the
     * LicenseInformation object schema. Every accessor passes one of these indices to the row, so
     * an index stored in the wrong field would read or write a different property.
     */
    static final class LicenseInformationColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long informationIdColumnIndex;
        long activatedAtColumnIndex;
        long validTillColumnIndex;
        long purchasedAtColumnIndex;
        long licenseIdColumnIndex;
        long createdAtColumnIndex;
        long updatedAtColumnIndex;

        /**
         * super(8) sizes the info for eight columns, one per property. This count, the names
         * below, the index fields, the copy method and the builder in
         * createExpectedObjectSchemaInfo must all change together when a property is added or
         * removed.
         */
        LicenseInformationColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            // The schema is looked up by the internal class name, the same string returned by
            // getSimpleClassName and held in ClassNameHelper, so those three must stay identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LicenseInformation");
            this.idColumnIndex = a("id", "id", objectSchemaInfo);
            this.informationIdColumnIndex = a("informationId", "informationId", objectSchemaInfo);
            this.activatedAtColumnIndex = a("activatedAt", "activatedAt", objectSchemaInfo);
            this.validTillColumnIndex = a("validTill", "validTill", objectSchemaInfo);
            this.purchasedAtColumnIndex = a("purchasedAt", "purchasedAt", objectSchemaInfo);
            this.licenseIdColumnIndex = a("licenseId", "licenseId", objectSchemaInfo);
            this.createdAtColumnIndex = a("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtColumnIndex = a("updatedAt", "updatedAt", objectSchemaInfo);
        }

        /**
         * Copies every index field from src to dst. Both arguments are cast to
         * LicenseInformationColumnInfo, so info of any other class throws ClassCastException. A
         * newly added index field must also be copied here, or dst keeps its old value for it.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final LicenseInformationColumnInfo srcInfo = (LicenseInformationColumnInfo) src;
            final LicenseInformationColumnInfo dstInfo = (LicenseInformationColumnInfo) dst;
            dstInfo.idColumnIndex = srcInfo.idColumnIndex;
            dstInfo.informationIdColumnIndex = srcInfo.informationIdColumnIndex;
            dstInfo.activatedAtColumnIndex = srcInfo.activatedAtColumnIndex;
            dstInfo.validTillColumnIndex = srcInfo.validTillColumnIndex;
            dstInfo.purchasedAtColumnIndex = srcInfo.purchasedAtColumnIndex;
            dstInfo.licenseIdColumnIndex = srcInfo.licenseIdColumnIndex;
            dstInfo.createdAtColumnIndex = srcInfo.createdAtColumnIndex;
            dstInfo.updatedAtColumnIndex = srcInfo.updatedAtColumnIndex;
        }
    }

    /**
     * Built once when the class is initialized; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor, hashCode and
     * equals dereferences them, so an instance used before injection fails with
     * NullPointerException.
     */
    private LicenseInformationColumnInfo columnInfo;
    private ProxyState<LicenseInformation> proxyState;

    /**
     * Requires proxyState to be set before this body runs. The factories in this class fill the
     * object context with set(...) immediately before calling new and clear it in a finally block.
     * Marking construction finished here makes later setter calls write through the row instead of
     * taking the under-construction branch.
     */
    de_galtarel_saniq_model_license_LicenseInformationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Builds a fresh ProxyState from the shared object context, copying in the realm, row,
     * default-value flag and excluded fields, and takes the column info from the same context.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the state from the first, so the proxy stays bound to the row it was
        // created for.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LicenseInformationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LicenseInformation>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The id column is required, so the row value is returned directly as a long with no null
     * check.
     */
    public long realmGet$id() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColumnIndex);
    }

    /**
     * While the row is being set up, an assignment is silently dropped. At any later time the call
     * throws. This is why copy and update never set id through this method and pass it at row
     * creation instead.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null. Otherwise the stored long is narrowed to int, so a
     * value outside int range wraps; for example, 4294967297 comes back as 1.
     */
    public Integer realmGet$informationId() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNull(columnInfo.informationIdColumnIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.informationIdColumnIndex);
    }

    /**
     * Every setter below follows this two-phase pattern. Under construction, the value goes
     * through the row's table only if default values are accepted, and is dropped otherwise. After
     * construction, it is written through the row directly. A null value becomes setNull in both
     * phases, since the column is nullable.
     */
    public void realmSet$informationId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // With default values not accepted, anything assigned during construction never
            // reaches the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.informationIdColumnIndex, row.getIndex(), true);
            } else {
                // The Integer is unboxed and widened to long for storage, so every int value fits
                // without loss.
                row.getTable().setLong(columnInfo.informationIdColumnIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.informationIdColumnIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.informationIdColumnIndex, (long) value);
        }
    }

    /**
     * Returns null for a null column and the stored Date otherwise; the other four date getters
     * have the same shape.
     */
    public Date realmGet$activatedAt() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNull(columnInfo.activatedAtColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.activatedAtColumnIndex);
    }

    /**
     * Date setter with the same two phases as realmSet$informationId, using setDate where that
     * method uses setLong.
     */
    public void realmSet$activatedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activatedAtColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.activatedAtColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activatedAtColumnIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.activatedAtColumnIndex, value);
        }
    }

    /**
     * Null-aware read of the validTill column, the same as realmGet$activatedAt.
     */
    public Date realmGet$validTill() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNull(columnInfo.validTillColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.validTillColumnIndex);
    }

    /**
     * validTill setter. A null value clears the column instead of storing a sentinel date.
     */
    public void realmSet$validTill(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.validTillColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.validTillColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.validTillColumnIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.validTillColumnIndex, value);
        }
    }

    /**
     * Null-aware read of the purchasedAt column.
     */
    public Date realmGet$purchasedAt() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNull(columnInfo.purchasedAtColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.purchasedAtColumnIndex);
    }

    /**
     * purchasedAt setter. Under construction without accepted defaults, the value is ignored.
     */
    public void realmSet$purchasedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.purchasedAtColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.purchasedAtColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.purchasedAtColumnIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.purchasedAtColumnIndex, value);
        }
    }

    /**
     * Read in the same way as informationId: null is kept, and a non-null value is narrowed from
     * long to int.
     */
    public Integer realmGet$licenseId() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNull(columnInfo.licenseIdColumnIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.licenseIdColumnIndex);
    }

    /**
     * licenseId setter. Integer input is stored as long, and null clears the column.
     */
    public void realmSet$licenseId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.licenseIdColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.licenseIdColumnIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.licenseIdColumnIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.licenseIdColumnIndex, (long) value);
        }
    }

    /**
     * Null-aware read of the createdAt column.
     */
    public Date realmGet$createdAt() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNull(columnInfo.createdAtColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdAtColumnIndex);
    }

    /**
     * createdAt setter. The value is not filled in automatically, so only what callers pass here
     * is stored.
     */
    public void realmSet$createdAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.createdAtColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtColumnIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdAtColumnIndex, value);
        }
    }

    /**
     * Null-aware read of the updatedAt column.
     */
    public Date realmGet$updatedAt() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNull(columnInfo.updatedAtColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updatedAtColumnIndex);
    }

    /**
     * updatedAt setter. Like createdAt, it stores only what callers pass in.
     */
    public void realmSet$updatedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedAtColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.updatedAtColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedAtColumnIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.updatedAtColumnIndex, value);
        }
    }

    /**
     * Exposes the proxy state to the static helpers, which compare its realm path and use its row
     * index to decide whether an object is already managed by a given store.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the layout this class expects: eight persisted properties, in the same order as the
     * index fields of the column info.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The property count 8 passed here must match the number of addPersistedProperty calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LicenseInformation", 8, 0);
        // id is the only primary key, and it is indexed and required. The id getter and the JSON
        // readers rely on it never holding null.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        // Every remaining property is nullable and unindexed, which is why their getters check
        // isNull and their setters accept null.
        builder.addPersistedProperty("informationId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("activatedAt", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("validTill", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("purchasedAt", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("licenseId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("createdAt", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("updatedAt", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the schema that is passed in, so the result reflects the
     * actual table, not expectedObjectSchemaInfo.
     */
    public static LicenseInformationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LicenseInformationColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "LicenseInformation";
    }

    /**
     * This constant must match the name used by the schema builder and by the column lookup in
     * LicenseInformationColumnInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "LicenseInformation";
    }

    /**
     * Finds or creates the managed object for the JSON's id, then applies only the keys present in
     * the JSON. Absent keys keep the row's current values, while an explicit JSON null clears a
     * field. With update false, or when no row has that id, a new row is created.
     */
    public static LicenseInformation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when a new row is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        LicenseInformation obj = null;
        if (update) {
            Table table = realm.a(LicenseInformation.class);
            long pkColumnIndex = ((LicenseInformationColumnInfo) realm.getSchema().c(LicenseInformation.class)).idColumnIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key. A JSON without id therefore skips
            // the lookup, falls through to the has check below and throws there.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A matching row is wrapped in a fresh proxy, built from the object context set on the
            // next lines.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().c(LicenseInformation.class), false, Collections.<String> emptyList());
                    obj = new io.realm.de_galtarel_saniq_model_license_LicenseInformationRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // shared context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // This point is reached for every insert and for an update that found no row.
        if (obj == null) {
            // The id key must exist, even when its value is null.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A JSON null id passes null as the primary key value; otherwise the long id is used.
            // For example, id 7 with no row 7 in the table creates row 7.
            obj = json.isNull("id") ? realm.a(LicenseInformation.class, null, true, excludeFields) : realm.a(LicenseInformation.class, json.getLong("id"), true, excludeFields);
        }

        // From here on, each assignment goes through the proxy interface, so it writes to the
        // managed row at once.
        final de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface objProxy = (de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) obj;
        // getInt accepts any value that org.json can convert to int and throws JSONException for
        // anything else.
        if (json.has("informationId")) {
            if (json.isNull("informationId")) {
                objProxy.realmSet$informationId(null);
            } else {
                objProxy.realmSet$informationId((int) json.getInt("informationId"));
            }
        }
        if (json.has("activatedAt")) {
            if (json.isNull("activatedAt")) {
                objProxy.realmSet$activatedAt(null);
            } else {
                // Dates come in two forms. A string is parsed by JsonUtils.stringToDate. Any other
                // value is read with getLong as milliseconds since the epoch, so 0 gives the epoch
                // itself and 1000 gives one second after it.
                Object timestamp = json.get("activatedAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$activatedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$activatedAt(new Date(json.getLong("activatedAt")));
                }
            }
        }
        if (json.has("validTill")) {
            if (json.isNull("validTill")) {
                objProxy.realmSet$validTill(null);
            } else {
                Object timestamp = json.get("validTill");
                if (timestamp instanceof String) {
                    objProxy.realmSet$validTill(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$validTill(new Date(json.getLong("validTill")));
                }
            }
        }
        if (json.has("purchasedAt")) {
            if (json.isNull("purchasedAt")) {
                objProxy.realmSet$purchasedAt(null);
            } else {
                Object timestamp = json.get("purchasedAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$purchasedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$purchasedAt(new Date(json.getLong("purchasedAt")));
                }
            }
        }
        // licenseId is handled exactly like informationId, including clearing on an explicit null.
        if (json.has("licenseId")) {
            if (json.isNull("licenseId")) {
                objProxy.realmSet$licenseId(null);
            } else {
                objProxy.realmSet$licenseId((int) json.getInt("licenseId"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                objProxy.realmSet$createdAt(null);
            } else {
                Object timestamp = json.get("createdAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$createdAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$createdAt(new Date(json.getLong("createdAt")));
                }
            }
        }
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                objProxy.realmSet$updatedAt(null);
            } else {
                Object timestamp = json.get("updatedAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$updatedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$updatedAt(new Date(json.getLong("updatedAt")));
                }
            }
        }
        // Returns the managed object, whether it was found or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain LicenseInformation, then hands it to
     * copyToRealm. Nothing is stored until the whole object has been parsed and the id check has
     * passed.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static LicenseInformation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set once an id value has been consumed, and checked only after the object is closed.
        boolean jsonHasPrimaryKey = false;
        final LicenseInformation obj = new LicenseInformation();
        final de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface objProxy = (de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may arrive in any order. Each branch consumes exactly one value, so the reader
            // stays aligned for the next name.
            if (name.equals("id")) {
                // A null id is consumed first, so the stream is positioned past it, and is then
                // rejected because id is required.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Reached only after a non-null id has been read, since the null branch throws
                // first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("informationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$informationId(null);
                } else {
                    objProxy.realmSet$informationId((int) reader.nextInt());
                }
            } else if (name.equals("activatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$activatedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Numeric dates are milliseconds since the epoch, and only values above -1 are
                    // applied. So -5 leaves activatedAt as it was, while 0 sets it to the epoch;
                    // the other date keys follow the same rule.
                    if (timestamp > -1) {
                        objProxy.realmSet$activatedAt(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string and parsed
                    // by JsonUtils.stringToDate.
                    objProxy.realmSet$activatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("validTill")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$validTill(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$validTill(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$validTill(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("purchasedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$purchasedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$purchasedAt(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$purchasedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("licenseId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$licenseId(null);
                } else {
                    // nextInt fails on numbers that do not fit an int rather than narrowing them.
                    objProxy.realmSet$licenseId((int) reader.nextInt());
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$createdAt(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$createdAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updatedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$updatedAt(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$updatedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing id is reported only after the object is fully read, which leaves the reader
        // past its closing brace.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Returns the managed result of copyToRealm, not the plain object built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. That is the object itself if it is already
     * managed by this store, or a cached result if one exists. Otherwise it is the existing row
     * with the same id, updated from the object when update is true, or a new row copied from it.
     */
    public static LicenseInformation copyOrUpdate(Realm realm, LicenseInformation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only objects with a realm attached are checked here; plain objects go on to be
            // copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object whose realm has a different c from this one is refused with an
                // exception. With the same c and the same path, the object is already managed here
                // and is returned unchanged.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one operation, so a source
        // seen twice yields the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LicenseInformation) cachedRealmObject;
        }

        LicenseInformation realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(LicenseInformation.class);
            long pkColumnIndex = ((LicenseInformationColumnInfo) realm.getSchema().c(LicenseInformation.class)).idColumnIndex;
            // The id read from the source object picks the target row. No match turns the update
            // into a plain copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only for the proxy constructor and cleared in finally, so
                    // the new proxy binds to the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().c(LicenseInformation.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.de_galtarel_saniq_model_license_LicenseInformationRealmProxy();
                    // Cached before the fields are updated, so a repeated lookup of this source
                    // during the same operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, update true with an existing row 7 goes to update. Update true with no row
        // 7, or update false, goes to copy.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and copies every other field onto it through the
     * managed setters.
     */
    public static LicenseInformation copy(Realm realm, LicenseInformation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LicenseInformation) cachedRealmObject;
        }

        // The id is given at row creation because realmSet$id throws once construction is
        // finished.
        LicenseInformation realmObject = realm.a(LicenseInformation.class, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String> emptyList());
        // Registered in the cache before the fields are copied, so later lookups of this source in
        // the same operation return this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface realmObjectSource = (de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) newObject;
        de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface realmObjectCopy = (de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) realmObject;
        // Nulls are copied as nulls, so the new row mirrors the source field for field.
        realmObjectCopy.realmSet$informationId(realmObjectSource.realmGet$informationId());
        realmObjectCopy.realmSet$activatedAt(realmObjectSource.realmGet$activatedAt());
        realmObjectCopy.realmSet$validTill(realmObjectSource.realmGet$validTill());
        realmObjectCopy.realmSet$purchasedAt(realmObjectSource.realmGet$purchasedAt());
        realmObjectCopy.realmSet$licenseId(realmObjectSource.realmGet$licenseId());
        realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
        realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
        return realmObject;
    }

    /**
     * Writes one object straight to the table without building a proxy and returns its row index.
     * An id already in the table is treated as a duplicate rather than overwritten.
     */
    public static long insert(Realm realm, LicenseInformation object, Map<RealmModel, Long> cache) {
        // An object already managed in this same store gets nothing written; its current row index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(LicenseInformation.class);
        long tableNativePtr = table.getNativePtr();
        LicenseInformationColumnInfo columnInfo = (LicenseInformationColumnInfo) realm.getSchema().c(LicenseInformation.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = Table.NO_MATCH;
        // The long id is boxed so it can be passed to the duplicate-key exception.
        Object primaryKeyValue = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id());
        }
        // With no row for this id, one is created keyed by it. A match goes to
        // throwDuplicatePrimaryKeyException instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes. The bulk variant checks this map to skip objects it
        // has already handled.
        cache.put(object, rowIndex);
        // Only non-null values are written. The row was just created, so a null field keeps
        // whatever the row was created with.
        Number realmGet$informationId = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$informationId();
        if (realmGet$informationId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.informationIdColumnIndex, rowIndex, realmGet$informationId.longValue(), false);
        }
        java.util.Date realmGet$activatedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$activatedAt();
        if (realmGet$activatedAt != null) {
            // Dates are stored through their getTime value in milliseconds since the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.activatedAtColumnIndex, rowIndex, realmGet$activatedAt.getTime(), false);
        }
        java.util.Date realmGet$validTill = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$validTill();
        if (realmGet$validTill != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.validTillColumnIndex, rowIndex, realmGet$validTill.getTime(), false);
        }
        java.util.Date realmGet$purchasedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$purchasedAt();
        if (realmGet$purchasedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.purchasedAtColumnIndex, rowIndex, realmGet$purchasedAt.getTime(), false);
        }
        Number realmGet$licenseId = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$licenseId();
        if (realmGet$licenseId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.licenseIdColumnIndex, rowIndex, realmGet$licenseId.longValue(), false);
        }
        java.util.Date realmGet$createdAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColumnIndex, rowIndex, realmGet$createdAt.getTime(), false);
        }
        java.util.Date realmGet$updatedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
        }
        // The index returned here is the row created above.
        return rowIndex;
    }

    /**
     * Bulk version of the single insert. The table, native pointer and column info are fetched
     * once and reused for every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(LicenseInformation.class);
        long tableNativePtr = table.getNativePtr();
        LicenseInformationColumnInfo columnInfo = (LicenseInformationColumnInfo) realm.getSchema().c(LicenseInformation.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        LicenseInformation object = null;
        while (objects.hasNext()) {
            object = (LicenseInformation) objects.next();
            // Objects already in the cache are skipped, whether they were handled earlier or
            // appear twice in the iterator. A repeat therefore never reaches the duplicate-key
            // check.
            if(!cache.containsKey(object)) {
                // An object already managed by this store is only recorded with its existing row
                // index; nothing is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Each row index is cached before its fields are written, as in the single-object
                // insert.
                cache.put(object, rowIndex);
                Number realmGet$informationId = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$informationId();
                if (realmGet$informationId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.informationIdColumnIndex, rowIndex, realmGet$informationId.longValue(), false);
                }
                java.util.Date realmGet$activatedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$activatedAt();
                if (realmGet$activatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.activatedAtColumnIndex, rowIndex, realmGet$activatedAt.getTime(), false);
                }
                java.util.Date realmGet$validTill = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$validTill();
                if (realmGet$validTill != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.validTillColumnIndex, rowIndex, realmGet$validTill.getTime(), false);
                }
                java.util.Date realmGet$purchasedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$purchasedAt();
                if (realmGet$purchasedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.purchasedAtColumnIndex, rowIndex, realmGet$purchasedAt.getTime(), false);
                }
                Number realmGet$licenseId = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$licenseId();
                if (realmGet$licenseId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.licenseIdColumnIndex, rowIndex, realmGet$licenseId.longValue(), false);
                }
                java.util.Date realmGet$createdAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColumnIndex, rowIndex, realmGet$createdAt.getTime(), false);
                }
                java.util.Date realmGet$updatedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of being
     * reported as a duplicate. The row index is returned.
     */
    public static long insertOrUpdate(Realm realm, LicenseInformation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(LicenseInformation.class);
        long tableNativePtr = table.getNativePtr();
        LicenseInformationColumnInfo columnInfo = (LicenseInformationColumnInfo) realm.getSchema().c(LicenseInformation.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row, and a found row is kept. For example, with id 7 already
        // present, row 7 is updated in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id());
        }
        // Cached so that the bulk upsert can skip this object if it appears again.
        cache.put(object, rowIndex);
        Number realmGet$informationId = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$informationId();
        if (realmGet$informationId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.informationIdColumnIndex, rowIndex, realmGet$informationId.longValue(), false);
        } else {
            // Nulls are written explicitly here, unlike in insert, because the row may already
            // hold older values that need clearing.
            Table.nativeSetNull(tableNativePtr, columnInfo.informationIdColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$activatedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$activatedAt();
        if (realmGet$activatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.activatedAtColumnIndex, rowIndex, realmGet$activatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activatedAtColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$validTill = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$validTill();
        if (realmGet$validTill != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.validTillColumnIndex, rowIndex, realmGet$validTill.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.validTillColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$purchasedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$purchasedAt();
        if (realmGet$purchasedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.purchasedAtColumnIndex, rowIndex, realmGet$purchasedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.purchasedAtColumnIndex, rowIndex, false);
        }
        Number realmGet$licenseId = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$licenseId();
        if (realmGet$licenseId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.licenseIdColumnIndex, rowIndex, realmGet$licenseId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.licenseIdColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$createdAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColumnIndex, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$updatedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColumnIndex, rowIndex, false);
        }
        // Returns the row index, whether the row was reused or new.
        return rowIndex;
    }

    /**
     * Bulk upsert. Each object goes through the same steps as the single insertOrUpdate, with the
     * same cache-based skipping as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(LicenseInformation.class);
        long tableNativePtr = table.getNativePtr();
        LicenseInformationColumnInfo columnInfo = (LicenseInformationColumnInfo) realm.getSchema().c(LicenseInformation.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        LicenseInformation object = null;
        while (objects.hasNext()) {
            object = (LicenseInformation) objects.next();
            // An object already in the cache, including a repeat within this iterator, is written
            // only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$id());
                }
                // Every field below is written, clearing columns for null values, so a reused row
                // ends up matching the object exactly.
                cache.put(object, rowIndex);
                Number realmGet$informationId = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$informationId();
                if (realmGet$informationId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.informationIdColumnIndex, rowIndex, realmGet$informationId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.informationIdColumnIndex, rowIndex, false);
                }
                java.util.Date realmGet$activatedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$activatedAt();
                if (realmGet$activatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.activatedAtColumnIndex, rowIndex, realmGet$activatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activatedAtColumnIndex, rowIndex, false);
                }
                java.util.Date realmGet$validTill = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$validTill();
                if (realmGet$validTill != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.validTillColumnIndex, rowIndex, realmGet$validTill.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.validTillColumnIndex, rowIndex, false);
                }
                java.util.Date realmGet$purchasedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$purchasedAt();
                if (realmGet$purchasedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.purchasedAtColumnIndex, rowIndex, realmGet$purchasedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.purchasedAtColumnIndex, rowIndex, false);
                }
                Number realmGet$licenseId = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$licenseId();
                if (realmGet$licenseId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.licenseIdColumnIndex, rowIndex, realmGet$licenseId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.licenseIdColumnIndex, rowIndex, false);
                }
                java.util.Date realmGet$createdAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtColumnIndex, rowIndex, realmGet$createdAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColumnIndex, rowIndex, false);
                }
                java.util.Date realmGet$updatedAt = ((de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) object).realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedAtColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColumnIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new plain LicenseInformation. Depth limits and a cache ensure
     * one source is copied only once per call chain.
     */
    public static LicenseInformation createDetachedCopy(LicenseInformation realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for null input, the result is null. For example, with maxDepth 0 the
        // top call at depth 0 copies, and any call at depth 1 gets null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LicenseInformation standaloneObject;
        // On the first visit, a new plain object is cached with the current depth as its minimum
        // depth.
        if (cachedObject == null) {
            standaloneObject = new LicenseInformation();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Seen before at an equal or shallower depth, the earlier copy is reused. For example,
            // a copy cached at depth 1 and reached again at depth 2 is returned as is. One cached
            // at depth 2 and reached at depth 1 is refilled, and its minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (LicenseInformation)cachedObject.object;
            }
            standaloneObject = (LicenseInformation)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface standaloneObjectProxy = (de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) standaloneObject;
        de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface realmObjectProxy = (de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) realmObject;
        // Unlike copy and update, id is copied as well, since the target is a newly made plain
        // object rather than a managed row keyed at creation.
        standaloneObjectProxy.realmSet$id(realmObjectProxy.realmGet$id());
        standaloneObjectProxy.realmSet$informationId(realmObjectProxy.realmGet$informationId());
        standaloneObjectProxy.realmSet$activatedAt(realmObjectProxy.realmGet$activatedAt());
        standaloneObjectProxy.realmSet$validTill(realmObjectProxy.realmGet$validTill());
        standaloneObjectProxy.realmSet$purchasedAt(realmObjectProxy.realmGet$purchasedAt());
        standaloneObjectProxy.realmSet$licenseId(realmObjectProxy.realmGet$licenseId());
        standaloneObjectProxy.realmSet$createdAt(realmObjectProxy.realmGet$createdAt());
        standaloneObjectProxy.realmSet$updatedAt(realmObjectProxy.realmGet$updatedAt());
        return standaloneObject;
    }

    /**
     * Overwrites every field except id on an existing managed row with the source's values, nulls
     * included. id is left alone because the row was found by it and the setter would throw.
     */
    static LicenseInformation update(Realm realm, LicenseInformation realmObject, LicenseInformation newObject, Map<RealmModel, RealmObjectProxy> cache) {
        de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface realmObjectTarget = (de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) realmObject;
        de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface realmObjectSource = (de_galtarel_saniq_model_license_LicenseInformationRealmProxyInterface) newObject;
        // Each setter runs after construction, so it writes straight through the target's row.
        realmObjectTarget.realmSet$informationId(realmObjectSource.realmGet$informationId());
        realmObjectTarget.realmSet$activatedAt(realmObjectSource.realmGet$activatedAt());
        realmObjectTarget.realmSet$validTill(realmObjectSource.realmGet$validTill());
        realmObjectTarget.realmSet$purchasedAt(realmObjectSource.realmGet$purchasedAt());
        realmObjectTarget.realmSet$licenseId(realmObjectSource.realmGet$licenseId());
        realmObjectTarget.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
        realmObjectTarget.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
        return realmObject;
    }

    /**
     * Produces text such as LicenseInformation = proxy[{id:7},{informationId:null},...], with each
     * date shown in its Date.toString form.
     */
    @Override
    public String toString() {
        // An invalid object prints a fixed marker and no column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LicenseInformation = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{informationId:");
        stringBuilder.append(realmGet$informationId() != null ? realmGet$informationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activatedAt:");
        stringBuilder.append(realmGet$activatedAt() != null ? realmGet$activatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validTill:");
        stringBuilder.append(realmGet$validTill() != null ? realmGet$validTill() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchasedAt:");
        stringBuilder.append(realmGet$purchasedAt() != null ? realmGet$purchasedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{licenseId:");
        stringBuilder.append(realmGet$licenseId() != null ? realmGet$licenseId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt() != null ? realmGet$updatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity, not content: the store path, table name and row index. Two proxies on the
     * same row therefore hash alike, whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines with 17 and 31. With both names null and row index 5, the steps give 527, then
        // 16337, then 31*16337+5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its two halves, so an index below 2^32
        // keeps its value; 5 stays 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when both objects are the same proxy class and point at the same row index, in
     * the same table, in the same store path. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a plain LicenseInformation with the same values is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        de_galtarel_saniq_model_license_LicenseInformationRealmProxy aLicenseInformation = (de_galtarel_saniq_model_license_LicenseInformationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLicenseInformation.proxyState.getRealm$realm().getPath();
        // Path strings are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLicenseInformation.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after the cheaper identity checks above.
        if (proxyState.getRow$realm().getIndex() != aLicenseInformation.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
