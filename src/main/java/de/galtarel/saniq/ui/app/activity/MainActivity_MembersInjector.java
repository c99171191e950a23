/*
 * Dagger members injector for MainActivity. It keeps one Provider per injected field and, in
 * injectMembers, assigns each field from its provider's get(). It writes the fields directly,
 * which works because those fields in MainActivity are package-visible and this class shares its
 * package. The static inject methods each set one field alone, using the same assignment as
 * injectMembers.
 */
package de.galtarel.saniq.ui.app.activity;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is asked once per injectMembers call; whether it returns a new or a shared
   * object depends on the binding's scope.
   */
  private final Provider<Map<Integer, Class<? extends Fragment>>> navigationMapProvider;

  private final Provider<AsyncTask<String, Integer, String>> checkGtcAndPrivacyTaskProvider;

  private final Provider<Integer> menuItemIdProvider;

  private final Provider<MaterialDialog.Builder> checkRatingDialogBuilderProvider;

  private final Provider<MaterialDialog.Builder> licenseInvalidFingerprintDialogBuilderProvider;

  private final Provider<MaterialDialog.Builder> licenseExpiredDialogBuilderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public MainActivity_MembersInjector(
      Provider<Map<Integer, Class<? extends Fragment>>> navigationMapProvider,
      Provider<AsyncTask<String, Integer, String>> checkGtcAndPrivacyTaskProvider,
      Provider<Integer> menuItemIdProvider,
      Provider<MaterialDialog.Builder> checkRatingDialogBuilderProvider,
      Provider<MaterialDialog.Builder> licenseInvalidFingerprintDialogBuilderProvider,
      Provider<MaterialDialog.Builder> licenseExpiredDialogBuilderProvider,
      Provider<Retrofit> retrofitProvider) {
    // These assert statements only run when Java assertions are enabled; otherwise a null provider
    // fails later, at get().
    assert navigationMapProvider != null;
    this.navigationMapProvider = navigationMapProvider;
    assert checkGtcAndPrivacyTaskProvider != null;
    this.checkGtcAndPrivacyTaskProvider = checkGtcAndPrivacyTaskProvider;
    assert menuItemIdProvider != null;
    this.menuItemIdProvider = menuItemIdProvider;
    assert checkRatingDialogBuilderProvider != null;
    this.checkRatingDialogBuilderProvider = checkRatingDialogBuilderProvider;
    assert licenseInvalidFingerprintDialogBuilderProvider != null;
    this.licenseInvalidFingerprintDialogBuilderProvider = licenseInvalidFingerprintDialogBuilderProvider;
    assert licenseExpiredDialogBuilderProvider != null;
    this.licenseExpiredDialogBuilderProvider = licenseExpiredDialogBuilderProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Factory with the same parameters in the same order as the constructor; callers go through it
   * instead of new.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Map<Integer, Class<? extends Fragment>>> navigationMapProvider,
      Provider<AsyncTask<String, Integer, String>> checkGtcAndPrivacyTaskProvider,
      Provider<Integer> menuItemIdProvider,
      Provider<MaterialDialog.Builder> checkRatingDialogBuilderProvider,
      Provider<MaterialDialog.Builder> licenseInvalidFingerprintDialogBuilderProvider,
      Provider<MaterialDialog.Builder> licenseExpiredDialogBuilderProvider,
      Provider<Retrofit> retrofitProvider) {
    return new MainActivity_MembersInjector(
        navigationMapProvider,
        checkGtcAndPrivacyTaskProvider,
        menuItemIdProvider,
        checkRatingDialogBuilderProvider,
        licenseInvalidFingerprintDialogBuilderProvider,
        licenseExpiredDialogBuilderProvider,
        retrofitProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fails at once on a null activity rather than partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationMap = navigationMapProvider.get();
    instance.checkGtcAndPrivacyTask = checkGtcAndPrivacyTaskProvider.get();
    // The provider's Integer is unboxed into the int field, so a null from it would throw
    // NullPointerException here.
    instance.menuItemId = menuItemIdProvider.get();
    instance.checkRatingDialogBuilder = checkRatingDialogBuilderProvider.get();
    instance.licenseInvalidFingerprintDialogBuilder = licenseInvalidFingerprintDialogBuilderProvider.get();
    instance.licenseExpiredDialogBuilder = licenseExpiredDialogBuilderProvider.get();
    // The field order here is not significant; each assignment stands on its own.
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Sets only the navigation map, leaving the other fields untouched; the next six methods do the
   * same for their own field.
   */
  public static void injectNavigationMap(
      MainActivity instance, Provider<Map<Integer, Class<? extends Fragment>>> navigationMapProvider) {
    instance.navigationMap = navigationMapProvider.get();
  }

  public static void injectCheckGtcAndPrivacyTask(
      MainActivity instance, Provider<AsyncTask<String, Integer, String>> checkGtcAndPrivacyTaskProvider) {
    instance.checkGtcAndPrivacyTask = checkGtcAndPrivacyTaskProvider.get();
  }

  public static void injectMenuItemId(MainActivity instance, Provider<Integer> menuItemIdProvider) {
    instance.menuItemId = menuItemIdProvider.get();
  }

  public static void injectCheckRatingDialogBuilder(
      MainActivity instance, Provider<MaterialDialog.Builder> checkRatingDialogBuilderProvider) {
    instance.checkRatingDialogBuilder = checkRatingDialogBuilderProvider.get();
  }

  public static void injectLicenseInvalidFingerprintDialogBuilder(
      MainActivity instance, Provider<MaterialDialog.Builder> licenseInvalidFingerprintDialogBuilderProvider) {
    instance.licenseInvalidFingerprintDialogBuilder = licenseInvalidFingerprintDialogBuilderProvider.get();
  }

  public static void injectLicenseExpiredDialogBuilder(
      MainActivity instance, Provider<MaterialDialog.Builder> licenseExpiredDialogBuilderProvider) {
    instance.licenseExpiredDialogBuilder = licenseExpiredDialogBuilderProvider.get();
  }

  public static void injectRetrofit(MainActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
