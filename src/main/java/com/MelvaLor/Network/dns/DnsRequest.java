/*
 * Holds one host lookup: the server choice, timing counters, retry thresholds and the result.
 * DnsResolver gives it a transaction id and queues it. ResolverThread calls buildQuery to send it
 * and parseResponse on a reply; parseResponse stores addresses, TTL or an error instead of
 * throwing. copyResultFrom spreads one reply's result to other requests for the same host. reset
 * must run before addHistory, because only reset creates the history list of RequestAttempt
 * records; its first entry gives the earliest server and the total duration.
 */
package com.MelvaLor.Network.dns;

import android.os.Message;
import android.os.SystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 域名解析请求
 */
public final class DnsRequest {
	
	/**
	 * DnsResolver sizes one waiting queue and one concurrency limit per priority from this count.
	 */
	public static final int PRIORITY_COUNT = RequestPriority.values().length;
	
	/**
	 * 默认的请求超时阈值列表
	 * 第一次为3000ms,逐渐递增,最大值为25000ms
	 */
	public static int[] RETRY_TIMEOUTS = { 3000, 6000, 10000, 15000, 20000, 25000 };
	
	/**
	 * Shared by all requests; notifyListener passes each completed non-blocking request to it, and
	 * null means no one is told.
	 */
	private static ResultListener globalListener = null;
	
	private static final String[] QUESTION_PARTS = { "", "" };
	/**
	 * A query is written as the id bytes, this prefix, the length-prefixed labels, then the
	 * suffix; buildQuery copies exactly the stored lengths.
	 */
	private static final byte[] QUESTION_PREFIX = QUESTION_PARTS[0].getBytes();
	private static final byte[] QUESTION_SUFFIX = QUESTION_PARTS[1].getBytes();
	private static final int QUESTION_PREFIX_LENGTH = QUESTION_PARTS[0]
			.length();
	private static final int QUESTION_SUFFIX_LENGTH = QUESTION_PARTS[1]
			.length();
	
	
	// ---- ---- 请求状态参数声明 ---- ----
	RequestPriority priority = RequestPriority.NORMAL;//请求优先级
	private long  startTime = 0;//开始执行请求的时间，用于计算请求的解析时间(执行请求时的开机时间)
	/**
	 * Stays zero until the first datagram has been sent; sendQuery measures both the overall
	 * timeout and each retry wait from it.
	 */
	long firstSendTime = 0;    //第一次发送的时间(到系统开机时间的毫秒数)
	
	/**
	 * Time from startTime until the request got its id through recordElapsed, or until
	 * copyResultFrom recomputed it.
	 */
	public int elapsedMs = 0;
	/**
	 * Sum of the time spent inside send calls, added once per sent datagram by sendQuery.
	 */
	public int totalNetworkTime = 0;
	/**
	 * Time spent receiving replies, added by receiveResponses; sendQuery subtracts it when it
	 * decides whether a retry is due.
	 */
	public int queueDelay = 0;
	/**
	 * Set by addHistory to the length of the current attempt, measured from startTime.
	 */
	public int durationMs = 0;
	/**
	 * Number of datagrams sent. Zero means the next sendQuery sends at once; otherwise
	 * timeouts[attemptCount - 1] is the wait before sending again.
	 */
	int attemptCount = 0;
	
	/**
	 * This is the static array itself, so changes to RETRY_TIMEOUTS affect every request still
	 * using the default.
	 */
	int[] timeouts  = RETRY_TIMEOUTS;
	/**
	 * Overall budget since the first send: the last RETRY_TIMEOUTS entry, 25000 ms with the values
	 * shown.
	 */
	int timeoutMs = RETRY_TIMEOUTS[RETRY_TIMEOUTS.length - 1];
	/**
	 * When a request that is not LOWER priority gets no reply for this long after its first send,
	 * it is passed to DnsModeManager.scheduleFallback.
	 */
	int maxWaitMs = 15000;
	/**
	 * Set when that hand-off happens, so it happens at most once per request.
	 */
	boolean retryScheduled = false;

	// ---- ---- 执行请求涉及到的参数定义 ---- ----
	DnsMode server = null;
	/**
	 * DNS transaction id. DnsResolver.sendRequest picks it below 65535 and uses it as the key in
	 * mPendingRequests.
	 */
	int id = 0;
	String hostName = null;
	private String originalHost = null;//原始host
	Message message = null;
	boolean useMainServer = true; //是否使用主服务器
	InetSocketAddress peerAddress = null; //指定的服务器地址,非空时优先使用
	boolean cancelled = false; //是否取消操作
    boolean completed = false;
	boolean blocking = true; //是否阻塞
	private int ttl = 0;
	private InetAddress[] addresses = null;
	DnsException error = null;
	/**
	 * RequestAttempt entries, one per finished attempt; null until the first reset.
	 */
	LinkedList history = null;
	
	

