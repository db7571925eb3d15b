/*
 * Admits lookups into a pending map keyed by random transaction id, up to a per-priority limit,
 * and parks the rest in per-priority waiting queues. resolve wakes ResolverThread, which sends
 * queries and reads replies, then makes a blocking caller wait for the result. A successful reply
 * completes every pending request for the same host, and any among the first ten waiting in each
 * queue. Waiting requests are then moved into the freed slots. The mPendingRequests monitor guards
 * both the map and the queues.
 */
package com.MelvaLor.Network.dns;

import android.util.Log;
import android.util.SparseArray;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Random;

/**
 * 域名解析
 */
public final class DnsResolver extends BaseDnsResolver {
	
	/**
	 * 下面三个常量分别为对应优先级的默认最大并发数目
	 * 均为6
	 */
	private static final int[] DEFAULT_MAX_CONCURRENCY = {6,6,6};

	/**
	 * 待解析请求列表，即等待DnsResolver解析的请求队列
	 */
	private LinkedList[] mWaitingQueue = new LinkedList[DnsRequest.PRIORITY_COUNT];
	/**
	 * 最大并发解析数目，按优先级区分
	 */
	private int[] mMaxConcurrency = DEFAULT_MAX_CONCURRENCY;
	
	/**
	 * 异步域名解析线程(AsyncDSResolver)
	 */
	ResolverThread mResolverThread = null;

	/**
	 * 正在解析的请求,以请求id为键
	 */
	SparseArray mPendingRequests = new SparseArray(6);

	/**
	 * The worker thread starts waiting because hasPendingWork is false, so it idles until the
	 * first resolve call.
	 */
	DnsResolver() {
		mResolverThread = new ResolverThread(this);
		mResolverThread.setName("AsyncDSResolver");
		mResolverThread.start();

		RequestPriority[] prios = RequestPriority.values();
		int size = prios.length;
		for (int i = 0; i < size; ++i)
			mWaitingQueue[prios[i].index] = new LinkedList();
	}

	/**
	 * DnsResolverHolder is initialised on first use, so the resolver and its thread are created on
	 * the first call.
	 */
	public static DnsResolver getInstance() {
		return DnsResolverHolder.instance;
	}

	@Override
	public final InetAddress[] resolve(DnsRequest request)
			throws DnsException {
		synchronized (mPendingRequests) {

		}
		// A cancelled request fails at once and is never queued.
		if (request.cancelled) {
			throw request.createError(5, "REQCANCEL");
		}

		synchronized (mPendingRequests) {
			// A request that duplicates one in flight, or would exceed this priority's limit,
			// waits in the queue; completeRequest can finish a duplicate with the in-flight reply.
			// The limit is compared against the pending count across all priorities.
			if ((!hasDuplicateRequest(request))
					&& (getPendingCount() < mMaxConcurrency[request.priority.index])) {
				sendRequest(request);
			} else {
				mWaitingQueue[request.priority.index].add(request);
				new StringBuilder("Add ").append(request.hostName).append(":").append(request.priority).append(" to waiting list, mWaitingRequest size:").append(this.mWaitingQueue[request.priority.index].size());
			}
		}

		ResolverThread thread = mResolverThread;
		// The flag is set under the monitor the thread waits on, so the wake-up cannot slip in
		// between the thread's check and its wait.
		synchronized (ResolverThread.class) {
			if (!thread.hasPendingWork) {
				thread.hasPendingWork = true;
				ResolverThread.class.notify();
			}
		}
		// A non-blocking caller returns at once, normally with null addresses; its result arrives
		// later through the global listener.
		if (request.blocking) {
			waitForRequest(request);
		}
		if (request.hasError())
			throw request.error;
		return request.getAddresses();
	}

