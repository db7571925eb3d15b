/*
 * Static camera helpers used by the proxy, the worker and the controller. They choose a camera by
 * facing and fill its CameraInfo, compute display rotation, and pick a preview size. Platform
 * calls go through ReflectionCache, with defaults when a method is missing. Two native methods
 * classify media stream URLs.
 */
package com.MelvaLor.camera;

import android.hardware.Camera;

import com.MelvaLor.Public.Annotation.Jni;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;

public class Util {
	private static Camera.ShutterCallback shutterCallback;
	private static DecimalFormat decimalFormat = new DecimalFormat("0.000");

	@Jni
	public static int cameraCount() {
		return queryCameraCount();
	}

	/**
	 * True when the URL ends with the literal suffix or when bit 0 of the native result is set.
	 */
	public static boolean isLocalMediaStream(String url) {
		return url.endsWith("[object%20LocalMediaStream]")
				|| 1 == (nativeUrlMediaStream(url) & 1);
	}

	public static int getCameraFacing(String url) {
		return nativeGetCameraFacing(url);
	}

	private static native int nativeGetCameraFacing(String url);

	private static native int nativeUrlMediaStream(String url);

	public static void ensure(boolean cond) {
		if (!cond)
			throw new AssertionError();
	}

	/**
	 * Returns the opened camera, or null if none exists or opening throws. The chosen index goes
	 * into id[0], and info is filled when it is non-null.
	 */
	static Camera openCamera(int facing, int[] id, CameraInfo info) {
		Camera camera = null;
		try {
			int count = queryCameraCount();
			if (count == 0) {
				return camera;
			}
			int type = 0;
			int[] facings = new int[2];
			// Picks the first index whose facing equals the requested one, and falls back to index
			// 0. Example with two cameras where index 0 faces back: a request for facing 1 gives i
			// = 1.
			if (count > 1) {
				for (int i = 0; i != count; ++i) {
					// Reset each pass, so a failed query leaves the platform default rather than
					// the previous camera's facing.
					CameraInfo.setDefaultFacing(facings);

					try {
						if (ReflectionCache.getCameraInfoMethod != null
								&& ReflectionCache.cameraInfoClass != null) {
							Object camInfo = ReflectionCache.cameraInfoClass.newInstance();
							ReflectionCache.getCameraInfoMethod.invoke(null, i, camInfo);
							Field ff = camInfo.getClass().getField("facing");
							facings[0] = ff.getInt(camInfo);
							facings[1] = facings[0];
						}

					} catch (Exception e) {
					}

					if (facings[0] == facing) {
						type = i;
						break;
					}
				}
			}
			// Without open(int), the no-argument open is used. type is then ignored here, and
			// cameraId is reported as 0 below.
			if (ReflectionCache.openMethod != null) {
				camera = (Camera) ReflectionCache.openMethod.invoke(null, type);
			} else {
				camera = Camera.open();
			}

			if (camera == null) {
				return camera;
			}
			id[0] = type;

			if (info == null) {
				return camera;
			}

			try {

				if (ReflectionCache.openMethod == null) {
					type = 0;
				}

				info.cameraId = type;
				info.orientation = -1;
				info.facing[0] = -1;

				if (ReflectionCache.getCameraInfoMethod != null && ReflectionCache.cameraInfoClass != null) {
					Object camInfo = ReflectionCache.cameraInfoClass.newInstance();
					ReflectionCache.getCameraInfoMethod.invoke(null, type, camInfo);
					Field ff = camInfo.getClass().getField("facing");
					Field ff2 = camInfo.getClass().getField("orientation");
					// Facing is stored through a byte cast, and facing[1] mirrors facing[0].
					info.facing[0] = (byte) ff.getInt(camInfo);
					info.facing[1] = info.facing[0];
					info.orientation = ff2.getInt(camInfo);
				}

				// Still -1 means getCameraInfo was unavailable, so the defaults are used with
				// orientation 0.
				if (info.facing[0] == -1) {
					CameraInfo.setDefaultFacing(info.facing);
					info.orientation = 0;
				}

			} catch (Exception e) {
			}

		} catch (Exception e) {
			camera = null;
		}
		return camera;
	}

