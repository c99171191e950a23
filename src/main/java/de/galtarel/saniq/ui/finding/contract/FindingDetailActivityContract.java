/*
 * Declares the finding detail screen's view and presenter pair. The presenter holds the finding
 * and runs saving, sharing and attachment handling, and each operation reports back through its
 * own callback interface. The view interface adds nothing beyond BaseView, so interaction flows
 * from the caller into the presenter and back through these callbacks.
 */
package de.galtarel.saniq.ui.finding.contract;

import android.content.ContentResolver;
import android.net.Uri;

import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.io.File;
import java.util.List;

/**
 * Contract between {@link FindingDetailActivityContract.View} and {@link FindingDetailActivityContract.Presenter}.
 *
 */

public interface FindingDetailActivityContract
{
    interface View extends BaseView<Presenter>
    {
    }

    interface Presenter extends BasePresenter
    {
        void saveFinding(OnSaveFindingCallback onSaveFinding);

        void shareFinding(OnShareFindingCallback onShareFindingCallback);

        Finding getFinding();

        /**
         * Returns an int index into the supplied types array for the given localized type name.
         */
        int getFindingIndex(String[] types, String localizedType);

        void addFindingFile(File cacheDir, String photoFileName, OnAddFindingFileCallback onAddFindingFileCallback);

        void deleteFindingFile(FindingFile file, File findingsDir, OnDeleteFindingFileCallback onDeleteFindingFileCallback);

        void shareFindingFiles(File cacheDir);

        void saveFileFromUri(ContentResolver contentResolver, File findingsDir, Uri uri, OnSaveFileFromUriCallback onSaveFileFromUriCallback);
    }

    interface OnSaveFileFromUriCallback
    {
        void onSaveFileFromUri(File file);
    }

    interface OnDeleteFindingFileCallback
    {
        void onDeleteFinding();
    }

    interface OnAddFindingFileCallback
    {
        void onAddFindingFile(List<FindingFile> files);
    }

    interface OnShareFindingCallback
    {
        void onShareFindingCompleted();

        /**
         * Sharing has two outcomes, so this callback separates success from failure while the
         * other callbacks have a single completion method.
         */
        void onShareFindingFailed();
    }

    interface OnSaveFindingCallback
    {
        void onSaveFinding();
    }

}
