/*
 * Holds one browser window's display state (title, URL, icon and flags) and reports changes
 * through its owning WebWindowList. setCurrent clears the current flag on the other windows before
 * setting its own. Clearing another window's flag, setVisible and notifyChanged each send event 2,
 * with the window's index in the list, to the list's listeners.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

public final class WindowTab {
    public int index;
    public String title;
    public String url;
    public Bitmap favIcon;
    String referrer;
    String shortTitle;
    boolean pinned;
    public String tag;
    private Bitmap snapShot;
    final WebWindowList windowList;
    public boolean current;
    public boolean loading;
    boolean enabled;
    boolean modified;
    String label;
    public boolean saveable;
    /** Whether the window's card is shown in the window list. */
    public boolean visible = true;
    /** Set on the main window, which is made before the list shows it. */
    boolean forceVisible;

    public WindowTab(WebWindowList webWindowList) {
        windowList = webWindowList;
        current = false;
        loading = false;
        enabled = true;
        modified = false;
        label = null;
        saveable = true;
    }

    public final void setCurrent(boolean isCurrent) {
        // Only one window may be current: clear the flag on the others first.
        if (isCurrent && current != isCurrent) {
            WebWindowList webWindowList = windowList;
            // Each window found current is cleared by a recursive setCurrent(false), which skips
            // this loop, and listeners then get event 2 with its index. For example, if window 1
            // was current and window 3 is set, listeners hear (2, 1, window 1).
            for (int i = 0; i < webWindowList.windows.size(); i++) {
                if (((WindowTab) webWindowList.windows.get(i)).current) {
                    ((WindowTab) webWindowList.windows.get(i)).setCurrent(false);
                    webWindowList.notifyListeners(2, i, (WindowTab) webWindowList.windows.get(i));
                }
            }
        }
        // Setting false, or true on a window already current, only writes the field and sends no
        // event.
        current = isCurrent;
    }

    /** Shows or hides the window's card; listeners hear of a change only. */
    public final void setVisible(boolean isVisible) {
        if (visible != isVisible) {
            visible = isVisible;
            notifyChanged();
        }
    }

    public final void notifyChanged() {
        WebWindowList webWindowList = windowList;
        WebWindowList webWindowList2 = windowList;
        // The index is found by identity (==), not equals; a window missing from the list reports
        // index -1.
        int i = 0;
        while (true) {
            if (i >= webWindowList2.windows.size()) {
                i = -1;
                break;
            } else if (webWindowList2.windows.get(i) == this) {
                break;
            } else {
                i++;
            }
        }
        webWindowList.notifyListeners(2, i, this);
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer("[" + getClass().getSimpleName() + ",");
        stringBuffer.append("Title=" + title + ",");
        stringBuffer.append("URL=" + url + ",");
        stringBuffer.append("IsCurrentWindow=" + current + ",");
        stringBuffer.append("IsLoading=" + loading + ",");
        stringBuffer.append("FavIcon=" + favIcon + ",");
        stringBuffer.append("SnapShot=" + snapShot + "]");
        return stringBuffer.toString();
    }
}
