/*
 * Realm-persisted profile of the app's single patient: gender, birth date, user name, size, zones,
 * a preference string, contact details and optional telemedicine credentials. A static cache holds
 * the patient loaded from PatientRepository so callers can share one object. Derived values come
 * from the stored fields: age from the birth date, a gender default when none is stored, and
 * registration status from the linked Authentication. save writes through
 * PatientRepository.savePatient. Accessors forward to realmGet$/realmSet$ methods that Realm
 * proxies override.
 */
package de.galtarel.saniq.model.patient;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.patient.PatientRepository;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_patient_PatientRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class Patient extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_patient_PatientRealmProxyInterface {

    /**
     * Process-wide cache set on the first getInstance call that finds a patient. Nothing in this
     * class clears or reloads it.
     */
    @Nullable
    private static Patient instance;

    @PrimaryKey
    private long id;

    @Nullable
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private Authentication authentication;

    private PatientInformation patientInformation;
    private String gender;
    private Date birthDate;
    private String userName;
    private int size;

    /**
     * Zone list. Its accessors below use the raw RealmList type.
     */
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private RealmList<Zone> zones;
    private String userpreference;

    /**
     * Every new patient starts with the preference "PEF". Realm proxy instances get their context
     * injected before that write.
     */
    public Patient() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userpreference("PEF");
    }

    /**
     * Queries PatientRepository only while the cache is null. If the repository returns null, the
     * next call queries again. Once a patient is found, later calls return that same object.
     */
    @Nullable
    public static Patient getInstance() {
        if (instance == null) {
            instance = new PatientRepository().getPatient();
        }

        return instance;
    }

    /**
     * Only "male" in any letter case maps to MALE, and every other string, "" included, maps to
     * FEMALE. A null argument throws NullPointerException.
     */
    @NonNull
    public static EGender parseGender(@NonNull String gender) {
        return gender.equalsIgnoreCase("male") ? EGender.MALE : EGender.FEMALE;
    }

    /**
     * Counts whole years only. A birth date 30 years and 11 months ago gives 30. A missing birth
     * date, or one that is not before now, gives 0.
     */
    public int getAge() {
        if (getBirthDate() != null && new DateTime(getBirthDate()).isBefore(DateTime.now())) {
            DateTime now = new DateTime();
            DateTime birthDate = new DateTime(getBirthDate().getTime());
            return Years.yearsBetween(birthDate, now).getYears();
        }

        return 0;
    }

    @Nullable
    public Authentication getAuthentication() {
        return realmGet$authentication();
    }

    public Date getBirthDate() {
        return realmGet$birthDate();
    }

    /**
     * valueOf(null) throws NullPointerException, so an unset gender reads as MALE. A non-null
     * string that matches no constant throws IllegalArgumentException, which this method does not
     * catch.
     */
    @NonNull
    public EGender getGender() {
        try {
            return EGender.valueOf(realmGet$gender());
        } catch (NullPointerException ex) { // no gender stored yet
            return EGender.MALE;
        }
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    /**
     * Never returns null. The first call on an empty field stores a new PatientInformation on this
     * patient and returns it.
     */
    @NonNull
    public PatientInformation getPatientInformation() {
        if (realmGet$patientInformation() == null) {
            realmSet$patientInformation(new PatientInformation());
        }

        return realmGet$patientInformation();
    }

    public int getSize() {
        return realmGet$size();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public String getUserpreference() {
        return realmGet$userpreference();
    }

    public RealmList<Zone> getZones() {
        return realmGet$zones();
    }

    /**
     * False when there is no Authentication, or when its patient id, API key or tenant name is
     * still null.
     */
    public boolean isRegisteredWithTelemedicine() {
        return getAuthentication() != null && getAuthentication().isRegistered();
    }

    public void setAuthentication(Authentication authentication) {
        realmSet$authentication(authentication);
    }

    public void setBirthDate(Date birthDate) {
        realmSet$birthDate(birthDate);
    }

    /**
     * Stores the enum's toString text, which getGender later feeds to EGender.valueOf.
     */
    public void setGender(@NonNull EGender gender) {
        realmSet$gender(gender.toString());
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setPatientInformation(PatientInformation patientInformation) {
        realmSet$patientInformation(patientInformation);
    }

    public void setSize(int size) {
        realmSet$size(size);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setUserpreference(String userpreference) {
        realmSet$userpreference(userpreference);
    }

    public void setZones(RealmList<Zone> zones) {
        realmSet$zones(zones);
    }

    @Override
    public void save() {
        new PatientRepository().savePatient(this);
    }

    /**
     * Accessors overridden by Realm proxies. The public methods above, the lazy PatientInformation
     * creation included, go through them.
     */
    public Authentication realmGet$authentication() {
        return authentication;
    }

    public Date realmGet$birthDate() {
        return birthDate;
    }

    public String realmGet$gender() {
        return gender;
    }

    public long realmGet$id() {
        return id;
    }

    public PatientInformation realmGet$patientInformation() {
        return patientInformation;
    }

    public int realmGet$size() {
        return size;
    }

    public String realmGet$userName() {
        return userName;
    }

    public String realmGet$userpreference() {
        return userpreference;
    }

    public RealmList realmGet$zones() {
        return zones;
    }

    public void realmSet$authentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void realmSet$birthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$patientInformation(PatientInformation patientInformation) {
        this.patientInformation = patientInformation;
    }

    public void realmSet$size(int size) {
        this.size = size;
    }

    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    public void realmSet$userpreference(String userpreference) {
        this.userpreference = userpreference;
    }

    public void realmSet$zones(RealmList zones) {
        this.zones = zones;
    }
}
