package com.MelvaLor.webkit;

/**
 * Sends the last accelerometer reading to the page at a steady interval, so the page gets
 * readings even while the sensor reports none.
 */
public class FallbackRunnable implements Runnable {
    static final long INTERVAL_MS = 100L;

    final DeviceMotionService service;

    FallbackRunnable(DeviceMotionService service) {
        this.service = service;
    }

    @Override
    public void run() {
        float[] values = service.lastValues;
        if (!service.running || values == null) {
            return;
        }
        service.manager.onMotionChange(Double.valueOf(values[0]), Double.valueOf(values[1]),
                Double.valueOf(values[2]), INTERVAL_MS);
        service.handler.postDelayed(this, INTERVAL_MS);
    }
}
