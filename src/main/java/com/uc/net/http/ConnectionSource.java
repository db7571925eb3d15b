package com.uc.net.http;

/**
 * ConnectionSource provide connections for request to send.
 *
 */
interface ConnectionSource {
	/*
	 * get a Connection object to deal the host
	 * 
	 * @param host, the host to deal with
	 * @return a Connection for the host
	 */
	HostConnection getConnection(TargetHost host);

	/*
	 * Release a connection, ConnectionPool will cache the connection and 
	 * reuse it if possible.
	 */
	boolean release(HostConnection conn);

}
