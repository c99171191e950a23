/*
 * Fills the four injected fields of PollenFlightFragment from Dagger providers. The component
 * calls injectMembers, which takes one fresh value from each provider, and the static inject
 * methods set one field each. The fields are written directly, so they cannot be private in the
 * fragment.
 */
package de.galtarel.saniq.ui.pollen_flight.fragment;

import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PollenFlightFragment_MembersInjector
    implements MembersInjector<PollenFlightFragment> {
  /**
   * Each provider is called once per injection, so whether values are shared depends on how the
   * provider is scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<LocationRequest> locationRequestProvider;

  public PollenFlightFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    // These asserts only take effect when the JVM runs with assertions enabled, and otherwise a
    // null provider is stored without complaint.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert fusedLocationProviderClientProvider != null;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    assert locationRequestProvider != null;
    this.locationRequestProvider = locationRequestProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, so callers work against the
   * MembersInjector interface.
   */
  public static MembersInjector<PollenFlightFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    return new PollenFlightFragment_MembersInjector(
        retrofitProvider,
        locationManagerProvider,
        fusedLocationProviderClientProvider,
        locationRequestProvider);
  }

  @Override
  public void injectMembers(PollenFlightFragment instance) {
    if (instance == null) {
      // Fails fast with a clear message instead of a later NullPointerException on a field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignment order follows the provider order, and a provider that throws leaves the
    // fields after it unset.
    instance.retrofit = retrofitProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.fusedLocationClient = fusedLocationProviderClientProvider.get();
    instance.locationRequest = locationRequestProvider.get();
  }

  /**
   * Sets just the Retrofit field, for callers that inject members one at a time.
   */
  public static void injectRetrofit(
      PollenFlightFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectLocationManager(
      PollenFlightFragment instance, Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectFusedLocationProviderClient(
      PollenFlightFragment instance,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    instance.fusedLocationClient = fusedLocationProviderClientProvider.get();
  }

  public static void injectLocationRequest(
      PollenFlightFragment instance, Provider<LocationRequest> locationRequestProvider) {
    instance.locationRequest = locationRequestProvider.get();
  }
}
