/*
 * Supplies the rating dialog builder from the module. get() delegates to
 * getCheckRatingDialogBuilder and rejects a null result with NullPointerException. get() does no
 * caching of its own and calls the module on each request. The static proxy returns the module's
 * builder without the null check.
 */
package de.galtarel.saniq.ui.app.di.module;

import com.afollestad.materialdialogs.MaterialDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideCheckRatingDialogBuilderFactory
        implements Factory<MaterialDialog.Builder> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideCheckRatingDialogBuilderFactory(MainActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MaterialDialog.Builder get() {
        return Preconditions.checkNotNull(
                module.getCheckRatingDialogBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MaterialDialog.Builder> create(MainActivityModule module) {
        return new MainActivityModule_ProvideCheckRatingDialogBuilderFactory(module);
    }

    /** Proxies {@link MainActivityModule#getCheckRatingDialogBuilder()}. */
    public static MaterialDialog.Builder proxyProvideCheckRatingDialogBuilder(
            MainActivityModule instance) {
        return instance.getCheckRatingDialogBuilder();
    }
}
