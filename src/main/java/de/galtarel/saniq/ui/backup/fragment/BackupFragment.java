/*
 * Creates backups in a chosen format and restores them from a picked file, passing the work to a
 * presenter and reacting through callbacks. Creating a backup disables the button and shows a
 * spinner until onBackupComplete shares the file or reports failure. A restore runs in order: pick
 * a file, confirm, open a stream off the main thread, then import. If the presenter reports that a
 * key is needed, a bottom sheet offers scanning a code or picking a key file, and either result
 * comes back through onActivityResult to decryptBackup. The presenter, progress dialog and bottom
 * sheet are built in onCreate and shared by all of these paths.
 */
package de.galtarel.saniq.ui.backup.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ActivityHelper;
import de.galtarel.saniq.helper.FileHelper;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.fragment.LazyInflateFragment;
import de.galtarel.saniq.ui.backup.components.BackupEncryptionKeyBottomSheetDialog;
import de.galtarel.saniq.ui.backup.contract.BackupFragmentContract;
import de.galtarel.saniq.ui.backup.presenter.BackupFragmentPresenter;
import de.galtarel.saniq.ui.premium.activity.PurchasePremiumActivity;

import java.io.File;
import java.io.FileNotFoundException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This fragment is responsible for creating data backups and restoring them.
 */
