/*
 * Builds the security settings screen. It shows the encryption key as text and as a QR code, turns
 * access protection on or off, changes the PIN and exports the key. Once the lazily inflated
 * layout is ready, onViewInflated binds the views, creates and starts the presenter, sets up the
 * toolbar, then configures the switch and shows the key. The presenter handles the settings, the
 * QR rendering and the key files, and reports back through callbacks. onResume reapplies the
 * switch state, and onDestroy asks the presenter to delete the key file.
 */
package de.galtarel.saniq.ui.security.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.FileHelper;
import de.galtarel.saniq.helper.RealmEncryptionHelper;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.fragment.LazyInflateFragment;
import de.galtarel.saniq.ui.security.activity.SaniQSecurityActivity;
import de.galtarel.saniq.ui.security.components.ChooseSecurityKeyFormatBottomSheet;
import de.galtarel.saniq.ui.security.components.SecurityBottomSheet;
import de.galtarel.saniq.ui.security.contract.SecurityFragmentContract;
import de.galtarel.saniq.ui.security.presenter.SecurityFragmentPresenter;

public class SecurityFragment extends LazyInflateFragment implements SecurityFragmentContract.View {
    /**
     * Created in onViewInflated, but setPresenter can replace it. It is null until then, which
     * onDestroy checks for.
     */
    private SecurityFragmentContract.Presenter presenter;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.encryption_key_text)
    protected TextView encrytionKeyText;
    @BindView(R.id.qr_code)
    protected ImageView qrCodeImage;
    @BindView(R.id.activate_access_security_switch)
    protected Switch activateAccessSecuritySwitch;
    @BindView(R.id.change_pin_button)
    protected Button changePinButton;
    @BindView(R.id.progress_qr_code)
    protected ProgressBar progressQrCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_security;
    }

    @Override
    protected void onViewInflated(View view, int layoutResId, ViewGroup viewGroup) {
        ButterKnife.bind(this, view);
        // The presenter must exist before setupAccessProtection and displayEncryptionkey, because
        // both call it.
        presenter = new SecurityFragmentPresenter();
        presenter.start();

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.security_toolbar));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        // Without this, the toolbar's home button would not reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        setupAccessProtection();

        displayEncryptionkey();
    }

    private void displayEncryptionkey() {
        // The key is trimmed, so the text shown and the text encoded in the QR code carry no
        // surrounding whitespace.
        String encryptionKey = RealmEncryptionHelper.getInstance()
                .getEncryptedKeyAsString(1)
                .trim();

        encrytionKeyText.setText(encryptionKey);

        // The QR bitmap arrives through a callback. The progress bar stays visible until it does.
        presenter.getBitmapForKey(encryptionKey, bitmap -> {
            progressQrCode.setVisibility(View.GONE);
            qrCodeImage.setImageBitmap(bitmap);
        });
    }

    private void setupAccessProtection() {
        boolean enabled = presenter.isAccessSecurityEnabled();
        // On the first call no listener is attached yet, so setting the initial state here starts
        // nothing.
        activateAccessSecuritySwitch.setChecked(enabled);
        changePinButton.setEnabled(enabled);
        activateAccessSecuritySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Turning the switch on only opens SaniQSecurityActivity and changes no setting
                // here. onResume reads the real state back from the presenter.
                startActivity(new Intent(getContext(), SaniQSecurityActivity.class));
            } else if (presenter.isAccessSecurityEnabled()) {
                presenter.disableAccessSecurity();
                changePinButton.setEnabled(false);
                Toast.makeText(getContext(), R.string.saniq_security_toast_deactivate, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ((MainActivity) getActivity()).getDrawerLayout().openDrawer(Gravity.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.save_secret_key_button)
    public void onSaveSecretKeyButtonClicked() {
        ChooseSecurityKeyFormatBottomSheet chooseSecurityKeyFormatBottomSheet = new ChooseSecurityKeyFormatBottomSheet(getContext());
        // Each option has the presenter write its file. Once the file is ready, the sheet closes
        // and the file name is passed with "security" and a MIME type to a chooser: the QR image
        // as PNG to open, the key file as raw bytes to share.
        chooseSecurityKeyFormatBottomSheet.setQrImageClickedListener(bottomSheetdialog -> presenter.createQrImageFile(file -> {
            bottomSheetdialog.dismiss();
            FileHelper.openFileWithChooser(getContext(), "security", file.getName(), "image/png");
        }));
        chooseSecurityKeyFormatBottomSheet.setSaveFileClickedListener(bottomSheetdialog -> presenter.createKeyFile(file -> {
            bottomSheetdialog.dismiss();
            FileHelper.shareWithChooser(getContext(), "security", file.getName(), "application/octet-stream");
        }));

        chooseSecurityKeyFormatBottomSheet.show();
    }

    @OnClick(R.id.change_pin_button)
    public void onChangePinButtonClicked() {
        // SecurityBottomSheet receives the true flag and reports its result through the callback.
        // Only a true result starts the PIN change, by opening SaniQSecurityActivity with MODE set
        // to MODE_MODIFY.
        new SecurityBottomSheet(getContext(), true, added -> {
            if (added) {
                Intent changePinIntent = new Intent(getContext(), SaniQSecurityActivity.class);
                changePinIntent.putExtra("MODE", "MODE_MODIFY");
                startActivity(changePinIntent);
            }
        }).show();
    }

    @Override
    public void setPresenter(SecurityFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Runs only if a presenter was ever created or set, so a fragment destroyed before
            // inflation skips it.
            presenter.deleteKeyFile();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are bound only after lazy inflation, so an early resume finds them null and
        // skips setup. Later resumes refresh the switch and button, for example after returning
        // from SaniQSecurityActivity.
        if (activateAccessSecuritySwitch != null && changePinButton != null) {
            setupAccessProtection();
        }
    }
}
