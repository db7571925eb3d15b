package com.uc.browser.webwindow.multiwindow;

/**
 * 控制多窗口的基本显示和切换
 */
public interface ToolLayerController {

	/**
	 * 返回按键事件
	 */
	void onBackPressed();

	/**
	 * 设置数据源
	 * @param controller 数据适配器
	 */
	void setAdapter(CardRenderer controller);

	/**
	 * 显示多窗口图层
	 * @param userAction true：用户操作的结果；false：程序自发的触发
	 */
	void showToolLayer(boolean userAction);
	
	/** 
	 * 隐藏多窗口图层
	 * @param userAction true：用户操作的结果；false：程序自发的触发
	 */
	void hideToolLayer(boolean userAction);

	/**
	 * 是否正在多窗口图层状态
	 * @return true：是；false：不是
	 */
	boolean isToolLayerShowing();
	
	/**
	 * 是否处于管理窗口状态
	 * @return true：是；false：不是
	 */
	boolean isInDetailState();
	
	/**
	 * 是否正在执行动画
	 * @return true：是；false：不是
	 */
	boolean isAnimating();
	
	/**
	 * 获取布局模式
	 * @return 布局模式
	 */
	int getLayoutMode();
	
	/**
	 * 重置当前窗口的位置
	 */
	public void resetWindow();

	/**
	 * 释放资源
	 */
	void release();
	
	
}
