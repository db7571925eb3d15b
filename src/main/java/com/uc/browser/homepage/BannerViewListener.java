package com.uc.browser.homepage;

/**
 * Callbacks for the banner view; runs after touch release or long press.
 */
public interface BannerViewListener {

    /**
     * 按下按钮
     *
     * @param button 按钮类型PRESS_STATE_XXXX
     */
    void onAction(int button);

    /**
     * 长按
     */
    void onLongPress();
}
