package com.uc.framework;

/**
 * 面板子项提供者
 */
public interface PanelItemProvider {

    /**
     * 获取子项。
     *
     * @param index 子项索引
     * @return 子项的模型监听
     */
    public ModelListener getPanelItem(int index);
}
