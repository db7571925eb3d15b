/*
 * Opens a plain TCP socket to the target host for a request and wraps it in a ConnectionState with
 * fixed socket parameters. openConnection2 records DNS hit, connect and error statistics along the
 * way. After a failed connect to a started cached entry, it puts that address back into DnsCache.
 * Any final failure becomes a new SocketTimeoutException, IOException or Error. openDirect makes a
 * shorter pass that only leaves the socket in rawSocket, for configureSocket to bind later; both
 * paths set remoteAddress and connectTime.
 */
package com.MelvaLor.Network;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpHost;
import org.apache.http.params.BasicHttpParams;

import com.MelvaLor.Network.DnsCache;
import com.MelvaLor.Network.base.DnsEntryType;
import com.MelvaLor.Network.base.HostIpRecorder;
import com.MelvaLor.Network.dns.DnsModeManager;
import com.MelvaLor.Network.dns.DnsRequest;
import com.MelvaLor.Network.dns.DnsResolveCenter;
import com.MelvaLor.Network.dns.DnsStatCollector;
import com.MelvaLor.Network.metrics.ConnectTimeRecorder;

/**
 * Opens plain sockets to host. It tries a cached address first, then the addresses from
 * DnsResolveCenter, each with a 10,000 ms connect timeout.
 */
final class SocketHttpConnection extends Connection
{
	/**
	 * Values for connectedDirect; flagOn marks that a cached address was tried.
	 */
	private final int flagOff = 0;
	private final int flagOn = 1;
	/**
	 * Request that last opened this connection through openConnection2; closeConnection clears it.
	 */
	NetworkRequest lastRequest = null;
	/**
	 * Set to flagOn once a cached address is tried. After that, a successful connect does not put
	 * a resolved address into DnsCache.
	 */
	int connectedDirect = flagOff;
	
	SocketHttpConnection(HttpHost target, RequestPool requestPool)
	{
		super(target, requestPool);
	}
	
