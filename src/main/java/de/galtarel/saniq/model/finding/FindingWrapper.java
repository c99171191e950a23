/*
 * Gson body that wraps a finding under the JSON key "finding"; the field is final, so the finding
 * is fixed at construction.
 */
package de.galtarel.saniq.model.finding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that sends a finding to the server.
 */
public class FindingWrapper {

    @Expose
    @SerializedName("finding")
    private final Finding finding;

    public FindingWrapper(Finding finding) {
        this.finding = finding;
    }

    public Finding getFinding() {
        return finding;
    }
}
