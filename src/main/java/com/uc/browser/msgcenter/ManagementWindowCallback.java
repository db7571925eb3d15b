package com.uc.browser.msgcenter;

import com.uc.framework.MenuPanelCallback;

/**
 * 消息管理窗口的事件回调接口。
 */
public interface ManagementWindowCallback extends MenuPanelCallback {
	/**
     * 子view的switch状态改变。
     * @modified: view的switch状态改变时，该view的数据也必须要设置相应的更改。
     * {@hide}
     */
    void onSwitchChanged(final boolean hasStatus, final MessageItemView aView);
    
    /**
     * 推送消息的数据发生改变。
     */
    void onDataChanged();
}
