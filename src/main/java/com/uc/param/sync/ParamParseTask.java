/*
 * On a worker thread, decodes the asset's payload and parses it into the request list, clearing
 * the shared success flag when parsing fails.
 */
package com.uc.param.sync;

import com.uc.cache.ArticleList;
import com.uc.cache.Asset;

final class ParamParseTask implements Runnable {
    final CdParamManager sync;
    final ArticleList request;
    final Asset payload;
    final boolean[] success;

    ParamParseTask(CdParamManager sync, ArticleList request, Asset payload, boolean[] success) {
        this.sync = sync;
        this.request = request;
        this.payload = payload;
        this.success = success;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!request.parseFrom(ParamDecoder.decodePayload(payload))) {
            String tag = CdParamManager.TAG;
            new Throwable();
            // Only a failure writes the flag; a successful parse leaves it as the caller set it.
            success[0] = false;
        }
    }
}
