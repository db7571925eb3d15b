/*
 * Deletes the stored payload for one parameter name from ParamStore;
 * ResourceListManager.onUsItemChange posts it for items carrying the removal url.
 */
package com.uc.filter;

import com.uc.param.sync.ParamStore;

final class RemoveResourceTask implements Runnable {
    final ResourceListManager owner;
    final String key;

    RemoveResourceTask(ResourceListManager resourceListManager, String str) {
        this.owner = resourceListManager;
        this.key = str;
    }

    @Override
    public final void run() {
        ParamStore.remove(this.key);
    }
}
