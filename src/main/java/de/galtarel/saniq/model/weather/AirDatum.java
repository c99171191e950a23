package de.galtarel.saniq.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The concentration of one air pollutant (µg/m³) near a measurement, kept in its weather's air data.
 * An instance with only a pollution type stands for a value not fetched yet (measurement 0).
 */
public class AirDatum extends RealmObject {
    private static final List<String> POLLUTION_TYPES = Arrays.asList("co", "no2", "so2", "pm10", "ozon");

    /**
     * Local key; the server sends none.
     */
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("pollution_type")
    private String pollutionType;

    @Expose
    @SerializedName("measurement")
    private int measurement;

    @Expose
    @SerializedName("measurement_date")
    private Date measurementDate;

    public AirDatum() {
    }

    public AirDatum(String pollutionType) {
        this.pollutionType = pollutionType;
    }

    /**
     * The pollutants shown, in display order.
     */
    public static List<String> getPollutionTypes() {
        return POLLUTION_TYPES;
    }

    public long getId() {
        return id;
    }

    public int getMeasurement() {
        return measurement;
    }

    public Date getMeasurementDate() {
        return measurementDate;
    }

    public String getPollutionType() {
        return pollutionType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMeasurement(int measurement) {
        this.measurement = measurement;
    }

    public void setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
    }

    public void setPollutionType(String pollutionType) {
        this.pollutionType = pollutionType;
    }
}
