/*
 * Computes reference values for a lung-function measurement from a patient's gender, age and
 * height, and writes them onto a SpiroParameter. getLocalValue reads the measurement's numeric
 * code and passes the patient and measurement to one of 26 per-parameter methods. A code it does
 * not list writes nothing. In most methods the band's raw equation is stored as the predicted
 * value and then replaced by what the shared correction helper returns. LLN and z-score, where a
 * method writes them, are derived from that replaced value. The Patient is only read, the
 * SpiroParameter is changed in place, and nothing is returned.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartone.GlobalAPP;
import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Knudson reference equations for the iPredicted interface. Each public method takes a patient and
 * one zalsaren parameter and chooses a formula by gender and age band. Gender 0 is the man
 * branch and 1 the woman branch. The method writes the predicted value onto the measurement and,
 * for most parameters, also the LLN and z-score. It stamps the parameter name last. A gender other
 * than 0 or 1 matches no case, so only the name is written. Any predicted, LLN or z-score value
 * the measurement already carried then stays as it was.
 */
public class Knudson implements iPredicted {

    /**
     * One correction helper per Knudson instance, shared by every method here.
     * ethniGroupCorrection receives the measurement right after a raw prediction has been stored
     * on it, and its return value overwrites that prediction. eLA is the only method that uses
     * ethniGroupCorrectionELA instead, and it passes the measured value and the patient. LLN and
     * z-score are computed after this call, so whatever the helper changes also reaches them.
     * Anything it throws leaves the calling method, because every method declares throws
     * Exception.
     */
    private ATSEthnicCorrection MIR_ATS_EtnhicCorrection = new ATSEthnicCorrection();
    /**
     * Application-wide object fetched once, when the Knudson is constructed. Within this class
     * only fEV1_FEV6 reads it, passing each operand of its ratios through round with 2 as the
     * second argument before dividing. The field is public and not final, so other code can
     * reassign it. fEV1_FEV6 uses whatever instance it holds at call time.
     */
    public GlobalAPP singleton1 = GlobalAPP.getInstance();


