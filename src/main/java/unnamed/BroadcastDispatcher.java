package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Hands the push client's broadcasts (ActionReceiver) one at a time, under the shared lock, to
 * dispatch on its own looper thread (BroadcastHandler); an action leaves pendingActions when it is
 * dispatched.
 */
public abstract class BroadcastDispatcher {
    static final ReentrantLock lock = new ReentrantLock();
    static final Set<String> pendingActions = new HashSet<String>();

    final Context context;
    Handler handler;

    protected BroadcastDispatcher(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("BroadcastDispatcher");
        thread.start();
        this.handler = new BroadcastHandler(this, thread.getLooper());
    }

    /** Handles one received intent. */
    protected abstract void dispatch(Context context, Intent intent);
}
