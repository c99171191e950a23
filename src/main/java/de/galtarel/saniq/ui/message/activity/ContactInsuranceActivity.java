/*
 * Lets the user pick an insurance from a spinner and write it an e-mail. onCreate must run its
 * steps in order: Dagger injection sets the Retrofit field, the layout is inflated, ButterKnife
 * binds the views, the toolbar is set up, and the spinner is filled from InsuranceHelper. If
 * loading the list throws IOException, the activity closes. A tap on the send button builds a send
 * intent addressed to the selected insurance and reports that insurance's name to the API in the
 * background. It then opens a chooser so the user can pick the mail app.
 */
package de.galtarel.saniq.ui.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.free.insurance.IInsuranceEndpoint;
import de.galtarel.saniq.helper.InsuranceHelper;
import de.galtarel.saniq.model.insurance.Insurance;
import de.galtarel.saniq.ui.message.di.component.DaggerContactInsuranceActivityComponent;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ContactInsuranceActivity extends AppCompatActivity {
    /**
     * The fully qualified class name serves as the log tag, and getTag exposes it to the package.
     */
    private static final String TAG = ContactInsuranceActivity.class.getName();

    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.send_email_button) protected Button sendEmailButton;
    @BindView(R.id.insurance_spinner) protected Spinner insuranceSpinner;

    @Inject @Named("saniq_api_connector") Retrofit retrofit;

    static String getTag() {
        return TAG;
    }

    /**
     * Any IOException from InsuranceHelper propagates to onCreate. ArrayAdapter shows each
     * Insurance through its toString.
     */
    private void setupSpinner() throws IOException {
        List<Insurance> insuracnces = new InsuranceHelper().getAllInsurances(this);
        ArrayAdapter<Insurance> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, insuracnces);
        insuranceSpinner.setAdapter(dataAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, so retrofit is set before any click can reach sendEmail.
        DaggerContactInsuranceActivityComponent.create().inject(this);
        setContentView(R.layout.activity_contact_insurance);
        // Binding must follow setContentView because it looks views up in the inflated layout. The
        // toolbar and spinner calls below use the bound fields.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.contact_insurance_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // On failure the message is logged and the screen closes instead of staying with an empty
        // spinner.
        try {
            setupSpinner();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item selection, not only the up arrow, is handled as back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.send_email_button)
    protected void sendEmail() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        // The recipient is the e-mail of the spinner's current selection, wrapped in a one-element
        // array as EXTRA_EMAIL expects.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{((Insurance) insuranceSpinner
                .getSelectedItem()).getEmail()});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.contact_insuracnce_email_subject));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.contact_insuracnce_email_body));

        // enqueue runs the request off the main thread, and its outcome is only logged. The
        // chooser below opens without waiting for it.
        retrofit.create(IInsuranceEndpoint.class)
                .create(((Insurance) insuranceSpinner.getSelectedItem()).getName())
                .enqueue(
                        new Callback<Void>() {
                            @Override
                            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                                // String.valueOf turns a null throwable message into the text
                                // "null" for the log call.
                                Log.e(TAG, String.valueOf(t.getMessage()));
                            }

                            @Override
                            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                                Log.v(TAG, "E-mail was send");
                            }
                        }
                );

        // The chooser lets the user pick the mail app, and the send button's label serves as its
        // title.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.contact_insurance_button)));
    }

}
