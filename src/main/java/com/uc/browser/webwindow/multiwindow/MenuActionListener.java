package com.uc.browser.webwindow.multiwindow;

/**
 * 菜单事件
 */
public interface MenuActionListener {

	/**
	 * 进入编辑模式
	 */
	public void onEnterEdit();
	/**
	 * 重新排序
	 */
	void onReorder();
	/**
	 * 关闭所有网页 
	 */
	public void onCloseAll();
	
	/**
	 * 点击菜单按钮
	 */
	public void onMenuClicked();
	
}
