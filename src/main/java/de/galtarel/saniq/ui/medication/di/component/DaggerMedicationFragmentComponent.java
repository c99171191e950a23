/*
 * Wires a MedicationsFragment with a list of medications and a Retrofit instance. initialize links
 * two independent chains. In one, a MedicationRepository feeds the medication list. In the other,
 * an OkHttpClient.Builder and the default headers make an OkHttpClient, which combines with a Gson
 * configured from type adapters to make the Retrofit. Every module has a default, so create()
 * needs no setup. Most providers are wrapped in DoubleCheck, so within one component the
 * repository, list, client and Retrofit are each made once and then shared by every fragment this
 * component injects.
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
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.medication.di.module.MedicationFragmentModule;
import de.galtarel.saniq.ui.medication.di.module.MedicationFragmentModule_ProvideMedicationServiceFactory;
import de.galtarel.saniq.ui.medication.di.module.MedicationFragmentModule_ProvideMedicationsFactory;
import de.galtarel.saniq.ui.medication.fragment.MedicationsFragment;
import de.galtarel.saniq.ui.medication.fragment.MedicationsFragment_MembersInjector;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMedicationFragmentComponent implements MedicationFragmentComponent {
  private Provider<MedicationRepository> provideMedicationServiceProvider;

  private Provider<List<Medication>> provideMedicationsProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Map<String, String>> provideDefaultHeadersProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Map<Class, Object>> provideTypeAdaptersProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<MedicationsFragment> medicationsFragmentMembersInjector;

  private DaggerMedicationFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This is a shortcut for builder().build(), and it works because build substitutes a new
   * instance for each module left unset.
   */
  public static MedicationFragmentComponent create() {
    return builder().build();
  }

  /**
   * Providers are created in dependency order because each factory captures the provider it is
   * given; swapping two steps would hand a null to whichever factory is created first.
   */
  private void initialize(final Builder builder) {

    this.provideMedicationServiceProvider =
        DoubleCheck.provider(
            MedicationFragmentModule_ProvideMedicationServiceFactory.create(
                builder.medicationFragmentModule));

    // Because this provider is cached, the medication list is obtained once per component, and a
    // later injection from the same component receives that same List object rather than a newly
    // provided one.
    this.provideMedicationsProvider =
        DoubleCheck.provider(
            MedicationFragmentModule_ProvideMedicationsFactory.create(
                builder.medicationFragmentModule, provideMedicationServiceProvider));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientBuilderFactory.create(builder.networkModule));

    // This provider is not cached, but it is only read while building the cached OkHttpClient, so
    // the headers are requested once per component through this path.
    this.provideDefaultHeadersProvider =
        NetworkModule_ProvideDefaultHeadersFactory.create(builder.networkModule);

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                provideOkHttpClientBuilderProvider,
                provideDefaultHeadersProvider));

    // This provider is likewise not cached; only the cached Gson consumes it.
    this.provideTypeAdaptersProvider =
        SaniQApiConnectorModule_ProvideTypeAdaptersFactory.create(
            builder.saniQApiConnectorModule);

    this.provideGsonProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideGsonFactory.create(
                builder.saniQApiConnectorModule, provideTypeAdaptersProvider));

    // Retrofit combines the single cached client and the single cached Gson, so every fragment
    // injected by this component shares one Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            SaniQApiConnectorModule_ProvideRetrofitFactory.create(
                builder.saniQApiConnectorModule, provideOkHttpClientProvider, provideGsonProvider));

    this.medicationsFragmentMembersInjector =
        MedicationsFragment_MembersInjector.create(provideMedicationsProvider, provideRetrofitProvider);
  }

  @Override
  public void inject(MedicationsFragment fragment) {
    // Fills the fragment's injected fields with the cached list and Retrofit; calling this again
    // on another fragment reuses both.
    medicationsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MedicationFragmentModule medicationFragmentModule;

    private NetworkModule networkModule;

    private SaniQApiConnectorModule saniQApiConnectorModule;

    private Builder() {}

    /**
     * Each unset module is replaced with a new instance, so a caller needs to set a module only to
     * override it.
     */
    public MedicationFragmentComponent build() {
      if (medicationFragmentModule == null) {
        this.medicationFragmentModule = new MedicationFragmentModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (saniQApiConnectorModule == null) {
        this.saniQApiConnectorModule = new SaniQApiConnectorModule();
      }
      return new DaggerMedicationFragmentComponent(this);
    }

    public Builder medicationFragmentModule(MedicationFragmentModule medicationFragmentModule) {
      this.medicationFragmentModule = Preconditions.checkNotNull(medicationFragmentModule);
      return this;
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
