/*
 * Dialog button filter bound to one suggestion entry. On the close button, and only while the
 * controller still has a window, it records a counter, asks the model to delete that entry's visit
 * URL and redisplays the default list. It returns false for any id.
 */
package com.uc.widget.titlebar;

import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;

/**
 * 历史URL删除单项点击回调
 */

final class DeleteUrlClickListener implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final UrlBoxController titleBar;
    final SmartURLListInfo urlInfo;

    DeleteUrlClickListener(UrlBoxController host, SmartURLListInfo url) {
        titleBar = host;
        urlInfo = url;
    }

    @Override
    public final boolean onButtonCheck(com.uc.widget.dialog.AbstractDialog dialog, int id) {
        if (id == com.uc.widget.dialog.AbstractDialog.closeButtonId) {
            if (titleBar.window != null) {
                StatsModel.addCustomStats("ym_urlbox_11");
                SmartUriModel.delInputUrl(urlInfo.mVisitURL);
                titleBar.showDefaultList();
            }
        }
        return false;
    }
}
