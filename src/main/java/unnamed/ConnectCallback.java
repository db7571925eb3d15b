/*
 * Callbacks a connection reports to: response headers, messages, errors, cancellation and
 * completion.
 */
package unnamed;

import java.util.Map;

public interface ConnectCallback {
    void onComplete();

    void onCancel();

    void onSuccess(String message);

    void onResponse(int code, Map headers);

    void onError(int code, Throwable error);
}
