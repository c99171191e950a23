// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase, not served): told when the push token
// changes; with no Firebase connection on this host it never changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
