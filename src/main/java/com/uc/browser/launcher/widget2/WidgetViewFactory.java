/*
 * Hands out one widget view per widget id. A cached view is reused with its model swapped;
 * otherwise an AdWidget is built once and stored under that id.
 */
package com.uc.browser.launcher.widget2;

import android.content.Context;

import com.uc.browser.launcher.home.BaseItemViewFactory;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.registry.ItemFactoryRegistry;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.LauncherController;

public final class WidgetViewFactory extends BaseItemViewFactory {
    public WidgetViewFactory(Context paramContext, ItemFactoryRegistry paramItemFactoryRegistry, LauncherController paramLauncherController) {
        super(paramContext, paramItemFactoryRegistry, paramLauncherController);
    }

    @Override
    public final BaseLauncherWidget getItemView(LauncherItem paramLauncherItem) {
        // Views are keyed by widgetId, so two items with the same id share one view, and the later
        // item's model replaces the earlier one.
        BaseLauncherWidget localBaseLauncherWidget = (BaseLauncherWidget)this.items.get(paramLauncherItem.widgetId);
        if (localBaseLauncherWidget != null) {
            localBaseLauncherWidget.launcherModel = paramLauncherItem;
        } else {
            localBaseLauncherWidget = new AdWidget(this.context, paramLauncherItem, this);
            // The view id matches the cache key.
            localBaseLauncherWidget.setId(paramLauncherItem.widgetId);
            this.items.append(paramLauncherItem.widgetId, localBaseLauncherWidget);
        }
        return localBaseLauncherWidget;
    }

    @Override
    public final void onItemAction(BaseLauncherWidget paramBaseLauncherWidget, int paramInt, Object paramObject) {
    }
}
