/*
 * Hands out the module's Retrofit: on each get() it takes a client and then a Gson from its
 * providers and passes them to provideRetrofit, refusing a null result.
 */
package de.galtarel.saniq.api.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SaniQApiConnectorModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final SaniQApiConnectorModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public SaniQApiConnectorModule_ProvideRetrofitFactory(
      SaniQApiConnectorModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Each call builds a new Retrofit and resolves the base URL again; whether the client and Gson
    // are shared depends only on the providers.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      SaniQApiConnectorModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new SaniQApiConnectorModule_ProvideRetrofitFactory(module, clientProvider, gsonProvider);
  }

  /** Proxies {@link SaniQApiConnectorModule#provideRetrofit(OkHttpClient, Gson)}. */
  public static Retrofit proxyProvideRetrofit(
      SaniQApiConnectorModule instance, OkHttpClient client, Gson gson) {
    // Builds directly from a client and Gson the caller supplies, bypassing the providers.
    return instance.provideRetrofit(client, gson);
  }
}
