/*
 * Runs the addon shortcut panel. The constructor builds a ShortcutModel, loads its flags at once
 * and queues background tasks that reload stored entries, then registers for three message ids.
 * Message 1438 creates the AddonView on first use (panel id 10), wires it back to this object and
 * shows it; 1439 shows or hides it; 1760 carries an addon name that goes to handleAddonEvent.
 * getEntries turns the model's addons and up to three recommendations into the items the view
 * draws. Clicks and menu actions come back through onEntryClick and onMenuAction, which open
 * addons, pages or managers through the dispatcher.
 */
package com.uc.browser.addon.shortcut;

import android.os.Message;
import android.view.KeyEvent;

import com.MelvaLor.jnibridge.ModelAgentListener;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.adapter.AddonSettings;
import com.uc.addon.adapter.UiExtensionReceiver;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonIcons;
import com.uc.addon.engine.AddonOptions;
import com.uc.addon.engine.AddonWrapper;
import com.uc.browser.addon.mgr.AddonRecommendManager;
import com.uc.addon.adapter.PermissionDialog;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.webwindow.MenuTipManager;
import com.uc.framework.AddonManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.PanelListener;
import com.uc.framework.PopupPanel;
import com.uc.framework.WindowRequest;
import com.uc.util.perf.PerfMonitor;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddonShortcutPanel extends ModelListener implements ShortcutPanelHost, ShortcutMenuListener, ShortcutCallback, PanelListener, ModelAgentListener
{

    /**
     * The model must exist before any message arrives, because handleMessage and getEntries read
     * it. Both tasks are posted to the model's single handler, so the pref load is queued ahead of
     * RefreshEntriesTask.
     */
    public AddonShortcutPanel()
    {
        model = new ShortcutModel(mContext);
        model.callback = this;
        ShortcutModel shortcutmodel = model;
        // Runs synchronously and sets the model's loaded guard, so later calls from the addon
        // listener change nothing.
        shortcutmodel.loadShortcutFlags();
        ShortcutModel.post(new LoadPrefsTask(shortcutmodel));
        ShortcutModel.post(new RefreshEntriesTask(model));
        registerMessage(1438);
        registerMessage(1439);
        registerMessage(1760);
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what == 1438)
        {
            PerfMonitor.stop("c8");
            // The view is built on the first open only and stored in model.panel. Until then,
            // every refresh call from the listeners is skipped.
            if(mPanelManager.getPanel(10) == null)
            {
                AddonView addonview = new AddonView(mContext);
                addonview.callback = this;
                addonview.listener = this;
                addonview.contentView.listener = this;
                model.panel = addonview;
                mPanelManager.addPanel(10, addonview);
            }
            AddonView addonview1 = (AddonView)mPanelManager.getPanel(10);
            // When the view is not yet shown, PanelOpenTask hides the soft keyboard 400 ms later.
            if(addonview1 != null && !addonview1.shown)
                addonview1.postDelayed(new PanelOpenTask(this), 400L);
            // A Boolean payload decides visibility, and a missing or other payload shows the
            // panel. For 1439 below, a non-Boolean payload hides it instead.
            boolean flag = message.obj != null && message.obj instanceof Boolean ? ((Boolean)message.obj).booleanValue() : true;
            mPanelManager.setPanelShown(10, flag);
            PerfMonitor.recordValue("c8");
        }
        else
        if(message.what == 1439)
        {
            boolean flag;
            if(message.obj instanceof Boolean)
                flag = ((Boolean)message.obj).booleanValue();
            else
                flag = false;
            mPanelManager.setPanelShown(10, flag);
        }
        else
        if(message.what == 1760 && (message.obj instanceof String))
            handleAddonEvent((String)message.obj);
    }

    private static void showPanel()
    {
        mPanelManager.setPanelShown(10, true);
    }

    private static void openAddonManager()
    {
        dispatchShortcutMessage(AddonRecommendManager.getAddonMgrUrl());
        StatsModel.addCustomStats("adn_a1");
        StatsModel.addCustomStats("addon_add");
    }

    /**
     * Routes an addon name that came from a message or a click. The video-management event name
     * sends message 1699. Native names are looked up among the hot entries. Anything else,
     * including a native name with no matching hot entry, is matched against the enabled list. A
     * null name, a null list or no match does nothing.
     */
    private void handleAddonEvent(String s)
    {
        if(s == null)
            return;
        if("com.ucaddon.videomgmtaddon.com.uc.browser.addon.videomgmt.addonInterface.VideoMGMTExtension.addon.action.ADDON_BAR_EVENT".equals(s))
        {
            MessageDispatcher.sendEmptyMessageDelayed(1699, 0L);
            StatsModel.addCustomStats("video_dy165");
            return;
        }
        if(NativeAddonEntry.isNativeAddon(s))
        {
            // The HOT list is the one rebuilt by the last getAddons call of another type, so it is
            // empty until getEntries has run.
            ArrayList arraylist1 = model.getAddons(AddonListType.HOT);
            if(arraylist1 == null)
                return;
            Iterator iterator1 = arraylist1.iterator();
            while(iterator1.hasNext())
            {
                AddonEntry addonentry1 = (AddonEntry)iterator1.next();
                if(addonentry1 == null || !(addonentry1 instanceof NativeAddonEntry) || !s.equals(addonentry1.addonName))
                    continue;
                String s1 = addonentry1.getInfo().name;
                AddonWrapper addonwrapper = AddonManager.getInstance().findAddon(s1);
                if(addonwrapper != null)
                {
                    AddonOptions addonoptions1 = addonwrapper.getDisplay();
                    // Addons whose display options are verbose or at level 3 go through
                    // checkAddonPermission. All others open directly, and so does an addon whose
                    // wrapper is not found.
                    if(addonoptions1.verbose || addonoptions1.level == 3)
                    {
                        checkAddonPermission(s1, addonentry1);
                        return;
                    }
                }
                ((NativeAddonEntry)addonentry1).open(mContext);
                return;
            }
            // No matching native entry: fall back to the enabled addons below
        }
        ArrayList arraylist = model.getAddons(AddonListType.ENABLED);
        if(arraylist == null)
            return;
        Iterator iterator = arraylist.iterator();
        while(iterator.hasNext())
        {
            AddonEntry addonentry = (AddonEntry)iterator.next();
            // Only UiExtensionReceiver entries whose addonName equals the name are handled, and
            // the first match ends the method.
            if(addonentry == null || !(addonentry instanceof UiExtensionReceiver) || !s.equals(addonentry.addonName))
                continue;
            String s2 = addonentry.getInfo().name;
            AddonOptions addonoptions = AddonManager.getInstance().findAddon(s2).getDisplay();
            // This uses the same verbose-or-level-3 test as the native branch. Other addons
            // register their receiver at once, and a name containing the download-provider package
            // string also reports a stat and dispatches XUNLEI_ADDON_OPENED.
            if(!addonoptions.verbose && addonoptions.level != 3)
            {
                ((UiExtensionReceiver)addonentry).register();
                if(s.contains("com.xunlei.downloadprovider"))
                {
                    MenuTipManager.getInstance();
                    PlayerStatsReporter.reportXunleiExitEffect(MenuTipManager.hasCloudTipShown(), 2);
                    NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.XUNLEI_ADDON_OPENED));
                }
                return;
            }
            checkAddonPermission(s2, addonentry);
            return;
        }
    }

    // Shows the permission dialog once for addons that need it, otherwise starts the addon directly
    private static void checkAddonPermission(String s, AddonEntry addonentry)
    {
        // The dialog appears only when the addon's display count is non-zero and the
        // "<name>isShowedTips" setting is false. AddonSettings.setTipsShown is called before the
        // dialog shows. An entry that is neither a UiExtensionReceiver nor a NativeAddonEntry gets
        // no action when no dialog is needed.
        if(AddonManager.getInstance().findAddon(s).getDisplay().count != 0 && !SettingModel.getBooleanValueByKey(s + "isShowedTips"))
        {
            PermissionDialog permissiondialog = new PermissionDialog(mContext, s, addonentry);
            StatsModel.addCustomStats("Adn_permission_show");
            AddonSettings.setTipsShown(s, true);
            permissiondialog.show();
        }
        else
        if(addonentry instanceof UiExtensionReceiver)
            ((UiExtensionReceiver)addonentry).register();
        else
        if(addonentry instanceof NativeAddonEntry)
            ((NativeAddonEntry)addonentry).open(mContext);
    }

    /**
     * Sends message 1153 synchronously so the URL opens in a new window of type 38 with its
     * toolbar and history kept. A null URL, such as a missing page on a recommendation, is dropped
     * without effect.
     */
    private static void dispatchShortcutMessage(String s)
    {
        if(s != null)
        {
            WindowRequest windowrequest = new WindowRequest();
            windowrequest.hideToolbar = false;
            windowrequest.ignoreHistory = false;
            windowrequest.newWindow = true;
            windowrequest.url = s;
            windowrequest.windowType = 38;
            Message message = new Message();
            message.what = 1153;
            message.obj = windowrequest;
            mDispatcher.handleMessageSync(message);
        }
    }

    @Override
    public final void open()
    {
        showPanel();
    }

    @Override
    public final void onEntryClick(ShortcutItem shortcutitem)
    {
        if(shortcutitem == null)
            return;
        shortcutitem.isNew = false;
        ShortcutModel shortcutmodel = model;
        if(shortcutitem != null)
        {
            String s1 = shortcutitem.addonId;
            String s2 = ShortcutModel.buildEntryValue(shortcutitem);
            ShortcutModel.entries.put(s1, s2);
            ShortcutModel.post(new PutPrefTask(shortcutmodel, s2, s1));
        }
        switch(shortcutitem.type)
        {
        case 0:
            handleAddonEvent(shortcutitem.addonId);
            break;

        case 1:
            RecommendItem recommenditem = (RecommendItem)shortcutitem;
            StatsModel.addCustomStats("adn_taphot");
            // A recommendation without a description is ignored. Otherwise it is marked dismissed,
            // which keeps it out of later getHotAddonInfos results, and then its page URL opens.
            if(recommenditem != null && recommenditem.description != null)
            {
                ShortcutModel shortcutmodel1 = model;
                if(recommenditem != null && recommenditem.addonId != null)
                    shortcutmodel1.markDismissed(recommenditem.addonId);
                dispatchShortcutMessage(recommenditem.page);
            }
            break;

        case 2:
            openAddonManager();
            break;

        default:
            break;
        }
    }

    @Override
    public final void onMenuAction(int i)
    {
        switch(i)
        {
        case 1000:
            openAddonManager();
            break;

        case 1001:
            MessageDispatcher.sendEmptyMessageDelayed(1435, 0L);
            StatsModel.addCustomStats("adn_mng");
            StatsModel.addCustomStats("addon_set");
            SettingFlags.setLongValue("key_mgr_button_update_flag", 0L);
            break;

        case 1002:
            MessageDispatcher.sendEmptyMessageDelayed(1486, 0L);
            break;

        case 1003:
            MessageDispatcher.sendMessage(1485, 1486, -1, null);
            break;

        case 1004:
            MessageDispatcher.sendEmptyMessageDelayed(1486, 0L);
            break;

        case 1005:
            MessageDispatcher.sendEmptyMessageDelayed(1486, 0L);
            break;

        case 1006:
            MessageDispatcher.sendEmptyMessageDelayed(1486, 0L);
            break;

        default:
            break;
        }
        showPanel();
    }

    @Override
    public final ArrayList getEntries()
    {
        int i = 0;
        ArrayList arraylist = model.getAddons(AddonListType.ALL);
        ArrayList arraylist1 = new ArrayList();
        ArrayList arraylist2 = new ArrayList();
        ArrayList arraylist3 = ShortcutModel.getHotAddonInfos();
        boolean flag = arraylist3 != null && arraylist3.size() > 0;
        ArrayList arraylist4;
        if(flag)
            arraylist4 = (ArrayList)arraylist3.clone();
        else
            arraylist4 = null;
        if(arraylist != null)
        {
            int j = arraylist.size();
            for(int k = 0; k < j; k++)
            {
                AddonEntry addonentry = (AddonEntry)arraylist.get(k);
                if(addonentry != null)
                {
                    AddonIcons addonicons = addonentry.getInfo();
                    if(addonicons != null)
                    {
                        if(model != null)
                            addonicons.callback = model.panel;
                        ShortcutItem shortcutitem = new ShortcutItem();
                        shortcutitem.type = 0;
                        shortcutitem.icon = addonicons.icon;
                        shortcutitem.thumbnail = addonicons.thumbnail;
                        shortcutitem.title = addonicons.title;
                        shortcutitem.addonId = addonentry.addonName;
                        // The badge comes from the stored entry value and is true when nothing is
                        // stored. While the model's enabled bit is set, addons in state 0 lose the
                        // badge.
                        shortcutitem.isNew = ShortcutModel.parseIsNew(ShortcutModel.getValue(shortcutitem.addonId));
                        if(model.isModelEnabled() && addonentry.getState() == 0)
                            shortcutitem.isNew = false;
                        if(addonentry.enabled)
                            arraylist1.add(shortcutitem);
                        if(addonicons.name != null && flag)
                        {
                            Iterator iterator = arraylist4.iterator();
                            while(iterator.hasNext()) 
                            {
                                RecommendItem recommenditem = (RecommendItem)iterator.next();
                                if(addonicons.name.equals(recommenditem.addonId))
                                    arraylist3.remove(recommenditem);
                            }
                        }
                        arraylist2.add(shortcutitem);
                    }
                }
            }

        }
        ShortcutModel.dumpEntries();
        // Rewrites the in-memory entries from this list, queues the pref write and clears the
        // enabled and active bits. After the first getEntries, isModelEnabled is therefore false.
        model.saveShortcutList(arraylist2);
        if(flag)
        {
            // At most three recommended addons are shown
            Iterator iterator1 = arraylist3.iterator();
            while(iterator1.hasNext()) 
            {
                RecommendItem recommenditem1 = (RecommendItem)iterator1.next();
                if(++i > 3)
                    break;
                StatsModel.addCustomStats("adn_showhot");
                arraylist1.add(recommenditem1);
            }
        }
        // This add item always ends the list, and its type 2 makes a click open the addon manager.
        ShortcutItem shortcutitem1 = new ShortcutItem();
        shortcutitem1.type = 2;
        shortcutitem1.addonId = "shortcut_panel_add";
        arraylist1.add(shortcutitem1);
        return arraylist1;
    }

    @Override
    public final void onNotify(int i, int j, Object obj)
    {
        // Notification 35 with code 1 sets the manager-button update flag, which menu action 1001
        // resets to 0.
        if(i == 35)
            switch(j)
            {
            case 1:
                SettingFlags.setLongValue("key_mgr_button_update_flag", 1L);
                break;

            default:
                break;
            }
    }

    @Override
    public final void onPanelShowing(PopupPanel panel, boolean flag)
    {
        // Showing and hiding the panel send messages 1630 and 1634 synchronously.
        sendMessageSync(1630);
    }

    @Override
    public final void onPanelHiding(PopupPanel panel, boolean flag)
    {
        sendMessageSync(1634);
    }

    @Override
    public final void onPanelShown(PopupPanel panel)
    {
    }

    @Override
    public final void onPanelHidden(PopupPanel panel)
    {
    }

    @Override
    public final boolean onKey(int i, KeyEvent keyevent)
    {
        // Key events are never consumed here.
        return false;
    }

    private ShortcutModel model;
}
