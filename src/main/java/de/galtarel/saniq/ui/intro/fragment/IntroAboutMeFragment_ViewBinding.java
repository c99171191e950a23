/*
 * Connects an IntroAboutMeFragment to its layout. The constructor fills the eleven view fields by
 * ID and wires the size, birth-date and weight fields to the fragment's picker handlers. Those
 * three views are also kept here so unbind can remove their listeners, while the other fields are
 * only assigned. unbind nulls every field and listener and throws if called a second time.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class IntroAboutMeFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind, which uses null to detect a repeated call.
     */
    private IntroAboutMeFragment target;
    private View sizeView;
    private View birthYearView;
    private View weightView;

    /**
     * Must run on the UI thread. Any missing or mistyped ID throws, with the quoted field name in
     * the message.
     */
    @UiThread
    public IntroAboutMeFragment_ViewBinding(final IntroAboutMeFragment target, View source) {

        this.target = target;

        target.etUserName = Utils.findRequiredViewAsType(source, R.id.signup1_username, "field 'etUserName'", EditText.class);
        target.inputLayoutUserName = Utils.findRequiredViewAsType(source, R.id.input_signup1_username, "field 'inputLayoutUserName'", TextInputLayout.class);
        target.genderrg = Utils.findRequiredViewAsType(source, R.id.signup2_rg, "field 'genderrg'", RadioGroup.class);
        target.genderMaleRadioButton = Utils.findRequiredViewAsType(source, R.id.signup2_rg_male, "field 'genderMaleRadioButton'", RadioButton.class);
        target.genderFemaleRadioButton = Utils.findRequiredViewAsType(source, R.id.signup2_rg_female, "field 'genderFemaleRadioButton'", RadioButton.class);

        // For a clickable field, the view is found once, cast into the field and given a listener,
        // so the field and its click handler share the same view.
        View view = Utils.findRequiredView(source, R.id.signup2_size, "field 'etSize' and method 'onSizeInputClick'");
        target.etSize = Utils.castView(view, R.id.signup2_size, "field 'etSize'", EditText.class);
        sizeView = view;
        // Debounced so a quick double tap opens one picker dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSizeInputClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.signup1_birthyear, "field 'etBirthDate' and method 'onBirthYearInputClick'");
        target.etBirthDate = Utils.castView(view, R.id.signup1_birthyear, "field 'etBirthDate'", EditText.class);
        birthYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBirthYearInputClick();
            }
        });

        target.inputetBirthYear = Utils.findRequiredViewAsType(source, R.id.input_signup1_birthyear, "field 'inputetBirthYear'", TextInputLayout.class);
        target.inputetSize = Utils.findRequiredViewAsType(source, R.id.input_signup2_size, "field 'inputetSize'", TextInputLayout.class);
        target.inputWeight = Utils.findRequiredViewAsType(source, R.id.input_signup2_weight, "field 'inputWeight'", TextInputLayout.class);

        // etWeight is also the field the fragment's Google Fit weight preset writes to.
        view = Utils.findRequiredView(source, R.id.signup2_weight, "field 'etWeight' and method 'onWeightInputClick'");
        target.etWeight = Utils.castView(view, R.id.signup2_weight, "field 'etWeight'", EditText.class);
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeightInputClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroAboutMeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The binding's own target is cleared first, so a second unbind reports the bindings as
        // cleared even if a later step had failed.
        this.target = null;
        target.etUserName = null;
        target.inputLayoutUserName = null;
        target.genderrg = null;
        target.genderMaleRadioButton = null;
        target.genderFemaleRadioButton = null;
        target.etSize = null;
        target.etBirthDate = null;
        target.inputetBirthYear = null;
        target.inputetSize = null;
        target.inputWeight = null;
        target.etWeight = null;

        // Until these listeners are removed, the views still hold callbacks into the fragment.
        sizeView.setOnClickListener(null);
        sizeView = null;
        birthYearView.setOnClickListener(null);
        birthYearView = null;
        weightView.setOnClickListener(null);
        weightView = null;
    }
}
