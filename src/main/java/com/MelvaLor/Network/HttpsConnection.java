package com.MelvaLor.Network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.params.BasicHttpParams;

import com.MelvaLor.Network.dns.DnsResolveCenter;

/**
 * A TLS connection to the origin host: straight to one of its addresses, or through the proxy
 * by a CONNECT tunnel. The handshake is finished and the host name checked before use.
 */
final class HttpsConnection extends Connection {
    private final HttpHost proxyHost;

    HttpsConnection(HttpHost host, HttpHost proxyHost, RequestPool manager) {
        super(host, manager);
        this.proxyHost = proxyHost;
        this.type = 1;
    }

    private int port() {
        return this.host.getPort() < 0 ? 443 : this.host.getPort();
    }

    private Socket openSocket() throws IOException {
        IOException last = null;
        if (this.proxyHost != null) {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(this.proxyHost.getHostName(), this.proxyHost.getPort()), 10000);
            tunnel(s);
            return s;
        }
        InetAddress[] addresses = DnsResolveCenter.getInstance().resolve(this.host.getHostName());
        for (int i = 0; addresses != null && i < addresses.length; i++) {
            Socket s = new Socket();
            try {
                long start = android.os.SystemClock.elapsedRealtime();
                this.remoteAddress = addresses[i].toString();
                s.connect(new InetSocketAddress(addresses[i], port()), 10000);
                this.connectTime = (int) (android.os.SystemClock.elapsedRealtime() - start);
                return s;
            } catch (IOException e) {
                last = e;
                s.close();
            }
        }
        throw last != null ? last : new IOException("no address for " + this.host.getHostName());
    }

    /** Asks the proxy for a tunnel to the host; an answer other than 2xx fails. */
    private void tunnel(Socket s) throws IOException {
        String target = this.host.getHostName() + ":" + port();
        s.getOutputStream().write(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n").getBytes("ISO-8859-1"));
        java.io.InputStream in = s.getInputStream();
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

    private Socket secure(Socket plain) throws IOException {
        SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                .createSocket(plain, this.host.getHostName(), port(), true);
        ssl.startHandshake();
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host.getHostName(), ssl.getSession())) {
            ssl.close();
            throw new IOException("certificate does not match " + this.host.getHostName());
        }
        return ssl;
    }

    @Override
    ConnectionState openConnection2(NetworkRequest request) throws IOException {
        Socket s = secure(openSocket());
        if (request.cancelled) {
            s.close();
            return null;
        }
        ConnectionState result = new ConnectionState();
        result.bind(s, params());
        this.rawSocket = s;
        return result;
    }

    @Override
    ConnectionState openDirect(NetworkRequest request) throws IOException {
        try {
            this.rawSocket = secure(openSocket());
        } catch (IOException e) {
            this.rawSocket = null;
        }
        return new ConnectionState();
    }

    private static BasicHttpParams params() {
        BasicHttpParams params = new BasicHttpParams();
        params.setIntParameter("http.socket.buffer-size", 8192);
        params.setIntParameter("http.socket.linger", 0);
        params.setBooleanParameter("http.tcp.nodelay", true);
        return params;
    }

    @Override
    protected void configureSocket(ConnectionState conn) {
        if (!conn.isOpen() && this.rawSocket != null) {
            conn.bind(this.rawSocket, params());
        }
    }

    @Override
    void closeConnection() {
        try {
            if (this.connection != null && this.connection.isOpen()) {
                this.connection.close();
            }
        } catch (IOException e) {
        }
    }
}
