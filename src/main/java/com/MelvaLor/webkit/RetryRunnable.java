package com.MelvaLor.webkit;

/** No accelerometer could be listened to: the page hears that no readings will come. */
public class RetryRunnable implements Runnable {
    final DeviceMotionService service;

    RetryRunnable(DeviceMotionService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.fallbackPending = false;
        if (service.running) {
            service.manager.onMotionChange(null, null, null, 0.0);
        }
    }
}
