/*
 * Manages the camera preview on a SurfaceView. When the surface is usable, startPreview attaches
 * the camera to the holder. Otherwise it sets startWhenReady and posts a retry after 500 ms, and
 * surfaceCreated also starts the preview while that flag is set. stopPreview detaches the callback
 * and clears all three flags.
 */
package com.uc.browser.cameraengine;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.uc.util.assistant.ErrorReporter;

import java.io.IOException;

final class SurfaceCallback implements SurfaceHolder.Callback {
	SurfaceCallback(CameraController engine, SurfaceView surfaceview) {
		this.engine = engine;
		surfaceReady = false;
		surfaceView = surfaceview;
		startWhenReady = false;
		previewing = false;
	}

	SurfaceCallback(CameraController engine, SurfaceView surfaceview, byte b) {
		this(engine, surfaceview);
	}

	public final boolean startPreview() {		
		boolean flag = true;
		// A repeated call while previewing only resets the status.
		if (previewing) {
			engine.status = "OK";
		} else {						
			SurfaceHolder holder = surfaceView.getHolder();
			holder.addCallback(this);
			
			// the surface may not be valid yet
			Surface surface = holder.getSurface();
			if (surfaceReady || surface.isValid()) {
				try {
					engine.camera.setPreviewDisplay(holder);
				} catch (IOException e) {
					// The callback is removed again when the camera cannot use the holder.
					holder.removeCallback(this);
					engine.status = "Could not set holder";
					return false;
				}

				startWhenReady = false;
				try {
					engine.camera.startPreview();
				} catch (Exception e) {
					ErrorReporter.report();
					// A failed start returns false, and previewing stays false.
					return false;
				}
				previewing = true;
				engine.status = "OK";				
				return flag;
			} else {
				startWhenReady = true;
				engine.status = "OK";
				// Returns true although the preview has not started yet.
				surfaceView.postDelayed(new PreviewStarter(this), 500L);
				return flag;
			}
		}
		return flag;
	}

	public final boolean stopPreview() {
		surfaceView.getHolder().removeCallback(this);
		startWhenReady = false;
		try {
			engine.camera.stopPreview();
		} catch (Exception exception) {
			ErrorReporter.report();
		} catch (Throwable throwable) {
			// Non-exception throwables also show a short toast, and the flags are reset either
			// way.
			Toast.makeText(surfaceView.getContext(),
					"\u65e0\u6cd5\u542f\u52a8\u6444\u50cf\u5934", Toast.LENGTH_SHORT)
					.show();
			ErrorReporter.report();
		}
		previewing = false;
		surfaceReady = false;
		engine.status = "OK";
		return true;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j,
			int k) {
	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceholder) {		
		if (startWhenReady) {
			engine.session.startPreview();
		}
		surfaceReady = true;
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
		surfaceReady = false;
		engine.session.stopPreview();
	}

	final CameraController engine;
	boolean surfaceReady;
	private SurfaceView surfaceView;
	boolean startWhenReady;
	boolean previewing;
}
