/*
 * Decides which preconnect requests on CHANNEL_DEFAULT go to the pool, by source, scheme, priority
 * and how many entries the host already holds. Source 5 requests are deferred: the host is
 * remembered, and a HIGH request is queued for it when onReleased later reports action 0.
 */
package com.MelvaLor.Network;

import java.util.HashSet;

import org.apache.http.HttpHost;

public final class PreconnectStrategy extends ConnectionStrategy
{
	private HashSet pendingHosts = new HashSet();

	@Override
	public final long getKeepAliveTime()
	{
		return ConnectionStrategyCenter.maxKeepAliveMs;
	}
	
	@Override
	public final ConnectionRequest createRequest(HttpHost host, String url, int action, Priority priority)
	{
		try
		{
			ConnectionRequest request = new ConnectionRequest(host, priority, ConnectionRequest.CHANNEL_DEFAULT);
			request.url = url;
			request.source = action;
			// With no host, it is taken from the URL, and https URLs are then dropped.
			if (request.host == null)
			{
				host = RuleCache.parseHost(request.url);
				if (host.getSchemeName().equals("https"))
				{
					return null;
				}
				request.host = host;
			}
			
			switch (request.source)
			{
				// Source 2 skips https hosts and any host that already has an entry in the pool.
				case 2:
					if (request.host.getSchemeName().equals("https"))
					{
						return null;
					}
					int count = ConnectionPoolHolder.pool.countConnections(request.host);
					if (count > 0)
					{
						new StringBuilder("touch down. already ").append(count).append(" con");
						return null;
					}
					break;
				case 5:
					pendingHosts.add(request.host);
					return null;
			}

			// HIGH or IMPORTANT requests to http hosts always pass; others pass only while the
			// host has fewer than 3 entries, e.g. NORMAL with 3 queued yields null.
			if (request.priority.value >= Priority.HIGH.value && request.host.getSchemeName().equals("http"))
			{
				return request;
			}
			
			int keepAliveNum = ConnectionPoolHolder.pool.countConnections(request.host);
			
			if (keepAliveNum < 3)
			{
				return request;
			}
			new StringBuilder().append(request.host.getSchemeName())
							.append(" ").append(request.priority)
							.append(" Pool con size:").append(keepAliveNum);
		}
		catch (Exception e)
		{
			// Any exception yields null.
			e.toString();
		}
		return null;
	}

	@Override
	public final void onReleased(ConnectionRequest request, int action)
	{
		if (action == 0 && pendingHosts.contains(request.host))
		{
			pendingHosts.remove(request.host);
			ConnectionRequest r = new ConnectionRequest(request.host, Priority.HIGH, ConnectionRequest.CHANNEL_DEFAULT);
			r.source = 5;
			NetworkManager.getInstance().tryOffline(r);
		}
	}
}
