package de.galtarel.saniq.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.repository.patient.PatientRepository;

import io.realm.Realm;

import java.util.function.BooleanSupplier;

/** REST answers arrive on the main looper from other threads: idle it until they are there. */
final class ServerTestSupport {
    private ServerTestSupport() {
    }

    /** The part of SaniQApplication these tests need, while it is not in the build. */
    public static class App extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            ContextHelper.getInstance().setContext(this);
            Realm.init(this);
            new PatientRepository().createPatient();
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
