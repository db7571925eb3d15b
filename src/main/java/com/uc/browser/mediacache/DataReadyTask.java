/*
 * Runnable queued by CachedFragment after each fill; if the fragment has a consumer, it stamps the
 * first readyTime and calls onDataReady.
 */
package com.uc.browser.mediacache;

final class DataReadyTask implements Runnable {

    final CachedFragment fragment;

    DataReadyTask(CachedFragment readFragment) {
        this.fragment = readFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.consumer != null) {
            if (this.fragment.readyTime <= 0) {
                this.fragment.readyTime = System.currentTimeMillis();
            }
            this.fragment.consumer.onDataReady();
        }
    }

}