public class BackupFragment extends LazyInflateFragment implements BackupFragmentContract.OnBackupCompleteCallback,
        BackupFragmentContract.View {
    private static final String TAG = "BackupFragment";
    /**
     * Request codes that route results in onActivityResult; each branch there checks its own code
     * together with RESULT_OK.
     */
    private static final int CHOOSE_BACKUP_REQUEST_CODE = 1;
    private static final int CHOOSE_BACKUP_KEY_REQUEST_CODE = 2;
    private static final int SCAN_QR_CODE_REQUEST_CODE = 49374;
    
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.format_group)
    protected RadioGroup formatGroup;

    @BindView(R.id.export_csv_format)
    protected RadioButton exportCsvFormat;

    @BindView(R.id.progress_create_backup)
    protected ProgressBar progressCreateBackup;

    @BindView(R.id.create_backup_btn)
    protected Button createBackupButton;

    @BindView(R.id.upgrade_premium_card)
    protected CardView upgradePremiumCard;

    /* package */ProgressDialog progressDialog;
    /* package */BackupEncryptionKeyBottomSheetDialog bottomSheetDialog;
    /**
     * The import callbacks drive the progress dialog and the key bottom sheet, so both must
     * already exist; onCreate builds them before any import can start.
     */
    private BackupFragmentContract.OnImportBackupCompleteCallback backupCompleteCallback = new BackupFragmentContract.OnImportBackupCompleteCallback() {
        @Override
        public void onImportBackupInProgress() {
            // Dismissing the sheet here closes it when it was opened to ask for a key.
            progressDialog.show();
            bottomSheetDialog.dismiss();
        }

        @Override
        public void onImportBackupComplete() {
            // Waits 2000 ms on the main looper, then closes the dialog and restarts the
            // application.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                progressDialog.dismiss();
                ActivityHelper.restartApplication(getContext());
            }, 2000);
        }

        @Override
        public void onImportRequiresKey() {
            // The listeners are set again each time a key is needed, so the sheet's clicks always
            // start the scanner or the key-file picker from this fragment.
            progressDialog.dismiss();
            bottomSheetDialog.setOnClickScanQRCodeListener(() ->
                    IntentIntegrator.forSupportFragment(BackupFragment.this)
                            .setPrompt(getString(R.string.scan_qr_code_key))
                            .setDesiredBarcodeFormats(
                                    "QR_CODE",
                                    "DATA_MATRIX",
                                    "PDF_417"
                            )
                            .setBeepEnabled(false)
                            .initiateScan()
            );
            // The key file uses the same picker intent as the backup file, but a different request
            // code, so its result goes to decryptBackup instead of importBackup.
            bottomSheetDialog.setOnClickChooseFileListener(() -> startActivityForResult(presenter.buildBackupFilePickerIntent(), CHOOSE_BACKUP_KEY_REQUEST_CODE));
            bottomSheetDialog.show();
        }

        @Override
        public void onImportBackupFailed() {
            progressDialog.dismiss();
            Toast.makeText(getContext(), R.string.backup_could_not_be_processed, Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Set in onCreate, or replaced through setPresenter; every click and result handler calls into
     * it.
     */
    BackupFragmentContract.Presenter presenter;

    /**
     * Disables the export formats that require premium.
     */
    private void deactivatePremiumFormats() {
        // Only the CSV option is disabled; the other options in the format group stay selectable.
        exportCsvFormat.setEnabled(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_backup;
    }

    @Override
    protected void onViewInflated(View view, int resId, ViewGroup parent) {
        ButterKnife.bind(this, view);
        // The toolbar is set up only while the fragment is attached to an activity.
        if ((AppCompatActivity) getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.backup_toolbar));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        }

        // Needed so that onOptionsItemSelected receives the home button press.
        setHasOptionsMenu(true);

        // When full backup is unlocked, the upgrade card is hidden and all formats stay enabled.
        // Otherwise the card stays visible and CSV is disabled.
        if (presenter.isFullBackupUnlocked()) {
            upgradePremiumCard.setVisibility(View.GONE);
        } else {
            deactivatePremiumFormats();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch also requires RESULT_OK, so a cancelled scan or picker does nothing.
        if (requestCode == SCAN_QR_CODE_REQUEST_CODE && resultCode == Activity.RESULT_OK ) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // A null parse result shows a short toast instead of calling the presenter.
            if (scanResult != null) {
                final String backupKey = scanResult.getContents();
                // Backup is already loaded and is decrypted with the provided key
                presenter.decryptBackup(backupKey, backupCompleteCallback);
            } else {
                Toast.makeText(getContext(), "QR Code konnte nicht gelesen werden", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == CHOOSE_BACKUP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final Uri backupUri = data.getData();

                if (backupUri != null) {
                    // The import waits for explicit confirmation, and cancelable(false) keeps taps
                    // outside the dialog from closing it.
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.dialog_import_title)
                            .content(R.string.dialog_import_content)
                            .positiveText(R.string.dialog_import_positive)
                            .negativeText(R.string.dialog_import_negative)
                            .cancelable(false)
                            .titleColor(ContextCompat.getColor(getContext(), android.R.color.black))
                            .onPositive((dialog, which) -> {

                                // show progress dialog
                                progressDialog.show();

                                // open file as stream
                                Observable
                                        .just(backupUri)
                                        .observeOn(Schedulers.io())
                                        .map(uri -> {
                                            // The stream is opened on the io scheduler. A missing
                                            // file is logged and mapped to null, which the
                                            // subscriber handles on the main thread.
                                            try {
                                                return getContext()
                                                        .getContentResolver()
                                                        .openInputStream(backupUri);
                                            } catch (FileNotFoundException e) {
                                                Log.e(TAG, e.getMessage());
                                            }
                                            return null;
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(inputStream -> {

                                            // The confirmation dialog stays open until the stream
                                            // attempt finishes, whether it succeeds or fails.
                                            dialog.dismiss();

                                            // A null stream means the file could not be opened.
                                            if (inputStream != null) {
                                                presenter.importBackup(inputStream, backupCompleteCallback);
                                            } else {
                                                Toast.makeText(getContext(), "Datei konnte nicht geöffnet werden", Toast.LENGTH_SHORT).show();
                                            }
                                        });

                            })
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .cancelListener(DialogInterface::dismiss)
                            .build()
                            .show();
                }
            }
        }
        if (requestCode == CHOOSE_BACKUP_KEY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final Uri backupKeyUri = data.getData();
                if (backupKeyUri != null) {
                    try {
                        // Backup is already loaded and is decrypted with the provided key
                        presenter.decryptBackup(getContext().getContentResolver().openInputStream(backupKeyUri), backupCompleteCallback);
                    } catch (FileNotFoundException e) {
                        // If the key file cannot be opened, this is logged and reported as a failed
                        // import.
                        Log.e(TAG, e.getMessage());
                        backupCompleteCallback.onImportBackupFailed();
                    }
                }
            }
        }
    }

    @Override
    public void onBackupComplete(File file) {
        // The file is offered through the share chooser as a generic binary type, whatever its
        // format. A backup that could not be written (null) is reported instead.
        if (file != null) {
            FileHelper.shareWithChooser(getContext(), "export", file.getName(), "application/octet-stream");
        } else {
            Toast.makeText(getContext(), R.string.backup_could_not_be_processed, Toast.LENGTH_LONG).show();
        }
        // The button and the spinner are reset on both outcomes, so another backup can be started.
        createBackupButton.setEnabled(true);
        progressCreateBackup.setVisibility(View.GONE);
    }

    @OnClick(R.id.choose_backup_buttn)
    public void onChooseBackupButtonClicked() {
        // choose file
        startActivityForResult(presenter.buildBackupFilePickerIntent(), CHOOSE_BACKUP_REQUEST_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and started here, before the view is inflated.
        presenter = new BackupFragmentPresenter(this);
        presenter.start();

        // Both dialogs are built once per fragment instance and reused by every import.
        bottomSheetDialog = new BackupEncryptionKeyBottomSheetDialog(getContext());

        progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so the user cannot dismiss it while an import runs.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getContext().getString(R.string.dialog_restore_message));
    }

    @OnClick(R.id.create_backup_btn)
    public void onCreateBackupButtonClicked(Button btn) {
        // Stays disabled until onBackupComplete enables it again, which blocks a second backup
        // while one is running.
        btn.setEnabled(false);
        progressCreateBackup.setVisibility(View.VISIBLE);

        // The JSON option goes through the encrypted path. CSV goes through createBackup with
        // "csv", and any other id, including none checked, goes through createBackup with "json".
        switch (formatGroup.getCheckedRadioButtonId()) {
            case R.id.export_json_format:
                presenter.createEncryptedBackup(this);
                break;
            case R.id.export_csv_format:
                presenter.createBackup("csv", this);
                break;
            default:
                presenter.createBackup("json", this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home icon, set as the up indicator in onViewInflated, opens the host's drawer;
            // the cast requires the host to be MainActivity.
            case android.R.id.home:
                ((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.upgrade_now_button)
    public void onUpgradeNowButtonClicked() {
        startActivity(new Intent(getContext(), PurchasePremiumActivity.class));
    }

    @Override
    public void setPresenter(BackupFragmentContract.Presenter presenter) {
        // Replaces the presenter that was built in onCreate.
        this.presenter = presenter;
    }

}
