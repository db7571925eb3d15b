/*
 * Holds pending network requests in three per-host queues and hands them to worker threads. Each
 * map goes from an HttpHost to a LinkedList of requests. Priority holds types below 5, long holds
 * types 5 and above at submission, and background holds types 5 and above put back through
 * remove(). submitRequest enqueues a request and wakes a waiting worker. Workers then call get(),
 * which drains priority before long before background, or takes an idle connection for type 2.
 * threadPool.queuedCount follows how many requests are queued, and removal paths drop a host's
 * list once it is empty.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpHost;

public final class RequestQueue implements RequestPool
{
	/**
	 * Worker-thread targets per network category, used by RequestWorkerPool.adjustThreads: Type1
	 * for categories 0 and 1, Type2 for 2, Type3 for 3 and Type4 for 4. A NETWORK_THREAD_NUM
	 * setting can overwrite them.
	 */
	public static int threadsForType4 = 2;
	public static int threadsForType1 = 5;
	public static int threadsForType2 = 7;
	public static int threadsForType3 = 7;

	Context context;
	public RequestWorkerPool threadPool;
	private LinkedHashMap priorityRequests;
	private LinkedHashMap longRequests;
	private LinkedHashMap backgroundRequests;
	public LinkedList idleConnections;

	
	/**
	 * One-shot values handed to the next request built by submitRequest, which resets them
	 * afterwards.
	 */
	Map pendingHeaders = null;
	Map pendingExtras = null;
	long pendingStartTime = 0;
	boolean pendingFlag = false;

	boolean networkAvailable = false;
	HttpHost defaultProxy = null;
	private QueueLocalImpl localQueue = null;
	
	/**
	 * Defaults to five numbered worker threads.
	 */
	public RequestQueue(Context context)
	{
		this(context, 5);
	}

	public RequestQueue(Context context, int threads)
	{
		this.context = context;

		longRequests = new LinkedHashMap(32);
		backgroundRequests = new LinkedHashMap(32);
		priorityRequests = new LinkedHashMap(32);
		idleConnections = new LinkedList();
		// startAll starts the worker and helper threads and then runs refreshNetworkProxy, which
		// sets defaultProxy and networkAvailable.
		threadPool = new RequestWorkerPool(this, threads);

		NetworkEventHandler.getInstance().attach(this);
		threadPool.startAll();
		
		this.localQueue = new QueueLocalImpl(this);
	}
	
	@Override
	protected final void finalize()
	{
		this.localQueue.finalize();
	}

	public final RedirectHandler submitRequest(String url, String method, Map requestHeadersp, Map postDatap,	RequestListener httpClient, int requestType, int loadIndex)
	{
		RedirectHandler redirect = null;

        ParsedUrl purl = new ParsedUrl(url);

        HttpHost host = new HttpHost(purl.hostName, purl.port, purl.scheme);
		NetworkRequest request;
        // Type 0 becomes a RequestTask and any other type a plain NetworkRequest. Both capture the
        // current defaultProxy and pending values.
        if (requestType == 0)
        {
            request = new RequestTask(method, host, defaultProxy,
            		purl.path,	pendingHeaders,	pendingExtras, pendingStartTime,
            		pendingFlag, httpClient, requestHeadersp, postDatap, requestType, loadIndex);
        }
        else {
        request = new NetworkRequest(method, host, defaultProxy,
        		purl.path,	pendingHeaders,	pendingExtras, pendingStartTime,
        		pendingFlag, httpClient, requestHeadersp, postDatap, requestType, loadIndex);
        }
		//clear the pending requests' information
        pendingHeaders = null;
        pendingExtras = null;
        pendingStartTime = 0;
        pendingFlag = false;

		// queuedCount is raised after the request is in its map. Then one thread waiting on this
		// queue's monitor, the same monitor the synchronized methods use, is woken.
		this.enqueue(request);
		
		this.threadPool.queuedCount++;
		RequestWorkerPool threadPool = this.threadPool;
		synchronized (threadPool.queue)
		{
			threadPool.queue.notify();
		}

		redirect = new RedirectHandler(this, url, purl, method, requestHeadersp, request);
		
		return redirect;
	}

	/**
	 * Takes from the first non-empty map, in the order priority, long, background, using
	 * pollFirstFrom. It lowers queuedCount only when a request is returned and gives null when all
	 * three maps are empty.
	 */
	private synchronized NetworkRequest pollNextRequest()
	{
		NetworkRequest request = null;
		if (!this.priorityRequests.isEmpty())
		{
			request = pollFirstFrom(priorityRequests);
		} 
		else if (!this.longRequests.isEmpty())
		{        	
			request = pollFirstFrom(longRequests);
		} 
		else if (!this.backgroundRequests.isEmpty())
		{
			request = pollFirstFrom(backgroundRequests);
		}

		if (request != null)
		{
			@SuppressWarnings("unused")
			long currentTime = SystemClock.elapsedRealtime();
			this.threadPool.queuedCount--;
		}
		return request;
	}

	@Override
	public final NetworkRequest get(int type){
		switch (type) 
		{
			// Type 2 takes from idleConnections; every other type takes a queued request.
			case 2:
				return pollIdleConnection();
			default:
				return pollNextRequest();
		}
	}

	@Override
	public final synchronized int size(){
		int result = 0;
		Map.Entry entry = null;
		Set s = priorityRequests.entrySet();
		Iterator i = s.iterator();
		while(i.hasNext()){
			entry = (Map.Entry)i.next();
			LinkedList v = (LinkedList) entry.getValue();
			if (v.isEmpty()) continue;
			NetworkRequest element = (NetworkRequest) v.get(0);
			if (!element.isLoading()) {
				result = 2;
				break;
			}
			if (result <= 0) result = 1;
		}
		return result;
	}
	
	@Override
	public final synchronized int count(HttpHost host)
	{
		if (priorityRequests.containsKey(host))
		{
			LinkedList v = (LinkedList) priorityRequests.get(host);
			if (v.isEmpty()) return 0;
			NetworkRequest element = (NetworkRequest) v.get(0);
			if (element.isLoading()) return 1;
				return 2;	
		}
		return 0;
	}
	
	@Override
	public final synchronized NetworkRequest find(HttpHost host)
	{
		NetworkRequest ret = null;
				
		if (priorityRequests.containsKey(host))
		{	
			LinkedList v = (LinkedList) priorityRequests.get(host);
			ret = (NetworkRequest) v.removeFirst();
			if (v.isEmpty())
			{
				priorityRequests.remove(host);
			}
		} 
		else if (longRequests.containsKey(host))
		{
			
			LinkedList v = (LinkedList) longRequests.get(host);
			ret = (NetworkRequest) v.removeFirst();
			if (v.isEmpty())
			{
				longRequests.remove(host);
			}
		}
		else if (backgroundRequests.containsKey(host))
		{
			
			LinkedList v = (LinkedList) backgroundRequests.get(host);
			ret = (NetworkRequest) v.removeFirst();
			if (v.isEmpty())
			{
				backgroundRequests.remove(host);
			}
		}
		
		if (ret != null)
		{
			@SuppressWarnings("unused")
			long currentTime = SystemClock.elapsedRealtime();
			threadPool.queuedCount--;
		}
		
		return ret;
	}
	
	@Override
	public final synchronized NetworkRequest add(NetworkRequest request)
	{
		NetworkRequest front = null;
		
		int type = request.requestType;
		boolean empty = priorityRequests.isEmpty();
		HttpHost host = request.host;
		if (priorityRequests.containsKey(host))
		{
			LinkedList v = (LinkedList) priorityRequests.get(host);
			front = (NetworkRequest) v.removeFirst();
			if (v.isEmpty()){
			    priorityRequests.remove(host);
			}
		}	
		else
		{
			if (empty || (type >= 5))
			{
				if (longRequests.containsKey(host))
				{
					LinkedList v = (LinkedList) longRequests.get(host);
					front = (NetworkRequest) v.removeFirst();
					if (v.isEmpty()){
					    longRequests.remove(host);
					}
				}
				else if (backgroundRequests.containsKey(host))
				{
					LinkedList v = (LinkedList) backgroundRequests.get(host);
					front = (NetworkRequest) v.removeFirst();
					if (v.isEmpty()){
					    backgroundRequests.remove(host);
					}
				}
			}
		}
		if (front != null)
		{
            @SuppressWarnings("unused")
            long currentTime = SystemClock.elapsedRealtime();
		    
			threadPool.queuedCount--;
		}

		return front;
	}

	@Override
	public final void remove(NetworkRequest request)
	{		
		if (request.requestType >= 5)
		{
			addToBackground(request);
		}
		else
		{
			addToPriority(request);
		}
		
		threadPool.queuedCount++;
	}

	/**
	 * Plain-HTTP requests sent through a proxy are keyed by the proxy, so two http requests to
	 * different sites through one proxy land in the same list. HTTPS requests and requests without
	 * a proxy are keyed by their target host.
	 */
	private static HttpHost resolveHostKey(NetworkRequest request)
	{
		if (request.proxyHost != null)
		{
			if (!request.host.getSchemeName().equals("https"))
			{
				return request.proxyHost;
			}
		}
		return request.host;
	}

	private synchronized void addToBackground(NetworkRequest request)
	{
		HttpHost key = resolveHostKey(request);
		LinkedList v = null;
		if (this.backgroundRequests.containsKey(key))
		{
			v = (LinkedList) this.backgroundRequests.get(key);
		}
		else
		{
			v = new LinkedList();
			this.backgroundRequests.put(key, v);
		}
		
		v.add(request);

		threadPool.queuedCount++;
	}

	private synchronized void addToPriority(NetworkRequest request)
	{
		HttpHost key = resolveHostKey(request);
		LinkedList v = null;
		if (this.priorityRequests.containsKey(key))
		{
			v = (LinkedList) this.priorityRequests.get(key);
		} 
		else
		{
			v = new LinkedList();
			this.priorityRequests.put(key, v);
		}
		// Loading requests go to the end. A request that is not loading goes after the leading run
		// of not-loading requests. With [A not loading, B not loading, C loading], a new
		// not-loading D lands at index 2, giving [A, B, D, C].
		if (request.isLoading())
		{
			v.add(request);
		}
		else
		{
			// insert behind the leading requests that are not loading
			int size = 0;
			ListIterator iterator = v.listIterator(size);
			while (iterator.hasNext())
			{
				if (!((NetworkRequest) iterator.next()).isLoading())
				{
					size++;
				}
				else
				{
					break;
				}
			}
			v.add(size, request);
		}
	}

	/**
	 * Called only from enqueue; unlike addToBackground, it leaves raising queuedCount to
	 * submitRequest.
	 */
	private synchronized void addToLong(NetworkRequest request)
	{
		HttpHost key = resolveHostKey(request);
		LinkedList v = null;
		if (this.longRequests.containsKey(key))
		{
			v = (LinkedList) this.longRequests.get(key);
		}
		else
		{
			v = new LinkedList();
			this.longRequests.put(key, v);
		}
		v.add(request);
	}

	/**
	 * Entries running on another thread or cancelled are dropped from idleConnections for good.
	 * The first usable entry is returned, or null when none remain. This locks on the list, not on
	 * this queue.
	 */
	private NetworkRequest pollIdleConnection()
	{
	    RequestTask request = null;
		synchronized (this.idleConnections)
		{
			while (!this.idleConnections.isEmpty())
			{
				request = (RequestTask) this.idleConnections.removeFirst();
				if (!request.isOtherThreadRunning() && !request.cancelled) 
				{
		            break;
				}
	            request = null;
			}
		}		
		return request;  
	}

	@Override
	public final synchronized boolean contains(HttpHost host)
	{
		return priorityRequests.containsKey(host)
				|| this.longRequests.containsKey(host)
				|| this.backgroundRequests.containsKey(host);
	}

	/**
	 * Calls shutdown on every worker thread and then on every helper thread, each list under its
	 * own monitor; the queued requests are left in place.
	 */
	public final void stopThreads()
	{
		RequestWorkerPool threadPool = this.threadPool;
		synchronized (threadPool.workerThreads)
		{
			ListIterator i = threadPool.workerThreads.listIterator(0);
			while (i.hasNext())
			{
				HttpWorkerThread thread = (HttpWorkerThread) i.next();
				thread.shutdown();
			}
		}

		synchronized (threadPool.helperThreads)
		{
			ListIterator i = threadPool.helperThreads.listIterator(0);
			while (i.hasNext())
			{
				HttpWorkerThread thread = (HttpWorkerThread) i.next();
				thread.shutdown();
			}
		}

	}

	/**
	 * Places the request by type and logs it; queuedCount is raised by submitRequest, not here.
	 */
	private synchronized void enqueue(NetworkRequest request)
	{
		int type = request.requestType;
		
		if (type >= 5)
		{
			addToLong(request);
		}else{
			addToPriority(request);
		}
		
		String requestId = request.hashCode() + ">";
		
		HttpLog.log("++++++ RequestQueue.queueRequest() requestid=<" + requestId + ";requestType:" + type);

	}

	/**
	 * Scans hosts twice in the map's insertion order. The first pass takes the head of the first
	 * list whose head is not loading. The second pass runs only if that fails and takes the head
	 * of the first non-empty list. Lists left empty are removed as the scans pass them. With hosts
	 * X [loading] and Y [not loading], the first pass returns Y's head; with X [loading] and Y
	 * [loading], the second returns X's.
	 */
	private static NetworkRequest pollFirstFrom(LinkedHashMap connectionHolder)
	{
		NetworkRequest request = null;
		Iterator i = connectionHolder.entrySet().iterator();

		// First find a queue without an active connection and then start
		// sending a request.
		for (; i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();
	        LinkedList v = (LinkedList) entry.getValue();
	        if (!v.isEmpty())
	        {
		        NetworkRequest first = (NetworkRequest) v.get(0);
		        if (!first.isLoading())
			    {
		        	request = (NetworkRequest) v.removeFirst();
				}
	        }
        
	        if (v.isEmpty())
	        {
	        	i.remove();
	        }	
	        if (request != null)
	        {
	            break;
	        }
		}
		
		if (request == null )
		{
			i = connectionHolder.entrySet().iterator();

			// No free queue, grab a request from the first queue that has
			// one.
			for (; i.hasNext();)
			{
				Map.Entry entry = (Map.Entry) i.next();
				LinkedList v = (LinkedList) entry.getValue();
				if (!v.isEmpty())
				{
					request = (NetworkRequest) v.removeFirst();
				}
		        if (v.isEmpty())
		        {
		        	i.remove();
		        }
	            if (request != null)
	            {
				    break;
	            }
			}
		}
		return request;
	}

}