	final private int HEADER_SIZE = 12;
	private final int STAGE_NEW = 0;
	private final int STAGE_QUEUED = 1;
	private final int STAGE_SENT = 2;
	private final int STAGE_REPLIED = 3;
	private final int STAGE_FAILED = 4;
	private final int STAGE_DONE = 5;

	/**
	 * startTime is taken here, so time spent in the queue counts toward the elapsed times until
	 * reset restarts the clock.
	 */
	public DnsRequest(String hostName, DnsMode server, boolean blocking) {
		this.originalHost = hostName; 
		this.hostName = hostName;
		this.server = server;
		this.blocking = blocking;
		startTime = SystemClock.uptimeMillis();
	}

	/**
	 * Has no effect while an explicit peerAddress is set; any value other than
	 * DnsServerSlot.PRIMARY selects the secondary server.
	 */
	public final void setServerType(int serverType) {
        if (this.peerAddress == null) {
          if( DnsServerSlot.PRIMARY==serverType){
            useMainServer = true;
          } else{
            useMainServer = false;
          }
        }
	}

	public static void setGlobalListener(ResultListener listener) {
		globalListener = listener;
	}

	
	//判断请求是否有结果
	public final synchronized boolean hasResult() {
		// An error counts as a result even when addresses is null.
		return hasError() || getAddresses() != null;
	}
	
	//获取本次请求使用的服务器
	public final DnsMode getCurrentServer() {
		// With more than one attempt recorded, the server of the earliest attempt is reported
		// instead of the current one.
		if (history != null && history.size() > 1)
			return ((RequestAttempt) history.get(0)).server;
		return server;
	}
	
	//获取请求到的ip地址数组
	public final synchronized InetAddress[] getAddresses() {
		return addresses;
	}
	
	//设置绑定ip地址数组
	public final synchronized void setAddresses(InetAddress[] addresses) {
		this.addresses = addresses;
	}
	
	//请求域名的解析时长
	public final int getTotalDuration() {
		// Measured from the first attempt's start to the end of the current attempt. For example,
		// a first start of 1000, a current start of 4000 and a durationMs of 500 give 3500.
		if (history != null && history.size() > 1)
			return (int) (startTime + durationMs - ((RequestAttempt) history
					.get(0)).startTime);
		else
			return this.durationMs;
	}
	
	//获取重试次数
	public final int getRetryCount() {
		// There is one entry per attempt, so retries are the entry count minus one; an empty list
		// gives -1.
		return (history == null) ? 0 : history.size() - 1;
	}

	/**
	 * Copies the reply-derived fields from the request that received the answer, while this
	 * request's own elapsed time is recomputed from its start. Copying from itself does nothing.
	 */
	public final synchronized void copyResultFrom(DnsRequest request) {
		if (request != this) {
			this.ttl = request.ttl;
			this.error = request.error;
			this.setAddresses(request.getAddresses());
			this.elapsedMs = ((int) (SystemClock.uptimeMillis() - startTime));
			this.totalNetworkTime = request.totalNetworkTime;
			this.queueDelay = request.queueDelay;
			this.attemptCount = request.attemptCount;
			// completeRequest has already taken this request out of the pending map before calling
			// here, so overwriting the id does not touch that map.
			this.id = 255;
		}
	}

	public final boolean hasError() {
		return this.error != null;
	}

	// 创建请求过程中的异常
	public final DnsException createError(int EId, String message) {
		// The exception is stored on the request as well as returned, so resolve can throw it and
		// hasError still reports it.
		this.error = new DnsException(EId, message);

		return this.error;
	}

	// 重置请求状态,首次调用时创建历史记录列表
	public final synchronized void reset() {
		// The first call only creates the list and keeps the counters. Each later call clears the
		// result and restarts the clock for a new attempt.
		if (this.history == null) {
			this.history = new LinkedList();
		} else {
			this.error = null;
			this.setAddresses(null);
			this.ttl = 0;
			this.cancelled = false;

			this.attemptCount = 0;
			this.elapsedMs = 0;
			this.totalNetworkTime = 0;
			this.queueDelay = 0;
			this.durationMs = 0;
			this.firstSendTime = 0L;
			this.startTime = SystemClock.uptimeMillis();
		}
	}

	/**
	 * Keeps the first measurement; calls made while elapsedMs is non-zero change nothing.
	 */
	public final void recordElapsed() {
		if (this.elapsedMs == 0)
			this.elapsedMs = ((int) (SystemClock.uptimeMillis() - this.startTime));
	}

