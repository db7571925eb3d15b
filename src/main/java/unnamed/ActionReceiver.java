/*
 * Broadcast receiver that forwards each received intent to its dispatcher.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActionReceiver extends BroadcastReceiver {
	
	final BroadcastDispatcher dispatcher;
	
	ActionReceiver(BroadcastDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			// The task keeps this receiver so it can later read the ordered-broadcast result
			// extras.
			TaskExecutor.execute(new DispatchTask(this, intent));	
		} catch (Throwable tr) {
			
		}
	}

}
