package com.uc.browser.webwindow;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RelativeLayout;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.GlobalConst;
import com.uc.addon.adapter.PageFinishInfo;
import com.uc.browser.UcParams;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.addon.recommend.AddonStatInfo;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.ai.IntentRequest;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.share.ShareParams;
import com.uc.framework.AnimationView;
import com.uc.framework.BaseTabWindow;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.FloatWindow;
import com.uc.framework.LoadRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.param.sync.CdParamManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.widget.titlebar.TitleBarLayout;
import com.uc.widget.toolbar.AnimatedToolbar;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Window listener that shows the floating or static download button, addon and exit banners, and
 * builds the url-safe, resource and advise requests. Methods that use getCurrentWebWindow()
 * without a null check need a current web window.
 */
public final class WebWindowHost extends EmptyWindowListener implements WindowEventListener, WindowActionListener, WindowSwitcherListener {
    /**
     * These ids are taken once, when the class loads, so each keeps one value for the life of the
     * process.
     */
    public static final int ALERT_ID = ViewHelper2.nextId();
    private static final int DOWNLOAD_DIALOG_ID = ViewHelper2.nextId();
    public static final int ID_ELEVEN = ViewHelper2.nextId();
    WindowStateManager cacheManager = null;
    List itemList = null;
    boolean pendingFlag = false;
    boolean destroyed = false;
    int delayMillis = 3000;
    private Handler handler;
    private Runnable pendingRunnable;
    public FloatViewManager addonHost;
    private WebWindow lastWindow;
    String mPageTitle;
    String mUrlText;
    WebWindowController2 animationHelper;
    private AdvFilterViewMap configStore;
    /**
     * clearPendingState() treats 2 as "mHandlerRunnable posted" and 3 as "ID_ELEVEN action pending
     * on the current window", cancels that, then resets this to 0.
     */
    int count;
    private boolean dismissing;
    boolean fullscreen;
    String pendingUrl;
    final Handler mHandler;
    final Runnable mHandlerRunnable;
    String mLastUrl;
    final PageFinishInfo adapter = new PageFinishInfo();

    private void showBarItem(int i) {
        getMenuProvider().setItemTip(i);
    }

    private void hideBarItem(int i) {
        getMenuProvider().clearItemTip(i);
    }

