/*
 * Computes predicted FVC, FEV1 and PEF through Predicted at construction and derives from them a
 * predicted flow-volume area. During a test, each flow sample feeds two running sums that share
 * the same accumulators and reset: the actual area and an idealized target curve, each returned as
 * a percentage of the predicted area. The reset flag and step match what Device passes to
 * flowUpdated. getQualityMessage ranks a finished blow and keeps a reference blow across calls.
 */
package com.zalsaren.smartonesdk;

import android.util.Log;

import com.zalsaren.smartone.mirPredictedValues.Predicted;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Patient information with predicted values and functions 
 * to compare live flow from the ble device with the predicted targets.
 */
public class Patient {

	/**
	 * Codes passed to Predicted.getValue; the constructor replaces ETHNICITY_NOT_DEFINED with
	 * ETHNICITY_CAUCASIAN before the lookups.
	 */
	public static final int ETHNICITY_ARICAN_AMERICAN = 19;
	public static final int ETHNICITY_CAUCASIAN = 18;
	public static final int ETHNICITY_NORTH_EAST_ASIAN = 20;
	public static final int ETHNICITY_NOT_DEFINED = 23;
	public static final int ETHNICITY_OTHER = 22;
	public static final int ETHNICITY_SOUTH_EAST_ASIAN = 21;
	public static final int GENDER_FEMALE = 1;
	public static final int GENDER_MALE = 0;
	
	/**
	 * Values returned by getQualityMessage; its checks run in a fixed order and the first that
	 * matches decides.
	 */
	public static final int QUALITY_MESSAGE_BlowOutFaster = 1;
	public static final int QUALITY_MESSAGE_DontStartTooEarly = 2;
	public static final int QUALITY_MESSAGE_AvoidCoughing = 3;
	public static final int QUALITY_MESSAGE_GoodBlow = 4;
	public static final int QUALITY_MESSAGE_GoodSession = 5;
	public static final int QUALITY_MESSAGE_BlowOutLonger = 6;
	public static final int QUALITY_MESSAGE_DontEsitate = 0;

	/**
	 * A volume step of 10 advances the accumulated volume by 1 per sample.
	 */
	private float STEPVALUE_NORMALIZER = 10f;
	/**
	 * The reference blow's PEF and FEV1 kept between getQualityMessage calls; -1 means no
	 * reference.
	 */
	private int bestQualityPef;
	private int bestQualityFev1;

	// Messages bitmasks
	private int mm_PEFrip     = 0x00001;
	/**
	 * Bits of the quality bitmask from Results; getQualityMessage tests FET1 and DROP50.
	 */
	private int mm_FVCrip     = 0x00002;
	private int mm_FEV1rip    = 0x00004;
	private int mm_FLOW       = 0x00008;
	private int mm_FET        = 0x00010;
	private int mm_DROP50     = 0x00020;
	private int mm_PEFT       = 0x00040;
	private int mm_VEXT       = 0x00080;
	private int mm_PEFT_EARLY = 0x00100;
	private int mm_VEXT_BABY  = 0x00200;
	private int mm_PLATEAU_2  = 0x00400;
	private int mm_PLATEAU    = 0x00800;
	private int mm_FET1       = 0x02000;
	private int mm_FET3       = 0x08000;

