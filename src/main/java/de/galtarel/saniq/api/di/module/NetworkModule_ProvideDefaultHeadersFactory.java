/*
 * Hands out NetworkModule's default header map: get() asks the module anew on every call, so each
 * caller receives a freshly built map, and a null result is rejected with a NullPointerException.
 */
package de.galtarel.saniq.api.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class NetworkModule_ProvideDefaultHeadersFactory implements Factory<Map<String, String>> {
  private final NetworkModule module;

  public NetworkModule_ProvideDefaultHeadersFactory(NetworkModule module) {
    // The module is required; the assert only fires when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return Preconditions.checkNotNull(
        module.provideDefaultHeaders(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Map<String, String>> create(NetworkModule module) {
    return new NetworkModule_ProvideDefaultHeadersFactory(module);
  }

  /** Proxies {@link NetworkModule#provideDefaultHeaders()}. */
  public static Map<String, String> proxyProvideDefaultHeaders(NetworkModule instance) {
    return instance.provideDefaultHeaders();
  }
}
