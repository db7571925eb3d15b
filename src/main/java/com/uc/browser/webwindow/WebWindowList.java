/*
 * Holds the ordered WindowTab list and the WindowListener observers. notifyListeners passes an
 * event code, an index and a window to each listener in the order they were added.
 */
package com.uc.browser.webwindow;

import java.util.ArrayList;
import java.util.Iterator;

public final class WebWindowList {
    public ArrayList windows = new ArrayList();
    private ArrayList listeners = new ArrayList();
    private boolean toggling;

    public final void addListener(WindowListener windowListener) {
        listeners.add(windowListener);
    }

    public final void removeListener(WindowListener windowListener) {
        listeners.remove(windowListener);
    }

    public final WindowTab getWindow(int i) {
        return (WindowTab) windows.get(i);
    }

    final void notifyListeners(int i, int i2, WindowTab webWindow3) {
        // The flag covers the whole dispatch and is cleared in finally, so isToggling reads false
        // again even if a listener throws.
        toggling = true;
        try {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((WindowListener) it.next()).onWindowChanged(i, i2, webWindow3);
            }
        } finally {
            toggling = false;
        }
        toString();
    }

    /** True while listeners are told of a window added, removed or changed. */
    public final boolean isToggling() {
        return toggling;
    }

    @Override
    public final String toString() {
        // Builds a string such as "{a,b,}" from each window's toString, with a comma after every
        // entry including the last; an empty list gives "{}".
        StringBuffer stringBuffer = new StringBuffer("{");
        Iterator it = windows.iterator();
        while (it.hasNext()) {
            stringBuffer.append(((WindowTab) it.next()) + ",");
        }
        stringBuffer.append("}");
        return stringBuffer.toString();
    }
}
