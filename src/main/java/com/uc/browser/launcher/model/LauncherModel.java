package com.uc.browser.launcher.model;

import java.util.ArrayList;

/**
 * 启动器的数据模型。
 *
 */
public interface LauncherModel {
    /**
     * 从文档中加载数据。
     * 
     * @return 是否加载到有效数据
     */
    boolean load();
    
    /**
     * 从外部设置新的列表。
     * 
     * @param items
     */
    void setItems(ArrayList items);

    /**
     * 对指定screen上的item重新布局：清除其行列位置，并按序号重排文件夹内的子项。
     * 
     */
    void layoutScreen(int screen);
    
    /**
     * 获取所有item的列表。
     * 
     * @return 数据列表
     */
    ArrayList getItems();
    
    /**
     * 添加一个item到model。
     * 
     * @param item
     */
    void addItem(LauncherItem item);
    
    /**
     * 从model移除一个item。
     * 
     * @param item
     * @param dropScreen
     */
    void removeItem(LauncherItem item, boolean dropScreen);
    
    /**
     * 将item放入model。
     * 
     * @param index 
     * @param item
     * @param replace
     */
    void addAt(LauncherItem item, int index, boolean replace);
    
    /**
     * 移除一个screen。
     * 
     * @param screen
     */
    void removeScreen(int screen);
    
    /**
     * 重排一个入口内部单元格。
     * 
     * @param parent
     * @param row 从指定单元格开始 
     * @param column 从指定单元格开始
     * @param rowSpan
     */
    void reflow(LauncherItem parent, int row, int column, int rowSpan);
    
    /**
     * 把一个item移入指定的父入口。
     * 
     * @param parent
     * @param item
     */
    void moveTo(LauncherItem parent, LauncherItem item);
    
    /**
     * 把一个item从其父入口中移出。
     * 
     * @param item
     */
    void detach(LauncherItem item);
}
