/*
 * Connects the network and API modules into a chain of providers ending in a Retrofit instance,
 * which is handed to a MeasurementDetailActivity. The Builder takes the two modules and fills in
 * defaults, and the private constructor runs initialize once to tie the providers together. No
 * object is created yet. When inject asks for Retrofit, that pulls the HTTP client and Gson in
 * turn, and the memoized providers keep them for the lifetime of this component instance.
 */
package de.galtarel.saniq.ui.measurement.di.component;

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
import de.galtarel.saniq.ui.measurement.activity.MeasurementDetailActivity;
import de.galtarel.saniq.ui.measurement.activity.MeasurementDetailActivity_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the HTTP client, Gson and Retrofit graph and injects the Retrofit instance into
 * MeasurementDetailActivity.
 */
public final class DaggerMeasurementDetailActivityComponent implements MeasurementDetailActivityComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  /**
   * Not wrapped in DoubleCheck, so no map is cached and each get goes back to the module.
   */
  private Provider<Map<String, String>> provideDefaultHeadersProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Map<Class, Object>> provideTypeAdaptersProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<MeasurementDetailActivity> measurementDetailActivityMembersInjector;

  private DaggerMeasurementDetailActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MeasurementDetailActivityComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // With DoubleCheck the first get calls the module and every later get returns the same object;
    // locking ensures concurrent first calls still produce one instance.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientBuilderFactory.create(
                builder.networkModule));

    this.provideDefaultHeadersProvider =
        NetworkModule_ProvideDefaultHeadersFactory.create(builder.networkModule);

    // Set after the two providers it takes, because those fields are null until the statements
    // above fill them; keep this order when inserting a provider.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                provideOkHttpClientBuilderProvider,
                provideDefaultHeadersProvider));

    // Not memoized; its only reader is the Gson provider below.
    this.provideTypeAdaptersProvider =
        SaniQApiConnectorModule_ProvideTypeAdaptersFactory.create(
            builder.saniQApiConnectorModule);

    this.provideGsonProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideGsonFactory.create(
                builder.saniQApiConnectorModule, provideTypeAdaptersProvider));

    // Tail of the chain: its first get builds the client and Gson through their providers, so a
    // component holds at most one Retrofit, one OkHttpClient and one Gson.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideRetrofitFactory.create(
                builder.saniQApiConnectorModule,
                provideOkHttpClientProvider,
                provideGsonProvider));

    // Retrofit is the only member injected.
    this.measurementDetailActivityMembersInjector =
        MeasurementDetailActivity_MembersInjector.create(provideRetrofitProvider);
  }

  /**
   * Activities injected by the same component share one Retrofit; a component from a new create
   * call builds its own.
   */
  @Override
  public void inject(MeasurementDetailActivity measurementDetailActivity) {
    measurementDetailActivityMembersInjector.injectMembers(measurementDetailActivity);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private SaniQApiConnectorModule saniQApiConnectorModule;

    private Builder() {}

    /**
     * Any module the caller left unset gets a new default here, so initialize never receives a
     * null module.
     */
    public MeasurementDetailActivityComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (saniQApiConnectorModule == null) {
        this.saniQApiConnectorModule = new SaniQApiConnectorModule();
      }
      return new DaggerMeasurementDetailActivityComponent(this);
    }

    /**
     * checkNotNull throws a NullPointerException immediately for null, instead of letting build
     * silently use the default.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder saniQApiConnectorModule(SaniQApiConnectorModule saniQApiConnectorModule) {
      this.saniQApiConnectorModule = Preconditions.checkNotNull(saniQApiConnectorModule);
      return this;
    }
  }
}
