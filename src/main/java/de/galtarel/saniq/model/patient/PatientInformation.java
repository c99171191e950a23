/*
 * Realm-persisted contact details of the patient, kept as a local id and an email address. The
 * push token is not stored. getPushToken fetches it from Firebase Instance ID each time it is
 * called. Accessors forward to realmGet$/realmSet$ methods that Realm proxies override.
 * Patient.getPatientInformation creates an empty instance of this class on demand.
 */
package de.galtarel.saniq.model.patient;

import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_patient_PatientInformationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PatientInformation extends RealmObject
        implements de_galtarel_saniq_model_patient_PatientInformationRealmProxyInterface {

    @PrimaryKey
    private long id;

    private String email;

    /**
     * Only Realm proxy subclasses match and get their object context injected.
     */
    public PatientInformation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getEmail() {
        return realmGet$email();
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * Asks Firebase on every call instead of reading a field. Firebase returns null while no token
     * has been generated yet.
     */
    public String getPushToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * Accessors overridden by Realm proxies so that reads and writes reach the database.
     */
    public String realmGet$email() {
        return email;
    }

    public long realmGet$id() {
        return id;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setId(long id) {
        realmSet$id(id);
    }
}
