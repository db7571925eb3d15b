/*
 * Runs a small HTTP server on the loopback interface and passes every request to one
 * RangeRequestHandler. The constructor binds the socket, sets connection parameters, and builds an
 * HttpService with that handler registered for all paths. run then loops: it accepts a connection,
 * wraps it in a server connection and serves it on its own daemon HttpWorkerThread, so a slow
 * client does not hold up accepting. The loop ends when the thread is interrupted or accepting
 * throws.
 */
package com.uc.data.service;

import com.uc.util.assistant.ErrorReporter;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;

final class HttpListenerThread extends Thread {
    private final ServerSocket serverSocket;
    private final HttpParams params;
    private final HttpService httpService;

    public HttpListenerThread(int port, int fileSize, String decodeKey)
        throws IOException {
        super("RemoteHttpSer");
        // A null host makes getByName return the loopback address, so the socket accepts only
        // local connections. Port 0 lets the system choose a free port, and backlog 0 leaves the
        // queue length at its default.
        this.serverSocket = new ServerSocket (port, 0, InetAddress.getByName(null));
        this.params = new BasicHttpParams ();
        // Each read on a connection times out after 5 seconds and uses an 8 KB buffer. Nagle's
        // algorithm is turned off and the stale-connection check is skipped.
        this.params
            .setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000)
            .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024)
            .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK,
                false)
            .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
            .setParameter(CoreProtocolPNames.ORIGIN_SERVER,
                "HttpComponents/1.1");

        // Set up the HTTP protocol processor
        BasicHttpProcessor httpproc = new BasicHttpProcessor();

        // Set up request handlers
        HttpRequestHandlerRegistry reqistry = new HttpRequestHandlerRegistry();
        // The "*" pattern sends every request URI to the same handler, which holds this file size
        // and key.
        reqistry.register("*", new RangeRequestHandler(fileSize, decodeKey));

        // Set up the HTTP service
        this.httpService = new HttpService(httpproc,
            new DefaultConnectionReuseStrategy(), new DefaultHttpResponseFactory());
        this.httpService.setHandlerResolver(reqistry);
        this.httpService.setParams(this.params);
    }

    @Override
    public final void run() {
        String debug = "Listening on port ";
        debug = debug + this.serverSocket.getLocalPort();
        // Thread.interrupted clears the flag while checking it. accept blocks with no timeout set
        // on the server socket, so an interrupt is only noticed after the next connection arrives.
        while (!Thread.interrupted()) {
            try {
                // Set up HTTP connection
                Socket socket = this.serverSocket.accept();
                DefaultHttpServerConnection conn = new
                    DefaultHttpServerConnection();
                debug = "Incoming connection from ";
                debug = debug + socket.getInetAddress();
                conn.bind(socket, this.params);

                // Start worker thread
                Thread t = new HttpWorkerThread(this.httpService, conn);
                // Daemon workers do not keep the process alive on their own.
                t.setDaemon(true);
                t.start();
                debug = "Thread.interrupted() :";
                debug = debug + Thread.currentThread().isInterrupted();
            } catch (InterruptedIOException ex) {
                ErrorReporter.onCaughtException();
                debug = "I/O error initialising connection thread: ";
                debug = debug + ex.getMessage();
                break;
            } catch (IOException e) {
                ErrorReporter.onCaughtException();
                debug = "I/O error initialising connection thread: ";
                debug = debug + e.getMessage();
                break;
            }
        }
    }
}
