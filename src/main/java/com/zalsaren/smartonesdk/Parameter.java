/*
 * Plain holder for one measured parameter: an identifying code, name, trial type code, value and
 * unit. The setters store their argument without checks, and the getters return it unchanged.
 */
package com.zalsaren.smartonesdk;

public class Parameter {
	/**
	 * Identifies the parameter
	 */
	private int __CODE;
	
	/**
	 *Parameter name 
	 */
	private String __ParameterName;
	
	/**
	 * Special code to identify trials\manouvers
	 */
	private int __TrialTypeCode;
	
	/**
	 * Measured value of the parameter
	 */
	private float __MeasuredValue;
	
	/**
	 * Measure unit of the parameter
	 */
	private String __MeasureUnit;
	
	public int getCODE(){
		return __CODE;
	}
	
	public String getMeasureUnit(){
		return __MeasureUnit;
	}
	
	public float getMeasuredValue(){
		return __MeasuredValue;
	}
	
	public String getParameterName(){
		return __ParameterName;		
	}
	
	public int getTrialTypeCode(){
		return __TrialTypeCode;		
	}
	
	public void setCODE(int code){
		__CODE=code;
	}
	
	public void setMeasureUnit(String MeasureUnit){
		__MeasureUnit=MeasureUnit;
	}
	
	public void setMeasuredValue(float MeasuredValue){
		__MeasuredValue=MeasuredValue;
	}
	
	public void setParameterName(String ParameterName){
		__ParameterName=ParameterName;
	}
	
	/**
	 * The byte is widened to int with its sign, so stored trial codes range from -128 to 127.
	 */
	public void setTrialTypeCode(byte TrialTypeCode){
		__TrialTypeCode=TrialTypeCode;
	}

}
