/*
 * Sets PollenAlarmJob's package-visible retrofit field, asking the provider for a Retrofit
 * instance on each injection.
 */
package de.galtarel.saniq.ui.pollen_flight.job;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PollenAlarmJob_MembersInjector implements MembersInjector<PollenAlarmJob> {
  private final Provider<Retrofit> retrofitProvider;

  public PollenAlarmJob_MembersInjector(Provider<Retrofit> retrofitProvider) {
    // The assert only checks the provider when assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PollenAlarmJob> create(Provider<Retrofit> retrofitProvider) {
    return new PollenAlarmJob_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(PollenAlarmJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Static form that performs the same assignment without checking the instance for null.
   */
  public static void injectRetrofit(PollenAlarmJob instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
