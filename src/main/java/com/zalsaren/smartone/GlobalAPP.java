package com.zalsaren.smartone;

/**
 * Shared helper of the predicted-value sets. They keep the instance in a field but call only its
 * rounding, which is static.
 */
public class GlobalAPP {

	private static final GlobalAPP INSTANCE = new GlobalAPP();

	public static GlobalAPP getInstance() {
		return INSTANCE;
	}

	/**
	 * Rounds half up to the given number of decimals, e.g. round(4.079, 2) gives 4.08.
	 */
	public static double round(double value, int decimals) {
		double factor = Math.pow(10, decimals);
		return Math.round(value * factor) / factor;
	}
}
