/*
 * Computes reference values for spirometry parameters for one patient and writes them into the
 * SpiroParameter passed in: a predicted value, a lower limit of normal (LLN) and, when a positive
 * measurement is present, a z-score. getLocalValue is the entry point. It first fills the three
 * spline fields from Calculate_Xpline for this patient and parameter, then dispatches on the
 * parameter code to one method per parameter. Each of those methods branches on gender code 0 or 1
 * and on age band. Inside its band it evaluates an LMS-style equation built from height, age and
 * the spline fields, and it hands the other bands, or the whole parameter, to a fresh Knudson
 * instance. Because the spline terms live in instance fields, the per-parameter methods rely on
 * getLocalValue having just run for the same patient and parameter, and calculations interleaved
 * on one instance overwrite each other's terms.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Implements iPredicted with one method per spirometry parameter. Every one of these methods ends
 * by setting the parameter's name, whichever age or gender branch ran. Apart from the three spline
 * fields, the class keeps nothing between calls; each method builds its own Knudson object when it
 * needs one.
 */
public class GLI_South_East_Asia implements iPredicted {
	// LMS spline terms for the current patient, filled in by getLocalValue
	double mSpline;
	double sSpline;
	double lSpline;
	/**
	 * Source of the three spline terms; getLocalValue asks it for the M, S and L terms in turn,
	 * passing the same patient and parameter each time.
	 */
	Calculate_Xpline splineCalculator = new Calculate_Xpline();
	private ATSEthnicCorrection MIR_ATS_EtnhicCorrection = new ATSEthnicCorrection() ;

	// Lung age: scans ages 25 to 100 for the one whose predicted FEV1 best matches the measured value
	public void eLA( Patient patient,  SpiroParameter parameter) throws Exception {
		// Only gender codes 0 and 1 have a branch; any other code skips the search and leaves the
		// predicted value as it was, though the name is still set after the switch.
		int gen = patient.getGender();
		switch (gen) {
		case 0:

			// Outside ages 25 to 95 no search runs and no predicted value is written.
			if (patient.getAge() >= 25 && patient.getAge() <= 95) {
				// minror starts far above any finite difference this search produces, so the first
				// finite ror always replaces it. If every ror is infinite or NaN, ysel stays 0 and
				// 0 is stored. A measured value of 0 gives a log of negative infinity and an
				// infinite ror; a negative measured value gives NaN.
				double minror = 1000000;
				double ysel = 0;

				// The candidate advances by a floating-point 0.1, so candidates carry accumulated
				// rounding error, and whether 100 itself is tried depends on that error; about 750
				// candidates are checked.
				for (double i = 25; i <= 100; i += 0.1) {
					// z_exp takes the log of the measured value and removes the height and
					// intercept terms of the gender-0 equation in fEV1 (2.2196 and 10.342). It
					// does not depend on i, so every pass computes the same number.
					double z_exp = Math.log(parameter.getMeasuredValue())
							+ 10.342 - (Math.log(patient.getHeigth()) * 2.2196);

					// The candidate age is scaled to x between 0.25 and 1.0 before the
					// fifth-degree polynomial is evaluated. The whole polynomial is then divided
					// by 0.0574, the age coefficient of that same gender-0 FEV1 equation.
					double x_param = (i / 100);
					double z_obs = ((0.3901 - (1.0579 * x_param)
							+ (1.4743 * x_param * x_param) - (2.1007
							* x_param * x_param * x_param) - (0.1215
							* x_param * x_param * x_param * x_param) + (0.8873
							* x_param * x_param * x_param * x_param * x_param)) / 0.0574);
					// z_obs is reused here: it now holds z_exp minus the scaled polynomial for
					// this candidate.
					z_obs = z_exp - z_obs;
					// ror compares that remainder with the log of the candidate age. The strict <
					// keeps the earliest, youngest candidate when two are equally close.
					double ror = Math.abs(Math.log(i) - z_obs);
					if (ror < minror) {
						minror = ror;
						ysel = i;
					}

				}
				// The chosen candidate age, not a volume, becomes the predicted value; this method
				// writes no LLN and no z-score.
				parameter.setPredictedValue(ysel);

			}
			break;

		case 1:
			// Gender 1 repeats the same search, with the same age guard, using its own constants.
			if (patient.getAge() >= 25 && patient.getAge() <= 95) {
				double minror = 1000000;
				double ysel = 0;

				for (double i = 25; i <= 100; i += 0.1) {
					// Here the height and intercept terms are those of the gender-1 FEV1 equation
					// (2.1211 and 9.6987). Below, the polynomial is divided by −0.027, the
					// negative of the age coefficient that fEV1 subtracts for gender 1.
					double z_exp = Math.log(parameter.getMeasuredValue())
							+ 9.6987 - (Math.log(patient.getHeigth()) * 2.1211);

					double x_param = (i / 100);
					double z_obs = ((0.0552 + (1.6029 * x_param) - (6.48449
							* x_param * x_param) + (10.27228 * x_param
							* x_param * x_param) - (9.86298 * x_param
							* x_param * x_param * x_param) + (3.88024
							* x_param * x_param * x_param * x_param * x_param)) / -0.027);
					z_obs = z_exp - z_obs;
					double ror = Math.abs(Math.log(i) - z_obs);
					if (ror < minror) {
						minror = ror;
						ysel = i;
					}

				}
				parameter.setPredictedValue(ysel);

			}
			break;

		}
		parameter.setParameterName("ELA");

	}

	public void eRV( Patient patient,  SpiroParameter parameter) throws Exception {
		// Delegates entirely to Knudson for genders 0 and 1 at any age, with no age split. The
		// Knudson object is built even when the gender matches neither case; then only the name is
		// set.
		Knudson knudson=new Knudson();
		int gen = patient.getGender();
		switch (gen) {
		case 0:
		case 1:
			knudson.eRV( patient,  parameter);
			break;
		}
		parameter.setParameterName("ERV");

	}

	/**
	 * Chooses the equation by age band. Below 3, and from 96 to 99, Knudson fills the parameter.
	 * From 3 up to but not including 96, the spline-adjusted volume equation below is used; fVC,
	 * fEV6, fIVC, iVC and vC use the same one. The bands do not overlap, so at most one block
	 * writes. Ages above 99 or below 0 match no band and leave the values unchanged.
	 */
	public void eVC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:

