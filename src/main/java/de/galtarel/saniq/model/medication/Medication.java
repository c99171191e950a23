/*
 * Realm-persisted medication plan: a linked Drug, a RealmList of Intake records, supply stock,
 * remark, category, dosage text and unit, per-time-of-day dose counts, a treatment reason, and a
 * remote id and flag. Public getters and setters go through the realmGet$/realmSet$ accessors of
 * the Realm proxy interface, so a managed proxy can redirect them to the database. The one
 * exception is newRecord: it is marked @Ignore, is read and written directly, and so lives only in
 * this Java object and is never stored. MedicationBuilderFactory creates instances with newRecord
 * set and a drug attached, and save stores them through MedicationRepository.
 */
package de.galtarel.saniq.model.medication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.galtarel.saniq.model.repository.IRealmRecord;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.de_galtarel_saniq_model_medication_MedicationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Medication extends RealmObject implements IRealmRecord,
        de_galtarel_saniq_model_medication_MedicationRealmProxyInterface, Serializable {
    @PrimaryKey
    private long id;
    @Expose @SerializedName("drug")
    private Drug drug;
    private int supplyStock;
    /**
     * Stays null on an unmanaged instance until setIntakes is called; nothing here creates the
     * list.
     */
    private RealmList<Intake> intakes;
    private String remark;
    private String category;
    private String dosageText;
    private String dosageUnit;
    /**
     * The four dose fields are independent ints for morning, midday, evening and night, and no
     * rule here ties them to dosageUnit or supplyStock.
     */
    private int dosageMorning;
    private int dosageMidday;
    private int dosageEvening;
    private int dosageNight;
    private String treatmentReason;

    private int remoteId;
    private boolean remote;

    @Ignore
    private boolean newRecord;

    public Medication() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The drug is set through the accessor after the proxy check so that a managed instance stores
     * the link.
     */
    public Medication(Drug drug) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$drug(drug);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public int getDosageEvening() {
        return realmGet$dosageEvening();
    }

    public int getDosageMidday() {
        return realmGet$dosageMidday();
    }

    public int getDosageMorning() {
        return realmGet$dosageMorning();
    }

    public int getDosageNight() {
        return realmGet$dosageNight();
    }

    public String getDosageText() {
        return realmGet$dosageText();
    }

    public String getDosageUnit() {
        return realmGet$dosageUnit();
    }

    public Drug getDrug() {
        return realmGet$drug();
    }

    @Override
    public long getId() {
        return realmGet$id();
    }

    public RealmList<Intake> getIntakes() {
        return realmGet$intakes();
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public int getRemoteId() {
        return realmGet$remoteId();
    }

    public int getSupplyStock() {
        return realmGet$supplyStock();
    }

    public String getTreatmentReason() {
        return realmGet$treatmentReason();
    }

    /**
     * Reads the field directly, because an ignored field has no Realm accessor.
     */
    public boolean isNewRecord() {
        return newRecord;
    }

    public boolean isRemote() {
        return realmGet$remote();
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public int realmGet$dosageEvening() {
        return dosageEvening;
    }

    @Override
    public int realmGet$dosageMidday() {
        return dosageMidday;
    }

    @Override
    public int realmGet$dosageMorning() {
        return dosageMorning;
    }

    @Override
    public int realmGet$dosageNight() {
        return dosageNight;
    }

    @Override
    public String realmGet$dosageText() {
        return dosageText;
    }

    @Override
    public String realmGet$dosageUnit() {
        return dosageUnit;
    }

    @Override
    public Drug realmGet$drug() {
        return drug;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * The proxy interface declares the raw RealmList type, and getIntakes returns it as
     * RealmList<Intake>.
     */
    @Override
    public RealmList realmGet$intakes() {
        return intakes;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public boolean realmGet$remote() {
        return remote;
    }

    @Override
    public int realmGet$remoteId() {
        return remoteId;
    }

    @Override
    public int realmGet$supplyStock() {
        return supplyStock;
    }

    @Override
    public String realmGet$treatmentReason() {
        return treatmentReason;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$dosageEvening(int dosageEvening) {
        this.dosageEvening = dosageEvening;
    }

    @Override
    public void realmSet$dosageMidday(int dosageMidday) {
        this.dosageMidday = dosageMidday;
    }

    @Override
    public void realmSet$dosageMorning(int dosageMorning) {
        this.dosageMorning = dosageMorning;
    }

    @Override
    public void realmSet$dosageNight(int dosageNight) {
        this.dosageNight = dosageNight;
    }

    @Override
    public void realmSet$dosageText(String dosageText) {
        this.dosageText = dosageText;
    }

    @Override
    public void realmSet$dosageUnit(String dosageUnit) {
        this.dosageUnit = dosageUnit;
    }

    /**
     * Stores only a reference to the Drug; saving a Medication does not by itself prove the Drug
     * has its own primary key set.
     */
    @Override
    public void realmSet$drug(Drug drug) {
        this.drug = drug;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    /**
     * Replaces the whole list reference; on an unmanaged object, later changes to the passed list
     * show up here.
     */
    @Override
    public void realmSet$intakes(RealmList intakes) {
        this.intakes = intakes;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public void realmSet$remote(boolean remote) {
        this.remote = remote;
    }

    @Override
    public void realmSet$remoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public void realmSet$supplyStock(int supplyStock) {
        this.supplyStock = supplyStock;
    }

    @Override
    public void realmSet$treatmentReason(String treatmentReason) {
        this.treatmentReason = treatmentReason;
    }

    @Override
    public void save(){
        // Persists through a new MedicationRepository; the ignored newRecord flag is not written.
        new MedicationRepository().save(this);
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public void setDosageEvening(int dosageEvening) {
        realmSet$dosageEvening(dosageEvening);
    }

    public void setDosageMidday(int dosageMidday) {
        realmSet$dosageMidday(dosageMidday);
    }

    public void setDosageMorning(int dosageMorning) {
        realmSet$dosageMorning(dosageMorning);
    }

    public void setDosageNight(int dosageNight) {
        realmSet$dosageNight(dosageNight);
    }

    public void setDosageText(String dosageText) {
        realmSet$dosageText(dosageText);
    }

    public void setDosageUnit(String dosageUnit) {
        realmSet$dosageUnit(dosageUnit);
    }

    public void setDrug(Drug drug) {
        realmSet$drug(drug);
    }

    @Override
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setIntakes(RealmList<Intake> intakes) {
        realmSet$intakes(intakes);
    }

    /**
     * Written directly to the field, so on a managed proxy the value still lives only in this Java
     * object.
     */
    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public void setRemote(boolean remote) {
        realmSet$remote(remote);
    }

    /**
     * Remote ids are int here while the local id is long.
     */
    public void setRemoteId(int remoteId) {
        realmSet$remoteId(remoteId);
    }

    public void setSupplyStock(int supplyStock) {
        realmSet$supplyStock(supplyStock);
    }

    /**
     * Passes through the accessor like the other persisted setters.
     */
    public void setTreatmentReason(String treatmentReason) {
        realmSet$treatmentReason(treatmentReason);
    }
}
