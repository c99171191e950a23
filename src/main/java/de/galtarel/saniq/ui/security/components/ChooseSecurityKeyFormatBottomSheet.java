/*
 * Bottom sheet dialog offering two choices, saving a key as a file or as a QR image. Each tap is
 * forwarded to the matching listener with the sheet itself as the argument, so the caller can
 * dismiss it. Both listeners are supplied through the setters after construction and must be set
 * before the user taps an entry.
 */
package de.galtarel.saniq.ui.security.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;

public class ChooseSecurityKeyFormatBottomSheet extends BottomSheetDialog {
	private OnSaveFileClickedListener saveFileClickedListener;
	private OnSaveQrImageClickedListener qrImageClickedListener;

	public ChooseSecurityKeyFormatBottomSheet(@NonNull Context context) {
		super(context);

		setContentView(R.layout.bottom_sheet_choose_security_key);

		// Binding follows setContentView so that the two entry views exist when their click
		// handlers are attached.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.key_as_file_entry)
	public void onKeyAsFileEntryClicked(){
		saveFileClickedListener.onSaveFileClicked(this);
	}

	@OnClick(R.id.key_as_image_entry)
	public void onKeyAsImageEntryClicked(){
		qrImageClickedListener.onSaveQrImageClicked(this);
	}

	public void setQrImageClickedListener(OnSaveQrImageClickedListener qrImageClickedListener) {
		this.qrImageClickedListener = qrImageClickedListener;
	}

	public void setSaveFileClickedListener(OnSaveFileClickedListener saveFileClickedListener) {
		this.saveFileClickedListener = saveFileClickedListener;
	}

	public interface OnSaveFileClickedListener {
		void onSaveFileClicked(ChooseSecurityKeyFormatBottomSheet bottomSheet);
	}

	public interface OnSaveQrImageClickedListener {
		void onSaveQrImageClicked(ChooseSecurityKeyFormatBottomSheet bottomSheet);
	}
}
