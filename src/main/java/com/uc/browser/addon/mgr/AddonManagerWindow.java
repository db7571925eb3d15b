/*
 * Drives the addon manager screens from dispatcher messages and listener callbacks. Message 1435
 * pushes the list view and fills it, 1436 pushes a permission view for the addon carried in the
 * message, and 1443 runs a timed report of installed addons and a one-time startup check. Status,
 * add, remove, update, start and stop callbacks rebuild the list from the manager's current addons
 * through refreshList, and status and add events also pop a permission view showing the same
 * addon. Row actions come back through the AddonManagerListener methods, which look addons up by
 * id and then call the manager, show a dialog or open a model-supplied URL, after which openUrl
 * drops one view reference.
 */
package com.uc.browser.addon.mgr;

import android.os.Message;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.engine.AddonOptions;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonListener;
import com.uc.addon.engine.AddonEngine;
import com.uc.addon.engine.AddonStatus;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.engine.BackgroundHandler;
import com.uc.addon.engine.HighDangerLogTask;
import com.uc.addon.engine.StartupCheckTask;
import com.uc.browser.dialog.AddonDetailDialog;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.framework.AddonManager;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.upload.EventRecord;
import com.uc.stat.wa.WaStat;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.TitleIconType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Controller for the addon manager screens. It owns the list view and the permission view,
 * registers itself as an addon listener and rebuilds the list on engine callbacks.
 */
public final class AddonManagerWindow extends EmptyWindowListener implements AddonListener, AddonManagerListener, MenuPanelCallback, ModelAgentListener {
    /**
     * Kept across messages so 1435 reuses the same list view; refreshList does nothing while it is
     * null, and onWindowExitEvent clears it only when no permission view is held.
     */
    private AddonManagerView listWindow = null;
    /**
     * The permission view last built by message 1436; closeDetailIfShowing compares its addon id
     * with changed addons, and onWindowExitEvent clears it before it would touch listWindow.
     */
    private AddonPermissionView detailWindow;
    private boolean recommendSent = false;
    /**
     * Never updated after the constructor, so once five minutes have passed every later 1443
     * message can send the report.
     */
    private long lastSyncTime = 0;
    /**
     * Used by refreshList to order the rebuilt rows before they reach the adapter.
     */
    private Comparator timeComparator = new AddonTimeComparator(this);

