/*
 * Shows pollen levels for the device's current location in a refreshable list. The view setup and
 * each swipe-to-refresh call checkIfLocationEnabled, which either shows a settings dialog, asks
 * for location permission, or reads the last known location. A location goes through
 * setCurrentLocation into fetchPollenFlightInformation, which reverse-geocodes the place name and
 * requests pollen data in parallel. If there is no location, it subscribes to location updates
 * instead. Dependencies must be injected in onCreate and views bound in onCreateView before
 * onViewCreated starts this flow, and onDestroyView stops any running location updates.
 */
package de.galtarel.saniq.ui.pollen_flight.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.free.pollen_information.IPollenInformationAPIEndpoint;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollenHolder;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.pollen_flight.adapter.PollenFlightAdapter;
import de.galtarel.saniq.ui.pollen_flight.di.component.DaggerPollenFlightFragmentComponent;
import de.galtarel.saniq.ui.pollen_flight.di.module.PollenFlightFragmentModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Fragment which shows the pollen flight.
 */
public class PollenFlightFragment extends Fragment {

    private static final String TAG = "PollenFlightFragment";
    /**
     * Request code that ties the permission request in checkIfLocationEnabled to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.refreshContainer)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.pollen_flight_recyclerview)
    protected RecyclerView pollenFlightRecyclerView;

    @BindView(R.id.pollen_location)
    protected TextView pollenLocationText;

    @BindString(R.string.location_name_not_available)
    protected String locationNameNotAvailable;

    @BindView(R.id.legend)
    protected ConstraintLayout legendView;

    @BindView(R.id.pollen_recyclerview_description)
    protected TextView recyclerViewDescriptionText;

    @BindView(R.id.pollenProgressBar)
    protected ProgressBar progressBar;

    /**
     * Filled by the member injector in onCreate, so it is usable from onViewCreated onward.
     */
    @Inject
    @Named("saniq_api_connector")
    Retrofit retrofit;

    @Inject
    FusedLocationProviderClient fusedLocationClient;

    @Inject
    LocationManager locationManager;

    @Inject
    LocationRequest locationRequest;


