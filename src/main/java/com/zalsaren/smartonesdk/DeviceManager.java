/*
 * Keeps a Bluetooth LE link to a device and uploads firmware over it, as a single shared instance.
 * Discovery reports advertisers whose names match a pattern, and connect opens GATT and collects
 * characteristics. The connection then reads step volume, software version and firmware version in
 * a chain, enables input notifications, saves the device info and reports success through
 * DeviceManagerCallback. Input notifications go to Parser, or during an update to dataHandler,
 * which feeds handleAck; that state machine walks firmwareOffset page by page and writes 18-byte
 * packets to the output characteristic. Handler timers bound the connection (12 s, or 28 s on
 * retry), the update start (7 s) and each reply (5 s).
 */
package com.zalsaren.smartonesdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * sendCommand, isDeviceReady, connect and startFirmwareUpdate call wait on this singleton's
 * monitor, which blocks the calling thread for the stated milliseconds.
 */
public class DeviceManager {

    /**
     * Only these two commands have packet templates in sendCommand; the switch there has no
     * default.
     */
    protected enum Command {cod_START_TEST, cod_STOP_TEST}

    /**
     * Services and characteristics are matched by comparing these strings with UUID.toString(),
     * which gives lowercase text, so the constants must stay lowercase.
     */
    private static final String UUID_Service = "7f04f3f0-b665-11e3-a5e2-0800200c9a66";
    private static final String UUID_In = "7d32c0f0-bef5-11e3-b1b6-0800200c9a66";
    private static final String UUID_Out = "92b403f0-b665-11e3-a5e2-0800200c9a66";
    private static final String UUID_VolumeStep = "f9f84152-b667-11e3-a5e2-0800200c9a66";
    private static final String UUID_DeviceStatus = "2d417c80-b667-11e3-a5e2-0800200c9a66";
    private static final String UUID_ServiceInfo = "0000180a-0000-1000-8000-00805f9b34fb";
    private static final String UUID_SwVersion = "00002a28-0000-1000-8000-00805f9b34fb";
    private static final String UUID_FwVersion = "00002a26-0000-1000-8000-00805f9b34fb";

    private static final String UUID_ServiceBattery = "0000180f-0000-1000-8000-00805f9b34fb";
    private static final String UUID_Battery = "00002a19-0000-1000-8000-00805f9b34fb";
    private static final String UUID_ClientConfig = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Lookup table for bytesToHex: each nibble 0 to 15 maps to one uppercase hex digit.
     */
    final private static char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Created eagerly when the class loads, before any Context exists; getInstance only fills in
     * the Bluetooth adapter.
     */
    private static DeviceManager ourInstance = new DeviceManager();
    private DeviceManagerCallback deviceManagerCallback;
    private Device mirDevice;
    private DeviceInfo deviceInfo;
    /**
     * Set during the first connectGatt attempt; tryReConnection replaces it during the single
     * retry. While either is set, scan results are ignored and stopDiscovery does nothing.
     */
    private Boolean tryConnection = false;
    private Boolean tryReConnection = false;
    /**
     * Set only after the full read chain and the descriptor write succeed. It gates
     * getDeviceConnected, startFirmwareUpdate and input notifications.
     */
    private Boolean deviceConnected = false;
    /**
     * The adapter, GATT and characteristics are static, so they outlive and are shared by every
     * use of the single instance.
     */
    private static BluetoothAdapter mBluetoothAdapter;
    private static final int REQUEST_ENABLE_BT = 1;
    private static BluetoothDevice myDevice;
    private static BluetoothGatt mBluetoothGatt;
    private static BluetoothGattService com_2;
    private static BluetoothGattCharacteristic deviceStatusCharacteristic;
    private static BluetoothGattCharacteristic stepVolumeCharacteristic;
    private static BluetoothGattCharacteristic inData;
    private static BluetoothGattCharacteristic outData;
    private static BluetoothGattCharacteristic swVersionCharacteristic;
    private static BluetoothGattCharacteristic fwVersionCharacteristic;
    private static BluetoothGattCharacteristic batteryLevelCharacteristic;
    private static BluetoothManager bluetoothManager;
    /**
     * Null whenever no scan is active. onLeScan drops results while it is null, so results
     * arriving after stopDiscovery are not reported.
     */
    private ArrayList<BluetoothDevice> devicesDiscoverd;
    /**
     * Written from the GATT callback when the status characteristic is read, and polled by
     * isDeviceReady.
     */
    private boolean deviceReady;
    private Context currContext;
    private static int stepVolume;
    private static String swVersion;
    private static String btVersion;
    /**
     * Makes the next status read check the command result bit; that read clears it again.
     */
    private boolean verifyCommand;
    private Activity currActivity;


    /**
     * These two headers are sent verbatim, the first by startFirmwareUpdate and the last by
     * dataHandler once the upload completes.
     */
    private static final String FIRST_HEADER = "00801234560000000000000000000000001C";
    private static final String LAST_HEADER  = "00B21234560000000000000000000000004E";

    /**
     * Each data chunk carries 16 bytes, and every packet is CHUNK_SIZE + 2 = 18 bytes: a lead
     * byte, 16 bytes, and a checksum.
     */
    private static final int  CHUNK_SIZE      = 16;
    /**
     * A page holds 128 / 16 = 8 chunks; firmware is padded to a whole number of pages.
     */
    private static final int  PAGE_SIZE       = 128;
    private static final byte CMD_END         = (byte)0x0A;
    private static final byte CMD_PAGE_HEADER = (byte)0x09;
    private static final byte CMD_ABORT       = (byte)0x0B;

    /**
     * The first reply byte must be one of these two values; parseAck discards anything else.
     */
    private static final byte NAK = 0x15;
    private static final byte ACK = 0x06;

