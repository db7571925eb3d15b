package com.MelvaLor.camera;

import android.hardware.Camera;

final class CameraErrorHandler implements Camera.ErrorCallback {
	final CameraController controller;

	CameraErrorHandler(CameraController controller) {
		this.controller = controller;
	}

	@Override
	public final void onError(int error, Camera camera) {
		CameraController controller = this.controller;
		// 100 is Camera.CAMERA_ERROR_SERVER_DIED. The camera is stopped on the controller's handler,
		// since this runs on the camera's worker thread, which release waits for. The listener is
		// not notified.
		if (error == 100) {
			controller.handler.post(() -> controller.stopCamera());
		} else
			controller.listener.onCameraError();
	}
}
