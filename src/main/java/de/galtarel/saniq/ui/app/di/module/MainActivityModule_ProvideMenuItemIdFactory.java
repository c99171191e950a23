/*
 * Supplies the drawer menu resource id as a boxed Integer. Each get() first asks the Patient
 * provider for a patient, then passes it to provideMenuItemId, so the menu is recomputed from the
 * current flavor, license and telemedicine state on every request. The null check cannot fail
 * here, because a boxed int is never null.
 */
package de.galtarel.saniq.ui.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galtarel.saniq.model.patient.Patient;

import javax.inject.Provider;

public final class MainActivityModule_ProvideMenuItemIdFactory implements Factory<Integer> {
    private final MainActivityModule module;
    private final Provider<Patient> currentPatientProvider;

    public MainActivityModule_ProvideMenuItemIdFactory(
            MainActivityModule module, Provider<Patient> currentPatientProvider) {
        assert module != null;
        this.module = module;
        // Both dependencies are checked only when assertions are enabled.
        assert currentPatientProvider != null;
        this.currentPatientProvider = currentPatientProvider;
    }

    @Override
    public Integer get() {
        return Preconditions.checkNotNull(
                module.provideMenuItemId(currentPatientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(
            MainActivityModule module, Provider<Patient> currentPatientProvider) {
        return new MainActivityModule_ProvideMenuItemIdFactory(module, currentPatientProvider);
    }

    /** Proxies {@link MainActivityModule#provideMenuItemId(Patient)}. */
    public static int proxyProvideMenuItemId(MainActivityModule instance, Patient currentPatient) {
        return instance.provideMenuItemId(currentPatient);
    }
}