    /**
     * With post-increment checks in handleAck, each limit allows five retries, and the sixth
     * consecutive NAK ends the update with an error.
     */
    private static final int CHUNK_NAK_LIMIT = 5;
    private static final int PAGE_NAK_LIMIT  = 5;

    /**
     * Page index bytes wrap with modulo 255, so the index and its complement fit in one byte each.
     */
    private static final int PAGE_BOUNDARY_REACHED = 255;
    /**
     * Returned by computePageCrc for a page past the data; as a CRC it fills both header bytes
     * with 0xFF.
     */
    private static final int ERROR                 = 65535;

    /**
     * The second reply byte selects the level (page, chunk or page header), and the first selects
     * ACK or NAK; a bad checksum or unknown bytes give DiscardedMessage.
     */
    enum AckType {ChunkACK, ChunkNAK, PageACK, PageNAK, PageHeaderACK, PageHeaderNAK, DiscardedMessage}

    // per update need
    byte[] firmwareData;
    /**
     * Start of the chunk sent most recently, and a multiple of 16. setFirmwareData sets it to -16,
     * so the first nextPacket moves it to 0.
     */
    Integer firmwareOffset;
    /**
     * Counts consecutive chunk NAKs, and page-header NAKs as well. A chunk ACK or page-header ACK
     * resets it.
     */
    Integer chunkNakCount;
    Integer pageNakCount;
    /**
     * Null until the first update starts. onCharacteristicChanged routes input to the update path
     * only while this is UpdateInProgress.
     */
    Device.UpdateStatus updateStatus;

    private DeviceManager() {

    }

    /**
     * The system service and adapter are fetched only on the first call, so later contexts are
     * ignored. The first call must come from a thread with a Looper, because loading the class
     * builds the Handlers.
     */
    public static DeviceManager getInstance(Context context) {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        return ourInstance;
    }

