/*
 * Callback that reports a toolbar click along with the clicked ToolbarItem.
 */
package com.uc.browser.ac.settings;

import com.uc.widget.toolbar.ToolbarItem;

public interface ToolbarItemCallback {
    void onToolbarClick(ToolbarItem item);
}
