package de.galtarel.saniq.helper.measurement;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;

import java.util.Locale;

/**
 * Handles the logic of displaying the FEV1 values.
 *
 */
public class FEV1Helper extends MeasurementDisplayHelper implements IMeasurementHelper
{
	public static final String VALUE_UNIT = "l/s";

	/**
	 * Calculates the estimated FEV1 value of a person by age, size and gender
	 *
	 * @param patient the user to calculate the value for.
	 * @return the estimated FEV1.
	 */
	public static float getEstimatedValue(@Nullable Patient patient)
	{
		// A null patient gives 0, which getStatePercentage treats as having no estimate.
		if (patient == null) {
			return 0f;
		}

		int age = patient.getAge();
		// Size is divided by 100 before the formulas use it, e.g. 180 becomes 1.8. For a male aged
		// 30, 4.3·1.8 − 0.029·30 − 2.49 = 4.38.
		double height = ((double) patient.getSize() / 100);
		double fev1 = 0d;
		// Ages up to and including 15 use separate coefficients. Small heights can make the result
		// zero or negative.
		if (age <= 15) {
			if (patient.getGender() == EGender.MALE) {
				fev1 = ((4.4 * height) - (0.045 * age) - 4.81);
			} else {
				fev1 = ((2.7 * height) - (0.085 * age) - 2.7);
			}
		} else {
			if (patient.getGender() == EGender.MALE) {
				fev1 = ((4.3 * height) - (0.029 * age) - 2.49);
			} else {
				fev1 = ((3.95 * height) - (0.025 * age) - 2.6);
			}
		}
		return (float) fev1;
	}

	/**
	 * Calculates the FEV1 percentage of a measurement with a patient
	 *
	 * @param patient the user to calculate the FEV1 rate.
	 * @return the FEV1 rate in percent.
	 */
	public static double getStatePercentage(Patient patient, @NonNull IMeasurement measurement)
	{
		Zone zone = MeasurementHelper.getFev1Zone(patient);
		if (zone != null) {
			// A configured zone takes precedence over the estimate. With a normal value of 4.0 and
			// a measurement of 3.0, the result is 25·3.0 = 75.
			double percentPerLiter = 100f / zone.getNormalValue();
			return Math.round(percentPerLiter * measurement.getValue());
		}

		double fev1 = FEV1Helper.getEstimatedValue(patient);
		if (fev1 > 0 && measurement.getValue() > 0) {
			// With an estimate of 4.38 and a measurement of 3.5, 100/4.38·3.5 ≈ 79.9, which rounds
			// to 80.
			return Math.round(100 / fev1 * measurement.getValue());
		}

		return 0;
	}

	/**
	 * Calculates the correct zone for the specified measurement. (RED, ORANGE, GREEN)
	 *
	 * @param patient the user whose settings will be used to calculate the flow.
	 * @return the zone to use.
	 */
	@NonNull
	public static String getZoneStatus(Patient patient, @NonNull IMeasurement measurement)
	{
		Zone fev1Zone = MeasurementHelper.getFev1Zone(patient);
		double lastFev1Percentage = getStatePercentage(patient, measurement);

		// These defaults apply when no zone exists. Zone percents are stored as fractions, so 0.6
		// becomes 60.
		float dangerPercent = 50f;
		float cautionPercent = 80f;
		if (fev1Zone != null) {
			dangerPercent = fev1Zone.getDangerPercent() * 100f;
			cautionPercent = fev1Zone.getCautionPercent() * 100f;
		}

		// Both comparisons are strict, so a value exactly at the caution threshold is green and
		// one exactly at the danger threshold is orange.
		if (lastFev1Percentage < dangerPercent) {
			return ZONE_RED;
		}

		if (lastFev1Percentage < cautionPercent) {
			return ZONE_ORANGE;
		}

		return ZONE_GREEN;
	}

	/**
	 * Checks whether a string is numeric and in the specified valid boundaries
	 *
	 * @param number the string to check if it is numeric or not.
	 * @return true if it is a valid input.
	 */
	public static boolean isValid(@Nullable String number)
	{
		if (number != null && !number.equals("")) {
			try {
				// parseDouble needs a '.' decimal separator, so "3,5" is rejected. "NaN" parses
				// but fails both bounds.
				double value = Double.parseDouble(number);
				// Both bounds are inclusive.
				return value >= 0.5 && value <= 8.0;
			} catch (Exception ex) {
				return false;
			}
		}
		return false;
	}

	@NonNull
	public static String toString(@NonNull Measurement measurement)
	{
		// Uses the device locale, so the decimal separator may be a comma. The unit is a literal
		// rather than VALUE_UNIT.
		return String.format(Locale.getDefault(), "%.2f", measurement.getValue()) + " l/s";
	}
}
