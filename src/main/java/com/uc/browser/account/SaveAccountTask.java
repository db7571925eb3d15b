/*
 * Persists a parameter payload through ParamStore; onUsItemChange schedules it on queue 0 with the
 * item name passed as url.
 */
package com.uc.browser.account;

import com.uc.param.sync.ParamStore;

final class SaveAccountTask implements Runnable {
    final byte[] data;
    final AccountController owner;
    final String url;

    SaveAccountTask(AccountController owner, String url, byte[] data) {
        this.owner = owner;
        this.url = url;
        this.data = data;
    }

    @Override
    public final void run() {
        ParamStore.save(this.url, this.data);
    }
}
