package com.MelvaLor.webkit;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.MelvaLor.Public.Annotation.Jni;

/**
 * Works out the device's orientation from the accelerometer and the magnetic field sensor and
 * feeds it, in degrees, to the manager while the page listens (start/stop, suspend/resume).
 */
public class DeviceOrientationService implements SensorEventListener {
    final DeviceOrientationManager manager;
    private SensorManager sensorManager;
    private float[] gravity;
    private float[] magnet;
    boolean running;

    DeviceOrientationService(DeviceOrientationManager manager) {
        this.manager = manager;
    }

    private SensorManager getSensorManager() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) UCMobileWebKit.getInstance().appContext.getSystemService("sensor");
        }
        return sensorManager;
    }

    @Jni
    public final void start() {
        running = true;
        startListening();
    }

    @Jni
    public final void stop() {
        running = false;
        getSensorManager().unregisterListener(this);
    }

    @Jni
    public final void suspend() {
        if (running) {
            getSensorManager().unregisterListener(this);
        }
    }

    @Jni
    public final void resume() {
        if (running) {
            startListening();
        }
    }

    private void startListening() {
        SensorManager sm = getSensorManager();
        Sensor accel = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor field = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        boolean ok = accel != null && field != null
                && sm.registerListener(this, accel, SensorManager.SENSOR_DELAY_UI)
                && sm.registerListener(this, field, SensorManager.SENSOR_DELAY_UI);
        if (!ok) {
            sm.unregisterListener(this);
            manager.onOrientationChange(null, null, null);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!running) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnet = event.values.clone();
        }
        float[] r = new float[9];
        if (gravity == null || magnet == null || !SensorManager.getRotationMatrix(r, null, gravity, magnet)) {
            return;
        }
        float[] o = new float[3];
        SensorManager.getOrientation(r, o);
        // alpha runs 0..360 around z; beta and gamma are the tilts, as the page expects them.
        double alpha = Math.toDegrees(-o[0]);
        if (alpha < 0) {
            alpha += 360.0;
        }
        manager.onOrientationChange(alpha, Math.toDegrees(-o[1]), Math.toDegrees(o[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
