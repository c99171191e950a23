/*
 * Shows the list of supported devices under a toolbar whose home button opens the navigation
 * drawer of the host MainActivity. The RecyclerView is configured once in onCreateView, while the
 * device list is loaded off the main thread and each load sets a fresh adapter. Loads start in
 * onCreateView and again in onResume. The subscription field holds only the latest load, so
 * onPause or a newer load can cancel it.
 */
package de.galtarel.saniq.ui.device.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.SupportedDevicesHelper;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.device.adapter.SupportedDeviceListAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceManagerFragment extends Fragment {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.device_list_recycler_view)
    protected RecyclerView deviceListRecyclerView;

    /**
     * Holds the pending load; null after onPause, so the next setupSupportedDevicesList has
     * nothing to cancel.
     */
    private Subscription supportedDevicesSubscription;

    private void setupListView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        deviceListRecyclerView.setHasFixedSize(true);
        deviceListRecyclerView.setClickable(false);
        deviceListRecyclerView.setLayoutManager(manager);
        deviceListRecyclerView.setNestedScrollingEnabled(false);

        DividerItemDecoration decoration = new DividerItemDecoration(deviceListRecyclerView.getContext(), manager.getOrientation());
        deviceListRecyclerView.addItemDecoration(decoration);
    }

    private void setupSupportedDevicesList() {
        // Loads the supported devices on the io scheduler and sets a new adapter on the main
        // thread. Errors are only printed. A lookup still running is replaced by this one.
        if (supportedDevicesSubscription != null) {
            supportedDevicesSubscription.unsubscribe();
        }
        // The emitted RecyclerView only starts the chain; map ignores it and reads getContext() on
        // the io thread.
        supportedDevicesSubscription = Observable.just(deviceListRecyclerView)
                .observeOn(Schedulers.io())
                .map(recyclerView -> new SupportedDevicesHelper().getSupportedDevices(getContext()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(supportedDevices -> {
                    deviceListRecyclerView.setAdapter(new SupportedDeviceListAdapter(supportedDevices));
                }, Throwable::printStackTrace);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_device_manager, container, false);
        ButterKnife.bind(this, view);

        // The toolbar is installed only while attached, and the cast requires an AppCompatActivity
        // host.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.device_manager_title);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);

            // Without this, onOptionsItemSelected does not receive the home tap.
            setHasOptionsMenu(true);
        }

        setupListView();
        setupSupportedDevicesList();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the drawer from the start edge; the cast assumes the host is MainActivity.
        if (id == android.R.id.home) {
            ((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts loading after onPause cancelled it; on first display this replaces the load
        // begun in onCreateView.
        setupSupportedDevicesList();
    }

    @Override
    public void onPause() {
        // Cancels a pending load so its callback doesn't set an adapter while the fragment is
        // paused.
        if (supportedDevicesSubscription != null) {
            supportedDevicesSubscription.unsubscribe();
            supportedDevicesSubscription = null;
        }
        super.onPause();
    }
}
