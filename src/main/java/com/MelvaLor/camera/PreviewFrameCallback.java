/*
 * Captures one preview frame for CameraProxy.takePicture. It plays the shutter callback, stores
 * the bytes and opens the lock that the caller is blocked on.
 */
package com.MelvaLor.camera;

import android.hardware.Camera;
import android.os.ConditionVariable;

final class PreviewFrameCallback implements Camera.PreviewCallback {
	byte[] data;
	private ConditionVariable lock;
	private Camera.ShutterCallback shutter;

	PreviewFrameCallback(ConditionVariable lock, Camera.ShutterCallback shutterCallback) {
		this.lock = lock;
		this.shutter = shutterCallback;
	}

	@Override
	public final void onPreviewFrame(byte[] data, Camera camera) {
		if (shutter != null) {
			shutter.onShutter();
		}
		// Keeps the camera's buffer as it is; later frames arriving before message 24 replace it.
		this.data = data;
		lock.open();
	}

}
