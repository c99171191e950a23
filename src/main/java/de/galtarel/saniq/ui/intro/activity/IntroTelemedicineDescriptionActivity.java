/*
 * Describes one of two telemedicine modes chosen by the SANIQ_MODE intent extra, showing a
 * matching logo, text and button label, and moves on to RegisterTelemedicineActivity when
 * confirmed.
 */
package de.galtarel.saniq.ui.intro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.register.activity.RegisterTelemedicineActivity;

public class IntroTelemedicineDescriptionActivity extends AppCompatActivity {

    /**
     * Set together with description and buttonText in onCreate and applied to the views right
     * after.
     */
    private int logoResource;
    private String description;
    private String buttonText;

    @BindView(R.id.tm_desc_content)
    protected TextView contentTextView;
    @BindView(R.id.tm_desc_btn_confirm)
    protected Button confirmButton;
    @BindView(R.id.tm_desc_iv)
    protected ImageView logoImageView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_telemedicine_description);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // An empty title leaves only the up arrow in the toolbar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if(getIntent() != null) {
            // Only the exact value SANIQ_CONNECT picks the connect texts; any other value falls
            // through to the professional ones.
            if (getIntent().getStringExtra("SANIQ_MODE").equals("SANIQ_CONNECT")) {
                description = getString(R.string.connect_description);
                buttonText = getString(R.string.onboarding_button_activate_connect);
                logoResource = R.drawable.saniq_connect_logo;
            } else {
                description = getString(R.string.professional_description);
                buttonText = getString(R.string.onboarding_button_activate_professional);
                logoResource = R.drawable.saniq_professional_logo;
            }
        } else {
            finish();
        }

        logoImageView.setImageResource(logoResource);
        contentTextView.setText(description);
        confirmButton.setText(buttonText);
    }

    @OnClick(R.id.tm_desc_btn_confirm)
    protected void confirmButtonClicked(){
        Intent intent = new Intent(this, RegisterTelemedicineActivity.class);
        // The intro flag is passed on unchanged and defaults to true when this activity was
        // started without it.
        intent.putExtra("CALLED_FROM_APP_INTRO", getIntent().getBooleanExtra("CALLED_FROM_APP_INTRO", true));
        startActivity(intent);
        // Finishing here keeps this screen out of the back stack once registration starts.
        finish();
    }

    @OnClick(R.id.tm_desc_btn_cancel)
    protected void cancelButtonClicked(){
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, is treated as a back press.
        this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
