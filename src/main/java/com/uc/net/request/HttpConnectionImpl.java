package com.uc.net.request;

import com.uc.net.http.TargetHost;
import com.uc.net.http.PendingRequestHolder;
import com.uc.net.http.AbstractRequest;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/** A plain HTTP connection: a socket to the host (or the proxy) and the exchange on it. */
final class HttpConnectionImpl extends AbstractRequest {
    SocketExchange socket;
    final HttpContext httpContext = new BasicHttpContext();

    HttpConnectionImpl(TargetHost host, PendingRequestHolder holder) {
        super(host, holder);
    }

    static HttpParams params(int socketTimeout) {
        BasicHttpParams params = new BasicHttpParams();
        params.setIntParameter("http.socket.buffer-size", 8192);
        params.setIntParameter("http.socket.timeout", socketTimeout);
        return params;
    }

    static int port(TargetHost host, int defaultPort) {
        return host.getPort() > 0 ? host.getPort() : defaultPort;
    }

    @Override
    protected final void open(int connectTimeout, int socketTimeout) throws IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(this.host.getHost(), port(this.host, 80)), connectTimeout);
        s.setSoTimeout(socketTimeout);
        s.setTcpNoDelay(true);
        this.socket = new SocketExchange(s, params(socketTimeout));
    }

    @Override
    public final boolean isOpen() {
        return this.socket != null && this.socket.isOpen();
    }

    @Override
    protected final void closeSocket() {
        SocketExchange d = this.socket;
        this.socket = null;
        if (d != null) {
            try {
                d.close();
            } catch (IOException e) {
            }
        }
    }
}
