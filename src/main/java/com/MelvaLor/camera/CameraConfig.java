/*
 * Adds the preview size that was chosen and the display rotation to the camera description.
 * isRotated() is true for quarter turns, where width and height swap.
 */
package com.MelvaLor.camera;

import android.hardware.Camera;

public final class CameraConfig extends CameraInfo {
	public Camera.Size previewSize;
	public int rotation;

	public final boolean isRotated() {
		return rotation == 90 || rotation == 270;
	}
}
