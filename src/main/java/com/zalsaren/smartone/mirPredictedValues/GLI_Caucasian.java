/*
 * Computes reference values for spirometry parameters and writes them into the SpiroParameter it
 * is given; nothing is returned. getLocalValue first asks a Calculate_Xpline for three spline
 * offsets from the patient and parameter and stores them in fields. It then switches on the
 * parameter code to one method per parameter. Most of those methods branch on gender code 0 or 1
 * and on age: in a middle age band they evaluate a power-law median, a lower limit and a z-score
 * shaped by the spline fields, and they hand the youngest and oldest ages to a Knudson instance.
 * Other methods delegate to Knudson at every age, write fixed values, or run a grid search.
 * Because the methods read the spline fields, each one depends on getLocalValue having just run
 * for the same patient and parameter.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Most formula methods share one pattern. Gender code 0 or 1 picks the coefficient set, and age
 * picks the source: Knudson below 3, the formula from 3 up to 96 (91 for the mid and late
 * expiratory flows), and Knudson again from 96 through 99. A gender code other than 0 or 1, or an
 * age outside 0 to 99, writes nothing but the parameter name.
 */
public class GLI_Caucasian implements iPredicted{
	/**
	 * Additive offset inside the exponent of every median, so it scales the predicted value
	 * multiplicatively. It stays 0.0 until getLocalValue first assigns it, and afterwards it keeps
	 * the value from the most recent call.
	 */
	double mSpline;
	/**
	 * Additive offset inside the exponent of the spread term S. Every formula method uses it both
	 * in the lower limit and in the z-score.
	 */
	double sSpline;
	/**
	 * Additive offset to the power term L. It appears in the exponent, the divisor and the log
	 * argument of both the lower limit and the z-score.
	 */
	double lSpline;
	/**
	 * One calculator per instance, reused on every getLocalValue call to produce the three offsets
	 * from the patient and the current parameter.
	 */
	Calculate_Xpline splineCalculator=new Calculate_Xpline();
	private ATSEthnicCorrection MIR_ATS_EtnhicCorrection=new ATSEthnicCorrection();

	/**
	 * Finds, for ages 25 up to 96, the grid point between 25 and 100 where a model built from the
	 * measured value and height comes closest to the log of that grid point. That point becomes
	 * the predicted value. Only the predicted value and the name are written; the lower limit and
	 * z-score are not touched, and the spline fields are not read.
	 */
	public void eLA(Patient patient, SpiroParameter spiroParameter) throws Exception {
		switch (patient.getGender()) {
		case 0:
			// Outside ages 25 to 96, including the whole range below 25, no value is written and
			// only the name is set after the switch.
			if (patient.getAge() >= 25 && patient.getAge() < 96) {
				// Starting the best distance at 1e6 lets the first finite distance win. If every
				// distance is infinite or NaN, no comparison succeeds and bestPct stays 0, so 0 is
				// what gets stored.
				double temp=Math.pow(10, 6);
				double pct=25;
				double bestPct=0;
				// The grid is built by adding 0.1 repeatedly from 25, which gives about 751
				// candidates. The additions accumulate binary rounding, so the candidates are near
				// tenths rather than exact tenths, and whether 100 itself is tested depends on
				// that rounding.
				while (pct<=100.0){
				// This term depends only on the measured value and height, not on pct, so every
				// pass gets the same number. A measured value of 0 makes the log -Infinity, which
				// makes every distance infinite; a negative value gives NaN. Either way the result
				// falls back to 0.
				double mPred=Math.log(spiroParameter.getMeasuredValue())+10.342-Math.log(patient.getHeigth())*2.2196;
				// Fifth-degree polynomial in x = pct/100. For example, at pct 50 it gives 0.3901 −
				// 0.52895 + 0.368575 − 0.2625875 − 0.00759375 + 0.027728125 ≈ −0.0127.
				double L= 0.3901-1.0579*(pct/100.0)+1.4743*(pct/100.0)*(pct/100.0)-2.1007*(pct/100.0)*(pct/100.0)*(pct/100.0)-0.1215*(pct/100.0)*(pct/100.0)*(pct/100.0)*(pct/100.0)+0.8873*(pct/100.0)*(pct/100.0)*(pct/100.0)*(pct/100.0)*(pct/100.0);
				double S=0.0574;
				// Subtracting L/S shifts the log-space target for this candidate. With the pct 50
				// value above, L/S ≈ −0.0127/0.0574 ≈ −0.22, so the target rises by about 0.22.
				double eLA=mPred-L/S;
				// The distance is measured between natural logs, so candidates are compared on a
				// relative scale rather than an absolute one.
				double temp1 =Math.abs(Math.log(pct)-eLA);
				// The strict less-than keeps the earliest, lowest candidate when two distances
				// tie.
				if (temp1<temp) {
					temp=temp1;
					bestPct=pct;
				}
				pct=pct+0.1;
				}
				// age on the 0.1 grid whose value lies closest to the measured one
				spiroParameter.setPredictedValue(bestPct);
			}
			break;
		case 1:
			// Same search with the second coefficient set. Here S is negative, so the L/S shift
			// has the opposite sign from the first branch for the same L.
			if (patient.getAge() >= 25 && patient.getAge() < 96) {
				double temp=Math.pow(10, 6);
				double pct=25.0;
				double bestPct=0;
				while (pct<=100){
				double mPred=Math.log(spiroParameter.getMeasuredValue())+9.6987-Math.log(patient.getHeigth())*2.1211;
				double L= 0.0552+1.6029*(pct/100.0)-6.48449*(pct/100.0)*(pct/100.0)+10.27228*(pct/100.0)*(pct/100.0)*(pct/100.0)-9.86298*(pct/100.0)*(pct/100.0)*(pct/100.0)*(pct/100.0)+3.88024*(pct/100.0)*(pct/100.0)*(pct/100.0)*(pct/100.0)*(pct/100.0);
				double S= -0.027;
				double eLA=mPred-L/S;
				double temp1 =Math.abs(Math.log(pct)-eLA);
				if (temp1<temp) {
					temp=temp1;
					bestPct=pct;
				}
				pct=pct+0.1;
				}
				spiroParameter.setPredictedValue(bestPct);
			}
			break;
		}
		// The name is set after the switch, so it is written for every gender and age, even when
		// no value was computed.
		spiroParameter.setParameterName("ELA");
	}

