package de.galtarel.saniq.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Keeps the 64-byte key that encrypts the database and the backups. It is made at random on the
 * first start and stored in the app's private preferences; the user can read it (security screen)
 * to restore a backup elsewhere.
 */
public final class RealmEncryptionHelper {
    private static final String PREFERENCES = "saniq_encryption";
    private static final String KEY = "REALM_ENCRYPTION_KEY";
    private static final int KEY_LENGTH = 64;

    private static RealmEncryptionHelper instance;

    private RealmEncryptionHelper() {
    }

    public static synchronized RealmEncryptionHelper getInstance() {
        if (instance == null) {
            instance = new RealmEncryptionHelper();
        }
        return instance;
    }

    public synchronized byte[] getEncryptKey() {
        SharedPreferences preferences = ContextHelper.getInstance().getContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY, null);
        if (stored == null) {
            byte[] key = new byte[KEY_LENGTH];
            new SecureRandom().nextBytes(key);
            stored = toHex(key, "");
            preferences.edit().putString(KEY, stored).commit();
        }
        byte[] key = new byte[stored.length() / 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) Integer.parseInt(stored.substring(2 * i, 2 * i + 2), 16);
        }
        return key;
    }

    /**
     * The key as two-digit hex bytes, separated by the given number of spaces, e.g. "1f 0a ..." for
     * 1.
     */
    public String getEncryptedKeyAsString(int spaces) {
        StringBuilder separator = new StringBuilder();
        for (int i = 0; i < spaces; i++) {
            separator.append(' ');
        }
        return toHex(getEncryptKey(), separator.toString());
    }

    private static String toHex(byte[] bytes, String separator) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return builder.toString();
    }
}
