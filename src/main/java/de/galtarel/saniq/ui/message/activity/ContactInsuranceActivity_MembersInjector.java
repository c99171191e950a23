/*
 * Fills the activity's Retrofit field from a Provider. The Dagger component calls injectMembers
 * with the activity, and every call asks the provider again instead of caching a value.
 */
package de.galtarel.saniq.ui.message.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContactInsuranceActivity_MembersInjector
    implements MembersInjector<ContactInsuranceActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ContactInsuranceActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ContactInsuranceActivity> create(
      Provider<Retrofit> retrofitProvider) {
    return new ContactInsuranceActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ContactInsuranceActivity instance) {
    // A null target fails at once with an explicit message instead of failing later on field
    // access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers but without the null check.
   */
  public static void injectRetrofit(
      ContactInsuranceActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
