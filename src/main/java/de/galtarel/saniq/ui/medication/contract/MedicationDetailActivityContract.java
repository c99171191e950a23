/*
 * Contract for the medication detail screen: the view supplies an Android Context, and the
 * presenter deletes a medication and reports back through a callback whose onDelete carries no
 * result.
 */
package de.galtarel.saniq.ui.medication.contract;

import android.content.Context;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MedicationDetailActivityContract {

    interface View extends BaseView<Presenter> {

        Context getContext();
    }

    interface Presenter extends BasePresenter {

        void deleteMedication(Medication medication, OnDeleteMedicationCallback callback);
    }

    interface OnDeleteMedicationCallback {

        void onDelete();
    }
}
