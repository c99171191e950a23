/*
 * Builds the object graph that fills a ContactInsuranceActivity's injected members with a Retrofit
 * instance. initialize links factories from NetworkModule and SaniQApiConnectorModule into a
 * chain. The OkHttp builder and the default headers feed the OkHttpClient, the type adapters feed
 * Gson, and the client and Gson together feed Retrofit. inject passes the end of that chain to the
 * activity through a members injector. The Builder supplies both modules, or creates them with
 * their no-arg constructors, before the private constructor runs initialize.
 */
package de.galtarel.saniq.ui.message.di.component;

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
import de.galtarel.saniq.ui.message.activity.ContactInsuranceActivity;
import de.galtarel.saniq.ui.message.activity.ContactInsuranceActivity_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerContactInsuranceActivityComponent implements ContactInsuranceActivityComponent {
  /**
   * Providers wrapped with DoubleCheck cache their first result, so within one component the
   * OkHttp builder, client, Gson and Retrofit are each created at most once. The headers and
   * type-adapter providers are not wrapped and ask their module again on every get.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Map<String, String>> provideDefaultHeadersProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Map<Class, Object>> provideTypeAdaptersProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<ContactInsuranceActivity> contactInsuranceActivityMembersInjector;

  /**
   * Only reachable through Builder.build, which guarantees both modules are non-null before
   * initialize reads them.
   */
  private DaggerContactInsuranceActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with nothing set, so both modules are created by their no-arg
   * constructors.
   */
  public static ContactInsuranceActivityComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order, because each factory receives fields set above
    // it. Moving a step below its consumer would hand that consumer a still-null field.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(NetworkModule_ProvideOkHttpClientBuilderFactory.create(builder.networkModule));

    // Not cached, but its only consumer here is the cached client provider, so the headers are
    // requested only when that client is first built.
    this.provideDefaultHeadersProvider =
        NetworkModule_ProvideDefaultHeadersFactory.create(builder.networkModule);

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                provideOkHttpClientBuilderProvider,
                provideDefaultHeadersProvider));

    this.provideTypeAdaptersProvider =
        SaniQApiConnectorModule_ProvideTypeAdaptersFactory.create(builder.saniQApiConnectorModule);

    this.provideGsonProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideGsonFactory.create(
                builder.saniQApiConnectorModule, provideTypeAdaptersProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideRetrofitFactory.create(
                builder.saniQApiConnectorModule, provideOkHttpClientProvider, provideGsonProvider));

    // The injector holds the Retrofit provider rather than a Retrofit, so no object in the chain
    // exists until something asks for one.
    this.contactInsuranceActivityMembersInjector =
        ContactInsuranceActivity_MembersInjector.create(provideRetrofitProvider);
  }

  @Override
  public void inject(ContactInsuranceActivity activity) {
    // Repeated inject calls on one component go through the same cached providers and therefore
    // share one Retrofit.
    contactInsuranceActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private SaniQApiConnectorModule saniQApiConnectorModule;

    private Builder() {}

    /**
     * A module left unset is created here, so the component never receives a null module.
     */
    public ContactInsuranceActivityComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (saniQApiConnectorModule == null) {
        this.saniQApiConnectorModule = new SaniQApiConnectorModule();
      }
      return new DaggerContactInsuranceActivityComponent(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Null is rejected immediately instead of being replaced by a default later in build.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder saniQApiConnectorModule(SaniQApiConnectorModule saniQApiConnectorModule) {
      this.saniQApiConnectorModule = Preconditions.checkNotNull(saniQApiConnectorModule);
      return this;
    }
  }
}
