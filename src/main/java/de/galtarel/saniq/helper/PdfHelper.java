/*
 * Builds the document URLs for each build flavour and downloads a document with DownloadTask. On
 * success, the stored file is opened from the documents directory through a chooser for PDF
 * viewers; on failure, a toast is shown. The control that started the download is disabled before
 * the task starts and enabled again in onAny.
 */
package de.galtarel.saniq.helper;

import android.content.Context;
import android.preference.Preference;
import android.support.annotation.StringRes;
import android.widget.Button;
import android.widget.Toast;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.ApiUrl;
import de.galtarel.saniq.helper.tasks.DownloadTask;

/**
 * Fetches the legal documents (terms and privacy policy) into files/documents and opens them in a
 * PDF viewer. The button or preference that asked is disabled while the download runs.
 */
public final class PdfHelper {
    private static final String DOCUMENTS_URL = "https://vendor.example/images/docs/";

    private PdfHelper() {
    }

    public static String getGtcUrl(String flavor) {
        // The flavour is one path segment, e.g. "demo" gives .../docs/demo/agb.pdf, which is then
        // passed to ApiUrl.resolve.
        return ApiUrl.resolve(DOCUMENTS_URL + flavor + "/agb.pdf");
    }

    public static String getPrivacyUrl(String flavor) {
        return ApiUrl.resolve(DOCUMENTS_URL + flavor + "/ds.pdf");
    }

    public static void downloadDocument(Context context, Button button, @StringRes int label, String url, String file) {
        button.setEnabled(false);
        // The label resource is captured by the lambda, so the button gets its own text back once
        // the download ends.
        button.setText(R.string.document_downloading);
        download(context, url, file, () -> {
            button.setEnabled(true);
            button.setText(label);
        });
    }

    public static void downloadDocument(Context context, Preference preference, String url, String file) {
        preference.setEnabled(false);
        download(context, url, file, () -> preference.setEnabled(true));
    }

    private static void download(Context context, String url, String file, Runnable onAny) {
        new DownloadTask(context, new IDownloadSuccessCallback() {
            @Override
            public void onAny() {
                onAny.run();
            }

            @Override
            public void onSuccess(String fileName) {
                // The file name reported by the task is used with the "documents" directory,
                // matching the URI layout that FileHelper.getUri builds.
                FileHelper.openFileWithChooser(context, "documents", fileName, "application/pdf");
            }

            @Override
            public void onFailed() {
                Toast.makeText(context, R.string.document_download_failed, Toast.LENGTH_SHORT).show();
            }
        }).execute(url, file);
    }
}
