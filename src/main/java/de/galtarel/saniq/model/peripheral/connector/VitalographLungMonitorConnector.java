/*
 * Reads text measurement messages from the lung monitor over a BLE service with separate data and
 * credit characteristics, and posts the results as events. connect builds a shared connection
 * observable and watches the connection state. startTest subscribes to that observable twice, so
 * it needs connect to have run first. It enables the credit indication and the data notification,
 * passes each chunk to buildMessage, and writes one credit byte. buildMessage joins the chunks
 * until the message is 71 characters long and then parses PEF and FEV1 from fixed positions.
 */
package de.galtarel.saniq.model.peripheral.connector;

import android.support.annotation.NonNull;
import android.util.Log;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.utils.ConnectionSharingAdapter;

import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.peripheral.Device;
import de.galtarel.saniq.ui.device.event.DeviceConnectedEvent;
import de.galtarel.saniq.ui.device.event.DeviceConnectionFailedEvent;
import de.galtarel.saniq.ui.device.event.DeviceStartTestEvent;
import de.galtarel.saniq.ui.device.event.DeviceStopTestEvent;
import de.galtarel.saniq.ui.device.event.devices.SmartOneMeasurementEvent;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Connects to the Vitalograph Lung Monitor over a UART-style BLE service exchanging text messages.
 *
 */
public class VitalographLungMonitorConnector implements IDeviceConnector {

    private final static String TAG = VitalographLungMonitorConnector.class.getName();
    private final Device device;
    private final UUID UART_RX_UUID = UUID.fromString("00000001-0000-1000-8000-008025000000");
    /**
     * The monitor sends its text data as notifications on this characteristic.
     */
    private final UUID UART_TX_UUID = UUID.fromString("00000002-0000-1000-8000-008025000000");
    /**
     * startTest writes 0xff to this characteristic.
     */
    private final UUID UART_RX_CREDITS_UUID = UUID.fromString("00000003-0000-1000-8000-008025000000");
    /**
     * An indication on this characteristic must be set up before the data notification.
     */
    private final UUID UART_TX_CREDITS_UUID = UUID.fromString("00000004-0000-1000-8000-008025000000");
    private Subscription subscription;
    /**
     * Kept up to date by the connection state observer, and checked by connect so that it does not
     * connect twice.
     */
    private boolean isConnected = false;
    /**
     * Shared through ConnectionSharingAdapter, so both subscriptions in startTest use the one
     * connection.
     */
    private Observable<RxBleConnection> connectionObservable;
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Collects text chunks until a full message has arrived.
     */
    private String receivedMessage = "";

    public VitalographLungMonitorConnector(Device aDevice) {
        this.device = aDevice;
    }

    private void buildMessage(byte[] bytes) {
        // Non-printable bytes become '.' before the trim, so a shutdown notice reads as .GPD.R.
        String temp = transformBytesToString(bytes).trim();
        if (temp.equals(".GPD.R")) {
            Log.i(TAG, "Lung Monitor is shutting down");
            EventBus.getDefault()
                    .post(new DeviceStopTestEvent());
            // The chunk is still added to the message after this stop.
            stopTest();
        }
        // A chunk containing GTD starts a new message; every other chunk is appended to the
        // current one.
        if(temp.contains("GTD")) {
            receivedMessage = temp;
        }
        else {
            receivedMessage += temp;
        }

        // Fires only at exactly 71 characters; for example, chunks of 20, 20, 20 and 11 characters
        // post once, but a message that passes 71 without equalling it waits for the next GTD.
        if (receivedMessage.length() == 71) {
            EventBus.getDefault()
                    .post(new SmartOneMeasurementEvent(parsePefValue(receivedMessage), parseFev1Value(receivedMessage), device.getDeviceName()));
        }
    }

