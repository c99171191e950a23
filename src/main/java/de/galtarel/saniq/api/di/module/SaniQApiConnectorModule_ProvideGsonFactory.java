/*
 * Hands out the module's Gson, built from whatever adapter map the provider returns at the time
 * get() is called; a null Gson is rejected. proxyProvideGson skips the provider and uses a map the
 * caller already holds.
 */
package de.galtarel.saniq.api.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SaniQApiConnectorModule_ProvideGsonFactory implements Factory<Gson> {
  private final SaniQApiConnectorModule module;

  private final Provider<Map<Class, Object>> typeAdaptersProvider;

  public SaniQApiConnectorModule_ProvideGsonFactory(
      SaniQApiConnectorModule module, Provider<Map<Class, Object>> typeAdaptersProvider) {
    assert module != null;
    this.module = module;
    assert typeAdaptersProvider != null;
    this.typeAdaptersProvider = typeAdaptersProvider;
  }

  @Override
  public Gson get() {
    // The map is fetched on every call and a new Gson is built each time, so callers needing one
    // shared Gson must keep the result.
    return Preconditions.checkNotNull(
        module.provideGson(typeAdaptersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(
      SaniQApiConnectorModule module, Provider<Map<Class, Object>> typeAdaptersProvider) {
    return new SaniQApiConnectorModule_ProvideGsonFactory(module, typeAdaptersProvider);
  }

  /** Proxies {@link SaniQApiConnectorModule#provideGson(Map)}. */
  public static Gson proxyProvideGson(
      SaniQApiConnectorModule instance, Map<Class, Object> typeAdapters) {
    return instance.provideGson(typeAdapters);
  }
}
