/*
 * Tests the findings feature: records stored through FindingRepository are listed by
 * FindingsFragment, hosted in a plain AppCompatActivity, and edited and saved in
 * FindingDetailActivity. Photos come from FindingCameraActivity, picked files through the document
 * picker, and sharing and syncing go through the telemedicine server started by SaniQServer. A
 * finding's files live under filesDir/findings/<uuid>/<filename>, the layout the tests build and
 * check. setUp starts each test unregistered. The sharing and download tests register first
 * through registerWithTelemedicine, which calls the register endpoint synchronously and stores the
 * returned authentication on the patient.
 */
package de.galtarel.saniq.ui.finding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.IRegisterAPIEndpoint;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.findings.IFindingsEndpoint;
import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.patient.Register;
import de.galtarel.saniq.model.repository.finding.FindingRepository;
import de.galtarel.saniq.ui.finding.activity.FindingCameraActivity;
import de.galtarel.saniq.ui.finding.activity.FindingDetailActivity;
import de.galtarel.saniq.ui.finding.fragment.FindingsFragment;
import de.galtarel.saniq.ui.finding.presenter.FindingsFragmentPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.SaniQServer;

@RunWith(RobolectricTestRunner.class)
public class FindingsTest {
    /**
     * Root of all finding files, one subdirectory per file UUID.
     */
    private File findingsDir;

