/*
 * Reads currentUrl when it runs, not when it is created, and does nothing once the window is gone.
 * A null filter result makes setSiteInfo hide the row.
 */
package com.uc.widget.titlebar;

import com.uc.browser.FilterResult;
import com.uc.browser.KeywordFilter;

/**
 * 根据当前地址查找站点信息并显示到输入窗口
 */
final class IconLoadTask implements Runnable {
    final UrlBoxController titleBar;

    IconLoadTask(UrlBoxController host) {
        titleBar = host;
    }

    @Override
    public final void run() {
        if (titleBar.window != null) {
            FilterResult result = KeywordFilter.getInstance().findMatch(titleBar.currentUrl);
            titleBar.window.setSiteInfo(result);
        }
    }
}
