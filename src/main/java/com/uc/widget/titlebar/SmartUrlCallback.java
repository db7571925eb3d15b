package com.uc.widget.titlebar;

/**
 * 设置智能控件的回调
 */
public interface SmartUrlCallback {
	/**
	 * 清空输入内容
	 */
	void onClear();

	/**
	 * 智能列表展现
	 */
	void onInfoShow(SmartURLListInfo info);

	/**
	 * 为一个text智能展现
	 */
	void onInfoShowFor(String text, SmartURLListInfo info);

	/**
	 * 智能隐藏
	 */
	void onInfoHide(SmartURLListInfo info);
}
