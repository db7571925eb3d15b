package com.MelvaLor.Network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.impl.DefaultHttpClientConnection;
import org.apache.http.params.HttpParams;

/**
 * The HTTP/1.1 client side of a bound socket: request line and headers out, a body streamed
 * after them, then the status line and headers in (each handed to ResponseHeaders) and the entity.
 */
@SuppressWarnings("deprecation")
final class ConnectionState extends DefaultHttpClientConnection {
    private Socket boundSocket;
    private HttpResponse response;

    /** Binds the socket; an IOException passes on unchecked to the caller's handler. */
    @Override
    public void bind(Socket socket, HttpParams params) {
        this.boundSocket = socket;
        try {
            super.bind(socket, params);
        } catch (IOException e) {
            throw ConnectionState.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public void sendRequestHeader(HttpRequest request) throws IOException {
        try {
            super.sendRequestHeader(request);
        } catch (HttpException e) {
            throw new IOException(e.toString());
        }
    }

    /** Writes the body part after the headers, telling the listener how much of it is sent. */
    final void sendRequestBody(InputStream in, RequestListener listener, int part, long length) throws IOException {
        super.flush();
        OutputStream out = this.boundSocket.getOutputStream();
        byte[] buf = new byte[8192];
        long sent = 0;
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            sent += n;
            if (listener != null) {
                listener.onProgress(part, sent, length);
            }
        }
    }

    /** Reads the status line and headers of the next response into headers. */
    final StatusLine receiveStatusLine(ResponseHeaders headers) throws IOException {
        try {
            this.response = super.receiveResponseHeader();
        } catch (HttpException e) {
            throw new IOException(e.toString());
        }
        for (Header h : this.response.getAllHeaders()) {
            headers.setHeader(h.getName(), h.getValue());
        }
        return this.response.getStatusLine();
    }

    /** The entity of the response whose headers were read last. */
    final HttpEntity receiveEntity(ResponseHeaders headers) throws IOException {
        try {
            super.receiveResponseEntity(this.response);
        } catch (HttpException e) {
            throw new IOException(e.toString());
        }
        return this.response.getEntity();
    }
}
