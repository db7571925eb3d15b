/*
 * Window listener that owns the message-management content view and passes its events to a
 * ManagementController. The view is created lazily with this object as its callback and is dropped
 * on exit, so the next request builds a fresh one.
 */
package com.uc.browser.msgcenter;

import com.uc.framework.EmptyWindowListener;

/**
 * 消息管理窗口的事件处理，将开关和数据改变转给controller。
 */
public final class ManagementWindow extends EmptyWindowListener implements ManagementWindowCallback {
    /**
     * 当前窗口的逻辑控制者，用来处理事件和数据等。
     */
    ManagementController          controller;
    
    /**
     * 管理窗口。
     */
    ManagementContentView contentView;
    
    /**
     * 获取管理窗口，不存在时创建。
     * @return 管理窗口。
     */
    final ManagementContentView getContentView() {
        if (contentView == null) {
            contentView = new ManagementContentView(mContext, this);
        }
        return contentView;
    }
    
    /**
     * {@hide}
     */
	@Override
	public final void onWindowExitEvent(boolean direct) {
		super.onWindowExitEvent(direct);
		if (controller != null) {
			controller.onClose();
		}
		contentView = null;
	}
	
    /**
     * {@hide}
     * @modified: view的switch状态改变时，该view的数据也必须要设置相应的更改。
     */
    @Override
    public final void onSwitchChanged(boolean hasStatus, MessageItemView aView) {
        if (null != controller) {
            MsgItem item = (MsgItem) aView.getTag();
            // Writes the reported state onto the MsgItem taken from the row's tag before the
            // controller sees it.
            item.checked = hasStatus;
            controller.onItemSwitched(item);
        }
    }
    
    /**
     * 推送消息数据发生改变。
     */
    @Override
    public final void onDataChanged() {
        if (null != controller) {
            controller.onRefresh();
        }
    }
}
