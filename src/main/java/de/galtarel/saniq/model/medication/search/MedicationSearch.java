/*
 * Read-only Gson result of the drug search, holding the name, pzn, dosage form and maker, mapped
 * from snake_case JSON keys. It is Serializable so it can be passed between screens. The nested
 * DrugCompany has to be Serializable too for that to work, and it is.
 */
package de.galtarel.saniq.model.medication.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A drug found by the drug search; passed on to the add-medication screen.
 */
public class MedicationSearch implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("pzn")
    private String pzn;

    @Expose
    @SerializedName("dosage_form")
    private String dosageForm;

    @Expose
    @SerializedName("drug_company")
    private DrugCompany drugCompany;

    public String getDosageForm() {
        return dosageForm;
    }

    public DrugCompany getDrugCompany() {
        return drugCompany;
    }

    public String getName() {
        return name;
    }

    public String getPzn() {
        return pzn;
    }
}
