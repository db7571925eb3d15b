/*
 * Callbacks for taps on the tips view's body and on its close button.
 */
package com.uc.browser.myvideo.view;

public interface TipsListener {

    /**
     * 点击列表项提示框
     */
    void onBodyClick();

    /**
     * 点击关闭按钮
     */
    void onCloseClick();
	
}