	/**
	 * A match needs the same host and the same main/secondary choice, plus either both peer
	 * addresses null or both equal.
	 */
	private boolean hasDuplicateRequest(DnsRequest request) {
		synchronized (this.mPendingRequests) {
			int i = 0;
			for (int size = this.mPendingRequests.size(); i < size; i++) {
				DnsRequest pendingRequest = (DnsRequest)this.mPendingRequests
						.valueAt(i);
				if ((pendingRequest.hostName.equals(request.hostName))
						&& (pendingRequest.useMainServer == request.useMainServer)) {
					if ((pendingRequest.peerAddress == null)
							&& (request.peerAddress == null))
						return true;
					if ((pendingRequest.peerAddress != null)
							&& (request.peerAddress != null)
							&& 
							(pendingRequest.peerAddress
									.equals(request.peerAddress))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private int getPendingCount() {
		synchronized (this.mPendingRequests) {
			return this.mPendingRequests.size();
		}
	}

	private static final Random random = new SecureRandom();

	/**
	 * Picks an unused random id in 0..65534 so that a reply's first two bytes lead back to one
	 * request. The request is only registered here; ResolverThread.sendPending sends the datagram
	 * later.
	 */
	private final void sendRequest(DnsRequest request) {
		synchronized (mPendingRequests) {
			int id;
			do {
				id = random.nextInt(65535);
			} while (mPendingRequests.get(id) != null);

			request.id = id;
			request.recordElapsed();
			mPendingRequests.put(id, request);
		}
	}
	
	/**
	 * Milliseconds each ResolverThread loop waits in select, which sets how often retries and
	 * timeouts are checked.
	 */
	static int selectTimeoutMs = 30; 


	

	// 完成请求:成功时同域名的请求一并完成,之后从等待队列补充正在解析的请求
	final void completeRequest(DnsRequest request) {

		int i ;
		DnsRequest req;
		LinkedList completeQueue = new LinkedList();

		synchronized (mPendingRequests) {
			// On success, every pending request for the host is taken out, scanning backwards so
			// that removals do not disturb the indexes still to visit.
			if (request.error == null) {
				for (i = mPendingRequests.size() - 1; i >= 0; i--) {
					req = (DnsRequest)mPendingRequests
							.valueAt(i);
					if (req.hostName.equals(request.hostName)) {
						completeQueue.add(req);
						mPendingRequests.remove(req.id);
					}
				}
				
				for (RequestPriority p : RequestPriority.values()) {
					int count = mWaitingQueue[p.index].size();
					// Only the first ten entries of each queue are checked: 14 waiting requests
					// give indexes 9 down to 0.
					count = ((count > 10) ? 10 : count) - 1;
					for (i = count; i >= 0; i--) {
						req = (DnsRequest)mWaitingQueue[p.index]
								.get(i);
						if (req.hostName.equals(request.hostName)) {
							completeQueue.add(req);
							mWaitingQueue[p.index].remove(i);
						}
					}
				}
				
			} else {
				// On failure only the failing request is finished; other requests for the same
				// host stay pending.
				completeQueue.add(request);
				mPendingRequests.remove(request.id);
			}

			for (RequestPriority p : RequestPriority.values()) {
				int left = mWaitingQueue[p.index].size();
				if (left > 0) {
					// Free slots are this priority's limit minus all pending requests, so a zero
					// or negative value moves nothing. Priorities are served HIGH first, and
					// moving stops once six requests are pending.
					int permit = Math
							.min(mMaxConcurrency[p.index]
									- mPendingRequests.size(), left);
					for (i = 0; i < permit; i++)
						sendRequest((DnsRequest)mWaitingQueue[p.index]
								.removeFirst());
					if (mPendingRequests.size() >= 6) {
						break;
					}
				}
	
			}
		}
		// Results are handed out after the lock is released. The source request is in the list as
		// well; copyResultFrom skips copying onto itself.
		for (i = 0; i < completeQueue.size(); i++) {
			req = (DnsRequest)completeQueue.get(i);
			req.copyResultFrom(request);
			// Only non-blocking requests get a history entry and a listener call here; every
			// collected request is then passed to notifyRequest.
			if (!req.blocking) {
				req.addHistory();
				req.notifyListener();
			}
			notifyRequest(req);
		}
	}

	// 致命错误时以给定原因结束所有正在解析的请求
	void onFatalError(int reason, Throwable cause) {
		// Keeps failing the first pending entry until the map is empty; completeRequest removes
		// that entry because its error is set. Each removal can move waiting requests into the
		// map, and those fail too, so the queues drain as well.
		synchronized (mPendingRequests) {
			new StringBuilder("onFatalError reason:").append(Integer.toHexString(reason)).append(" ")
					.append(Log.getStackTraceString(cause)).append(" ,mPendingRequest size:").append(mPendingRequests.size());
			while (mPendingRequests.size() > 0) {
				DnsRequest request = (DnsRequest) mPendingRequests.valueAt(0);
				request.error = new DnsException(reason, cause.getMessage());
				// Throwable.initCause throws if a cause is already set, hence the check.
				if (request.error.getCause() == null)
					request.error.initCause(cause);
				completeRequest(request);
			}
		}
	}

}
