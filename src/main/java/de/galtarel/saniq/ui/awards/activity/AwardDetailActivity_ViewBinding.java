/*
 * Links AwardDetailActivity's four annotated view fields to the views in its layout, and clears
 * them again. The constructor looks up each id under a source view and fails when a view is
 * missing or has the wrong type. unbind nulls the fields and may run only once.
 */
package de.galtarel.saniq.ui.awards.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class AwardDetailActivity_ViewBinding implements Unbinder {
  private AwardDetailActivity target;

  @UiThread
  public AwardDetailActivity_ViewBinding(AwardDetailActivity target) {
    // Searches the window's decor view, which holds the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardDetailActivity_ViewBinding(AwardDetailActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error that ButterKnife raises when the id is
    // not found or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
    target.awardProgressRecyclerView = Utils.findRequiredViewAsType(source, R.id.award_progress_recyclerview, "field 'awardProgressRecyclerView'", RecyclerView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardDetailActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.headerImage = null;
    target.awardProgressRecyclerView = null;
    target.descriptionTextView = null;
  }
}
