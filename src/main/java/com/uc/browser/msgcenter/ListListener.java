package com.uc.browser.msgcenter;

/**
 * 该接口希望cell的每个通知都能在总的接口通知到，
 * 故将不同的消息通知都聚合到这个接口。
 */
public interface ListListener {
	/**
	 * 通知Cell的开关改变。
	 * {@hide}
	 */
	void onSwitchChanged(final boolean hasStatus, final MessageItemView aItemView);
	
	/**
	 * 通知view某个数据发生改变。
	 * {@hide}
	 */
	void onDataChanged();
}
