/*
 * Fills a SpiroParameter with a predicted value, a lower limit of normal and a z-score, chosen by
 * the parameter's code and by the patient's gender, age, height and weight. getLocalValue turns
 * the code into text and dispatches to one method per parameter. Each method either applies a
 * local linear equation for the patient's gender or hands the whole job to a new Knudson instance.
 * On the local path the raw equation is stored, replaced by the ethnic correction's result, and
 * the LLN and z-score are then derived from that corrected value. Every method ends by writing the
 * parameter's display name, even after delegation, and the parameter object is changed in place
 * rather than returned.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartone.GlobalAPP;
import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Predicted values, lower limits of normal and z-scores for one zalsaren parameter at a time.
 * Gender 0 uses local equations for ages 25 to 69 and gender 1 for ages 20 to 69, both limits
 * inclusive. Any other age, and any parameter without a local equation, is passed to Knudson.
 */
public class Crapo_Knudson implements iPredicted {
    /**
     * One correction object serves every call made on this instance. Each local equation passes
     * its raw result through it before the LLN and z-score are derived, and eLA uses its ELA
     * variant on the measured value instead of on a prediction.
     */
    private ATSEthnicCorrection MIR_ATS_EtnhicCorrection = new ATSEthnicCorrection();
    /**
     * Looked up once, when the object is built. The rounding in fEV1_FEV6 calls GlobalAPP.round
     * through the class, so no result in this class depends on this reference.
     */
    public GlobalAPP singleton1 = GlobalAPP.getInstance();

    /**
     * Codes missing from the switch, such as 6 to 9, 16 and 28 to 34, match no case. The parameter
     * is then left exactly as passed in, without even a name being written.
     */
    @Override
    public void getLocalValue(Patient patient, SpiroParameter spiroParameter) throws Exception {
        // The code is compared as text, so a code of 10 matches case "10" and never case "1".
        // String.valueOf lets the same switch work whatever numeric type getCODE returns.
        String CODE = String.valueOf(spiroParameter.getCODE());
        switch (CODE) {
            case "1":
                fVC(patient, spiroParameter);
                break;
            case "2":
                fEV1(patient, spiroParameter);
                break;
            case "3":
                pEF(patient, spiroParameter);
                break;
            case "4":
                fEF75(patient, spiroParameter);
                break;
            case "5":
                fEF2575(patient, spiroParameter);
                break;
            case "10":
                fEV1_FVC(patient, spiroParameter);
                break;
            case "11":
                fEV6(patient, spiroParameter);
                break;
            case "12":
                fEV3(patient, spiroParameter);
                break;
            case "13":
                fEV1_FEV6(patient, spiroParameter);
                break;
            case "14":
                fEF25(patient, spiroParameter);
                break;
            case "15":
                fEF50(patient, spiroParameter);
                break;
            case "17":
                fIVC(patient, spiroParameter);
                break;
            case "18":
                fIV1(patient, spiroParameter);
                break;
            case "19":
                fIV1_FIVC(patient, spiroParameter);
                break;
            case "20":
                pIF(patient, spiroParameter);
                break;
            case "21":
                fEV1_VC(patient, spiroParameter);
                break;
            case "22":
                fEV3_FVC(patient, spiroParameter);
                break;
            case "23":
                eVC(patient, spiroParameter);
                break;
            case "24":
                iVC(patient, spiroParameter);
                break;
            case "25":
                iC(patient, spiroParameter);
                break;
            case "26":
                vC(patient, spiroParameter);
                break;
            case "27":
                eRV(patient, spiroParameter);
                break;
            case "35":
                mVV(patient, spiroParameter);
                break;
            case "36":
                pEF60(patient, spiroParameter);
                break;
            case "37":
                pIF60(patient, spiroParameter);
                break;
            case "38":
                eLA(patient, spiroParameter);
                break;

        }
    }

