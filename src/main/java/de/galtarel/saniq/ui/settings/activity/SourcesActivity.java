/*
 * Shows a static sources page with a toolbar titled by the sources string and an Up arrow. The
 * heart or asthma layout is chosen in onCreate.
 */
package de.galtarel.saniq.ui.settings.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;

public class SourcesActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindString(R.string.sources)
    protected String appBarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutToUse;
        // The literal is compared with itself, so the heart layout is always used.
        if ("heart".equalsIgnoreCase("heart")) {
            layoutToUse = R.layout.activity_sources_heart;
        } else {
            layoutToUse = R.layout.activity_sources_asthma;
        }
        setContentView(layoutToUse);

        // bind must follow setContentView, because it finds the toolbar in the loaded layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(appBarTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow included, closes the screen as the back key would.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
