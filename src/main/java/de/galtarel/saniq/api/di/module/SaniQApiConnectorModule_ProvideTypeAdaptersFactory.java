/*
 * Hands out the module's type-adapter map; get() calls provideTypeAdapters each time, so every
 * caller gets its own new map holding the Date adapter, and a null map is rejected.
 */
package de.galtarel.saniq.api.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class SaniQApiConnectorModule_ProvideTypeAdaptersFactory implements Factory<Map<Class, Object>> {
  private final SaniQApiConnectorModule module;

  public SaniQApiConnectorModule_ProvideTypeAdaptersFactory(SaniQApiConnectorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Map<Class, Object> get() {
    return Preconditions.checkNotNull(
        module.provideTypeAdapters(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create() and the constructor are interchangeable; the module must not be null.
   */
  public static Factory<Map<Class, Object>> create(SaniQApiConnectorModule module) {
    return new SaniQApiConnectorModule_ProvideTypeAdaptersFactory(module);
  }

  /** Proxies {@link SaniQApiConnectorModule#provideTypeAdapters()}. */
  public static Map<Class, Object> proxyProvideTypeAdapters(SaniQApiConnectorModule instance) {
    return instance.provideTypeAdapters();
  }
}
