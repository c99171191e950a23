package de.galtarel.saniq.helper;

import android.content.Context;

import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.license.LicenseInformation;
import de.galtarel.saniq.model.license.LicenseValidation;
import de.galtarel.saniq.model.repository.license.LicenseRepository;

import java.util.Date;

/**
 * Answers whether the smart licence and the premium purchase are in force.
 */
public final class LicenseHelper {

    private LicenseHelper() {
    }

    /**
     * True when a licence is stored, its last validation found both the fingerprint and the
     * validity date valid, and its valid-till date, if known, has not passed.
     */
    public static boolean isSmartLicenseValid() {
        License license = new LicenseRepository().first();
        if (license == null) {
            return false;
        }
        LicenseValidation validation = license.getLicenseValidation();
        if (validation == null || !Boolean.TRUE.equals(validation.getFingerprintValid())
                || !Boolean.TRUE.equals(validation.getValidityDateValid())) {
            return false;
        }
        LicenseInformation information = license.getLicenseInformation();
        return information == null || information.getValidTill() == null
                || !information.getValidTill().before(new Date());
    }

    /**
     * True when a premium purchase was stored by the purchase screen or its revalidation.
     */
    public static boolean isPremiumLicenseValid() {
        Context context = ContextHelper.getInstance().getContext();
        return context != null && context.getSharedPreferences("saniq", Context.MODE_PRIVATE)
                .getBoolean("PREMIUM_PURCHASE_VALID", false);
    }
}
