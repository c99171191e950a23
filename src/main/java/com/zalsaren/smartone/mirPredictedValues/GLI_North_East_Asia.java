/*
 * Computes reference values for spirometry parameters. For each SpiroParameter it writes a
 * predicted value, a lower limit of normal (LLN) and, when the measured value is positive, a
 * z-score, then sets the parameter's name. getLocalValue is the entry point: it first fills the
 * three shared spline fields from the patient and parameter, then switches on the parameter code
 * to one method per parameter. Each method branches on gender code 0 or 1 and on age; in the
 * middle age band it applies spline-adjusted log-linear LMS equations, while the youngest and
 * oldest ages, and some parameters outright, are handed to a new Knudson instance. Because the
 * splines are instance fields rewritten on every getLocalValue call, the per-parameter methods
 * assume that call has just run for the same patient and parameter.
 */
package com.zalsaren.smartone.mirPredictedValues;

import com.zalsaren.smartonesdk.Patient;
import com.zalsaren.smartonesdk.SpiroParameter;

/**
 * Every method fills in the SpiroParameter it is given and returns nothing. A gender code other
 * than 0 or 1 leaves the predicted value, LLN and z-score as they were and only sets the name. So
 * does an age outside all bands, for the methods that check age. Most per-parameter methods repeat
 * their coefficients inline several times: in the predicted line, the LLN line and the z-score
 * line.
 */
public class GLI_North_East_Asia implements iPredicted {

   /**
    * Offset added inside the exponent of every predicted-value equation, so it shifts ln(M)
    * directly. It is written by getLocalValue just before dispatch and read by the equation that
    * follows.
    */
   double mSpline;
   /**
    * Offset added inside the exponent that yields the spread term S. S multiplies L both in the
    * LLN (1 - 1.645·L·S) and in the z-score denominator (L·S).
    */
   double sSpline;
   /**
    * Offset added to the power term L. L is both an exponent and a divisor in the LLN and z-score
    * formulas, so L plus this offset equal to zero would make those divisions undefined.
    */
   double lSpline;
   /**
    * Supplies the three spline offsets. getLocalValue queries it once per call, passing the
    * patient and parameter, before any equation runs.
    */
   Calculate_Xpline splineCalculator = new Calculate_Xpline();//calculador splines

   private ATSEthnicCorrection MIR_ATS_EtnhicCorrection = new ATSEthnicCorrection();

   public GLI_North_East_Asia() {
   }


    /**
     * Searches ages from 25 to 100 in 0.1 steps for the one whose polynomial term best matches the
     * measured value, and stores that age as the predicted value. No LLN or z-score is written. It
     * reuses fEV1's intercept, offset, height coefficient and log-age coefficient for the same
     * gender code, so the measured value is read in fEV1's units. Only ages from 25 up to, but not
     * including, 96 get a value. Any other age leaves the predicted value untouched.
     */
    public void eLA(Patient patient, SpiroParameter param)
                    throws Exception {
            int sex = patient.getGender();
            double z_ELA = 0;
            // Overwritten on the first pass of the loop, so this starting value is never read.
            double z_ELA_temp = 25;
            // Best distance so far; it starts large so the first finite distance replaces it. If
            // every distance is infinite or NaN, res_aux stays 0 and 0 is stored. Example: a
            // measured value of 0 gives ln(0) = -Infinity, every distance becomes +Infinity, none
            // is below this bound, and the prediction is 0.
            double z_ELA_aux = 1000000;
            double res_aux = 0;


            switch (sex) {
                 case 0:

                     if ((patient.getAge() >= 25) && (patient.getAge() < 96)) {

                         // Candidates are built by adding 0.1 repeatedly, so floating-point drift
                         // decides whether the last candidate lands exactly on 100 or just past it
                         // and is skipped. About 751 candidates are tried.
                         for (double i = 25; i <= 100; i = i + 0.1) {

                             // Log of the measured value with fEV1's gender code 0 intercept
                             // (-10.342), offset (-0.0351) and height term (2.2196·ln height)
                             // moved to the other side. It does not depend on i, so every pass
                             // produces the same number.
                             z_ELA = Math.log(param.getMeasuredValue()) + 10.342 + 0.0351 - 2.2196
                                     * Math.log(patient.getHeigth());


                             // By operator precedence only the fifth-degree polynomial in i/100 is
                             // divided by 0.0574 (fEV1's log-age coefficient for this gender
                             // code); z_ELA itself is not divided. Example at i = 50: the
                             // polynomial at 0.5 is about -0.01273, divided by 0.0574 gives about
                             // -0.2217, so the target is z_ELA + 0.2217.
                             z_ELA_temp = (z_ELA - ((0.3901 - 1.0579*(i/100) + 1.4743*(i/100)*(i/100) - 2.1007*(i/100)*(i/100)*(i/100)
                                                 - 0.1215*(i/100)*(i/100)*(i/100)*(i/100) + 0.8873*(i/100)*(i/100)*(i/100)*(i/100)*(i/100)) / 0.0574));

                             // Absolute gap between ln(i) and the target. The candidate with the
                             // smallest gap becomes the stored age.
                             z_ELA_temp = Math.abs(Math.log(i) - z_ELA_temp);




                             // A strict less-than keeps the first candidate on a tie, so the lower
                             // age wins.
                             if (z_ELA_temp < z_ELA_aux) {
                                 z_ELA_aux = z_ELA_temp;
                                 res_aux = i;
                             }



                         }

                         // Written only after the loop ends, so the stored value is the best
                         // candidate over the whole range, in the same units as i.
                         param.setPredictedValue(res_aux);

                     }

                     break;

                 case 1:
                     if ((patient.getAge() >= 25) && (patient.getAge() < 96)) {

                         for (double i = 25; i <= 100; i = i + 0.1) {

                             // Same construction with fEV1's gender code 1 constants: intercept
                             // 9.6987, offset 0.0149 and height coefficient 2.1211.
                             z_ELA = Math.log( param.getMeasuredValue() ) + 9.6987 + 0.0149 - 2.1211
                                      * Math.log( patient.getHeigth() ) ;


                             // The divisor here is -0.027, fEV1's log-age coefficient for gender
                             // code 1. Because it is negative, the polynomial's contribution to
                             // the target has the opposite sign from the gender code 0 branch.
                             z_ELA_temp = (z_ELA - ((1.6029*(i/100) + 0.0552- 6.48449*(i/100)*(i/100) + 10.27228*(i/100)*(i/100)*(i/100)
                                                 - 9.86298*(i/100)*(i/100)*(i/100)*(i/100) + 3.88024*(i/100)*(i/100)*(i/100)*(i/100)*(i/100)) / (- 0.027)));

                             z_ELA_temp = Math.abs(Math.log(i) - z_ELA_temp);



                             if (z_ELA_temp < z_ELA_aux) {
                                 z_ELA_aux = z_ELA_temp;
                                 res_aux = i;
                             }



                         }

                         param.setPredictedValue(res_aux);

                     }
                     break;

             }

        // Set even when the age check skipped the search, so the parameter is still labelled.
        param.setParameterName("ELA");

    }


