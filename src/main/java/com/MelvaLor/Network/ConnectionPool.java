/*
 * Keeps per-host lists of preconnect requests and the connections that two background workers open
 * for them, so later requests to a host can take a ready socket. addRequest puts a request into a
 * priority queue that the workers poll and at the front of its host's list. A worker connects it
 * and registers it in activeConns by file descriptor; acquire later removes it, and recycle puts a
 * finished connection back as idle. Methods touching the shared collections hold this pool's
 * monitor, which is also what idle workers wait on, and flushClosed hands batched closed entries
 * to the MessageHandler.
 */
package com.MelvaLor.Network;

import android.os.SystemClock;
import android.util.SparseArray;

import com.MelvaLor.Network.cache.NetworkCacheManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.PriorityBlockingQueue;

import org.apache.http.HttpHost;

public final class ConnectionPool
{
	/**
	 * Maps each HttpHost to its requests, newest first; acquire and removeRequest drop a host's
	 * entry once its list empties.
	 */
	LinkedHashMap hostQueues = new LinkedHashMap();
	/**
	 * Requests still waiting for a worker to connect them, ordered by ConnectionRequest.compareTo.
	 */
	private PriorityBlockingQueue pendingQueue = new PriorityBlockingQueue();
	/**
	 * Connected requests keyed by socket fd; this is the set selectReadyConns watches and closeAll
	 * closes.
	 */
	SparseArray activeConns = new SparseArray();
	LinkedList closedConns = new LinkedList();
	private LinkedList workers = new LinkedList();
	private MessageHandler handler = null;

	// entry point for ConnectionPoolHolder
	ConnectionPool(byte b)
	{
		this();
	}

	private ConnectionPool()
	{
		// Both workers get this pool as owner and queue, and they are started only after the list
		// is built.
		for (int i = 0; i < 2; i++)
		{
			workers.addLast(new PoolWorker(this, this, i));
		}
		ListIterator i = workers.listIterator(0);
		while (i.hasNext())
		{
			((PoolWorker)(i.next())).start();
		}
		
		handler = MessageHandler.getInstance();
	}

	public final synchronized void addRequest(ConnectionRequest request)
	{
		HttpHost host = request.host;
		// Only CHANNEL_DEFAULT is capped here: once 256 hosts have lists, any further default
		// request is dropped, even one for a listed host.
		if (host == null || hostCount() >= 256 && request.channel == ConnectionRequest.CHANNEL_DEFAULT)
		{
			return;
		}
		LinkedList queue = (LinkedList) hostQueues.get(host);
		if (queue == null)
		{
			queue = new LinkedList();
			hostQueues.put(host, queue);
		}
		else if (request.channel == ConnectionRequest.CHANNEL_DEFAULT
				&& queue.size() >= 8)
		{
			return;
		}
		
		// wakeUp notifies one worker waiting on this monitor, which then polls the request.
		pendingQueue.add(request);
		queue.addFirst(request);
		wakeUp();
		// Source 6 requests are reported to the cache manager as queued here and again in acquire
		// when their preconnected socket is used.
		if (request.source == 6)
		{
			NetworkCacheManager.ensureInit();
			NetworkCacheManager.onPreconnectQueued();
		}
	}

	public final Connection acquire(ConnectionRequest request)
	{
		Connection conn = null;
		synchronized (this)
		{
			HttpHost host = request.host;
			ConnectionStrategyCenter.strategyFor(request.channel);
			boolean enableMainReq;
			// A preconnected, unused socket (state 1) goes to any request only when allowSubreq is
			// set; otherwise only IMPORTANT requests take it, while idle recycled sockets are open
			// to all.
			if (ConnectionStrategyCenter.allowSubreq)
			{
				enableMainReq = true;
			}
			else
			{
				enableMainReq = request.priority == Priority.IMPORTANT;
			}
			
			LinkedList queue = (LinkedList) hostQueues.get(host);
			if (queue != null && queue.size() > 0)
			{
				Iterator i = queue.iterator();
				while (i.hasNext())
				{
					ConnectionRequest r = (ConnectionRequest) i.next();
					// Scans newest first and takes the first open socket; requests still waiting
					// for a worker have no connection and are passed over.
					if (r.connection != null && r.connection.socket != null && !r.connection.isClosed())
					{
						// pre-connected and not used yet
						if (r.connection.state == 1)
						{
							if (!enableMainReq)
							{
								continue;
							}
							// A preconnected socket that is no longer reusable is marked
							// closedByPeer and left in the list.
							if (!r.connection.isReusable())
							{
								r.connection.closedByPeer = true;
								continue;
							}
						}
						conn = r.connection;
						i.remove();
						if (queue.isEmpty())
						{
							hostQueues.remove(host);
						}
						conn.takenAt = SystemClock.elapsedRealtime();
						synchronized (this)
						{
							// Once removed from activeConns, the socket is no longer checked by
							// selectReadyConns while the caller holds it.
							activeConns.remove(conn.getFd());
						}
						if (r.source == 6 && conn.state == 1)
						{
							NetworkCacheManager.ensureInit();
							NetworkCacheManager.onPreconnectUsed();
						}
						break;
					}
				}
			}
		}
		// Null when no entry for the host qualifies.
		return conn;
	}

