/*
 * Callback contract for the sync settings screen: view clicks, sync item selections and toolbar
 * item selections.
 */
package com.uc.browser.cloudsync;

import android.view.View;

import com.uc.widget.toolbar.ToolbarItem;

public interface CloudSyncSettingCallback extends View.OnClickListener {
    void onSyncItemSelected(CloudSyncClickEvent item);

    void onToolbarItemSelected(ToolbarItem toolbarItem);
}
