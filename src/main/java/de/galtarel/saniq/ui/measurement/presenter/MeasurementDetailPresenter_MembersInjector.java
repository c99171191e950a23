/*
 * Members injector that fills MeasurementDetailPresenter's package-visible retrofit field from a
 * Provider. Each injection asks the provider for a value, so whether presenters share one Retrofit
 * instance depends on how the provider is scoped.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MeasurementDetailPresenter_MembersInjector implements MembersInjector<MeasurementDetailPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  public MeasurementDetailPresenter_MembersInjector(Provider<Retrofit> retrofitProvider) {  
    // Only checked when Java assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MeasurementDetailPresenter> create(Provider<Retrofit> retrofitProvider) {  
      return new MeasurementDetailPresenter_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(MeasurementDetailPresenter instance) {  
    // A null instance fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(MeasurementDetailPresenter instance, Provider<Retrofit> retrofitProvider) {  
    // This static variant does no null check on the instance.
    instance.retrofit = retrofitProvider.get();
  }
}
