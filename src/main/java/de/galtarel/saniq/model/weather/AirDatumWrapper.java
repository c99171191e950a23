package de.galtarel.saniq.model.weather;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the air data endpoint's answer, and a row of the air pollution list.
 */
public class AirDatumWrapper {

    @Expose
    @SerializedName("air_datum")
    private AirDatum airDatum;

    public AirDatumWrapper(AirDatum airDatum) {
        this.airDatum = airDatum;
    }

    /**
     * Null when the server has no value.
     */
    @Nullable
    public AirDatum getAirDatum() {
        return airDatum;
    }
}
