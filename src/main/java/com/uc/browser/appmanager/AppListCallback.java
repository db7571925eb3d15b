/*
 * Host callbacks for the app list: icon and text lookup by key, task-activity queries, and group,
 * refresh, retry and task-change events.
 */
package com.uc.browser.appmanager;

import android.graphics.Bitmap;

public interface AppListCallback
{
    Bitmap getIcon(String s);

    String getText(String s);

    boolean isTaskActive(AppListItemView applistitemview);

    void onGroupAction();

    void onRefresh();

    void onRetry();

    void onTaskChanged(AppListItemView applistitemview);
}
