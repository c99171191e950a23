/*
 * Supplies PollenDispersalPresenter with its Retrofit dependency by assigning the presenter's
 * package-private retrofit field from a Provider.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PollenDispersalPresenter_MembersInjector
    implements MembersInjector<PollenDispersalPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  public PollenDispersalPresenter_MembersInjector(Provider<Retrofit> retrofitProvider) {
    // The assert runs only when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and fails later, at injection.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PollenDispersalPresenter> create(
      Provider<Retrofit> retrofitProvider) {
    return new PollenDispersalPresenter_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(PollenDispersalPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether presenters share one Retrofit instance
    // depends on the provider.
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Unlike injectMembers, this static variant does not check the instance for null.
   */
  public static void injectRetrofit(PollenDispersalPresenter instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
