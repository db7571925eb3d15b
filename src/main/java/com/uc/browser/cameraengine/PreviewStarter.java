/*
 * Posted by SurfaceCallback to retry starting the preview after a delay; any Throwable is reported
 * rather than thrown.
 */
package com.uc.browser.cameraengine;

import com.uc.util.assistant.ErrorReporter;

final class PreviewStarter implements Runnable {
	@Override
	public final void run() {		
		try {
			owner.engine.session.startPreview();
		} catch (Throwable throwable) {
			ErrorReporter.report();
		}
	}

	PreviewStarter(SurfaceCallback callback) {
		owner = callback;
	}

	final SurfaceCallback owner;
}
