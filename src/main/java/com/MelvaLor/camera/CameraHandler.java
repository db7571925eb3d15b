/*
 * Drives the controller on the main looper. Message 1 opens a camera with retries, 2 applies the
 * measured size and orientation and then starts the preview, and 3 and 4 swap the preview surface.
 * It holds the controller only weakly, so queued messages do not keep it alive; once the
 * controller is gone, messages are dropped.
 */
package com.MelvaLor.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.MelvaLor.Mobileinfo.DisplayRotation;

import java.lang.ref.WeakReference;

public final class CameraHandler extends Handler {

	WeakReference controllerRef;

	public CameraHandler(CameraController controller) {
		super(Looper.getMainLooper());
		controllerRef = new WeakReference(controller);
	}

	@Override
	public final void handleMessage(Message message) {
		CameraController controller = (CameraController) controllerRef.get();
		if (controller == null) {
			return;
		}
		switch (message.what) {
		// Open. config.rotation is computed from the screen rotation, the opened camera's facing
		// and its sensor orientation.
		case 1:
			if (controller.cameraProxy == null) {
				Util.ensure(controller.cameraProxy == null
						&& controller.context != null);
				if (controller.cameraProxy == null
						&& controller.context != null) {
					controller.cameraProxy = CameraProxy.open(
							controller.facing, controller.config);
					if (controller.cameraProxy != null) {
						new StringBuilder()
								.append("Camera opened - ")
								.append(controller.config.toString());
						controller.config.rotation = Util
								.getDisplayRotation(
										DisplayRotation
												.getScreenRotation(controller.context),
										controller.config.facing[0],
										controller.config.orientation);
						if (controller.orientationMonitor == null) {
							controller.orientationMonitor = new OrientationMonitor(
									controller, controller.context);
						}
						controller.orientationMonitor.enable();
						// Resetting to -1 makes updatePreviewSize always see a change, so it
						// schedules message 2. Passing false keeps onPreviewSizeChanged from
						// firing; onCameraReady is sent instead.
						controller.videoWidth = -1;
						controller.videoHeight = -1;
						controller.cameraProxy.stopPreview();
						controller.updatePreviewSize(false);
						controller.listener.onCameraReady(controller);
					}
				}
				boolean flag2 = controller.cameraProxy != null;
				// Retries wait 100 * attempts * 2 ms, which gives 200, 400, 600 and 800 ms. After
				// the fifth failed open, openAttempts reaches 5 and nothing more is queued.
				if (!flag2 && ++controller.openAttempts < 5) {
					new StringBuilder("open camera failure, try again later - ")
							.append(controller.openAttempts);
					controller.handler.sendMessageDelayed(controller.handler.obtainMessage(1),
							100 * controller.openAttempts * 2);
				}
			}
			break;
		// Needs an open camera and at least one surface. ensure throws AssertionError if no size
		// has been measured.
		case 2:
			if (controller.cameraProxy == null
					|| (controller.surfaceHolder == null
							&& controller.surfaceTexture == null)) {
				break;
			}
			Camera.Parameters parameters = controller.cameraProxy.getParameters();

			boolean b3 = controller.videoWidth != -1
					&& controller.videoHeight != -1;

			Util.ensure(b3);

			// Swaps the size back to camera orientation. videoWidth 480 and videoHeight 640 at
			// rotation 90 are set as 640x480.
			if (controller.config.isRotated()) {
				parameters.setPreviewSize(controller.videoHeight,
						controller.videoWidth);
			} else {
				parameters.setPreviewSize(controller.videoWidth,
						controller.videoHeight);
			}
			parameters.setPreviewFormat(ImageFormat.NV21);
			controller.cameraProxy.setParameters(parameters);
			controller.cameraProxy
					.setDisplayOrientation(controller.config.rotation);
			CameraProxy proxy = controller.cameraProxy;
			Camera.ErrorCallback errorCallback = controller.errorCallback;
			// Uses the same close, send and block handshake as CameraProxy's waiting calls. Here
			// it installs errorCallback through worker message 18 and waits until it is set.
			proxy.state.openLock.close();
			proxy.worker.obtainMessage(18, errorCallback).sendToTarget();
			proxy.state.openLock.block();
			controller.cameraProxy.stopPreview();
			if (controller.surfaceHolder == null
					&& controller.surfaceTexture == null) {
				break;
			}
			// A holder takes precedence over a texture when both are set.
			if (controller.surfaceHolder != null) {
				controller.cameraProxy
						.setPreviewDisplay(controller.surfaceHolder);
			} else if (controller.surfaceTexture != null) {
				controller.cameraProxy
						.setPreviewTexture(controller.surfaceTexture);
			}
			controller.cameraProxy.startPreview();
			break;
		case 3:
			// A null holder detaches the surface: the preview is stopped and not restarted.
			controller.surfaceHolder = (SurfaceHolder) message.obj;
			if (controller.cameraProxy != null) {
				controller.cameraProxy.stopPreview();
				if (controller.surfaceHolder != null) {
					controller.cameraProxy
							.setPreviewDisplay(controller.surfaceHolder);
					controller.cameraProxy.startPreview();
				}
			}
			break;
		case 4:
			// A null texture works the same way as a null holder in message 3.
			controller.surfaceTexture = (SurfaceTexture) message.obj;
			if (controller.cameraProxy != null) {
				controller.cameraProxy.stopPreview();
				if (controller.surfaceTexture != null) {
					controller.cameraProxy
							.setPreviewTexture(controller.surfaceTexture);
					controller.cameraProxy.startPreview();
				}
			}
			break;
		}
	}
}