    /**
     * Passes both gender codes straight to Knudson with no age check. The splines prepared by
     * getLocalValue are not used here.
     */
    public void eRV(Patient patient, SpiroParameter param)
        throws Exception {
        // A fresh Knudson instance is created on each call; no instance is kept in a field between
        // calls.
        Knudson Calculator = new Knudson();
        int sex = patient.getGender();


        switch (sex) {
            case 0:
            case 1:
                Calculator.eRV(patient, param);
                break;
        }

        // Set after the delegate returns, so this is the name left on param.
        param.setParameterName("ERV");

    }


    /**
     * Uses exactly the fVC equations and spline terms for both gender codes. Ages below 3 and from
     * 96 to 99 go to Knudson; ages from 3 up to 96 use the spline-adjusted equation.
     */
    public void eVC(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:
                // The three age bands do not overlap, so at most one writes to param. Ages below 0
                // or above 99 fall through all of them.
                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    Knudson Calculator = new Knudson();
                    Calculator.eVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // Predicted M is 2.7183 raised to (-11.2281 + 2.4135·ln height + 0.0865·ln age
                    // - 0.0405 + mSpline). Example: if the bracket sums to 1.2, M = 2.7183^1.2 ≈
                    // 3.32.
                    param.setPredictedValue(Math.pow(2.7183, ( -11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                            0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline) ));
                     // The LLN is M·(1 - 1.645·L·S)^(1/L), computed in log form, with L = 0.9481 +
                     // lSpline and S = 2.7183^(-2.2963 + 0.0718·ln age - 0.46 + sSpline). It reads
                     // back the predicted value just stored, so the line above must run first.
                     // Example: M 3.32, L 1, S 0.1 gives 3.32 × 0.8355 ≈ 2.77. If 1.645·L·S
                     // exceeds 1, Math.log receives a negative number and the LLN becomes NaN.
                     param.setLlnValue(Math.pow(2.7183, Math.log(param.getPredictedValue()) + Math.log(1 - (0.9481 + lSpline) * 1.645
                             * Math.pow(2.7183, (-2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline))) / (0.9481 + lSpline) ));

                    // The z-score is ((measured / M)^L - 1) / (L·S), with M recomputed inline
                    // rather than read back from param. Example: measured 3.0, M 3.32, L 1, S 0.1
                    // gives (0.9036 - 1) / 0.1 ≈ -0.96. A measured value of 0 or below skips this
                    // step and leaves any earlier z-score in place.
                    if(param.getMeasuredValue() > 0){ //calcula o z- score quando valor medido valido
                                param.setzScoreValue( (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, ( -11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                                0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline) ))) , 0.9481 + lSpline ) - 1 ) / ((0.9481 + lSpline) *
                                (Math.pow(2.7183, ( -2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline))))); //z_score
                                }
                }


                // Ages 96 through 99 inclusive go to Knudson. If age can be fractional, a value
                // between 99 and 100 matches no band.
                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    Knudson Calculator = new Knudson();
                    Calculator.eVC(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    Knudson Calculator = new Knudson();
                    Calculator.eVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // Gender code 1 constants: intercept -10.403, height 2.2633, log-age 0.0234
                    // and offset -0.0262. L is 0.8236 plus lSpline, and S uses -2.3549 + 0.1017·ln
                    // age - 0.1809 + sSpline.
                    param.setPredictedValue(Math.pow(2.7183, (-10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                            0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline) ));
                    param.setLlnValue(Math.pow(2.7183, Math.log(param.getPredictedValue()) + Math.log(1 - (0.8236 + lSpline) * 1.645
                            * Math.pow(2.7183, (-2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline))) / (0.8236 + lSpline) ));

                    if(param.getMeasuredValue() > 0){ //calcula o z- score quando valor medido valido
                        param.setzScoreValue(
                                (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, (-10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                                0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline) ))) , 0.8236 + lSpline ) - 1 ) / ((0.8236 + lSpline) *
                                (Math.pow(2.7183, (-2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline))))
                        ); //z_score
                    }

                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.eVC(patient, param);
                }


                break;

        }

        // Set after any Knudson call has run, so this name is the one that stays on param.
        param.setParameterName("EVC");

    }



    /**
     * For either gender code and any age from 0 to 99 inclusive, writes 0 to the predicted value,
     * LLN and z-score. No equation or Knudson call is involved. Ages outside that range leave
     * those fields as they were.
     */
    public void fEF25(Patient patient, SpiroParameter param)
        throws Exception {

            int sex = patient.getGender();


            switch (sex) {
                case 0:

                    // A z-score of 0 is written even when a positive measured value is present,
                    // because there is no measured-value check here.
                    if ((patient.getAge() >= 0) && (patient.getAge() <= 99)) {

                        param.setPredictedValue(0);
                        param.setLlnValue(0);
                        param.setzScoreValue(0);
                    }
                    break;
                case 1:
                    if ((patient.getAge() >= 0) && (patient.getAge() <= 99)) {

                        param.setPredictedValue(0);
                        param.setLlnValue(0);
                        param.setzScoreValue(0);
                    }
                    break;
            }

        param.setParameterName("FEF25");

    }

    /**
     * The middle band here ends at 91 rather than 96, so Knudson covers ages 91 through 99 as well
     * as ages below 3.
     */
    public void fEF2575(Patient patient, SpiroParameter param)
             throws Exception {

            int sex = patient.getGender();


            switch (sex) {
                 case 0:

                     if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                         Knudson Calculator = new Knudson();
                         Calculator.fEF2575(patient, param);
                     }

                     if ((patient.getAge() >= 3) && (patient.getAge() < 91)) {
                         // Gender code 0 uses intercept -6.9189, height 1.6895, log-age -0.1425
                         // and offset -0.03274. The negative log-age coefficient makes the
                         // prediction fall with age at a fixed height.
                         param.setPredictedValue(Math.pow(2.7183, (-6.9189 + 1.6895 * Math.log(patient.getHeigth()) -
                                 0.1425 * Math.log(patient.getAge()) - 0.03274 + mSpline) ));
                         // L is the constant 0.4986 plus lSpline. S uses -2.1034 + 0.2463·ln age -
                         // 0.1413 + sSpline, so the spread widens with age.
                         param.setLlnValue(Math.pow(2.7183, Math.log(param.getPredictedValue()) + Math.log(1 - (0.4986 + lSpline) * 1.645
                                 * Math.pow(2.7183, (-2.1034 + 0.2463 * Math.log(patient.getAge()) - 0.1413 + sSpline))) / (0.4986 + lSpline) ));

                         // The same M, L and S expressions are written out again inside this call.
                         // They must stay identical to the two lines above, or the z-score and the
                         // LLN would describe different distributions.
                         if(param.getMeasuredValue() > 0){ //calcula o z- score quando valor medido valido
                                 param.setzScoreValue(
                                         (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, (-6.9189 + 1.6895 * Math.log(patient.getHeigth()) -
                                         0.1425 * Math.log(patient.getAge()) - 0.03274 + mSpline) ))) , 0.4986 + lSpline ) - 1 ) / ((0.4986 + lSpline) *
                                         (Math.pow(2.7183, (-2.1034 + 0.2463 * Math.log(patient.getAge()) - 0.1413 + sSpline)))) // z_score
                                 );
                         }
                     }
                     if ((patient.getAge() >= 91) && (patient.getAge() <= 99)) { // Usar knudsen
                         Knudson Calculator = new Knudson();
                         Calculator.fEF2575(patient, param);
                     }
                     break;

                 case 1:

                     if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                         Knudson Calculator = new Knudson();
                         Calculator.fEF2575(patient, param);
                     }

                     if ((patient.getAge() >= 3) && (patient.getAge() < 91)) {
                         // Gender code 1 uses intercept -5.1682, height 1.4066, log-age -0.2618
                         // and offset -0.07988.
                         param.setPredictedValue(Math.pow(2.7183, (-5.1682 + 1.4066 * Math.log(patient.getHeigth()) -
                                 0.2618 * Math.log(patient.getAge()) - 0.07988 + mSpline) ));
                         // Unlike gender code 0, L depends on age: L = 1.2172 - 0.1781·ln age +
                         // lSpline. Example at age 20 with lSpline 0: ln 20 ≈ 2.996, so L ≈ 1.2172
                         // - 0.5335 ≈ 0.684. This L expression appears twice here and twice more
                         // in the z-score, and each copy has to be edited separately.
                         param.setLlnValue(Math.pow(2.7183, Math.log(param.getPredictedValue()) + (Math.log(1 - (1.2172 - 0.1781 *
                                 Math.log(patient.getAge()) + lSpline) * 1.645
                                 * Math.pow(2.7183, (-2.2968 + 0.2847 * Math.log(patient.getAge()) - 0.01141 + sSpline)))) / (1.2172 - 0.1781 *
                                 Math.log(patient.getAge()) + lSpline) ));
                         // Recomputes M, the age-dependent L and S inline; only the measured value
                         // comes from param.
                         if(param.getMeasuredValue() > 0){ //calcula o z- score quando valor medido valido
                                 param.setzScoreValue(
                                         (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, (-5.1682 + 1.4066 * Math.log(patient.getHeigth()) -
                                         0.2618 * Math.log(patient.getAge()) - 0.07988 + mSpline) ))) , (1.2172 - 0.1781 *
                                         Math.log(patient.getAge()) + lSpline) ) - 1 ) / ((1.2172 - 0.1781 *
                                         Math.log(patient.getAge()) + lSpline) *
                                         (Math.pow(2.7183, (-2.2968 + 0.2847 * Math.log(patient.getAge()) - 0.01141 + sSpline))))
                                 );
                         }
                     }
                     if ((patient.getAge() >= 91) && (patient.getAge() <= 99)) { // Usar knudsen

                         Knudson Calculator = new Knudson();
                         Calculator.fEF2575(patient, param);
                     }
                     break;

             }

        param.setParameterName("FEF2575");

    }


    public void fEF50(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() <= 99)) {

                    param.setPredictedValue(0);
                    param.setLlnValue(0);
                    param.setzScoreValue(0);
                }
                break;
            case 1:
                if ((patient.getAge() >= 0) && (patient.getAge() <= 99)) {

                    param.setPredictedValue(0);
                    param.setLlnValue(0);
                    param.setzScoreValue(0);
                }
                break;
        }

        param.setParameterName("FEF50");

    }


    /**
     * Same age bands as fEF2575: Knudson below 3 and from 91 to 99, equations from 3 up to 91.
     * Both gender codes use an L that changes with age.
     */
    public void fEF75(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


            switch (sex) {
                case 0:

                    if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                        Knudson Calculator = new Knudson();
                        Calculator.fEF75(patient, param);
                    }

                    if ((patient.getAge() >= 3) && (patient.getAge() < 91)) {

                        // Gender code 0 uses intercept -9.1978, height 2.1023, log-age -0.3656 and
                        // a positive offset of +0.1142.
                        param.setPredictedValue(Math.pow(2.7183, (-9.1978 + 2.1023 * Math.log(patient.getHeigth()) -
                                0.3656 * Math.log(patient.getAge()) + 0.1142 + mSpline) ));
                        // L = 0.6289 - 0.1342·ln age + lSpline. At age 50 with lSpline 0, ln 50 ≈
                        // 3.912 gives L ≈ 0.104, and at age 90 L is about 0.025. The 1/L power in
                        // the LLN is therefore very steep at older ages.
                        param.setLlnValue(Math.pow(2.7183, Math.log(param.getPredictedValue()) + (Math.log(1 - (0.6289 - 0.1342 * Math.log(patient.getAge()) + lSpline) * 1.645
                                * Math.pow(2.7183, (-1.5769 + 0.1959 * Math.log(patient.getAge()) - 0.2037 + sSpline)))) / (0.6289 - 0.1342 * Math.log(patient.getAge()) + lSpline) ));

                        // The denominator L·S uses the same age-dependent L, so a small L also
                        // shrinks the denominator and stretches the z-score.
                        if(param.getMeasuredValue() > 0){ //calcula o z- score quando valor medido valido
                                param.setzScoreValue(
                                        (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, (-9.1978 + 2.1023 * Math.log(patient.getHeigth()) - 0.3656 * Math.log(patient.getAge()) + 0.1142 + mSpline) ))) , (0.6289 - 0.1342 * Math.log(patient.getAge()) + lSpline) ) - 1 )
                                        / ((0.6289 - 0.1342 * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-1.5769 + 0.1959 * Math.log(patient.getAge()) - 0.2037 + sSpline))))
                                ); //z_score
                        }
                    }
                    if ((patient.getAge() >= 91) && (patient.getAge() <= 99)) { // Usar knudsen
                        Knudson Calculator = new Knudson();
                        Calculator.fEF75(patient, param);
                    }
                    break;

                case 1:

                    if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                        Knudson Calculator = new Knudson();
                        Calculator.fEF75(patient, param);
                    }

                    if ((patient.getAge() >= 3) && (patient.getAge() < 91)) {

                        // Gender code 1 uses intercept -8.2711, height 2.0092, log-age -0.5252 and
                        // offset +0.0496. L is 0.7088 - 0.1462·ln age + lSpline.
                        param.setPredictedValue(Math.pow(2.7183, (-8.2711 + 2.0092 * Math.log(patient.getHeigth()) -
                                0.5252 * Math.log(patient.getAge()) + 0.0496 + mSpline) ));
                        // S for gender code 1 uses 4.1543 - 1.8154·ln age - 0.15147 + sSpline, so
                        // the spread shrinks steeply with age. At age 10 with sSpline 0 the
                        // exponent is about 4.1543 - 4.1801 - 0.1515 ≈ -0.177, so S ≈ 0.838.
                        param.setLlnValue(Math.pow(2.7183, Math.log(param.getPredictedValue()) + Math.log(1 - (0.7088 - 0.1462*Math.log(patient.getAge()) + lSpline) * 1.645
                                * Math.pow(2.7183, (4.1543 - 1.8154 * Math.log(patient.getAge()) - 0.15147 + sSpline))) / (0.7088 - 0.1462*Math.log(patient.getAge()) + lSpline) ));
                        // The z-score repeats both age-dependent terms inline, so it must match
                        // the LLN line above exactly.
                        if(param.getMeasuredValue() > 0){ //calcula o z- score quando valor medido valido
                                param.setzScoreValue(
                                        (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, (-8.2711 + 2.0092 * Math.log(patient.getHeigth()) - 0.5252 * Math.log(patient.getAge()) + 0.0496 + mSpline) ))) , 0.7088 - 0.1462*Math.log(patient.getAge()) + lSpline ) - 1 )
                                        / ((0.7088 - 0.1462*Math.log(patient.getAge()) + lSpline) *
                                        (Math.pow(2.7183, (4.1543 - 1.8154 * Math.log(patient.getAge()) - 0.15147 + sSpline)))) // z_score
                                );
                        }
                    }
                    if ((patient.getAge() >= 91) && (patient.getAge() <= 99)) { // Usar knudsen
                        Knudson Calculator = new Knudson();
                        Calculator.fEF75(patient, param);

                    }
                    break;

            }

        param.setParameterName("FEF75");

    }

	/**
	 * The fEV1 equations. fIV1 repeats these coefficients for both gender codes, and eLA reuses
	 * the intercept, offset, height and log-age coefficients as its search constants.
	 */
	public void fEV1(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // Gender code 0 uses intercept -10.342, height 2.2196, log-age 0.0574 and
                    // offset -0.0351. These are the same numbers eLA builds its target from.
                    param.setPredictedValue(Math.pow(2.7183, (-10.342 + 2.2196 * Math.log(patient.getHeigth()) +
                            0.0574 * Math.log(patient.getAge()) - 0.0351 + mSpline) ));
                    // L = 0.8866 + 0.085·ln age + lSpline, which rises with age. At age 3, ln 3 ≈
                    // 1.099 gives L ≈ 0.980 before the spline. S uses -2.3268 + 0.0798·ln age -
                    // 0.3973 + sSpline.
                    param.setLlnValue(Math.pow(2.7183, Math.log(param.getPredictedValue()) + Math.log(1 - (0.8866 + 0.085
                            * Math.log(patient.getAge()) + lSpline) * 1.645
                            * Math.pow(2.7183, (-2.3268 + 0.0798 * Math.log(patient.getAge()) - 0.3973 + sSpline)))/(0.8866 + 0.085
                            * Math.log(patient.getAge()) + lSpline) ));

                    // Only a strictly positive measured value produces a z-score; 0 or below is
                    // treated as no measurement.
                    if(param.getMeasuredValue() > 0){ //calcula o z- score quando valor medido valido
                        param.setzScoreValue(
                            (
                                 (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, (-10.342 + 2.2196 * Math.log(patient.getHeigth()) +
                                0.0574 * Math.log(patient.getAge()) - 0.0351 + mSpline) ))) , (0.8866 + 0.085
                            * Math.log(patient.getAge()) + lSpline) ) - 1 ) / ((0.8866 + 0.085
                            * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-2.3268 + 0.0798 * Math.log(patient.getAge()) - 0.3973 + sSpline)) ) )
                            ) //z_score
                        );
                    }

                }
                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1(patient, param);
                }
                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // Gender code 1 has a negative log-age coefficient (-0.027) and a constant L
                    // of 1.154 plus lSpline. S uses -2.3765 + 0.0972·ln age - 0.0109 + sSpline.
                    param.setPredictedValue(Math.pow(2.7183, (-9.6987 + 2.1211 * Math.log(patient.getHeigth()) -
                            0.027 * Math.log(patient.getAge()) - 0.0149 + mSpline) ));
                    param.setLlnValue(Math.pow(2.7183, Math.log(param.getPredictedValue()) + Math.log(1 - (1.154 + lSpline) * 1.645 *
                            Math.pow(2.7183, (-2.3765 + 0.0972 * Math.log(patient.getAge()) - 0.0109 + sSpline))) / (1.154 + lSpline) ));

                    if(param.getMeasuredValue() > 0){ //calcula o z- score quando valor medido valido
                        param.setzScoreValue(
                             (
                                (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, (-9.6987 + 2.1211 * Math.log(patient.getHeigth()) -
                                0.027 * Math.log(patient.getAge()) - 0.0149 + mSpline) ))) , 1.154 + lSpline ) - 1 ) / ((1.154 + lSpline) *
                                (Math.pow(2.7183, (-2.3765 + 0.0972 * Math.log(patient.getAge()) - 0.0109 + sSpline)))) // z_score
                            )
                        );
                    }
                }
                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1(patient, param);
                }
                break;

        }

        param.setParameterName("FEV1");

    }

   	/**
   	 * A ratio parameter. M is multiplied by 100, so the predicted value and LLN come out in
   	 * percent, and the z-score divides the measured value by 100·M, so the measured ratio is read
   	 * on that same percent scale. fEV1_FVC, fEV1_VC and fIV1_FIVC use identical coefficients for
   	 * both gender codes.
   	 */
   	public void fEV1_FEV6(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_FEV6(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // Gender code 0: M = 2.7183^(0.7403 - 0.1595·ln height - 0.0366·ln age +
                    // 0.0055 + mSpline). Example: if the bracket sums to -0.2, the predicted value
                    // is 100 × 0.8187 ≈ 81.9.
                    param.setPredictedValue(100 * Math.pow(2.7183, (0.7403 - 0.1595 * Math.log(patient.getHeigth()) -
                    0.0366 * Math.log(patient.getAge()) + 0.0055 + mSpline) ));

                    // The LLN starts from ln of the stored predicted value, which already includes
                    // the factor 100, so it is also in percent. L = 4.7101 - 0.6774·ln age +
                    // lSpline. At age 40, ln 40 ≈ 3.689 gives L ≈ 2.211 before the spline.
                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (
                    4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) * 1.645
                    * Math.pow(2.7183, (-2.9595 + 0.1156 * Math.log(patient.getAge()) - 0.2227 + sSpline))) /
                    (4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) ));

                    // The measured value is divided by M and then by 100, which is the same as
                    // dividing by 100·M. Example: measured 78, M·100 = 81.9, L 2.2, S 0.06 gives
                    // (0.952^2.2 - 1) / 0.132 ≈ -0.77.
                    if(param.getMeasuredValue() > 0){
                            param.setzScoreValue( ( (Math.pow(( (param.getMeasuredValue() / (Math.pow(2.7183, (0.7403 - 0.1595 *
                            Math.log(patient.getHeigth()) - 0.0366 * Math.log(patient.getAge()) + 0.0055 + mSpline) )) ) / 100),
                            (4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) ) - 1 )) / ((4.7101 -
                            0.6774 * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-2.9595 + 0.1156 * Math.log(patient.getAge()) - 0.2227 + sSpline) ) ) ) );

                    }

                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_FEV6(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_FEV6(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // Gender code 1 uses intercept 0.5506, height -0.1078, log-age -0.0544 and
                    // offset 0.00882. L = 7.032 - 1.197·ln age + lSpline, and S uses -3.2395 +
                    // 0.185·ln age - 0.16403 + sSpline.
                    param.setPredictedValue(100 * Math.pow(2.7183,(0.5506 - 0.1078 * Math.log(patient.getHeigth()) -
                    0.0544 * Math.log(patient.getAge()) + 0.00882 + mSpline)) );

                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (
                    7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) * 1.645
                    * Math.pow(2.7183, (-3.2395 + 0.185 * Math.log(patient.getAge()) - 0.16403 + sSpline))) /
                    (7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) ));


                    if(param.getMeasuredValue() > 0){
                            // The division is written here as measured / (100·M). It gives the
                            // same result as the divide-then-divide form in the gender code 0
                            // branch.
                            param.setzScoreValue( ( (Math.pow(( param.getMeasuredValue() /
                           (100 * (Math.pow(2.7183,(0.5506 - 0.1078 * Math.log(patient.getHeigth()) - 0.0544 * Math.log(patient.getAge()) + 0.00882 + mSpline)))) ), (7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) ) - 1 )) /
                            ((7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-3.2395 + 0.185 * Math.log(patient.getAge()) - 0.16403 + sSpline) ) ) ) );

                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_FEV6(patient, param);
                }


                break;

            }


        param.setParameterName("FEV1/FEV6");

     }


    /**
     * Same equations and percent scaling as fEV1_FEV6 for both gender codes. Only the Knudson
     * method called and the name written are different.
     */
    public void fEV1_FVC(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_FVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // The same M as the other ratio methods, times 100. Changing a coefficient
                    // here without changing the other three ratio methods would make these ratios
                    // disagree.
                    param.setPredictedValue(100 * Math.pow(2.7183, (0.7403 - 0.1595 * Math.log(patient.getHeigth()) -
                        0.0366 * Math.log(patient.getAge()) + 0.0055 + mSpline)) );

                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue()) + Math.log(1 - (
                        4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) * 1.645
                        * Math.pow(2.7183, (-2.9595 + 0.1156 * Math.log(patient.getAge()) - 0.2227 + sSpline) )) /
                        (4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) ));

                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue( ( (Math.pow(( (param.getMeasuredValue() / (Math.pow(2.7183, (0.7403 - 0.1595 *
                        Math.log(patient.getHeigth()) - 0.0366 * Math.log(patient.getAge()) + 0.0055 + mSpline) )) ) / 100),
                        (4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) ) - 1 )) / ((4.7101 -
                        0.6774 * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-2.9595 + 0.1156 * Math.log(patient.getAge()) - 0.2227 + sSpline) ) ) ) );

                    }

                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_FVC(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_FVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    param.setPredictedValue(100 * Math.pow(2.7183,(0.5506 - 0.1078 * Math.log(patient.getHeigth()) -
                        0.0544 * Math.log(patient.getAge()) + 0.00882 + mSpline)) );

                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (
                            7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) * 1.645
                            * Math.pow(2.7183, (-3.2395 + 0.185 * Math.log(patient.getAge()) - 0.16403 + sSpline)) )/ (7.032 - 1.197
                            * Math.log(patient.getAge()) + lSpline) ));

                    if(param.getMeasuredValue() > 0){
                       param.setzScoreValue( ( (Math.pow(( param.getMeasuredValue() / (100 * (Math.pow(2.7183,(0.5506 - 0.1078 * Math.log(patient.getHeigth()) -
                      0.0544 * Math.log(patient.getAge()) + 0.00882 + mSpline)))) ), (7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) ) - 1 )) /
                     ((7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-3.2395 + 0.185 * Math.log(patient.getAge()) - 0.16403 + sSpline) ))) );

                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_FVC(patient, param);
                }


                break;

            }


        param.setParameterName("FEV1/FVC");

    }


    /**
     * Same equations and percent scaling as fEV1_FEV6 and fEV1_FVC. Knudson handles ages below 3
     * and from 96 to 99.
     */
    public void fEV1_VC(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_VC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    param.setPredictedValue( 100 * Math.pow(2.7183, (0.7403 - 0.1595 * Math.log(patient.getHeigth()) -
                        0.0366 * Math.log(patient.getAge()) + 0.0055 + mSpline) ));

                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue()) + Math.log(1 - (
                        4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) * 1.645
                        * Math.pow(2.7183, (-2.9595 + 0.1156 * Math.log(patient.getAge()) - 0.2227 + sSpline) )) /
                        (4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) ));

                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue( ( (Math.pow(( (param.getMeasuredValue() / (Math.pow(2.7183, (0.7403 - 0.1595 *
                        Math.log(patient.getHeigth()) - 0.0366 * Math.log(patient.getAge()) + 0.0055 + mSpline) )) ) / 100),
                        (4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) ) - 1 )) / ((4.7101 -
                        0.6774 * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-2.9595 + 0.1156 * Math.log(patient.getAge()) - 0.2227 + sSpline) ) ) ) );

                    }

                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_VC(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_VC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    param.setPredictedValue( 100 * Math.pow(2.7183, (0.5506 - 0.1078 * Math.log(patient.getHeigth()) -
                        0.0544 * Math.log(patient.getAge()) + 0.00882 + mSpline) ));

                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (
                            7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) * 1.645
                            * Math.pow(2.7183, (-3.2395 + 0.185 * Math.log(patient.getAge()) - 0.16403 + sSpline)) )/ (7.032 - 1.197
                            * Math.log(patient.getAge()) + lSpline) ));

                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue( ( (Math.pow(( param.getMeasuredValue() / (100 * (Math.pow(2.7183, (0.5506 - 0.1078 *
                        Math.log(patient.getHeigth()) - 0.0544 * Math.log(patient.getAge()) + 0.00882 + mSpline) ) ))), (7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) ) - 1 )) /
                         ((7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-3.2395 +
                        0.185 * Math.log(patient.getAge()) - 0.16403 + sSpline) ))) );

                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV1_VC(patient, param);
                }


                break;

            }


        param.setParameterName("FEV1/VC");

    }


    /**
     * The prediction is 95% of the fVC prediction for the same gender code (same intercept,
     * height, age and spline terms). The LLN and z-score use fVC's L and S, so the whole
     * distribution is fVC's scaled by 0.95.
     */
    public void fEV3(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV3(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {
                    // Example: if the fVC-style M is 4.0, the predicted value is 95 × 4.0 / 100 =
                    // 3.8.
                    param.setPredictedValue(95 * Math.pow(2.7183, (-11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                        0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline) ) / 100  );
                    // The LLN starts from ln of the scaled prediction, so the 0.95 factor carries
                    // through. With L 1 and S 0.1, LLN = 3.8 × 0.8355 ≈ 3.17.
                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (
                        0.9481 + lSpline) * 1.645 * Math.pow(2.7183, (-2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline) ))
                        / (0.9481 + lSpline) ) );

                    // The measured value is divided by 0.95·M, matching the scaled prediction; the
                    // L and S terms are fVC's.
                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue(
                            (Math.pow( (param.getMeasuredValue() / (95 * (Math.pow(2.7183, ( -11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                            0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline)) ) / 100) ), (0.9481 + lSpline) ) - 1 ) /
                            ((0.9481 + lSpline) * ( Math.pow(2.7183, ( -2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline) ) ))
                        ); //z_score
                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV3(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV3(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {
                    // Gender code 1 scales the fVC gender code 1 prediction by 95/100 in the same
                    // way.
                    param.setPredictedValue(95 * Math.pow(2.7183, (-10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                        0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline) ) / 100  );
                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (
                        0.8236 + lSpline) * 1.645 * Math.pow(2.7183, (-2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline) ))
                        / (0.8236 + lSpline) ) );

                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue(
                            (Math.pow( (param.getMeasuredValue() / (95 * (Math.pow(2.7183, ( -10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                            0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline)) ) / 100) ), (0.8236 + lSpline) ) - 1 ) /
                            ((0.8236 + lSpline) * ( Math.pow(2.7183, ( -2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline) ) ))
                        ); //z_score
                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV3(patient, param);
                }

                break;

            }

         param.setParameterName("FEV3");

    }


    /**
     * From age 3 up to 96, the predicted value and LLN are both fixed at 95 and no z-score is
     * written. Ages below 3 and from 96 to 99 go to Knudson, as in the other methods.
     */
    public void fEV3_FVC(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV3_FVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // A constant written regardless of height, age or splines. The z-score field
                    // is left holding whatever it had before.
                    param.setPredictedValue(95);
                    param.setLlnValue(95);

                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV3_FVC(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV3_FVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    param.setPredictedValue(95);
                    param.setLlnValue(95);

                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV3_FVC(patient, param);
                }



                break;

            }


        param.setParameterName("FEV3/FVC");

    }

    /**
     * Uses fVC's coefficients, L and S unchanged for both gender codes, with no scaling.
     */
    public void fEV6(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV6(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {
                    // Same M as fVC. A measured FEV6 is scored against the FVC distribution for
                    // this gender code.
                    param.setPredictedValue(Math.pow(2.7183, (-11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                          0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline)));
                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (0.9481 + lSpline)*
                        1.645*Math.pow(2.7183, (-2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline)))/(0.9481 + lSpline)));

                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue(
                            (Math.pow( (param.getMeasuredValue() / (Math.pow(2.7183, ( -11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                            0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline)) ) ), (0.9481 + lSpline) ) - 1 ) /
                            ((0.9481 + lSpline) * ( Math.pow(2.7183, ( -2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline) ) ))
                        ); //z_score
                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV6(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV6(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {
                    param.setPredictedValue(Math.pow(2.7183, (-10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                          0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline)));
                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (0.8236 + lSpline)*
                        1.645*Math.pow(2.7183, (-2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline)))/(0.8236 + lSpline)));
                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue(
                            (Math.pow( (param.getMeasuredValue() / (Math.pow(2.7183, ( -10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                            0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline)) ) ), (0.8236 + lSpline) ) - 1 ) /
                            ((0.8236 + lSpline) * ( Math.pow(2.7183, ( -2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline) ) ))
                        ); //z_score
                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fEV6(patient, param);
                }


                break;

        }


        param.setParameterName("FEV6");

    }


    /**
     * Uses fEV1's coefficients, L and S unchanged for both gender codes, including fEV1's
     * age-dependent L for gender code 0.
     */
    public void fIV1(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fIV1(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                        param.setPredictedValue( Math.pow(2.7183, (-10.342 + 2.2196 * Math.log(patient.getHeigth()) +
                        0.0574 * Math.log(patient.getAge()) - 0.0351 + mSpline) ));

                    // L = 0.8866 + 0.085·ln age + lSpline, as in fEV1. The expression is written
                    // twice here and twice again in the z-score.
                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue()) + Math.log(1 - (0.8866 + 0.085
                        * Math.log(patient.getAge()) + lSpline) * 1.645
                        * Math.pow(2.7183, (-2.3268 + 0.0798 * Math.log(patient.getAge()) - 0.3973 + sSpline)))/(0.8866 + 0.085
                        * Math.log(patient.getAge()) + lSpline) ));

                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue(
                             (
                                 (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, (-10.342 + 2.2196 * Math.log(patient.getHeigth()) +
                                0.0574 * Math.log(patient.getAge()) - 0.0351 + mSpline) ))) , (0.8866 + 0.085
                            * Math.log(patient.getAge()) + lSpline) ) - 1 ) / ((0.8866 + 0.085
                            * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-2.3268 + 0.0798 * Math.log(patient.getAge()) - 0.3973 + sSpline)) ) )
                            )
                        ); //z_score
                    }

                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fIV1(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fIV1(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                        param.setPredictedValue( Math.pow(2.7183, (-9.6987 + 2.1211 * Math.log(patient.getHeigth()) -
                        0.027 * Math.log(patient.getAge()) - 0.0149 + mSpline) ));

                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 -(1.154 + lSpline) * 1.645
                        * Math.pow(2.7183, (-2.3765 + 0.0972 * Math.log(patient.getAge()) - 0.0109 + sSpline)))/(1.154 + lSpline)));

                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue(
                             (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, (-9.6987 + 2.1211 * Math.log(patient.getHeigth()) -
                            0.027 * Math.log(patient.getAge()) - 0.0149 + mSpline) ))) , 1.154 + lSpline ) - 1 ) / ((1.154 + lSpline) *
                            (Math.pow(2.7183, (-2.3765 + 0.0972 * Math.log(patient.getAge()) - 0.0109 + sSpline)))) // z_score
                        );
                    }

                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fIV1(patient, param);
                }


                break;

            }



        param.setParameterName("FIV1");

    }


    /**
     * Same percent-scaled ratio equations as fEV1_FEV6 for both gender codes; the measured value
     * is read on the percent scale.
     */
    public void fIV1_FIVC(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fIV1_FIVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    param.setPredictedValue(100 * Math.pow(2.7183,(0.7403 - 0.1595 * Math.log(patient.getHeigth()) -
                    0.0366 * Math.log(patient.getAge()) + 0.0055 + mSpline)) );

                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (
                   4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) * 1.645
                    * Math.pow(2.7183, (-2.9595 + 0.1156 *
                    Math.log(patient.getAge()) - 0.2227 + sSpline) )) /
                   (4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) ));


                    if(param.getMeasuredValue() > 0){
                        // Divides measured by M and then by 100, so a measured 75 against a
                        // predicted 80 gives a ratio of 0.9375 before the L power.
                        param.setzScoreValue(
                            (	(Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183,(0.7403 - 0.1595 *
                            Math.log(patient.getHeigth()) - 0.0366 * Math.log(patient.getAge()) + 0.0055 + mSpline))) / 100), (4.7101 - 0.6774 *
                            Math.log(patient.getAge()) + lSpline)) - 1)
                            ) / ((4.7101 - 0.6774 * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-2.9595 + 0.1156 *
                           Math.log(patient.getAge()) - 0.2227 + sSpline)))) // z_score
                        );

                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fIV1_FIVC(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fIV1_FIVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    param.setPredictedValue(100 * Math.pow(2.7183, (0.5506 - 0.1078 * Math.log(patient.getHeigth()) - 0.0544 *
                        Math.log(patient.getAge()) + 0.00882 + mSpline)));

                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (
                            7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) * 1.645
                            * Math.pow(2.7183, (-3.2395 + 0.185 * Math.log(patient.getAge()) - 0.16403 + sSpline) ))
                            /(7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) ));


                    if(param.getMeasuredValue() > 0){
                    param.setzScoreValue(
                            (Math.pow(( param.getMeasuredValue() / (100 * (Math.pow(2.7183, (0.5506 - 0.1078 * Math.log(patient.getHeigth()) -
                        0.0544 * Math.log(patient.getAge()) + 0.00882 + mSpline) ))) ), (7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) ) - 1 ) /
                        ((7.032 - 1.197 * Math.log(patient.getAge()) + lSpline) * (Math.pow(2.7183, (-3.2395 + 0.185 * Math.log(
                        patient.getAge()) - 0.16403 + sSpline) ) ) )
                    ); //z_score
                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fIV1_FIVC(patient, param);
                }

                break;

        }




        param.setParameterName("FIV1/FIVC");

     }


    /**
     * Same equations as fVC for both gender codes. Knudson handles ages below 3 and from 96 to 99.
     */
    public void fIVC(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fIVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    param.setPredictedValue(Math.pow(2.7183, (-11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                        0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline) ));
                     param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (0.9481 + lSpline) * 1.645
                        * Math.pow(2.7183, (-2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline)))/(0.9481 + lSpline)));

                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue(
                             (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, ( -11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                            0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline)) )), (0.9481 + lSpline) ) - 1 ) /
                            ((0.9481 + lSpline) * ( Math.pow(2.7183, ( -2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline) ) ))
                        ); //z_score
                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fIVC(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fIVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                     param.setPredictedValue(Math.pow(2.7183, (-10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                        0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline) ));
                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log( 1 - (0.8236 + lSpline) * 1.645
                        * Math.pow(2.7183, (-2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline))) / (0.8236 + lSpline) ));

                    if(param.getMeasuredValue() > 0){
                         param.setzScoreValue(
                             (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, ( -10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                            0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline)) )), (0.8236 + lSpline) ) - 1 ) /
                             ((0.8236 + lSpline) * ( Math.pow(2.7183, ( -2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline) ) ))
                        );
                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fIVC(patient, param);
                }


                break;

            }


        param.setParameterName("FIVC");

    }

      /**
       * The reference equations for fVC. eVC, vC, iVC, fIVC and fEV6 repeat these coefficients
       * word for word, and fEV3 scales them by 0.95, so each copy has to be edited separately to
       * keep those parameters consistent.
       */
      public void fVC(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // Gender code 0 example: at age 30 the log-age term is 0.0865 × 3.401 ≈ 0.294,
                    // which is added to the intercept, height term, offset and mSpline before
                    // raising 2.7183 to that power.
                    param.setPredictedValue(Math.pow(2.7183, (-11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                        0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline) ));
                   param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (0.9481 + lSpline) * 1.645
                        * Math.pow(2.7183, (-2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline)))/(0.9481 + lSpline)));

                   // Only a strictly positive measured value produces a z-score; 0 is treated as
                   // missing, and the earlier z-score is kept.
                   if(param.getMeasuredValue() > 0){
                       param.setzScoreValue(
                            (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, ( -11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                           0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline)) )), (0.9481 + lSpline) ) - 1 ) /
                            ((0.9481 + lSpline) * ( Math.pow(2.7183, ( -2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline) ) ))
                            ); //z_score
                   }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fVC(patient, param);
                }


                break;

            case 1:

                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.fVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    // Gender code 1 uses the same intercept, height, log-age and offset values as
                    // eVC, fEV6, iVC, fIVC and vC.
                    param.setPredictedValue(Math.pow(2.7183, (-10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                        0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline) ));
                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (0.8236 + lSpline) * 1.645
                            * Math.pow(2.7183, (-2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline)))/(0.8236 + lSpline)));

                    if(param.getMeasuredValue() > 0){
                        param.setzScoreValue(
                             (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, ( -10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                         0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline)) )), (0.8236 + lSpline) ) - 1 ) /
                         ((0.8236 + lSpline) * ( Math.pow(2.7183, ( -2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline) ) ))
                         ); //z_score
                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.fVC(patient, param);
                }

                break;

            }



        param.setParameterName("FVC");
      }
   /**
    * Entry point. It fills mSpline, sSpline and lSpline from the spline calculator, then routes on
    * param.getCODE() to the matching method. The splines are computed for every code, including
    * codes whose method ignores them. 26 codes are handled; any other code, such as 6 to 9, 16 or
    * 28 to 34, leaves param unchanged without even a name. Concurrent calls on one instance would
    * overwrite each other's splines between this step and the equations.
    */
   @Override
    public void getLocalValue(Patient patient, SpiroParameter param)
        throws Exception {
            // All three offsets must be set before the switch, because each equation reads these
            // fields instead of taking them as arguments.
            mSpline = splineCalculator.calculateMspline(patient,param);
            sSpline= splineCalculator.calculateSspline(patient,param);
            lSpline = splineCalculator.calculateLspline(patient,param);

                // The cases are not in numeric order. Each one ends in break, so their order has
                // no effect.
                switch (param.getCODE() ) {

                            case 1:
                                fVC(patient, param);
                                break;
                            case 10:
                                fEV1_FVC(patient, param);
                                break;
                            case 24:
                                iVC(patient, param);
                                break;
                            case 2:
                                fEV1(patient, param);
                                break;
                            case 3:
                                pEF(patient, param);
                                break;
                            case 4:
                                fEF75(patient, param);
                                break;
                            case 5:
                                fEF2575(patient, param);
                                break;
                            case 11:
                                fEV6(patient, param);
                                break;
                            case 12:
                                fEV3(patient, param);
                                break;
                            case 13:
                                fEV1_FEV6(patient, param);
                                break;
                            case 14:
                                fEF25(patient, param);
                                break;
                            case 15:
                                fEF50(patient, param);
                                break;
                            case 17:
                                fIVC(patient, param);
                                break;
                            case 18:
                                fIV1(patient, param);
                                break;
                            case 19:
                                fIV1_FIVC(patient, param);
                                break;
                            case 20:
                                pIF(patient, param);
                                break;
                            case 21:
                                fEV1_VC(patient, param);
                                break;
                            case 22:
                                fEV3_FVC(patient, param);
                                break;
                            case 23:
                                eVC(patient, param);
                                break;
                            case 25:
                                iC(patient, param);
                                break;
                            case 26:
                                vC(patient, param);
                                break;
                            case 27:
                                eRV(patient, param);
                                break;
                            case 35:
                                mVV(patient, param);
                                break;
                            case 36:
                                pEF60(patient, param);
                                break;
                            case 37:
                                pIF60(patient, param);
                                break;
                            case 38:
                                eLA(patient, param);
                                break;
                }


	} //fim do getLocalValue


    /**
     * Passes both gender codes to Knudson with no age check and no use of the splines. Any other
     * gender code leaves only the name set.
     */
    public void iC(Patient patient, SpiroParameter param)
        throws Exception {
        Knudson Calculator = new Knudson();
        int sex = patient.getGender();


        switch (sex) {
            case 0:
            case 1:
                Calculator.iC(patient, param);
                break;
        }

        param.setParameterName("IC");

    }

    /**
     * Same fVC equations for both gender codes. Knudson handles ages below 3 and from 96 to 99.
     */
    public void iVC(Patient patient, SpiroParameter param)
        throws Exception {
        int sex = patient.getGender();


        switch (sex) {
            case 0:
                if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                    final Knudson Calculator = new Knudson();
                    Calculator.iVC(patient, param);
                }

                if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                    param.setPredictedValue(Math.pow(2.7183, (-11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                        0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline) ));
                    // The LLN reads back the predicted value set on the line above, so these two
                    // calls must stay in this order.
                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (0.9481 + lSpline) * 1.645
                        * Math.pow(2.7183, (-2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline)))/(0.9481 + lSpline)));

                     if(param.getMeasuredValue() > 0){
                         param.setzScoreValue(
                              (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, ( -11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                             0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline)) )), (0.9481 + lSpline) ) - 1 ) /
                              ((0.9481 + lSpline) * ( Math.pow(2.7183, ( -2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline) ) ))
                        ); //z_score
                    }
                }


                if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                    final Knudson Calculator = new Knudson();
                    Calculator.iVC(patient, param);
                }


                break;

                        case 1:

                            if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                                final Knudson Calculator = new Knudson();
                                Calculator.iVC(patient, param);
                            }

                            if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                                param.setPredictedValue(Math.pow(2.7183, (-10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                                     0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline) ));
                                 param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (0.8236 + lSpline) * 1.645
                                     * Math.pow(2.7183, (-2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline)))/(0.8236 + lSpline)));

                                 if(param.getMeasuredValue() > 0){
                                     param.setzScoreValue(
                                        (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, ( -10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                                     0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline)) )), (0.8236 + lSpline) ) - 1 ) /
                                    ((0.8236 + lSpline) * ( Math.pow(2.7183, ( -2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline) ) ))
                                 ); //z_score
                                 }
                            }


                            if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                                final Knudson Calculator = new Knudson();
                                Calculator.iVC(patient, param);
                            }


                            break;

                    }



                    // Set after the switch whatever branch ran, so an unhandled gender code or age
                    // still gets the name.
                    param.setParameterName("IVC");

                }


          /**
           * Passes both gender codes to Knudson with no age check.
           */
          public void mVV(Patient patient, SpiroParameter param)
    throws Exception {
                          Knudson Calculator = new Knudson();
                          int sex = patient.getGender();


                          switch (sex) {
                                    case 0:
                                    case 1:
                                            Calculator.mVV(patient, param);
                                            break;
                    }

                        param.setParameterName("MVV");

    }


          /**
           * Passes both gender codes to Knudson; the spline fields are computed by getLocalValue
           * but not used here.
           */
          public void pEF(Patient patient, SpiroParameter param)
    throws Exception {
                          Knudson Calculator = new Knudson();
                          int sex = patient.getGender();


                          switch (sex) {
                                    case 0:
                                    case 1:
                                            Calculator.pEF(patient, param);
                                            break;
                    }

                        param.setParameterName("PEF");

    }




          /**
           * Pure delegation to Knudson for gender codes 0 and 1; other codes only get the name.
           */
          public void pEF60(Patient patient, SpiroParameter param)
    throws Exception {
                          Knudson Calculator = new Knudson();
                          int sex = patient.getGender();


                          switch (sex) {
                                    case 0:
                                    case 1:
                                            Calculator.pEF60(patient, param);
                                            break;
                    }

                        param.setParameterName("PEF60");

    }




       /**
        * Pure delegation to Knudson for gender codes 0 and 1, with no age check.
        */
       public void pIF(Patient patient, SpiroParameter param)
    throws Exception {
                          Knudson Calculator = new Knudson();
                          int sex = patient.getGender();


                          switch (sex) {
                                    case 0:
                                    case 1:
                                            Calculator.pIF(patient, param);
                                            break;
                    }

                        param.setParameterName("PIF");

    }




          /**
           * Pure delegation to Knudson for gender codes 0 and 1; the name is set afterwards either
           * way.
           */
          public void pIF60(Patient patient, SpiroParameter param)
    throws Exception {
                          Knudson Calculator = new Knudson();
                          int sex = patient.getGender();


                          switch (sex) {
                                    case 0:
                                    case 1:
                                            Calculator.pIF60(patient, param);
                                            break;
                    }

                        param.setParameterName("PIF60");

    }





          /**
           * Same fVC equations and age bands. Knudson is used below age 3 and from 96 to 99.
           */
          public void vC(Patient patient, SpiroParameter param)
    throws Exception {
                          int sex = patient.getGender();


                          switch (sex) {
                                    case 0:
                                            if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                                                    final Knudson Calculator = new Knudson();
                                                    Calculator.vC(patient, param);
                                            }

                                            if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                                                    param.setPredictedValue(Math.pow(2.7183, (-11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                                                    0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline) ));
                                                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (0.9481 + lSpline) * 1.645
                                                     * Math.pow(2.7183, (-2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline)))/(0.9481 + lSpline)));

                                                    if(param.getMeasuredValue() > 0){
                                                        param.setzScoreValue(
                                                                (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, ( -11.2281 + 2.4135 * Math.log(patient.getHeigth()) +
                                                                 0.0865 * Math.log(patient.getAge()) - 0.0405 + mSpline)) )), (0.9481 + lSpline) ) - 1 ) /
                                                                ((0.9481 + lSpline) * ( Math.pow(2.7183, ( -2.2963 + 0.0718 * Math.log(patient.getAge()) - 0.46 + sSpline) ) ))
                                                        ); //z_score
                                                    }
                                            }


                                            if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                                                    final Knudson Calculator = new Knudson();
                                                    Calculator.vC(patient, param);
                                            }


                                            break;

                                    case 1:

                                            if ((patient.getAge() >= 0) && (patient.getAge() < 3)) {
                                                    final Knudson Calculator = new Knudson();
                                                    Calculator.vC(patient, param);
                                            }

                                            if ((patient.getAge() >= 3) && (patient.getAge() < 96)) {

                                                    param.setPredictedValue(Math.pow(2.7183, (-10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                                                    0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline) ));
                                                    param.setLlnValue(Math.pow(2.7183, Math.log( param.getPredictedValue() ) + Math.log(1 - (0.8236 + lSpline) * 1.645
                                                     * Math.pow(2.7183, (-2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline)))/(0.8236 + lSpline)));

                                                     if(param.getMeasuredValue() > 0){
                                                         param.setzScoreValue(
                                                             (Math.pow(( param.getMeasuredValue() / (Math.pow(2.7183, ( -10.403 + 2.2633 * Math.log(patient.getHeigth()) +
                                                          0.0234 * Math.log(patient.getAge()) - 0.0262 + mSpline)) )), (0.8236 + lSpline) ) - 1 ) /
                                                          ((0.8236 + lSpline) * ( Math.pow(2.7183, ( -2.3549 + 0.1017 * Math.log(patient.getAge()) - 0.1809 + sSpline) ) ))
                                                         ); //z_score
                                                     }
                                            }


                                            if ((patient.getAge() >= 96) && (patient.getAge() <= 99)) { // Usar knudsen
                                                    final Knudson Calculator = new Knudson();
                                                    Calculator.vC(patient, param);
                                            }


                                            break;

                                    }



                    // Set after the switch, so the name is written even when no band matched.
                    param.setParameterName("VC");

    }


}
