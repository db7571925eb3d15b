package com.uc.browser.webwindow;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.UrlSafeModel;
import com.uc.AppFlags;
import com.uc.browser.UcParams;
import com.uc.browser.WebKitProvider;
import com.uc.browser.bookmark.BookmarkStats;
import com.uc.browser.cloudsync.CloudSyncDeviceManager;
import com.uc.browser.channel.data.ChannelRecord;
import com.uc.browser.defaultbrowser2.CountryPromptHelper;
import com.uc.browser.defaultbrowser2.DefaultBrowserHelper;
import com.uc.browser.skinmgmt.WallpaperRenderer;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.PageLoadRequest;
import com.uc.framework.WindowView;
import com.uc.framework.resources.ResTools;
import com.uc.framework.resources.ResourceLoader;
import com.uc.framework.resources.ResourceManager;
import com.uc.shopping.FlagState;
import com.uc.util.BitmapUtils;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.base.ViewHelper;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.ContentDialog;
import com.uc.widget.dialog.DialogCallback;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.swipe.WindowSwitcherListener;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WebWindowHost extends EmptyWindowListener implements WindowEventListener, WindowActionListener, WindowSwitcherListener {
    private static boolean initialized;
    public static final int ALERT_ID = ViewHelper.nextId();
    private static final int ID_SECOND = ViewHelper.nextId();
    private static final int ID_THIRD = ViewHelper.nextId();
    private static final int ID_FOURTH = ViewHelper.nextId();
    private static final int ID_FIFTH = ViewHelper.nextId();
    public static final int ID_ELEVEN = ViewHelper.nextId();
    /**
     * Indexes 0 and 2 both map to "html".
     */
    public static final String[] FILE_SUFFIX = {"html", "txt", "html", "mht"};

    private Handler handler;
    private com.uc.addon.sdk.AddonContext addonContext;
    public com.uc.browser.addon.floatview.FloatViewManager addonHost;
    WebWindowController2 animationHelper;
    boolean isActive2 = true;
    WindowCacheManager cacheManager = null;
    private int pendingCount = 0;
    private AppRatingManager appRateHelper = null;
    private CountryPromptHelper mSelectedEntry = null;
    List itemList = null;
    private boolean started = false;
    private boolean exiting = false;
    final com.uc.addon.adapter.PageFinishInfo adapter = new com.uc.addon.adapter.PageFinishInfo();
    private FlyerOpenAnimator backgroundAnimation = null;
    private boolean restorePending = false;
    boolean restored = false;
    private final int layoutWidth;
    private final int layoutHeight;
    private boolean layoutLocked;
    boolean resumed;
    AbstractPanelController addonController;

    private DelayedRunner assistant;
    private Runnable pendingRunnable;
    private boolean isActive;
    private List windowList;
    private int lastIndex;

    /**
     * Only NOTIFY_ID_1, NOTIFY_ID_43 and NOTIFY_ID_8 are handled before startup; every other event
     * is dropped until NOTIFY_ID_8 sets started. After startup NOTIFY_ID_1 runs both the block at
     * the top and the relayout branch further down.
     */
    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ID_1) {
            WindowView windowView = getCurrentWebWindow();
            if (windowView != null) {
                RelativeLayout baseLayer = windowView.baseLayer;
                Prefs.onOrientationChanged();
            }
            if (ViewHelper.isTabletLandscape) {
                WebWindow webWindow = getCurrentWebWindow();
                if (webWindow != null && !webWindow.isPanelPinned() && mPanelManager.isPanelShowing(2)) {
                    mPanelManager.setPanelVisible(2, false);
                }
            }
        } else if (event.type == NotificationCenter.NOTIFY_ID_43 && (event.data instanceof Map)) {
            WindowTab homeBarInfo = getCurrentWebWindow().homeBarInfo;
            if (homeBarInfo != null) {
                Map map = (Map) event.data;
                HashMap hashMap = new HashMap<>();
                hashMap.put("cloud_acceleration", homeBarInfo.label == null ? "false" : "true");
                map.put("webwindow", hashMap);
            }
        }
        if (event.type == NotificationCenter.NOTIFY_ID_8) {
            this.started = true;
            // On a single-core device the resource loader is switched to a single thread.
            if (DeviceInfo.getCpuCount() == 1) {
                ResourceLoader.useSingleThread();
            }
            if (DefaultBrowserHelper.getInstance().isOwnDefault()) {
                StatsModel.addCustomStats("default_user");
            } else {
                // Non-default users get the default-browser check 2 seconds after startup. Default
                // users are only counted.
                getHandler().postDelayed(new DefaultBrowserCheckRunnable(this), 2000L);
            }
            this.appRateHelper = new AppRatingManager(this, mContext);
            if (CountryPromptHelper.shouldShow()) {
                this.mSelectedEntry = new CountryPromptHelper(this);
            }
            // The queued runnable runs once and is then cleared, so a repeated NOTIFY_ID_8 does
            // not run it again.
            if (this.pendingRunnable != null) {
                this.pendingRunnable.run();
                this.pendingRunnable = null;
            }
            // One-time rate prompt on Xiaomi devices that have the market app installed
            if (!SettingFlags.getFlag("be08c8cedc445edf7f51260e2c41ae1d") && "1".equalsIgnoreCase(UcParams.getParam("enable_apprate"))) {
                long longValue = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
                // 172800000 ms is 48 hours. abs makes a stored time in the future count by
                // distance too. StartAppCount must hold a decimal integer of at least 3.
                if (Math.abs(System.currentTimeMillis() - longValue) >= 172800000L
                        && Integer.valueOf(SettingModel.getValueByKey("StartAppCount")).intValue() >= 3
                        && (SystemUtil.isMiui() || SystemUtil.isXiaomi())
                        && SystemUtil.isAppInstalled("com.xiaomi.market")) {
                    WebWindowDialogs footmarkHandler = getFootmarkHandler();
                    ResourceManager.getInstance().ensureLoaded();
                    Context context = footmarkHandler.context;
                    String title = ResTools.getString(2114);
                    String message = ResTools.getString(2115);
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, title);
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setButtons(ResTools.getString(2116), ResTools.getString(2117));
                    alertDialogBuilder.dialog.dismissMode = DialogCallback.CLOSE;
                    alertDialogBuilder.setCallback(new MarketRateCallback(footmarkHandler));
                    alertDialogBuilder.show();
                    // The flag checked above is set right after showing, so the prompt appears at
                    // most once.
                    SettingFlags.setFlag("be08c8cedc445edf7f51260e2c41ae1d", true);
                    StatsModel.addCustomStats("to_store3");
                }
            }
        } else if (this.started) {
            // NOTIFY_ID_5 with false means the app is going to the background. The data is cast to
            // Boolean, so it must be one.
            if (event.type == NotificationCenter.NOTIFY_ID_5 && event.data != null && !((Boolean) event.data).booleanValue()) {
                WindowView windowView = getCurrentWebWindow();
                if (windowView != null) {
                    RelativeLayout baseLayer = windowView.baseLayer;
                    Prefs.onEnterBackground();
                }
                this.mDispatcher.sendMessage(1404);
                this.mDispatcher.sendMessage(1395);
            }
            WebWindow webWindow2;
            if (event.type == NotificationCenter.NOTIFY_ID_24) {
                PageLoadRequest request = (PageLoadRequest) event.data;
                webWindow2 = getCurrentWebWindow();
                // A load request applies only to the current window and only when its url equals
                // that window's url. request.url must be non-null.
                if (webWindow2 != null && request.url.equals(webWindow2.getUrl())) {
                    handleLoadRequest(request);
                }
            }
            // Foreground changes are ignored once exiting is set. The event data must be a
            // non-null Boolean here, because it is unboxed without a check.
            if (event.type == NotificationCenter.NOTIFY_ID_5 && !this.exiting) {
                this.isActive2 = ((Boolean) event.data).booleanValue();
                webWindow2 = getCurrentWebWindow();
                // A current window in backgroundState 1 is closed as soon as the app is active
                // again, and any queued message 1163 is dropped with it.
                if (this.isActive2 && webWindow2 != null && webWindow2.backgroundState == 1) {
                    closeCurrentWindow();
                    MessageDispatcher.handler.removeMessages(1163);
                }
                int windowCount = mWindowMgr.getWindowCount();
                for (int i = 0; i < windowCount; i++) {
                    WindowView windowView = mWindowMgr.getWindowAt(i);
                    if (windowView != null && (windowView instanceof WebWindow)) {
                        WebWindow webWindow3 = (WebWindow) windowView;
                        boolean active = this.isActive2;
                        if (webWindow3.webContainer != null) {
                            webWindow3.webContainer.setForeground(active);
                            webWindow3.webContainer.updateVisibility(0);
                        }
                        // backgroundState moves from 0 to 2 on going to the background and from 2
                        // back to 0 on returning. State 1 and detached windows are left untouched.
                        if (webWindow3.isAttached && webWindow3.backgroundState != 1) {
                            if (!active) {
                                webWindow3.backgroundState = 2;
                            } else if (active && webWindow3.backgroundState == 2) {
                                webWindow3.backgroundState = 0;
                            }
                        }
                    }
                }
                if (this.isActive2) {
                    webWindow2 = getCurrentWebWindow();
                    if (webWindow2 != null) {
                        webWindow2.resumeRendering();
                    }
                } else if (!this.isActive2 && !this.exiting) {
                    // The session is saved on going to the background but not during exit, when
                    // NOTIFY_ID_17 handles the files.
                    this.cacheManager.saveSession();
                }
                mWindowMgr.refreshWindow(mWindowMgr.getCurrentIndex());
                // Listeners hear about the new state only after every window and the current index
                // have been updated.
                if (this.itemList != null) {
                    for (ValueListener valueListener : (List<ValueListener>) this.itemList) {
                        valueListener.onActiveChanged(this.isActive2);
                    }
                }
            } else if (event.type == NotificationCenter.NOTIFY_ID_6) {
                showDelayedBar();
            } else if (event.type == NotificationCenter.NOTIFY_ID_7) {
                // An active panel is hidden, refreshed and removed before the menu is shown again.
                // The window panel is then released and an attached current window relayouts.
                if (getMenuProvider().isPanelCreated()) {
                    if (mWindowMgr.getActivePanel() != null) {
                        if (getMenuProvider().isPanelEnabled()) {
                            getMenuProvider().setLayerVisible(false);
                        }
                        getMenuProvider().refreshPanel();
                        getMenuProvider().removePanel();
                    }
                    getMenuProvider().showMenu();
                }
                mMultiWindowMgr.releaseWindowPanel();
                webWindow2 = getCurrentWebWindow();
                if (webWindow2 != null && webWindow2.isAttached) {
                    webWindow2.refreshLayout();
                }
            } else if (event.type == NotificationCenter.NOTIFY_ID_41) {
                if ((event.data instanceof Boolean) && ((Boolean) event.data).booleanValue()) {
                    showDelayedBar();
                }
            } else if (event.type == NotificationCenter.NOTIFY_ID_1) {
                webWindow2 = getCurrentWebWindow();
                if (webWindow2 != null && webWindow2.webContainer != null) {
                    webWindow2.webContainer.relayoutContent();
                }
            } else if (event.type == NotificationCenter.NOTIFY_ID_13) {
                RelativeLayout baseLayer = getCurrentWebWindow().baseLayer;
                Prefs.onSettingsReset();
                ((Prefs) getCurrentWebWindow().baseLayer).requestLayout();
                setScreenSensorMode(0);
                setFullScreen(false, false);
                getCurrentWebWindow().applyDefaultSettings();
                updateLayoutStyle();
                getMenuProvider().resetPanel();
                refreshFootmarkState();
                toggleNoImageMode(false);
                updateSmartReader();
                MultiWindowController multiWindowController = mMultiWindowMgr;
                // Orientation 1 matches portrait here, so the window panel is released only when
                // its orientation no longer matches the screen.
                if (multiWindowController.windowPanel != null
                        && SystemUtil.isPortrait() != (multiWindowController.windowPanel.getOrientation() == 1)) {
                    multiWindowController.releaseWindowPanel();
                }
                mMultiWindowMgr.refreshDisplayMode();
            } else if (event.type == NotificationCenter.NOTIFY_ID_11) {
                // The event data is the changed setting key. Non-String data and unlisted keys are
                // ignored.
                if (event.data != null && event.data instanceof String) {
                    String settingKey = (String) event.data;
                    if (settingKey != null) {
                        if (settingKey.equals("LayoutStyle")) {
                            updateLayoutStyle();
                            getCurrentWebWindow().updateZoomWidget();
                        } else if (settingKey.equals("IsShowZoomWidget")) {
                            getCurrentWebWindow().updateZoomWidget();
                        } else if (settingKey.equals("WebAppMode")) {
                            webWindow2 = getCurrentWebWindow();
                            if (webWindow2 != null) {
                                // isActive stays unchanged when there is no current window.
                                if (WebWindow.isWebAppMode() && webWindow2.isWebAppPage) {
                                    this.isActive = true;
                                } else {
                                    this.isActive = false;
                                }
                            }
                        } else if (settingKey.equals("ShowStatusBarOnFullScreen")) {
                            WebWindow currentWebWindow = getCurrentWebWindow();
                            // The full-screen state is refreshed only for plain full screen, not
                            // during a custom view, reader mode or text selection.
                            if (currentWebWindow != null && currentWebWindow.isFullScreen() && !currentWebWindow.showingCustomView
                                    && !currentWebWindow.inReaderMode && !currentWebWindow.inTextSelection) {
                                refreshFullScreenState();
                            }
                        } else if (settingKey.equals("PageColorTheme")) {
                            webWindow2 = getCurrentWebWindow();
                            // IsTransparentTheme is rederived from PageColorTheme every time that
                            // setting changes.
                            SettingModel.setBooleanValueByKey("IsTransparentTheme", "5".equals(SettingModel.getValueByKey("PageColorTheme")));
                            if (webWindow2 != null && webWindow2.gestureHelper != null) {
                                HorizonScroller.getCache().onScrollEnd();
                            }
                        }
                    }
                }
            } else if (event.type == NotificationCenter.NOTIFY_ID_17) {
                if (((Boolean) event.data).booleanValue()) {
                    WindowCacheManager cacheManager = this.cacheManager;
                    if (!SettingModel.getBooleanValueByKey("StartupOpenPage")) {
                        // Without StartupOpenPage, queued IO messages 1, 4 and 5 are removed
                        // before the session and snapshot files are deleted, so none of them runs
                        // after the deletion.
                        cacheManager.ioHandler.removeMessages(1);
                        cacheManager.ioHandler.removeMessages(4);
                        cacheManager.ioHandler.removeMessages(5);
                        File file = new File(WindowCacheManager.getSessionFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                        file = new File(WindowCacheManager.getSnapshotFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    if (mWindowMgr != null) {
                        mWindowMgr.releaseAll();
                    }
                }
                // exiting is set whatever the event data was. From here on, foreground events and
                // the background session save are skipped.
                this.exiting = true;
                if (mContext != null) {
                    try {
                        // This also assigns the shared PrefsHelper fields. commit writes
                        // synchronously before exit continues. Any Throwable is only reported, so
                        // exit still reaches BookmarkStats.flush.
                        if ((PrefsHelper.prefs = mContext.getSharedPreferences("9664302A405DA1820E68DD54BE1E9868", 0)) != null
                                && (PrefsHelper.prefsEditor = PrefsHelper.prefs.edit()) != null) {
                            PrefsHelper.prefsEditor.putInt("F16F57C5CA54BABD1E4526D11617C1B1", 0);
                            PrefsHelper.prefsEditor.commit();
                        }
                    } catch (Throwable th) {
                        ErrorReporter.report();
                    }
                }
                BookmarkStats.flush();
            } else if (event.type != NotificationCenter.NOTIFY_ID_10) {
                if (event.type == NotificationCenter.NOTIFY_ID_3) {
                    // Resource changes reach the web core only after it is ready.
                    if (AppFlags.webCoreReady) {
                        WebKitProvider.getWebKit().onResourcesChanged(31);
                        WebKitProvider.getWebKit().setWebResourcesListener(new WebResourceChangeListener());
                    }
                } else if (event.type == NotificationCenter.NOTIFY_ID_18) {
                    mWindowMgr.onDeviceStateChanged(mDeviceMgr.getDeviceState());
                } else if (event.type == NotificationCenter.NOTIFY_ID_28) {
                    // Sizes are reported in KB by integer division, for example 5000 bytes becomes
                    // 4. WebWindowCount is a plain count.
                    int c = ResourceManager.getCacheSize(true);
                    WebKitProvider.getWebKit().reportMemory("ResourceCache", c / 1024);
                    c = ResourceManager.getCacheSize(false);
                    WebKitProvider.getWebKit().reportMemory("ResourceCache_CacheSize", c / 1024);
                    c = BitmapUtils.getByteCount(WallpaperRenderer.wallpaperBitmap);
                    WebKitProvider.getWebKit().reportMemory("Wallpaper", c / 1024);
                    int forwardBackward = countScrollableHeight();
                    WebKitProvider.getWebKit().reportMemory("ForwardBackward", forwardBackward / 1024);
                    WebKitProvider.getWebKit().reportMemory("WebWindowCount", mWindowMgr.getWindowCount());
                } else if (event.type == NotificationCenter.NOTIFY_ID_60) {
                    // Records are rebuilt from scratch: cleared first, then one per non-home web
                    // window that has homeBarInfo. tabIndex is the window index, so skipped
                    // windows leave gaps in it.
                    int windowCount = mWindowMgr.getWindowCount();
                    CloudSyncDeviceManager.getInstance().clearAll();
                    for (int i = 0; i < windowCount; i++) {
                        WindowView windowView = mWindowMgr.getWindowAt(i);
                        if ((windowView instanceof WebWindow) && !((WebWindow) windowView).isInHomePage()) {
                            WindowTab homeBarInfo = ((WebWindow) windowView).homeBarInfo;
                            CloudSyncDeviceManager instance = CloudSyncDeviceManager.getInstance();
                            if (homeBarInfo != null) {
                                ChannelRecord channelRecord = new ChannelRecord();
                                channelRecord.deviceType = "phone";
                                channelRecord.setStatus(0);
                                channelRecord.platform = "android";
                                channelRecord.setSignature(0);
                                channelRecord.url = homeBarInfo.url;
                                channelRecord.title = homeBarInfo.title;
                                channelRecord.model = Build.MODEL;
                                DeviceInfo2.getInstance();
                                String packageName = channelRecord.packageName = DeviceInfo2.getPackageName();
                                channelRecord.deviceKey = DeviceInfo.getDeviceId2() + packageName;
                                channelRecord.tabIndex = i;
                                // The signature is computed last because it covers the index,
                                // deviceKey, packageName and url set above. The earlier
                                // setSignature(0) only holds until this line.
                                channelRecord.setSignature(CloudSyncDeviceManager.computeSignature(i, channelRecord.deviceKey, channelRecord.packageName, channelRecord.url));
                                instance.records.add(channelRecord);
                            }
                        }
                    }
                    // Message 1498 is sent synchronously and only when no sync request is already
                    // pending.
                    if (!CloudSyncDeviceManager.requestPending) {
                        sendMessageSync(1498);
                    }
                } else if (event.type == NotificationCenter.NOTIFY_ID_64) {
                    if (event.data != null && event.data instanceof HashMap) {
                        // Only the first map entry is used. Its key identifies the site and its
                        // value is the web view the prompt names.
                        Iterator it = ((HashMap) event.data).entrySet().iterator();
                        if (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            WebWindowDialogs footmarkHandler2 = getFootmarkHandler();
                            String key = (String) entry.getKey();
                            IWebViewU3 iWebViewU3 = (IWebViewU3) entry.getValue();
                            // At most one prompt is open at a time, and sites in blockedSites are
                            // never prompted again.
                            if (!footmarkHandler2.pendingFlag && iWebViewU3 != null
                                    && (footmarkHandler2.blockedSites == null || !footmarkHandler2.blockedSites.contains(key))) {
                                ResourceManager.getInstance().ensureLoaded();
                                String title = ResTools.getString(1824);
                                ResourceManager.getInstance().ensureLoaded();
                                String messagePrefix = ResTools.getString(1825);
                                ResourceManager.getInstance().ensureLoaded();
                                String messageSuffix = ResTools.getString(1826);
                                ResourceManager.getInstance().ensureLoaded();
                                String positiveText = ResTools.getString(1828);
                                ResourceManager.getInstance().ensureLoaded();
                                String negativeText = ResTools.getString(1827);
                                ContentDialog contentDialog = ContentDialog.create(footmarkHandler2.context, title);
                                contentDialog.setMessage(messagePrefix + iWebViewU3.getTitle() + messageSuffix);
                                contentDialog.setButtons(positiveText, negativeText);
                                contentDialog.dialog.dismissMode = DialogCallback.CLOSE;
                                contentDialog.setCallback(new H264PromptCallback(footmarkHandler2, iWebViewU3, key));
                                contentDialog.dialog.setOnKeyListener(new H264PromptKeyListener(footmarkHandler2, key));
                                // pendingFlag is set before show so that a second event during
                                // show cannot open another dialog.
                                footmarkHandler2.pendingFlag = true;
                                contentDialog.show();
                                StatsModel.addCustomStats("h_264");
                            }
                        }
                    }
                } else {
                    byte ignoredType = NotificationCenter.NOTIFY_ID_49;
                }
            }
            // Device info is collected only while this flag is unset and the event carries data.
            if (event.type == NotificationCenter.NOTIFY_ID_2 && event.data != null && this.started
                    && !SettingFlags.getFlag("8D90ED7D44F0B6C868ACCE5636378897")) {
                DeviceInfo2.collectInfo();
            }
            // Only caller type 0 is handled. Its result script goes to dispatchToWindow with index
            // -1 and the caller url.
            if (event.type == NotificationCenter.NOTIFY_ID_71 && (event.data instanceof Bundle)) {
                Bundle bundle = (Bundle) event.data;
                if (bundle.getInt("key_taobao_login_js_caller_type") == 0) {
                    String callerUrl = bundle.getString("key_taobao_login_js_caller_url");
                    dispatchToWindow(bundle.getString("key_taobao_login_result_inject_js"), -1, callerUrl);
                }
            }
            if (NotificationCenter.NOTIFY_ID_54 == event.type && (event.data instanceof FlagState)) {
                FlagState flagState = (FlagState) event.data;
                if (flagState != null && flagState.state != 2 || !flagState.enabled || TextUtils.isEmpty(getCurrentUrl())) {
                    return;
                }
                getCurrentWebWindow().reloadPage();
            }
            // NOTIFY_ID_74, 75 and 76 re-notify the panel only when addonController exists and the
            // panel is created. 74 then syncs the menu tip flag, while 75 and 76 refresh the
            // toolbar flags.
            if (event.type == NotificationCenter.NOTIFY_ID_74) {
                if (this.addonController != null && getMenuProvider().isPanelCreated()) {
                    getMenuProvider().onPanelReady();
                }
                MenuTipManager.getInstance();
                if (MenuTipManager.hasAnyNewTipFlag()) {
                    showMenuTipFlag();
                } else {
                    hideMenuTipFlag();
                }
            } else if (event.type == NotificationCenter.NOTIFY_ID_75) {
                if (this.addonController != null && getMenuProvider().isPanelCreated()) {
                    getMenuProvider().onPanelReady();
                }
                updateToolbarFlags();
            } else if (event.type == NotificationCenter.NOTIFY_ID_76) {
                if (this.addonController != null && getMenuProvider().isPanelCreated()) {
                    getMenuProvider().onPanelReady();
                }
                updateToolbarFlags();
            }
        }
    }

    /**
     * Only what 25 with desu 3 is handled. The data is an Object array of at least 3 items: url at
     * 0 and the safety type text at 2.
     */
    @Override
    public final void onNotify(int what, int desu, Object data) {
        switch (what) {
            case 25:
                if (desu == 3 && data != null) {
                    Object[] args = (Object[]) data;
                    if (args.length >= 3 && args[0] != null) {
                        String url = (String) args[0];
                        if (url != null) {
                            WebWindow webWindow = (WebWindow) UrlSafeModel.findClient(url);
                            if (webWindow != null) {
                                String safeTypeText = (String) args[2];
                                int safeType;
                                // An empty type falls back to 10. Non-empty text must parse as an
                                // int, or parseInt throws.
                                if (!TextUtils.isEmpty(safeTypeText)) {
                                    safeType = Integer.parseInt(safeTypeText);
                                } else {
                                    safeType = 10;
                                }
                                // Type 10 is forced when checking is off, or when only dangers are
                                // shown and the type is a host type.
                                if (UrlSafeModel.isCloseUrlSafeCheck()) {
                                    webWindow.setUrlSafeType(10);
                                } else if (UrlSafeModel.isShowUrlSafeOnlyWhenDanger() && UrlSafeModel.isUrlSafeTypeHost(safeType)) {
                                    webWindow.setUrlSafeType(10);
                                } else {
                                    webWindow.setUrlSafeType(safeType);
                                }
                            }
                            // The pending client is removed whether or not a window was found for
                            // the url.
                            UrlSafeModel.removeClient(url);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateSmartReader() {
        AbstractPanelController menuProvider = getMenuProvider();
        SettingModel.getBooleanValueByKey("EnableSmartReader", false);
        menuProvider.finishPanel();
    }

    /**
     * When neither the zoom model nor the adapted screen applies, the panel option stays as it
     * was.
     */
    private void updateLayoutStyle() {
        if (SettingModel.isZoomModel()) {
            getMenuProvider().setPanelOptionB(true);
        } else if (SettingModel.isAdaptedScreen()) {
            getMenuProvider().setPanelOptionB(false);
        }
    }

    /**
     * The stored ScreenSensorMode goes first and i second. A missing or non-numeric setting is
     * reported and -1 is passed instead.
     */
    @Override
    public final void setScreenSensorMode(int i) {
        int sensorMode = -1;
        try {
            sensorMode = Integer.valueOf(SettingModel.getValueByKey("ScreenSensorMode")).intValue();
        } catch (Exception e) {
            ErrorReporter.report();
        }
        onWindowEvent(sensorMode, i);
    }

    /**
     * Maps each web view's hashCode to its url. A window without a web view is keyed by its index
     * and gets "ext:lp:home". currentIndex stays -1 when no window matches.
     */
    static void collectWindowUrls(HashMap hashMap) {
        int currentIndex = -1;
        int windowCount = mWindowMgr.getWindowCount();
        WebWindow currentWebWindow = getCurrentWebWindow();
        for (int i = 0; i < windowCount; i++) {
            WindowView window = mWindowMgr.getWindowAt(i);
            if (window instanceof WebWindow) {
                String url = "ext:lp:home";
                IWebViewU3 iWebViewU3 = (IWebViewU3) ((WebWindow) window).getWebView();
                int key;
                if (iWebViewU3 != null) {
                    key = iWebViewU3.hashCode();
                    url = iWebViewU3.getUrl();
                } else {
                    key = i;
                }
                hashMap.put(Integer.valueOf(key), url);
                if (currentWebWindow.getWebView() == iWebViewU3) {
                    currentIndex = i;
                }
            }
        }
        // Key 999 holds the index of the current window
        hashMap.put(Integer.valueOf(999), String.valueOf(currentIndex));
    }

    /**
     * Writes one child bundle per saved web window, keyed by its index as a string. Non-web
     * windows and windows without a container get no entry.
     */
    final void saveWindowState(Bundle bundle) {
        int count = mWindowMgr.getWindowCount();
        long[] positions = new long[count];
        WebWindow currentWebWindow = getCurrentWebWindow();
        for (int i = 0; i < count; i++) {
            Bundle windowState;
            // positions covers every index from 0 to count-1, including windows that were skipped.
            positions[i] = (long) i;
            WindowView window = mWindowMgr.getWindowAt(i);
            if (window instanceof WebWindow) {
                WebWindow webWindow = (WebWindow) window;
                if (webWindow.webContainer == null) {
                    windowState = null;
                } else if (webWindow.savedState != null) {
                    windowState = new Bundle(webWindow.savedState);
                } else {
                    windowState = new Bundle();
                    if (webWindow.webContainer != null) {
                        webWindow.webContainer.saveState(windowState);
                    }
                    // An open image document drops the last history entry
                    if (webWindow.findLayer("image_document", 1) != null) {
                        Serializable serializable = windowState.getSerializable("history");
                        if (serializable != null) {
                            List list = (List) serializable;
                            // A missing or empty history is left as it is.
                            int size = list.size();
                            if (size > 0) {
                                list.remove(size - 1);
                                windowState.putSerializable("history", (Serializable) list);
                            }
                        }
                    }
                    windowState.putBoolean("inHomePage", webWindow.isInHomePage());
                    windowState.putString("title", webWindow.getTitle());
                    windowState.putString("url", webWindow.getUrl());
                }
                if (windowState != null) {
                    // In the background, pages are flushed to disk and memory is released before
                    // pages2disk is recorded as true.
                    if (!this.isActive2) {
                        if (webWindow.webContainer != null) {
                            webWindow.webContainer.flushPagesToDisk();
                            webWindow.webContainer.releaseMemory();
                        }
                        windowState.putBoolean("pages2disk", true);
                    } else {
                        windowState.putBoolean("pages2disk", false);
                    }
                    // Every saved window except the current one is marked invisible.
                    windowState.putBoolean("invisible", currentWebWindow != webWindow);
                    bundle.putBundle(String.valueOf(i), windowState);
                }
            }
        }
        // positions is added only when at least one window was saved, so an empty result stays
        // empty.
        if (!bundle.isEmpty()) {
            bundle.putLongArray("positions", positions);
        }
    }
}
