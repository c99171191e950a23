/*
 * Loads backup bytes, detects whether they are plain JSON, decrypts them with AES when they are
 * not, and replaces the stored measurements, medications and patient with the parsed export. The
 * methods share backupData and export. readBackupData must run first to fill backupData. Then
 * isBackupDataEncrypted or decryptBackupData parses it into export, and importBackup writes export
 * to the repositories. getKeyFromHex and hexStringToByteArray turn a space-separated hex key text
 * into the byte array that decryptBackupData expects.
 */
package de.galtarel.saniq.model.backup;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.galtarel.saniq.model.backup.exception.EmptyBackupDataException;
import de.galtarel.saniq.model.backup.exception.WrongKeySizeException;
import de.galtarel.saniq.model.backup.serializer.ExportSerializer;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.model.repository.patient.PatientRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Handles reading, decrypting and importing of a json backup of the database.
 */
public class Backup {
	private static final String TAG = "Backup";
	private final MeasurementRepository measurementService;
	private final MedicationRepository medicationService;
	private final PatientRepository patientService;
	private final Gson gson;
	/**
	 * Raw bytes filled by readBackupData; null until that method has read a stream without an
	 * IOException.
	 */
	private byte[] backupData;
	/**
	 * Parsed result shared by isBackupDataEncrypted, decryptBackupData and importBackup; each
	 * later parse overwrites it.
	 */
	private Export export;

	public Backup() {
		this.measurementService = new MeasurementRepository();
		this.medicationService = new MedicationRepository();
		this.patientService = new PatientRepository();
		gson = new GsonBuilder()
				.registerTypeAdapter(Export.class, new ExportSerializer())
				.serializeNulls()
				.create();
	}

    /**
     * Parses pairs of hex digits into bytes, high digit first; a single digit gets a leading zero,
     * so "A" becomes {0x0A} and "1f" becomes {0x1F}.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();

        if (len == 1) {
            s = "0" + s;
            len = 2;
        }

        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * @param encryptionKey it will take the first 32 bytes for the key and the following 16 bytes for the IV
     * @return true if decryption was successful else false
     * @throws WrongKeySizeException if the key has less or more than 64 bytes
     * @throws EmptyBackupDataException if the backup data is empty
     */
    public boolean decryptBackupData(byte[] encryptionKey) throws WrongKeySizeException, EmptyBackupDataException {
        if (backupData.length == 0) {
            throw new EmptyBackupDataException();
        }

        if (encryptionKey.length != 64) {
            throw new WrongKeySizeException();
        }

        // Bytes 0 to 31 form a 256-bit AES key and bytes 32 to 47 the CBC IV; bytes 48 to 63 are
        // not read.
        byte[] key = Arrays.copyOfRange(encryptionKey, 0, 32);
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        try {
            byte[] iv = Arrays.copyOfRange(encryptionKey, 32, 48);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, sks, ivParameterSpec);
            // Decryption and padding failures, and decrypted text that is not valid JSON, all
            // return false instead of throwing.
            byte[] backupData = cipher.doFinal(this.backupData);
            // True is returned even if the JSON yields no export or no patient; importBackup then
            // refuses to import it.
            export = gson.fromJson(new String(backupData, "UTF-8"), Export.class);
        } catch (JsonSyntaxException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
            return false;
        }

        return true;
    }

    // Converts a space separated string of hex bytes into a byte[]
    public byte[] getKeyFromHex(String hexString) {
        ByteArrayOutputStream byteArrayOutputStream =  new ByteArrayOutputStream();

        // Tokens longer than two characters are skipped, so labels mixed into the text drop out:
        // "0a ff key 1" yields {0x0A, 0xFF, 0x01}, and an empty token from a double space adds
        // nothing.
        for (String line: hexString.split(" ")) {
            try {
                if (line.length() <= 2) { // Skip text
                    byteArrayOutputStream.write(hexStringToByteArray(line));
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        return byteArrayOutputStream.toByteArray();
    }

	/**
	 * Returns false without touching storage unless a parsed export with a patient is present.
	 * Otherwise it deletes all measurements, medications and patients before saving the export's
	 * contents.
	 */
	public boolean importBackup() {
		if (export == null || export.getPatient() == null) {
			return false;
		}

		measurementService.deleteAll(Measurement.class);
		medicationService.deleteAll(Medication.class);
		patientService.deleteAll(Patient.class);

		measurementService.saveMeasurements(export.getMeasurements());
		medicationService.save(export.getMedications());
		patientService.savePatient(export.getPatient());

		return true;
	}

	/**
	 * Treats the data as plain only if it parses into an export with a patient; any other outcome,
	 * including valid JSON without a patient, counts as encrypted. As a side effect it sets
	 * export, so importBackup can follow directly for plain backups.
	 */
	public boolean isBackupDataEncrypted() {
		boolean encrypted = true;

		try {
			export = gson.fromJson(new String(backupData, "UTF-8"), Export.class);
			if (export != null && export.getPatient() != null) {
				encrypted = false;
			}
		} catch (UnsupportedEncodingException | JsonSyntaxException e) {
			Log.e(TAG, "Backupdata might be encrypted");
			Log.e(TAG, e.getMessage());
		}

		return encrypted;
	}

	public void readBackupData(InputStream is) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Copies the stream in 256-byte chunks and leaves it open for the caller to close; on
			// an IOException backupData keeps its previous value.
			byte[] buffer = new byte[256];
			int readBytes;
			while ((readBytes = is.read(buffer)) != -1) {
				bos.write(buffer, 0, readBytes);
			}
			backupData = bos.toByteArray();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
		}
	}
}
