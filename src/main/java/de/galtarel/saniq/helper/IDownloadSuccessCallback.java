package de.galtarel.saniq.helper;

/**
 * Outcome of a document download: onAny first, then onSuccess with the stored file name or
 * onFailed.
 */
public interface IDownloadSuccessCallback {
    void onAny();

    void onSuccess(String file);

    void onFailed();
}
