/*
 * Builds the objects a ReportFragment needs and injects them: a main Retrofit, a multipart
 * Retrofit and a Boolean smart flag. The Builder gathers four modules, and build creates a new one
 * for any module left unset. initialize then links the module factories into a chain in which one
 * OkHttpClient feeds both Retrofits and Gson feeds the main one. Providers wrapped in DoubleCheck
 * keep one instance for the life of this component, so fragments injected through the same
 * component share that client, Gson and main Retrofit. inject passes each fragment to the members
 * injector built at the end of initialize.
 */
package de.galtarel.saniq.ui.report.di.component;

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
import de.galtarel.saniq.api.di.module.SaniQApiMultiPartConnectorModule;
import de.galtarel.saniq.api.di.module.SaniQApiMultiPartConnectorModule_ProvideRetrofitFactory;
import de.galtarel.saniq.model.di.module.SmartModule;
import de.galtarel.saniq.model.di.module.SmartModule_ProvideIsSmartEnabledFactory;
import de.galtarel.saniq.ui.report.fragment.ReportFragment;
import de.galtarel.saniq.ui.report.fragment.ReportFragment_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerReportFragmentComponent implements ReportFragmentComponent {

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit> provideMultiPartRetrofitProvider;

  private Provider<Boolean> provideIsSmartEnabledProvider;

  private MembersInjector<ReportFragment> reportFragmentMembersInjector;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Map<String, String>> provideDefaultHeadersProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Map<Class, Object>> provideTypeAdaptersProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * The assert runs only when assertions are enabled; build is the only caller and always passes
   * itself, so builder is never null here.
   */
  private DaggerReportFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Same as builder().build() with no modules set, so all four are default instances.
   */
  public static ReportFragmentComponent create() {  
    return new Builder().build();
  }

  /**
   * Order matters: each factory takes the provider fields it depends on as they stand at that
   * moment, so a provider must be assigned before any line that passes it on, or the factory would
   * hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientBuilderFactory.create(builder.networkModule));

    this.provideDefaultHeadersProvider = NetworkModule_ProvideDefaultHeadersFactory.create(builder.networkModule);

    // The client provider uses the cached builder provider and the header provider assigned just
    // above.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideOkHttpClientBuilderProvider, provideDefaultHeadersProvider));

    this.provideTypeAdaptersProvider = SaniQApiConnectorModule_ProvideTypeAdaptersFactory.create(builder.saniQApiConnectorModule);

    this.provideGsonProvider = DoubleCheck.provider(SaniQApiConnectorModule_ProvideGsonFactory.create(builder.saniQApiConnectorModule, provideTypeAdaptersProvider));

    this.provideRetrofitProvider = DoubleCheck.provider(SaniQApiConnectorModule_ProvideRetrofitFactory.create(builder.saniQApiConnectorModule, provideOkHttpClientProvider, provideGsonProvider));

    // This provider has no DoubleCheck wrapper, so it holds no single cached instance, yet it
    // still uses the same cached OkHttpClient as the main Retrofit.
    this.provideMultiPartRetrofitProvider = SaniQApiMultiPartConnectorModule_ProvideRetrofitFactory.create(builder.saniQApiMultiPartConnectorModule, provideOkHttpClientProvider);

    this.provideIsSmartEnabledProvider = SmartModule_ProvideIsSmartEnabledFactory.create(builder.smartModule);

    // Built last because it needs the two Retrofit providers and the flag provider from the lines
    // above.
    this.reportFragmentMembersInjector = ReportFragment_MembersInjector.create(provideRetrofitProvider, provideMultiPartRetrofitProvider, provideIsSmartEnabledProvider);
  }

  @Override
  public void inject(ReportFragment fragment) {  
    reportFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private NetworkModule networkModule;
    private SaniQApiConnectorModule saniQApiConnectorModule;
    private SmartModule smartModule;
    private SaniQApiMultiPartConnectorModule saniQApiMultiPartConnectorModule;

    private Builder() {
    }

    /**
     * Any module not passed in is replaced with a new default instance, so build never hands a
     * null module to initialize.
     */
    public ReportFragmentComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (saniQApiConnectorModule == null) {
        this.saniQApiConnectorModule = new SaniQApiConnectorModule();
      }
      if (saniQApiMultiPartConnectorModule == null) {
        this.saniQApiMultiPartConnectorModule = new SaniQApiMultiPartConnectorModule();
      }
      if (smartModule == null) {
        this.smartModule = new SmartModule();
      }
      return new DaggerReportFragmentComponent(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      // checkNotNull throws on null instead of leaving the field unset for build to fill with a
      // default. The same rule holds for the three other module setters below.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder saniQApiConnectorModule(SaniQApiConnectorModule saniQApiConnectorModule) {
      this.saniQApiConnectorModule = Preconditions.checkNotNull(saniQApiConnectorModule);
      return this;
    }

    public Builder saniQApiMultiPartConnectorModule(SaniQApiMultiPartConnectorModule saniQApiMultiPartConnectorModule) {
      this.saniQApiMultiPartConnectorModule = Preconditions.checkNotNull(saniQApiMultiPartConnectorModule);
      return this;
    }

    public Builder smartModule(SmartModule smartModule) {
      this.smartModule = Preconditions.checkNotNull(smartModule);
      return this;
    }
  }
}
