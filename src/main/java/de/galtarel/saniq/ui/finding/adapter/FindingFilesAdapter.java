/*
 * Shows FindingFile rows in a RecyclerView, and a tap either downloads a remote file or opens a
 * stored one. onBindViewHolder hands each file to the holder's bindFile, which fills name, date
 * and size, picks a thumbnail from the local copy's MIME type and, for remote files, sets the
 * cloud icon's visibility from whether a local copy exists. A tap on a remote file with no local
 * copy calls the presenter's downloadFindingFile on an io thread, and its callbacks post back to
 * the main looper to refresh thumbnail and icon or show a failure toast. Local copies live in the
 * findings folder of the app's files dir, under the file's uuid and then its filename, the path
 * both getLocalFile and the open branch use.
 */
package de.galtarel.saniq.ui.finding.adapter;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.FileHelper;
import de.galtarel.saniq.model.finding.FindingFile;
import de.galtarel.saniq.ui.finding.contract.FindingFilesAdapterContract;
import de.galtarel.saniq.ui.finding.presenter.FindingFilesAdapterPresenter;

import java.io.File;
import java.text.DateFormat;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindingFilesAdapter extends RecyclerView.Adapter<FindingFilesAdapter.FindingFileListHolder> implements
        FindingFilesAdapterContract.View {
    /**
     * The constructor keeps the caller's list itself, so removeAt shrinks that same list.
     */
    private List<FindingFile> findingFiles;
    private FindingFilesAdapterContract.Presenter presenter;

    public FindingFilesAdapter(List<FindingFile> findingFiles) {
        this.findingFiles = findingFiles;
        // A default presenter exists from construction so a tap can download before setPresenter
        // is ever called.
        this.presenter = new FindingFilesAdapterPresenter();
    }

    static class FindingFileListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_file_date)
        protected TextView textFileDate;

        @BindView(R.id.text_file_size)
        protected TextView textFileSize;

        @BindView(R.id.image_preview_file)
        protected ImageView imagePreviewFile;

        @BindView(R.id.progress_image_loading)
        protected ProgressBar progressImageLoading;

        @BindView(R.id.finding_file_name)
        protected TextView findingFileName;

        @BindView(R.id.download_animation)
        protected LottieAnimationView downloadCloudImage;

        FindingFileListHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from the row; the binding throws if the row layout lacks
            // one of the ids.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides the spinner and shows the generic document drawable; SRC_IN keeps the drawable's
         * shape but paints it a single black.
         */
        private void setDocumentThumb() {
            progressImageLoading.setVisibility(View.GONE);
            imagePreviewFile.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_document));
            imagePreviewFile.setVisibility(View.VISIBLE);
            imagePreviewFile.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R
                    .color.black), PorterDuff.Mode.SRC_IN);
        }

        /**
         * The Picasso request is built on the io scheduler, but into() runs after
         * observeOn(mainThread) because Picasso only accepts into() on the main thread. On success
         * the cloud icon is hidden and any black tint left by the document or pdf icon is cleared
         * so the image keeps its own colors; on error only the spinner goes away and the previous
         * drawable stays.
         */
        final void setImageThumb(final File newFile) {
            Observable.just(newFile)
                    .observeOn(Schedulers.io())
                    .map(file -> {
                        return Picasso.with(itemView.getContext())
                                .load(file)
                                .fit()
                                .centerCrop();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(picassoRequest -> {
                        picassoRequest.into(imagePreviewFile, new Callback() {
                            @Override
                            public void onSuccess() {
                                downloadCloudImage.setVisibility(View.INVISIBLE);
                                progressImageLoading.setVisibility(View.GONE);
                                imagePreviewFile.clearColorFilter();
                                imagePreviewFile.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                progressImageLoading.setVisibility(View.GONE);
                            }
                        });
                    });
        }

        /**
         * Same steps as setDocumentThumb with the pdf drawable, so both icons share the black tint
         * that setImageThumb later clears.
         */
        private void setPdfThumb() {
            progressImageLoading.setVisibility(View.GONE);
            imagePreviewFile.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_pdf2));
            imagePreviewFile.setVisibility(View.VISIBLE);
            imagePreviewFile.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R
                    .color.black), PorterDuff.Mode.SRC_IN);
        }

        /**
         * Prefers the length of the copy on disk and falls back to the byte size the FindingFile
         * reports when nothing is stored yet; Formatter turns the byte count into a short text
         * with a unit such as kB or MB.
         */
        private void setTextFileSize(FindingFile file) {
            File localFile = getLocalFile(file);
            if (localFile != null)
                textFileSize.setText(
                        String.format(Locale.getDefault(), "%s %s", "Dateigr\u00f6\u00dfe:", Formatter
                                .formatFileSize(itemView.getContext(), localFile.length())));
            else
                textFileSize.setText(String.format(Locale.getDefault(), "%s %s", "Dateigr\u00f6\u00dfe:", Formatter
                        .formatFileSize(itemView.getContext(), file.getByteFileSize())));
        }

        /**
         * Runs on every bind, including recycled holders, so each view is set again here; size and
         * thumbnail both read the local copy and thus change once a download has finished. The
         * date uses the locale's long date with short time.
         */
        void bindFile(FindingFile file) {
            findingFileName.setText(file.getFilename());

            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
            textFileDate.setText(dateFormat.format(file.getCreatedAt()));

            setTextFileSize(file);
            showThumbnail(file);

            if (file.isRemote()) {
                updateDownloadIcon(file);
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
         * after a download. The KeyPath "**" matches every layer of the Lottie animation, so the
         * callback tints the whole animation black.
         */
        void updateDownloadIcon(FindingFile file) {
            if (getLocalFile(file) == null) {
                downloadCloudImage.setVisibility(View.VISIBLE);
            } else {
                downloadCloudImage.setVisibility(View.INVISIBLE);
            }
            SimpleColorFilter filter = new SimpleColorFilter(itemView.getResources().getColor(android.R.color.black));
            KeyPath keyPath = new KeyPath("**");
            LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
            downloadCloudImage.addValueCallback(
                    keyPath, LottieProperty.COLOR_FILTER, callback);
        }

        /**
         * Creates the findings folder and the uuid subfolder when they are missing, even when it
         * then returns null; mkdir results are not checked. Returns the file named by getFilename
         * in that folder only if it exists, otherwise null.
         */
        @Nullable
        File getLocalFile(@NonNull FindingFile findingFile) {
            File destinationFolder = new File(itemView.getContext().getFilesDir(), "findings");
            if (!destinationFolder.exists()) {
                destinationFolder.mkdir();
            }
            destinationFolder = new File(destinationFolder, findingFile.getUuid());
            if (!destinationFolder.exists()) {
                destinationFolder.mkdir();
            }
            File localFile = new File(destinationFolder, findingFile.getFilename());
            if (localFile.exists()) {
                return localFile;
            }
            return null;
        }

        /**
         * Images get a loaded thumbnail and PDFs the pdf icon, and both then return. DICOM files,
         * unknown extensions, files not yet stored and any other known type fall through to the
         * document icon.
         */
        protected void showThumbnail(FindingFile findingFile) {
            File localFile = getLocalFile(findingFile);
            if (localFile != null) {
                // The path is lowercased so upper-case extensions still map; for example a path
                // ending in scan.PNG gives the extension png and the MIME type image/png.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension
                        (MimeTypeMap.getFileExtensionFromUrl(localFile.toString().toLowerCase()));

                if (mimeType != null) {
                    // Only the part before the slash is checked for images, so image/png and
                    // image/jpeg both take the image branch.
                    String type = mimeType.split("/")[0];
                    if (type.equalsIgnoreCase("image")) {
                        setImageThumb(localFile);
                    }
                    if (mimeType.equalsIgnoreCase("application/pdf")) {
                        setPdfThumb();
                    }
                    if (type.equalsIgnoreCase("image") || mimeType.equalsIgnoreCase("application/pdf")) {
                        return;
                    }
                }
            }
            setDocumentThumb();
        }
    }

    @Override
    public int getItemCount() {
        return findingFiles.size();
    }

    @Override
    public void onBindViewHolder(final @NonNull FindingFileListHolder holder, int position) {
        // The presenter is read through adapter when the io work runs, not at bind time, so one
        // set later by setPresenter is used.
        FindingFilesAdapter adapter = this;
        final FindingFile file = findingFiles.get(position);
        holder.bindFile(file);
        holder.itemView.setOnClickListener(clickView -> {
            // Only remote files without a local copy are downloaded; a file that is not remote
            // goes to the open branch whether or not it exists on disk.
            if (file.isRemote() && holder.getLocalFile(file) == null) {
                // The spinner replaces the preview and the cloud animation plays until one of the
                // callbacks stops it.
                holder.progressImageLoading.setVisibility(View.VISIBLE);
                holder.imagePreviewFile.setVisibility(View.INVISIBLE);
                holder.downloadCloudImage.playAnimation();
                // Subscribing on the io scheduler moves the presenter call off the main thread;
                // the callbacks below post to the main looper because views may only be touched
                // there.
                Observable.just(file.getDownloadUrl())
                        .subscribeOn(Schedulers.io())
                        .subscribe((url) ->
                                adapter.presenter.downloadFindingFile(url, new File(holder.itemView.getContext()
                                                .getFilesDir(), "findings"), file,
                                        new FindingFilesAdapterContract.OnDownloadFindingFileCallback() {
                                            @Override
                                            public void onDownloadFailed() {
                                                // Stops the animation and brings the preview back;
                                                // the cloud icon stays visible since there is still
                                                // no local copy.
                                                new Handler(Looper.getMainLooper()).post(() -> {
                                                    holder.downloadCloudImage.cancelAnimation();
                                                    holder.progressImageLoading.setVisibility(View.INVISIBLE);
                                                    holder.imagePreviewFile.setVisibility(View.VISIBLE);
                                                    Toast.makeText(holder.itemView.getContext(), holder.itemView.getContext()
                                                            .getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                                                });
                                            }

                                            @Override
                                            public void onDownloadSuccess(File downloadedFile) {
                                                // The downloaded file is shown through
                                                // showThumbnail, according to its type.
                                                new Handler(Looper.getMainLooper()).post(() -> {
                                                    // Both calls go back to disk through getLocalFile;
                                                    // updateDownloadIcon hides the cloud once the stored
                                                    // copy is found.
                                                    holder.showThumbnail(file);
                                                    holder.updateDownloadIcon(file);
                                                });
                                            }
                                        }));
            } else {
                // The path relative to the findings folder is the same uuid and filename layout
                // getLocalFile checks.
                FileHelper.openFileWithChooser(clickView.getContext(), "findings", file.getUuid() + "/" + file.getFilename());
            }
        });
    }

    @Override
    public @NonNull
    FindingFileListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTye) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_finding_file, parent, false);
        return new FindingFileListHolder(view);
    }

    /**
     * Removes from the shared list first and then notifies just that position; an index outside
     * the list throws from remove before any notify.
     */
    public void removeAt(int position) {
        findingFiles.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void setPresenter(FindingFilesAdapterContract.Presenter presenter) {
        // Replaces the default presenter for downloads whose io work starts after this call.
        this.presenter = presenter;
    }
}
