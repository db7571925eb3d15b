/*
 * Snapshot of one attempt of a DnsRequest, appended to its history by addHistory. DnsRequest reads
 * the server and startTime of the first entry for its totals. toString prints the server, target,
 * blocking flag, outcome and timing text.
 */
package com.MelvaLor.Network.dns;

final class RequestAttempt {
	final DnsRequest request;
	public String timing;
	public DnsMode server;
	/**
	 * Either the explicit peer address or a Boolean for main server versus secondary server.
	 */
	public Object target;
	public boolean blocking;
	public DnsException error;
	public long startTime;

	RequestAttempt(DnsRequest request, DnsMode server, Object target,
			boolean blocking, DnsException error, long startTime, String timing) {
		this.request = request;
		this.server = server;
		this.target = target;
		this.blocking = blocking;
		this.error = error;
		this.startTime = startTime;
		this.timing = timing;
	}
	
	//返回请求的详细信息描述
	@Override
	public String toString() {
		StringBuilder sb = StringBuilderPool.obtain();
		sb.append(this.server);
		sb.append(",");
		sb.append(this.target == null ? "null" : this.target.toString());
		sb.append(",isBlock:");
		sb.append(this.blocking);
		sb.append(this.error == null ? ", Resolve OK" : ",Fail Reason:" + error.toString());
		sb.append(",");
		sb.append(this.timing);
		return StringBuilderPool.recycle(sb);
	}
}
