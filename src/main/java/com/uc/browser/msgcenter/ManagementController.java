package com.uc.browser.msgcenter;

/**
 * 消息管理的操作接口。
 */
 public interface ManagementController {
    /**
     * 管理中心某个数据改变。
     */
    void onItemSwitched(MsgItem item);
    
    /**
     * 管理中心关闭时通知。
     * {@hide}
     */
    void onClose();
    
    /**
     * 刷新管理页面。
     * {@hide}
     */
    void onRefresh();
}
