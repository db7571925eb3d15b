/*
 * Writes the decoded configuration payload under its key when the task scheduler runs it, so the
 * next startup can reload it from the parameter store.
 */
package com.uc.browser.promotion;

import com.uc.param.sync.ParamStore;

final class ConfigSaveTask implements Runnable {
    final byte[] configData;
    final String eventKey;
    final BannerConfig owner;

    ConfigSaveTask(BannerConfig owner, String eventKey, byte[] configData) {
        this.owner = owner;
        this.eventKey = eventKey;
        this.configData = configData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ParamStore.save(this.eventKey, this.configData);
    }
}