			// Below age 3 the whole result comes from Knudson, including whatever LLN and z-score
			// it sets.
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson=new Knudson();
				knudson.eVC( patient,  parameter);
			}

			// Starting this band at 3 also means Math.log never receives an age of 0 in these
			// equations.
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// Predicted value M is 2.7183 raised to 2.4135·ln(height) − 11.2281 +
				// 0.0865·ln(age) − 0.1177 + mSpline; 2.7183 is e to four decimals. For example,
				// height 170, age 40 and mSpline 0 give an exponent of about 1.3685 and a
				// prediction of about 3.93.
				parameter.setPredictedValue(Math.pow( 2.7183,
			                                (Math.log(patient.getHeigth()) * 2.4135)
					                           + (- 11.2281)
			                                   + (Math.log(patient.getAge()) * 0.0865)
							                   - 0.1177
							                   + mSpline));
				// The LLN is M·(1 − 1.645·L·S)^(1/L), computed in logs, with L = 0.9481 + lSpline
				// and S = e^(0.0718·ln(age) − 2.2963 + 0.0325 + sSpline). With the example above
				// and both splines at 0: S ≈ 0.1355 and 1.645·L·S ≈ 0.2113, so LLN ≈
				// 3.93·0.7887^(1/0.9481) ≈ 3.06. It reads M back through getPredictedValue, so the
				// setter above must run first. When 1.645·L·S reaches 1, the log argument is no
				// longer positive and the result is not a finite positive number.
				parameter.setLlnValue(Math.pow(
			            2.7183,
			            (
			            		Math.log(parameter.getPredictedValue())
			            		+
			            		(Math.log(1
			            		-(	(0.9481
			            			+(lSpline)
			            			) * 1.645 * Math.pow(2.7183,
							                           (Math.log(patient.getAge()) * 0.0718)
							                               + -2.2963
							                               + (0.0325)
							                               + (sSpline))))
			            		/
			            		(0.9481+(lSpline))
			            		))));
				// The z-score is ((measured/M)^L − 1)/(L·S), and M is rebuilt inline from the same
				// terms as the prediction rather than read back. It is written only for a positive
				// measurement, so with none any earlier z-score stays. A measured 3.5 against M ≈
				// 3.93, with the example L and S, gives about −0.81.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()/ (
									Math.pow(2.7183,
						                       (Math.log(patient.getHeigth()) * 2.4135)
							                       + -11.2281
							                       + (Math.log(patient.getAge()) * 0.0865)
							                       - 0.1177
							                       + mSpline)),
											       (0.9481+(lSpline)))
						                                   -1)/
				                                  ((
				                                		  (0.9481+(lSpline))
				                                		  *
				                                		  (Math.pow(2.7183,
						                                       (Math.log(patient.getAge()) * 0.0718)
							                                       + -2.2963
							                                       + (0.0325)
							                                       + (sSpline)
							                                   	))
				                                   ))
									);
				}
			}
			// From 96 to 99 Knudson takes over again; ages above 99 reach no branch.
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.eVC( patient,  parameter);
			}
			break;

		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson=new Knudson();

				knudson.eVC( patient,  parameter);

			}
			// Gender 1 uses its own constants. M comes from 2.2633·ln(height) − 10.403 +
			// 0.0234·ln(age) − 0.1516 + mSpline, L = 0.8236 + lSpline, and S comes from
			// 0.1017·ln(age) − 2.3549 + 0.0459 + sSpline.
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
			                                (Math.log(patient.getHeigth()) * 2.2633)
					                          + (- 10.403)
			                                + (Math.log(patient.getAge()) * 0.0234)
							                   -0.1516
							                   +mSpline));
				// Same LLN form as gender 0. It also reads the prediction just stored, so this
				// line must stay after setPredictedValue.
				parameter.setLlnValue(Math.pow(
			            2.7183,
			            (
			            		Math.log(parameter.getPredictedValue())
			            		+ (
			            				Math.log(1
			            		         -(  (0.8236+(lSpline) )* 1.645 *
			            		        		 Math.pow(2.7183,(Math.log(patient.getAge()) * 0.1017
							                           + -2.3549
							                           + (0.0459)
							                           + (sSpline)))))
			            	/
			            		(0.8236+(lSpline))))));
				// Written only for a positive measurement; a zero reading leaves the z-score
				// unchanged.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()/(Math.pow(2.7183,
		                                (Math.log(patient.getHeigth()) * 2.2633)
			                               + (- 10.403)
		                                   + (Math.log(patient.getAge()) * 0.0234)
						                   - 0.1516
						                   + mSpline)),(0.8236+(lSpline)))-1)
					              /((0.8236+(lSpline))*(Math.pow(2.7183,
		                                   (Math.log(patient.getAge()) * 0.1017)
			                                   + -2.3549
			                                   + (0.0459)
			                                   + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();

				knudson.eVC( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("EVC");

	}

	/**
	 * For genders 0 and 1 at ages 0 to 99, writes zero for the predicted value, LLN and z-score.
	 * No spline term or Knudson call is involved.
	 */
	public void fEF25( Patient patient,  SpiroParameter parameter) throws Exception {
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() <= 99) {
				parameter.setPredictedValue(0);
				parameter.setLlnValue(0);
				parameter.setzScoreValue(0);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() <= 99) {
				parameter.setPredictedValue(0);
				parameter.setLlnValue(0);
				parameter.setzScoreValue(0);
			}
			break;
		}
		parameter.setParameterName("FEF25");

	}

	/**
	 * Same three-band layout as eVC, except that the spline equation ends below 91 and Knudson
	 * covers 91 to 99.
	 */
	public void fEF2575( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEF2575( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 91) {
				// The age term is subtracted here: M = e^(1.6895·ln(height) − 6.9189 −
				// 0.1425·ln(age) − 0.009388 + mSpline), so the prediction falls as age rises.
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 1.6895)
								+ (- 6.9189)
								- (Math.log(patient.getAge()) * 0.1425)
								- 0.009388
								+ mSpline));
				// L is 0.4986 + lSpline, and S comes from 0.2463·ln(age) − 2.1034 − 0.1039 +
				// sSpline. They combine into the LLN as in eVC.
				parameter.setLlnValue(Math.pow( 2.7183,
		            (Math.log(parameter.getPredictedValue())
		            + (Math.log(1-(	(0.4986
		            		+(lSpline)) * 1.645 * Math.pow(2.7183,
		                           (Math.log(patient.getAge()) * 0.2463)
		                               + -2.1034
		                               + (-0.1039)
		                               + (sSpline))))/
		            		(0.4986+(lSpline))))));
				
				// Same z-score form as eVC, with the L and S of this parameter repeated inline.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
				(Math.pow(parameter.getMeasuredValue()/ (Math.pow(2.7183,
								(Math.log(patient.getHeigth()) * 1.6895)
										+ -6.9189
										- (Math.log(patient.getAge()) * 0.1425)
										- 0.009388
										+ mSpline)),(0.4986+(lSpline)))-1)
										/((0.4986+(lSpline))
										*
									    (Math.pow(2.7183,
						                       (Math.log(patient.getAge()) * 0.2463)
							                       + -2.1034
							                       +(-0.1039)
							                       + (sSpline)))))
									;
				}
			}
			// Ages 91 to 99 go to Knudson for this parameter.
			if (patient.getAge() >= 91 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEF2575( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEF2575( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 91) {
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 1.4066)
								+ (- 5.1682)
								- (Math.log(patient.getAge()) * 0.2618)
								- 0.03976
								+ mSpline));
				// For gender 1, L itself varies with age: 1.2172 − 0.1781·ln(age) + lSpline. At
				// age 40 that is about 1.2172 − 0.657 = 0.560 before the spline. The same
				// expression appears both as the multiplier and as the divisor of the log term.
				parameter.setLlnValue(Math.pow( 2.7183,
		            (Math.log(parameter.getPredictedValue())
		            + (Math.log(1-(	(1.2172 - Math.log(patient.getAge())*0.1781
		            		+(lSpline)) * 1.645 * Math.pow(2.7183,
		                           (Math.log(patient.getAge()) * 0.2847)
		                               + -2.2968
		                               + (-0.04731)
		                               + (sSpline))))/
		            		(1.2172 - Math.log(patient.getAge())*0.1781 +(lSpline))))));
				// The age-dependent L appears again as the exponent and inside the denominator.
				// All four copies in this branch must agree for the z-score to match the LLN.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											(Math.log(patient.getHeigth()) * 1.4066)
													+ -5.1682
													- (Math.log(patient.getAge()) * 0.2618)
													-0.03976
													+ mSpline)), (1.2172 - Math.log(patient.getAge())*0.1781 +(lSpline)))-1)
									/ ((1.2172 - Math.log(patient.getAge())*0.1781 +(lSpline))
									*
									(Math.pow(2.7183,
							                       (Math.log(patient.getAge()) * 0.2847)
								                       + -2.2968
								                       + (-0.04731)
								                       + (sSpline)))));
				}
			}
			if (patient.getAge() >= 91 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEF2575( patient,  parameter);
			}
			break;
		}
		parameter.setParameterName("FEF2575");

	}

	public void fEF50( Patient patient,  SpiroParameter parameter) throws Exception {
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() <= 99) {
				parameter.setPredictedValue(0);
				parameter.setLlnValue(0);
				parameter.setzScoreValue(0);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() <= 99) {
				parameter.setPredictedValue(0);
				parameter.setLlnValue(0);
				parameter.setzScoreValue(0);
			}
			break;
		}
		parameter.setParameterName("FEF50");

	}

	/**
	 * Like fEF2575, the spline equations cover ages 3 to below 91, with Knudson below 3 and from
	 * 91 to 99.
	 */
	public void fEF75( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEF75( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 91) {
				// M subtracts 0.3656·ln(age) and adds 0.1364 before the spline term.
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.1023)
								+ (- 9.1978)
								- (Math.log(patient.getAge()) * 0.3656)
								+ 0.1364
								+ mSpline));
				// L falls with age: 0.6289 − 0.1342·ln(age) + lSpline. At age 40 it is about 0.134
				// before the spline, so the 1/L power in the LLN is large and the LLN is sensitive
				// to small changes in S.
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(0.6289 - Math.log(patient.getAge())*0.1342
			            		+(lSpline)) * 1.645 * Math.pow(2.7183,
			                           (Math.log(patient.getAge()) * 0.1959)
			                               + -1.5769
			                               + (0.1205)
			                               + (sSpline))))/
			            		(0.6289 - Math.log(patient.getAge())*0.1342
			            		+(lSpline))))));
				
				// The same age-dependent L is repeated as both the exponent and the factor in the
				// denominator.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											(Math.log(patient.getHeigth()) * 2.1023)
													+ (- 9.1978)
													- (Math.log(patient.getAge()) * 0.3656)
													+ 0.1364
													+ mSpline)), (0.6289 - Math.log(patient.getAge())*0.1342
											+(lSpline)))-1)
											/((0.6289 - Math.log(patient.getAge())*0.1342
													+(lSpline))
													*(Math.pow(2.7183,
					                       (Math.log(patient.getAge()) * 0.1959)
						                       + -1.5769
						                       + 0.1205
						                       + (sSpline)))));
				}
			}
			if (patient.getAge() >= 91 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEF75( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {

				knudson = new Knudson();
				knudson.fEF75( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 91) {
				// M for gender 1 subtracts 0.5252·ln(age) and adds 0.07044 before the spline term.
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.0092)
								+ (- 8.2711)
								- (Math.log(patient.getAge()) * 0.5252)
								+ 0.07044
								+ mSpline));
				// For gender 1, L = 0.7088 − 0.1462·ln(age) + lSpline, about 0.170 at age 40. S is
				// e^(4.1543 − 1.8154·ln(age) − 0.03669 + sSpline), about 0.076 at age 40 before
				// the spline. This is the only S expression in this class whose age term falls
				// with age.
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(0.7088 - Math.log(patient.getAge())*0.1462
			            		+ (lSpline)) * 1.645 * Math.pow(2.7183,
			                           (4.1543 - (Math.log(patient.getAge()) * 1.8154) + (-0.03669)
			                               + (sSpline)))))/
			            		(0.7088 - Math.log(patient.getAge())*0.1462
			            		+(lSpline))))));
				// The z-score carries the same falling S expression; changing it here without the
				// LLN line above would make the two disagree.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											(Math.log(patient.getHeigth()) * 2.0092)
													+ (- 8.2711)
													- (Math.log(patient.getAge()) * 0.5252)
													+ 0.07044
													+ mSpline)), (0.7088 - Math.log(patient.getAge())*0.1462
									+(lSpline)))-1)
									/((0.7088 - Math.log(patient.getAge())*0.1462
											+(lSpline))
											*
											(Math.pow(2.7183,
											(4.1543 - (Math.log(patient.getAge()) * 1.8154) + (-0.03669)
				                               + (sSpline))))));
				}
			}
			if (patient.getAge() >= 91 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEF75( patient,  parameter);
			}
			break;
		}
		parameter.setParameterName("FEF75");

	}

	/**
	 * Age bands match eVC: Knudson below 3 and from 96 to 99, and the spline equation from 3 to
	 * below 96.
	 */
	@SuppressWarnings("static-access")
	public void fEV1( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// M = e^(2.2196·ln(height) − 10.342 + 0.0574·ln(age) − 0.0881 + mSpline). eLA
				// reuses the height, intercept and age coefficients of this gender-0 equation.
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.2196)
								+ (- 10.342)
								+ (Math.log(patient.getAge()) * 0.0574)
								- 0.0881
								+ mSpline));
				// L depends on age here: 0.0850·ln(age) + 0.8866 + lSpline, about 1.200 at age 40
				// before the spline. It appears twice in the LLN expression. S comes from
				// 0.0798·ln(age) − 2.3268 + 0.0327 + sSpline.
				parameter.setLlnValue(Math.pow(2.7183,(Math.log(parameter.getPredictedValue())+(Math.log(1-
						((( Math.log(patient.getAge())*  0.0850)+0.8866+(lSpline))* 1.645 * Math.pow(2.7183,
								(Math.log(patient.getAge()) * 0.0798)
								+ -2.3268
								+ (0.0327)
								+ (sSpline))))/
						((Math.log(patient.getAge())*0.0850)+0.8866+(lSpline))))));
				// Same z-score form, with the age-dependent L used as exponent and divisor.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											(Math.log(patient.getHeigth()) * 2.2196)
													+ (- 10.342)
													+ (Math.log(patient.getAge()) * 0.0574)
													- 0.0881
													+ mSpline)), ((Math.log(patient.getAge())*0.0850)+0.8866+(lSpline)))-1)
									/ (((Math.log(patient.getAge())*0.0850)+0.8866+(lSpline))
									*
									(Math.pow(2.7183,
									(Math.log(patient.getAge()) * 0.0798)
									+ -2.3268
									+ (0.0327)
									+ (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1( patient,  parameter);

			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// For gender 1 the age term is subtracted, −0.0270·ln(age); eLA divides its
				// polynomial by −0.027 to match.
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.1211)
								+ (- 9.6987)
								- (Math.log(patient.getAge()) * 0.0270)
								- 0.1208
								+ mSpline));
				// For gender 1, L is the constant 1.154 + lSpline, and S comes from 0.0972·ln(age)
				// − 2.3765 + 0.0733 + sSpline.
				parameter.setLlnValue(Math.pow( 2.7183,
						( Math.log(parameter.getPredictedValue())
						+(
						Math.log(1-((	(1.154+(lSpline))* 1.645) * Math.pow(2.7183,
								(Math.log(patient.getAge()) * 0.0972)
								+ -2.3765
								+ (0.0733)
								+ (sSpline))))/
						(1.154+(lSpline))))));
				if (parameter.getMeasuredValue() > 0 ) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											(Math.log(patient.getHeigth()) * 2.1211)
													- 9.6987
													- (Math.log(patient.getAge()) * 0.0270)
													- 0.1208
													+ mSpline)), (1.154+(lSpline)))-1)
									/ ((1.154+(lSpline))*
									(Math.pow(2.7183,
							(Math.log(patient.getAge()) * 0.0972)
									+ -2.3765
									+ (0.0733)
									+ (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FEV1");

	}

	/**
	 * A ratio parameter: the exponential gives a fraction, which is scaled by 100 into a
	 * percentage. fEV1_FVC, fEV1_VC and fIV1_FIVC use exactly the same constants for both genders.
	 */
	public void fEV1_FEV6( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_FEV6( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// M = e^(0.7403 − 0.1595·ln(height) − 0.0366·ln(age) + 0.0283 + mSpline), times
				// 100. An exponential of 0.80 therefore stores a prediction of 80.
				parameter.setPredictedValue
				((Math.pow( 2.7183, (( 0.7403)
									- (Math.log(patient.getHeigth()) * 0.1595)
									- (Math.log(patient.getAge()) * 0.0366)
									+ 0.0283
									+ mSpline)))*100);
				// The LLN starts from the already scaled prediction. The LMS factor only
				// multiplies it, so the LLN comes out on the same percentage scale. Here L =
				// 4.7101 − 0.6774·ln(age) + lSpline.
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(4.7101 - Math.log(patient.getAge()) * 0.6774
			            		+ (lSpline)) * 1.645 * Math.pow(2.7183,
			                           (Math.log(patient.getAge()) * 0.1156)
			                               + -2.9595
			                               + (-0.1414)
			                               + (sSpline))))/
			            		(4.7101 - Math.log(patient.getAge()) * 0.6774
			            		+ (lSpline))))));
				
				// The measurement is divided by the unscaled fraction and then by 100, which
				// equals dividing by the percentage prediction, so the measured value is expected
				// in percent. A reading of 72 against a fraction of 0.80 gives a ratio of 0.9
				// before the L power.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											((0.7403)
													- (Math.log(patient.getHeigth()) * 0.1595)
													- (Math.log(patient.getAge()) * 0.0366)
													+ 0.0283
													+ mSpline)))
									/100,
									(4.7101 - Math.log(patient.getAge()) * 0.6774
											+ (lSpline)))-1)
											/ ((4.7101 - Math.log(patient.getAge()) * 0.6774
													+ (lSpline))
													*
													(Math.pow(2.7183,
							                       (Math.log(patient.getAge()) * 0.1156)
								                       + -2.9595
								                       + (-0.1414)
								                       + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_FEV6( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_FEV6( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// Gender 1 builds the same percentage from 0.5506 − 0.1078·ln(height) −
				// 0.0544·ln(age) + 0.028543 + mSpline. Its L is 7.032 − 1.197·ln(age) + lSpline,
				// about 2.616 at age 40 before the spline.
				parameter.setPredictedValue((
			Math.pow( 2.7183,
					( 0.5506 - (Math.log(patient.getHeigth()) * 0.1078)
							- (Math.log(patient.getAge()) * 0.0544)
							+ 0.028543
							+ mSpline))) * 100);
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(7.032 - Math.log(patient.getAge()) * 1.197
			            		+ (lSpline)) * 1.645 * Math.pow(2.7183,
			                           (Math.log(patient.getAge()) * 0.185)
			                               + -3.2395
			                               + (-0.15209)
			                               + (sSpline))))/
			            		(7.032 - Math.log(patient.getAge()) * 1.197
			            		+ (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					// Here the divisor is written as fraction·100 rather than as two divisions;
					// both forms give measured divided by the percentage prediction.
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ ((Math.pow(2.7183, 
											(0.5506 - (Math.log(patient.getHeigth()) * 0.1078)
													- (Math.log(patient.getAge()) * 0.0544)
													+ 0.028543
													+ mSpline))) * 100)
									, (7.032 - Math.log(patient.getAge()) * 1.197
											+ (lSpline)))-1)
									/ ((7.032 - Math.log(patient.getAge()) * 1.197
											+ (lSpline))*
											(Math.pow(2.7183,
											(Math.log(patient.getAge()) * 0.185)
											+ -3.2395
											+ (-0.15209)
											+ (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_FEV6( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FEV1/FEV6");

	}

	/**
	 * The same percentage equations as fEV1_FEV6 for both genders and all bands; only the name set
	 * at the end differs.
	 */
	public void fEV1_FVC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_FVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue((
			Math.pow( 2.7183,
					 (0.7403 - (Math.log(patient.getHeigth()) * 0.1595)
							- (Math.log(patient.getAge()) * 0.0366)
							+ 0.0283
							+ mSpline))) * 100);
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(4.7101 - Math.log(patient.getAge()) * 0.6774
			            		+ (lSpline)) * 1.645 * Math.pow(2.7183,
			                           (Math.log(patient.getAge()) * 0.1156)
			                               + -2.9595
			                               + (-0.1414)
			                               + (sSpline))))/
			            		(4.7101 - Math.log(patient.getAge()) * 0.6774
			            		+ (lSpline))))));
				// As in fEV1_FEV6, dividing by the fraction and then by 100 compares a percentage
				// measurement with the percentage prediction.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											((0.7403)
													- (Math.log(patient.getHeigth()) * 0.1595)
													- (Math.log(patient.getAge()) * 0.0366)
													+ 0.0283
													+ mSpline)))
									/100, (4.7101 - Math.log(patient.getAge()) * 0.6774
									+ (lSpline)))-1)
									/ ((4.7101 - Math.log(patient.getAge()) * 0.6774
											+ (lSpline))
											*
											(Math.pow(2.7183,
							                       (Math.log(patient.getAge()) * 0.1156)
								                       + -2.9595
								                       + (-0.1414)
								                       + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_FVC( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_FVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue((Math.pow( 2.7183,
					(0.5506 - (Math.log(patient.getHeigth()) * 0.1078)
							- (Math.log(patient.getAge()) * 0.0544)
							+ (0.028543)
							+ mSpline))) * 100);
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(7.032 - Math.log(patient.getAge()) * 1.197
			            		+ (lSpline)) * 1.645 * Math.pow(2.7183,
			                           (Math.log(patient.getAge()) * 0.185)
			                               + -3.2395
			                               + (-0.15209)
			                               + (sSpline))))/
			            		(7.032 - Math.log(patient.getAge()) * 1.197
			            		+ (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ ((Math.pow(2.7183, 
											(0.5506 - (Math.log(patient.getHeigth()) * 0.1078)
													- (Math.log(patient.getAge()) * 0.0544)
													+ 0.028543
													+ mSpline))) * 100)
									, (7.032 - Math.log(patient.getAge()) * 1.197
											+ (lSpline)))-1)
									/ ((7.032 - Math.log(patient.getAge()) * 1.197
											+ (lSpline))*
											(Math.pow(2.7183,
					                       (Math.log(patient.getAge()) * 0.185)
						                       + -3.2395
						                       + (-0.15209)
						                       + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_FVC( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FEV1/FVC");

	}

	/**
	 * The same percentage equations as fEV1_FEV6 and fEV1_FVC; only the name set at the end
	 * distinguishes the result.
	 */
	public void fEV1_VC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_VC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue((Math.pow( 2.7183,
						(0.7403 - (Math.log(patient.getHeigth()) * 0.1595)
								- (Math.log(patient.getAge()) * 0.0366)
								+ 0.0283
								+ (mSpline)))) * 100);
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(4.7101 - Math.log(patient.getAge()) * 0.6774
			            		+ (lSpline)) * 1.645 * Math.pow(2.7183,
			                           (Math.log(patient.getAge()) * 0.1156)
			                               + -2.9595
			                               + (-0.1414)
			                               + (sSpline))))/
			            		(4.7101 - Math.log(patient.getAge()) * 0.6774
			            		+ (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
			(Math.pow(parameter.getMeasuredValue()
							/ (Math.pow(2.7183,
									((0.7403)
											- (Math.log(patient.getHeigth()) * 0.1595)
											- (Math.log(patient.getAge()) * 0.0366)
											+ 0.0283
											+ mSpline)))
							/100,
							(4.7101 - Math.log(patient.getAge()) * 0.6774
							+ (lSpline))
							)-1)/
					 ((4.7101 - Math.log(patient.getAge()) * 0.6774
					 + (lSpline))
					 *(Math.pow(2.7183,
		                       (Math.log(patient.getAge()) * 0.1156)
			                       + -2.9595
			                       + (-0.1414)
			                       + (sSpline))))
					);
				}

			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_VC( patient,  parameter);
			}
			break;
		case 1:
			
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV1_VC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue((Math.pow( 2.7183,
					(0.5506 - (Math.log(patient.getHeigth()) * 0.1078)
							- (Math.log(patient.getAge()) * 0.0544)
							+ 0.028543
							+ (mSpline))) * 100));
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(7.032 - Math.log(patient.getAge()) * 1.197
			            		+ (lSpline)) * 1.645 * Math.pow(2.7183,
			                           (Math.log(patient.getAge()) * 0.185)
			                               + -3.2395
			                               + (-0.15209)
			                               + (sSpline))))/
			            		(7.032 - Math.log(patient.getAge()) * 1.197
			            		+ (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ ((Math.pow(2.7183, 
											(0.5506 - (Math.log(patient.getHeigth()) * 0.1078)
													- (Math.log(patient.getAge()) * 0.0544)
													+ 0.028543
													+ mSpline))) * 100)
									, (7.032 - Math.log(patient.getAge()) * 1.197
											+ (lSpline)))-1)
									/ ((7.032 - Math.log(patient.getAge()) * 1.197
											+ (lSpline))*
											(Math.pow(2.7183,
					                       (Math.log(patient.getAge()) * 0.185)
						                       + -3.2395
						                       + (-0.15209)
						                       + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV1_VC( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FEV1/VC");

	}

	/**
	 * FEV3 is estimated as 95 percent of the volume equation. It uses the same M, L and S
	 * constants as fVC and scales the prediction by 95/100.
	 */
	public void fEV3( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV3( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// Using the fVC example prediction of about 3.93, this stores about 3.73.
				parameter.setPredictedValue((Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.4135)
								- 11.2281
								+ (Math.log(patient.getAge()) * 0.0865)
								- 0.1177
								+ (mSpline))) * 95 / 100);
				// The LLN is built on the scaled prediction with fVC's L and S, so it is exactly
				// 95 percent of the LLN fVC gives for the same patient.
				parameter.setLlnValue((Math.pow(
			            2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1
				       	 -((0.9481 + (lSpline)) * 1.645
			            * Math.pow(2.7183,
				            (Math.log(patient.getAge()) * 0.0718)
					            + (-2.2963)
					            + ( 0.0325)
					            + ( sSpline))))
							/ (0.9481 + (lSpline)))))));
				// The measurement is divided by the same 95 percent prediction, so the result
				// equals the fVC z-score of the measurement divided by 0.95.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue((Math.pow((parameter.getMeasuredValue() / (Math
							.pow(2.7183,
									(Math.log(patient.getHeigth()) * 2.4135)
											- 11.2281
											+ (Math.log(patient.getAge()) * 0.0865)
											- 0.1177
											+ (mSpline)) * 95 / 100)),
											          0.9481 + (lSpline)) - 1)
											          / ((0.9481 + (lSpline)) * (Math
							.pow(2.7183,
									( Math.log(patient.getAge()) * 0.0718)
											+ (-2.2963)
											+ ( 0.0325)
											+ (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV3( patient,  parameter);
			}
			break;
		case 1:
			
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV3( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				// Gender 1 applies the same 95/100 scaling to the gender-1 volume equation.
				parameter.setPredictedValue((Math.pow( 2.7183,
					(Math.log(patient.getHeigth()) * 2.2633)
							- 10.403
							+ (Math.log(patient.getAge()) * 0.0234)
							- 0.1516
							+ (mSpline))) * 95 / 100);
				parameter.setLlnValue((Math.pow(
			            2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1
				       	 -((0.8236 + (lSpline)) * 1.645
			            * Math.pow(2.7183,
				            (Math.log(patient.getAge()) * 0.1017)
					            + (-2.3549)
					            + ( 0.0459)
					            + ( sSpline))))
							/ (0.8236 + (lSpline)))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue((Math.pow((parameter.getMeasuredValue() / (Math
							.pow(2.7183,
									(Math.log(patient.getHeigth()) * 2.2633)
											- 10.403
											+ (Math.log(patient.getAge()) * 0.0234)
											- 0.1516
											+ (mSpline)) * 95 / 100)),
											          0.8236 + (lSpline)) - 1)
											          / ((0.8236 + (lSpline)) * (Math
							.pow(2.7183,
									(Math.log(patient.getAge()) * 0.1017)
											+ (-2.3549)
											+ ( 0.0459)
											+ (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV3( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FEV3");

	}

	/**
	 * For ages 3 to below 96, both the predicted value and the LLN are the fixed number 95, and no
	 * z-score is written. The spline terms play no part; Knudson still covers below 3 and 96 to
	 * 99.
	 */
	public void fEV3_FVC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV3_FVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(95);
				parameter.setLlnValue(95);
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV3_FVC( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV3_FVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(95);
				parameter.setLlnValue(95);
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV3_FVC( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FEV3/FVC");

	}

	/**
	 * Uses the volume equation of fVC unchanged for FEV6, for both genders and all three bands;
	 * only the name differs.
	 */
	public void fEV6( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV6( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.4135)
								- 11.2281
								+ (Math.log(patient.getAge()) * 0.0865)
								- 0.1177
								+ (mSpline)));
				parameter.setLlnValue(Math.pow(
			            2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1
				       	 -((0.9481 + (lSpline)) * 1.645
			            * Math.pow(2.7183,
				            (Math.log(patient.getAge()) * 0.0718)
					            + (-2.2963)
					            + ( 0.0325)
					            + ( sSpline)))) / (0.9481 + (lSpline))))));
				// The z-score rebuilds M inline, so any change to the prediction above must also
				// be made here.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue((Math.pow((parameter.getMeasuredValue() /(Math
									.pow(2.7183,
					                (Math.log(patient.getHeigth()) * 2.4135)
				                   -11.2281
				                   + (Math.log(patient.getAge()) * 0.0865)
				                   -0.1177
				                   +(mSpline)))),(0.9481 + (lSpline))) -1)
				                   / ((0.9481 + (lSpline)) 
				                   * (Math.pow(2.7183,
						           (Math.log(patient.getAge()) * 0.0718)
						           + (-2.2963)
						           + ( 0.0325)
						           + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV6( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fEV6( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
					(Math.log(patient.getHeigth()) * 2.2633)
							- 10.403
							+ (Math.log(patient.getAge()) * 0.0234)
							- 0.1516
							+ (mSpline)));
				parameter.setLlnValue(Math.pow(
			            2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1
				       	 -((0.8236 + (lSpline)) * 1.645
			            * Math.pow(2.7183,
				            (Math.log(patient.getAge()) * 0.1017)
					            + (-2.3549)
					            + ( 0.0459)
					            + ( sSpline)))) / (0.8236 + (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue((Math.pow((parameter.getMeasuredValue() /(Math
									.pow(2.7183,
											(Math.log(patient.getHeigth()) * 2.2633)
													+ -10.403
													+ (Math.log(patient.getAge()) * 0.0234)
													- 0.1516
													+ (mSpline)))),(0.8236 + (lSpline))) -1)
						                   / ((0.8236 + (lSpline)) 
						                   * (Math.pow(2.7183,
								           (Math.log(patient.getAge()) * 0.1017)
								           + (-2.3549)
								           + ( 0.0459)
								           + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fEV6( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FEV6");

	}

	/**
	 * The inspiratory FEV1 uses the fEV1 equations unchanged, for both genders and all three age
	 * bands.
	 */
	@SuppressWarnings("static-access")
	public void fIV1( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIV1( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.2196)
								+ (- 10.342)
								+ (Math.log(patient.getAge()) * 0.0574)
								- 0.0881
								+ (mSpline)));
				
				// Same age-dependent L, 0.0850·ln(age) + 0.8866 + lSpline, as the gender-0 branch
				// of fEV1.
				parameter.setLlnValue(Math.pow(2.7183,(Math.log(parameter.getPredictedValue())+(Math.log(1-((( Math.log(patient.getAge())*  0.0850)+0.8866+(lSpline))* 1.645 * Math.pow(2.7183,
						(Math.log(patient.getAge()) * 0.0798)
						+ -2.3268
						+ (0.0327)
						+ (sSpline))))/((Math.log(patient.getAge())*0.0850)+0.8866+(lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue((Math.pow(parameter.getMeasuredValue()/((Math.pow(2.7183,
						(Math.log(patient.getHeigth()) * 2.2196)
							+ (- 10.342)
							+ (Math.log(patient.getAge()) * 0.0574)
							- 0.0881
							+ (mSpline)))),((Math.log(patient.getAge())*0.0850)+0.8866+(lSpline)))-1)/(((Math.log(patient.getAge())*0.0850)+0.8866+(lSpline))*
							(Math.pow(2.7183,
									(Math.log(patient.getAge()) * 0.0798)
									+ -2.3268
									+ (0.0327)
									+ (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIV1( patient,  parameter);
			}
			break;
		case 1:
			
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIV1( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.1211)
								+ (- 9.6987)
								- (Math.log(patient.getAge()) * 0.0270)
								- 0.1208
								+ (mSpline)));
				
				parameter.setLlnValue(Math.pow( 2.7183,
						( Math.log(parameter.getPredictedValue())
						+(
						Math.log(1-((	(1.154+(lSpline))* 1.645) * Math.pow(2.7183,
								(Math.log(patient.getAge()) * 0.0972)
								+ -2.3765
								+ (0.0733)
								+ (sSpline))))/
						(1.154+(lSpline))))));
				if (parameter.getMeasuredValue() > 0 ) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											(Math.log(patient.getHeigth()) * 2.1211)
													- 9.6987
													- (Math.log(patient.getAge()) * 0.0270)
													- 0.1208
													+ mSpline)), (1.154+(lSpline)))-1)
									/ ((1.154+(lSpline))*
									(Math.pow(2.7183,
							(Math.log(patient.getAge()) * 0.0972)
									+ -2.3765
									+ (0.0733)
									+ (sSpline)))));
				}
			}
			
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIV1( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FIV1");

	}

	/**
	 * The same percentage equations as fEV1_FEV6; the measured ratio is expected in percent here
	 * too.
	 */
	public void fIV1_FIVC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIV1_FIVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue((Math.pow( 2.7183,
						 (0.7403 - (Math.log(patient.getHeigth()) * 0.1595)
								- (Math.log(patient.getAge()) * 0.0366)
								+ 0.0283
								+ mSpline))) * 100);
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(4.7101 - Math.log(patient.getAge()) * 0.6774
			            		+ (lSpline)) * 1.645 * Math.pow(2.7183,
			                           (Math.log(patient.getAge()) * 0.1156)
			                               + -2.9595
			                               + (-0.1414)
			                               + (sSpline))))/
			            		(4.7101 - Math.log(patient.getAge()) * 0.6774
			            		+ (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											((0.7403)
													- (Math.log(patient.getHeigth()) * 0.1595)
													- (Math.log(patient.getAge()) * 0.0366)
													+ 0.0283
													+ mSpline)))
									/100, (4.7101 - Math.log(patient.getAge()) * 0.6774
									+ (lSpline)))-1)
									/ ((4.7101 - Math.log(patient.getAge()) * 0.6774
											+ (lSpline))
											*
											(Math.pow(2.7183,
							                       (Math.log(patient.getAge()) * 0.1156)
								                       + -2.9595
								                       + (-0.1414)
								                       + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIV1_FIVC( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIV1_FIVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue((
			Math.pow( 2.7183,
					(0.5506 - (Math.log(patient.getHeigth()) * 0.1078)
							- (Math.log(patient.getAge()) * 0.0544)
							+ 0.028543
							+ mSpline))) * 100);
				parameter.setLlnValue(Math.pow( 2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1-(	(7.032 - Math.log(patient.getAge()) * 1.197
			            		+ (lSpline)) * 1.645 * Math.pow(2.7183,
			                           (Math.log(patient.getAge()) * 0.185)
			                               + -3.2395
			                               + (-0.15209)
			                               + (sSpline))))/
			            		(7.032 - Math.log(patient.getAge()) * 1.197
			            		+ (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ ((Math.pow(2.7183, 
											(0.5506 - (Math.log(patient.getHeigth()) * 0.1078)
													- (Math.log(patient.getAge()) * 0.0544)
													+ 0.028543
													+ mSpline))) * 100)
									, (7.032 - Math.log(patient.getAge()) * 1.197
											+ (lSpline)))-1)
									/ ((7.032 - Math.log(patient.getAge()) * 1.197
											+ (lSpline))*
											(Math.pow(2.7183,
					                       (Math.log(patient.getAge()) * 0.185)
						                       + -3.2395
						                       + (-0.15209)
						                       + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIV1_FIVC( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FIV1/FIVC");

	}

	/**
	 * Uses the fVC equations and age bands unchanged for the inspiratory value.
	 */
	public void fIVC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.4135)
								+ (- 11.2281)
								+ (Math.log(patient.getAge()) * 0.0865)
								- 0.1177
								+ (mSpline)));
				parameter.setLlnValue(Math.pow(
			            2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1
				       	 -((0.9481 + (lSpline)) * 1.645
			            * Math.pow(2.7183,
				            (Math.log(patient.getAge()) * 0.0718)
					            + (-2.2963)
					            + ( 0.0325)
					            + ( sSpline)))) / (0.9481 + (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue((Math.pow((parameter.getMeasuredValue() /(Math
									.pow(2.7183,
							(Math.log(patient.getHeigth()) * 2.4135)
								+ (- 11.2281)
								+ (Math.log(patient.getAge()) * 0.0865)
								- 0.1177
								+ (mSpline)))),(0.9481 + (lSpline))) -1)
						                   / ((0.9481 + (lSpline)) 
						                   * (Math.pow(2.7183,
								           (Math.log(patient.getAge()) * 0.0718)
								           + (-2.2963)
								           + ( 0.0325)
								           + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIVC( patient,  parameter);
			}
			break;
		case 1:
			
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fIVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
					(Math.log(patient.getHeigth()) * 2.2633)
							+ (- 10.403)
							+ (Math.log(patient.getAge()) * 0.0234)
							- 0.1516
							+ (mSpline)));
				parameter.setLlnValue(Math.pow(
			            2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1
				       	 -((0.8236 + (lSpline)) * 1.645
			            * Math.pow(2.7183,
				            (Math.log(patient.getAge()) * 0.1017)
					            + (-2.3549)
					            + ( 0.0459)
					            + ( sSpline)))) / (0.8236 + (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue((Math.pow((parameter.getMeasuredValue() /(Math
									.pow(2.7183,
									(Math.log(patient.getHeigth()) * 2.2633)
										+ (- 10.403)
										+ (Math.log(patient.getAge()) * 0.0234)
										- 0.1516
										+ (mSpline)))),(0.8236 + (lSpline))) -1)
						                   / ((0.8236 + (lSpline)) 
						                   * (Math.pow(2.7183,
								           (Math.log(patient.getAge()) * 0.1017)
								           + (-2.3549)
								           + ( 0.0459)
								           + (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fIVC( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FIVC");

	}

	/**
	 * The volume equation; the same constants appear inline in eVC, fEV6, fIVC, iVC, vC and,
	 * scaled by 95/100, in fEV3, so each copy carries its own numbers. The example numbers traced
	 * in eVC apply here unchanged.
	 */
	public void fVC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.4135)
								+ (- 11.2281)
								+ (Math.log(patient.getAge()) * 0.0865)
								- 0.1177
								+ (mSpline)));
				
				// LLN for gender 0, with L = 0.9481 + lSpline; it depends on the prediction stored
				// on the line above.
				parameter.setLlnValue(Math.pow(
			            2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1
				       	 -((0.9481 + (lSpline)) * 1.645
			            * Math.pow(2.7183,
				            (Math.log(patient.getAge()) * 0.0718)
					            + (-2.2963)
					            + ( 0.0325)
					            + ( sSpline)))) / (0.9481 + (lSpline))))));
				// A z-score only for a positive measurement; otherwise any value already in the
				// parameter stays.
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											(Math.log(patient.getHeigth()) * 2.4135)
													+ (- 11.2281)
													+ (Math.log(patient.getAge()) * 0.0865)
													- 0.1177
													+ mSpline)), (0.9481 + (lSpline)))-1)
									/ ((0.9481 + (lSpline))
									*
									(Math.pow(2.7183,
											( Math.log(patient.getAge()) * 0.0718)
									+ (-2.2963)
									+ ( 0.0325)
									+ (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fVC( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.fVC( patient,  parameter);
			}
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.2633)
								+ (- 10.403)
								+ (Math.log(patient.getAge()) * 0.0234)
								- 0.1516
								+ (mSpline)));
				// Gender-1 LLN, with L = 0.8236 + lSpline and S built from 0.1017·ln(age).
				parameter.setLlnValue(Math.pow(
			            2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1
				       	 -((0.8236 + (lSpline)) * 1.645
			            * Math.pow(2.7183,
				            (Math.log(patient.getAge()) * 0.1017)
					            + (-2.3549)
					            + ( 0.0459)
					            + ( sSpline)))) / (0.8236 + (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											(Math.log(patient.getHeigth()) * 2.2633)
													+ (- 10.403)
													+ (Math.log(patient.getAge()) * 0.0234)
													- 0.1516
													+ mSpline)), (0.8236 + (lSpline)))-1)
									/ ((0.8236 + (lSpline))
									*
									(Math.pow(2.7183,
											(Math.log(patient.getAge()) * 0.1017)
									+ (-2.3549)
									+ ( 0.0459)
									+ (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.fVC( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("FVC");

	}

	
	/**
	 * The entry point. All three spline terms are recomputed for this patient and parameter before
	 * dispatch, because every spline-based method reads the fields instead of taking the terms as
	 * arguments. Codes not listed, such as 6 to 9, 16, 28 to 34 or any above 38, match no case.
	 * The parameter is then left as it was, name included, although the splines were still
	 * computed.
	 */
	@Override
	public void getLocalValue(Patient patient, SpiroParameter parameter)
			throws Exception {
		mSpline=splineCalculator.calculateMspline(patient, parameter);
		sSpline=splineCalculator.calculateSspline(patient, parameter);
		lSpline=splineCalculator.calculateLspline(patient, parameter);
		// Codes 3, 20, 25, 27, 35, 36 and 37 go to methods that hand the whole calculation to
		// Knudson. Code 38 goes to eLA, which does not read the spline terms. Every other listed
		// code uses the fields just set.
		switch (parameter.getCODE()) {
			
		case 1:
			fVC(patient,parameter);
			break;
		case 2:
			fEV1(patient,parameter);
			break;
		case 3:
			pEF(patient,parameter);
			break;
		case 4:
			fEF75(patient,parameter);
			break;
		case 5:
			fEF2575(patient,parameter);
			break;
		
			
		case 10:
			fEV1_FVC(patient,parameter);
			break;
		case 11:
			fEV6(patient,parameter);
			break;
		case 12:
			fEV3(patient,parameter);
			break;	
		case 13:
			fEV1_FEV6(patient,parameter);
			break;
		case 14:
			fEF25(patient,parameter);
			break;
		case 15:
			fEF50(patient,parameter);
			break;
			
		case 17:
			fIVC(patient,parameter);
			break;
		case 18:
			fIV1(patient,parameter);
			break;
		case 19:
			fIV1_FIVC(patient,parameter);
			break;
		case 20:
			pIF(patient,parameter);
			break;
		case 21:
			fEV1_VC(patient,parameter);
			break;
		case 22:
			fEV3_FVC(patient,parameter);
			break;
		case 23:
			eVC(patient,parameter);
			break;
		case 24:
			iVC(patient,parameter);
			break;
		case 25:
			iC(patient,parameter);
			break;
		case 26:
			vC(patient,parameter);
			break;
		case 27:
			eRV(patient,parameter);
			break;
		case 35:
			mVV(patient,parameter);
			break;
		case 36:
			pEF60(patient,parameter);
			break;
		case 37:
			pIF60(patient,parameter);
			break;
		case 38:
			eLA(patient,parameter);
			break;
		}
		
	}

	/**
	 * Hands the whole calculation to Knudson for genders 0 and 1, at every age.
	 */
	public void iC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson=new Knudson();
		int gen = patient.getGender();
		switch (gen) {
		case 0:
		case 1:
			knudson.iC( patient,  parameter);
			break;
		}
		parameter.setParameterName("IC");

	}

	/**
	 * The inspiratory VC uses the fVC equations and the same three age bands.
	 */
	public void iVC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.iVC( patient,  parameter);
			}
			// The spline-based block covers ages 3 to below 96 for gender 0, exactly as in fVC.
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
			parameter.setPredictedValue(Math.pow( 2.7183,
					(Math.log(patient.getHeigth()) * 2.4135)
							+ (- 11.2281)
							+ (Math.log(patient.getAge()) * 0.0865)
							- 0.1177
							+ mSpline));
			
			parameter.setLlnValue(Math.pow(
		            2.7183,
		            (Math.log(parameter.getPredictedValue())
		            + (Math.log(1
			       	 -((0.9481 + (lSpline)) * 1.645
		            * Math.pow(2.7183,
			            (Math.log(patient.getAge()) * 0.0718)
				            + (-2.2963)
				            + ( 0.0325)
				            + ( sSpline)))) / (0.9481 + (lSpline))))));
			if (parameter.getMeasuredValue() > 0) {
				parameter.setzScoreValue(
						(Math.pow(parameter.getMeasuredValue()
								/ (Math.pow(2.7183,
										(Math.log(patient.getHeigth()) * 2.4135)
												+ (- 11.2281)
												+ (Math.log(patient.getAge()) * 0.0865)
												- 0.1177
												+ mSpline)), (0.9481 + (lSpline)))-1)
								/ ((0.9481 + (lSpline))
								*
								(Math.pow(2.7183,
										( Math.log(patient.getAge()) * 0.0718)
								+ (-2.2963)
								+ ( 0.0325)
								+ (sSpline)))));
			}
	}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.iVC( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.iVC( patient,  parameter);
			}
			// Gender 1 uses the gender-1 volume constants, 2.2633 and −10.403.
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
			parameter.setPredictedValue(Math.pow( 2.7183,
					(Math.log(patient.getHeigth()) * 2.2633)
					+ (- 10.403)
					+ (Math.log(patient.getAge()) * 0.0234)
					- 0.1516
					+mSpline));
			parameter.setLlnValue(Math.pow(
		            2.7183,
		            (Math.log(parameter.getPredictedValue())
		            + (Math.log(1
			       	 -((0.8236 + (lSpline)) * 1.645
		            * Math.pow(2.7183,
			            (Math.log(patient.getAge()) * 0.1017)
				            + (-2.3549)
				            + ( 0.0459)
				            + ( sSpline)))) / (0.8236 + (lSpline))))));
			if (parameter.getMeasuredValue() > 0) {
				parameter.setzScoreValue(
						(Math.pow(parameter.getMeasuredValue()
								/ (Math.pow(2.7183,
										(Math.log(patient.getHeigth()) * 2.2633)
												+ (- 10.403)
												+ (Math.log(patient.getAge()) * 0.0234)
												- 0.1516
												+ mSpline)), (0.8236 + (lSpline)))-1)
								/ ((0.8236 + (lSpline))
								*
								(Math.pow(2.7183,
										(Math.log(patient.getAge()) * 0.1017)
								+ (-2.3549)
								+ ( 0.0459)
								+ (sSpline)))));
			}
		}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.iVC( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("IVC");

	}

	/**
	 * Hands the whole calculation to Knudson for genders 0 and 1, with no age split and no spline
	 * terms.
	 */
	public void mVV( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson=new Knudson();
		int gen = patient.getGender();
		switch (gen) {
		case 0:
		case 1:
			knudson.mVV( patient,  parameter);
			break;
		}
		parameter.setParameterName("MVV");

	}

	/**
	 * Full delegation to Knudson for genders 0 and 1; other gender codes only get the name.
	 */
	public void pEF( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson=new Knudson();
		int gen = patient.getGender();
		switch (gen) {
		case 0:
		case 1:
			knudson.pEF( patient,  parameter);
			break;
		}
		parameter.setParameterName("PEF");

	}

	/**
	 * Full delegation to Knudson for genders 0 and 1, at any age.
	 */
	public void pEF60( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson=new Knudson();
		int gen = patient.getGender();
		switch (gen) {
		case 0:
		case 1:
		knudson.pEF60( patient,  parameter);
			break;
		}
		parameter.setParameterName("PEF60");

	}

	/**
	 * Full delegation to Knudson for genders 0 and 1; the spline fields are not read.
	 */
	public void pIF( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson=new Knudson();
		int gen = patient.getGender();
		switch (gen) {
		case 0:
		case 1:
			knudson.pIF( patient,  parameter);
			break;
		}
		parameter.setParameterName("PIF");

	}

	/**
	 * Full delegation to Knudson for genders 0 and 1, at any age.
	 */
	public void pIF60( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson=new Knudson();
		int gen = patient.getGender();
		switch (gen) {
		case 0:
		case 1:
		knudson.pIF60( patient,  parameter);
			break;
		}
		parameter.setParameterName("PIF60");

	}

	/**
	 * VC uses the fVC equations and the same age bands: Knudson below 3 and from 96 to 99, and the
	 * spline equation in between.
	 */
	public void vC( Patient patient,  SpiroParameter parameter) throws Exception {
		Knudson knudson;
		int gen = patient.getGender();
		switch (gen) {
		case 0:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.vC( patient,  parameter);
			}
			// The gender-0 band from 3 to below 96 repeats the fVC prediction, LLN and z-score
			// inline.
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
			parameter.setPredictedValue(Math.pow( 2.7183,
					(Math.log(patient.getHeigth()) * 2.4135)
							+ (- 11.2281)
							+ (Math.log(patient.getAge()) * 0.0865)
							- 0.1177
							+ mSpline));
			
			parameter.setLlnValue(Math.pow(
		            2.7183,
		            (Math.log(parameter.getPredictedValue())
		            + (Math.log(1
			       	 -((0.9481 + (lSpline)) * 1.645
		            * Math.pow(2.7183,
			            (Math.log(patient.getAge()) * 0.0718)
				            + (-2.2963)
				            + ( 0.0325)
				            + ( sSpline)))) / (0.9481 + (lSpline))))));
			if (parameter.getMeasuredValue() > 0) {
				parameter.setzScoreValue(
						(Math.pow(parameter.getMeasuredValue()
								/ (Math.pow(2.7183,
										(Math.log(patient.getHeigth()) * 2.4135)
												+ (- 11.2281)
												+ (Math.log(patient.getAge()) * 0.0865)
												- 0.1177
												+ mSpline)), (0.9481 + (lSpline)))-1)
								/ ((0.9481 + (lSpline))
								*
								(Math.pow(2.7183,
										( Math.log(patient.getAge()) * 0.0718)
								+ (-2.2963)
								+ ( 0.0325)
								+ (sSpline)))));
			}
		}
			
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.vC( patient,  parameter);
			}
			break;
		case 1:
			if (patient.getAge() >= 0 && patient.getAge() < 3) {
				knudson = new Knudson();
				knudson.vC( patient,  parameter);
			}
			// The gender-1 band repeats the fVC gender-1 constants inline.
			if (patient.getAge() >= 3 && patient.getAge() < 96) {
				parameter.setPredictedValue(Math.pow( 2.7183,
						(Math.log(patient.getHeigth()) * 2.2633)
								+ (- 10.403)
								+ (Math.log(patient.getAge()) * 0.0234)
								- 0.1516
								+ mSpline));
			
				parameter.setLlnValue(Math.pow(
			            2.7183,
			            (Math.log(parameter.getPredictedValue())
			            + (Math.log(1
				       	 -((0.8236 + (lSpline)) * 1.645
			            * Math.pow(2.7183,
				            (Math.log(patient.getAge()) * 0.1017)
					            + (-2.3549)
					            + ( 0.0459)
					            + ( sSpline)))) / (0.8236 + (lSpline))))));
				if (parameter.getMeasuredValue() > 0) {
					parameter.setzScoreValue(
							(Math.pow(parameter.getMeasuredValue()
									/ (Math.pow(2.7183,
											(Math.log(patient.getHeigth()) * 2.2633)
													+ (- 10.403)
													+ (Math.log(patient.getAge()) * 0.0234)
													- 0.1516
													+ mSpline)), (0.8236 + (lSpline)))-1)
									/ ((0.8236 + (lSpline))
									*
									(Math.pow(2.7183,
											(Math.log(patient.getAge()) * 0.1017)
									+ (-2.3549)
									+ ( 0.0459)
									+ (sSpline)))));
				}
			}
			if (patient.getAge() >= 96 && patient.getAge() <= 99) {
				knudson = new Knudson();
				knudson.vC( patient,  parameter);
			}
			break;

		}
		parameter.setParameterName("VC");

	}


}
