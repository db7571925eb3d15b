package com.uc.widget.toolbar;

/**
 * 工具条动作回调接口
 *
 */
public interface ToolbarListener {
    
    /**
     * 当工具条按钮被点击的时候    
     * @param item  被点击的按钮
     */
    public void onItemClick(ToolbarItem item);
    
    /**
     * 当某个按钮被长按时    
     * @param item  被长按的按钮
     */
    public void onItemLongClick(ToolbarItem item);

}
