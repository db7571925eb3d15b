package com.uc.browser.cloudsync;

import android.view.View;

import com.uc.widget.toolbar.ToolbarItem;

public interface CloudSyncSettingCallback extends View.OnClickListener {
    void onSyncItemSelected(CloudSyncItem item);

    void onToolbarItemSelected(ToolbarItem toolbarItem);
}
