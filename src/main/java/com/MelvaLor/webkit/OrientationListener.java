/*
 * Tracks display rotation for registered handlers. The rotation is recorded at construction, and
 * on each configuration change the new rotation is compared with the stored one. When they differ,
 * each handler still alive gets message 1002 with the rotation in degrees as arg1, and handlers
 * whose weak references were cleared are dropped. Handlers are held only weakly, so registering
 * one does not keep it alive.
 */
package com.MelvaLor.webkit;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

final class OrientationListener implements ComponentCallbacks {
    private final WindowManager windowManager;
    private int orientation;

    /**
     * Weak references to Handlers; changed only under this object's monitor, in registerHandler
     * and during notification.
     */
    private final ArrayList handlers = new ArrayList();

    OrientationListener(final WindowManager windowManager) {
        this.windowManager = windowManager;
        this.orientation = this.windowManager.getDefaultDisplay().getOrientation();
    }

    public final synchronized void registerHandler(final Handler handler) {
        this.handlers.add(new WeakReference(handler));
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        // With no handlers registered the stored orientation isn't updated, so the first change
        // after a registration compares against the older value.
        if (this.handlers.size() != 0) {
            final int newOrientation = this.windowManager.getDefaultDisplay().getOrientation();
            if (this.orientation != newOrientation) {
                this.orientation = newOrientation;
                int currentOrientation = newOrientation;
                // Maps the display rotation constant to degrees: 1 gives 90, 2 gives 180, 3 gives
                // -90 rather than 270. A value of 0, or any value outside 0 to 3, passes through
                // unchanged.
                switch (newOrientation) {
                    case 0:
                        currentOrientation = 0;
                    	break;
                    case 1:
                    	currentOrientation = 90;
                    	break;
                    case 2:
                    	currentOrientation = 180;
                    	break;
                    case 3:
                    	currentOrientation = -90;
                    	break;
                }
                // notify live handlers and drop the collected ones
                synchronized (this) {
                    final Iterator<WeakReference> dead = this.handlers.iterator();
                    // Cleared references are collected first and removed after the loop, because
                    // removing from the list while iterating it would throw
                    // ConcurrentModificationException.
                    final ArrayList stale = new ArrayList(this.handlers.size());
                    while (dead.hasNext()) {
                        final WeakReference ref = dead.next();
                        final Handler handler = (Handler)ref.get();
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(1002, currentOrientation, 0));
                        } else {
                            stale.add(ref);
                        }
                    }
                    final Iterator iter = stale.iterator();
                    while (iter.hasNext()) {
                        this.handlers.remove(iter.next());
                    }
                }
            }
        }
    }

    @Override
    public final void onLowMemory() {
    }
}
