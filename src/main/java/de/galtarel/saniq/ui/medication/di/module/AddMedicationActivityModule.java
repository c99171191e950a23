package de.galtarel.saniq.ui.medication.di.module;

import android.content.Intent;

import dagger.Module;
import dagger.Provides;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.MedicationBuilderFactory;
import de.galtarel.saniq.model.medication.search.MedicationSearch;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity;

import javax.annotation.Nullable;

/**
 * Supplies the medication that the add form fills: a new one, pre-filled from the search result
 * the starting intent carries under "medication_search", if any.
 */
@Module
public class AddMedicationActivityModule {
    private final AddMedicationActivity activity;

    public AddMedicationActivityModule(AddMedicationActivity activity) {
        this.activity = activity;
    }

    @Provides
    Intent provideIntent() {
        return activity.getIntent();
    }

    @Provides
    @Nullable
    MedicationSearch provideMedicationSearch(Intent intent) {
        return (MedicationSearch) intent.getSerializableExtra("medication_search");
    }

    @Provides
    Medication provideMedication(@Nullable MedicationSearch medicationSearch) {
        return new MedicationBuilderFactory().buildMedication()
                .buildDrug(medicationSearch)
                .build();
    }
}
