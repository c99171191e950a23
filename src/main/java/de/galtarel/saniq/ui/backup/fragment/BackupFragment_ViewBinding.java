/*
 * Looks up the backup screen's views in the inflated layout, assigns them to the fragment's bound
 * fields and wires its three buttons to their click methods; unbind undoes all of it. Every lookup
 * is required, so a missing id throws at bind time. Clicks go through debouncing listeners that
 * ignore rapid repeats. The create button is both a field and a click source, so its view is found
 * once and then cast for the field.
 */
package de.galtarel.saniq.ui.backup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class BackupFragment_ViewBinding implements Unbinder {
  private BackupFragment target;

  private View createBackupView;

  private View upgradeNowView;

  private View chooseBackupView;

  @UiThread
  public BackupFragment_ViewBinding(final BackupFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.formatGroup = Utils.findRequiredViewAsType(source, R.id.format_group, "field 'formatGroup'", RadioGroup.class);
    target.exportCsvFormat = Utils.findRequiredViewAsType(source, R.id.export_csv_format, "field 'exportCsvFormat'", RadioButton.class);
    target.progressCreateBackup = Utils.findRequiredViewAsType(source, R.id.progress_create_backup, "field 'progressCreateBackup'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.create_backup_btn, "field 'createBackupButton' and method 'onCreateBackupButtonClicked'");
    target.createBackupButton = Utils.castView(view, R.id.create_backup_btn, "field 'createBackupButton'", Button.class);
    createBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to Button and passed on, so the handler can disable that exact
        // button.
        target.onCreateBackupButtonClicked(Utils.castParam(v, "doClick", 0, "onCreateBackupButtonClicked", 0, Button.class));
      }
    });
    target.upgradePremiumCard = Utils.findRequiredViewAsType(source, R.id.upgrade_premium_card, "field 'upgradePremiumCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_now_button, "method 'onUpgradeNowButtonClicked'");
    upgradeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeNowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_backup_buttn, "method 'onChooseBackupButtonClicked'");
    chooseBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseBackupButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled; a second
    // unbind throws.
    BackupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views from the unbound layout.
    target.toolbar = null;
    target.formatGroup = null;
    target.exportCsvFormat = null;
    target.progressCreateBackup = null;
    target.createBackupButton = null;
    target.upgradePremiumCard = null;

    // The listeners are removed so these views no longer call into the fragment.
    createBackupView.setOnClickListener(null);
    createBackupView = null;
    upgradeNowView.setOnClickListener(null);
    upgradeNowView = null;
    chooseBackupView.setOnClickListener(null);
    chooseBackupView = null;
  }
}
