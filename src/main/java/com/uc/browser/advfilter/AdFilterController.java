/*
 * Keeps the ad-filter statistics and panel in step with browser events. Page-filter and
 * popup-intercept notifications add to the "AdvFilterTotal" and "AdvFilterPopupInterceptTotal"
 * settings and to the site store, and the panel's share button is enabled while either total is
 * above zero. Messages open the panel, share a count, or turn "EnableAdBlock" off and back on
 * through a shared setting flag that CheckSettingRunnable also sets. Setting changes are forwarded
 * as message 1411 and logged as stats. Toolbar item 30058 opens a dialog whose FilterPanelCallback
 * resets all the totals.
 */
package com.uc.browser.advfilter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.browser.share.ShareParams;
import com.uc.framework.AddonManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.toolbar.ToolbarItem;

public final class AdFilterController extends EmptyWindowListener implements AdvFilterCallback {
    /**
     * The open panel, created lazily by message 1414 and cleared on window exit; other handlers
     * touch it only while it is non-null.
     */
    AdvFilterWindow filterPanel;
    /**
     * AdFilterCallback posts checkTask through this handler, so the check runs on the main looper.
     */
    Handler mainHandler;
    /**
     * Runs CheckSettingRunnable, which turns EnableAdBlock off when the adb addon is missing.
     */
    Runnable checkTask;

    public AdFilterController() {
        this.filterPanel = null;
        this.mainHandler = new NamedHandler(this.getClass().getName() + "59", Looper.getMainLooper());
        this.checkTask = new CheckSettingRunnable(this);
    }

    @Override
    public final void notify(NotifyEvent ne) {
        // A null event returns before super.notify, so the base class never sees it.
        if(ne != null) {
            if(NotificationCenter.NOTIFY_ID_50 == ne.type) {
                Object obj = ne.data;
                // Nothing is counted while "IsNoFootmark" is true; otherwise the data must be an
                // AdvFilterPageExtObj.
                if(!SettingModel.getBooleanValueByKey("IsNoFootmark") && obj != null) {
                    AdvFilterPageExtObj pageExtObj = (AdvFilterPageExtObj)obj;
                    // Pages with no host or zero filtered items leave the totals and site store
                    // unchanged. Example: a stored total of 40 and a page count of 3 store 43.
                    if(!StringUtils2.isEmpty(pageExtObj.host) && pageExtObj.filterCount != 0) {
                        AdvFilterSiteInfo siteInfo = new AdvFilterSiteInfo();
                        siteInfo.host = pageExtObj.host;
                        siteInfo.filterCount = pageExtObj.filterCount;
                        siteInfo.title = pageExtObj.title;
                        int blockedAdCount = SettingModel.getIntValueByKey("AdvFilterTotal", 0);
                        SettingModel.setIntValueByKey("AdvFilterTotal", blockedAdCount + pageExtObj.filterCount);
                        AdvFilterSiteStore.getInstance().addSite(siteInfo);
                    }
                }

                // Runs even when counting was skipped, so the button follows the stored totals;
                // popups alone also enable it.
                if(this.filterPanel != null) {
                    this.filterPanel.setShareEnabled(SettingModel.getIntValueByKey("AdvFilterTotal", 0) > 0 || SettingModel.getIntValueByKey("AdvFilterPopupInterceptTotal", 0) > 0);
                }
            }

            if(NotificationCenter.NOTIFY_ID_51 == ne.type) {
                Object obj = ne.data;
                // Each intercepted popup counts as exactly one, added to the popup total; the
                // share button is not refreshed on this path.
                if(!SettingModel.getBooleanValueByKey("IsNoFootmark") && obj != null) {
                    AdvFilterPopupWinInterceptedExtObj winInterceptedExtObj =
                            (AdvFilterPopupWinInterceptedExtObj)obj;
                    if(!StringUtils2.isEmpty(winInterceptedExtObj.host)) {
                        AdvFilterSiteInfo siteInfo = new AdvFilterSiteInfo();
                        siteInfo.host = winInterceptedExtObj.host;
                        siteInfo.filterCount = 1;
                        siteInfo.title = winInterceptedExtObj.title;
                        SettingModel.setIntValueByKey("AdvFilterPopupInterceptTotal",
                                SettingModel.getIntValueByKey("AdvFilterPopupInterceptTotal", 0) +
                                        siteInfo.filterCount);
                        AdvFilterSiteStore.getInstance().addSite(siteInfo);
                    }
                }
            }

            if(NotificationCenter.NOTIFY_ID_11 == ne.type) {
                Object obj = ne.data;
                // Only the two ad-block switches refresh the open panel, and only once its content
                // view exists.
                if(this.filterPanel != null && obj != null) {
                    String switchName = (String)obj;
                    if("AdvFilterForce".equals(switchName) || "EnableAdBlock".equals(switchName)) {
                        AdvFilterWindow advFilterWindow = this.filterPanel;
                        if(advFilterWindow.contentView0 != null) {
                            advFilterWindow.fillContent(advFilterWindow.contentView0);
                        }
                    }
                }
            }

            if(NotificationCenter.NOTIFY_ID_52 == ne.type) {
                // Each such event registers one more callback, and every state report then reposts
                // checkTask.
                AddonManager.getInstance().registerListener(new AdFilterCallback(this));
            }

            super.notify(ne);
        }
    }

