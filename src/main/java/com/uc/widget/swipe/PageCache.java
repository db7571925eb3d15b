package com.uc.widget.swipe;

/**
 * 页面 bitmap 缓存
 */
public final class PageCache {

    /** slot 的数目 */
    private static final int SLOTS_COUNT = 3;

    /** 缓存 bitmap 的数组，最多缓存 3 个 slot */
    PageSlot[] slots;

    /** 额外的 slot */
    PageSlot scratchSlot = new PageSlot();

    /** 回调接口 */
    PageCacheListener callback;

    /** 所有页面的数目 */
    public int count;

    public PageCache(PageCacheListener callback) {
        this.slots = new PageSlot[SLOTS_COUNT];
        this.callback = callback;
        for (int i = 0; i < SLOTS_COUNT; ++i) {
            slots[i] = new PageSlot();
        }
    }

    /**
     * 删除某个页面之后更新 page index
     * @param index 删掉的页面的 index
     */
    public final void onPageRemoved(int index) {
        // Keeps slots pointing at the same pages after a removal. Example: removing 2 turns slot 4
        // into 3 and slot 2 into -1, and leaves slot 1 unchanged.
        --count;
        for (PageSlot slot : slots) {
            if (slot.pageIndex > index) {
                --slot.pageIndex;
            } else if (slot.pageIndex == index) {
                slot.pageIndex = -1;
            }
        }
    }

    /**
     * 释放所有 slot，通知 callback。
     */
    public final void recycleAll() {
        for (PageSlot slot : slots) {
            slot.release();
        }
        // The scratch slot is released before the callback, so the listener sees every cached
        // bitmap freed.
        scratchSlot.release();
        callback.onCacheCleared();
    }
}