	/**
	 * Every branch delegates to a fresh Knudson instance without any age check; the gender switch
	 * only decides whether delegation happens at all.
	 */
	public void eRV(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson = new Knudson();
		switch (patient.getGender()) {
		case 0:
			knudson.eRV(patient, spiroParameter);
			break;
		case 1:
			knudson.eRV(patient, spiroParameter);
			break;
		}
		spiroParameter.setParameterName("ERV");
	}

	/**
	 * Uses the same median, lower-limit and z-score coefficients as the FVC, FEV6, FIVC, IVC and
	 * VC methods. Knudson covers ages below 3 and from 96 through 99.
	 */
	public void eVC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson = new Knudson();
		switch (patient.getGender()) {
		case 0:
			// This if has no braces, so it guards only the delegation call. The age bands do not
			// overlap, so at most one source writes the values.
			if (patient.getAge() >= 0 && patient.getAge() < 3)
				knudson.eVC(patient, spiroParameter);
			// Math.log(age) is evaluated only here, where age is at least 3, so it never receives
			// zero.
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// Median M = 2.7183^(−11.2281 + 2.4135·ln H + 0.0865·ln A + mSpline). Because
				// mSpline sits in the exponent, a positive offset raises M by a fixed factor.
				spiroParameter.setPredictedValue(	    
						Math
								.pow(
										2.7183,
										-11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline));
				// Lower limit = 2.7183^(ln M + ln(1 − 1.645·L·S)/L), with L = 0.9481 + lSpline and
				// S = 2.7183^(−2.2963 + 0.0718·ln A + sSpline). For example, with L = 1 and S =
				// 0.1 it is M·0.8355. If 1 − 1.645·L·S is zero or negative, Math.log yields
				// -Infinity or NaN, and that carries into the stored limit.
				spiroParameter.setLlnValue(
						Math.pow(
								2.7183,
								(Math.log(spiroParameter.getPredictedValue()) + 
										Math.log(1-(0.9481+lSpline)*1.645*Math.pow(2.7183,-2.2963+0.0718*Math.log(patient.getAge())+sSpline))/(0.9481+lSpline))));
				// The z-score is written only for a positive measurement; otherwise whatever
				// z-score the SpiroParameter already held stays in place.
				if (spiroParameter.getMeasuredValue()>0) 
				{
					// z = ((measured/M)^L − 1)/(L·S), with M recomputed from the same exponent. A
					// measurement equal to M gives 0. With L = 1 and S = 0.1, a measurement of
					// 0.8355·M gives (0.8355 − 1)/0.1 = −1.645, which is exactly the lower limit
					// computed above.
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,-11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+mSpline)), 0.9481+lSpline))-1)/((0.9481+lSpline)*Math.pow(2.7183, -2.2963+0.0718*Math.log(patient.getAge())+sSpline)));
				}
			}
			// Ages 96 through 99 go back to Knudson, so the formula band ends just below 96.
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson.eVC(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3)
				knudson.eVC(patient, spiroParameter);
			// Second coefficient set: median exponent −10.4030 + 2.2633·ln H + 0.0234·ln A, L =
			// 0.8236 + lSpline, and S exponent −2.3549 + 0.1017·ln A. The three results are
			// derived the same way as in the first branch.
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(
						Math
								.pow(
										2.7183,
										+ 2.2633 * Math.log(patient.getHeigth()) -10.4030+ 0.0234  * Math.log(patient.getAge())+ mSpline));
				spiroParameter.setLlnValue(
						Math.pow(  
								2.7183,
								Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(0.8236+lSpline)*1.645*Math.pow(2.7183,-2.3549+0.1017*Math.log(patient.getAge())+sSpline))/(0.8236+lSpline)));
			
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,-10.403+ 2.2633*Math.log(patient.getHeigth())+ 0.0234  * Math.log(patient.getAge())+mSpline)), 0.8236+lSpline))-1)/((0.8236+lSpline)*Math.pow(2.7183, -2.3549+0.1017*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson.eVC(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("EVC");
	}

	/**
	 * For any age from 0 through 99 and gender code 0 or 1, the predicted value, the lower limit
	 * and the z-score are all set to 0. No formula or delegation is used.
	 */
	public void fEF25(Patient patient, SpiroParameter spiroParameter) throws Exception {
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() <= 99) {
				spiroParameter.setPredictedValue(0);
				spiroParameter.setLlnValue(0);
				spiroParameter.setzScoreValue(0);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() <= 99) {
				spiroParameter.setPredictedValue(0);
				spiroParameter.setLlnValue(0);
				spiroParameter.setzScoreValue(0);
			}
			break;
		}
		spiroParameter.setParameterName("FEF25");
	}

	/**
	 * Here the formula band ends below 91, and Knudson handles ages 91 through 99 as well as the
	 * ages below 3.
	 */
	public void fEF2575(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEF2575(patient,spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 91) {
				// Median exponent −6.9189 + 1.6895·ln H − 0.1425·ln A + mSpline. The age term is
				// negative, so for a fixed height the median falls as age rises.
				spiroParameter.setPredictedValue(Math
						.pow(
								2.7183,
								-6.9189+1.6895 * Math.log(patient.getHeigth())- 0.1425 * Math.log(patient.getAge())+ mSpline));
				// Constant L = 0.4986 + lSpline and S exponent −2.1034 + 0.2463·ln A. The lower
				// limit follows the same L/S form as the other formula methods.
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						(Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(0.4986+lSpline)*1.645*Math.pow(2.7183,-2.1034+0.2463*Math.log(patient.getAge())+sSpline)) / (0.4986+lSpline))));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,-6.9189+1.6895 * Math.log(patient.getHeigth())- 0.1425 * Math.log(patient.getAge())+ mSpline)), 0.4986+lSpline))-1)/((0.4986+lSpline)*Math.pow(2.7183, -2.1034+0.2463*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 91 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEF2575(patient,spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEF2575(patient,spiroParameter);
			}
			// In this branch L itself varies with age: L = 1.2172 − 0.1781·ln A + lSpline. For age
			// 20 (ln ≈ 2.9957) this is about 0.684 + lSpline. The same expression is repeated in
			// the lower limit and the z-score, so a change to it must be made in every place.
			if (patient.getAge() >= 3 && patient.getAge() < 91) {
				spiroParameter.setPredictedValue(Math.pow(
						2.7183,
						1.4066*Math
								.log(patient.getHeigth())-5.1682-0.2618* Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						(Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(1.2172-0.1781*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183,-2.2968+0.2847*Math.log(patient.getAge())+sSpline))
								/ (1.2172-0.1781*Math.log(patient.getAge())+lSpline))));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,-5.1682+1.4066*Math.log(patient.getHeigth())-0.2618* Math.log(patient.getAge())+mSpline)), 1.2172-0.1781*Math.log(patient.getAge())+lSpline))-1)/((1.2172-0.1781*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -2.2968+0.2847*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 91 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEF2575(patient,spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FEF2575");
	}

	/**
	 * Same as the FEF25 method: zeros for predicted value, lower limit and z-score at ages 0 to
	 * 99, and only the name outside that range.
	 */
	public void fEF50(Patient patient, SpiroParameter spiroParameter) throws Exception {
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() <= 99) {
				spiroParameter.setPredictedValue(0);
				spiroParameter.setLlnValue(0);
				spiroParameter.setzScoreValue(0);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() <= 99) {
				spiroParameter.setPredictedValue(0);
				spiroParameter.setLlnValue(0);
				spiroParameter.setzScoreValue(0);
			}
			break;
		}
		spiroParameter.setParameterName("FEF50");
	}

	/**
	 * Formula band from 3 to below 91, with Knudson below 3 and from 91 through 99.
	 */
	public void fEF75(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEF75(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 91) {
				spiroParameter.setPredictedValue(Math
						.pow(
								2.7183,
								-9.1978  + 2.1023*Math.log(patient.getHeigth()) - 0.3656 * Math.log(patient.getAge())+mSpline));
				// L = 0.6289 − 0.1342·ln A + lSpline, so the power term falls as age rises; S
				// exponent −1.5769 + 0.1959·ln A.
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(0.6289-0.1342*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183,-1.5769+0.1959*Math.log(patient.getAge())+sSpline))
								/ (0.6289-0.1342*Math.log(patient.getAge())+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,-9.1978  + 2.1023*Math.log(patient.getHeigth()) - 0.3656 * Math.log(patient.getAge())+mSpline)), 0.6289-0.1342*Math.log(patient.getAge())+lSpline))-1)/((0.6289-0.1342*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -1.5769+0.1959*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 91 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEF75(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEF75(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 91) {
				spiroParameter.setPredictedValue(Math.pow(
						2.7183,
						2.0092*Math
								.log(patient.getHeigth())-8.2711- 0.5252 * Math.log(patient.getAge())+mSpline));
				// The S exponent here is 4.1543 − 1.8154·ln A, which depends strongly on age. At
				// age 20 it is 4.1543 − 5.4384 ≈ −1.284, giving S ≈ 0.277 before sSpline. The
				// z-score repeats this same exponent.
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(0.7088-0.1462*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183,4.1543-1.8154*Math.log(patient.getAge())+sSpline))/ (0.7088-0.1462*Math.log(patient.getAge())+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,-8.2711+2.0092*Math.log(patient.getHeigth())-0.5252 * Math.log(patient.getAge())+mSpline)), 0.7088-0.1462*Math.log(patient.getAge())+lSpline))-1)/((0.7088-0.1462*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, 4.1543-1.8154*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 91 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEF75(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FEF75");
	}

	/**
	 * Formula band from 3 to below 96. The same coefficients are reused by the FIV1 method.
	 */
	public void fEV1(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();

				knudson.fEV1(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math
						.pow(
								2.7183,
								-10.342 + 2.2196 * Math.log(patient.getHeigth())+ 0.0574 * Math.log(patient.getAge())+mSpline));
				// L = 0.8866 + 0.085·ln A + lSpline grows with age; S exponent −2.3268 + 0.0798·ln
				// A.
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						(Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(0.8866+0.085*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -2.3268+0.0798*Math.log(patient.getAge())+sSpline))/ (0.8866+0.085*Math.log(patient.getAge())+lSpline))));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,-10.342+2.2196 * Math.log(patient.getHeigth())+ 0.0574 * Math.log(patient.getAge())+mSpline)), 0.8866+0.085*Math.log(patient.getAge())+lSpline))-1)/((0.8866+0.085*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -2.3268+0.0798*Math.log(patient.getAge())+sSpline)));
				}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// Second coefficient set: median exponent −9.6987 + 2.1211·ln H − 0.0270·ln A,
				// constant L = 1.154 + lSpline, and S exponent −2.3765 + 0.0972·ln A.
				spiroParameter.setPredictedValue(Math
						.pow(
								2.7183,
								+2.1211*Math.log(patient.getHeigth())-9.6987-0.0270*Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(1.154+lSpline)*1.645*Math.pow(2.7183,-2.3765+0.0972*Math.log(patient.getAge())+sSpline))/ (1.154+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,-9.6987+2.1211*Math.log(patient.getHeigth())-0.0270*Math.log(patient.getAge())+mSpline)), 1.154+lSpline))-1)/((1.154+lSpline)*Math.pow(2.7183, -2.3765+0.0972*Math.log(patient.getAge())+sSpline)));
				}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1(patient, spiroParameter);
			}
			break;
		} 
		spiroParameter.setParameterName("FEV1");
	}

	/**
	 * Ratio parameter whose predicted value and lower limit are in percent. The FEV1/FVC, FEV1/VC
	 * and FIV1/FIVC methods use the same coefficients.
	 */
	public void fEV1_FEV6(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_FEV6(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// The median is multiplied by 100, so a fraction of 0.8 is stored as 80. The lower
				// limit starts from the log of this stored value, so it comes out in percent too.
				spiroParameter.setPredictedValue(100*Math.pow(2.7183,0.7403-0.1595*Math.log(patient.getHeigth())- 0.0366* Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(2.7183,(Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(4.7101-0.6774*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -2.9595+0.1156*Math.log(patient.getAge())+sSpline))/ (4.7101-0.6774*Math.log(patient.getAge())+lSpline))));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					// Java divides left to right, so measured / pow / 100.0 equals measured /
					// (100·pow). For example, with pow 0.8 and a measurement of 72 the ratio is
					// 72/80 = 0.9, so the measurement is expected in percent.
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,0.7403-0.1595*Math.log(patient.getHeigth())- 0.0366* Math.log(patient.getAge())+mSpline)/100.0), 4.7101-0.6774*Math.log(patient.getAge())+lSpline))-1)/((4.7101-0.6774*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -2.9595+0.1156*Math.log(patient.getAge())+sSpline)));
				}    
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_FEV6(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_FEV6(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// Second coefficient set: median exponent 0.5506 − 0.1078·ln H − 0.0544·ln A. L =
				// 7.0320 − 1.1970·ln A + lSpline, which drops from about 5.7 at age 3 to about 1.6
				// at age 30 before lSpline.
				spiroParameter.setPredictedValue(100*Math.pow(2.7183,0.5506-0.1078*Math.log(patient.getHeigth())-0.0544*Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(2.7183,(Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(7.0320-1.1970*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -3.2395+0.1850*Math.log(patient.getAge())+sSpline))/ (7.0320-1.1970*Math.log(patient.getAge())+lSpline))));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					// Here the divisor is written with explicit parentheses as pow·100. It is the
					// same percent median as in the first branch.
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/(Math.pow(2.7183,0.5506-0.1078*Math.log(patient.getHeigth())-0.0544*Math.log(patient.getAge())+mSpline)*100)), 7.0320-1.1970*Math.log(patient.getAge())+lSpline))-1)/((7.0320-1.1970*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -3.2395+0.1850*Math.log(patient.getAge())+sSpline)));
					}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_FEV6(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FEV1/FEV6");
	}

	/**
	 * Identical coefficients and percent scaling to the FEV1/FEV6 method; only the Knudson
	 * delegate and the stored name differ.
	 */
	public void fEV1_FVC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_FVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(100*Math.pow(2.7183,0.7403-0.1595*Math.log(patient.getHeigth())- 0.0366* Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(2.7183,(Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(4.7101-0.6774*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -2.9595+0.1156*Math.log(patient.getAge())+sSpline))/ (4.7101-0.6774*Math.log(patient.getAge())+lSpline))));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,0.7403-0.1595*Math.log(patient.getHeigth())- 0.0366* Math.log(patient.getAge())+mSpline)/100.0), 4.7101-0.6774*Math.log(patient.getAge())+lSpline))-1)/((4.7101-0.6774*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -2.9595+0.1156*Math.log(patient.getAge())+sSpline)));
				}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_FVC(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_FVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(100*Math.pow(2.7183,0.5506-0.1078*Math.log(patient.getHeigth())-0.0544*Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(2.7183,Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(7.0320-1.1970*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -3.2395+0.1850*Math.log(patient.getAge())+sSpline))/(7.0320-1.1970*Math.log(patient.getAge())+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/(Math.pow(2.7183,0.5506-0.1078*Math.log(patient.getHeigth())-0.0544*Math.log(patient.getAge())+mSpline)*100)), 7.0320-1.1970*Math.log(patient.getAge())+lSpline))-1)/((7.0320-1.1970*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -3.2395+0.1850*Math.log(patient.getAge())+sSpline)));
					}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_FVC(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FEV1/FVC");
	}

	/**
	 * A single Knudson instance is created before the switch and used for both edge age bands.
	 */
	public void fEV1_VC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson = new Knudson();
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson.fEV1_VC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// Same percent median and lower limit as the other ratio methods, for gender code
				// 0.
				spiroParameter.setPredictedValue(100*Math.pow(2.7183,0.7403-0.1595*Math.log(patient.getHeigth())- 0.0366* Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(2.7183,Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(4.7101-0.6774*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -2.9595+0.1156*Math.log(patient.getAge())+sSpline))/(4.7101-0.6774*Math.log(patient.getAge())+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,0.7403-0.1595*Math.log(patient.getHeigth())- 0.0366* Math.log(patient.getAge())+mSpline)/100.0), 4.7101-0.6774*Math.log(patient.getAge())+lSpline))-1)/((4.7101-0.6774*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -2.9595+0.1156*Math.log(patient.getAge())+sSpline)));
				}   
			}	 
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson.fEV1_VC(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson.fEV1_VC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(100*Math.pow(2.7183,0.5506-0.1078*Math.log(patient.getHeigth())-0.0544*Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(2.7183,Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(7.0320-1.1970*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -3.2395+0.1850*Math.log(patient.getAge())+sSpline))/(7.0320-1.1970*Math.log(patient.getAge())+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/(Math.pow(2.7183,0.5506-0.1078*Math.log(patient.getHeigth())-0.0544*Math.log(patient.getAge())+mSpline)*100)), 7.0320-1.1970*Math.log(patient.getAge())+lSpline))-1)/((7.0320-1.1970*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -3.2395+0.1850*Math.log(patient.getAge())+sSpline)));
					}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson.fEV1_VC(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FEV1/VC");
	}

	/**
	 * The median is 95% of the FVC-style median; for example, 4.00 becomes 3.80. The lower limit
	 * and z-score keep the FVC L and S terms.
	 */
	public void fEV3(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV3(patient,spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math
						.pow(
								2.7183,
								-11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline)*95.0/100.0);
				// Because the lower limit starts from the already-scaled predicted value, it
				// carries the same 95% factor.
				spiroParameter.setLlnValue(Math
						.pow(
								2.7183,
								Math.log(spiroParameter.getPredictedValue()) + 
										Math.log(1-(0.9481+lSpline)*1.645*Math.pow(2.7183,-2.2963+0.0718*Math.log(patient.getAge())+sSpline))/(0.9481+lSpline)));
				
				if (spiroParameter.getMeasuredValue()>0) 
				{
					// The measurement is divided by the same 95% median, so a measurement equal to
					// the stored predicted value gives a z-score of 0.
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/(Math.pow(2.7183,-11.2281+ 2.4135 * Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+mSpline)*95.0/100.0)), 0.9481+lSpline))-1)/((0.9481+lSpline)*Math.pow(2.7183, -2.2963+0.0718*Math.log(patient.getAge())+sSpline)));
				}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV3(patient,spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV3(patient,spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math.pow(
						2.7183,
						2.2633*Math.log(patient.getHeigth())-10.4030+0.0234*Math.log(patient.getAge())+mSpline)*95.0/100.0);
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(0.8236+lSpline)*1.645*Math.pow(2.7183,-2.3549+0.1017*Math.log(patient.getAge())+sSpline))/(0.8236+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/(Math.pow(2.7183,-10.403+2.2633*Math.log(patient.getHeigth())+0.0234 * Math.log(patient.getAge())+mSpline)*95.0/100.0)), 0.8236+lSpline))-1)/((0.8236+lSpline)*Math.pow(2.7183, -2.3549+0.1017*Math.log(patient.getAge())+sSpline)));
				}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV3(patient,spiroParameter);
			}
			break;
		}

		spiroParameter.setParameterName("FEV3");
	}

	/**
	 * In the 3 to below 96 band, both the predicted value and the lower limit are the constant 95,
	 * and no z-score is written. Knudson covers the edge age bands.
	 */
	public void fEV3_FVC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV3_FVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(95);
				spiroParameter.setLlnValue(95);
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV3_FVC(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV3_FVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(95);
				spiroParameter.setLlnValue(95);
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV3_FVC(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FEV3/FVC");
	}

	/**
	 * Same FVC coefficients for both genders, with the formula band from 3 to below 96.
	 */
	public void fEV6(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV6(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math
						.pow(
								2.7183,
								-11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline));
				// The extra parentheses do not change the result; it is the same lower-limit
				// expression as in the FVC method.
				spiroParameter.setLlnValue(	Math
						.pow(
								2.7183,
								((Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(0.9481+lSpline)*1.645*Math.pow(2.7183,-2.2963+0.0718*Math.log(patient.getAge())+sSpline))/(0.9481+lSpline)))));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/(Math.pow(2.7183, -11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline))), 0.9481+lSpline))-1)/((0.9481+lSpline)*Math.pow(2.7183,-2.2963+0.0718*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV6(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV6(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math.pow(
						2.7183,
						2.2633 * Math.log(patient.getHeigth()) -10.4030+ 0.0234 * Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(0.8236+lSpline)
										* 1.645
										* Math.pow(2.7183,-2.3549	+ 0.1017*Math.log(patient.getAge())+sSpline))
										/(0.8236+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/(Math.pow(2.7183, -10.4030+ 2.2633 * Math.log(patient.getHeigth())+ 0.0234 * Math.log(patient.getAge())+ mSpline))), 0.8236+lSpline))-1)/((0.8236+lSpline)*Math.pow(2.7183,-2.3549+0.1017*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV6(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FEV6");
	}

	/**
	 * Reuses the FEV1 coefficients unchanged for both gender codes, including the age-dependent L
	 * in the first branch.
	 */
	public void fIV1(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIV1(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math
						.pow(
								2.7183,
								-10.342 + 2.2196 * Math.log(patient.getHeigth())+ 0.0574 * Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(0.8866+0.085*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -2.3268+0.0798*Math.log(patient.getAge())+sSpline))/ (0.8866+0.085*Math.log(patient.getAge())+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					// The z-score is computed from the same median, L and S as the lower limit, so
					// the two stay consistent with each other.
					spiroParameter.setzScoreValue((Math.pow(spiroParameter.getMeasuredValue()/(Math.pow(2.7183, -10.342 + 2.2196 * Math.log(patient.getHeigth())+ 0.0574 * Math.log(patient.getAge())+mSpline)), 0.8866+0.085*Math.log(patient.getAge())+lSpline)-1)/((0.8866+0.085*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -2.3268+0.0798*Math.log(patient.getAge())+sSpline)));
				}  
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIV1(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIV1(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math
						.pow(
								2.7183,
								+2.1211*Math.log(patient.getHeigth())-9.6987-0.0270*Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(1.154+lSpline)*1.645*Math.pow(2.7183, -2.3765+0.0972*Math
										.log(patient.getAge())+sSpline))/ (1.154+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue((Math.pow(spiroParameter.getMeasuredValue()/(Math.pow(2.7183, +2.1211*Math.log(patient.getHeigth())-9.6987	-0.0270*Math.log(patient.getAge())+mSpline)), 1.154+lSpline)-1)/((1.154+lSpline)*Math.pow(2.7183, -2.3765+0.0972*Math.log(patient.getAge())+sSpline)));
				}  
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIV1(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FIV1");
	}

	/**
	 * Percent-scaled ratio with the FEV1/FEV6 coefficients; the lower limit and z-score are in
	 * percent units.
	 */
	public void fIV1_FIVC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIV1_FIVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(100*Math.pow(2.7183,0.7403-0.1595*Math.log(patient.getHeigth())- 0.0366* Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(2.7183,(Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(4.7101-0.6774*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -2.9595+0.1156*Math.log(patient.getAge())+sSpline))/ (4.7101-0.6774*Math.log(patient.getAge())+lSpline))));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/Math.pow(2.7183,0.7403-0.1595*Math.log(patient.getHeigth())- 0.0366* Math.log(patient.getAge())+mSpline)/100.0), 4.7101-0.6774*Math.log(patient.getAge())+lSpline))-1)/((4.7101-0.6774*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -2.9595+0.1156*Math.log(patient.getAge())+sSpline)));
				}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIV1_FIVC(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIV1_FIVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(100*Math.pow(2.7183,0.5506-0.1078*Math.log(patient.getHeigth())-0.0544*Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(2.7183,Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(7.0320-1.1970*Math.log(patient.getAge())+lSpline)*1.645*Math.pow(2.7183, -3.2395+0.1850*Math.log(patient.getAge())+sSpline))/(7.0320-1.1970*Math.log(patient.getAge())+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/(Math.pow(2.7183,0.5506-0.1078*Math.log(patient.getHeigth())-0.0544*Math.log(patient.getAge())+mSpline)*100)), 7.0320-1.1970*Math.log(patient.getAge())+lSpline))-1)/((7.0320-1.1970*Math.log(patient.getAge())+lSpline)*Math.pow(2.7183, -3.2395+0.1850*Math.log(patient.getAge())+sSpline)));
					}   
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIV1_FIVC(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FIV1/FIVC");
	}

	/**
	 * FVC coefficients with Knudson at the edge age bands.
	 */
	public void fIVC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math.pow(
						2.7183,
						-11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline));
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(0.9481+lSpline)
								* 1.645
								* Math.pow(2.7183, -2.2963+0.0718*Math.log(patient.getAge())+sSpline))	
						        /(0.9481+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue((Math.pow(spiroParameter.getMeasuredValue()/(Math.pow(2.7183, -11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline)), 0.9481+lSpline)-1)/((0.9481+lSpline)*Math.pow(2.7183,-2.2963+0.0718*Math.log(patient.getAge())+sSpline)));
				}  
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIVC(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math.pow(
						2.7183,
						2.2633 * Math.log(patient.getHeigth()) -10.4030+ 0.0234* Math.log(patient.getAge())+mSpline));
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
				Math.log(spiroParameter.getPredictedValue()) + Math
						.log(1-(0.8236+lSpline)
										* 1.645
										* Math.pow(2.7183,-2.3549+0.1017*Math.log(patient.getAge())+sSpline))
										/(0.8236+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					// Same second-set z-score as in the FVC method, with the median exponent
					// written in a different term order.
					spiroParameter.setzScoreValue((Math.pow(spiroParameter.getMeasuredValue()/(Math.pow(2.7183, 2.2633 * Math.log(patient.getHeigth()) -10.4030+ 0.0234* Math.log(patient.getAge())+mSpline)), 0.8236+lSpline)-1)/((0.8236+lSpline)*Math.pow(2.7183,-2.3549+0.1017*Math.log(patient.getAge())+sSpline)));
				}  
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIVC(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FIVC");
	}

	/**
	 * Reference method whose coefficients are repeated in the EVC, FEV6, FIVC, IVC and VC methods,
	 * and at 95% in the FEV3 method. Changing a constant here does not change those copies.
	 */
	public void fVC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();

				knudson.fVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math
								.pow(
										2.7183,
										-11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline));
				spiroParameter.setLlnValue(	Math.pow(
						        2.7183,
						        ((Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(0.9481+lSpline)
			        	        * 1.645
			        	        * Math.pow(2.7183, -2.2963+0.0718*Math.log(patient.getAge())+sSpline))
				        			/(0.9481+lSpline)))));	
				// A measurement of zero or below leaves the z-score field as it was.
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue(((Math.pow((spiroParameter.getMeasuredValue()/(Math.pow(2.7183, -11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline))), 0.9481+lSpline))-1)/((0.9481+lSpline)*Math.pow(2.7183, -2.2963+0.0718*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fVC(patient, spiroParameter);
				
			}
			break;
			
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fVC(patient, spiroParameter);

			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				
				// Median exponent 2.2633·ln H − 10.4030 + 0.0234·ln A + mSpline; the term order
				// differs from the first branch but the form is the same.
				spiroParameter.setPredictedValue(
						Math
								.pow(
										2.7183,
										2.2633 * Math.log(patient.getHeigth())-10.4030  + 0.0234 * Math.log(patient.getAge())+ mSpline));
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math
								.log(1-(0.8236+lSpline)
	        	    * 1.645
	        		* Math.pow(2.7183,-2.3549+0.1017*Math.log(patient.getAge())+sSpline))
	        		/(0.8236+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue((Math.pow(spiroParameter.getMeasuredValue()/(Math.pow(2.7183, 2.2633 * Math.log(patient.getHeigth())-10.4030  + 0.0234 * Math.log(patient.getAge())+ mSpline)), 0.8236+lSpline)-1)/((0.8236+lSpline)*Math.pow(2.7183, -2.3549+0.1017*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fVC(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("FVC");
	}

	/**
	 * Entry point: it fills the three spline fields first and then dispatches on the parameter
	 * code. The fields must be assigned before the call, because every formula method reads them.
	 * Codes without a case (6–9, 16, 28–34, or above 38) fall to the default, which changes
	 * nothing, not even the name.
	 */
	@Override
	public void getLocalValue(Patient patient,SpiroParameter spiroParameter) throws Exception {
		// The three offsets are recomputed on every call, so values from a previous patient or
		// parameter never reach the formulas through this path.
		mSpline=splineCalculator.calculateMspline(patient ,spiroParameter);
		sSpline=splineCalculator.calculateSspline(patient ,spiroParameter);
		lSpline=splineCalculator.calculateLspline(patient ,spiroParameter);
		switch(spiroParameter.getCODE()){
		case 1:
			 fVC(patient,spiroParameter);
			break;
		case 2:
			 fEV1(patient,spiroParameter); 
			break;
		case 3:
			 pEF(patient,spiroParameter); 
			break;
		case 4: 
			 fEF75(patient,spiroParameter); 
			break;
		 case 5: 
			 fEF2575(patient,spiroParameter); 
			break; 
		case 10:
			 fEV1_FVC(patient,spiroParameter); 
			break; 
		 case 11: 
			 fEV6(patient,spiroParameter); 
			break; 
		 case 12: 
			 fEV3(patient,spiroParameter); 
			break;
		 case 13: 
			 fEV1_FEV6(patient,spiroParameter); 
			break; 
		 case 14:  
			 fEF25(patient,spiroParameter); 
			break; 
		 case 15: 
			 fEF50(patient,spiroParameter); 
			break;
		 case 17:
			 fIVC(patient,spiroParameter);
			break;
		 case 18:
			 fIV1(patient,spiroParameter); 
			break; 
		 case 19: 
			 fIV1_FIVC(patient,spiroParameter); 
			break; 
		 case 20:
			 pIF(patient,spiroParameter); 
			 break; 
		 case 21: 
			 fEV1_VC(patient,spiroParameter); 
			 break; 
		 case 22:
			 fEV3_FVC(patient,spiroParameter); 
			 break; 
		 case 23:
			 eVC(patient,spiroParameter); 
			 break; 
		 case 24:
			 iVC(patient,spiroParameter); 
			break;   
		 case 25: 
			 iC(patient,spiroParameter); 
			 break;
		 case 26:
			 vC(patient,spiroParameter); 
			 break; 
		 case 27:
			 eRV(patient,spiroParameter); 
			 break;
		 case 35:
			 mVV(patient,spiroParameter); 
			 break;
		 case 36:
			 pEF60(patient,spiroParameter); 
			 break;
		 case 37:
			 pIF60(patient,spiroParameter); 
			 break; 
         // Code 38 leads to the grid search, which ignores the spline fields that were just
         // computed.
         case 38:
        	 eLA(patient,spiroParameter); 
			 break; 
		 // Unlisted codes leave the SpiroParameter exactly as it came in.
		 default:
			 break;
		 }
	}

	/**
	 * Knudson at all ages for gender codes 0 and 1; any other gender code sets only the name.
	 */
	public void iC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson = new Knudson();
		switch (patient.getGender()) {
		case 0:
			knudson.iC(patient, spiroParameter);
			break;
		case 1:
			knudson.iC(patient, spiroParameter);
			break;
		}

		spiroParameter.setParameterName("IC");
	}

	/**
	 * FVC coefficients for the 3 to below 96 band, with the lower limit and z-score built the same
	 * way as in the FVC method.
	 */
	public void iVC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.iVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math.pow(
								2.7183,
								-11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline));
				spiroParameter.setLlnValue(Math.pow(
						2.7183,
						Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(0.9481+lSpline)
		        	    * 1.645
		        	    * Math.pow(2.7183, -2.2963+0.0718*Math.log(patient.getAge())+sSpline))	
		        	    /(0.9481+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue((Math.pow(spiroParameter.getMeasuredValue()/(Math.pow(2.7183, -11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline)), 0.9481+lSpline)-1)/((0.9481+lSpline)*Math.pow(2.7183, -2.2963+0.0718*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.iVC(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.iVC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
					// Second coefficient set, identical to the FVC method's second branch.
					spiroParameter.setPredictedValue(Math.pow(
							2.7183,
							2.2633 * Math.log(patient.getHeigth())-10.4030+ 0.0234*Math.log(patient.getAge())+mSpline));
					spiroParameter.setLlnValue(Math.pow(
							2.7183,
							Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(0.8236+lSpline)
													* 1.645*Math.pow(2.7183,-2.3549+0.1017*Math.log(patient.getAge())+sSpline))
													/(0.8236+lSpline)));
					if (spiroParameter.getMeasuredValue()>0) 
					{
						spiroParameter.setzScoreValue((Math.pow(spiroParameter.getMeasuredValue()/(Math.pow(2.7183, 2.2633 * Math.log(patient.getHeigth())-10.4030+ 0.0234*Math.log(patient.getAge())+mSpline)), 0.8236+lSpline)-1)/((0.8236+lSpline)*Math.pow(2.7183,-2.3549+0.1017*Math.log(patient.getAge())+sSpline)));
					}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.iVC(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("IVC");
	}

	/**
	 * Delegates to Knudson for both gender codes, with no age band checks.
	 */
	public void mVV(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson = new Knudson();
		switch (patient.getGender()) {
		case 0:
			knudson.mVV(patient, spiroParameter);
			break;
		case 1:
			knudson.mVV(patient, spiroParameter);
			break;
		}
		spiroParameter.setParameterName("MVV");
	}


	/**
	 * Delegates to Knudson for both gender codes; the spline fields computed in getLocalValue are
	 * not used here.
	 */
	public void pEF(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson = new Knudson();
		switch (patient.getGender()) {
		case 0:
			knudson.pEF(patient, spiroParameter);
			break;
		case 1:
			knudson.pEF(patient, spiroParameter);
			break;
		}
		spiroParameter.setParameterName("PEF");
	}

	/**
	 * Delegates to Knudson for both gender codes and then sets the name.
	 */
	public void pEF60(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson = new Knudson();
		switch (patient.getGender()) {
		case 0:
			knudson.pEF60(patient, spiroParameter);
			break;
		case 1:
			knudson.pEF60(patient, spiroParameter);
			break;
		}
		
		spiroParameter.setParameterName("PEF60");
	}

	/**
	 * Delegates to Knudson for both gender codes; no formula or age check applies.
	 */
	public void pIF(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson = new Knudson();
		switch (patient.getGender()) {
		case 0:
			knudson.pIF(patient, spiroParameter);
			break;
		case 1:
			knudson.pIF(patient, spiroParameter);
			break;
		}
		spiroParameter.setParameterName("PIF");
	}

	/**
	 * Delegates to Knudson for both gender codes and then sets the name.
	 */
	public void pIF60(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson = new Knudson();
		switch (patient.getGender()) {
		case 0:
			knudson.pIF60(patient, spiroParameter);
			break;
		case 1:
			knudson.pIF60(patient, spiroParameter);
			break;
		}
		spiroParameter.setParameterName("PIF60");
	}

	/**
	 * FVC coefficients once more, with Knudson below 3 and from 96 through 99.
	 */
	public void vC(Patient patient, SpiroParameter spiroParameter) throws Exception {
		Knudson knudson;
		switch (patient.getGender()) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.vC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				spiroParameter.setPredictedValue(Math
						.pow(
								2.7183,
								-11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline));
				spiroParameter.setLlnValue(Math
						.pow(
								2.7183,
								Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(0.9481+lSpline)
				        	    * 1.645
				        	    * Math.pow(2.7183, -2.2963+0.0718*Math.log(patient.getAge())+sSpline))	
				        	    /(0.9481+lSpline)));
				if (spiroParameter.getMeasuredValue()>0) 
				{
					spiroParameter.setzScoreValue((Math.pow(spiroParameter.getMeasuredValue()/(Math.pow(2.7183, -11.2281+ 2.4135* Math.log(patient.getHeigth())+ 0.0865 * Math.log(patient.getAge())+ mSpline)), 0.9481+lSpline)-1)/((0.9481+lSpline)*Math.pow(2.7183, -2.2963+0.0718*Math.log(patient.getAge())+sSpline)));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.vC(patient, spiroParameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.vC(patient, spiroParameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
			// Second coefficient set: median exponent 2.2633·ln H − 10.4030 + 0.0234·ln A +
			// mSpline, then the same lower limit and z-score form.
			spiroParameter.setPredictedValue(Math.pow(2.7183,2.2633*Math.log(patient.getHeigth())-10.4030+0.0234*Math.log(patient.getAge())+mSpline));
			spiroParameter.setLlnValue(Math
								.pow(
										2.7183,
										Math.log(spiroParameter.getPredictedValue()) + Math.log(1-(0.8236+lSpline)
				        	    * 1.645
				        	    * Math.pow(2.7183, -2.3549+0.1017*Math.log(patient.getAge())+sSpline))
				        			/(0.8236+lSpline)));
			// As in the other methods, only a positive measurement produces a z-score.
			if (spiroParameter.getMeasuredValue()>0) 
			{
				spiroParameter.setzScoreValue((Math.pow(spiroParameter.getMeasuredValue()/(Math.pow(2.7183, 2.2633*Math.log(patient.getHeigth())-10.4030+0.0234*Math.log(patient.getAge())+mSpline)), 0.8236+lSpline)-1)/((0.8236+lSpline)*Math.pow(2.7183, -2.3549+0.1017*Math.log(patient.getAge())+sSpline)));
			}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.vC(patient, spiroParameter);
			}
			break;
		}
		spiroParameter.setParameterName("VC");
	}
}
