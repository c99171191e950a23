/*
 * Connects the bottom sheet dialog's two entry views to its click methods and detaches them again
 * on unbind. Each click goes through a debouncing listener, which drops rapid repeat taps, and
 * then calls the matching method on the dialog. Unbind may run only once.
 */
package de.galtarel.saniq.ui.backup.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class BackupEncryptionKeyBottomSheetDialog_ViewBinding implements Unbinder {
  private BackupEncryptionKeyBottomSheetDialog target;

  private View scanQrCodeEntryView;

  private View chooseFileEntryView;

  @UiThread
  public BackupEncryptionKeyBottomSheetDialog_ViewBinding(BackupEncryptionKeyBottomSheetDialog target) {
    // Uses the dialog window's decor view as the root in which both entries are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupEncryptionKeyBottomSheetDialog_ViewBinding(final BackupEncryptionKeyBottomSheetDialog target,
                                                          View source) {
    this.target = target;

    View view;
    // The description string names the handler method in the error thrown if the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.scan_qr_code_entry, "method 'onScanQrCodeEntryClicked'");
    scanQrCodeEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanQrCodeEntryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_file_entry, "method 'onChooseFileEntryClicked'");
    chooseFileEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseFileEntryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is cleared on the first call, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    scanQrCodeEntryView.setOnClickListener(null);
    scanQrCodeEntryView = null;
    chooseFileEntryView.setOnClickListener(null);
    chooseFileEntryView = null;
  }
}
