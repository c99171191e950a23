/*
 * Injects SearchMedicationActivity from NetworkModule and SaniQApiConnectorModule; scoped bindings
 * are created once per component instance, so building a new component rebuilds them.
 */
package de.galtarel.saniq.ui.medication.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.ui.medication.activity.SearchMedicationActivity;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, SaniQApiConnectorModule.class})
public interface SearchMedicationActivityComponent {

    void inject(SearchMedicationActivity searchMedicationActivity);
}
