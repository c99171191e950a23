/*
 * Robolectric tests that call the app's repositories directly with records from the small factory
 * methods at the end, then read back what was stored. They cover rejected duplicate keys, and
 * messages, measurements and medications fetched again and merged by id or remote id. They also
 * cover Answer list equality, award order and deletion by type, and whether a day's drugs count as
 * taken. Before each test the Patient singleton's cached instance is cleared through reflection,
 * so nothing cached by an earlier test is reused.
 */
package de.galtarel.saniq.model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galtarel.saniq.model.coaching.awards.Award;
import de.galtarel.saniq.model.coaching.awards.EAwardLevel;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.message.Message;
import de.galtarel.saniq.model.message.author.Author;
import de.galtarel.saniq.model.message.author.AuthorInformation;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.coaching.AwardRepository;
import de.galtarel.saniq.model.repository.coaching.CoachingMedicationRepository;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.model.repository.message.MessageRepository;
import de.galtarel.saniq.model.repository.notification.AlarmNotificationRepository;
import de.galtarel.saniq.model.survey.session.Answer;
import de.galtarel.saniq.model.survey.session.Session;

import io.realm.RealmList;
import io.realm.Sort;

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
 * Rules the data layer's jobs rest on: merges by remote key, upserts through links, rejected
 * duplicates, answer slots, awards and the daily medication target.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerRulesTest {

    @Before
    public void forgetCachedPatient() throws Exception {
        // Looks up the private static field `instance` by name and makes it writable; the null
        // target in set is correct for a static field.
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void creatingARecordWithAStoredKeyFailsAndKeepsTheStoredOne() {
        AlarmNotificationRepository repository = new AlarmNotificationRepository();
        // The first record with key 5 is enabled; the second with the same key is disabled, so the
        // survivor is easy to tell apart.
        repository.create(alarm(5, true));
        try {
            repository.create(alarm(5, false));
            fail("a stored key was created again");
        } catch (IllegalArgumentException expected) {
            // copyToRealm rejects the key; the transaction is undone
        }
        // Still enabled, so the rejected record changed nothing.
        assertTrue(repository.getAlarmNotificationsByType("medication_1").get(0).isEnabled());
    }

    @Test
    public void messagesFetchedAgainUpdateTheStoredOnesAndTheirAuthor() {
        MessageRepository repository = new MessageRepository();
        // Both messages carry author id 3 with last name "Dr. A"; the second save brings message 1
        // again with "Dr. B".
        repository.save(Arrays.asList(message(1, "Dr. A", 1000), message(2, "Dr. A", 2000)));
        repository.save(Collections.singletonList(message(1, "Dr. B", 1000)));

        List<Message> messages = repository.getAllMessages(Sort.DESCENDING);
        assertEquals(2, messages.size());
        // Descending order puts the message created at 2000 before the one at 1000.
        assertEquals(2, messages.get(0).getId());
        // Both messages link the same author, updated through the second answer.
        assertEquals("Dr. B", messages.get(0).getAuthor().getAuthorInformation().getLastName());
        // Author id 3 was saved three times but exists as one row.
        assertEquals(1, new BaseRepository<Author>().where(Author.class).count());
    }

    @Test
    public void remoteRecordsAreMergedByTheirServerIdKeepingLocalKeys() {
        MeasurementRepository measurements = new MeasurementRepository();
        // The remote measurement carries no local id; the repository assigns one, which is kept
        // for comparison.
        measurements.createOrUpdateRemoteMeasurements(Collections.singletonList(remoteMeasurement(77, 300)));
        long localId = measurements.getMeasurements("pef").get(0).getId();
        // Same remote id 77 with a new value, 320 instead of 300.
        measurements.createOrUpdateRemoteMeasurements(Collections.singletonList(remoteMeasurement(77, 320)));
        List<IMeasurement> pef = measurements.getMeasurements("pef");
        assertEquals(1, pef.size());
        assertEquals(localId, pef.get(0).getId());
        assertEquals(320, pef.get(0).getValue(), 0);

        MedicationRepository medications = new MedicationRepository();
        medications.createOrUpdateRemoteMedications(Collections.singletonList(remoteMedication(9, "Budesonid")));
        Medication local = medications.getAllMedications().get(0);
        // A local intake with no remote id, standing for one not yet sent.
        Intake unsent = new Intake();
        unsent.setId(AutoIncrementer.getNextPrimaryKey(Intake.class));
        local.getIntakes().add(unsent);
        medications.save(local);

        // Same remote id 9 as before, with a renamed drug and one remote intake with remote id 5.
        Medication again = remoteMedication(9, "Budesonid forte");
        Intake remoteIntake = new Intake();
        remoteIntake.setRemote(true);
        remoteIntake.setRemoteId(5);
        again.getIntakes().add(remoteIntake);
        medications.createOrUpdateRemoteMedications(Collections.singletonList(again));
        List<Medication> merged = medications.getAllMedications();
        assertEquals(1, merged.size());
        assertEquals(local.getId(), merged.get(0).getId());
        assertEquals(local.getDrug().getId(), merged.get(0).getDrug().getId());
        assertEquals("Budesonid forte", merged.get(0).getDrug().getName());
        // The local intake survives the merge alongside the remote one, making 2.
        assertEquals(2, merged.get(0).getIntakes().size());
        // The drug was updated in place: same id, new name, still a single row.
        assertEquals(1, new BaseRepository<Drug>().where(Drug.class).count());
    }

    @Test
    public void answersReplaceTheirSlotAndChoicesAreRemovedOneByOne() {
        List<Answer> answers = new Session().getSessionAnswers();
        answers.add(answer(1, 10, "a"));
        answers.add(answer(1, 11, "b"));
        answers.add(answer(2, 0, "text"));

        Answer edited = answer(2, 0, "more text");
        // indexOf finds the answer stored with "text" although `edited` holds another value, so
        // Answer equality goes by question and answerable id; otherwise indexOf returns −1 and set
        // throws.
        answers.set(answers.indexOf(edited), edited);
        // A new object equal by slot removes the stored choice for answerable 10, while the choice
        // for answerable 11 of the same question stays.
        answers.remove(answer(1, 10, "a"));

        assertEquals(2, answers.size());
        assertEquals("b", answers.get(0).getValue());
        assertEquals("more text", answers.get(1).getValue());
    }

    @Test
    public void awardsOfATypeComeOldestFirstAndAreDeletedByType() {
        // One MEDICATION award per EAwardLevel value, with keys rising in creation order.
        for (EAwardLevel level : EAwardLevel.values()) {
            Award award = new Award();
            award.setAwardType(EAwardType.MEDICATION.toString());
            award.setLevel(level.toString());
            award.setId(AutoIncrementer.getNextPrimaryKey(Award.class));
            award.save();
        }
        // An award of another type, which neither the reads nor the deletion by MEDICATION may
        // touch.
        Award other = new Award();
        other.setAwardType(EAwardType.ACTIVITY.toString());
        other.setLevel(EAwardLevel.BRONZE.toString());
        other.setId(AutoIncrementer.getNextPrimaryKey(Award.class));
        other.save();

        AwardRepository repository = new AwardRepository();
        List<Award> awards = repository.getAwardsByType(EAwardType.fromString("MEDICATION"));
        assertEquals(EAwardLevel.GOLD, EAwardLevel.fromString(awards.get(awards.size() - 1).getLevel()));
        // Oldest first follows creation order, so the third award is the one stored third.
        assertEquals("gold", awards.get(2).getLevel());

        repository.deleteAwardsByType(EAwardType.MEDICATION);
        assertTrue(repository.getAwardsByType(EAwardType.MEDICATION).isEmpty());
        assertEquals(1, repository.getAwardsByType(EAwardType.ACTIVITY).size());
    }

    @Test
    public void theDrugsOfADayAreTakenWhenTheIntakesReachTheDailyDosage() {
        DateTime day = new DateTime(2024, 3, 4, 8, 0);
        // Remote id 0 and an empty intake list from the helper.
        Medication medication = remoteMedication(0, "Salbutamol");
        // Morning 1 plus evening 1 gives a daily dosage of 2.
        medication.setDosageMorning(1);
        medication.setDosageEvening(1);
        // The day before gets 2 intakes, which reaches the dosage; `day` itself gets only 1.
        medication.getIntakes().add(intake(1, day.minusDays(1), 2));
        medication.getIntakes().add(intake(2, day, 1));
        new MedicationRepository().createMedication(medication);
        CoachingMedicationRepository repository = new CoachingMedicationRepository();

        assertFalse(repository.dailyDrugsTaken(day.toDate()));
        assertTrue(repository.dailyDrugsTaken(day.minusDays(1).toDate()));
    }

    /**
     * Every alarm has the type "medication_1", which is how the test finds the stored one.
     */
    private static AlarmNotification alarm(long id, boolean enabled) {
        AlarmNotification alarm = new AlarmNotification();
        alarm.setId(id);
        alarm.setAlarmType("medication_1");
        alarm.setEnabled(enabled);
        return alarm;
    }

    /**
     * Author and author information both use id 3, so every message built here links the same
     * Author row.
     */
    private static Message message(long id, String lastName, long createdAt) {
        AuthorInformation information = new AuthorInformation();
        information.setId(3);
        information.setLastName(lastName);
        Author author = new Author();
        author.setId(3);
        author.setAuthorInformation(information);
        Message message = new Message("Hallo");
        message.setId(id);
        message.setAuthor(author);
        message.setCreatedAt(new Date(createdAt));
        return message;
    }

    /**
     * Sets a remote id but no local id, and the timestamp as text.
     */
    private static Measurement remoteMeasurement(long remoteId, double value) {
        Measurement measurement = new Measurement();
        measurement.setRemoteId(remoteId);
        measurement.setValue(value);
        measurement.setValueType("pef");
        measurement.setTimestamp("2024-03-01 10:00:00");
        return measurement;
    }

    /**
     * Gives the medication its own empty RealmList so callers can add intakes straight away.
     */
    private static Medication remoteMedication(int remoteId, String name) {
        Drug drug = new Drug();
        drug.setName(name);
        Medication medication = new Medication(drug);
        medication.setRemoteId(remoteId);
        medication.setIntakes(new RealmList<>());
        return medication;
    }

    private static Intake intake(long id, DateTime at, int count) {
        Intake intake = new Intake();
        intake.setId(id);
        intake.setCreatedAt(at.toDate());
        intake.setIntakeCount(count);
        return intake;
    }

    /**
     * Question id and answerable id form the answer's slot, and value is its content.
     */
    private static Answer answer(long questionId, long answerableId, String value) {
        Answer answer = new Answer();
        answer.setQuestionId(questionId);
        answer.setAnswerableId(answerableId);
        answer.setValue(value);
        return answer;
    }
}
