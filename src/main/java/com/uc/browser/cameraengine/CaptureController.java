/*
 * Tracks a single photo capture on a CameraController. requestAutoFocus starts focusing and sets
 * focusPending, and the focus callback then calls takePicture. capturing stays true until the
 * picture callback clears it.
 */
package com.uc.browser.cameraengine;

import android.graphics.Bitmap;

import com.uc.util.assistant.ErrorReporter;

final class CaptureController {	
	CaptureController(CameraController engine) {
				
		this.engine = engine;		
		lastBitmap = null;
		focusPending = false;
		capturing = false;
	}
	
	CaptureController(CameraController engine, byte b) {
		this(engine);
	}

	/**
	 * Starts an auto-focus in the current camera.
	 * 
	 * @return Whether auto-focusing started OK.
	 */
	public final boolean requestAutoFocus() {
		// A new focus is refused while a picture is still being processed, and the reason is left
		// in engine.status.
		if (capturing) {
			engine.status = "Capture while capturing";
			return false;
		}		
		try {
			engine.camera.autoFocus(engine.captureCallback);
		} catch (Exception e) {
			ErrorReporter.report();
			return false;
		}
		focusPending = true;		
		engine.status = "OK";
		return true;
	}

	final boolean takePicture() {
		focusPending = false;
		try {
			// One callback object receives both the shutter and the JPEG data, and no raw callback
			// is passed.
			engine.camera.takePicture(engine.captureCallback, null, 
					engine.captureCallback);
		} catch (Exception e) {
			ErrorReporter.report();
			return false;
		}			
		capturing = true;
		return true;
	}
	
	Bitmap lastBitmap;
	boolean focusPending;
	boolean capturing;
	final CameraController engine;
}
