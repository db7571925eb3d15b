package com.uc.browser.homepage.navigation;

import android.view.View;

/**
 * 最近浏览项的点击回调接口
 */
public interface RecentItemListener {

    /**
     * 单击回调
     */
    public abstract void onUrlClick(String url);

    /**
     * 长按回调
     */
    public abstract void onItemLongClick(View view);

}
