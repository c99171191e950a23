/*
 * Dagger component that fills PollenAlarmJob's injected members from the network and SaniQ API
 * connector modules.
 */
package de.galtarel.saniq.ui.pollen_flight.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.ui.pollen_flight.job.PollenAlarmJob;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, SaniQApiConnectorModule.class})
public interface PollenAlarmJobComponent {
    // Injected members of the given job stay unset until this is called.
    void inject(PollenAlarmJob pollenAlarmJob);
}
