/*
 * Backs the finding detail screen: it loads or creates one finding, edits its attached files,
 * saves the finding locally and uploads it. start() must run first, because it fills the finding
 * and repository fields that getFinding, addFindingFile, saveFinding and both share methods read.
 * saveFileFromUri copies picked content into a directory, and addFindingFile attaches a file to
 * the finding in memory. shareFinding creates the finding on the server and stores its remote id.
 * shareFindingFiles then uses that id to upload each file found at baseDir/<uuid>/<filename>.
 */
package de.galtarel.saniq.ui.finding.presenter;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.util.Log;
import android.webkit.MimeTypeMap;

import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.findings.IFindingsEndpoint;
import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.model.finding.FindingWrapper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.finding.FindingFileRepository;
import de.galtarel.saniq.model.repository.finding.FindingRepository;
import de.galtarel.saniq.ui.finding.contract.FindingDetailActivityContract;
import de.galtarel.saniq.ui.finding.helper.FindingHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindingDetailActivityPresenter implements FindingDetailActivityContract.Presenter {
    private static final String TAG = "FindingDetailActivityPresenter";
    @Nullable
    @VisibleForTesting
    private FindingRepository findingRepository;
    @Nullable
    @VisibleForTesting
    private Finding finding;
    private long findingId;
    private final ProfessionalApiConnector professionalApiConnector = ProfessionalApiConnector.getInstance();

    public FindingDetailActivityPresenter(long findingId) {
        this.findingId = findingId;
    }

    /**
     * Builds a fallback name from the current time and a random UUID, then uses the provider's
     * display name instead when one is usable. For image/png, MimeTypeMap gives "png", so the
     * fallback looks like finding_<yyyy-MM-dd_HHmmss>_<uuid>.png. With an unknown MIME type the
     * extension is empty and the name ends in a dot.
     */
    private String getFileNameFromUri(ContentResolver contentResolver, Uri uri) {
        String filename;
        String mimeType = contentResolver.getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if(extension == null) {
            extension = "";
        }
        String dateString = new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date());
        UUID uuid = UUID.randomUUID();
        filename = "finding_" + dateString + "_" + uuid + "." + extension;
        // The cursor is closed by try-with-resources; a null cursor or an empty result keeps the
        // fallback name.
        try (Cursor cursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if(cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(0);
                if(displayName != null) {
                    // getName keeps only the last path segment, so a display name such as
                    // "dir/../report.pdf" becomes "report.pdf". Empty, "." and ".." are rejected,
                    // so the result names a file directly inside the target directory.
                    String name = new File(displayName).getName();
                    if(!name.isEmpty() && !".".equals(name) && !"..".equals(name)) {
                        filename = name;
                    }
                }
            }
        }
        return filename;
    }

    /**
     * Both paths are resolved canonically, so ".." segments and symlinks are followed before
     * comparing.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            // The trailing separator stops a sibling such as /files2/x from matching a base of
            // /files. The base directory itself also fails, since its own canonical path lacks the
            // separator.
            if(!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        }
        catch(IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    /**
     * Attaches the file to the loaded finding's list in memory only; no repository is called here.
     * file.length() gives 0 for a missing file. The callback receives the finding's whole file
     * list, not just the new entry.
     */
    @Override
    public void addFindingFile(File file, String uuid, FindingDetailActivityContract.OnAddFindingFileCallback callback) {
        FindingFile findingFile = new FindingFile();
        findingFile.setId(-1L);
        findingFile.setUuid(uuid);
        findingFile.setByteFileSize(file.length());
        findingFile.setUpdatedAt(new Date());
        findingFile.setCreatedAt(new Date());
        findingFile.setFilename(file.getName());
        findingFile.setFile(file);
        finding.getFindingFiles().add(findingFile);
        callback.onAddFindingFile(finding.getFindingFiles());
    }

    @Override
    public void deleteFindingFile(FindingFile findingFile, File baseDir, FindingDetailActivityContract.OnDeleteFindingFileCallback callback) {
        FindingFileRepository findingFileRepository = new FindingFileRepository();
        findingFileRepository.delete(baseDir, findingFile);
        callback.onDeleteFinding();
    }

    @Override
    public Finding getFinding() {
        return finding;
    }

    @Override
    public int getFindingIndex(@NonNull String[] indicationsTypes, @NonNull String type) {
        int index = 0;
        // The length guard keeps mapFindingTypeToWord, which reads up to index 3, from running on
        // a shorter array.
        if(indicationsTypes.length > 3) {
            for(int i = 0; i < indicationsTypes.length; i++) {
                if(indicationsTypes[i].equalsIgnoreCase(FindingHelper.mapFindingTypeToWord(indicationsTypes, type))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void saveFileFromUri(ContentResolver contentResolver, File baseDir, Uri uri, FindingDetailActivityContract.OnSaveFileFromUriCallback callback) {
        // The target name comes from getFileNameFromUri, so an existing file with the same name in
        // baseDir is overwritten.
        File file = new File(baseDir, getFileNameFromUri(contentResolver, uri));
        // All three streams are closed by try-with-resources, even when the copy fails.
        try (
                ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
                FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                FileOutputStream fileOutputStream = new FileOutputStream(file)
                ) {
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4096];
            int read;
            while((read = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, read);
            }
            callback.onSaveFileFromUri(file);
        }
        catch(FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
            // On failure the callback receives null instead of a file, so callers must check for
            // it.
            callback.onSaveFileFromUri(null);
        }
        catch(IOException e) {
            Log.e(TAG, e.getMessage());
            callback.onSaveFileFromUri(null);
        }
    }

    @Override
    public void saveFinding(FindingDetailActivityContract.OnSaveFindingCallback callback) {
        // The finding is written through the repository created in start().
        findingRepository.saveFinding(finding);
        callback.onSaveFinding();
    }

    @Override
    public void shareFinding(FindingDetailActivityContract.OnShareFindingCallback callback) {
        IFindingsEndpoint findingsEndpoint = professionalApiConnector.getRetrofit().create(IFindingsEndpoint.class);
        FindingWrapper findingWrapper = new FindingWrapper(finding);
        // The request uses the patient id from the current authentication and passes the finding
        // wrapped in FindingWrapper.
        Call<Finding> result = findingsEndpoint.createFinding(Patient.getInstance().getAuthentication().getPatientId(), findingWrapper);
        result.enqueue(new Callback<Finding>() {
            @Override
            public void onFailure(@NonNull Call<Finding> call, @NonNull Throwable t) {
                callback.onShareFindingFailed();
            }

            @Override
            public void onResponse(@NonNull Call<Finding> call, @NonNull Response<Finding> response) {
                // Only a 2xx response with a body counts as success. In that case the finding is
                // marked remote, takes the server's remote id and is persisted with
                // finding.save(). Any other response, and any network failure, reports
                // onShareFindingFailed.
                if(response.isSuccessful() && response.body() != null) {
                    finding.setRemote(true);
                    finding.setRemoteId(response.body().getRemoteId());
                    finding.save();
                    callback.onShareFindingCompleted();
                }
                else {
                    callback.onShareFindingFailed();
                }
            }
        });
    }

    @SuppressLint("LongLogTag")
    @Override
    public void shareFindingFiles(File baseDir) {
        for(FindingFile findingFile : finding.getFindingFiles()) {
            File directory = new File(baseDir, findingFile.getUuid());
            if(directory.exists()) {
                File file = new File(directory, findingFile.getFilename());
                if(!isInsideDirectory(baseDir, file)) {
                    continue;
                }
                // A null media type sends the part without a Content-Type. The server receives
                // form field finding_file[file] with the local file name.
                RequestBody requestBody = RequestBody.create(null, file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("finding_file[file]", file.getName(), requestBody);
                IFindingsEndpoint findingsEndpoint = professionalApiConnector.getRetrofit().create(IFindingsEndpoint.class);
                Call<FindingFile> result = findingsEndpoint.createFindingFile(Patient.getInstance().getAuthentication().getPatientId(), finding.getRemoteId(), body);
                result.enqueue(new Callback<FindingFile>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onFailure(@NonNull Call<FindingFile> call, @NonNull Throwable t) {
                        Log.e(TAG, String.valueOf(t.getMessage()));
                    }

                    @Override
                    public void onResponse(@NonNull Call<FindingFile> call, @NonNull Response<FindingFile> response) {
                        Log.i(TAG, "Upload completed");
                    }
                });
            }
        }
    }

    @Override
    public void start() {
        findingRepository = new FindingRepository();
        finding = findingRepository.find(findingId);
        if(finding == null) {
            finding = findingRepository.newFinding();
        }
    }
}
