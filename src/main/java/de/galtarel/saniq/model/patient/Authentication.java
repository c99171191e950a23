/*
 * Realm-persisted credentials that link the local patient to a telemedicine server: patient id,
 * API key and tenant name, the last three filled by Gson from JSON. isRegistered treats the record
 * as complete only when all three are present. Patient.isRegisteredWithTelemedicine builds on that
 * check. save persists through AuthenticationRepository. Accessors forward to realmGet$/realmSet$
 * methods that Realm proxies override.
 */
package de.galtarel.saniq.model.patient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.patient.AuthenticationRepository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_patient_AuthenticationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Authentication extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_patient_AuthenticationRealmProxyInterface {

    @PrimaryKey
    private long id;

    /**
     * Boxed Integer so that null can mean "not received yet". isRegistered depends on that.
     */
    @Expose
    @SerializedName("patient_id")
    private Integer patientId;

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("tenant_name")
    private String tenantName;

    /**
     * Injects the Realm object context only for generated proxy subclasses.
     */
    public Authentication() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getApiKey() {
        return realmGet$apiKey();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    public Integer getPatientId() {
        return realmGet$patientId();
    }

    public String getTenantName() {
        return realmGet$tenantName();
    }

    /**
     * All three server values must be non-null. An empty string still counts as present, so a key
     * of "" with a tenant and a patient id returns true.
     */
    public boolean isRegistered() {
        return realmGet$apiKey() != null && realmGet$tenantName() != null && realmGet$patientId() != null;
    }

    public void setApiKey(String apiKey) {
        realmSet$apiKey(apiKey);
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setPatientId(Integer patientId) {
        realmSet$patientId(patientId);
    }

    public void setTenantName(String tenantName) {
        realmSet$tenantName(tenantName);
    }

    @Override
    public void save() {
        new AuthenticationRepository().save(this);
    }

    /**
     * Accessors overridden by Realm proxies. The public methods above must keep going through
     * them.
     */
    public String realmGet$apiKey() {
        return apiKey;
    }

    public long realmGet$id() {
        return id;
    }

    public Integer realmGet$patientId() {
        return patientId;
    }

    public String realmGet$tenantName() {
        return tenantName;
    }

    public void realmSet$apiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$patientId(Integer patientId) {
        this.patientId = patientId;
    }

    public void realmSet$tenantName(String tenantName) {
        this.tenantName = tenantName;
    }
}
