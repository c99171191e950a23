/*
 * Downloads a URL into a caller-named file under the app's private "documents" folder on a
 * background thread, then reports the outcome to a callback on the UI thread. doInBackground
 * stores the file name in a field that onPostExecute later hands to the callback, so one instance
 * must run once, in that order.
 */
package de.galtarel.saniq.helper.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import de.galtarel.saniq.helper.IDownloadSuccessCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Void, Integer> {
	private static final String TAG = "DownloadTask";
	private final Context context;
	private final IDownloadSuccessCallback cb;
	private String fileName;

	public DownloadTask(Context context, IDownloadSuccessCallback cb) {
		this.context = context;
		this.cb = cb;
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		int count;

		// The caller must pass the URL at index 0 and the target file name at index 1.
		String fileUrl = arg0[0];
		fileName = arg0[1];

		File documentFolder = new File(context.getFilesDir(), "documents");
		if (!documentFolder.exists()) {
			documentFolder.mkdir();
		}

		File fileEntry = new File(documentFolder, fileName);
		// The output file is opened before connecting, so any failure, including an HTTP error
		// status that makes getInputStream throw, deletes the partial file and yields -1.
		try (FileOutputStream outputStream = new FileOutputStream(fileEntry)) {
			URL url = new URL(fileUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.connect();

			try (InputStream inputStream = connection.getInputStream()) {
				byte buffer[] = new byte[1024];

				while ((count = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, count);
				}
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			fileEntry.delete();
			return -1;
		}
		return 1;
	}

	@Override
	protected void onPostExecute(Integer output) {
		super.onPostExecute(output);
		cb.onAny();
		// onAny runs before either outcome callback, and only a result of 1 counts as success.
		if (output == 1) {
			cb.onSuccess(fileName);
		} else {
			cb.onFailed();
		}
	}
}
