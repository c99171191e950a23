/*
 * Assigns MedicationIntakesFragment's RecyclerView and its empty-state text and image from the
 * inflated layout by id, and throws if any view is missing or of the wrong type. unbind nulls
 * these fields and clears its own reference, so a second call throws IllegalStateException.
 */
package de.galtarel.saniq.ui.medication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MedicationIntakesFragment_ViewBinding implements Unbinder {
    private MedicationIntakesFragment target;

    @UiThread
    public MedicationIntakesFragment_ViewBinding(MedicationIntakesFragment target, View source) {
        this.target = target;

        target.intakeRecyclerView = Utils.findRequiredViewAsType(source, R.id.intake_recyclerview, "field 'intakeRecyclerView'", RecyclerView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicationIntakesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old view hierarchy.
        target.intakeRecyclerView = null;
        target.emptyText = null;
        target.emptyImage = null;
    }
}
