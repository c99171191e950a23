// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served; no Twitter service on this host).
package com.twitter.sdk.android.core.models;

/**
 * One status of a timeline.
 */
public class Tweet {
    public final long id;
    public final String createdAt;
    public final String text;

    public Tweet(long id, String createdAt, String text) {
        this.id = id;
        this.createdAt = createdAt;
        this.text = text;
    }
}
