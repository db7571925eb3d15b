/*
 * Carries a numeric error code and a message for a failed host lookup. Because it extends
 * UnknownHostException, it can be thrown wherever a resolution failure is expected. toString
 * formats the code, the message and the optional detail text through the shared StringBuilderPool.
 */
package com.MelvaLor.Network.dns;

import java.net.UnknownHostException;

/**
 * 域名解析异常类
 * 定义域名解析过程中可能抛出的异常
 */
public final class DnsException extends UnknownHostException {

	int errorCode = 0;
	String detail = null;

	DnsException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	//返回域名解析异常描述
	@Override
	public final String toString() {
		StringBuilder sb = StringBuilderPool.obtain();
		sb.append("CustomDNSError { eid: ");
		sb.append(this.errorCode);
		sb.append(",");
		sb.append(getMessage());
		if (detail != null) {
			sb.append("\n");
			sb.append(detail);
		}
		sb.append("}");
		// The text is taken before the builder goes back to the pool, so the returned string stays
		// valid.
		return StringBuilderPool.recycle(sb);
	}
}
