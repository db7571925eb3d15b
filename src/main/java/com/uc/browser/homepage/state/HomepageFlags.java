/*
 * Holds a static enabled flag, false until setEnabled changes it, plus a static callback that
 * starts as a NoopCallback.
 */
package com.uc.browser.homepage.state;

import com.uc.widget.WidgetCallback;

public final class HomepageFlags {
    private static boolean enabled = false;
    private static WidgetCallback callback = new NoopCallback();

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }
}
