/*
 * Base class for long-running tasks hosted by the service. Each task carries an id used for
 * lookup, a running flag, the Messenger clients registered through the handler, and an owner that
 * is told when the task stops.
 */
package com.uc.browser.msgpush;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public abstract class BackgroundTask {
    TaskCallback owner;
    List clients = new ArrayList();
    boolean running = false;
    int id = 0;

    public void start() {
        this.running = true;
    }

    public void stop() {
        // The flag is cleared before the owner is notified, so the owner's stopTask sees the task
        // as stopped and only removes it, without calling stop again.
        this.running = false;
        if (this.owner != null) {
            this.owner.onTaskStopped(this);
        }
    }

    public void handleData(int i, Object obj) {
    }

    public final void sendToClients(Message message) {
        for (Messenger messenger : (List<Messenger>) this.clients) {
            if (messenger != null) {
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                }
            }
        }
    }
}
