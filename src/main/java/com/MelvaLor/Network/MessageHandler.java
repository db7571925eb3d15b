package com.MelvaLor.Network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Closes the pool's dropped connections off the callers' threads: 258 carries the list of
 * ConnectionRequests whose connections are to be closed.
 */
final class MessageHandler extends Handler {
    private static MessageHandler instance;

    private MessageHandler(Looper looper) {
        super(looper);
    }

    static synchronized MessageHandler getInstance() {
        if (instance == null) {
            // 10 is Android's background thread priority.
            HandlerThread thread = new HandlerThread("NetCloser", 10);
            thread.start();
            instance = new MessageHandler(thread.getLooper());
        }
        return instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 258) {
            for (Object o : (List) msg.obj) {
                ConnectionRequest r = (ConnectionRequest) o;
                if (r != null && r.connection != null) {
                    r.connection.closeConnection();
                }
            }
        }
    }
}
