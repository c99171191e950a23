/*
 * Declares a static fallback that renders a measurement as just its value type string.
 */
package de.galtarel.saniq.helper.measurement;

import android.support.annotation.NonNull;

import de.galtarel.saniq.model.measurements.Measurement;

/**
 * Base interface for the measurement helpers.
 *
 */
interface IMeasurementHelper
{
	static String toString(@NonNull Measurement measurement)
	{
		return measurement.getValueType();
	}
}
