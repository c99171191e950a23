// Stand-in for Twitter Kit (com.twitter.sdk.android:tweet-ui, not served; no Twitter service on this host).
package com.twitter.sdk.android.tweetui;

import java.util.List;

public class TimelineResult<T> {
    public final List<T> items;

    public TimelineResult(List<T> items) {
        this.items = items;
    }
}
