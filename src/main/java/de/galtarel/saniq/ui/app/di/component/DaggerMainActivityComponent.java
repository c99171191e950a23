/*
 * Builds the object graph for MainActivity: a Builder collects four modules, the constructor wires
 * a chain of providers from them, and inject hands those providers to MainActivity_MembersInjector
 * to fill the activity's fields. On the network side, OkHttpClient.Builder and default headers
 * feed an OkHttpClient, type adapters feed Gson, and both feed Retrofit. Providers wrapped in
 * DoubleCheck return the same instance for the life of this component object, while the rest call
 * their module method again on every request. Providers are created in dependency order because
 * each factory captures the provider fields it needs at creation time.
 */
package de.galtarel.saniq.ui.app.di.component;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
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
import de.galtarel.saniq.model.di.module.PatientModule;
import de.galtarel.saniq.model.di.module.PatientModule_ProvidePatientFactory;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.activity.MainActivity_MembersInjector;
import de.galtarel.saniq.ui.app.di.module.MainActivityModule;
import de.galtarel.saniq.ui.app.di.module.MainActivityModule_ProvideCheckGtcAndPrivacyTaskFactory;
import de.galtarel.saniq.ui.app.di.module.MainActivityModule_ProvideCheckRatingDialogBuilderFactory;
import de.galtarel.saniq.ui.app.di.module.MainActivityModule_ProvideLicenseExpiredDialogBuilderFactory;
import de.galtarel.saniq.ui.app.di.module.MainActivityModule_ProvideLicenseInvalidFingerprintDialogBuilderFactory;
import de.galtarel.saniq.ui.app.di.module.MainActivityModule_ProvideMenuItemIdFactory;
import de.galtarel.saniq.ui.app.di.module.MainActivityModule_ProvideNavigationMapFactory;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<Map<Integer, Class<? extends Fragment>>> provideNavigationMapProvider;

  private Provider<AsyncTask<String, Integer, String>> provideCheckGtcAndPrivacyTaskProvider;

  private Provider<Patient> providePatientProvider;

  private Provider<Integer> provideMenuItemIdProvider;

  private Provider<MaterialDialog.Builder> provideCheckRatingDialogBuilderProvider;

  private Provider<MaterialDialog.Builder> provideLicenseInvalidFingerprintDialogBuilderProvider;

  private Provider<MaterialDialog.Builder> provideLicenseExpiredDialogBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Map<String, String>> provideDefaultHeadersProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Map<Class, Object>> provideTypeAdaptersProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainActivityComponent(Builder builder) {
    // The assert only runs when assertions are enabled; the constructor is private and build()
    // always passes itself, so it cannot fail from there.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider passed to a factory must already be assigned here, or the factory captures a null
   * field and fails only when first asked for a value.
   */
  private void initialize(final Builder builder) {

    this.provideNavigationMapProvider =
        DoubleCheck.provider(
            MainActivityModule_ProvideNavigationMapFactory.create(builder.mainActivityModule));

    // Not cached: each request reaches the module method again instead of reusing an earlier
    // result.
    this.provideCheckGtcAndPrivacyTaskProvider =
        MainActivityModule_ProvideCheckGtcAndPrivacyTaskFactory.create(
            builder.mainActivityModule);

    // Assigned before the menu-item provider because that factory reads the Patient from it; the
    // Patient is cached per component.
    this.providePatientProvider =
        DoubleCheck.provider(PatientModule_ProvidePatientFactory.create(builder.patientModule));

    // Not cached, so the menu item id is recomputed from the module and the cached Patient on each
    // request.
    this.provideMenuItemIdProvider =
        MainActivityModule_ProvideMenuItemIdFactory.create(
            builder.mainActivityModule, providePatientProvider);

    // The three dialog builders are cached, so repeated gets return the same
    // MaterialDialog.Builder and settings applied to it carry over between uses.
    this.provideCheckRatingDialogBuilderProvider =
        DoubleCheck.provider(
            MainActivityModule_ProvideCheckRatingDialogBuilderFactory.create(
                builder.mainActivityModule));

    this.provideLicenseInvalidFingerprintDialogBuilderProvider =
        DoubleCheck.provider(
            MainActivityModule_ProvideLicenseInvalidFingerprintDialogBuilderFactory.create(
                builder.mainActivityModule));

    this.provideLicenseExpiredDialogBuilderProvider =
        DoubleCheck.provider(
            MainActivityModule_ProvideLicenseExpiredDialogBuilderFactory.create(
                builder.mainActivityModule));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientBuilderFactory.create(builder.networkModule));

    // Headers are not cached, but they are requested only while the cached OkHttpClient is first
    // being built.
    this.provideDefaultHeadersProvider =
        NetworkModule_ProvideDefaultHeadersFactory.create(builder.networkModule);

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                provideOkHttpClientBuilderProvider,
                provideDefaultHeadersProvider));

    // Type adapters are uncached for the same reason: Gson is cached, so the map is only requested
    // while building that one Gson.
    this.provideTypeAdaptersProvider =
        SaniQApiConnectorModule_ProvideTypeAdaptersFactory.create(
            builder.saniQApiConnectorModule);

    this.provideGsonProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideGsonFactory.create(
                builder.saniQApiConnectorModule, provideTypeAdaptersProvider));

    // Retrofit ends the chain and is cached, so it is built once from this component's single
    // OkHttpClient and Gson.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideRetrofitFactory.create(
                builder.saniQApiConnectorModule, provideOkHttpClientProvider, provideGsonProvider));

    // The injector receives providers, not values, so nothing is built until inject runs and each
    // field gets its own get call.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideNavigationMapProvider,
            provideCheckGtcAndPrivacyTaskProvider,
            provideMenuItemIdProvider,
            provideCheckRatingDialogBuilderProvider,
            provideLicenseInvalidFingerprintDialogBuilderProvider,
            provideLicenseExpiredDialogBuilderProvider,
            provideRetrofitProvider);
  }

  /**
   * Must run before MainActivity uses its injected fields; calling it again gives fresh values
   * only from the uncached providers.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainActivityModule mainActivityModule;

    private NetworkModule networkModule;

    private PatientModule patientModule;

    private SaniQApiConnectorModule saniQApiConnectorModule;

    private Builder() {}

    /**
     * Only MainActivityModule is mandatory because it has no fallback here; the other three are
     * default-constructed when unset, so builder().mainActivityModule(m).build() yields default
     * network, patient and API modules.
     */
    public MainActivityComponent build() {
      if (mainActivityModule == null) {
        throw new IllegalStateException(
            MainActivityModule.class.getCanonicalName() + " must be set");
      }
      if (patientModule == null) {
        this.patientModule = new PatientModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (saniQApiConnectorModule == null) {
        this.saniQApiConnectorModule = new SaniQApiConnectorModule();
      }
      return new DaggerMainActivityComponent(this);
    }

    /**
     * Setters reject null with a NullPointerException from checkNotNull, so null never reaches the
     * unset checks in build.
     */
    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder patientModule(PatientModule patientModule) {
      this.patientModule = Preconditions.checkNotNull(patientModule);
      return this;
    }

    public Builder saniQApiConnectorModule(SaniQApiConnectorModule saniQApiConnectorModule) {
      this.saniQApiConnectorModule = Preconditions.checkNotNull(saniQApiConnectorModule);
      return this;
    }
  }
}
