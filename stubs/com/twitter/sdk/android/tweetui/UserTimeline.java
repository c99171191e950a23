// Stand-in for Twitter Kit (com.twitter.sdk.android:tweet-ui, not served; no Twitter service on this host).
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The timeline of one user's tweets, answered from the tweets this stand-in holds per screen name:
 * a page is the newest tweets after the given position (a tweet id), newest first. A name it holds
 * nothing for fails, as without a Twitter service. The callback is told on the main thread, as the
 * real kit does.
 */
public class UserTimeline {
    private static final int PAGE_SIZE = 30;
    // The tweets held per screen name (the data file tweets.json beside this file), oldest first.
    private static final Map<String, List<Tweet>> HELD;

    static {
        try (Reader file = new InputStreamReader(UserTimeline.class.getResourceAsStream("tweets.json"), StandardCharsets.UTF_8)) {
            HELD = new Gson().fromJson(file, new TypeToken<Map<String, List<Tweet>>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("data file tweets.json unreadable", e);
        }
    }

    final String screenName;

    UserTimeline(String screenName) {
        this.screenName = screenName;
    }

    public void next(Long minPosition, Callback<TimelineResult<Tweet>> cb) {
        List<Tweet> held = HELD.get(screenName);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (held == null) {
                cb.failure(new TwitterException("No Twitter service for @" + screenName + " on this host"));
                return;
            }
            List<Tweet> page = new ArrayList<>();
            for (Tweet tweet : held) {
                if (minPosition == null || tweet.id > minPosition) {
                    page.add(tweet);
                }
            }
            Collections.reverse(page);
            cb.success(new Result<>(new TimelineResult<>(page.subList(0, Math.min(PAGE_SIZE, page.size()))), null));
        });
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