	private Date _birthdate;
	private String _firstName;
	private String _lastName;
	private double _age;
	public int difficultyLevel;
	private double _height;
	private double _weight;
	private int _gender;
	private int _ethnicity;
	/**
	 * Fixed at construction from the three predicted values.
	 */
	private float predictedArea;
	private double peakFlowTargetValue;
	private double fev1TargetValue;
	private double fvcPredicted;
	/**
	 * Running sums that reset() clears; each percentage method adds to its own sum on every
	 * sample.
	 */
	private float _totalAreaTarget;
	private float _totalVolumeTarget;
	private float _totalArea;
	/**
	 * Volume at which the target curve peaks: 0.12 * PEF / 2, i.e. 6 % of predicted PEF; a PEF of
	 * 8.0 gives 0.48, used below as (int)(0.48 * 100) = 48.
	 */
	private float xPEF;

	
	public Patient(Date birthdate, float height, float weight, int gender,
			int ethnicCode) {

		// finds age, ethnic type, predicted values
		_age = GetSubjectAge_Double(birthdate, Calendar.getInstance()
				.getTime());
		_height = height;
		_weight = weight;
		_gender = gender;
		_birthdate = birthdate;
		if (ethnicCode == ETHNICITY_NOT_DEFINED) {
			this._ethnicity = ETHNICITY_CAUCASIAN;
		} else {
			this._ethnicity = ethnicCode;
		}


		// Each lookup uses a fresh SpiroParameter; a failed lookup is swallowed and leaves that
		// predicted value at 0.0.
		SpiroParameter sp = new SpiroParameter();
		
		sp.setCODE(SpiroParameter.PARAMETER_FVC);
		try {
			Predicted.getValue(_ethnicity, this, sp);
		} catch (Exception ignore) {
		}
		fvcPredicted = sp.getPredictedValue();
		
		sp = new SpiroParameter();
		sp.setCODE(SpiroParameter.PARAMETER_FEV1);
		try {
			Predicted.getValue(_ethnicity, this, sp);
		} catch (Exception ignore) {
		}
		fev1TargetValue = sp.getPredictedValue();
		
		sp = new SpiroParameter();
		sp.setCODE(SpiroParameter.PARAMETER_PEF);
		try {
			Predicted.getValue(_ethnicity, this, sp);
		} catch (Exception ignore) {
		}

		peakFlowTargetValue = sp.getPredictedValue();
		// Values are scaled by 100 and truncated: PEF 8.0, FEV1 3.5 and FVC 4.2 become 800, 350
		// and 420.
		predictedArea = computePredictedArea(
				(int) (peakFlowTargetValue * 100),
				(int) (fev1TargetValue * 100), (int) (fvcPredicted * 100));
		xPEF = (float) ((0.12 * peakFlowTargetValue) / 2);
		Log.d("Predicted Area", String.valueOf( predictedArea ));

	}

	/**
	 * Returns whole years plus the fraction of a year since the last birthday. Born 15 March 2000,
	 * tested 10 January 2024: March is after January, so age is 23 and the last birthday is in
	 * 2023; 301 days have passed, and January is before March, so the divisor stays 365, giving
	 * about 23.82.
	 */
	private float GetSubjectAge_Double(Date birthDate, Date testDate) {

		float rtnValue = 0f;
		int add2rtndate = 0;
		double age = 0f;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");

		cal.setTime(birthDate);
		int dbyear = cal.get(Calendar.YEAR);
		int dbmonth = cal.get(Calendar.MONTH);
		int dbday = cal.get(Calendar.DATE);

		cal.setTime(testDate);
		int tyear = cal.get(Calendar.YEAR);
		int tmonth = cal.get(Calendar.MONTH);
		int tday = cal.get(Calendar.DATE);

		age = tyear - dbyear;

		if (dbmonth > tmonth) {
			age--;
			add2rtndate = -1;
		}

		if (dbmonth == tmonth && dbday > tday) {
			age--;
			add2rtndate = -1;
		}

		// Calendar months are zero-based, hence the +1 to fit the MM-dd-yyyy pattern. If parsing
		// fails, bdate equals testDate and the fraction is 0.
		String bd = (dbmonth + 1) + "-" + dbday + "-"
				+ (double) (tyear + add2rtndate);
		Date bdate;
		try {
			bdate = formatter.parse(bd);
		} catch (ParseException e) {
			bdate = testDate;
			e.printStackTrace();
		}

		long diff = testDate.getTime() - bdate.getTime();
		long diffDays = diff / (24 * 60 * 60 * 1000);

		double bys = 365;

		boolean isly = false;

		// Gregorian leap rule; 366 applies only after February of a leap test year.
		if ((tyear % 4 == 0 && tyear % 100 != 0) || tyear % 400 == 0) {
			isly = true;
		}

		if (isly && tmonth > 1) {
			bys = 366;
		}
		age += diffDays / bys;

		rtnValue = (float) age;
		return rtnValue;
	}
	
