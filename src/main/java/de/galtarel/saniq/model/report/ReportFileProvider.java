/*
 * Content provider that only serves file reads. openFile resolves the URI path against the app's
 * private files directory, keeps the request only if the resolved file lies inside that directory,
 * and returns a read-only descriptor. The other overrides are stubs returning null, 0 or false.
 */
package de.galtarel.saniq.model.report;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ReportFileProvider extends ContentProvider {
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    /**
     * Opens a file from the private files directory of the app read-only, so it can be shared with other apps.
     */
    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        File filesDir = getContext().getFilesDir();
        // The URI path is appended to filesDir, so "/reports/a.zip" maps to
        // "<filesDir>/reports/a.zip".
        File file = new File(filesDir, uri.getPath());
        // Only files inside the private files directory may be opened.
        String filePath;
        String dirPath;
        try {
            // Canonical paths resolve ".." and symbolic links, so the prefix check compares real
            // locations; "/../x" resolves to a sibling of filesDir and is rejected below.
            filePath = file.getCanonicalPath();
            dirPath = filesDir.getCanonicalPath();
        } catch (IOException e) {
            // openFile may only throw FileNotFoundException, so the IOException is rethrown as
            // one.
            throw new FileNotFoundException(e.getMessage());
        }
        // Appending the separator stops a sibling such as "files2" from matching the "files"
        // prefix, and it rejects filesDir itself.
        if (!filePath.startsWith(dirPath + File.separator)) {
            throw new FileNotFoundException(uri.getPath());
        }
        // The requested mode is ignored; the descriptor is read-only even for write modes.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
