/*
 * Looks up, once when the class loads, the Camera and Camera.Parameters methods that Util calls by
 * reflection. The lookups run in order inside one try, so the first one that throws leaves that
 * field and every later one null. The Util methods shown test each field they use for null and
 * then fall back or do nothing.
 */
package com.MelvaLor.camera;

import android.hardware.Camera;

import java.lang.reflect.Method;

public final class ReflectionCache {
	static Class parametersClass;
	static Class cameraClass;

	static Method previewEnabledMethod;
	static Method setDisplayOrientationMethod;
	static Method getNumberOfCamerasMethod;
	static Method openMethod;
	static Method getCameraInfoMethod;
	static Method setPreviewFpsRangeMethod;
	static Method getPreviewFpsRangeMethod;
	static Method getSupportedPreviewFpsRangeMethod;
	static Class cameraInfoClass;
	static {
		parametersClass = Camera.Parameters.class;
		cameraClass = Camera.class;
		// Set before the try, so it is null if the lookup of getNumberOfCameras or open(int)
		// fails.
		cameraInfoClass = null;
		try {
			previewEnabledMethod = cameraClass.getMethod("previewEnabled");
			setDisplayOrientationMethod = cameraClass
					.getMethod("setDisplayOrientation", int.class);
			getNumberOfCamerasMethod = cameraClass
					.getMethod("getNumberOfCameras");
			openMethod = cameraClass.getMethod("open", int.class);
			cameraInfoClass = Class.forName("android.hardware.Camera$CameraInfo");
			getCameraInfoMethod = cameraClass.getMethod("getCameraInfo",
					int.class, cameraInfoClass);
			setPreviewFpsRangeMethod = parametersClass.getMethod(
					"setPreviewFpsRange", int.class, int.class);
			getPreviewFpsRangeMethod = parametersClass.getMethod(
					"getPreviewFpsRange", int[].class);
			getSupportedPreviewFpsRangeMethod = parametersClass.getMethod(
					"getSupportedPreviewFpsRange");

		} catch (Exception e) {
		}
	}

}