    /**
     * Estimates an age from height and an ELA-specific value, rather than a volume from age. Each
     * band takes X = ethniGroupCorrectionELA(measured value, patient), substitutes it into the
     * fEV1 equation for the same gender and band, and solves for age. The result is therefore the
     * age at which fEV1's raw equation would predict X. No LLN or z-score is written, and
     * ethniGroupCorrection is not applied afterwards. Men under 12, women under 11 and anyone over
     * 99 get only the name.
     */
    public void eLA(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                // Man, 12 to under 25. Here fEV1 uses -6.1181 + 0.0519*h + 0.0636*age; setting
                // that equal to X and isolating age gives (6.1181 + X - 0.0519*h) / 0.0636.
                // Example: height 170 and X = 4.0 give (6.1181 + 4.0 - 8.823) / 0.0636 = 20.36.
                // Nothing limits the result to the band, so a large X or a short height can give
                // an age outside 12 to 25, or a negative number.
                if ((pat.getAge() >= 12) && (pat.getAge() < 25))
                    measurement.setPredictedValue((6.1181 + MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(measurement.getMeasuredValue(), pat) + (-0.0519 * pat.getHeigth())) / 0.0636);
                // Man, 25 to under 70. This is fEV1's -6.5147 + 0.0665*h - 0.0292*age solved for
                // age. Because the age slope is negative, X is subtracted here instead of added.
                // Example: height 175 and X = 3.5 give (11.6375 - 6.5147 - 3.5) / 0.0292 = 55.58.
                // In this band a larger X gives a younger age, the opposite of the 12 to 25 band.
                if ((pat.getAge() >= 25) && (pat.getAge() < 70))
                    measurement.setPredictedValue(((0.0665 * (double) pat.getHeigth()) - 6.5147 - MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(measurement.getMeasuredValue(), pat)) / 0.0292);
                // The 70 to 99 band repeats the 25 to 70 expression, just as fEV1 keeps one male
                // equation from 25 upward. The upper bound is inclusive, so 99 is covered, while
                // 100 falls through and only the name is stamped.
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99))
                    measurement.setPredictedValue(((0.0665 * (double) pat.getHeigth()) - 6.5147 - MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(measurement.getMeasuredValue(), pat)) / 0.0292);
                break;
            }
            case 1: { //Woman
                // Woman, 11 to under 20: inverts fEV1's -3.7622 + 0.0351*h + 0.0694*age. Example:
                // height 160 and X = 3.0 give (3.7622 + 3.0 - 5.616) / 0.0694 = 16.52. The 20 to
                // 70 band below likewise inverts -1.8210 + 0.0332*h - 0.0190*age.
                if ((pat.getAge() >= 11) && (pat.getAge() < 20))
                    measurement.setPredictedValue((3.7622 + MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(measurement.getMeasuredValue(), pat) + (-0.0351 * pat.getHeigth())) / 0.0694);
                if ((pat.getAge() >= 20) && (pat.getAge() < 70))
                    measurement.setPredictedValue(((0.0332 * (double) pat.getHeigth()) - 1.8210 - MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(measurement.getMeasuredValue(), pat)) / 0.0190);
                // Woman, 70 to 99. fEV1 has a positive intercept of 2.6540 and a height slope of
                // 0.0143 in this band, so solving 2.6540 + 0.0143*h - 0.0397*age = X gives this
                // form. Example: height 160 and X = 1.8 give (2.654 + 2.288 - 1.8) / 0.0397 =
                // 79.14.
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99))
                    measurement.setPredictedValue((2.6540 + (0.0143 * pat.getHeigth()) - MIR_ATS_EtnhicCorrection.ethniGroupCorrectionELA(measurement.getMeasuredValue(), pat)) / 0.0397);
                break;
            }
        }
        // Runs after the switch whichever branch was taken, so a man under 12, a woman under 11 or
        // a gender other than 0 and 1 still gets the name. If ethniGroupCorrectionELA throws, this
        // line is skipped and the measurement keeps whatever name it had before.
        measurement.setParameterName("ELA");
    }


    /**
     * Predicts a value from height and, above the child band, from age, then replaces it with
     * ethniGroupCorrection's result. No LLN or z-score is written, so values left by an earlier
     * call stay on the measurement. Men's three bands from 12 to 99 share one equation, and
     * women's three bands from 11 to 99 share another. Only the child band differs in shape.
     */
    public void eRV(Patient pat, SpiroParameter measurement) throws Exception {
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // The male child band is the difference of two power curves in height alone.
                    // Example for height 140: 140^3.298 / 7974482 is about 1.5005 and 140^3.099 /
                    // 6172840 is about 0.7251, so the raw prediction is about 0.775. iC subtracts
                    // this same expression from the child VC equation.
                    measurement.setPredictedValue(Math.pow(pat.getHeigth(), 3.298) / 7974482.0000 - Math.pow(pat.getHeigth(), 3.099) / 6172840.0000);
                    // The raw value has to be on the measurement before this call, because the
                    // correction receives only the measurement and the patient, not the number
                    // computed on the line above.
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    // Men from 12 use -2.45 + 0.0256*h - 0.0117*age, copied word for word into the
                    // 25 to 70 and 70 to 99 blocks. Example: height 175, age 40 gives -2.45 + 4.48
                    // - 0.468 = 1.562 before correction. Editing one of these blocks without the
                    // others would create a jump at age 25 or 70.
                    measurement.setPredictedValue(-2.4500 + (0.0256 * pat.getHeigth()) + (-0.0117 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-2.4500 + (0.0256 * pat.getHeigth()) + (-0.0117 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-2.4500 + (0.0256 * pat.getHeigth()) + (-0.0117 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Women under 11 use height only, -1.3730 + 0.01494*h. For example, height 130
                    // gives 0.5692. iC subtracts the same terms, written as +1.373 - 0.01494*h,
                    // from the child VC equation.
                    measurement.setPredictedValue(-1.3730 + (0.01494 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    // Women from 11 use one equation repeated across three bands. Example: height
                    // 165, age 45 gives -0.761 + 2.6928 - 0.765 = 1.1668. iC's female bands from
                    // 11 subtract these same three terms, so changing them here leaves iC
                    // unchanged.
                    measurement.setPredictedValue(-0.7610 + (0.01632 * pat.getHeigth()) + (-0.0170 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-0.7610 + (0.01632 * pat.getHeigth()) + (-0.0170 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.7610 + (0.01632 * pat.getHeigth()) + (-0.0170 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }

        }
        measurement.setParameterName("ERV");
    }


    /**
     * Writes the predicted value, the LLN and, for a positive measurement, the z-score, using
     * equations identical to fVC, vC, iVC, fIVC and fEV6 band for band. Each band ends with LLN =
     * predicted - k and z = (measured - predicted) / s, where k is 1.645 times s. A measurement
     * exactly at the LLN therefore scores z = -1.645. The male 25 to 70 and 70 to 99 blocks are
     * identical.
     */
    public void eVC(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12, height only. Example: height 140 gives -3.3756 + 5.726 =
                    // 2.3504. If the correction returns it unchanged, the LLN is 2.3504 - 0.580685
                    // = 1.769715, and a measured 2.0 gives z = (2.0 - 2.3504) / 0.353 = -0.993.
                    measurement.setPredictedValue(-3.3756 + (0.0409 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    // The LLN is taken from the corrected predicted value, so it moves with the
                    // correction. 0.580685 equals 1.645 times the 0.3530 divisor used in the
                    // z-score line.
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.580685);
                    // A measured value of zero or less skips the z-score entirely and leaves any
                    // earlier z-score on the measurement, while the predicted value and LLN are
                    // still written. The divisor is a fixed constant per band, so this division
                    // never divides by zero.
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3530);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    // Man, 12 to under 25. Height 170, age 18 gives -6.8865 + 10.03 + 1.3302 =
                    // 4.4737, and the LLN is 4.4737 - 0.774466 = 3.699234 before any correction.
                    // The age slope is positive here and turns negative from 25.
                    measurement.setPredictedValue(-6.8865 + (0.0590 * pat.getHeigth()) + (0.0739 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.774466);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.470800);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -8.7818 + 14.77 - 1.192 = 4.7962 and
                    // an LLN of 3.746032. A measured 4.0 gives z = (4.0 - 4.7962) / 0.6384 =
                    // -1.247. fEV1_FEV6 uses this same expression as its denominator.
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.638400);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.638400);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 11, height only. Height 130 gives -3.7486 + 5.59 = 1.8414, and
                    // the LLN is 1.8414 - 0.613256 = 1.228144.
                    measurement.setPredictedValue(-3.7486 + (0.0430 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.613256);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.372800);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    // Woman, 11 to under 20. Height 155, age 15 gives -4.447 + 6.448 + 1.0485 =
                    // 3.0495, and the LLN is 3.0495 - 0.8180585 = 2.2314415.
                    measurement.setPredictedValue(-4.4470 + (0.0416 * pat.getHeigth()) + (0.0699 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8180585);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.497300);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. Height 165, age 45 gives -3.1947 + 7.326 - 0.7605 =
                    // 3.3708, and the LLN is 2.5761005. The 70 to 99 band below uses a different
                    // intercept and different slopes.
                    measurement.setPredictedValue(-3.1947 + (0.0444 * pat.getHeigth()) + (-0.0169 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.7946995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.483100);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.1889 + (0.0313 * pat.getHeigth()) + (-0.0296 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    // 0.9450525000000001 is 1.645 * 0.5745 with floating-point noise, and that
                    // ratio is what makes a measurement at the LLN score -1.645. Example: height
                    // 160, age 75 gives -0.1889 + 5.008 - 2.22 = 2.5991 and an LLN of 1.6540475.
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9450525000000001);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.574500);
                }
                break;
            }

        }
        measurement.setParameterName("EVC");
    }


    /**
     * Writes the predicted value, LLN and z-score for most bands, but the male child band writes
     * only the corrected predicted value. Women under 20 share one equation across the 0 to 11 and
     * 11 to 20 blocks, and women from 20 share another. Men from 25 likewise share one equation.
     */
    public void fEF25(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12, height only. No LLN or z-score is written, so earlier values
                    // in those fields stay. Example: height 140 gives -6.822 + 10.9354 = 4.1134.
                    measurement.setPredictedValue(-6.822 + (0.07811 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    // Man, 12 to under 25. Height 170, age 18 gives -7.054 + 11.9 + 2.646 = 7.492,
                    // and the LLN is 7.492 - 2.51685 = 4.97515. 2.5168500000000003 is 1.645 *
                    // 1.530 with floating-point noise; the female bands from 20 reuse both
                    // numbers.
                    measurement.setPredictedValue(-7.0540 + (0.0700 * pat.getHeigth()) + (0.1470 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.5168500000000003);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.530);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -5.618 + 15.4 - 1.4 = 8.382, and the
                    // LLN is 8.382 - 3.30974 = 5.07226. 3.309740 is 1.645 times the 2.0120
                    // divisor.
                    measurement.setPredictedValue(-5.6180 + (0.0880 * pat.getHeigth()) + (-0.0350 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 3.309740);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 2.0120);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-5.6180 + (0.0880 * pat.getHeigth()) + (-0.0350 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 3.309740);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 2.0120);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Women under 11 and from 11 to 20 use the same equation, which has a positive
                    // age term. Height 150, age 12 gives -3.365 + 6.6 + 1.728 = 4.963, and the LLN
                    // is 4.963 - 2.12205 = 2.84095.
                    measurement.setPredictedValue(-3.3650 + (0.0440 * pat.getHeigth()) + (0.1440 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.122050);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.2900);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-3.3650 + (0.0440 * pat.getHeigth()) + (0.1440 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.122050);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.2900);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman from 20. Height 165, age 45 gives -0.132 + 7.095 - 1.125 = 5.838, and
                    // the LLN is 3.32115. The divisor is written 1.53 here and 1.5300 in the next
                    // block, which is the same value.
                    measurement.setPredictedValue(-0.1320 + (0.0430 * pat.getHeigth()) + (-0.0250 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.5168500000000003);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.53);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.1320 + (0.0430 * pat.getHeigth()) + (-0.0250 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.5168500000000003);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.5300);
                }
                break;
            }

        }
        measurement.setParameterName("FEF25");
    }
    /**
     * Follows the eVC pattern: predicted value, then correction, then LLN and z-score, in every
     * band of both genders. Men from 25 share one equation. The female 70 to 99 band depends on
     * age only.
     */
    public void fEF2575(Patient pat, SpiroParameter measurement) throws Exception {
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12. Height 140 gives -2.3197 + 4.732 = 2.4123, and the LLN is
                    // 2.4123 - 1.0302635 = 1.3820365. 1.0302635 is 1.645 * 0.6263.
                    measurement.setPredictedValue(-2.3197 + (0.0338 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.0302635);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6263);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    // Man, 12 to under 25. Height 170, age 18 gives -6.199 + 9.163 + 1.3482 =
                    // 4.3122, and the LLN is 4.3122 - 1.6221345 = 2.6900655.
                    measurement.setPredictedValue(-6.1990 + (0.0539 * pat.getHeigth()) + (0.0749 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.6221345);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.986100);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -4.5175 + 10.1325 - 1.452 = 4.163, and
                    // the LLN is 2.3822875. The 70 to 99 block below repeats the same equation and
                    // constants.
                    measurement.setPredictedValue(-4.5175 + (0.0579 * pat.getHeigth()) + (-0.0363 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.7807125000000001);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.082500);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-4.5175 + (0.0579 * pat.getHeigth()) + (-0.0363 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.7807125000000001);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.082500);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 11, height only. Height 130 gives -0.8119 + 2.86 = 2.0481, and
                    // the LLN is 2.0481 - 1.080436 = 0.967664.
                    measurement.setPredictedValue(-0.8119 + (0.0220 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.0804360000000002);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.656800);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    // Woman, 11 to under 20. Height 155, age 15 gives -2.8007 + 4.3245 + 1.9125 =
                    // 3.4363, and the LLN is 3.4363 - 1.4234185 = 2.0128815.
                    measurement.setPredictedValue(-2.8007 + (0.0279 * pat.getHeigth()) + (0.1275 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.4234185);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.8653);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. Height 165, age 45 gives -0.4057 + 4.95 - 1.3905 =
                    // 3.1538, and the LLN is 1.7491345.
                    measurement.setPredictedValue(-0.4057 + (0.0300 * pat.getHeigth()) + (-0.0309 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.4046655);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.8539);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    // The female 70 to 99 band ignores height. Age 75 gives 6.371 - 4.6125 =
                    // 1.7585 and age 80 gives 1.451, so the prediction falls by 0.0615 per year.
                    // The offset 1.186045 is 1.645 * 0.721.
                    measurement.setPredictedValue(6.3710 + (-0.0615 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.186045);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.721000);
                }
                break;
            }

        }
        measurement.setParameterName("FEF2575");
    }
    /**
     * Same write pattern as fEF2575. Men from 25 share one equation. The female child band uses
     * age only, and the female 70 to 99 band has a positive intercept of 6.2400 with a steep age
     * slope.
     */
    public void fEF50(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12. Height 140 gives -2.5454 + 5.292 = 2.7466, and the LLN is
                    // 2.7466 - 1.075501 = 1.671099.
                    measurement.setPredictedValue(-2.5454 + (0.0378 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.075501);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6538);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    // Man, 12 to under 25. Height 170, age 18 gives -6.3851 + 9.231 + 2.07 =
                    // 4.9159, and the LLN is 4.9159 - 1.841742 = 3.074158.
                    measurement.setPredictedValue(-6.3851 + (0.0543 * pat.getHeigth()) + (0.1150 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.841742);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.119600);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -5.5409 + 11.97 - 1.464 = 4.9651, and
                    // the LLN is 2.8405825.
                    measurement.setPredictedValue(-5.5409 + (0.0684 * pat.getHeigth()) + (-0.0366 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.1245175);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.291500);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-5.5409 + (0.0684 * pat.getHeigth()) + (-0.0366 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.1245175);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.291500);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Women under 11 are predicted from age only. Age 0 gives 0.7362, and age 8
                    // gives 0.7362 + 1.4768 = 2.213, with an LLN of 2.213 - 1.1003405 = 1.1126595.
                    measurement.setPredictedValue(0.7362 + (0.1846 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.1003405000000002);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6689000);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-2.3040 + (0.0288 * pat.getHeigth()) + (0.1111 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.5767325);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.958500);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. Height 165, age 45 gives -0.4371 + 5.2965 - 1.08 =
                    // 3.7794, and the LLN is 2.170919.
                    measurement.setPredictedValue(-0.4371 + (0.0321 * pat.getHeigth()) + (-0.0240 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.608481);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.977800);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    // Woman, 70 to 99. Height 160, age 75 gives 6.24 + 1.888 - 5.6625 = 2.4655,
                    // and the LLN is 2.4655 - 1.2451005 = 1.2203995.
                    measurement.setPredictedValue(6.2400 + (0.0118 * pat.getHeigth()) + (-0.0755 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.2451005);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.756900);
                }
                break;
            }

        }
        measurement.setParameterName("FEF50");
    }
    /**
     * Same write pattern as fEF2575. The female 11 to 20 band has the only equation here with a
     * squared term, and the female 70 to 99 band uses age only.
     */
    public void fEF75(Patient pat, SpiroParameter measurement) throws Exception {
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12. Height 140 gives -1.0149 + 2.394 = 1.3791, and the LLN is
                    // 1.3791 - 0.8285865 = 0.5505135.
                    measurement.setPredictedValue(-1.0149 + (0.0171 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8285865000000001);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.503700);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-4.2421 + (0.0397 * pat.getHeigth()) + (-0.0057 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.2421395);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.755100);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -2.4827 + 5.425 - 0.92 = 2.0223, and
                    // the LLN is 0.8844535.
                    measurement.setPredictedValue(-2.4827 + (0.0310 * pat.getHeigth()) + (-0.0230 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.1378465);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.691700);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-2.4827 + (0.0310 * pat.getHeigth()) + (-0.0230 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.1378465);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.691700);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 11. Height 130 gives -0.1657 + 1.417 = 1.2513, and the LLN is
                    // 1.2513 - 0.8223355 = 0.4289645.
                    measurement.setPredictedValue(-0.1657 + (0.0109 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8223355);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.499900);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    // Woman, 11 to under 20, quadratic in age. Example: height 160, age 15 gives
                    // -4.4009 + 3.888 + 4.3845 - 1.6875 = 2.1841, with an LLN of 0.999371. The age
                    // terms 0.2923*a - 0.0075*a^2 peak near 19.5, so within this band the
                    // prediction rises with age but ever more slowly.
                    measurement.setPredictedValue(-4.4009 + (0.0243 * pat.getHeigth()) + (0.2923 * pat.getAge()) + (-0.0075 * Math.pow(pat.getAge(), 2)));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.1847290);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.720200);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. Height 165, age 45 gives -0.1822 + 2.871 - 1.143 =
                    // 1.5458, and the LLN is 1.5458 - 1.087674 = 0.458126.
                    measurement.setPredictedValue(-0.1822 + (0.0174 * pat.getHeigth()) + (-0.0254 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.087674);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.661200);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    // The female 70 to 99 band uses age only. Age 75 gives 1.889 - 1.29 = 0.599,
                    // and the LLN is 0.599 - 0.3962805 = 0.2027195. The raw value would turn
                    // negative past about age 109.8, but the band stops at 99.
                    measurement.setPredictedValue(1.8890 + (-0.0172 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.39628050000000004);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.240900);
                }
                break;
            }

        }
        measurement.setParameterName("FEF75");
    }
    /**
     * Same write pattern as eVC, with equations identical to fIV1 band for band. These
     * coefficients are also written inline elsewhere: eLA inverts them to get an age, and
     * fEV1_FEV6 divides them by the fEV6 ones. Editing them here does not change those methods.
     */
    public void fEV1(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12. Height 140 gives -2.8142 + 4.872 = 2.0578, and the LLN is
                    // 2.0578 - 0.449743 = 1.608057. The (double) casts do not change the result,
                    // because multiplying by a double literal already makes the arithmetic
                    // floating-point.
                    measurement.setPredictedValue(-2.8142 + (0.0348 * (double) pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.44974299999999995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.2734);

                }
                // Man, 12 to under 25. Height 170, age 18 gives -6.1181 + 8.823 + 1.1448 = 3.8497,
                // and the LLN is 3.8497 - 0.733341 = 3.116359. 0.733341 is 1.645 * 0.4458.
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-6.1181 + (0.0519 * (double) pat.getHeigth()) + (0.0636 * (double) pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() -0.733341);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4458);

                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -6.5147 + 11.6375 - 1.168 = 3.9548,
                    // and the LLN is 3.0926555. A measured 3.2 gives z = (3.2 - 3.9548) / 0.5241 =
                    // -1.440.
                    measurement.setPredictedValue(-6.5147 + (0.0665 * (double) pat.getHeigth()) + (-0.0292 * (double) pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8621445);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.5241);

                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-6.5147 + (0.0665 * (double) pat.getHeigth()) + (-0.0292 * (double) pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8621445);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.5241);

                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 11. Height 130 gives -2.7578 + 4.368 = 1.6102, and the LLN is
                    // 1.6102 - 0.4436565 = 1.1665435.
                    measurement.setPredictedValue(-2.7578 + (0.0336 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.4436565);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.2697);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    // Woman, 11 to under 20. Height 155, age 15 gives -3.7622 + 5.4405 + 1.041 =
                    // 2.7193, and the LLN is 2.7193 - 0.6946835 = 2.0246165.
                    measurement.setPredictedValue(-3.7622 + (0.0351 * pat.getHeigth()) + (0.0694 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.6946835);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4223);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. Height 165, age 45 gives -1.821 + 5.478 - 0.855 =
                    // 2.802, and the LLN is 2.1599565.
                    measurement.setPredictedValue(-1.8210 + (0.0332 * pat.getHeigth()) + (-0.0190 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.6420435);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3903);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    // Woman, 70 to 99, with a positive intercept. Height 160, age 75 gives 2.654 +
                    // 2.288 - 2.9775 = 1.9645, and the LLN is 1.9645 - 0.618191 = 1.346309.
                    measurement.setPredictedValue(2.6540 + (0.0143 * pat.getHeigth()) + (-0.0397 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.618191);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3758);
                }
                break;
            }

        }
        measurement.setParameterName("FEV1");
    }

    /**
     * Predicts a percentage as 100 times the raw fEV1 equation divided by the raw fEV6 equation
     * for the same gender and band. Each operand is first passed through singleton1.round with 2
     * as the second argument. The correction is applied once to the ratio, not to the two volumes,
     * and no LLN or z-score is written. Nothing guards the denominator: for a man under 12 it is
     * -3.3756 + 0.0409*h, which is near zero at height 82.5.
     */
    public void fEV1_FEV6(Patient pat, SpiroParameter measurement)throws Exception {
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12. The numerator is fEV1's child equation and the denominator is
                    // fEV6's, each rounded before dividing, so the ratio can differ slightly from
                    // a division of unrounded values. At height 140 the raw volumes are 2.0578 and
                    // 2.3504, about 87.55 percent unrounded.
                    measurement.setPredictedValue((singleton1.round(-2.8142 + (0.0348 * (double) pat.getHeigth()), 2) * 100) / singleton1.round(-3.3756 + (0.0409 * pat.getHeigth()), 2));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    // Man, 12 to under 25. Height 170, age 18 gives a raw fEV1 of 3.8497 and a raw
                    // fEV6 of 4.4737, about 86.05 percent before the operands are rounded.
                    measurement.setPredictedValue(singleton1.round((-6.1181 + (0.0519 * pat.getHeigth()) + (0.0636 * pat.getAge())), 2) * 100 / singleton1.round((-6.8865 + (0.0590 * pat.getHeigth()) + (0.0739 * pat.getAge())), 2));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man, 25 to under 70. Height 175, age 40 gives a raw fEV1 of 3.9548 and a raw
                    // fEV6 of 4.7962, about 82.46 percent before the operands are rounded. The 70
                    // to 99 block repeats this with different parentheses but the same value.
                    measurement.setPredictedValue(singleton1.round((-6.5147 + (0.0665 * pat.getHeigth()) + (-0.0292 * pat.getAge())), 2) * 100 / singleton1.round((-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge())), 2));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue((singleton1.round(-6.5147 + (0.0665 * pat.getHeigth()) + (-0.0292 * pat.getAge()), 2) * 100) / singleton1.round(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()), 2));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 11. Height 130 gives fEV1 1.6102 over fVC 1.8414, about 87.44
                    // percent before the operands are rounded.
                    measurement.setPredictedValue(singleton1.round(-2.7578 + (0.0336 * pat.getHeigth()), 2) * 100 / singleton1.round(-3.7486 + (0.0430 * pat.getHeigth()), 2));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(singleton1.round(-3.7622 + (0.0351 * pat.getHeigth()) + (0.0694 * pat.getAge()), 2) * 100 / singleton1.round(-4.4470 + (0.0416 * pat.getHeigth()) + (0.0699 * pat.getAge()), 2));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. Height 165, age 45 gives 2.802 over 3.3708, about
                    // 83.13 percent before the operands are rounded.
                    measurement.setPredictedValue(singleton1.round(-1.8210 + (0.0332 * pat.getHeigth()) + (-0.0190 * pat.getAge()), 2) * 100 / singleton1.round(-3.1947 + (0.0444 * pat.getHeigth()) + (-0.0169 * pat.getAge()), 2));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    // Woman, 70 to 99. Height 160, age 75 gives 1.9645 over 2.5991, about 75.58
                    // percent before the operands are rounded.
                    measurement.setPredictedValue(singleton1.round(2.6540 + (0.0143 * pat.getHeigth()) + (-0.0397 * pat.getAge()), 2) * 100 / singleton1.round(-0.1889 + (0.0313 * pat.getHeigth()) + (-0.0296 * pat.getAge()), 2));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }

        }
        measurement.setParameterName("FEV1/FEV6");
    }
    /**
     * Predicts a percentage directly from height and age, without dividing two volume equations,
     * then writes LLN and z-score as eVC does. fEV1_VC and fIV1_FIVC use the same coefficients and
     * constants band for band. Men under 25 share one equation and men from 25 another; women
     * under 20 share one. The female 20 to 70 and 70 to 99 bands use different equations but share
     * their LLN offset and divisor.
     */
    public void fEV1_FVC(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 25. Height 140, age 10 gives 102.96 - 12.068 - 1.08 = 89.812, and
                    // the LLN is 89.812 - 10.641176 = 79.170824. 10.641176 is 1.645 * 6.4688.
                    measurement.setPredictedValue(102.960 + (-0.0862 * pat.getHeigth()) + (-0.1080 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.641176);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.4688);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(102.960 + (-0.0862 * pat.getHeigth()) + (-0.1080 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.641176);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.4688);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives 108.806 - 21.0175 - 5.012 = 82.7765,
                    // and the LLN is 72.6053005. A measured 70 gives z = (70 - 82.7765) / 6.1831 =
                    // -2.066.
                    measurement.setPredictedValue(108.806 + (-0.1201 * pat.getHeigth()) + (-0.1253 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.1711995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.1831);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(108.806 + (-0.1201 * pat.getHeigth()) + (-0.1253 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.1711995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.1831);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 20. The age coefficient is positive, so at a fixed height the
                    // ratio rises with age. Height 150, age 12 gives 126.444 - 48.42 + 11.76264 =
                    // 89.78664, and the LLN is 78.417716.
                    measurement.setPredictedValue(126.444 + (-0.32280 * pat.getHeigth()) + (0.98022 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.368924);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.9112);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(126.444 + (-0.32280 * pat.getHeigth()) + (0.98022 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.368924);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.9112);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. Height 165, age 45 gives 130.953 - 39.57855 - 8.9595
                    // = 82.41495, and the LLN is 82.41495 - 11.594618 = 70.820332.
                    measurement.setPredictedValue(130.953 + (-0.23987 * pat.getHeigth()) + (-0.19910 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.594618);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 7.0484);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    // Woman, 70 to 99. Height 160, age 75 gives 114.715 - 27.056 - 9.78675 =
                    // 77.87225, and the LLN is 66.277632. The offset and divisor are the same as
                    // in the 20 to 70 band.
                    measurement.setPredictedValue(114.715 + (-0.1691 * pat.getHeigth()) + (-0.13049 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.594618);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 7.0484);
                }
                break;
            }

        }
        measurement.setParameterName("FEV1/FVC");
    }

    /**
     * Uses the same equations, LLN offsets and divisors as fEV1_FVC band for band; only the
     * stamped name differs. A change to one of these methods is not picked up by the other.
     */
    public void fEV1_VC(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    measurement.setPredictedValue(102.960 + (-0.0862 * pat.getHeigth()) + (-0.1080 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.641176);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.4688);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(102.960 + (-0.0862 * pat.getHeigth()) + (-0.1080 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.641176);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.4688);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(108.806 + (-0.1201 * pat.getHeigth()) + (-0.1253 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.1711995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.1831);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(108.806 + (-0.1201 * pat.getHeigth()) + (-0.1253 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.1711995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.1831);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(126.444 + (-0.32280 * pat.getHeigth()) + (0.98022 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.368924);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.9112);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(126.444 + (-0.32280 * pat.getHeigth()) + (0.98022 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.368924);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.9112);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(130.953 + (-0.23987 * pat.getHeigth()) + (-0.19910 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.594618);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 7.0484);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(114.715 + (-0.1691 * pat.getHeigth()) + (-0.13049 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.594618);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 7.0484);
                }

                break;
            }

        }
        measurement.setParameterName("FEV1/VC");
    }
    /**
     * Same write pattern as eVC. Men under 25 share one equation and men from 25 another. The
     * female child band is 95 percent of fVC's female child equation. The female 20 to 70 and 70
     * to 99 blocks are one equation written with its terms in two different orders.
     */
    public void fEV3(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 25. Height 170, age 18 gives 1.188 + 8.8349 - 5.531 = 4.4919, and
                    // the LLN is 4.4919 - 0.968905 = 3.522995. 0.9689049999999999 is 1.645 * 0.589
                    // with floating-point noise.
                    measurement.setPredictedValue((0.0660 * pat.getAge()) + (0.05197 * pat.getHeigth()) - 5.5310);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9689049999999999);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.589000);

                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue((0.0660 * pat.getAge()) + (0.05197 * pat.getHeigth()) - 5.5310);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9689049999999999);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.589000);

                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -1.24 + 11.02325 - 5.245 = 4.53825,
                    // and the LLN is 4.53825 - 0.945875 = 3.592375.
                    measurement.setPredictedValue((-0.0310 * pat.getAge()) + (0.06299 * pat.getHeigth()) - 5.2450);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9458749999999999);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.575000);

                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue((-0.0310 * pat.getAge()) + (0.06299 * pat.getHeigth()) - 5.2450);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9458749999999999);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.575000);

                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 11: fVC's child equation scaled by 95/100. Height 130 gives
                    // (-3.7486 + 5.59) * 0.95 = 1.74933. The LLN offset and divisor are the same
                    // as in the 11 to 20 band.
                    measurement.setPredictedValue((-3.7486 + (0.0430 * pat.getHeigth())) * 95.0 / 100.0);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8389500);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.510000);

                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    // Woman, 11 to under 20. Height 155, age 15 gives 1.29 + 5.115 - 3.417 =
                    // 2.988, and the LLN is 2.988 - 0.83895 = 2.14905.
                    measurement.setPredictedValue((0.0860 * pat.getAge()) + (0.033 * pat.getHeigth()) - 3.4170);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8389500);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.510000);

                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. Height 165, age 45 gives -1.035 + 5.775 - 1.633 =
                    // 3.107, and the LLN is 2.29108. The 70 to 99 block below computes the same
                    // sum with its terms reordered.
                    measurement.setPredictedValue((-0.0230 * pat.getAge()) + (0.0350 * pat.getHeigth()) - 1.6330);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8159200);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.496000);

                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-1.6330 + (0.0350 * pat.getHeigth()) + (-0.0230 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8159200);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.496000);

                }
                break;
            }

        }
        measurement.setParameterName("FEV3");
    }
    /**
     * Predicts a percentage as 100 times an fEV3-style numerator divided by a second linear
     * equation, with neither operand rounded, then applies the correction once to the result. No
     * LLN or z-score is written. Men from 25 to 70 and women from 20 to 70 use denominators that
     * appear in no other method here. The numerator for women under 11 is the equation fEV3 uses
     * for 11 to 20.
     */
    public void fEV3_FVC(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12. The numerator is fEV3's male under-25 equation and the
                    // denominator is fVC's male child equation. At height 140, age 10 this gives
                    // 2.4048 / 2.3504 * 100 = 102.31, so this band can exceed 100. The denominator
                    // reaches zero near height 82.5, and nothing guards it.
                    measurement.setPredictedValue(((0.066 * pat.getAge()) + (0.05197 * pat.getHeigth()) - 5.531) / (-3.3756 + (0.0409 * pat.getHeigth())) * 100);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    // Man, 12 to under 25. The denominator is fVC's male 12 to 25 equation. Height
                    // 170, age 18 gives 4.4919 / 4.4737 * 100, about 100.41.
                    measurement.setPredictedValue(((0.066 * pat.getAge()) + (0.05197 * pat.getHeigth()) - 5.531) / (-6.8865 + (0.0590 * pat.getHeigth()) + (0.0739 * pat.getAge())) * 100);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man, 25 to under 70. The denominator -4.65 + 0.060*h - 0.0214*age is not
                    // fVC's male equation, while the 70 to 99 block does use fVC's. Height 175,
                    // age 40 gives 4.53825 / 4.994 * 100 = 90.87. At height 175 the result moves
                    // from 83.21 at age 69 to 92.47 at age 70.
                    measurement.setPredictedValue(((-0.031 * pat.getAge()) + (0.06299 * pat.getHeigth()) - 5.2450) / (-4.6500 + (0.060 * pat.getHeigth()) + (-0.0214 * pat.getAge())) * 100);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(((-0.031 * pat.getAge()) + (0.06299 * pat.getHeigth()) - 5.2450) / (-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge())) * 100);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 11. The numerator is the age-based equation fEV3 uses for women
                    // from 11 to 20, and the denominator is fVC's female child equation. Height
                    // 130, age 8 gives (0.688 + 4.29 - 3.417) / 1.8414 * 100 = 84.77.
                    measurement.setPredictedValue(((0.0860 * pat.getAge()) + (0.033 * pat.getHeigth()) - 3.4170) / (-3.7486 + (0.0430 * pat.getHeigth())) * 100);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(((0.0860 * pat.getAge()) + (0.033 * pat.getHeigth()) - 3.4170) / (-4.4470 + (0.0416 * pat.getHeigth()) + (0.0699 * pat.getAge())) * 100);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. The denominator -3.59 + 0.0491*h - 0.0216*age appears
                    // in no other method here. Height 165, age 45 gives 3.107 / 3.5395 * 100 =
                    // 87.78.
                    measurement.setPredictedValue(((-0.0230 * pat.getAge()) + (0.0350 * pat.getHeigth()) - 1.6330) / (-3.5900 + (0.0491 * pat.getHeigth()) + (-0.0216 * pat.getAge())) * 100);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    // Woman, 70 to 99. The numerator is fEV3's female equation and the denominator
                    // is fVC's female 70 to 99 equation. Height 160, age 75 gives 2.242 / 2.5991 *
                    // 100 = 86.26.
                    measurement.setPredictedValue((-1.6330 + (0.0350 * pat.getHeigth()) + (-0.0230 * pat.getAge())) / (-0.1889 + (0.0313 * pat.getHeigth()) + (-0.0296 * pat.getAge())) * 100);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }

        }
        measurement.setParameterName("FEV3/FVC");
    }
    /**
     * Uses the same equations, LLN offsets and divisors as fVC band for band; only the name
     * differs. fEV1_FEV6 writes these equations inline for its denominator rather than calling
     * this method.
     */
    public void fEV6(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    measurement.setPredictedValue(-3.3756 + (0.0409 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.580685);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.353);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-6.8865 + (0.059 * pat.getHeigth()) + (0.0739 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.774466);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4708);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(-3.7486 + (0.0430 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.613256);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3728);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-4.4470 + (0.0416 * pat.getHeigth()) + (0.0699 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8180585);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4973);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-3.1947 + (0.0444 * pat.getHeigth()) + (-0.0169 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.7946995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4831);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.1889 + (0.0313 * pat.getHeigth()) + (-0.0296 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9450525000000001);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.5745);
                }
                break;
            }

        }
        measurement.setParameterName("FEV6");
    }
    /**
     * Uses the same equations, LLN offsets and divisors as fEV1 band for band; only the stamped
     * name differs. fEV1's worked values apply unchanged: for example, a woman of height 165 and
     * age 45 gets 2.802, with an LLN of 2.1599565.
     */
    public void fIV1(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    measurement.setPredictedValue(-2.8142 + (0.0348 * (double) pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.44974299999999995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.2734);

                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-6.1181 + (0.0519 * (double) pat.getHeigth()) + (0.0636 * (double) pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() -0.733341);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4458);

                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-6.5147 + (0.0665 * (double) pat.getHeigth()) + (-0.0292 * (double) pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8621445);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.5241);

                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-6.5147 + (0.0665 * (double) pat.getHeigth()) + (-0.0292 * (double) pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8621445);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.5241);

                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(-2.7578 + (0.0336 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.4436565);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.2697);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-3.7622 + (0.0351 * pat.getHeigth()) + (0.0694 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.6946835);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4223);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-1.8210 + (0.0332 * pat.getHeigth()) + (-0.0190 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.6420435);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3903);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(2.6540 + (0.0143 * pat.getHeigth()) + (-0.0397 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.618191);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3758);
                }
                break;
            }

        }
        measurement.setParameterName("FIV1");
    }
    /**
     * A third copy of fEV1_FVC's percentage equations and constants, under its own name. Example:
     * a man of height 175 and age 40 gets 82.7765, with an LLN of 72.6053005 before correction.
     */
    public void fIV1_FIVC(Patient pat, SpiroParameter measurement) throws Exception {
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    measurement.setPredictedValue(102.960 + (-0.0862 * pat.getHeigth()) + (-0.1080 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.641176);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.4688);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(102.960 + (-0.0862 * pat.getHeigth()) + (-0.1080 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.641176);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.4688);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(108.806 + (-0.1201 * pat.getHeigth()) + (-0.1253 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.1711995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.1831);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(108.806 + (-0.1201 * pat.getHeigth()) + (-0.1253 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 10.1711995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.1831);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(126.444 + (-0.32280 * pat.getHeigth()) + (0.98022 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.368924);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.9112);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(126.444 + (-0.32280 * pat.getHeigth()) + (0.98022 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.368924);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 6.9112);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(130.953 + (-0.23987 * pat.getHeigth()) + (-0.19910 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.594618);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 7.0484);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(114.715 + (-0.1691 * pat.getHeigth()) + (-0.13049 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 11.594618);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 7.0484);
                }
                break;
            }

        }
        measurement.setParameterName("FIV1/FIVC");
    }
    /**
     * Uses the same equations and constants as fVC band for band. Example: a woman of height 165
     * and age 45 gets 3.3708 and an LLN of 2.5761005 before correction. A measured 3.0 gives z =
     * (3.0 - 3.3708) / 0.4831 = -0.768.
     */
    public void fIVC(Patient pat, SpiroParameter measurement) throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    measurement.setPredictedValue(-3.3756 + (0.0409 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.580685);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.353);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-6.8865 + (0.059 * pat.getHeigth()) + (0.0739 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.774466);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4708);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(-3.7486 + (0.0430 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.613256);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3728);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-4.4470 + (0.0416 * pat.getHeigth()) + (0.0699 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8180585);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4973);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-3.1947 + (0.0444 * pat.getHeigth()) + (-0.0169 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.7946995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4831);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.1889 + (0.0313 * pat.getHeigth()) + (-0.0296 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9450525000000001);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.5745);
                }
                break;
            }

        }
        measurement.setParameterName("FIVC");
    }
    /**
     * These male and female equations also appear, unchanged, in eVC, vC, iVC, fIVC and fEV6.
     * fEV1_FEV6, fEV3_FVC, fEV3 and iC write some of them inline inside larger expressions.
     * Editing a coefficient here updates none of those methods.
     */
    public void fVC(Patient pat, SpiroParameter measurement)throws Exception {
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12. Height 140 gives -3.3756 + 5.726 = 2.3504, and the LLN is
                    // 1.769715. A measured 2.6 gives z = (2.6 - 2.3504) / 0.353 = 0.707.
                    measurement.setPredictedValue(-3.3756 + (0.0409 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.580685);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.353);
                }
                // The bands are separate if statements, not else-if. Each range ends where the
                // next begins, so at most one runs, and age 12 lands only here. An age below 0 or
                // above 99 runs none of them, so the predicted value, LLN and z-score keep their
                // earlier values.
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-6.8865 + (0.059 * pat.getHeigth()) + (0.0739 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.774466);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4708);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(-3.7486 + (0.0430 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.613256);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3728);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-4.4470 + (0.0416 * pat.getHeigth()) + (0.0699 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8180585);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4973);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-3.1947 + (0.0444 * pat.getHeigth()) + (-0.0169 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.7946995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4831);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.1889 + (0.0313 * pat.getHeigth()) + (-0.0296 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9450525000000001);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.5745);
                }
                break;
            }

        }
        measurement.setParameterName("FVC");
    }




    /**
     * Implements iPredicted's method by sending the measurement, based on its getCODE() value, to
     * one of the 26 methods above; each code reaches exactly one method. A code outside this set
     * matches nothing, so the measurement is left completely untouched, including its parameter
     * name, and no exception is raised. Exceptions from the chosen method pass straight to the
     * caller.
     */
    @Override
    public void getLocalValue(Patient pat, SpiroParameter measurement)throws Exception{
        // The codes are not in numeric order and leave gaps such as 6 to 9, 16 and 28 to 34. A new
        // method needs a case here as well, or this entry point never reaches it.
        switch(measurement.getCODE()){
            case 38: eLA(pat,measurement);break;
            case 27: eRV(pat,measurement);break;
            case 23: eVC(pat,measurement);break;
            case 14: fEF25(pat,measurement);break;
            case 5: fEF2575(pat,measurement);break;
            case 15: fEF50(pat,measurement);break;
            case 4: fEF75(pat,measurement);break;
            case 2: fEV1(pat,measurement);break;
            case 13: fEV1_FEV6(pat,measurement);break;
            case 10: fEV1_FVC(pat,measurement);break;
            case 21: fEV1_VC(pat,measurement);break;
            case 12: fEV3(pat,measurement);break;
            case 22: fEV3_FVC(pat,measurement);break;
            case 11: fEV6(pat,measurement);break;
            case 18: fIV1(pat,measurement);break;
            case 19: fIV1_FIVC(pat,measurement);break;
            case 17: fIVC(pat,measurement);break;
            case 1: fVC(pat,measurement);break;
            case 25: iC(pat,measurement);break;
            case 35: mVV(pat,measurement);break;
            case 3: pEF(pat,measurement);break;
            case 20: pIF(pat,measurement);break;
            case 26: vC(pat,measurement);break;
            case 37: pIF60(pat,measurement);break;
            case 36: pEF60(pat,measurement);break;
            case 24: iVC(pat,measurement);break;

        }
    }


    /**
     * Predicts a value with no LLN or z-score. Men under 12, and women in every band, get the
     * band's VC equation minus the ERV equation for the same gender, written inline as one
     * expression. Men from 12 use their own three-term equation. The correction is applied once to
     * the difference, not to the two parts separately.
     */
    public void iC(Patient pat, SpiroParameter measurement)throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 12. At height 140 the VC part is 2.3504 and eRV's power-curve part
                    // is about 0.7754, which gives about 1.575.
                    measurement.setPredictedValue(( -3.3756 + (0.0409 * pat.getHeigth()))-(Math.pow(pat.getHeigth(),3.298)/7974482.0000-Math.pow(pat.getHeigth(),3.099)/6172840.0000));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    // Men from 12 to under 25 use their own coefficients rather than fVC minus
                    // eRV. Height 170, age 18 gives -4.4365 + 5.678 + 1.5408 = 2.7823.
                    measurement.setPredictedValue(-4.4365 + (0.0334*pat.getHeigth()) + (0.0856 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -6.3318 + 10.29 - 0.724 = 3.2342. The
                    // 70 to 99 block repeats this equation.
                    measurement.setPredictedValue(-6.3318 + (0.0588 * pat.getHeigth()) + (-0.0181 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-6.3318 + (0.0588 * pat.getHeigth()) + (-0.0181 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 11. -3.7486 + 0.0430*h is fVC's child equation, and +1.373 -
                    // 0.01494*h subtracts eRV's. Height 130 gives 1.8414 - 0.5692 = 1.2722.
                    measurement.setPredictedValue(( -3.7486 + (0.0430 * pat.getHeigth())+1.373-0.01494*pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    // Woman, 11 to under 20. The trailing +0.761 - 0.01632*h + 0.017*age subtracts
                    // eRV's female equation from this band's fVC equation. Height 155, age 15
                    // gives 3.0495 - 1.5136 = 1.5359.
                    measurement.setPredictedValue(-4.4470 + (0.0416 * pat.getHeigth()) + (0.0699 * pat.getAge())+0.761-0.01632*pat.getHeigth()+0.017*pat.getAge());
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman, 20 to under 70. Height 165, age 45 gives fVC 3.3708 minus eRV 1.1668,
                    // which is 2.204.
                    measurement.setPredictedValue(-3.1947 + (0.0444 * pat.getHeigth()) + (-0.0169 * pat.getAge())+0.761-0.01632*pat.getHeigth()+0.017*pat.getAge());
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.1889 + (0.0313 * pat.getHeigth()) + (-0.0296 * pat.getAge())+0.761-0.01632*pat.getHeigth()+0.017*pat.getAge());
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }

        }
        measurement.setParameterName("IC");
    }
    /**
     * Uses the same equations, LLN offsets and divisors as fVC band for band, stamped IVC. For
     * example, a man of height 175 and age 40 gets 4.7962 and an LLN of 3.746032 before
     * correction.
     */
    public void iVC(Patient pat, SpiroParameter measurement)throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    measurement.setPredictedValue(-3.3756 + (0.0409 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.580685);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.353);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-6.8865 + (0.059 * pat.getHeigth()) + (0.0739 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.774466);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4708);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(-3.7486 + (0.0430 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.613256);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3728);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-4.4470 + (0.0416 * pat.getHeigth()) + (0.0699 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8180585);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4973);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-3.1947 + (0.0444 * pat.getHeigth()) + (-0.0169 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.7946995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4831);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.1889 + (0.0313 * pat.getHeigth()) + (-0.0296 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9450525000000001);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.5745);
                }
                break;
            }

        }
        measurement.setParameterName("IVC");
    }
    /**
     * Predicts a value with no LLN or z-score. Both genders use -134 + 1.5*h below the second
     * boundary (25 for men, 20 for women), then a height-and-age equation. The male 25 to 70 and
     * 70 to 99 blocks are identical, as are the female 20 to 70 and 70 to 99 blocks.
     */
    public void mVV(Patient pat, SpiroParameter measurement)throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Men under 25 are predicted without age. Height 150 gives -134 + 225 = 91,
                    // and height 100 gives 16. A height below about 89.3 makes the raw value
                    // negative.
                    measurement.setPredictedValue(-134 + (1.5 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-134 + (1.5 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -37.948 + 208.705 - 32.6484 =
                    // 138.1086. At height 175 and age 25 this gives 150.35, while the under-25
                    // equation gives 128.5 at the same height, so the value jumps at the boundary.
                    measurement.setPredictedValue(-37.948 + (1.1926 * pat.getHeigth())+(-0.81621*pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-37.948 + (1.1926 * pat.getHeigth())+(-0.81621*pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(-134 + (1.5 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-134 + (1.5 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman from 20. Height 165, age 45 gives -4.869 + 138.9102 - 30.82635 =
                    // 103.21485. Height 160, age 75 gives 78.45455 through the same equation in
                    // the next block.
                    measurement.setPredictedValue(-4.869 + (0.84188 * pat.getHeigth())+(-0.68503*pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-4.869 + (0.84188 * pat.getHeigth())+(-0.68503*pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                }
                break;
            }

        }
        measurement.setParameterName("MVV");
    }
    /**
     * Same write pattern as eVC. Men under 25 share one equation and men from 25 another; women
     * under 20 and women from 20 likewise. pIF contains identical code, and pEF60 and pIF60 scale
     * these equations by 60.
     */
    public void pEF(Patient pat, SpiroParameter measurement)throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // Man under 25. Height 170, age 18 gives -8.06 + 13.26 + 2.988 = 8.188, and
                    // the LLN is 8.188 - 2.719185 = 5.468815. 2.719185 is 1.645 * 1.653.
                    measurement.setPredictedValue(-8.0600 + (0.0780 * pat.getHeigth()) + (0.1660 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.719185);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.6530);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-8.0600 + (0.0780 * pat.getHeigth()) + (0.1660 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.719185);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.6530);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives -5.993 + 16.45 - 1.4 = 9.057, and the
                    // LLN is 9.057 - 3.41831 = 5.63869.
                    measurement.setPredictedValue(-5.9930 + (0.0940 * pat.getHeigth()) + (-0.0350 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 3.418310);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 2.0780);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-5.9930 + (0.0940 * pat.getHeigth()) + (-0.0350 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 3.418310);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 2.0780);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 20. Height 130, age 8 gives -3.916 + 6.37 + 1.256 = 3.71, and
                    // the LLN is 3.71 - 2.202655 = 1.507345.
                    measurement.setPredictedValue(-3.9160 + (0.0490 * pat.getHeigth()) + (0.1570 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.202655);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.3390);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-3.9160 + (0.0490 * pat.getHeigth()) + (0.1570 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.202655);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.3390);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman from 20. Height 165, age 45 gives -0.735 + 8.085 - 1.125 = 6.225, and
                    // the LLN is 3.584775. A measured 5.0 gives z = (5.0 - 6.225) / 1.605 =
                    // -0.763.
                    measurement.setPredictedValue(-0.7350 + (0.0490 * pat.getHeigth()) + (-0.0250 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.640225);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.6050);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.7350 + (0.0490 * pat.getHeigth()) + (-0.0250 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.640225);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.6050);
                }
                break;
            }

        }
        measurement.setParameterName("PEF");
    }
    /**
     * Uses pEF's equations with the raw result multiplied by 60, and LLN offsets and divisors that
     * are pEF's multiplied by 60. For example, 163.1511 is 2.719185 * 60 and 99.18 is 1.653 * 60.
     * The z-score compares the measured value directly with this scaled prediction.
     */
    public void pEF60(Patient pat, SpiroParameter measurement)throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    // The multiplication by 60 happens before the correction call, so the
                    // correction sees the scaled value. For a man under 25 with height 170 and age
                    // 18: 8.188 * 60 = 491.28, and the LLN is 491.28 - 163.1511 = 328.1289 before
                    // correction.
                    measurement.setPredictedValue((-8.0600 + (0.0780 * pat.getHeigth()) + (0.1660 * pat.getAge()))*60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 163.15109999999999);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 99.180);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue((-8.0600 + (0.0780 * pat.getHeigth()) + (0.1660 * pat.getAge()) ) * 60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 163.15109999999999);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 99.180);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    // Man from 25. Height 175, age 40 gives 9.057 * 60 = 543.42, and the LLN is
                    // 543.42 - 205.0986 = 338.3214. 124.67999999999999 is 2.078 * 60 with
                    // floating-point noise.
                    measurement.setPredictedValue((-5.9930 + (0.0940 * pat.getHeigth()) + (-0.0350 * pat.getAge()))*60 );
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 205.0986);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 124.67999999999999);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue((-5.9930 + (0.0940 * pat.getHeigth()) + (-0.0350 * pat.getAge()))*60 );
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 205.0986);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 124.67999999999999);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue((-3.9160 + (0.0490 * pat.getHeigth()) + (0.1570 * pat.getAge()))*60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 132.1593);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 80.340);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue((-3.9160 + (0.0490 * pat.getHeigth()) + (0.1570 * pat.getAge()))*60 );
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 132.1593);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 80.340);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    // Woman from 20. Height 165, age 45 gives 6.225 * 60 = 373.5, and the LLN is
                    // 373.5 - 158.4135 = 215.0865.
                    measurement.setPredictedValue((-0.7350 + (0.0490 * pat.getHeigth()) + (-0.0250 * pat.getAge()))*60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 158.4135);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 96.300);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue((-0.7350 + (0.0490 * pat.getHeigth()) + (-0.0250 * pat.getAge()))*60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 158.4135);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 96.300);
                }
                break;
            }

        }
        measurement.setParameterName("PEF60");
    }
    /**
     * Uses the same equations, LLN offsets and divisors as pEF band for band, stamped PIF. For
     * example, a man of height 175 and age 40 gets 9.057, with an LLN of 5.63869 before
     * correction.
     */
    public void pIF(Patient pat, SpiroParameter measurement)throws Exception {
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    measurement.setPredictedValue(-8.0600 + (0.0780 * pat.getHeigth()) + (0.1660 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.719185);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.6530);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-8.0600 + (0.0780 * pat.getHeigth()) + (0.1660 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.719185);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.6530);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-5.9930 + (0.0940 * pat.getHeigth()) + (-0.0350 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 3.418310);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 2.0780);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-5.9930 + (0.0940 * pat.getHeigth()) + (-0.0350 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 3.418310);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 2.0780);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(-3.9160 + (0.0490 * pat.getHeigth()) + (0.1570 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.202655);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.3390);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-3.9160 + (0.0490 * pat.getHeigth()) + (0.1570 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.202655);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.3390);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-0.7350 + (0.0490 * pat.getHeigth()) + (-0.0250 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.640225);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.6050);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.7350 + (0.0490 * pat.getHeigth()) + (-0.0250 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 2.640225);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 1.6050);
                }
                break;
            }

        }
        measurement.setParameterName("PIF");
    }
    /**
     * Same as pEF60 band for band, stamped PIF60: pIF's equations times 60, with LLN offsets and
     * divisors also times 60, and the correction applied after scaling.
     */
    public void pIF60(Patient pat, SpiroParameter measurement)throws Exception{
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    measurement.setPredictedValue((-8.0600 + (0.0780 * pat.getHeigth()) + (0.1660 * pat.getAge()))*60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 163.15109999999999);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 99.180);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue((-8.0600 + (0.0780 * pat.getHeigth()) + (0.1660 * pat.getAge()) ) * 60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 163.15109999999999);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 99.180);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue((-5.9930 + (0.0940 * pat.getHeigth()) + (-0.0350 * pat.getAge()))*60 );
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 205.0986);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 124.67999999999999);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue((-5.9930 + (0.0940 * pat.getHeigth()) + (-0.0350 * pat.getAge()))*60 );
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 205.0986);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 124.67999999999999);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    // Woman under 11. Height 130, age 8 gives 3.71 * 60 = 222.6, and the LLN is
                    // 222.6 - 132.1593 = 90.4407. 80.340 is 1.339 * 60.
                    measurement.setPredictedValue((-3.9160 + (0.0490 * pat.getHeigth()) + (0.1570 * pat.getAge()))*60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 132.1593);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 80.340);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue((-3.9160 + (0.0490 * pat.getHeigth()) + (0.1570 * pat.getAge()))*60 );
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 132.1593);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 80.340);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue((-0.7350 + (0.0490 * pat.getHeigth()) + (-0.0250 * pat.getAge()))*60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 158.4135);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 96.300);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue((-0.7350 + (0.0490 * pat.getHeigth()) + (-0.0250 * pat.getAge()))*60);
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 158.4135);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 96.300);
                }
                break;
            }

        }
        measurement.setParameterName("PIF60");
    }
    /**
     * Uses the same equations and constants as fVC band for band, stamped VC. For example, a man
     * under 12 with height 140 gets 2.3504 and an LLN of 1.769715 before correction.
     */
    public void vC(Patient pat, SpiroParameter measurement) throws Exception {
        switch (pat.getGender()) {
            case 0: { //Man
                if ((pat.getAge() >= 0) && (pat.getAge() < 12)) {
                    measurement.setPredictedValue(-3.3756 + (0.0409 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.580685);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3530);
                }
                if ((pat.getAge() >= 12) && (pat.getAge() < 25)) {
                    measurement.setPredictedValue(-6.8865 + (0.059 * pat.getHeigth()) + (0.0739 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.774466);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4708);
                }
                if ((pat.getAge() >= 25) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-8.7818 + (0.0844 * pat.getHeigth()) + (-0.0298 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 1.050168);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.6384);
                }
                break;
            }
            case 1: { //Woman
                if ((pat.getAge() >= 0) && (pat.getAge() < 11)) {
                    measurement.setPredictedValue(-3.7486 + (0.0430 * pat.getHeigth()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.613256);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.3728);
                }
                if ((pat.getAge() >= 11) && (pat.getAge() < 20)) {
                    measurement.setPredictedValue(-4.4470 + (0.0416 * pat.getHeigth()) + (0.0699 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.8180585);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4973);
                }
                if ((pat.getAge() >= 20) && (pat.getAge() < 70)) {
                    measurement.setPredictedValue(-3.1947 + (0.0444 * pat.getHeigth()) + (-0.0169 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.7946995);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.4831);
                }
                if ((pat.getAge() >= 70) && (pat.getAge() <= 99)) {
                    measurement.setPredictedValue(-0.1889 + (0.0313 * pat.getHeigth()) + (-0.0296 * pat.getAge()));
                    measurement.setPredictedValue(MIR_ATS_EtnhicCorrection.ethniGroupCorrection(measurement, pat));
                    measurement.setLlnValue(measurement.getPredictedValue() - 0.9450525000000001);
                    if (measurement.getMeasuredValue() > 0) //Compute z-score
                        measurement.setzScoreValue((measurement.getMeasuredValue() - measurement.getPredictedValue()) / 0.5745);
                }
                break;
            }

        }
        // As in every method here, the name is stamped after the switch, so it is set even when no
        // band matched, for example at age 100 or with gender 2.
        measurement.setParameterName("VC");
    }
}
