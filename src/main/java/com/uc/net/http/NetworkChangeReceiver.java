/*
 * Reacts to connectivity broadcasts by updating the shared ConnectionManager's proxy. On Wi-Fi the
 * proxy is cleared. On other networks the proxy host and port come from AppInfo. A new proxy first
 * shuts down the connection pool, which deactivates each thread's connection and clears idle ones,
 * so no connection keeps using the old route.
 */
package com.uc.net.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.AppInfo;

/**
 * Receiver of Network Change Event. 
 *
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		PerfMonitor.stop("c4816");
	    // The ConnectivityManager is fetched lazily and kept in a static field shared with
	    // ProxyMonitor.
	    if (ProxyMonitor.connectivityManager == null) {
	        ProxyMonitor.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    }
	    
        final ConnectionManager connManager = ConnectionManager.getInstance();
	    
        NetworkInfo activeNetInfo = null;
        try {
        	// If the permission check throws, activeNetInfo stays null and the code takes the
        	// non-Wi-Fi path.
        	activeNetInfo = ProxyMonitor.connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            //pass
        }
        String host;
        int port;
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            connManager.proxyHost = null;
        } else {
        
	        host = AppInfo.getProxyHost();
	        port = AppInfo.getProxyPort();
	        
	        NetLog.log("RequestQueue.setProxyConfig, h=" + host + ", p=" + port);
	        
	        if (host == null) {
	        	connManager.proxyHost = (null);
	        } else {
	        	connManager.connectionPool.shutdown();
	        	// The proxy is always treated as plain http, whatever the real network uses.
	        	connManager.proxyHost = new TargetHost(host, port, "http");
	        }
        }
        PerfMonitor.recordValue("c4816");
	}
}
