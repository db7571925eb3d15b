/*
 * Passes a click on a list row's button to that row's callback, handing over the row rather than
 * the clicked view.
 */
package com.uc.browser.appmanager;

import com.uc.customview.BaseView;
import com.uc.customview.ClickListener;

/**
 * 包装下载列表任务项的点击事件
 *
 */
final class AppItemClickListener implements ClickListener {
	/** 任务项实例 */
	final AppListItemView item;
	/**
	 * 构造器
	 */
	AppItemClickListener(AppListItemView item) {
		this.item = item;
	}
	/**
	 * 转发事件至回调接口
	 */
	@Override
	public final void onClick(BaseView view) {
		// The clicked view is ignored; onTaskChanged reads the category and download state from
		// the row itself.
		item.callback.onTaskChanged(item);
	}
}
