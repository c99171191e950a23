/*
 * Checks the measurement rules with patients and readings built by the two helpers. It covers
 * predicted peak flow and FEV1, the zone a reading falls in against a stored zone or the predicted
 * value, the device readings an intent keeps, and the date filter. Every test builds its own
 * patient, so no state passes between tests.
 */
package de.galtarel.saniq.ui.measurement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import de.galtarel.saniq.helper.measurement.FEV1Helper;
import de.galtarel.saniq.helper.measurement.MeasurementHelper;
import de.galtarel.saniq.helper.measurement.PEFHelper;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.patient.EGender;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.measurement.presenter.AddMeasurementButtonFragmentPresenter;

import java.util.Arrays;
import java.util.List;

import io.realm.RealmList;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the diaries rest on: predicted peak flow and FEV1, the zones a reading falls in, the
 * best of a device's readings, and the date window of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementRulesTest {

    /**
     * The birth date lies age years and one more day back, so the birthday has always just passed
     * and the computed age equals the argument on any day the test runs. The empty zone list lets
     * a test add a zone, and without one FEV1 falls back to the predicted value.
     */
    private static Patient patient(EGender gender, int age, int size) {
        Patient patient = new Patient();
        patient.setGender(gender);
        patient.setBirthDate(DateTime.now().minusYears(age).minusDays(1).toDate());
        patient.setSize(size);
        patient.setZones(new RealmList<>());
        return patient;
    }

    /**
     * Every reading shares one fixed timestamp, which lies inside the window of the date test; the
     * remaining arguments are empty or zero strings.
     */
    private static Measurement reading(String type, double value) {
        return new Measurement(value, type, "2024-03-05 08:00:00", "0", "0", "");
    }

    @Test
    public void predictedValuesFollowAgeSizeAndGender() {
        // The same age, 30, is used throughout, so only size and gender change between the adult
        // cases: 180 cm male gives 612 l/min and 165 cm female gives 448.
        assertEquals(612, PEFHelper.getEstimatedValue(patient(EGender.MALE, 30, 180)));
        assertEquals(448, PEFHelper.getEstimatedValue(patient(EGender.FEMALE, 30, 165)));
        // children up to 12 get 100 l/min plus 5 per cm above 100 cm
        assertEquals(250, PEFHelper.getEstimatedValue(patient(EGender.MALE, 10, 130)));
        // FEV1 is a double in litres, so it is compared within 0.001 rather than exactly.
        assertEquals(4.38, FEV1Helper.getEstimatedValue(patient(EGender.MALE, 30, 180)), 0.001);
    }

    @Test
    public void peakFlowZonesUseThePatientsZone() {
        Patient patient = patient(EGender.MALE, 30, 180);
        // The zone is created from the patient and its normal value is then overridden with 500,
        // so the percentages below are of 500, not of the predicted 612.
        patient.getZones().add(MeasurementHelper.createZone("pef", patient));
        patient.getZones().get(0).setNormalValue(500);
        // 80 % and more is green, from 60 % orange, below red
        assertEquals("ZONE_GREEN", PEFHelper.getZoneStatus(patient, reading("pef", 400)));
        // 400 is exactly 80 % and stays green, and 390 (78 %) drops to orange. 305 (61 %) is still
        // orange, and 295 (59 %) is below 60 % and red.
        assertEquals("ZONE_ORANGE", PEFHelper.getZoneStatus(patient, reading("pef", 390)));
        assertEquals("ZONE_ORANGE", PEFHelper.getZoneStatus(patient, reading("pef", 305)));
        assertEquals("ZONE_RED", PEFHelper.getZoneStatus(patient, reading("pef", 295)));
        // 380 / 500 gives exactly 76.0, so no tolerance is allowed.
        assertEquals(76.0, PEFHelper.getStatePercentage(patient, reading("pef", 380)), 0);
    }

    @Test
    public void fev1ZonesFallBackToThePredictedValue() {
        Patient patient = patient(EGender.MALE, 30, 180);
        // no zone: 4.38 l predicted, red below 50 %, orange below 80 %
        assertEquals("ZONE_GREEN", FEV1Helper.getZoneStatus(patient, reading("fev1", 3.5)));
        // 3.0 / 4.38 is about 68 %, between 50 and 80 %, so orange. 2.0 / 4.38 is about 46 %,
        // below 50 %, so red.
        assertEquals("ZONE_ORANGE", FEV1Helper.getZoneStatus(patient, reading("fev1", 3.0)));
        assertEquals("ZONE_RED", FEV1Helper.getZoneStatus(patient, reading("fev1", 2.0)));
    }

    @Test
    public void theBestDeviceReadingsAreKept() {
        // The three calls write into one intent, and each value keeps its own maximum. PEF 420
        // comes from the second call and FEV1 3.4 from the third, so the kept pair never came from
        // a single reading. Both are stored as strings.
        AddMeasurementButtonFragmentPresenter presenter = new AddMeasurementButtonFragmentPresenter();
        Intent intent = new Intent();
        presenter.addExtrasForSmartOne(intent, 350, 3.2f, "SmartOne");
        presenter.addExtrasForSmartOne(intent, 420, 2.9f, "SmartOne");
        presenter.addExtrasForSmartOne(intent, 380, 3.4f, "SmartOne");
        assertEquals("420", intent.getStringExtra("ADD_NEW_VALUE_FROM_DEVICE_PEF_VALUE"));
        assertEquals("3.4", intent.getStringExtra("ADD_NEW_VALUE_FROM_DEVICE_FEV_VALUE"));
        assertEquals("SmartOne", intent.getStringExtra("ADD_NEW_VALUE_FROM_DEVICE_SOURCE"));
    }

    @Test
    public void theDateWindowKeepsItsStartAndDropsItsEnd() {
        // The window runs from the start for seven days. A reading exactly at the start is kept,
        // one exactly at the end is dropped, and one a second before the start is dropped. The
        // result keeps the input order, so value 1 comes before value 2.
        DateTime start = new DateTime(2024, 3, 1, 0, 0);
        List<IMeasurement> all = Arrays.asList(
                reading("pef", 1), // 5 March, inside
                new Measurement(2, "pef", "2024-03-01 00:00:00", "0", "0", ""),
                new Measurement(3, "pef", "2024-03-08 00:00:00", "0", "0", ""),
                new Measurement(4, "pef", "2024-02-29 23:59:59", "0", "0", ""));
        List<IMeasurement> window = MeasurementHelper.filterMeasurementsByDate(start, start.plusDays(7), all);
        assertEquals(2, window.size());
        assertEquals(1, window.get(0).getValue(), 0);
        assertEquals(2, window.get(1).getValue(), 0);
    }
}
