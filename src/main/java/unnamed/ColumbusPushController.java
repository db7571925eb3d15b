package unnamed;

import android.content.Context;

import com.uc.util.log.Logger;

import java.util.Map;

/**
 * The push connection's controller: the host manager finds the push host (HostResultHandler
 * hands it here), then the chunked connection is opened to it; a failure is kept and the next
 * connect waits the retry delay. access$3600 opens the connection, access$3000 records a failure.
 */
final class ColumbusPushController implements ConnectCallback {

    /** Where the push connection goes: "http://host:port". */
    static final class Endpoint {
        volatile String url;
    }

    volatile String pushHost;
    volatile int pushPort = -1;
    final Endpoint connection = new Endpoint();
    final AgooHostManager hostManager;
    final BaseConnection client = new ChunkedHttpClient();
    private final Context context;
    volatile int lastError;
    volatile long retryAt;
    private volatile long connectId;

    ColumbusPushController(Context context) {
        this.context = context;
        this.hostManager = new AgooHostManager(context);
        this.hostManager.listener = new HostResultHandler(this);
    }

    /** A new host was chosen: the failure state of the old one no longer applies. */
    void onHostChanged() {
        lastError = 0;
        retryAt = 0L;
    }

    static void access$3600(ColumbusPushController controller) {
        String url = controller.connection.url;
        if (url == null || System.currentTimeMillis() < controller.retryAt) {
            return;
        }
        controller.client.sendRequest(controller.context, url, ++controller.connectId, controller);
    }

    /** Records a failed connect; delay below zero takes the default retry delay. */
    static void access$3000(ColumbusPushController controller, int errorCode, long delay) {
        controller.lastError = errorCode;
        controller.retryAt = System.currentTimeMillis() + (delay < 0 ? new RetryPolicy(false, "push").getRetryDelay() : delay);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(String message) {
        Logger.debug("ChunkedPush", "message " + message);
    }

    @Override
    public void onResponse(int code, Map headers) {
        if (code != 200) {
            access$3000(this, code, -1L);
        }
    }

    @Override
    public void onError(int code, Throwable error) {
        access$3000(this, code, -1L);
    }
}