	public final boolean recycle(ConnectionRequest request)
	{
		// idle
		request.connection.state = 2;
		request.connection.idleSince = SystemClock.elapsedRealtime();
		// The timeout runs from now by the channel's keep-alive, e.g. 60000 ms for CHANNEL_DEFAULT
		// with default settings.
		initTimeout(request);
		
		boolean r;
		synchronized (this)
		{
			LinkedList queue = (LinkedList)hostQueues.get(request.host);
			if (queue == null)
			{
				queue = new LinkedList();
				hostQueues.put(request.host, queue);
			}
			// Past 8 entries the oldest, at the tail, is evicted into closedConns; the check runs
			// before adding, so a list may reach 9 entries.
			if (queue.size() > 8)
			{
				ConnectionRequest r1 = (ConnectionRequest) queue.removeLast();
				if (r1 != null && r1.connection != null)
				{
					synchronized (this)
					{
						activeConns.remove(r1.connection.getFd());
						closedConns.add(r1);
					}
				}
			}

			queue.addFirst(request);
			activeConns.put(request.connection.getFd(), request);
			r = true;
		}
		return r;
	}

	public final synchronized void closeAll()
	{
		// Every active connection is queued for closing before the maps are cleared; pending
		// requests have no socket and are simply dropped.
		for (int i = 0; i < activeConns.size(); i++)
		{
			closedConns.add(activeConns.valueAt(i));
		}
		flushClosed();
		pendingQueue.clear();
		hostQueues.clear();
		activeConns.clear();
	}

	public final synchronized int countConnections(HttpHost host)
	{
		LinkedList e = (LinkedList)hostQueues.get(host);
		// Counts every entry for the host, including requests a worker has not connected yet.
		return e != null ? e.size() : 0;
	}

	public final synchronized int countIdle(HttpHost host)
	{
		int r = 0;
		LinkedList list = (LinkedList)hostQueues.get(host);
		
		if (list != null)
		{
			for (ConnectionRequest e : (LinkedList<ConnectionRequest>)list)
			{
				// Only entries that already have a connection count, whether preconnected or idle.
				r += e.connection != null ? 1 : 0;
			}
		}
		
		return r;
	}

	private synchronized int hostCount()
	{
		return hostQueues.size();
	}

	public final synchronized int pendingCount()
	{
		return pendingQueue.size();
	}
	
	final synchronized void selectReadyConns()
	{
		if (activeConns.size() > 0)
		{
			int[] resultFDs;
			// The fd array is built and passed to the native call while holding the
			// JNetworkManager class lock as well as this pool's monitor.
			synchronized (JNetworkManager.class)
			{
				int[] fds = new int[activeConns.size()];
				for (int i = 0; i < activeConns.size(); i++)
				{
					fds[i] = activeConns.keyAt(i);
				}
				resultFDs = JNetworkManager.nativeSelectICFD(fds, activeConns.size());
			}
			
			if (resultFDs == null || resultFDs.length <= 0)
			{
				return;
			}
			
			// Each fd returned is marked closedByPeer; fds no longer in activeConns are ignored.
			for (int i = 0; i < resultFDs.length; i++)
			{
				ConnectionRequest r = (ConnectionRequest)activeConns.get(resultFDs[i]);
				if (r != null)
				{
					r.connection.closedByPeer = true;
				}
			}
		}
	}

	/**
	 * timeoutAt is an absolute elapsedRealtime value in ms, e.g. now 5000 plus a 30000 keep-alive
	 * gives 35000.
	 */
	static void initTimeout(ConnectionRequest request)
	{
		request.timeoutAt = SystemClock.elapsedRealtime() + NetworkManager.getInstance().getTimeout(request);
	}
	
	private synchronized void wakeUp()
	{
		notify();
	}

	/**
	 * Returns null at once when empty; PoolWorker then waits on this monitor.
	 */
	final synchronized ConnectionRequest poll()
	{
		return (ConnectionRequest)pendingQueue.poll();
	}

	/**
	 * Called when a worker's connect fails, so the failed request stops counting toward its host's
	 * limits.
	 */
	final synchronized void removeRequest(ConnectionRequest request)
	{
		if (request != null)
		{
			LinkedList queue = (LinkedList)hostQueues.get(request.host);
	        
	        if (queue != null)
	        {
	           queue.remove(request);
	           if (queue.isEmpty())
	           {
	              hostQueues.remove(request.host);
	           }
	        }
	    }
	}

	final synchronized void flushClosed()
	{
		if (closedConns.size() > 0)
		{
			// A copy is sent so that clearing the list here does not empty what the handler
			// receives.
			LinkedList event =
					(LinkedList) closedConns.clone();
			handler.obtainMessage(258, event).sendToTarget();
			closedConns.clear();
		}
	}
}
