/*
 * Computes predicted values, lower limits of normal (LLN) and z-scores for spirometry parameters.
 * The inputs are a Patient's gender, age and height, plus weight in three gender-1 adult bands.
 * getLocalValue picks one equation method by the parameter's code. That method branches on gender
 * 0 or 1 and on an age band, stores a raw prediction in the SpiroParameter, and replaces it with
 * the result of ATSEthnicCorrection; when a measurement exists it then derives the LLN and a
 * z-score. Most methods hand ages 70 to 99 to a new Knudson instance, and eRV and mVV hand it
 * every age outside their own bands. Each equation method ends by setting the parameter name, so
 * that name replaces whatever a Knudson call wrote.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartone.GlobalAPP;
import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Reference equations for zalsaren parameters, one method per parameter. Each method picks a
 * gender branch (0 or 1) and an age band: 0 to under 19 and 19 to under 70 are computed here, and
 * 70 to 99 is passed to Knudson. Results are written into the given SpiroParameter, not returned.
 */
public class Barcellona_Zapletal implements iPredicted {
    /**
     * One correction helper per instance, shared by all methods here. ethniGroupCorrection is
     * applied to each freshly stored prediction, and ethniGroupCorrectionELA to the measured value
     * in eLA.
     */
    private ATSEthnicCorrection MIR_ATS_EtnhicCorrection = new ATSEthnicCorrection();
    /**
     * Taken from GlobalAPP.getInstance() when the object is built. It is used here only for its
     * round(value, 2) calls in fEV1_FEV6 and fEV1_VC, where the two component predictions are
     * rounded before one is divided by the other.
     */
    public GlobalAPP singleton1 = GlobalAPP.getInstance();

