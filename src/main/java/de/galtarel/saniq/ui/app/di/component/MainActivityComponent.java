/*
 * Dagger component that builds MainActivity's dependencies from four modules and fills its fields
 * through inject. The activity builds a new component on each onCreate, so @Singleton bindings are
 * shared only within that one component instance.
 */
package de.galtarel.saniq.ui.app.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.model.di.module.PatientModule;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.di.module.MainActivityModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MainActivityModule.class, PatientModule.class, NetworkModule.class, SaniQApiConnectorModule.class})
public interface MainActivityComponent {
    // Assigns every @Inject field of the given activity; it must be called before those fields are
    // read.
    void inject(MainActivity mainActivity);
}