	public final void addHistory() {
		// history must already exist, so reset has to have been called first.
		this.durationMs = ((int) (SystemClock.uptimeMillis() - this.startTime));
		// The target stored is the explicit peer address or, without one, a Boolean telling main
		// server from secondary server.
		RequestAttempt entry = new RequestAttempt(
				this,
				this.server,
				this.peerAddress != null ? this.peerAddress : Boolean.valueOf(this.useMainServer),
				this.blocking, this.error, this.startTime,
				describeTiming());
		this.history.addLast(entry);
	}

	public final void notifyListener() {
		if (globalListener != null)
			globalListener.onResult(this);
	}

	/**
	 * Reads a DNS reply in the standard layout: a 12-byte header, the response code in the low
	 * four bits of byte 3, the answer count in bytes 6-7, then one question and the answer
	 * records. Every DnsException raised here is stored in error rather than propagated; only an
	 * exception from getByAddress can leave the method.
	 */
	public final synchronized void parseResponse(byte[] response)
			throws UnknownHostException {
		try {
			if (response.length < 12) {
				throw new DnsException(35, "FORMAT_ERR:UNDER HFIXEDSZ");
			}

			int id = (int) response[3];
			int qid = id & 0xF;
			int bad = 0;
			// Response codes 3, 1, 2, 4 and 5 map to the named errors; any other code is reported
			// as unsupported.
			switch (qid) {
			case 0:
				// The answer count is big-endian: bytes 0x00 0x02 give 2.
				int answerCount = (0xFF & response[6]) * 256
						+ (0xFF & response[7]);
				if (answerCount <= 0) {
					throw new DnsException(31, "NO_ANSWER");
				}

				// Skips the question name; the extra 4 bytes are the question's type and class.
				bad = skipName(response, 12);
				int k = bad + 4;

				ArrayList<byte[]> bytesList = new ArrayList<byte[]>(answerCount);
				byte[] address = null;
				for (int answerIndex = 0; answerIndex < answerCount; ++answerIndex) {
					bad = skipName(response, k);
					// Each record needs 10 fixed bytes after its name: type, class, TTL and data
					// length.
					if (bad + 10 > response.length) {
						throw new DnsException(35, "FORMAT_ERR:TRUNCATED ANSWER");
					}

					address = null;
					// Only records whose type and class low bytes are both 1 (an A record in the
					// Internet class) yield an address. Other records are skipped by their data
					// length.
					if ((response[(bad + 1)] == 1)
							&& (response[(bad + 3)] == 1)) {
						if (bad + 14 > response.length) {
							throw new DnsException(35, "FORMAT_ERR:TRUNCATED ANSWER");
						}
						// The TTL of the first A record is kept; a TTL of zero lets a later record
						// set it.
						if (this.ttl == 0) {
							this.ttl = readInt(response, bad + 4);
						}

						// Address data starts after type (2), class (2), TTL (4) and length (2),
						// which is the end of the name plus 10.
						int nRL = bad + 8 + 2;

						address = new byte[4];

						System.arraycopy(response, nRL,
								address, 0, 4);
					}

					if (address != null)
						bytesList.add(address);

					// The last record's data length is never read, so nothing after that record is
					// touched.
					if (answerIndex == answerCount - 1) {
						break;
					}
					// bad + 8 points at the 2-byte data length; the next record starts right after
					// it plus that length.
					bad = bad + 8;
					int RDLength = ((response[bad] & 0xFF) << 8)
							+ (response[(bad + 1)] & 0xFF);

					k = bad + 2 + RDLength;
				}

				// A reply with answers but no A record becomes an error.
				if (bytesList.isEmpty()) {
					throw new DnsException(31, "NO_VALID_IP");
				}

				int size = bytesList.size();
				if (size > 0) {
					addresses = new InetAddress[size];

					for (int i = 0; i < size; ++i) {
						addresses[i] = InetAddress
								.getByAddress(bytesList.get(i));
					}
				}
				break;
			case 3:
				throw new DnsException(33, "NO_SUCH_NAME:" + qid);
			case 1:
				throw new DnsException(35, "FORMAT_ERR:" + qid);
			case 4:
			case 5:
			case 2:
				throw new DnsException(32, "SERFAIL:" + qid);
			default:
				throw new DnsException(36, "UNSUPPORT_REPLY_CODE:" + qid);
			}

		} catch (DnsException dnsException) {
			// Callers check hasError; the method returns normally on every failure reported by the
			// reply.
			this.error = dnsException;
			return;
		}

	}
	
