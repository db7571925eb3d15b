/*
 * Watches device orientation while a camera is open. When the display rotation it computes
 * changes, it stores the new value, remeasures the preview and schedules a restart.
 */
package com.MelvaLor.camera;

import android.content.Context;
import android.view.OrientationEventListener;

import com.MelvaLor.Mobileinfo.DisplayRotation;

final class OrientationMonitor extends OrientationEventListener {
	final CameraController controller;

	public OrientationMonitor(CameraController controller, Context context) {
		super(context);
		this.controller = controller;
	}

	@Override
	public final void onOrientationChanged(int angle) {
		// -1 is OrientationEventListener.ORIENTATION_UNKNOWN.
		if (angle == -1 || controller.cameraProxy == null) {
			return;
		}
		int rotation = Util.getDisplayRotation(DisplayRotation
				.getScreenRotation(controller.context),
				controller.config.facing[0], controller.config.orientation);
		if (rotation != controller.config.rotation) {
			controller.config.rotation = rotation;
			controller.updatePreviewSize(true);
			// The restart also runs when the size is unchanged, so the new display orientation
			// takes effect. schedulePreview replaces the restart that updatePreviewSize may have
			// queued.
			controller.schedulePreview();
		}
	}
}
