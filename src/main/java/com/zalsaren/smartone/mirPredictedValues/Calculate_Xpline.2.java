package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * The three methods share the same age caps, code-to-table mapping and interpolation, and differ
 * only in the lookup used. Keep them in step, or L, M and S will come from different tables or
 * ages.
 */
public class Calculate_Xpline {

	public double calculateLspline(Patient patient, SpiroParameter parameter) throws Exception {
		double age = patient.getAge();
		// Ages above 95 use the age-95 entry.
		if (age > 95.0) {
			age = 95.0;
		}
		int code = parameter.getCODE();
		// Map the parameter code to its spline table
		int tableIndex = 1;
		switch (code) {
			case 1:
			case 11:
			case 12:
			case 17:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				break;
			case 2:
			case 18:
				tableIndex = 2;
				break;
			case 4:
				// Codes 4 and 5 are capped at 90 instead, and map crosswise: code 4 reads table 5,
				// code 5 reads table 4.
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 5;
				break;
			case 5:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 4;
				break;
			case 10:
			case 13:
			case 19:
			case 21:
				tableIndex = 3;
				break;
			default:
				// Any code not listed reads table 0.
				tableIndex = 0;
				break;
		}
		// Non-integer age: interpolate linearly between the neighbouring table ages
		if ((int) age != age) {
			Double upperAgeInput = age + 0.25;
			Double lowerAgeInput = age - 0.25;
			double upperAge = upperTableAge(upperAgeInput.doubleValue());
			double lowerAge = lowerTableAge(lowerAgeInput.doubleValue());
			double lowerValue = lookupLspline(tableIndex, lowerAge, patient.getGender());
			double upperValue = lookupLspline(tableIndex, upperAge, patient.getGender());
			// Equal neighbouring ages would divide by zero, so that case falls through to a direct
			// lookup at the unrounded age.
			if (upperAge != lowerAge) {
				// For example, lowerAge 40, upperAge 41, age 40.3 and values 2.0 and 3.0 give 2.0
				// + 1.0 / 1 * 0.3 = 2.3.
				return lowerValue + (upperValue - lowerValue) / (upperAge - lowerAge) * (age - lowerAge);
			}
		}
		// Whole ages are looked up directly, with no interpolation.
		return lookupLspline(tableIndex, age, patient.getGender());
	}

	public double calculateMspline(Patient patient, SpiroParameter parameter) throws Exception {
		double age = patient.getAge();
		if (age > 95.0) {
			age = 95.0;
		}
		int code = parameter.getCODE();
		// Map the parameter code to its spline table
		int tableIndex = 1;
		switch (code) {
			case 1:
			case 11:
			case 12:
			case 17:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				break;
			case 2:
			case 18:
				tableIndex = 2;
				break;
			case 4:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 5;
				break;
			case 5:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 4;
				break;
			case 10:
			case 13:
			case 19:
			case 21:
				tableIndex = 3;
				break;
			default:
				tableIndex = 0;
				break;
		}
		// Non-integer age: interpolate linearly between the neighbouring table ages
		if ((int) age != age) {
			Double upperAgeInput = age + 0.25;
			Double lowerAgeInput = age - 0.25;
			double upperAge = upperTableAge(upperAgeInput.doubleValue());
			double lowerAge = lowerTableAge(lowerAgeInput.doubleValue());
			double lowerValue = lookupMspline(tableIndex, lowerAge, patient.getGender());
			double upperValue = lookupMspline(tableIndex, upperAge, patient.getGender());
			if (upperAge != lowerAge) {
				return lowerValue + (upperValue - lowerValue) / (upperAge - lowerAge) * (age - lowerAge);
			}
		}
		return lookupMspline(tableIndex, age, patient.getGender());
	}

	public double calculateSspline(Patient patient, SpiroParameter parameter) throws Exception {
		double age = patient.getAge();
		if (age > 95.0) {
			age = 95.0;
		}
		int code = parameter.getCODE();
		// Map the parameter code to its spline table
		int tableIndex = 1;
		switch (code) {
			case 1:
			case 11:
			case 12:
			case 17:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				break;
			case 2:
			case 18:
				tableIndex = 2;
				break;
			case 4:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 5;
				break;
			case 5:
				if (age > 90.0) {
					age = 90.0;
				}
				tableIndex = 4;
				break;
			case 10:
			case 13:
			case 19:
			case 21:
				tableIndex = 3;
				break;
			default:
				tableIndex = 0;
				break;
		}
		// Non-integer age: interpolate linearly between the neighbouring table ages
		if ((int) age != age) {
			Double upperAgeInput = age + 0.25;
			Double lowerAgeInput = age - 0.25;
			double upperAge = upperTableAge(upperAgeInput.doubleValue());
			double lowerAge = lowerTableAge(lowerAgeInput.doubleValue());
			double lowerValue = lookupSspline(tableIndex, lowerAge, patient.getGender());
			double upperValue = lookupSspline(tableIndex, upperAge, patient.getGender());
			if (upperAge != lowerAge) {
				return lowerValue + (upperValue - lowerValue) / (upperAge - lowerAge) * (age - lowerAge);
			}
		}
		return lookupSspline(tableIndex, age, patient.getGender());
	}
}
