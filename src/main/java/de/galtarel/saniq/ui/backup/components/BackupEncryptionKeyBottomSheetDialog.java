/*
 * Shows a bottom sheet with two entries, choose file and scan QR code, and passes each click to a
 * listener that the caller sets. The constructor sets the layout before binding, so the entry
 * views exist when the click handlers attach. Callers must set both listeners before the sheet is
 * shown, or a click throws IllegalStateException.
 */
package de.galtarel.saniq.ui.backup.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;

/**
 * Bottom sheet dialog that presents two list items to choose how to select the encryption key for a backup.
 */
public class BackupEncryptionKeyBottomSheetDialog extends BottomSheetDialog {

    public BackupEncryptionKeyBottomSheetDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.bottom_sheet_dialog_backup_encryption_key);
        // Binding must come after setContentView, because it looks up the entries in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.choose_file_entry)
    public void onChooseFileEntryClicked() {
        // A missing listener throws instead of ignoring the click, so the mistake shows up at the
        // first tap.
        if (onClickChooseFileListener == null) {
            throw new IllegalStateException("set OnClickChooseFileListener with setOnClickChooseFileListener");
        }
        onClickChooseFileListener.onClickChooseFile();
    }

    @OnClick(R.id.scan_qr_code_entry)
    public void onScanQrCodeEntryClicked() {
        if (onClickScanQRCodeListener == null) {
            throw new IllegalStateException("set OnClickScanQRCodeListener with setOnClickScanQRCodeListener");
        }
        onClickScanQRCodeListener.onClickScanQRCode();
    }

    private OnClickChooseFileListener onClickChooseFileListener;
    private OnClickScanQRCodeListener onClickScanQRCodeListener;

    //region Listeners

    public void setOnClickChooseFileListener(OnClickChooseFileListener onClickChooseFileListener) {
        // A later call replaces the earlier listener; passing null makes the next click on this
        // entry throw.
        this.onClickChooseFileListener = onClickChooseFileListener;
    }

    public void setOnClickScanQRCodeListener(OnClickScanQRCodeListener onClickScanQRCodeListener) {
        this.onClickScanQRCodeListener = onClickScanQRCodeListener;
    }

    public interface OnClickChooseFileListener {
        void onClickChooseFile();
    }

    public interface OnClickScanQRCodeListener {
        void onClickScanQRCode();
    }

    //endregion
}
