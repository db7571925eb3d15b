package com.uc.net.request;

import com.uc.net.http.ConnectionFactory;
import com.uc.net.http.HostConnection;
import com.uc.net.http.TargetHost;
import com.uc.net.http.BaseHttpRequest;
import com.uc.net.http.PendingRequestHolder;

/** Requests on Apache's message classes, over plain and TLS socket connections. */
public final class DefaultConnectionFactory implements ConnectionFactory {
    @Override
    public final BaseHttpRequest createRequest() {
        return new ApacheHttpRequest();
    }

    @Override
    public final HostConnection createConnection(TargetHost host, PendingRequestHolder holder) {
        return new HttpConnectionImpl(host, holder);
    }

    @Override
    public final HostConnection createProxyConnection(TargetHost host, TargetHost finalhost, PendingRequestHolder holder) {
        return new HttpsConnectionImpl(host, finalhost, holder);
    }
}
