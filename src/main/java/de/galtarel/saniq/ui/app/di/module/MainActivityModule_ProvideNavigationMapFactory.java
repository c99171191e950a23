/*
 * Supplies the id-to-fragment navigation map. get() calls provideNavigationMap, which fills a new
 * HashMap on each call, and rejects a null result with NullPointerException via
 * Preconditions.checkNotNull. The static proxy returns the module's map directly without the
 * check.
 */
package de.galtarel.saniq.ui.app.di.module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class MainActivityModule_ProvideNavigationMapFactory
        implements Factory<Map<Integer, Class<? extends Fragment>>> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideNavigationMapFactory(MainActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Map<Integer, Class<? extends Fragment>> get() {
        return Preconditions.checkNotNull(
                module.provideNavigationMap(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Map<Integer, Class<? extends Fragment>>> create(MainActivityModule module) {
        return new MainActivityModule_ProvideNavigationMapFactory(module);
    }

    /** Proxies {@link MainActivityModule#provideNavigationMap()}. */
    public static Map<Integer, Class<? extends Fragment>> proxyProvideNavigationMap(
            MainActivityModule instance) {
        return instance.provideNavigationMap();
    }
}
