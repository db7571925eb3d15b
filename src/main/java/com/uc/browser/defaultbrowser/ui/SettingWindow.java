/*
 * Acts as the controller behind the settings screens: it takes dispatcher messages and host
 * callbacks, creates each settings sub-window or panel on first request, keeps it in a field, and
 * clears that field when the window exits. Values come in through setValue or message handlers and
 * go to applySetting, which runs per-key side effects (stats, toasts, dialogs, dependent keys) and
 * then usually stores the value through SettingModel. getValue turns stored values into the index
 * or label strings that setting items display. The settingChanged flag is shared by applySetting,
 * message 1052 and onWindowExitEvent, and decides whether a toast appears on leaving the general
 * window.
 */
package com.uc.browser.defaultbrowser.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.IQuickModeSettingMgr;
import com.MelvaLor.model.QuickModeSettingMgrInter;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartNoImageModel;
import com.MelvaLor.model.StatsModel;
import com.uc.AppFlags;
import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountStore;
import com.uc.browser.animation.BubbleGuideView;
import com.uc.browser.defaultbrowser2.DefaultBrowserHelper;
import com.uc.browser.ac.settings.AboutSettingsPanel;
import com.uc.browser.ac.settings.BrowseSettingWindow;
import com.uc.browser.ac.settings.ClearRecordDialog;
import com.uc.browser.ac.settings.DownloadSettingWindow;
import com.uc.browser.ac.settings.FeedbackSettingWindow;
import com.uc.browser.ac.settings.FontSizePanel;
import com.uc.browser.ac.settings.GeneralSettingWindow;
import com.uc.browser.ac.settings.GeneralSettingsPanel;
import com.uc.browser.ac.settings.GestureSettingWindow;
import com.uc.browser.ac.settings.LicenseSettingsPanel;
import com.uc.browser.ac.settings.LicenseWindow;
import com.uc.browser.ac.settings.PrivacyCheckDialog;
import com.uc.browser.ac.settings.QuickModeGuideDialog;
import com.uc.browser.ac.settings.ReadingSettingsPanel;
import com.uc.browser.ac.settings.SettingItem;
import com.uc.browser.ac.settings.SettingItemData;
import com.uc.browser.ac.settings.SettingsHost;
import com.uc.browser.ac.settings.SettingsWindow;
import com.uc.browser.language.LanguageItem;
import com.uc.browser.language.LanguageManager;
import com.uc.browser.traffic.TrafficStatsStore;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.PanelListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.Button;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.ContentDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogButtonListener;
import com.uc.widget.toast.ToastManager;

import java.util.List;
import java.util.Vector;

/**
 * Implements SettingsHost, so sub-windows read through getValue, write through setValue and
 * request navigation through performAction; onButtonClick is an empty dialog-listener
 * implementation.
 */
public final class SettingWindow extends EmptyWindowListener implements SettingsHost, OnDialogButtonListener {
    /**
     * Created in the constructor. Used to toggle quick mode (message 1744) and to save, restore or
     * clear the cloud acceleration state when proxy and ad-filter settings change.
     */
    IQuickModeSettingMgr quickModeMgr;
    /**
     * Package-visible; within this class it is only set to false, by the constructor.
     */
    boolean pendingFlag;
    /**
     * Holds the checking dialog from showUpgradeCheckingDialog until dismissUpgradeCheckingDialog
     * closes it and sets the field back to null.
     */
    ContentDialog upgradeDialog;
    /**
     * Set true by applySetting's shared tail and reset to false whenever message 1052 opens the
     * general window; onWindowExitEvent reads it to decide on the exit toast.
     */
    private boolean settingChanged = false;
    /**
     * Each sub-window field is null until its open path creates it and is reused while non-null.
     * onWindowExitEvent resets most of them to null when their window type is current at exit, so
     * the next open builds a fresh instance.
     */
    private AboutSettingsPanel accountWindow;
    private ReadingSettingsPanel cacheWindow;
    /**
     * Package-visible. Many handlers refresh items on it and check for null first, because it
     * exists only between message 1052 and the general window's exit.
     */
    GeneralSettingWindow defaultBrowserWindow;
    private FeedbackSettingWindow aboutWindow;
    private LicenseSettingsPanel panelWindow;
    private DownloadSettingWindow imageWindow;
    private GeneralSettingsPanel fontWindow;
    private GestureSettingWindow gestureWindow;
    private LicenseWindow modeWindow;
    private BrowseSettingWindow readModeWindow;

    public SettingWindow() {
        this.pendingFlag = false;
        this.quickModeMgr = new QuickModeSettingMgrInter();
    }

    // Helpers for the listeners of this package.
    static void sendSettingWindowMessage() {
        Message message = new Message();
        message.what = 1262;
        message.obj = "FromSettingWindow";
        MessageDispatcher.sendDelayed(message, 0L);
    }

    /**
     * Shows the checking dialog and posts ClearFinishTask after 2000 ms. The dialog is kept
     * in upgradeDialog so dismissUpgradeCheckingDialog can close it.
     */
    static void showUpgradeCheckingDialog(SettingWindow controller) {
        // The dialog is stored on the controller before it is configured, so the back-key listener
        // and the delayed task, which both receive the controller, can reach it through
        // upgradeDialog.
        controller.upgradeDialog = ContentDialog.createUntitled(mContext);
        ContentDialog dialog = controller.upgradeDialog;
        ThemeManager.getInstance().prepare();
        dialog.addMessage("checking_upgrade_icon.png", ThemeResources.getString(1200)).hideButtons();
        controller.upgradeDialog.window.setOnKeyListener(new BackKeyListener(controller));
        controller.upgradeDialog.show();
        new NamedHandler(controller.getClass().getName() + "759").postDelayed(new ClearFinishTask(controller), 2000L);
    }

    /**
     * Acts only when a dialog exists and its window is still showing; a stored dialog that is no
     * longer showing keeps its reference.
     */
    static void dismissUpgradeCheckingDialog(SettingWindow controller) {
        if (controller.upgradeDialog != null && controller.upgradeDialog.window.isShowing()) {
            controller.upgradeDialog.dismiss();
            controller.upgradeDialog = null;
        }
    }

    /**
     * Only message 1744 is handled: a Boolean obj gives the quick-mode state, and any other obj,
     * null included, turns quick mode on. The result is always null.
     */
    @Override
    public final Object handleMessageSync(Message message) {
        switch (message.what) {
            case 1744:
                boolean z;
                Object obj = message.obj;
                if (obj instanceof Boolean) {
                    z = ((Boolean) obj).booleanValue();
                } else {
                    z = true;
                }
                this.quickModeMgr.turnOnOffQuickMode(z);
                break;
        }
        return null;
    }

