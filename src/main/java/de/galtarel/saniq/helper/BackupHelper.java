/*
 * Writes the patient, all measurements and all medications into a backup file in the app's private
 * "export" folder, either as one JSON file or as a zip of four CSV files, and can encrypt the JSON
 * form with AES. createBackup builds the Export and picks the writer by format string;
 * createEncryptedBackup calls it with "json" and then encrypts that file. File names come from
 * getBackupFileName and folders from getExportDir, so every backup shares the
 * "SaniQ_Heart_..._backup" stem. The import side only builds an open-document intent and a confirm
 * dialog that hands the chosen Uri to RestoreBackupTask.
 */
package de.galtarel.saniq.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.tasks.RestoreBackupTask;
import de.galtarel.saniq.model.backup.Export;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.annotation.Nullable;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Creates a backup of all data and returns the file pointing to the file.
 */
public class BackupHelper {

    private static final String TAG = "BackupHelper";

    /**
     * Builds one zip holding patient.csv, measurements.csv, medications.csv and
     * feeling_factors.csv, in that order. On IOException the error is logged, the partial file is
     * deleted and null is returned.
     */
    private File createCsvBackup(Context context,
                                 Export export) {
        // All four CSV strings are built before the file is opened, so an exception thrown while
        // building them leaves no file behind.
        String patient = export.getPatientAsCsv();
        String measurements = export.getMeasurementsAsCsv();
        String feelingFactors = export.getFeelingFactorsAsCsv();
        String medications = export.getMedicationsAsCsv();
        File zipFile = new File(getExportDir(context), getBackupFileName() + ".zip");

        // Closing zipOut at the end of the try-with-resources finishes the last entry and writes
        // the zip's central directory; it is declared after fos, so it is closed first.
        try(FileOutputStream fos = new FileOutputStream(zipFile);
            ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(fos))) {
            ZipEntry patientEntry = new ZipEntry("patient.csv");
            ZipEntry measurementsEntry = new ZipEntry("measurements.csv");
            ZipEntry medicationsEntry = new ZipEntry("medications.csv");
            ZipEntry factorsEntry = new ZipEntry("feeling_factors.csv");
            zipOut.putNextEntry(patientEntry);
            // getBytes uses the platform default charset, and the same holds for every entry below
            // and for the JSON file.
            zipOut.write(patient.getBytes());
            zipOut.putNextEntry(measurementsEntry);
            zipOut.write(measurements.getBytes());
            zipOut.putNextEntry(medicationsEntry);
            zipOut.write(medications.getBytes());
            zipOut.putNextEntry(factorsEntry);
            zipOut.write(feelingFactors.getBytes());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            zipFile.delete();
            return null;
        }

        return zipFile;
    }

    /**
     * Writes the whole export as one JSON file. On IOException the error is logged, the partial
     * file is deleted and null is returned.
     */
    private File createJsonBackup(Context context,
                                  Export export) {
        String asJson = export.toJson();

        File jsonFile = new File(getExportDir(context), getBackupFileName() + ".json");
        try (FileOutputStream fos = new FileOutputStream(jsonFile)) {
            fos.write(asJson.getBytes());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            jsonFile.delete();
            return null;
        }

        return jsonFile;
    }

    private String getBackupFileName() {
        // Capitalizes the fixed word "heart" to "Heart", so names look like
        // "SaniQ_Heart_yyyy-MM-dd_HH_mm_backup".
        String exportName = "heart".substring(0, 1).toUpperCase() +
                "heart".substring(1);
        // Minutes are the finest unit, so two backups with the same extension made within one
        // minute get the same name and the later one overwrites the earlier.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm", Locale.getDefault());
        return "SaniQ_" + exportName + "_" +
                dateFormat.format(new Date()) + "_" +
                "backup";
    }

    private File getExportDir(Context context) {
        // The folder sits in internal app storage under getFilesDir(); it is created on first use
        // and reused afterwards.
        File exportDir = new File(context.getFilesDir(), "export");
        if (!exportDir.exists()) {
            exportDir.mkdir();
        }
        return exportDir;
    }

    public Intent buildFilePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        return intent;
    }

    public MaterialDialog buildImportDialog(final Context context, final Uri file) {
        return new MaterialDialog.Builder(context)
                .title(R.string.dialog_import_title)
                .content(R.string.dialog_import_content)
                .positiveText(R.string.dialog_import_positive)
                .negativeText(R.string.dialog_import_negative)
                .titleColor(ContextCompat.getColor(context, android.R.color.black))
                .onPositive((dialog, which) -> {
                    // The confirm dialog closes before the progress dialog appears, and the
                    // progress dialog is handed to the restore task instead of being dismissed
                    // here.
                    dialog.dismiss();
                    final ProgressDialog waitingDialog = new ProgressDialog(context);
                    waitingDialog.setMessage(context.getString(R.string.dialog_restore_message));
                    waitingDialog.show();
                    RestoreBackupTask task = new RestoreBackupTask(file, waitingDialog);
                    task.execute();
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .cancelListener(dialog -> {
                })
                .build();
    }

    @Nullable
    public File createBackup(Context context, String backupFormat) {
        // The export always gathers the single Patient instance and every stored measurement and
        // medication, whichever format is chosen.
        Export export = new Export(Patient.getInstance(),
                new MeasurementRepository().getAllMeasurements(),
                new MedicationRepository().getAllMedications());
        File file;

        switch (backupFormat) {
            case "json":
                file = createJsonBackup(context, export);
                break;
            case "csv":
                file = createCsvBackup(context, export);
                break;
            // Any format other than exactly "json" or "csv" (case matters) returns null without
            // writing a file.
            default:
                return null;
        }

        return file;
    }

    /**
     * Encrypts a fresh JSON backup into a .bkp file and deletes the plain JSON on success. On any
     * crypto or IO failure the partial .bkp is deleted and the unencrypted JSON file is returned
     * instead. If the JSON backup could not be written, null is returned.
     */
    public File createEncryptedBackup(Context context) {
        File backupFile = createBackup(context, "json");
        if (backupFile == null) {
            return null;
        }
        File encryptedFile = new File(getExportDir(context), getBackupFileName() + ".bkp");
        // The stored encryption key supplies both cipher inputs: bytes 0 to 31 form the 256-bit
        // AES key here, and bytes 32 to 47 form the 16-byte CBC IV below.
        SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOfRange(RealmEncryptionHelper.getInstance().getEncryptKey(), 0, 32), "AES");
        try (FileInputStream fis = new FileInputStream(backupFile);
             FileOutputStream fos = new FileOutputStream(encryptedFile)) {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(Arrays.copyOfRange(RealmEncryptionHelper.getInstance().getEncryptKey(), 32, 48));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            // The whole JSON is read in 256-byte chunks into memory and encrypted in one doFinal
            // call, so the .bkp holds only the PKCS5-padded ciphertext, with no header or IV; a
            // 1000-byte JSON becomes 1008 bytes, the next multiple of 16.
            byte[] b = new byte[256];
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int readBytes;
            while ((readBytes = fis.read(b)) != -1) {
                buffer.write(b, 0, readBytes);
            }
            byte[] encryptedBytes = cipher.doFinal(buffer.toByteArray());
            fos.write(encryptedBytes);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IOException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            Log.e(TAG, e.getMessage());
            encryptedFile.delete();
            return backupFile;
        }

        //remove the unencrypted version
        backupFile.delete();
        // The plain JSON is deleted only after encryption succeeded, so on success only the .bkp
        // remains in the export folder.
        return encryptedFile;
    }
}
