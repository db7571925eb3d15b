/*
 * Wraps one Camera on its own HandlerThread and turns each call into a message for
 * CameraWorkerHandler. Calls that wait close the shared state.openLock, send, and block until the
 * worker opens it. setPreviewDisplay, setPreviewTexture and startPreview only send. Results come
 * back through CameraState and the worker's camera field.
 */
package com.MelvaLor.camera;

import android.hardware.Camera;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

public final class CameraProxy {
	CameraState state;
	CameraWorkerHandler worker;

	public static CameraProxy open(int type, CameraInfo ret) {
		CameraProxy s = new CameraProxy();
		s.state.openLock.close();
		s.worker.obtainMessage(50, type, 0, ret).sendToTarget();
		s.state.openLock.block();
		if (s.worker.camera != null) {
			return s;
		}
		// The open failed. Quitting the looper ends the worker thread, and the caller gets null.
		s.worker.getLooper().quit();
		return null;
	}

	private CameraProxy() {
		state = new CameraState();
		HandlerThread thread = new HandlerThread("Camera Handler Thread");
		thread.start();
		worker = new CameraWorkerHandler(state, thread.getLooper());
	}

	/**
	 * Waits until message 1 has released the camera, then stops the thread. The proxy cannot be
	 * used afterwards.
	 */
	public final void release() {
		state.openLock.close();
		worker.sendEmptyMessage(1);
		state.openLock.block();
		worker.getLooper().quit();
	}

	public final void setPreviewDisplay(SurfaceHolder s) {
		worker.obtainMessage(23, s).sendToTarget();
	}

	public final void setPreviewTexture(Object surfaceTexture) {
		worker.obtainMessage(25, surfaceTexture).sendToTarget();
	}

	public final void startPreview() {
		worker.sendEmptyMessage(6);
	}

	public final void stopPreview() {
		state.openLock.close();
		worker.sendEmptyMessage(7);
		state.openLock.block();
	}

	/**
	 * Returns null unless a preview is running. Message 52 installs a PreviewFrameCallback, which
	 * opens the lock when the next frame arrives. Message 24 then clears the callback, and the
	 * caller waits for that too. The frame is in the preview format CameraHandler sets, NV21.
	 */
	public final byte[] takePicture(Camera.ShutterCallback s) {
		byte[] ret = null;
		if (state.previewing) {
			state.openLock.close();
			PreviewFrameCallback callback = new PreviewFrameCallback(
					state.openLock, s);
			worker.obtainMessage(52, callback).sendToTarget();
			state.openLock.block();
			state.openLock.close();
			worker.obtainMessage(24, null).sendToTarget();
			state.openLock.block();
			ret = callback.data;
		}
		return ret;
	}

	public final void setDisplayOrientation(int angle) {
		state.openLock.close();
		worker.obtainMessage(13, angle, 0).sendToTarget();
		state.openLock.block();
	}

	public final void setParameters(Camera.Parameters params) {
		state.openLock.close();
		worker.obtainMessage(19, params).sendToTarget();
		state.openLock.block();
	}

	public final Camera.Parameters getParameters() {
		state.openLock.close();
		worker.sendEmptyMessage(20);
		state.openLock.block();
		// The worker stores the result in this slot. Clearing it after reading keeps a later read
		// from seeing stale parameters.
		Camera.Parameters ret = state.parameters;
		state.parameters = null;
		return ret;
	}
}