    /**
     * Registers messages 1435 (show list), 1443 and 1436 (show permission view). lastSyncTime is
     * set only here, so the five-minute gate in handleMessage counts from construction.
     */
    public AddonManagerWindow() {
        // These are the ids handleMessage branches on; any other id falls through every branch and
        // is ignored.
        registerMessage(1435);
        registerMessage(1443);
        registerMessage(1436);
        AddonManager addonManager = AddonManager.getInstance();
        if (addonManager != null) {
            // Registers for the manager's addon callbacks; with a null manager nothing is
            // registered and this window reacts only to messages.
            addonManager.addAddonListener(this);
        }
        lastSyncTime = System.currentTimeMillis();
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            if (1435 == msg.what) {
                showMainWindow();
            } else {
                // Message 1443 does three things in order: the time-gated report, the one-time
                // startup check, then the c26 timing record.
                if (1443 == msg.what) {
                    // The c26 timing is stopped at the start of this branch and recorded at its
                    // end.
                    PerfMonitor.stop("c26");
                    // The installed addons are only reported once five minutes have passed since creation
                    if (System.currentTimeMillis() - lastSyncTime > 300000) {
                        // Model query 35 with key "6" must also answer true before the report is
                        // built.
                        if ((Boolean) ModelAgent.getInstance().getDataSyn(35, new Object[] { "6" })) {
                            AddonManager addonManager = AddonManager.getInstance();
                            if (addonManager != null) {
                                ArrayList addonList = addonManager.getAddonList();
                                // One AddonInfo per wrapper, in list order. An empty list sends an
                                // empty array.
                                Object[] objArr = new Object[addonList.size()];
                                for (int i = 0; i < addonList.size(); i++) {
                                    objArr[i] = ((AddonWrapper) addonList.get(i)).getAddonInfo();
                                }
                                // Sends the array to the model as command 3 under id 35; without a
                                // manager nothing is sent.
                                ModelAgent.getInstance().executeCommand(35, 3, objArr);
                            }
                        }
                    }
                    AddonManager addonManager2 = AddonManager.getInstance();
                    // recommendSent limits the startup check to one post per window instance. It
                    // stays false until the engine is ready, so later 1443 messages retry.
                    if (addonManager2 != null && addonManager2.ready && !recommendSent) {
                        if (addonManager2.ready) {
                            AddonEngine addonEngine = addonManager2.engine;
                            // The check is posted to the background handler instead of running
                            // inside this message handler.
                            BackgroundHandler.getInstance().post(new StartupCheckTask(addonEngine));
                        }
                        recommendSent = true;
                    }
                    PerfMonitor.recordValue("c26");
                } else {
                    if (1436 == msg.what) {
                        // Only an AddonWrapper payload is accepted; any other object, or none, is
                        // ignored.
                        if (msg.obj != null && (msg.obj instanceof AddonWrapper)) {
                            AddonWrapper addonWrapper = (AddonWrapper) msg.obj;
                            if (addonWrapper != null) {
                                // A view is built only when none exists. onWindowExitEvent clears
                                // it, so the first push after an exit builds a view for the addon
                                // in this message.
                                if (detailWindow == null) {
                                    detailWindow = new AddonPermissionView(mContext, this, addonWrapper);
                                }
                                // Pushed every time, including when an existing view is reused.
                                this.mWindowMgr.pushWindow(detailWindow, true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onWindowExitEvent(boolean z) {
        // The superclass handler runs first; then only one reference is dropped, the permission
        // view if one is held, otherwise the list view. So leaving the permission view keeps the
        // list view, and a second exit drops the list view.
        super.onWindowExitEvent(z);
        if (detailWindow != null) {
            detailWindow = null;
        } else {
            listWindow = null;
        }
    }

    /**
     * Pops only when the permission view is the current window and shows the same addon id. A null
     * wrapper, info or id leaves it open.
     */
    private void closeDetailIfShowing(AddonWrapper addonWrapper) {
        // Comparing against the window manager's current window means a permission view covered by
        // another window is not popped.
        if (detailWindow != null && detailWindow == this.mWindowMgr.getCurrentWindow()) {
            AddonPermissionView addonPermissionView = detailWindow;
            boolean sameAddon = false;
            if (!(addonWrapper == null || addonWrapper.getAddonInfo() == null || addonPermissionView.addon.getAddonInfo() == null)) {
                String str = addonWrapper.getAddonInfo().id;
                if (!(str == null || !str.equals(addonPermissionView.addon.getAddonInfo().id))) {
                    sameAddon = true;
                }
            }
            if (sameAddon) {
                this.mWindowMgr.popWindow(true);
            }
        }
    }

    /**
     * listWindow must exist before refreshList, which does nothing while it is null.
     */
    private synchronized void showMainWindow() {
        if (listWindow == null) {
            listWindow = new AddonManagerView(mContext, this, this);
        }
        // refreshList runs after the push and fills the adapter only if the manager has started;
        // otherwise the list keeps whatever the adapter already held.
        this.mWindowMgr.pushWindow(listWindow, true);
        refreshList();
    }

    /**
     * Empty body with no super call, so the inherited implementation does not run and nothing is
     * unregistered here.
     */
    @Override
    public final void unregisterFromMsgDispatcher() {
    }

    @Override
    public final void onDisableClicked(AddonItem addonItem) {
        // A null item does nothing; an id the manager cannot find reaches disableAddon as null
        // through findAddon.
        if (addonItem != null) {
            AddonManager.getInstance().disableAddon(findAddon(addonItem.addonId));
        }
    }

    @Override
    public final void onEnableClicked(AddonItem addonItem) {
        // Same lookup as onDisableClicked, passing the found wrapper, or null, to enableAddon.
        if (addonItem != null) {
            AddonManager.getInstance().enableAddon(findAddon(addonItem.addonId));
        }
    }

    @Override
    public final void onInstallClicked(AddonItem addonItem) {
        // Asks for confirmation before uninstalling, only when the addon and its name exist. If
        // getString throws, the message stays ""; if replace throws, it keeps the unfilled
        // template.
        if (addonItem != null) {
            AddonWrapper findAddon = findAddon(addonItem.addonId);
            if (findAddon != null && findAddon.getAddonInfo() != null) {
                if (findAddon.getAddonInfo().name != null) {
                    String string = "";
                    try {
                        ThemeManager.getInstance().getThemeResources();
                        string = ThemeResources.getString(1267);
                        string = string.replace("#name#", findAddon.getAddonInfo().name);
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                    ThemeManager.getInstance().getThemeResources();
                    String string2 = ThemeResources.getString(1266);
                    DialogWrapper dialogWrapper = MessageDialog2.createWithText(mContext, string).toDialogWrapper();
                    dialogWrapper.setText(string2);
                    // The listener acts only on the dialog's close button id, handing findAddon to
                    // the engine's dispatchAddonAction; other button ids trigger nothing from it.
                    dialogWrapper.setListener(new AddonInstallDialogListener(this, findAddon));
                    dialogWrapper.show();
                }
            }
        }
    }

    @Override
    public final void onInfoClicked(AddonItem addonItem) {
        // Same detail dialog as the default branch of onAddonSelected, but recorded under a
        // different stats key.
        showAddonInfo(addonItem);
        StatsModel.addCustomStats("adn_3mc");
    }

    @Override
    public final void onPermissionClicked(AddonItem addonItem) {
        if (addonItem != null) {
            // Rather than pushing directly, posts message 1436 with zero delay so the permission
            // view is built in handleMessage; an id the manager cannot find sends nothing.
            AddonWrapper findAddon = findAddon(addonItem.addonId);
            if (findAddon != null) {
                Message obtain = Message.obtain();
                obtain.what = 1436;
                obtain.obj = findAddon;
                MessageDispatcher.sendDelayed(obtain, 0L);
            }
        }
    }

    @Override
    public final void onAddonSelected(AddonItem addonItem) {
        // addonItem must be non-null. Safe level 4 shows the update dialog; every other level
        // opens the detail dialog.
        switch (addonItem.safeLevel) {
            case 4:
                ThemeManager.getInstance().getThemeResources();
                AbstractDialog dialogBuilder = new DialogLayoutBuilder(mContext);
                dialogBuilder.setItemText(TitleIconType.ICON, ThemeResources.getString(1470));
                dialogBuilder.setNeutralButton().setMessage((CharSequence) ThemeResources.getString(1471));
                dialogBuilder.setNeutralButton();
                dialogBuilder.setTitleAndMessage(ThemeResources.getString(683), ThemeResources.getString(1472));
                // Clicks on the safe-level-4 dialog go to AddonUpdateDialogListener, which holds
                // this window.
                dialogBuilder.clickInterceptor = new AddonUpdateDialogListener(this);
                dialogBuilder.show();
                return;
            default:
                showAddonInfo(addonItem);
                StatsModel.addCustomStats("adn_n3mc");
                return;
        }
    }

    @Override
    public final void onSetupClicked() {
        // The URL comes from model query 35 with key "1"; like the other URL actions, openUrl then
        // drops one view reference.
        openUrl(AddonRecommendManager.getAddonMgrUrl());
        StatsModel.addCustomStats("adn_a2");
    }

    @Override
    public final void onResetClicked() {
        // Model query 35 with key "2" supplies the URL, cast to String as returned.
        openUrl((String) ModelAgent.getInstance().getDataSyn(35, new Object[] { "2" }));
        StatsModel.addCustomStats("adn_ud");
    }

    @Override
    public final void onRefreshRequested() {
        // Model query 35 with key "7" supplies the URL; unlike the setup and reset actions, no
        // stats are recorded.
        openUrl((String) ModelAgent.getInstance().getDataSyn(35, new Object[] { "7" }));
    }

    @Override
    public final void onStart() {
        // Start and stop both only rebuild the list.
        refreshList();
    }

    @Override
    public final void onStatusChanged(AddonWrapper addonWrapper, int i) {
        // Stats and the download checks run only for STATUS_CHANGED with a wrapper; the list
        // refresh and permission-view check below run for every status, even with a null wrapper,
        // which closeDetailIfShowing then ignores.
        if (i == AddonStatus.STATUS_CHANGED && addonWrapper != null) {
            AddonInfo addonInfo = addonWrapper.getAddonInfo();
            if (addonInfo != null) {
                String str = addonInfo.id;
                if (str != null) {
                    // Each STATUS_CHANGED with a non-null id records stat key c1 for that id;
                    // onAdded records c2.
                    StatsModel.addAddonMgrStat(str, "c1");
                    if (str.equals("com.xunlei.downloadprovider")) {
                        StatsModel.addCustomStats("xunleic1");
                    } else if (str.equals("com.uc.addon.facebook")) {
                        StatsModel.addCustomStats("fbc1");
                    }
                }
                // For this addon id, download tasks are refreshed. The install event is committed
                // only if the recommended package, queried synchronously by message 1204 with the
                // ext:uc_dw: prefix removed, is in state 1005.
                if ("com.xunlei.downloadprovider".equals(addonInfo.id)) {
                    DownloadManager.refreshTasks();
                    AddonRecommendInfo findXunleiRecommend = AddonRecommendManager.findXunleiRecommend();
                    boolean downloadFinished;
                    if (findXunleiRecommend != null && StringUtils2.isNotEmpty(findXunleiRecommend.url)) {
                        Message message = Message.obtain();
                        message.what = 1204;
                        message.obj = StringUtils2.removePrefix(findXunleiRecommend.url, "ext:uc_dw:");
                        // A null task result counts as not finished; for example state 1005
                        // commits the event, while any other state does not.
                        DownloadTaskData downloadTaskData = (DownloadTaskData) MessagePackerController.getInstance().sendMessageSync(message);
                        downloadFinished = downloadTaskData != null && downloadTaskData.getInt("download_state") == 1005;
                    } else {
                        downloadFinished = false;
                    }
                    if (downloadFinished) {
                        EventRecord event = StatEventFactory.createEvent("ac_xl_is");
                        WaStat.getInstance().commit(event);
                    }
                }
            }
        }
        // Refresh first so the list reflects the new status, then pop the permission view if it
        // shows this addon.
        refreshList();
        closeDetailIfShowing(addonWrapper);
    }

    @Override
    public final void onAdded(AddonWrapper addonWrapper) {
        // Stat c2 and the install event for the download addon are recorded before the list is
        // rebuilt.
        if (addonWrapper != null) {
            AddonInfo addonInfo = addonWrapper.getAddonInfo();
            if (addonInfo != null) {
                StatsModel.addAddonMgrStat(addonInfo.id, "c2");
                if ("com.xunlei.downloadprovider".equals(addonInfo.id)) {
                    EventRecord event = StatEventFactory.createEvent("ac_xl_uis");
                    WaStat.getInstance().commit(event);
                }
            }
        }
        refreshList();
        closeDetailIfShowing(addonWrapper);
        // The id check is repeated here so the notification is sent only for that addon, after the
        // list and any matching permission view have been updated.
        if (addonWrapper != null) {
            AddonInfo addonInfo2 = addonWrapper.getAddonInfo();
            if (addonInfo2 != null && "com.xunlei.downloadprovider".equals(addonInfo2.id)) {
                NotificationCenter instance = NotificationCenter.getInstance();
                instance.dispatch(NotificationCenter.newEvent(NotificationCenter.EVENT_XUNLEI_ADDON_ADDED));
            }
        }
    }

    @Override
    public final void onRemoved(AddonWrapper addonWrapper) {
        // Removal and update only rebuild the list; unlike status changes and adds, an open
        // permission view for that addon stays.
        refreshList();
    }

    @Override
    public final void onUpdated(AddonWrapper addonWrapper) {
        // Same as onRemoved: a rebuild with no permission-view check.
        refreshList();
    }

    /**
     * A null item or an unknown id shows nothing.
     */
    private static void showAddonInfo(AddonItem addonItem) {
        if (addonItem != null) {
            String str = addonItem.addonId;
            AddonWrapper addonWrapper = AddonManager.getInstance().findAddon(str);
            if (addonWrapper != null) {
                new AddonDetailDialog(mContext, addonWrapper).show();
            }
        }
    }

    /**
     * Opens the URL synchronously through message 1153 as a type 37 page, then runs
     * onWindowExitEvent(true) to drop this window's view reference.
     */
    final void openUrl(String str) {
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.url = str;
        pageOpenRequest.type = 37;
        pageOpenRequest.hasTitle = false;
        pageOpenRequest.showBackButton = true;
        pageOpenRequest.allowZoom = false;
        Message message = new Message();
        message.obj = pageOpenRequest;
        message.what = 1153;
        mDispatcher.handleMessageSync(message);
        // Runs after the page request, so the dropped reference is the permission view if one is
        // held, otherwise the list view.
        onWindowExitEvent(true);
    }

    /**
     * A null id short-circuits to null, so the manager never gets a null lookup.
     */
    private static AddonWrapper findAddon(String str) {
        if (str == null) {
            return null;
        }
        return AddonManager.getInstance().findAddon(str);
    }

    /**
     * Does nothing until the manager has started and the list view exists. Wrappers with null info
     * are skipped.
     */
    private void refreshList() {
        if (AddonManager.getInstance().started && listWindow != null) {
            ArrayList addonList = AddonManager.getInstance().getAddonList();
            ArrayList arrayList = new ArrayList();
            Iterator it = addonList.iterator();
            while (it.hasNext()) {
                AddonWrapper addonWrapper = (AddonWrapper) it.next();
                AddonItem addonItem = null;
                if (!(addonWrapper == null || addonWrapper.getAddonInfo() == null)) {
                    addonItem = new AddonItem();
                    AddonInfo addonInfo = addonWrapper.getAddonInfo();
                    addonItem.enabled = addonWrapper.isEnabled();
                    addonItem.addonId = addonInfo.id;
                    addonItem.description = addonInfo.description;
                    addonItem.icon = addonInfo.icon;
                    addonItem.name = addonInfo.name;
                    addonItem.timeStamp = addonInfo.timeStamp;
                    addonItem.status = addonInfo.status;
                    // safeLevel comes from the wrapper's display options, not from AddonInfo; it
                    // selects the row badge in the adapter and the dialog in onAddonSelected.
                    addonItem.safeLevel = addonWrapper.getDisplay().level;
                    addonItem.versionName = addonInfo.versionName;
                    addonItem.type = addonInfo.type;
                }
                if (addonItem != null) {
                    arrayList.add(addonItem);
                }
            }
            // Newest timeStamp first; see AddonTimeComparator.
            Collections.sort(arrayList, this.timeComparator);
            AddonManagerView addonManagerView = listWindow;
            // A new list is handed over on each refresh, and notifyDataSetChanged makes the list
            // view bind rows again through the adapter's getView.
            addonManagerView.adapter.setItems(arrayList);
            addonManagerView.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onNotify(int i, int i2, Object obj) {
        // Only model id 35 is handled; for it, notify code 1 sets a setting flag and every other
        // code is ignored.
        if (35 != i) {
            return;
        }
        if (i2 == 1) {
            SettingFlags.setFlag("F6583C12299E85D4C9E9B6650DE7A6BD", true);
        }
    }

    @Override
    public final void onStop() {
        refreshList();
    }

    @Override
    public final void onListUpdated(ArrayList arrayList) {
        // A null or empty list does nothing.
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AddonWrapper addonWrapper = (AddonWrapper) it.next();
                if (addonWrapper != null) {
                    AddonOptions display = addonWrapper.getDisplay();
                    if (display != null) {
                        // Display level 3 with count 2 uninstalls the addon through the engine's
                        // store and posts a log task to the background handler; level 3 with any
                        // other count, for example count 1, is left alone.
                        if (display.level == 3 && display.count == 2) {
                            AddonEngine addonEngine = AddonManager.getInstance().engine;
                            if (!(addonWrapper == null || addonWrapper.getAddonInfo() == null)) {
                                addonEngine.addonStore.uninstall(addonWrapper.getAddonInfo().id);
                                BackgroundHandler.getInstance().post(new HighDangerLogTask(addonEngine, addonWrapper));
                            }
                        } else if (display.level != 3 && !display.enabled) {
                            AddonManager.getInstance().disableAddon(addonWrapper);
                        }
                    }
                }
            }
        }
    }
}
