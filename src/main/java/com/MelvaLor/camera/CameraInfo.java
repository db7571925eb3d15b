/*
 * Describes one camera: its index, its sensor orientation and its facing. Element 0 of facing is 0
 * for back, 1 for front and -1 while unknown; Util.openCamera keeps element 1 equal to element 0.
 */
package com.MelvaLor.camera;

import android.os.Build;

public class CameraInfo {
	public int cameraId = 0;
	public int[] facing = { -1, -1 };
	public int orientation = 0;

	public CameraInfo() {
	}

	/**
	 * Fallback used when the platform cannot report facing. It sets element 0 to 1 when
	 * Build.MODEL starts with the tested string and to 0 otherwise, and it sets element 1 to 0.
	 */
	public static void setDefaultFacing(int[] facing) {
		if (Build.MODEL.indexOf("lepad_001") == 0) {
			facing[0] = 1;
		} else {
			facing[0] = 0;
		}
		facing[1] = 0;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("id: ")
				.append(cameraId)
				.append(", facing: ")
				.append((facing[0] == 0) ? "back"
						: ((facing[0] == 1) ? "front" : "unknown"))
				.append(", orientation: ").append(orientation).toString();
	}
}
