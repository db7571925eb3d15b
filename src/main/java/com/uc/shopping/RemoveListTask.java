/*
 * Runnable that deletes the ParamStore entry keyed by url; ShoppingManager posts it on
 * TaskScheduler when a list asset is withdrawn.
 */
package com.uc.shopping;

import com.uc.param.sync.ParamStore;

final class RemoveListTask implements Runnable {

    final ShoppingManager owner;
    final String url;

    RemoveListTask(ShoppingManager aManager, String url) {
        owner = aManager;
        this.url = url;
    }

    @Override
    public final void run() {
        ParamStore.delete(url);
    }
}
