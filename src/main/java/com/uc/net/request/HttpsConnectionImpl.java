package com.uc.net.request;

import com.uc.net.http.TargetHost;
import com.uc.net.http.PendingRequestHolder;
import com.uc.net.http.SecureConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * A TLS connection to endpoint: straight when host is the endpoint, else through the proxy host
 * by a CONNECT tunnel. The handshake is finished and the name checked before use.
 */
final class HttpsConnectionImpl extends SecureConnection {
    SocketExchange socket;
    final HttpContext httpContext = new BasicHttpContext();

    HttpsConnectionImpl(TargetHost host, TargetHost endpoint, PendingRequestHolder holder) {
        super(host, endpoint, holder);
    }

    @Override
    protected final void open(int connectTimeout, int socketTimeout) throws IOException {
        int port = HttpConnectionImpl.port(this.endpoint, 443);
        Socket plain = new Socket();
        SSLSocket ssl = null;
        try {
            plain.connect(new InetSocketAddress(this.host.getHost(),
                    HttpConnectionImpl.port(this.host, this.host.equals(this.endpoint) ? 443 : 80)), connectTimeout);
            plain.setSoTimeout(socketTimeout);
            if (!this.host.equals(this.endpoint)) {
                tunnel(plain, this.endpoint.getHost() + ":" + port);
            }
            ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                    .createSocket(plain, this.endpoint.getHost(), port, true);
            ssl.startHandshake();
        } catch (IOException e) {
            try {
                if (ssl != null) {
                    ssl.close();
                }
                plain.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(this.endpoint.getHost(), ssl.getSession())) {
            ssl.close();
            throw new IOException("certificate does not match " + this.endpoint.getHost());
        }
        synchronized (this.lock) {
            this.socket = new SocketExchange(ssl, HttpConnectionImpl.params(socketTimeout));
            this.ready = true;
            this.closed = false;
        }
    }

    /** Asks the proxy for a tunnel to target; an answer other than 2xx fails. */
    private static void tunnel(Socket s, String target) throws IOException {
        s.getOutputStream().write(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n").getBytes("ISO-8859-1"));
        InputStream in = s.getInputStream();
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                break;
            }
        }
        String[] status = head.toString().split(" ", 3);
        if (status.length < 2 || !status[1].startsWith("2")) {
            s.close();
            throw new IOException("proxy refused the tunnel: " + head.toString().trim());
        }
    }

    @Override
    public final boolean isOpen() {
        return this.socket != null && this.socket.isOpen();
    }

    @Override
    protected final void closeSocket() {
        SocketExchange d;
        synchronized (this.lock) {
            d = this.socket;
            this.socket = null;
            this.ready = false;
            this.closed = true;
        }
        if (d != null) {
            try {
                d.close();
            } catch (IOException e) {
            }
        }
    }
}
