/*
 * Shows the app account's Twitter timeline in a pull-to-refresh list, and swaps to an offline
 * message and icon when loading fails. Once the view is bound, the timeline and its adapter are
 * built on a new thread, and the adapter is attached on the main thread. One callback is shared by
 * the first page load, each later refresh and the error path. That callback alone stops the
 * spinner and chooses whether the list or the offline views are visible.
 */
package de.galtarel.saniq.ui.twitter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineRecyclerViewAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

import de.galtarel.saniq.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TwitterListFragment extends Fragment {

    private static final String TAG = "TwitterListFragment";
    /**
     * Screen name whose user timeline is loaded.
     */
    private static final String USER_TIME_LINE = "SaniQApp";

    @BindView(R.id.twitter_recycler_view)
    protected RecyclerView twitterFeed;

    @BindView(R.id.refreshContainer)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.no_internet)
    protected TextView noInternetTextView;

    @BindView(R.id.ic_offline)
    protected ImageView imageViewOffline;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_twitter_list, container, false);
        ButterKnife.bind(this, view);
        twitterFeed.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The spinner starts running at once and keeps running until the shared callback reports
        // success or failure.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        refreshLayout.setRefreshing(true);

        // Shared by the first page request, every swipe refresh and the error handler below, so
        // each outcome leaves the views in the same two states: offline views shown and list
        // hidden, or the reverse.
        Callback<TimelineResult<Tweet>> callback = new Callback<TimelineResult<Tweet>>() {
            @Override
            public void failure(TwitterException exception) {
                refreshLayout.setRefreshing(false);
                noInternetTextView.setVisibility(View.VISIBLE);
                imageViewOffline.setVisibility(View.VISIBLE);
                twitterFeed.setVisibility(View.INVISIBLE);
            }

            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                refreshLayout.setRefreshing(false);
                noInternetTextView.setVisibility(View.INVISIBLE);
                imageViewOffline.setVisibility(View.INVISIBLE);
                twitterFeed.setVisibility(View.VISIBLE);
            }
        };

        // The lambdas below reach the views and the context through this reference.
        TwitterListFragment fragment = this;

        // Observable.just emits the screen name on subscribe, and observeOn moves the three map
        // steps onto a new thread, off the UI thread.
        Observable.just(USER_TIME_LINE)
                .observeOn(Schedulers.newThread())
                .map(screenName -> new UserTimeline.Builder().screenName(screenName).build())
                .map(userTimeline -> { userTimeline.next(null, callback); return userTimeline; })
                .map(userTimeline -> new TweetTimelineRecyclerViewAdapter.Builder(fragment.getContext())
                        .setTimeline(userTimeline).setViewStyle(R.style.tw_saniq).build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter -> {
                    // The binding's unbind() sets this field to null, so the adapter is attached
                    // only while the views are still bound.
                    if (fragment.twitterFeed != null) {
                        fragment.twitterFeed.setAdapter(adapter);
                        final SwipeRefreshLayout.OnRefreshListener onRefresh = () -> {
                            // Each swipe reloads the timeline through the adapter, with the same
                            // callback stopping the spinner again.
                            if (adapter != null) {
                                adapter.refresh(callback);
                            }
                        };
                        fragment.refreshLayout.setOnRefreshListener(onRefresh);
                    }
                }, e -> {
                    // getContext() returns null once the fragment is detached, so the toast is
                    // skipped then and only the log line runs.
                    if (fragment.getContext() != null) {
                        Toast.makeText(fragment.getContext(), getString(R.string.error_twitter), Toast.LENGTH_SHORT).show();
                    }
                    Log.e(TAG, e.getMessage());
                    // Passes the error to the callback's Retrofit-style entry point, so a failure
                    // while building shows the offline views and stops the spinner.
                    callback.onFailure(null, null);
                });
        super.onViewCreated(view, savedInstanceState);
    }
}
