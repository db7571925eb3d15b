/*
 * Holds the Camera and makes every call to it from the proxy's HandlerThread, with each message
 * code mapping to one Camera call. A waiting CameraProxy call ends at the final openLock.open().
 * The start-preview, surface and frame-callback cases return before that point: their senders do
 * not wait, or, for 52, PreviewFrameCallback opens the lock itself.
 */
package com.MelvaLor.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.MelvaLor.Reflection.ReflectionHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;

final class CameraWorkerHandler extends Handler {
	/**
	 * Held weakly. Once the proxy's CameraState is collected, messages return without touching the
	 * camera or the lock.
	 */
	private WeakReference stateRef;
	Camera camera;

	CameraWorkerHandler(CameraState state, Looper looper) {
		super(looper);
		stateRef = new WeakReference(state);
	}

	private void releaseCamera() {
		if (camera != null) {
			try {
				CameraState state = (CameraState) stateRef.get();
				state.previewing = false;
				// Callbacks are cleared before release. Any exception is ignored, and camera is
				// still set to null.
				camera.setPreviewCallback(null);
				camera.setErrorCallback(null);
				camera.release();
			} catch (Exception e) {
			}
			camera = null;
		}
	}

	@Override
	public final void handleMessage(Message message) {
		CameraState state = (CameraState) stateRef.get();
		if (state == null) {
			return;
		}
		try {
			switch (message.what) {
			case 1:
				releaseCamera();
				break;
			case 3:
				camera.unlock();
				break;
			case 4:
				camera.lock();
				break;
			case 6:
				camera.startPreview();
				state.previewing = true;
				return;
			case 7:
				state.previewing = false;
				camera.stopPreview();
				break;
			case 10:
				camera.autoFocus((Camera.AutoFocusCallback) message.obj);
				break;
			case 11:
				camera.cancelAutoFocus();
				break;
			case 13:
				Util.setDisplayOrientation(camera, message.arg1);
				break;
			case 18:
				camera.setErrorCallback((Camera.ErrorCallback) message.obj);
				break;
			// Camera parameters are applied with the preview stopped, and the preview is restarted
			// afterwards if it was running.
			case 19:
				if (state.previewing)
					camera.stopPreview();
				camera.setParameters((Camera.Parameters) message.obj);
				if (state.previewing)
					camera.startPreview();
				break;
			case 20:
				state.parameters = camera.getParameters();
				break;

			case 21:
				if (state.previewing)
					camera.stopPreview();
				camera.setParameters((Camera.Parameters) message.obj);
				if (state.previewing)
					camera.startPreview();
				return;
			case 22:
				break;
			case 23:
				try {
					camera.setPreviewDisplay((SurfaceHolder) message.obj);
					return;
				} catch (IOException e) {
					// Wrapping the IOException sends it through the catch below, which releases
					// the camera.
					throw new RuntimeException(e);
				}
			case 24:
				camera.setPreviewCallback((Camera.PreviewCallback) message.obj);
				break;
			case 25:
				try {
					// Looked up by class name at call time. Any failure is ignored and the message
					// returns without effect.
					ReflectionHelper.invokeMethod(camera, "setPreviewTexture",
							new Class[] { Class
									.forName("android.graphics.SurfaceTexture") },
							new Object[] { message.obj });
					return;
				} catch (Exception e) {
					return;
				}
			case 50:
				int[] id = new int[1];
				// arg1 carries the requested facing, and obj carries the CameraInfo to fill. A
				// null camera is how CameraProxy.open detects failure.
				camera = Util.openCamera(message.arg1, id,
						(CameraInfo) message.obj);
				if (camera != null) {
					state.previewing = false;
					new StringBuilder().append("camera ")
							.append(id)
							.append(" opened.");
				} else {
					new StringBuilder().append("camera failure, facing ")
							.append(message.arg1);
				}
				break;
			case 51:
				camera.startPreview();
				state.previewing = true;
				break;
			case 52:
				camera.setPreviewCallback((Camera.PreviewCallback) message.obj);
				return;
			default:
				throw new RuntimeException(new StringBuilder().append("Invalid camera message=" ).append(message.what).toString());
			}
		} catch (RuntimeException e) {
			// Any RuntimeException, including a NullPointerException when no camera is open, wakes
			// the waiting caller. The camera is released unless this message was the release
			// itself, and the exception is rethrown.
			state.openLock.open();
			if (message.what != 1) {
				releaseCamera();
			}
			throw e;
		}
		state.openLock.open();
	}
}