    @Override
    public final Object handleMessageSync(Message msg) {
        if(msg.what == 1417) {
        }

        return null;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (null != msg) {
            if(1414 == msg.what) {
                // Reuses the panel while it is open; after onWindowExitEvent clears the field, the
                // next 1414 builds a fresh one.
                if(filterPanel == null) {
                    filterPanel = new AdvFilterWindow(mContext, this);
                }

                int blockedAdCount = SettingModel.getIntValueByKey("AdvFilterTotal", 0);
                int blockedPopupCount = SettingModel.getIntValueByKey("AdvFilterPopupInterceptTotal", 0);
                filterPanel.setShareEnabled(blockedAdCount > 0 || blockedPopupCount > 0);

                mWindowMgr.pushWindow(filterPanel, true);
            }
            else if(1415 == msg.what) {
                // Sends the off value, then sets the flag that message 1416 checks before
                // restoring the setting.
                sendSettingUpdate("EnableAdBlock", "0");
                SettingFlags.setFlag("D0BEF8B76C3F4A5512B5ADBFE0F0D38C", true);
            }
            else if(1416 == msg.what) {
                // Restores only when the flag was set by 1415 or by CheckSettingRunnable; the flag
                // is cleared either way, so a repeated 1416 does nothing.
                if(SettingFlags.getFlag("D0BEF8B76C3F4A5512B5ADBFE0F0D38C")) {
                    SettingModel.setValueByKey("EnableAdBlock", "1");
                    sendSettingUpdate("AdvFilterForce", "0");
                }

                SettingFlags.setFlag("D0BEF8B76C3F4A5512B5ADBFE0F0D38C", false);
            }
            else if(1763 == msg.what) {
                int blockedAdCount = SettingModel.getIntValueByKey("AdvFilterTotal", 0);
                // Only the ad count is shared here, while onShare shares ads plus
                // popups.
                showBlockedCount(blockedAdCount);
            }
        }
    }

    @Override
    public final void onWindowExitEvent(boolean byUi) {
        super.onWindowExitEvent(byUi);
        // Dropping the reference stops notify and FilterPanelCallback from updating a closed
        // panel.
        this.filterPanel = null;
    }

    @Override
    public final void unregisterFromMsgDispatcher() {
    }

    @Override
    public final void performAction(int actionId, Object param) {
    }

    @Override
    public final String getValue(String key) {
        return SettingModel.getValueByKey(key);
    }

    @Override
    public final void setValue(String key, String value) {
    }

    @Override
    public final void onSettingValueChanged(String key, String newValue) {
        // Only the two ad-block switches are handled; any other key is ignored.
        if("EnableAdBlock".equals(key) || "AdvFilterForce".equals(key)) {
            sendSettingUpdate(key, newValue);
            // Any value other than "1" counts as off. Stats codes: EnableAdBlock on 4, off 0;
            // AdvFilterForce on 5, off 1.
            if("1".equals(newValue)) {
                if("EnableAdBlock".equals(key)) {
                    StatsModel.addAddonSpacStat("adb", "4");
                }

                if("AdvFilterForce".equals(key)) {
                    StatsModel.addAddonSpacStat("adb", "5");
                }
            }
            else {
                if("EnableAdBlock".equals(key)) {
                    StatsModel.addAddonSpacStat("adb", "0");
                }

                if("AdvFilterForce".equals(key)) {
                    StatsModel.addAddonSpacStat("adb", "1");
                }
            }
        }
    }

    @Override
    public final void onShare() {
        int blockedAdCount = SettingModel.getIntValueByKey("AdvFilterTotal", 0);
        int blockedPopupCount = SettingModel.getIntValueByKey("AdvFilterPopupInterceptTotal", 0);
        // Example: 40 blocked ads and 5 popups share a count of 45.
        showBlockedCount(blockedAdCount + blockedPopupCount);

        StatsModel.addCustomStats("bl_120");
    }

    @Override
    public final void onItemClick(ToolbarItem item) {
        // Item 30058 only asks for confirmation; FilterPanelCallback resets the totals when the
        // dialog's close button is pressed.
        if(30058 == item.itemId) {
            ThemeManager.getInstance().getTheme();
            String title = ThemeResources.getString(1277);

            ThemeManager.getInstance().getTheme();
            String message = ThemeResources.getString(272);

            MessageDialog2 messageDialog2 = MessageDialog2.createWithText(mContext, title);
            DialogWrapper dialog = messageDialog2.getDialog();
            dialog.setText(message);
            dialog.setListener(new FilterPanelCallback(this));

            dialog.show();
        }
    }

    private static void showBlockedCount(int count) {
        // Negative counts share nothing; zero is still shared.
        if(count >= 0) {
            ShareParams sharable = ShareParams.create();

            ThemeManager.getInstance().getTheme();
            // Resource 2590 is a format string filled with the count, for example 45.
            String content = String.format(ThemeResources.getString(2590), new Object[]{Integer.valueOf(count)});
            String url = ShareParams.getShareUrl();
            sharable.content = content;
            sharable.mimeType = "text/plain";
            sharable.url = url;
            sharable.sourceType = 0;
            // The intent is handed to the dispatcher as message 1139 with no delay rather than
            // started here.
            Intent intent = sharable.toIntent();
            Message msg = Message.obtain();
            msg.what = 1139;
            msg.obj = intent;
            MessageDispatcher.sendDelayed(msg, 0L);
        }
    }

    /**
     * Other components receive the change as message 1411, carrying a Bundle with the key and
     * value.
     */
    private static void sendSettingUpdate(String key, String value) {
        Message msg = Message.obtain();
        msg.what = 1411;
        Bundle data = new Bundle();
        data.putString("bundle_setting_update_key", key);
        data.putString("bundle_setting_update_value", value);
        msg.obj = data;
        MessageDispatcher.sendDelayed(msg, 0L);
    }
}
