/*
 * Builds the treatment screen: a tabbed pager with medications, findings and optionally surveys, a
 * speed-dial menu for adding medications, and a button for new findings. Two checks on shared
 * state, a valid smart license and the Patient singleton's telemedicine registration, decide which
 * tabs and speed-dial actions appear. onCreateView binds the views, fills the pager, links the
 * tabs and then builds the speed dial. The page listener switches which floating control is
 * visible. Barcode results from the scan action come back to this fragment and are passed on to
 * the medications page.
 */
package de.galtarel.saniq.ui.treatment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.app.adapter.TabViewPagerAdapter;
import de.galtarel.saniq.ui.finding.activity.FindingDetailActivity;
import de.galtarel.saniq.ui.finding.fragment.FindingsFragment;
import de.galtarel.saniq.ui.finding.fragment.LockedFindingsFragment;
import de.galtarel.saniq.ui.medication.activity.AddMedicationActivity;
import de.galtarel.saniq.ui.medication.activity.SearchMedicationActivity;
import de.galtarel.saniq.ui.medication.fragment.MedicationsFragment;
import de.galtarel.saniq.ui.survey.fragment.SurveyFragment;

import java.util.Objects;

public class TreatmentFragment extends Fragment {
    /**
     * The action ids are matched in the listener's switch, so each one must stay unique.
     */
    private static final int ENTER_MEDICATION_ID = 0;
    private static final int SCAN_MEDICATION_ID = 1;
    private static final int SEARCH_MEDICATION_ID = 2;

    @BindView(R.id.treatment_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.treatment_tabs)
    protected TabLayout tabLayout;
    @BindView(R.id.speedDialMedication)
    protected SpeedDialView speedDialMedication;
    @BindView(R.id.finding_fab)
    protected FloatingActionButton findingFab;
    @BindView(R.id.speed_dial_overlay)
    protected SpeedDialOverlayLayout overlayLayout;
    @BindString(R.string.treatment_tab_medication)
    protected String tabTextMedication;
    @BindString(R.string.treatment_tab_surveys)
    protected String tabTextSurveys;

    private void setupSpeedDialMedication() {
        // With either a smart license or a telemedicine registration, scan and search are added
        // before manual entry. Otherwise manual entry is the only action.
        if (LicenseHelper.isSmartLicenseValid() || Patient.getInstance().isRegisteredWithTelemedicine()) {
            speedDialMedication.addActionItem(new SpeedDialActionItem.Builder(SCAN_MEDICATION_ID, R.drawable.ic_barcode_reader)
                    .setFabImageTintColor(ContextCompat.getColor(getContext(), android.R.color.white))
                    .setLabel(getString(R.string.add_scan_medication))
                    .create()
            );
            speedDialMedication.addActionItem(new SpeedDialActionItem.Builder(SEARCH_MEDICATION_ID, R.drawable.ic_search)
                    .setFabImageTintColor(ContextCompat.getColor(getContext(), android.R.color.white))
                    .setLabel(getString(R.string.search_medication))
                    .create()
            );
        }

        speedDialMedication.addActionItem(new SpeedDialActionItem.Builder(ENTER_MEDICATION_ID, R.drawable.ic_medication)
                .setFabImageTintColor(ContextCompat.getColor(getContext(), android.R.color.white))
                .setLabel(getString(R.string.add_new_medication))
                .create()
        );


        speedDialMedication.setOverlayLayout(overlayLayout);
        speedDialMedication.setOnActionSelectedListener(actionItem -> {
            switch (actionItem.getId()) {
                case ENTER_MEDICATION_ID:
                    startActivity(new Intent(getActivity(), AddMedicationActivity.class));
                    return false;
                case SCAN_MEDICATION_ID:
                    // Starting the scan through forSupportFragment routes the result to this
                    // fragment's onActivityResult. Only CODE_39 and EAN_13 barcodes are requested.
                    IntentIntegrator.forSupportFragment(TreatmentFragment.this)
                            .setPrompt(getString(R.string.scan_pzn))
                            .setDesiredBarcodeFormats("CODE_39", "EAN_13")
                            .setBeepEnabled(true)
                            .initiateScan();
                return false;
                case SEARCH_MEDICATION_ID:
                    Intent searchIntent = new Intent(getActivity(), SearchMedicationActivity.class);
                    // With NO_HISTORY, the search activity is not kept on the back stack once the
                    // user leaves it.
                    searchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(searchIntent);
                    return false;
            }
            // Ids not matched above end here without starting anything.
            return false;
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getChildFragmentManager());
        // Medications is always page 0 and findings always page 1. Surveys is page 2 only for
        // telemedicine patients; onPageSelected and onActivityResult rely on this order.
        adapter.addFragment(new MedicationsFragment(), tabTextMedication);

        // Show locked findings screen when user has neither the smart license nor a telemedicine registration
        if (Objects.requireNonNull(Patient.getInstance()).isRegisteredWithTelemedicine() || LicenseHelper.isSmartLicenseValid()) {
            adapter.addFragment(new FindingsFragment(), getString(R.string.treatment_tab_findings));
        } else {
            adapter.addFragment(new LockedFindingsFragment(), getString(R.string.treatment_tab_findings));
        }

        // Hide surveys tab when user is not registered at a telemedicine practice
        if (Objects.requireNonNull(Patient.getInstance()).isRegisteredWithTelemedicine()) {
            adapter.addFragment(new SurveyFragment(), tabTextSurveys);
        }

        viewPager.setAdapter(adapter);
        // A limit of 2 keeps every page within two positions of the current one alive, so all
        // three tabs keep their state when switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the medications page the finding button is hidden at once, and the speed dial
                // is shown 200 ms later on the main looper.
                if (position == 0) {
                    findingFab.hide();
                    new Handler(Looper.getMainLooper()).postDelayed(speedDialMedication::show, 200);
                }
                if (position == 1) {
                    speedDialMedication.hide();
                    // On the findings page the button appears only when the unlocked findings tab
                    // was added, and the speed dial is hidden in every case.
                    if (LicenseHelper.isSmartLicenseValid() || Patient.getInstance().isRegisteredWithTelemedicine()) {
                        new Handler(Looper.getMainLooper()).postDelayed(findingFab::show, 200);
                    }
                }
                // Survey tab
                if (position == 2) {
                    findingFab.hide();
                    speedDialMedication.hide();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treatment, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menuitem_treatment));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The pager needs its adapter before setupWithViewPager, which builds the tabs from the
        // adapter's pages and titles.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // The speed dial is built after binding because it uses the bound overlayLayout.
        setupSpeedDialMedication();
        return view;
    }

    /**
     * The scan started from the speed dial comes back here; the medications tab (page 0) handles it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((TabViewPagerAdapter) viewPager.getAdapter()).getItem(0).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts finding detail activity on Click event of FloatingActionButton.
     */
    @OnClick(R.id.finding_fab)
    public void onFindingFabClicked() {
        Intent intent = new Intent(getContext(), FindingDetailActivity.class);
        startActivity(intent);
    }
}
