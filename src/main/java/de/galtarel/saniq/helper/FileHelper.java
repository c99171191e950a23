/*
 * Builds content URIs under one fixed provider authority, wraps them in view or send intents that
 * grant read access to the receiving app, and shows a system chooser. It also writes report JSON
 * into a zip in the cache directory. The URI path is the directory followed by the name, so the
 * provider must resolve that same layout to real files. createZip and getZip use one shared file
 * name, so each new zip replaces the one before.
 */
package de.galtarel.saniq.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Hands files of the app's private files directory to other apps (viewer, share targets) through
 * the app's content provider (ReportFileProvider), and packs the report data into a zip.
 */
public final class FileHelper {
    /**
     * This must match the authority the content provider is declared with in the manifest, or the
     * URIs reach no provider.
     */
    public static final String AUTHORITY = "de.galtarel.saniq.fileprovider";
    private static final String REPORT_ZIP = "report.zip";

    private FileHelper() {
    }

    /**
     * The content URI of files/directory/name.
     */
    public static Uri getUri(String directory, String name) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendEncodedPath(directory).appendEncodedPath(name).build();
    }

    public static void openFileWithChooser(Context context, String directory, String name) {
        // The extension is read from the name as if it were a URL, e.g. "agb.pdf" gives "pdf". An
        // unknown extension falls back to application/octet-stream.
        String extension = MimeTypeMap.getFileExtensionFromUrl(name);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        openFileWithChooser(context, directory, name, mime != null ? mime : "application/octet-stream");
    }

    public static void openFileWithChooser(Context context, String directory, String name, String mime) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(directory, name), mime);
        // Without this flag the chosen viewer could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent);
    }

    public static void shareWithChooser(Context context, String directory, String name, String mime) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mime);
        intent.putExtra(Intent.EXTRA_STREAM, getUri(directory, name));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent);
    }

    private static void startChooser(Context context, Intent intent) {
        // A null title leaves the chooser with the system's default title. NEW_TASK is added
        // because the context passed in may not be an activity.
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Writes the report JSON as the single entry "report.json" of the report zip, replacing an
     * earlier one.
     */
    public static File createZip(Context context, String json) throws IOException {
        File zip = getZip(context);
        // FileOutputStream truncates an earlier zip, and try-with-resources closes the stream even
        // when a write fails.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("report.json"));
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip;
    }

    public static File getZip(Context context) {
        return new File(context.getCacheDir(), REPORT_ZIP);
    }
}
