/*
 * Drives the cloud sync settings window. On message 1483 it builds a CloudSyncSettingView, which
 * reads stored values through the SyncDataSource methods here and hands user edits back through
 * setSettings. Edits are kept as pending fields and compared with baselines captured when the list
 * is built; they are written to CloudSyncModel only in onWindowExitEvent. Sync progress arrives
 * through the CloudSyncCallback methods, since the constructor registers with SyncManager. It
 * updates syncState and is mirrored onto the view, and a delayed SyncStateRefresher sets the state
 * back to idle. settingView is shared with SyncStateRefresher and cleared on exit, so every use of
 * it is null-checked.
 */
package com.uc.browser.cloudsync;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.CloudSyncModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountStore;
import com.uc.browser.homepage.HomePageBannerHost;
import com.uc.browser.ac.settings.SettingItem;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

import java.util.List;

public final class CloudSyncSettingController extends EmptyWindowListener implements CloudSyncCallback, SyncDataSource {
    /**
     * Pending WLAN sync choice as the raw string value of its setting item; null or empty means
     * nothing to write on exit.
     */
    private String wifiSettingKey;
    CloudSyncSettingView settingView;
    /**
     * Pending choices for the bookmark, cloud tab and nav settings; -1 means no value has been
     * loaded or chosen, and such fields are skipped on exit.
     */
    private int bookmarkSyncSetting = -1;
    private int cloudTabSyncSetting = -1;
    private int myNavSyncSetting = -1;
    /**
     * Baselines read from CloudSyncModel when the list is built; onWindowExitEvent writes a
     * pending value only when it differs from its baseline.
     */
    private int savedBookmarkSyncSetting = -1;
    private int savedCloudTabSyncSetting = -1;
    private int savedMyNavSyncSetting = -1;
    /**
     * Set by any radio-row change in setSettings; onWindowExitEvent compares and writes values
     * only when it is true.
     */
    private boolean settingsChanged = false;
    /**
     * Runs refreshTask on the thread that creates this controller; the same handler is used both
     * to cancel and to post, so at most one reset is pending.
     */
    private Handler refreshHandler = new NamedHandler(getClass().getName() + "69");
    private String savedWifiSettingKey;
    /**
     * Sync button state pushed to the view via setSyncState: 0 idle, 1 running, 2 success icon, 3
     * failure icon; SyncStateRefresher writes it directly.
     */
    int syncState = 0;
    private Runnable refreshTask = new SyncStateRefresher(this);

    public CloudSyncSettingController() {
        // Registers under 0, so onSync* and onSyncProgressChanged calls reach this controller for
        // its whole lifetime, not only while the window is shown.
        SyncManager.getInstance().registerListener(0, this);
    }

    @Override
    public final void handleMessage(Message message) {
        // The view is created once and reused, and it is rebuilt with force=true on every open.
        // This happens even when no account is stored; in that case message 1485 is sent with 1483
        // as its first argument instead of showing the window.
        if (message.what == 1483) {
            AccountController.getInstance();
            AccountInfo account = AccountStore.loadLatestAccount();
            if (this.settingView == null) {
                this.settingView = new CloudSyncSettingView(this.mContext, this);
            }
            this.settingView.refreshContent(true);
            if (account != null) {
                this.mWindowMgr.pushWindow(this.settingView, true);
            } else {
                MessageDispatcher.sendMessage(1485, 1483, -1, null);
            }
        }
    }