    /**
     * Returns true only if BLE is supported and the adapter exists and is on; otherwise it reports
     * which of these failed. A callback must be set first, since both failure paths use it.
     */
    private boolean checkBluetooth(Context context) {
        boolean checked = false;
        // Use this check to determine whether BLE is supported on the device.  Then you can selectively disable BLE-related features.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            deviceManagerCallback.bluetoothLowEnergieIsNotSupported();
        } else {
            if ((mBluetoothAdapter == null) || !mBluetoothAdapter.isEnabled()) {
                deviceManagerCallback.bluetoothIsPoweredOFF();
            } else {
                checked = true;
            }
        }
        return checked;
    }

    /**
     * Pads the image to whole pages and resets all upload state, so it must run before the start
     * packet is written.
     */
    void setFirmwareData(byte[] data) {
        // Example: 300 bytes leaves 300 % 128 = 44, so 84 bytes of 0xFF are appended, giving 384
        // bytes, or three pages.
        int leftover = data.length % PAGE_SIZE;
        if (leftover != 0) {
            byte[] fillerBytes = new byte[PAGE_SIZE - leftover];
            ByteArrayOutputStream amalgamClipboard = new ByteArrayOutputStream();
            try {
                amalgamClipboard.write(data);
            } catch (Exception ex) {
                Log.d("setFirmwareUpdateData", ex.getMessage());
            }
            for (int i = 0; i < fillerBytes.length; i++) {
                fillerBytes[i] = (byte)0xFF;
            }
            try {
                amalgamClipboard.write(fillerBytes);
            } catch (Exception ex) {
                Log.d("setFirmwareUpdateData2", ex.getMessage());
            }
            data = amalgamClipboard.toByteArray();
        }
        firmwareData = data;
        // Starts one chunk before zero, so the first call to nextPacket lands on offset 0 and
        // sends page 0's header.
        firmwareOffset = -CHUNK_SIZE;
        chunkNakCount = 0;
        pageNakCount  = 0;
        updateStatus = Device.UpdateStatus.UpdateInProgress;
        // If the data not divided by 128, the last page is padded with 0xFF
    }

    /**
     * Advances one chunk and chooses what to send next. At a page start it sends that page's
     * header; at the end of the data it sends the end packet; one call after that it marks the
     * update complete and returns null.
     */
    byte[] nextPacket() {
        byte[] packetToPass = null;

        // are there more packets left?
        if (firmwareOffset < this.firmwareData.length) {

            firmwareOffset += CHUNK_SIZE;
            // is this the first data packet within the page?
            int firstDataPacket = firmwareOffset % PAGE_SIZE;
            // Example with 384 bytes: offset 128 gives a header for page 1. Offset 384 is also a
            // multiple of 128, but it equals the length, so it falls to buildDataChunk, which
            // returns the end packet.
            if (firstDataPacket == 0 && firmwareOffset != firmwareData.length ) {
                packetToPass = this.buildPageHeaderPacket();
            } else {
                packetToPass = this.buildDataChunk();
            }
        } else {
            // firmwareOffset already equals the length here, which happens after the end packet
            // was sent, so the caller gets null and sends nothing.
            updateStatus = Device.UpdateStatus.UpdateComplete;
        }
        return packetToPass;
    }

    // Data chunk: chunk index within the page, 16 data bytes, XOR checksum.
    // Once all data has been sent, the end packet is built instead.
    byte[] buildDataChunk() {
        byte[] dataChunk = null;
        int dataChunkIndex;
        // Example: offset 144 is in page 1, and (144 - 128) / 16 + 1 gives chunk index 2, so
        // chunks in a page are numbered 1 to 8.
        int pageIndex = firmwareOffset / PAGE_SIZE;

        if (firmwareOffset < firmwareData.length) {
            dataChunkIndex = (((firmwareOffset - pageIndex * PAGE_SIZE) / CHUNK_SIZE) + 1);
            dataChunk = new byte[CHUNK_SIZE + 2];
            dataChunk[0] = (byte)dataChunkIndex;

            for (int i = 1, j = firmwareOffset; i <= CHUNK_SIZE; i++, j++) {
                dataChunk[i] = firmwareData[j];
            }

            dataChunk = appendXorChecksum(dataChunk);
        } else {
            dataChunk = this.buildEndPacket();
        }
        return dataChunk;
    }

    /**
     * The header is sent before a page's first chunk, including retries through retryPage. It
     * carries the CRC the device checks after receiving that page's eight chunks.
     */
    byte [] buildPageHeaderPacket() {
        // Page header: command, 2-byte page CRC, 1, page index, its complement,
        // 0xFF padding and the XOR checksum of all previous bytes.

        byte[] pageHeader = null;

        int pageIndex        = (firmwareOffset / PAGE_SIZE);
        int pageChecksum     = computePageCrc(pageIndex);
        int chunksInPayload  = 1;
        byte pageIndexByte;
        // Example: page 0 becomes byte 1 with complement 254. Page 254 becomes 0xFF with
        // complement 0, and page 255 becomes 0 with complement 255. The pair always adds up to 255
        // modulo 256.
        if (pageIndex < PAGE_BOUNDARY_REACHED) {
            pageIndexByte = (byte) ((pageIndex % PAGE_BOUNDARY_REACHED) + 1);
        } else {
            pageIndexByte = (byte) (pageIndex % PAGE_BOUNDARY_REACHED);
        }
        byte pageIndexComplement = (byte)(PAGE_BOUNDARY_REACHED - pageIndexByte);

        pageHeader    = new byte[CHUNK_SIZE + 2];

        // page header payload
        pageHeader[0] = CMD_PAGE_HEADER;
        // The CRC is stored high byte first.
        pageHeader[1] = (byte)((pageChecksum >> 8) & 0xFFFF);
        pageHeader[2] = (byte)(pageChecksum & 0x00FF);
        pageHeader[3] = (byte)(chunksInPayload);
        pageHeader[4] = (byte)(pageIndexByte);
        pageHeader[5] = (byte)(pageIndexComplement);

        for (int i = 6; i < (pageHeader.length - 1); i++) {
            pageHeader[i] = (byte)0xFF;
        }
        return appendXorChecksum(pageHeader);
    }

    /**
     * Sent from buildDataChunk once the offset reaches the padded length; it takes the place of a
     * data chunk.
     */
    byte[] buildEndPacket() {

        byte[] end = new byte[CHUNK_SIZE + 2];
        end[0]     = CMD_END;          // END OF FILE COMMAND
        end[1]     = (byte)0x04;

        for(int i = 2 ; i < end.length; i++) {
            end[i] = (byte)0xFF;
        }
        return appendXorChecksum(end);

    }

    /**
     * Besides building the abort packet, this sets the error status, so handleAck stops re-arming
     * the resend timer.
     */
    byte[] abortUpdate() {
        updateStatus = Device.UpdateStatus.UpdateError;
        return this.buildAbortPacket();
    }

    byte[] buildAbortPacket() {
        byte[] abort = new byte[CHUNK_SIZE + 2];
        abort[0] = CMD_ABORT;
        for (int i = 1; i < abort.length; i++) {
            abort[i] = (byte)0xFF;
        }
        return appendXorChecksum(abort);
    }

    /**
     * Computes a byte-wise CRC-16 with polynomial 0x1021 and initial value 0 over one 128-byte
     * page of the padded image.
     */
    int computePageCrc(int pageIndex) {
        int crc = 0;
        int startPoint = pageIndex * PAGE_SIZE;
        int endPoint   = startPoint + PAGE_SIZE;
        byte[] pageToProcess = new byte[PAGE_SIZE];
        // Because the image is padded, every page below length / 128 is complete; any index from
        // there up gets ERROR.
        if (pageIndex >= firmwareData.length / PAGE_SIZE) {
            return ERROR;
        } else {
            for (int i = 0, j = startPoint; j < endPoint; i++, j++) {
                pageToProcess[i] = firmwareData[j];
            }
        }
        // Each step swaps the two CRC bytes, mixes in the next data byte, and applies the
        // shift-and-XOR form of the polynomial; the masks keep the value within 16 bits.
        for (int i = 0; i < pageToProcess.length; i++) {
            crc  = (crc >> 8) | (crc << 8);
            crc &= 0xFFFF;
            crc ^= (pageToProcess[i] & 0xFF);
            crc ^= ((crc & 0xFF) >> 4);
            crc ^= ((crc << 8) << 4) & 0xFFFF;
            crc ^= (((crc & 0xFF) << 4) << 1) & 0xFFFF;
        }
        return crc;
    }

    // parse BLE ACK
    // determine how to proceed
    AckType parseAck(byte[] ack) {

        // calculate checksum
        int ackCalculated = 0;
        // XOR of sign-extended bytes is itself a sign-extended byte, so comparing it with ack's
        // last byte as an int behaves like a byte comparison. A one-byte message is always
        // discarded, and an empty one throws.
        for (int i = 0; i < ack.length - 1; i++) {
            ackCalculated ^= ack[i];
        }

        if (ackCalculated != ack[ack.length - 1]) {
            return AckType.DiscardedMessage;
        }

        // parse & respond
        AckType ackType;
        // Example: {0x06, 0xFF, 0xF9} passes the checksum, because 0x06 ^ 0xFF = 0xF9, and parses
        // as ChunkACK. {0x15, 0x00, 0x15} parses as PageHeaderNAK.
        switch (ack[0]) {
            case ACK:
            case NAK:
                switch (ack[1]) {
                    case ACK:
                        ackType = ack[0] == ACK ? AckType.PageACK : AckType.PageNAK;
                        break;
                    case (byte) 0xFF:
                        ackType = ack[0] == ACK ? AckType.ChunkACK : AckType.ChunkNAK;
                        break;
                    case 0x00:
                        ackType = ack[0] == ACK ? AckType.PageHeaderACK : AckType.PageHeaderNAK;
                        break;
                    default:
                        ackType = AckType.DiscardedMessage;
                }
                break;
            default:
                ackType = AckType.DiscardedMessage;
                break;
        }
        return ackType;
    }

    /**
     * Overwrites the last element with the XOR of all earlier elements, so callers size their
     * arrays with one slot reserved for it.
     */
    byte[] appendXorChecksum(byte[] dataBytes) {
        int checkSum = 0;

        for (int i = 0; i <= dataBytes.length - 2; i++) {
            checkSum = checkSum ^ dataBytes[i];
        }

        dataBytes[dataBytes.length - 1] = (byte)(checkSum);
        return dataBytes;
    }

    // if ACK, continue with upload
    byte[] handleAck(byte[] ack) {

        // Maps each reply to the packet to send next and returns null when nothing should be sent,
        // either because the reply was discarded or the update ended or failed. dataHandler writes
        // whatever this returns.
        byte [] packetToPass = null;
        AckType ackType;
        ackType = this.parseAck(ack);

        // Any reply that parses restarts the 5 s resend timer, while a corrupted reply leaves the
        // old timer running.
        if (ackType != AckType.DiscardedMessage) {
            resendHandler.removeCallbacks(resendTimeout);
        }

        switch (ackType) {

            // This is the only place that cancels the 7 s start timeout, so until a chunk ACK
            // arrives that timeout stays armed.
            case ChunkACK:
                chunkNakCount = 0;
                packetToPass = this.nextPacket();
                timeoutHandler.removeCallbacks(this.updateStartTimeout);
                break;

            case ChunkNAK:
                // Resends the same chunk, because firmwareOffset is not advanced on a NAK.
                if (chunkNakCount++ < CHUNK_NAK_LIMIT) {
                    packetToPass = this.buildDataChunk();
                } else {
                    updateStatus = Device.UpdateStatus.UpdateError;
                }
                break;

            case PageACK:
                pageNakCount = 0;
                packetToPass = this.nextPacket();
                break;

            case PageNAK:
                // A rejected page is resent from its header, which means all eight of its chunks
                // are sent again.
                if (pageNakCount++ < PAGE_NAK_LIMIT) {
                    packetToPass = this.retryPage();
                } else {
                    updateStatus = Device.UpdateStatus.UpdateError;
                }
                break;

            // The header's offset is the page start, so the first chunk sent is chunk 1 of that
            // page.
            case PageHeaderACK:
                chunkNakCount = 0;
                packetToPass = this.buildDataChunk();
                break;

            case PageHeaderNAK:
                if (chunkNakCount++ < CHUNK_NAK_LIMIT) {
                    packetToPass = this.retryPage();
                } else {
                    updateStatus = Device.UpdateStatus.UpdateError;
                }
                break;

            case DiscardedMessage:
                break;
        }

        // The timer is re-armed only while the update is still running, so completion or an error
        // stops the 5 s watchdog.
        if (ackType != AckType.DiscardedMessage && updateStatus == Device.UpdateStatus.UpdateInProgress) {
            resendHandler.postDelayed(resendTimeout, 5000);
        }

        return packetToPass;
    }

    // restarts the current page from its header
    byte[] retryPage() {
        // Rounds the offset down to its page start; example: offset 176 becomes 128, so page 1's
        // header is rebuilt.
        firmwareOffset = (firmwareOffset / PAGE_SIZE) * PAGE_SIZE;
        return this.buildPageHeaderPacket();
    }

    public void setDeviceManagerCallback(DeviceManagerCallback deviceManagerCallback) {
        this.deviceManagerCallback = deviceManagerCallback;
    }

    /**
     * The context is kept for the SharedPreferences write at the end of a connection. On Android M
     * and newer, scanning needs coarse location permission, and without it only the callback is
     * called.
     */
    public void startDiscovery(Context context) {
        currContext = context;
        if (checkBluetooth(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String permissionRequired = android.Manifest.permission.ACCESS_COARSE_LOCATION;
                if (context.checkSelfPermission(permissionRequired) != PackageManager.PERMISSION_GRANTED) {
                    deviceManagerCallback.accessCoarseLocationPermissionRequired();
                    return;
                }
            }
            // A fresh list means devices reported in an earlier scan are reported again.
            devicesDiscoverd = new ArrayList<>();
            mBluetoothAdapter.startLeScan(myListner);
        }
    }

    public void stopDiscovery() {
        // Does nothing while a connection attempt is pending, because connect restarts the scan
        // and the scan must keep running until the attempt ends. The exception is swallowed in
        // case the adapter is unavailable.
        if (!(tryConnection || tryReConnection)) {
            try {
                mBluetoothAdapter.stopLeScan(myListner);
                devicesDiscoverd = null;
            } catch (Exception ignored) {
            }
        }
    }

    private BluetoothAdapter.LeScanCallback myListner = new BluetoothAdapter.LeScanCallback() {
        // Reports each matching device once per scan, by comparing it with the devicesDiscoverd
        // list. Devices with a null or empty name are skipped, and so are all results while a
        // connection attempt is pending.
        @Override
        public void onLeScan(BluetoothDevice device, int i, byte[] bytes) {
            Log.d("deviceAddress", device.getAddress());
            if (device.getName() != null) {
                if (!device.getName().isEmpty()) {
                    Log.d("deviceAddress", device.getName());
                    if (device.getName().matches("SO-004.*") || device.getName().matches("SO[*]004.*")) {
                        if (tryConnection || tryReConnection) {

                        } else {
                            if (devicesDiscoverd == null) {
                                return;
                            }
                            if (!devicesDiscoverd.contains(device)) {
                                devicesDiscoverd.add(device);
                                deviceManagerCallback.deviceDiscovered(new DeviceInfo(device.getAddress(), device.getName()));
                            }
                        }
                    }
                }
            }
        }
    };

    public void connect(Context context, DeviceInfo deviceInfo) {
        if (!tryConnection && !tryReConnection) {
            if (checkBluetooth(context)) {
                if (deviceInfo != null) {
                    currContext = context;
                    this.deviceInfo = deviceInfo;
                    // The 12 s timeout is posted before anything else, so a hang at any later step
                    // still ends in deviceConnectionFailed.
                    hTimeoutConnection.postDelayed(runTimeoutConnection, 12000);
                    // Clears the flags and drops any existing link first. The 250 ms wait then
                    // blocks the caller before the remote device is opened.
                    disconnect();
                    synchronized (this) {
                        try {
                            wait(250);
                        } catch (Exception ignored) {
                        }
                    }
                    myDevice = mBluetoothAdapter.getRemoteDevice(this.deviceInfo.getAddress());
                    // The flag must be set before connectGatt, because onConnectionStateChange
                    // uses it to decide whether to discover services.
                    tryConnection = true;
                    if (mBluetoothGatt != null) {
                        mBluetoothGatt.close();
                    }
                    startDiscovery(context);
                    // autoConnect is false, so the stack tries a direct connection once; a retry
                    // is handled in onConnectionStateChange.
                    mBluetoothGatt = myDevice.connectGatt(context, false, mGattCallback);
                }
            }

        }
    }

    private Handler hTimeoutConnection = new Handler();
    /**
     * Reports failure only while a connection attempt is still pending; after success it does
     * nothing.
     */
    private Runnable runTimeoutConnection = new Runnable() {
        @Override
        public void run() {
            // stopDiscovery runs only after both flags are cleared, because it does nothing while
            // either flag is set.
            if (!deviceConnected && (tryConnection || tryReConnection)) {
                deviceManagerCallback.deviceConnectionFailed(deviceInfo);
                tryConnection = false;
                tryReConnection = false;
                stopDiscovery();
            }

        }
    };

    /**
     * Clears the attempt flags first so that stopDiscovery really stops the scan. If no GATT
     * exists yet, the null dereference is caught and ignored.
     */
    public void disconnect() {
        resetConnectionFlags();
        stopDiscovery();
        try {
            mBluetoothGatt.disconnect();
        } catch (Exception ex) {
        }
    }

    private void connectionFailed() {
        resetConnectionFlags();
        deviceManagerCallback.deviceConnectionFailed(deviceInfo);
    }

    /**
     * Flags are cleared before stopDiscovery is called, for the same reason as in disconnect.
     */
    private void resetConnectionFlags() {
        tryConnection = false;
        tryReConnection = false;
        stopDiscovery();
    }

    /**
     * Reads back the keys written in onCharacteristicRead after a successful connection. It
     * returns null when no address was ever stored, and fields that are missing come back as empty
     * strings.
     */
    public DeviceInfo getLastConnectedDeviceInfo(Context context) {
        DeviceInfo deviceInfoMissing = null;
        SharedPreferences sharedPref = context.getSharedPreferences("com.zalsaren.smartonesdk", Context.MODE_PRIVATE);
        String address = sharedPref.getString("address", "");
        if (address.equals("")) {
            // no device stored yet
        } else {
            String name = sharedPref.getString("name", "");
            String protocol = sharedPref.getString("protocol", "");
            String serialNumber = sharedPref.getString("serialNumber", "");
            String advertisementDataName = sharedPref.getString("advertisementDataName", "");
            deviceInfoMissing = new DeviceInfo(address, name, protocol, serialNumber, advertisementDataName);
        }
        return deviceInfoMissing;
    }

    /**
     * The Handlers are created without a Looper argument, so they run on the thread that first
     * loaded this class.
     */
    Handler timeoutHandler = new Handler();
    /**
     * Fires 7 s after startFirmwareUpdate unless a chunk ACK cancels it first, and reports failure
     * with 0 progress.
     */
    Runnable updateStartTimeout = new Runnable() {
        public void run(){
            updateStatus = Device.UpdateStatus.UpdateError;
            mirDevice.notifySoftwareUpdateProgress(0.0f, updateStatus, "Update start timed out");
        }
    };

    Handler resendHandler = new Handler();
    /**
     * Fires after 5 s without a valid reply during an update. It writes an abort packet and
     * reports the error together with the progress reached so far.
     */
    Runnable resendTimeout = new Runnable() {
        public void run(){
            byte[] packetToSend = abortUpdate();
            outData.setValue(packetToSend);
            mBluetoothGatt.writeCharacteristic(outData);
            updateStatus = Device.UpdateStatus.UpdateError;
            mirDevice.notifySoftwareUpdateProgress(getProgress(), updateStatus, "Comunication timed out");
        }
    };

    /**
     * Runs acknowledgement handling and writes on this Handler's thread, not on the GATT callback
     * thread. The waits below block that thread.
     */
    Handler dataHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            byte[] responseToAck;
            byte[] command;
            // The reply arrives as a hex string, because onCharacteristicChanged packs the raw
            // bytes with bytesToHex.
            byte[] b = hexStringToByteArray(msg.getData().getString("inDATA"));
            responseToAck = handleAck(b);

            // Before Lollipop, a 150 ms pause is added before every answer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                try {
                    synchronized (this) {
                        wait(150);
                    }
                } catch (Exception ignored) {
                }
            }

            if (responseToAck != null) {
                outData.setValue(responseToAck);
                int counter = 0;
                // Retries while the stack refuses the write, waiting 1 ms each time. By the
                // counter, this allows at most 501 attempts, after which the packet is dropped and
                // the resend timer takes over.
                while (true) {
                    counter++;
                    if (mBluetoothGatt.writeCharacteristic(outData)) break;
                    try {
                        synchronized (this) {
                            wait(1);
                        }
                    } catch (Exception ignored){}
                    if (!(counter <= 500)) break;
                }
            }
            float progress = getProgress();
            Log.d(updateStatus.toString(), progress + "% ");

            // The last packet written was the end packet. The closing header follows after 150 ms,
            // and after another 350 ms the link is dropped.
            if (updateStatus == Device.UpdateStatus.UpdateComplete) {

                try {
                    synchronized (this) {
                        wait(150);
                    }
                } catch (Exception ignored){}
                command = hexStringToByteArray(LAST_HEADER);
                outData.setValue(command);
                mBluetoothGatt.writeCharacteristic(outData);

                try {
                    synchronized (this) {
                        wait(350);
                    }
                } catch (Exception ignored) {}
                disconnect();
            }
            mirDevice.notifySoftwareUpdateProgress(progress, updateStatus, "");
        }
    };

    /**
     * Example: offset 144 of 384 bytes gives round(144 * 1000 / 384) / 10 = 37.5. The starting
     * offset of -16 counts as 0, and any offset at or past the length gives 100.
     */
    float getProgress() {
        float byteCount = firmwareData.length;
        float currentOffset = firmwareOffset >= 0 ? firmwareOffset : 0.0f;
        if (currentOffset >= byteCount) {
            return 100.0f;
        }
        return (float)Math.round((currentOffset * 100.0f * 10.0f) / byteCount) / 10.0f;
    }

    /**
     * Returns silently if the device does not report ready within about one second. After writing,
     * it reads the status characteristic so that the result bit is checked.
     */
    protected void sendCommand(Command command, byte sample, byte assayType) {
        Log.d("sendCommand ", command.toString());
        if (!isDeviceReady()) {
            return;
        }
        byte[] packetToSend;
        switch (command) {
            case cod_START_TEST:
                // Byte 15 carries assayType and byte 16 carries sample; the last byte is then
                // recomputed as a sum checksum. The stop template is sent as it is, with its own
                // last byte.
                packetToSend = hexStringToByteArray("0009FFFF0101000000000000000000000009");
                packetToSend[15] = assayType;
                packetToSend[16] = sample;
                packetToSend = appendSumChecksum(packetToSend);
                outData.setValue(packetToSend);
                Log.d("TIME_Command_wrote ", command.toString());
                break;

            case cod_STOP_TEST:
                packetToSend = hexStringToByteArray("001BFFFF010000000000000000000000001A");
                outData.setValue(packetToSend);
                break;
        }
        mBluetoothGatt.writeCharacteristic(outData);
        // Set after the write, so the status read below checks the command result instead of only
        // refreshing the ready flag.
        verifyCommand = true;
        synchronized (this) {
            try {
                wait(150);
            } catch (Exception ignored) {}
        }
        mBluetoothGatt.readCharacteristic(deviceStatusCharacteristic);
    }

    /**
     * Example: bytes that add up to 300 store (byte) 300, which is 44, because the byte sum wraps
     * modulo 256.
     */
    byte[] appendSumChecksum(byte[] ds) {
        byte checkSum = 0;
        for (int i = 0; i <= ds.length - 2; i++) {
            checkSum += ds[i];
        }
        ds[ds.length - 1] = (byte)(checkSum);
        return ds;
    }

    /**
     * Waits 150 ms, then reads the status up to 21 times, about 50 ms apart. It stops early once
     * onCharacteristicRead has set deviceReady.
     */
    private boolean isDeviceReady() {
        final int T_MAX_POLL_TIME_MS = 1000; // polled every 50ms, 20 iterations
        final int T_SLEEP_TIME_MS = 50;
        byte deviceReadyIterator = 0;

        synchronized (this) {
            try {
                wait(150);
            } catch (Exception ignored){}
        }

        // Cleared first so that only a status read made during this poll can report the device as
        // ready.
        deviceReady = false;
        do {
            deviceReadyIterator++;
            mBluetoothGatt.readCharacteristic(deviceStatusCharacteristic);
            try {
                synchronized (this) {
                    wait(T_SLEEP_TIME_MS);
                    if (deviceReady) {
                        break;
                    }
                }
            } catch (Exception ignored){}
        } while (deviceReadyIterator <= (T_MAX_POLL_TIME_MS / T_SLEEP_TIME_MS));
        Log.d("TIME_device_ready", deviceReady ? "TRUE" : "FALSE");
        return deviceReady;
    }

    /**
     * The context must be an Activity, otherwise the cast throws; the request result goes to that
     * Activity.
     */
    public void requestCoarseLocationPermission(Context context, int requestCode) {
        String permissionRequired = android.Manifest.permission.ACCESS_COARSE_LOCATION;
        ActivityCompat.requestPermissions((Activity)context, new String[]{permissionRequired}, requestCode);
    }

    /**
     * The cast has the same Activity requirement. The enable request is started only when there is
     * no adapter or it is off.
     */
    public void turnOnBluetooth(Context context) {
        if ((mBluetoothAdapter == null) || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((Activity)context).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * Returns null until the connect chain finishes, and again after a disconnection.
     */
    public Device getDeviceConnected() {
        Device deviceToReturn = null;
        if (deviceConnected) {
            deviceToReturn = mirDevice;
        }
        return deviceToReturn;
    }

    /**
     * Does nothing if no device is connected or there is no data. Pending timers from an earlier
     * update are cancelled first, so they cannot fire during this one.
     */
    protected void startFirmwareUpdate(byte[] byteToFile) {

        if (!deviceConnected) {
            return;
        }
        if (byteToFile == null) {
            return;
        }
        // Timeout
        timeoutHandler.removeCallbacks(updateStartTimeout);
        resendHandler.removeCallbacks(resendTimeout);
        synchronized (this) {
            try {
                wait(150);
            } catch (Exception ignored){}
        }
        // Must come before the start packet is written, so that the first reply finds
        // UpdateInProgress and is sent to dataHandler.
        setFirmwareData(byteToFile);
        byte[] updateStartPacket = hexStringToByteArray(FIRST_HEADER);
        outData.setValue(updateStartPacket);
        mBluetoothGatt.writeCharacteristic(outData);
        timeoutHandler.postDelayed(updateStartTimeout, 7000);
    }

    /**
     * The level arrives later in onCharacteristicRead and is passed to the Device object there.
     */
    protected void readBatteryLevel() {
        if (isDeviceReady()) {
            mBluetoothGatt.readCharacteristic(batteryLevelCharacteristic);
        }
    }

    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        // A link that was up and then goes down is reported as a disconnection. A failed first
        // attempt gets one retry through mBluetoothGatt.connect() with a 28 s timeout, and a
        // failed retry is reported as a connection failure.
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState) {

            Log.d("newState", Integer.toString(newState) + " status " + status + String.valueOf(tryConnection) + " " + String.valueOf(tryReConnection));
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (tryConnection || tryReConnection) {
                    gatt.discoverServices();
                }
            } else {
                if (deviceConnected) { // disconnection has happen
                    deviceConnected = false;
                    deviceManagerCallback.deviceDisconnected(mirDevice);
                    hTimeoutConnection.removeCallbacks(runTimeoutConnection);
                } else {
                    if (tryConnection) {
                        // A first attempt that closes with GATT_SUCCESS is not retried and fails
                        // at once.
                        if (status != BluetoothGatt.GATT_SUCCESS) {
                            hTimeoutConnection.removeCallbacks(runTimeoutConnection);
                            if (mBluetoothGatt.connect()) {
                                tryReConnection = true;
                                Log.d("TryReconnection",(tryReConnection ).toString());
                                tryConnection = false;
                                hTimeoutConnection.postDelayed(runTimeoutConnection, 28000);
                            } else {
                                connectionFailed();
                            }
                            return;
                        }
                        connectionFailed();
                    }
                    else if(tryReConnection){
                        connectionFailed();
                    }
                    // Reached after every failure report in this branch, and also when no attempt
                    // was pending, so no timeout is left running.
                    hTimeoutConnection.removeCallbacks(runTimeoutConnection);
                }
            }
        }

        // Stores the characteristics it matches, turns on local notifications for the input
        // characteristic, and starts the read chain with step volume. onCharacteristicRead
        // continues that chain.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> services = gatt.getServices();
                for (BluetoothGattService service : services) {

                    String currentServiceUUID = service.getUuid().toString();

                    if (currentServiceUUID.equals(UUID_Service)) {
                        com_2 = service;
                        List<BluetoothGattCharacteristic> characteristicsCOM = null;
                        try {
                            synchronized (this) {
                                wait(100);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        characteristicsCOM = com_2.getCharacteristics();

                        // Any characteristic whose UUID matches none of the constants is ignored.
                        for (BluetoothGattCharacteristic characteristic : characteristicsCOM) {
                            if (characteristic.getUuid().toString().equals(UUID_Out)) {
                                outData = characteristic;
                            }
                            if (characteristic.getUuid().toString().equals(UUID_In)) {
                                inData = characteristic;
                            }
                            if (characteristic.getUuid().toString().equals(UUID_VolumeStep)) {
                                stepVolumeCharacteristic = characteristic;
                            }
                            if (characteristic.getUuid().toString().equals(UUID_DeviceStatus)) {
                                deviceStatusCharacteristic = characteristic;
                            }
                        }
                        // This only enables delivery on the phone side; the device-side descriptor
                        // write happens at the end of the read chain.
                        mBluetoothGatt.setCharacteristicNotification(inData, true);
                        mBluetoothGatt.readCharacteristic(stepVolumeCharacteristic);

                        try {
                            synchronized (this) {
                                wait(100);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (com_2 == null) {
                            tryConnection = false;
                            deviceManagerCallback.deviceConnectionFailed(deviceInfo);
                        }
                    }
                    if (currentServiceUUID.equals(UUID_ServiceInfo)) {
                        List<BluetoothGattCharacteristic> characteristicsINFO = service.getCharacteristics();
                        for (BluetoothGattCharacteristic characteristic : characteristicsINFO) {
                            if (characteristic.getUuid().toString().equals(UUID_FwVersion)) {
                                fwVersionCharacteristic = characteristic;
                            }
                            if (characteristic.getUuid().toString().equals(UUID_SwVersion)) {
                                swVersionCharacteristic = characteristic;
                            }
                        }
                    }

                    if (currentServiceUUID.equals(UUID_ServiceBattery)) {
                        List<BluetoothGattCharacteristic> characteristicsBattry = service.getCharacteristics();
                        for (BluetoothGattCharacteristic characteristic : characteristicsBattry) {
                            if (characteristic.getUuid().toString().equals(UUID_Battery)) {
                                batteryLevelCharacteristic = characteristic;
                            }
                        }
                    }
                }

            } else {
                // Service discovery failed, so the attempt ends and the timeout is cancelled.
                tryConnection = false;
                hTimeoutConnection.removeCallbacks(runTimeoutConnection);
                connectionFailed();
            }
        }

        // Finishes the connect chain and processes status and battery reads.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Boolean result = false;

            switch (characteristic.getUuid().toString()) {

                case UUID_VolumeStep:
                    // The first byte is read as unsigned, giving a value from 0 to 255.
                    stepVolume = characteristic.getValue()[0] & 0xFF;
                    Log.d("StepVolume", String.valueOf(stepVolume));
                    // Each case in the chain starts the next read from inside the previous result:
                    // step volume, then software version, then firmware version.
                    result = mBluetoothGatt.readCharacteristic(swVersionCharacteristic);
                    break;

                case UUID_SwVersion:
                    swVersion = characteristic.getStringValue(0);
                    result = mBluetoothGatt.readCharacteristic(fwVersionCharacteristic);
                    break;

                case UUID_FwVersion:
                    btVersion = characteristic.getStringValue(0);
                    Log.d("fwVersion", String.valueOf(btVersion));

                    // result keeps the configuration descriptor write's return value. Without
                    // that descriptor it stays false and the connection is reported as failed.
                    for (BluetoothGattDescriptor descriptor : inData.getDescriptors()) {
                        if (!descriptor.getUuid().toString().equals(UUID_ClientConfig)) {
                            continue;
                        }
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        result = mBluetoothGatt.writeDescriptor(descriptor);
                    }
                    // The Device object is built before success is known, so it exists even when
                    // the connection is reported as failed.
                    mirDevice = new Device(deviceInfo, stepVolume, swVersion, btVersion);

                    // On success the device info is saved with commit, deviceConnected is set
                    // before the callback so getDeviceConnected works inside it, and the timeout
                    // is cancelled.
                    if (result) {
                        SharedPreferences sharedPref = currContext.getSharedPreferences("com.zalsaren.smartonesdk", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("address", deviceInfo.getAddress());
                        editor.putString("name", deviceInfo.getName());
                        editor.putString("protocol", deviceInfo.getProtocol());
                        editor.putString("serialNumber", deviceInfo.getSerialNumber());
                        editor.putString("advertisementDataName", deviceInfo.getAdvertisementDataName());
                        editor.commit();
                        deviceConnected = true;
                        resetConnectionFlags();
                        hTimeoutConnection.removeCallbacks(runTimeoutConnection);
                        deviceManagerCallback.deviceConnected(mirDevice);
                        stopDiscovery();
                    } else {
                        hTimeoutConnection.removeCallbacks(runTimeoutConnection);
                        disconnect();
                        deviceManagerCallback.deviceConnectionFailed(deviceInfo);
                    }
                    break;

                case UUID_DeviceStatus:
                    // Byte 0, bit 0 is the problem flag; byte 1, bit 7 gives deviceReady and byte
                    // 1, bit 6 gives the command result.
                    boolean deviceProblem = ((characteristic.getValue()[0]) & (1 << 0)) != 0;
                    if (!deviceProblem) {
                        Log.d("DeviceProtEnabled", mirDevice.getDeviceInfo().getName() + " " + mirDevice.getDeviceInfo().getSerialNumber());
                    }
                    synchronized (this) {
                        deviceReady =  ((characteristic.getValue()[1]) & (1 << 7)) != 0;
                    }
                    // When the result bit is clear after a command, the device is told that the
                    // test stopped.
                    if (verifyCommand) {
                        boolean failed = ((characteristic.getValue()[1]) & (1 << 6)) == 0;
                        if (failed) {
                            mirDevice.notifyTestStopped();
                        }
                        Log.d("TIME_command_OK", (!failed ? "TRUE" : "FALSE"));
                        verifyCommand = false;
                    }
                    break;

                // The first byte is passed as a signed Java byte.
                case UUID_Battery:
                    Log.d("DeviceBatteryLevel", Integer.toString(characteristic.getValue()[0]));
                    mirDevice.setBatteryLevel(characteristic.getValue()[0]);
                    break;
            }

        }

        // Input received before the connection is complete is dropped. During an update, each
        // value is hex-encoded and queued to dataHandler. Otherwise it goes straight to Parser on
        // the callback thread.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            switch (characteristic.getUuid().toString()){

                case UUID_In:
                    if (!deviceConnected) {
                        return;
                    }

                    if (updateStatus == Device.UpdateStatus.UpdateInProgress) {
                        Message responseMessage = new Message();
                        Bundle responseBundle = new Bundle();
                        responseBundle.putString("inDATA", bytesToHex(characteristic.getValue()));
                        responseMessage.setData(responseBundle);
                        dataHandler.sendMessage(responseMessage);
                    } else {
                        Parser.parseData(mirDevice, characteristic.getValue());
                        Log.d("TIME_data_recived","TRUE");
                    }
                    break;
            }
        }

    };

    // METHOD TO CONVERT HEX TO BYTE ARRAY
    private static byte[] hexStringToByteArray(String s) {
        // Every two characters form one byte, high nibble first; example: "A5" becomes (byte)
        // 0xA5, which is -91. An odd length throws on the last charAt.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    // METHOD TO CONVERT BYTE TO HEX ARRAY STRING
    protected static String bytesToHex(byte[] bytes) {
        // Example: {0x06, 0xFF} becomes "06FF". The & 0xFF masks off sign extension so the table
        // index stays within 0 to 15.
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
