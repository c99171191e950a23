package de.galtarel.saniq.model.repository.medication;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.galtarel.saniq.model.medication.Drug;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.BaseRepository;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MedicationRepository extends BaseRepository<Medication> {

    /**
     * Stores a new medication. It and its drug get new keys on the instance passed, which the
     * caller reads afterwards, and an empty intake list if it has none.
     */
    public void createMedication(@NonNull Medication medication) {
        medication.setId(AutoIncrementer.getNextPrimaryKey(Medication.class));
        if (medication.getDrug() != null) {
            medication.getDrug().setId(AutoIncrementer.getNextPrimaryKey(Drug.class));
        }
        if (medication.getIntakes() == null) {
            medication.setIntakes(new RealmList<>());
        }
        create(medication);
    }

    /**
     * Merges the patient's medications from the server, matched by remote id. A known one keeps its
     * local keys (its drug's and its intakes' too) and the intakes not sent yet; a new one gets new
     * keys. Both are stored marked remote.
     */
    public void createOrUpdateRemoteMedications(@NonNull List<Medication> medications) {
        long nextIntakeId = AutoIncrementer.getNextPrimaryKey(Intake.class);

        for (Medication medication : medications) {
            Medication local = getMedicationByRemoteId(medication.getRemoteId());
            RealmList<Intake> intakes = new RealmList<>();

            if (medication.getIntakes() != null) {
                for (Intake intake : medication.getIntakes()) {
                    Intake localIntake = local == null ? null : findIntakeByRemoteId(local.getIntakes(), intake.getRemoteId());
                    intake.setId(localIntake != null ? localIntake.getId() : nextIntakeId++);
                    intakes.add(intake);
                }
            }

            if (local != null) {
                medication.setId(local.getId());
                if (medication.getDrug() != null) {
                    medication.getDrug().setId(local.getDrug() != null
                            ? local.getDrug().getId()
                            : AutoIncrementer.getNextPrimaryKey(Drug.class));
                }
                // Intakes logged here and not on the server yet stay.
                for (Intake intake : local.getIntakes()) {
                    if (!intake.isRemote()) {
                        intakes.add(intake);
                    }
                }
            } else {
                medication.setId(AutoIncrementer.getNextPrimaryKey(Medication.class));
                if (medication.getDrug() != null) {
                    medication.getDrug().setId(AutoIncrementer.getNextPrimaryKey(Drug.class));
                }
            }

            medication.setIntakes(intakes);
            medication.setRemote(true);
            save(medication);
        }
    }

    /**
     * Deletes the medication with its intakes; its drug is left to the caller.
     */
    public void deleteMedication(@NonNull Medication medication) {
        if (medication.getIntakes() != null) {
            for (Intake intake : medication.getIntakes()) {
                delete(Intake.class, intake.getId());
            }
        }
        delete(Medication.class, medication.getId());
    }

    /**
     * Detached copies of all medications in the order they were stored; the list may be changed.
     */
    @NonNull
    public List<Medication> getAllMedications() {
        RealmResults<Medication> medications = where(Medication.class).findAll();
        List<Medication> rawObjects = new ArrayList<>();

        for (Medication medication : medications) {
            rawObjects.add(getRealm().copyFromRealm(medication));
        }

        return rawObjects;
    }

    @Nullable
    public Medication getMedication(long id) {
        return find(id, Medication.class);
    }

    @Nullable
    private Medication getMedicationByRemoteId(int remoteId) {
        RealmResults<Medication> medications = where(Medication.class).equalTo("remoteId", remoteId)
                .equalTo("remote", true).findAll();
        return medications.isEmpty() ? null : medications.first();
    }

    @Nullable
    private static Intake findIntakeByRemoteId(List<Intake> intakes, int remoteId) {
        for (Intake intake : intakes) {
            if (intake.isRemote() && intake.getRemoteId() == remoteId) {
                return intake;
            }
        }
        return null;
    }
}
