/*
 * Assembles a new Medication with an optional Drug in a fixed call order. buildMedication must run
 * first, buildDrug may follow, and build then marks the medication as a new record and attaches
 * the drug. buildMedication and buildDrug return the factory for chaining, and build returns the
 * same Medication instance each time it is called.
 */
package de.galtarel.saniq.model.medication;

import android.support.annotation.Nullable;
import android.util.Log;

import de.galtarel.saniq.model.medication.search.MedicationSearch;

/**
 * Builds {@link Medication} object with all necessary dependencies
 */
public class MedicationBuilderFactory {


    private Medication medication;
    private Drug drug;

    public MedicationBuilderFactory() {
    }

    /**
     * Builds {@link Medication} object with all necessary dependencies.
     *
     * @return builded Medication
     */
    public Medication build(){
        // build fails with IllegalStateException if buildMedication was never called.
        if(medication==null){
            throw new IllegalStateException("Build Medication first");
        }
        if(drug==null){
            // A missing drug only logs a warning; build still attaches null as the drug.
            Log.w(MedicationBuilderFactory.class.getName(),"Drug is NULL. Medication will be without drug");
        }
        medication.setNewRecord(true);
        medication.setDrug(drug);
        return medication;
    }

    public MedicationBuilderFactory buildDrug(){
        drug = new Drug();
        return this;
    }

    /**
     * Each call replaces any drug built earlier. With a null search, the drug is left with empty
     * fields, as with buildDrug().
     */
    public MedicationBuilderFactory buildDrug(@Nullable MedicationSearch medicationSearch){

        drug = new Drug();

        if(medicationSearch!=null){
            drug.setName(medicationSearch.getName());
            drug.setDosageForm(medicationSearch.getDosageForm());
        }
        return this;
    }

    public MedicationBuilderFactory buildMedication(){
        this.medication = new Medication();
        // Dosage text and unit start as empty strings rather than null.
        this.medication.setDosageText("");
        this.medication.setDosageUnit("");
        return this;
    }
}
