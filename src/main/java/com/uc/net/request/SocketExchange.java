package com.uc.net.request;

import com.uc.net.http.ResponseHeaders;
import com.uc.net.util.TextBuffer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.StatusLine;
import org.apache.http.impl.entity.EntitySerializer;
import org.apache.http.impl.entity.StrictContentLengthStrategy;
import org.apache.http.impl.io.HttpRequestWriter;
import org.apache.http.impl.io.SocketInputBuffer;
import org.apache.http.impl.io.SocketOutputBuffer;
import org.apache.http.io.SessionInputBuffer;
import org.apache.http.io.SessionOutputBuffer;
import org.apache.http.message.BasicLineParser;
import org.apache.http.message.ParserCursor;
import org.apache.http.params.HttpParams;
import org.apache.http.util.CharArrayBuffer;

/**
 * The HTTP/1.1 exchange on one socket: the request line and headers written to outputBuffer
 * (entitySerializer writes a body after them), the status line and header lines read from
 * inputStream (each header handed to ResponseHeaders), the body then read from inputStream.
 */
@SuppressWarnings("deprecation")
final class SocketExchange {
    final Socket rawSocket;
    final SessionInputBuffer inputStream;
    final SessionOutputBuffer outputBuffer;
    final EntitySerializer entitySerializer = new EntitySerializer(new StrictContentLengthStrategy());
    private final HttpRequestWriter requestWriter;
    private final CharArrayBuffer line = new CharArrayBuffer(128);

    SocketExchange(Socket socket, HttpParams params) throws IOException {
        this.rawSocket = socket;
        this.inputStream = new SocketInputBuffer(socket, 8192, params);
        this.outputBuffer = new SocketOutputBuffer(socket, 8192, params);
        this.requestWriter = new HttpRequestWriter(this.outputBuffer, null, params);
    }

    final void sendRequestHeader(HttpRequest request) throws IOException, HttpException {
        this.requestWriter.write(request);
    }

    /** Drops what is left of the last line read. */
    final void reset() {
        this.line.clear();
    }

    final void flush() throws IOException {
        this.outputBuffer.flush();
    }

    final InetAddress getRemoteAddress() {
        return this.rawSocket.getInetAddress();
    }

    final int getRemotePort() {
        return this.rawSocket.getPort();
    }

    /** Reads the status line, then the header lines up to the blank one into headers. */
    final StatusLine readStatusLine(ResponseHeaders headers) throws IOException, HttpException {
        this.line.clear();
        if (this.inputStream.readLine(this.line) == -1) {
            throw new NoHttpResponseException("The target server failed to respond");
        }
        StatusLine status = BasicLineParser.DEFAULT.parseStatusLine(this.line, new ParserCursor(0, this.line.length()));
        while (true) {
            this.line.clear();
            int n = this.inputStream.readLine(this.line);
            if (n <= 0) {
                break;
            }
            TextBuffer header = new TextBuffer(n);
            header.append(this.line.buffer(), n);
            headers.parseHeader(header);
        }
        return status;
    }

    final boolean isOpen() {
        return !this.rawSocket.isClosed();
    }

    final void close() throws IOException {
        this.rawSocket.close();
    }
}
