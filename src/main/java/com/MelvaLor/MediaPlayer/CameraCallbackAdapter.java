/*
 * Adapts camera controller events for a SurfaceMediaView. When the camera is ready or its preview
 * size changes, the controller's videoWidth and videoHeight go to the view's MediaEventListener
 * through onVideoSize, and the surface layout is refitted. A camera error is reported as
 * onTimeUpdate.
 */
package com.MelvaLor.MediaPlayer;

import com.MelvaLor.camera.CameraController;
import com.MelvaLor.camera.CameraListener;

final class CameraCallbackAdapter

implements CameraListener {
	final SurfaceMediaView owner;

	private CameraCallbackAdapter(SurfaceMediaView surfaceMediaView) {
		this.owner = surfaceMediaView;
	}

	CameraCallbackAdapter(SurfaceMediaView surfaceMediaView, byte b) {
		this(surfaceMediaView);
	}

	@Override
	public final void onCameraReady(CameraController controller) {
		onPreviewSizeChanged(controller);
	}

	@Override
	public final void onCameraError() {
		this.owner.listener.onTimeUpdate();
	}

	@Override
	public final void onPreviewSizeChanged(CameraController controller) {
		this.owner.listener.onVideoSize(0, controller.videoWidth, controller.videoHeight);
		this.owner.updateLayoutSize();
	}
}
