/*
 * Paired getter and setter for each persisted Patient field, including links to its Authentication
 * and PatientInformation objects and a list of zones.
 */
package io.realm;

import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.patient.PatientInformation;

import java.util.Date;

/**
 * Accessors of Patient that a managed proxy overrides: the model's own realmGet$/realmSet$ pairs.
 */
public interface de_galtarel_saniq_model_patient_PatientRealmProxyInterface {
    /**
     * A null return means no linked object.
     */
    public Authentication realmGet$authentication();
    public void realmSet$authentication(Authentication value);
    public Date realmGet$birthDate();
    public void realmSet$birthDate(Date value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public PatientInformation realmGet$patientInformation();
    public void realmSet$patientInformation(PatientInformation value);
    public int realmGet$size();
    public void realmSet$size(int value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userpreference();
    public void realmSet$userpreference(String value);
    /**
     * Raw RealmList: the interface does not fix the element type, so callers must cast each
     * element.
     */
    public RealmList realmGet$zones();
    public void realmSet$zones(RealmList value);
}
