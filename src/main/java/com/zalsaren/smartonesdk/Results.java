/*
 * Holds the five values decoded from a results block: PEF, FEV1, quality bitmask, expired volume
 * and PEF time. The constructor is protected and no setters exist, so callers outside the package
 * only read them.
 */
package com.zalsaren.smartonesdk;

/** Results from a test.
 */
public class Results {
	
	private int _pef_cLs;
	private int _fev1_cL;
	private int _qualityCode;
	private int _eVol_mL;
	private int _pefTime_sec;


	protected Results(int pef_cLs, int fev1_cL, int qualityCode, int eVol_mL, int pefTime_sec) {
		_pef_cLs=pef_cLs;
		_fev1_cL=fev1_cL;
		_qualityCode=qualityCode;
		_eVol_mL=eVol_mL;
		_pefTime_sec=pefTime_sec;
	}


	public int getFev1_cL() {
		return _fev1_cL;
	}


	public int getPefTime_sec() {
		return _pefTime_sec;
	}


	public int getPef_cLs() {
		return _pef_cLs;
	}


	public int getQualityCode() {
		return _qualityCode;
	}


	public int geteVol_mL() {
		return _eVol_mL;
	}
	

}
