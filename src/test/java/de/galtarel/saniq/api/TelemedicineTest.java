/*
 * Runs a registered telemedicine patient's work against the stub server. Before each test, the
 * Patient singleton is cleared through reflection, a patient is registered, the authentication is
 * saved, and the connector is told to send it on later requests; that order matters, because every
 * later call needs the authentication. Each test then calls repositories, presenters or endpoints:
 * a measurement with a feeling factor is posted and read back, drugs are fetched and an intake is
 * posted, and findings are synced and one file is downloaded. Asynchronous answers are awaited by
 * idling the main looper in waitFor.
 */
package de.galtarel.saniq.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.galtarel.saniq.api.professional.IFeelingFactorsAPIEndpoint;
import de.galtarel.saniq.api.professional.IRegisterAPIEndpoint;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.patients.IDrugAPIEndpoint;
import de.galtarel.saniq.api.professional.patients.IMeasurementsAPIEndpoint;
import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.model.measurements.FeelingFactor;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.measurements.RemoteFeelingFactor;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.patient.Register;
import de.galtarel.saniq.model.repository.ICreateRemoteRecordCallback;
import de.galtarel.saniq.model.repository.finding.FindingRepository;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.measurement.RemoteFeelingFactorRepository;
import de.galtarel.saniq.model.repository.medication.IntakeRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.finding.contract.FindingFilesAdapterContract;
import de.galtarel.saniq.ui.finding.presenter.FindingFilesAdapterPresenter;
import de.galtarel.saniq.ui.finding.presenter.FindingsFragmentPresenter;
import de.galtarel.saniq.ui.measurement.contract.AddMeasurementContract;
import de.galtarel.saniq.ui.measurement.presenter.AddMeasurementPresenter;


import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

import stubserver.SaniQServer;

