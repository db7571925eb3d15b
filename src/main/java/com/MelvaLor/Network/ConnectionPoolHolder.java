/*
 * Holds the one shared ConnectionPool, built on first access to this class, which also starts its
 * two worker threads.
 */
package com.MelvaLor.Network;

final class ConnectionPoolHolder
{
	static final ConnectionPool pool = new ConnectionPool((byte) 0);
}
