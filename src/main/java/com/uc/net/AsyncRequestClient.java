/*
 * Sends HTTP requests without blocking the caller. Each send builds a request task from the
 * factory, bound to the listener and looper, copies the client's settings into it and submits it
 * to the ConnectionManager singleton. Only the latest task is kept, and cancel and getResponseInfo
 * act on that one.
 */
package com.uc.net;

import android.os.Looper;

import com.uc.net.cache.CacheAccess;
import com.uc.net.http.ConnectionManager;
import com.uc.net.http.RequestTask;
import com.uc.net.http.RequestTaskFactory;

/**
 * 异步 请求http
 */
public class AsyncRequestClient extends BaseHttpClient {

    /**
     * Replaced on every send, so it refers to the most recent task only; it stays null until the
     * first send.
     */
    private RequestTask currentRequest;
    private Looper looper;
    public HttpListener listener;

    public AsyncRequestClient(HttpListener listener) {
        this(listener, Looper.getMainLooper());
    }

    /**
     * The looper given here is handed to every task this client creates.
     */
    public AsyncRequestClient(HttpListener listener, Looper ui) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        this.listener = listener;
        this.looper = ui;
    }

    public final void send(HttpRequest request) {
        send(request, false);
    }

    public final void send(HttpRequest request, boolean z) {
        if (request == null) {
            throw new IllegalArgumentException("[error] request cannot be null");
        }

        // Passes the client's fields through these setters exactly as named: connectionTimeout via
        // setStatusCode, socketTimeout via setErrorCode, username and password via setUrl and
        // setMethod, and tag via setProxy.
        currentRequest = RequestTaskFactory.getInstance().createTask(listener, looper);
        currentRequest.clearFinished();
        currentRequest.setStatusCode(connectionTimeout);
        currentRequest.setErrorCode(socketTimeout);
        currentRequest.setUrl(username);
        currentRequest.setMethod(password);
        // Throws ClassCastException unless request is a BaseHttpRequest, such as one returned by
        // createRequest.
        currentRequest.setConnection((com.uc.net.http.BaseHttpRequest) request);
        currentRequest.setProxy(tag);

        ConnectionManager temp = ConnectionManager.getInstance();
        temp.submit(currentRequest, z);
    }

    public final void cancel(HttpRequest request) {
        // Nothing is cancelled before the first send. After that, any BaseHttpRequest passed in is
        // cancelled, even one that does not belong to the current task.
        if (request == null || currentRequest == null) {
            return;
        }

        if (currentRequest != null && request instanceof com.uc.net.http.BaseHttpRequest) {
            ((com.uc.net.http.BaseHttpRequest) request).cancel();
        }
    }

    public final CacheAccess getResponseInfo() {
        return currentRequest != null ? currentRequest.getSession() : null;
    }
}
