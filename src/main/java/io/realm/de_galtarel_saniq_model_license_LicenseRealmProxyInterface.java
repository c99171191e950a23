/*
 * Declares the accessor contract for a license record. It has one realmGet$/realmSet$ pair per
 * field, and Realm reads and writes a license's values through these pairs, whether the object is
 * held in memory or backed by a database row.
 */
package io.realm;

import de.galtarel.saniq.model.license.LicenseInformation;
import de.galtarel.saniq.model.license.LicenseValidation;

import java.util.Date;

public interface de_galtarel_saniq_model_license_LicenseRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$fingerprint();
    public void realmSet$fingerprint(String value);
    public String realmGet$phoneUuid();
    public void realmSet$phoneUuid(String value);
    public String realmGet$phoneType();
    public void realmSet$phoneType(String value);
    /**
     * The boxed Integer lets the license id be null, unlike the primitive long id above.
     */
    public Integer realmGet$licenseId();
    public void realmSet$licenseId(Integer value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public String realmGet$serialKey();
    public void realmSet$serialKey(String value);
    public LicenseInformation realmGet$licenseInformation();
    public void realmSet$licenseInformation(LicenseInformation value);
    public LicenseValidation realmGet$licenseValidation();
    public void realmSet$licenseValidation(LicenseValidation value);
}
