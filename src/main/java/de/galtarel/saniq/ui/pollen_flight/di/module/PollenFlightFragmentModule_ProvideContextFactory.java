/*
 * Factory that hands out the Context stored in a PollenFlightFragmentModule and refuses to pass on
 * a null one.
 */
package de.galtarel.saniq.ui.pollen_flight.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PollenFlightFragmentModule_ProvideContextFactory implements Factory<Context> {
  private final PollenFlightFragmentModule module;

  public PollenFlightFragmentModule_ProvideContextFactory(PollenFlightFragmentModule module) {
    // Checked only when JVM assertions are on; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from provideContext throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(PollenFlightFragmentModule module) {
    return new PollenFlightFragmentModule_ProvideContextFactory(module);
  }
}
