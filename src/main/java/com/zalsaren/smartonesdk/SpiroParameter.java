package com.zalsaren.smartonesdk;

/**
 * Parameter extended with predicted value, normal limits and z-score. Patient sets the code to one
 * of the three identifiers below, runs the lookup, and reads only the predicted value, which it
 * multiplies by 100 for use against device results.
 */
public class SpiroParameter extends Parameter {

	/**
	 * FVC parameter identifier
	 */
	public static final int PARAMETER_FVC = 1;
	
	/**
	 * FEV1 parameter identifier
	 */
	public static final int PARAMETER_FEV1 = 2;
	
	/**
	 * PeakFlow parameter identifier
	 */
	public static final int PARAMETER_PEF = 3;
	
	/**
	 *  Lower Limit of Normal Value At 95% (LLN): 95% of the normal population is expected within this limit.
	 */
	private double __LlnValue;
	
	/**
	 *  Predicted Value (Pred) : the ethnic predicted value
	 */
	private double __PredictedValue;
	
	/**
	 * Upper Limit of normal value at 95% (ULN): 95% of the normal population is expected within this limit.
	 */
	private double __UlnValue;
	
	/**
	 * Z Score Value
	 */
	private double __zScoreValue;	
	
	public double getLlnValue(){
		return __LlnValue;
	}

	public double getPredictedValue(){
		return __PredictedValue;
	}

	public double getUlnValue(){
		return __UlnValue;
	}

	public double getzScoreValue(){
		return __zScoreValue;
	}	
	
	public void setLlnValue(double LlnValue){
		__LlnValue=LlnValue;
	}

	public void setPredictedValue(double PredictedValue){
		__PredictedValue=PredictedValue;
	}

	public void setUlnValue(double UlnValue){
		__UlnValue=UlnValue;
	}

	public void setzScoreValue(double zScoreValue){
		__zScoreValue=zScoreValue;
	}
}
