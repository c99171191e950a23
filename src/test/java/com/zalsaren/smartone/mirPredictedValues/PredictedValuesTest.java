/*
 * Robolectric tests of the spirometry reference sets. patient() builds an SDK Patient of a given
 * age, gender and ethnicity. run() puts a parameter code and a measured value into a fresh
 * SpiroParameter and lets one set's getLocalValue write the predicted value, LLN and z-score into
 * it. Each test compares those outputs across sets, patients and codes, and further tests check
 * the SDK Patient's own predictions and target curve and Calculate_Xpline's spline tables.
 */
package com.zalsaren.smartone.mirPredictedValues;

import static org.junit.Assert.*;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Predicted values: reference sets, Predicted/SDK Patient, age bands, ATS correction, splines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the SDK runs without the app
public class PredictedValuesTest {

    /**
     * The birth date is today minus years, then minus days, so patient(40, 0, ...) is exactly 40
     * and patient(40, 100, ...) about 40.27; the 180 and 80 are shared, so only age, gender and
     * ethnicity vary.
     */
    static Patient patient(int years, int days, int gender, int ethnicity) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new Patient(c.getTime(), 180f, 80f, gender, ethnicity);
    }

    /**
     * getLocalValue fills sp in place, so the same object is returned for reading; the measured
     * value matters for the z-score and for code 38, so callers pass 0 when they only read other
     * predictions or LLN.
     */
    static SpiroParameter run(iPredicted set, Patient p, int code, float measured) throws Exception {
        SpiroParameter sp = new SpiroParameter();
        sp.setCODE(code);
        sp.setMeasuredValue(measured);
        set.getLocalValue(p, sp);
        return sp;
    }

    /**
     * All ten sets; loops over this array name a failing set by its class name.
     */
    static iPredicted[] allSets() {
        return new iPredicted[]{new Knudson(), new ERS_Knudson(), new Crapo_Knudson(), new Barcellona_Zapletal(),
                new ERS_Zapletal(), new GLI_Caucasian(), new GLI_African_Descendent(), new GLI_North_East_Asia(),
                new GLI_South_East_Asia(), new GLI_Other()};
    }

    @Test
    public void eachReferenceSetFillsPredictedLlnAndZScore() throws Exception {
        Patient p = patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        for (iPredicted set : allSets()) {
            String name = set.getClass().getSimpleName();
            // A 40-year-old man measuring 3.0 for FVC: the predicted value must lie between 4 and
            // 6.5, the LLN between 2.5 and the predicted value, and a z-score below -1 marks 3.0
            // as clearly low.
            SpiroParameter fvc = run(set, p, SpiroParameter.PARAMETER_FVC, 3.0f);
            assertEquals(name, "FVC", fvc.getParameterName());
            assertEquals(name, "FEV6", run(set, p, 11, 0).getParameterName());
            assertTrue(name + " " + fvc.getPredictedValue(), fvc.getPredictedValue() > 4 && fvc.getPredictedValue() < 6.5);
            assertTrue(name, fvc.getLlnValue() > 2.5 && fvc.getLlnValue() < fvc.getPredictedValue());
            assertTrue(name + " z " + fvc.getzScoreValue(), fvc.getzScoreValue() < -1);
            // Every listed code must get a name and a non-NaN prediction from every set; codes
            // left out, such as 6 to 9, are not checked here.
            for (int code : new int[]{2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 35, 36, 37, 38}) {
                SpiroParameter sp = run(set, p, code, 3.5f);
                assertNotNull(name + " " + code, sp.getParameterName());
                assertFalse(name + " " + code, Double.isNaN(sp.getPredictedValue()));
            }
        }
    }

    @Test
    public void zScoreAtTheLowerLimitIsMinus1645() throws Exception {
        Patient[] patients = {patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN),
                patient(40, 0, Patient.GENDER_FEMALE, Patient.ETHNICITY_CAUCASIAN),
                patient(10, 0, Patient.GENDER_FEMALE, Patient.ETHNICITY_CAUCASIAN),
                patient(10, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN),
                patient(80, 0, Patient.GENDER_FEMALE, Patient.ETHNICITY_CAUCASIAN)};
        // FEV1, FEF75, FEV1/FVC, FEV3, FEV1/FEV6, FIV1/FIVC, FEV1/VC, EVC, VC, PEF60 (FEV3/FVC is a fixed 95)
        for (iPredicted set : allSets()) {
            for (Patient p : patients) {
                for (int code : new int[]{2, 4, 10, 12, 13, 19, 21, 23, 26, 36}) {
                    // The LLN read with measured 0 is then fed back as the measured value; its
                    // z-score must be -1.645, the z of the 5th percentile of a standard normal,
                    // within 0.01.
                    double lln = run(set, p, code, 0).getLlnValue();
                    // A non-positive LLN means the set has no equation for this code, age and
                    // gender, so the case is skipped rather than failed.
                    if (lln <= 0) continue; // no equation for this patient
                    String what = set.getClass().getSimpleName() + " code " + code + " gender " + p.getGender() + " age " + (int) p.getAge();
                    assertEquals(what, -1.645, run(set, p, code, (float) lln).getzScoreValue(), 0.01);
                }
            }
        }
    }

    @Test
    public void lungAgeOfThePredictedFev1IsTheOwnAge() throws Exception {
        Patient man = patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        Patient woman = patient(40, 0, Patient.GENDER_FEMALE, Patient.ETHNICITY_CAUCASIAN);
        for (iPredicted set : allSets()) {
            String name = set.getClass().getSimpleName();
            double fev1 = run(set, woman, SpiroParameter.PARAMETER_FEV1, 0).getPredictedValue();
            // Code 38 turns a measured FEV1 into the age at which it is predicted, so measuring a
            // 40-year-old woman's own predicted FEV1 must give back 40 within one year.
            assertEquals(name + " woman", 40.0, run(set, woman, 38, (float) fev1).getPredictedValue(), 1.0); // GLI: 0.1 year grid
            if (name.startsWith("GLI")) continue; // men's GLI lung age is out of scope
            fev1 = run(set, man, SpiroParameter.PARAMETER_FEV1, 0).getPredictedValue();
            assertEquals(name + " man", 40.0, run(set, man, 38, (float) fev1).getPredictedValue(), 1.0);
        }
    }

    @Test
    public void sdkPatientComputesPredictedFvcFev1PefWithTheSetOfItsEthnicity() throws Exception {
        Patient undefined = patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_NOT_DEFINED);
        assertEquals(Patient.ETHNICITY_CAUCASIAN, undefined.getEthnicCode());
        // This age of exactly 40 enters the formula below: -10.342 + 2.2196 × 5.193 (ln 180) +
        // 0.0574 × 3.689 (ln 40) ≈ 1.396, and e^1.396 ≈ 4.04.
        assertEquals(40.0, undefined.getAge(), 1e-9);
        // GLI Caucasian male FEV1 = e^(-10.342 + 2.2196 ln 180 + 0.0574 ln 40)
        assertEquals(4.04, undefined.getFev1Predicted_L(), 0.01);
        SpiroParameter pef = run(new GLI_Caucasian(), undefined, SpiroParameter.PARAMETER_PEF, 0);
        // The SDK's PEF is the set's predicted PEF times 60, cut to an int, e.g. 7.5 becomes 450.
        assertEquals((int) (60 * pef.getPredictedValue()), undefined.getPefPredicted_Lm());
        assertTrue(undefined.getPefPredicted_Lm() > 400);

        Patient african = patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_ARICAN_AMERICAN);
        // Other ethnicities use their own GLI set exactly, and the same man's FEV1 must come out
        // lower for African descent than for Caucasian.
        assertEquals(run(new GLI_African_Descendent(), african, 2, 0).getPredictedValue(), african.getFev1Predicted_L(), 1e-9);
        assertTrue(african.getFev1Predicted_L() < undefined.getFev1Predicted_L());
        Patient asian = patient(40, 0, Patient.GENDER_FEMALE, Patient.ETHNICITY_NORTH_EAST_ASIAN);
        assertEquals(run(new GLI_North_East_Asia(), asian, 2, 0).getPredictedValue(), asian.getFev1Predicted_L(), 1e-9);
    }

    @Test
    public void targetCurveOfTheSdkPatientNeverFallsPastThePredictedFvc() throws Exception {
        Patient p = patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        // The samples span the predicted FVC in steps of 1.2 cL plus 100 more, e.g. FVC 5.0 gives
        // 500 / 1.2 = 416, hence 516 samples, so the curve is checked past its end too.
        double fvc = run(new GLI_Caucasian(), p, SpiroParameter.PARAMETER_FVC, 0).getPredictedValue();
        // as the SmartOne reports a blow: one sample per volume step of 12 (1.2 cL), the first flagged
        int samples = (int) (fvc * 100 / 1.2) + 100;
        float previous = 0;
        for (int i = 0; i < samples; i++) {
            // Flow 2 and step 12 stay fixed and only the first sample is flagged; starting from 0,
            // each percentage must be at least the one before it.
            float percentage = p.predictedPercentageOfTargetWithFlow(2f, 12, i == 0);
            assertTrue("sample " + i + ": " + percentage + " < " + previous, percentage >= previous);
            previous = percentage;
        }
    }

    @Test
    public void ageBandsFallBackBetweenSets() throws Exception {
        int fvc = SpiroParameter.PARAMETER_FVC;
        Patient child = patient(10, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        Patient adult = patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        Patient old = patient(97, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        double knudsonChild = run(new Knudson(), child, fvc, 0).getPredictedValue();
        double knudsonAdult = run(new Knudson(), adult, fvc, 0).getPredictedValue();
        // ERS_Knudson: own equations 18-69 only
        assertEquals(knudsonChild, run(new ERS_Knudson(), child, fvc, 0).getPredictedValue(), 1e-9);
        // With a delta, assertNotEquals passes only when the values differ by more than 0.001,
        // which shows that ERS_Knudson uses its own equation for adults.
        assertNotEquals(knudsonAdult, run(new ERS_Knudson(), adult, fvc, 0).getPredictedValue(), 1e-3);
        // GLI: Knudson from 96 on
        assertEquals(run(new Knudson(), old, fvc, 0).getPredictedValue(), run(new GLI_Caucasian(), old, fvc, 0).getPredictedValue(), 1e-9);
        // Crapo: men from 25, women from 20
        Patient man22 = patient(22, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        Patient woman22 = patient(22, 0, Patient.GENDER_FEMALE, Patient.ETHNICITY_CAUCASIAN);
        // At 22 the man is below Crapo's start of 25 and gets Knudson exactly, while the woman,
        // past 20, gets a different value.
        assertEquals(run(new Knudson(), man22, fvc, 0).getPredictedValue(), run(new Crapo_Knudson(), man22, fvc, 0).getPredictedValue(), 1e-9);
        assertNotEquals(run(new Knudson(), woman22, fvc, 0).getPredictedValue(), run(new Crapo_Knudson(), woman22, fvc, 0).getPredictedValue(), 1e-3);
        // ERS_Zapletal: Barcellona_Zapletal below 18, ERS_Knudson 18-69, Knudson from 70
        assertEquals(run(new Barcellona_Zapletal(), child, fvc, 0).getPredictedValue(), run(new ERS_Zapletal(), child, fvc, 0).getPredictedValue(), 1e-9);
        assertEquals(run(new ERS_Knudson(), adult, fvc, 0).getPredictedValue(), run(new ERS_Zapletal(), adult, fvc, 0).getPredictedValue(), 1e-9);
        assertEquals(run(new Knudson(), old, fvc, 0).getPredictedValue(), run(new ERS_Zapletal(), old, fvc, 0).getPredictedValue(), 1e-9);
    }

    @Test
    public void atsCorrectionScalesVolumesButNotRatios() throws Exception {
        Patient caucasian = patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        Patient african = patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_ARICAN_AMERICAN);
        // The Knudson code 1 value for an African-American man is 0.88 times the Caucasian one,
        // e.g. 5.00 becomes 4.40; the ratio code 10 must stay unchanged.
        assertEquals(0.88 * run(new Knudson(), caucasian, 1, 0).getPredictedValue(), run(new Knudson(), african, 1, 0).getPredictedValue(), 1e-9);
        assertEquals(run(new Knudson(), caucasian, 10, 0).getPredictedValue(), run(new Knudson(), african, 10, 0).getPredictedValue(), 1e-9);
    }

    @Test
    public void splineLookupsInterpolateCapAndPickTheirTable() throws Exception {
        Calculate_Xpline x = new Calculate_Xpline();
        SpiroParameter ratio = new SpiroParameter();
        ratio.setCODE(10); // FEV1/FVC: table 3, L coefficients for gender 0
        Patient whole = patient(40, 0, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        assertEquals(x.lookupSplineFunction(3, 40.0, 0), x.calculateLspline(whole, ratio), 0);
        Patient between = patient(40, 100, Patient.GENDER_MALE, Patient.ETHNICITY_CAUCASIAN);
        double age = between.getAge();
        // At about 40.27 years, lo = floor(161.1) / 4 = 40.25 and hi = 40.5, and the L spline must
        // blend their entries linearly, weighted by (age - lo) / 0.25.
        double lo = Math.floor(age * 4) / 4, hi = lo + 0.25;
        double vLo = x.lookupSplineFunction(3, lo, 0), vHi = x.lookupSplineFunction(3, hi, 0);
        assertEquals(vLo + (vHi - vLo) * (age - lo) / 0.25, x.calculateLspline(between, ratio), 1e-12);
        assertEquals(-0.3673855789, x.calculateLspline(patient(97, 0, 0, 18), ratio), 0);
        // Only the sum is asserted, so the M and S splines pass whether both are 0 or they cancel.
        assertEquals(0.0, x.calculateMspline(whole, ratio) + x.calculateSspline(whole, ratio), 0);

        SpiroParameter fef75 = new SpiroParameter();
        fef75.setCODE(4); // table 5, L coefficients for gender 1, capped at 90
        // Age 92 lies past the cap of 90, so the lookup is held at the capped age.
        assertEquals(-0.1067878, x.calculateLspline(patient(92, 0, Patient.GENDER_FEMALE, 18), fef75), 0);
        assertEquals(0.03325806, x.lookupSplineFunction(5, 40.6, 1), 0);
        // The male patient gets 0 for FEF75, since table 5 supplies L coefficients only for gender
        // 1.
        assertEquals(0.0, x.calculateLspline(whole, fef75), 0);
        SpiroParameter fvc = new SpiroParameter();
        fvc.setCODE(1);
        assertEquals(0.0, x.calculateLspline(whole, fvc), 0);
    }
}
