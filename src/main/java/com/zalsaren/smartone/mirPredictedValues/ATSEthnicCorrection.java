package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * ATS ethnic correction of equations derived from Caucasian subjects: volumes and flows predicted
 * for an African American patient are scaled by 0.88, for an Asian patient by 0.94; Caucasian,
 * other and undefined ethnicity keep the value. Ratios (in %) are left as they are, since both
 * of their parts scale alike.
 */
public class ATSEthnicCorrection {

	double factor(Patient patient) {
		switch (patient.getEthnicCode()) {
			case Patient.ETHNICITY_ARICAN_AMERICAN:
				return 0.88;
			case Patient.ETHNICITY_NORTH_EAST_ASIAN:
			case Patient.ETHNICITY_SOUTH_EAST_ASIAN:
				return 0.94;
			default:
				return 1.0;
		}
	}

	/**
	 * Returns the parameter's stored predicted value corrected for the patient's ethnicity.
	 */
	public double ethniGroupCorrection(SpiroParameter spiroParameter, Patient patient) {
		switch (spiroParameter.getCODE()) {
			case 10: // FEV1/FVC
			case 13: // FEV1/FEV6
			case 19: // FIV1/FIVC
			case 21: // FEV1/VC
			case 22: // FEV3/FVC
				return spiroParameter.getPredictedValue();
			default:
				return spiroParameter.getPredictedValue() * factor(patient);
		}
	}

	/**
	 * Lung age is solved from a Caucasian FEV1 equation, so the measured FEV1 is brought to the
	 * Caucasian scale first: divided by the factor the prediction would be multiplied by.
	 */
	public double ethniGroupCorrectionELA(double measuredValue, Patient patient) {
		return measuredValue / factor(patient);
	}
}
