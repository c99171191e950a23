/*
 * Computes a predicted value for one spirometry parameter by picking a reference equation from the
 * patient's gender code and age. getLocalValue reads the parameter's numeric code and calls one
 * per-parameter method. That method accepts gender 0 or 1, then passes the same Patient and
 * SpiroParameter to a calculator chosen by age: Barcellona_Zapletal below 18, ERS_Knudson from 18
 * to under 70, Knudson from 70 to 99. The calculator writes into the parameter. ELA is the
 * exception: eLA computes it here from height and the ethnically corrected measured value. Each
 * per-parameter method writes the parameter's display name after its switch, whether or not a
 * calculator ran.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Apart from the correction helper, the class has no fields. The calculators are created inside
 * each call and dropped when it returns, so nothing carries over from one call to the next.
 */
public class ERS_Zapletal implements iPredicted 
{
	/**
	 * Created with the instance and used only by eLA, where its corrected form of the measured
	 * value is subtracted in all four equations.
	 */
	private ATSEthnicCorrection MIR_ATS_EtnhicCorrection=new ATSEthnicCorrection();
   /**
     * Constructor
     */
    public ERS_Zapletal() 
    {
   	 
    }

    /**
     * Unlike the other per-parameter methods, this one computes the value itself instead of
     * delegating. Only ages 18 to 99 with gender code 0 or 1 produce a value. For younger or older
     * patients, or other gender codes, the parameter's predicted value is left as it was, yet the
     * name is still set to ELA. The measured value must already be on the parameter before this is
     * called, because every equation reads it.
     */
    public void eLA(Patient pat, SpiroParameter parameter) throws Exception 
    {
        // The 0 is only a local starting value. It reaches the parameter only through one of the
        // four setPredictedValue calls, so a patient outside the bands does not get a zero
        // written.
        double predictedValue = 0;
        switch (pat.getGender()) {
        case 0:
            // The band runs from 18 up to, but not including, 70. Age 70 falls to the next check
            // instead, so the two checks never both fire. Example for gender code 0, height 175
            // and a corrected measured value of 3.0: (7.525 − 2.49 − 3.0) / 0.029 = 2.035 / 0.029
            // ≈ 70.17.
            if ((pat.getAge() >= 18) && (pat.getAge() < 70)) {
                // The FEV1 equation solved for age, with the measured value ethnically corrected.
                // Height enters linearly: each unit of height changes the result by 0.043/0.029,
                // about 1.48.
                predictedValue = ((0.043*pat.getHeigth())-2.49-MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(parameter.getMeasuredValue(), pat))/0.029;
                // The result is stored as computed. It is not clamped to the age band that
                // selected the equation, and a corrected measured value larger than the height
                // term minus the constant makes it negative.
                parameter.setPredictedValue(predictedValue);
            }
            // The upper bound is inclusive: age 99 still uses this equation and age 100 gets
            // nothing. Example with height 170 and a corrected measured value of 2.0: (11.305 −
            // 6.5147 − 2.0) / 0.0292 = 2.7903 / 0.0292 ≈ 95.56.
            if ((pat.getAge() >= 70) && pat.getAge() <= 99) {
              // This has the same shape as the adult equation. The height term adds
              // 0.0665/0.0292, about 2.28 per unit of height.
              predictedValue = ((0.0665*pat.getHeigth())-6.5147-MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(parameter.getMeasuredValue(), pat))/0.0292;
                parameter.setPredictedValue(predictedValue);
            }
            break;
        // Gender code 1 has its own coefficients but uses the same two age bands and the same
        // correction call as code 0.
        case 1:
            // Example with height 165 and a corrected measured value of 2.5: (6.5175 − 2.6 − 2.5)
            // / 0.025 = 1.4175 / 0.025 = 56.7.
            if ((pat.getAge() >= 18) && (pat.getAge() < 70)) {
                // Each unit of height changes the result by 0.0395/0.025, which is 1.58.
                predictedValue = ((0.0395*pat.getHeigth())-2.6-MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(parameter.getMeasuredValue(), pat))/0.025;
                parameter.setPredictedValue(predictedValue);
            }
            // Example with height 160 and a corrected measured value of 2.0: (2.654 + 2.288 − 2.0)
            // / 0.0397 = 2.942 / 0.0397 ≈ 74.11.
            if ((pat.getAge() >= 70) && pat.getAge() <= 99) {
                // The height term adds 0.0143/0.0397, about 0.36 per unit of height, to a
                // positive constant.
                predictedValue = (2.6540+(0.0143*pat.getHeigth())-MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(parameter.getMeasuredValue(), pat))/0.0397;
                parameter.setPredictedValue(predictedValue);
            }
            break;

        }
        // This line runs after the switch, so the name is written even when no band matched. A
        // caller therefore cannot tell from the name alone whether a predicted value was produced.
        parameter.setParameterName("ELA");
    }

