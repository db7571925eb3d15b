/*
 * Opens the camera in doInBackground, then in onPostExecute either shows a failure dialog or wires
 * the opened camera into the controller. On success it starts the preview at once if the surface
 * exists. Otherwise it registers the controller as surface callback so that surfaceCreated does
 * the same setup later. It also inflates the local-image views once and starts the scan timer. The
 * controller's cameraController must be set before the task runs.
 */
package com.MelvaLor.barcode.client.android;

import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.widget.RotateView;
import com.MelvaLor.barcode.common.BackgroundTask;
import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.dialog.ContentDialog;

import java.io.IOException;

final class InitCameraTask extends BackgroundTask {
	final CaptureController owner;

	InitCameraTask(CaptureController controller) {
		this.owner = controller;
	}

	@Override
	protected final Object doInBackground() {
		return this.startCamera();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CaptureController controller = this.owner;
		Boolean usable = (Boolean) result;
		// false comes from an IOException or RuntimeException in open.
		if (!usable) {
			ThemeManager.getInstance().prepare();
			String message = ThemeResources.getString(950);
			ThemeManager.getInstance().prepare();
			ContentDialog dialog = ContentDialog.create(controller.activity,
					ThemeResources.getString(0));
			dialog.setMessage(message);
			ThemeManager.getInstance().prepare();
			dialog.setPositiveText(ThemeResources
					.getString(945));
			// Closing the dialog finishes the activity; the callback ignores button clicks.
			dialog.setListener(new ExitDialogListener(controller));
			dialog.setCallback(new EmptyDialogCallback(controller));
			dialog.show();
		} else {
			if (controller.viewfinder != null) {
				controller.viewfinder.cameraManager = controller.cameraController;
			}

			// Cleared so that initCamera builds a fresh ScanResultHandler for the newly opened
			// camera.
			controller.decodeHandler = null;
			controller.result = null;
			SurfaceHolder holder = controller.ensureSurfaceHolder();
			// Before the surface exists, setup waits for surfaceCreated. Type 3 is
			// SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS.
			if (!controller.surfaceReady) {
				holder.addCallback(controller);
				holder.setType(3);
			} else {
				controller.cameraController.setPreviewDisplay(holder);
				controller.initCamera();
				controller.cameraController.startPreview();
				if (controller.decodeHandler != null) {
					controller.decodeHandler.restartDecoding();
				}
			}

			// Inflated once per controller; the flag skips this on later successes.
			if (!controller.localViewsInflated) {
				ViewStub stub = (ViewStub) (controller.activity
						.findViewById(R.id.capture_local_scan_view_stub));
				if (stub != null) {
					stub.inflate();
					controller.operatingView = controller.activity
							.findViewById(R.id.operating_view);
					controller.statusView = controller.activity
							.findViewById(R.id.status_view);
					controller.localScanView = controller.activity
							.findViewById(R.id.capture_local_scan_view);
					controller.scanningView = controller.activity
							.findViewById(R.id.capture_local_scanning_view);
					controller.scanFailView = controller.activity
							.findViewById(R.id.capture_local_scanned_fail_view);
					controller.loadingView = (RotateView) controller.activity
							.findViewById(R.id.capture_local_scan_loading);
					controller.selectedPicView = (ImageView) controller.activity
							.findViewById(R.id.capture_selected_pic);
					ThemeManager.getInstance().prepare();
					TextView scanningInfo = (TextView) (controller.activity
							.findViewById(R.id.capture_local_scanning_info));
					scanningInfo
							.setText(ThemeResources
									.getString(1966));
					scanningInfo = (TextView) (controller.activity
							.findViewById(R.id.capture_local_scan_fail_title));
					scanningInfo
							.setText(ThemeResources
									.getString(1967));
					scanningInfo = (TextView) (controller.activity
							.findViewById(R.id.capture_local_scan_fail_guide));
					scanningInfo
							.setText(ThemeResources
									.getString(1968));
					controller.activity.findViewById(
							R.id.try_more_guide_container).setVisibility(
							View.VISIBLE);
					controller.maskColor = ThemeResources
							.getColor(R.color.capture_selected_pic_mask);
					controller.localViewsInflated = true;
				}
			}

			// The start time is recorded only on the first success; clearing resultReported allows
			// one stats report for this session.
			controller.markStartTime();
			controller.resultReported = false;
		}
	}

	private Boolean startCamera() {
		boolean opened = true;

		try {
			// If the task was already cancelled, open is skipped and opened stays true.
			if (!this.future.isCancelled()) {
				this.owner.cameraController.open();
			}
		} catch (IOException e) {
			ErrorReporter.report();
			opened = false;
		} catch (RuntimeException e) {
			ErrorReporter.report();
			opened = false;
		}

		return opened;
	}
}
