/*
 * Builds and caches launcher views for app center records and keeps each record's message count,
 * status, alias and icon path in step with dispatcher messages. The constructor subscribes to the
 * handled message ids; handleMessageSync answers queries for a view's screen or icon bounds and
 * can empty the view cache, while handleMessage applies record updates. An update looks up an
 * AppCenterItem through LauncherAppCenterModel, changes its fields, calls refreshItem on the view
 * cached in items under its widget id, then sendWidgetUpdate posts 1394 with the item's parentId.
 * getItemView fills items lazily, so views dropped by message 1652 are rebuilt on the next call,
 * and onItemAction handles removal, context menu, rename and click actions from a view.
 */
package com.uc.browser.launcher.widget2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.appcenter.ItemStatus;
import com.uc.browser.launcher.home.BaseItemViewFactory;
import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.launcher.registry.ItemFactoryRegistry;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.LauncherController;
import com.uc.browser.msgcenter.data.MsgConfigItem;
import com.uc.browser.msgcenter.data.MsgItemLoader;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;
import com.uc.widget.contextmenu.ContextMenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Item view factory for app center items. It caches one view per widget id in items and keeps each
 * item's message count, status, alias and icon path in step with the message center.
 */
public final class AppCenterMessageHandler extends BaseItemViewFactory {
    private LauncherAppCenterModel appCenterModel;
    /**
     * Instance model used by getItemView to remove a launcher item that has no app center record;
     * the other lookups in this class go through static methods.
     */
    private DefaultLauncherModel launcherModel;

    /**
     * Registers every message id that the two handlers switch on: 1652, 1815 and 1816 are answered
     * in handleMessageSync, the rest in handleMessage.
     */
    public AppCenterMessageHandler(Context context, ItemFactoryRegistry registry, LauncherController controller){
        super(context, registry, controller);
        registerMessage(1385);
        registerMessage(1289);
        registerMessage(1144);
        registerMessage(1145);
        registerMessage(1502);
        registerMessage(1290);
        registerMessage(1652);
        registerMessage(1662);
        registerMessage(1815);
        registerMessage(1816);
        registerMessage(1834);
        this.appCenterModel = new LauncherAppCenterModel();
        this.launcherModel = new DefaultLauncherModel();
    }

    /**
     * Answers three synchronous queries and hands any other id to the base class. The result stays
     * null when a query finds nothing, except for 1816, which returns an empty rect.
     */
    @Override
    public final Object handleMessageSync(Message message) {
        Object result = null;
        if(message.what == 1652){
            // Drops every cached view, so the next getItemView call for each widget id builds a
            // fresh LauncherWidgetView.
            this.items.clear();
        } else if (message.what == 1815) {
            // screen index of a top-level app view
            if (message.obj != null && (message.obj instanceof AppCenterItem)) {
                AppCenterItem appCenterItem = (AppCenterItem) message.obj;
                if (appCenterItem != null) {
                    LauncherWidgetView appView = findAppView(appCenterItem);
                    if (appView != null && (appView instanceof LauncherWidgetView)) {
                        LauncherItem launcherItem = appView.launcherModel;
                        // Only an item on a screen above 0 and outside any folder (parentId below
                        // 0) reports a screen; e.g. screen 2 with parentId -1 returns Integer 2,
                        // while screen 0 or a folder child yields null.
                        if (launcherItem != null && launcherItem.screen > 0 && launcherItem.parentId < 0) {
                            result = Integer.valueOf(launcherItem.screen);
                        }
                    }
                }
            }
        } else if (message.what == 1816) {
            // on-screen bounds of the app icon
            LauncherWidgetView appView = findAppView((AppCenterItem) message.obj);
            // Starts at all zeros so the caller gets an empty rectangle when no cached view
            // matches the item.
            Rect rect = new Rect(0, 0, 0, 0);
            if (appView != null) {
                appView.getGlobalVisibleRect(rect);
                Rect bounds = appView.iconBounds;
                if (bounds != null) {
                    // Moves the view's global visible rect by the icon's offset inside the view
                    // and sizes it to the icon; e.g. a view at (100,200) with icon bounds
                    // (10,5,58,53) gives (110,205,158,253).
                    rect.left += bounds.left;
                    rect.top += bounds.top;
                    rect.right = rect.left + bounds.width();
                    rect.bottom = bounds.height() + rect.top;
                }
            }
            result = rect;
        } else {
            result = super.handleMessageSync(message);
        }
        return result;
    }

