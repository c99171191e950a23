/*
 * Builds the injector for MainActivityPresenter, whose only injected value is a Retrofit instance.
 * It repeats the network chain: OkHttpClient.Builder and default headers feed a cached
 * OkHttpClient, type adapters feed a cached Gson, and both feed a cached Retrofit. Because the
 * caches belong to this component object, the presenter's Retrofit is a separate instance from the
 * one a DaggerMainActivityComponent builds.
 */
package de.galtarel.saniq.ui.app.di.component;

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
import de.galtarel.saniq.ui.app.presenter.MainActivityPresenter;
import de.galtarel.saniq.ui.app.presenter.MainActivityPresenter_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMainActivityPresenterComponent
    implements MainActivityPresenterComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Map<String, String>> provideDefaultHeadersProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Map<Class, Object>> provideTypeAdaptersProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector;

  private DaggerMainActivityPresenterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(); it works because both modules fall back to default instances,
   * so no setter call is needed.
   */
  public static MainActivityPresenterComponent create() {
    return builder().build();
  }

  /**
   * Providers are assigned in dependency order; each factory captures the provider fields it is
   * given, so a field assigned later would be captured as null.
   */
  private void initialize(final Builder builder) {

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientBuilderFactory.create(builder.networkModule));

    // Uncached; it is only asked while the cached client is first being built.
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

    // Cached, so every inject on this component hands out the same Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideRetrofitFactory.create(
                builder.saniQApiConnectorModule, provideOkHttpClientProvider, provideGsonProvider));

    // Only Retrofit is passed, matching the presenter's single injected member.
    this.mainActivityPresenterMembersInjector =
        MainActivityPresenter_MembersInjector.create(provideRetrofitProvider);
  }

  /**
   * Must run before the presenter uses Retrofit; repeated calls set the same cached instance.
   */
  @Override
  public void inject(MainActivityPresenter mainActivityPresenter) {
    mainActivityPresenterMembersInjector.injectMembers(mainActivityPresenter);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private SaniQApiConnectorModule saniQApiConnectorModule;

    private Builder() {}

    /**
     * Neither module is required; each missing one is replaced by a default-constructed instance.
     */
    public MainActivityPresenterComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (saniQApiConnectorModule == null) {
        this.saniQApiConnectorModule = new SaniQApiConnectorModule();
      }
      return new DaggerMainActivityPresenterComponent(this);
    }

    /**
     * Rejects null up front through checkNotNull instead of letting build substitute a default.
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