	//描述耗时
	private String describeTiming() {
		// Appends durationMs, attemptCount, elapsedMs, totalNetworkTime and queueDelay inside
		// braces, in that order.
		StringBuilder sb = StringBuilderPool.obtain();
		sb.append("{").append(this.durationMs).append("").append(this.attemptCount).append("")
		.append(this.elapsedMs).append("").append(this.totalNetworkTime).append("").append(this.queueDelay).append("}");
		return StringBuilderPool.recycle(sb);
	}
	
	@Override
	public final synchronized String toString() {
		// Two pooled builders are used. The address list is recycled into the outer text before
		// the outer builder is returned.
		StringBuilder bindAddresses = StringBuilderPool.obtain();
		if (this.addresses == null) {
			if (this.error != null)
				bindAddresses.append("err:" + this.error);
			else
				bindAddresses.append("null");
		}else {
			for (int i = 0; i < this.addresses.length; ++i) {
				bindAddresses.append(this.addresses[i].getHostAddress());
				bindAddresses.append(",");
			}
		}
		
		StringBuilder sb = StringBuilderPool.obtain();
		sb.append("{");
		sb.append(this.hashCode());
		sb.append("");
		sb.append(Integer.toHexString(this.id));
		sb.append(",");
		sb.append(this.server);
		sb.append(",");
		sb.append(this.peerAddress != null ? this.peerAddress.toString() : (
				this.useMainServer ? "MAIN" : "SUB") );
		sb.append(",");
		sb.append(this.blocking ? "BLOCK" : "UNBLOCK");
		sb.append(",");
		if(this.originalHost.equals(this.hostName))
			sb.append(hostName);
		else{
			sb.append("#Orignal Host:");
			sb.append(this.originalHost);
			sb.append(",use Host:");
			sb.append(this.hostName);
		}
		
		sb.append(",");
		sb.append(StringBuilderPool.recycle(bindAddresses));
		sb.append(" ttl:");
		sb.append(this.ttl);
		sb.append("}");
		
		// With retries, every history entry is listed; otherwise the timing summary for this
		// single attempt is appended.
		if (getRetryCount() > 0) {
			sb.append("\nHistory Info: Total Use " + getTotalDuration() + "");
			for (int i = 0; i < this.history.size(); ++i) {
				sb.append("#" + i + " : ");
				sb.append(((RequestAttempt)this.history.get(i)).toString());
				sb.append("\n");
			}
		} else {
			sb.append(",");
			sb.append(describeTiming());
		}
		return StringBuilderPool.recycle(sb);
	}
	
	//构建域名解析请求数据包
	public final ByteArrayBuffer buildQuery() {
		// Writes the 2-byte id high byte first, then the prefix, each dot-separated label as a
		// length byte followed by its bytes, then the suffix. For example, "a.bc" becomes 1 'a' 2
		// 'bc'. 80 is only the starting capacity, and the buffer grows as needed.
		ByteArrayBuffer buf = new ByteArrayBuffer(80);

		buf.append((char) (this.id >> 8 & 0xFF));
		buf.append((char) (this.id & 0xFF));

		buf.append(QUESTION_PREFIX, 0, QUESTION_PREFIX_LENGTH);

		Iterator itr = StringSplitter.split(this.hostName, '.');
		while (itr.hasNext()) {
			String part = (String) itr.next();
			int partLength = part.length();
			buf.append(partLength);
			buf.append(part.getBytes(), 0, partLength);
		}
		buf.append(QUESTION_SUFFIX, 0, QUESTION_SUFFIX_LENGTH);

		return buf;
	}
	
	//跳过域名字段,返回其后的偏移
	private static final int skipName(byte[] bytes, int offset) {
		// Walks length-prefixed labels until it reaches a zero byte, which is consumed, or a
		// compression pointer: a byte with either top bit set, followed by one more byte. For
		// example, from offset 12 over 3 'www' 0 it returns 17. It stops at the array end if
		// neither appears.
		int i = offset;
		for (; i < bytes.length;) {
			int length = bytes[i] & 0xFF;
			if ((length & 0xC0) != 0) {
				i = i + 2;
				break;
			}
			if (length == 0) {
				i = i + 1;
				break;
			}
			i = i + length + 1;
		}

		return i;
	}
	
	//读取4个字节
	private static final int readInt(byte[] bytes, int offset) {
		// Big-endian 32-bit read: bytes 00 00 0E 10 give 3600. Values with the top bit set come
		// out negative.
		int value = 0;
		for (int i = 0; i < 4; ++i) {
			value = (value << 8) + (bytes[(offset + i)] & 0xFF);
		}

		return value;
	}
		
}
