/*
 * Builds the OkHttpClient from a builder and a header map, each pulled from its provider at the
 * moment get() runs. The module and both providers are fixed at construction; create() is the same
 * as the constructor, and proxyProvideOkHttpClient calls the module with values the caller already
 * holds.
 */
package de.galtarel.saniq.api.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<Map<String, String>> headersProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<Map<String, String>> headersProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert headersProvider != null;
    this.headersProvider = headersProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is fetched before the headers, and both are fetched again on each call, so every
    // call builds a new client; if the provider returns the same builder each time, every call
    // appends another header interceptor to it.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(builderProvider.get(), headersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<Map<String, String>> headersProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, builderProvider, headersProvider);
  }

  /** Proxies {@link NetworkModule#provideOkHttpClient(OkHttpClient.Builder, Map)}. */
  public static OkHttpClient proxyProvideOkHttpClient(
      NetworkModule instance, OkHttpClient.Builder builder, Map<String, String> headers) {
    return instance.provideOkHttpClient(builder, headers);
  }
}
