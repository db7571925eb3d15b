package com.MelvaLor.Network;

import java.io.IOException;
import java.net.Socket;
import java.util.regex.Pattern;

import org.apache.http.HttpHost;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * One connection to a host and the request it carries. A worker attaches a request and executes
 * it: the socket is opened (or the pooled one reused), the request sent and its response read.
 * The response says whether the connection may be kept alive (keepAlive, keepAliveTimeout,
 * keepAliveMax); otherwise it is closed. The pool also opens connections ahead of use (connect).
 */
abstract class Connection {
    /** The parameters of a Keep-Alive header: "timeout=5, max=100". */
    static final Pattern TIMEOUT_PATTERN = Pattern.compile("timeout=(\\d+)");
    static final Pattern MAX_PATTERN = Pattern.compile("max=(\\d+)");

    final HttpHost host;
    RequestPool manager;
    int priority;
    /** 0 for plain HTTP, 1 for HTTPS: logged and reported with the request's stats. */
    int type;
    /** How many requests this connection has carried. */
    int index;
    /** 1 connected and unused, 2 idle in the pool (set by the pool). */
    int state;
    volatile boolean closedByPeer;
    long takenAt;
    long idleSince;
    boolean keepAlive;
    long keepAliveTimeout;
    long keepAliveMax;
    int connectTime;
    String connState;
    String remoteAddress;
    byte[] buffer;
    final HttpContext httpContext = new BasicHttpContext();
    /** The socket the last open made, and the one the connection runs on. */
    Socket rawSocket;
    Socket socket;
    ConnectionState connection;
    NetworkRequest request;

    Connection(HttpHost host, RequestPool manager) {
        this.host = host;
        this.manager = manager;
    }

    static Connection create(HttpHost host, HttpHost proxy, RequestPool manager) {
        if ("https".equals(host.getSchemeName())) {
            return new HttpsConnection(host, proxy, manager);
        }
        return new SocketHttpConnection(host, manager);
    }

    /** Opens the connection for the request: a bound state, or null when the request was cancelled. */
    abstract ConnectionState openConnection2(NetworkRequest request) throws IOException;

    /** Opens the socket only (into rawSocket, null when no address answered); configureSocket binds it. */
    abstract ConnectionState openDirect(NetworkRequest request) throws IOException;

    protected abstract void configureSocket(ConnectionState conn);

    abstract void closeConnection();

    final boolean shouldTrackStats(NetworkRequest request) {
        return request != null && request.isMainRequest() && request.listener != null
                && request.listener.getLoadStats() != null;
    }

    final void attach(NetworkRequest request) {
        this.request = request;
        this.index++;
    }

    /** Opens a socket ahead of use; false when no address answered. */
    final boolean connect(NetworkRequest request) {
        try {
            ConnectionState state = openDirect(request);
            if (this.rawSocket == null) {
                return false;
            }
            configureSocket(state);
            this.connection = state;
            this.socket = this.rawSocket;
            this.httpContext.setAttribute("http.connection", state);
            return true;
        } catch (IOException e) {
            HttpLog.log("Connection.connect: " + e);
            return false;
        }
    }

    /**
     * Runs the attached request. An open pooled connection is reused; else a new one is opened.
     * A failure reaches the request's listener as an error (-6 connect, -7 io, -8 timeout), and a
     * connection not kept alive is closed.
     */
    final void execute() {
        NetworkRequest req = this.request;
        if (req == null) {
            return;
        }
        req.requestInfo = this;
        this.keepAlive = false;
        boolean opened = this.connection != null && this.connection.isOpen() && !this.closedByPeer;
        try {
            if (!opened) {
                boolean peerClosed = this.closedByPeer;
                if (this.connection != null && !peerClosed) {
                    configureSocket(this.connection);
                }
                if (this.connection == null || !this.connection.isOpen() || peerClosed) {
                    if (peerClosed) {
                        closeConnection();
                        this.closedByPeer = false;
                    }
                    this.connection = openConnection2(req);
                    if (this.connection == null) {
                        return;
                    }
                    this.socket = this.rawSocket;
                }
            }
            this.httpContext.setAttribute("http.connection", this.connection);
            req.sendRequest(this.connection);
            req.receiveResponse(this.connection, 0);
        } catch (java.net.SocketTimeoutException e) {
            fail(req, -8, e);
        } catch (java.net.ConnectException e) {
            fail(req, -6, e);
        } catch (IOException e) {
            fail(req, -7, e);
        } catch (RuntimeException e) {
            fail(req, -7, e);
        } finally {
            if (!this.keepAlive) {
                closeConnection();
                this.socket = null;
            }
            this.request = null;
        }
    }

    private void fail(NetworkRequest req, int code, Exception e) {
        this.keepAlive = false;
        HttpLog.log("Connection.execute failed: " + e);
        if (!req.cancelled && req.listener != null) {
            req.listener.error(code, String.valueOf(e.getMessage()));
        }
    }

    /** Stops the request under way: the connection is closed and not kept. */
    final void cancel() {
        this.keepAlive = false;
        closeConnection();
    }

    final boolean isClosed() {
        return this.socket == null || this.socket.isClosed() || this.connection == null
                || !this.connection.isOpen();
    }

    /** Open, not closed by the peer and not stale. */
    final boolean isReusable() {
        return !isClosed() && !this.closedByPeer && !this.connection.isStale();
    }

    /** The key the pool watches the connection under. */
    final int getFd() {
        return this.socket == null ? -1 : System.identityHashCode(this.socket);
    }

    @Override
    public String toString() {
        return this.host + " t=" + this.type + " i=" + this.index + " s=" + this.state;
    }
}
