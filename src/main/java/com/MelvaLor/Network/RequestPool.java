/*
 * Pool of NetworkRequests that can be looked up by index or matched and counted by HttpHost.
 */
package com.MelvaLor.Network;

import org.apache.http.HttpHost;

public interface RequestPool {

	int size();
	NetworkRequest get(int index);
	NetworkRequest add(NetworkRequest request);
	NetworkRequest find(HttpHost host);	
	int count(HttpHost host);
	void remove(NetworkRequest request);	
	boolean contains(HttpHost host);
}