    @Override
    public final void setSettings(SettingItem item) {
        // Radio rows only record the new value and mark settingsChanged; nothing is persisted
        // until the window exits.
        if ("raidobtnkey_cloud_sync_setting_bookmark".equals(item.key)) {
            this.settingsChanged = true;
            this.bookmarkSyncSetting = item.getIntValue();
        } else if ("raidobtnkey_cloud_sync_setting_cloudtab".equals(item.key)) {
            this.settingsChanged = true;
            this.cloudTabSyncSetting = item.getIntValue();
        } else if ("raidobtnkey_cloud_sync_setting_syncinwlan".equals(item.key)) {
            this.settingsChanged = true;
            this.wifiSettingKey = item.value;
        } else if ("raidobtnkey_cloud_sync_setting_mynav".equals(item.key)) {
            this.settingsChanged = true;
            this.myNavSyncSetting = item.getIntValue();
        } else if ("btnkey_cloud_sync_setting_openbookmark".equals(item.key)) {
            // Button rows act at once: each logs a stat and posts a message with zero delay, so it
            // is handled after this call returns.
            StatsModel.addCustomStats("wee_9");
            MessageDispatcher.sendEmptyMessageDelayed(1036, 0);
        } else if ("btnkey_cloud_sync_setting_opencloudtab".equals(item.key)) {
            StatsModel.addCustomStats("wee_10");
            MessageDispatcher.sendEmptyMessageDelayed(1492, 0);
        } else if ("btnkey_cloud_sync_setting_rcover_record".equals(item.key)) {
            // Does nothing when no account is stored. Without a ticket it opens the plain-HTTP
            // address; with one it opens the HTTPS address with the ticket appended as the st
            // parameter.
            AccountController.getInstance();
            AccountInfo account = AccountStore.loadLatestAccount();
            if (account != null) {
                String url;
                String ticket = account.ticket;
                if (TextUtils.isEmpty(ticket)) {
                    AccountController.getInstance();
                    url = "http://api.sync-service.example/cas/?uc_param_str=frpfvesscpmilaprnisieiutst&" + "target_client_id=37&target_redirect_uri=http%3a%2f%2fdisk.sync-service.example%2fbookmarkrecovery%2findex%3fuc_param_str%3dfrpfvesscpmilaprnisieint&" + "client_id=72";
                } else {
                    AccountController.getInstance();
                    url = "https://api.sync-service.example/cas/?uc_param_str=frpfvesscpmilaprnisieiutst&" + "target_client_id=37&target_redirect_uri=http%3a%2f%2fdisk.sync-service.example%2fbookmarkrecovery%2findex%3fuc_param_str%3dfrpfvesscpmilaprnisieint&" + "client_id=72&st=" + ticket;
                }
                openUrl(url);
            }
        } else if ("btnkey_cloud_sync_setting_opencloudnavi".equals(item.key)) {
            // Sets the flag, logs a stat and returns to the root window, then inspects the current
            // window's home page to choose which messages to post.
            SettingFlags.setFlag("A4C4FB0216B1E07788F45EACFC6016C9", true);
            StatsModel.addCustomStats("wee_11");
            this.mWindowMgr.popToRootWindow();
            WebWindow webWindow = (WebWindow) this.mWindowMgr.getCurrentWindow();
            // Stays true when there is no web window or home page; it becomes false only when the
            // home page reports content mode 0.
            boolean isPageMode = true;
            if (!(webWindow == null || webWindow.homePage == null)) {
                HomePageBannerHost homePageBannerHost = webWindow.homePage;
                if (homePageBannerHost.getContentMode() == 0) {
                    isPageMode = false;
                }
            }
            // The home page is not showing. If a home page window exists, 1260 is sent at once.
            // Otherwise 1035 is sent first, and 1260 follows 50 ms later only when the content
            // mode is 0.
            if (webWindow == null || !webWindow.isHomePageShowing()) {
                if (this.mWindowMgr.hasHomePageWindow()) {
                    MessageDispatcher.sendEmptyMessageDelayed(1260, 0);
                } else {
                    MessageDispatcher.sendEmptyMessageDelayed(1035, 0);
                    if (!isPageMode) {
                        MessageDispatcher.sendEmptyMessageDelayed(1260, 50);
                    }
                }
            } else if (!isPageMode) {
                MessageDispatcher.sendEmptyMessageDelayed(1260, 0);
            }
            // Sent on every path 1 s later, after the messages above, and followed by toast string
            // 1817.
            MessageDispatcher.sendEmptyMessageDelayed(1654, 1000);
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().apply();
            toastManager.show((byte) 0, ThemeResources.getString(1817), 0);
        }
    }

