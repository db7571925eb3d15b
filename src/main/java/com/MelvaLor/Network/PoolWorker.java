/*
 * Background thread that drains the pool's pending queue. It takes one request at a time and opens
 * a plain or TLS connection to its host. On success it marks the connection preconnected and
 * registers it by fd; on failure it removes the request from its host list and reports a timeout.
 */
package com.MelvaLor.Network;

import org.apache.http.HttpHost;

final class PoolWorker extends Thread
{
	protected ConnectionPool pool;
	final ConnectionPool owner;
	protected volatile boolean running = true;

	PoolWorker(ConnectionPool owner, ConnectionPool pool, int index)
	{
		this.owner = owner;
		this.pool = pool;
		setName("PCW_" + index);
	}

	@Override
	public final void run()
	{
		Connection connection;
		
		// 10 is Android's background thread priority, so connects yield to foreground work.
		android.os.Process.setThreadPriority(10);
		while (running)
		{
			ConnectionRequest request;
			// Poll and wait under the pool monitor, so a notify after an empty poll is not lost.
			synchronized (pool)
			{
				request = pool.poll();
				if (request == null)
				{
					try
					{
						pool.wait();
					}
					catch (InterruptedException e)
					{
						// Interrupts are ignored; only running turning false ends the loop.
						;
					}
				}
			}
			if (request != null)
			{
				if (request.connection != null)
				{
					// Requests that already have a connection are skipped, not reconnected.
					continue;
				}
				
				HttpHost host = request.host;

				// Any scheme other than http gets an HttpsConnection.
				if (host.getSchemeName().equals("http"))
				{
					connection = new SocketHttpConnection(host, null);
				}
				else
				{
					connection = new HttpsConnection(host, null, null);
				}
				
				if (!connection.connect(new NetworkRequest(host)))
				{
					owner.removeRequest(request);					
					NetworkManager r = NetworkManager.getInstance();
					// The channel's strategy may queue the request again, as SystemProxyStrategy
					// does up to 10 times.
					ConnectionStrategyCenter.strategyFor(request.channel).onRecycled(request);
					r.statReporter.reportRequest(request, StatReporter.STAT_TIMEOUT, NetworkManager.networkType);
					continue;
				}
				
				synchronized (owner)
				{
					// connected, not used yet
					connection.state = 1;
					request.connection = connection;
					ConnectionPool.initTimeout(request);
					owner.activeConns.put(request.connection.getFd(), request);
				}
			}
		}
	}
}
