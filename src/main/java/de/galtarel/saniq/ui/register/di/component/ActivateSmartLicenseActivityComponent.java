/*
 * Dagger component that gives ActivateSmartLicenseActivity its injected members from the network
 * and SaniQ API connector modules.
 */
package de.galtarel.saniq.ui.register.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.ui.register.activity.ActivateSmartLicenseActivity;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, SaniQApiConnectorModule.class})
public interface ActivateSmartLicenseActivityComponent {
    // Call this before the activity reads any injected member.
    void inject(ActivateSmartLicenseActivity activateSmartLicenseActivity);
}
