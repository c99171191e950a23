package de.galtarel.saniq;

import android.app.Application;

import de.galtarel.saniq.helper.ContextHelper;

/**
 * The process start: what the app's code leaves to Android before the first screen.
 */
public class SaniQApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHelper.getInstance().setContext(getApplicationContext());
    }
}
