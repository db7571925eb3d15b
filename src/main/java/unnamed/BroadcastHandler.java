/*
 * Handler that takes intents posted as message objects and, while holding the dispatcher's shared
 * lock, clears the action from the pending actions and dispatches the intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BroadcastHandler extends Handler {
	
	final BroadcastDispatcher dispatcher;
	
	public BroadcastHandler(BroadcastDispatcher dispatcher, Looper looper) {
		super(looper);
		this.dispatcher = dispatcher;
	}
		
	@Override
	public final void handleMessage(Message msg) {
		try {
			BroadcastDispatcher.lock.lock();
			final Intent action = (Intent)msg.obj;
			final String actionStr = action.getAction();
			// Removal comes before dispatch, so the action is no longer pending while it is
			// handled.
			BroadcastDispatcher.pendingActions.remove(actionStr);
			dispatcher.dispatch(dispatcher.context, action);			
		} catch (Throwable tr) {
		} finally {
			BroadcastDispatcher.lock.unlock();
		}
	}

}
