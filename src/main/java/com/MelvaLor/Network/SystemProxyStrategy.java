/*
 * Keeps a fixed number of connections open to the proxy host in NetworkInfoCore. A config change
 * queues enough IMPORTANT requests to reach getKeepNum, and each connect or qualifying release
 * while below it queues one more. Failed connects are retried up to 10 times per config change,
 * and every hook ignores requests for any other host.
 */
package com.MelvaLor.Network;

import org.apache.http.HttpHost;

public class SystemProxyStrategy extends ConnectionStrategy
{
	private int sentCount = 0;

	public int getPreconnectNum()
	{
		return 4;
	}

	public int getKeepNum()
	{
		return 4;
	}
	
	private static boolean isSystemProxy(HttpHost host)
	{
		return host != null && host.equals(NetworkInfoCore.getInstance().proxyHost);
	}
	
	@Override
	public long getKeepAliveTime()
	{
		// Proxy connections live 120000 ms.
		return 120000L;
	}

	@Override
	public final void onConnected(ConnectionRequest request, Connection connection)
	{
		if (!isSystemProxy(request.host))
		{
			return;
		}
		
		// Queues one more request while the host holds fewer than 4 entries.
		if (ConnectionPoolHolder.pool.countConnections(request.host) < getKeepNum())
		{
			NetworkManager.getInstance().tryOffline(
				new ConnectionRequest(request.host, Priority.IMPORTANT, request.channel));
		}
	}

	@Override
	public final void onConfigChanged(HttpHost proxy, HttpHost[] extraProxy, int networkTye)
	{
		// Runs only with a proxy set and network type 2 or 3.
		if (proxy == null || networkTye != 3 && networkTye != 2)
		{
			return;
		}
		sentCount = 0;
		// E.g. 1 entry queued gives 3 new requests; at 4 or more entries none are made.
		int available =
				getKeepNum() - ConnectionPoolHolder.pool.countConnections(proxy);
		for (int i = 0; i < available; i++)
		{
			// getPreconnectNum, 4, lands in the channel parameter, so these requests carry channel
			// 4, CHANNEL_MOBILE.
			ConnectionRequest request =
					new ConnectionRequest(proxy, Priority.IMPORTANT, getPreconnectNum());

			NetworkManager.getInstance().tryOffline(request);
		}
		new StringBuilder("ConnectionStrategyCenter  ").append(getClass().getName())
				.append(" onConfigChanged. sysProxy:").append(proxy).append(", current Network:")
				.append(NetworkInfoCore.getNetworkTypeName(networkTye)).append(", create ")
				.append(available).append(" pre connection, total keepNum:").append(getKeepNum())
				.append(".");
	}

	@Override
	public final void onRecycled(ConnectionRequest request)
	{
		if (!isSystemProxy(request.host))
		{
			return;
		}
		// sentCount caps retries at 10 since onConfigChanged last reset it.
		if (sentCount < 10)
		{
			sentCount++;
			NetworkManager.getInstance().tryOffline(request);
		}
	}
	
	@Override
	public final void onReleased(ConnectionRequest request, int action)
	{
		if (!isSystemProxy(request.host))
		{
			return;
		}
		// Any action below 4 queues a fresh IMPORTANT request for the proxy.
		if (action < getKeepNum())
		{
			NetworkManager.getInstance().tryOffline(
				new ConnectionRequest(request.host, Priority.IMPORTANT, request.channel));
		}
	}
}
