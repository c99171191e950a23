package de.galtarel.saniq.ui.medication.contract;

import android.content.Context;

import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MedicationsFragmentContract {

    interface View extends BaseView<Presenter> {

        Context getContext();
    }

    /**
     * Deletion goes through the presenter, while the fragment's medication list is supplied by
     * injection.
     */
    interface Presenter extends BasePresenter {

        void deleteMedication(Medication medication);
    }
}
