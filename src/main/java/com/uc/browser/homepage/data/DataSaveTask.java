/*
 * Runnable that saves one decoded parameter payload to ParamStore under its key. HomeDataLoader
 * posts it through TaskScheduler, so the save runs as a scheduled task and not inline.
 */
package com.uc.browser.homepage.data;

import com.uc.param.sync.ParamStore;

final class DataSaveTask implements Runnable {
    final HomeDataLoader loader;
    final String key;
    final byte[] data;

    DataSaveTask(HomeDataLoader homeDataLoader, String str, byte[] bArr) {
        this.loader = homeDataLoader;
        this.key = str;
        this.data = bArr;
    }

    @Override
    public final void run() {
        ParamStore.save(this.key, this.data);
    }
}
