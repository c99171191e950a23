// Stand-in for Twitter Kit (com.twitter.sdk.android:tweet-ui, not served; no Twitter service on this host).
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

/**
 * The timeline of one user's tweets. This host has no Twitter service and no app keys, so every
 * page request fails; the callback is told on the main thread, as the real kit does.
 */
public class UserTimeline {
    final String screenName;

    UserTimeline(String screenName) {
        this.screenName = screenName;
    }

    public void next(Long minPosition, Callback<TimelineResult<Tweet>> cb) {
        new Handler(Looper.getMainLooper()).post(() ->
                cb.failure(new TwitterException("No Twitter service for @" + screenName + " on this host")));
    }

    public static class Builder {
        private String screenName;

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(screenName);
        }
    }
}
