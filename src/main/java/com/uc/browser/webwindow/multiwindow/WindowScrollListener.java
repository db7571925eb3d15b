package com.uc.browser.webwindow.multiwindow;

/**
 * 多窗口监听器
 */
interface WindowScrollListener {

	/**
	 * 开始动画
	 */
	void onAnimationStart();
	
	/**
	 * 动画结束
	 */
	void onAnimationEnd();
	
	/** 通知进度滑动 */
	void onScroll(float centerCard);

	/** 通知快速滑动 */
	void onFling(float velocity, float centerCard);

	/**
	 * 设置可见状态
	 * @param visibility true：显示；false：隐藏
	 */
	void setVisibleState(boolean visibility);

	/**
	 * 设置多窗口是否可用
	 * @param enable true：可用；false：不可用
	 */
	void setEnabled(boolean enable);

}
