package com.uc.net.http;

import java.util.Locale;

import org.apache.http.util.CharArrayBuffer;

import com.uc.net.util.HashUtil;

/**
 * <p>
 * 目标服务器的表述.
 * </p>
 * 本类表示一个网络请求的目标端服务器主机. 本类的成员不可改变.
 * <p/>
 * <p>
 * 如需构建目标主机, 必须通过以主机头信息, 可选的端口和方案名称. 主机和方案的名字不区分大小写 (全部转换为小写).
 */
public final class TargetHost implements Cloneable {

	// ----------------------------------------------------- Instance Variables

	/** 服务器主机名. */
	protected final String host;

	/**
	 * 服务器端口. 为 -1 时不出现在字符串形式中.
	 */
	protected final int port;

	/** The Scheme. */
	protected final String scheme;

	/** 小写的主机名值, 用于 hashCode 及 equals */
	protected final String hostLower;

	// ----------------------------------------------------------- Constructors

	/**
	 * Creates a new HTTP host with the given host name, port number, and
	 * scheme.
	 * 
	 * @param hostname
	 *            服务器主机名
	 * @param port
	 *            服务器端口
	 * @param scheme
	 *            使用的协议名
	 */
	public TargetHost(final String hostname, int port, final String scheme) {
		// The host keeps its given case for display, while equals and hashCode use the lowercase
		// copy. So "Foo" and "foo" with the same port and scheme are equal.
		super();
		if (hostname == null) {
			throw new IllegalArgumentException("Host name may not be null");
		}
		this.host = hostname;
		this.hostLower = hostname.toLowerCase(Locale.ENGLISH);
		if (scheme != null) {
			this.scheme = scheme.toLowerCase(Locale.ENGLISH);
		} else {
			// A null scheme defaults to "http". The port is not adjusted to match.
			this.scheme = "http";
		}
		this.port = port;
	} // <constructor>

	/**
	 * Creates a new HTTP host with the given host name and port number.
	 * 
	 * @param hostname
	 *            服务器主机名
	 * @param port
	 *            服务器端口
	 */
	public TargetHost(final String hostname, int port) {
		this(hostname, port, null);
	} // <constructor>

	public final String getHost() {
		return host;
	} // getHost

	public final int getPort() {
		return port;
	} // getPort

	public final String getScheme() {
		return scheme;
	} // getScheme

	/**
	 * 获取主机名称 (主机名与端口连接字符串形式).
	 */
	public final String getHostPort() {
		CharArrayBuffer sb = new CharArrayBuffer(32);
		sb.append(this.host);
		// A port of -1 is left out, giving "foo" rather than "foo:-1". Port 8080 gives "foo:8080".
		if (this.port != -1) {
			sb.append(':');
			sb.append(Integer.toString(this.port));
		}
		return sb.toString();
	} // getHostPort

	/**
	 * 返回服务器的表现形式.
	 */
	public final String toString() {
		CharArrayBuffer sb = new CharArrayBuffer(32);
		sb.append(this.scheme);
		sb.append("://");
		sb.append(this.host);
		if (this.port != -1) {
			sb.append(':');
			sb.append(Integer.toString(this.port));
		}
		return sb.toString();
	}

	// ----------------------------------------------------------- Object Methods

	/**
	 * 获取哈希码, 用于在集合中使用.
	 */
	public final int hashCode() {
		// Built from the same three values that equals compares, so equal hosts give equal hashes.
		int hash = 17;
		hash = HashUtil.combineHash(hash, this.hostLower);
		hash = hash * 37 + this.port;
		hash = HashUtil.combineHash(hash, this.scheme);
		return hash;
	} // hashCode

	/**
	 * 获取两台服务器是否表示同一目标. 判断条件为 服务器主机名, 端口和方案名称必须相同.
	 */
	public final boolean equals(final Object obj) {
		boolean equal = false;
		if (obj != null) {
			if (this == obj) {
				equal = true;
			} else if (obj instanceof TargetHost) {
				TargetHost that = (TargetHost) obj;
				equal = hostLower.equals(that.hostLower) && port == that.port
						&& scheme.equals(that.scheme);
			}
		}
		return equal;
	} // equals

	// -------------------------------------------------------- Cloneable Support

	/**
	 * Clones this instance.
	 * <p/>
	 * The implementation here is only a shallow copy, but all the internal
	 * fields contained in this instance are currently immutable. If that
	 * changes, then this method must be implemented in a different way.
	 */
	public final Object clone() throws CloneNotSupportedException {
		return super.clone();
	} // clone

} // class TargetHost
