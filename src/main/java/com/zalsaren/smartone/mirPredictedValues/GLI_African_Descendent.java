/*
 * Computes reference values for spirometry parameters: for a Patient and a SpiroParameter it
 * writes a predicted value, a lower limit of normal (LLN) and, when a measured value exists, a
 * z-score into the parameter, then sets the parameter's name. getLocalValue is the entry point. It
 * first fills the shared mSpline, sSpline and lSpline fields from the Calculate_Xpline instance,
 * then dispatches on the parameter code to one method per parameter. Most of those methods apply
 * an LMS-style equation for gender codes 0 and 1 from age 3 up to but not including 96. They hand
 * ages 0–2 and 96–99 to a Knudson object and leave the values untouched for other ages or gender
 * codes. Because the formula methods read the spline fields, calling them without going through
 * getLocalValue first uses zeros or the splines left by the previous call.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Valores previstos do GLI para afrodescendentes.
 * Este arquivo serve apenas para ler os valores do GLI, não possui nenhuma função gráfica
 */
public class GLI_African_Descendent implements iPredicted {

	/** M spline */
	double mSpline;
	/** S spline */
	double sSpline;
	/** L spline */
	double lSpline;
	/** Calculadora do Xspline*/
	Calculate_Xpline splineCalculator = new Calculate_Xpline();
	/** Correção étnica ATS */
	private ATSEthnicCorrection MIR_ATS_EtnhicCorrection = new ATSEthnicCorrection();
	
	/**
	 * Busca, entre 25 e 100 anos em passos de 0.1, a idade cuja equação mais se aproxima do valor medido
	 */
	public void eLA(Patient patient, SpiroParameter parameter) throws Exception {
		// Searches candidate ages from 25.0 to 100.0 in steps of 0.1 (about 751 candidates, with
		// slight floating-point drift from the repeated addition). It looks for the age whose own
		// ln(age) best matches the ln(age) implied by the FEV1 equation and the measured value.
		// The winning age, not a volume, is stored as the predicted value.
		double age = 25.0;
		// Starting best difference; any finite difference below 1000000 replaces it on the first
		// step. If the measured value is 0, Math.log gives -Infinity, every difference becomes
		// Infinity, nothing replaces this value and the result stays 0.
		double comparedValue = 1000000;
		// Stays 0 when no candidate wins. A negative measured value makes Math.log return NaN, and
		// NaN < x is false, so such input also yields a predicted value of 0.
		double Value = 0;
		switch(patient.getGender()){
		case 0:
			// Only patients aged 25 up to but not including 96 get a result; any other age leaves
			// the predicted value as it was. Gender codes other than 0 and 1 skip both branches,
			// so only the name is set.
			if(patient.getAge()>=25 && patient.getAge() < 96){
				for(; age <= 100.0; age += 0.1){
					// Uses the same constants as fEV1 for gender code 0 (-10.342, 2.2196 on ln
					// height, -0.1589), moved to the measured side so the remaining age terms can
					// be solved for ln(age). The value does not depend on the candidate age, even
					// though it is recomputed on every step.
					double Ypred = Math.log(parameter.getMeasuredValue()) + 10.342 + 0.1589 - Math.log(patient.getHeigth())*2.2196;
					double scaledAge = age / 100.0;
					// Where fEV1 adds mSpline, this adds a fifth-degree polynomial in age/100.
					// Dividing by 0.0574, the ln(age) coefficient that fEV1 uses for this gender
					// code, gives the ln(age) implied by the measurement, and the candidate's own
					// ln(age) is compared against it.
					double difference = Math.abs(Math.log(age) - (Ypred + (0.3901 - 1.0579 * scaledAge + 1.4743 * scaledAge * scaledAge - 2.1007 * scaledAge * scaledAge * scaledAge - 0.1215 * scaledAge * scaledAge * scaledAge * scaledAge + 0.8873 * scaledAge * scaledAge * scaledAge * scaledAge * scaledAge) / 0.0574));
					// The strict < keeps the first, and therefore youngest, candidate when two
					// ages tie.
					if(difference < comparedValue){
						comparedValue = difference;
						Value = age;
					}
				}
				// Written only once the loop has finished, so the predicted value holds the best
				// candidate, or 0 if none beat the start value.
				parameter.setPredictedValue(Value);
			}
			break;
		case 1:
			if(patient.getAge()>=25 && patient.getAge() < 96){
				for(; age <= 100.0; age += 0.1){
					// Gender code 1 uses fEV1's gender code 1 constants (-9.6987, 2.1211,
					// -0.1484). There the ln(age) coefficient is -0.0270, which explains the
					// division by -0.027 on the next line.
					double Ypred = Math.log(parameter.getMeasuredValue()) + 9.6987 + 0.1484 - Math.log(patient.getHeigth())*2.1211;
					double scaledAge = age / 100.0;
					// The polynomial is subtracted here, where the gender code 0 branch adds it.
					// Dividing by the negative coefficient then flips the sign back when ln(age)
					// is isolated.
					double difference = Math.abs(Math.log(age) - (Ypred - (1.6029 * scaledAge + 0.0552 - 6.48449 * scaledAge * scaledAge + 10.27228 * scaledAge * scaledAge * scaledAge - 9.86298 * scaledAge * scaledAge * scaledAge * scaledAge + 3.88024 * scaledAge * scaledAge * scaledAge * scaledAge * scaledAge) / -0.027));
					if(difference < comparedValue){
						comparedValue = difference;
						Value = age;
					}
				}
				parameter.setPredictedValue(Value);
			}
			break;
		}
		// The name is set on every call, even when the age or gender code matched no branch and no
		// value was written.
		parameter.setParameterName("ELA");
	}

