/*
 * Carries out WebStorage requests on this handler's thread by calling the native storage functions
 * or refreshing the origin table. Replies go through WebStorage.postUIMessage to
 * StorageQueryHandler, which hands them to the callback. Every query refreshes the origins first,
 * so its answer reflects the current native data.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.ValueCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs WebStorage work. Codes 0 to 3 change data. Codes 4 to 6 answer queries by replying through
 * postUIMessage.
 */
final class StorageHandler extends Handler
{
    StorageHandler(WebStorage paramWebStorage)
    {
        this.storage = paramWebStorage;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
            default:
                break;
            case 0:
                this.storage.updateOrigins();
                break;
            case 1:
                // Codes 1 and 2 carry a StorageOriginInfo: delete uses only its origin, while
                // setting a quota uses both the origin and the quota.
                StorageOriginInfo sos = (StorageOriginInfo) paramMessage.obj;
                WebStorage.nativeSetQuotaForOrigin(sos.origin, sos.quota);
                break;
            case 2:
                WebStorage.nativeDeleteOrigin(((StorageOriginInfo) paramMessage.obj).origin);
                break;
            case 3:
                WebStorage.nativeDeleteAllData();
                break;
            case 4:
                this.storage.updateOrigins();
                ValueCallback val = (ValueCallback) paramMessage.obj;
                // The origins are copied, so later changes to storage.origins do not show up in
                // the map the callback receives.
                Map origins = new HashMap(this.storage.origins);
                Map sendMap = new HashMap();
                sendMap.put("callback", val);
                sendMap.put("origins", origins);

                // The reply codes are 0 for the origin list, 1 for usage and 2 for quota, and they
                // match StorageQueryHandler's cases.
                WebStorage.postUIMessage(this.storage, Message.obtain(null, 0, sendMap));
                break;
            case 5:
                this.storage.updateOrigins();
                Map getUsageMap = (Map) paramMessage.obj;
                String getUsageOrigin = (String) getUsageMap.get("origin");
                ValueCallback getUsageCallback = (ValueCallback) getUsageMap.get("callback");
                StorageOriginInfo getUsageInfo = this.storage.origins.get(getUsageOrigin);

                Map getUsageSendMap = new HashMap();
                getUsageSendMap.put("callback", getUsageCallback);
                // An unknown origin leaves "usage" out of the reply, so the callback receives null
                // instead of a number.
                if (getUsageInfo != null)
                {
                    Long usage = new Long(getUsageInfo.usage);
                    getUsageSendMap.put("usage", usage);
                }
                WebStorage.postUIMessage(this.storage, Message.obtain(null, 1, getUsageSendMap));
                break;
            case 6:
                this.storage.updateOrigins();
                Map getQuotaMap = (Map) paramMessage.obj;
                String getQuotaOrigin = (String) getQuotaMap.get("origin");
                ValueCallback getQuotaCallback = (ValueCallback) getQuotaMap.get("callback");
                StorageOriginInfo getQuotaInfo = this.storage.origins.get(getQuotaOrigin);

                Map getQuotaSendMap = new HashMap();
                getQuotaSendMap.put("callback", getQuotaCallback);
                // In the same way, an unknown origin gives the callback a null quota.
                if (getQuotaInfo != null)
                {
                    Long quota = new Long(getQuotaInfo.quota);
                    getQuotaSendMap.put("quota", quota);
                }
                WebStorage.postUIMessage(this.storage, Message.obtain(null, 2, getQuotaSendMap));
                break;
        }
    }

    final WebStorage storage;
}
