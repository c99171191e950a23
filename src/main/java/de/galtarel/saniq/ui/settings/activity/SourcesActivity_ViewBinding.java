/*
 * Binds SourcesActivity's toolbar field to the view with id toolbar and its appBarTitle to the
 * sources string. unbind clears the toolbar reference again.
 */
package de.galtarel.saniq.ui.settings.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class SourcesActivity_ViewBinding implements Unbinder {

    private SourcesActivity target;

    @UiThread
    public SourcesActivity_ViewBinding(SourcesActivity target) {
        // Without a given view, the lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SourcesActivity_ViewBinding(SourcesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType uses the field description in its error when the view is missing
        // or has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.appBarTitle = res.getString(R.string.sources);
    }

    @Override
    @CallSuper
    public void unbind() {
        SourcesActivity target = this.target;
        // unbind can run once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view reference is cleared; the title string stays on the activity.
        target.toolbar = null;
    }
}
