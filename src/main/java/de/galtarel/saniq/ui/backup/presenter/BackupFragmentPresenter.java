/*
 * Connects the backup screen to a backup helper and a single Backup object. Plain and encrypted
 * backups are written through the helper, and the resulting file is handed to a callback. An
 * import reads a stream into the Backup and then either imports it at once or stops to ask for a
 * key. The key can arrive as typed hex text or as a stream holding that text; both decryptBackup
 * methods decrypt the data that importBackup already read into the same Backup instance. start()
 * creates the helper and the Backup, so it must run before any other method, which would otherwise
 * dereference null fields.
 */
package de.galtarel.saniq.ui.backup.presenter;

import android.content.Intent;
import android.util.Log;

import de.galtarel.saniq.helper.BackupHelper;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.backup.Backup;
import de.galtarel.saniq.model.backup.exception.EmptyBackupDataException;
import de.galtarel.saniq.model.backup.exception.WrongKeySizeException;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.backup.contract.BackupFragmentContract;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BackupFragmentPresenter implements BackupFragmentContract.Presenter {

    private static final String TAG = "BackupFragmentPresenter";

    private BackupFragmentContract.View view;
    private BackupHelper backupHelper;
    /**
     * Holds the data read by importBackup until a later decryptBackup call uses it; each start()
     * replaces it with a fresh instance, which drops any pending encrypted data.
     */
    private Backup backup;

    public BackupFragmentPresenter(BackupFragmentContract.View view) {
        this.view = view;
    }

    @Override
    public Intent buildBackupFilePickerIntent() {
        return backupHelper.buildFilePickerIntent();
    }

    @Override
    public void createBackup(String fileName, BackupFragmentContract.OnBackupCompleteCallback listener) {
        // The helper writes the backup using the view's context, and the returned file goes to the
        // listener unchanged.
        File fullBackupFileName = backupHelper.createBackup(view.getContext(), fileName);
        listener.onBackupComplete(fullBackupFileName);
    }

    @Override
    public void createEncryptedBackup(BackupFragmentContract.OnBackupCompleteCallback listener) {
        File backupName = backupHelper.createEncryptedBackup(view.getContext());
        listener.onBackupComplete(backupName);
    }

    @Override
    public void importBackup(InputStream inputStream, BackupFragmentContract.OnImportBackupCompleteCallback listener) {
        // Progress is reported first, before the stream is read and imported on the calling
        // thread.
        listener.onImportBackupInProgress();
        backup.readBackupData(inputStream);
        // Encrypted data stays in backup and the flow pauses here; it continues only through one
        // of the decryptBackup methods.
        if (backup.isBackupDataEncrypted()) {
            listener.onImportRequiresKey();
        } else {
            if (backup.importBackup()) {
                listener.onImportBackupComplete();
            } else {
                listener.onImportBackupFailed();
            }
        }
    }

    @Override
    public void decryptBackup(String decryptedKeyString, BackupFragmentContract.OnImportBackupCompleteCallback listener) {
        listener.onImportBackupInProgress();
        try {
            // The hex text is turned into a key. The import runs only when decryption reports
            // success, and every false result falls through to the failure callback below.
            if (backup.decryptBackupData(backup.getKeyFromHex(decryptedKeyString))) {
                if (backup.importBackup()) {
                    listener.onImportBackupComplete();
                    return;
                }
            }
            listener.onImportBackupFailed();
        } catch (WrongKeySizeException | EmptyBackupDataException exException) {
            Log.e("BackupFragmentPresenter", exException.getMessage());
            listener.onImportBackupFailed();
        }
    }

    @Override
    public boolean isFullBackupUnlocked() {
        // Any one of the two license checks or a telemedicine registration is enough to unlock it.
        return LicenseHelper.isPremiumLicenseValid()
                || LicenseHelper.isSmartLicenseValid()
                || Patient.getInstance().isRegisteredWithTelemedicine();
    }

    @Override
    public void decryptBackup(InputStream inputStream, BackupFragmentContract.OnImportBackupCompleteCallback listener) {
        listener.onImportBackupInProgress();
        try {
            // The whole stream is read character by character. The entire content of the key file,
            // including any trailing newline, therefore becomes the hex string.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            int result;
            while ((result = bufferedReader.read()) != -1) {
                stringBuilder.append((char) result);
            }
            if (backup.decryptBackupData(backup.getKeyFromHex(stringBuilder.toString()))) {
                if (backup.importBackup()) {
                    listener.onImportBackupComplete();
                    return;
                }
            }
            listener.onImportBackupFailed();
        } catch (EmptyBackupDataException | WrongKeySizeException | IOException exception) {
            Log.e(TAG, exception.getMessage());
            listener.onImportBackupFailed();
        }
    }

    @Override
    public void start() {
        // Both collaborators are created here rather than in the constructor, so every other
        // method depends on this call having run first.
        backupHelper = new BackupHelper();
        backup = new Backup();
    }
}
