package de.galtarel.saniq.helper.measurement;

import de.galtarel.saniq.model.measurements.EMeasurement;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import org.joda.time.DateTime;

/**
 * Stores the patient's body weight as a "weight" measurement of the weight diary and reads the
 * latest one back.
 */
public class WeightHelper {

    /**
     * Adds a weight measurement taken now.
     *
     * @param weight the weight in kg
     */
    public void createWeight(int weight) {
        Measurement measurement = new Measurement(weight, EMeasurement.WEIGHT.toString(),
                DateTime.now().toString("yyyy-MM-dd' 'HH:mm:ss"), "0", "0", "");
        new MeasurementRepository().createMeasurement(measurement);
    }

    /**
     * @return the latest stored weight in whole kg, 0 when none is stored
     */
    public int getWeight() {
        IMeasurement last = new MeasurementRepository().getLastMeasurement(EMeasurement.WEIGHT.toString());
        return last != null ? last.getValue().intValue() : 0;
    }
}
