/*
 * The base for connections that reach an endpoint host through the host passed to HostConnection.
 * It holds the server certificate, ready and closed flags, and a lock object for subclasses.
 */
package com.uc.net.http;

import android.net.http.SslCertificate;

public abstract class SecureConnection extends HostConnection {

    /**
     * 同步用的锁对象.
     */
    protected Object lock = new Object();

    public boolean ready = false;

    protected boolean closed = false;

    // 服务器端的证书.
    protected SslCertificate certificate = null;

    /**
     * 本实例要连向的终点. 此值在本实例构建时由构造函数设置.
     */
    public TargetHost endpoint;

    /**
     * @param host 连接的主机
     * @param finalhost 终点主机
     */
    public SecureConnection(TargetHost host, TargetHost finalhost, PendingRequestHolder holder) {
        super(host, holder);

        this.endpoint = finalhost;
    }
}
