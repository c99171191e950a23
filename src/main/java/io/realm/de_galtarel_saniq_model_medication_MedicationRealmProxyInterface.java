/*
 * Declares the accessor contract for a medication entry, with one realmGet$/realmSet$ pair per
 * field. The fields cover its drug, its intakes, dosages for four times of day, supply stock and
 * descriptive text.
 */
package io.realm;

import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Intake;

public interface de_galtarel_saniq_model_medication_MedicationRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$remoteId();
    public void realmSet$remoteId(int value);
    /**
     * Intakes form a to-many RealmList link, while the drug is a single linked object.
     */
    public RealmList<Intake> realmGet$intakes();
    public void realmSet$intakes(RealmList<Intake> value);
    public Drug realmGet$drug();
    public void realmSet$drug(Drug value);
    /**
     * Dosages are whole numbers, one per time of day, and dosageText and dosageUnit hold free-form
     * wording and the unit as separate strings.
     */
    public int realmGet$dosageMorning();
    public void realmSet$dosageMorning(int value);
    public int realmGet$dosageMidday();
    public void realmSet$dosageMidday(int value);
    public int realmGet$dosageEvening();
    public void realmSet$dosageEvening(int value);
    public int realmGet$dosageNight();
    public void realmSet$dosageNight(int value);
    public String realmGet$dosageText();
    public void realmSet$dosageText(String value);
    public String realmGet$dosageUnit();
    public void realmSet$dosageUnit(String value);
    public int realmGet$supplyStock();
    public void realmSet$supplyStock(int value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public boolean realmGet$remote();
    public void realmSet$remote(boolean value);
    public String realmGet$treatmentReason();
    public void realmSet$treatmentReason(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
}
