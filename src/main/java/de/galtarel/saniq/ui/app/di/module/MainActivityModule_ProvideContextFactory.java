/*
 * Supplies the Context the module was built with. get() returns provideContext() after a null
 * check that throws NullPointerException if the result is null, while the static proxy returns it
 * unchecked and create simply constructs the factory.
 */
package de.galtarel.saniq.ui.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideContextFactory implements Factory<Context> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideContextFactory(MainActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(MainActivityModule module) {
        return new MainActivityModule_ProvideContextFactory(module);
    }

    /** Proxies {@link MainActivityModule#provideContext()}. */
    public static Context proxyProvideContext(MainActivityModule instance) {
        return instance.provideContext();
    }
}
