/*
 * Creates and caches FolderWidget views keyed by widget id, and acts as their IconProvider, so
 * each folder asks this class for child icons and badge counts. Registered messages drive updates:
 * 1653 clears the cache synchronously, 1393 reloads a folder's icons and 1394 refreshes its badge.
 * Messages 1393 and 1394 name the folder by an Integer widget id in obj. onItemAction handles two
 * action codes: one removes the app-center records of flagged children and the other names the
 * folder.
 */
package com.uc.browser.launcher.widget2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.launcher.home.BaseItemViewFactory;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.launcher.registry.ItemFactoryRegistry;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.LauncherController;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;

public final class FolderWidgetManager extends BaseItemViewFactory implements IconProvider {

    public FolderWidgetManager(Context aContext, ItemFactoryRegistry aFactory, LauncherController aController) {
        super(aContext, aFactory, aController);
        registerMessage(1393);
        registerMessage(1394);
        registerMessage(1653);
        appCenterModel = new LauncherAppCenterModel();
    }

    @Override
    public final Object handleMessageSync(Message aMsg) {
        Object result = null;
        if (aMsg.what == 1653) {
            // After the cache is cleared, getItemView builds a fresh widget for every model it is
            // given.
            items.clear();
        } else {
            result = super.handleMessageSync(aMsg);
        }
        return result;
    }

    @Override
    public final void handleMessage(Message aMsg) {
        // Messages whose obj is not an Integer, or whose id has no cached widget, are ignored.
        if (aMsg.what == 1393) {
            if (aMsg.obj != null && aMsg.obj instanceof Integer) {
                Integer requestId = (Integer) aMsg.obj;
                FolderWidget item = (FolderWidget) items.get(requestId.intValue());
                if (item != null) {
                    item.loadIcons(false);
                }
            }
        } else if (aMsg.what == 1394) {
            if (aMsg.obj != null && aMsg.obj instanceof Integer) {
                Integer requestId = (Integer) aMsg.obj;
                FolderWidget item = (FolderWidget) items.get(requestId.intValue());
                if (item != null) {
                    // The callbacks may set outParams[0] through STATE_HOVER; it becomes
                    // updateBadge's validate-only flag. When it is true, the count is refreshed
                    // without changing the badge's visibility.
                    boolean[] outParams = new boolean[1];
                    launcherCallbacks.onItemAction(item, LauncherController.STATE_HOVER, outParams);
                    item.updateBadge(outParams[0]);
                }
            }
        }
    }

    @Override
    public final BaseLauncherWidget getItemView(LauncherItem aModel) {
        BaseLauncherWidget existing = (BaseLauncherWidget) items.get(aModel.widgetId);
        FolderWidget view = null;
        if (existing != null && existing instanceof FolderWidget) {
            view = (FolderWidget) existing;
        }
        if (view != null) {
            view.launcherModel = aModel;
        } else {
            view = new FolderWidget(context, aModel, this, launcherCallbacks);
            if (existing == null) {
                view.setId(aModel.widgetId);
            }
            view.getAnimators();
            view.setTitle(aModel.packageName);
            if (existing == null) {
                items.append(aModel.widgetId, view);
            }
        }
        return view;
    }

    @Override
    public final void onItemAction(BaseLauncherWidget  aItem, int aAction, Object aObj) {
        FolderWidget view = (FolderWidget) aItem;
        LauncherItem model = aItem.launcherModel;
        // Removes the app-center record of each child with flag 16, by refId when that is 0 or
        // more and otherwise by the child's widget id.
        if (aAction == -268435453) {
            int count = view.getPageIndex();
            LauncherItem child;
            int itemId;
            for (int i = 0; i < count; i++) {
                child = model.getChild(i);
                if (child.hasFlag(16)) {
                    itemId = child.refId;
                    if (itemId >= 0) {
                        LauncherAppCenterModel.removeAllowedRecord(itemId, true);
                    } else {
                        LauncherAppCenterModel.removeRecordById(child.widgetId);
                    }
                }
            }
        } else if (aAction == -268435452) {
            String text = null;
            if (aObj != null) {
                text = (String) aObj;
            } else if (model.childCount() >= 2) {
                // Name the folder after the tag of one of its first two children
                LauncherItem child0 = model.getChild(0);
                LauncherItem child1 = model.getChild(1);
                // Each child's record is looked up by refId first, and by widget id if that finds
                // nothing.
                AppCenterItem item0 = LauncherAppCenterModel.getAllowedRecord(child0.refId);
                AppCenterItem modelInfo0 = item0;
                if (item0 == null) {
                    modelInfo0 = LauncherAppCenterModel.findRecordById(child0.widgetId);
                }
                AppCenterItem item1 = LauncherAppCenterModel.getAllowedRecord(child1.refId);
                AppCenterItem modelInfo1 = item1;
                if (item1 == null) {
                    modelInfo1 = LauncherAppCenterModel.findRecordById(child1.widgetId);
                }
                if (modelInfo0 != null && modelInfo0.tag != null && modelInfo0.tag.length() > 0) {
                    text = modelInfo0.tag;
                } else if (modelInfo1 != null && modelInfo1.tag != null && modelInfo1.tag.length() > 0) {
                    text = modelInfo1.tag;
                } else {
                    ThemeManager.getInstance().getTheme();
                    text = ThemeResources.getString(1158);
                }
            } else {
                ThemeManager.getInstance().getTheme();
                text = ThemeResources.getString(1158);
            }
            model.setPackageName(text);
            view.setTitle(model.packageName);
            view.invalidate();
        }
    }

    @Override
    public final Bitmap getIcon(int aLauncherItemId, int aAppCenterId) {
        Bitmap bitmap;
        bitmap = LauncherAppCenterModel.loadIcon(aAppCenterId);
        if (bitmap == null) {
            bitmap = LauncherAppCenterModel.loadHbIcon(aLauncherItemId);
        }
        if (bitmap == null) {
            ThemeManager.getInstance().getTheme();
            bitmap = ThemeResources.getBitmap("widget_default_icon.png");
        }
        return bitmap;
    }

    @Override
    public final int getBadgeCount(int aLauncherItemId, int aAppCenterId) {
        AppCenterItem model = LauncherAppCenterModel.getAllowedRecord(aAppCenterId);
        if (model == null) {
            model = LauncherAppCenterModel.findRecordById(aLauncherItemId);
        }
        if (model != null) {
            return model.getSourceType();
        }
        return 0;
    }
    protected LauncherAppCenterModel appCenterModel;
}
