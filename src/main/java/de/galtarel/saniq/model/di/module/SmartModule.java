package de.galtarel.saniq.model.di.module;

import dagger.Module;
import dagger.Provides;

import de.galtarel.saniq.helper.LicenseHelper;

import javax.inject.Named;

/**
 * Supplies whether the smart features are unlocked, i.e. whether the smart licence is valid.
 */
@Module
public class SmartModule {

    @Provides
    @Named("smart_features_enabled")
    boolean provideIsSmartEnabled() {
        return LicenseHelper.isSmartLicenseValid();
    }
}