    @Override
    public final void reload() {
        openUrl(CloudSyncModel.getCloudHelpUrl());
    }

    /**
     * Opens the address in a new foreground window with open source 17. The request is handled
     * synchronously through the dispatcher, so the page request has been processed when this
     * returns.
     */
    private static void openUrl(String str) {
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.newWindow = true;
        pageOpenRequest.foreground = true;
        pageOpenRequest.url = str;
        pageOpenRequest.openSource = 17;
        Message message = new Message();
        message.what = 1154;
        message.obj = pageOpenRequest;
        mDispatcher.handleMessageSync(message);
    }

    @Override
    public final String getName2() {
        // Builds the header text: string 1363 followed by the last sync time cut at its last
        // colon. For example, "12:05:59" gives "12:05". String 1376 is appended instead when the
        // time is empty or has no colon.
        String syncTime = CloudSyncModel.getLastSyncTime();
        ThemeManager.getInstance().apply();
        String string = ThemeResources.getString(1363);
        StringBuilder stringBuilder = new StringBuilder(string);
        if (TextUtils.isEmpty(syncTime)) {
            ThemeManager.getInstance().apply();
            stringBuilder.append(ThemeResources.getString(1376));
        } else {
            int indexOf = syncTime.lastIndexOf(":");
            if (indexOf < 0) {
                ThemeManager.getInstance().apply();
                stringBuilder.append(ThemeResources.getString(1376));
            } else {
                stringBuilder.append(syncTime.substring(0, indexOf));
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public final int getType() {
        // Reading the stored value also resets the pending value to it. Each rebuild of the list
        // therefore sets a new baseline, and settings are written on exit only if changed after
        // that rebuild.
        this.savedBookmarkSyncSetting = CloudSyncModel.getSyncSetting(1);
        this.bookmarkSyncSetting = this.savedBookmarkSyncSetting;
        return this.savedBookmarkSyncSetting;
    }

    @Override
    public final int getCount() {
        // Same baseline capture as getType, for sync setting 2.
        this.savedCloudTabSyncSetting = CloudSyncModel.getSyncSetting(2);
        this.cloudTabSyncSetting = this.savedCloudTabSyncSetting;
        return this.savedCloudTabSyncSetting;
    }

    @Override
    public final String getTitle() {
        // Stored under "wifisetting" with default "0", trimmed so the later equals comparison on
        // exit is not thrown off by whitespace.
        this.savedWifiSettingKey = CloudSyncModel.getSettingsFormKey("wifisetting", "0").trim();
        this.wifiSettingKey = this.savedWifiSettingKey;
        return this.savedWifiSettingKey;
    }

    @Override
    public final List getItems() {
        // Loaded again on each call; CloudSyncSettingView.addDeviceItems removes entries from
        // whatever list is returned here.
        return CloudSyncModel.loadDevices();
    }

    @Override
    public final void onWindowExitEvent(boolean animate) {
        if (this.settingsChanged) {
            boolean changed = false;
            // Writes only values that were loaded or chosen and differ from their baseline. For
            // example, a baseline of 1 and a choice of 0 calls setSyncSetting(1, 0).
            if (!(this.bookmarkSyncSetting == -1 || this.bookmarkSyncSetting == this.savedBookmarkSyncSetting)) {
                CloudSyncModel.setSyncSetting(1, this.bookmarkSyncSetting);
                changed = true;
            }
            if (!(this.cloudTabSyncSetting == -1 || this.cloudTabSyncSetting == this.savedCloudTabSyncSetting)) {
                CloudSyncModel.setSyncSetting(2, this.cloudTabSyncSetting);
                changed = true;
            }
            if (!(this.myNavSyncSetting == -1 || this.myNavSyncSetting == this.savedMyNavSyncSetting)) {
                CloudSyncModel.setSyncSetting(8, this.myNavSyncSetting);
                changed = true;
            }
            // An empty pending value is never written. Switching to "0" also logs the wlan_off
            // stat.
            if (!(TextUtils.isEmpty(this.wifiSettingKey) || this.wifiSettingKey.equals(this.savedWifiSettingKey))) {
                CloudSyncModel.setSettingsFormKey("wifisetting", this.wifiSettingKey);
                if (this.wifiSettingKey.equals("0")) {
                    StatsModel.addCustomStats("wlan_off");
                }
                changed = true;
            }
            // CloudSyncModel.saveCloudSyncSetting runs and toast 769 is shown only if at least one
            // setting was written in the steps above.
            if (changed) {
                CloudSyncModel.saveCloudSyncSetting();
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().apply();
                toastManager.show((byte) 0, ThemeResources.getString(769), 0);
            }
            this.settingsChanged = false;
        }
        // Dropping the view means the next message 1483 builds a new one, and the sync callbacks
        // stop updating the closed window.
        this.settingView = null;
        MessageDispatcher.sendEmptyMessageDelayed(1506, 0);
        super.onWindowExitEvent(animate);
    }

    @Override
    public final void onSyncStart() {
    }

    @Override
    public final void onSyncStop() {
    }

    @Override
    public final void onSyncStateChanged(int event, int state, int errorCode) {
        CloudSyncSettingView cloudSyncSettingView;
        switch (event) {
            case 102:
                // Only state 2 with error 50065 is handled. It runs the full exit logic, so
                // pending edits are still saved, and then sends the same 1485 message as the
                // no-account path.
                if (state == 2 && errorCode == 50065) {
                    onWindowExitEvent(true);
                    MessageDispatcher.sendMessage(1485, 1483, -1, null);
                    return;
                }
                return;
            case 103:
                cloudSyncSettingView = this.settingView;
                if (cloudSyncSettingView != null) {
                    // Setting deviceCount to -1 guarantees the next refreshContent(false) rebuilds
                    // the list, because -1 never equals a list size.
                    cloudSyncSettingView.deviceCount = -1;
                    if (cloudSyncSettingView.contentView != null) {
                        cloudSyncSettingView.contentView.container.removeAllViews();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSyncProgressChanged(int category, int event, int value, int extra) {
        switch (category) {
            case 0:
                switch (event) {
                    // Only category 0 is handled: event 101 shows success (state 2) and 102 shows
                    // failure (state 3). Each schedules a reset to idle 2 s later, replacing the
                    // 180 s fallback posted by save.
                    case 101:
                        this.syncState = 2;
                        if (this.settingView != null) {
                            this.settingView.setSyncState(this.syncState);
                        }
                        postDelayedRefresh(2000);
                        return;
                    case 102:
                        this.syncState = 3;
                        if (this.settingView != null) {
                            this.settingView.setSyncState(this.syncState);
                        }
                        postDelayedRefresh(2000);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    private void postDelayedRefresh(long delayMillis) {
        // Cancelling first keeps only the latest reset. A 2000 ms post after a sync result
        // replaces the pending 180000 ms one.
        this.refreshHandler.removeCallbacks(this.refreshTask);
        this.refreshHandler.postDelayed(this.refreshTask, delayMillis);
    }

    @Override
    public final void save() {
        // Ignored unless idle and the window exists, so repeated taps cannot start overlapping
        // syncs. The 180 s reset restores the button if no progress event arrives.
        if (this.syncState == 0 && this.settingView != null) {
            this.syncState = 1;
            this.settingView.setSyncState(this.syncState);
            SyncManager.getInstance().syncAll(1);
            postDelayedRefresh(180000);
        }
    }

    @Override
    public final void release() {
        AccountController.getInstance();
        // Opens the help page in a new window via openUrl.
        openUrl("http://help.sync-service.example/help?display=phone");
    }

    @Override
    public final void onWindowStateChange(byte state) {
        switch (state) {
            // Window states 1 and 2 re-apply syncState, so the view matches any progress that
            // arrived while it was not in those states.
            case (byte) 1:
            case (byte) 2:
                if (this.settingView != null) {
                    this.settingView.setSyncState(this.syncState);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
