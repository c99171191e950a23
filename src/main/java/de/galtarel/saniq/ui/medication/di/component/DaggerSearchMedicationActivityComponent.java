/*
 * Wires a SearchMedicationActivity with a Retrofit instance. initialize builds the same network
 * chain as the medications fragment component. An OkHttpClient.Builder and the default headers
 * produce an OkHttpClient, type adapters configure a Gson, and the client and Gson together
 * produce the Retrofit that inject passes to the activity. Both modules default to new instances,
 * so create() needs no setup. Every provider except those for the headers and type adapters is
 * wrapped in DoubleCheck.
 */
package de.galtarel.saniq.ui.medication.di.component;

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
import de.galtarel.saniq.ui.medication.activity.SearchMedicationActivity;
import de.galtarel.saniq.ui.medication.activity.SearchMedicationActivity_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerSearchMedicationActivityComponent
    implements SearchMedicationActivityComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Map<String, String>> provideDefaultHeadersProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Map<Class, Object>> provideTypeAdaptersProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<SearchMedicationActivity> searchMedicationActivityMembersInjector;

  private DaggerSearchMedicationActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with both modules defaulted.
   */
  public static SearchMedicationActivityComponent create() {
    return builder().build();
  }

  /**
   * Each provider must exist before the factory that consumes it is created, because that factory
   * keeps the reference it receives; reordering the steps would pass a null.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first value returned, so the client builder is made once per
    // component.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientBuilderFactory.create(builder.networkModule));

    // This provider is not cached, yet it is read only while making the cached OkHttpClient, so
    // the headers are requested once per component in this chain.
    this.provideDefaultHeadersProvider =
        NetworkModule_ProvideDefaultHeadersFactory.create(builder.networkModule);

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                provideOkHttpClientBuilderProvider,
                provideDefaultHeadersProvider));

    this.provideTypeAdaptersProvider =
        SaniQApiConnectorModule_ProvideTypeAdaptersFactory.create(
            builder.saniQApiConnectorModule);

    this.provideGsonProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideGsonFactory.create(
                builder.saniQApiConnectorModule, provideTypeAdaptersProvider));

    // There is one Retrofit per component: later injections through this component get the same
    // instance, whereas a second component built with create() makes its own client, Gson and
    // Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideRetrofitFactory.create(
                builder.saniQApiConnectorModule, provideOkHttpClientProvider, provideGsonProvider));

    // Only the Retrofit reaches the activity; the client, the Gson and their inputs exist only to
    // build it.
    this.searchMedicationActivityMembersInjector =
        SearchMedicationActivity_MembersInjector.create(provideRetrofitProvider);
  }

  @Override
  public void inject(SearchMedicationActivity activity) {
    searchMedicationActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private SaniQApiConnectorModule saniQApiConnectorModule;

    private Builder() {}

    /**
     * Unset modules are replaced by new instances, and the setters reject null through
     * checkNotNull.
     */
    public SearchMedicationActivityComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (saniQApiConnectorModule == null) {
        this.saniQApiConnectorModule = new SaniQApiConnectorModule();
      }
      return new DaggerSearchMedicationActivityComponent(this);
    }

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
