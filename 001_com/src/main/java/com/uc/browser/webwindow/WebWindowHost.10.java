package com.uc.browser.webwindow;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.UrlSafeModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.addon.sdk.remote.protocol.RemoteFloatView;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.animation.BubbleGuideView;
import com.uc.browser.animation.DisplayInfo;
import com.uc.browser.download.DownloadInfo2;
import com.uc.browser.navi.Footmark;
import com.uc.browser.traffic.TrafficData;
import com.uc.browser.traffic.TrafficStats2;
import com.uc.framework.AbstractWindow;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.LoadRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.PopupPanel;
import com.uc.framework.resources.ThemeManager;
import com.uc.framework.resources.ThemeResources;
import com.uc.util.hosts.ShellCommands;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.swipe.WindowSwitcherListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WebWindowHost extends EmptyWindowListener implements WindowEventListener, WindowActionListener, WindowSwitcherListener {
    // Ids are handed out in declaration order.
    public static final int ALERT_ID = ViewHelper2.nextId();
    private static final int DATA_USAGE_PANEL_ID = ViewHelper2.nextId();
    private static final int BUBBLE_PANEL_ID = ViewHelper2.nextId();
    private static final int GUIDE_PANEL_ID = ViewHelper2.nextId();
    private static final int EXTRA_BANNER_ID = ViewHelper2.nextId();
    private boolean fullscreen;
    private int mBubbleState = 0;
    List itemList = null;
    private Runnable pendingRunnable;
    private final String mCancelCountKey;
    private final int cachedCount;
    public FloatViewManager addonHost;
    AbstractPanelController addonController;
    private WebWindow lastWindow;
    public static final String[] saveFileExtensions = new String[]{"html", "txt", "html", "mht"};

    private static void fillRequestHeaders(String url, DownloadInfo2 info) {
        if (AccessControlMgr.isHostInHUCDomain(url)) {
            IUserAgent userAgentFactory = CoreFactory.getUserAgent();
            String cookieString = userAgentFactory.getHUCStringValue("RefererList");
            if (!StringUtils2.isEmpty(cookieString)) {
                info.fileName = cookieString;
            }
            if (!StringUtils2.isEmpty(userAgentFactory.getUserAgent(url))) {
                info.savePath = userAgentFactory.getUserAgent(url);
            }
            return;
        }
        info.fileName = url;
    }

    @Override
    public final boolean isLoading() {
        return getCurrentWebWindow().isLoading();
    }

    @Override
    public final boolean isToolbarHidden() {
        return getCurrentWebWindow().isToolbarHidden();
    }

    @Override
    public final boolean getWebView() {
        WebWindow webWindow = getCurrentWebWindow();
        return webWindow.webView != null ? webWindow.webView.isReady() : false;
    }

    @Override
    public final boolean isErrorPageShown() {
        WebWindow webWindow = getCurrentWebWindow();
        return webWindow.webView != null ? webWindow.webView.isErrorPageShown() : false;
    }

    public static void reportFlowEvent(String packageName, String className, LoadRequest webWindowaction) {
        if (webWindowaction != null) {
            switch (webWindowaction.type) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 11:
                    Footmark.getInstance();
                    Footmark.recordFootmark(className, packageName);
                    return;
                default:
                    return;
            }
        }
    }

    public static void handleFavoRec(String bufferStr, String ret) {
        if (bufferStr.equalsIgnoreCase("favorec")) {
            BookmarkModel.dealFavoRec(ret);
        }
    }

    @Override
    public final boolean getBooleanDispatchValue() {
        Object obj = mDispatcher.sendMessageSync(1397);
        return obj != null && (obj instanceof Boolean) ? ((Boolean) obj).booleanValue() : false;
    }

    public static void showDownloadNotification(int flags) {
        if (mContext != null) {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService("notification");
            if (notificationManager != null) {
                if (flags == 1) {
                    ThemeManager.getInstance().ensureLoaded();
                    String charSequence = ThemeResources.getString(1115);
                    ThemeManager.getInstance().ensureLoaded();
                    String string = ThemeResources.getString(1116);
                    ThemeManager.getInstance().ensureLoaded();
                    String charSequence2 = ThemeResources.getString(1117);
                    Intent intent = new Intent(mContext, InnerUCMobile.class);
                    intent.addFlags(536870912);
                    PendingIntent activity = PendingIntent.getActivity(mContext, 0, intent, 0);
                    Notification notification = new Notification(R.drawable.devnotification_icon, charSequence, System.currentTimeMillis());
                    notification.defaults |= 1;
                    notification.defaults |= 2;
                    notification.flags |= 32;
                    notification.setLatestEventInfo(mContext, string, charSequence2, activity);
                    notificationManager.notify(65025, notification);
                    return;
                }
                notificationManager.cancel(65025);
            }
        }
    }

    static int getSavedFlowLimit() {
        int value = (int) SettingFlags.getLongValue("878e6e042490028f2665ced53e45c0de");
        return value < 0 ? 0 : value;
    }

    private void showGuideBubble() {
        WebWindow ww = getCurrentWebWindow();
        if (ww != null) {
            BannerBuilder builder = getCurrentWebWindow().createBannerBuilder(GUIDE_PANEL_ID);
            ThemeManager.getInstance().ensureLoaded();
            builder.text = ThemeResources.getString(732);
            ThemeManager.getInstance().ensureLoaded();
            builder.positiveText = ThemeResources.getString(734);
            ThemeManager.getInstance().ensureLoaded();
            builder.negativeText = ThemeResources.getString(733);
            builder.listener = new FootmarkToggleListener(this);
            BannerItem item = builder.build();
            if (item != null) {
                ww.showBanner(item, 10000);
            }
            SettingFlags.setFlag("1ca9410c9b6c14859cfe3e68ae5b1f82", true);
            ww.refreshBanners();
        }
    }

    private void showDataUsageBubble() {
        ThemeManager.getInstance().ensureLoaded();
        String content = ThemeResources.getString(745);
        TrafficData current = TrafficStats2.getInstance();
        long now = TrafficStats2.currentTime();
        long lastDay = current.lastPromptTime == 0 ? current.lastSaveTime : current.lastPromptTime;
        lastDay = (now - lastDay) / 86400000;
        content = content.replaceAll("#%d#", String.valueOf(lastDay <= 0 ? 1L : lastDay));
        current = TrafficStats2.getInstance();
        double savedKb = (current.totalSaved - current.lastSaved) / 1024.0d;
        String stringBuilder = (String.format("%.1f", new Object[]{Double.valueOf(savedKb)}) + "K");
        if (savedKb > 999.0d) {
            stringBuilder = String.format("%.1f", new Object[]{Double.valueOf(savedKb / 1024.0d)}) + "M";
        }
        String negativeLabel = ThemeResources.getString(746);
        String positiveLabel = ThemeResources.getString(751);
        BannerBuilder builder = getCurrentWebWindow().createBannerBuilder(DATA_USAGE_PANEL_ID);
        builder.type = 2;
        builder.text = content + stringBuilder;
        builder.positiveText = positiveLabel;
        builder.negativeText = negativeLabel;
        builder.listener = new TabSwitchListener(this);
        BannerItem item = builder.build();
        if (item != null) {
            getCurrentWebWindow().showBanner(item, 10000);
        }
    }

    public static void emptyHook() {
    }

    private void showBubble(DisplayInfo pnd, View view) {
        if (pnd != null) {
            BubbleGuideView bubbleGuideView;
            PopupPanel popupPanel = mPanelManager.getPanel(13);
            if (popupPanel == null) {
                popupPanel = new BubbleGuideView(mContext, pnd.width);
                mPanelManager.addPanel(13, popupPanel);
            }
            bubbleGuideView = (BubbleGuideView) popupPanel;
            bubbleGuideView.setArrowDirection(pnd.width);
            bubbleGuideView.maxWidth = pnd.duration;
            bubbleGuideView.anchorPoint = pnd.position;
            bubbleGuideView.pivotX = pnd.scale;
            bubbleGuideView.setArrowSide(pnd.height);
            if (view == null) {
                TextView textView = new TextView(mContext);
                view = textView;
                textView.setPadding(0, 0, 0, 0);
                textView.setText(pnd.text);
                textView.setTextSize(0, (int) mContext.getResources().getDimension(R.dimen.bubble_guide_text_content_size));
                ThemeManager.getInstance().ensureLoaded();
                textView.setTextColor(ThemeResources.getColor("bubble_text"));
            }
            bubbleGuideView.showAt(view, pnd.enabled);
            bubbleGuideView.listener = this;
            bubbleGuideView.resizeToContent();
            boolean z = pnd.visible;
            if (!SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                z = false;
            }
            mPanelManager.showPanel(13, z);
        }
    }

    private static void buildNetErrorInfo(String errorInfo) {
        String str = "ErrorCode=";
        int code = 0;
        if (errorInfo.trim().length() > str.length() + 13) {
            boolean isNetWorkConn = AppInfo.isNetworkConnected();
            int k = errorInfo.indexOf(str);
            boolean useLocalState;
            if (k > 0) {
                int lpos = errorInfo.indexOf(";", k + str.length());
                if (lpos > 0) {
                    k += str.length();
                    String codeText = errorInfo.substring(k, lpos);
                    try {
                        code = Integer.valueOf(codeText);
                    } catch (Exception e) {
                    }
                    // Codes -22..-17 are described from the local network state only
                    useLocalState = code >= -22 && code <= -17;
                } else {
                    useLocalState = false;
                }
            } else {
                useLocalState = false;
            }
            StringBuffer builder = new StringBuffer();
            builder.append("ext:lp:lp_netErrorInfo:");
            String content;
            Map hashMap;
            if (useLocalState) {
                builder.append("WifiState=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1057)).append(" : ");
                if (isNetWorkConn) {
                    ThemeManager.getInstance().ensureLoaded();
                    content = ThemeResources.getString(1072);
                } else {
                    ThemeManager.getInstance().ensureLoaded();
                    content = ThemeResources.getString(1073);
                }
                builder.append(content);

                builder.append(";DefProxy=");
                ThemeManager.getInstance().ensureLoaded();
                StringBuffer defProxyLine = builder.append(ThemeResources.getString(1059)).append(" : ");
                ThemeManager.getInstance().ensureLoaded();
                defProxyLine.append(ThemeResources.getString(1074));

                builder.append(";APN=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1058)).append(" : ");
                if ("".equals(SystemHelper.getInstance().getCurrentIAPName())) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1074));
                } else {
                    builder.append(SystemHelper.getInstance().getCurrentIAPName());
                }

                builder.append(";UsedProxy=");
                ThemeManager.getInstance().ensureLoaded();
                StringBuffer usedProxyLine = builder.append(ThemeResources.getString(1060)).append(" : ");
                ThemeManager.getInstance().ensureLoaded();
                usedProxyLine.append(ThemeResources.getString(1074));

                builder.append(";IP=");
                ThemeManager.getInstance().ensureLoaded();
                StringBuffer ipLine = builder.append(ThemeResources.getString(1061)).append(" : ");
                ThemeManager.getInstance().ensureLoaded();
                ipLine.append(ThemeResources.getString(1074));

                builder.append(";IPNum=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1062)).append(" : 0");

                builder.append(";FailReason=");
                ThemeManager.getInstance().ensureLoaded();
                StringBuffer failReasonLine = builder.append(ThemeResources.getString(1063)).append(" : ");
                ThemeManager.getInstance().ensureLoaded();
                failReasonLine.append(ThemeResources.getString(1069));

                hashMap = null;
            } else {
                hashMap = splitToMap(errorInfo.substring(str.length() + 13), ";", "=");
                builder.append("WifiState=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1057)).append(" : ");
                if (hashMap != null && hashMap.containsKey("WifiState") && "true".equals(((String) hashMap.get("WifiState")).toLowerCase())) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1072));
                } else {
                    if (isNetWorkConn) {
                        ThemeManager.getInstance().ensureLoaded();
                        content = ThemeResources.getString(1072);
                    } else {
                        ThemeManager.getInstance().ensureLoaded();
                        content = ThemeResources.getString(1073);
                    }
                    builder.append(content);
                }

                builder.append(";DefProxy=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1059)).append(" : ");
                if (hashMap == null || !hashMap.containsKey("DefProxy") || "null".equals(((String) hashMap.get("DefProxy")).toLowerCase())) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1074));
                } else {
                    builder.append((String) hashMap.get("DefProxy"));
                }

                builder.append(";APN=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1058)).append(" : ");
                if (hashMap == null || !hashMap.containsKey("APN") || "unknown".equals(((String) hashMap.get("APN")).toLowerCase())) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1074));
                } else {
                    builder.append((String) hashMap.get("APN"));
                }

                builder.append(";UsedProxy=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1060)).append(" : ");
                if (hashMap == null || !hashMap.containsKey("UsedProxy") || "null".equals(((String) hashMap.get("UsedProxy")).toLowerCase())) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1074));
                } else {
                    builder.append((String) hashMap.get("UsedProxy"));
                }

                builder.append(";IP=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1061)).append(" : ");
                if (hashMap == null || !hashMap.containsKey("IP") || "null".equals(((String) hashMap.get("IP")).toLowerCase())) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1074));
                } else {
                    builder.append((String) hashMap.get("IP"));
                }

                builder.append(";IPNum=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1062)).append(" : ");
                builder.append((hashMap == null || !hashMap.containsKey("IPNum")) ? "0" : (String) hashMap.get("IPNum"));

                builder.append(";FailReason=");
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1063)).append(" : ");
                if (hashMap == null || !hashMap.containsKey("FailReason")) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1066));
                } else if ("unknown".equals(((String) hashMap.get("FailReason")).toLowerCase())) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1066));
                } else if (((String) hashMap.get("FailReason")).toLowerCase().contains("openconnection")) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1067));
                } else if (((String) hashMap.get("FailReason")).toLowerCase().contains("sendrequest")) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1068));
                } else if (((String) hashMap.get("FailReason")).toLowerCase().contains("readresponse")) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1070));
                } else if (((String) hashMap.get("FailReason")).toLowerCase().contains("cannotshow")) {
                    ThemeManager.getInstance().ensureLoaded();
                    builder.append(ThemeResources.getString(1071));
                }
            }
            builder.append(";ErrorCode=").append(code);
            builder.append(";Cloud_On=");
            ThemeManager.getInstance().ensureLoaded();
            builder.append(ThemeResources.getString(1064)).append(" : ");
            if (hashMap != null && hashMap.containsKey("UseFoxyServer") && "1".equals(hashMap.get("UseFoxyServer"))) {
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1072));
            } else {
                ThemeManager.getInstance().ensureLoaded();
                builder.append(ThemeResources.getString(1073));
            }

            builder.append(";Cloud_FoxyAddr=");
            ThemeManager.getInstance().ensureLoaded();
            builder.append(ThemeResources.getString(1065)).append(" : ");
            StringBuffer result = builder.append(SettingModel.getInstance().getSysInfoValue("FoxyServerAddr"));
            WebWindow ww = getCurrentWebWindow();
            String info = result.toString();
            if (ww.webView != null) {
                ww.webView.setErrorInfo(info);
                ww.showErrorInfo();
            }
        }
    }

    @Override
    public final WebWindow switchWindow(boolean showToolbar, boolean curTabPosInRect) {
        WebWindow cur = getCurrentWebWindow();
        WebWindow web = openWindowAtEnd(false, false, showToolbar, curTabPosInRect);
        if (cur != web) {
            animateBadge(cur, web, true);
        }
        return web;
    }

    @Override
    public final void refreshWindowState(WebWindow ww) {
        if (mWindowMgr.getCurrentWindow() instanceof WebWindow) {
            if (mWindowMgr.getCurrentWindow() == ww) {
                boolean isLoading = getCurrentWebWindow().loading;
            }
        }
    }

    public static void sendUrlMessage(String url) {
        MessageDispatcher.sendMessage(1064, 0, 0, url);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean z = false;
        if (ev.getAction() != 3) {
            WebWindow ww = getCurrentWebWindow();
            if (!(ww == null || ww.toolbar.hidden || !ww.handleOutsideTouch())) {
                z = true;
            }
            if (ev.getAction() == 0) {
                if (mPanelManager.dismissPanels(true)) {
                    z = true;
                }
            }
            if (!(ww == null || !ww.toolbarPending || ww.toolbarVisible)) {
                ww.showToolbar(true);
            }
            if (!(ww == null || !ww.homeShown)) {
                z = true;
            }
        }
        return z;
    }

    public static void addHttpsSafeUrl(String ssId, int userCheckedHttpsSafeInfo) {
        if (ssId != null && ssId.length() != 0 && ssId.toLowerCase().startsWith("https://")) {
            UrlSafeModel.addHttpsUrlSafeType(ssId, userCheckedHttpsSafeInfo);
        }
    }

    @Override
    public final void showAppealUrl(WebWindow webWidnow, int securityLevel) {
        if (webWidnow != null) {
            String url = UrlSafeModel.getAppealUrl(webWidnow.getUrl(), securityLevel);
            LoadRequest dataInfo = new LoadRequest();
            dataInfo.url = url;
            handleLoadRequest(dataInfo);
        }
    }

    public static void sendGovMessage(GovMessageData mapData) {
        MessageDispatcher.sendMessage(1304, 1306, 1, mapData);
        StatsModel.addFunStateStats("gov_7");
    }

    public static void sendGovMessageWithArgs(GovMessageData mapData, String[] args) {
        MessageDispatcher.sendMessage(1304, 1306, 2, new Object[]{mapData, args});
        StatsModel.addFunStateStats("gov_7");
    }

    public static String dispatchShellCommand(String command, String requestUrl, String[] args, int tabHashCode) {
        Object obj = (("shell.isFullscreen".equals(command) || "shell.setURLAndTitle".equals(command) || "shell.set_uc_param".equals(command) || "shell.videoBox".equals(command) || "shell.page_share".equals(command) || "shell.pp.imageloadstart".equals(command) || "shell.gouwu.detailJifen".equals(command) || "shell.pp.imageloadfinished".equals(command) || "shell.pp.check".equals(command) || "shell.debugcmd.sysdata".equals(command) || "shell.picview.set_previous_and_next_page_title_and_url".equals(command)) || AccessControlMgr.isHostInUCInternalDomain(URLUtil.getHostFromUrl(requestUrl))) || "shell.ac_type_tips_text".equals(command) ? 1 : null;
        return obj != null ? ShellCommands.getInstance().handleCommand(command, args, requestUrl, tabHashCode) : "";
    }

    @Override
    public final void onWindowClosed(WebWindow projectindex) {
        WebWindow current = getCurrentWebWindow();
        if (current != null && current == projectindex) {
            if (!projectindex.isFullscreenMode()) {
                MessageDispatcher.sendEmptyMessageDelayed(1408, 100L);
            } else if (SystemUtil.isPadDevice()) {
                mWindowMgr.relayoutWindows();
            }
            updateToolbarFlags();
        }
        if (addonHost != null) {
            FloatViewManager floatViewManager = addonHost;
            AbstractWindow window = getCurrentWebWindow();
            if (window != null) {
                ((Prefs) window.contentLayer).floatContainer.removeAllViews();
            }
            synchronized (floatViewManager.floatViews) {
                Collection collection = floatViewManager.floatViews.values();
                if (collection != null) {
                    Iterator iterator = collection.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            floatViewManager.removeFloatView((RemoteFloatView) iterator.next());
                        }
                    }
                }
            }
        }
        if (itemList != null) {
            for (DownloadGroupView downloadGroupView : (List<DownloadGroupView>) itemList) {
                downloadGroupView.reset();
            }
        }
        if (addonController != null && getMenuProvider().isShowing()) {
            getMenuProvider().hide();
        }
        refreshNavigationButton();
    }
}
