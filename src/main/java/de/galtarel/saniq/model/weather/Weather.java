package de.galtarel.saniq.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Weather at the place and time of a measurement, as the weather endpoint answers it, stored with
 * the measurement. The air data measured for it are added one by one later.
 */
public class Weather extends RealmObject {
    /**
     * Local key; the server sends none.
     */
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("temperature")
    private double temperature;

    @Expose
    @SerializedName("humidity")
    private int humidity;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Weather icon code such as "01d" (see WeatherHelper).
     */
    @Expose
    @SerializedName("icon")
    private String icon;

    private RealmList<AirDatum> airData = new RealmList<>();

    public Weather() {
    }

    public RealmList<AirDatum> getAirData() {
        return airData;
    }

    public String getDescription() {
        return description;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setAirData(RealmList<AirDatum> airData) {
        this.airData = airData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }
}
