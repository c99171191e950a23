/*
 * Fills the two injected fields of AddMedicationActivity from providers. injectMembers sets both
 * from their providers, while each static helper sets one field from a provider passed in.
 */
package de.galtarel.saniq.ui.medication.activity;

import dagger.MembersInjector;

import de.galtarel.saniq.model.medication.Medication;

import javax.inject.Provider;

public final class AddMedicationActivity_MembersInjector implements MembersInjector<AddMedicationActivity> {
  private final Provider<Medication> medicationProvider;
  private final Provider<Boolean> isSmartEnabledProvider;

  public AddMedicationActivity_MembersInjector(
      Provider<Medication> medicationProvider, Provider<Boolean> isSmartEnabledProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // when get is called on it.
    assert medicationProvider != null;
    this.medicationProvider = medicationProvider;
    assert isSmartEnabledProvider != null;
    this.isSmartEnabledProvider = isSmartEnabledProvider;
  }

  public static MembersInjector<AddMedicationActivity> create(
      Provider<Medication> medicationProvider, Provider<Boolean> isSmartEnabledProvider) {
    return new AddMedicationActivity_MembersInjector(medicationProvider, isSmartEnabledProvider);
  }

  @Override
  public void injectMembers(AddMedicationActivity instance) {
    // A null instance is rejected with an explicit message before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.medication = medicationProvider.get();
    // The provider's Boolean is unboxed into the primitive field, so a null value throws here.
    instance.smartFeaturesEnabled = isSmartEnabledProvider.get();
  }

  /**
   * Calls get on the given provider once and assigns the result, without needing a MembersInjector
   * instance.
   */
  public static void injectMedication(AddMedicationActivity instance, Provider<Medication> medicationProvider) {
    instance.medication = medicationProvider.get();
  }

  public static void injectIsSmartEnabled(AddMedicationActivity instance, Provider<Boolean> isSmartEnabledProvider) {
    instance.smartFeaturesEnabled = isSmartEnabledProvider.get();
  }
}
