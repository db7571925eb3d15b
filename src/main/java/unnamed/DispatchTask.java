/*
 * Runnable that logs the intent's action and thread, merges any ordered-broadcast result extras
 * into the intent, then posts it as a message to the dispatcher's handler.
 */
package unnamed;

import com.uc.util.log.Logger;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class DispatchTask implements Runnable {

	final ActionReceiver receiver;
	final Intent intent;
	
	DispatchTask(ActionReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}
	
	@Override
	public final void run() {
		Logger.log("AbsMessage", 
				"target action[" + intent.getAction() + "][threadName:" 
				+ Thread.currentThread().getName() + "]");
		// With no handler there is nowhere to post, so the intent is dropped.
		if (receiver.dispatcher.handler == null) {
			return;
		}
		if (receiver.isOrderedBroadcast()) {
			Bundle results = receiver.getResultExtras(true);
			if (results != null) {
				intent.putExtras(results);
			}
		}
		final Message msg = receiver.dispatcher.handler.obtainMessage();
		msg.obj = intent;
		receiver.dispatcher.handler.sendMessage(msg);
	}

}
