/*
 * Supplies the activity's retrofit field from a Provider. create wraps a provider, and
 * injectMembers assigns the field on a given activity, rejecting null. injectRetrofit assigns it
 * for an explicitly passed provider.
 */
package de.galtarel.saniq.ui.measurement.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MeasurementDetailActivity_MembersInjector
    implements MembersInjector<MeasurementDetailActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public MeasurementDetailActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MeasurementDetailActivity> create(
      Provider<Retrofit> retrofitProvider) {
    return new MeasurementDetailActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(MeasurementDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether instances are shared depends on how it
    // is scoped.
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(
      MeasurementDetailActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
