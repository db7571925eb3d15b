/*
 * Writes a snapshot of base info to the user-directory data store under group "base" and key
 * "baseinfo2" when the scheduler runs it.
 */
package com.uc.param.sync;

import com.uc.browser.DataStore;
import com.uc.cache.struct.MapBackedStruct;

final class BaseInfoUploadTask implements Runnable {
    final UcParamManager manager;
    final MapBackedStruct info;

    BaseInfoUploadTask(UcParamManager manager, MapBackedStruct info) {
        this.manager = manager;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DataStore.forUserDir().write("base", "baseinfo2", this.info);
    }
}
