/*
 * Fills the Retrofit field of ActivateSmartLicenseActivity from a provider. injectMembers rejects
 * a null activity with NullPointerException and otherwise asks the provider for a value on each
 * call. injectRetrofit does the same assignment without the null check. The provider itself is
 * checked only by an assert, which runs only when assertions are enabled.
 */
package de.galtarel.saniq.ui.register.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ActivateSmartLicenseActivity_MembersInjector implements MembersInjector<ActivateSmartLicenseActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ActivateSmartLicenseActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ActivateSmartLicenseActivity> create(
      Provider<Retrofit> retrofitProvider) {
    return new ActivateSmartLicenseActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ActivateSmartLicenseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(
      ActivateSmartLicenseActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
