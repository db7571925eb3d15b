/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. */
package org.android.agoo.net.async;

import android.os.Message;

/** Gets the messages of an async request on its looper's thread: what 0 is success with the body, 1 failure. */
public class AsyncHttpResponseHandler {
    public void onSuccess(int statusCode, String body) {
    }

    public void onFailure(Throwable error, String body) {
    }

    public void a(Message message) {
        if (message.what == 0) {
            onSuccess(message.arg1, (String) message.obj);
        } else {
            onFailure(message.obj instanceof Throwable ? (Throwable) message.obj : null, null);
        }
    }
}
