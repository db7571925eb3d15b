/*
 * Hands storage query replies to their ValueCallback. Each message carries a map holding the
 * callback and, by code, the origins map (0), the usage (1) or the quota (2). A value that
 * StorageHandler left out arrives as null, and any other code is ignored.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.ValueCallback;

import java.util.Map;

final class StorageQueryHandler extends Handler
{
    StorageQueryHandler(WebStorage paramWebStorage)
    {
        this.storage = paramWebStorage;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
            case 0:
                Map<String, Object> getOriginData = (Map) paramMessage.obj;
                Map origins = (Map) getOriginData.get("origins");
                ValueCallback callback = (ValueCallback) getOriginData.get("callback");
                callback.onReceiveValue(origins);
                break;
            case 1:
                Map<String, Object> getUsageData = (Map) paramMessage.obj;
                // get returns null when StorageHandler found no such origin, and that null is
                // passed on unchanged.
                Long usage = (Long) getUsageData.get("usage");
                ((ValueCallback) getUsageData.get("callback")).onReceiveValue(usage);
                break;
            case 2:
                Map<String, Object> getQuotaData = (Map) paramMessage.obj;
                Long quota = (Long) getQuotaData.get("quota");
                ((ValueCallback) getQuotaData.get("callback")).onReceiveValue(quota);
                break;
        }
    }

    final WebStorage storage;
}
