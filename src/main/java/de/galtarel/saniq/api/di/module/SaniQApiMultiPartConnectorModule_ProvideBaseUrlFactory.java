/*
 * Wraps provideBaseUrl of SaniQApiMultiPartConnectorModule as a Factory<String>. The constructor
 * keeps the module and get() asks it for the URL on every call. The static proxy calls the same
 * method without the null check.
 */
package de.galtarel.saniq.api.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaniQApiMultiPartConnectorModule_ProvideBaseUrlFactory implements Factory<String> {
  private final SaniQApiMultiPartConnectorModule module;

  public SaniQApiMultiPartConnectorModule_ProvideBaseUrlFactory(SaniQApiMultiPartConnectorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // A null URL fails here with a NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(SaniQApiMultiPartConnectorModule module) {
    return new SaniQApiMultiPartConnectorModule_ProvideBaseUrlFactory(module);
  }

  /** Proxies {@link SaniQApiMultiPartConnectorModule#provideBaseUrl()}. */
  public static String proxyProvideBaseUrl(SaniQApiMultiPartConnectorModule instance) {
    return instance.provideBaseUrl();
  }
}
