/*
 * Base hooks that each channel's strategy may override; by default connections live 30000 ms,
 * every request may connect, and createRequest returns null, so a channel keeping it declines new
 * requests.
 */
package com.MelvaLor.Network;

import org.apache.http.HttpHost;

public abstract class ConnectionStrategy
{
	public long getKeepAliveTime()
	{
		return 30000L;
	}
	
	public void onRecycled(ConnectionRequest request) {}
	public void onReleased(ConnectionRequest request, int action) {}
	public boolean canConnect(ConnectionRequest request) {return true;}
	public void onConnected(ConnectionRequest request, Connection connection) {}
	public void onConfigChanged(HttpHost proxy, HttpHost[] extraProxy, int networkTye) {}
	public ConnectionRequest createRequest(HttpHost host, String url, int source, Priority priority)
	{
		return null;
	}
}