    /**
     * Unlike the other methods, the result comes from the measured value and not from age: the
     * code solves a linear height-and-age equation for age. In the 19 to under 70 band for both
     * genders the coefficients are those of fEV1's adult equation, so this runs that equation
     * backwards. There is no child band and Knudson is never called; below 19 or above 99 the
     * predicted value is left as it was, and no LLN or z-score is written.
     */
    public void eLA(Patient p, SpiroParameter param) throws Exception {
        // Genders other than 0 or 1 match no case, so only the name below is set.
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Rewritten, this is (0.0499·h − 3.837 − X) / 0.0211, where X is what
                    // ethniGroupCorrectionELA returns for the measured value. Example: height 175
                    // and X = 3.5 give (8.7325 − 3.837 − 3.5) / 0.0211 = 1.3955 / 0.0211 ≈ 66.1. A
                    // larger X lowers the result, and an X above 0.0499·h − 3.837 makes it
                    // negative.
                    param.setPredictedValue(-((this.MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(param.getMeasuredValue(), p) + 3.837d) - (((double) p.getHeigth()) * 0.0499d)) / 0.0211d);
                }
                // From 70 to 99 inclusive the same inversion uses a second set of coefficients,
                // (0.0665·h − 6.5147 − X) / 0.0292, and is computed here rather than delegated.
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    param.setPredictedValue(-(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(param.getMeasuredValue(), p) + 6.5147d + (((double) p.getHeigth()) * -0.0665d)) / 0.0292d);
                }
                break;
            case 1:
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 inverts fEV1's gender-1 adult equation as (0.0317·h − 1.232 − X) /
                    // 0.025. With h = 165 and X = 2.5 that is (5.2305 − 1.232 − 2.5) / 0.025 ≈
                    // 59.9.
                    param.setPredictedValue(-((this.MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(param.getMeasuredValue(), p) + 1.232d) - (((double) p.getHeigth()) * 0.0317d)) / 0.025d);
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    // Rewritten, this is (2.654 + 0.0143·h − X) / 0.0397, so here both the
                    // constant and the height term add to the result.
                    param.setPredictedValue(-(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(param.getMeasuredValue(), p) - 2.654d + (((double) p.getHeigth()) * -0.0143d)) / 0.0397d);
                }
                break;
        }
        // Runs after the switch, so the name is set even when no band matched.
        param.setParameterName("ELA");
    }

    /**
     * Only the 19 to under 70 band is computed here. The else branches send every other age to
     * Knudson, including under 19, over 99 and negative values, so this method has neither a child
     * equation nor an age gap. No LLN or z-score is set in the local band.
     */
    public void eRV(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Linear in height and age: h = 175 and age 40 give 1.799 + 0.14 − 0.52 =
                    // 1.419. iC repeats these coefficients inline to compute VC minus this value,
                    // so a change here has to be mirrored there.
                    param.setPredictedValue((((double) p.getHeigth()) * 0.01028d) + 0.14d + (((double) p.getAge()) * -0.013d));
                    // The correction call receives param after the raw value is stored in it, and
                    // its return value replaces that raw value. The break inside the if ends the
                    // switch case.
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    break;
                } else {
                    // A fresh Knudson instance writes its own result into the same param; the name
                    // set below still overrides it.
                    new Knudson().eRV(p, param);
                    break;
                }
            case 1:
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 uses a smaller height slope: h = 165 and age 40 give 0.7062 + 1.0 −
                    // 0.6 = 1.1062. iC's gender-1 adult band subtracts this same expression.
                    param.setPredictedValue((((double) p.getHeigth()) * 0.00428d) + 1.0d + (((double) p.getAge()) * -0.015d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    break;
                } else {
                    // Reached for gender 1 at any age outside 19 to under 70, children included.
                    new Knudson().eRV(p, param);
                    break;
                }
        }
        param.setParameterName("ERV");
    }

    /**
     * Three bands per gender: a power law in height under 19, a linear height-and-age equation
     * from 19 to under 70, and Knudson from 70 to 99. The formulas match vC and iVC exactly, so
     * the three must be changed together. Ages above 99 or below 0 match no band and leave the
     * predicted value, LLN and z-score untouched.
     */
    public void eVC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Math.log(h) / Math.log(10) is log10(h), so this is 10^(2.7799·log10 h −
                    // 2.5768) = h^2.7799 · 10^−2.5768, divided by 1000. Example: h = 150 gives
                    // log10 h ≈ 2.1761 and an exponent of ≈ 3.4726. Then 10^3.4726 ≈ 2970, so the
                    // result is ≈ 2.97.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7799d * Math.log((double) p.getHeigth()) + -2.5768d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    // The LLN lowers the exponent by 0.0588, which is the raw prediction times
                    // 10^−0.0588 ≈ 0.873; for h = 150 that is about 2.59. It is rebuilt from the
                    // uncorrected equation, not from the corrected predicted value stored just
                    // above.
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7799d * Math.log((double) p.getHeigth()) + -2.5768d - 0.0588d) / 1000.0d);
                    // The z-score is written only for a positive measurement. For zero or negative
                    // measurements, whatever z-score param already held stays.
                    if (param.getMeasuredValue() > 0.0f) {
                        // The denominator is predicted·(1 − 10^−0.0588), the gap between
                        // prediction and LLN when the correction leaves the prediction unchanged.
                        // A measurement exactly at the LLN therefore scores −1.645. Example:
                        // predicted 2.97 and measured 2.59 give 1.645·(−0.38) / (2.97·0.1267) ≈
                        // −1.66.
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0588d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Adult equation: h = 175 and age 40 give 11.865 − 6.055 − 0.588 = 5.222.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0678d) + -6.055d) - (((double) p.getAge()) * 0.0147d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    // 0.87185 is 1.645 × 0.53, the divisor used for the z-score below. The LLN
                    // therefore sits 1.645 standard units under the corrected prediction; for
                    // 5.222 that is about 4.350.
                    param.setLlnValue(param.getPredictedValue() - 0.87185d);
                    if (param.getMeasuredValue() > 0.0f) {
                        // With the adult SD of 0.53, a measurement of 4.7 against a prediction of
                        // 5.222 gives (4.7 − 5.222) / 0.53 ≈ −0.98.
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.53d);
                    }
                }
                // Age 70 exactly falls here, not in the band above, because that band tests age <
                // 70.
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().eVC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 1 child coefficients: for h = 150 the exponent is 2.6361·2.1761 −
                    // 2.297 ≈ 3.4394, giving about 2.75.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.6361d * Math.log((double) p.getHeigth()) + -2.297d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    // Here the LLN offset is 0.083, a factor of 10^−0.083 ≈ 0.826 on the raw
                    // prediction, about 2.27 for h = 150.
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.6361d * Math.log((double) p.getHeigth()) + -2.297d - 0.083d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.083d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 adult: h = 165 and age 40 give 7.491 − 2.825 − 0.844 = 3.822. The
                    // LLN offset 0.662935 is 1.645 × 0.403, the SD used for the z-score.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0454d) + -2.825d) - (((double) p.getAge()) * 0.0211d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.662935d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.403d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().eVC(p, param);
                }
                break;
        }
        param.setParameterName("EVC");
    }

    /**
     * The child equations are identical for both genders and, unlike the volume equations, are not
     * divided by 1000. The adult equations are linear in height and age, with the LLN set 1.645 SD
     * units below the corrected prediction.
     */
    public void fEF25(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Power law h^2.1541 · 10^−4.0164: h = 150 gives an exponent of 2.1541·2.1761
                    // − 4.0164 ≈ 0.6712 and a result of about 4.69.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.1541d * Math.log((double) p.getHeigth()) + -4.0164d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    // The LLN factor is 10^−0.1408 ≈ 0.723, about 3.39 for h = 150.
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.1541d * Math.log((double) p.getHeigth()) + -4.0164d - 0.1408d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1408d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 175 and age 40 give 9.555 − 0.47 − 1.16 = 7.925. The LLN is 7.925 −
                    // 2.81295 ≈ 5.112, where 2.81295 is 1.645 × 1.71.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0546d) + -0.47d) - (((double) p.getAge()) * 0.029d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 2.81295d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 1.71d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEF25(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.1541d * Math.log((double) p.getHeigth()) + -4.0164d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.1541d * Math.log((double) p.getHeigth()) + -4.0164d - 0.1408d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1408d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1: h = 165 and age 40 give 5.313 + 1.6 − 1.0 = 5.913; the LLN offset
                    // 2.22075 is 1.645 × 1.35.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0322d) + 1.6d) - (((double) p.getAge()) * 0.025d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 2.2207500000000002d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 1.35d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEF25(p, param);
                }
                break;
        }
        param.setParameterName("FEF25");
    }

    /**
     * Same layout as fEF25: a child power law shared by both genders and not divided by 1000, and
     * gender-specific adult lines.
     */
    public void fEF2575(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h^2.3588 · 10^−4.6651: h = 150 gives an exponent of ≈ 0.4679 and a result of
                    // about 2.94. The LLN factor is 10^−0.1492 ≈ 0.709.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3588d * Math.log((double) p.getHeigth()) + -4.6651d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3588d * Math.log((double) p.getHeigth()) + -4.6651d - 0.1492d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1492d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 175 and age 40 give 6.86 − 1.157 − 1.72 = 3.983. The SD here is 1.0, so
                    // the LLN offset is exactly 1.645 and the z-score is the plain difference.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0392d) + -1.157d) - (((double) p.getAge()) * 0.043d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 1.645d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 1.0d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEF2575(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3588d * Math.log((double) p.getHeigth()) + -4.6651d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3588d * Math.log((double) p.getHeigth()) + -4.6651d - 0.1492d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1492d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1: h = 165 and age 40 give 3.795 + 1.1055 − 1.824 = 3.0765; 1.1186 is
                    // 1.645 × 0.68.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.023d) + 1.1055d) - (((double) p.getAge()) * 0.0456d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 1.1186d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.68d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEF2575(p, param);
                }
                break;
        }
        param.setParameterName("FEF2575");
    }

    /**
     * Same layout as fEF25: the child band ignores gender and age, and the adult bands are linear
     * in height and age.
     */
    public void fEF50(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 150 gives an exponent of 2.1771·2.1761 − 4.2168 ≈ 0.5208 and a result of
                    // about 3.32. The LLN factor is 10^−0.1378 ≈ 0.728.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.1771d * Math.log((double) p.getHeigth()) + -4.2168d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.1771d * Math.log((double) p.getHeigth()) + -4.2168d - 0.1378d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1378d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 175 and age 40 give 9.0475 − 2.4 − 1.588 = 5.0595. The LLN subtracts
                    // 2.1385 and the z-score divides by 1.34.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0517d) + -2.4d) - (((double) p.getAge()) * 0.0397d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 2.1385d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 1.34d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEF50(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.1771d * Math.log((double) p.getHeigth()) + -4.2168d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.1771d * Math.log((double) p.getHeigth()) + -4.2168d - 0.1378d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1378d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1: h = 165 and age 40 give 3.993 + 1.615 − 1.672 = 3.936; 1.521625 is
                    // 1.645 × 0.925.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0242d) + 1.615d) - (((double) p.getAge()) * 0.0418d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 1.521625d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.925d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEF50(p, param);
                }
                break;
        }
        param.setParameterName("FEF50");
    }

    /**
     * Same layout as fEF25, with a steeper LLN factor in the child band.
     */
    public void fEF75(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 150 gives an exponent of 2.2116·2.1761 − 4.5808 ≈ 0.2319 and a result of
                    // about 1.71. The LLN factor is 10^−0.1748 ≈ 0.669.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.2116d * Math.log((double) p.getHeigth()) + -4.5808d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.2116d * Math.log((double) p.getHeigth()) + -4.5808d - 0.1748d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1748d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 175 and age 40 give 4.5675 − 1.34 − 1.04 = 2.1875; the LLN offset 1.2831
                    // is 1.645 × 0.78.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0261d) + -1.34d) - (((double) p.getAge()) * 0.026d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 1.2831000000000001d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.78d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEF75(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.2116d * Math.log((double) p.getHeigth()) + -4.5808d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.2116d * Math.log((double) p.getHeigth()) + -4.5808d - 0.1748d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1748d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1: h = 165 and age 40 give 1.7325 + 1.11 − 1.0 = 1.8425; 1.13505 is
                    // 1.645 × 0.69.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0105d) + 1.11d) - (((double) p.getAge()) * 0.025d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 1.13505d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.69d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEF75(p, param);
                }
                break;
        }
        param.setParameterName("FEF75");
    }

    /**
     * fIV1 repeats these equations exactly. eLA, fEV1_FEV6 and fEV1_VC reuse the adult or child
     * coefficients inline, so a change here is not picked up by them.
     */
    public void fEV1(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h^2.8729 · 10^−2.8652 / 1000: h = 150 gives an exponent of ≈ 3.3865 and a
                    // result of about 2.44. The LLN factor is 10^−0.076 ≈ 0.840.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8729d * Math.log((double) p.getHeigth()) + -2.8652d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8729d * Math.log((double) p.getHeigth()) + -2.8652d - 0.076d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.076d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 175 and age 40 give 8.7325 − 3.837 − 0.844 = 4.0515; 0.7238 is 1.645 ×
                    // 0.44, so the LLN is about 3.33.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0499d) + -3.837d) - (((double) p.getAge()) * 0.0211d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.7238d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.44d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV1(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 1 child: h = 150 gives an exponent of 2.7413·2.1761 − 2.6056 ≈
                    // 3.3597, about 2.29. The LLN factor is 10^−0.0966 ≈ 0.800.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7413d * Math.log((double) p.getHeigth()) + -2.6056d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7413d * Math.log((double) p.getHeigth()) + -2.6056d - 0.0966d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0966d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 adult: h = 165 and age 40 give 5.2305 − 1.232 − 1.0 = 2.9985;
                    // 0.505015 is 1.645 × 0.307.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0317d) + -1.232d) - (((double) p.getAge()) * 0.025d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.505015d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.307d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV1(p, param);
                }
                break;
        }
        param.setParameterName("FEV1");
    }

    /**
     * Predicts a percentage by dividing the FEV1 prediction by the FEV6 prediction of the same
     * band. Both are recomputed inline rather than by calling fEV1 or fEV6, so the ratio is built
     * from values before correction and only the final ratio is corrected. No LLN or z-score is
     * set here.
     */
    public void fEV1_FEV6(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Both parts go through singleton1.round(..., 2) before the division, and the
                    // quotient is multiplied by 100. Example: h = 150 gives about 2.44 over about
                    // 2.92, roughly 83.5.
                    param.setPredictedValue((this.singleton1.round(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8729d * Math.log((double) p.getHeigth()) + -2.8652d) / 1000.0d, 2) / this.singleton1.round(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.936d * Math.log((double) p.getHeigth()) + -2.9236d) / 1000.0d, 2)) * 100.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Adult: h = 175 and age 40 give about 4.05 / 5.22 × 100 ≈ 77.6. The
                    // denominator is the adult FVC equation. If the rounded denominator is 0,
                    // double division yields Infinity or NaN instead of throwing.
                    param.setPredictedValue((this.singleton1.round(((((double) p.getHeigth()) * 0.0499d) + -3.837d) - (((double) p.getAge()) * 0.0211d), 2) / this.singleton1.round(((((double) p.getHeigth()) * 0.0678d) + -6.055d) - (((double) p.getAge()) * 0.0147d), 2)) * 100.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV1_FEV6(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 1 child uses the gender-1 FEV1 and FEV6 power laws: at h = 150, about
                    // 2.29 / 2.68 × 100 ≈ 85.4.
                    param.setPredictedValue((this.singleton1.round(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7413d * Math.log((double) p.getHeigth()) + -2.6056d) / 1000.0d, 2) / this.singleton1.round(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8181d * Math.log((double) p.getHeigth()) + -2.704d) / 1000.0d, 2)) * 100.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 adult: h = 165 and age 40 give about 3.00 / 3.82 × 100 ≈ 78.5.
                    param.setPredictedValue((this.singleton1.round(((((double) p.getHeigth()) * 0.0317d) + -1.232d) - (((double) p.getAge()) * 0.025d), 2) / this.singleton1.round(((((double) p.getHeigth()) * 0.0454d) + -2.825d) - (((double) p.getAge()) * 0.0211d), 2)) * 100.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV1_FEV6(p, param);
                }
                break;
        }
        param.setParameterName("FEV1/FEV6");
    }

    /**
     * A percentage equation. The child band depends only on height and is shared by both genders;
     * the gender-0 adult band depends only on age, and the gender-1 adult band on age and weight.
     */
    public void fEV1_FVC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 150 gives 90.6043 − 6.156 = 84.448; taller children get a lower
                    // prediction.
                    param.setPredictedValue(90.6043d + (((double) p.getHeigth()) * -0.04104d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    // The LLN is the raw equation minus 9.08, and the z-score divides 1.645 times
                    // the difference by that same 9.08. A measurement at the uncorrected LLN
                    // therefore scores −1.645; for h = 150 the LLN is about 75.37.
                    param.setLlnValue((90.6043d + (((double) p.getHeigth()) * -0.04104d)) - 9.08d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / 9.08d);
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Age 40 gives 85.58 − 7.608 = 77.972; 8.8172 is 1.645 × 5.36.
                    param.setPredictedValue(85.58d - (((double) p.getAge()) * 0.1902d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 8.817200000000001d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 5.36d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV1_FVC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(90.6043d + (((double) p.getHeigth()) * -0.04104d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue((90.6043d + (((double) p.getHeigth()) * -0.04104d)) - 9.08d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / 9.08d);
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Weight enters only here and in the matching bands of fEV1_VC and fIV1_FIVC.
                    // Age 40 and weight 60 give 94.88 − 8.96 − 6.756 = 79.164; 8.73495 is 1.645 ×
                    // 5.31.
                    param.setPredictedValue((94.88d - (((double) p.getAge()) * 0.224d)) - (((double) p.getWeigth()) * 0.1126d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 8.73495d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 5.31d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV1_FVC(p, param);
                }
                break;
        }
        param.setParameterName("FEV1/FVC");
    }

    /**
     * The adult bands are copies of fEV1_FVC's adult bands. The child bands divide the child FEV1
     * power law by the child VC power law and set no LLN or z-score.
     */
    public void fEV1_VC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 0 multiplies FEV1 by 100 before rounding, so the numerator is rounded
                    // at the percent scale and the denominator before any scaling. For h = 150
                    // this gives about 243.5 / 2.97 ≈ 82.
                    param.setPredictedValue(this.singleton1.round((Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8729d * Math.log((double) p.getHeigth()) + -2.8652d) * 100.0d) / 1000.0d, 2) / this.singleton1.round(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7799d * Math.log((double) p.getHeigth()) + -2.5768d) / 1000.0d, 2));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Same equation and constants as the gender-0 adult band of fEV1_FVC.
                    param.setPredictedValue(85.58d - (((double) p.getAge()) * 0.1902d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 8.817200000000001d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 5.36d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV1_VC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 1 rounds both parts first and multiplies the quotient by 100: at h =
                    // 150, about 2.29 / 2.75 × 100 ≈ 83.
                    param.setPredictedValue((this.singleton1.round(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7413d * Math.log((double) p.getHeigth()) + -2.6056d) / 1000.0d, 2) / this.singleton1.round(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.6361d * Math.log((double) p.getHeigth()) + -2.297d) / 1000.0d, 2)) * 100.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Same weight-based equation as fEV1_FVC's gender-1 adult band: age 50 and
                    // weight 65 give 94.88 − 11.2 − 7.319 = 76.361.
                    param.setPredictedValue((94.88d - (((double) p.getAge()) * 0.224d)) - (((double) p.getWeigth()) * 0.1126d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 8.73495d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 5.31d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV1_VC(p, param);
                }
                break;
        }
        param.setParameterName("FEV1/VC");
    }

    /**
     * Every local band, the child bands included, is a linear equation in height and age. The LLN
     * is the prediction minus 1.645 SD, and the z-score divides by that SD.
     */
    public void fEV3(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Age 12 and h = 150 give 0.792 + 7.7955 − 5.531 = 3.0565; 0.968905 is 1.645 ×
                    // 0.589.
                    param.setPredictedValue((((double) p.getAge()) * 0.066d) + (((double) p.getHeigth()) * 0.05197d) - 5.531d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.9689049999999999d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.589d);
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 175 and age 40 give 9.3625 − 1.084 − 3.512 = 4.7665; 0.965615 is 1.645 ×
                    // 0.587.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0535d) - (((double) p.getAge()) * 0.0271d)) - 3.512d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.965615d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.587d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV3(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 1 child: age 12 and h = 150 give 1.032 + 4.95 − 3.417 = 2.565;
                    // 0.83895 is 1.645 × 0.51.
                    param.setPredictedValue((((double) p.getAge()) * 0.086d) + (((double) p.getHeigth()) * 0.033d) - 3.417d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.83895d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.51d);
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 adult: h = 165 and age 40 give 7.293 − 1.028 − 2.745 = 3.52; 0.5922
                    // is 1.645 × 0.36.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0442d) - (((double) p.getAge()) * 0.0257d)) - 2.745d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.5922d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.36d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV3(p, param);
                }
                break;
        }
        param.setParameterName("FEV3");
    }

    /**
     * Percentage of FEV3 over FVC, both recomputed inline from fEV3's and fVC's equations with no
     * rounding, unlike fEV1_FEV6. Only the quotient is corrected, and no LLN or z-score is set.
     */
    public void fEV3_FVC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // The numerator is fEV3's linear child equation and the denominator fVC's
                    // child power law divided by 1000; the quotient is multiplied by 100.
                    param.setPredictedValue(((((double) p.getAge()) * 0.066d) + (((double) p.getHeigth()) * 0.05197d) - 5.531d) / (Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.936d * Math.log((double) p.getHeigth()) + -2.9236d) / 1000.0d) * 100.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Adult: h = 175 and age 40 give 4.7665 / 5.222 × 100 ≈ 91.3.
                    param.setPredictedValue((((((double) p.getHeigth()) * 0.0535d) - (((double) p.getAge()) * 0.0271d)) - 3.512d) / ((((double) p.getHeigth()) * 0.0678d) + -6.055d - (((double) p.getAge()) * 0.0147d)) * 100.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV3_FVC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(((((double) p.getAge()) * 0.086d) + (((double) p.getHeigth()) * 0.033d) - 3.417d) / (Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8181d * Math.log((double) p.getHeigth()) + -2.704d) / 1000.0d) * 100.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 adult: h = 165 and age 40 give 3.52 / 3.822 × 100 ≈ 92.1.
                    param.setPredictedValue((((((double) p.getHeigth()) * 0.0442d) - (((double) p.getAge()) * 0.0257d)) - 2.745d) / ((((double) p.getHeigth()) * 0.0454d) + -2.825d - (((double) p.getAge()) * 0.0211d)) * 100.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV3_FVC(p, param);
                }
                break;
        }
        param.setParameterName("FEV3/FVC");
    }

    /**
     * Both child bands and both adult equations match fVC and fIVC; the gender-1 adult LLN offset
     * here is 0.66092.
     */
    public void fEV6(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 150 gives an exponent of 2.936·2.1761 − 2.9236 ≈ 3.4654 and a result of
                    // about 2.92. The LLN factor is 10^−0.0624 ≈ 0.866.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.936d * Math.log((double) p.getHeigth()) + -2.9236d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.936d * Math.log((double) p.getHeigth()) + -2.9236d - 0.0624d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0624d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0678d) + -6.055d) - (((double) p.getAge()) * 0.0147d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.87185d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.53d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV6(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 1 child: h = 150 gives about 2.68, and the LLN factor is 10^−0.0894 ≈
                    // 0.814.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8181d * Math.log((double) p.getHeigth()) + -2.704d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8181d * Math.log((double) p.getHeigth()) + -2.704d - 0.0894d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0894d))));
                    }
                }
                // This band starts at 19, where the child block above ends.
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 165 and age 40 give 3.822. The LLN is that minus 0.66092, and the
                    // z-score divides by 0.403.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0454d) + -2.825d) - (((double) p.getAge()) * 0.0211d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.66092d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.403d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fEV6(p, param);
                }
                break;
        }
        param.setParameterName("FEV6");
    }

    /**
     * Uses the same constants as fEV1 in every local band, LLN offsets and SDs included;
     * Knudson.fIV1 handles 70 to 99.
     */
    public void fIV1(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 150 gives about 2.44 for gender 0, with an LLN of about 2.05 after the
                    // factor 10^−0.076 ≈ 0.840.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8729d * Math.log((double) p.getHeigth()) + -2.8652d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8729d * Math.log((double) p.getHeigth()) + -2.8652d - 0.076d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.076d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 175 and age 40 give 4.0515 and an LLN of about 3.328.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0499d) + -3.837d) - (((double) p.getAge()) * 0.0211d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.7238d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.44d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fIV1(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7413d * Math.log((double) p.getHeigth()) + -2.6056d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7413d * Math.log((double) p.getHeigth()) + -2.6056d - 0.0966d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0966d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 adult: h = 170 and age 30 give 5.389 − 1.232 − 0.75 = 3.407.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0317d) + -1.232d) - (((double) p.getAge()) * 0.025d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.505015d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.307d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fIV1(p, param);
                }
                break;
        }
        param.setParameterName("FIV1");
    }

    /**
     * Same constants as fEV1_FVC, with one difference in the child bands: the LLN here subtracts
     * 9.08 from the corrected predicted value, while fEV1_FVC subtracts it from the uncorrected
     * equation.
     */
    public void fIV1_FIVC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Height-only child equation shared by both genders: h = 140 gives 90.6043 −
                    // 5.7456 = 84.8587.
                    param.setPredictedValue(90.6043d + (((double) p.getHeigth()) * -0.04104d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 9.08d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / 9.08d);
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Age 55 gives 85.58 − 10.461 = 75.119, and an LLN about 8.82 lower.
                    param.setPredictedValue(85.58d - (((double) p.getAge()) * 0.1902d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 8.817200000000001d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 5.36d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fIV1_FIVC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(90.6043d + (((double) p.getHeigth()) * -0.04104d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 9.08d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / 9.08d);
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Age 30 and weight 70 give 94.88 − 6.72 − 7.882 = 80.278.
                    param.setPredictedValue((94.88d - (((double) p.getAge()) * 0.224d)) - (((double) p.getWeigth()) * 0.1126d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 8.73495d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 5.31d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fIV1_FIVC(p, param);
                }
                break;
        }
        param.setParameterName("FIV1/FIVC");
    }

    /**
     * Same equations and constants as fVC in every local band.
     */
    public void fIVC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 160 gives log10 h ≈ 2.2041 and an exponent of 2.936·2.2041 − 2.9236 ≈
                    // 3.5476, a result of about 3.53.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.936d * Math.log((double) p.getHeigth()) + -2.9236d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.936d * Math.log((double) p.getHeigth()) + -2.9236d - 0.0624d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0624d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0678d) + -6.055d) - (((double) p.getAge()) * 0.0147d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.87185d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.53d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fIVC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8181d * Math.log((double) p.getHeigth()) + -2.704d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8181d * Math.log((double) p.getHeigth()) + -2.704d - 0.0894d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0894d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 adult: h = 160 and age 30 give 7.264 − 2.825 − 0.633 = 3.806.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0454d) + -2.825d) - (((double) p.getAge()) * 0.0211d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.662935d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.403d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fIVC(p, param);
                }
                break;
        }
        param.setParameterName("FIVC");
    }

    /**
     * The base volume equations that fEV6, fIVC, fEV1_FEV6 and fEV3_FVC repeat inline.
     */
    public void fVC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 150 gives about 2.92. fEV1_FEV6 and fEV3_FVC repeat the same expression
                    // inline as their gender-0 child denominator.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.936d * Math.log((double) p.getHeigth()) + -2.9236d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.936d * Math.log((double) p.getHeigth()) + -2.9236d - 0.0624d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0624d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Adult gender 0: h = 180 and age 60 give 12.204 − 6.055 − 0.882 = 5.267, with
                    // an LLN of about 4.395.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0678d) + -6.055d) - (((double) p.getAge()) * 0.0147d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.87185d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.53d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fVC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8181d * Math.log((double) p.getHeigth()) + -2.704d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.8181d * Math.log((double) p.getHeigth()) + -2.704d - 0.0894d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0894d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // This expression is also the gender-1 adult denominator of fEV1_FEV6 and
                    // fEV3_FVC and the first term of iC, each written out separately.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0454d) + -2.825d) - (((double) p.getAge()) * 0.0211d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.662935d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.403d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().fVC(p, param);
                }
                break;
        }
        param.setParameterName("FVC");
    }

    // Dispatches on the parameter code to the matching reference equation.
    @Override
    public void getLocalValue(Patient p, SpiroParameter param) throws Exception {
        // Codes without a case, such as 6 to 9, 16, 28 to 34 or anything above 38, fall to
        // default. Default returns without touching param, not even its name. An exception thrown
        // by an equation method propagates to the caller.
        switch (param.getCODE()) {
            case 1:
                fVC(p, param);
                return;
            case 2:
                fEV1(p, param);
                return;
            case 3:
                pEF(p, param);
                return;
            case 4:
                fEF75(p, param);
                return;
            case 5:
                fEF2575(p, param);
                return;
            case 10:
                fEV1_FVC(p, param);
                return;
            case 11:
                fEV6(p, param);
                return;
            case 12:
                fEV3(p, param);
                return;
            case 13:
                fEV1_FEV6(p, param);
                return;
            case 14:
                fEF25(p, param);
                return;
            case 15:
                fEF50(p, param);
                return;
            case 17:
                fIVC(p, param);
                return;
            case 18:
                fIV1(p, param);
                return;
            case 19:
                fIV1_FIVC(p, param);
                return;
            case 20:
                pIF(p, param);
                return;
            case 21:
                fEV1_VC(p, param);
                return;
            case 22:
                fEV3_FVC(p, param);
                return;
            case 23:
                eVC(p, param);
                return;
            case 24:
                iVC(p, param);
                return;
            case 25:
                iC(p, param);
                return;
            case 26:
                vC(p, param);
                return;
            case 27:
                eRV(p, param);
                return;
            case 35:
                mVV(p, param);
                return;
            case 36:
                pEF60(p, param);
                return;
            case 37:
                pIF60(p, param);
                return;
            case 38:
                eLA(p, param);
                return;
            default:
                return;
        }
    }

    /**
     * Computed as the VC equation minus a second linear term. In the adult bands that term is
     * exactly eRV's adult equation, so the result is VC − ERV there. No LLN or z-score is set.
     */
    public void iC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 0 child: VC power law minus (0.0256·h − 2.45 − 0.0117·age). h = 150
                    // and age 12 give 2.97 − (3.84 − 2.45 − 0.1404) ≈ 2.97 − 1.25 = 1.72.
                    param.setPredictedValue((Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7799d * Math.log((double) p.getHeigth()) + -2.5768d) / 1000.0d) - ((((double) p.getHeigth()) * 0.0256d) + -2.45d + (((double) p.getAge()) * -0.0117d)));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Written out, this is (0.0678·h − 6.055 − 0.0147·age) − (0.01028·h + 0.14 −
                    // 0.013·age). h = 175 and age 40 give 5.222 − 1.419 = 3.803.
                    param.setPredictedValue((((((((double) p.getHeigth()) * 0.0678d) + -6.055d) - (((double) p.getAge()) * 0.0147d)) - 0.14d) - (((double) p.getHeigth()) * 0.01028d)) + (((double) p.getAge()) * 0.013d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().iC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 1 child: h = 150 and age 12 give about 2.75 − (2.448 − 0.761 − 0.204)
                    // = 2.75 − 1.483 ≈ 1.27.
                    param.setPredictedValue((Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.6361d * Math.log((double) p.getHeigth()) + -2.297d) / 1000.0d) - ((((double) p.getHeigth()) * 0.01632d) + -0.761d + (((double) p.getAge()) * -0.017d)));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 adult: VC (0.0454·h − 2.825 − 0.0211·age) minus eRV's gender-1 term
                    // (0.00428·h + 1.0 − 0.015·age). h = 165 and age 40 give 3.822 − 1.1062 ≈
                    // 2.716.
                    param.setPredictedValue((((((((double) p.getHeigth()) * 0.0454d) + -2.825d) - (((double) p.getAge()) * 0.0211d)) - 1.0d) - (((double) p.getHeigth()) * 0.00428d)) + (((double) p.getAge()) * 0.015d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().iC(p, param);
                }
                break;
        }
        param.setParameterName("IC");
    }

    /**
     * Same equations and constants as eVC and vC.
     */
    public void iVC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 140 gives log10 h ≈ 2.1461 and an exponent of 2.7799·2.1461 − 2.5768 ≈
                    // 3.389, a result of about 2.45.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7799d * Math.log((double) p.getHeigth()) + -2.5768d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7799d * Math.log((double) p.getHeigth()) + -2.5768d - 0.0588d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0588d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0678d) + -6.055d) - (((double) p.getAge()) * 0.0147d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.87185d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.53d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().iVC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.6361d * Math.log((double) p.getHeigth()) + -2.297d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.6361d * Math.log((double) p.getHeigth()) + -2.297d - 0.083d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.083d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0454d) + -2.825d) - (((double) p.getAge()) * 0.0211d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.662935d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.403d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().iVC(p, param);
                }
                break;
        }
        param.setParameterName("IVC");
    }

    /**
     * Uses if / else-if / else, so any age outside 0 to under 70 goes to Knudson, negative ages
     * and ages over 99 included. No LLN or z-score is set locally.
     */
    public void mVV(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // The child equation ignores gender and age: h = 150 gives 225 − 134 = 91, and
                    // heights below about 89.3 give a negative prediction.
                    param.setPredictedValue((((double) p.getHeigth()) * 1.5d) + -134.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    break;
                } else if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 175 and age 40 give 208.705 − 37.948 − 32.6484 ≈ 138.11.
                    param.setPredictedValue(((((double) p.getHeigth()) * 1.1926d) + -37.948d) - (((double) p.getAge()) * 0.81621d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    break;
                } else {
                    new Knudson().mVV(p, param);
                    break;
                }
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue((((double) p.getHeigth()) * 1.5d) + -134.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    break;
                } else if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1: h = 165 and age 40 give 138.9102 − 4.869 − 27.4012 ≈ 106.64.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.84188d) + -4.869d) - (((double) p.getAge()) * 0.68503d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    break;
                } else {
                    new Knudson().mVV(p, param);
                    break;
                }
        }
        param.setParameterName("MVV");
    }

    /**
     * pIF holds the same equations and constants, and pEF60 and pIF60 are these values times 60.
     * The child power law is shared by both genders and not divided by 1000.
     */
    public void pEF(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 150 gives an exponent of 2.3422·2.1761 − 4.3722 ≈ 0.7247 and a result of
                    // about 5.31. The LLN factor is 10^−0.1434 ≈ 0.719.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d - 0.1434d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1434d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 175 and age 40 give 16.5375 − 5.773 − 0.836 = 9.9285; 2.41815 is 1.645 ×
                    // 1.47.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0945d) + -5.773d) - (((double) p.getAge()) * 0.0209d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 2.41815d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 1.47d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().pEF(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d - 0.1434d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1434d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1: h = 165 and age 40 give 7.392 + 0.35 − 1.216 = 6.526; 1.7108 is
                    // 1.645 × 1.04.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0448d) + 0.35d) - (((double) p.getAge()) * 0.0304d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 1.7108d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 1.04d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().pEF(p, param);
                }
                break;
        }
        param.setParameterName("PEF");
    }

    /**
     * Scales pEF's equations by 60 before the correction call; the adult LLN offsets and SDs are
     * pEF's scaled by 60 as well.
     */
    public void pEF60(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 150 gives about 5.31 × 60 ≈ 318.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d) * 60.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d - 0.1434d) * 60.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        // The child z-score formula is unchanged from pEF, because the 60 cancels
                        // between the difference and predicted·(1 − 10^−0.1434).
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1434d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    param.setPredictedValue((((((double) p.getHeigth()) * 0.0945d) + -5.773d) - (((double) p.getAge()) * 0.0209d)) * 60.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    // 145.089 is 2.41815 × 60 and 88.2 is 1.47 × 60. For h = 175 and age 40 the
                    // prediction is 9.9285 × 60 = 595.71 and the LLN about 450.62.
                    param.setLlnValue(param.getPredictedValue() - 145.089d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 88.2d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().pEF60(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d) * 60.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d - 0.1434d) * 60.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1434d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    param.setPredictedValue((((((double) p.getHeigth()) * 0.0448d) + 0.35d) - (((double) p.getAge()) * 0.0304d)) * 60.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    // 102.648 is 1.7108 × 60 and 62.4 is 1.04 × 60; h = 165 and age 40 give 6.526
                    // × 60 = 391.56.
                    param.setLlnValue(param.getPredictedValue() - 102.64800000000001d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 62.400000000000006d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().pEF60(p, param);
                }
                break;
        }
        param.setParameterName("PEF60");
    }

    /**
     * Uses exactly pEF's equations and constants in every local band; only the Knudson method
     * called and the name differ.
     */
    public void pIF(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // h = 140 gives an exponent of 2.3422·2.1461 − 4.3722 ≈ 0.6544, a result of
                    // about 4.51.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d - 0.1434d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1434d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0945d) + -5.773d) - (((double) p.getAge()) * 0.0209d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 2.41815d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 1.47d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().pIF(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d - 0.1434d));
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1434d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // Gender 1 adult: h = 170 and age 60 give 7.616 + 0.35 − 1.824 = 6.142.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0448d) + 0.35d) - (((double) p.getAge()) * 0.0304d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 1.7108d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 1.04d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().pIF(p, param);
                }
                break;
        }
        param.setParameterName("PIF");
    }

    /**
     * Same as pEF60 in every local band; only the Knudson method called and the name differ.
     */
    public void pIF60(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d) * 60.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d - 0.1434d) * 60.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1434d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 180 and age 30 give (17.01 − 5.773 − 0.627) × 60 = 10.61 × 60 = 636.6.
                    param.setPredictedValue((((((double) p.getHeigth()) * 0.0945d) + -5.773d) - (((double) p.getAge()) * 0.0209d)) * 60.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 145.089d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 88.2d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().pIF60(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d) * 60.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.3422d * Math.log((double) p.getHeigth()) + -4.3722d - 0.1434d) * 60.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.1434d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    param.setPredictedValue((((((double) p.getHeigth()) * 0.0448d) + 0.35d) - (((double) p.getAge()) * 0.0304d)) * 60.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 102.64800000000001d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 62.400000000000006d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().pIF60(p, param);
                }
                break;
        }
        param.setParameterName("PIF60");
    }

    /**
     * Same equations and constants as eVC and iVC; the Knudson call and the name are the only
     * differences.
     */
    public void vC(Patient p, SpiroParameter param) throws Exception {
        switch (p.getGender()) {
            case 0:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7799d * Math.log((double) p.getHeigth()) + -2.5768d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.7799d * Math.log((double) p.getHeigth()) + -2.5768d - 0.0588d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.0588d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    // h = 170 and age 50 give 11.526 − 6.055 − 0.735 = 4.736, with an LLN of about
                    // 3.864.
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0678d) + -6.055d) - (((double) p.getAge()) * 0.0147d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.87185d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.53d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().vC(p, param);
                }
                break;
            case 1:
                if (p.getAge() >= 0.0d && p.getAge() < 19.0d) {
                    // Gender 1 child: h = 130 gives log10 h ≈ 2.1139 and an exponent of
                    // 2.6361·2.1139 − 2.297 ≈ 3.2755, a result of about 1.89.
                    param.setPredictedValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.6361d * Math.log((double) p.getHeigth()) + -2.297d) / 1000.0d);
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(Math.pow(10.0d, 1.0d / Math.log(10.0d) * 2.6361d * Math.log((double) p.getHeigth()) + -2.297d - 0.083d) / 1000.0d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((1.645d * (((double) param.getMeasuredValue()) - param.getPredictedValue())) / (param.getPredictedValue() * (1.0d - Math.pow(10.0d, -0.083d))));
                    }
                }
                if (p.getAge() >= 19.0d && p.getAge() < 70.0d) {
                    param.setPredictedValue(((((double) p.getHeigth()) * 0.0454d) + -2.825d) - (((double) p.getAge()) * 0.0211d));
                    param.setPredictedValue(this.MIR_ATS_EtnhicCorrection.ethniGroupCorrection(param, p));
                    param.setLlnValue(param.getPredictedValue() - 0.662935d);
                    if (param.getMeasuredValue() > 0.0f) {
                        param.setzScoreValue((((double) param.getMeasuredValue()) - param.getPredictedValue()) / 0.403d);
                    }
                }
                if (p.getAge() >= 70.0d && p.getAge() <= 99.0d) {
                    new Knudson().vC(p, param);
                }
                break;
        }
        // Set last, after any Knudson call, so this name is the one param keeps.
        param.setParameterName("VC");
    }
}
