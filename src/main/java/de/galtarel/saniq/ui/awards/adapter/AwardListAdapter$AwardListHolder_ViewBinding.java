/*
 * Links AwardListHolder's three view fields to the row views and routes clicks on the more button
 * to onMoreButtonClicked. unbind undoes both and may run only once. The button view is kept in a
 * field so that unbind can remove its listener.
 */
package de.galtarel.saniq.ui.awards.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class AwardListAdapter$AwardListHolder_ViewBinding implements Unbinder {
  private AwardListAdapter.AwardListHolder target;

  /**
   * Kept only so that unbind can detach the click listener it installs.
   */
  private View moreButtonView;

  @UiThread
  public AwardListAdapter$AwardListHolder_ViewBinding(final AwardListAdapter.AwardListHolder target,
      View source) {
    this.target = target;

    View view;
    target.awardImage = Utils.findRequiredViewAsType(source, R.id.award_image, "field 'awardImage'", ImageView.class);
    target.awardTypeText = Utils.findRequiredViewAsType(source, R.id.award_type_text, "field 'awardTypeText'", TextView.class);
    target.nextAwardText = Utils.findRequiredViewAsType(source, R.id.next_award_text, "field 'nextAwardText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_button, "method 'onMoreButtonClicked'");
    moreButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a quick double tap does
    // not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Casts the clicked view to Button for the handler; the string arguments only label the
        // error raised when the cast fails.
        target.onMoreButtonClicked(Utils.castParam(clickedView, "doClick", 0, "onMoreButtonClicked", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardListAdapter.AwardListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awardImage = null;
    target.awardTypeText = null;
    target.nextAwardText = null;

    // Removing the listener drops its reference to the holder, so the button no longer calls into
    // an unbound holder.
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}
