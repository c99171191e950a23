/*
 * Loads the list of supported devices from a bundled JSON asset with Gson on every call and
 * returns it as a fixed-size list.
 */
package de.galtarel.saniq.helper;

import android.content.Context;

import com.google.gson.Gson;

import de.galtarel.saniq.model.peripheral.SupportedDevice;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the devices SaniQ supports from the asset supported_devices.json.
 */
public class SupportedDevicesHelper {
    private static final String SUPPORTED_DEVICES_FILE = "supported_devices.json";

    public SupportedDevicesHelper() {
    }

    public List<SupportedDevice> getSupportedDevices(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(SUPPORTED_DEVICES_FILE), StandardCharsets.UTF_8)) {
            return Arrays.asList(new Gson().fromJson(reader, SupportedDevice[].class));
        } catch (IOException e) {
            throw new IllegalStateException("Supported devices not readable", e);
        }
    }
}