    @Before
    public void setUp() throws IOException {
        SaniQServer.start();
        // Clearing the cached patient's authentication keeps a registration from an earlier test
        // from leaking in.
        forgetTelemedicine();
        findingsDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "findings");
    }

    /** Waits for background work (Rx, the server) while running the main looper. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms of looper time plus 5 ms of real sleep, so Rx work and
        // server replies get real time to finish.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!condition.getAsBoolean()) {
            fail("condition not met");
        }
    }

    /** Patient.getInstance() is cached across Robolectric's app starts: each test starts unregistered. */
    public static void forgetTelemedicine() {
        Patient patient = Patient.getInstance();
        // The authentication is set to null and saved, so both the cached instance and the stored
        // patient are unregistered.
        patient.setAuthentication(null);
        patient.save();
    }

    /** Registers the patient with the telemedicine server as RegisterTelemedicineActivity does. */
    public static void registerWithTelemedicine() throws IOException {
        // The server is started here too, so the method works without setUp.
        SaniQServer.start();
        Register register = new Register();
        register.setCode("SQ7-4711");
        register.setBirthDate(new GregorianCalendar(1968, 3, 12).getTime());
        Authentication authentication = ProfessionalApiConnector.getInstance().getRetrofit()
                .create(IRegisterAPIEndpoint.class).postRegister(register).execute().body();
        Patient patient = Patient.getInstance();
        patient.setAuthentication(authentication);
        patient.save();
        // The connector is given the authentication after the patient is saved, and the later
        // findings calls here rely on it.
        ProfessionalApiConnector.getInstance().authenticateFutureRequests(authentication);
    }

    /** Shows a drawer screen in an activity of the app's theme. */
    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup creates it, so AppCompat views are built
        // with the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // commitNow adds the fragment synchronously, so its lifecycle has started when host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Finding store(String name, String type) {
        FindingRepository repository = new FindingRepository();
        // The repository creates the record, the test fills in name and type, and saveFinding
        // stores it.
        Finding finding = repository.newFinding();
        finding.setName(name);
        finding.setFindingType(type);
        repository.saveFinding(finding);
        return finding;
    }

    private View showFindings() {
        FindingsFragment fragment = new FindingsFragment();
        host(fragment);
        // The fragment's view and list can appear after posted work, so both are awaited.
        waitFor(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.findings_recyclerview) != null);
        return fragment.getView();
    }

    @Test
    public void listFindingsAndOpenOne() {
        Finding plan = store("Notfallplan Asthma", "emergency_plan");
        store("Allergietest", "finding");
        RecyclerView list = showFindings().findViewById(R.id.findings_recyclerview);
        waitFor(() -> list.getChildCount() == 2);

        // Type keys map to positions in this array: "finding" is shown as entry 0 and
        // "emergency_plan" as entry 1.
        String[] types = list.getResources().getStringArray(R.array.finding_types);
        assertEquals("Notfallplan Asthma", text(list.getChildAt(0), R.id.finding_name_text));
        // The emergency plan, stored first, is the first row.
        assertEquals(types[1], text(list.getChildAt(0), R.id.finding_type_text));
        assertEquals(types[0], text(list.getChildAt(1), R.id.finding_type_text));

        list.getChildAt(0).performClick();
        // The fragment starts the detail screen through the application, so the started intent is
        // read there.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // -1 is only the default if the extra is missing; a matching ID shows the row opens the
        // finding it shows.
        assertEquals(plan.getId(), next.getLongExtra("FINDING_ID", -1));
        FindingDetailActivity detail = Robolectric.buildActivity(FindingDetailActivity.class, next).setup().get();
        assertEquals("Notfallplan Asthma", ((EditText) detail.findViewById(R.id.finding_name_edit)).getText().toString());
        // The spinner position matches the type's index in the array, 1 for the emergency plan.
        assertEquals(1, ((Spinner) detail.findViewById(R.id.finding_type_spinner)).getSelectedItemPosition());
    }

    @Test
    public void emptyListAndDeleteRemovesFiles() throws IOException {
        View root = showFindings();
        // The empty title is checked before anything is stored, since the list is not refreshed
        // afterwards.
        waitFor(() -> root.findViewById(R.id.empty_finding_title).getVisibility() == View.VISIBLE);

        Finding finding = store("Befund", "misc");
        // The file is placed where the repository expects it: findingsDir, then the file's UUID,
        // then its name.
        File dir = new File(findingsDir, "u1");
        dir.mkdirs();
        File file = new File(dir, "scan.pdf");
        file.createNewFile();
        FindingFile findingFile = new FindingFile();
        findingFile.setId(-1L);
        findingFile.setUuid("u1");
        findingFile.setFilename("scan.pdf");
        finding.getFindingFiles().add(findingFile);
        new FindingRepository().saveFinding(finding);

        FindingsFragmentPresenter presenter = new FindingsFragmentPresenter();
        // start is called before deleteFinding.
        presenter.start();
        boolean[] deleted = new boolean[1];
        presenter.deleteFinding(finding, findingsDir, () -> deleted[0] = true);
        // The callback has already run when deleteFinding returns, so the flag can be checked at
        // once.
        assertTrue(deleted[0]);
        // Deleting the finding also removes its file from disk, not only the database record.
        assertFalse(file.exists());
        assertTrue(new FindingRepository().getAll().isEmpty());
    }

    @Test
    public void photographAndSaveNewFinding() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<FindingCameraActivity> camera = Robolectric.buildActivity(FindingCameraActivity.class).setup();
        camera.get().findViewById(R.id.take_photo_button).performClick();
        // The accept button becomes visible only after the capture finishes.
        waitFor(() -> camera.get().findViewById(R.id.accept_photo_button).getVisibility() == View.VISIBLE);
        camera.get().findViewById(R.id.accept_photo_button).performClick();
        waitFor(() -> camera.get().isFinishing());
        Intent photo = shadowOf(camera.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        String uuid = photo.getStringExtra(FindingCameraActivity.FILE_UUID);
        // The photo is saved in the directory named by the UUID returned in the result.
        assertTrue(new File(photo.getData().getPath()).getParentFile().equals(new File(findingsDir, uuid)));

        // Without a FINDING_ID extra, the detail screen edits a new finding.
        FindingDetailActivity detail = Robolectric.buildActivity(FindingDetailActivity.class).setup().get();
        ((EditText) detail.findViewById(R.id.finding_name_edit)).setText("Hautbefund");
        ((Spinner) detail.findViewById(R.id.finding_type_spinner)).setSelection(3);
        detail.findViewById(R.id.add_photo_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(FindingCameraActivity.class.getName(), request.intent.getComponent().getClassName());
        // Handing the camera's own result intent to the detail screen links the photo to the
        // finding by its UUID.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, photo);
        RecyclerView files = detail.findViewById(R.id.finding_files_recyclerview);
        waitFor(() -> files.getChildCount() == 1);
        assertEquals(new File(photo.getData().getPath()).getName(), text(files.getChildAt(0), R.id.finding_file_name));

        detail.findViewById(R.id.save_finding_button).performClick();
        // Saving finishes the screen.
        assertTrue(detail.isFinishing());
        List<Finding> findings = new FindingRepository().getAll();
        assertEquals(1, findings.size());
        assertEquals("Hautbefund", findings.get(0).getName());
        assertEquals("misc", findings.get(0).getFindingType());
        assertEquals(uuid, findings.get(0).getFindingFiles().get(0).getUuid());
    }

    @Test
    public void shareFindingWithItsFile() throws IOException {
        registerWithTelemedicine();
        // A random UUID gives this file its own directory, as the camera would.
        String uuid = UUID.randomUUID().toString();
        File dir = new File(findingsDir, uuid);
        dir.mkdirs();
        File file = new File(dir, "befund.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("FEV1 82 %".getBytes());
        }

        FindingDetailActivity detail = Robolectric.buildActivity(FindingDetailActivity.class).setup().get();
        ((EditText) detail.findViewById(R.id.finding_name_edit)).setText("Lungenfunktion Mai");
        detail.findViewById(R.id.add_photo_button).performClick();
        // The result imitates the camera's: the file's Uri as data and its UUID as the FILE_UUID
        // extra.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)).putExtra(FindingCameraActivity.FILE_UUID, uuid));
        detail.findViewById(R.id.share_finding_button).performClick();
        // Sharing reports through a toast only after the server replies, so the test waits for
        // one.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.finding_shared), ShadowToast.getTextOfLatestToast());
        Finding shared = new FindingRepository().getAll().get(0);
        // Once shared, the local finding is marked remote and holds the server's ID used below.
        assertTrue(shared.isRemote());

        // The centre now holds it with its file; synced back, it is listed with the centre's own.
        IFindingsEndpoint endpoint = ProfessionalApiConnector.getInstance().getRetrofit().create(IFindingsEndpoint.class);
        // A one-element array lets the lambda keep the last server list for the checks after the
        // wait.
        Finding[][] atCentre = new Finding[1][];
        // Polls the server each round until the shared finding is there with exactly one file
        // named as uploaded.
        waitFor(() -> {
            atCentre[0] = remoteFindings(endpoint);
            for (Finding finding : atCentre[0]) {
                if (finding.getRemoteId() == shared.getRemoteId()) {
                    return finding.getFindingFiles().size() == 1 && "befund.txt".equals(finding.getFindingFiles().get(0).getFilename());
                }
            }
            return false;
        });
        // Opening the list syncs with the server, so the list's length must equal the number of
        // findings the server holds.
        RecyclerView list = showFindings().findViewById(R.id.findings_recyclerview);
        waitFor(() -> list.getChildCount() == atCentre[0].length);
        assertEquals(atCentre[0].length, new FindingRepository().getAll().size());
        // Its file is listed once, not again as the centre's copy.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FindingDetailActivity.class).putExtra("FINDING_ID", shared.getId());
        RecyclerView files = Robolectric.buildActivity(FindingDetailActivity.class, open).setup().get().findViewById(R.id.finding_files_recyclerview);
        // After syncing, the shared finding still holds one file; the server's copy of it is not
        // added as a second file.
        assertEquals(1, files.getAdapter().getItemCount());
    }

    @Test
    public void aPickedFileIsStoredWithTheFinding() throws IOException {
        // The file is placed in the cache directory, outside findingsDir, so it can only get there
        // by being copied.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "allergietest.txt");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("Birke +++".getBytes());
        }
        FindingDetailActivity detail = Robolectric.buildActivity(FindingDetailActivity.class).setup().get();
        ((EditText) detail.findViewById(R.id.finding_name_edit)).setText("Allergietest");
        detail.findViewById(R.id.add_file_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        // The add-file button opens the system document picker for a result.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        detail.findViewById(R.id.save_finding_button).performClick();

        FindingFile stored = new FindingRepository().getAll().get(0).getFindingFiles().get(0);
        File copy = new File(new File(findingsDir, stored.getUuid()), stored.getFilename());
        // The copy under the file's UUID directory holds the picked file's bytes.
        assertEquals("Birke +++", new String(Files.readAllBytes(copy.toPath())));
    }

    private static Finding[] remoteFindings(IFindingsEndpoint endpoint) {
        try {
            // The findings are fetched synchronously for the registered patient's ID; an
            // IOException is rethrown unchecked so the method can be called from lambdas.
            return endpoint.getFindings(Patient.getInstance().getAuthentication().getPatientId()).execute().body();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Native graphics, so that a file that is no image fails to decode as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void remoteFileIsDownloadedOnTapThenOpened() throws IOException {
        registerWithTelemedicine();
        // Opening the list syncs the server's findings into the repository, which is polled below.
        showFindings();
        Finding[] synced = new Finding[1];
        waitFor(() -> {
            for (Finding finding : new FindingRepository().getAll()) {
                // This finding comes only from the server, so its file exists only remotely at
                // first.
                if ("Lungenfunktion M\u00e4rz".equals(finding.getName())) {
                    synced[0] = finding;
                }
            }
            return synced[0] != null;
        });
        FindingFile remoteFile = synced[0].getFindingFiles().get(0);
        File local = new File(new File(findingsDir, remoteFile.getUuid()), remoteFile.getFilename());
        // Syncing copies only the record; the file is fetched later on demand.
        assertFalse(local.exists());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FindingDetailActivity.class).putExtra("FINDING_ID", synced[0].getId());
        FindingDetailActivity detail = Robolectric.buildActivity(FindingDetailActivity.class, open).setup().get();
        RecyclerView files = detail.findViewById(R.id.finding_files_recyclerview);
        waitFor(() -> files.getChildCount() == 1);
        // The first tap on the row starts the download.
        files.getChildAt(0).performClick();
        // A non-empty file shows the download has written data.
        waitFor(() -> local.length() > 0);
        // Downloaded, the row shows the file's preview and no longer the download icon.
        View row = files.getChildAt(0);
        waitFor(() -> row.findViewById(R.id.progress_image_loading).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_preview_file).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.download_animation).getVisibility());

        // With the file on disk, a second tap opens it through a chooser instead of downloading
        // again.
        files.getChildAt(0).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