	@Override
	final ConnectionState openConnection2(NetworkRequest request) throws IOException {
		// Only main requests write failure details to HttpLog.
		boolean reset = request.isMainRequest();
		HttpLog.log("HttpConnection::openConnection(), Request:  " + request);
		String bProxy = "0";
		if(request.proxied)
		{
			bProxy="1";
		}
		// Diagnostic description, rewritten with the cached IP once one is used.
		connState = "ConnState --> Url=" + host + request.buildUrl() + ";IP=null;IPNum=0;UseFoxyServer=" + bProxy + ";";
		IOException exception = null;
		Error error = null;

		DnsResult cachedResult = DnsCache.lookup(host.getHostName());
		InetAddress cacheAddr = null;
		if (cachedResult != null) {
			cacheAddr = cachedResult.address;
			// started comes from the cache entry; it later drives the DNS hit stat, keepAlive, and
			// whether the address is put back after a failure.
			request.started = cachedResult.cached;
		}
		Socket socket = null;
		if (cacheAddr != null) {
			// Set before the attempt, so it stays flagOn even if this connect fails and a resolved
			// address then succeeds.
			connectedDirect = flagOn;
			connState = "ConnState --> Url=" + host + request.buildUrl() + ";IP=" + cacheAddr + ":" + host.getPort() + ";IPNum=1;UseFoxyServer=" + bProxy + ";";

			if (request.requestType == 0)
			{
				// Record DNS rd.
				DnsStatCollector.getInstance().recordDnsHit(
						request.started);
			}
			if (request.needsHostRecord()) {
				HostIpRecorder.getInstance().record(
						host.getHostName(),
						cacheAddr.getHostAddress());
			}
			// 统计使用
			if (shouldTrackStats(request)) {
				request.listener.getLoadStats().connectStartTime = SystemClock
						.uptimeMillis();
			}
			if (request != null) {
				request.keepAlive = request.started;
			}
			socket = new Socket();
			try {
				if (request.requestType == 0)
				{
					// Record connection
					DnsStatCollector.getInstance().recordConnection();
				}
				remoteAddress = cacheAddr.toString();
				long start = SystemClock.elapsedRealtime();

				if (shouldTrackStats(request)) {
					request.listener.getLoadStats().onConnectStart();
				}
				socket.connect(new InetSocketAddress(cacheAddr, host
						.getPort()), 10000);
				if (shouldTrackStats(request)) {
					request.listener.getLoadStats().onConnectEnd();
				}
				// Milliseconds on the elapsed-realtime clock, which keeps counting during deep
				// sleep.
				connectTime = ((int) (SystemClock.elapsedRealtime() - start));
				ConnectTimeRecorder.getInstance().record(connectTime);
			} catch (IOException e) {
				exception = e;
				// The socket is closed and later nulled, and exception stays set so that the
				// resolved addresses below are tried.
				socket.close();
				if (reset) {
					HttpLog
					.log("openConnection ----> cachedResult exception :"
							+ e);
				}
				if (request.requestType == 0)
				{
					DnsStatCollector collector = DnsStatCollector.getInstance();
					new StringBuilder().append(cacheAddr.toString()).append(";").append(e.toString());
					collector.recordCoError();
					if (connectedDirect == flagOn)
					{
						DnsStatCollector.getInstance().recordCaError(request.started);
						if (request.started)
						{
						    // 重新写入缓存的地址
							DnsCache.reset();
							// DnsCache.reset runs first, then only this host's failed address is
							// put back as a DEFAULT entry, and only for a started entry.
							String hostName = host.getHostName();
							String strHost = cacheAddr.getHostAddress();
							try {
								DnsCache.put(hostName, strHost,
										DnsEntryType.DEFAULT);
							} catch (UnknownHostException e2) {
							}
						}
					}
					NetworkInfoCore networkInfo = NetworkInfoCore
							.getInstance();
					if (!networkInfo.networkAvailable) {
						DnsStatCollector.getInstance().recordNoNetwork();
					}
				}
				if (shouldTrackStats(request)) {
					request.listener.getLoadStats().onConnectError();
				}
				socket = null;
			}
			if (shouldTrackStats(request)) {
				request.listener.getLoadStats().connectEndTime = SystemClock
						.uptimeMillis();
			}
		}

		InetAddress next = null;
		// A cached entry with status 9 blocks the fallback to resolved addresses, so a failed
		// cached connect then ends in an exception.
		boolean one2many = (cachedResult != null && cachedResult.status == 9);
		// 缓存地址不可用时, 逐个尝试解析出的地址
		if ((cacheAddr == null || exception != null) && !request.cancelled
				&& !one2many) {
			if (shouldTrackStats(request)) {
				request.listener.getLoadStats().onResolveStart();
			}
			HttpHost host = this.host;
			DnsResolveCenter dnsRs = DnsResolveCenter.getInstance();
            InetAddress[] addresses = dnsRs.resolve(host.getHostName());
			if (shouldTrackStats(request)) {
				request.listener.getLoadStats().onResolveEnd();
				request.listener.getLoadStats().connectStartTime = SystemClock
						.uptimeMillis();
			}
			
			int count = addresses.length;
			for (int i = 0; i < count; i++) {
				Socket candidate = new Socket();
				next = addresses[i];
				if (request.needsHostRecord()) {
					HostIpRecorder.getInstance().record(
							host.getHostName(),
							next.getHostAddress());
				}
				try {
					// Do not try connected IP again.
					if (cacheAddr != null && next.equals(cacheAddr)) {
						continue;
					}
					if (request.requestType == 0)
					{
						//Record connection
						DnsStatCollector.getInstance().recordConnection();
					}
					if (next != null) {
						remoteAddress = next.toString();
					}
					long start = SystemClock.elapsedRealtime();
					// Cleared before each try, so after the loop it holds only the latest
					// IOException, or null once an address connects.
					exception = null;
					if (shouldTrackStats(request)) {
						request.listener.getLoadStats().onRetryConnectStart();
					}
					candidate.connect(new InetSocketAddress(next, host
							.getPort()), 10000);
					if (shouldTrackStats(request)) {
						request.listener.getLoadStats().onRetryConnectEnd();
					}
					connectTime = ((int) (SystemClock.elapsedRealtime() - start));
					ConnectTimeRecorder.getInstance().record(connectTime);
					// The candidate is kept only after connect succeeds, so socket stays null when
					// every address fails.
					socket = candidate;
					break;
				} catch (IOException e) {
					exception = e;
					candidate.close();
					if (reset) {
						HttpLog
						.log("openConnection ----> IOException exception :"
								+ e);
					}
				} catch (Error ex) {
					// An Error does not stop the loop: it is saved, the next address is tried, and
					// because exception was cleared it skips the error stats below.
					error = ex;
					if(reset) {
						HttpLog
						.log("openConnection ----> Error exception :"
								+ ex);
					}
				}

				if(exception != null)
				{
					if (request.requestType == 0)
					{
						DnsStatCollector.getInstance().recordCoError();
						NetworkInfoCore networkInfo = NetworkInfoCore
								.getInstance();
						if (!networkInfo.networkAvailable) {
							DnsStatCollector.getInstance().recordNoNetwork();
						}
					}
					
					if (shouldTrackStats(request)) {
						request.listener.getLoadStats().onConnectError();
					}
				}
			}
			if (shouldTrackStats(request)) {
				request.listener.getLoadStats().connectEndTime = SystemClock
						.uptimeMillis();
			}
		}

		if(exception == null && (next != null || cacheAddr != null)) {
			// Put address to cache.
			if (connectedDirect != 1) {
				DnsCache.put(host.getHostName(), next, false);
			}
			// Update Query Time
			DnsCache.markQueried(host.getHostName());
		}

		if (exception != null || error != null) {
			// SocketTimeoutException is tested first because it is also an IOException; each kind
			// is thrown as a new instance with a fixed message.
			if (exception instanceof SocketTimeoutException) {
				if (reset) {
					HttpLog.log("openConnection ----> exception :SocketTimeoutException");
				}
				throw new SocketTimeoutException("openConnection socketTimeoutException!");
			}
			if (exception instanceof IOException) {
				if (reset) {
					HttpLog.log("openConnection ----> exception :IOException!");
				}
				throw new IOException("openConnection IOException!");
			}
			if (error instanceof Error) {
				if (reset) {
					HttpLog.log("openConnection ----> error :Error!");
				}
				throw new Error("openConnection Error");
			}
		}
		// A cancelled request gets no ConnectionState, and any connected socket is closed.
		if (request.cancelled) {
			if (socket != null) {
				if (!socket.isClosed())
					socket.close();
			}
			return null;
		} else {
			HttpLog.log("HttpConnection::openConnection(), OK");
			ConnectionState result = new ConnectionState();
			final BasicHttpParams params = new BasicHttpParams();
			// The same buffer size, linger and nodelay values are used by configureSocket.
			params.setIntParameter("http.socket.buffer-size", 8192);
			params.setIntParameter("http.socket.linger", 0);
			params.setBooleanParameter("http.tcp.nodelay", true);
			// The socket is both bound to the returned state and kept in rawSocket.
			result.bind(socket, params);	
			this.rawSocket = socket;
			this.lastRequest = request;
			return result;
		}
	}

