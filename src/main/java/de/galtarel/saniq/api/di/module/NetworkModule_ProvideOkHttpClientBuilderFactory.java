/*
 * Hands out the OkHttpClient.Builder from NetworkModule; the factory caches nothing, so each get()
 * yields a new builder, and a null result is rejected.
 */
package de.galtarel.saniq.api.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    // ProfessionalApiConnector calls get() directly and adds its own interceptor to this builder
    // before handing it to the client factory.
    return Preconditions.checkNotNull(
        module.provideOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(module);
  }

  /** Proxies {@link NetworkModule#provideOkHttpClientBuilder()}. */
  public static OkHttpClient.Builder proxyProvideOkHttpClientBuilder(NetworkModule instance) {
    return instance.provideOkHttpClientBuilder();
  }
}
