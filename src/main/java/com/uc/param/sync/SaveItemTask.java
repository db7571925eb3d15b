/*
 * Runnable that decodes an asset's payload through ParamDecoder and stores the resulting bytes in
 * ParamStore under the given resource code. handleUsItem posts it for resources that are still
 * valid and not yet saved.
 */
package com.uc.param.sync;

import com.uc.cache.Asset;

final class SaveItemTask implements Runnable{

    final UsDataManager manager;

    final String resCode;
    final Asset item;

    SaveItemTask(UsDataManager manager, String resCode, Asset item) {
        this.manager = manager;

        this.resCode = resCode;
        this.item = item;
    }

    @Override
    public final void run() {

        byte[] payload = ParamDecoder.decodePayload(item);

        ParamStore.save(resCode, payload);
    }
}