	@Override
	final ConnectionState openDirect(NetworkRequest request) throws IOException {
		Socket socket = null;
		DnsResult cachedResult = DnsCache.lookup(host.getHostName());
		InetAddress next = null;
		InetAddress[] addresses = null;
		if(cachedResult != null && cachedResult.address != null) {
			InetAddress cacheAddr = cachedResult.address;
			addresses = new InetAddress[]{cacheAddr};
		} else {
			DnsResolveCenter dnsRs = DnsResolveCenter.getInstance();
			String hostName = host.getHostName();
			InetAddress[] tem = dnsRs.resolveRequest(new DnsRequest(hostName, DnsModeManager.getInstance().selectStrategy(), true));
			addresses = tem;
		}
		 int length = addresses.length;
         for (int i = 0; i < length; i++) {
         	next = null;
         	socket = new Socket();
         	InetAddress address = addresses[i];
         	try {
         		next = address;
         		long start = SystemClock.elapsedRealtime();
         		remoteAddress = next.toString();
         		socket.connect(new InetSocketAddress(next, host.getPort()), 10000);
         		connectTime = ((int) (SystemClock.elapsedRealtime() - start));
         		ConnectTimeRecorder.getInstance().record(connectTime);
         		break;
         	} catch(IOException e) {
         		socket.close();
         		socket = null;
         	} catch(Error er) {
         		socket = null;
         	}
         }
         this.rawSocket = socket;
         return new ConnectionState();
	}
	@Override
	protected final void configureSocket(ConnectionState conn) 
	{
		// 只在第一次初始化socket
        if (!conn.isOpen()) {
            final BasicHttpParams params = new BasicHttpParams();
            params.setIntParameter("http.socket.buffer-size", 8192);
			params.setIntParameter("http.socket.linger", 0);
			params.setBooleanParameter("http.tcp.nodelay", true);
            conn.bind(this.rawSocket, params);
        }
    }
	@Override
	final void closeConnection()
	{
		try
		{
			// An IOException from close or a NullPointerException is swallowed, and in that case
			// lastRequest stays set.
			if(connection != null && connection.isOpen()) connection.close();
			lastRequest = null;
		}
		catch(IOException e) { }
		catch(NullPointerException e) { }
	}
}
