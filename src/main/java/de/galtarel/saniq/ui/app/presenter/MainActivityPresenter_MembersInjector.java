/*
 * Dagger members injector that fills MainActivityPresenter.retrofit from a Provider<Retrofit>.
 * injectMembers rejects a null presenter with a NullPointerException, whereas the static
 * injectRetrofit assigns the field without that check. Every injection asks the provider again, so
 * whether presenters share one Retrofit depends on the provider.
 */
package de.galtarel.saniq.ui.app.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainActivityPresenter_MembersInjector
    implements MembersInjector<MainActivityPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  public MainActivityPresenter_MembersInjector(Provider<Retrofit> retrofitProvider) {
    // This assert is checked only when the JVM runs with assertions enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MainActivityPresenter> create(Provider<Retrofit> retrofitProvider) {
    return new MainActivityPresenter_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(MainActivityPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(
      MainActivityPresenter instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
