/*
 * Passes a tap on the tips view's body to TipsListener.onBodyClick.
 */
package com.uc.browser.myvideo.view;

import android.view.View;

final class TipsBodyClickListener implements View.OnClickListener {

    /*
     * 外部TipView引用
     */
    final VideoTipsView tipsView;
    
	/**
	 * 处理提示框事件
	 */
    final TipsListener listener;

    /**
     * 构造器
     */
    TipsBodyClickListener(VideoTipsView container, TipsListener listener) {
		super();
		this.tipsView = container;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
        // Unlike the close listener, this does not check for null, so body taps need a non-null
        // listener.
        this.listener.onBodyClick();
	}

	
}
