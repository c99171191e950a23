/*
 * Unscoped component that injects AddMedicationActivity; AddMedicationActivityModule needs the
 * activity in its constructor, so an instance must be handed to the builder before build().
 */
package de.galtarel.saniq.ui.medication.di.component;

import dagger.Component;

import de.galtarel.saniq.model.di.module.SmartModule;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity;
import de.galtarel.saniq.ui.medication.di.module.AddMedicationActivityModule;

@Component(modules = {AddMedicationActivityModule.class, SmartModule.class})
public interface AddMedicationActivityComponent {

    void inject(AddMedicationActivity addMedicationActivity);
}
