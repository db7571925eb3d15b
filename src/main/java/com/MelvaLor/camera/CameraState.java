/*
 * State shared by CameraProxy and its worker: a slot for returning parameters, the worker's record
 * of whether a preview is running, and the lock that marks when a waiting call is done.
 */
package com.MelvaLor.camera;

import android.hardware.Camera;
import android.os.ConditionVariable;

final class CameraState {
	Camera.Parameters parameters;
	boolean previewing = false;
	ConditionVariable openLock = new ConditionVariable();

}
