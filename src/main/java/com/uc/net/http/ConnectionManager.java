package com.uc.net.http;

import java.util.LinkedList;

/**
 * The queue of HTTP tasks and the pool that runs them. submit(task) runs a task at once on the
 * caller's thread (a synchronous client), submit(task, front) queues it for the pool's workers,
 * at the front when asked. Plain HTTP goes through proxyHost when one is set (ProxyMonitor).
 */
public final class ConnectionManager implements PendingRequestHolder {
    private static ConnectionManager instance;

    public TargetHost proxyHost;
    final ConnectionPool connectionPool;
    private final LinkedList<RequestTask> pending = new LinkedList<RequestTask>();
    private boolean started;

    private ConnectionManager() {
        this.connectionPool = new ConnectionPool(this);
    }

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /** Closes every idle connection. */
    public static void closeAll() {
        getInstance().connectionPool.shutdown();
    }

    /** The host a connection for host goes to: the proxy for plain HTTP when one is set. */
    final TargetHost resolve(TargetHost host) {
        TargetHost proxy = this.proxyHost;
        if (proxy != null && !"https".equals(host.getScheme())) {
            return proxy;
        }
        return host;
    }

    /** Runs the task now on this thread, on the connection its request holds when that fits. */
    public final void submit(RequestTask task) {
        BaseHttpRequest request = task.getConnection();
        TargetHost host = request.getHttpHost();
        HostConnection conn = request.getEntity();
        if (conn == null || !conn.isOpen() || !resolve(host).equals(conn.host)) {
            conn = this.connectionPool.getConnection(host);
        }
        conn.process(task);
    }

    /** Queues the task for the workers, at the front when front is true. */
    public final synchronized void submit(RequestTask task, boolean front) {
        if (front) {
            this.pending.addFirst(task);
        } else {
            this.pending.addLast(task);
        }
        if (!this.started) {
            this.started = true;
            this.connectionPool.startThreads();
        }
        notifyAll();
    }

    @Override
    public final synchronized RequestTask take() {
        return this.pending.poll();
    }

    @Override
    public final synchronized RequestTask takeFor(TargetHost host) {
        for (RequestTask t : this.pending) {
            if (host.equals(t.getConnection().getHttpHost())) {
                this.pending.remove(t);
                return t;
            }
        }
        return null;
    }

    @Override
    public final void put(RequestTask task) {
        submit(task, false);
    }

    @Override
    public final synchronized boolean isPending(TargetHost host) {
        for (RequestTask t : this.pending) {
            if (host.equals(t.getConnection().getHttpHost())) {
                return true;
            }
        }
        return false;
    }
}
