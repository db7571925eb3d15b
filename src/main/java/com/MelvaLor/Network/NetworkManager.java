/*
 * Entry point for preconnect requests: request resolves a URL to a host and lets the strategy for
 * that host's channel decide whether to build a ConnectionRequest. tryOffline then hands the
 * result to the shared pool and reports it. Static tables hold, per network type, the proxy hosts
 * and their keep counts, which isProxyHost and getKeepNum search in parallel, with networkType
 * picking the row.
 */
package com.MelvaLor.Network;

import com.MelvaLor.webkit.WebSettings;

import org.apache.http.HttpHost;

public final class NetworkManager
{
	ConnectionPool pool = null;
	StatReporter statReporter = null;
	
	
	static int networkType = 1;
	private static boolean offlineEnabled = true;

	/**
	 * Rows are indexed by network type 0 to 3; a row stays null until setProxyHosts fills it.
	 */
	static HttpHost[][] proxyHosts = new HttpHost[4][];
	private static int[][] keepNums = new int[4][];


	// entry point for NetworkManagerHolder
	NetworkManager(byte b)
	{
		this();
	}
	
	private NetworkManager()
	{
		pool = ConnectionPoolHolder.pool;
		ConnectionStrategyCenter.loadConfig();
		statReporter = StatReporter.getInstance();
	}
	
	public static NetworkManager getInstance()
	{
		return NetworkManagerHolder.instance;
	}
	
	public final void request(String url, int source, boolean forceRefresh, Priority priority)
	{
		if (url == null || url.length() == 0)
		{
			return;
		}
		// host may be null here; PreconnectStrategy then parses the URL itself.
		HttpHost host = resolveHost(url, forceRefresh);

		ConnectionRequest r =
				ConnectionStrategyCenter.strategyFor(ConnectionRequest.channelFor(isProxyHost(host)))
										.createRequest(host, url, source, priority);
		if (r != null)
		{
			tryOffline(r);
		}
	}

	private static HttpHost resolveHost(String url, boolean forceRefresh)
	{
		// When NetworkInfoCore has a proxy host, every URL goes to it and no rule lookup runs;
		// otherwise null comes back when no rule matches or the result will not parse.
		HttpHost host = NetworkInfoCore.getInstance().proxyHost;
		if (host == null)
		{
			url = RuleCache.getInstance().lookupRule(url, forceRefresh);
			if (url == null)
			{
				host = null;
			}
			else
			{
				try
				{
					host = RuleCache.parseHost(url);
				}
				catch (Exception e)
				{
					host = null;
				}
			}
		}
		
		return host;
	}
	
	public final boolean tryOffline(ConnectionRequest req)
	{
		// && binds first: queuing is refused when both OFFNET settings are on, or whenever offline
		// is disabled.
		if (WebSettings.getInstance().getBoolValue("OFFNET_EANBLE")
				&& WebSettings.getInstance().getBoolValue("OFFNET_ON") || !offlineEnabled)
		{
			return false;
		}
		// Returns true even when addRequest drops the request because of its caps.
		pool.addRequest(req);
		statReporter.reportRequest(req, StatReporter.STAT_ADD, networkType);
		return true;
	}

	public static void notifyStrategy(ConnectionRequest req, int action)
	{
		ConnectionStrategyCenter.strategyFor(req.channel).onReleased(req, action);
	}

	public static long getTimeout(ConnectionRequest req)
	{
		return ConnectionStrategyCenter.strategyFor(req.channel).getKeepAliveTime();
	}

	public static void setProxyHosts(int networkType, String[] hosts, int[] keepNums)
	{
		if (hosts == null)
		{
			return;
		}
		// The row is replaced only after every host parses, and keepNums is stored as the array
		// parallel to it.
		try
		{
			HttpHost[] hs = new HttpHost[hosts.length];
			for (int i = 0; i < hosts.length; i++)
			{
				hs[i] = RuleCache.parseHost(hosts[i]);
			}
			proxyHosts[networkType] = hs;
			NetworkManager.keepNums[networkType] = keepNums;
		}
		catch (Exception e)
		{
			;
		}
		// Notifies with the row for the current networkType, which need not be the type just set.
		ConnectionStrategyCenter.strategyFor(ConnectionRequest.CHANNEL_SYSTEM_PROXY).onConfigChanged(NetworkInfoCore.getInstance().proxyHost, proxyHosts[NetworkManager.networkType], NetworkManager.networkType);
	}

	public static void setOfflineEnabled(boolean enable)
	{
		offlineEnabled = enable;
		if (enable)
		{
			// Re-enabling reloads settings and lets each strategy react, e.g. SystemProxyStrategy
			// queues connections up to its keep count.
			ConnectionStrategyCenter.loadConfig();
			ConnectionStrategyCenter.notifyConfigChanged(NetworkInfoCore.getInstance().proxyHost, proxyHosts[networkType], networkType);
			
		}
	}

	public static boolean isProxyHost(HttpHost host)
	{
		HttpHost[] hosts = proxyHosts[networkType];
		if (host != null && hosts != null)
		{
			for (int i = 0; i < hosts.length; i++)
			{
				if (host.equals(hosts[i]))
				{
					return true;
				}
			}
		}
		return false;
	}

	public static int getKeepNum(HttpHost host)
	{
		int r = -1;
		try
		{
			HttpHost[] hosts = proxyHosts[networkType];
			if (host != null && hosts != null)
			{
				for (int i = 0; i < hosts.length; i++)
				{
					if (host.equals(hosts[i]))
					{
						// keepNums rows run parallel to proxyHosts rows; a missing or shorter row
						// throws and yields -1.
						r = keepNums[networkType][i];
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			r = -1;
		}
		return r;
	}
}
