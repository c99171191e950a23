package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Picks the GLI reference set of the patient's ethnicity code (Patient.ETHNICITY_*). A code
 * without a GLI set of its own goes to Knudson, the set every other one falls back to.
 */
public class Predicted {

	public static void getValue(int ethnicity, Patient patient, SpiroParameter spiroParameter) throws Exception {
		iPredicted set;
		switch (ethnicity) {
			case Patient.ETHNICITY_CAUCASIAN:
				set = new GLI_Caucasian();
				break;
			case Patient.ETHNICITY_ARICAN_AMERICAN:
				set = new GLI_African_Descendent();
				break;
			case Patient.ETHNICITY_NORTH_EAST_ASIAN:
				set = new GLI_North_East_Asia();
				break;
			case Patient.ETHNICITY_SOUTH_EAST_ASIAN:
				set = new GLI_South_East_Asia();
				break;
			case Patient.ETHNICITY_OTHER:
				set = new GLI_Other();
				break;
			default:
				set = new Knudson();
				break;
		}
		set.getLocalValue(patient, spiroParameter);
	}
}
