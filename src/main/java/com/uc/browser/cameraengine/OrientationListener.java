/*
 * Feeds accelerometer readings into CameraActivity.portrait.
 */
package com.uc.browser.cameraengine;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final class OrientationListener implements SensorEventListener {
    final CameraActivity activity;

    OrientationListener(CameraActivity a) {
        activity = a;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Values are in m/s² and gravity is about 9.8, so a reading above 7 on an axis means the
        // device leans mostly along it. Y above 7 sets portrait false, otherwise X above 7 sets it
        // true, and in-between readings keep the last value.
        if (event.values[SensorManager.DATA_Y] > 7) {
            activity.portrait = false;
        } else {
            if (event.values[SensorManager.DATA_X] > 7) {
                activity.portrait = true;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
