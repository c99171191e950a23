/*
 * Drives the add-measurement floating button: a tap either opens the manual entry screen or, when
 * the diary type can be measured with a connected device, morphs the button into a status panel
 * and starts a device test through a connector. Device progress and results arrive as EventBus
 * events on the main thread. They update the status text, have the presenter add readings to one
 * shared intent, reverse the morph and then launch the entry screen with that intent. The intent
 * is rebuilt in onResume from the measurement type read in onViewCreated, so clicks and events
 * rely on both having run. SmartOne readings are counted, and the user may be asked to repeat
 * until three are taken.
 */
package de.galtarel.saniq.ui.measurement.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.konifar.fab_transformation.FabTransformation;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.DeviceHelper;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.model.peripheral.connector.IDeviceConnector;
import de.galtarel.saniq.model.repository.peripheral.DeviceRepository;
import de.galtarel.saniq.ui.device.event.DeviceConnectionFailedEvent;
import de.galtarel.saniq.ui.device.event.DeviceDisconnectedEvent;
import de.galtarel.saniq.ui.device.event.DeviceFlowEvent;
import de.galtarel.saniq.ui.device.event.DeviceLiveEvent;
import de.galtarel.saniq.ui.device.event.DeviceStartTestEvent;
import de.galtarel.saniq.ui.device.event.DeviceStopTestEvent;
import de.galtarel.saniq.ui.device.event.devices.BeurerBF710MeasurementEvent;
import de.galtarel.saniq.ui.device.event.devices.SmartOneMeasurementEvent;
import de.galtarel.saniq.ui.measurement.activity.AddMeasurementActivity;
import de.galtarel.saniq.ui.measurement.contract.AddMeasurementButtonFragmentContract;
import de.galtarel.saniq.ui.measurement.presenter.AddMeasurementButtonFragmentPresenter;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMeasurementButtonFragment extends Fragment implements
    AddMeasurementButtonFragmentContract.View {

    /**
     * Request code that pairs the Bluetooth enable request with its result in onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    @BindView(R.id.reveal_frame_layout)
    protected RelativeLayout frameLayout;

    @BindView(R.id.add_measurement_button)
    protected FloatingActionButton fab;

    @BindView(R.id.device_status_text)
    protected TextView deviceStatusText;

    @BindString(R.string.enable_bluetooth_text)
    protected String enableBluetoothText;

    /**
     * Diary type kept as a string and converted with EDiary.fromString at each check; replaced by
     * the fragment argument in onViewCreated.
     */
    private String measurementType = EDiary.UNSPECIFIED.toString();

    private AddMeasurementButtonFragmentContract.Presenter presenter;

    /**
     * Created for the first compatible device and kept for later tests; stays null until a device
     * test has started, which is why finishMeasurement checks it.
     */
    private IDeviceConnector connector;

    /**
     * Shared launch intent; device readings are added to it as extras before the entry screen is
     * started with it.
     */
    Intent addMeasurementIntent;

    /**
     * Number of SmartOne readings in the current series; reset to 0 whenever the entry screen is
     * opened from a SmartOne result.
     */
    int measurementCount = 0;

    /**
     * Set when the device path is chosen; it gates the repeat prompt for SmartOne results.
     */
    boolean enableThreeTimeMeasuring = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_measurement_button, container, false);
        ButterKnife.bind(this, view);
        // Registering here lets the subscriber methods below receive device events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Default presenter; setPresenter can replace it later.
        presenter = new AddMeasurementButtonFragmentPresenter();
        presenter.start();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView; the key must match the one written into the intent in onResume.
        measurementType = getArguments() != null ? getArguments().getString("MEASURMENTS_TYPE") : EDiary.UNSPECIFIED.toString();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new intent on every resume carries the current type and none of the extras added to
        // the previous one.
        addMeasurementIntent = new Intent(this.getContext(), AddMeasurementActivity.class);
        addMeasurementIntent.putExtra("MEASURMENTS_TYPE", measurementType);
    }

    @OnClick(R.id.cancel_device_measurement_btn)
    public void onCancelDeviceMeasurementClicked() {
        finishMeasurement(null);
    }

    /**
     * Ends a device session: stops the running test if a connector exists, then morphs the panel
     * back into the button over 100 ms; the listener, which may be null, runs any follow-up such
     * as opening the entry screen.
     */
    private void finishMeasurement(FabTransformation.OnTransformListener listener) {
        if (connector != null)
            connector.stopTest();

        FabTransformation.with(fab)
            .setListener(listener)
            .duration(100)
            .transformFrom(frameLayout);
    }

    @OnClick(R.id.add_measurement_button)
    public void onAddMeasurementButtonClicked() {
        // Both checks must pass for the device path; otherwise the manual entry screen opens with
        // ADD_NEW_VALUE_FROM_DEVICE set to false.
        if (DiaryHelper.isMeasureableWithDevice(EDiary.fromString(measurementType)) &&
            DeviceHelper.isDeviceConnected(EDiary.fromString(measurementType))) {
            enableThreeTimeMeasuring = true;
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With an adapter present, the system enable request is shown and the measurement
            // starts from onActivityResult; without one, it starts at once.
            if (bluetoothAdapter != null) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                initializeMeasurement();
            }
        } else {
            addMeasurementIntent.putExtra("ADD_NEW_VALUE_FROM_DEVICE", false);
            startActivity(addMeasurementIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                initializeMeasurement();
            } else {
                // A declined request only shows a hint; no measurement starts.
                Toast.makeText(getActivity(), enableBluetoothText, Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for every request code, so other results still go to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void initializeMeasurement() {
        // Only the first compatible device id is used; with an empty list or an id the repository
        // does not resolve, the manual entry screen opens instead.
        List<String> compatibleDeviceIdsForDiary = DeviceHelper.getCompatibleDeviceIdsForDiary(EDiary.fromString(measurementType));
        Device device = compatibleDeviceIdsForDiary.size() > 0
            ? new DeviceRepository().getDeviceById(compatibleDeviceIdsForDiary.get(0)) : null;
        if (compatibleDeviceIdsForDiary.size() > 0 && device != null) {
            FabTransformation.with(fab)
                .duration(100)
                .setListener(new FabTransformation.OnTransformListener() {
                    @Override
                    public void onStartTransform() {
                        deviceStatusText.setText(getResources().getString(R.string.connect_to_device));
                    // The connector is reused on repeat measurements, so each later reading in a
                    // series goes through the same connector object.
                    if (connector == null) {
                        connector = DeviceHelper.getDeviceConnector(device);
                    }
                    // Starting the test as the morph begins means later device events find the
                    // status panel already shown.
                    connector.startTest();
                }

                    @Override
                public void onEndTransform() {
                }
            }).transformTo(frameLayout);
        } else {
            addMeasurementIntent.putExtra("ADD_NEW_VALUE_FROM_DEVICE", false);
            startActivity(addMeasurementIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceConnectionFailedEvent(DeviceConnectionFailedEvent deviceConnectionFailedEvent) {
        // Connection failures, cancel clicks and stop events all end through finishMeasurement,
        // which stops the test and closes the panel.
        Toast.makeText(getContext(), this.getContext().getString(R.string.error_bluetooth_connection), Toast.LENGTH_SHORT).show();
        finishMeasurement(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDisconnectedEvent(DeviceDisconnectedEvent deviceDisconnectedEvent) {
        Toast.makeText(getContext(), this.getContext().getString(R.string.bluetooth_connection_disconnected), Toast.LENGTH_SHORT).show();
        // Only the morph is reversed here; the connector is not told to stop.
        FabTransformation.with(fab)
            .duration(100)
            .transformFrom(frameLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStartTestEvent(DeviceStartTestEvent event) {
        deviceStatusText.setText(this.getResources().getString(R.string.waiting_for_measurement));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLiveEvent(DeviceLiveEvent event) {
        // For example a value of 312.46 shows as 312.5 followed by its unit; the default locale
        // decides the decimal separator, such as a comma for German.
        deviceStatusText.setText(String.format(Locale.getDefault(), "%s: %.1f %s", getString(R.string.measurement_live_event), event.getValue(), event.getValueType()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceFlowEvent(DeviceFlowEvent event) {
        deviceStatusText.setText(getString(R.string.continue_measurement));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmartOneMeasurementEvent(SmartOneMeasurementEvent smartOneMeasurementEvent) {
        // Counted before the prompt so the dialog reports how many readings are done, e.g. 1 after
        // the first.
        measurementCount++;
        // The presenter adds the PEF, FEV1 and device name from this reading to the shared intent
        // before the morph back.
        presenter.addExtrasForSmartOne(addMeasurementIntent, smartOneMeasurementEvent.getPefValue(), smartOneMeasurementEvent.getFev1Value(), smartOneMeasurementEvent.getDeviceName());
        // Captured now for the dialog builder used later in the end-of-morph callback.
        Context context = this.getContext();
        finishMeasurement(new FabTransformation.OnTransformListener() {
            @Override
            public void onStartTransform() { }

            @Override
            public void onEndTransform() {
                // Trace: after readings 1 and 2 the dialog asks whether to repeat; Yes restarts
                // initializeMeasurement, No opens the entry screen. After reading 3 the screen
                // opens directly. Each path that opens the screen resets the count to 0.
                if (enableThreeTimeMeasuring && measurementCount < 3) {
                    // Touching outside cannot dismiss this dialog, so the user must pick Yes or
                    // No.
                    new MaterialDialog.Builder(context)
                        .title(R.string.three_times_measuring_title)
                        .content(String.format(getResources().getString(R.string.three_times_measuring_description), measurementCount))
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .canceledOnTouchOutside(false)
                        .titleColor(getResources().getColor(android.R.color.black))
                        .onPositive((dialog, which) -> {
                            dialog.dismiss();
                            // Starts the next reading in the same series; measurementCount keeps
                            // its value.
                            initializeMeasurement();
                        })
                        .onNegative((dialog, which) -> {
                            measurementCount = 0;
                            startActivity(addMeasurementIntent);
                        }).show();
                } else {
                    measurementCount = 0;
                    startActivity(addMeasurementIntent);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBeurerBF710MeasurementEvent(BeurerBF710MeasurementEvent beurerBF710MeasurementEvent) {
        // Body-scale results skip the repeat logic and open the entry screen once the morph ends.
        presenter.addExtrasForBeurerBF710(addMeasurementIntent, beurerBF710MeasurementEvent.getWeight(), beurerBF710MeasurementEvent.getDeviceName());
        finishMeasurement(new FabTransformation.OnTransformListener() {
            @Override
            public void onStartTransform() { }

            @Override
            public void onEndTransform() {
                startActivity(addMeasurementIntent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStopTestEvent(DeviceStopTestEvent event) {
        finishMeasurement(null);
    }

    @Override
    public void setPresenter(AddMeasurementButtonFragmentContract.Presenter presenter) {
        // Replaces the presenter built in onCreateView; the new one is not started here.
        this.presenter = presenter;
    }
}
