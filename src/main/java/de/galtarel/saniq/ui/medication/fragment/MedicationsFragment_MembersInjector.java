/*
 * Sets MedicationsFragment's medications and saniQApiRetrofit fields from the two Providers passed
 * at construction. injectMembers fills both in one call, while the static methods fill one field
 * each. In every case the value is whatever the Provider's get() returns at that moment.
 */
package de.galtarel.saniq.ui.medication.fragment;

import dagger.MembersInjector;

import de.galtarel.saniq.model.medication.Medication;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MedicationsFragment_MembersInjector implements MembersInjector<MedicationsFragment> {
  private final Provider<List<Medication>> medicationsProvider;

  private final Provider<Retrofit> saniQApiRetrofitProvider;

  public MedicationsFragment_MembersInjector(
      Provider<List<Medication>> medicationsProvider,
      Provider<Retrofit> saniQApiRetrofitProvider) {
    // These checks run only when Java assertions are enabled.
    assert medicationsProvider != null;
    this.medicationsProvider = medicationsProvider;
    assert saniQApiRetrofitProvider != null;
    this.saniQApiRetrofitProvider = saniQApiRetrofitProvider;
  }

  public static MembersInjector<MedicationsFragment> create(
      Provider<List<Medication>> medicationsProvider,
      Provider<Retrofit> saniQApiRetrofitProvider) {
    return new MedicationsFragment_MembersInjector(medicationsProvider, saniQApiRetrofitProvider);
  }

  @Override
  public void injectMembers(MedicationsFragment instance) {
    // A null fragment fails with an explicit NullPointerException before any Provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.medications = medicationsProvider.get();
    instance.saniQApiRetrofit = saniQApiRetrofitProvider.get();
  }

  public static void injectMedications(
      MedicationsFragment instance, Provider<List<Medication>> medicationsProvider) {
    instance.medications = medicationsProvider.get();
  }

  public static void injectSaniQApiRetrofit(
      MedicationsFragment instance, Provider<Retrofit> saniQApiRetrofitProvider) {
    instance.saniQApiRetrofit = saniQApiRetrofitProvider.get();
  }
}
