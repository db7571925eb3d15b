package com.uc.browser.homepage.navigation;

/**
 * 关闭全屏回调
 */
interface FullPageListener {
    /**
     * 关闭回调
     */
    public abstract void onClose();
}
