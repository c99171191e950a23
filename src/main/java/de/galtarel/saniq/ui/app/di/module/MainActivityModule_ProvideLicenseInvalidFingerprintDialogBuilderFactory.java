/*
 * Wraps getLicenseInvalidFingerprintDialogBuilder for injection. get() calls the module again each
 * time, so each call yields a freshly configured builder, and it rejects null with
 * NullPointerException through Preconditions.checkNotNull. The static proxy calls the module
 * directly and skips that check, and create only constructs the factory.
 */
package de.galtarel.saniq.ui.app.di.module;

import com.afollestad.materialdialogs.MaterialDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideLicenseInvalidFingerprintDialogBuilderFactory
        implements Factory<MaterialDialog.Builder> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideLicenseInvalidFingerprintDialogBuilderFactory(
            MainActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MaterialDialog.Builder get() {
        return Preconditions.checkNotNull(
                module.getLicenseInvalidFingerprintDialogBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MaterialDialog.Builder> create(MainActivityModule module) {
        return new MainActivityModule_ProvideLicenseInvalidFingerprintDialogBuilderFactory(module);
    }

    /** Proxies {@link MainActivityModule#getLicenseInvalidFingerprintDialogBuilder()}. */
    public static MaterialDialog.Builder proxyProvideLicenseInvalidFingerprintDialogBuilder(
            MainActivityModule instance) {
        return instance.getLicenseInvalidFingerprintDialogBuilder();
    }
}
