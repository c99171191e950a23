package de.galtarel.saniq.ui.backup.contract;

import android.content.Context;
import android.content.Intent;

import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

import java.io.File;
import java.io.InputStream;

/**
 * This specifies the contract between the backup screen and its presenter.
 */
public interface BackupFragmentContract {

    interface View extends BaseView<Presenter> {

        Context getContext();
    }

    interface Presenter extends BasePresenter {

        Intent buildBackupFilePickerIntent();

        void createBackup(String fileName, OnBackupCompleteCallback listener);

        void createEncryptedBackup(OnBackupCompleteCallback listener);

        void importBackup(InputStream inputStream, OnImportBackupCompleteCallback listener);

        void decryptBackup(String decryptedKeyString, OnImportBackupCompleteCallback listener);

        void decryptBackup(InputStream inputStream, OnImportBackupCompleteCallback listener);

        boolean isFullBackupUnlocked();
    }

    interface OnBackupCompleteCallback {
        void onBackupComplete(File file);
    }

    /**
     * Drives an import: in progress, then complete, failed, or a key is needed to go on.
     */
    interface OnImportBackupCompleteCallback {
        void onImportBackupInProgress();

        void onImportBackupComplete();

        void onImportRequiresKey();

        void onImportBackupFailed();
    }
}
