/*
 * Persists a decoded payload under its parameter name through ParamStore.save, so loadDomainLists
 * and loadResource can reload it later.
 */
package com.uc.filter;

import com.uc.param.sync.ParamStore;

final class SaveResourceTask implements Runnable {
    final ResourceListManager owner;
    final String key;
    final byte[] data;

    SaveResourceTask(ResourceListManager resourceListManager, String str, byte[] bArr) {
        this.owner = resourceListManager;
        this.key = str;
        this.data = bArr;
    }

    @Override
    public final void run() {
        ParamStore.save(this.key, this.data);
    }
}
