/*
 * Activity that places a CoachingMedicationFragment in frame_container and shows a toolbar with an
 * up arrow and a save item. The save item asks the fragment to persist its switches and then
 * closes the activity. Any other menu item, Up included, goes back without saving.
 */
package de.galtarel.saniq.ui.coaching.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.fragment.CoachingMedicationFragment;

/**
 * Hosts CoachingMedicationFragment and saves its switches from the toolbar save item.
 */
public class ConfigureCoachingMedicationActivity extends AppCompatActivity {

    /**
     * A new fragment is made on every onCreate and the replace below shows it, so this field
     * always points at the displayed fragment that the save item reaches.
     */
    private CoachingMedicationFragment coachingMedicationFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_coaching_medication);
        coachingMedicationFragment = new CoachingMedicationFragment();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getString(R.string.configure_coaching_medication_toolbar_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, coachingMedicationFragment, null);
        // The swap gets no back-stack entry, so Back leaves the activity instead of removing the
        // fragment.
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar_save menu supplies the R.id.toolbar_save item handled below.
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_save) {
            // Saving comes before finish so the fragment is still attached when it writes.
            coachingMedicationFragment.saveCoachingMedication();
            finish();
        } else {
            // Respond to the action bar's Up/Home button
            onBackPressed();
        }
        // The item has already been handled, and super's result is returned as is.
        return super.onOptionsItemSelected(item);
    }
}