	/**
	 * Equação baseada em Knudson
	 */
	public void eRV(Patient patient, SpiroParameter parameter) throws Exception{
		// The Knudson object is created before the gender check. Codes 0 and 1 share one branch
		// and delegate fully to Knudson, while any other gender code falls through so that only
		// the name is set.
		Knudson objKnudson = new Knudson();
		switch(patient.getGender()){
		case 0:
		case 1:
			objKnudson.eRV(patient, parameter);
			break;
		}
		parameter.setParameterName("ERV");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void eVC(Patient patient, SpiroParameter parameter) throws Exception{
		switch(patient.getGender()){
		case 0:
			// Ages 0 to 2 take Knudson's values. The three age ranges do not overlap, so the GLI
			// block below is skipped for these ages.
			if(patient.getAge() >= 0 && patient.getAge() < 3){
				Knudson objKnudson = new Knudson();
				objKnudson.eVC(patient, parameter);
			}
			if(patient.getAge() >= 3 && patient.getAge() < 96){
				// Predicted median: Math.pow with base 2.7183 approximates exp, so this computes
				// exp(a + b·ln(height) + c·ln(age) + mSpline), with mSpline taken from the field
				// filled by getLocalValue. The same constants appear in fVC, fIVC, iVC, vC and
				// fEV6 for this gender code.
				parameter.setPredictedValue(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline));
				// LLN: exp(ln(pred) + ln(1 − L·1.645·S)/L) equals pred·(1 − 1.645·L·S)^(1/L), with
				// L = 0.9481 + lSpline and S = exp(−2.2963 + 0.0718·ln(age) + 0.0794 + sSpline).
				// For example, L = 1 and S = 0.1 give pred·0.8355. If 1 − 1.645·L·S is 0 the
				// result is 0, and if it is negative the result is NaN.
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.9481+this.lSpline)*1.645* Math.pow(2.7183,(-2.2963 + Math.log(patient.getAge())*0.0718) + 0.0794 + this.sSpline))/(0.9481+this.lSpline))));
				// The z-score is written only for positive measurements. Otherwise any z-score
				// already in the parameter is kept, not cleared.
				if(parameter.getMeasuredValue()>0){
					// z = ((measured/M)^L − 1)/(L·S), with the median M recomputed inline rather
					// than read back from the parameter. Example: measured = 1.1·M, L = 1 and S =
					// 0.1 give (1.1 − 1)/0.1 = 1.0.
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline ))),(0.9481 + this.lSpline)) - 1)/((0.9481 + this.lSpline)*Math.pow(2.7183,-2.2963 + Math.log(patient.getAge())*0.0718 + 0.0794 + this.sSpline)));
				}
			}
			// Ages above 99 or below 0 match none of the three ranges and leave the predicted
			// value, LLN and z-score unchanged.
			if(patient.getAge() >= 96 && patient.getAge() <= 99){
				Knudson objKnudson = new Knudson();
				objKnudson.eVC(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge() >= 0 && patient.getAge() < 3){
				Knudson objKnudson = new Knudson();
				objKnudson.eVC(patient, parameter);
			}
			if(patient.getAge() >= 3 && patient.getAge() < 96){
				// Gender code 1 has its own M constants and a constant L of 0.8236 + lSpline. The
				// LLN and z-score below follow the same structure as for gender code 0.
				parameter.setPredictedValue(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.8236+this.lSpline)*1.645* Math.pow(2.7183,(-2.3549 + Math.log(patient.getAge())*0.1017) + 0.0810 + this.sSpline))/(0.8236+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline ))),(0.8236 + this.lSpline)) - 1)/((0.8236 + this.lSpline)*Math.pow(2.7183,-2.3549 + Math.log(patient.getAge())*0.1017 + 0.0810 + this.sSpline)));
				}
			}
			if(patient.getAge() >= 96 && patient.getAge() <= 99){
				Knudson objKnudson = new Knudson();
				objKnudson.eVC(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("EVC");
	}
	
	/**
	 * Sem equação: zera previsto, LLN e z-score
	 */
	public void fEF25(Patient patient, SpiroParameter parameter) throws Exception {
		// No equation is applied. For either gender code and ages 0 to 99, the predicted value,
		// LLN and z-score are all set to 0. Other ages keep whatever values the parameter already
		// held.
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<=99){
				parameter.setPredictedValue(0.0);
				parameter.setLlnValue(0.0);
				parameter.setzScoreValue(0.0);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<=99){
				parameter.setPredictedValue(0.0);
				parameter.setLlnValue(0.0);
				parameter.setzScoreValue(0.0);
			}
			break;
		}
		parameter.setParameterName("FEF25");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 90 anos usa Knudson
	 */
	public void fEF2575(Patient patient, SpiroParameter parameter) throws Exception{
		switch(patient.getGender()){
		case 0:
			// The GLI range for this parameter ends before 91, not 96, so ages 91 to 99 go to
			// Knudson.
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson knudson = new Knudson();
				knudson.fEF2575(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<91){
				// Here the ln(age) term is subtracted, so for the same height the median falls as
				// age rises.
				parameter.setPredictedValue(Math.pow(2.7183, -6.9189 + Math.log(patient.getHeigth())*1.6895 - Math.log(patient.getAge())*0.1425 - 0.138385 + this.mSpline));
				// L is a constant 0.4986 + lSpline for gender code 0. S rises with age through its
				// 0.2463·ln(age) term.
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.4986+this.lSpline)*1.645*Math.pow(2.7183,(-2.1034 + Math.log(patient.getAge())*0.2463) + 0.1625 + this.sSpline))/(0.4986+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -6.9189 + Math.log(patient.getHeigth())*1.6895 - Math.log(patient.getAge())*0.1425 - 0.138385 + this.mSpline))),(0.4986 + this.lSpline)) - 1)/((0.4986 + this.lSpline)*Math.pow(2.7183,-2.1034 + Math.log(patient.getAge())*0.2463 + 0.1625 + this.sSpline)));
				}
			}
			if(patient.getAge()>=91 && patient.getAge()<=99){
				Knudson knudson = new Knudson();
				knudson.fEF2575(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson knudson = new Knudson();
				knudson.fEF2575(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<91){
				// Gender code 1 has its own median constants, again with a negative ln(age) term.
				parameter.setPredictedValue(Math.pow(2.7183, -5.1682 + Math.log(patient.getHeigth())*1.4066 - Math.log(patient.getAge())*0.2618 - 0.12441 + this.mSpline));
				// For gender code 1, L itself depends on age: 1.2172 − 0.1781·ln(age) + lSpline.
				// The same expression is repeated in the z-score exponent and denominator.
				// Example: at age 20 (ln ≈ 2.996), L ≈ 0.684 before lSpline is added.
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((1.2172 - Math.log(patient.getAge())*0.1781) + this.lSpline)*1.645*Math.pow(2.7183, (-2.2968 + Math.log(patient.getAge())*0.2847) + 0.18694 + this.sSpline))/((1.2172 - Math.log(patient.getAge())*0.1781) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					// The z-score must use the same age-dependent L as the LLN line above; any
					// change to one has to be copied into both the exponent and the denominator
					// here.
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -5.1682 + Math.log(patient.getHeigth())*1.4066 - Math.log(patient.getAge())*0.2618 - 0.12441 + this.mSpline))), ((1.2172 - Math.log(patient.getAge())*0.1781) + this.lSpline)) - 1) / (((1.2172 - Math.log(patient.getAge())*0.1781) + this.lSpline)*Math.pow(2.7183, (-2.2968 + Math.log(patient.getAge())*0.2847) + 0.18694 + this.sSpline)));
				}
			}
			if(patient.getAge()>=91 && patient.getAge()<=99){
				Knudson knudson = new Knudson();
				knudson.fEF2575(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FEF2575");
	}
	
	/**
	 * Sem equação: zera previsto, LLN e z-score
	 */
	public void fEF50(Patient patient, SpiroParameter parameter) throws Exception {
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<=99){
				parameter.setPredictedValue(0.0);
				parameter.setLlnValue(0.0);
				parameter.setzScoreValue(0.0);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<=99){
				parameter.setPredictedValue(0.0);
				parameter.setLlnValue(0.0);
				parameter.setzScoreValue(0.0);
			}
			break;
		}
		parameter.setParameterName("FEF50");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 90 anos usa Knudson
	 */
	public void fEF75(Patient patient, SpiroParameter parameter) throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson knudson = new Knudson();
				knudson.fEF75(patient, parameter);
			}
			// As for FEF25-75, the GLI range ends before 91 and ages 91 to 99 go to Knudson.
			if(patient.getAge()>=3 && patient.getAge()<91){
				parameter.setPredictedValue(Math.pow(2.7183, -9.1978 + Math.log(patient.getHeigth())*2.1023 - (Math.log(patient.getAge())*0.3656) - 0.2879 + this.mSpline));
				// For gender code 0, L = 0.6289 − 0.1342·ln(age) + lSpline varies with age, and S
				// uses exp(−1.5769 + 0.1959·ln(age) + 0.1205 + sSpline).
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((0.6289-(Math.log(patient.getAge())*0.1342)) + this.lSpline)*1.645*Math.pow(2.7183,-1.5769 + Math.log(patient.getAge())*0.1959 + 0.1205 + this.sSpline))/((0.6289-(Math.log(patient.getAge())*0.1342)) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -9.1978 + Math.log(patient.getHeigth())*2.1023 - (Math.log(patient.getAge())*0.3656) - 0.2879 + this.mSpline))), ((0.6289-(Math.log(patient.getAge())*0.1342)) + this.lSpline)) - 1) / (((0.6289-(Math.log(patient.getAge())*0.1342)) + this.lSpline)*Math.pow(2.7183,-1.5769 + Math.log(patient.getAge())*0.1959 + 0.1205 + this.sSpline)));
				}
			}
			if(patient.getAge()>=91 && patient.getAge()<=99){
				Knudson knudson = new Knudson();
				knudson.fEF75(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson knudson = new Knudson();
				knudson.fEF75(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<91){
				parameter.setPredictedValue(Math.pow(2.7183, -8.2711 + Math.log(patient.getHeigth())*2.0092 - (Math.log(patient.getAge())*0.5252) - 0.30044 + this.mSpline));
				// For gender code 1, the S exponent falls steeply with age (4.1543 −
				// 1.8154·ln(age) + 0.13301 + sSpline), and L is again age-dependent.
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((0.7088-(Math.log(patient.getAge())*0.1462)) + this.lSpline)*1.645*Math.pow(2.7183,4.1543 - (Math.log(patient.getAge())*1.8154) + 0.13301+this.sSpline))/((0.7088-(Math.log(patient.getAge())*0.1462)) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					// The z-score repeats the age-dependent L and the steep S term from the LLN
					// line, so both lines must stay in step.
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -8.2711 + Math.log(patient.getHeigth())*2.0092 - (Math.log(patient.getAge())*0.5252) - 0.30044 + this.mSpline))), ((0.7088-(Math.log(patient.getAge())*0.1462)) + this.lSpline)) - 1) / (((0.7088-(Math.log(patient.getAge())*0.1462)) + this.lSpline)*Math.pow(2.7183,4.1543 - (Math.log(patient.getAge())*1.8154) + 0.13301+this.sSpline)));
				}
			}
			if(patient.getAge()>=91 && patient.getAge()<=99){
				Knudson knudson = new Knudson();
				knudson.fEF75(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FEF75");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fEV1(Patient patient, SpiroParameter parameter) throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// FEV1 median for gender code 0. fIV1 uses the same constants, and eLA solves this
				// same equation for age.
				parameter.setPredictedValue(Math.pow(2.7183, -10.342 + (Math.log(patient.getHeigth())*2.2196) + (Math.log(patient.getAge())*0.0574) - 0.1589 + this.mSpline));
				// L = 0.0850·ln(age) + 0.8866 + lSpline grows with age. The same expression is
				// repeated in the z-score exponent and denominator below.
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((Math.log(patient.getAge())*0.0850) + 0.8866 + this.lSpline)*1.645*Math.pow(2.7183,-2.3268 + (Math.log(patient.getAge())*0.0798) + 0.1096 + this.sSpline))/((Math.log(patient.getAge())*0.0850) + 0.8866 + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -10.342 + (Math.log(patient.getHeigth())*2.2196) + (Math.log(patient.getAge())*0.0574) - 0.1589 + this.mSpline))), ((Math.log(patient.getAge())*0.0850) + 0.8866 + this.lSpline)) - 1) / ((((Math.log(patient.getAge())*0.0850) + 0.8866) + this.lSpline)*Math.pow(2.7183,-2.3268 + (Math.log(patient.getAge())*0.0798) + 0.1096 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// For gender code 1 the ln(age) term is subtracted (−0.0270), the coefficient eLA
				// divides by in its gender code 1 branch.
				parameter.setPredictedValue(Math.pow(2.7183, -9.6987 + (Math.log(patient.getHeigth())*2.1211) - (Math.log(patient.getAge())*0.0270) - 0.1484 + this.mSpline));
				// Gender code 1 keeps L constant at 1.1540 + lSpline.
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(1.1540 + this.lSpline)*1.645*Math.pow(2.7183,-2.3765 + (Math.log(patient.getAge())*0.0972) + 0.1016 + this.sSpline))/(1.1540 + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -9.6987 + (Math.log(patient.getHeigth())*2.1211) - (Math.log(patient.getAge())*0.0270) - 0.1484 + this.mSpline))), (1.1540 + this.lSpline)) - 1) / ((1.1540 + this.lSpline)*Math.pow(2.7183,-2.3765 + (Math.log(patient.getAge())*0.0972) + 0.1016 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FEV1");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fEV1_FEV6(Patient patient, SpiroParameter parameter) throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_FEV6(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// The ratio median is multiplied by 100, so the predicted value and the LLN
				// derived from it are percentages. fEV1_FVC, fEV1_VC and fIV1_FIVC use the same
				// constants and structure.
				parameter.setPredictedValue(Math.pow(2.7183, 0.7403 - (Math.log(patient.getHeigth())*0.1595) - (Math.log(patient.getAge())*0.0366) + 0.0079 + this.mSpline)*100);
				// Because ln(pred) is taken from the percent value, the LLN also comes out in
				// percent. L = 4.7101 − 0.6774·ln(age) + lSpline. Example: at age 40 (ln ≈ 3.689),
				// L ≈ 2.211 before lSpline.
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)*1.645*Math.pow(2.7183,-2.9595 + (Math.log(patient.getAge())*0.1156) - 0.0381 + this.sSpline))/((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, 0.7403 - (Math.log(patient.getHeigth())*0.1595) - (Math.log(patient.getAge())*0.0366) + 0.0079 + this.mSpline))/100.0), ((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)) - 1) / ((((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)*Math.pow(2.7183,-2.9595 + (Math.log(patient.getAge())*0.1156) - 0.0381 + this.sSpline))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_FEV6(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_FEV6(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Gender code 1 median, also scaled by 100. Its L, 7.0320 − 1.1970·ln(age), falls
				// faster with age than for gender code 0.
				parameter.setPredictedValue(Math.pow(2.7183, 0.5506 - (Math.log(patient.getHeigth())*0.1078) - (Math.log(patient.getAge())*0.0544) + 0.005486 + this.mSpline)*100);
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)*1.645*Math.pow(2.7183,-3.2395 + (Math.log(patient.getAge())*0.1850) - 0.03072 + this.sSpline))/((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					// The measured value is divided by the median scaled by 100. A measured
					// percentage equal to the predicted value therefore gives (1^L − 1) = 0, a
					// z-score of 0.
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, 0.5506 - (Math.log(patient.getHeigth())*0.1078) - (Math.log(patient.getAge())*0.0544) + 0.005486 + this.mSpline)*100)), ((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)) - 1) / ((((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)*Math.pow(2.7183,-3.2395 + (Math.log(patient.getAge())*0.1850) - 0.03072 + this.sSpline))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_FEV6(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FEV1/FEV6");
	}
	
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fEV1_FVC(Patient patient, SpiroParameter parameter)throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_FVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Same constants as fEV1_FEV6. Only the Knudson method used outside 3 to 95 and
				// the name set at the end differ.
				parameter.setPredictedValue(Math.pow(2.7183, 0.7403 - (Math.log(patient.getHeigth())*0.1595) - (Math.log(patient.getAge())*0.0366) + 0.0079 + this.mSpline)*100);
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)*1.645*Math.pow(2.7183,-2.9595 + (Math.log(patient.getAge())*0.1156) - 0.0381 + this.sSpline))/((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, 0.7403 - (Math.log(patient.getHeigth())*0.1595) - (Math.log(patient.getAge())*0.0366) + 0.0079 + this.mSpline))/100.0), ((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)) - 1) / ((((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)*Math.pow(2.7183,-2.9595 + (Math.log(patient.getAge())*0.1156) - 0.0381 + this.sSpline))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_FVC(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_FVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Gender code 1 uses the same percent-scaled constants as fEV1_FEV6 and fIV1_FIVC.
				parameter.setPredictedValue(Math.pow(2.7183, 0.5506 - (Math.log(patient.getHeigth())*0.1078) - (Math.log(patient.getAge())*0.0544) + 0.005486 + this.mSpline)*100);
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)*1.645*Math.pow(2.7183,-3.2395 + (Math.log(patient.getAge())*0.1850) - 0.03072 + this.sSpline))/((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, 0.5506 - (Math.log(patient.getHeigth())*0.1078) - (Math.log(patient.getAge())*0.0544) + 0.005486 + this.mSpline)*100)), ((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)) - 1) / ((((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)*Math.pow(2.7183,-3.2395 + (Math.log(patient.getAge())*0.1850) - 0.03072 + this.sSpline))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_FVC(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FEV1/FVC");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fEV1_VC(Patient patient, SpiroParameter parameter)throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_VC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Same constants as fEV1_FEV6 and fEV1_FVC; here the ages outside 3 to 95 delegate
				// to Knudson's fEV1_VC.
				parameter.setPredictedValue(Math.pow(2.7183, 0.7403 - (Math.log(patient.getHeigth())*0.1595) - (Math.log(patient.getAge())*0.0366) + 0.0079 + this.mSpline)*100);
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)*1.645*Math.pow(2.7183,-2.9595 + (Math.log(patient.getAge())*0.1156) - 0.0381 + this.sSpline))/((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, 0.7403 - (Math.log(patient.getHeigth())*0.1595) - (Math.log(patient.getAge())*0.0366) + 0.0079 + this.mSpline))/100.0), ((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)) - 1) / ((((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)*Math.pow(2.7183,-2.9595 + (Math.log(patient.getAge())*0.1156) - 0.0381 + this.sSpline))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_VC(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_VC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Gender code 1 ratio median, scaled to percent like the other ratio methods.
				parameter.setPredictedValue(Math.pow(2.7183, 0.5506 - (Math.log(patient.getHeigth())*0.1078) - (Math.log(patient.getAge())*0.0544) + 0.005486 + this.mSpline)*100);
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)*1.645*Math.pow(2.7183,-3.2395 + (Math.log(patient.getAge())*0.1850) - 0.03072 + this.sSpline))/((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, 0.5506 - (Math.log(patient.getHeigth())*0.1078) - (Math.log(patient.getAge())*0.0544) + 0.005486 + this.mSpline)*100)), ((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)) - 1) / ((((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)*Math.pow(2.7183,-3.2395 + (Math.log(patient.getAge())*0.1850) - 0.03072 + this.sSpline))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV1_VC(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FEV1/VC");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fEV3(Patient patient, SpiroParameter parameter)throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV3(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// FVC median (the same constants as fVC) scaled by 95/100. The LLN on the next
				// line is derived from this scaled value, using FVC's L and S.
				parameter.setPredictedValue(Math.pow(2.7183, -11.2281 + (Math.log(patient.getHeigth())*2.4135) + (Math.log(patient.getAge())*0.0865) - 0.1684 + this.mSpline)*95/100);
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.9481 + this.lSpline)*1.645*Math.pow(2.7183,-2.2963 + (Math.log(patient.getAge())*0.0718) + 0.0794 + this.sSpline))/(0.9481 + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					// The z-score uses the same 95/100-scaled median, so a measurement equal to
					// the predicted value gives z = 0.
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -11.2281 + (Math.log(patient.getHeigth())*2.4135) + (Math.log(patient.getAge())*0.0865) - 0.1684 + this.mSpline) * 95/100)), ((0.9481 + this.lSpline))) - 1) / ((((0.9481 + this.lSpline)*Math.pow(2.7183, -2.2963 + (Math.log(patient.getAge())*0.0718) + 0.0794 + this.sSpline)))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV3(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV3(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Gender code 1 applies the same 95/100 scaling to the gender code 1 FVC median.
				parameter.setPredictedValue(Math.pow(2.7183, -10.4030 + (Math.log(patient.getHeigth())*2.2633) + (Math.log(patient.getAge())*0.0234) - 0.1555 + this.mSpline)*95/100);
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.8236 + this.lSpline)*1.645*Math.pow(2.7183,-2.3549 + (Math.log(patient.getAge())*0.1017) + 0.0810 + this.sSpline))/(0.8236 + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -10.4030 + (Math.log(patient.getHeigth())*2.2633) + (Math.log(patient.getAge())*0.0234) - 0.1555 + this.mSpline) * 95/100)), ((0.8236 + this.lSpline))) - 1) / ((((0.8236 + this.lSpline)*Math.pow(2.7183, -2.3549 + (Math.log(patient.getAge())*0.1017) + 0.0810 + this.sSpline)))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV3(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FEV3");
	}
	
	/**
	 * Valor fixo de 95 entre 3 e 95 anos; fora dessa faixa usa Knudson
	 */
	public void fEV3_FVC(Patient patient, SpiroParameter parameter)throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV3_FVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Within 3 to 95, the predicted value and the LLN are both fixed at 95, whatever
				// the height or age. No z-score is written, so any earlier z-score remains.
				parameter.setPredictedValue(95.0);
				parameter.setLlnValue(95.0);
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV3_FVC(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV3_FVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Gender code 1 gets the same fixed 95.
				parameter.setPredictedValue(95.0);
				parameter.setLlnValue(95.0);
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV3_FVC(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FEV3/FVC");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fEV6(Patient patient, SpiroParameter parameter)throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV6(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Same constants as fVC for this gender code, so FEV6 and FVC share predicted
				// values.
				parameter.setPredictedValue(Math.pow(2.7183, -11.2281 + (Math.log(patient.getHeigth())*2.4135) + (Math.log(patient.getAge())*0.0865) - 0.1684 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.9481 + this.lSpline)*1.645*Math.pow(2.7183,-2.2963 + (Math.log(patient.getAge())*0.0718) + 0.0794 + this.sSpline))/(0.9481 + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -11.2281 + (Math.log(patient.getHeigth())*2.4135) + (Math.log(patient.getAge())*0.0865) - 0.1684 + this.mSpline))), ((0.9481 + this.lSpline))) - 1) / ((((0.9481 + this.lSpline)*Math.pow(2.7183, -2.2963 + (Math.log(patient.getAge())*0.0718) + 0.0794 + this.sSpline)))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV6(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV6(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Same constants as fVC for gender code 1.
				parameter.setPredictedValue(Math.pow(2.7183, -10.4030 + (Math.log(patient.getHeigth())*2.2633) + (Math.log(patient.getAge())*0.0234) - 0.1555 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.8236 + this.lSpline)*1.645*Math.pow(2.7183,-2.3549 + (Math.log(patient.getAge())*0.1017) + 0.0810 + this.sSpline))/(0.8236 + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -10.4030 + (Math.log(patient.getHeigth())*2.2633) + (Math.log(patient.getAge())*0.0234) - 0.1555 + this.mSpline))), ((0.8236 + this.lSpline))) - 1) / ((((0.8236 + this.lSpline)*Math.pow(2.7183, -2.3549 + (Math.log(patient.getAge())*0.1017) + 0.0810 + this.sSpline)))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fEV6(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FEV6");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fIV1(Patient patient, SpiroParameter parameter)throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fIV1(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Same constants as fEV1 for gender code 0, including the age-dependent L.
				parameter.setPredictedValue(Math.pow(2.7183, -10.342 + (Math.log(patient.getHeigth())*2.2196) + (Math.log(patient.getAge())*0.0574) - 0.1589 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((Math.log(patient.getAge())*0.0850) + 0.8866 + this.lSpline)*1.645*Math.pow(2.7183,-2.3268 + (Math.log(patient.getAge())*0.0798) + 0.1096 + this.sSpline))/((Math.log(patient.getAge())*0.0850) + 0.8866 + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -10.342 + (Math.log(patient.getHeigth())*2.2196) + (Math.log(patient.getAge())*0.0574) - 0.1589 + this.mSpline))), ((Math.log(patient.getAge())*0.0850) + 0.8866 + this.lSpline)) - 1) / ((((Math.log(patient.getAge())*0.0850) + 0.8866) + this.lSpline)*Math.pow(2.7183,-2.3268 + (Math.log(patient.getAge())*0.0798) + 0.1096 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fIV1(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fIV1(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Same constants as fEV1 for gender code 1, with constant L = 1.1540 + lSpline.
				parameter.setPredictedValue(Math.pow(2.7183, -9.6987 + (Math.log(patient.getHeigth())*2.1211) - (Math.log(patient.getAge())*0.0270) - 0.1484 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(1.1540 + this.lSpline)*1.645*Math.pow(2.7183,-2.3765 + (Math.log(patient.getAge())*0.0972) + 0.1016 + this.sSpline))/(1.1540 + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, -9.6987 + (Math.log(patient.getHeigth())*2.1211) - (Math.log(patient.getAge())*0.0270) - 0.1484 + this.mSpline))), (1.1540 + this.lSpline)) - 1) / ((1.1540 + this.lSpline)*Math.pow(2.7183,-2.3765 + (Math.log(patient.getAge())*0.0972) + 0.1016 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fIV1(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FIV1");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fIV1_FIVC(Patient patient, SpiroParameter parameter)throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fIV1_FIVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Percent-scaled ratio median, the same as fEV1_FEV6 for gender code 0.
				parameter.setPredictedValue(Math.pow(2.7183, 0.7403 - (Math.log(patient.getHeigth())*0.1595) - (Math.log(patient.getAge())*0.0366) + 0.0079 + this.mSpline)*100);
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)*1.645*Math.pow(2.7183,-2.9595 + (Math.log(patient.getAge())*0.1156) - 0.0381 + this.sSpline))/((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, 0.7403 - (Math.log(patient.getHeigth())*0.1595) - (Math.log(patient.getAge())*0.0366) + 0.0079 + this.mSpline))/100.0), ((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)) - 1) / ((((4.7101 - Math.log(patient.getAge())*0.6774) + this.lSpline)*Math.pow(2.7183,-2.9595 + (Math.log(patient.getAge())*0.1156) - 0.0381 + this.sSpline))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fIV1_FIVC(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fIV1_FIVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Gender code 1 ratio, again scaled to percent.
				parameter.setPredictedValue(Math.pow(2.7183, 0.5506 - (Math.log(patient.getHeigth())*0.1078) - (Math.log(patient.getAge())*0.0544) + 0.005486 + this.mSpline)*100);
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)*1.645*Math.pow(2.7183,-3.2395 + (Math.log(patient.getAge())*0.1850) - 0.03072 + this.sSpline))/((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183, 0.5506 - (Math.log(patient.getHeigth())*0.1078) - (Math.log(patient.getAge())*0.0544) + 0.005486 + this.mSpline)*100)), ((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)) - 1) / ((((7.0320 - Math.log(patient.getAge())*1.1970) + this.lSpline)*Math.pow(2.7183,-3.2395 + (Math.log(patient.getAge())*0.1850) - 0.03072 + this.sSpline))));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fIV1_FIVC(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FIV1/FIVC");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fIVC(Patient patient, SpiroParameter parameter) throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fIVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Same FVC constants. 0.0794 and 0.081 in the S term match the other FVC-based
				// methods.
				parameter.setPredictedValue(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.9481+this.lSpline)*1.645* Math.pow(2.7183,(-2.2963 + Math.log(patient.getAge())*0.0718) + 0.0794 + this.sSpline))/(0.9481+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline ))),(0.9481 + this.lSpline)) - 1)/((0.9481 + this.lSpline)*Math.pow(2.7183,-2.2963 + Math.log(patient.getAge())*0.0718 + 0.0794 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fIVC(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fIVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Gender code 1 FVC constants, shared with vC and iVC.
				parameter.setPredictedValue(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.8236+this.lSpline)*1.645* Math.pow(2.7183,(-2.3549 + Math.log(patient.getAge())*0.1017) + 0.081 + this.sSpline))/(0.8236+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline ))),(0.8236 + this.lSpline)) - 1)/((0.8236 + this.lSpline)*Math.pow(2.7183,-2.3549 + Math.log(patient.getAge())*0.1017 + 0.081 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fIVC(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FIVC");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void fVC(Patient patient, SpiroParameter parameter) throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Base FVC equation for gender code 0: median exp(−11.2281 + 2.4135·ln(height) +
				// 0.0865·ln(age) − 0.1684 + mSpline).
				parameter.setPredictedValue(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline));
				// LLN = pred·(1 − 1.645·L·S)^(1/L), with constant L = 0.9481 + lSpline.
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.9481+this.lSpline)*1.645* Math.pow(2.7183,(-2.2963 + Math.log(patient.getAge())*0.0718) + 0.0794 + this.sSpline))/(0.9481+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline ))),(0.9481 + this.lSpline)) - 1)/((0.9481 + this.lSpline)*Math.pow(2.7183,-2.2963 + Math.log(patient.getAge())*0.0718 + 0.0794 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fVC(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.fVC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Gender code 1 FVC median, with its smaller ln(age) coefficient of 0.0234.
				parameter.setPredictedValue(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.8236+this.lSpline)*1.645* Math.pow(2.7183,(-2.3549 + Math.log(patient.getAge())*0.1017) + 0.081 + this.sSpline))/(0.8236+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline ))),(0.8236 + this.lSpline)) - 1)/((0.8236 + this.lSpline)*Math.pow(2.7183,-2.3549 + Math.log(patient.getAge())*0.1017 + 0.081 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.fVC(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("FVC");
	}
	
	/**
	 * Calcula os splines do paciente e aplica a equação correspondente ao código do parâmetro
	 */
	@Override
	public void getLocalValue(Patient patient, SpiroParameter parameter) throws Exception{
		// All three splines are computed for every code before the dispatch, because the formula
		// methods read them from the fields rather than from arguments. They are also computed for
		// codes that end up using Knudson only or setting zeros.
		this.mSpline = this.splineCalculator.calculateMspline(patient, parameter);
		this.sSpline = this.splineCalculator.calculateSspline(patient, parameter);
		this.lSpline = this.splineCalculator.calculateLspline(patient, parameter);
		// Codes not listed here (for example 6 to 9, 16 or 28 to 34) change nothing in the
		// parameter, not even its name.
		switch(parameter.getCODE()){
		case 1:fVC(patient, parameter);break;
		case 2:fEV1(patient, parameter);break;
		case 3:pEF(patient, parameter);break;		
		case 4:fEF75(patient, parameter);break;
		case 5:fEF2575(patient, parameter);break;			
		case 10:fEV1_FVC(patient, parameter);break;
		case 11:fEV6(patient, parameter);break;
		case 12:fEV3(patient, parameter);break;
		case 13:fEV1_FEV6(patient, parameter);break;
		case 14:fEF25(patient, parameter);break;
		case 15:fEF50(patient, parameter);break;			
		case 17:fIVC(patient, parameter);break;
		case 18:fIV1(patient, parameter);break;
		case 19:fIV1_FIVC(patient, parameter);break;		
		case 20:pIF(patient, parameter);break;
		case 21:fEV1_VC(patient, parameter);break;
		case 22:fEV3_FVC(patient, parameter);break;
		case 23:eVC(patient, parameter);break;
		case 24:iVC(patient, parameter);break;
		case 25:iC(patient, parameter);break;
		case 26:vC(patient, parameter);break;
		case 27:eRV(patient, parameter);break;	
		case 35:mVV(patient, parameter);break;
		case 36:pEF60(patient, parameter);break;
		case 37:pIF60(patient, parameter);break;
		// Code 38 returns an age found by search, not a volume or flow, as the predicted value.
		case 38:eLA(patient, parameter);break;
		}
	}
	
	/**
	 * Equação baseada em Knudson
	 */
	public void iC(Patient patient, SpiroParameter parameter) throws Exception{
		// Delegates fully to Knudson for gender codes 0 and 1, with no GLI equation and no age
		// split. For other codes only the name is set.
		Knudson objKnudson = new Knudson();
		switch(patient.getGender()){
		case 0:
		case 1:
			objKnudson.iC(patient, parameter);
			break;
		}
		parameter.setParameterName("IC");
	}

	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void iVC(Patient patient, SpiroParameter parameter) throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.iVC(patient, parameter);
			}
			// Same FVC constants as fVC and vC for gender code 0.
			if(patient.getAge()>=3 && patient.getAge()<96){
				parameter.setPredictedValue(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.9481+this.lSpline)*1.645* Math.pow(2.7183,(-2.2963 + Math.log(patient.getAge())*0.0718) + 0.0794 + this.sSpline))/(0.9481+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline ))),(0.9481 + this.lSpline)) - 1)/((0.9481 + this.lSpline)*Math.pow(2.7183,-2.2963 + Math.log(patient.getAge())*0.0718 + 0.0794 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.iVC(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.iVC(patient, parameter);
			}
			// Gender code 1 FVC constants, identical to vC and fIVC.
			if(patient.getAge()>=3 && patient.getAge()<96){
				parameter.setPredictedValue(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.8236+this.lSpline)*1.645* Math.pow(2.7183,(-2.3549 + Math.log(patient.getAge())*0.1017) + 0.081 + this.sSpline))/(0.8236+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline ))),(0.8236 + this.lSpline)) - 1)/((0.8236 + this.lSpline)*Math.pow(2.7183,-2.3549 + Math.log(patient.getAge())*0.1017 + 0.081 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.iVC(patient, parameter);
			}
			break;
		}
		parameter.setParameterName("IVC");
	}
	
	/**
	 * Equação baseada em Knudson
	 */
	public void mVV(Patient patient, SpiroParameter parameter)  throws Exception{
		// Delegates to Knudson for both gender codes. The object is created even when the gender
		// code matches neither case.
		Knudson objKnudson = new Knudson();
		switch(patient.getGender()){
		case 0:
		case 1:
			objKnudson.mVV(patient, parameter);
			break;
		}
		parameter.setParameterName("MVV");
	}
	
	/**
	 * Equação baseada em Knudson
	 */
	public void pEF(Patient patient, SpiroParameter parameter)  throws Exception{
		// Knudson-only, like eRV, iC, mVV, pEF60, pIF and pIF60.
		Knudson objKnudson = new Knudson();
		switch(patient.getGender()){
		case 0:
		case 1:
			objKnudson.pEF(patient, parameter);
			break;
		}
		parameter.setParameterName("PEF");
	}
	
	/**
	 * Equação baseada em Knudson
	 */
	public void pEF60(Patient patient, SpiroParameter parameter)  throws Exception{
		// Knudson-only. The spline fields computed by getLocalValue are not used on this path.
		Knudson objKnudson = new Knudson();
		switch(patient.getGender()){
		case 0:
		case 1:
			objKnudson.pEF60(patient, parameter);
			break;
		}
		parameter.setParameterName("PEF60");
	}
	
	/**
	 * Equação baseada em Knudson
	 */
	public void pIF(Patient patient, SpiroParameter parameter)  throws Exception{
		// Knudson-only, for gender codes 0 and 1.
		Knudson objKnudson = new Knudson();
		switch(patient.getGender()){
		case 0:
		case 1:
			objKnudson.pIF(patient, parameter);
			break;
		}
		parameter.setParameterName("PIF");
	}
	
	/**
	 * Equação baseada em Knudson
	 */
	public void pIF60(Patient patient, SpiroParameter parameter)  throws Exception{
		// Knudson-only. Unmatched gender codes leave the values unchanged and set only the name.
		Knudson objKnudson = new Knudson();
		switch(patient.getGender()){
		case 0:
		case 1:
			objKnudson.pIF60(patient, parameter);
			break;
		}
		parameter.setParameterName("PIF60");
	}
	
	/**
	 * Equação GLI; abaixo de 3 e acima de 95 anos usa Knudson
	 */
	public void vC(Patient patient, SpiroParameter parameter)  throws Exception{
		switch(patient.getGender()){
		case 0:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.vC(patient, parameter);
			}
			// Same FVC constants as fVC, eVC and iVC. Changing one copy of these equations without
			// the others makes these parameters disagree.
			if(patient.getAge()>=3 && patient.getAge()<96){
				parameter.setPredictedValue(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.9481+this.lSpline)*1.645* Math.pow(2.7183,(-2.2963 + Math.log(patient.getAge())*0.0718) + 0.0794 + this.sSpline))/(0.9481+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-11.2281 + Math.log(patient.getHeigth())*2.4135 + Math.log(patient.getAge())*0.0865 - 0.1684 + this.mSpline ))),(0.9481 + this.lSpline)) - 1)/((0.9481 + this.lSpline)*Math.pow(2.7183,-2.2963 + Math.log(patient.getAge())*0.0718 + 0.0794 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.vC(patient, parameter);
			}
			break;
		case 1:
			if(patient.getAge()>=0 && patient.getAge()<3){
				Knudson objKnudson = new Knudson();
				objKnudson.vC(patient, parameter);
			}
			if(patient.getAge()>=3 && patient.getAge()<96){
				// Gender code 1 FVC constants, the same as in fVC.
				parameter.setPredictedValue(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline));
				parameter.setLlnValue(Math.pow(2.7183, Math.log(parameter.getPredictedValue()) + (Math.log(1-(0.8236+this.lSpline)*1.645* Math.pow(2.7183,(-2.3549 + Math.log(patient.getAge())*0.1017) + 0.081 + this.sSpline))/(0.8236+this.lSpline))));
				if(parameter.getMeasuredValue()>0){
					parameter.setzScoreValue((Math.pow(((parameter.getMeasuredValue())/(Math.pow(2.7183,-10.4030 + Math.log(patient.getHeigth())*2.2633 + Math.log(patient.getAge())*0.0234 - 0.1555 + this.mSpline ))),(0.8236 + this.lSpline)) - 1)/((0.8236 + this.lSpline)*Math.pow(2.7183,-2.3549 + Math.log(patient.getAge())*0.1017 + 0.081 + this.sSpline)));
				}
			}
			if(patient.getAge()>=96 && patient.getAge()<=99){
				Knudson objKnudson = new Knudson();
				objKnudson.vC(patient, parameter);
			}
			break;
		}
		// The name is set after the gender switch, so it is always written, even when no branch
		// applied.
		parameter.setParameterName("VC");
	}

}
