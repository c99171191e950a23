/*
 * Declares a singleton-scoped injector that fills a MainActivityPresenter from the network and
 * API-connector modules through its single inject method.
 */
package de.galtarel.saniq.ui.app.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.ui.app.presenter.MainActivityPresenter;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, SaniQApiConnectorModule.class})
public interface MainActivityPresenterComponent {
    void inject(MainActivityPresenter mainActivityPresenter);
}
