/*
 * Binds a FindingFileListHolder to the views of one row. The constructor looks up the six view
 * fields in the given root view by resource id and stores each on the holder, and unbind sets the
 * same fields back to null. The binding keeps the holder in its own target field, so unbind works
 * once; a second call finds target null and throws IllegalStateException.
 */
package de.galtarel.saniq.ui.finding.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import de.galtarel.saniq.R;

public class FindingFilesAdapter$FindingFileListHolder_ViewBinding implements Unbinder {
  private FindingFilesAdapter.FindingFileListHolder target;

  @UiThread
  public FindingFilesAdapter$FindingFileListHolder_ViewBinding(
      FindingFilesAdapter.FindingFileListHolder target, View source) {
    this.target = target;

    // Each lookup fails when the layout lacks the id or the view there is not the given class; the
    // quoted field name is the text the library puts in that error.
    target.textFileDate = Utils.findRequiredViewAsType(source, R.id.text_file_date, "field 'textFileDate'", TextView.class);
    target.textFileSize = Utils.findRequiredViewAsType(source, R.id.text_file_size, "field 'textFileSize'", TextView.class);
    target.imagePreviewFile = Utils.findRequiredViewAsType(source, R.id.image_preview_file, "field 'imagePreviewFile'", ImageView.class);
    target.progressImageLoading = Utils.findRequiredViewAsType(source, R.id.progress_image_loading, "field 'progressImageLoading'", ProgressBar.class);
    target.findingFileName = Utils.findRequiredViewAsType(source, R.id.finding_file_name, "field 'findingFileName'", TextView.class);
    target.downloadCloudImage = Utils.findRequiredViewAsType(source, R.id.download_animation, "field 'downloadCloudImage'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindingFilesAdapter.FindingFileListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null marks this binding as spent, so a repeated unbind stops at the check
    // above instead of clearing again.
    this.target = null;

    target.textFileDate = null;
    target.textFileSize = null;
    target.imagePreviewFile = null;
    target.progressImageLoading = null;
    target.findingFileName = null;
    target.downloadCloudImage = null;
  }
}
