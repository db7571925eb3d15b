/*
 * Callbacks that a request task invokes for an asynchronous request. AsyncRequestClient requires a
 * non-null instance and passes it to each task together with its looper.
 */
package com.uc.net;

import com.uc.net.cache.CacheAccess;
import com.uc.net.http.ResponseHeaders;

public interface HttpListener {

    boolean shouldRedirect(String location);

    void onResponse(ResponseHeaders responseHeader);

    void onData(byte[] buffer, int offset);

    void onFinish();

    void onError(int errorCode, String errorMsg);

    void onRedirect(String url, int redirectType, String orginUrl);

    void onInfo(CacheAccess info);
}
