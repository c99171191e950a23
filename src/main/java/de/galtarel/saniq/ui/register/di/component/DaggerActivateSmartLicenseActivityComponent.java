/*
 * Builds the dependency graph that gives ActivateSmartLicenseActivity its Retrofit instance. The
 * Builder supplies the two modules, creating defaults for any that were not set. initialize() then
 * chains the providers: an OkHttpClient builder and the default headers produce the OkHttpClient,
 * the type adapters produce Gson, and the client plus Gson produce Retrofit. Providers wrapped in
 * DoubleCheck create their value once for each component instance and return that same value
 * afterwards. inject() passes the activity to a members injector that reads from the Retrofit
 * provider.
 */
package de.galtarel.saniq.ui.register.di.component;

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
import de.galtarel.saniq.ui.register.activity.ActivateSmartLicenseActivity;
import de.galtarel.saniq.ui.register.activity.ActivateSmartLicenseActivity_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerActivateSmartLicenseActivityComponent implements ActivateSmartLicenseActivityComponent {
	private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;
	private Provider<Map<String, String>> provideDefaultHeadersProvider;
	private Provider<OkHttpClient> provideOkHttpClientProvider;
	private Provider<Map<Class, Object>> provideTypeAdaptersProvider;
	private Provider<Gson> provideGsonProvider;
	private Provider<Retrofit> provideRetrofitProvider;
	private MembersInjector<ActivateSmartLicenseActivity> activateSmartLicenseActivityMembersInjector;

	private DaggerActivateSmartLicenseActivityComponent(Builder builder) {
		// This check runs only when assertions are enabled. A builder that reaches this point has
		// already filled in both modules.
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Equivalent to building with a default NetworkModule and a default SaniQApiConnectorModule.
	 */
	public static ActivateSmartLicenseActivityComponent create() {
		return builder().build();
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientBuilderFactory.create(builder.networkModule));
		// Not memoized, so its factory is called each time a dependent asks for headers. The
		// OkHttpClient is memoized, so in practice the headers are requested once per component.
		this.provideDefaultHeadersProvider = NetworkModule_ProvideDefaultHeadersFactory.create(builder.networkModule);
		this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideOkHttpClientBuilderProvider, provideDefaultHeadersProvider));
		// Like the headers provider, this one is unscoped. It is read only through the memoized
		// Gson provider.
		this.provideTypeAdaptersProvider = SaniQApiConnectorModule_ProvideTypeAdaptersFactory.create(builder.saniQApiConnectorModule);
		this.provideGsonProvider = DoubleCheck.provider(SaniQApiConnectorModule_ProvideGsonFactory.create(builder.saniQApiConnectorModule, provideTypeAdaptersProvider));
		// Retrofit is the last link in the chain, so every activity injected through this
		// component receives the same Retrofit, built on the same client and Gson.
		this.provideRetrofitProvider = DoubleCheck.provider(SaniQApiConnectorModule_ProvideRetrofitFactory.create(builder.saniQApiConnectorModule, provideOkHttpClientProvider, provideGsonProvider));
		this.activateSmartLicenseActivityMembersInjector = ActivateSmartLicenseActivity_MembersInjector.create(provideRetrofitProvider);
	}

	@Override
	public void inject(ActivateSmartLicenseActivity activity) {
		activateSmartLicenseActivityMembersInjector.injectMembers(activity);
	}

	public static final class Builder {
		private NetworkModule networkModule;
		private SaniQApiConnectorModule saniQApiConnectorModule;

		private Builder() {
		}

		/**
		 * A module that was not set defaults to a new instance. An explicitly set module is kept,
		 * which lets callers substitute their own modules.
		 */
		public ActivateSmartLicenseActivityComponent build() {
			if (networkModule == null) {
				this.networkModule = new NetworkModule();
			}
			if (saniQApiConnectorModule == null) {
				this.saniQApiConnectorModule = new SaniQApiConnectorModule();
			}
			return new DaggerActivateSmartLicenseActivityComponent(this);
		}

		public Builder networkModule(NetworkModule networkModule) {
			// Rejects null, so a null module can only reach build() if it was never set, and
			// build() then replaces it.
			this.networkModule = Preconditions.checkNotNull(networkModule);
			return this;
		}

		public Builder saniQApiConnectorModule(SaniQApiConnectorModule saniQApiConnectorModule) {
			this.saniQApiConnectorModule = Preconditions.checkNotNull(saniQApiConnectorModule);
			return this;
		}
	}
}
