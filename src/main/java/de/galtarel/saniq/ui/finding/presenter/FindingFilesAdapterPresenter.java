/*
 * Downloads one attached file of a finding from a URL and writes it to baseDir/<uuid>/<filename>.
 * The listener receives the written file on success, or a failure notice. The network call is
 * asynchronous, and the disk write runs inside Retrofit's response callback.
 */
package de.galtarel.saniq.ui.finding.presenter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.findings.IFindingsEndpoint;
import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.ui.finding.contract.FindingFilesAdapterContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindingFilesAdapterPresenter implements FindingFilesAdapterContract.Presenter {

    private static final String TAG = "FindingFilesAdapterPresenter";
    private ProfessionalApiConnector professionalApiConnector = ProfessionalApiConnector.getInstance();

    @SuppressLint("LongLogTag")
    private boolean writeResponseBodyToDisk(@Nullable ResponseBody body, @NonNull File file) {
        if(body != null) {
            try(
                    InputStream inputStream = body.byteStream();
                    FileOutputStream fileOutputStream = new FileOutputStream(file)
            ) {
                byte[] fileReader = new byte[4096];

                int read;
                while((read = inputStream.read(fileReader)) != -1) {
                    fileOutputStream.write(fileReader, 0, read);
                }

                return true;
            } catch(IOException e) {
                Log.d(TAG, e.toString());
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Compares canonical paths, with a trailing separator so that sibling directories sharing a
     * name prefix do not match. An unresolvable path counts as outside.
     */
    private static boolean isInsideDirectory(@NonNull File baseDir, @NonNull File file) {
        try {
            String base = baseDir.getCanonicalPath();
            if(!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch(IOException e) {
            return false;
        }
    }

    @Override
    public void downloadFindingFile(String url, @NonNull File baseDir, FindingFile findingFile, final FindingFilesAdapterContract.OnDownloadFindingFileCallback listener) {
        IFindingsEndpoint findingsEndpoint = professionalApiConnector.getRetrofit().create(IFindingsEndpoint.class);
        Call<ResponseBody> call = findingsEndpoint.downloadFindingFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Only baseDir is created, and mkdir makes just one level. The uuid subdirectory
                // must already exist; otherwise the FileOutputStream throws and the listener gets
                // onDownloadFailed.
                if(!baseDir.exists()) {
                    baseDir.mkdir();
                }
                File directory = new File(baseDir, findingFile.getUuid());
                File file = new File(directory, findingFile.getFilename());
                // The containment check runs first, so a uuid or filename that resolves outside
                // baseDir never reaches the write.
                if(isInsideDirectory(baseDir, file) && writeResponseBodyToDisk(response.body(), file)) {
                    listener.onDownloadSuccess(file);
                }
                else {
                    listener.onDownloadFailed();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network failures are logged and reported the same way as a failed write.
                Log.e(TAG, String.valueOf(t.getMessage()));
                listener.onDownloadFailed();
            }
        });
    }

    @Override
    public void start() {

    }
}
