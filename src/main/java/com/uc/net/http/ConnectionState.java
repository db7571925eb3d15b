package com.uc.net.http;

/**
 * A worker of the pool: takes the queued tasks one after another, runs each on a connection for
 * its host, then hands a connection that may be kept back to the pool.
 */
final class ConnectionState extends Thread {
    final int index;
    final ConnectionPool pool;
    final ConnectionManager manager;
    /** The connection of the task being run. */
    volatile HostConnection connection;

    ConnectionState(int index, ConnectionPool pool, ConnectionManager manager) {
        super("http" + index);
        this.index = index;
        this.pool = pool;
        this.manager = manager;
        setDaemon(true);
    }

    @Override
    public final void run() {
        // 10 is Android's background thread priority.
        android.os.Process.setThreadPriority(10);
        while (true) {
            RequestTask task;
            synchronized (this.manager) {
                task = this.manager.take();
                if (task == null) {
                    try {
                        this.manager.wait();
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
            }
            HostConnection conn = this.pool.getConnection(task.getConnection().getHttpHost());
            this.connection = conn;
            conn.process(task);
            this.connection = null;
            if (conn.isKeepAlive()) {
                this.pool.release(conn);
            }
        }
    }
}
