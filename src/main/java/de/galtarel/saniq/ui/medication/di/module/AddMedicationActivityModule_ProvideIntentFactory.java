/*
 * Supplies an Intent by calling AddMedicationActivityModule.provideIntent, so that a null result
 * fails at once instead of reaching the consumer. create builds the factory, and
 * proxyProvideIntent calls the module directly without that null check.
 */
package de.galtarel.saniq.ui.medication.di.module;

import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddMedicationActivityModule_ProvideIntentFactory
        implements Factory<Intent> {
    private final AddMedicationActivityModule module;

    public AddMedicationActivityModule_ProvideIntentFactory(AddMedicationActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Intent get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message when
        // provideIntent returns null.
        return Preconditions.checkNotNull(
                module.provideIntent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Intent> create(AddMedicationActivityModule module) {
        return new AddMedicationActivityModule_ProvideIntentFactory(module);
    }

    /**
     * Proxies {@link AddMedicationActivityModule#provideIntent()}.
     */
    public static Intent proxyProvideIntent(AddMedicationActivityModule instance) {
        return instance.provideIntent();
    }
}