/**
 * A telemedicine patient's jobs whose screens are not in the build yet, against the telemedicine
 * server (SaniQServer): through the repositories and presenters they call, or the connector and
 * endpoint as they use them. Registration, messages and surveys are tested through their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemedicineTest {
    /**
     * The id from the stored authentication; the measurement and drug index calls take it as their
     * path argument.
     */
    private int patientId;

    @Before
    public void registerPatient() throws Exception {
        SaniQServer.start();
        // Sets the static "instance" field to null so that getInstance creates a new Patient and
        // no authentication from an earlier test remains.
        Field instance = Patient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // As RegisterTelemedicineActivity registers and stores the authentication.
        Register register = new Register();
        register.setCode("SQ7-4711");
        register.setBirthDate(new LocalDate(1968, 4, 12).toDate());
        // The registration answer is the Authentication that the next lines store and pass to the
        // connector.
        Authentication authentication = api().create(IRegisterAPIEndpoint.class).postRegister(register).execute().body();
        Patient patient = Patient.getInstance();
        patient.setAuthentication(authentication);
        patient.save();
        // Must run before any authenticated call; api() returns this connector's Retrofit, so
        // every call below carries the authentication.
        ProfessionalApiConnector.getInstance().authenticateFutureRequests(Patient.getInstance().getAuthentication());
        patientId = Patient.getInstance().getAuthentication().getPatientId();
    }

    /** REST answers arrive on the main looper from other threads: idle it until they are there. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling plus 10 ms sleeps, about 5 s; on timeout it returns
        // quietly, and the caller's assertions or get() calls fail instead.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle, so that work posted just as the condition turned true also runs before
        // the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Retrofit api() {
        return ProfessionalApiConnector.getInstance().getRetrofit();
    }

    @Test
    public void measurementIsPostedWithItsFeelingFactorAndFetchedBack() throws Exception {
        // As TelemedicalHelper.fetchFeelingFactors stores the centre's feeling factors.
        for (RemoteFeelingFactor factor : api().create(IFeelingFactorsAPIEndpoint.class).index().execute().body()) {
            // The centre's feeling factors are stored locally before the measurement with COUGH is
            // posted.
            new RemoteFeelingFactorRepository().saveRemoteFeelingFactors(factor);
        }
        Measurement pef = new Measurement(380, "PEF", "2024-03-05 10:00:00", "53.55", "9.99", "nach dem Sport");
        FeelingFactor cough = new FeelingFactor("COUGH");
        cough.setComplaintLevel(2);
        pef.getFeelingFactors().add(cough);
        // Created without a view; only its repository work is used here.
        AddMeasurementPresenter presenter = new AddMeasurementPresenter(null);
        // Stores the measurement locally first, and the remote post below sends that same object.
        presenter.createMeasurement(pef, measurement -> { });
        AtomicReference<Measurement> sent = new AtomicReference<>();
        // The answer arrives on the main looper; onFailed leaves sent null, so waitFor times out
        // and sent.get() throws.
        presenter.createRemoteMeasurement(pef, new AddMeasurementContract.CreateRemoteMeasurementCallback() {
            @Override
            public void onSuccess(Measurement measurement) {
                sent.set(measurement);
            }

            @Override
            public void onFailed() {
            }
        });
        waitFor(() -> sent.get() != null);
        long remoteId = sent.get().getRemoteId();
        // A remote id of 0 would mean the server's id was never set on the measurement.
        assertNotEquals(0, remoteId);

        // As MeasurementsFragment pulls the patient's measurements.
        new MeasurementRepository().deleteMeasurement(pef);
        Measurement[] fetched = api().create(IMeasurementsAPIEndpoint.class).getMeasurements(patientId).execute().body();
        new MeasurementRepository().createOrUpdateRemoteMeasurements(Arrays.asList(fetched));
        // Takes the first stored PEF measurement, which after the delete can only be the fetched
        // one.
        Measurement back = (Measurement) new MeasurementRepository().getMeasurements("PEF").get(0);
        assertEquals(remoteId, back.getRemoteId());
        assertEquals(380, back.getValue(), 0);
        assertEquals("2024-03-05 10:00:00", back.getTimestamp());
        assertEquals("COUGH", back.getFeelingFactors().get(0).getComplaintType());
        assertEquals(2, back.getFeelingFactors().get(0).getComplaintLevel());
    }

    @Test
    public void drugsAreFetchedAndAnIntakeIsPosted() throws Exception {
        // As MedicationsFragment.fetchDrugs stores the patient's drugs.
        MedicationRepository medications = new MedicationRepository();
        // Drugs are fetched for this patient and stored as local medications; the remote id and
        // name checked below come from the server's data.
        medications.createOrUpdateRemoteMedications(Arrays.asList(api().create(IDrugAPIEndpoint.class).index(patientId).execute().body()));
        Medication salbutamol = medications.getAllMedications().get(0);
        assertEquals(31, salbutamol.getRemoteId());
        assertEquals("Salbutamol Inhalat 100 µg", salbutamol.getDrug().getName());

        Intake intake = new Intake();
        intake.setIntakeCount(2);
        AtomicReference<Intake> remote = new AtomicReference<>();
        // The intake is posted under the medication's remote id, not its local id; the callback
        // hands over the server's copy.
        new IntakeRepository().createRemoteIntake(salbutamol.getRemoteId(), intake, new ICreateRemoteRecordCallback<Intake>() {
            @Override
            public void onSuccess(Intake localRecord, Intake remoteRecord) {
                remote.set(remoteRecord);
            }

            @Override
            public void onFailed() {
            }
        });
        waitFor(() -> remote.get() != null);
        assertEquals(2, remote.get().getIntakeCount());

        // Fetching again must merge the posted intake into the stored medication: its last intake
        // carries the id the server returned.
        medications.createOrUpdateRemoteMedications(Arrays.asList(api().create(IDrugAPIEndpoint.class).index(patientId).execute().body()));
        List<Intake> intakes = medications.getMedication(salbutamol.getId()).getIntakes();
        assertEquals(remote.get().getRemoteId(), intakes.get(intakes.size() - 1).getRemoteId());
    }

    @Test
    public void findingsAndAFindingFileAreFetched() throws Exception {
        FindingsFragmentPresenter findings = new FindingsFragmentPresenter();
        // start() runs before the sync, and the callback only signals that the findings are
        // stored.
        findings.start();
        AtomicReference<Boolean> synced = new AtomicReference<>(false);
        findings.getRemoteFindings(() -> synced.set(true));
        waitFor(synced::get);
        // Looks for the finding with remote id 61 that the server serves; get() throws if the sync
        // did not store it.
        Finding finding = new FindingRepository().getAll().stream().filter(f -> f.getRemoteId() == 61).findFirst().get();
        FindingFile file = finding.getFindingFiles().get(0);

        AtomicReference<File> downloaded = new AtomicReference<>();
        File baseDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "findings");
        // FindingFilesAdapter's holder makes the file's folder when it binds the row.
        new File(baseDir, file.getUuid()).mkdirs();
        new FindingFilesAdapterPresenter().downloadFindingFile(file.getDownloadUrl(), baseDir, file,
                new FindingFilesAdapterContract.OnDownloadFindingFileCallback() {
                    @Override
                    public void onDownloadFailed() {
                    }

                    @Override
                    public void onDownloadSuccess(File result) {
                        downloaded.set(result);
                    }
                });
        waitFor(() -> downloaded.get() != null);
        // The server serves this file under this name, and its text must contain "FEV1 2,4 l",
        // read as UTF-8.
        assertEquals("lungenfunktion.txt", downloaded.get().getName());
        assertTrue(new String(Files.readAllBytes(downloaded.get().toPath()), "UTF-8").contains("FEV1 2,4 l"));
    }
}
