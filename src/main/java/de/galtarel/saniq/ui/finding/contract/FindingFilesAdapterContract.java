package de.galtarel.saniq.ui.finding.contract;

import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.io.File;

/**
 * Contract between {@link FindingFilesAdapterContract.View} and {@link FindingFilesAdapterContract.Presenter}.
 */
public interface FindingFilesAdapterContract
{
    interface View extends BaseView<Presenter>
    {
    }

    interface Presenter extends BasePresenter
    {
        /**
         * Downloads the file behind url to baseDir/<uuid>/<filename>.
         */
        void downloadFindingFile(String url, File baseDir, FindingFile findingFile, OnDownloadFindingFileCallback onDownloadFindingFileCallback);
    }

    interface OnDownloadFindingFileCallback
    {
        void onDownloadFailed();

        void onDownloadSuccess(File file);
    }
}
