/*
 * Builds the object graph injected into a PollenFlightFragment: a Retrofit instance assembled from
 * network and API settings, plus a LocationManager, a fused location client and a location request
 * derived from the Context that the fragment's module supplies. Callers take a Builder, set at
 * least the fragment module, and call build. Each later call to inject hands the same four
 * providers to the fragment's members injector.
 */
package de.galtarel.saniq.ui.pollen_flight.di.component;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.NetworkModule_ProvideDefaultHeadersFactory;
import de.galtarel.saniq.api.di.module.NetworkModule_ProvideOkHttpClientBuilderFactory;
import de.galtarel.saniq.api.di.module.NetworkModule_ProvideOkHttpClientFactory;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule_ProvideGsonFactory;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule_ProvideRetrofitFactory;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule_ProvideTypeAdaptersFactory;
import de.galtarel.saniq.model.di.module.LocationModule;
import de.galtarel.saniq.model.di.module.LocationModule_ProvideFusedLocationProviderClientFactory;
import de.galtarel.saniq.model.di.module.LocationModule_ProvideLocationManagerFactory;
import de.galtarel.saniq.model.di.module.LocationModule_ProvideLocationRequestFactory;
import de.galtarel.saniq.ui.pollen_flight.di.module.PollenFlightFragmentModule;
import de.galtarel.saniq.ui.pollen_flight.di.module.PollenFlightFragmentModule_ProvideContextFactory;
import de.galtarel.saniq.ui.pollen_flight.fragment.PollenFlightFragment;
import de.galtarel.saniq.ui.pollen_flight.fragment.PollenFlightFragment_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerPollenFlightFragmentComponent implements PollenFlightFragmentComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Map<String, String>> provideDefaultHeadersProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Map<Class, Object>> provideTypeAdaptersProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Comes from the fragment module and is the only source of Context for the two location
   * providers below.
   */
  private Provider<Context> provideContextProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<FusedLocationProviderClient> provideFusedLocationProviderClientProvider;

  private Provider<LocationRequest> provideLocationRequestProvider;

  private MembersInjector<PollenFlightFragment> pollenFlightFragmentMembersInjector;

  private DaggerPollenFlightFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the builder, client, Gson and Retrofit providers, so one component
    // yields a single shared instance of each.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientBuilderFactory.create(
                builder.networkModule));

    this.provideDefaultHeadersProvider =
        NetworkModule_ProvideDefaultHeadersFactory.create(builder.networkModule);

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                provideOkHttpClientBuilderProvider,
                provideDefaultHeadersProvider));

    // Type adapters are not memoized, but their only consumer is the memoized Gson provider, so
    // they are read once per component.
    this.provideTypeAdaptersProvider =
        SaniQApiConnectorModule_ProvideTypeAdaptersFactory.create(
            builder.saniQApiConnectorModule);

    this.provideGsonProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideGsonFactory.create(
                builder.saniQApiConnectorModule, provideTypeAdaptersProvider));

    // Assigned only after the client and Gson providers exist, since the factory captures those
    // provider references at this point.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideRetrofitFactory.create(
                builder.saniQApiConnectorModule,
                provideOkHttpClientProvider,
                provideGsonProvider));

    // Neither the context nor the location providers are memoized, so each get calls into the
    // module again instead of returning a cached object.
    this.provideContextProvider =
        PollenFlightFragmentModule_ProvideContextFactory.create(
            builder.pollenFlightFragmentModule);

    this.provideLocationManagerProvider =
        LocationModule_ProvideLocationManagerFactory.create(
            builder.locationModule, provideContextProvider);

    // The fused location client is built from the same context provider as the LocationManager.
    this.provideFusedLocationProviderClientProvider =
        LocationModule_ProvideFusedLocationProviderClientFactory.create(
            builder.locationModule, provideContextProvider);

    // The location request needs no context and comes from the location module alone.
    this.provideLocationRequestProvider =
        LocationModule_ProvideLocationRequestFactory.create(builder.locationModule);

    this.pollenFlightFragmentMembersInjector =
        PollenFlightFragment_MembersInjector.create(
            provideRetrofitProvider,
            provideLocationManagerProvider,
            provideFusedLocationProviderClientProvider,
            provideLocationRequestProvider);
  }

  @Override
  public void inject(PollenFlightFragment pollenFlightFragment) {
    // Can be called repeatedly; every Retrofit obtained through this component is the same object.
    pollenFlightFragmentMembersInjector.injectMembers(pollenFlightFragment);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private SaniQApiConnectorModule saniQApiConnectorModule;

    private PollenFlightFragmentModule pollenFlightFragmentModule;

    private LocationModule locationModule;

    private Builder() {}

    public PollenFlightFragmentComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (saniQApiConnectorModule == null) {
        this.saniQApiConnectorModule = new SaniQApiConnectorModule();
      }
      if (pollenFlightFragmentModule == null) {
        // Unlike the other modules, a missing fragment module is an error rather than a default,
        // and the message names the module's canonical class name.
        throw new IllegalStateException(PollenFlightFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (locationModule == null) {
        // The location module, like the network and API modules, falls back to a new instance.
        this.locationModule = new LocationModule();
      }
      return new DaggerPollenFlightFragmentComponent(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder saniQApiConnectorModule(SaniQApiConnectorModule saniQApiConnectorModule) {
      this.saniQApiConnectorModule = Preconditions.checkNotNull(saniQApiConnectorModule);
      return this;
    }

    public Builder pollenFlightFragmentModule(PollenFlightFragmentModule pollenFlightFragmentModule) {
      // Null is rejected immediately, so the missing-module check in build only catches a setter
      // that was never called.
      this.pollenFlightFragmentModule = Preconditions.checkNotNull(pollenFlightFragmentModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }
  }
}