    @Deprecated
    public void connect() {
        RxBleDevice rxBleDevice = RxBleClient.create(ContextHelper.getInstance().getContext()).getBleDevice(device.getDeviceMac());
        setupConnectionObserver(rxBleDevice);
        // Don't make a connection if there is already one
        if(!isConnected) {
            // Retries after every error with a 3 second delay and no limit.
            connectionObservable = rxBleDevice.establishConnection(false)
                                              .retryWhen(observable -> observable.delay(3, TimeUnit.SECONDS))
                                              .compose(new ConnectionSharingAdapter());
            // This subscription keeps the shared connection open until disconnect or stopTest
            // unsubscribes it.
            subscription = connectionObservable
                    .subscribe(rxBleConnectionState -> {
                               },
                               Throwable::printStackTrace);
        }
    }

    @NonNull
    private String transformBytesToString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // After the cast, bytes from 0x80 to 0xFF are negative again, so the c < 32 test
            // replaces them as well as control characters.
            byte c = (byte) (b & 0xFF);
            if (c < 32 || c > 0x7f) {
                c = (byte) '.';
            }
            builder.append((char) c);
        }

        return builder.toString();
    }

    @Deprecated
    public void disconnect() {
        if(subscription != null) {
            // After unsubscribe the composite cancels anything added to it later, which leaves
            // startTest unable to subscribe.
            compositeSubscription.unsubscribe();
            compositeSubscription.clear();
            subscription.unsubscribe();
        }
    }

    private Float parseFev1Value(String aValue) {
        // Characters 20 to 22 are read as a number and divided by 100, so "350" gives 3.5; text
        // that is not a number throws NumberFormatException.
        Float value = Float.parseFloat(aValue.substring(20, 23));
        value = value / 100;
        return value;
    }

    private Integer parsePefValue(String aValue) {
        // Characters 14 to 16 are read as a whole number, so "420" gives 420.
        return Integer.parseInt(aValue.substring(14, 17));
    }

    private void setupConnectionObserver(RxBleDevice rxBleDevice) {
        rxBleDevice.observeConnectionStateChanges()
                   .subscribe(rxBleConnectionState -> {
                                  // Only the state named CONNECTED sets the flag; every other
                                  // state clears it, and each new connection posts
                                  // DeviceConnectedEvent.
                                  this.isConnected = rxBleConnectionState.name()
                                                                         .equals("CONNECTED");
                                  if (this.isConnected) {
                                      EventBus.getDefault()
                                              .post(new DeviceConnectedEvent(device));
                                  }
                              },
                              Throwable::printStackTrace);
    }

    @Deprecated
    public boolean isConnected() {
        return this.isConnected;
    }

    @Override
    public void startTest() {
        // Cancels the subscriptions from an earlier startTest so that repeated calls do not handle
        // each chunk twice.
        compositeSubscription.clear();
        // The data notification is set up only after the credit indication emits, and failures
        // retry every 3 seconds. The final flatMap turns the nested observable into byte chunks.
        compositeSubscription.add(connectionObservable
                                          .flatMap(rxBleConnection -> rxBleConnection
                                                               .setupIndication(UART_TX_CREDITS_UUID)
                                                               .flatMap(observable -> rxBleConnection
                                                                       .setupNotification(UART_TX_UUID))
                                                               .retryWhen(observable -> observable.delay(3, TimeUnit.SECONDS))
                                                               .flatMap(observable -> observable))
                                          .subscribe(bytes -> {
                                                         buildMessage(bytes);
                                                     },
                                                     throwable -> {
                                                         EventBus.getDefault()
                                                                 .post(new DeviceConnectionFailedEvent());
                                                         // After an error, stopTest also ends the connection
                                                         // subscription.
                                                         stopTest();
                                                     }));

        // Writes one 0xff credit and retries the write every 3 seconds; each successful write
        // posts DeviceStartTestEvent.
        compositeSubscription.add((connectionObservable
                .flatMap(rxBleConnection -> rxBleConnection.writeCharacteristic(UART_RX_CREDITS_UUID, new byte[]{(byte) 0xff})
                        .retryWhen(observable -> observable.delay((long) 3F, TimeUnit.SECONDS))))
           .subscribe(response -> {

               // Device is ready to start
               EventBus.getDefault()
                       .post(new DeviceStartTestEvent());

           }));
    }

    @Override
    public void stopTest() {
        // clear rather than unsubscribe keeps the composite usable for a later startTest.
        compositeSubscription.clear();
        if(subscription != null) {
            subscription.unsubscribe();
        }
    }
}
