package de.galtarel.saniq;

import android.app.Application;
import android.preference.PreferenceManager;

import com.evernote.android.job.JobManager;
import com.github.ajalt.reprint.core.Reprint;

import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.helper.RealmEncryptionHelper;
import de.galtarel.saniq.helper.SaniQJobCreator;
import de.galtarel.saniq.model.repository.migration.DataMigration;
import de.galtarel.saniq.model.repository.patient.PatientRepository;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The process start: what the app's code leaves to Android before the first screen. It opens the
 * encrypted database, registers the background jobs and the fingerprint reader, moves the data of
 * old versions out of the preferences and makes sure a patient exists.
 */
public class SaniQApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHelper.getInstance().setContext(getApplicationContext());

        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .encryptionKey(RealmEncryptionHelper.getInstance().getEncryptKey())
                .build());

        JobManager.create(this).addJobCreator(new SaniQJobCreator());
        Reprint.initialize(this);

        // The patient migration runs only while no patient exists, so it comes before the blank
        // patient is created.
        Realm realm = Realm.getDefaultInstance();
        DataMigration dataMigration = new DataMigration(PreferenceManager.getDefaultSharedPreferences(this));
        dataMigration.migratePatientFromSharedPreferences(realm);
        dataMigration.migratePatientMeasurementsFromSharedPreferences(realm);
        realm.close();

        new PatientRepository().createPatient();
    }
}
