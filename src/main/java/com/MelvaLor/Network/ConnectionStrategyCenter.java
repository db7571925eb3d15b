/*
 * Maps each request channel to its strategy object and holds pool tunables read from WebSettings.
 * loadConfig range-checks each setting and keeps the current value when a setting is out of range,
 * or, for the limit string, malformed. notifyConfigChanged passes proxy changes on to the
 * strategies that apply to the current network.
 */
package com.MelvaLor.Network;

import com.MelvaLor.Network.dns.StringSplitter;
import com.MelvaLor.webkit.WebSettings;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpHost;

public final class ConnectionStrategyCenter
{
	private static ConnectionStrategy proxyStrategy = new ProxyStrategy();
	private static ConnectionStrategy wifiStrategy = new DefaultRuleStrategy();
	private static ConnectionStrategy mobileStrategy = new SystemProxyStrategy();
	private static ConnectionStrategy defaultStrategy = new PreconnectStrategy();
	/**
	 * Keep-alive for CHANNEL_DEFAULT connections; the setting is in seconds, e.g. 90 becomes
	 * 90000.
	 */
	static int maxKeepAliveMs = 60000;
	static int reconPriority = Priority.HIGH.value;
	static int maxKeepNum = 6;
	/**
	 * Indexed by Priority.value, which equals its ordinal, so the array covers all four levels.
	 */
	static int[] priorityLimits = new int[Priority.values().length];
	/**
	 * Read by ConnectionPool.acquire; true only when the setting is exactly 1.
	 */
	static boolean allowSubreq = false;

	static
	{
		priorityLimits[Priority.IMPORTANT.value] = 0;
		priorityLimits[Priority.HIGH.value] = 1;
		priorityLimits[Priority.NORMAL.value] = 1;
		priorityLimits[Priority.LOWER.value] = 2;
	}
	
	public static Priority priorityOf(NetworkRequest request)
	{
		// Main requests are IMPORTANT; others go by loading stage: 0 is HIGH, 1 is NORMAL,
		// anything else LOWER.
		return request.isMainRequest() ? Priority.IMPORTANT: (request.loadingStage == 0 ? Priority.HIGH :
			(request.loadingStage == 1 ? Priority.NORMAL : Priority.LOWER));
	}

	public static ConnectionStrategy strategyFor(int channel)
	{
		switch (channel)
		{
			case ConnectionRequest.CHANNEL_SYSTEM_PROXY:
				return proxyStrategy;
			case ConnectionRequest.CHANNEL_WIFI:
				return wifiStrategy;
			case ConnectionRequest.CHANNEL_MOBILE:
				return mobileStrategy;
			case ConnectionRequest.CHANNEL_DEFAULT:
				return defaultStrategy;
			default:
				// Null for any value outside the four CHANNEL_ constants; channelFor never
				// produces one.
				return null;
		}
	}
	
	public static void notifyConfigChanged(HttpHost proxy, HttpHost[] extraProxy, int networkType)
	{
		proxyStrategy.onConfigChanged(proxy, extraProxy, networkType);
		defaultStrategy.onConfigChanged(proxy, extraProxy, networkType);
		// Only the wifi or the mobile strategy is told, matching the branch channelFor takes on
		// forceRefresh.
		if (NetworkInfoCore.getInstance().forceRefresh)
		{
			wifiStrategy.onConfigChanged(proxy, extraProxy, networkType);
		}
		else
		{
			mobileStrategy.onConfigChanged(proxy, extraProxy, networkType);
		}
	}

	public static void loadConfig()
	{
		int r = WebSettings.getInstance().getIntValue("NETWORK_MAX_KEEPALIVE_TIMEOUT");
		if (r >= 30 && r <= 14400)
		{
			ConnectionStrategyCenter.maxKeepAliveMs = r * 1000;
		}

		r = WebSettings.getInstance().getIntValue("NETWORK_RECON_UCPROXY_ENLARGE_THRESHOLD_PRIORITY");
		if (r >= Priority.LOWER.value && r <= Priority.IMPORTANT.value)
		{
			ConnectionStrategyCenter.reconPriority = r;
		}

		r = WebSettings.getInstance().getIntValue("NETWORK_RECON_UCPROXY_MAX_KEEP_NUM");
		if (r >= 0)
		{
			maxKeepNum = r;
		}
		
		r = WebSettings.getInstance().getIntValue("NETWORK_PRECON_ALLOW_SUBREQ_USE_PRECONN");
		allowSubreq = r == 1;
		
		try
		{
			String value =
					WebSettings.getInstance()
						.getStringValue("NETWORK_RECON_UCPROXY_PERMIT_USE_MIN_NUM");
			HashMap<String, String> map = new HashMap<String, String>();
			// Expects entries like VIP:x#HIGH:x#NORMAL:x#LOWER:x; a part without a colon throws,
			// and a missing key reaches parseLimit as null and throws, so priorityLimits is
			// replaced only when all four parse.
			Iterator<String> i = StringSplitter.split(value, '#');
			while (i.hasNext())
			{
				Iterator<String> sp = StringSplitter.split(i.next(), ':');
				if (!sp.hasNext())
				{
					throw new Exception("Error format: " + value);
				}
				String k = sp.next();
				if (!sp.hasNext())
				{
					throw new Exception("Error format: " + value);
				}
				map.put(k, sp.next());
			}
			int[] limits = new int[Priority.values().length];
			limits[Priority.IMPORTANT.value] = parseLimit(map.get("VIP"));
			limits[Priority.HIGH.value] = parseLimit(map.get("HIGH"));
			limits[Priority.NORMAL.value] = parseLimit(map.get("NORMAL"));
			limits[Priority.LOWER.value] = parseLimit(map.get("LOWER"));
			priorityLimits = limits;
		}
		catch (Exception e)
		{
			;
		}
	}

	private static int parseLimit(String value)
	{
		// A value starting with 0 means no limit; otherwise the first character is skipped, e.g.
		// "15" gives 5, and a non-number throws.
		if (value.startsWith("0"))
		{
			return Integer.MAX_VALUE;
		}
		return Integer.valueOf(value.substring(1));
	}
}
