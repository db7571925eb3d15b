/*
 * Callback that is given the new rotation when a rotation occurs.
 */
package com.MelvaLor.ScreenshotsGraffiti;

interface RotationListener {
	/**
	 * 旋转发生时回调
	 */
	public void onRotate(int newRotation);
}
