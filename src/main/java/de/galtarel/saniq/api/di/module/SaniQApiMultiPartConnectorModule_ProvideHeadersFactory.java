/*
 * Wraps provideHeaders of SaniQApiMultiPartConnectorModule as a Factory of a header map. get()
 * calls the module on every request and checks the result for null. The static proxy skips that
 * check.
 */
package de.galtarel.saniq.api.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class SaniQApiMultiPartConnectorModule_ProvideHeadersFactory implements Factory<Map<String, String>> {
  private final SaniQApiMultiPartConnectorModule module;

  public SaniQApiMultiPartConnectorModule_ProvideHeadersFactory(SaniQApiMultiPartConnectorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    // Each get() yields the fresh map that provideHeaders builds, holding the locale of that
    // moment; a null result throws a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideHeaders(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Map<String, String>> create(SaniQApiMultiPartConnectorModule module) {
    return new SaniQApiMultiPartConnectorModule_ProvideHeadersFactory(module);
  }

  /** Proxies {@link SaniQApiMultiPartConnectorModule#provideHeaders()}. */
  public static Map<String, String> proxyProvideHeaders(SaniQApiMultiPartConnectorModule instance) {
    return instance.provideHeaders();
  }
}
