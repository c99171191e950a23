/*
 * Tests the data layer's repositories on their own, with no screen involved. Each test creates
 * records through a repository and reads them back, either through the same repository or another
 * one. It then deletes them and checks that linked objects go with their owner: drug and intakes,
 * feeling factors and weather, licence information. Where a test builds an object itself, it draws
 * the key from AutoIncrementer, the same counter the repositories use. Before each test the static
 * patient cache is cleared, so Patient and PatientRepository read this test's database.
 */
package de.galtarel.saniq.model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.license.LicenseInformation;
import de.galtarel.saniq.model.license.LicenseValidation;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.medication.MedicationBuilderFactory;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.license.LicenseRepository;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.medication.DrugRepository;
import de.galtarel.saniq.model.repository.medication.IntakeRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;
import de.galtarel.saniq.model.repository.patient.PatientRepository;
import de.galtarel.saniq.model.repository.survey.RemoteSurveyRepository;
import de.galtarel.saniq.model.survey.RemoteSurvey;
import de.galtarel.saniq.model.weather.Weather;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data layer's jobs, through the repositories as the screens call them. The application opens
 * a fresh database for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Patient.instance is static and outlives a test. Setting it to null by reflection makes the
     * next lookup load the patient from this test's database.
     */
    @Before
    public void forgetCachedPatient() throws Exception {
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void medicationWithDrugAndIntakesIsStoredFoundChangedAndDeleted() {
        MedicationRepository repository = new MedicationRepository();
        Medication medication = new MedicationBuilderFactory().buildMedication().buildDrug().build();
        medication.getDrug().setName("Salbutamol");
        repository.createMedication(medication);
        // Creating the medication takes its id from the same counter, so the next key is exactly
        // one past it. For example, id 1 leaves 2 as the next key.
        assertEquals(medication.getId() + 1, AutoIncrementer.getNextPrimaryKey(Medication.class));

        // An intake is logged as IntakeBottomSheet does: added to the medication, which is saved.
        Intake intake = new Intake();
        intake.setIntakeCount(2);
        // The intake's id is fixed here so that the IntakeRepository lookup at the end can check
        // the intake is gone along with its medication.
        intake.setId(AutoIncrementer.getNextPrimaryKey(Intake.class));
        medication.getIntakes().add(intake);
        repository.save(medication);

        Medication stored = repository.getMedication(medication.getId());
        assertEquals("Salbutamol", stored.getDrug().getName());
        // last() reads the newest intake in the list, the one added above with a count of 2.
        assertEquals(2, stored.getIntakes().last().getIntakeCount());

        stored.getDrug().setName("Salbutamol 100");
        // The change is saved through the medication itself, not the repository. The
        // DrugRepository lookup shows the linked drug was written too.
        stored.save();
        assertEquals("Salbutamol 100", new DrugRepository().find(stored.getDrug().getId(), Drug.class).getName());

        // The drug is deleted on its own first. After that, deleteMedication is expected to remove
        // the intakes, which the lookup by the remembered intake id checks.
        new DrugRepository().delete(Drug.class, stored.getDrug().getId());
        repository.deleteMedication(stored);
        assertNull(repository.getMedication(medication.getId()));
        assertNull(new IntakeRepository().find(intake.getId(), Intake.class));
        assertTrue(repository.getAllMedications().isEmpty());
    }

    @Test
    public void measurementWithFeelingFactorsAndWeatherIsStoredAndDeletedWithThem() {
        MeasurementRepository repository = new MeasurementRepository();
        Measurement measurement = new Measurement(410, "pef", "2024-03-01 10:00:00", "52.5", "13.4", "");
        measurement.getFeelingFactors().addAll(Arrays.asList(new FeelingFactor("cough"), new FeelingFactor("dyspnea")));
        Weather weather = new Weather();
        // The weather's key comes from the counter here. The feeling factors get theirs during
        // createMeasurement, which the distinct-id check below depends on.
        weather.setId(AutoIncrementer.getNextPrimaryKey(Weather.class));
        weather.setTemperature(21.5);
        measurement.setWeather(weather);
        repository.createMeasurement(measurement);

        Measurement stored = repository.getMeasurement(measurement.getId());
        assertEquals(2, stored.getFeelingFactors().size());
        // The two factors have different ids, so each got its own key on create rather than
        // sharing one.
        assertNotEquals(stored.getFeelingFactors().get(0).getId(), stored.getFeelingFactors().get(1).getId());
        assertEquals(21.5, stored.getWeather().getTemperature(), 0);

        stored.getFeelingFactors().get(0).setComplaintLevel(3);
        // saveMeasurement writes nested changes: the level set on a factor of the stored copy
        // reads back as 3 from a fresh lookup.
        repository.saveMeasurement(stored);
        assertEquals(3, repository.getMeasurement(measurement.getId()).getFeelingFactors().get(0).getComplaintLevel());

        repository.deleteMeasurement(stored);
        assertNull(repository.getMeasurement(measurement.getId()));
        // With the only measurement deleted, no FeelingFactor or Weather remains at all, so the
        // linked objects went with it.
        assertNull(new BaseRepository<FeelingFactor>().first(FeelingFactor.class));
        assertNull(new BaseRepository<Weather>().first(Weather.class));
    }

    @Test
    public void measurementsOfATypeAreFoundInADateRangeAndCounted() {
        MeasurementRepository repository = new MeasurementRepository();
        // The readings are inserted out of order (3rd, 1st, 2nd of March), so the range query
        // below must return them sorted by time.
        for (String timestamp : new String[]{"2024-03-03 10:00:00", "2024-03-01 10:00:00", "2024-03-02 10:00:00"}) {
            repository.createMeasurement(new Measurement(120, "blood_pressure_systolic", timestamp, "0", "0", ""));
        }
        repository.createMeasurement(new Measurement(80, "blood_pressure_diastolic", "2024-03-02 10:00:00", "0", "0", ""));

        DateTime day1 = new DateTime(2024, 3, 1, 10, 0);
        // The range runs from 1 March 10:00 to 2 March 10:00, and both bounds match a reading
        // exactly. Two results come back, so both bounds are included, and the oldest comes first.
        List<IMeasurement> range = repository.getMeasurements("blood_pressure_systolic", day1.toDate(),
                                                              day1.plusDays(1).toDate());
        assertEquals(2, range.size());
        assertEquals(day1.toDate(), range.get(0).getMeasuredAt());
        // The count goes by type only: the three systolic readings, not the diastolic one.
        assertEquals(3, repository.getMeasurementsCount("blood_pressure_systolic"));
        // The only diastolic reading is at 2 March 10:00, two hours before the time passed in, and
        // the call with 2 finds it.
        assertTrue(repository.anyMeasurementsAvailable("blood_pressure_diastolic", day1.plusDays(1).plusHours(2), 2));
        // The newest systolic reading is exactly at 3 March 10:00, yet none is found after that
        // time, so "after" excludes the bound. The two earlier readings make "before" true.
        assertFalse(repository.hasMeasurementsAfter(day1.plusDays(2), Collections.singletonList("blood_pressure_systolic")));
        assertTrue(repository.hasMeasurementsBefore(day1.plusDays(2), Collections.singletonList("blood_pressure_systolic")));
    }

    @Test
    public void alarmNotificationsAreFoundByType() {
        for (int i = 0; i < 3; i++) {
            AlarmNotification alarm = new AlarmNotification();
            alarm.setId(AutoIncrementer.getNextPrimaryKey(AlarmNotification.class));
            // Alarms 0 and 1 get medication_1 and alarm 2 gets measurement_pef. Only alarm 1 is
            // enabled.
            alarm.setAlarmType(i < 2 ? "medication_1" : "measurement_pef");
            alarm.setEnabled(i == 1);
            alarm.save();
        }
        AlarmNotificationRepository repository = new AlarmNotificationRepository();

        assertEquals(2, repository.getAlarmNotificationsByType("medication_1").size());
        // medication_1 has an enabled alarm, so the check is true. measurement_pef's only alarm
        // exists but is disabled, so the check is false.
        assertTrue(repository.existisAlarmNotificationByTime("medication_1"));
        assertFalse(repository.existisAlarmNotificationByTime("measurement_pef"));
        // A type that has no alarms gives an empty list.
        assertTrue(repository.getAlarmNotificationsByType("medication_2").isEmpty());
    }

    @Test
    public void remoteSurveysAreMergedKeepingTheOpenedFlagAndDroppingTheMissing() {
        RemoteSurveyRepository repository = new RemoteSurveyRepository();
        // The first sync stores surveys 1 and 2. Survey 2 is then marked opened locally, a flag
        // the incoming list does not carry.
        repository.createOrUpdateRemoteSurveys(Arrays.asList(survey(1, "assigned"), survey(2, "assigned")));
        RemoteSurvey opened = repository.getRemoteSurvey(2);
        opened.setOpened(true);
        repository.save(opened);

        // The second sync leaves out survey 1, changes 2 to answered and adds 3. Survey 1 is
        // dropped, survey 2 keeps opened with its new status, and survey 3 starts unopened.
        repository.createOrUpdateRemoteSurveys(Arrays.asList(survey(2, "answered"), survey(3, "assigned")));

        List<RemoteSurvey> surveys = repository.getAllRemoteSurveys();
        assertEquals(2, surveys.size());
        // The expected order lists survey 3 before survey 2.
        assertEquals(3, surveys.get(0).getId());
        assertEquals("answered", surveys.get(1).getAssignStatus());
        assertTrue(surveys.get(1).isOpened());
        assertFalse(surveys.get(0).isOpened());
    }

    @Test
    public void theLicenceIsStoredWithItsValidationAndDeletedWithIt() {
        // The database starts with no licence, so no smart licence is valid yet.
        assertFalse(LicenseHelper.isSmartLicenseValid());
        License license = new License();
        license.setSerialKey("SERIAL");
        LicenseInformation information = new LicenseInformation();
        // The licence is valid for another month, so the date does not make it invalid.
        information.setValidTill(new DateTime().plusMonths(1).toDate());
        license.setLicenseInformation(information);
        license.setLicenseValidation(new LicenseValidation(true, true));
        // The licence is saved with its information and validation nested inside it; first() reads
        // both back through the licence.
        new LicenseRepository().save(license);

        assertEquals("SERIAL", new LicenseRepository().first().getSerialKey());
        assertTrue(new LicenseRepository().first().getLicenseValidation().getFingerprintValid());

        license.setLicenseValidation(new LicenseValidation(false, true));
        // Saving the same licence again replaces the stored one. The fingerprint flag now reads
        // false, and with it the smart licence is invalid despite the future date.
        new LicenseRepository().save(license);
        assertFalse(new LicenseRepository().first().getLicenseValidation().getFingerprintValid());
        assertFalse(LicenseHelper.isSmartLicenseValid());

        new LicenseRepository().deleteLicense();
        assertNull(new LicenseRepository().first());
        // deleteLicense also removes the linked LicenseInformation.
        assertNull(new BaseRepository<LicenseInformation>().first(LicenseInformation.class));
    }

    @Test
    public void thePatientIsCreatedOnce() {
        PatientRepository repository = new PatientRepository();
        // The application created the patient at start.
        Patient patient = repository.getPatient();
        // getPatient returns the patient already stored; the rename is written back through
        // savePatient.
        patient.setUserName("Erika");
        repository.savePatient(patient);

        // Calling createPatient again after start neither adds a second patient nor overwrites the
        // name, as the count of one and the cached name show.
        repository.createPatient();

        assertEquals(1, new BaseRepository<Patient>().where(Patient.class).count());
        assertEquals("Erika", Patient.getInstance().getUserName());
    }

    /**
     * Builds a survey with the given id and status, with updatedAt set to the current time.
     */
    private static RemoteSurvey survey(long id, String status) {
        RemoteSurvey survey = new RemoteSurvey();
        survey.setId(id);
        survey.setAssignStatus(status);
        survey.setUpdatedAt(new Date());
        return survey;
    }
}
