/*
 * Describes one wanted connection to a host: its priority, channel and source, and, once a worker
 * connects it, the Connection and the absolute time it expires. compareTo orders requests by
 * priority value for the pool's pending queue, and toString prints the remaining lifetime.
 */
package com.MelvaLor.Network;

import android.os.SystemClock;

import org.apache.http.HttpHost;

public final class ConnectionRequest implements Comparable
{
	public HttpHost host = null;
	public Priority priority = null;
	/**
	 * Both constructors overwrite this with one of the CHANNEL_ constants.
	 */
	public int channel = 1;

	public String url = null;
	public Connection connection = null;
	/**
	 * Stays -1 unless the channel is CHANNEL_SYSTEM_PROXY and the host is listed with a keep
	 * count.
	 */
	public int keepNum = -1;
	public long timeoutAt = 0;
	public int source = 0;

	public ConnectionRequest(HttpHost host, Priority priority, int channel)
	{
		this.host = host;
		this.priority = priority;
		this.channel = channel;
		if (this.channel == ConnectionRequest.CHANNEL_SYSTEM_PROXY)
		{
			this.keepNum = NetworkManager.getKeepNum(host);
		}
	}

	public ConnectionRequest(HttpHost host, Priority priority, boolean proxy)
	{
		this.host = host;
		this.priority = priority;
		this.channel = channelFor(proxy);
		if (this.channel == ConnectionRequest.CHANNEL_SYSTEM_PROXY)
		{
			this.keepNum = NetworkManager.getKeepNum(host);
		}
	}

	/**
	 * A proxy host in NetworkInfoCore wins over the flag: then forceRefresh picks CHANNEL_WIFI or
	 * CHANNEL_MOBILE; without one, proxy picks CHANNEL_SYSTEM_PROXY and otherwise CHANNEL_DEFAULT.
	 */
	public static int channelFor(boolean proxy)
	{
		return NetworkInfoCore.getInstance().proxyHost != null ?
				(NetworkInfoCore.getInstance().forceRefresh ? ConnectionRequest.CHANNEL_WIFI : ConnectionRequest.CHANNEL_MOBILE):
					(proxy ? ConnectionRequest.CHANNEL_SYSTEM_PROXY : ConnectionRequest.CHANNEL_DEFAULT);
	}

	@Override
	public final int compareTo(Object r)
	{
		// Never returns 0 for two requests: equal priority values give -1, so ties have no defined
		// order in the pending queue.
		ConnectionRequest rr = (ConnectionRequest) r;
		return (r instanceof ConnectionRequest ?
				this.priority.value > rr.priority.value ? 1 : -1 : 0);
	}
	
	@Override
	public final String toString()
	{
		StringBuffer sBuffer = new StringBuffer(128);
		sBuffer.append("{").append(this.hashCode()).append(" ");
		sBuffer.append(this.priority != null ? this.priority : "UNKNOWN_PRIORITY");
		sBuffer.append(", channel:").append(channel);
		sBuffer.append(", source:").append(this.source);
		// Shows ms left before timeoutAt, negative once it has passed, or 0 when it was never set.
		sBuffer.append(", timeout:").append(this.timeoutAt > 0 ? this.timeoutAt - SystemClock.elapsedRealtime() : 0);
		sBuffer.append(" ,").append(this.host);
		sBuffer.append(connection == null ? "" : new StringBuilder(", con:")
								.append(connection.hashCode()).append(" fd:").append(connection.getFd()).toString());
		sBuffer.append("}");
		
		return sBuffer.toString();
	}
	
	final static int CHANNEL_DEFAULT = 5;
	final static int CHANNEL_SYSTEM_PROXY = 2;
	final static int CHANNEL_WIFI = 3;
	final static int CHANNEL_MOBILE = 4;
}
