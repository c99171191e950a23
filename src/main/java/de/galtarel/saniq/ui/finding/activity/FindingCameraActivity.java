/*
 * Takes one photo with the back camera through Fotoapparat, shows a rotated preview, and on accept
 * saves it under the app's files directory. It then returns the file Uri and a folder UUID as the
 * activity result. The screen switches between two modes through displayPreviewImage: live camera
 * with shutter and flash buttons, or a still preview with accept, redo and cancel buttons.
 * fotoapparat is created only once camera permission is held, in onCreate or in the permission
 * callback. onStart and onStop touch it only while permission holds and the preview is hidden.
 */
package de.galtarel.saniq.ui.finding.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.finding.contract.FindingCameraActivityContract;
import de.galtarel.saniq.ui.finding.presenter.FindingCameraActivityPresenter;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class FindingCameraActivity extends AppCompatActivity implements FindingCameraActivityContract.View {

	/**
	 * Intent extra key for the UUID that names the folder holding the saved photo.
	 */
	public static final String FILE_UUID = "FILE_UUID";

	@BindView(R.id.toolbar)
	protected Toolbar toolbar;
	@BindView(R.id.camera_view)
	protected CameraView cameraView;
	@BindView(R.id.take_photo_button)
	protected ImageButton takePhotoButton;
	@BindView(R.id.toggle_flash_button)
	protected ImageButton toggleFlashButton;
	@BindView(R.id.preview_image)
	protected ImageView previewImage;
	@BindView(R.id.accept_photo_button)
	protected FloatingActionButton acceptPhotoFab;
	@BindView(R.id.redo_photo_button)
	protected FloatingActionButton redoPhotoFab;
	@BindView(R.id.cancel_photo_button)
	protected FloatingActionButton cancelPhotoButton;
	@BindView(R.id.progress_take_picture)
	protected ProgressBar progressTakePicture;


	private FindingCameraActivityContract.Presenter presenter;

	private Fotoapparat fotoapparat;
	/**
	 * Set by the latest shutter press and read when that photo is accepted.
	 */
	private PhotoResult photoResult;
	/**
	 * Reset to false on each camera setup; true selects automatic flash, false turns flash off.
	 */
	private boolean flashEnabled;
	private static final int REQUEST_CAMERA_PERMISSION = 0;

	private boolean cameraPermissionsGranted(){
		return ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	private void displayPreviewImage(boolean visible){
		previewImage.setVisibility(visible ? View.VISIBLE : View.GONE);
		acceptPhotoFab.setVisibility(visible ? View.VISIBLE : View.GONE);
		redoPhotoFab.setVisibility(visible ? View.VISIBLE : View.GONE);
		cancelPhotoButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		takePhotoButton.setVisibility(visible ? View.GONE : View.VISIBLE);
		toggleFlashButton.setVisibility(visible ? View.GONE : View.VISIBLE);
		cameraView.setVisibility(visible ? View.GONE : View.VISIBLE);

		// Only returning to live mode restarts the camera; entering preview leaves it stopped, as
		// the shutter callback left it.
		if(!visible){
			fotoapparat.start();
		}
	}

	private void setupFotoapparat(){
		// Back lens, highest photo and preview resolution and highest fixed preview frame rate;
		// focus takes the first mode the device supports, in the order continuous picture focus,
		// auto focus, fixed.
		fotoapparat = Fotoapparat.with(this)
				.into(cameraView)
				.previewScaleType(ScaleType.CenterInside)
				.photoResolution(ResolutionSelectorsKt.highestResolution())
				.previewFpsRange(PreviewFpsRangeSelectorsKt.highestFixedFps())
				.previewResolution(ResolutionSelectorsKt.highestResolution())
				.lensPosition(LensPositionSelectorsKt.back())
				.focusMode(
						SelectorsKt.firstAvailable(
								FocusModeSelectorsKt.continuousFocusPicture(),
								FocusModeSelectorsKt.autoFocus(),
								FocusModeSelectorsKt.fixed()
						)
				)
				.build();
		flashEnabled = false;

	}

	@OnClick(R.id.accept_photo_button)
	public void onAcceptPhotoButtonClicked(){
		// Each accepted photo gets a fresh UUID folder, so separate captures never share a
		// directory; the file name joins the camera_capture string and a timestamp to the second.
		UUID fileUUID = UUID.randomUUID();

		File findingImageDir = new File(getFilesDir(),"findings");

		if(!findingImageDir.exists()){
			// mkdir creates only one level, so findings must exist before its UUID child can be
			// made.
			findingImageDir.mkdir();
		}

		File findingImageUuidDir = new File(findingImageDir,fileUUID.toString());

		if(!findingImageUuidDir.exists()){
			findingImageUuidDir.mkdir();
		}

		File findingImageFile = new File(findingImageUuidDir,
				getString(R.string.camera_capture)
						+ "_" +
				new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date())
						+  ".jpg");

		FindingCameraActivity cameraActivity = this;

		// The result is set and the activity finished only after the save completes, so the caller
		// receives the Uri of a file that has already been written.
		photoResult.saveToFile(findingImageFile).whenDone(unit -> {
			Intent data = new Intent();
			data.setData(Uri.fromFile(findingImageFile));
			data.putExtra(FILE_UUID,fileUUID.toString());
			cameraActivity.setResult(RESULT_OK,data);
			cameraActivity.finish();
		});

	}

	@OnClick(R.id.camera_view)
	public void onCamerViewClicked() {
		fotoapparat.autoFocus();
	}

	@OnClick(R.id.cancel_photo_button)
	public void onCancelPhotoButtonClicked(){
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_finding_camera);

		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		presenter = new FindingCameraActivityPresenter();

		// Without permission, fotoapparat stays null until onRequestPermissionsResult gets a
		// grant; a denial finishes the activity.
		if (cameraPermissionsGranted()) {
			setupFotoapparat();
		} else {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.CAMERA},
					REQUEST_CAMERA_PERMISSION);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the home arrow, acts as back.
		onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	@OnClick(R.id.redo_photo_button)
	public void onRedoPhotoButtonClicked(){
		// Re-enables the shutter that onTakePhotoButtonClicked disabled, then returns to live
		// mode, which restarts the camera.
		takePhotoButton.setEnabled(true);
		displayPreviewImage(false);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_CAMERA_PERMISSION:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setupFotoapparat();
					// onStart skipped starting while permission was missing, so the camera is
					// started here directly.
					fotoapparat.start();
				}else{
					finish();
				}
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// While the preview is shown the camera is already stopped, so the visibility check ties
		// start and stop to live mode only.
		if (cameraPermissionsGranted() && previewImage.getVisibility() != View.VISIBLE) {
			fotoapparat.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cameraPermissionsGranted() && previewImage.getVisibility() != View.VISIBLE) {
			fotoapparat.stop();
		}
	}

	@OnClick(R.id.take_photo_button)
	public void onTakePhotoButtonClicked() {
		// Disabling the shutter blocks a second capture until redo enables it again.
		takePhotoButton.setEnabled(false);
		photoResult = fotoapparat.autoFocus().takePicture();
		FindingCameraActivity activity = this;

		// Once the bitmap is ready, the spinner shows and the camera stops. The presenter then
		// rotates the bitmap, and its callback fills the preview, hides the spinner and switches
		// to preview mode.
		photoResult.toBitmap().whenDone(bitmapPhoto -> {
			activity.progressTakePicture.setVisibility(View.VISIBLE);
			activity.fotoapparat.stop();
			activity.presenter.rotateImage(bitmapPhoto, bitmap -> {
				activity.previewImage.setImageBitmap(bitmap);
				activity.progressTakePicture.setVisibility(View.INVISIBLE);
				activity.displayPreviewImage(true);
			});
		});
	}

	@OnClick(R.id.toggle_flash_button)
	public void onToggleFlashButtonClicked() {
		flashEnabled = !flashEnabled;
		// The flash setting is applied to the running camera without rebuilding it, and the button
		// icon then follows the new state.
		fotoapparat.updateConfiguration(
				UpdateConfiguration.builder()
						.flash(
								flashEnabled ?
										FlashSelectorsKt.autoFlash() :
										FlashSelectorsKt.off()
						)
						.build()
		);

		this.toggleFlashButton.setImageDrawable(ContextCompat.getDrawable(this, flashEnabled ?
				R.drawable.ic_flash_on : R.drawable.ic_flash_off));
	}

	@Override
	public void setPresenter(FindingCameraActivityContract.Presenter presenter) {
		this.presenter = presenter;
	}
}
