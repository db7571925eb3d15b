/*
 * Rebuilds the owner's window-state map from the host's current windows. It then sends the list of
 * their states to the owner's I/O handler as message 4, replacing any message 4 still queued.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

final class ListRefreshTask implements Runnable {
    final WindowStateManager owner;

    ListRefreshTask(WindowStateManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A LinkedHashMap keeps the order in which collectWindowUrls adds windows, and that order
        // becomes the order of values.
        HashMap windows = new LinkedHashMap<>();
        WebWindowHost.collectWindowUrls(windows);
        ArrayList values = new ArrayList<>();

        // Prefer the stored state of each window that still exists, keeping the window order
        for (Integer windowId : (Set<Integer>) windows.keySet()) {
            String state = (String) this.owner.windowStates.get(windowId);
            if (state != null) {
                windows.put(windowId, state);
            }
            values.add(windows.get(windowId));
        }

        // Window 999 is left out of the stored map, but its entry was already added to values in
        // the loop.
        windows.remove(Integer.valueOf(999));
        // Replacing the map drops stored states of windows that no longer exist.
        this.owner.windowStates = windows;
        // Removing the queued message 4 first means that, of refreshes sent close together, only
        // the newest list stays queued.
        this.owner.ioHandler.removeMessages(4);
        Message.obtain(this.owner.ioHandler, 4, values).sendToTarget();
    }
}
