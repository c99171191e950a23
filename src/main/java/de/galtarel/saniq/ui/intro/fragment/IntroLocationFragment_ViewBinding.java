/*
 * Wires an IntroLocationFragment to its inflated view. The constructor looks up the required
 * content text view and copies a string resource into the fragment, and unbind later clears the
 * view reference.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class IntroLocationFragment_ViewBinding implements Unbinder {
    private IntroLocationFragment target;

    @UiThread
    public IntroLocationFragment_ViewBinding(IntroLocationFragment target, View source) {
        this.target = target;

        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'contentTextView'", TextView.class);
        target.smartText = source.getContext().getResources().getString(R.string.intro_location_smart_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroLocationFragment target = this.target;
        // A second unbind call fails here, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTextView = null;
    }
}
