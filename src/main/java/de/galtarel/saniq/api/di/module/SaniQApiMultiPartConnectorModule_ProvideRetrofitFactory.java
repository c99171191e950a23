/*
 * Builds Retrofit instances for the injection graph. The constructor keeps the module and an
 * OkHttpClient provider. get() first pulls a client from that provider, then hands it to
 * provideRetrofit and checks the result for null. create builds the factory, and the proxy calls
 * the module directly with a client the caller already holds.
 */
package de.galtarel.saniq.api.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SaniQApiMultiPartConnectorModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final SaniQApiMultiPartConnectorModule module;
  /**
   * Queried anew on every get(), so whether Retrofit instances share one client depends on how
   * this provider is scoped.
   */
  private final Provider<OkHttpClient> clientProvider;

  public SaniQApiMultiPartConnectorModule_ProvideRetrofitFactory(
      SaniQApiMultiPartConnectorModule module, Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before the module runs, and a null Retrofit throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      SaniQApiMultiPartConnectorModule module, Provider<OkHttpClient> clientProvider) {
    return new SaniQApiMultiPartConnectorModule_ProvideRetrofitFactory(module, clientProvider);
  }

  /** Proxies {@link SaniQApiMultiPartConnectorModule#provideRetrofit(OkHttpClient)}. */
  public static Retrofit proxyProvideRetrofit(
      SaniQApiMultiPartConnectorModule instance, OkHttpClient client) {
    return instance.provideRetrofit(client);
  }
}
