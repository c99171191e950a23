/*
 * Dagger component for PollenFlightFragment that adds location services to API access; its builder
 * needs a PollenFlightFragmentModule instance, because that module has no no-argument constructor
 * and carries the context.
 */
package de.galtarel.saniq.ui.pollen_flight.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.model.di.module.LocationModule;
import de.galtarel.saniq.ui.pollen_flight.di.module.PollenFlightFragmentModule;
import de.galtarel.saniq.ui.pollen_flight.fragment.PollenFlightFragment;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, SaniQApiConnectorModule.class, PollenFlightFragmentModule.class, LocationModule.class})
public interface PollenFlightFragmentComponent {
    void inject(PollenFlightFragment pollenFlightFragment);
}
