/*
 * Links AwardProgressListHolder's five annotated view fields to the views of one progress row and
 * clears them again. The constructor looks up each id under the row view and fails when a view is
 * missing or has the wrong type. unbind nulls every field and may run only once per binding.
 */
package de.galtarel.saniq.ui.awards.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class AwardProgressListAdapter$AwardProgressListHolder_ViewBinding implements Unbinder {
  private AwardProgressListAdapter.AwardProgressListHolder target;

  @UiThread
  public AwardProgressListAdapter$AwardProgressListHolder_ViewBinding(
      AwardProgressListAdapter.AwardProgressListHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is not found or the
    // view has another type.
    target.awardLevelImage = Utils.findRequiredViewAsType(source, R.id.award_level_image, "field 'awardLevelImage'", ImageView.class);
    target.awardLevelText = Utils.findRequiredViewAsType(source, R.id.award_level_text, "field 'awardLevelText'", TextView.class);
    target.awardProgressText = Utils.findRequiredViewAsType(source, R.id.award_progress_text, "field 'awardProgressText'", TextView.class);
    target.progressBarAward = Utils.findRequiredViewAsType(source, R.id.progress_award, "field 'progressBarAward'", ProgressBar.class);
    target.awardCountText = Utils.findRequiredViewAsType(source, R.id.award_count_text, "field 'awardCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardProgressListAdapter.AwardProgressListHolder target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awardLevelImage = null;
    target.awardLevelText = null;
    target.awardProgressText = null;
    target.progressBarAward = null;
    target.awardCountText = null;
  }
}
