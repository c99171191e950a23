/*
 * Supplies SearchMedicationActivity with its Retrofit connector: the injector keeps a Provider
 * and, in injectMembers, assigns one provided instance to apiConnector, rejecting a null activity
 * with a NullPointerException.
 */
package de.galtarel.saniq.ui.medication.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchMedicationActivity_MembersInjector implements MembersInjector<SearchMedicationActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SearchMedicationActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SearchMedicationActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SearchMedicationActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SearchMedicationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiConnector = retrofitProvider.get();
  }

  /**
   * Static variant that performs the same assignment without the null check on the activity.
   */
  public static void injectRetrofit(SearchMedicationActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.apiConnector = retrofitProvider.get();
  }
}
