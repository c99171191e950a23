/*
 * Dagger component that injects PollenDispersalPresenter from the network and API modules; under
 * @Singleton, a new component instance builds a new OkHttpClient, Gson and Retrofit.
 */
package de.galtarel.saniq.ui.measurement.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.ui.measurement.presenter.PollenDispersalPresenter;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, SaniQApiConnectorModule.class})
public interface PollenDispersalPresenterComponent {
    void inject(PollenDispersalPresenter pollenDispersalPresenter);
}
