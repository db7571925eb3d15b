/*
 * One cache entry for a page thumbnail: pageIndex names the page it holds, with -1 meaning none
 * after release, plus a last-access time and a reusable bitmap.
 */
package com.uc.widget.swipe;

import android.graphics.Bitmap;

import com.uc.util.hosts.BitmapUtils;

/**
 * 页面缓存
 */
final class PageSlot {

    /** 缓存的 bitmap 对应的页面的索引 */
    int pageIndex;

    long lastAccessTime;

    /** 页面缩略图 */
    Bitmap bitmap;

    /**
     * 以指定的参数初始化 slot，如果当前 bitmap 和指定的宽高不符，销毁当前 bitmap 并创建新的
     */
    public final void load(int index, long timestamp, int width, int height) {
        this.pageIndex = index;
        this.lastAccessTime = timestamp;

        // The bitmap is reused only when its size matches exactly; otherwise the old one is
        // recycled and a new ARGB_8888 one is created.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    public final void release() {
        pageIndex = -1;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
