/*
 * Connects SearchMedicationActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each required view by id under the source view, casts it to the
 * field's type and stores it on the target, then attaches click listeners that forward to
 * onClearTextButton and onVoiceInputButtonClicked. unbind reverses all of this and can run only
 * once per binding instance.
 */
package de.galtarel.saniq.ui.medication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class SearchMedicationActivity_ViewBinding implements Unbinder {
  private SearchMedicationActivity target;

  /**
   * Kept only so unbind can detach the listener from this view after the target's fields are
   * cleared.
   */
  private View clearTextButtonView;

  private View voiceInputButtonView;

  @UiThread
  public SearchMedicationActivity_ViewBinding(SearchMedicationActivity target) {
    // The activity's window decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMedicationActivity_ViewBinding(final SearchMedicationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.searchMedicationInput = Utils.findRequiredViewAsType(source, R.id.search_medication_input, "field 'searchMedicationInput'", TextInputEditText.class);
    target.medicationSearchResultsRecyclerview = Utils.findRequiredViewAsType(source, R.id.medication_search_results_recyclerview, "field 'medicationSearchResultsRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_text_button, "field 'clearTextButton' and method 'onClearTextButton'");
    target.clearTextButton = Utils.castView(view, R.id.clear_text_button, "field 'clearTextButton'", ImageButton.class);
    clearTextButtonView = view;
    // Wraps the click in ButterKnife's DebouncingOnClickListener; castParam checks that the
    // clicked view is an ImageButton before handing it to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearTextButton(Utils.castParam(clickedView, "doClick", 0, "onClearTextButton", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_input_button, "field 'voiceInputButton' and method 'onVoiceInputButtonClicked'");
    target.voiceInputButton = Utils.castView(view, R.id.voice_input_button, "field 'voiceInputButton'", ImageButton.class);
    voiceInputButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVoiceInputButtonClicked(Utils.castParam(clickedView, "doClick", 0, "onVoiceInputButtonClicked", 0, ImageButton.class));
      }
    });
    target.progressSearchBar = Utils.findRequiredViewAsType(source, R.id.progress_search_bar, "field 'progressSearchBar'", ProgressBar.class);
    target.medicationEmptyStateConstraintLayout = Utils.findRequiredViewAsType(source, R.id.medication_search_empty_state, "field 'medicationEmptyStateConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMedicationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchMedicationInput = null;
    target.medicationSearchResultsRecyclerview = null;
    target.clearTextButton = null;
    target.voiceInputButton = null;
    target.progressSearchBar = null;
    target.medicationEmptyStateConstraintLayout = null;

    // Listeners are detached so these views no longer call into the activity after unbinding.
    clearTextButtonView.setOnClickListener(null);
    clearTextButtonView = null;
    voiceInputButtonView.setOnClickListener(null);
    voiceInputButtonView = null;
  }
}
