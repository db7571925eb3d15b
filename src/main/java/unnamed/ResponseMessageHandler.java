/*
 * Android Handler that passes every message it receives to the wrapped AsyncHttpResponseHandler's
 * a method, on the thread of the Looper given at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.android.agoo.net.async.AsyncHttpResponseHandler;

public final class ResponseMessageHandler extends Handler {

	final AsyncHttpResponseHandler responseHandler;

	public ResponseMessageHandler(AsyncHttpResponseHandler object, Looper looper) {
		super(looper);
		this.responseHandler = object;
	}

	@Override
	public final void handleMessage(Message message) {
		this.responseHandler.a(message);
	}
}
