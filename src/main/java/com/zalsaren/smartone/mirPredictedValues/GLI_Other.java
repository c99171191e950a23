/*
 * Computes reference values for spirometry parameters: for one patient and one parameter,
 * getLocalValue fills in the predicted value, lower limit of normal (LLN) and z-score on the
 * SpiroParameter and then sets its name. getLocalValue first stores three spline terms from
 * Calculate_Xpline in instance fields, then dispatches on the parameter code to a per-parameter
 * method that reads those fields. Each formula method branches on gender 0 or 1 and on age. Inside
 * the middle age band it evaluates an LMS-style equation built from the spline terms; outside that
 * band it hands the same patient and parameter to the same-named method of a new Knudson object.
 * Several parameters go straight to Knudson, two are set to zero, and eLA searches candidate ages
 * for a lung-age value.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * The public per-parameter methods can be called directly, but they read the spline fields as the
 * latest getLocalValue call left them, or 0.0 before any call. For correct results, go through
 * getLocalValue for each patient and parameter.
 */
public class GLI_Other implements iPredicted{

	/**
	 * Added to the linear predictor y before exponentiating, so the median is M = e^(y + mSpline).
	 * Only getLocalValue sets it, and every equation branch reads it.
	 */
	double mSpline;
	/**
	 * Added to the exponent of the spread term, giving S = e^(a·ln(Age) + s + sSpline), which the
	 * LLN and the z-score both use.
	 */
	double sSpline;
	/**
	 * Added to each branch's base power l, giving L = l + lSpline, the exponent used in both the
	 * LLN and the z-score.
	 */
	double lSpline;
	/**
	 * Supplies the three spline terms from the patient and the parameter. getLocalValue calls it
	 * once per call, before dispatching.
	 */
	Calculate_Xpline xplineCalculator = new Calculate_Xpline();
	private ATSEthnicCorrection MIR_ATS_EtnhicCorrection = new ATSEthnicCorrection();