    /**
     * Routes ERV to one of three calculators by age. The gender switch only decides whether any
     * calculator runs, because cases 0 and 1 make identical calls. The calculator gets the same
     * parameter object and writes into it. If the calculator throws, the exception propagates and
     * the name below is not set.
     */
    public void eRV(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            // The bands 0 to 6 and 6 to 18 both call Barcellona_Zapletal, so together they act as
            // one band from 0 up to, but not including, 18. A negative age matches neither band.
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().eRV(pat,parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().eRV(pat,parameter);
            }
            // Ages 18 through 69 go to ERS_Knudson. The bounds are half-open, so age 18 lands here
            // and not in the check above.
            if ((pat.getAge() < 70)  && (pat.getAge() >= 18)) {
                new ERS_Knudson().eRV(pat,parameter);
            }
            // Ages 70 through 99 inclusive go to Knudson. An age above 99, or a gender code other
            // than 0 or 1, means no calculator runs and the predicted value is untouched.
            if ((pat.getAge() >= 70)  && pat.getAge() <= 99) {
                new Knudson().eRV(pat,parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().eRV(pat,parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().eRV(pat,parameter);
            }
            if ((pat.getAge() < 70)  && (pat.getAge() >= 18)) {
                new ERS_Knudson().eRV(pat,parameter);
            }
            if ((pat.getAge() >= 70)  && pat.getAge() <= 99) {
                new Knudson().eRV(pat,parameter);
            }
            break;
        }
        // The name is written after the calculator returns, so it replaces any name set during
        // that call.
        parameter.setParameterName("ERV");
    }

    /**
     * Uses the same routing as eRV, for EVC: Barcellona_Zapletal below 18, ERS_Knudson from 18 to
     * 69, Knudson from 70 to 99, with gender codes 0 and 1 routed alike.
     */
    public void eVC(Patient pat, SpiroParameter parameter) throws Exception
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().eVC(pat,parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().eVC(pat,parameter);
            }
            // Worked routing for age 17: it fails this check (17 < 18) but has already matched the
            // 6-to-18 check above. At age 18 only this check matches.
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().eVC(pat,parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().eVC(pat,parameter);
            }
            break;
        // This case duplicates case 0 line for line. A change to an age bound must be made in both
        // cases, or the two gender codes will be routed differently.
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().eVC(pat,parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().eVC(pat,parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().eVC(pat,parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().eVC(pat,parameter);
            }
            break;
        }
        // Written even for ages outside 0 to 99, where no predicted value was produced.
        parameter.setParameterName("EVC");
    }

    /**
     * Routes FEF25 by age across three calculators. The four age checks are disjoint, so at most
     * one calculator runs per call. For gender 0 or 1 and an age from 0 through 99, exactly one
     * runs.
     */
    public void fEF25(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEF25(pat,parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEF25(pat,parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEF25(pat,parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                // Each call builds a fresh calculator object. Nothing is cached between calls, so
                // construction happens every time a value is requested.
                new Knudson().fEF25(pat,parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEF25(pat,parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEF25(pat,parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEF25(pat,parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEF25(pat,parameter);
            }
            break;
        }
        parameter.setParameterName("FEF25");
    }

    /**
     * FEF2575 follows the same four-band table. The name written at the end has no separator,
     * unlike the ratio names such as FEV1/FVC.
     */
    public void fEF2575(Patient pat, SpiroParameter parameter) throws Exception
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEF2575(pat,parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEF2575(pat,parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEF2575(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEF2575(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEF2575(pat,parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEF2575(pat,parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEF2575(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEF2575(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FEF2575");
    }

    /**
     * Delegates FEF50, reached from code 15 in getLocalValue. Both gender codes use the same three
     * calculators and the same age bounds.
     */
    public void fEF50(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                 new Barcellona_Zapletal().fEF50(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                 new Barcellona_Zapletal().fEF50(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEF50(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEF50(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                 new Barcellona_Zapletal().fEF50(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                 new Barcellona_Zapletal().fEF50(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEF50(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEF50(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FEF50");
    }

    /**
     * Delegates FEF75, reached from code 4. Like the other dispatchers it returns nothing and
     * reports results only through the parameter object.
     */
    public void fEF75(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                 new Barcellona_Zapletal().fEF75(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                 new Barcellona_Zapletal().fEF75(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                   new ERS_Knudson().fEF75(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEF75(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                 new Barcellona_Zapletal().fEF75(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                 new Barcellona_Zapletal().fEF75(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                   new ERS_Knudson().fEF75(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEF75(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FEF75");
    }

    /**
     * Delegates FEV1, reached from code 2. Age 70 exactly goes to Knudson, because the ERS_Knudson
     * check requires an age below 70.
     */
    public void fEV1(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEV1(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEV1(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV1(pat,parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV1(pat,parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEV1(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEV1(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV1(pat,parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV1(pat,parameter);
            }
            break;
        }
        parameter.setParameterName("FEV1");
    }

    /**
     * Reached from code 13. The method name uses an underscore, but the stored name uses a slash,
     * "FEV1/FEV6". Code that matches on the stored name must use the slash form.
     */
    public void fEV1_FEV6(Patient pat, SpiroParameter parameter) throws Exception
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                    new Barcellona_Zapletal().fEV1_FEV6(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                    new Barcellona_Zapletal().fEV1_FEV6(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV1_FEV6(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV1_FEV6(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                    new Barcellona_Zapletal().fEV1_FEV6(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                    new Barcellona_Zapletal().fEV1_FEV6(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV1_FEV6(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV1_FEV6(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FEV1/FEV6");
    }

    /**
     * Reached from code 10. The stored name is "FEV1/FVC", again with a slash rather than the
     * method's underscore.
     */
    public void fEV1_FVC(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                    new Barcellona_Zapletal().fEV1_FVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                    new Barcellona_Zapletal().fEV1_FVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                   new ERS_Knudson().fEV1_FVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV1_FVC(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                    new Barcellona_Zapletal().fEV1_FVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                    new Barcellona_Zapletal().fEV1_FVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                   new ERS_Knudson().fEV1_FVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV1_FVC(pat, parameter);
            }
            break;
        }
        
        parameter.setParameterName("FEV1/FVC");
    }

    /**
     * Reached from code 21. Routing is identical to the other dispatchers, so an age of 100 or
     * more yields only the "FEV1/VC" name.
     */
    public void fEV1_VC(Patient pat, SpiroParameter parameter) throws Exception
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEV1_VC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEV1_VC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV1_VC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV1_VC(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEV1_VC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEV1_VC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV1_VC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV1_VC(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FEV1/VC");
    }

    /**
     * Reached from code 12. Both the 0-to-6 and 6-to-18 checks send the call to the same
     * Barcellona_Zapletal method.
     */
    public void fEV3(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEV3(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEV3(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV3(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV3(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEV3(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEV3(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV3(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV3(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FEV3");
    }

    /**
     * Reached from code 22. The stored name is "FEV3/FVC".
     */
    public void fEV3_FVC(Patient pat, SpiroParameter parameter) throws Exception
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEV3_FVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEV3_FVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV3_FVC(pat, parameter);
            } 
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV3_FVC(pat, parameter);
            } 
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fEV3_FVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fEV3_FVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV3_FVC(pat, parameter);
            } 
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV3_FVC(pat, parameter);
            } 
            break;
        }
        parameter.setParameterName("FEV3/FVC");
    }

    /**
     * Reached from code 11. The calculator must find any measured inputs it needs already on the
     * parameter, since this method adds nothing before delegating.
     */
    public void fEV6(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                 new Barcellona_Zapletal().fEV6(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                 new Barcellona_Zapletal().fEV6(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV6(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV6(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                 new Barcellona_Zapletal().fEV6(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                 new Barcellona_Zapletal().fEV6(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fEV6(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fEV6(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FEV6");
    }

    /**
     * Reached from code 18, for the inspiratory FIV1 value, using the same age table as the
     * expiratory methods.
     */
    public void fIV1(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fIV1(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fIV1(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fIV1(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fIV1(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fIV1(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fIV1(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fIV1(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fIV1(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FIV1");
    }

    /**
     * Reached from code 19. The stored name is "FIV1/FIVC".
     */
    public void fIV1_FIVC(Patient pat, SpiroParameter parameter) throws Exception
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fIV1_FIVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fIV1_FIVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fIV1_FIVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fIV1_FIVC(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fIV1_FIVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fIV1_FIVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fIV1_FIVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fIV1_FIVC(pat, parameter);
            } 
            break;
        }
        parameter.setParameterName("FIV1/FIVC");
    }

    /**
     * Reached from code 17. The age bounds match the other dispatchers, so FIVC and FIV1 for one
     * patient are always computed by the same calculator class.
     */
    public void fIVC(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fIVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fIVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fIVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fIVC(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fIVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fIVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fIVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fIVC(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FIVC");
    }

    /**
     * Reached from code 1, the first case in getLocalValue. Routing: under 18 to
     * Barcellona_Zapletal, 18 to 69 to ERS_Knudson, 70 to 99 to Knudson.
     */
    public void fVC(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fVC(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().fVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().fVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().fVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().fVC(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("FVC");
    }

    /**
     * Entry point for one parameter. The switch maps the parameter's code to a method. Gender and
     * age are not checked here; the target method checks them. Codes without a case, such as 6 to
     * 9, 16, 28 to 34 or anything above 38, reach default and return with the parameter unchanged,
     * name included.
     */
    @Override
    public void getLocalValue(Patient pat, SpiroParameter parameter) throws Exception
    {
       // The case labels are not in numeric order, which makes no difference because switch
       // matches by value. Every case ends in break, so no case falls through into the next.
       switch (parameter.getCODE()) 
       {
       //FVC
       case 1:
           fVC(pat,parameter);
           break;
       //FEV1
       case 2:
    	   fEV1(pat,parameter);
           break;
       //PEF
       case 3:
            pEF(pat,parameter);
           break;
       //FEF75
       case 4:
           fEF75(pat,parameter);
           break;
       //FEF2575
       case 5:
           fEF2575(pat,parameter);
           break;
       //FEF25
       case 14:
           fEF25(pat,parameter);
           break;
       //FEF50
       case 15:
           fEF50(pat,parameter);
           break;
        //FEV1_FEV6
       case 13:
           fEV1_FEV6(pat,parameter);
           break;
        //FIV1_FIVC
       case 19:
           fIV1_FIVC(pat,parameter);

           break;
        //FEV6
       case 11:
            fEV6(pat,parameter);

           break;
        //FEV3
       case 12:
          fEV3(pat,parameter);
           break;

       //FEV1_FVC
       case 10:
          fEV1_FVC(pat,parameter);
           break;

       //PIF
       case 20:
         pIF(pat,parameter);
           break;
       //FIV1
       case 18:
          fIV1(pat,parameter);
           break;
       //FIVC
       case 17:
          fIVC(pat,parameter);
           break;
      //FEV1_VC
       case 21: 
           fEV1_VC(pat,parameter);
           break;

        //FEV3_FVC
       case 22:
          fEV3_FVC(pat,parameter);
           break; 

        //EVC
       case 23:
         eVC(pat,parameter);
           break;
        //IVC
       case 24:
        iVC(pat,parameter);
           break;
        //IC
       case 25:
         iC(pat,parameter);
           break;
        //VC
       case 26:
         vC(pat,parameter);
           break;
        //ERV
       case 27:
         eRV(pat,parameter);
           break;
      
       // Codes 35 to 38 have no label comment. By the methods they call, they select MVV, PEF60,
       // PIF60 and ELA. ELA is the only code whose value this class computes rather than
       // delegates.
       case 35:
         mVV(pat,parameter);
           break;
       case 36:
         pEF60(pat,parameter);
           break;
       case 37:
         pIF60(pat,parameter);
           break;
       case 38:
         eLA(pat,parameter);
           break;    
       // An unknown code is ignored without an exception. Unlike an age or gender miss inside a
       // per-parameter method, setParameterName is not called either.
       default:
           break;
       }    
    }

    /**
     * Reached from code 25. Each of the four age checks is tested in turn, even after one has
     * matched, but the ranges do not overlap.
     */
    public void iC(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().iC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().iC(pat, parameter);
            }
            if ((pat.getAge() < 70)  && (pat.getAge() >= 18)) {
                // Age 69 lands here and age 70 does not: the upper bound is strict.
                new ERS_Knudson().iC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().iC(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().iC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().iC(pat, parameter);
            }
            if ((pat.getAge() < 70)  && (pat.getAge() >= 18)) {
                new ERS_Knudson().iC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().iC(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("IC");
    }

    /**
     * Reached from code 24. The stored name is "IVC".
     */
    public void iVC(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().iVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().iVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().iVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().iVC(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().iVC(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().iVC(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().iVC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().iVC(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("IVC");
    }

    /**
     * Reached from code 35. It uses the same routing as the other dispatchers, and the name "MVV"
     * is written after the switch.
     */
    public void mVV(Patient pat, SpiroParameter parameter) throws Exception
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().mVV(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().mVV(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().mVV(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().mVV(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().mVV(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                new Barcellona_Zapletal().mVV(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().mVV(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().mVV(pat, parameter);
            }
            break;
        }

        parameter.setParameterName("MVV");
    }

    /**
     * Reached from code 3. A gender code other than 0 or 1 matches no case, so only the name is
     * set.
     */
    public void pEF(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                 new Barcellona_Zapletal().pEF(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                 new Barcellona_Zapletal().pEF(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().pEF(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().pEF(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                 new Barcellona_Zapletal().pEF(pat, parameter);
            }
            if ((pat.getAge() < 18) && (pat.getAge() >= 6)) {
                 new Barcellona_Zapletal().pEF(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().pEF(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().pEF(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("PEF");
    }

    /**
     * Reached from code 36. Unlike the other dispatchers, the under-18 range is a single check,
     * and gender code 0 leaves the switch right after calling that calculator.
     */
    public void pEF60(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            // One combined band from 0 up to, but not including, 18. This covers the same ages as
            // the split 0-to-6 and 6-to-18 checks in the other methods.
            if ((pat.getAge() < 18) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().pEF60(pat, parameter);
                // This break leaves the switch and skips the adult checks. The name after the
                // switch is still written. Case 1 has no such break, but its bands are disjoint,
                // so both gender codes end with the same outcome.
                break;
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().pEF60(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().pEF60(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 18) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().pEF60(pat, parameter);
            }
            if ((pat.getAge() < 70) && (pat.getAge() >= 18)) {
                new ERS_Knudson().pEF60(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().pEF60(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("PEF60");
    }

    /**
     * Reached from code 20. The stored name is "PIF".
     */
    public void pIF(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().pIF(pat, parameter);
            }
            if ((pat.getAge() < 18) &&(pat.getAge() >= 6)) {
                new Barcellona_Zapletal().pIF(pat, parameter);
            }
            if ((pat.getAge() < 70) &&(pat.getAge() >= 18)) {
                new ERS_Knudson().pIF(pat, parameter);
            } 
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().pIF(pat, parameter);
            } 
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().pIF(pat, parameter);
            }
            if ((pat.getAge() < 18) &&(pat.getAge() >= 6)) {
                new Barcellona_Zapletal().pIF(pat, parameter);
            }
            if ((pat.getAge() < 70) &&(pat.getAge() >= 18)) {
                new ERS_Knudson().pIF(pat, parameter);
            } 
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().pIF(pat, parameter);
            } 
            break;
        }
        parameter.setParameterName("PIF");
    }

    /**
     * Reached from code 37. Unlike pEF60, it keeps the split 0-to-6 and 6-to-18 checks, which call
     * the same calculator.
     */
    public void pIF60(Patient pat, SpiroParameter parameter) throws Exception 
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().pIF60(pat, parameter);
            }
            if ((pat.getAge() < 18) &&(pat.getAge() >= 6)) {
                new Barcellona_Zapletal().pIF60(pat, parameter);
            }
            if ((pat.getAge() < 70) &&(pat.getAge() >= 18)) {
                new ERS_Knudson().pIF60(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().pIF60(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().pIF60(pat, parameter);
            }
            if ((pat.getAge() < 18) &&(pat.getAge() >= 6)) {
                new Barcellona_Zapletal().pIF60(pat, parameter);
            }
            if ((pat.getAge() < 70) &&(pat.getAge() >= 18)) {
                new ERS_Knudson().pIF60(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().pIF60(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("PIF60");
    }

    /**
     * Reached from code 26. It uses the same four-band routing, and the name "VC" is written even
     * when no calculator ran.
     */
    public void vC(Patient pat, SpiroParameter parameter) throws Exception
    {
        switch (pat.getGender()) {
        case 0:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().vC(pat, parameter);
            }
            if ((pat.getAge() < 18)  &&(pat.getAge() >= 6)) {
                new Barcellona_Zapletal().vC(pat, parameter);
            }
            if ((pat.getAge() < 70)  &&(pat.getAge() >= 18)) {
                new ERS_Knudson().vC(pat, parameter);
            }
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().vC(pat, parameter);
            }
            break;
        case 1:
            if ((pat.getAge() < 6) && (pat.getAge() >= 0)) {
                new Barcellona_Zapletal().vC(pat, parameter);
            }
            if ((pat.getAge() < 18)  &&(pat.getAge() >= 6)) {
                new Barcellona_Zapletal().vC(pat, parameter);
            }
            if ((pat.getAge() < 70)  &&(pat.getAge() >= 18)) {
                new ERS_Knudson().vC(pat, parameter);
            }
            // Age 99 still matches here because of the inclusive bound. An age of 100 or more
            // falls through to the break with nothing computed.
            if ((pat.getAge() >=70) && pat.getAge() <= 99) {
                new Knudson().vC(pat, parameter);
            }
            break;
        }
        parameter.setParameterName("VC");
    }
   }
