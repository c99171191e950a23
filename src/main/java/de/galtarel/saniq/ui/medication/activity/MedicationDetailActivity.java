/*
 * Shows one medication in two tabs, details and intakes, and lets the user delete it unless it is
 * remote. onCreate binds the views, starts a presenter, sets up the toolbar with an up arrow,
 * loads the medication by the ID in the intent extra, and then builds the pager. The medication
 * must be loaded before setupViewPager and before the options menu is created, since both read it
 * without a check. Deleting goes through a confirmation dialog to the presenter, whose callback
 * shows a toast and closes the screen.
 */
package de.galtarel.saniq.ui.medication.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.medication.Medication;
import de.galtarel.saniq.model.repository.medication.MedicationRepository;
import de.galtarel.saniq.ui.app.adapter.TabViewPagerAdapter;
import de.galtarel.saniq.ui.medication.contract.MedicationDetailActivityContract;
import de.galtarel.saniq.ui.medication.fragment.MedicationDetailFragment;
import de.galtarel.saniq.ui.medication.fragment.MedicationIntakesFragment;
import de.galtarel.saniq.ui.medication.presenter.MedicationDetailPresenter;

/**
 * Activity to show details of a medication.
 */
public class MedicationDetailActivity extends AppCompatActivity implements MedicationDetailActivityContract.View {

    /**
     * Intent key for the medication ID, read as a long. If the extra is absent, 0 is used as the
     * ID.
     */
    public static final String INTENT_EXTRA_MEDICATION_ID = "INTENT_EXTRA_MEDICATION_ID";
    /**
     * Loaded in onCreate and then used by the pager setup, by the menu's remote check and as the
     * object passed to delete.
     */
    private Medication medication;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;

    /**
     * Created in onCreate; setPresenter lets the contract replace it.
     */
    private MedicationDetailActivityContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_detail);
        // Must follow setContentView, because the bound views are looked up in the window that
        // setContentView fills.
        ButterKnife.bind(this);

        presenter = new MedicationDetailPresenter(this);
        presenter.start();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.medication));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Used without a null check by setupViewPager and onCreateOptionsMenu.
        medication = new MedicationRepository().getMedication(getIntent().getLongExtra(INTENT_EXTRA_MEDICATION_ID, 0));

        setupViewPager(viewPager);
        // Tabs are built from the pager's adapter, so the adapter must already be set by
        // setupViewPager.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());
        // One Bundle is shared by both fragments, and each reads the medication ID under the key
        // "medicationId".
        Bundle bundle = new Bundle();
        bundle.putLong("medicationId", medication.getId());
        MedicationDetailFragment medicationDetailFragment = new MedicationDetailFragment();
        MedicationIntakesFragment medicationIntakesFragment = new MedicationIntakesFragment();
        medicationDetailFragment.setArguments(bundle);
        medicationIntakesFragment.setArguments(bundle);
        // The order of the addFragment calls sets the tab order: details is page 0 and intakes is
        // page 1, so setCurrentItem(0) opens on details.
        adapter.addFragment(medicationDetailFragment, getString(R.string.details));
        adapter.addFragment(medicationIntakesFragment, getString(R.string.intakes));
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // remote medications are not allowed to be deleted
        if (!medication.isRemote()) {
            // Menu item 0 is the delete action from this menu, and its icon is tinted white for
            // the toolbar. A remote medication gets an empty menu.
            getMenuInflater().inflate(R.menu.toolbar_delete, menu);
            menu.getItem(0).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.delete_dialog_title);
            builder.setMessage(R.string.delete_dialog_text)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> presenter.deleteMedication(medication, () -> {
                        Toast.makeText(this,getString(R.string.delete_medication_success_toast),Toast.LENGTH_SHORT).show();
                        finish();
                    }))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Any other item, including the toolbar's home/up arrow, is treated as a back press.
            onBackPressed();
        }
        // The superclass result is returned whichever branch ran.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(MedicationDetailActivityContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        // Gives the presenter the activity itself as its Android context.
        return this;
    }
}
