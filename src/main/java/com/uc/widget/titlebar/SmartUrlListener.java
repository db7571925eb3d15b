package com.uc.widget.titlebar;

/**
 *关于智能跳板的回调
 */
public interface SmartUrlListener {
	/**
	 * 输入了新的文本(完整的文本)
	 */
	void onTextInput(String text);

	/**
	 * 提交了一个query
	 */
	void onQuerySubmit(String query);

	/**
	 * 删除了一个query
	 */
	void onQueryDelete(String query);

	/**
	 * 显示完List列表
	 */
	void onInfoShow(SmartURLListInfo returnInfo);

	/**
	 * 为一个text显示list
	 */
	void onInfoShowFor(String requestText, SmartURLListInfo returnInfo);

	/**
	 * 隐藏List列表
	 */
	void onInfoHide(SmartURLListInfo returnInfo);

	/**
	 * 列表被关闭
	 */
	void onClose();

	/**
	 * 关闭列表和键盘
	 */
	void onDismiss();

	/**
	 * 重置列表
	 */
	void onReset();

	/**
	 * 刷新智能列表
	 */
	void onRefresh();

	/**
	 * 选中了一条列表
	 */
	void onSelectAt(String text,  int position);
}