	/**
	 * Adds one step's slice of the target curve and returns the whole target area so far as a
	 * percentage of predictedArea.
	 */
	private float areaPercentageForTargetFlow(double targetFlow, int volumestep) {
		_totalAreaTarget += (targetFlow * (double) volumestep)
				/ (double) STEPVALUE_NORMALIZER;
		return (100f * _totalAreaTarget) / predictedArea;
	}

	/**
	 * With 800, 350 and 420 this gives 350 * 800 * (1 - 350/420/2) ≈ 163333.
	 */
	float computePredictedArea(int peakFlow, int fev1, int fvc) {
		float retval =  fev1 * peakFlow * (1.0f - (float) fev1 / (float) fvc / 2.0f);
		Log.d("PredictedArea", Float.toString(retval));
		return retval;
	}

	/**
	 * A level of 0 or less means 100 %, and the level is capped at 200.
	 */
	int normalizeDifficultyLevel(int difficultyLevel) {
		int value = difficultyLevel;
		if (value <= 0) {
			value = 100;
		} else if (value > 200) {
			value = 200;
		}
		return value;
	}

	private String getFirstName() {
		return _firstName;
	}

	private String getLastName() {
		return _lastName;
	}

	private double getPefPredicted_Ls() {
		return peakFlowTargetValue;
	}

	/**
	 * Clears all three sums together, so a reset requested through either percentage method also
	 * clears the other's sum.
	 */
	private void reset() {
		if (_totalArea != 0 || _totalVolumeTarget != 0
				|| _totalAreaTarget != 0) {
			_totalAreaTarget = 0;
			_totalVolumeTarget = 0;
			_totalArea = 0;
		}
	}

	private static String reverseIt(String source) {
		int i, len = source.length();
		StringBuilder dest = new StringBuilder(len);

		for (i = (len - 1); i >= 0; i--)
			dest.append(source.charAt(i));

		return dest.toString();
	}

	private void setAge(double age) {
		_age = age;
	}

	private void setFirstName(String firstName) {
		_firstName = firstName;
	}

	private void setLastName(String lastName) {
		_lastName = lastName;
	}

	/**
	 * Flow 500 with step 10 adds 500; at difficulty 100 and area 163333 that is about 0.31 %, and
	 * difficulty 200 halves the result. The normalized level is written back to the public field.
	 */
	public float actualPercentageOfTargetWithFlow(float flow,
			int volumestep, boolean shouldResetFirst) {
		if (shouldResetFirst) {
			reset();
		}
		_totalArea += flow * ((float) volumestep / STEPVALUE_NORMALIZER);
		difficultyLevel = normalizeDifficultyLevel(difficultyLevel);
		return (100f * _totalArea) / (predictedArea * difficultyLevel / 100f);
	}

	public double getAge() {
		return _age;
	}

	public Date getBirthdate() {
		return _birthdate;
	}

	public int getEthnicCode() {
		return _ethnicity;
	}

	public double getFev1Predicted_L() {
		return fev1TargetValue;
	}

	public int getGender() {
		return _gender;
	}

	public double getHeigth() {
		return _height;
	}
	
	/**
	 * Converts L/s to L/min and truncates: 8.0 gives 480.
	 */
	public int getPefPredicted_Lm() {
		return (int) (60 * getPefPredicted_Ls());
	}

