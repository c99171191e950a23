/*
 * Hands out the module's legal-version AsyncTask through Dagger's Factory interface. get() calls
 * the module method on every request and passes the result through Preconditions.checkNotNull,
 * which throws NullPointerException with the given message if the module returned null. create
 * builds the factory, while the static proxy calls the module directly without that check.
 */
package de.galtarel.saniq.ui.app.di.module;

import android.os.AsyncTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideCheckGtcAndPrivacyTaskFactory
        implements Factory<AsyncTask<String, Integer, String>> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideCheckGtcAndPrivacyTaskFactory(MainActivityModule module) {
        // The assert fires only when Java assertions are enabled. Otherwise a null module shows up
        // later as a NullPointerException in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public AsyncTask<String, Integer, String> get() {
        return Preconditions.checkNotNull(
                module.provideCheckGtcAndPrivacyTask(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AsyncTask<String, Integer, String>> create(MainActivityModule module) {
        return new MainActivityModule_ProvideCheckGtcAndPrivacyTaskFactory(module);
    }

    /** Proxies {@link MainActivityModule#provideCheckGtcAndPrivacyTask()}. */
    public static AsyncTask<String, Integer, String> proxyProvideCheckGtcAndPrivacyTask(
            MainActivityModule instance) {
        return instance.provideCheckGtcAndPrivacyTask();
    }
}
