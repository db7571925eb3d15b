/*
 * Passes a tap on the tips view's close button to TipsListener.onCloseClick.
 */
package com.uc.browser.myvideo.view;

import android.view.View;

final class TipsCloseClickListener implements View.OnClickListener {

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
    TipsCloseClickListener(VideoTipsView container, TipsListener listener) {
		super();
		this.tipsView = container;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// With a null listener the close tap does nothing.
		if (this.listener != null) {
			this.listener.onCloseClick();
		}
	}	
}
