// Stand-in for Realm's native core (io.realm), which does not load on the JVM: which in-memory store
// a Realm opens (file path) and the key it must be opened with.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private static final int KEY_LENGTH = 64;

    private final String path;
    private final byte[] key;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, "default.realm").getAbsolutePath();
        this.key = builder.key;
    }

    /**
     * Package-private in this stub, as is getEncryptionKey below; in Realm both are public methods
     * of RealmConfiguration.
     */
    String getPath() {
        return path;
    }

    byte[] getEncryptionKey() {
        return key == null ? null : key.clone();
    }

    public static class Builder {
        private final File directory;
        private byte[] key;

        public Builder() {
            Context context = Realm.applicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = context.getFilesDir();
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null) {
                throw new IllegalArgumentException("A non-null key must be provided");
            }
            if (key.length != KEY_LENGTH) {
                throw new IllegalArgumentException(String.format("The provided key must be %s bytes. Yours was: %s",
                        KEY_LENGTH, key.length));
            }
            this.key = key.clone();
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
