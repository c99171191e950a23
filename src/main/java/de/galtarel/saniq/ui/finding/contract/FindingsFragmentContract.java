package de.galtarel.saniq.ui.finding.contract;

import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.io.File;
import java.util.List;

/**
 * Contract between {@link FindingsFragmentContract.View} and {@link FindingsFragmentContract.Presenter}.
 */
public interface FindingsFragmentContract
{
    interface View extends BaseView<Presenter>
    {
    }

    interface Presenter extends BasePresenter
    {
        /**
         * baseDir is the directory holding the finding's file folders.
         */
        void deleteFinding(Finding finding, File baseDir, OnDeleteFindingCallback onDeleteFindingCallback);

        void getFindings(OnGetFindingsCallback onGetFindingsCallback);

        /**
         * Syncs the findings of the telemedicine server into local storage.
         */
        void getRemoteFindings(OnGetRemoteFindingsCallback onGetRemoteFindingsCallback);
    }

    interface OnGetFindingsCallback
    {
        void onGetFindingsCallback(List<Finding> findings);
    }

    interface OnGetRemoteFindingsCallback
    {
        void onGetRemoteFindingsCallback();
    }

    interface OnDeleteFindingCallback
    {
        void onDeleteFinding();
    }
}
