package de.galtarel.saniq.model.repository.license;

import android.support.annotation.NonNull;

import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.license.LicenseInformation;
import de.galtarel.saniq.model.license.LicenseValidation;
import de.galtarel.saniq.model.repository.BaseRepository;

/**
 * Realm repository for the license model
 *
 */
public class LicenseRepository extends BaseRepository<License> {

    /**
     * Deletes the stored license together with its information and validation
     */
    public void deleteLicense() {
        // Removes one record of each of the three types; a stored license is assumed to have at
        // most one information and one validation row.
        deleteFirst(License.class);
        deleteFirst(LicenseInformation.class);
        deleteFirst(LicenseValidation.class);
    }

    /**
     * Returns the first available license in the database
     *
     * @return {@link License}
     */
    public License first() {
        return first(License.class);
    }

    @Override
    public void save(@NonNull License object) {
        // Both ids are pinned to 0, so every saved license and its information reuse the same key.
        // getLicenseInformation() must not be null here.
        object.setId(0);
        object.getLicenseInformation().setId(0);

        super.save(object);
    }
}
