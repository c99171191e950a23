package de.galtarel.saniq.ui.measurement.activity;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the basic measurement methods
 */
public class MeasurementBaseActivity extends AppCompatActivity {

	/**
	 * Loads all the measurements of the ids <code>editMeasurementIds</code>
	 * @param editMeasurementIds List with the ids of the measurements
	 * @return List containing all the measurements in regards to the ids
     */
	@NonNull
	protected List<IMeasurement> loadMeasurements(List<String> editMeasurementIds) {
		List<IMeasurement> measurements = new ArrayList<>();
		MeasurementRepository measurementRepository = new MeasurementRepository();
		// Ids are parsed with Long.valueOf, so a non-numeric id throws. Ids with no stored
		// measurement are skipped, so the result can be shorter than the input, or empty.
		for (String currentId : editMeasurementIds) {
			Measurement measurement = measurementRepository.getMeasurement(Long.valueOf(currentId));
			if (measurement != null) {
				measurements.add(measurement);
			}
		}
		return measurements;
	}
}
