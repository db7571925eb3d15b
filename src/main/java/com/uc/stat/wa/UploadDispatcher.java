/*
 * Sends each upload on its own new UploadTask thread, so send returns at once and the callback
 * runs on that thread.
 */
package com.uc.stat.wa;

import com.uc.upload.ResponseListener;
import com.uc.upload.Transport;
import com.uc.upload.UploadRequest;

public final class UploadDispatcher implements Transport {

    @Override
    public final void send(UploadRequest request, ResponseListener callback) {
        new UploadTask(this, request, callback).start();
    }
}
