/*
 * Maps item source ids to view factories in a static SparseArray shared by every registry
 * instance. createItem returns the cached widget of the factory registered for an item's sourceId,
 * and attaches the item as the widget's model if it has none.
 */
package com.uc.browser.launcher.registry;

import android.util.SparseArray;

import com.uc.browser.launcher.home.BaseItemViewFactory;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget.BaseLauncherWidget;

/**
 * Model工厂，通过model来构建widget
 */
public final class ItemFactoryRegistry {

    private static final SparseArray     factories = new SparseArray();
    public LauncherOwner launcherOwner;

    public ItemFactoryRegistry() {
    }

    public static void registerFactory(int type, BaseItemViewFactory factory) {
        // Out-of-order keys are handled as with put, so registering the same type again replaces
        // the earlier factory.
        factories.append(type, factory);
    }

    public static BaseLauncherWidget createItem(LauncherItem launcherItem) {
        if (launcherItem == null)
            return null;
        BaseItemViewFactory factory = (BaseItemViewFactory)factories.get(launcherItem.sourceId);
        if (factory == null)
            return null;
        com.uc.browser.launcher.widget.BaseLauncherWidget itemView = factory.getItemView(launcherItem);
        if (itemView != null && itemView.launcherModel == null)
            itemView.launcherModel = launcherItem;
        return itemView;
    }
    
    /**
     * Evicts the item's widget from its factory cache and returns it. Unlike createItem, it
     * expects a non-null item whose sourceId has a registered factory.
     */
    public static BaseLauncherWidget removeItem(LauncherItem launcherItem) {
        // 从缓存中移除item，并返回
        BaseItemViewFactory factory = (BaseItemViewFactory)factories.get(launcherItem.sourceId);
        com.uc.browser.launcher.widget.BaseLauncherWidget widget = (com.uc.browser.launcher.widget.BaseLauncherWidget)factory.items.get(launcherItem.widgetId);
        factory.items.remove(launcherItem.widgetId);
        return widget;
    }
}
