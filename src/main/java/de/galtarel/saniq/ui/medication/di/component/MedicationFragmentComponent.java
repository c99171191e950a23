/*
 * Injects MedicationsFragment from the medication repository module plus the network and API
 * modules; @Singleton means the medication list is loaded once per component instance and then
 * reused.
 */
package de.galtarel.saniq.ui.medication.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.ui.medication.di.module.MedicationFragmentModule;
import de.galtarel.saniq.ui.medication.fragment.MedicationsFragment;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MedicationFragmentModule.class, NetworkModule.class, SaniQApiConnectorModule.class})
public interface MedicationFragmentComponent {

    void inject(MedicationsFragment medicationsFragment);
}
