/*
 * Runnable that writes a byte payload to ParamStore under a key, so ShoppingManager can hand the
 * write to TaskScheduler instead of doing it inline.
 */
package com.uc.shopping;

import com.uc.param.sync.ParamStore;

final class SaveListTask implements Runnable {

    final byte[] data;
    final ShoppingManager owner;
    final String key;

    SaveListTask(ShoppingManager aManager, String k, byte[] d) {
        owner = aManager;
        key = k;
        data = d;
    }

    @Override
    public final void run() {
        ParamStore.saveBytes(key, data);
    }
}
