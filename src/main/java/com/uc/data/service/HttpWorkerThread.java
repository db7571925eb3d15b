/*
 * Serves one HTTP server connection on its own thread, named RemoteHttpWorker. Each pass of the
 * loop lets HttpService read one request and write its response, then shuts the connection down,
 * so isOpen turns false and a thread handles at most one request. Every failure, including a
 * closed connection, goes to ErrorReporter.report. The finally block shuts the connection down if
 * it is still open.
 */
package com.uc.data.service;

import java.io.IOException;

import org.apache.http.ConnectionClosedException;
import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpService;

import com.uc.util.assistant.ErrorReporter;

final class HttpWorkerThread extends Thread {

    private final HttpService service;
    private final HttpServerConnection connection;

    public HttpWorkerThread(final HttpService service, final HttpServerConnection connection) {
        super("RemoteHttpWorker");
        this.service = service;
        this.connection = connection;
    }

    @Override
    public final void run() {
        BasicHttpContext context;
        try {
            // A single context with no parent is created before the loop and reused for every
            // pass.
            context = new BasicHttpContext(null);
            while (!Thread.interrupted() && this.connection.isOpen()) {
                this.service.handleRequest(this.connection, context);
                this.connection.shutdown();
            }
        } catch (ConnectionClosedException e) {
            ErrorReporter.report();
        } catch (IOException e) {
            ErrorReporter.report();
            new StringBuilder("I/O error: ").append(e.getMessage());
        } catch (HttpException e) {
            ErrorReporter.report();
            new StringBuilder("Unrecoverable HTTP protocol violation: ").append(e.getMessage());
        } catch (Exception e) {
            ErrorReporter.report();
        } finally {
            // Errors from this final shutdown are reported but not rethrown, so run never ends
            // with an exception.
            try {
                if (this.connection.isOpen()) {
                    this.connection.shutdown();
                }
            } catch (Exception e ) {
                ErrorReporter.report();
            }
        }
    }
}
