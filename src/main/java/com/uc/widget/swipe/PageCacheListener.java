/*
 * Callbacks a PageCache makes to its owner; recycleAll ends with onCacheCleared.
 */
package com.uc.widget.swipe;

import android.graphics.Bitmap;

/**
 * PageCache 的回调接口
 */
public interface PageCacheListener {
    void onPageLoaded(int id, Bitmap bitmap);

    void onPreview(Bitmap bitmap);

    /**
     * 全部清空缓存之后通知
     */
    void onCacheCleared();
}
