package de.galtarel.saniq.helper.measurement;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.weather.AirDatum;

/**
 * Handles the logic of displaying the air pollution values.
 *
 */
public final class AirPollutionHelper
{
	private AirPollutionHelper()
	{
		throw new IllegalStateException("Utility class");
	}

	/**
	 * Gets the air pollution-type specific name
	 *
	 * @param type the pollution type.
	 * @return the string resource id, or 0 for an unknown type.
	 */
	public static int getPollutionTypeResourceId(String type)
	{
		// The match is case-sensitive and the type must not be null, because a switch on a null
		// String throws. Note that "ozon" is the spelling matched here.
		switch (type) {
			case "co":
				return R.string.co;
			case "no2":
				return R.string.no2;
			case "so2":
				return R.string.so2;
			case "pm10":
				return R.string.pm10;
			case "ozon":
				return R.string.ozon;
			default:
				return 0;
		}
	}

	/**
	 * Gets the color for displaying the CO pollution.
	 *
	 * @param datum the air datum.
	 * @return the color resource id that was chosen by the current pollution rate.
	 */
	public static int getCoPollutionColor(AirDatum datum)
	{
		// Upper bounds are inclusive: up to 4000 gives level 0, 4001–7000 level 0_1, 7001–10000
		// level 1, and above 10000 level 3.
		int coPollution = datum.getMeasurement();
		if (coPollution <= 4000) {
			return R.color.pollen_level_0;
		} else if (coPollution <= 7000) {
			return R.color.pollen_level_0_1;
		} else if (coPollution <= 10000) {
			return R.color.pollen_level_1;
		} else if (coPollution > 10000) {
			return R.color.pollen_level_3;
		}
		return R.color.grey500;
	}

	/**
	 * Gets the color for displaying the NO2 pollution.
	 *
	 * @param datum the air datum.
	 * @return the color resource id that was chosen by the current pollution rate.
	 */
	public static int getNoPollutionColor(AirDatum datum)
	{
		int coPollution = datum.getMeasurement();
		// Bands: up to 80, 81–140, 141–200, above 200.
		if (coPollution <= 80) {
			return R.color.pollen_level_0;
		} else if (coPollution <= 140) {
			return R.color.pollen_level_0_1;
		} else if (coPollution <= 200) {
			return R.color.pollen_level_1;
		} else if (coPollution > 200) {
			return R.color.pollen_level_3;
		}
		return R.color.grey500;
	}

	/**
	 * Gets the color for displaying the PM10 pollution.
	 *
	 * @param datum the air datum.
	 * @return the color resource id that was chosen by the current pollution rate.
	 */
	public static int getPm10PollutionColor(AirDatum datum)
	{
		int coPollution = datum.getMeasurement();
		// Bands: up to 15, 16–30, 31–45, above 45.
		if (coPollution <= 15) {
			return R.color.pollen_level_0;
		} else if (coPollution <= 30) {
			return R.color.pollen_level_0_1;
		} else if (coPollution <= 45) {
			return R.color.pollen_level_1;
		} else if (coPollution > 45) {
			return R.color.pollen_level_3;
		}
		return R.color.grey500;
	}

	/**
	 * Gets the color for displaying the SO2 pollution.
	 *
	 * @param datum the air datum.
	 * @return the color resource id that was chosen by the current pollution rate.
	 */
	public static int getSo2PollutionColor(AirDatum datum)
	{
		int coPollution = datum.getMeasurement();
		// Bands: up to 50, 51–88, 89–125, above 125.
		if (coPollution <= 50) {
			return R.color.pollen_level_0;
		} else if (coPollution <= 88) {
			return R.color.pollen_level_0_1;
		} else if (coPollution <= 125) {
			return R.color.pollen_level_1;
		} else if (coPollution > 125) {
			return R.color.pollen_level_3;
		}
		return R.color.grey500;
	}

	/**
	 * Gets the color for displaying the OZON pollution.
	 *
	 * @param datum the air datum.
	 * @return the color resource id that was chosen by the current pollution rate.
	 */
	public static int getOzonePollutionColor(AirDatum datum)
	{
		int coPollution = datum.getMeasurement();
		// Bands: up to 72, 73–126, 127–180, above 180.
		if (coPollution <= 72) {
			return R.color.pollen_level_0;
		} else if (coPollution <= 126) {
			return R.color.pollen_level_0_1;
		} else if (coPollution <= 180) {
			return R.color.pollen_level_1;
		} else if (coPollution > 180) {
			return R.color.pollen_level_3;
		}
		return R.color.grey500;
	}
}
