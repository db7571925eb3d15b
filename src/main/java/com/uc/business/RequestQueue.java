package com.uc.business;

import com.uc.util.assistant.TaskScheduler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * Sends business requests one after another on a worker thread of its own, to the url each holds
 * under "req_url" (POST with its body when the request says so, with its headers), and hands the
 * reply's bytes or the failure to the callback on the main thread. requests holds the ones not yet
 * answered.
 */
public final class RequestQueue {
    public final ArrayList<BusinessRequestBase> requests = new ArrayList<BusinessRequestBase>();
    private UsResponseCallback callback;
    private Thread worker;

    public void setCallback(UsResponseCallback callback) {
        this.callback = callback;
    }

    public void setListener(UsResponseCallback callback) {
        setCallback(callback);
    }

    /** Queues the request; false when it has no url. */
    public boolean enqueue(BusinessRequestBase request) {
        if (request == null || urlOf(request) == null || urlOf(request).length() == 0) {
            return false;
        }
        synchronized (this.requests) {
            this.requests.add(request);
            if (this.worker == null) {
                this.worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        drain();
                    }
                }, "BusinessRequestQueue");
                this.worker.start();
            }
        }
        return true;
    }

    public boolean add(BusinessRequestBase request) {
        return enqueue(request);
    }

    public boolean send(BusinessRequestBase request) {
        return enqueue(request);
    }

    public boolean submit(BusinessRequestBase request) {
        return enqueue(request);
    }

    /** The requests not yet answered that the filter accepts, in the order they were queued. */
    public java.util.List<BusinessRequestBase> findRequests(com.uc.param.RequestFilter filter) {
        ArrayList<BusinessRequestBase> found = new ArrayList<BusinessRequestBase>();
        synchronized (this.requests) {
            for (BusinessRequestBase request : this.requests) {
                if (filter.accept(request)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /**
     * Where the request goes: its "req_url", as every sender sets it (a request kind may use
     * getUrl() for its own key), else getUrl().
     */
    static String urlOf(BusinessRequestBase request) {
        String url = request.getExtra(BusinessRequestBase.KEY_URL);
        return url != null ? url : request.getUrl();
    }

    void drain() {
        while (true) {
            BusinessRequestBase request;
            synchronized (this.requests) {
                if (this.requests.isEmpty()) {
                    this.worker = null;
                    return;
                }
                request = this.requests.get(0);
            }
            byte[] reply = null;
            int code = 0;
            String message = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(urlOf(request)).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                for (Map.Entry<String, String> h : request.headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                byte[] body = request.post ? request.buildBody() : null;
                if (request.post) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    OutputStream out = conn.getOutputStream();
                    if (body != null) {
                        out.write(body);
                    }
                    out.close();
                }
                code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                    in.close();
                    reply = bytes.toByteArray();
                } else {
                    message = conn.getResponseMessage();
                }
                conn.disconnect();
            } catch (Exception e) {
                code = -1;
                message = e.toString();
            }
            synchronized (this.requests) {
                this.requests.remove(request);
            }
            final UsResponseCallback cb = this.callback;
            if (cb != null) {
                final BusinessRequestBase answered = request;
                final byte[] got = reply;
                final int error = code;
                final String why = message;
                // The answer reaches the callback on the main thread, where its listeners show their
                // toasts and dialogs.
                TaskScheduler.post(TaskScheduler.UI, new Runnable() {
                    @Override
                    public void run() {
                        if (got != null) {
                            cb.onUsResponse(answered, got);
                        } else {
                            cb.onUsError(error, why, answered);
                        }
                    }
                });
            }
        }
    }
}