    @Override
    public final void handleMessage(Message message) {
        String str = null;
        boolean z;
        switch (message.what) {
            case 1052:
                // Opening the general window resets settingChanged, so the exit toast reflects
                // only changes made during this visit. PerfMonitor calls keyed "c6" surround the
                // show.
                PerfMonitor.stop("c6");
                this.settingChanged = false;
                if (this.defaultBrowserWindow == null) {
                    this.defaultBrowserWindow = new GeneralSettingWindow(this.mContext, this);
                }
                this.mWindowMgr.showWindow(this.defaultBrowserWindow, true);
                PerfMonitor.recordValue("c6");
                return;
            case 1053:
                // arg1 picks which gesture item gets an edu tip; see openGestureWindow.
                openGestureWindow(message.arg1);
                return;
            case 1054:
                openFontWindow();
                return;
            case 1056:
                // This is the file-chooser result requested by performAction 20. It is ignored
                // when no path came back or the download settings window is gone. The window shows
                // the trimmed path, but the untrimmed string is what gets applied.
                String string = ((Bundle) message.obj).getString("bundle_filechoose_return_path");
                if (!(string == null || this.imageWindow == null)) {
                    this.imageWindow.updateSavePath(StringUtils2.trim(string).toString());
                    applySetting("SavePath", string);
                    return;
                }
                return;
            case 1350:
                DefaultBrowserHelper.getInstance().setActive(true);
                return;
            case 1352:
                // Refreshes the default-browser item from live state through getValue, and only if
                // the general window exists.
                if (this.defaultBrowserWindow != null) {
                    this.defaultBrowserWindow.updateDefaultBrowser(getValue("KEY_DEFAULTBROWSER"));
                    return;
                }
                return;
            case 1354:
                // The reset task is scheduled only when AppFlags.featureEnabled is set; otherwise
                // the message is dropped.
                if (AppFlags.featureEnabled) {
                    TaskScheduler.schedule(0, new AllSettingsResetTask(this));
                    return;
                }
                return;
            case 1411:
                // The bundle carries a key and a value, and both must be non-empty, so this path
                // cannot set a value to an empty string.
                if (message.obj != null) {
                    Bundle bundle = (Bundle) message.obj;
                    String string2 = bundle.getString("bundle_setting_update_key");
                    String string3 = bundle.getString("bundle_setting_update_value");
                    if (!(StringUtils2.isEmpty(string2) || StringUtils2.isEmpty(string3))) {
                        applySetting(string2, string3);
                        return;
                    }
                    return;
                }
                return;
            case 1504:
                // An arg1 of 1 means on; any other arg1 counts as off. Message 1515 is posted
                // after the value is applied.
                if (message.arg1 == 1) {
                    str = "1";
                } else {
                    str = "0";
                }
                applySetting("SupportReceiveBcMsg", str);
                MessageDispatcher.sendEmptyMessageDelayed(1515, 0L);
                return;
            case 1505:
                z = message.arg1 == 1;
                // The pending stat reads the old stored value before applySetting writes the new
                // one, so these two calls must keep this order.
                StatsTracker.getInstance().addPendingStat("UIShowAppMsgInMyNavi", z ? "1" : "0", SettingModel.getValueByKey("UIShowAppMsgInMyNavi"));
                applySetting("UIShowAppMsgInMyNavi", z ? "1" : "0");
                StatsTracker.reportStatIfEnabled("UIShowAppMsgInMyNavi", z);
                return;
            case 1548:
                // arg1 0 and 1 select two fixed language codes; any other arg1 does nothing.
                if (message.arg1 == 0) {
                    applySetting("SystemSettingLang", "id");
                    return;
                }
                if (message.arg1 == 1) {
                    applySetting("SystemSettingLang", "vi");
                    return;
                }
                return;
            case 1745:
                // A new guide dialog is built on each message, and its selections go to
                // ItemSelectListener with this controller.
                QuickModeGuideDialog quickModeGuideDialog = new QuickModeGuideDialog(this.mContext);
                quickModeGuideDialog.setListener(new ItemSelectListener(this));
                quickModeGuideDialog.show();
                return;
            case 1752:
                openImageWindow();
                return;
            case 1746:
                openCacheWindow();
                return;
            case 1550:
                // arg1 is the font size percent, stored as a decimal string; for example, arg1 110
                // stores "110" and, if that is a change, logs bl_113 in applySetting.
                applySetting("UCCustomFontSize", String.valueOf(message.arg1));
                return;
            case 1801:
                openAboutWindow();
                return;
            case 1134:
                // Same lazy create-and-reuse pattern; messages 1134 and performAction 30 both lead
                // here.
                if (this.panelWindow == null) {
                    this.panelWindow = new LicenseSettingsPanel(this.mContext, this);
                }
                this.mWindowMgr.showWindow(this.panelWindow, true);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onWindowExitEvent(boolean z) {
        int n = -1;
        // The toast appears only when a setting changed during this visit and the window being
        // left is the general window.
        if (this.settingChanged && (this.mWindowMgr.getCurrentWindow() instanceof GeneralSettingWindow)) {
            ToastManager instance = ToastManager.getInstance();
            ThemeManager.getInstance().prepare();
            instance.show((byte) 0, ThemeResources.getString(769), 0);
        }
        // Leaving the download settings window sends synchronous message 1511 before the exit
        // proceeds.
        if (this.mWindowMgr.getCurrentWindow() instanceof DownloadSettingWindow) {
            sendMessageSync(1511);
        }
        // n encodes the window type: 1 general, 2 AboutSettingsPanel, 4 GeneralSettingsPanel, 5
        // download, 6 browse, 7 reading, 8 feedback, 9 gesture, 11 LicenseWindow. Any other window
        // leaves -1, which reaches default and clears nothing.
        if (this.mWindowMgr.getCurrentWindow() instanceof GeneralSettingWindow) {
            n = 1;
        } else if (this.mWindowMgr.getCurrentWindow() instanceof AboutSettingsPanel) {
            n = 2;
        } else if (this.mWindowMgr.getCurrentWindow() instanceof GeneralSettingsPanel) {
            n = 4;
        } else if (this.mWindowMgr.getCurrentWindow() instanceof DownloadSettingWindow) {
            n = 5;
        } else if (this.mWindowMgr.getCurrentWindow() instanceof BrowseSettingWindow) {
            n = 6;
        } else if (this.mWindowMgr.getCurrentWindow() instanceof ReadingSettingsPanel) {
            n = 7;
        } else if (this.mWindowMgr.getCurrentWindow() instanceof FeedbackSettingWindow) {
            n = 8;
        } else if (this.mWindowMgr.getCurrentWindow() instanceof GestureSettingWindow) {
            n = 9;
        } else if (this.mWindowMgr.getCurrentWindow() instanceof LicenseWindow) {
            n = 11;
        }
        super.onWindowExitEvent(z);
        switch (n) {
            case 1:
                this.defaultBrowserWindow = null;
                return;
            case 2:
                this.accountWindow = null;
                return;
            case 4:
                this.fontWindow = null;
                return;
            case 5:
                this.imageWindow = null;
                return;
            case 6:
                // Besides clearing its own field, leaving the browse window refreshes the general
                // window's font size item if that window still exists.
                this.readModeWindow = null;
                if (this.defaultBrowserWindow != null) {
                    this.defaultBrowserWindow.refreshFontSizeItem();
                    return;
                }
                return;
            case 7:
                this.cacheWindow = null;
                return;
            case 8:
                this.aboutWindow = null;
                return;
            case 9:
                this.gestureWindow = null;
                return;
            case 11:
                this.modeWindow = null;
                return;
            default:
                return;
        }
    }

    @Override
    public final String getValue(String str) {
        String str2;
        if ("SavePath".equals(str)) {
            // SavePath is returned trimmed, the same form handleMessage 1056 shows in the window.
            return StringUtils2.trim(SettingModel.getValueByKey(str)).toString();
        }
        if ("CachePageNumber".equals(str)) {
            // CachePageNumber is stored as one of four localized labels, and the index of the
            // matching label is returned; a stored value equal to resource 822 gives "2".
            String[] strArr = new String[4];
            ThemeManager.getInstance().prepare();
            strArr[0] = ThemeResources.getString(820);
            ThemeManager.getInstance().prepare();
            strArr[1] = ThemeResources.getString(821);
            ThemeManager.getInstance().prepare();
            strArr[2] = ThemeResources.getString(822);
            ThemeManager.getInstance().prepare();
            strArr[3] = ThemeResources.getString(823);
            String valueByKey = SettingModel.getValueByKey(str);
            for (int i = 0; i < 4; i++) {
                if (strArr[i].equals(valueByKey)) {
                    return String.valueOf(i);
                }
            }
        } else if ("SystemSettingLang".equals(str)) {
            // Returns the position of the current language in the language list, with null entries
            // still counted, or "" when nothing matches.
            String currentLanguage = LanguageManager.getCurrentLanguage();
            int index = 0;
            for (LanguageItem languageItem : (List<LanguageItem>) LanguageManager.getLanguageList()) {
                if (languageItem != null && languageItem.languageCode.equals(currentLanguage)) {
                    return String.valueOf(index);
                }
                index++;
            }
            return "";
        } else if ("KEY_DEFAULTBROWSER".equals(str)) {
            // Boolean-backed keys here come out as "1" or "0" for the setting item.
            return DefaultBrowserHelper.getInstance().isOwnDefault() ? "1" : "0";
        } else if ("OpenHWAC".equals(str)) {
            return SettingFlags.getFlag("f4c5058b3111e016078ea7e7d329cf3a") ? "1" : "0";
        } else if ("ImageQuality".equals(str)) {
            // ImageQuality shows the current numeric level, read with argument 0, the same call
            // applySetting uses before changing it.
            return String.valueOf(SmartNoImageModel.getImageQualityValue(0));
        } else if ("KEY_UC_ACCOUNT".equals(str)) {
            AccountController.getInstance();
            // Uses the latest stored account: its nickname, a fallback label when the nickname is
            // empty, or a different label when no account is stored.
            AccountInfo loadLatestAccount = AccountStore.loadLatestAccount();
            if (loadLatestAccount != null) {
                if (StringUtils2.isEmpty(loadLatestAccount.nickname)) {
                    ThemeManager.getInstance().prepare();
                    return ThemeResources.getString(100);
                }
                return loadLatestAccount.nickname;
            }
            ThemeManager.getInstance().prepare();
            return ThemeResources.getString(1943);
        } else if ("UCCustomFontSize".equals(str)) {
            // When automatic font size is on, a label replaces the percentage; otherwise the
            // stored value goes through FontSizePanel.normalizePercent.
            if (SettingModel.getBooleanValueByKey("AutoFontSize")) {
                ThemeManager.getInstance().prepare();
                return ThemeResources.getString(2587);
            }
            return FontSizePanel.normalizePercent(SettingModel.getValueByKey(str));
        } else if ("PageForceUserScalable".equals(str)) {
            str2 = SettingModel.getValueByKey(str);
            // Stored 0 and 2 both show as "0" and 1 shows as "1"; other values fall through to the
            // raw value at the end.
            if (str2.equals("0") || str2.equals("2")) {
                return "0";
            }
            if (str2.equals("1")) {
                return "1";
            }
        } else if ("KEY_ROTATESCREEN".equals(str)) {
            str2 = SettingModel.getValueByKey("ScreenSensorMode");
            // ScreenSensorMode -1, 0 and 1 map to indexes 0, 1 and 2, and anything else shows 0.
            // applySetting for KEY_ROTATESCREEN does the reverse mapping.
            return str2.equals("-1") ? "0" : str2.equals("0") ? "1" : str2.equals("1") ? "2" : "0";
        } else if ("KEY_CLOUDACCELERATE".equals(str)) {
            boolean booleanValueByKey = SettingModel.getBooleanValueByKey("UCProxyMobileNetwork", false);
            boolean booleanValueByKey2 = SettingModel.getBooleanValueByKey("UCProxyWifi", false);
            // Neither proxy on gives "0", mobile only gives "1", and wifi only or both give "2".
            // Trace for mobile false, wifi true: the first test fails, (!m||w) is true, (m||!w) is
            // false, so "2". applySetting maps "2" back to both on.
            return !booleanValueByKey && !booleanValueByKey2 ? "0" : (!booleanValueByKey || booleanValueByKey2) ? (booleanValueByKey || !booleanValueByKey2) ? (booleanValueByKey && booleanValueByKey2) ? "2" : "0" : "2" : "1";
        } else if ("KEY_TRAFFICSAVE".equals(str)) {
            ThemeManager.getInstance().prepare();
            // A label followed by the formatted total of saved traffic.
            return ThemeResources.getString(2412) + " " + TrafficStatsStore.formatTraffic(TrafficStatsStore.getInstance().totalSaved);
        } else if ("LayoutStyle".equals(str)) {
            return SettingModel.isAdaptedScreen() ? "1" : "0";
        } else if ("KEY_SMART_NOPIC".equals(str)) {
            return SmartNoImageModel.isEnableSmartNoImage() ? "1" : "0";
        } else if ("key_check_update".equals(str)) {
            // Returns a fixed string literal rather than a stored value.
            return "10.1.2.540";
        } else if ("KEY_TABS_VIEW".equals(str)) {
            // Tab list mode shows as "0" and the other mode as "1"; applySetting for KEY_TABS_VIEW
            // uses the same encoding.
            return SystemUtil.isTabListMode() ? "0" : "1";
        } else if ("KEY_ACCOUNT".equals(str)) {
            AccountController.getInstance();
            // Shows the nickname if present, else the login name, and "" when getCurrentAccount
            // returns null.
            AccountInfo currentAccount = AccountController.getCurrentAccount();
            if (currentAccount != null) {
                return StringUtils2.isEmpty(currentAccount.nickname) ? currentAccount.loginName : currentAccount.nickname;
            } else {
                return "";
            }
        }
        return SettingModel.getValueByKey(str);
    }

    @Override
    public final void setValue(String str, String str2) {
        applySetting(str, str2);
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int i) {
    }

    @Override
    public final void onNotify(int i, int i2, Object obj) {
        if (i == 8) {
            Vector vector = (Vector) obj;
            String str = "";
            String str2 = "";
            if (vector != null && vector.size() >= 2) {
                str = (String) vector.get(0);
                str2 = (String) vector.get(1);
            }
            switch (i2) {
                case 1:
                    SettingModel.setU3ValueByKey(str, str2);
                    // The key is broadcast through NotificationCenter only when
                    // StringUtils2.shouldNotify accepts it.
                    if (StringUtils2.shouldNotify(str)) {
                        NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_11, str));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.NOTIFY_ID_16) {
            // PreloadKeyUpdater is scheduled with argument 0 and gets this controller.
            TaskScheduler.schedule(0, new PreloadKeyUpdater(this));
        } else if (notifyEvent.type == NotificationCenter.NOTIFY_ID_5) {
            // data must be a Boolean. True refreshes the default-browser item, but only while the
            // general window exists and is visible. False schedules SettingSaver with argument 2
            // and a 600 ms delay.
            boolean booleanValue = ((Boolean) notifyEvent.data).booleanValue();
            if (!(!booleanValue || this.defaultBrowserWindow == null || this.defaultBrowserWindow.getVisibility() != View.VISIBLE)) {
                this.defaultBrowserWindow.updateDefaultBrowser(getValue("KEY_DEFAULTBROWSER"));
            }
            if (!booleanValue) {
                TaskScheduler.schedule(2, new SettingSaver(this), 600L);
            }
        } else if (notifyEvent.type == NotificationCenter.NOTIFY_ID_14) {
            // Event 14 refreshes the user agent setting from device info and informs the smart
            // no-image model.
            SettingModel.setUserAgentToU3Setting("XUCBrowserUA", DeviceInfo2.getInstance().getDeviceInfo());
            SmartNoImageModel.notifyNetWorkStateChange();
        } else if (notifyEvent.type == NotificationCenter.NOTIFY_ID_33 || notifyEvent.type == NotificationCenter.NOTIFY_ID_49) {
        } else {
            // Event 13 refreshes all items and the font size item of the general window; event 42
            // refreshes only its traffic-save item. Both need the window to exist.
            if (notifyEvent.type == NotificationCenter.NOTIFY_ID_13) {
                if (this.defaultBrowserWindow != null) {
                    this.defaultBrowserWindow.refreshItems();
                    this.defaultBrowserWindow.refreshFontSizeItem();
                }
            } else if (NotificationCenter.NOTIFY_ID_42 == notifyEvent.type && this.defaultBrowserWindow != null) {
                this.defaultBrowserWindow.refreshTrafficSaveItem();
            }
        }
    }

    /**
     * Works in two phases. A key-specific branch runs side effects and sets i. A shared tail then
     * marks settingChanged, stops if the stored value already equals str2, records stats, stores
     * str2 when i is 0, and cascades ad-block and proxy dependencies by calling itself. i = 1
     * marks keys whose branch stores state elsewhere or in another form, so the tail must not
     * write str2 under str.
     */
    public final void applySetting(String str, String str2) {
        String str3;
        String str4;
        int i;
        if ("ImageQuality".equals(str)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric value before
            // anything is changed.
            i = Integer.parseInt(str2);
            // The current level is read before setImageMode so the comparison sees the old value.
            // Lowering the level while smart mode is off shows a toast for the new level 0, 1 or
            // 2; for example, going from 2 to 0 shows resource 223 and may log knnopic_11.
            int imageQualityValue = SmartNoImageModel.getImageQualityValue(0);
            if (i == 0) {
                StatsModel.addCustomStats("knnopic_04");
            }
            if (imageQualityValue > i && !SmartNoImageModel.isEnableSmartNoImage()) {
                if (i == 0) {
                    ToastManager instance = ToastManager.getInstance();
                    ThemeManager.getInstance().prepare();
                    instance.show((byte) 0, ThemeResources.getString(223), 0);
                    if (!SmartNoImageModel.isEnableSmartNoImage()) {
                        StatsModel.addCustomStats("knnopic_11");
                    }
                } else if (i == 1) {
                    ToastManager a = ToastManager.getInstance();
                    ThemeManager.getInstance().prepare();
                    a.show((byte) 0, ThemeResources.getString(224), 0);
                } else if (i == 2) {
                    ToastManager a2 = ToastManager.getInstance();
                    ThemeManager.getInstance().prepare();
                    a2.show((byte) 0, ThemeResources.getString(225), 0);
                }
            }
            // With smart no-image on, a separate toast shows whatever level was chosen.
            if (SmartNoImageModel.isEnableSmartNoImage()) {
                ToastManager a3 = ToastManager.getInstance();
                ThemeManager.getInstance().prepare();
                a3.show((byte) 0, ThemeResources.getString(229), 0);
            }
            SmartNoImageModel.setImageMode(i, 0);
            i = 1;
        } else {
            if ("SupportReceiveBcMsg".equals(str)) {
                // "1" clears this flag and any other value sets it, so the flag is the inverse of
                // the setting.
                String str6 = "35a836c22946901d4465aacce593ca0c";
                if (StringUtils2.isEqual(str2, "1")) {
                    SettingFlags.setFlag(str6, false);
                    StatsModel.addCustomStats("pms_1");
                    i = 0;
                } else {
                    SettingFlags.setFlag(str6, true);
                    StatsModel.addCustomStats("pms_2");
                    i = 0;
                }
            } else if ("SystemSettingLang".equals(str)) {
                // Only a real change does work: two flags are set, a widget-update broadcast
                // limited to this package carries the new language, and performAction 21 shows a
                // dialog. An exception while building or sending skips that dialog, but the tail
                // still stores the value. Choosing the current language only shows a toast.
                if (!str2.equals(SettingModel.getValueByKey(str))) {
                    SettingFlags.setFlag("2D780B80EE2E4F0994004704C882D45D", true);
                    SettingFlags.setFlag("fa1f558aa64ddcb442f5bb2638fa8110", true);
                    try {
                        Intent intent = new Intent();
                        intent.setAction("com.MelvaLor.appwidget");
                        intent.setPackage(this.mContext.getPackageName());
                        intent.putExtra("type", "update_uc_widget");
                        SystemUtil.prepareIntent(intent);
                        intent.putExtra("msg", str2);
                        this.mContext.sendBroadcast(intent);
                        performAction(21, null);
                        i = 0;
                    } catch (Exception e) {
                        ErrorReporter.report();
                        i = 0;
                    }
                } else {
                    ToastManager a4 = ToastManager.getInstance();
                    ThemeManager.getInstance().prepare();
                    a4.show((byte) 0, ThemeResources.getString(2555), 0);
                    i = 0;
                }
            } else if ("QualcommSaveBattery".equalsIgnoreCase(str) && "1".equalsIgnoreCase(str2)) {
                // Only the value "1" takes this branch; other values for this key reach the final
                // else and are just stored.
                StatsModel.addCustomStats("a161");
                i = 0;
            } else if ("TaskWifiOnly".equals(str)) {
                // Counted only when switching to "1" from a different stored value.
                if ("1".equals(str2) && !StringUtils2.isEqual(str2, SettingModel.getValueByKey("TaskWifiOnly"))) {
                    StatsModel.addCustomStats("sh_01");
                    i = 0;
                }
                i = 0;
            } else if ("EnableForceDefaultVLinkColor".equals(str)) {
                if ("1".equals(str2)) {
                    StatsModel.addCustomStats("molj_2");
                    i = 0;
                }
                i = 0;
            } else if ("OpenHWAC".equals(str)) {
                // A marker flag is set on every call. Then the flag getValue reads for OpenHWAC
                // mirrors the new value, and a dialog opens whose close button gets
                // OpenSettingsClickListener. The text view uses resource 2613 in tab list mode and
                // 1692 otherwise.
                SettingFlags.setFlag("f4058016078ea7c5e7d329cf3a8w41dewqq", true);
                if ("1".equals(str2)) {
                    SettingFlags.setFlag("f4c5058b3111e016078ea7e7d329cf3a", true);
                } else {
                    SettingFlags.setFlag("f4c5058b3111e016078ea7e7d329cf3a", false);
                }
                ThemeManager.getInstance().prepare();
                DialogLayoutBuilder dialogLayoutBuilder = new DialogLayoutBuilder(this.mContext);
                dialogLayoutBuilder.setHint(ThemeResources.getString(1691));
                TextView createTextView = dialogLayoutBuilder.createTextView(ThemeResources.getString(SystemUtil.isTabListMode() ? 2613 : 1692));
                dialogLayoutBuilder.setNeutralButton().addView(createTextView);
                dialogLayoutBuilder.setNeutralButton().setTitleAndMessage(ThemeResources.getString(1693), ThemeResources.getString(1694));
                dialogLayoutBuilder.highlightViewId = DialogLayoutBuilder.closeButtonId;
                ((Button) dialogLayoutBuilder.findViewById(DialogLayoutBuilder.closeButtonId)).setOnClickListener(new OpenSettingsClickListener(this));
                dialogLayoutBuilder.show();
                i = 0;
            } else if ("EnableSwipeForwardOrBackward".equals(str)) {
                if ("1".equals(str2)) {
                    StatsModel.addCustomStats("Gesture_on");
                    i = 0;
                } else {
                    StatsModel.addCustomStats("Gesture_off");
                    i = 0;
                }
            } else if ("TwoFingerGestureSwitch".equals(str)) {
                if ("1".equals(str2)) {
                    StatsModel.addCustomStats(str2.equals("1") ? "ges_05" : "ges_06");
                    i = 0;
                }
                i = 0;
            } else if ("PrereadOptions".equals(str)) {
                // "0" also turns EnablePreloadReadMode off. If the general window exists, its
                // EnablePreloadReadMode item is enabled only for options 1 and 3. For any other
                // option the item is disabled and reset to "0", and EnableSmartReader is cleared.
                if ("0".equals(str2)) {
                    SettingModel.setValueByKey("EnablePreloadReadMode", "0");
                }
                if (this.defaultBrowserWindow != null) {
                    SettingItem findItem = this.defaultBrowserWindow.findItem("EnablePreloadReadMode");
                    if (findItem != null) {
                        if ("1".equals(str2) || "3".equals(str2)) {
                            findItem.setEnabled(true);
                        } else {
                            findItem.setEnabled(false);
                            findItem.setValue("0");
                            SettingModel.setValueByKey("EnableSmartReader", "0");
                        }
                    }
                }
                i = 0;
            } else if ("EnablePreloadReadMode".equals(str)) {
                // Keeps EnableSmartReader in step: "0" clears it and shows a toast, while any
                // other value sets it and posts 1537.
                StatsModel.addCustomStats("ydyd_3");
                if ("0".equals(str2)) {
                    ToastManager instance2 = ToastManager.getInstance();
                    ThemeManager.getInstance().prepare();
                    instance2.show((byte) 0, ThemeResources.getString(1447), 0);
                    SettingModel.setValueByKey("EnableSmartReader", "0");
                    i = 0;
                } else {
                    SettingModel.setValueByKey("EnableSmartReader", "1");
                    MessageDispatcher.sendEmptyMessageDelayed(1537, 0L);
                    i = 0;
                }
            } else if ("KEY_ROTATESCREEN".equals(str)) {
                // Indexes 0, 1 and 2 are stored as ScreenSensorMode -1, 0 and 1, with the same
                // number sent as arg1 of message 1065; other values store nothing. i = 1 keeps the
                // derived key itself out of SettingModel.
                if ("0".equals(str2)) {
                    SettingModel.setValueByKey("ScreenSensorMode", "-1");
                    MessageDispatcher.sendMessageDelayed(1065, -1, 0, 0L);
                } else if ("1".equals(str2)) {
                    SettingModel.setValueByKey("ScreenSensorMode", "0");
                    MessageDispatcher.sendMessageDelayed(1065, 0, 0, 0L);
                } else if ("2".equals(str2)) {
                    SettingModel.setValueByKey("ScreenSensorMode", "1");
                    MessageDispatcher.sendMessageDelayed(1065, 1, 0, 0L);
                }
                i = 1;
            } else if ("KEY_CLOUDACCELERATE".equals(str)) {
                // Maps the index to a proxy pair: 0 means both off, 1 means mobile on and wifi
                // off, 2 means both on. An unknown index leaves both null, and nothing changes.
                if ("0".equals(str2)) {
                    str3 = "0";
                    str4 = "0";
                    StatsModel.addCustomStats("spd_04");
                } else if ("1".equals(str2)) {
                    str3 = "1";
                    str4 = "0";
                } else if ("2".equals(str2)) {
                    str3 = "1";
                    str4 = "1";
                    StatsModel.addCustomStats("spd_05");
                } else {
                    str4 = null;
                    str3 = null;
                }
                if (str3 != null) {
                    // The pending stats read the old proxy values before the recursive
                    // applySetting calls below overwrite them.
                    StatsTracker instance3 = StatsTracker.getInstance();
                    instance3.addPendingStat("UCProxyMobileNetwork", str3, SettingModel.getValueByKey("UCProxyMobileNetwork"));
                    instance3.addPendingStat("UCProxyWifi", str4, SettingModel.getValueByKey("UCProxyWifi"));
                    // Each recursive call runs the full tail, so turning a proxy to "0" also
                    // clears AdvFilterForce, and the calls set settingChanged.
                    applySetting("UCProxyMobileNetwork", str3);
                    applySetting("UCProxyWifi", str4);
                    this.quickModeMgr.clearCloundAccStore();
                    if (this.cacheWindow != null) {
                        this.cacheWindow.refreshItems();
                    }
                }
                // Returns before the shared tail, so the derived key itself is never stored and
                // its own equality check and stats are skipped.
                return;
            } else if ("LayoutStyle".equals(str)) {
                // Index 0 stores LayoutStyle "1" and any other index stores "2"; i = 1 stops the
                // tail from overwriting that with the index.
                if ("0".equals(str2)) {
                    SettingModel.setValueByKey("LayoutStyle", "1");
                } else {
                    SettingModel.setValueByKey("LayoutStyle", "2");
                }
                i = 1;
            } else if ("KEY_SMART_NOPIC".equals(str)) {
                // Message 1058 carries 1 for on and 0 otherwise. i = 1 because getValue reads this
                // key from SmartNoImageModel, not from SettingModel.
                sendMessage(1058, "1".equals(str2) ? 1 : 0, 0);
                i = 1;
            } else if ("navigation_country".equals(str)) {
                // The chosen country goes to this controller as obj of message 1802, and the tail
                // also stores it.
                Message message = new Message();
                message.what = 1802;
                message.obj = str2;
                sendMessage(message);
                i = 0;
            } else if ("KEY_TABS_VIEW".equals(str)) {
                // "0" means tab list mode. Choosing the mode already active only shows a toast.
                // Otherwise the mode is switched, 1797 is sent and a stat is logged for the new
                // mode.
                boolean equals = "0".equals(str2);
                if (equals == SystemUtil.isTabListMode()) {
                    ThemeManager.getInstance().prepare();
                    String string = ThemeResources.getString(2617);
                    ToastManager.getInstance().show((byte) 0, string, 0);
                } else {
                    SystemUtil.setTabListMode(equals);
                    sendMessage(1797);
                    if (equals) {
                        StatsModel.addCustomStats("lr_043");
                    } else {
                        StatsModel.addCustomStats("lr_042");
                    }
                }
                i = 1;
            } else {
                // All other keys get only the generic tail; KEY_ACCOUNT also posts 1486.
                if ("KEY_ACCOUNT".equals(str)) {
                    MessageDispatcher.sendEmptyMessageDelayed(1486, 0L);
                }
                i = 0;
            }
        }
        // settingChanged is set before the equality check, so re-applying the current value still
        // triggers the exit toast.
        this.settingChanged = true;
        // Unchanged values stop here and skip stats, storage and cascades, but the key-specific
        // work above has already run.
        if (StringUtils2.isEqual(SettingModel.getValueByKey(str), str2)) {
            return;
        }
        // A stat is reported for every change except turning DownloadWifiAutoUpdate on.
        if (!"DownloadWifiAutoUpdate".equals(str) || !"1".equals(str2)) {
            StatsTracker.reportStat(str);
        }
        if ("UCCustomFontSize".equals(str)) {
            // strToInt returns -1 for non-numeric input, so invalid or non-positive sizes log
            // nothing. For example, 90 gives bl_112, 100 gives bl_111, 115 gives bl_113 and 130
            // gives bl_114.
            int strToInt = SettingModel.strToInt(str2, -1);
            if (strToInt > 0) {
                if (strToInt < 100) {
                    StatsModel.addCustomStats("bl_112");
                } else if (strToInt == 100) {
                    StatsModel.addCustomStats("bl_111");
                } else if (strToInt <= 120) {
                    StatsModel.addCustomStats("bl_113");
                } else if (strToInt > 120) {
                    StatsModel.addCustomStats("bl_114");
                }
            }
        }
        if (i == 0) {
            SettingModel.setValueByKey(str, str2);
        }
        // Turning ad block on restores AdvFilterForce from the recorded value when they differ.
        // Turning it off first saves the current AdvFilterForce into the record key and then
        // forces it to "0". Both go through recursion, so the AdvFilterForce branch below runs for
        // them.
        if ("EnableAdBlock".equals(str)) {
            String valueByKey = SettingModel.getValueByKey("AdvFilterForce");
            if ("1".equals(str2)) {
                String recordedValue = SettingModel.getValueByKey("AdvFilterSwitchRecordForce");
                if (!StringUtils2.isEqual(recordedValue, valueByKey)) {
                    applySetting("AdvFilterForce", recordedValue);
                }
            } else {
                applySetting("AdvFilterSwitchRecordForce", valueByKey);
                applySetting("AdvFilterForce", "0");
            }
        } else if ("AdvFilterForce".equals(str)) {
            // Forcing the filter on writes EnableAdBlock directly, not through applySetting, so
            // the branch above does not run again. It then saves the cloud acceleration state and
            // turns both proxies on. Any other value restores that saved state.
            if ("1".equals(str2)) {
                SettingModel.setValueByKey("EnableAdBlock", "1");
                this.quickModeMgr.saveCloundAccIfNeeded();
                applySetting("UCProxyMobileNetwork", "1");
                applySetting("UCProxyWifi", "1");
            } else {
                this.quickModeMgr.restoreClounAccIfNeeded();
            }
        } else if (("UCProxyMobileNetwork".equals(str) || "UCProxyWifi".equals(str)) && "0".equals(str2)) {
            SettingModel.setValueByKey("AdvFilterForce", "0");
        }
    }

    final void openCacheWindow() {
        // Reuses or creates the reading panel; ReadingSettingsPanel.resetStatic runs on every
        // open, reuse included.
        if (this.cacheWindow == null) {
            this.cacheWindow = new ReadingSettingsPanel(this.mContext, this);
        }
        ReadingSettingsPanel.resetStatic();
        this.mWindowMgr.showWindow(this.cacheWindow, true);
    }

    private void openImageWindow() {
        // Creates the download settings window once and reuses it until onWindowExitEvent clears
        // it; handleMessage 1056 updates its save path while it exists.
        if (this.imageWindow == null) {
            this.imageWindow = new DownloadSettingWindow(this.mContext, this);
        }
        this.mWindowMgr.showWindow(this.imageWindow, true);
    }

    private void openFontWindow() {
        // Same lazy pattern as the other openers; messages 1054 and performAction 9 both arrive
        // here.
        if (this.fontWindow == null) {
            this.fontWindow = new GeneralSettingsPanel(this.mContext, this);
        }
        this.mWindowMgr.showWindow(this.fontWindow, true);
    }

    private void openGestureWindow(int i) {
        // Cases 1 and 2 point an edu tip at one gesture item and pass a flag key. Any other value,
        // such as 3 from performAction 25, opens without a new tip. The tip is applied even to a
        // reused window.
        if (this.gestureWindow == null) {
            this.gestureWindow = new GestureSettingWindow(this.mContext, this);
        }
        switch (i) {
            case 1:
                this.gestureWindow.setEduTip("TwoFingerGestureSwitch", "TwoFingerGestureSwitch", "8031DC4C4DFDE753A33A4034193359A3");
                break;
            case 2:
                this.gestureWindow.setEduTip("EnableSwipeForwardOrBackward", "EnableSwipeForwardOrBackward", "758C3CA0F5D7E790F6C49D5F3BBB891D");
                break;
            default:
                break;
        }
        this.mWindowMgr.showWindow(this.gestureWindow, true);
    }

    private void openAboutWindow() {
        // Both message 1801 and performAction 27 open this feedback window.
        if (this.aboutWindow == null) {
            this.aboutWindow = new FeedbackSettingWindow(this.mContext, this);
        }
        this.mWindowMgr.showWindow(this.aboutWindow, true);
    }

    @Override
    public final void performAction(int i, Object obj) {
        switch (i) {
            case 1:
                if (this.readModeWindow == null) {
                    this.readModeWindow = new BrowseSettingWindow(this.mContext, this);
                }
                this.mWindowMgr.showWindow(this.readModeWindow, true);
                return;
            case 3:
                MessageDispatcher.sendEmptyMessageDelayed(1687, 0L);
                return;
            case 5:
                openCacheWindow();
                return;
            case 6:
                MessageDispatcher.sendEmptyMessageDelayed(1414, 0L);
                return;
            case 7:
                openImageWindow();
                return;
            case 8:
                StatsModel.addCustomStats("cais_3");
                MessageDispatcher.sendEmptyMessageDelayed(1500, 0L);
                return;
            case 9:
                openFontWindow();
                return;
            case 11:
                // The dialog starts from the stored ClearDataFlag; ClearDataListener receives both
                // this controller and the dialog.
                ClearRecordDialog create = ClearRecordDialog.create(this.mContext, SettingModel.getValueByKey("ClearDataFlag"));
                create.setListener(new ClearDataListener(this, create));
                create.show();
                return;
            case 12:
                // A Boolean true obj means the user chose to set the default, and a non-Boolean
                // counts as false. Declining while hasNoBrowser is true does not deactivate
                // anything; the item is forced back to "1" and a toast is shown.
                boolean z = obj instanceof Boolean ? ((Boolean) obj).booleanValue() : false;
                if (z) {
                    StatsModel.addCustomStats("s_29");
                    StatsModel.addCustomStats("default_set");
                } else {
                    StatsModel.addCustomStats("default_csl");
                }
                if (z || !DefaultBrowserHelper.getInstance().hasNoBrowser()) {
                    DefaultBrowserHelper.getInstance().setActive(z);
                    return;
                }
                if (this.defaultBrowserWindow != null) {
                    this.defaultBrowserWindow.updateDefaultBrowser("1");
                }
                ToastManager a = ToastManager.getInstance();
                ThemeManager.getInstance().prepare();
                a.show((byte) 0, ThemeResources.getString(2414), 0);
                return;
            case 13:
                // Lazily creates the panel held in accountWindow and shows it.
                if (this.accountWindow == null) {
                    this.accountWindow = new AboutSettingsPanel(this.mContext, this);
                }
                this.mWindowMgr.showWindow(this.accountWindow, true);
                return;
            case 14:
                Context context = this.mContext;
                ThemeManager.getInstance().prepare();
                // A confirmation with two buttons, the first highlighted; ResetSettingListener
                // handles the choice.
                DialogWrapper create2 = AlertDialogBuilder.create(context, ThemeResources.getString(871));
                ThemeManager.getInstance().prepare();
                String string = ThemeResources.getString(752);
                ThemeManager.getInstance().prepare();
                create2.setButtons(string, ThemeResources.getString(753));
                create2.window.highlightViewId = DialogLayoutBuilder.closeButtonId;
                create2.setListener(new ResetSettingListener(this));
                create2.show();
                return;
            case 15:
                MessageDispatcher.sendEmptyMessageDelayed(1329, 0L);
                return;
            case 16:
                // The dialog is pre-filled with the two proxy switches, mobile first and wifi
                // second, the same order as KEY_CLOUDACCELERATE.
                boolean[] zArr = new boolean[]{SettingModel.getBooleanValueByKey("UCProxyMobileNetwork"), SettingModel.getBooleanValueByKey("UCProxyWifi")};
                PrivacyCheckDialog create3 = PrivacyCheckDialog.create(this.mContext, zArr);
                create3.setListener(new ProxySettingListener(this, create3));
                create3.show();
                return;
            case 17:
                MessageDispatcher.sendMessage(1295, 0, 0, null);
                StatsModel.addMenuStats("a45");
                return;
            case 18:
                MessageDispatcher.sendEmptyMessageDelayed(1263, 0L);
                return;
            case 19:
                // While this flag is set, a long toast is shown in place of message 1507.
                if (SettingFlags.getFlag("2224750DCC2D0A184ACBA3C0DBDCFF28")) {
                    Context toastContext = this.mContext;
                    ThemeManager.getInstance().prepare();
                    Toast.makeText(toastContext, ThemeResources.getString(1464), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    MessageDispatcher.sendEmptyMessageDelayed(1507, 0L);
                    return;
                }
            case 20:
                // Opens the file chooser at the current save path and asks for the result as
                // message 1056, which handleMessage applies to SavePath.
                Bundle bundle = new Bundle();
                bundle.putString("bundle_filechoose_file_path", StoragePathHelper.getSavePath());
                bundle.putInt("bundle_filechoose_callback_msg", 1056);
                Message message = new Message();
                message.what = 1428;
                message.arg1 = 1;
                message.obj = bundle;
                MessageDispatcher.sendDelayed(message, 0L);
                return;
            case 21:
                ThemeManager.getInstance().prepare();
                // This dialog follows a language change in applySetting; its close button gets
                // SettingClickListener.
                DialogLayoutBuilder dialogLayoutBuilder = new DialogLayoutBuilder(this.mContext);
                dialogLayoutBuilder.setHint(ThemeResources.getString(1614));
                TextView createTextView = dialogLayoutBuilder.createTextView(ThemeResources.getString(1615));
                dialogLayoutBuilder.setNeutralButton().addView(createTextView);
                dialogLayoutBuilder.setNeutralButton().setTitleAndMessage(ThemeResources.getString(1616), ThemeResources.getString(1617));
                dialogLayoutBuilder.highlightViewId = DialogLayoutBuilder.closeButtonId;
                ((Button) dialogLayoutBuilder.findViewById(DialogLayoutBuilder.closeButtonId)).setOnClickListener(new SettingClickListener(this));
                dialogLayoutBuilder.show();
                return;
            case 22:
                // Shows a bubble guide panel for the tapped item. The item text selects a panel
                // id, and an unknown text gives -1, so nothing is shown.
                if (obj instanceof SettingItemData) {
                    SettingItemData settingItemData = (SettingItemData) obj;
                    String str = settingItemData.text;
                    int panelId;
                    if ("PrereadOptions".equals(str)) {
                        panelId = 16;
                    } else if ("PageEnableIntelligentLayout".equals(str)) {
                        panelId = 17;
                    } else if ("PageForceUserScalable".equals(str)) {
                        panelId = 18;
                    } else if ("FormSave".equals(str)) {
                        panelId = 19;
                    } else if ("ShowStatusBarOnFullScreen".equals(str)) {
                        panelId = 20;
                    } else if ("UserAgentType".equals(str)) {
                        panelId = 21;
                    } else if ("EnableInputEnhance".equals(str)) {
                        panelId = 22;
                    } else if ("KEY_CLOUDACCELERATE".equals(str)) {
                        panelId = 23;
                    } else if ("OpenHWAC".equals(str)) {
                        panelId = 24;
                    } else if ("AutoFontSize".equals(str)) {
                        panelId = 25;
                    } else if ("navigation_country".equals(str)) {
                        panelId = 200;
                    } else {
                        panelId = -1;
                    }
                    if (panelId > 0) {
                        // The bubble is first sized to its content, with a maximum width of the
                        // screen width minus twice the side margin, so its measured size is known
                        // before positioning.
                        BubbleGuideView bubbleGuideView = (BubbleGuideView) this.mPanelManager.getPanel(panelId, (PanelListener) null);
                        bubbleGuideView.setSize(0, 0);
                        ThemeManager.getInstance().prepare();
                        int dimension = (int) ThemeResources.getDimension(R.dimen.setting_buble_panel_dx);
                        bubbleGuideView.maxWidth = DeviceInfo.screenWidth - (dimension * 2);
                        bubbleGuideView.anchorPoint = new Point(0, 0);
                        bubbleGuideView.pivotX = 0.5f;
                        bubbleGuideView.resizeToContent();
                        // The bubble is centred horizontally; a 1080 screen and an 800 bubble give
                        // x 140. If x exceeds the item position minus the arrow offset (position
                        // 100, offset 20 gives 80), x falls back to the side margin.
                        float measuredWidth = (DeviceInfo.screenWidth - bubbleGuideView.getMeasuredWidth()) / 2.0f;
                        float f = settingItemData.position;
                        ThemeManager.getInstance().prepare();
                        if (measuredWidth > f - ThemeResources.getDimension(R.dimen.setting_bubble_panel_arrow_dx)) {
                            ThemeManager.getInstance().prepare();
                            measuredWidth = ThemeResources.getDimension(R.dimen.setting_buble_panel_dx);
                        }
                        float f2 = settingItemData.offset;
                        // Only on the main settings window: if the bubble's bottom would pass
                        // screen height plus setting_buble_dy, the arrow uses side 3 and y moves
                        // up by that dimension. Otherwise it uses side 2, and finishDelayed gets
                        // false or true to match.
                        if (this.mWindowMgr.getCurrentWindow() instanceof SettingsWindow) {
                            float measuredHeight = ((float) bubbleGuideView.getMeasuredHeight()) + f2;
                            float f3 = (float) DeviceInfo.screenHeight;
                            ThemeManager.getInstance().prepare();
                            if (measuredHeight > f3 + ThemeResources.getDimension(R.dimen.setting_buble_dy)) {
                                bubbleGuideView.finishDelayed(false);
                                bubbleGuideView.setArrowSide(3);
                                ThemeManager.getInstance().prepare();
                                f2 -= ThemeResources.getDimension(R.dimen.setting_buble_dy);
                            } else {
                                bubbleGuideView.finishDelayed(true);
                                bubbleGuideView.setArrowSide(2);
                            }
                        }
                        bubbleGuideView.anchorPoint = new Point((int) measuredWidth, (int) f2);
                        // pivotX is the item position relative to the bubble's left edge as a
                        // fraction of its width; position 540, x 140 and width 800 give 0.5.
                        bubbleGuideView.pivotX = (settingItemData.position - measuredWidth) / ((float) bubbleGuideView.getMeasuredWidth());
                        bubbleGuideView.resizeToContent();
                        this.mPanelManager.showPanel(panelId, true);
                        return;
                    }
                    return;
                }
                return;
            case 23:
                MessageDispatcher.sendEmptyMessageDelayed(1279, 0L);
                StatsModel.addMenuStats("a44");
                return;
            case 24:
                // Makes the panel manager's panels visible again, for example after a bubble guide
                // has been shown.
                this.mPanelManager.setPanelsVisible(true);
                return;
            case 25:
                openGestureWindow(3);
                return;
            case 26:
                sendMessage(1101);
                return;
            case 27:
                openAboutWindow();
                return;
            case 28:
                MessageDispatcher.sendEmptyMessageDelayed(1628, 0L);
                return;
            case 29:
                sendMessage(1059);
                return;
            case 30:
                sendMessage(1134);
                return;
            case 31:
                // Actions 31, 32 and 33 share modeWindow, and the mode argument is used only on
                // creation, so a reused window keeps the mode it was built with until it exits.
                // These windows are shown with false instead of true.
                if (this.modeWindow == null) {
                    this.modeWindow = new LicenseWindow(this.mContext, this, 0);
                }
                this.mWindowMgr.showWindow(this.modeWindow, false);
                return;
            case 32:
                if (this.modeWindow == null) {
                    this.modeWindow = new LicenseWindow(this.mContext, this, 1);
                }
                this.mWindowMgr.showWindow(this.modeWindow, false);
                return;
            case 33:
                if (this.modeWindow == null) {
                    this.modeWindow = new LicenseWindow(this.mContext, this, 2);
                }
                this.mWindowMgr.showWindow(this.modeWindow, false);
                return;
            default:
                return;
        }
    }
}
