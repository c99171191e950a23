/*
 * Links the four view fields of the timeline fragment to views in its inflated layout, and later
 * clears them. The constructor looks up each view by id and stores it in the fragment. unbind()
 * sets those fields back to null and may be called only once.
 */
package de.galtarel.saniq.ui.twitter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class TwitterListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it stays non-null until unbind() clears it.
     */
    private TwitterListFragment target;

    @UiThread
    public TwitterListFragment_ViewBinding(TwitterListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view has another type, so a layout mismatch fails here, not later as a null
        // field.
        target.twitterFeed = Utils.findRequiredViewAsType(source, R.id.twitter_recycler_view, "field 'twitterFeed'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshContainer, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.noInternetTextView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetTextView'", TextView.class);
        target.imageViewOffline = Utils.findRequiredViewAsType(source, R.id.ic_offline, "field 'imageViewOffline'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwitterListFragment target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are reset, so this object no longer holds the
        // fragment.
        this.target = null;

        target.twitterFeed = null;
        target.refreshLayout = null;
        target.noInternetTextView = null;
        target.imageViewOffline = null;
    }
}
