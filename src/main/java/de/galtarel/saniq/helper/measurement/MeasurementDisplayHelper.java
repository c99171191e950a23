package de.galtarel.saniq.helper.measurement;

/**
 * Base class to provide a zone overview for several measurements.
 *
 */
public abstract class MeasurementDisplayHelper
{
	/**
	 * getZoneStatus returns these values. Compare them with equals.
	 */
	public static final String ZONE_RED = "ZONE_RED";
	public static final String ZONE_ORANGE = "ZONE_ORANGE";
	public static final String ZONE_GREEN = "ZONE_GREEN";
}