    /**
     * An exception is reported and ends the loop, so windows after the failing one keep their menu
     * bar. Null entries are skipped.
     */
    private static void pauseAllWindows() {
        try {
            Iterator it = getWebWindows().iterator();
            while (it.hasNext()) {
                WebWindow webWindow = (WebWindow) it.next();
                if (webWindow != null) {
                    webWindow.hideMenuBar();
                }
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    /**
     * Same rule as pauseAllWindows(): the first exception ends the loop for the remaining windows.
     */
    private static void resumeAllWindows() {
        try {
            Iterator it = getWebWindows().iterator();
            while (it.hasNext()) {
                WebWindow webWindow = (WebWindow) it.next();
                if (webWindow != null) {
                    webWindow.showMenuBar();
                }
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    /**
     * Does nothing without a current web window. With no recorded touch, the start point stays at
     * (0, 0). The static button is used when the animation setting is off or a flight is already
     * running.
     */
    private void showWithAnimation(int i) {
        if (getCurrentWebWindow() != null) {
            float[] fArr = getCurrentWebWindow().touchDownXY;
            Point point = new Point();
            if (fArr != null) {
                point.x = (int) fArr[0];
                point.y = (int) fArr[1];
            }
            if (SettingModel.getBooleanValueByKey("AnimationIsOpen") && !getAnimationHelper().animating) {
                startFloatAnimation(point, i);
                return;
            }
            showWithoutAnimation(i);
        }
    }

    /**
     * Each missing piece ends the method silently with nothing shown, not even the static button:
     * content view, renderer host, window, toolbar, group entry, toolbar view or layout params.
     */
    private void startFloatAnimation(Point point, int i) {
        long j = 200;
        WebWindowController2 animationHelper = getAnimationHelper();
        FloatWindow floatWindow = WebWindowHost.mWindowMgr;
        if (!(this == null || floatWindow == null || floatWindow.getContentView() == null)) {
            AnimationView refresh = floatWindow.getContentView().refresh();
            if (refresh != null) {
                WebWindow currentWebWindow = getCurrentWebWindow();
                if (currentWebWindow != null) {
                    AnimatedToolbar toolbar = currentWebWindow.getToolbar();
                    if (toolbar != null) {
                        // In tablet landscape with a TitleBarLayout, the flight targets the title
                        // bar's bottom toolbar instead. Without one there is no animation.
                        if (ViewHelper2.isTabletLandscape && currentWebWindow.titleBar instanceof TitleBarLayout) {
                            toolbar = currentWebWindow.titleBar.bottomToolbar;
                            if (toolbar == null) {
                                return;
                            }
                        }
                        if (toolbar.group != null && toolbar.group.getGroupAt(30029) != null) {
                            if (currentWebWindow.toolbarLayer instanceof WebWindowToolbarLayer) {
                                ((WebWindowToolbarLayer) currentWebWindow.toolbarLayer).placeDownloadButton(i);
                            }
                            View toolbarView = currentWebWindow.getToolbarView();
                            if (toolbarView != null) {
                                toolbarView.setOnClickListener(new ToolbarClickListener(animationHelper));
                                // The cast requires the toolbar view to sit in a RelativeLayout.
                                // Other params types throw ClassCastException. The button position
                                // is read from its left and top margins.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarView.getLayoutParams();
                                if (layoutParams != null) {
                                    Point buttonPoint = new Point(layoutParams.leftMargin, layoutParams.topMargin);
                                    FloatDownloadAnimView floatDownloadAnimView = new FloatDownloadAnimView();
                                    WindowStateListener windowStateListener = animationHelper.stateListener;
                                    if (!(currentWebWindow == null || refresh == null)) {
                                        floatDownloadAnimView.stateListener = windowStateListener;
                                        floatDownloadAnimView.itemInfo = currentWebWindow;
                                        floatDownloadAnimView.hostView = refresh;
                                        // The previous float is cancelled before this view takes
                                        // the shared static slot, so two flights never hold it at
                                        // once.
                                        FloatDownloadAnimView.cancelFloat();
                                        FloatDownloadAnimView.instance = floatDownloadAnimView;
                                        floatDownloadAnimView.hideItemView();
                                        if (!floatDownloadAnimView.paused) {
                                            floatDownloadAnimView.paused = true;
                                            ThemeManager.getInstance().reload();
                                            floatDownloadAnimView.delayCount = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.float_download_button_animation_overshoot_distance);
                                            floatDownloadAnimView.frameSize = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.float_download_button_size);
                                            floatDownloadAnimView.slotIndex = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.float_download_button_min_animation_distance_y);
                                        }
                                        floatDownloadAnimView.mode = 0;
                                        if (point != null) {
                                            floatDownloadAnimView.startPoint.set(point.x, point.y);
                                        } else {
                                            floatDownloadAnimView.startPoint.x = currentWebWindow.getWidth() / 2;
                                            floatDownloadAnimView.startPoint.y = currentWebWindow.getHeight() / 2;
                                        }
                                        // The target is the button centre. For example, margins
                                        // (600, 1100) and frameSize 48 give (624, 1124).
                                        floatDownloadAnimView.endPoint.x = buttonPoint.x + floatDownloadAnimView.frameSize / 2;
                                        floatDownloadAnimView.endPoint.y = buttonPoint.y + floatDownloadAnimView.frameSize / 2;
                                        // Forces the flight to rise at least slotIndex pixels.
                                        // With end.y 1124, start.y 1100 and slotIndex 100, start.y
                                        // becomes 1024. A start below the button is moved up the
                                        // same way.
                                        if (floatDownloadAnimView.endPoint.y - floatDownloadAnimView.startPoint.y < floatDownloadAnimView.slotIndex) {
                                            floatDownloadAnimView.startPoint.y = floatDownloadAnimView.endPoint.y - floatDownloadAnimView.slotIndex;
                                        }
                                        // The mid point lies delayCount pixels straight below the
                                        // button centre.
                                        floatDownloadAnimView.midPoint.x = floatDownloadAnimView.endPoint.x;
                                        floatDownloadAnimView.midPoint.y = floatDownloadAnimView.endPoint.y + floatDownloadAnimView.delayCount;
                                        Point startPoint = floatDownloadAnimView.startPoint;
                                        Point endPoint = floatDownloadAnimView.endPoint;
                                        if (!(startPoint == null || endPoint == null)) {
                                            // Flight time scales with the vertical distance, clamped to 200..600 ms
                                            long j2 = (long) ((long) Math.abs(startPoint.y - endPoint.y) / 390.0 * 580.0);
                                            if (j2 < 200) {
                                                j2 = 200;
                                            } else if (j2 > 600) {
                                                j2 = 600;
                                            }
                                            // Example: a 390 px rise gives 580 ms, so j = 1000 and
                                            // splitPoint = 0.58. A 100 px rise clamps to 200,
                                            // giving j = 620. If either point is null, duration
                                            // stays 200 and splitPoint is not set.
                                            j = j2 + 420;
                                            floatDownloadAnimView.splitPoint = (float) (j - 420) / j;
                                        }
                                        floatDownloadAnimView.duration = j;
                                        floatDownloadAnimView.downloadType = i;
                                        if (floatDownloadAnimView.debug) {
                                            new StringBuilder("startpoint:").append(floatDownloadAnimView.startPoint.x).append(", ").append(floatDownloadAnimView.startPoint.y).append("  endpoint:").append(floatDownloadAnimView.endPoint.x).append(", ").append(floatDownloadAnimView.endPoint.y).append(" duration:").append(floatDownloadAnimView.duration);
                                        }
                                        floatDownloadAnimView.startTime = System.currentTimeMillis();
                                        floatDownloadAnimView.loadButtonDrawable();
                                        floatDownloadAnimView.setFrameBitmap(floatDownloadAnimView.loadScaleBitmap());
                                        floatDownloadAnimView.hostView.setRenderer(floatDownloadAnimView);
                                        if (floatDownloadAnimView.stateListener != null) {
                                            floatDownloadAnimView.stateListener.onShow();
                                        }
                                        floatDownloadAnimView.postStart(floatDownloadAnimView.startTask);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The listener's onShow() fires even when there is no current window or toolbar layer.
     */
    private void showWithoutAnimation(int i) {
        WebWindowController2 animationHelper = getAnimationHelper();
        if (this != null) {
            if (animationHelper.stateListener != null) {
                animationHelper.stateListener.onShow();
            }
            WebWindow currentWebWindow = getCurrentWebWindow();
            if (currentWebWindow != null && (currentWebWindow.toolbarLayer instanceof WebWindowToolbarLayer)) {
                ((WebWindowToolbarLayer) currentWebWindow.toolbarLayer).showDownloadButton(i);
                View view = ((WebWindowToolbarLayer) currentWebWindow.toolbarLayer).downloadButton;
                if (view != null) {
                    view.setOnClickListener(new ActionClickListener(animationHelper, currentWebWindow));
                }
                // Any earlier hide task is removed first, so a repeated call restarts the 3000 ms
                // timer instead of stacking hides.
                if (animationHelper.pendingHide != null) {
                    animationHelper.getHandler().removeCallbacks(animationHelper.pendingHide);
                }
                animationHelper.pendingHide = new ActionDismissTask(animationHelper, currentWebWindow, i);
                animationHelper.getHandler().postDelayed(animationHelper.pendingHide, 3000);
            }
        }
    }

    private WebWindowController2 getAnimationHelper() {
        if (this.animationHelper == null) {
            this.animationHelper = new WebWindowController2();
        }
        return this.animationHelper;
    }

    // True when the switch is on and the url's domain is not among the app center entries.
    private static boolean isInAppCenterList(String str) {
        boolean z;
        if (UcParams.getIntParam("webapp_sdclick") == 0) {
            z = false;
        } else {
            boolean found = false;
            if (!TextUtils.isEmpty(str)) {
                // A non-empty string without a parsable host comes back unchanged from
                // extractSecondLevelDomain, so this value is never null here.
                String extractSecondLevelDomain = extractSecondLevelDomain(str);
                Iterator it = LauncherAppCenterModel.getAllRecords().iterator();
                String extractSecondLevelDomain2;
                List arrayList = new ArrayList();
                while (it.hasNext()) {
                    extractSecondLevelDomain2 = extractSecondLevelDomain(((AppCenterItem) it.next()).url);
                    // App center entries whose url yields no domain are left out. Matching is
                    // exact, so "m.a.com" does not match "a.com".
                    if (!TextUtils.isEmpty(extractSecondLevelDomain2)) {
                        arrayList.add(extractSecondLevelDomain2);
                    }
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    if (extractSecondLevelDomain.equals((String) it2.next())) {
                        found = true;
                        break;
                    }
                }
            }
            z = !found;
        }
        return z;
    }

    final void clearPendingState() {
        this.pendingUrl = null;
        this.mUrlText = null;
        this.mPageTitle = null;
        this.mLastUrl = null;
        if (this.count == 2) {
            this.mHandler.removeCallbacks(this.mHandlerRunnable);
        } else if (this.count == 3) {
            // Needs a current web window when count is 3.
            getCurrentWebWindow().cancelPendingAction(ID_ELEVEN);
        }
        this.count = 0;
    }

    // Keeps at most the last three labels of the url's host.
    private static String extractSecondLevelDomain(String str) {
        if (!TextUtils.isEmpty(str)) {
            String host = Uri.parse(URLUtil.getValidUrl(str)).getHost();
            if (!TextUtils.isEmpty(host)) {
                String[] split = TextUtils.split(host, "\\.");
                if (split != null && split.length != 0) {
                    int length = split.length;
                    str = null;
                    if (length > 3) {
                        for (int i = 0; i < 3; i++) {
                            // Walks from the last label backwards, prefixing each one: "com", then
                            // "example.com", then "news.example.com".
                            String str2 = split[(length - i) - 1];
                            if (str != null) {
                                str2 = str2 + "." + str;
                            }
                            str = str2;
                        }
                    } else {
                        str = host;
                    }
                }
            }
        }
        return str;
    }

    private void showInstallPrompt(AddonStatInfo addonStatInfo) {
        ThemeManager.getInstance().reload();
        // Needs a current web window. The size text comes from Android's Formatter, for example
        // "1.50 MB".
        BannerBuilder createBanner = getCurrentWebWindow().createBanner(ViewHelper2.nextId());
        createBanner.type = 2;
        createBanner.text = addonStatInfo.downDetail;
        createBanner.infoText = ThemeResources.getString(1637) + Formatter.formatFileSize(this.mContext, addonStatInfo.bytes);
        createBanner.positiveText = ThemeResources.getString(418);
        createBanner.negativeText = ThemeResources.getString(1636);
        createBanner.listener = new AddonActionListener(this, addonStatInfo);
        getCurrentWebWindow().showBanner(createBanner.build(), 10000);
    }

    private void showUpdatePrompt(AddonStatInfo addonStatInfo) {
        ThemeManager.getInstance().reload();
        BannerBuilder createBanner = getCurrentWebWindow().createBanner(ViewHelper2.nextId());
        createBanner.text = addonStatInfo.installDetail;
        createBanner.positiveText = ThemeResources.getString(1638);
        createBanner.listener = new WifiAutoListener(this, addonStatInfo);
        getCurrentWebWindow().showBanner(createBanner.build(), 10000);
    }

    /**
     * Only WebWindow (banner) and BaseTabWindow (popup item) get the prompt. Any other window
     * type, or no window, gets nothing.
     */
    private void showExitConfirm() {
        WindowView currentWindow = getCurrentWindow();
        if (currentWindow != null) {
            BannerBuilder bannerBuilder;
            if (currentWindow instanceof WebWindow) {
                bannerBuilder = ((WebWindow) currentWindow).createBanner(ViewHelper2.nextId());
            } else if (currentWindow instanceof BaseTabWindow) {
                bannerBuilder = ((BaseTabWindow) currentWindow).getPopupItem(ViewHelper2.nextId());
            } else {
                return;
            }
            // The theme is reloaded only once the window type is known, and before the strings are
            // read.
            ThemeManager.getInstance().reload();
            String string = ThemeResources.getString(1633);
            String string2 = ThemeResources.getString(1634);
            bannerBuilder.text = string;
            bannerBuilder.positiveText = string2;
            bannerBuilder.listener = new PanelEventListener(this);
            if (currentWindow instanceof WebWindow) {
                ((WebWindow) currentWindow).showBanner(bannerBuilder.build(), 10000);
            } else if (currentWindow instanceof BaseTabWindow) {
                ((BaseTabWindow) currentWindow).addPopupItem(bannerBuilder.build());
            }
        }
    }

    /**
     * Skips the home page, blank urls, "ext:" pages and the local traffic page under the data
     * directory.
     */
    private static void reportUrlSafe() {
        WebWindow currentWebWindow = getCurrentWebWindow();
        String currentUrl = currentWebWindow.getCurrentUrl();
        if (!currentWebWindow.isHomePageShowing() && currentUrl != null && currentUrl.trim().length() != 0 && !currentUrl.startsWith("ext:")
                && !currentUrl.startsWith("file://" + GlobalConst.gDataDir + "/UCMobile/traffic/index1.html")) {
            // Field names go in vector and values in vector2 at the same index. Both must be
            // appended together in the same order.
            Vector vector = new Vector();
            Vector vector2 = new Vector();
            vector.add("web_url");
            vector2.add(currentUrl);
            String currentTitle = currentWebWindow.getCurrentTitle();
            vector.add("web_name");
            vector2.add(currentTitle == null ? "" : currentTitle);
            vector.add("x_back");
            vector2.add("ext:startpage");
            String param = CdParamManager.getInstance().getParam("urlsafe_server_report_addr");
            // Nothing is posted when the report address parameter is null or blank.
            if (!(param == null || param.trim().length() == 0)) {
                currentWebWindow.postForm(param, "utf-8", vector, vector2);
            }
        }
    }

    private void reportResource(String str, String str2) {
        // Prefers a new window, marked homeNavigated, and falls back to the current one.
        WebWindow openNewWindow = openNewWindow(false);
        if (openNewWindow == null) {
            openNewWindow = getCurrentWebWindow();
        } else {
            openNewWindow.homeNavigated = true;
        }
        openNewWindow.setDisplayState(1);
        Vector vector = new Vector();
        Vector vector2 = new Vector();
        // UTF-8 is required on every Java platform, so these catch blocks cannot run in practice.
        // Title, url and x_back are sent percent-encoded, while the SN, IMSI and IMEI values are
        // sent raw.
        try {
            str = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        vector.add("resource_title");
        vector2.add(str);
        try {
            str2 = URLEncoder.encode(str2, "utf-8");
        } catch (UnsupportedEncodingException e2) {
            return;
        }
        vector.add("resource_url");
        vector2.add(str2);
        try {
            str2 = URLEncoder.encode("ext:startpage", "utf-8");
        } catch (UnsupportedEncodingException e3) {
            return;
        }
        vector.add("x_back");
        vector2.add(str2);
        str2 = SettingModel.getValueByKey("UBISn");
        vector.add("user_sn");
        vector2.add(str2);
        str2 = SettingModel.getValueByKey("UBIMiImsi");
        vector.add("user_imsi");
        vector2.add(str2);
        str2 = SettingModel.getValueByKey("UBIMiImei");
        vector.add("user_imei");
        vector2.add(str2);
        str = CdParamManager.getInstance().getParam("downsafe_server_report_addr");
        if (!(str == null || str.trim().length() == 0)) {
            openNewWindow.postForm(str, "utf-8", vector, vector2);
        }
    }

    // The text after the 14-char prefix is "title|url|content", optionally ending in '|'.
    private static void openShareIntent(String str) {
        if (str != null) {
            String substring = str.substring(14);
            int indexOf = substring.indexOf(124);
            if (indexOf >= 0) {
                int indexOf2 = substring.indexOf(124, indexOf + 1);
                if (indexOf2 >= 0) {
                    int indexOf3 = substring.indexOf(124, indexOf2 + 1);
                    // Only a third '|' in the last position is stripped. Any other third '|' stays
                    // in the content.
                    if (!(indexOf3 == -1 || indexOf3 != substring.length() - 1)) {
                        substring = substring.substring(0, substring.length() - 1);
                    }
                    str = substring.substring(0, indexOf);
                    if (indexOf + 1 <= indexOf2) {
                        String substring2 = substring.substring(indexOf + 1, indexOf2);
                        if (substring2 == null || substring2.length() == 0) {
                            // An empty url field falls back to the current page url.
                            substring2 = getCurrentWebWindow().getCurrentUrl();
                        }
                        if (indexOf2 + 1 <= substring.length()) {
                            substring = substring.substring(indexOf2 + 1);
                            ThemeManager.getInstance().reload();
                            String str2 = ((ThemeResources.getString(1583) + ThemeResources.getString(1590)) + ThemeResources.getString(1584)) + substring;
                            ShareParams create = ShareParams.create();
                            create.content = str2;
                            create.mimeType = "text/plain";
                            create.title = str;
                            create.url = substring2;
                            create.sourceType = 3;
                            Intent toIntent = create.toIntent();
                            Message obtain = Message.obtain();
                            obtain.what = 1139;
                            obtain.obj = toIntent;
                            // The share intent goes out as message 1139 through the dispatcher,
                            // not as a direct start.
                            MessageDispatcher.sendDelayed(obtain, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Always opens in a new window with the toolbar shown, dispatched synchronously as message
     * 1153. A blank advise_menu parameter passes through buildAdviseUrl unchanged.
     */
    static void openAdviseMenu() {
        LoadRequest loadRequest = new LoadRequest();
        loadRequest.url = buildAdviseUrl((CdParamManager.getInstance()).getParam("advise_menu"));
        loadRequest.forceNewWindow = true;
        loadRequest.showToolbar = true;
        Message message = new Message();
        message.what = 1153;
        message.obj = loadRequest;
        mDispatcher.handleMessageSync(message);
    }

    private void openAdviseMenuWithUrl(String str) {
        LoadRequest loadRequest = new LoadRequest();
        String adviseUrl = buildAdviseUrl((CdParamManager.getInstance()).getParam("advise_menu"));
        // The page text is added as webpage_fill only when it is non-empty. This path uses
        // handleLoadRequest rather than the dispatcher.
        loadRequest.url = !StringUtils2.isEmpty(str) ? URLUtil.addParamsToUrl(adviseUrl, "webpage_fill", str) : adviseUrl;
        loadRequest.forceNewWindow = true;
        loadRequest.showToolbar = true;
        handleLoadRequest(loadRequest);
    }

    /**
     * Every value is Base64-url encoded by SystemHelper before it is appended. A blank base url is
     * returned as given, with no parameters.
     */
    private static String buildAdviseUrl(String str) {
        String str2 = null;
        if (!StringUtils2.isEmpty(str)) {
            String base64UrlEncodeStr;
            str = URLUtil.addParamsToUrl(str, "hwac", SystemHelper.m9Base64UrlEncodeStr(SystemUtil.isHardwareAccelerated() ? "1" : "0"));
            str = URLUtil.addParamsToUrl(str, "bt", SystemHelper.m9Base64UrlEncodeStr("160107114511"));
            str = URLUtil.addParamsToUrl(str, "mem", SystemHelper.m9Base64UrlEncodeStr(String.valueOf(DeviceInfo.getTotalMemory())));
            str = URLUtil.addParamsToUrl(str, "rom", SystemHelper.m9Base64UrlEncodeStr(Build.VERSION.RELEASE));
            str = URLUtil.addParamsToUrl(str, "brows", SystemHelper.m9Base64UrlEncodeStr(SettingModel.isZoomModel() ? "zoom" : "screen"));
            str = URLUtil.addParamsToUrl(str, "v_de", SystemHelper.m9Base64UrlEncodeStr(PlayerStatsReporter.getPlayerCode(VideoUtils.getCurrentPlayerType())));
            str = URLUtil.addParamsToUrl(str, "v_p_er", SystemHelper.m9Base64UrlEncodeStr(VideoUtils.getCurrentPlayerVersion()));
            str = URLUtil.addParamsToUrl(str, "v_dn", SystemHelper.m9Base64UrlEncodeStr(SettingModel.getValueByKey("UBIDn")));
            WebWindow currentWebWindow = getCurrentWebWindow();
            // CRC1 to CRC4 are added only when a web window is showing a page other than home.
            // Both urls are cut to 512 chars before encoding.
            if (!(currentWebWindow == null || currentWebWindow.isHomePageShowing())) {
                base64UrlEncodeStr = SystemHelper.m9Base64UrlEncodeStr(StringUtils2.truncate(currentWebWindow.getCurrentUrl(), 512));
                str = URLUtil.addParamsToUrl(str, "CRC1", base64UrlEncodeStr);
                WindowTab windowTab = currentWebWindow.homeBarInfo;
                String str3 = windowTab != null ? windowTab.label : null;
                String str4 = "CRC2";
                WebContentView webView = currentWebWindow.webView;
                // CRC2 is "0" for LocalContentView, "3" when the home bar label is empty and "4"
                // otherwise. It stays null when there is no webView.
                if (webView != null) {
                    if (webView instanceof LocalContentView) {
                        str2 = "0";
                    } else if (StringUtils2.isEmpty(str3)) {
                        str2 = "3";
                    } else {
                        str2 = "4";
                    }
                }
                str = URLUtil.addParamsToUrl(str, str4, SystemHelper.m9Base64UrlEncodeStr(str2));
                str = URLUtil.addParamsToUrl(str, "CRC3", SystemHelper.m9Base64UrlEncodeStr(StringUtils2.truncate(currentWebWindow.pendingLoadUrl, 512)));
                str = URLUtil.addParamsToUrl(str, "CRC4", SystemHelper.m9Base64UrlEncodeStr(str3));
            }
            str = URLUtil.addParamsToUrl(str, "fsize", SystemHelper.m9Base64UrlEncodeStr(SettingModel.getValueByKey("UCCustomFontSize") + "%"));
            // base64UrlEncodeStr and str2 are reused below as scratch for both keys and values.
            // Reordering these assignments changes which key gets which value.
            base64UrlEncodeStr = "lmode";
            // lmode is "0" when intelligent layout is on and "1" when it is off.
            if (SettingModel.getBooleanValueByKey("PageEnableIntelligentLayout", false)) {
                str2 = "0";
            } else {
                str2 = "1";
            }
            str = URLUtil.addParamsToUrl(str, base64UrlEncodeStr, SystemHelper.m9Base64UrlEncodeStr(str2));
            str2 = "ad";
            // ad is "0" with blocking off, "1" with blocking on, and "2" with blocking on and
            // AdvFilterForce set.
            if ("1".equals(SettingModel.getValueByKey("EnableAdBlock"))) {
                if ("1".equals(SettingModel.getValueByKey("AdvFilterForce"))) {
                    base64UrlEncodeStr = "2";
                } else {
                    base64UrlEncodeStr = "1";
                }
            } else {
                base64UrlEncodeStr = "0";
            }
            str = URLUtil.addParamsToUrl(str, str2, SystemHelper.m9Base64UrlEncodeStr(base64UrlEncodeStr));
        }
        return str;
    }

    private static boolean openLocalFile(String str) {
        boolean z = StringUtils2.startsWith(str, "file://") || StringUtils2.startsWith(str, "file%3a%2f%2f");
        String str2 = null;
        if (z) {
            if (StringUtils2.startsWith(str, "file://")) {
                str2 = str.substring("file://".length());
            } else if (StringUtils2.startsWith(str, "file%3a%2f%2f")) {
                str2 = str.substring("file%3a%2f%2f".length());
            }
            if (str2 != null) {
                // Counted for every file-prefixed url, even when the file does not exist.
                StatsModel.addCustomStats("call_lc");
                File file = new File(str2);
                if (file.exists()) {
                    // Message 1293 carries the original string, prefix included. The method
                    // returns true only in this case.
                    MessageDispatcher.sendMessage(1293, 0, 0, str);
                    return true;
                }
            }
        }
        return false;
    }

    private void openUrlInWindow(String str) {
        LoadRequest loadRequest = new LoadRequest();
        loadRequest.url = str;
        handleLoadRequest(loadRequest);
    }

    private void openWithRequest(IntentRequest intentRequest) {
        String resolveUrl;
        LoadRequest loadRequest = new LoadRequest();
        loadRequest.url = intentRequest.url;
        // Source 1 loads as type 11 without history, and source 2 as type 11 with history. Other
        // sources keep the LoadRequest defaults.
        switch (intentRequest.requestSource) {
            case 1:
                loadRequest.loadType = 11;
                loadRequest.noHistory = true;
                break;
            case 2:
                loadRequest.loadType = 11;
                break;
            default:
                break;
        }
        resolveUrl = resolveUrl(loadRequest);
        boolean openLocalFile = openLocalFile(resolveUrl);
        // An empty url, or one opened as an existing local file, is not loaded. Nothing loads when
        // resolveWindow gives no window.
        if (!TextUtils.isEmpty(resolveUrl) && !openLocalFile) {
            WebWindow resolveWindow = resolveWindow(intentRequest);
            if (resolveWindow != null) {
                StatsModel.addCustomStats("call_url");
                resolveWindow.loadUrl(resolveUrl);
                resolveWindow.loadWithRequest(resolveUrl, loadRequest);
            }
        }
    }
}
