package com.uc.net.http;

/**
 * ConnectionPool manages the HttpConnection.
 * 
 * Released connections are kept in an idle cache and reused for the same host.
 */
final class ConnectionPool implements ConnectionSource {
	final ConnectionManager manager;
	
	int threadCount;
	
	int connectionCount;
	
	ConnectionState[] threads;
	
	IdleCache cache;
	
	private int pending; 

	/**
	 * Always three worker states, each given its index, this pool and the manager.
	 */
	ConnectionPool(ConnectionManager manager) {
		this.manager = manager;
		this.cache = new IdleCache();
		this.threadCount = 3;
		this.threads = new ConnectionState[threadCount];
		for (int i = 0; i < threadCount; i++) {
			threads[i] = new ConnectionState(i, this, manager);
		}
	}
	
	final void startThreads() {
		for (int i = 0; i < threadCount; i++) {
			threads[i].start();
		}
	}
	
	/**
	 * Worker threads keep running; only their current connections are deactivated.
	 */
	final void shutdown() {
		for (int i = 0; i < threadCount; i++) {
			HostConnection conn = threads[i].connection;
			if (conn != null) {
				conn.setActive(false);
			}
		}
		
		// clear all Idle connection
		cache.clear();
	}
	
	/*
	 * get a Connection object to deal the host
	 * 
	 * @param host, the host to deal with
	 * @return a cached Connection for the host, or a newly created one
	 */
	@Override
	public final HostConnection getConnection(TargetHost host) {
		// The idle cache is searched with the resolved host.
		host = manager.resolve(host);

		// find out a reusable connection for host, return it if find any;
		HostConnection conn = cache.take(host);
		if (conn == null) {
			// Counts only newly created connections.
			pending++;
			conn = HostConnection.create(host, manager.proxyHost, manager);
		}
		return conn;
	}

	/*
	 * Release a connection, ConnectionPool will cache the connection and 
	 * reuse it if possible.
	 */
	@Override
	public final boolean release(HostConnection conn) {
		// Returns the idle cache's answer to the add.
		return cache.add(conn.host, conn);
	}
}
