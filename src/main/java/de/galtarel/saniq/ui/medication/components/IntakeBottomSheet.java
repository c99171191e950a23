/*
 * Records that a medication was taken: subclasses collect a count from the user and pass it, with
 * the tapped button, to logIntake. logIntake builds an Intake with a fresh local key and
 * timestamps, appends it to the medication's intake list and saves the medication. For a patient
 * registered with telemedicine and a remote medication, it also asks IntakeRepository to create
 * the server record. The toast, IntakeLoggedEvent and dismissal follow at once, without waiting
 * for that remote call.
 */
package de.galtarel.saniq.ui.medication.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.widget.Button;
import android.widget.Toast;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.medication.Intake;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.repository.ICreateRemoteRecordCallback;
import de.galtarel.saniq.model.repository.medication.IntakeRepository;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.medication.event.IntakeLoggedEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class IntakeBottomSheet extends BottomSheetDialog {
    /**
     * Medication whose intake list receives new entries; subclasses also read its supply stock and
     * dosage unit from it.
     */
    protected final Medication medication;
    /**
     * Starts at 0 by Java default; subclasses step it with their buttons and pass it to logIntake.
     */
    protected int intakeCount;

    public IntakeBottomSheet(@NonNull Context context, Medication medication) {
        super(context);
        this.medication = medication;
    }

    protected void logIntake(Button button, int intakeCount) {
        // Disabled first so further taps cannot log a second intake; it is re-enabled only when
        // the remote create fails.
        button.setEnabled(false);

        final Intake intake = new Intake();
        intake.setIntakeCount(intakeCount);
        // Primary key comes from AutoIncrementer for the Intake type, so the record has an id
        // before it is stored.
        intake.setId(AutoIncrementer.getNextPrimaryKey(Intake.class));
        intake.setCreatedAt(new Date());
        intake.setUpdatedAt(new Date());

        // Saving the medication stores the intake through its list, locally and before any remote
        // call, so it stays saved even if the remote create fails.
        medication.getIntakes().add(intake);

        new MedicationRepository().save(medication);

        // Both conditions must hold; otherwise the intake exists only locally.
        if(Patient.getInstance().isRegisteredWithTelemedicine() && medication.isRemote()) {
            new IntakeRepository().createRemoteIntake(medication.getRemoteId(), intake, new ICreateRemoteRecordCallback<Intake>() {
                @Override
                public void onFailed() {
                    // Posted to the main looper because the button is a view and must be changed
                    // on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> button.setEnabled(true));
                }

                @Override
                public void onSuccess(Intake localRecord, Intake remoteRecord) {
                    // Copies the server's remote id onto the local intake, marks it remote and
                    // saves it again, so the local record is linked to the server copy.
                    localRecord.setRemoteId(remoteRecord.getRemoteId());
                    localRecord.setRemote(true);
                    new IntakeRepository().save(localRecord);
                }
            });
        }

        // Runs right after the remote request starts, so the toast, event and dismissal never
        // reflect whether it succeeded.
        Toast.makeText(getContext(), getContext().getString(R.string.intake_medication_success), Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new IntakeLoggedEvent(medication));
        dismiss();
    }
}
