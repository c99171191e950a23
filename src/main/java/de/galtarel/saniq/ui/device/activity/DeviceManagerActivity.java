/*
 * Shows the list of supported devices with a toolbar whose Up arrow goes back. The views are bound
 * and the list is configured once in onCreate. The device list is loaded on every onResume: the
 * lookup runs on the io scheduler, and the adapter is set on the main thread. onPause cancels a
 * load that has not finished, and a failed load logs the error and closes the screen.
 */
package de.galtarel.saniq.ui.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.SupportedDevicesHelper;
import de.galtarel.saniq.ui.device.adapter.SupportedDeviceListAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity listing the supported devices.
 */
public class DeviceManagerActivity  extends AppCompatActivity {
    private static final String TAG = "DeviceManagerActivity";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.device_list_recycler_view)
    protected RecyclerView deviceListRecyclerView;

    /**
     * Holds the running load between onResume and onPause so it can be cancelled; it is null while
     * no load is active.
     */
    private Subscription supportedDevicesSubscription;

    /**
     * Configures the list before any adapter exists. setHasFixedSize tells RecyclerView that item
     * changes never resize the list itself, and disabled nested scrolling leaves scrolling to an
     * enclosing container.
     */
    private void setupListView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        deviceListRecyclerView.setHasFixedSize(true);
        deviceListRecyclerView.setClickable(false);
        deviceListRecyclerView.setLayoutManager(layoutManager);
        deviceListRecyclerView.setNestedScrollingEnabled(false);
        // The divider takes the layout manager's orientation, which is vertical by default, so
        // rows are separated by horizontal lines.
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(deviceListRecyclerView.getContext(), layoutManager.getOrientation());
        deviceListRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        // Must run before the toolbar and list are used, since the bound fields stay null until
        // then.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.device_manager_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setupListView();
    }

    /**
     * Every menu item, including the Up arrow enabled in onCreate, is handled as going back.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final DeviceManagerActivity deviceManagerActivity = this;
        // observeOn moves the map step onto the io scheduler, so the supported-device lookup stays
        // off the main thread. The result then returns to the main thread before setAdapter,
        // because the RecyclerView may only be touched there. The emitted RecyclerView only starts
        // the chain; the map ignores it.
        supportedDevicesSubscription = Observable.just(deviceListRecyclerView)
                .observeOn(Schedulers.io())
                .map(recyclerView -> {
                    final SupportedDevicesHelper supportedDevicesHelper = new SupportedDevicesHelper();
                    return supportedDevicesHelper.getSupportedDevices(deviceManagerActivity);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(supportedDevices -> deviceListRecyclerView.setAdapter(new SupportedDeviceListAdapter(supportedDevices)),
                        throwable -> {
                            // String.valueOf turns a null message into the text "null". On any
                            // failure the screen closes instead of showing an empty list.
                            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
                            finish();
                        });
    }

    @Override
    protected void onPause() {
        // Cancelling drops a result still in flight, so no adapter is set while paused; the next
        // onResume starts a fresh load.
        if (supportedDevicesSubscription != null) {
            supportedDevicesSubscription.unsubscribe();
            supportedDevicesSubscription = null;
        }
        super.onPause();
    }
}
