/*
 * Describes one supported device as filled in by Gson from fields named deviceId, manufacturer,
 * measurementTypes, model and orderLink, exposed through read-only getters.
 */
package de.galtarel.saniq.model.peripheral;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model for supported devices.
 *
 */
public class SupportedDevice {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("measurementTypes")
    private List<String> measurementTypes;

    @SerializedName("model")
    private String model;

    @SerializedName("orderLink")
    private String orderLink;

    /**
     * Gson uses this empty constructor; any field missing from the input stays null.
     */
    public SupportedDevice() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by this object.
     */
    public List<String> getMeasurementTypes() {
        return measurementTypes;
    }

    public String getModel() {
        return model;
    }

    public String getOrderLink() {
        return orderLink;
    }
}
