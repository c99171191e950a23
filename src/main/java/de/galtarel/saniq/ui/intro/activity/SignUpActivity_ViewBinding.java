/*
 * Fills the string fields of SignUpActivity from the resources of a Context, which all three
 * constructors end up using.
 */
package de.galtarel.saniq.ui.intro.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import de.galtarel.saniq.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // The activity is passed as its own Context, so the strings come from its resources.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        // Only the view's context is used; the view itself is not searched.
        this(target, source.getContext());
    }

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target, Context context) {
        Resources res = context.getResources();
        target.signUp0title = res.getString(R.string.activity_signup0_title);
        target.signUp0description = res.getString(R.string.activity_signup0_description);
        target.signUp1title = res.getString(R.string.activity_signup1_title);
        target.signUp1description = res.getString(R.string.activity_signup1_description);
        target.introFinishHeading = res.getString(R.string.intro_finish_heading);
        target.introFinishDescription = res.getString(R.string.intro_finish_description);
        target.introFinishBtnText = res.getString(R.string.intro_finish_btn_text);
    }

    /**
     * Nothing to undo, because only strings were assigned and no views or listeners were bound.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
