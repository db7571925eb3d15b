package com.uc.browser.download;

/**
 * Shows the progress of a safety pre-scan while the scan service works: ticks every timeout ms
 * and hands the progress to the controller under the pre-scan's id, until stopped or at 100.
 */
final class PreScanTimer extends ProgressTicker {
    String id;
    int timeout;

    PreScanTimer(final DownloadController controller) {
        super(new TickListener() {
            @Override
            public void onTick(String label, short progress) {
                controller.onSafeScanResult(label, progress);
            }
        });
    }

    final void start() {
        this.label = this.id;
        this.intervalMs = (short) this.timeout;
        scheduleNext();
    }
}
