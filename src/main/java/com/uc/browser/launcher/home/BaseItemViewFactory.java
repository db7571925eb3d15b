/*
 * Base for the view factories that ItemFactoryRegistry looks up by source id. It keeps the
 * context, registry and controller handed to it, and caches widgets in items keyed by
 * LauncherItem.widgetId; ItemFactoryRegistry.removeItem evicts entries from that cache.
 */
package com.uc.browser.launcher.home;

import android.content.Context;
import android.util.SparseArray;

import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.registry.ItemFactoryRegistry;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.LauncherController;
import com.uc.browser.launcher.widget.OnItemActionListener;
import com.uc.framework.ModelListener;

/**
 * item视图工厂基类，缓存已创建的item视图
 */
public abstract class BaseItemViewFactory extends ModelListener implements OnItemActionListener {
    public Context context;
    public ItemFactoryRegistry registry;
    public LauncherController launcherCallbacks;
    public final SparseArray items = new SparseArray();
    public BaseItemViewFactory(Context context, ItemFactoryRegistry registry, LauncherController launcherCallbacks) {
        this.context = context;
        this.registry = registry;
        this.launcherCallbacks = launcherCallbacks;
    }

    /**
     * Only reads the cache, and returns null when no widget is stored for the item's widgetId. It
     * needs a non-null item.
     */
    public BaseLauncherWidget getItemView(LauncherItem launcherItem) {
        BaseLauncherWidget widget = null;
        widget = (BaseLauncherWidget)items.get(launcherItem.widgetId);
        return widget;
    }
}