	/**
	 * Defaults to 1 when the platform method is missing or fails.
	 */
	private static int queryCameraCount() {
		int r = 1;
		try {
			if (ReflectionCache.getNumberOfCamerasMethod != null) {
				r = (Integer) ReflectionCache.getNumberOfCamerasMethod.invoke(null);
			}
		} catch (Exception e) {

		}
		return r;
	}

	public static void setDisplayOrientation(Camera camera, int angle) {
		try {
			if (ReflectionCache.setDisplayOrientationMethod != null) {
				ReflectionCache.setDisplayOrientationMethod.invoke(camera, angle);
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Combines sensor orientation and screen rotation into the display angle. With orientation 90
	 * and rotation 0, a back camera gives 90 and any other facing gives (360 - 90) % 360 = 270.
	 * Without setDisplayOrientation, rotation is returned unchanged.
	 */
	public static int getDisplayRotation(int rotation, int facing, int orientation) {
		if (ReflectionCache.setDisplayOrientationMethod != null) {
			if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				return (orientation - rotation + 360) % 360;
			} else {
				return (360 - (orientation + rotation) % 360) % 360;
			}
		}

		return rotation;
	}

	/**
	 * Chooses the supported size whose fitted area is closest to width * height. An empty size
	 * list throws ArrayIndexOutOfBoundsException at sz[0].
	 */
	public static Camera.Size chooseOptimalPreviewSize(Camera.Parameters p, int width, int height) {
		List<Camera.Size> sizes = p.getSupportedPreviewSizes();
		Camera.Size r = p.getPreviewSize();
		Object[] sz = sizes.toArray();
		ensure(sz != null);
		
		Camera.Size s = (Camera.Size)sz[0];
		
		// A zero width or height skips the search, leaving the first supported size as the
		// candidate.
		if (width != 0 && height != 0) {
			float ratio = width * 1f / height;
			long area = width * (long)height;
			
			long curArea = getFittedArea(s, width, height, ratio);
			
			for (int i = 1; i < sz.length; i++) {
				Camera.Size o = (Camera.Size)sz[i];
				
				long oarea = getFittedArea(o, width, height, ratio);
				
				if (Math.abs(oarea - area) < Math.abs(curArea - area) ||
					(oarea == curArea && Math.abs(o.width - width) < Math.abs(s.width - width))) {
					
					curArea = oarea;
					s = o;
				}
			}
		}
		
		// If the current preview size has nearly the same aspect ratio (within 0.01), it is kept
		// instead when its raw area is closer to the requested area.
		float c = r.width * 1f / r.height;
		float m = s.width * 1f / s.height;
		
		if (Math.abs(c - m) < 0.01f) {
			long area = width * (long)height;
			long rarea = r.width * (long)r.height;
			long marea = s.width * (long)s.height;
			
			if (Math.abs(rarea - area) < Math.abs(marea - area)) {
				s = r;
			}
		}
		
		return s;
	}
	
	// Area of the requested box once it is shrunk to the size's aspect ratio,
	// or the size's own area when it is smaller in both dimensions.
	private static long getFittedArea(Camera.Size s, int width, int height, float ratio) {
		int w = width;
		int h = height;
		
		if (s.width < width && s.height < height) {
			w = s.width;
			h = s.height;
		} else {
			float sratio = s.width * 1f / s.height;
			// Example: a 640x480 request (ratio 1.33) against 1000x1000 (ratio 1.0). The request
			// ratio is larger, so w = (int)(480 * 1.0) = 480 and the fitted area is 480 * 480 =
			// 230400.
			if (ratio > sratio) {
				w = (int)(h * sratio);
			} else {
				h = (int)(w / sratio);
			}
		}
		
		return w * (long)h;
	}

	public static Camera.ShutterCallback getShutterCallback() {
		// Each call makes a new ShutterSound, with its own ToneGenerator; the static field holds
		// the latest one.
		shutterCallback = new ShutterSound();

		return shutterCallback;
	}
}
