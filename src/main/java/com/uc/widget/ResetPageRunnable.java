/*
 * Runnable that sets its TabPager back to page 0, passing false to setCurrentPage.
 */
package com.uc.widget;

/**
 * 将TabPager重置到第一页
 */
final class ResetPageRunnable implements Runnable {
    final TabPager pager;

    ResetPageRunnable(TabPager tabPager) {
        pager = tabPager;
    }

    @Override
    public final void run() {
        pager.setCurrentPage(0, false);
    }
}