    /**
     * Gender 0 aged 25 to 69 and gender 1 aged 20 to 69 get the local equation, and other ages go
     * to Knudson. A gender other than 0 or 1 matches no case, so only the name is written.
     * Example, gender 0, height 175, age 40: -4.650 + 10.5 - 0.856 = 4.994 before the ethnic
     * correction.
     */
    public void fVC(Patient patient, SpiroParameter fvc) throws Exception {
        switch (patient.getGender()) {
            case 0:
              if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                  // The raw equation is stored first because the correction is given the parameter
                  // object itself, and its return value then replaces the stored prediction.
                  fvc.setPredictedValue(-4.650 + 0.060 * patient.getHeigth()
                          - 0.0214 * patient.getAge());
                  fvc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fvc, patient));
                  // The LLN offset 1.0528 is 1.645 times the z-score divisor 0.64, so a
                  // measurement exactly at the LLN scores -1.645. Every LLN offset and divisor
                  // pair in this class keeps that same 1.645 ratio, so a change to one should be
                  // matched in the other.
                  fvc.setLlnValue(fvc.getPredictedValue() - 1.0528);
                  // A measured value of zero or below leaves the z-score as it was. The prediction
                  // and LLN are still written, so an unmeasured parameter still gets reference
                  // values.
                  if (fvc.getMeasuredValue() > 0) {
                      // Example: a measurement of 4.5 against a corrected prediction of 4.994
                      // gives (4.5 - 4.994) / 0.64, about -0.77.
                      fvc.setzScoreValue((fvc.getMeasuredValue() - fvc.getPredictedValue()) / 0.64);
                  }
              }else{
                  // A fresh Knudson is built for each out-of-range call and writes into the same
                  // fvc object. The name set after the switch is therefore the final one, whatever
                  // the delegate wrote.
                  Knudson _Knudson = new Knudson();
                  _Knudson.fVC(patient, fvc);
              }
                break;
            case 1:
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    // Example, gender 1, height 165, age 40: -3.590 + 8.1015 - 0.864 = 3.6475
                    // before the correction.
                    fvc.setPredictedValue(-3.590 + 0.0491 * patient.getHeigth() - 0.0216* patient.getAge());
                    fvc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fvc, patient));
                    // The offset equals 0.39 times 1.645 up to floating-point rounding. The
                    // trailing digits carry no meaning of their own.
                    fvc.setLlnValue(fvc.getPredictedValue() - 0.6415500000000001);
                    if (fvc.getMeasuredValue() > 0) {
                        fvc.setzScoreValue((fvc.getMeasuredValue() - fvc.getPredictedValue()) / 0.39);
                    }
                } else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fVC(patient, fvc);
                }

                break;
        }
        fvc.setParameterName("FVC");
    }

    /**
     * Uses the same age windows and Knudson fallback as fVC, with FEV1 coefficients. Example,
     * gender 0, height 175, age 40: -2.190 + 7.245 - 0.976 = 4.079. If the correction leaves that
     * unchanged, the LLN is 4.079 - 0.80605 = 3.27295.
     */
    public void fEV1(Patient patient, SpiroParameter fev1) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    fev1.setPredictedValue(-2.190 + 0.0414 * patient.getHeigth() - 0.0244 * patient.getAge());
                    fev1.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev1, patient));
                    fev1.setLlnValue(fev1.getPredictedValue() - 0.80605);
                    if (fev1.getMeasuredValue() > 0) {
                        fev1.setzScoreValue((fev1.getMeasuredValue() - fev1.getPredictedValue()) / 0.49);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEV1(patient, fev1);
                }
            }break;
            // This block has no break, which changes nothing because it is the last case.
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    // Example, gender 1, height 165, age 40: -1.578 + 5.643 - 1.02 = 3.045 before
                    // the correction, with the LLN 0.54285 lower.
                    fev1.setPredictedValue(-1.578 + 0.0342 * patient.getHeigth() - 0.0255 * patient.getAge());
                    fev1.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev1, patient));
                    fev1.setLlnValue(fev1.getPredictedValue() - 0.54285);
                    if (fev1.getMeasuredValue() > 0) {
                        fev1.setzScoreValue((fev1.getMeasuredValue() - fev1.getPredictedValue()) / 0.33);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEV1(patient, fev1);
                }
            }
        }
        fev1.setParameterName("FEV1");
    }

    /**
     * Both genders use exactly the coefficients, LLN offsets and divisors of fVC, so FEV6 and FVC
     * predictions for one patient are equal before the correction. Editing one method does not
     * carry over to the other.
     */
    public void fEV6(Patient patient, SpiroParameter fev6) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    fev6.setPredictedValue(-4.650 + 0.060 * patient.getHeigth() - 0.0214 * patient.getAge());
                    fev6.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev6, patient));
                    fev6.setLlnValue(fev6.getPredictedValue() - 1.0528);
                    if (fev6.getMeasuredValue() > 0) {
                        fev6.setzScoreValue((fev6.getMeasuredValue() - fev6.getPredictedValue()) / 0.64);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEV6(patient, fev6);
                }
            }break;
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    fev6.setPredictedValue(-3.590 + 0.0491 * patient.getHeigth() - 0.0216 * patient.getAge());
                    fev6.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev6, patient));
                    fev6.setLlnValue(fev6.getPredictedValue() - 0.6415500000000001);
                    if (fev6.getMeasuredValue() > 0) {
                        fev6.setzScoreValue((fev6.getMeasuredValue() - fev6.getPredictedValue()) / 0.39);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEV6(patient, fev6);
                }
            }
        }
        fev6.setParameterName("FEV6");
    }

    /**
     * No local equation is used for FEV3. Genders 0 and 1 both delegate to Knudson at every age,
     * and any other gender only gets the name.
     */
    public void fEV3(Patient patient, SpiroParameter fev3) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                Knudson _Knudson = new Knudson();
                _Knudson.fEV3(patient, fev3);
            }break;
            case 1: {
                Knudson _Knudson = new Knudson();
                _Knudson.fEV3(patient, fev3);
            }
        }
        fev3.setParameterName("FEV3");
    }

    /**
     * The ratio equation falls with both height and age. Example, gender 0, height 175, age 40:
     * 110.490 - 22.75 - 6.08 = 81.66, and the LLN is then 7.8631 below the corrected result.
     */
    public void fEV1_FVC(Patient patient, SpiroParameter fev1_fvcRatio) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >=25 &&  patient.getAge() <= 69) {
                    fev1_fvcRatio.setPredictedValue(110.490 - 0.130 * patient.getHeigth() - 0.152 * patient.getAge());
                    fev1_fvcRatio.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev1_fvcRatio, patient));
                    fev1_fvcRatio.setLlnValue(fev1_fvcRatio.getPredictedValue() - 7.8631);
                    if (fev1_fvcRatio.getMeasuredValue() > 0) {
                        fev1_fvcRatio.setzScoreValue((fev1_fvcRatio.getMeasuredValue() - fev1_fvcRatio.getPredictedValue()) / 4.78);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEV1_FVC(patient, fev1_fvcRatio);
                }
            }break;
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    // Example, gender 1, height 165, age 40: 126.580 - 33.33 - 10.08 = 83.17
                    // before the correction, with a divisor of 5.3 for the z-score.
                    fev1_fvcRatio.setPredictedValue(126.580 - 0.202 * patient.getHeigth() - 0.252 * patient.getAge());
                    fev1_fvcRatio.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev1_fvcRatio, patient));
                    fev1_fvcRatio.setLlnValue(fev1_fvcRatio.getPredictedValue() - 8.7185);
                    if (fev1_fvcRatio.getMeasuredValue() > 0) {
                        fev1_fvcRatio.setzScoreValue((fev1_fvcRatio.getMeasuredValue() - fev1_fvcRatio.getPredictedValue()) / 5.3);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEV1_FVC(patient, fev1_fvcRatio);
                }
            }break;
        }
        fev1_fvcRatio.setParameterName("FEV1/FVC");
    }

    /**
     * Builds the ratio from the FEV1 and FEV6 equations rather than from a ratio equation of its
     * own. Neither an LLN nor a z-score is written on the local path, so those fields keep
     * whatever they held.
     */
    public void fEV1_FEV6(Patient patient, SpiroParameter fev1fev6Ratio) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    double predictedFEV1;
                    GlobalAPP globalAPP1 = singleton1;
                    // Both predictions are taken raw, without their own ethnic correction. The
                    // correction is applied once, to the finished ratio.
                    predictedFEV1 = GlobalAPP.round(-2.190 + 0.0414 * patient.getHeigth() - 0.0244 * patient.getAge(),2);
                    double predictedFEV6;
                    GlobalAPP globalAPP = singleton1;
                    predictedFEV6 = GlobalAPP.round(-4.650 + 0.060 * patient.getHeigth() - 0.0214 * patient.getAge(),2);
                    // Example, gender 0, height 175, age 40: 4.079 and 4.994 pass through
                    // GlobalAPP.round with precision 2, and 100 times their quotient gives about
                    // 82. A predicted FEV6 that rounds to zero makes this double division yield
                    // infinity or NaN rather than throw.
                    fev1fev6Ratio.setPredictedValue(predictedFEV1 * 100 / predictedFEV6);
                    fev1fev6Ratio.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev1fev6Ratio, patient));
                } else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEV1_FEV6(patient, fev1fev6Ratio);
                }
            }break;
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    double predictedFEV1;
                    GlobalAPP globalAPP1 = singleton1;
                    // The gender 1 coefficients match fEV1 and fEV6 for gender 1. A change to
                    // those equations must be repeated here to keep the ratio consistent with
                    // them.
                    predictedFEV1 = GlobalAPP.round(-1.578 + 0.0342 * patient.getHeigth() - 0.0255 * patient.getAge(),2);
                    double predictedFEV6;
                    GlobalAPP globalAPP = singleton1;
                    predictedFEV6 = GlobalAPP.round(-3.590 + 0.0491 * patient.getHeigth() - 0.0216 * patient.getAge(),2);
                    fev1fev6Ratio.setPredictedValue(predictedFEV1 * 100 / predictedFEV6);
                    fev1fev6Ratio.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev1fev6Ratio, patient));
                }else{
                        Knudson _Knudson = new Knudson();
                        _Knudson.fEV1_FEV6(patient, fev1fev6Ratio);
                }
            }break;
        }
        fev1fev6Ratio.setParameterName("FEV1/FEV6");
    }

    /**
     * Reuses the FEV1/FVC equations, LLN offsets and divisors unchanged. Before the correction,
     * this prediction therefore equals the fEV1_FVC one for the same patient.
     */
    public void fEV1_VC(Patient patient, SpiroParameter fev1vcRatio) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    fev1vcRatio.setPredictedValue(110.490 - 0.130 * patient.getHeigth() - 0.152 * patient.getAge());
                    fev1vcRatio.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev1vcRatio, patient));
                    fev1vcRatio.setLlnValue(fev1vcRatio.getPredictedValue() - 7.8631);
                    if (fev1vcRatio.getMeasuredValue() > 0) {
                        fev1vcRatio.setzScoreValue((fev1vcRatio.getMeasuredValue() - fev1vcRatio.getPredictedValue()) / 4.78);
                    }
                }else{
                    // Outside the age window Knudson's FEV1/VC method fills the parameter. The
                    // break after the if/else ends the switch for both branches.
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEV1_VC(patient, fev1vcRatio);
                }break;
            }
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    fev1vcRatio.setPredictedValue(126.580 - 0.202 * patient.getHeigth() - 0.252 * patient.getAge());
                    fev1vcRatio.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fev1vcRatio, patient));
                    fev1vcRatio.setLlnValue(fev1vcRatio.getPredictedValue() - 8.7185);
                    if (fev1vcRatio.getMeasuredValue() > 0) {
                        fev1vcRatio.setzScoreValue((fev1vcRatio.getMeasuredValue() - fev1vcRatio.getPredictedValue()) / 5.3);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEV1_VC(patient, fev1vcRatio);
                }break;
            }
        }
        fev1vcRatio.setParameterName("FEV1/VC");
    }

    /**
     * Has no local equation: both known genders delegate to Knudson at every age.
     */
    public void fEV3_FVC(Patient patient, SpiroParameter fev3_fvcRatio) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                Knudson _Knudson = new Knudson();
                _Knudson.fEV3_FVC(patient, fev3_fvcRatio);
            }break;
            case 1: {
                Knudson _Knudson = new Knudson();
                _Knudson.fEV3_FVC(patient, fev3_fvcRatio);
            }break;
        }
        fev3_fvcRatio.setParameterName("FEV3/FVC");
    }

    /**
     * Only a prediction is computed locally, and no LLN or z-score is written on that path.
     * Example, gender 0, height 175, age 40: -21.4 + 234.5 - 50.4 = 162.7. Gender 1, height 165,
     * age 40: -5.5 + 133.155 - 22.8 = 104.855.
     */
    public void mVV(Patient patient, SpiroParameter mvv) throws Exception {
    switch ( patient.getGender()) {
        case 0: {
            if ( patient.getAge() >=25 &&  patient.getAge() <= 69) {
                mvv.setPredictedValue(-21.400 + 1.34* patient.getHeigth() - 1.260* patient.getAge());
                mvv.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(mvv, patient));
            }else{
                Knudson _Knudson = new Knudson();
                _Knudson.mVV(patient, mvv);
            }break;
        }
        case 1: {
            if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                mvv.setPredictedValue(-5.500 + 0.807* patient.getHeigth() - 0.570* patient.getAge());
                mvv.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(mvv, patient));
            }else{
                Knudson _Knudson = new Knudson();
                _Knudson.mVV(patient, mvv);
            }break;
        }
    }
    mvv.setParameterName("MVV");
    }

    /**
     * Delegates entirely to Knudson for genders 0 and 1 and only labels the result. For any other
     * gender the values are untouched.
     */
    public void pEF(Patient patient, SpiroParameter pef) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                Knudson _Knudson = new Knudson();
                _Knudson.pEF(patient, pef);
            }break;
            case 1: {
                Knudson _Knudson = new Knudson();
                _Knudson.pEF(patient, pef);
            }break;
        }
        pef.setParameterName("PEF");
    }

    /**
     * Delegates entirely to Knudson for genders 0 and 1. Age and height are not checked here.
     */
    public void pIF(Patient patient, SpiroParameter pif) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                Knudson _Knudson = new Knudson();
                _Knudson.pIF(patient, pif);
            }break;
            case 1: {
                Knudson _Knudson = new Knudson();
                _Knudson.pIF(patient, pif);
            }break;
        }
        pif.setParameterName("PIF");
    }

    /**
     * Delegates entirely to Knudson for genders 0 and 1, then labels the result.
     */
    public void pEF60(Patient patient, SpiroParameter pef60) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                Knudson _Knudson = new Knudson();
                _Knudson.pEF60(patient, pef60);
            }break;
            case 1: {
                Knudson _Knudson = new Knudson();
                _Knudson.pEF60(patient, pef60);
            }break;
        }
        pef60.setParameterName("PEF60");
    }

    /**
     * Delegates entirely to Knudson for genders 0 and 1, then labels the result.
     */
    public void pIF60(Patient patient, SpiroParameter pif60) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                Knudson _Knudson = new Knudson();
                _Knudson.pIF60(patient, pif60);
            }break;
            case 1: {
                Knudson _Knudson = new Knudson();
                _Knudson.pIF60(patient, pif60);
            }break;
        }
        pif60.setParameterName("PIF60");
    }

    /**
     * No local equation is used for FEF25. Both known genders go to Knudson at every age.
     */
    public void fEF25(Patient patient, SpiroParameter fef25) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                Knudson _Knudson = new Knudson();
                _Knudson.fEF25(patient, fef25);
            }break;
            case 1: {
                Knudson _Knudson = new Knudson();
                _Knudson.fEF25(patient, fef25);
            }break;
        }
        fef25.setParameterName("FEF25");
    }

    /**
     * Gender 0 adds a power term in weight and height, so weight enters the local equations only
     * here and in fEF75. Gender 1 depends on age alone.
     */
    public void fEF50(Patient patient, SpiroParameter fef50) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    // Example, weight 70, height 175, age 40: the power part is about 1.85, times
                    // 2.35 gives about 4.34, and 9.450 - 7.35 - 1.52 adds 0.58, so the total is
                    // about 4.92. A weight of zero leaves only the 0.58. A negative weight makes
                    // Math.pow return NaN, which then flows into the LLN and z-score.
                    fef50.setPredictedValue(9.450 - 0.042 * patient.getHeigth() - 0.038 * patient.getAge() + ((71.840 *(Math.pow(patient.getWeigth(), 0.425))* (Math.pow(patient.getHeigth(), 0.725)))/10000) *2.35);
                    fef50.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fef50, patient));
                    fef50.setLlnValue(fef50.getPredictedValue() - 2.2043000000000004);
                    if (fef50.getMeasuredValue() > 0) {
                        fef50.setzScoreValue((fef50.getMeasuredValue() - fef50.getPredictedValue()) / 1.34);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEF50(patient, fef50);
                }break;
            }
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    // Example, gender 1, age 40: 5.370 - 1.16 = 4.21. If the correction leaves
                    // that unchanged, the LLN is 4.21 - 1.8095 = 2.4005.
                    fef50.setPredictedValue(5.370 - 0.029* patient.getAge());
                    fef50.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fef50, patient));
                    fef50.setLlnValue(fef50.getPredictedValue() - 1.8095);
                    if (fef50.getMeasuredValue() > 0) {
                        fef50.setzScoreValue((fef50.getMeasuredValue() - fef50.getPredictedValue()) / 1.1);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEF50(patient, fef50);
                }break;
            }
        }
        fef50.setParameterName("FEF50");
    }

    /**
     * Gender 0 combines age with the same weight and height power term as fEF50, scaled by 0.613
     * instead of 2.35. Gender 1 depends on age alone.
     */
    public void fEF75(Patient patient, SpiroParameter fef75) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    // Example, weight 70, height 175, age 40: 1.610 - 0.96 + about 1.85 * 0.613
                    // gives about 1.78 before the correction.
                    fef75.setPredictedValue(1.610 - 0.024* patient.getAge() + ((71.840 *(Math.pow(patient.getWeigth(), 0.425))* (Math.pow(patient.getHeigth(), 0.725)))/10000) *0.613);
                    fef75.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fef75, patient));
                    fef75.setLlnValue(fef75.getPredictedValue() - 1.16795);
                    if (fef75.getMeasuredValue() > 0) {
                        fef75.setzScoreValue((fef75.getMeasuredValue() - fef75.getPredictedValue()) / 0.71);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEF75(patient, fef75);
                }break;
            }
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    // Example, gender 1, age 40: 2.590 - 0.92 = 1.67, with the LLN 0.9541 lower
                    // and a divisor of 0.58.
                    fef75.setPredictedValue(2.590 - 0.023* patient.getAge());
                    fef75.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fef75, patient));
                    fef75.setLlnValue(fef75.getPredictedValue() - 0.9541);
                    if (fef75.getMeasuredValue() > 0) {
                        fef75.setzScoreValue((fef75.getMeasuredValue() - fef75.getPredictedValue()) / 0.58);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEF75(patient, fef75);
                }break;
            }
        }
        fef75.setParameterName("FEF75");
    }

    /**
     * A plain linear equation in height and age for each gender. Example, gender 0, height 175,
     * age 40: 2.133 + 3.57 - 1.52 = 4.183. Gender 1, height 165, age 40: 2.683 + 2.541 - 1.84 =
     * 3.384.
     */
    public void fEF2575(Patient patient, SpiroParameter fef2575) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    fef2575.setPredictedValue(2.133 + 0.0204* patient.getHeigth() - 0.038*patient.getAge());
                    fef2575.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fef2575, patient));
                    fef2575.setLlnValue(fef2575.getPredictedValue() - 1.5792);
                    if (fef2575.getMeasuredValue() > 0) {
                        fef2575.setzScoreValue((fef2575.getMeasuredValue() - fef2575.getPredictedValue()) / 0.96);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEF2575(patient, fef2575);
                }break;
            }
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    fef2575.setPredictedValue(2.683 + 0.0154* patient.getHeigth() - 0.046*patient.getAge());
                    fef2575.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fef2575, patient));
                    fef2575.setLlnValue(fef2575.getPredictedValue() - 1.29955);
                    if (fef2575.getMeasuredValue() > 0) {
                        fef2575.setzScoreValue((fef2575.getMeasuredValue() - fef2575.getPredictedValue()) / 0.79);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fEF2575(patient, fef2575);
                }break;
            }
        }
        fef2575.setParameterName("FEF2575");
    }

    /**
     * Adds a second linear term to the FVC equation, and writes only a prediction with no LLN or
     * z-score on the local path.
     */
    public void iC(Patient patient, SpiroParameter ic) throws Exception {
        switch ( patient.getGender()) {
            case 0:{
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    // Folded together, gender 0 is -2.2 + 0.0344 * height - 0.0097 * age. For
                    // height 175 and age 40 that gives 3.432 before the correction.
                    ic.setPredictedValue(-4.650 + 0.060*patient.getHeigth() - 0.0214*patient.getAge() + 2.45 - 0.0256*patient.getHeigth() + 0.0117*patient.getAge());
                    ic.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(ic, patient));
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.iC(patient, ic);
                }break;
            }
            case 1:{
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    // Folded together, gender 1 is -2.829 + 0.03278 * height - 0.0046 * age. For
                    // height 165 and age 40 that gives about 2.396.
                    ic.setPredictedValue(-3.590 + 0.0491 * patient.getHeigth() - 0.0216*patient.getAge() + 0.761 - 0.01632*patient.getHeigth() + 0.017 * patient.getAge());
                    ic.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(ic, patient));
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.iC(patient, ic);
                }break;
            }
        }
        ic.setParameterName("IC");
    }

    /**
     * Same coefficients, LLN offsets and divisors as fVC for both genders. Only the fallback
     * method and the name differ.
     */
    public void vC(Patient patient, SpiroParameter vc) throws Exception {
        switch ( patient.getGender()) {
            case 0:{
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    vc.setPredictedValue(-4.650 + 0.060 * patient.getHeigth() - 0.0214 * patient.getAge());
                    vc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(vc, patient));
                    vc.setLlnValue(vc.getPredictedValue() - 1.0528);
                    if (vc.getMeasuredValue() > 0) {
                        vc.setzScoreValue((vc.getMeasuredValue() - vc.getPredictedValue()) / 0.64);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.vC(patient, vc);
                }break;
            }
            case 1:{
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    vc.setPredictedValue(-3.590 + 0.0491 * patient.getHeigth() - 0.0216 * patient.getAge());
                    vc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(vc, patient));
                    vc.setLlnValue(vc.getPredictedValue() - 0.6415500000000001);
                    if (vc.getMeasuredValue() > 0) {
                        vc.setzScoreValue((vc.getMeasuredValue() - vc.getPredictedValue()) / 0.39);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.vC(patient, vc);
                }break;
            }
        }
        vc.setParameterName("VC");
    }

    /**
     * Another copy of the fVC equations, offsets and divisors. It falls back to Knudson's IVC
     * method outside the age windows.
     */
    public void iVC(Patient patient, SpiroParameter ivc) throws Exception {
        switch ( patient.getGender()) {
            case 0:{
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    ivc.setPredictedValue(-4.650 + 0.060 * patient.getHeigth() - 0.0214 * patient.getAge());
                    ivc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(ivc, patient));
                    ivc.setLlnValue(ivc.getPredictedValue() - 1.0528);
                    if (ivc.getMeasuredValue() > 0) {
                        ivc.setzScoreValue((ivc.getMeasuredValue() - ivc.getPredictedValue()) / 0.64);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.iVC(patient, ivc);
                }break;
            }
            case 1:{
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    ivc.setPredictedValue(-3.590 + 0.0491 * patient.getHeigth() - 0.0216 * patient.getAge());
                    ivc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(ivc, patient));
                    ivc.setLlnValue(ivc.getPredictedValue() - 0.6415500000000001);
                    if (ivc.getMeasuredValue() > 0) {
                        ivc.setzScoreValue((ivc.getMeasuredValue() - ivc.getPredictedValue()) / 0.39);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.iVC(patient, ivc);
                }break;
            }
        }
        ivc.setParameterName("IVC");
    }

    /**
     * Another copy of the fVC equations, offsets and divisors. It falls back to Knudson's FIVC
     * method outside the age windows.
     */
    public void fIVC(Patient patient, SpiroParameter fivc) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    fivc.setPredictedValue(-4.650 + 0.060 * patient.getHeigth() - 0.0214 * patient.getAge());
                    fivc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fivc, patient));
                    fivc.setLlnValue(fivc.getPredictedValue() - 1.0528);
                    if (fivc.getMeasuredValue() > 0) {
                        fivc.setzScoreValue((fivc.getMeasuredValue() - fivc.getPredictedValue()) / 0.64);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fIVC(patient, fivc);
                }break;
            }
            case 1:{
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    fivc.setPredictedValue(-3.590 + 0.0491 * patient.getHeigth() - 0.0216 * patient.getAge());
                    fivc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fivc, patient));
                    fivc.setLlnValue(fivc.getPredictedValue() - 0.6415500000000001);
                    if (fivc.getMeasuredValue() > 0) {
                        fivc.setzScoreValue((fivc.getMeasuredValue() - fivc.getPredictedValue()) / 0.39);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fIVC(patient, fivc);
                }break;
            }
        }
        fivc.setParameterName("FIVC");
    }

    /**
     * Reuses the FEV1/FVC ratio equations, offsets and divisors for both genders. It falls back to
     * Knudson's FIV1/FIVC method.
     */
    public void fIV1_FIVC(Patient patient, SpiroParameter fiv1_fivcRatio) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    fiv1_fivcRatio.setPredictedValue(110.490 - 0.130 * patient.getHeigth() - 0.152 * patient.getAge());
                    fiv1_fivcRatio.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fiv1_fivcRatio, patient));
                    fiv1_fivcRatio.setLlnValue(fiv1_fivcRatio.getPredictedValue() - 7.8631);
                    if (fiv1_fivcRatio.getMeasuredValue() > 0) {
                        fiv1_fivcRatio.setzScoreValue((fiv1_fivcRatio.getMeasuredValue() - fiv1_fivcRatio.getPredictedValue()) / 4.78);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fIV1_FIVC(patient, fiv1_fivcRatio);
                }break;
            }
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    fiv1_fivcRatio.setPredictedValue(126.580 - 0.202 * patient.getHeigth() - 0.252 * patient.getAge());
                    fiv1_fivcRatio.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fiv1_fivcRatio, patient));
                    fiv1_fivcRatio.setLlnValue(fiv1_fivcRatio.getPredictedValue() - 8.7185);
                    if (fiv1_fivcRatio.getMeasuredValue() > 0) {
                        fiv1_fivcRatio.setzScoreValue((fiv1_fivcRatio.getMeasuredValue() - fiv1_fivcRatio.getPredictedValue()) / 5.3);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fIV1_FIVC(patient, fiv1_fivcRatio);
                }break;
            }
        }
        fiv1_fivcRatio.setParameterName("FIV1/FIVC");
    }

    /**
     * Reuses the FEV1 equations, offsets and divisors for both genders. It falls back to Knudson's
     * FIV1 method outside the age windows.
     */
    public void fIV1(Patient patient, SpiroParameter fiv1) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    fiv1.setPredictedValue(-2.190 + 0.0414 * patient.getHeigth() - 0.0244 * patient.getAge());
                    fiv1.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fiv1, patient));
                    fiv1.setLlnValue(fiv1.getPredictedValue() - 0.80605);
                    if (fiv1.getMeasuredValue() > 0) {
                        fiv1.setzScoreValue((fiv1.getMeasuredValue() - fiv1.getPredictedValue()) / 0.49);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fIV1(patient, fiv1);
                }break;
            }
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    fiv1.setPredictedValue(-1.578 + 0.0342 * patient.getHeigth() - 0.0255 * patient.getAge());
                    fiv1.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(fiv1, patient));
                    fiv1.setLlnValue(fiv1.getPredictedValue() - 0.54285);
                    if (fiv1.getMeasuredValue() > 0) {
                        fiv1.setzScoreValue((fiv1.getMeasuredValue() - fiv1.getPredictedValue()) / 0.33);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.fIV1(patient, fiv1);
                }break;
            }
        }
        fiv1.setParameterName("FIV1");
    }

    /**
     * Works the other way from the other methods. It takes the corrected measured value and
     * stores, as the predicted value, the age at which the FEV1 equation would predict it. The age
     * window tests the patient's real age, not the result, so the stored age can fall outside 25
     * to 69 or below zero. No LLN or z-score is written.
     */
    public void eLA(Patient patient, SpiroParameter ela) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    double predictedELA;
                    // lung age solved from the FEV1 equation
                    predictedELA = - (MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(ela.getMeasuredValue(), patient) + 2.190 - 0.0414 * patient.getHeigth())/0.0244;
                    // Example, gender 0, height 175: a corrected measurement of 4.079 gives
                    // -(4.079 + 2.190 - 7.245) / 0.0244 = 40, matching the fEV1 prediction at age
                    // 40. A corrected value of zero still yields an age, about 207.
                    ela.setPredictedValue(predictedELA);
                } else {
                    Knudson _Knudson = new Knudson();
                    _Knudson.eLA(patient, ela);
                }
                break;
            }
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    double predictedELA;
                    // Example, gender 1, height 165: a corrected measurement of 3.0 gives -(3.0 +
                    // 1.578 - 5.643) / 0.0255, about 41.8. At that age fEV1's gender 1 equation
                    // predicts 3.0 again.
                    predictedELA = - (MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(ela.getMeasuredValue(), patient) + 1.578 - 0.0342 * patient.getHeigth())/0.0255;
                    ela.setPredictedValue(predictedELA);
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.eLA(patient, ela);
                }
                break;
            }
        }
        ela.setParameterName("ELA");
    }

    /**
     * No local equation is used for ERV. Both known genders delegate to Knudson at every age.
     */
    public void eRV(Patient patient, SpiroParameter erv) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                Knudson _Knudson = new Knudson();
                _Knudson.eRV(patient, erv);
            }break;
            case 1: {
                Knudson _Knudson = new Knudson();
                _Knudson.eRV(patient, erv);
            }break;
        }
        erv.setParameterName("ERV");
    }

    /**
     * Another copy of the fVC equations, offsets and divisors. It falls back to Knudson's EVC
     * method outside the age windows.
     */
    public void eVC(Patient patient, SpiroParameter evc) throws Exception {
        switch ( patient.getGender()) {
            case 0: {
                if ( patient.getAge() >= 25 &&  patient.getAge() <= 69) {
                    evc.setPredictedValue(-4.650 + 0.060 * patient.getHeigth() - 0.0214 * patient.getAge());
                    evc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(evc, patient));
                    evc.setLlnValue(evc.getPredictedValue() - 1.0528);
                    if (evc.getMeasuredValue() > 0) {
                        evc.setzScoreValue((evc.getMeasuredValue() - evc.getPredictedValue()) / 0.64);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.eVC(patient, evc);
                }break;
            }
            case 1: {
                if ( patient.getAge() >= 20 &&  patient.getAge() <= 69) {
                    evc.setPredictedValue(-3.590 + 0.0491 * patient.getHeigth() - 0.0216 * patient.getAge());
                    evc.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(evc, patient));
                    evc.setLlnValue(evc.getPredictedValue() - 0.6415500000000001);
                    if (evc.getMeasuredValue() > 0) {
                        evc.setzScoreValue((evc.getMeasuredValue() - evc.getPredictedValue()) / 0.39);
                    }
                }else{
                    Knudson _Knudson = new Knudson();
                    _Knudson.eVC(patient, evc);
                }break;
            }
        }
        // Written last, after either path, so the label does not depend on whether Knudson handled
        // the values.
        evc.setParameterName("EVC");
    }
}
