// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase, not served). A push token is issued by
// Firebase's servers, which this host cannot reach, so no token is ever issued: getToken() stays null.
package com.google.firebase.iid;

import android.support.annotation.Nullable;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    @Nullable
    public String getToken() {
        return null;
    }
}
