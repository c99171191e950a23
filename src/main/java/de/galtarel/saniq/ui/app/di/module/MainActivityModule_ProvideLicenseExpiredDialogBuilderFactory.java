/*
 * Wraps getLicenseExpiredDialogBuilder for injection. Each get() call goes back to the module,
 * which builds a new builder, and Preconditions.checkNotNull turns a null return into a
 * NullPointerException with a fixed message. proxyProvideLicenseExpiredDialogBuilder skips that
 * check.
 */
package de.galtarel.saniq.ui.app.di.module;

import com.afollestad.materialdialogs.MaterialDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideLicenseExpiredDialogBuilderFactory
        implements Factory<MaterialDialog.Builder> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideLicenseExpiredDialogBuilderFactory(MainActivityModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public MaterialDialog.Builder get() {
        return Preconditions.checkNotNull(
                module.getLicenseExpiredDialogBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MaterialDialog.Builder> create(MainActivityModule module) {
        return new MainActivityModule_ProvideLicenseExpiredDialogBuilderFactory(module);
    }

    /** Proxies {@link MainActivityModule#getLicenseExpiredDialogBuilder()}. */
    public static MaterialDialog.Builder proxyProvideLicenseExpiredDialogBuilder(
            MainActivityModule instance) {
        return instance.getLicenseExpiredDialogBuilder();
    }
}
