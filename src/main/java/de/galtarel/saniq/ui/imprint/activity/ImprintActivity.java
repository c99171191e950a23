/*
 * Shows the imprint layout under its own toolbar, which is set as the action bar with a title and
 * an up arrow; choosing any toolbar item, the up arrow included, leaves the screen the way the
 * back key does.
 */
package de.galtarel.saniq.ui.imprint.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import de.galtarel.saniq.R;

/**
 * Shows the imprint, opened from the settings.
 */
public class ImprintActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imprint);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.imprint_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is checked, so every menu item closes the screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