    /**
     * Written on the reverse-geocoding background thread and read in onPostExecute; a failed
     * lookup leaves the previous address in place.
     */
    private Address currentAddress;
    private Location currentLocation;
    /**
     * Created once on first need and reused, so repeated checks never stack several dialogs.
     */
    private AlertDialog alertDialog;
    /**
     * Non-null only while location updates are subscribed; the reference is what lets them be
     * removed later.
     */
    private LocationCallback locationCallback;
    /**
     * Starts empty so the first adapter has a list to show; after a successful response it holds
     * the unsorted parts, while the adapter gets a sorted copy.
     */
    List<PollenInformationRegionPartPollenHolder> regionParts;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before any view callback, because onViewCreated already uses the
        // location manager and location client.
        DaggerPollenFlightFragmentComponent.builder().pollenFlightFragmentModule(new PollenFlightFragmentModule(getContext())).build().inject(this);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pollen_flight, container, false);
        ButterKnife.bind(this, view);
        // Must be set before onViewCreated, which hands this list to the first adapter.
        regionParts = new ArrayList<>();
        setupActionBar();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request always asks for fine and coarse location, so index 0 is fine and index 1 is
        // coarse; a result with fewer entries is ignored.
        if (permissions.length > 1) {
            if (REQUEST_LOCATION_PERMISSION == requestCode && (PackageManager.PERMISSION_GRANTED == grantResults[0] || PackageManager.PERMISSION_GRANTED == grantResults[1])) {
                // Granting either permission is enough, which matches needsLocationPermissions;
                // the whole check then runs again and now reads the location.
                checkIfLocationEnabled();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //configures the RecyclerView
        pollenFlightRecyclerView.setHasFixedSize(true);
        pollenFlightRecyclerView.setClickable(false);
        pollenFlightRecyclerView.setLayoutManager(layoutManager);
        // The initial adapter gets full detail when there is a valid smart license or a
        // telemedicine registration.
        pollenFlightRecyclerView.setAdapter(new PollenFlightAdapter(regionParts, LicenseHelper.isSmartLicenseValid() || Patient.getInstance().isRegisteredWithTelemedicine()));
        pollenFlightRecyclerView.setNestedScrollingEnabled(false);
        pollenFlightRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        //configures the refresh layout
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        refreshLayout.setOnRefreshListener(() -> {
            // A refresh runs the same chain as the first load; the spinner is stopped in the API
            // callbacks, not here.
            refreshLayout.setRefreshing(true);
            checkIfLocationEnabled();
        });
        checkIfLocationEnabled();
    }

    @Override
    public void onDestroyView() {
        if (locationCallback != null) {
            // Without this, later location results would call into views that no longer exist.
            fusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        super.onDestroyView();
    }

    /**
     * Also the success listener for getLastLocation, which can deliver null when no location is
     * cached; the fetch then falls back to live updates.
     */
    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
        fetchPollenFlightInformation();
    }

    private boolean canGetLocation() {
        // True if either the GPS or the network provider is enabled; the permission check comes
        // later.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @SuppressLint("MissingPermission")
    private void checkIfLocationEnabled() {
        // Order: provider enabled first, then permissions, then the last known location; each
        // failing step ends the chain here.
        if (canGetLocation()) {
            if (needsLocationPermissions()) { //check for permissions
                // The answer arrives asynchronously in onRequestPermissionsResult, which re-enters
                // this method.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            } else {
                fusedLocationClient.getLastLocation().addOnSuccessListener(this::setCurrentLocation);
            }
        } else {
            if (alertDialog == null) {
                alertDialog = buildAlertMessageNoGpsDialog();
            }
            // isShowing keeps a dialog that is already visible from being shown again when the
            // user refreshes.
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    private void fetchPollenFlightInformation() {
        if (currentLocation != null) {
            // The place-name lookup runs independently of the API call, so the name and the list
            // may appear in either order.
            buildReverseGeocodeTask().execute(currentLocation);
            IPollenInformationAPIEndpoint
                    apiEndpoint = retrofit.create(IPollenInformationAPIEndpoint.class);
            // The endpoint takes longitude before latitude.
            apiEndpoint.getPollenInformations(currentLocation.getLongitude(), currentLocation.getLatitude()).enqueue(new Callback<PollenInformation[]>() {
                @Override
                public void onFailure(@NonNull Call<PollenInformation[]> call, @NonNull Throwable t) {
                    refreshLayout.setRefreshing(false);
                    // On a network failure the list is left as it was, and only the place label is
                    // replaced with the "not available" text.
                    pollenLocationText.setText(locationNameNotAvailable);
                }

                @Override
                public void onResponse(@NonNull Call<PollenInformation[]> call, @NonNull Response<PollenInformation[]> response) {
                    refreshLayout.setRefreshing(false);
                    // Only the first element of the response is used; an empty or unsuccessful
                    // response stops the spinner but leaves the progress bar showing.
                    if (response.isSuccessful() && response.body().length > 0) {
                        regionParts = response.body()[0].getPart()
                                .getPollenInformationRegionPartPollenHolders();

                        //order pollen information by name
                        Observable.just(regionParts).flatMapIterable(list -> list).observeOn(Schedulers.computation())
                                .toSortedList((one, two) -> one.getPollenInformationRegionPartPollen().getName()
                                        .compareTo(two.getPollenInformationRegionPartPollen().getName()))
                                .subscribe(list -> {
                                    // The fragment may have been detached while sorting ran, and
                                    // then there is no activity to post to.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> {
                                            // The replacement adapter passes only the smart
                                            // license check as its flag.
                                            pollenFlightRecyclerView.swapAdapter(new PollenFlightAdapter(list, LicenseHelper.isSmartLicenseValid()), false);
                                            pollenFlightRecyclerView.getAdapter().notifyDataSetChanged();
                                            showPollenFlight();
                                        });
                                    }
                                });
                    }
                }
            });
        } else {
            // No location yet: the first update calls setCurrentLocation, which comes back here
            // with a non-null location.
            startRequestLocationUpdates();
        }
    }

    private boolean needsLocationPermissions() {
        // Returns true only when both permissions are missing, so coarse-only access still counts
        // as enough.
        return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    private void setPollenLocationNameInUI(@Nullable Address address) {
        // A null address keeps whatever text the label already shows.
        if (address != null) {
            pollenLocationText.setText(address.getLocality());
        }
    }

    private void setupActionBar() {
        //sets and configures the actionbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(getResources().getString(R.string.pollen_flight_title));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        // Needed so that onOptionsItemSelected receives the home button press.
        setHasOptionsMenu(true);
    }

    private AlertDialog buildAlertMessageNoGpsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String gpsDialogText = getResources().getString(R.string.permission_bt_gps_dialog);
        String yesText = getResources().getString(android.R.string.yes);
        String noText = getResources().getString(android.R.string.no);
        builder.setMessage(gpsDialogText)
                .setCancelable(false)
                .setPositiveButton(yesText, (dialog, id) -> {
                    dialog.dismiss();
                    // Opens the system location settings; coming back does not re-run the check,
                    // so the user has to refresh.
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .setNegativeButton(noText, (dialog, id) -> dialog.cancel());
        return builder.create();
    }

    @Nullable
    private AsyncTask<Location, Void, Void> buildReverseGeocodeTask() {
        // A new task is built per fetch because an AsyncTask instance can only run once.
        return new AsyncTask<Location, Void, Void>() {
            @Nullable
            @Override
            protected Void doInBackground(Location... locations) {
                try {
                    if (locations.length > 0 && locations[0] != null && getContext() != null) {
                        // Asks for at most one result, and only while the fragment still has a
                        // context.
                        List<Address> reverseGeocodeList = new Geocoder(getContext()).getFromLocation(locations[0].getLatitude(), locations[0].getLongitude(), 1);
                        if (reverseGeocodeList != null && !reverseGeocodeList.isEmpty()) {
                            currentAddress = reverseGeocodeList.get(0);
                        }
                    }
                } catch (IOException e) {
                    // A failed lookup is only logged, and onPostExecute still shows the previous
                    // address if there is one.
                    Log.e(TAG, e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the UI thread, which makes it safe to touch the label here.
                setPollenLocationNameInUI(currentAddress);
            }
        };
    }

    /**
     * Swaps the loading state for the content; called only after a sorted list has been set.
     */
    final void showPollenFlight() {
        recyclerViewDescriptionText.setVisibility(View.VISIBLE);
        pollenFlightRecyclerView.setVisibility(View.VISIBLE);
        legendView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @SuppressLint("MissingPermission")
    private void startRequestLocationUpdates() {
        // Callbacks arrive on the calling thread's looper. A previous callback is removed first and
        // updates stop when the view is destroyed; until then every later result triggers another
        // fetch.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                setCurrentLocation(locationResult.getLastLocation());
            }
        };
        // Looper.myLooper() is the looper of the thread calling this, which ties callback delivery
        // to that thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }
}
