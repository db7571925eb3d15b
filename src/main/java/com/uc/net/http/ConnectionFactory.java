/*
 * Declares how request objects and host connections are created, either direct or through an
 * intermediate proxy host to a final host.
 */
package com.uc.net.http;

/**
 * 请求及连接对象的工厂.
 */
public interface ConnectionFactory {

    public abstract BaseHttpRequest createRequest();
    
    public abstract HostConnection createConnection(TargetHost host, PendingRequestHolder holder);

    /**
     * 创建经由 host 连向 finalhost 的连接.
     */
    public abstract HostConnection createProxyConnection(TargetHost host, TargetHost finalhost, PendingRequestHolder holder); 
}
