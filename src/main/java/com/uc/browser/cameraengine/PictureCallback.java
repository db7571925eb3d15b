/*
 * Receives the camera's focus, shutter and picture callbacks for a CameraController. A finished
 * auto-focus that is still pending triggers takePicture. The JPEG data is decoded, rotated for the
 * camera's mounting, scaled to the configured maximum width, then stored as the last bitmap and
 * passed to the listener. The preview is stopped and capturing is cleared for every picture, even
 * when decoding fails.
 */
package com.uc.browser.cameraengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class PictureCallback implements Camera.AutoFocusCallback, Camera.PictureCallback, Camera.ShutterCallback {
	PictureCallback(CameraController engine,
			CameraListener listener) {		
		this.engine = engine;
		this.listener = listener;
	}
	
	PictureCallback(CameraController engine,
			CameraListener listener, byte b) {
		this(engine, listener);
	}

	private static int getCameraOrientation(Camera camera) {
		// Stays 90 on API level 8 or lower, when any reflective CameraInfo call throws, or when no
		// camera reports facing 0.
		int orientation = 90;
		
		if (Build.VERSION.SDK_INT > 8) {
			Class cameraInfoClz = null;
			Method getCameraInfo = null;
			Method numberOfCameras = null;
			try {				
				cameraInfoClz = Class
						.forName("android.hardware.Camera$CameraInfo");
				if (cameraInfoClz != null) {
					Class cameraClz = camera.getClass();					
					numberOfCameras = cameraClz.getDeclaredMethod(
							"getNumberOfCameras", new Class[] {});
					getCameraInfo = cameraClz.getDeclaredMethod("getCameraInfo",
							new Class[] { int.class, cameraInfoClz });

					// back camera's orientation
					if (numberOfCameras != null && getCameraInfo != null) {
						Field facing = cameraInfoClz.getField("facing");
						Field ori = cameraInfoClz.getField("orientation");
						Object cameraInfo = cameraInfoClz.newInstance();
						Object[] m = new Object[] { 0, cameraInfo };

						int n = Integer.parseInt(numberOfCameras.invoke(camera)
								.toString());
						for (int i = 0; i < n; i++) {
							m[0] = new Integer(i);
							getCameraInfo.invoke(camera, m);
							// 0: back-facing camera
							if (facing.getInt(cameraInfo) == 0) {
								orientation = ori.getInt(cameraInfo);
								break;
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
		
		return orientation;
	}

	@Override
	public void onPictureTaken(byte data[], Camera camera) {		
		Bitmap oldBitmap = null, newBitmap = null;
		// The preview is stopped before decoding, whether or not the data is usable.
		engine.session.stopPreview();
		try {			
			if (data != null && camera != null) {								
				int orientation = getCameraOrientation(camera);
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				// This first decode only reads the bounds, so the sample size is chosen without
				// allocating pixels.
				BitmapFactory.decodeByteArray(data, 0, data.length, opt);
				int srcWidth = opt.outWidth;
				BitmapFactory.Options opt2 = new BitmapFactory.Options();
				int maxWidth = 1024;
				// For example, a 3264-wide image gets a sample size of 3264 / 1024 = 3.
				if (srcWidth > engine.pictureSize.maxWidth) {
					opt2.inSampleSize = srcWidth / maxWidth;					
				}
				oldBitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
						opt2);

				if (oldBitmap != null) {
					if (oldBitmap == null) {
						newBitmap = null;
					} else {
						Matrix m = new Matrix();
						int angle = 0;
						// Orientation 0 maps to 90, 180 to 270, 270 to 180, and 90 to 0; for
						// facing 0, a further 90 is added, so orientation 90 gives 90 degrees.
						if (orientation == 0) {
							angle = 90;
						} else if (orientation == 180) {
							angle = 270;
						} else if (orientation == 270) {
							angle = 180;
						}

						// 0: back-facing camera
						if (engine.pictureSize.facing == 0) {
							angle += 90;
							m.postRotate(angle);
						} else if (angle != 0) {
							m.postRotate(angle);
						}

						int width = oldBitmap.getWidth();
						// The width is taken before rotation, and the scale goes into the same
						// matrix so only one copy is made; a 2048-wide bitmap with maxWidth 1024
						// is scaled by 0.5.
						if (width > engine.pictureSize.maxWidth) {
							// scale
							float scale = engine.pictureSize.maxWidth / (float) width;											
							m.postScale(scale, scale);
						}				

						newBitmap = com.uc.util.BitmapUtil.createBitmap(oldBitmap, 0, 0,
								oldBitmap.getWidth(), oldBitmap.getHeight(), m,
								true);
					}				
					// The source is recycled only when it does not equal the result, so a result
					// that is the same bitmap stays usable.
					if (!oldBitmap.equals(newBitmap)) {
						oldBitmap.recycle();
					}
					SystemUtil.releaseMemory(0L);
				} else {
					newBitmap = null;
				}
			}
		} catch (Exception e) {
			// Errors are swallowed as well as exceptions, so the listener is still called and
			// capturing is still cleared.
			ErrorReporter.report();
		} catch (Error e) {
			ErrorReporter.report();
		}
		
		engine.shutterCallback.lastBitmap = newBitmap;
		if (listener != null) {
			listener.onPictureTaken(newBitmap);
		}
		
		engine.shutterCallback.capturing = false;		
	}

	@Override
	public void onShutter() {
		if (listener != null) {
			listener.applyOrientation();
		}
	}
	
	@Override
	public void onAutoFocus(boolean flag, Camera camera) {
		// Callbacks from a camera other than the engine's current one are ignored.
		if (engine.camera != camera) {
			return;
		}
		
		CaptureController captureController = engine.shutterCallback;
		// focusPending is cleared first, so a repeated focus callback cannot take a second
		// picture.
		if (captureController.focusPending) {
			captureController.focusPending = false;
			captureController.takePicture();
		}
	}	

	final CameraController engine;
	CameraListener listener;
}
