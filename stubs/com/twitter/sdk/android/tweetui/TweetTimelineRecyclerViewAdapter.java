// Stand-in for Twitter Kit (com.twitter.sdk.android:tweet-ui, not served; no Twitter service on this host).
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the tweets of a timeline, one text row each: the newest page is loaded when the adapter is
 * built, and again on refresh.
 */
public class TweetTimelineRecyclerViewAdapter extends RecyclerView.Adapter<TweetTimelineRecyclerViewAdapter.TweetViewHolder> {
    private final Context context;
    private final UserTimeline timeline;
    private final int styleResId;
    private final List<Tweet> items = new ArrayList<>();

    TweetTimelineRecyclerViewAdapter(Context context, UserTimeline timeline, int styleResId) {
        this.context = context;
        this.timeline = timeline;
        this.styleResId = styleResId;
        refresh(null);
    }

    public void refresh(final Callback<TimelineResult<Tweet>> cb) {
        timeline.next(null, new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                items.clear();
                items.addAll(result.data.items);
                notifyDataSetChanged();
                if (cb != null) cb.success(result);
            }

            @Override
            public void failure(TwitterException exception) {
                if (cb != null) cb.failure(exception);
            }
        });
    }

    @Override
    public TweetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are plain TextViews with only the text, the view style used as a theme, unlike the
        // real adapter's tweet views.
        TextView view = new TextView(new android.view.ContextThemeWrapper(context, styleResId));
        return new TweetViewHolder(view);
    }

    /**
     * Binding never loads older tweets, so only the first page is listed; the real adapter loads
     * more near the end.
     */
    @Override
    public void onBindViewHolder(TweetViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TweetViewHolder extends RecyclerView.ViewHolder {
        TweetViewHolder(TextView itemView) {
            super(itemView);
        }
    }

    public static class Builder {
        private final Context context;
        private UserTimeline timeline;
        private int styleResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTimeline(UserTimeline timeline) {
            this.timeline = timeline;
            return this;
        }

        public Builder setViewStyle(int styleResId) {
            this.styleResId = styleResId;
            return this;
        }

        public TweetTimelineRecyclerViewAdapter build() {
            return new TweetTimelineRecyclerViewAdapter(context, timeline, styleResId);
        }
    }
}
