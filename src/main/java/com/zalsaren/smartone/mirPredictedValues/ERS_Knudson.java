/*
 * Computes predicted values, lower limits of normal and z-scores for spirometry parameters of
 * patients aged 18 to 69, and writes the results into the SpiroParameter it is given.
 * getLocalValue picks one method by the parameter code. Most methods then set the shared age field
 * a, branch on gender value 0 or 1, evaluate a linear equation in height and age, pass the result
 * through the ATS ethnic correction and, for most parameters, derive the lower limit as predicted
 * minus 1.645 standard deviations and a z-score from the measured value. Patients outside the age
 * window go to a Knudson instance for the same parameter, and each method sets the parameter name
 * last.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartone.GlobalAPP;
import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Implements iPredicted by filling the given SpiroParameter in place. None of the methods returns
 * a value, so callers read the predicted value, LLN, z-score and name back from paramET after the
 * call.
 */
public class ERS_Knudson implements iPredicted {

    /**
     * One correction object is created per instance and reused by every equation. Each call hands
     * it paramET right after the raw prediction is stored. eLA instead uses its separate
     * ethniGroupCorrectionELA entry point and passes it the measured value.
     */
    private ATSEthnicCorrection MIR_ATS_EtnhicCorrection = new ATSEthnicCorrection();
    /**
     * Fetched from GlobalAPP when the instance is built. In this class only fEV1_FEV6 uses it,
     * passing both intermediate volumes through its round helper with 2 as the second argument.
     */
    public GlobalAPP singleton1 = GlobalAPP.getInstance();
    // age used by the equations; patients aged 18 to 24 are evaluated as 25
    double a;

    /**
     * Dispatches on paramET.getCODE() to the method for that parameter, and the order of the cases
     * does not matter. A code with no case, such as 6 or 16, falls out of the switch without
     * touching paramET, so its name, predicted value, LLN and z-score stay as they were. Any
     * exception thrown by the chosen method or by a Knudson fallback propagates to the caller.
     */
    @Override
    public void getLocalValue(Patient usuario, SpiroParameter paramET) throws Exception {

        switch (paramET.getCODE()) {
            case 3: {
                pEF(usuario, paramET);
                break;
            }
            case 4: {
                fEF75(usuario, paramET);
                break;
            }
            case 5: {
                fEF2575(usuario, paramET);
                break;
            }
            case 10: {
                fEV1_FVC(usuario, paramET);
                break;
            }
            case 11: {
                fEV6(usuario, paramET);
                break;
            }
            case 12: {
                fEV3(usuario, paramET);
                break;
            }
            case 13: {
                fEV1_FEV6(usuario, paramET);
                break;
            }
            case 14: {
                fEF25(usuario, paramET);
                break;
            }
            case 15: {
                fEF50(usuario, paramET);
                break;
            }
            case 2: {
                fEV1(usuario, paramET);
                break;
            }
            case 1: {
                fVC(usuario, paramET);
                break;
            }
            case 18: {
                fIV1(usuario, paramET);
                break;
            }
            case 17: {
                fIVC(usuario, paramET);
                break;
            }
            case 19: {
                fIV1_FIVC(usuario, paramET);
                break;
            }
            case 20: {
                pIF(usuario, paramET);
                break;
            }
            case 21: {
                fEV1_VC(usuario, paramET);
                break;
            }
            case 22: {
                fEV3_FVC(usuario, paramET);
                break;
            }

            case 23: {
                eVC(usuario, paramET);
                break;
            }
            case 24: {
                iVC(usuario, paramET);
                break;
            }
            case 25: {
                iC(usuario, paramET);
                break;
            }
            case 26: {
                vC(usuario, paramET);
                break;
            }
            case 27: {
                eRV(usuario, paramET);
                break;
            }
            // Codes 28 to 34 have no case, so like other unlisted codes they leave paramET
            // untouched.
            case 35: {
                mVV(usuario, paramET);
                break;
            }
            case 36: {
                pEF60(usuario, paramET);
                break;
            }
            case 37: {
                pIF60(usuario, paramET);
                break;
            }
            case 38:{
                eLA(usuario,paramET);
                break;
            }
        }
    }

