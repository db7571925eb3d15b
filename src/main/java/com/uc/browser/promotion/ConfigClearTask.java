/*
 * Deletes the stored parameter entry for the given key when the task scheduler runs it, after the
 * configuration received a clearing update.
 */
package com.uc.browser.promotion;

import com.uc.param.sync.ParamStore;

final class ConfigClearTask implements Runnable {
    final String eventKey;
    final BannerConfig owner;

    ConfigClearTask(BannerConfig owner, String eventKey) {
        this.owner = owner;
        this.eventKey = eventKey;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ParamStore.delete(this.eventKey);
    }
}
