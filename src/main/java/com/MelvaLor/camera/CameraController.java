/*
 * Runs one camera session on the main thread. scheduleOpen queues an open on CameraHandler, which
 * fills config, measures the preview through updatePreviewSize and restarts the preview through
 * schedulePreview. Every step travels as a CameraHandler message: 1 opens, 2 restarts the preview,
 * 3 attaches a holder and 4 attaches a texture. stopCamera drops all pending messages before it
 * releases the CameraProxy, so no queued step reaches a released camera. videoWidth and
 * videoHeight hold the preview size in display orientation and stay at -1 until it is measured.
 */
package com.MelvaLor.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public final class CameraController {
	public Context context;
	public CameraListener listener;
	SurfaceHolder surfaceHolder;
	SurfaceTexture surfaceTexture;
	public CameraProxy cameraProxy;
	OrientationMonitor orientationMonitor;
	/**
	 * Matched against the facing field that Util.openCamera reads for each camera, where 1 is
	 * front and 0 is back.
	 */
	public int facing = 1; // CAMERA_FACING_FRONT
	public CameraConfig config = new CameraConfig();
	private int previewWidth = 640;
	private int previewHeight = 480;
	public int videoWidth = -1;
	public int videoHeight = -1;
	int openAttempts = 0;

	final Camera.ErrorCallback errorCallback = new CameraErrorHandler(this);

	public CameraHandler handler = new CameraHandler(this);

	public final void scheduleOpen() {
		if (cameraProxy == null) {
			// Resets the retry count that CameraHandler raises after each failed open, and removes
			// any pending open so that only one is queued.
			openAttempts = 0;
			handler.removeMessages(1);
			handler.sendMessageDelayed(handler.obtainMessage(1), 100L);
		}
	}

	public final void release() {
		stopCamera();
		surfaceHolder = null;
		surfaceTexture = null;
	}

	void schedulePreview() {
		if (cameraProxy != null) {
			// The preview stops at once, but its restart waits 300 ms and replaces any restart
			// already pending. Several changes in a row therefore cause a single restart.
			cameraProxy.stopPreview();
			handler.removeMessages(2);
			handler.sendEmptyMessageDelayed(2, 300L);
		}
	}

	public final void stopCamera() {
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);
		handler.removeMessages(4);
		if (cameraProxy != null) {
			// orientationMonitor is created when a camera opens, so it is non-null whenever
			// cameraProxy is.
			orientationMonitor.disable();
			cameraProxy.release();
			cameraProxy = null;
		}
	}

	/**
	 * Returns true only when the size, swapped for a 90 or 270 rotation, differs from videoWidth
	 * and videoHeight. Such a change also schedules a preview restart. The listener hears of it
	 * only when explicit is true, which is how OrientationMonitor calls it.
	 */
	boolean updatePreviewSize(boolean explicit) {
		if (cameraProxy == null) {
			return false;
		}
		// Clamps to at least 1 so chooseOptimalPreviewSize always runs its aspect-ratio search
		// rather than its zero-size path.
		if (previewWidth <= 0) {
			previewWidth = 1;
		}
		if (previewHeight <= 0) {
			previewHeight = 1;
		}
		Camera.Parameters params = cameraProxy.getParameters();
		config.previewSize = Util.chooseOptimalPreviewSize(params, previewWidth, previewHeight);
		int width;
		int height;
		if (config.isRotated()) {
			// The size is stored in display orientation. A 640x480 preview at rotation 90 becomes
			// videoWidth 480 and videoHeight 640.
			width = config.previewSize.height;
			height = config.previewSize.width;
		} else {
			width = config.previewSize.width;
			height = config.previewSize.height;
		}
		if (width != videoWidth || height != videoHeight) {
			new StringBuilder("video size changed: width/height ").append(width)
					.append("/")
					.append(height);
			videoWidth = width;
			videoHeight = height;
			schedulePreview();
			if (explicit) {
				listener.onPreviewSizeChanged(this);
			}
			return true;
		}
		return false;
	}
}