    /**
     * Has no local equation. For gender 0 and 1 alike it builds a fresh Knudson and lets its mVV
     * fill paramET, whatever the age. Any other gender value matches no case, so only the name is
     * written.
     */
    public void mVV(Patient usuario, SpiroParameter paramET) throws Exception {
        switch (usuario.getGender()) {
            case 0:
                Knudson KnudsonClass = new Knudson();
                KnudsonClass.mVV(usuario, paramET);
                break;
            case 1:
                Knudson KnudsonClass1 = new Knudson();
                KnudsonClass1.mVV(usuario, paramET);
                break;
        }
        // Set after the switch, so the name is applied after the Knudson call returns and also
        // when the gender matched no case. The other methods follow the same pattern.
        paramET.setParameterName("MVV");
    }

    /**
     * Predicts the FEV1 ratio in percent from age alone, because height does not appear in either
     * equation. It uses the same equations and SDs as fEV1_FVC and fIV1_FIVC, and editing one does
     * not change the others.
     */
    public void fEV1_VC(Patient usuario, SpiroParameter paramET) throws Exception {

        // Raising ages 18 to 24 to 25 means the range check below admits actual ages 18 to 69. Age
        // 20 becomes 25 and passes, age 17 stays 17 and is delegated, and age 70 is delegated.
        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        // Only gender values 0 and 1 are handled. Any other value leaves the predicted value, LLN
        // and z-score unchanged, and only the name is written.
        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: age 40 gives 87.21 - 0.18 * 40 = 87.21 - 7.2 = 80.01 before
                    // correction.
                    paramET.setPredictedValue((87.21 - (a * 0.18)));
                    // The raw value is stored first because the correction receives paramET rather
                    // than a number. Its result then replaces the predicted value, and the LLN and
                    // z-score below read that value back, so both use the corrected prediction.
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    // The lower limit sits 1.645 residual standard deviations below the
                    // prediction, the one-sided 5th percentile of a normal distribution. For the
                    // uncorrected example, 80.01 - 1.645 * 7.17 = 80.01 - 11.79 = 68.22.
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 7.17));

                    // A measured value of zero or below is treated as no measurement. Any z-score
                    // already on paramET is left in place rather than overwritten with a large
                    // negative number.
                    if (paramET.getMeasuredValue() > 0) {
                        // z is (measured - predicted) / SD. With predicted 80.01, a measured 72.84
                        // gives (72.84 - 80.01) / 7.17 = -1.0.
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 7.17);
                    }
                } else {
                    // Ages outside the window, after the clamp, are handed to Knudson for the same
                    // parameter. None of the equation lines above run in that case, so this class
                    // itself writes only the name.
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV1_VC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: age 40 gives 89.1 - 0.19 * 40 = 81.5, and the LLN then becomes 81.5
                    // - 1.645 * 6.51 = 81.5 - 10.71 = 70.79 before correction.
                    paramET.setPredictedValue((89.1 - (a * 0.19)));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 6.51));

                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 6.51);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV1_VC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEV1/VC");
    }

    /**
     * Predicts a fixed ratio of 95 for both gender values, whatever the age or height. No LLN or
     * z-score is written, so paramET keeps whatever those fields already held.
     */
    public void fEV3_FVC(Patient usuario, SpiroParameter paramET) throws Exception {

        // Age here only chooses between the constant and the Knudson fallback, because the
        // constant ignores it.
        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // The constant still passes through the ethnic correction, and the corrected
                    // value is what ends up stored.
                    paramET.setPredictedValue(95);
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV3_FVC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    paramET.setPredictedValue(95);
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV3_FVC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEV3/FVC");
    }

    /**
     * Predicts a flow from height and age, with a separate coefficient set per gender value. The
     * LLN and z-score then use a fixed SD of 0.78 or 0.69.
     */
    public void fEF75(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives 0.0261 * 175 - 1.34 - 0.026 * 40 = 4.5675
                    // - 1.34 - 1.04 = 2.19 before correction. The LLN is then 2.19 - 1.645 * 0.78
                    // = 2.19 - 1.28 = 0.91.
                    paramET.setPredictedValue(((0.0261 * usuario.getHeigth()) - 1.34 - (0.026 * a)));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.78));
                    if (paramET.getMeasuredValue() > 0) {
                        // Dividing by the SD of 0.78 means a shortfall of exactly 0.78 below the
                        // prediction reads as z = -1.
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.78);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEF75(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // The constant is added here but subtracted in the gender 0 equation. Example:
                    // height 160, age 40 gives 1.68 + 1.11 - 1.0 = 1.79. The LLN is then 1.79 -
                    // 1.645 * 0.69 = 1.79 - 1.14 = 0.65.
                    paramET.setPredictedValue((0.0105 * usuario.getHeigth()) + 1.11 - (0.025 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.69));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.69);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEF75(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEF75");
    }

    /**
     * Follows the same pattern as fEF75 with its own coefficients and SDs of 1.32 and 1.10.
     */
    public void fEF50(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives 6.6325 - 0.35 - 1.24 = 5.04. The LLN is
                    // then 5.04 - 1.645 * 1.32 = 5.04 - 2.17 = 2.87.
                    paramET.setPredictedValue((0.0379 * usuario.getHeigth()) - 0.35 - (0.031 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 1.32));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 1.32);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEF50(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives 3.92 + 1.16 - 1.0 = 4.08. The LLN is then
                    // 4.08 - 1.645 * 1.10 = 4.08 - 1.81 = 2.27.
                    paramET.setPredictedValue((0.0245 * usuario.getHeigth()) + 1.16 - (0.025 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 1.10));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 1.10);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEF50(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEF50");
    }

    /**
     * Follows the same pattern as fEF75 and fEF50, with the largest height coefficients of the
     * three and SDs of 1.71 and 1.53.
     */
    public void fEF25(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives 0.0546 * 175 - 0.47 - 0.029 * 40 = 9.555 -
                    // 0.47 - 1.16 = 7.93. The LLN is then 7.93 - 2.81 = 5.12.
                    paramET.setPredictedValue((0.0546 * usuario.getHeigth()) - 0.47 - (0.029 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 1.71));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 1.71);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEF25(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives 5.152 + 1.60 - 1.0 = 5.75. The LLN is then
                    // 5.75 - 1.645 * 1.53 = 5.75 - 2.52 = 3.23.
                    paramET.setPredictedValue((0.0322 * usuario.getHeigth()) + 1.60 - (0.025 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 1.53));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 1.53);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEF25(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEF25");
    }

    /**
     * Mid-range flow. It has the steepest age terms of the flow equations (0.043 and 0.034 per
     * year) and SDs of 1.04 and 0.85.
     */
    public void fEF2575(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives 3.395 + 2.70 - 1.72 = 4.38. The LLN is
                    // then 4.38 - 1.645 * 1.04 = 4.38 - 1.71 = 2.67.
                    paramET.setPredictedValue((0.0194 * usuario.getHeigth()) + 2.70 - (0.043 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 1.04));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 1.04);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEF2575(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives 2.0 + 2.92 - 1.36 = 3.56. The LLN is then
                    // 3.56 - 1.645 * 0.85 = 3.56 - 1.40 = 2.16.
                    paramET.setPredictedValue((0.0125 * usuario.getHeigth()) + 2.92 - (0.034 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.85));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.85);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEF2575(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEF2575");
    }

    /**
     * Uses the same equations and SDs as fEV1_VC and fIV1_FIVC; only the stored name differs.
     */
    public void fEV1_FVC(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Age drives the whole prediction. Each ten years lowers it by 1.8 points here
                    // and by 1.9 points in the gender 1 branch. Age 60 gives 87.21 - 10.8 = 76.41.
                    paramET.setPredictedValue(87.21 - (0.18 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 7.17));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 7.17);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV1_FVC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    paramET.setPredictedValue(89.1 - (0.19 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 6.51));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 6.51);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV1_FVC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEV1/FVC");
    }

    /**
     * Predicts from height and age, with no LLN or z-score. iC repeats these two equations inline,
     * so a change here does not reach iC unless it is made there too.
     */
    public void eRV(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives 0.14 + 1.799 - 0.52 = 1.42 before
                    // correction.
                    paramET.setPredictedValue(0.1400 + (0.01028 * usuario.getHeigth()) - (0.013 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.eRV(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives 1.00 + 0.6848 - 0.6 = 1.08 before
                    // correction.
                    paramET.setPredictedValue(1.00 + (0.00428 * usuario.getHeigth()) - (0.015 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.eRV(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("ERV");
    }

    /**
     * Predicts IC as the vC equation minus the eRV equation, with both written out inline. One
     * ethnic correction is then applied to the difference rather than to each term. No LLN or
     * z-score is written.
     */
    public void iC(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40. The VC part is -4.65 + 10.675 - 1.12 = 4.905
                    // and the ERV part is 0.14 + 1.799 - 0.52 = 1.419, so IC = 3.486 before
                    // correction.
                    paramET.setPredictedValue(-4.65 + (0.0610 * usuario.getHeigth()) - (0.028 * a) - 0.14 - (0.01028 * usuario.getHeigth()) + (0.013 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.iC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40. The VC part is -3.28 + 7.456 - 1.04 = 3.136 and
                    // the ERV part is 1.085, so IC = 2.05 before correction.
                    paramET.setPredictedValue(-3.28 + (0.0466 * usuario.getHeigth()) - (0.026 * a) - 1.00 - (0.00428 * usuario.getHeigth()) + (0.015 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.iC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("IC");
    }

    /**
     * Uses the same equations and SDs as iVC and eVC; only the stored name differs.
     */
    public void vC(Patient usuario, SpiroParameter paramET) throws Exception {
        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives -4.65 + 10.675 - 1.12 = 4.905. The LLN is
                    // then 4.905 - 1.645 * 0.56 = 4.905 - 0.92 = 3.98.
                    paramET.setPredictedValue((-4.65 + (0.0610 * usuario.getHeigth()) - (0.028 * a)));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.56));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.56);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.vC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives -3.28 + 7.456 - 1.04 = 3.136. The LLN is
                    // then 3.136 - 1.645 * 0.42 = 3.136 - 0.69 = 2.45.
                    paramET.setPredictedValue((-3.28 + (0.0466 * usuario.getHeigth()) - (0.026 * a)));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.42));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.42);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.vC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("VC");
    }

    /**
     * Writes the vC equations and SDs under the name IVC. The coefficient 0.061 equals vC's
     * 0.0610, so the results match for the same patient.
     */
    public void iVC(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 180, age 50 gives -4.65 + 10.98 - 1.4 = 4.93. A measured
                    // 4.37 then gives z = (4.37 - 4.93) / 0.56 = -1.0.
                    paramET.setPredictedValue((-4.65 + (0.061 * usuario.getHeigth()) - (0.028 * a)));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.56));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.56);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.iVC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    paramET.setPredictedValue((-3.28 + (0.0466 * usuario.getHeigth()) - (0.026 * a)));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.42));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.42);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.iVC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("IVC");
    }

    /**
     * Writes the vC equations and SDs under the name EVC, so predictions match vC and iVC for the
     * same patient.
     */
    public void eVC(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    paramET.setPredictedValue((-4.65 + (0.061 * usuario.getHeigth()) - (0.028 * a)));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.56));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.56);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.eVC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 165, age 30 gives -3.28 + 7.689 - 0.78 = 3.629. The LLN is
                    // then 3.629 - 0.69 = 2.94.
                    paramET.setPredictedValue((-3.28 + (0.0466 * usuario.getHeigth()) - (0.026 * a)));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.42));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.42);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.eVC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("EVC");
    }

    /**
     * Scales the pIF equations by 60, and the SDs 1.21 and 0.90 become 72.6 and 54.00. The LLN and
     * the z-score therefore stay consistent with the scaled prediction, and a measurement on the
     * same scale gets the same z as in pIF.
     */
    public void pIF60(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives (10.745 + 0.15 - 1.72) * 60 = 9.175 * 60 =
                    // 550.5. The LLN is then 550.5 - 1.645 * 72.6 = 550.5 - 119.4 = 431.1.
                    paramET.setPredictedValue((0.0614 * usuario.getHeigth() + 0.15 - 0.043 * a) * 60);
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 72.6));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 72.6);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.pIF60(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives (8.8 - 1.11 - 1.2) * 60 = 6.49 * 60 =
                    // 389.4. The LLN is then 389.4 - 88.83 = 300.57.
                    paramET.setPredictedValue((0.0550 * usuario.getHeigth() - 1.11 - 0.030 * a) * 60);
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 54.00));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 54.00);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.pIF60(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("PIF60");
    }

    /**
     * Uses the same equations and SDs as pEF; only the stored name differs.
     */
    public void pIF(Patient usuario, SpiroParameter paramET) throws Exception {
        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives 0.15 + 10.745 - 1.72 = 9.175. The LLN is
                    // then 9.175 - 1.645 * 1.21 = 9.175 - 1.99 = 7.18.
                    paramET.setPredictedValue(0.1500 + (0.0614 * usuario.getHeigth()) - (0.043 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 1.21));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 1.21);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.pIF(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives -1.11 + 8.8 - 1.2 = 6.49. The LLN is then
                    // 6.49 - 1.645 * 0.90 = 6.49 - 1.48 = 5.01.
                    paramET.setPredictedValue(-1.11 + (0.0550 * usuario.getHeigth()) - (0.03 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.90));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.90);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.pIF(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("PIF");
    }

    /**
     * Uses the same equations and SDs as pIF60, stored under the name PEF60. The SDs 72.6 and
     * 54.00 are the pEF SDs times 60.
     */
    public void pEF60(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 170, age 30 gives (10.438 + 0.15 - 1.29) * 60 = 9.298 * 60 =
                    // 557.9 before correction.
                    paramET.setPredictedValue((0.0614 * usuario.getHeigth() + 0.15 - 0.043 * a) * 60);
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 72.6));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 72.6);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.pEF60(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    paramET.setPredictedValue((0.0550 * usuario.getHeigth() - 1.11 - 0.030 * a) * 60);
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 54.00));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 54.00);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.pEF60(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("PEF60");
    }

    /**
     * Uses the same equations and SDs as pIF, stored under the name PEF.
     */
    public void pEF(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    paramET.setPredictedValue(0.1500 + (0.0614 * usuario.getHeigth()) - (0.043 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 1.21));
                    if (paramET.getMeasuredValue() > 0) {
                        // Example: with a prediction of 9.175, a measured 7.965 gives (7.965 -
                        // 9.175) / 1.21 = -1.0.
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 1.21);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.pEF(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 170, age 30 gives -1.11 + 9.35 - 0.9 = 7.34 before
                    // correction.
                    paramET.setPredictedValue(-1.11 + (0.0550 * usuario.getHeigth()) - (0.03 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.90));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.90);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.pEF(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("PEF");
    }

    /**
     * Predicts the ratio in percent by dividing the FEV1 equation of this class by its FEV6
     * equation. No LLN or z-score is written.
     */
    public void fEV1_FEV6(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Each volume goes through singleton1.round with 2 before the division.
                    // Example: height 175, age 40. The FEV1 part is -2.49 + 7.525 - 1.16 = 3.875
                    // and the FEV6 part is -4.34 + 10.08 - 1.04 = 4.70, giving 3.875 * 100 / 4.70
                    // ≈ 82.4 before the helper and the correction.
                    paramET.setPredictedValue(singleton1.round(-(2.49) + (0.043 * usuario.getHeigth()) - 0.029 * a, 2) * 100
                            / singleton1.round((-(4.34) + (0.0576 * usuario.getHeigth()) - (0.026 * a)), 2));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV1_FEV6(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40. The FEV1 part is -2.60 + 6.32 - 1.0 = 2.72 and
                    // the FEV6 part is -2.89 + 7.088 - 1.04 = 3.158, giving about 86.1 percent.
                    paramET.setPredictedValue(singleton1.round((-(2.60) + (0.0395 * usuario.getHeigth()) - (0.025 * a)), 2) * 100
                            / singleton1.round((-(2.89) + (0.0443 * usuario.getHeigth()) - (0.026 * a)), 2));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV1_FEV6(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEV1/FEV6");
    }

    /**
     * Uses the same equations and SDs as fVC and fIVC; only the stored name differs.
     */
    public void fEV6(Patient usuario, SpiroParameter paramET) throws Exception {
        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives -4.34 + 10.08 - 1.04 = 4.70. The LLN is
                    // then 4.70 - 1.645 * 0.61 = 4.70 - 1.00 = 3.70.
                    paramET.setPredictedValue(-4.34 + (0.0576 * usuario.getHeigth())
                            - (0.026 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.61));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.61);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV6(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives 3.158. The LLN is then 3.158 - 1.645 *
                    // 0.43 = 3.158 - 0.71 = 2.45.
                    paramET.setPredictedValue(-2.89 + (0.0443 * usuario.getHeigth())
                            - (0.026 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.43));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.43);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV6(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEV6");
    }

    /**
     * Takes 95 percent of the FVC equation and scales the SDs by the same factor: 0.5795 is 0.61 *
     * 0.95 and 0.4085 is 0.43 * 0.95.
     */
    public void fEV3(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives 4.70 * 95 / 100 = 4.465. The LLN is then
                    // 4.465 - 1.645 * 0.5795 = 4.465 - 0.95 = 3.51.
                    paramET.setPredictedValue(((-(4.34)
                            + (0.0576 * usuario.getHeigth()) - (0.026 * a)) * 95 / 100));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.5795));
                    if (paramET.getMeasuredValue() > 0) {
                        // Multiplying by 100 and then dividing by 57.95 equals dividing by 0.5795,
                        // so z keeps the usual scale. A shortfall of 0.5795 gives -1.
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) * 100 / 57.949999999999996);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV3(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives 3.158 * 0.95 = 3.00. The LLN is then 3.00
                    // - 1.645 * 0.4085 = 3.00 - 0.67 = 2.33.
                    paramET.setPredictedValue(((-(2.89) + (0.0443 * usuario.getHeigth()) - (0.026 * a)) * 95 / 100));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.4085));
                    if (paramET.getMeasuredValue() > 0) {
                        // As in the gender 0 branch, 100 / 40.85 equals 1 / 0.4085.
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) * 100 / 40.85);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV3(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEV3");
    }

    /**
     * Uses the same equations and SDs as fIV1. Its gender 0 height and age terms also form the
     * numerator of fEV1_FEV6 and are solved for age in eLA.
     */
    public void fEV1(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 40 gives 7.525 - 2.49 - 1.16 = 3.875. The LLN is
                    // then 3.875 - 1.645 * 0.51 = 3.875 - 0.84 = 3.04.
                    paramET.setPredictedValue(-2.49 + (0.043 * usuario.getHeigth())
                            - (0.029 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.51));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.51);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV1(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 160, age 40 gives 6.32 - 2.60 - 1.0 = 2.72. The LLN is then
                    // 2.72 - 1.645 * 0.38 = 2.72 - 0.63 = 2.09.
                    paramET.setPredictedValue(-(2.60) + (0.0395 * usuario.getHeigth())
                            - (0.025 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.38));
                    if (paramET.getMeasuredValue() > 0) {
                        // Example: a measured 2.34 against 2.72 gives (2.34 - 2.72) / 0.38 = -1.0.
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.38);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fEV1(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FEV1");
    }

    /**
     * Uses the same equations and SDs as fEV6 and fIVC. Its height and age terms also form the
     * denominator of fEV1_FEV6 and the base that fEV3 scales by 0.95.
     */
    public void fVC(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 190, age 60 gives -4.34 + 10.944 - 1.56 = 5.04. The LLN is
                    // then 5.04 - 1.00 = 4.04.
                    paramET.setPredictedValue(-4.34 + (0.0576 * usuario.getHeigth())
                            - (0.026 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.61));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.61);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fVC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 170, age 30 gives -2.89 + 7.531 - 0.78 = 3.86. The LLN is
                    // then 3.86 - 0.71 = 3.15.
                    paramET.setPredictedValue(-2.89 + (0.0443 * usuario.getHeigth())
                            - (0.026 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.43));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.43);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fVC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FVC");
    }

    /**
     * Writes the fEV1 equations and SDs under the name FIV1.
     */
    public void fIV1(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                // This branch checks 25 rather than 18. After the clamp, a cannot lie between 18
                // and 25, so both branches admit the same actual ages, 18 to 69.
                if ((a >= 25) && (a <= 69)) {
                    paramET.setPredictedValue(-2.49 + (0.043 * usuario.getHeigth())
                            - (0.029 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.51));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.51);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fIV1(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    paramET.setPredictedValue(-(2.60) + (0.0395 * usuario.getHeigth())
                            - (0.025 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.38));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.38);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fIV1(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FIV1");
    }

    /**
     * Writes the fVC equations and SDs under the name FIVC, so predictions match fVC and fEV6 for
     * the same patient.
     */
    public void fIVC(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: height 175, age 22 is evaluated as 25, giving -4.34 + 10.08 - 0.65
                    // = 5.09.
                    paramET.setPredictedValue(-4.34 + (0.0576 * usuario.getHeigth())
                            - (0.026 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.61));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.61);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fIVC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    paramET.setPredictedValue(-2.89 + (0.0443 * usuario.getHeigth())
                            - (0.026 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 0.43));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 0.43);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fIVC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName("FIVC");
    }

    /**
     * Uses the same age-only equations and SDs as fEV1_FVC and fEV1_VC.
     */
    public void fIV1_FIVC(Patient usuario, SpiroParameter paramET) throws Exception {

        if ((usuario.getAge() >= 18) && (usuario.getAge() < 25))
            a = 25;
        else
            a = usuario.getAge();

        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Example: age 22 is evaluated as 25, giving 87.21 - 4.5 = 82.71. The LLN is
                    // then 82.71 - 11.79 = 70.92.
                    paramET.setPredictedValue( 87.21 - (0.18 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 7.17));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 7.17);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fIV1_FIVC(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    paramET.setPredictedValue(89.1 - (0.19 * a));
                    paramET.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(paramET, usuario));
                    paramET.setLlnValue(paramET.getPredictedValue() - (1.645 * 6.51));
                    if (paramET.getMeasuredValue() > 0) {
                        paramET.setzScoreValue((paramET.getMeasuredValue() - paramET.getPredictedValue()) / 6.51);
                    }
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.fIV1_FIVC(usuario, paramET);
                }
                break;
            }
        }
        paramET.setParameterName(" FIV1/FIVC");
    }

    /**
     * Works backwards from a measurement. It solves this class's FEV1 equation for age, giving the
     * age at which the equation would predict the value returned by ethniGroupCorrectionELA for
     * the measurement. It applies no clamp and writes no LLN or z-score.
     */
    public void eLA(Patient usuario, SpiroParameter paramET) throws Exception {

        // This local a shadows the field. Ages 18 to 24 are tested as they are, and the field
        // keeps whatever value the previous call left there.
        double a = usuario.getAge();


        switch (usuario.getGender()) {
            case 0: {
                if ((a >= 18) && (a <= 69)) {
                    // Rearranging FEV1 = 0.043 * H - 2.49 - 0.029 * age gives age = (0.043 * H -
                    // 2.49 - FEV1) / 0.029. Example: height 175 and a returned value of 3.0 give
                    // (7.525 - 2.49 - 3.0) / 0.029 = 2.035 / 0.029 ≈ 70.2. There is no
                    // positive-measurement check, so a measured 0 is passed to the correction as
                    // it is.
                    paramET.setPredictedValue(((0.043 * usuario.getHeigth()) - 2.49 - (MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(paramET.getMeasuredValue(), usuario))) / (0.029));
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.eLA(usuario, paramET);
                }
                break;
            }
            case 1: {
                if ((a >= 18) && (a <= 69)) {
                    // Applies the same rearrangement to the gender 1 FEV1 equation. Height 160 and
                    // a returned value of 2.0 give (6.32 - 2.60 - 2.0) / 0.025 = 1.72 / 0.025 =
                    // 68.8.
                    paramET.setPredictedValue(((0.0395 * usuario.getHeigth()) - 2.60 - (MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(paramET.getMeasuredValue(), usuario))) / 0.025);
                } else {
                    Knudson KnndsonClass = new Knudson();
                    KnndsonClass.eLA(usuario, paramET);
                }
                break;
            }
        }
        // Written after the switch, as in the other methods, so the name is set even when the
        // gender matched no case or the age was delegated.
        paramET.setParameterName("ELA");
    }
}
