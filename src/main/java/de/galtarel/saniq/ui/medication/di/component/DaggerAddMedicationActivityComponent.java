/*
 * Wires an AddMedicationActivity with a Medication and a smart-mode flag. initialize builds a
 * chain of providers: the Intent feeds the MedicationSearch, which feeds the Medication, while
 * SmartModule supplies the Boolean on its own. inject then hands the values of the two end
 * providers to the activity. The Builder requires the activity module and falls back to a new
 * SmartModule. None of these providers is wrapped in DoubleCheck, so this component caches
 * nothing.
 */
package de.galtarel.saniq.ui.medication.di.component;

import android.content.Intent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import de.galtarel.saniq.model.di.module.SmartModule;
import de.galtarel.saniq.model.di.module.SmartModule_ProvideIsSmartEnabledFactory;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.search.MedicationSearch;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity_MembersInjector;
import de.galtarel.saniq.ui.medication.di.module.AddMedicationActivityModule;
import de.galtarel.saniq.ui.medication.di.module.AddMedicationActivityModule_ProvideIntentFactory;
import de.galtarel.saniq.ui.medication.di.module.AddMedicationActivityModule_ProvideMedicationFactory;
import de.galtarel.saniq.ui.medication.di.module.AddMedicationActivityModule_ProvideMedicationSearchFactory;

import javax.inject.Provider;

public final class DaggerAddMedicationActivityComponent implements AddMedicationActivityComponent {
  private Provider<Intent> provideIntentProvider;

  private Provider<MedicationSearch> provideMedicationSearchProvider;

  private Provider<Medication> provideMedicationProvider;

  private Provider<Boolean> provideIsSmartEnabledProvider;

  private MembersInjector<AddMedicationActivity> addMedicationActivityMembersInjector;

  private DaggerAddMedicationActivityComponent(Builder builder) {
    // This is only checked when the JVM runs with assertions enabled; build is the only caller and
    // always passes its own builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is passed by reference into the next factory, so moving the
   * search provider above the intent provider, for example, would hand that factory a null.
   */
  private void initialize(final Builder builder) {

    this.provideIntentProvider =
        AddMedicationActivityModule_ProvideIntentFactory.create(builder.addMedicationActivityModule);

    this.provideMedicationSearchProvider =
        AddMedicationActivityModule_ProvideMedicationSearchFactory.create(
            builder.addMedicationActivityModule, provideIntentProvider);

    this.provideMedicationProvider =
        AddMedicationActivityModule_ProvideMedicationFactory.create(
            builder.addMedicationActivityModule, provideMedicationSearchProvider);

    this.provideIsSmartEnabledProvider =
        SmartModule_ProvideIsSmartEnabledFactory.create(builder.smartModule);

    // The activity receives only the Medication and the smart flag; the Intent and
    // MedicationSearch exist solely to produce the Medication.
    this.addMedicationActivityMembersInjector =
        AddMedicationActivity_MembersInjector.create(
            provideMedicationProvider, provideIsSmartEnabledProvider);
  }

  @Override
  public void inject(AddMedicationActivity activity) {
    addMedicationActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AddMedicationActivityModule addMedicationActivityModule;

    private SmartModule smartModule;

    private Builder() {}

    public AddMedicationActivityComponent build() {
      // Unlike SmartModule, this module is never created by default, so building without it
      // throws.
      if (addMedicationActivityModule == null) {
        throw new IllegalStateException(
            AddMedicationActivityModule.class.getCanonicalName() + " must be set");
      }
      if (smartModule == null) {
        this.smartModule = new SmartModule();
      }
      return new DaggerAddMedicationActivityComponent(this);
    }

    public Builder addMedicationActivityModule(
        AddMedicationActivityModule addMedicationActivityModule) {
      this.addMedicationActivityModule =
          Preconditions.checkNotNull(addMedicationActivityModule);
      return this;
    }

    public Builder smartModule(SmartModule smartModule) {
      this.smartModule = Preconditions.checkNotNull(smartModule);
      return this;
    }
  }
}