	// Lung age: searches ages 25..100 for the one whose FEV1 equation best fits the measured value
	public void eLA(final Patient USER, SpiroParameter PARAMETER) throws Exception {

		// Lung age is computed only for patient ages 25 to 95 inclusive and for genders 0 and 1.
		// In every other case only the name ELA is written, and the previous predicted value
		// stays.
		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		// Starts far above any realistic distance, so the first finite distance replaces it.
		// Because the comparison below is strict, a tie keeps the lower candidate age.
		double minStrY = 1000000d;


		switch(Gender)
		{
			case 0:
				if(Age>=25 && Age<=95 )
				{
					// xtMin holds the best candidate age found so far. It stays 0.0 if no
					// candidate beats minStrY. For example, a measured value of 0 makes the log
					// negative infinity, so every distance is infinite and 0.0 is written as the
					// predicted value; a negative measurement gives NaN distances with the same
					// result.
					double xt,xtMin = 0.0;
					double abs_Z;
					// Scans candidate ages 25.0, 25.1, 25.2 and so on up to 100, roughly 750
					// candidates. The step is accumulated in floating point, so the candidates are
					// only approximately multiples of 0.1, and the last one may fall just short of
					// 100.
					for(double x = 25; x <= 100; x+=0.1)
					{
						// Takes the log of the measured value and removes the two constant terms
						// and the ln(height) term of the gender-0 fEV1 equation, leaving the part
						// that must be explained by age. The value does not depend on x, so it is
						// the same on every pass.
						double y = Math.log(PARAMETER.getMeasuredValue()) + 10.342 + 0.0708 - Math.log(Heigth) * 2.2196;
						xt = x/100d;
						// Adds a fifth-degree polynomial in xt = x/100 to that remainder and
						// divides by 0.0574, the ln(Age) coefficient of the gender-0 fEV1
						// equation. It then measures how far ln(x) lies from the result, and the
						// candidate with the smallest absolute distance wins.
						abs_Z = Math.abs(Math.log(x) - (y + (0.3901 - 1.0579 * xt + 1.4743 * xt * xt - 2.1007 * xt * xt * xt - 0.1215 * xt * xt * xt * xt + 0.8873 * xt * xt * xt * xt * xt)/(0.0574)));

						if (abs_Z < minStrY) {
							minStrY = abs_Z;
							xtMin = x;
						}
					}

					// Stores the best candidate age itself, not a volume, as the predicted value.
					// The LLN and the z-score are left untouched.
					PARAMETER.setPredictedValue(xtMin);
				}
				break;
			case 1:
				if(Age>=25 && Age<=95 )
				{
					double xtMin = 0.0;
					for(double x = 25; x <= 100; x+=0.1)
					{
						// Same search as gender 0, but it removes the gender-1 fEV1 constants and
						// ln(height) coefficient.
						double y = Math.log(PARAMETER.getMeasuredValue()) + 9.6987 + 0.0708 - Math.log(Heigth) * 2.1211;
						double xt = x/100d;
						// Here the polynomial is subtracted, and the result is divided by −0.027,
						// the ln(Age) coefficient of the gender-1 fEV1 equation.
						double abs_Z = Math.abs(Math.log(x) - (y - (1.6029 * xt + 0.0552 - 6.48449 * xt * xt + 10.27228 * xt * xt * xt - 9.86298 * xt * xt * xt * xt + 3.88024 * xt * xt * xt * xt * xt)/(-0.027)));

						if (abs_Z < minStrY) {
							minStrY = abs_Z;
							xtMin = x;
						}
					}

					PARAMETER.setPredictedValue(xtMin);
				}
				break;
		}
		PARAMETER.setParameterName("ELA");
	}
	// Knudson
	public void eRV(final Patient USER, SpiroParameter PARAMETER) throws Exception {
		// Handled entirely by Knudson for genders 0 and 1 at every age, with no use of the spline
		// fields. Any other gender only gets the name.
		Knudson knudson = new Knudson();
		int Gender = USER.getGender();

		switch(Gender)
		{
			case 0:
			case 1:
				knudson.eRV(USER, PARAMETER);
				break;
		}
		PARAMETER.setParameterName("ERV");
	}
	// GLI-Other
	public void eVC(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;


		switch(Gender)
		{
			case 0:
				// The three age blocks are disjoint, so at most one runs: [0, 3) and [96, 99] go
				// to Knudson, and [3, 96) uses the equation below. A negative age, an age above
				// 99, or a gender other than 0 or 1 leaves the values as they were and only sets
				// the name.
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.eVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// Log-median predictor built from an intercept, a ln(height) term, a ln(age)
					// term and a further constant offset. The median is M = e^(y + mSpline), so
					// mSpline shifts it multiplicatively.
					double y = -11.2281+2.4135*Math.log(Heigth)+0.0865*Math.log(Age)-0.0825;
					// l is the base of the power L, and a and s define ln S = a·ln(Age) + s +
					// sSpline. Both s values here are written as the sum of two constants.
					double l = 0.9481;
					double a = 0.0718;
					double s = -2.2963-0.0503;
					// Math.pow(2.7183, v) approximates e^v, so the predicted value is the median
					// M. The LLN line below reads this value back, so this setter must run first.
					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					// Computes LLN = M·(1 − 1.645·L·S)^(1/L) in log form, where 1.645 is the
					// one-sided 5th-percentile z of the standard normal. Example: M = 5.0, L = 1
					// and S = 0.1 give 5.0·(1 − 0.1645) ≈ 4.18. If 1.645·L·S reaches 1, the log
					// argument is no longer positive, and the LLN becomes 0 or NaN.
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					// The z-score is computed only for a positive measurement. Otherwise the
					// z-score already on the parameter stays unchanged.
					if(PARAMETER.getMeasuredValue()>0)
					{
						// Computes z = ((measured / M)^L − 1) / (L·S). Example: measured 4.0, M =
						// 5.0, L = 1 and S = 0.1 give (0.8 − 1) / 0.1 = −2.0. A measurement equal
						// to M gives 0.
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l + lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.eVC(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.eVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// Gender 1 has its own y, l, a and s, while the LLN and z-score formulas are
					// the same as for gender 0.
					double y = -10.403+2.2633*Math.log(Heigth)+0.0234*Math.log(Age)-0.0833;
					double l = 0.8236;
					double a = 0.1017;
					double s = -2.3549-0.0503;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l + lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.eVC(USER, PARAMETER);
				}
				break;
		}

		PARAMETER.setParameterName("EVC");

	}
	/**
	 * For either gender at ages 0 to 99, writes zero as the predicted value, LLN and z-score,
	 * without using the splines or the measurement. Other ages or genders only receive the name.
	 */
	public void fEF25(final Patient USER, final SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();

		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<=99)
				{
					PARAMETER.setPredictedValue(0.0);
					PARAMETER.setLlnValue(0.0);
					PARAMETER.setzScoreValue(0.0);
				}
				break;
			case 1:
				if(Age>=0 && Age<=99)
				{
					PARAMETER.setPredictedValue(0.0);
					PARAMETER.setLlnValue(0.0);
					PARAMETER.setzScoreValue(0.0);
				}
				break;
		}
		PARAMETER.setParameterName("FEF25");
	}
	// GLI-Other
	public void fEF2575(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;


		switch(Gender)
		{
			case 0:
				// This parameter uses a narrower equation band than the volume parameters. Knudson
				// covers below 3 and from 91 to 99, and the equation covers [3, 91).
				if(Age>=0&&Age<3){knudson = new Knudson(); knudson.fEF2575(USER, PARAMETER);}
				if(Age>=3&&Age<91)
				{
					double y = -6.9189+1.6895*Math.log(Heigth)-0.1425*Math.log(Age)-0.0531;
					double l = 0.4986;
					double a = 0.2463;
					double s = -2.1034+ 0.0057;
					// The predicted value, LLN and z-score follow the same LMS pattern as eVC,
					// with this parameter's own y, l, a and s.
					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l + lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=91&&Age<=99){knudson = new Knudson(); knudson.fEF2575(USER, PARAMETER);}
				break;
			case 1:
				if(Age>=0&&Age<3){knudson = new Knudson(); knudson.fEF2575(USER, PARAMETER);}
				if(Age>=3&&Age<91)
				{
					double y = -5.1682+1.4066*Math.log(Heigth)-0.2618*Math.log(Age)-0.0531;
					// For gender 1 the base power falls with age. At Age 20, ln 20 ≈ 2.996, so l ≈
					// 1.2172 − 0.1781·2.996 ≈ 0.684 before lSpline is added.
					double l = 1.2172 - 0.1781 * Math.log(Age);
					double a = 0.2847;
					double s = -2.2968+ 0.0057;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=91&&Age<=99){knudson = new Knudson(); knudson.fEF2575(USER, PARAMETER);}
				break;
		}

		PARAMETER.setParameterName("FEF2575");
	}
	/**
	 * Same zero-filling as fEF25, for ages 0 to 99 and genders 0 and 1, stored under the name
	 * FEF50.
	 */
	public void fEF50(final Patient USER, final SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();

		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<=99)
				{
					PARAMETER.setPredictedValue(0.0);
					PARAMETER.setLlnValue(0.0);
					PARAMETER.setzScoreValue(0.0);
				}
				break;
			case 1:
				if(Age>=0 && Age<=99)
				{
					PARAMETER.setPredictedValue(0.0);
					PARAMETER.setLlnValue(0.0);
					PARAMETER.setzScoreValue(0.0);
				}
				break;
		}
		PARAMETER.setParameterName("FEF50");
	}
	// GLI-Other
	public void fEF75(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;

		switch(Gender)
		{
			case 0:
				// Same band split as fEF2575: Knudson below age 3 and from 91 to 99, and the
				// equation for [3, 91).
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEF75(USER, PARAMETER);
				}
				if(Age>=3 && Age<91)
				{
					double y = -9.1978+2.1023*Math.log(Heigth)-0.3656*Math.log(Age)-0.0272;
					// l decreases with age. At Age 3, ln 3 ≈ 1.099, so l ≈ 0.6289 − 0.1475 ≈
					// 0.481.
					double l = 0.6289 - 0.1342 * Math.log(Age);
					double a = 0.1959;
					double s = -1.5769-0.0381;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=91 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEF75(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEF75(USER, PARAMETER);
				}
				if(Age>=3 && Age<91)
				{
					double y = -8.2711+2.0092*Math.log(Heigth)-0.5252*Math.log(Age)-0.0272;
					double l = 0.7088 - 0.1462 * Math.log(Age);
					// For gender 1 the spread has a negative age slope, so S = e^(−1.8154·ln(Age)
					// + 4.1162 + sSpline) shrinks as age grows, unlike the other branches.
					double a = -1.8154;
					double s = 4.1543-0.0381;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=91 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEF75(USER, PARAMETER);
				}
				break;

		}
		PARAMETER.setParameterName("FEF75");
	}
	// GLI-Other

	public void fEV1(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;
		switch(Gender)
		{
			case 0:
				// Same age bands as eVC: Knudson for [0, 3) and [96, 99], and the equation for [3,
				// 96).
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV1(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// eLA reuses this intercept, offset and ln(height) coefficient for gender 0
					// with its own inline copies. Changing the constants here does not change lung
					// age.
					double y = -10.342+2.2196*Math.log(Heigth)+0.0574*Math.log(Age)-0.0708;
					// L grows with age for gender 0. At Age 50, ln 50 ≈ 3.912, so l ≈ 0.8866 +
					// 0.3325 ≈ 1.219.
					double l = 0.8866 + 0.085 * Math.log(Age);
					double a = 0.0798;
					double s = -2.3268+ 0.0114;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV1(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV1(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// eLA's gender-1 search also uses this intercept, offset and height
					// coefficient, and divides by the −0.027 age coefficient.
					double y = -9.6987+2.1211*Math.log(Heigth)-0.027*Math.log(Age)-0.0708;
					double l = 1.154;
					double a = 0.0972;
					double s = -2.3765+0.0114;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV1(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FEV1");

	}
	// GLI-Other

	public void fEV1_FEV6(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;

		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV1_FEV6(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// Ratio equation: the median e^(y + mSpline) is multiplied by 100 before it is
					// stored, so the predicted value is on a percentage scale.
					double y = 0.7403 - 0.1595 * Math.log(Heigth) - 0.0366 * Math.log(Age) + 0.0106;
					// l depends strongly on age. At Age 20, ln 20 ≈ 2.996, so l ≈ 4.7101 − 2.029 ≈
					// 2.681.
					double l = 4.7101 - 0.6774 * Math.log(Age);
					double a = 0.1156;
					double s = -2.9595 - 0.086;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline) * 100);
					// The LLN starts from the stored predicted value, so it carries the same ×100
					// scale.
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						// Dividing the measurement by M and then by 100 equals dividing by 100·M,
						// which puts the comparison on the percentage scale. For example, a
						// measured 80 against a median of 0.8 gives a ratio of 1 and a z-score of
						// 0.
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue() / (Math.pow(2.7183,y+mSpline)) / 100), (l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV1_FEV6(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV1_FEV6(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = 0.5506 - 0.1078 * Math.log(Heigth) - 0.0544 * Math.log(Age) + 0.0106;
					// For gender 1, l falls faster with age. At Age 20, l ≈ 7.032 − 1.197·2.996 ≈
					// 3.446.
					double l = 7.032 - 1.197 * Math.log(Age);
					double a = 0.185;
					double s = -3.2395 - 0.086;

					PARAMETER.setPredictedValue(Math.pow(2.7183, y + mSpline) * 100);
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						// Same percentage scale as gender 0, written as a single division by
						// 100·M.
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline) * 100),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV1_FEV6(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FEV1/FEV6");

	}
	// GLI-Other

	public void fEV1_FVC(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;

		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV1_FVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// Uses exactly the coefficients and ×100 scaling of fEV1_FEV6. Given the same
					// spline terms, the two parameters produce identical values.
					double y = 0.7403 - 0.1595 * Math.log(Heigth) - 0.0366 * Math.log(Age) + 0.0106;
					double l = 4.7101 - 0.6774 * Math.log(Age);
					double a = 0.1156;
					double s = -2.9595 - 0.086;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline) * 100);
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue() / (Math.pow(2.7183,y+mSpline)) / 100), (l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV1_FVC(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV1_FVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = 0.5506 - 0.1078 * Math.log(Heigth) - 0.0544 * Math.log(Age) + 0.0106;
					double l = 7.032 - 1.197 * Math.log(Age);
					double a = 0.1850;
					double s = -3.2395 - 0.086;

					PARAMETER.setPredictedValue(Math.pow(2.7183, y + mSpline) * 100);
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline) * 100),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV1_FVC(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FEV1/FVC");

	}
	// GLI-Other

	public void fEV1_VC(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;
		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV1_VC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// Same coefficients and percentage scaling as fEV1_FVC and fEV1_FEV6. Only the
					// stored name differs.
					double y = 0.7403 - 0.1595 * Math.log(Heigth) - 0.0366 * Math.log(Age) + 0.0106;
					double l = 4.7101 - 0.6774 * Math.log(Age);
					double a = 0.1156;
					double s = -2.9595 - 0.086;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline) * 100);
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue() / (Math.pow(2.7183,y+mSpline)) / 100), (l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV1_VC(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV1_VC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = 0.5506 - 0.1078 * Math.log(Heigth) - 0.0544 * Math.log(Age) + 0.0106;
					double l = 7.032 - 1.197 * Math.log(Age);
					double a = 0.1850;
					double s = -3.2395 - 0.086;

					PARAMETER.setPredictedValue(Math.pow(2.7183, y + mSpline) * 100);
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline) * 100),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV1_VC(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FEV1/VC");

	}
	// GLI-Other

	public void fEV3(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;

		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV3(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// Uses the gender-0 coefficients of fVC, and then scales the median to 95
					// percent of it.
					double y = -11.2281+2.4135*Math.log(Heigth)+0.0865*Math.log(Age)-0.0825;
					double l = 0.9481;
					double a = 0.0718;
					double s = -2.2963-0.0503;

					// For a median M of 4.0, the predicted value is 4.0·95/100 = 3.8. The LLN
					// below starts from this value, so it is scaled by the same factor.
					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline) * 95 / 100);
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1-(l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						// The z-score divides by the same 95-percent median, so a measurement
						// equal to the predicted value gives 0.
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline) * 95 / 100),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV3(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV3(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = -10.403+2.2633*Math.log(Heigth)+0.0234*Math.log(Age)-0.0833;
					double l = 0.8236;
					double a = 0.1017;
					double s = -2.3549-0.0503;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline) * 95 / 100);
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1-(l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline) * 95 / 100),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV3(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FEV3");

	}

	/**
	 * In the [3, 96) band, both the predicted value and the LLN are set to the constant 95, and no
	 * z-score is computed. Ages [0, 3) and [96, 99] go to Knudson as in the other parameters.
	 */
	public void fEV3_FVC(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		Knudson knudson;
		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV3_FVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					PARAMETER.setPredictedValue(95d);
					PARAMETER.setLlnValue(95d);
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV3_FVC(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV3_FVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					PARAMETER.setPredictedValue(95d);
					PARAMETER.setLlnValue(95d);
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV3_FVC(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FEV3/FVC");

	}
	// GLI-Other, same as FVC

	public void fEV6(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;
		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV6(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = -11.2281+2.4135*Math.log(Heigth)+0.0865*Math.log(Age)-0.0825;
					double l = 0.9481;
					double a = 0.0718;
					double s = -2.2963-0.0503;
					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV6(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fEV6(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = -10.403+2.2633*Math.log(Heigth)+0.0234*Math.log(Age)-0.0833;
					double l = 0.8236;
					double a = 0.1017;
					double s = -2.3549-0.0503;
					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1-(l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fEV6(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FEV6");

	}
	// GLI-Other

	public void fIV1(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;
		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fIV1(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// Uses the gender-0 coefficients of fEV1 unchanged, so the two predicted
					// values match for the same spline terms.
					double y = -10.342+2.2196*Math.log(Heigth)+0.0574*Math.log(Age)-0.0708;
					double l = 0.8866 + 0.085 * Math.log(Age);
					double a = 0.0798;
					double s = -2.3268+ 0.0114;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fIV1(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fIV1(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// The gender-1 coefficients are also those of fEV1.
					double y = -9.6987+2.1211*Math.log(Heigth)-0.027*Math.log(Age)-0.0708;
					double l = 1.154;
					double a = 0.0972;
					double s = -2.3765+0.0114;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fIV1(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FIV1");

	}

	/**
	 * Declares y, l, a and s once for both genders, but fills them with the same coefficients and
	 * ×100 scaling as fEV1_FVC.
	 */
	public void fIV1_FIVC(final Patient USER, final SpiroParameter PARAMETER) throws Exception {

		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		double y;
		double l;
		double a;
		double s;
		Knudson knudson;
		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fIV1_FIVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					y = 0.7403 - 0.1595 * Math.log(Heigth) - 0.0366 * Math.log(Age) + 0.0106;
					l = 4.7101 - 0.6774 * Math.log(Age);
					a = 0.1156;
					s = -2.9595 - 0.086;

					PARAMETER.setPredictedValue(Math.pow(2.7183, y+mSpline) * 100);
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue() / (Math.pow(2.7183,y+mSpline)) / 100), (l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fIV1_FIVC(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fIV1_FIVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					y = 0.5506 - 0.1078 * Math.log(Heigth) - 0.0544 * Math.log(Age) + 0.0106;
					l = 7.032 - 1.197 * Math.log(Age);
					a = 0.1850;
					s = -3.2395 - 0.086;

					PARAMETER.setPredictedValue(Math.pow(2.7183, y+mSpline) * 100);
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline) * 100),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fIV1_FIVC(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FIV1/FIVC");

	}
	// GLI-Other
	public void fIVC(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;
		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fIVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// The gender-0 coefficients are those of fVC, with the same age bands.
					double y = -11.2281+2.4135*Math.log(Heigth)+0.0865*Math.log(Age)-0.0825;
					double l = 0.9481;
					double a = 0.0718;
					double s = -2.2963-0.0503;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fIVC(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fIVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = -10.403+2.2633*Math.log(Heigth)+0.0234*Math.log(Age)-0.0833;
					double l = 0.8236;
					double a = 0.1017;
					double s = -2.3549-0.0503;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fIVC(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FIVC");

	}
	// GLI-Other
	public void fVC(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;
		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// eVC, fEV6, fIVC, iVC and vC repeat these gender-0 constants, and fEV3 scales
					// them to 95 percent. Any change here has to be mirrored in each of those
					// methods.
					double y = -11.2281+2.4135*Math.log(Heigth)+0.0865*Math.log(Age)-0.0825;
					double l = 0.9481;
					double a = 0.0718;
					double s = -2.2963-0.0503;
					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fVC(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.fVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// The gender-1 constants are likewise repeated in eVC, fEV6, fEV3, fIVC, iVC
					// and vC.
					double y = -10.403+2.2633*Math.log(Heigth)+0.0234*Math.log(Age)-0.0833;
					double l = 0.8236;
					double a = 0.1017;
					double s = -2.3549-0.0503;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.fVC(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("FVC");

	}
	/**
	 * Entry point. It computes the three spline terms for this patient and parameter, then runs
	 * the method for the parameter's code. Each method writes its results onto PARAMETER in place
	 * and returns nothing.
	 */
	@Override

	public void getLocalValue(final Patient USER, SpiroParameter PARAMETER) throws Exception
	{
		// The spline terms must be stored before the switch, because every equation branch reads
		// these fields instead of taking them as arguments. A branch run without this step would
		// use the previous call's terms.
		mSpline = xplineCalculator.calculateMspline(USER, PARAMETER);	//初始化Mspline
		sSpline = xplineCalculator.calculateSspline(USER, PARAMETER);	//初始化Sspline
		lSpline = xplineCalculator.calculateLspline(USER, PARAMETER);	//初始化Lspline


		// Codes that are not listed, such as 6 to 9, 16 and 28 to 34, match no case. The splines
		// are still computed, but no value or name is written.
		switch(PARAMETER.getCODE())
		{

			case 1: fVC(USER, PARAMETER); break;
			case 2: fEV1(USER, PARAMETER); break;
			// Codes 3, 20, 25, 27, 35, 36 and 37 go to methods that only delegate to Knudson, so
			// the spline terms just computed are not used for them.
			case 3: pEF(USER, PARAMETER); break;
			case 4: fEF75(USER, PARAMETER); break;
			case 5: fEF2575(USER, PARAMETER); break;

			case 10: fEV1_FVC(USER, PARAMETER); break;
			case 11: fEV6(USER, PARAMETER); break;
			case 12: fEV3(USER, PARAMETER); break;
			case 13: fEV1_FEV6(USER, PARAMETER); break;
			// Codes 14 and 15 always yield zeros for genders 0 and 1 at ages 0 to 99.
			case 14: fEF25(USER, PARAMETER); break;
			case 15: fEF50(USER, PARAMETER); break;

			case 17: fIVC(USER, PARAMETER); break;
			case 18: fIV1(USER, PARAMETER); break;
			case 19: fIV1_FIVC(USER, PARAMETER); break;
			case 20: pIF(USER, PARAMETER); break;

			case 21: fEV1_VC(USER, PARAMETER); break;
			case 22: fEV3_FVC(USER, PARAMETER); break;

			case 23: eVC(USER, PARAMETER); break;
			case 24: iVC(USER, PARAMETER); break;
			case 25: iC(USER, PARAMETER); break;
			case 26: vC(USER, PARAMETER); break;
			case 27: eRV(USER, PARAMETER); break;

			case 35: mVV(USER,PARAMETER); break;
			case 36: pEF60(USER,PARAMETER); break;
			case 37: pIF60(USER,PARAMETER); break;
			// eLA reads none of the spline fields, so its result depends only on the patient and
			// the measured value.
			case 38: eLA(USER,PARAMETER); break;

		}

	}
	// Knudson

	public void iC(final Patient USER, final SpiroParameter PARAMETER) throws Exception {

		int Gender = USER.getGender();
		// Delegates to Knudson for genders 0 and 1 at any age, like eRV. The Knudson object is
		// created even for other genders, which then only get the name.
		Knudson knudson = new Knudson();

		switch (Gender)
		{
			case 0:
			case 1:
				knudson.iC(USER, PARAMETER);
				break;
		}
		PARAMETER.setParameterName("IC");
	}

	// GLI-Other
	public void iVC(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();
		Knudson knudson;
		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.iVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					// The gender-0 coefficients and age bands match fVC, so only the stored name
					// differs.
					double y = -11.2281+2.4135*Math.log(Heigth)+0.0865*Math.log(Age)-0.0825;
					double l = 0.9481;
					double a = 0.0718;
					double s = -2.2963-0.0503;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.iVC(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.iVC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = -10.403+2.2633*Math.log(Heigth)+0.0234*Math.log(Age)-0.0833;
					double l = 0.8236;
					double a = 0.1017;
					double s = -2.3549-0.0503;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.iVC(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("IVC");

	}
	// Knudson

	public void mVV(final Patient USER, final SpiroParameter PARAMETER) throws Exception {

		int Gender = USER.getGender();
		// Delegates to Knudson for genders 0 and 1 regardless of age, and does not use the spline
		// fields.
		Knudson knudson =new Knudson();

		switch (Gender)
		{
			case 0:
			case 1:
				knudson.mVV(USER, PARAMETER);
				break;
		}
		PARAMETER.setParameterName("MVV");
	}
	// Knudson

	public void pEF(final Patient USER, final SpiroParameter PARAMETER) throws Exception {

		int Gender = USER.getGender();
		// Delegates to Knudson for genders 0 and 1. Nothing here depends on the age bands used by
		// the equation methods.
		Knudson knudson = new Knudson();

		switch (Gender)
		{
			case 0:
			case 1:
				knudson.pEF(USER, PARAMETER);
				break;
		}
		PARAMETER.setParameterName("PEF");
	}
	// Knudson

	public void pEF60(final Patient USER, final SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();

		// Same delegation pattern as pEF: one Knudson call for genders 0 and 1, then the name.
		Knudson knudson = new Knudson();

		switch(Gender)
		{
			case 0:
			case 1:
				knudson.pEF60(USER, PARAMETER);
				break;
		}
		PARAMETER.setParameterName("PEF60");
	}
	// Knudson

	public void pIF(final Patient USER, final SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();

		// Delegates to Knudson for genders 0 and 1. Other genders leave the values unchanged.
		Knudson knudson = new Knudson();

		switch(Gender)
		{
			case 0:
			case 1:
				knudson.pIF(USER, PARAMETER);
				break;
		}
		PARAMETER.setParameterName("PIF");
	}
	// 同 Knudson

	public void pIF60(final Patient USER, final SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();

		// Delegates to Knudson for genders 0 and 1, like pIF. The spline terms computed by
		// getLocalValue are not consulted.
		Knudson knudson = new Knudson();

		switch(Gender)
		{

			case 0:
			case 1:
				knudson.pIF60(USER, PARAMETER);
				break;
		}

		PARAMETER.setParameterName("PIF60");

	}
	/**
	 * Volume equation with the fVC constants for both genders. It uses Knudson below age 3 and
	 * from 96 to 99, and the equation for [3, 96).
	 */
	public void vC(final Patient USER, SpiroParameter PARAMETER) throws Exception {


		int Gender = USER.getGender();
		double Age = USER.getAge();
		double Heigth = USER.getHeigth();

		Knudson knudson;
		switch(Gender)
		{
			case 0:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.vC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = -11.2281 + 2.4135 * Math.log(Heigth) + 0.0865 * Math.log(Age) - 0.0825;
					double l = 0.9481;
					double a =0.0718;
					double s = -2.2963 - 0.0503;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					// The LLN is derived from the predicted value set just above, using the same
					// LMS form as fVC.
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1- (l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.vC(USER, PARAMETER);
				}
				break;
			case 1:
				if(Age>=0 && Age<3)
				{
					knudson = new Knudson();
					knudson.vC(USER, PARAMETER);
				}
				if(Age>=3 && Age<96)
				{
					double y = -10.403 + 2.2633 * Math.log(Heigth) + 0.0234 * Math.log(Age)- 0.0833;
					double l = 0.8236;
					double a = 0.1017;
					double s = -2.3549 - 0.0503;

					PARAMETER.setPredictedValue(Math.pow(2.7183,y+mSpline));
					PARAMETER.setLlnValue(Math.pow(2.7183,Math.log(PARAMETER.getPredictedValue()) + Math.log(1-(l+lSpline) * 1.645 * Math.pow(2.7183,a*Math.log(Age) + s+sSpline))/(l+lSpline)));
					if(PARAMETER.getMeasuredValue()>0)
					{
						PARAMETER.setzScoreValue((Math.pow(((double)PARAMETER.getMeasuredValue())/(Math.pow(2.7183,y+mSpline)),(l+lSpline))-1) /((l+lSpline) * Math.pow(2.7183, a * Math.log(Age) + s+sSpline)));
					}
				}
				if(Age>=96 && Age<=99)
				{
					knudson = new Knudson();
					knudson.vC(USER, PARAMETER);
				}
				break;
		}
		PARAMETER.setParameterName("VC");

	}
}
