/*
 * Connects FindingCameraActivity's views and click handlers to its layout and undoes that on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's content
 * view must already be set. Six views also get a click listener that forwards to the matching
 * activity method, and each of these is kept in a field so unbind can remove its listener. unbind
 * nulls target first and throws if called a second time.
 */
package de.galtarel.saniq.ui.finding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

import io.fotoapparat.view.CameraView;

public class FindingCameraActivity_ViewBinding implements Unbinder {
  private FindingCameraActivity target;

  /**
   * These fields keep the clickable views reachable after target's fields are cleared, so unbind
   * can still detach their listeners.
   */
  private View viewCameraView;

  private View viewTakePhotoButton;

  private View viewToggleFlashButton;

  private View viewAcceptPhotoButton;

  private View viewRedoPhotoButton;

  private View viewCancelPhotoButton;

  @UiThread
  public FindingCameraActivity_ViewBinding(FindingCameraActivity target) {
    // Call only after setContentView, since every lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindingCameraActivity_ViewBinding(final FindingCameraActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the id is absent, and castView then throws if the view is not the
    // field's type, so each bound id must exist with the declared class.
    view = Utils.findRequiredView(source, R.id.camera_view, "field 'cameraView' and method 'onCamerViewClicked'");
    target.cameraView = Utils.castView(view, R.id.camera_view, "field 'cameraView'", CameraView.class);
    viewCameraView = view;
    // The debouncing listener lets only the first of rapid repeated clicks through, so a quick
    // double tap calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamerViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "field 'takePhotoButton' and method 'onTakePhotoButtonClicked'");
    target.takePhotoButton = Utils.castView(view, R.id.take_photo_button, "field 'takePhotoButton'", ImageButton.class);
    viewTakePhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoButtonClicked();
      }
    });
    // Its handler toggles flash on the running camera and swaps the button icon.
    view = Utils.findRequiredView(source, R.id.toggle_flash_button, "field 'toggleFlashButton' and method 'onToggleFlashButtonClicked'");
    target.toggleFlashButton = Utils.castView(view, R.id.toggle_flash_button, "field 'toggleFlashButton'", ImageButton.class);
    viewToggleFlashButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleFlashButtonClicked();
      }
    });
    // The preview image and progress bar have no handler, so they are looked up by type only and
    // not kept for unbind.
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'previewImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.accept_photo_button, "field 'acceptPhotoFab' and method 'onAcceptPhotoButtonClicked'");
    target.acceptPhotoFab = Utils.castView(view, R.id.accept_photo_button, "field 'acceptPhotoFab'", FloatingActionButton.class);
    viewAcceptPhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptPhotoButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.redo_photo_button, "field 'redoPhotoFab' and method 'onRedoPhotoButtonClicked'");
    target.redoPhotoFab = Utils.castView(view, R.id.redo_photo_button, "field 'redoPhotoFab'", FloatingActionButton.class);
    viewRedoPhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedoPhotoButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_photo_button, "field 'cancelPhotoButton' and method 'onCancelPhotoButtonClicked'");
    target.cancelPhotoButton = Utils.castView(view, R.id.cancel_photo_button, "field 'cancelPhotoButton'", FloatingActionButton.class);
    viewCancelPhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelPhotoButtonClicked();
      }
    });
    target.progressTakePicture = Utils.findRequiredViewAsType(source, R.id.progress_take_picture, "field 'progressTakePicture'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindingCameraActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity with no pointers to the bound views.
    target.toolbar = null;
    target.cameraView = null;
    target.takePhotoButton = null;
    target.toggleFlashButton = null;
    target.previewImage = null;
    target.acceptPhotoFab = null;
    target.redoPhotoFab = null;
    target.cancelPhotoButton = null;
    target.progressTakePicture = null;

    // Each listener is detached before its view field is nulled, because these fields are the only
    // remaining references to the clickable views.
    viewCameraView.setOnClickListener(null);
    viewCameraView = null;
    viewTakePhotoButton.setOnClickListener(null);
    viewTakePhotoButton = null;
    viewToggleFlashButton.setOnClickListener(null);
    viewToggleFlashButton = null;
    viewAcceptPhotoButton.setOnClickListener(null);
    viewAcceptPhotoButton = null;
    viewRedoPhotoButton.setOnClickListener(null);
    viewRedoPhotoButton = null;
    viewCancelPhotoButton.setOnClickListener(null);
    viewCancelPhotoButton = null;
  }
}
