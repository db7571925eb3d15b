/*
 * Callbacks from CameraController, made on the main thread after an open, for non-server-died
 * camera errors and for size changes caused by orientation.
 */
package com.MelvaLor.camera;

public interface CameraListener {
	void onCameraReady(CameraController controller);
	void onCameraError();
	void onPreviewSizeChanged(CameraController controller);
}