    /**
     * Applies asynchronous updates; each branch that changes a record refreshes its cached view
     * and then calls sendWidgetUpdate so the parent container is notified.
     */
    @Override
    public final void handleMessage(Message message) {
        Set<Map.Entry<Integer, Integer>> set;
        if(message.what == 1385){
            if(message.obj != null && (message.obj instanceof Bundle)){
                // Refreshes the cached view for the widget id in the bundle, then posts 1393 with
                // the item's parentId; nothing is posted when DefaultLauncherModel doesn't know
                // the id.
                int id = ((Bundle) message.obj).getInt("widgetId");
                refreshItem(id);
                LauncherItem tmp = DefaultLauncherModel.getById(id);
                if(tmp != null){
                    Message msg = new Message();
                    msg.obj = tmp.parentId;
                    msg.what= 1393;
                    MessageDispatcher.sendDelayed(msg, 0L);
                }
            }
        } else if (message.what == 1289) {
            if(message.obj != null){
                // The payload must be a HashMap from app id to message count. Ids with no allowed
                // record are skipped; for the rest the count goes into setSourceType and the
                // status becomes HAS_MSG.
                set = ((HashMap<Integer, Integer>)message.obj).entrySet();
                for (Map.Entry<Integer, Integer> entry : set) {
                    if(entry != null){
                        // id
                        int applicationId = entry.getKey();
                        // msgNum
                        int msgNum = entry.getValue();
                        AppCenterItem appCenterItem = LauncherAppCenterModel.getAllowedRecord(applicationId);
                        if (appCenterItem != null) {
                            appCenterItem.setSourceType(msgNum);
                            appCenterItem.setLayoutStyle(ItemStatus.HAS_MSG);
                            refreshItem(appCenterItem.widgetId);
                            sendWidgetUpdate(appCenterItem.widgetId);
                            new StringBuilder("==== appId: ").append(applicationId).append(" appMsgNum: ").append(msgNum);
                        }
                    }
                }
            }
        }else if(message.what == 1144){
            // Runs only while the setting key is on. The vector holds a URL string at index 0 and
            // a count string at index 1, and both are cast to String.
            if (SettingModel.getBooleanValueByKey("UIShowAppMsgInMyNavi") && (message.obj != null)) {
                Vector data = (Vector) message.obj;
                if (data.size() >= 2) {
                    String mSingleUseUrl = (String)data.get(0);
                    String msgNumS = (String)data.get(1);
                    int mMsgNum = 0;
                    // A count that fails to parse, including a null string, leaves mMsgNum at 0,
                    // which the check below treats as nothing to show.
                    try{
                        mMsgNum = Integer.valueOf(msgNumS);
                    } catch(Exception e){

                    }
                    if(mMsgNum > 0) {
                        // Applies only to the fixed app id 10547, whose alias becomes the URL from
                        // the payload.
                        AppCenterItem appCenterItem = LauncherAppCenterModel.getAllowedRecord(10547);
                        if (appCenterItem != null) {
                            appCenterItem.setSourceType(mMsgNum);
                            appCenterItem.setAlias(mSingleUseUrl);
                            appCenterItem.setLayoutStyle(ItemStatus.HAS_MSG);
                            refreshItem(appCenterItem.widgetId);
                            sendWidgetUpdate(appCenterItem.widgetId);
                            new StringBuilder("==== mSingleUseUrl: ").append(mSingleUseUrl).append(" mMsgNum: ").append(mMsgNum);
                        }
                    }
                }
            }
        }else if(message.what == 1145){
            Object obj = message.obj;
            // Clears the message state and the update tip of the given view; the instanceof test
            // also rejects a null obj.
            if (obj instanceof LauncherWidgetView) {
                LauncherWidgetView launcherViewWidget = (LauncherWidgetView) obj;
                clearAppMsg(launcherViewWidget);
                clearUpdateTip(launcherViewWidget);
            }
        }else if(message.what == 1502){
            // Full resync. Every record with a positive app id other than 10547 starts in
            // removeList; each loaded MsgConfigItem takes its id off the list and copies count,
            // kind, url and icon id onto its allowed record; whatever remains is reset to no
            // message. E.g. records for apps 5 and 7 and loaded items for 7 and 9: 7 and 9 (if
            // allowed) are updated and 5 is cleared.
            CornerBitmapManager.clearCache();
            List<MsgConfigItem> recordPojoList = MsgItemLoader.loadItems();
            UCAssert.mustNotNull(recordPojoList, "message MSG_MSGCENTER_APPMSG_US_UPDATE get recordPojoList is null.");
            List<AppCenterItem> itemList = LauncherAppCenterModel.getAllRecords();
            List<Integer> removeList = new ArrayList();
            for (AppCenterItem appCenterItem : itemList) {
                // 10547 is kept out of removeList, so this resync never resets that app even when
                // no loaded item names it.
                if (appCenterItem.appId > 0 && 10547 != appCenterItem.appId) {
                    removeList.add(Integer.valueOf(appCenterItem.appId));
                }
            }
            for (MsgConfigItem recordPojo : recordPojoList) {
                if (removeList.contains(Integer.valueOf(recordPojo.id))) {
                    // Wrapping the id with Integer.valueOf selects remove(Object), removing by
                    // value rather than by index.
                    removeList.remove(Integer.valueOf(recordPojo.id));
                }
                AppCenterItem appCenterItem2 = LauncherAppCenterModel.getAllowedRecord(recordPojo.id);
                if (appCenterItem2 != null) {
                    appCenterItem2.setSourceType(recordPojo.wordCount);
                    appCenterItem2.setLayoutStyle(recordPojo.kind);
                    appCenterItem2.setAlias(recordPojo.url);
                    appCenterItem2.setIconPath(recordPojo.iconId);
                    refreshItem(appCenterItem2.widgetId);
                    sendWidgetUpdate(appCenterItem2.widgetId);
                }
            }
            // apps without a message record get their message state cleared
            for (Integer num : removeList) {
                int key = num.intValue();
                if (key > 0) {
                    AppCenterItem appCenterItem3 = LauncherAppCenterModel.getAllowedRecord(key);
                    if (appCenterItem3 != null) {
                        appCenterItem3.setSourceType(0);
                        appCenterItem3.setLayoutStyle(ItemStatus.NONE);
                        appCenterItem3.setAlias("");
                        appCenterItem3.setIconPath(null);
                        refreshItem(appCenterItem3.widgetId);
                        sendWidgetUpdate(appCenterItem3.widgetId);
                    }
                }
            }
            // scheduleSave is called once after all records have been changed, not per record.
            LauncherAppCenterModel.scheduleSave();
        } else if (message.what == 1290) {
            int appId = message.arg1;
            // The lookup is still guarded by the if below, whatever the assertion does with a
            // non-positive id.
            UCAssert.mustOk(appId > 0, "message MSG_APPCENTER_TIP_UPDATE:appId is " + appId);
            if (appId > 0) {
                AppCenterItem appCenterItem4 = LauncherAppCenterModel.getAllowedRecord(appId);
                if (appCenterItem4 != null) {
                    refreshItem(appCenterItem4.widgetId);
                    sendWidgetUpdate(appCenterItem4.widgetId);
                }
            }
        } else if (message.what == 1662) {
            // Sets flag 2 on the app's launcher item and highlights the view that createItem
            // returns; getItemView also highlights a rebuilt view carrying flag 2 unless the
            // record's visibility is -1.
            AppCenterItem appCenterItem = LauncherAppCenterModel.getAllowedRecord(message.arg1);
            if (appCenterItem != null) {
                LauncherItem item = DefaultLauncherModel.getById(appCenterItem.widgetId);
                if (item != null) {
                    item.addFlag(2);
                    BaseLauncherWidget itemView = ItemFactoryRegistry.createItem(item);
                    if (itemView instanceof LauncherWidgetView) {
                        ((LauncherWidgetView) itemView).setHighlighted(true);
                    }
                }
            }
        } else if (message.what == 1834) {
            if(message.obj != null){
                // Same payload as 1289, but each count is reduced to a flag: nonzero marks the app
                // HAS_MSG with count 1, zero clears the message, update tip and flag 2 on the
                // app's view.
                set = ((HashMap<Integer, Integer>)message.obj).entrySet();
                for (Map.Entry<Integer, Integer> entry : set) {
                    if(entry != null){
                        // id
                        int applicationId = entry.getKey();
                        // msgNum, reduced to 0 or 1
                        int msgNum = entry.getValue() != 0 ? 1 : 0;
                        AppCenterItem appCenterItem = LauncherAppCenterModel.getAllowedRecord(applicationId);
                        if (appCenterItem != null) {
                            if(msgNum == 1){
                                // Keeps a larger count already shown; e.g. a record at count 3
                                // with HAS_MSG is skipped, while one at count 0 or 1 is set to 1.
                                if (appCenterItem.getSourceType() > 1 && appCenterItem.layoutStyle == ItemStatus.HAS_MSG) {
                                    continue;
                                }
                                appCenterItem.setSourceType(msgNum);
                                appCenterItem.setLayoutStyle(ItemStatus.HAS_MSG);
                                refreshItem(appCenterItem.widgetId);
                                sendWidgetUpdate(appCenterItem.widgetId);
                            }else{
                                // The zero case works on the view from createItem after setting
                                // flag 2, then clears that flag again through clearNewBadge.
                                LauncherItem item = DefaultLauncherModel.getById(appCenterItem.widgetId);
                                if (item != null) {
                                    item.addFlag(2);
                                    BaseLauncherWidget itemView = ItemFactoryRegistry.createItem(item);
                                    if (itemView instanceof LauncherWidgetView) {
                                        LauncherWidgetView launcherViewWidget = (LauncherWidgetView) itemView;
                                        clearAppMsg(launcherViewWidget);
                                        clearUpdateTip(launcherViewWidget);
                                        clearNewBadge(launcherViewWidget);
                                    }
                                }
                            }
                            new StringBuilder("==== appId: ").append(applicationId).append(" appMsgNum: ").append(msgNum);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts 1394 with the item's parentId and zero delay; a widget id unknown to
     * DefaultLauncherModel posts nothing.
     */
    private static void sendWidgetUpdate(int widgetId){
        LauncherItem tmp = DefaultLauncherModel.getById(widgetId);
        if(tmp != null){
            Message msg = new Message();
            msg.obj = tmp.parentId;
            msg.what= 1394;
            MessageDispatcher.sendDelayed(msg, 0L);
        }
    }

    /**
     * Returns the cached view for the item's widget id, rebound to the given LauncherItem, or
     * builds one. The record is looked up by refId and loaded with loadIcon, else by widget id
     * with loadHbIcon; with no record the item is removed from the launcher model and null is
     * returned.
     */
    @Override
    public final BaseLauncherWidget getItemView(LauncherItem launcherItem) {
        BaseLauncherWidget cachedItem = null;
        try{
            // An out-of-range index from the cache is reported and treated as a miss, so a new
            // view is built.
            cachedItem = (BaseLauncherWidget)this.items.get(launcherItem.widgetId);
        } catch(ArrayIndexOutOfBoundsException e){
            ErrorReporter.report();
        }
        if (cachedItem != null) {
            // A reused view takes the caller's LauncherItem and is reset to not being in a folder.
            cachedItem.launcherModel = launcherItem;
            if (cachedItem instanceof LauncherWidgetView) {
                LauncherWidgetView widgetView = (LauncherWidgetView) cachedItem;
                widgetView.setInFolder(false);
            }
        } else {

            AppCenterItem appCenterItem = LauncherAppCenterModel.getAllowedRecord(launcherItem.refId);
            if (appCenterItem != null) {
                appCenterItem.icon = LauncherAppCenterModel.loadIcon(launcherItem.refId);
            } else {
                appCenterItem = LauncherAppCenterModel.findRecordById(launcherItem.widgetId);
                if (appCenterItem != null) {
                    appCenterItem.icon = LauncherAppCenterModel.loadHbIcon(launcherItem.widgetId);
                }
            }

            if (appCenterItem == null) {
                this.launcherModel.removeItem(launcherItem, true);
            } else {
                LauncherWidgetView applicationView = new LauncherWidgetView(this.context,
                        launcherItem, appCenterItem,
                        this, this.launcherCallbacks);
                applicationView.setId(launcherItem.widgetId);
                // Flag 1 with record visibility 1 shows the save tip corner, and flag 2 highlights
                // the view unless visibility is -1; clearUpdateTip and clearNewBadge undo these.
                if (launcherItem.hasFlag(1) && appCenterItem.visibility == 1) {
                    applicationView.showSaveTip = true;
                    applicationView.refreshCornerView();
                }
                if (launcherItem.hasFlag(2) && appCenterItem.visibility != -1) {
                    applicationView.setHighlighted(true);
                }
                // Cached under the widget id so refreshItem, findAppView and later getItemView
                // calls find the same view.
                this.items.append(launcherItem.widgetId, applicationView);
                cachedItem = applicationView;
            }
        }
        return cachedItem;
    }

    /**
     * Dispatches on the action type. A null view or model is ignored; otherwise the view must be a
     * LauncherWidgetView, as the cast below requires.
     */
    @Override
    public final void onItemAction(BaseLauncherWidget launcherView, int type, Object obj) {
        if (launcherView == null || launcherView.launcherModel == null) {
            return;
        }

        LauncherWidgetView appWidgetView = (LauncherWidgetView) launcherView;
        LauncherItem launcherItem = launcherView.launcherModel;
        if(type == -268435453){
            // Removes the app center record tied to this launcher item.
            LauncherAppCenterModel.removeRecordFor(launcherItem);
        } else if(type == -268435451){
            if(obj != null) {
                // Adds two context menu entries whose ids, 20067 and 20068, are handled by the
                // next branch.
                ContextMenuAdapter menuAdapter = (ContextMenuAdapter) obj;
                ThemeManager.getInstance().getTheme();
                menuAdapter.addItem(ThemeResources.getString(1159), 20067);
                ThemeManager.getInstance().getTheme();
                menuAdapter.addItem(ThemeResources.getString(1160), 20068);
            }
        } else if(type == -268435450){
            // obj carries the chosen menu id as an Integer; the record is found by refId, then by
            // widget id. 20067 opens the record's url through the dispatcher synchronously with
            // type 6, and 20068 posts 1047 with a bundle of title, url and icon bitmap.
            int action = ((Integer)obj).intValue();
            AppCenterItem usItem = LauncherAppCenterModel.getAllowedRecord(launcherItem.refId);
            if (usItem == null) {
                usItem = LauncherAppCenterModel.findRecordById(launcherItem.widgetId);
            }
            if (usItem != null) {
                switch (action) {
                    case 20067:
                        String url = usItem.url;
                        PageOpenRequest pageOpenRequest = new PageOpenRequest();
                        pageOpenRequest.enabled = true;
                        pageOpenRequest.visible = true;
                        pageOpenRequest.url = url;
                        pageOpenRequest.type = 6;
                        Message msg = new Message();
                        msg.what = 1154;
                        msg.obj = pageOpenRequest;
                        mDispatcher.handleMessageSync(msg);
                        break;
                    case 20068:
                        Message message = new Message();
                        Bundle data = new Bundle();
                        data.putString("title", usItem.title);
                        data.putString("url", usItem.url);
                        data.putParcelable("iconBmp", usItem.icon);
                        message.what = 1047;
                        message.obj = data;
                        MessageDispatcher.sendDelayed(message, 0L);
                    default:
                        break;
                }
            }
        } else if(type == -268435452){
            if(obj != null){
                // Passes the same string to the record's setTitle (when a record exists), the
                // item's setPackageName and the view's setTitle.
                String str2 = ((String)obj);
                AppCenterItem usItem = LauncherAppCenterModel.getAllowedRecord(launcherItem.refId);
                if (usItem == null) {
                    usItem = LauncherAppCenterModel.findRecordById(launcherItem.widgetId);
                }
                if (usItem != null) {
                    usItem.setTitle(str2);
                }
                launcherItem.setPackageName(str2);
                appWidgetView.setTitle(str2);
            }

        } else if(type == -268435455){
            // Logs a home page click, then clears every badge on the view and sends 1844 with the
            // app's refId. isTag is true when the record shows any status other than NONE.
            AppCenterItem item = LauncherAppCenterModel.getAllowedRecord(launcherItem.refId);
            boolean isTag = item != null && item.layoutStyle != ItemStatus.NONE;
            // The logged screen is 1-based and, for an item in a folder, taken from the folder's
            // item, falling back to the item's own screen when the folder isn't found; e.g. a
            // child of a folder on screen 2 logs 3.
            if (launcherItem.parentId != -1) {
                LauncherItem tmp = DefaultLauncherModel.getById(launcherItem.parentId);
                if (tmp != null) {
                    StatsModel.addHomePageClick(launcherItem.refId, tmp.screen + 1, isTag);
                } else {
                    StatsModel.addHomePageClick(launcherItem.refId, launcherItem.screen + 1, isTag);
                }
            } else {
                StatsModel.addHomePageClick(launcherItem.refId, launcherItem.screen + 1, isTag);
            }
            clearAppMsg(appWidgetView);
            clearUpdateTip(appWidgetView);
            clearNewBadge(appWidgetView);
            sendMessage(1844, launcherItem.refId, 0, null);
        }

    }

    /**
     * Resets count, status and icon path only when the record shows some status, so a record
     * already at NONE triggers neither a refresh nor an update message. The lookup tries refId
     * first, then widget id, as getItemView does.
     */
    private static void clearAppMsg(LauncherWidgetView appWidgetView) {
        if (appWidgetView != null) {
            LauncherItem launcherItem = appWidgetView.launcherModel;
            if (launcherItem != null) {
                AppCenterItem usItem = LauncherAppCenterModel.getAllowedRecord(launcherItem.refId);
                if (usItem == null) {
                    usItem = LauncherAppCenterModel.findRecordById(launcherItem.widgetId);
                }
                if (usItem != null && ItemStatus.NONE != usItem.layoutStyle) {
                    usItem.setSourceType(0);
                    usItem.setLayoutStyle(ItemStatus.NONE);
                    usItem.setIconPath(null);
                    appWidgetView.getAnimators();
                    sendWidgetUpdate(launcherItem.widgetId);
                }
            }
        }
    }

    /**
     * Removes flag 1 and hides the save tip corner; an item without flag 1 is left untouched.
     */
    private static void clearUpdateTip(LauncherWidgetView appWidgetView) {
        if (appWidgetView != null) {
            LauncherItem launcherItem = appWidgetView.launcherModel;
            if (launcherItem != null && launcherItem.hasFlag(1)) {
                launcherItem.removeFlag(1, true);
                appWidgetView.showSaveTip = false;
                appWidgetView.refreshCornerView();
            }
        }
    }

    /**
     * Removes flag 2 and turns the highlight off; an item without flag 2 is left untouched.
     */
    private static void clearNewBadge(LauncherWidgetView appWidgetView){
        if(appWidgetView != null){
            LauncherItem launcherItem = appWidgetView.launcherModel;
            if (launcherItem != null && launcherItem.hasFlag(2)) {
                launcherItem.removeFlag(2, true);
                appWidgetView.setHighlighted(false);
            }
        }
    }

    /**
     * Calls getAnimators on the cached view for the widget id; an id with no cached view is
     * ignored. The cast expects a LauncherWidgetView, the type getItemView stores.
     */
    private void refreshItem(int itemId) {
        BaseLauncherWidget launchItemView = (BaseLauncherWidget)this.items.get(itemId);
        if (launchItemView != null) {
            ((LauncherWidgetView)launchItemView).getAnimators();
        }
    }

    /**
     * Finds the cached view for a record: directly by widget id when it is not negative, otherwise
     * by a linear scan comparing each view's refId with the record's appId. Returns null when
     * nothing matches or the match isn't a LauncherWidgetView.
     */
    private LauncherWidgetView findAppView(AppCenterItem appCenterItem){
        LauncherWidgetView result = null;
        if (appCenterItem != null) {
            BaseLauncherWidget applicationView = null;
            if (appCenterItem.widgetId >= 0) {
                applicationView = (BaseLauncherWidget)this.items.get(appCenterItem.widgetId);
            }
            if (applicationView == null) {
                // fall back to searching all views by app id
                int index = 0;
                while(index < items.size()){
                    applicationView = (BaseLauncherWidget)items.get(items.keyAt(index));
                    if (applicationView != null && applicationView.launcherModel != null && applicationView.launcherModel.refId == appCenterItem.appId) {
                        break;
                    }
                    index++;
                    // Reset after each miss so a scan that runs out of entries ends with null
                    // instead of the last view checked.
                    applicationView = null;
                }
            }
            if (applicationView instanceof LauncherWidgetView) {
                result = (LauncherWidgetView) applicationView;
            }
        }
        return result;
    }

}
