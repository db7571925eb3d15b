/*
 * Callback through which a launcher widget reports an int code with an object payload.
 */
package com.uc.browser.launcher.widget;

public interface OnItemActionListener {
    void onItemAction(BaseLauncherWidget widget, int call, Object data);
}
