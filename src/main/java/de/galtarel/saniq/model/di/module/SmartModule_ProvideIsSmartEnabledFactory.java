/*
 * Supplies the smart-enabled flag for dependency injection, calling the smart module on every get.
 * A null Boolean from the module is rejected with a NullPointerException, so get only ever returns
 * TRUE or FALSE.
 */
package de.galtarel.saniq.model.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartModule_ProvideIsSmartEnabledFactory implements Factory<Boolean> {
    private final SmartModule module;

    public SmartModule_ProvideIsSmartEnabledFactory(SmartModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Boolean get() {
        return Preconditions.checkNotNull(
                module.provideIsSmartEnabled(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Boolean> create(SmartModule module) {
        return new SmartModule_ProvideIsSmartEnabledFactory(module);
    }
}
