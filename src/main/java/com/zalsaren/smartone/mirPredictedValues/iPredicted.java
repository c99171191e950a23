package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * A reference set: fills the predicted value (and, where the set has them, the LLN and z-score)
 * of the parameter whose CODE is set, for the given patient.
 */
public interface iPredicted {

	void getLocalValue(Patient patient, SpiroParameter spiroParameter) throws Exception;
}