	public int getQualityMessage(Results results) {
		int qualityCode = results.getQualityCode();//  ( HI BYTE - LOW BYTE )
		int pef_cLs = results.getPef_cLs();//  ( HI BYTE - LOW BYTE ) centilitri
		int fev1_cL = results.getFev1_cL();//( HI BYTE - LOW BYTE ) centilitri
		int eVol_mL = results.geteVol_mL();//( HI BYTE - LOW BYTE )
		int pef_time_sec = results.getPefTime_sec();//  ( HI BYTE - LOW BYTE )
		int qualityMessage;
		int fev1CurrentError;
		int pefCurrentError;
		int maxEVOLtollerance = 150;
		boolean enoughVolume;

		// Above age 6 the volume must reach 150 mL and 6 % of FEV1 in mL; FEV1 350 cL needs at
		// least 210. At 6 or younger both thresholds are strict: above 80 mL and above 15 % of
		// FEV1 in mL.
		if (_age > 6.0) {
			enoughVolume = (eVol_mL >= 150)
					&& (eVol_mL >= (fev1_cL * 10 * 0.06));
		} else {
			maxEVOLtollerance = 100;
			enoughVolume = (eVol_mL > 80)
					&& (eVol_mL > (fev1_cL * 10 * 0.15));
		}
		if (enoughVolume) {
			qualityMessage = QUALITY_MESSAGE_DontEsitate;
		} else if ((pef_time_sec > 160)) {
			qualityMessage = QUALITY_MESSAGE_BlowOutFaster;
		} else {
			// A clear FET1 bit gives BlowOutLonger; with FET1 set, a PEF time under 10 gives
			// DontStartTooEarly, then a clear DROP50 bit gives AvoidCoughing.
			if ((qualityCode & mm_FET1) == 0) { // *Check for the valid test end criteria
				qualityMessage = QUALITY_MESSAGE_BlowOutLonger;
			} else {
				if ((pef_time_sec < 10)) {
					qualityMessage = QUALITY_MESSAGE_DontStartTooEarly;
				} else {
					if ((qualityCode & mm_DROP50) == 0) { // Check for drop50 (cough)
						qualityMessage = QUALITY_MESSAGE_AvoidCoughing;
					} else {
						qualityMessage = QUALITY_MESSAGE_GoodBlow;
						// The FEV1 tolerance is 150, or 100 at age 6 or younger; PEF uses 60. A
						// reference FEV1 of 350 against a new 420 differs by 70, so the reference
						// stays unless PEF differs by 60 or more.
						fev1CurrentError = bestQualityFev1 - fev1_cL;
						pefCurrentError = bestQualityPef - pef_cLs;
						if (fev1CurrentError < 0) {
							fev1CurrentError *= -1;
						}
						if (pefCurrentError < 0) {
							pefCurrentError *= -1;
						}
						// keep the reference blow unless this one differs too much from it
						if (bestQualityPef == -1 || fev1CurrentError >= maxEVOLtollerance
								|| pefCurrentError >= 60) {
							bestQualityPef = pef_cLs;
							bestQualityFev1 = fev1_cL;
						}
					}
				}
			}
		}
		// Any result other than a good blow or session drops the reference blow.
		if (!((qualityMessage == QUALITY_MESSAGE_GoodBlow) || (qualityMessage == QUALITY_MESSAGE_GoodSession))) {
			bestQualityPef = -1;
			bestQualityFev1 = -1;
		}
		return qualityMessage;
	}

	public double getWeigth() {
		return _weight;
	}

	/**
	 * The target volume advances by step / 10 per sample. The curve rises linearly to predicted
	 * PEF at xPEF, then falls linearly to zero at FVC. With PEF 800, xPEF 48 and FVC 420, volume
	 * 24 gives 400 and volume 234 gives 800 * 186 / 372 = 400. The target is 0 when xPEF exceeds
	 * FEV1 or when the volume is not positive.
	 */
	public float predictedPercentageOfTargetWithFlow(float flow,
			int volumestep, boolean shouldResetFirst) {
		double thevalue_1 = 0;
		if (shouldResetFirst) {
			reset();
		}
		_totalVolumeTarget = _totalVolumeTarget
				+ (float) volumestep / STEPVALUE_NORMALIZER;

		if (_totalVolumeTarget > 0 && _totalVolumeTarget <= (int) (xPEF * 100)) {
			thevalue_1 = ((double) _totalVolumeTarget) * ((peakFlowTargetValue * 100)
					/ ((double) (int) (xPEF * 100)));
		} else if (_totalVolumeTarget > (int) (xPEF * 100)) {
			if (((double) (int) (xPEF * 100)) <= (fev1TargetValue * 100)) {
				thevalue_1 = Math.max(0.0, (peakFlowTargetValue * 100)
						* (((fvcPredicted * 100) - (double) _totalVolumeTarget) / (((double) (fvcPredicted * 100)) - ((double) (int) (xPEF * 100)))));
			} else {
				thevalue_1 = (0.0);
			}
		} else {
			thevalue_1 = (0.0);
		}

		return (float) areaPercentageForTargetFlow(thevalue_1, volumestep);
	}
	
		
}
