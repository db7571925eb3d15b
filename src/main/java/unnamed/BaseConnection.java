package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A long-lived streaming connection of the push transport. sendRequest connects on the
 * connection's own thread (ConnectTask); the subclass opens the stream, and each line the server
 * pushes reaches the callback as a message until the stream ends, fails or is closed (CloseTask,
 * DisconnectTask).
 */
public abstract class BaseConnection {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    volatile int connectId;
    /** Headers sent with the request, and the body of the response being read. */
    protected volatile Map headers;
    protected volatile InputStream body;
    private volatile ConnectCallback callback;
    private volatile boolean running;
    private volatile boolean cancelled;

    /** Opens the stream to url and reports through the callbacks below. */
    protected abstract void connect(String url);

    protected abstract void disconnect();

    protected abstract void release();

    /** Connects to url on the connection's thread; the callback hears what follows. */
    public void sendRequest(Context context, String url, long connectId, ConnectCallback callback) {
        this.callback = callback;
        this.cancelled = false;
        this.executor.execute(new ConnectTask(this, url));
    }

    /** Disconnects and closes on the connection's thread. */
    public final void close() {
        this.executor.execute(new CloseTask(this));
    }

    final void setRunning(boolean running) {
        this.running = running;
    }

    public final boolean isRunning() {
        return this.running;
    }

    protected final boolean isCancelled() {
        return this.cancelled;
    }

    protected final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    final void disconnect(int id) {
        new DisconnectTask(this, id).run();
    }

    void beforeDisconnect() {
        this.cancelled = true;
    }

    void onDisconnecting() {
    }

    void doDisconnect() {
        disconnect();
    }

    void onDisconnected() {
        this.running = false;
    }

    void doClose() {
        release();
        this.body = null;
    }

    /** The connection is closed: its callback hears it once. */
    static void onClosed(BaseConnection connection) {
        ConnectCallback cb = connection.callback;
        connection.callback = null;
        if (cb != null) {
            cb.onCancel();
        }
    }

    protected final void onResponseHeaders(Map responseHeaders) {
        this.running = true;
        ConnectCallback cb = this.callback;
        if (cb != null) {
            cb.onResponse(200, responseHeaders);
        }
    }

    /** Hands each line of the body to the callback until the stream ends or is cancelled. */
    protected final void readStream() throws java.io.IOException {
        InputStream in = this.body;
        if (in == null) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while (!this.cancelled && (line = reader.readLine()) != null) {
            ConnectCallback cb = this.callback;
            if (line.length() > 0 && cb != null) {
                cb.onSuccess(line);
            }
        }
        if (!this.cancelled) {
            onFinished();
        }
    }

    protected final void onFinished() {
        this.running = false;
        ConnectCallback cb = this.callback;
        if (cb != null) {
            cb.onComplete();
        }
    }

    protected final void onHttpError(int code) {
        onError(code, null);
    }

    protected final void onError(int code, Throwable error) {
        this.running = false;
        ConnectCallback cb = this.callback;
        if (cb != null) {
            cb.onError(code, error);
        }
    }
}
