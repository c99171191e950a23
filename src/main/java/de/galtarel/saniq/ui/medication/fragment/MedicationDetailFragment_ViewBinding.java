/*
 * Connects MedicationDetailFragment's annotated fields to views in the inflated layout and sends
 * both button clicks to the fragment's handlers. The constructor looks up each view by id and
 * fails if one is missing or of the wrong type. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind clears the fragment's view fields and may run only once per
 * binding.
 */
package de.galtarel.saniq.ui.medication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MedicationDetailFragment_ViewBinding implements Unbinder {
    private MedicationDetailFragment target;

    private View takeMedicationButtonView;

    private View restockSupplyButtonView;

    @UiThread
    public MedicationDetailFragment_ViewBinding(final MedicationDetailFragment target, View source) {
        this.target = target;

        View view;
        target.drugNameTextView = Utils.findRequiredViewAsType(source, R.id.drug_name, "field 'drugNameTextView'", TextView.class);
        target.drugAgentTextView = Utils.findRequiredViewAsType(source, R.id.drug_agent, "field 'drugAgentTextView'", TextView.class);
        target.medicationRemarkTextView = Utils.findRequiredViewAsType(source, R.id.medication_remark, "field 'medicationRemarkTextView'", TextView.class);
        target.medicationIntakeTextView = Utils.findRequiredViewAsType(source, R.id.medication_intake, "field 'medicationIntakeTextView'", TextView.class);
        target.medicationDrugStrengthFormTextView = Utils.findRequiredViewAsType(source, R.id.drug_strength_form, "field 'medicationDrugStrengthFormTextView'", TextView.class);
        // The take-intake button is looked up once as a plain View, kept for listener removal,
        // then cast to Button for the field.
        view = Utils.findRequiredView(source, R.id.take_medication_button, "field 'takeMedicationButton' and method 'onLogIntakeButtonClicked'");
        target.takeMedicationButton = Utils.castView(view, R.id.take_medication_button, "field 'takeMedicationButton'", Button.class);
        takeMedicationButtonView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLogIntakeButtonClicked();
            }
        });
        target.medicationNotificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_medication_notification, "field 'medicationNotificationRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.restock_supply_button, "field 'restockSupplyButton' and method 'onRestockSupplyButtonClicked'");
        target.restockSupplyButton = Utils.castView(view, R.id.restock_supply_button, "field 'restockSupplyButton'", Button.class);
        restockSupplyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is cast to Button to match the handler's parameter, and a
                // mismatch throws with the method name in the message.
                target.onRestockSupplyButtonClicked(Utils.castParam(clickedView, "doClick", 0, "onRestockSupplyButtonClicked", 0, Button.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so it must be called exactly once.
        MedicationDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.drugNameTextView = null;
        target.drugAgentTextView = null;
        target.medicationRemarkTextView = null;
        target.medicationIntakeTextView = null;
        target.medicationDrugStrengthFormTextView = null;
        target.takeMedicationButton = null;
        target.medicationNotificationRecyclerView = null;
        target.restockSupplyButton = null;

        // Removing the listeners stops the detached views from holding references back to the
        // fragment through the click callbacks.
        takeMedicationButtonView.setOnClickListener(null);
        takeMedicationButtonView = null;
        restockSupplyButtonView.setOnClickListener(null);
        restockSupplyButtonView = null;
    }
}
