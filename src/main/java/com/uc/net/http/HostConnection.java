package com.uc.net.http;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

/**
 * One connection to a host, carrying one request at a time. process opens the socket when it is
 * not open (connect timeout and socket timeout travel in the task), has the request write itself
 * and read the response, and reports a failure to the task (its retry count holds the error code)
 * and to its dispatcher. The request says whether the connection may be kept (setKeepAlive).
 */
public abstract class HostConnection {
    /** Error codes: host unknown, connect failed, io failed, timed out. */
    static final int ERROR_LOOKUP = -2;
    static final int ERROR_CONNECT = -6;
    static final int ERROR_IO = -7;
    static final int ERROR_TIMEOUT = -8;

    public final TargetHost host;
    protected PendingRequestHolder holder;
    /** The read buffer the requests on this connection share. */
    public byte[] readBuffer;
    private volatile boolean active = true;
    private volatile boolean aborted;
    private boolean keepAlive;

    public HostConnection(TargetHost host, PendingRequestHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    /** A connection to host: TLS for https (through proxy when one is set), plain otherwise. */
    static HostConnection create(TargetHost host, TargetHost proxy, PendingRequestHolder holder) {
        ConnectionFactory factory = ConnectionFactoryProvider.getInstance().getConnectionFactory();
        if ("https".equals(host.getScheme())) {
            return factory.createProxyConnection(proxy != null ? proxy : host, host, holder);
        }
        return factory.createConnection(host, holder);
    }

    /** Opens the socket with the timeouts in ms. */
    protected abstract void open(int connectTimeout, int socketTimeout) throws IOException;

    public abstract boolean isOpen();

    protected abstract void closeSocket();

    /** Runs the task's request on this connection. */
    final void process(RequestTask task) {
        BaseHttpRequest request = task.getConnection();
        ResponseListener dispatcher = task.getDispatcher();
        this.aborted = false;
        this.keepAlive = false;
        int code = 0;
        String message = null;
        try {
            if (!isOpen()) {
                open(task.getStatusCode(), task.getErrorCode());
            }
            request.setEntity2(this);
            request.abort();
            BaseHttpResponse response = request.execute(task);
            if (response != null && dispatcher != null
                    && (response.getStatusCode() == 401 || response.getStatusCode() == 407)) {
                dispatcher.onAuthCheck();
            }
        } catch (UnknownHostException e) {
            code = ERROR_LOOKUP;
            message = e.toString();
        } catch (SocketTimeoutException e) {
            code = ERROR_TIMEOUT;
            message = e.toString();
        } catch (java.net.ConnectException e) {
            code = ERROR_CONNECT;
            message = e.toString();
        } catch (IOException e) {
            code = ERROR_IO;
            message = e.toString();
        } catch (HttpException e) {
            code = ERROR_IO;
            message = e.toString();
        }
        if (code != 0) {
            NetLog.log("HostConnection " + this.host + " failed: " + message);
            this.keepAlive = false;
            if (!this.aborted) {
                task.setRetryCount(code);
                if (dispatcher != null) {
                    dispatcher.onError(code, message);
                }
            }
        }
        if (!this.keepAlive || !this.active || this.aborted) {
            close();
        }
    }

    public final void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    final boolean isKeepAlive() {
        return this.keepAlive && this.active && !this.aborted && isOpen();
    }

    /** An inactive connection is closed once its current request is done. */
    public final void setActive(boolean active) {
        this.active = active;
    }

    /** Stops the current request: its socket is closed. */
    public final void cancel() {
        this.aborted = true;
        closeSocket();
    }

    public final boolean isAborted() {
        return this.aborted;
    }

    public final void close() {
        closeSocket();
    }

    @Override
    public String toString() {
        return String.valueOf(this.host);
    }
}
