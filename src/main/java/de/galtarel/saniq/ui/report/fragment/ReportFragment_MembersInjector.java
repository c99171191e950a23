/*
 * Generated injector that fills the three @Inject fields of a ReportFragment from their providers.
 * The fields are assigned directly, so ReportFragment must keep them non-private and in this
 * package. injectMembers sets all three at once, while the static helpers set a single field, and
 * each call takes a fresh value from its provider.
 */
package de.galtarel.saniq.ui.report.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReportFragment_MembersInjector implements MembersInjector<ReportFragment> {

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> retrofitMultipartProvider;

  private final Provider<Boolean> isSmartEnabledProvider;

  public ReportFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> retrofitMultipartProvider,
      Provider<Boolean> isSmartEnabledProvider) {
    // These checks run only when Java assertions are enabled, so in a normal build a null provider
    // fails later, when injection calls get on it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert retrofitMultipartProvider != null;
    this.retrofitMultipartProvider = retrofitMultipartProvider;
    assert isSmartEnabledProvider != null;
    this.isSmartEnabledProvider = isSmartEnabledProvider;
  }

  public static MembersInjector<ReportFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> retrofitMultipartProvider,
      Provider<Boolean> isSmartEnabledProvider) {
    return new ReportFragment_MembersInjector(
        retrofitProvider, retrofitMultipartProvider, isSmartEnabledProvider);
  }

  @Override
  public void injectMembers(ReportFragment instance) {
    // Rejects a null fragment with an explicit NullPointerException message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.retrofitMultipart = retrofitMultipartProvider.get();
    // The provider's Boolean is unboxed into the primitive field, so a null value would throw a
    // NullPointerException here.
    instance.smartFeaturesEnabled = isSmartEnabledProvider.get();
  }

  public static void injectRetrofit(ReportFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofitMultipart(
      ReportFragment instance, Provider<Retrofit> retrofitMultipartProvider) {
    instance.retrofitMultipart = retrofitMultipartProvider.get();
  }

  public static void injectIsSmartEnabled(
      ReportFragment instance, Provider<Boolean> isSmartEnabledProvider) {
    instance.smartFeaturesEnabled = isSmartEnabledProvider.get();
  }
}
