package com.uc.browser.webwindow;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.SessionState;
import com.uc.browser.defaultbrowser2.CountryPromptHelper;
import com.uc.browser.mediaplayer.AbstractVideoPlayer;


import com.uc.browser.prompt.PromptInfo;

import com.uc.util.codec.BytesUtil;
import com.uc.util.system.SystemHelper;
import com.uc.util.hosts.ViewHelper2;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.LoadUrlParams;

import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.addon.recommend.AddonRecommender;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.browser.ai.IntentRequest;
import com.uc.browser.launcher.LauncherManager;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.swipe.WindowSwitcherView;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.addon.adapter.AddonResultListener;
import com.uc.addon.adapter.AddonTextListener;
import com.uc.addon.adapter.AddonToggleListener;
import com.uc.addon.adapter.PageEventDispatcher;
import com.uc.addon.adapter.PageFinishInfo;
import com.uc.addon.adapter.TabEventDispatcher;
import com.uc.addon.adapter.TranslateEventDispatcher;
import com.uc.addon.sdk.AddonContext;
import com.uc.util.assistant.DelayedRunner;
import com.uc.browser.UcParams;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.format.Formatter;
import android.widget.RelativeLayout;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.GlobalConst;
import com.uc.browser.addon.recommend.AddonStatInfo;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.share.ShareParams;
import com.uc.framework.AnimationView;
import com.uc.framework.BaseTabWindow;
import com.uc.framework.FloatWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowView;
import com.uc.param.sync.CdParamManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.titlebar.TitleBarLayout;
import com.uc.widget.toolbar.AnimatedToolbar;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import android.graphics.Rect;
import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.toast.DebugManager;
import com.MelvaLor.toast.ClickableToastController;
import com.MelvaLor.toast.ToastMode;
import com.MelvaLor.desktopwidget.WidgetUtils;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SmartUriModel;
import com.uc.stats.StatsReporter;
import com.uc.addon.engine.AddonWrapper;
import com.uc.browser.CustomConfig;
import com.uc.browser.traffic.TrafficMode;
import com.uc.browser.traffic.TrafficStatsManager;
import com.uc.browser.navigation.model.UrlMatcher;
import com.uc.config.AppConfig;
import com.uc.framework.AddonManager;
import com.uc.framework.AnimationView;
import com.uc.framework.UrlLoadParams;
import com.uc.util.resource.StringResources;
import com.uc.framework.resources.UrlFormatter;
import com.uc.net.util.UrlInfo;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.text.StringUtils;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.toast.ToastManager;
import com.uc.browser.webwindow.multiwindow.ToolBar;
import java.util.Objects;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.FirstActionStatistics.MainMenuFirstClickStatistics;
import com.MelvaLor.model.SmartNoImageModel;
import com.uc.framework.NotifyEvent;
import com.uc.stats.StatsReporter;
import com.uc.util.perf.PerfStats;
import com.uc.util.perf.PerfSwitch;
import com.uc.util.stats.SessionTimer;
import com.uc.widget.panel.menupanel.MenuItem;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import com.MelvaLor.model.AccessControlMgr;
import com.uc.browser.BrowserController;
import com.uc.browser.animation.AnimatedBitmapView;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.framework.MenuPanel;
import com.uc.framework.MenuPanelManager;
import com.uc.framework.PopupPanel;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.system.StoragePathHelper;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.multiwindowlist.MultiWindowListPanel;
import com.uc.widget.swipe.PageCache;
import com.uc.widget.toolbar.SelectableItem;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;
import android.util.SparseArray;
import android.util.TypedValue;
import com.MelvaLor.injection.JavascriptInjection;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.SuperSearchModel;
import com.uc.AppFlags;
import com.uc.addon.adapter.AddonHost;
import com.uc.browser.dialog.FilePathDialog;
import com.uc.browser.file.dialog.FileMenuActions;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.download.service.FileTypeDetector;
import com.uc.browser.externalurl.ExtUrlHandler;
import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.widget.LauncherView;
import com.uc.browser.navigation.model.PluginDownloadInfo;
import com.uc.browser.picview.PicItem;
import com.uc.browser.search.record.manager.SearchRecordManager;
import com.uc.browser.search.record.data.SearchRecord;

import com.uc.browser.ac.settings.FontSizeDialog;
import com.uc.framework.OpenUrlRequest;
import java.net.URLDecoder;
import java.util.Calendar;
import com.MelvaLor.model.UrlSafeModel;
import com.uc.browser.WebKitProvider;
import com.uc.browser.bookmark.BookmarkStats;
import com.uc.browser.cloudsync.CloudSyncDeviceManager;
import com.uc.browser.channel.data.ChannelRecord;
import com.uc.browser.defaultbrowser2.DefaultBrowserHelper;
import com.uc.browser.skinmgmt.WallpaperRenderer;
import com.uc.framework.PageLoadRequest;
import com.uc.framework.resources.ResTools;
import com.uc.framework.resources.ResourceLoader;
import com.uc.framework.resources.ResourceManager;
import com.uc.shopping.FlagState;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.device.DeviceInfo2;
import com.uc.widget.dialog.ContentDialog;
import com.uc.widget.dialog.DialogCallback;
import java.io.Serializable;
import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.stats.PageStatsTracker;
import com.uc.browser.DownloadManagerWindow;
import com.uc.browser.dialog.DialogManager;
import com.uc.browser.mediaplayer.EpisodeDescribeID;
import com.uc.browser.mediaplayer.MediaPlayerManager;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.PlayerMenu;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.mediaplayer.VideoType;
import com.uc.config.AppConfig;
import com.uc.framework.resources.ResourceListManager;
import com.uc.upload.FileUtil;
import com.uc.util.stats.StatsTimer;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.titlebar.AddressBarView;
import com.uc.widget.titlebar.AddressInputView;
import com.uc.widget.titlebar.SearchInputView;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.widget.TextView;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.internet.org.R;
import com.uc.addon.sdk.remote.protocol.RemoteFloatView;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.animation.BubbleGuideView;
import com.uc.browser.animation.DisplayInfo;
import com.uc.browser.navi.Footmark;
import com.uc.browser.traffic.TrafficData;
import com.uc.browser.traffic.TrafficStatsStore;
import com.uc.util.hosts.ShellCommands;
import com.uc.util.system.AppInfo;
import com.uc.widget.banner.BannerItem;
import java.util.Collection;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.uc.addon.adapter.AddonAdapter;
import com.uc.browser.dialog.ExitDialog;
import com.uc.util.resource.ResourceHelper;
import com.uc.util.file.FileIconResolver;
import com.uc.widget.swipe.WindowSwitcherView;
import com.uc.widget.toolbar.UpdateTipItem;
import java.util.Set;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.uc.browser.jsbridge.JsBridge;
import com.uc.browser.mediaplayer.PlayerAction;


import com.uc.framework.EntrySource;
import com.uc.framework.FullScreenController;
import com.uc.util.CollectionUtil;
import com.uc.util.assistant.ThreadManager;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.util.reflect.ReflectUtil;
import com.uc.widget.ToggleButton;
import com.uc.widget.dialog.TitleIconType;
import com.uc.widget.dialog.SimpleDialog;
import com.uc.browser.base.BrowserComponent;
import com.uc.browser.homepage.HomePageBannerHost;
import com.uc.browser.mediaplayer.CorePlayer;
import com.uc.browser.splashscreen.SplashCache;
import com.uc.browser.webwindow.fastswitch.FastSwitchController;
import com.uc.util.BitmapUtil;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.browser.dialog.SavePageDialog;
import com.uc.browser.download.DownloadController;
import com.uc.addon.sdk.remote.DownloadTask;
import com.uc.browser.bridge.JsMessageHandler;
import com.uc.browser.picview.WebPicViewWindow;

import com.uc.widget.titlebar.entrance.QuickEntranceInfo;

/**
 * The class-wide deprecation suppression also covers the one-argument URLEncoder.encode calls
 * below, which encode with the platform default charset.
 */
@SuppressWarnings("deprecation")
public final class WebWindowHost extends EmptyWindowListener implements FindResultListener, WebWindowListener, WindowActionListener, WindowSwitcherListener, com.MelvaLor.jnibridge.ModelAgentListener, com.uc.widget.toolbar.ToolbarListener {
    private static boolean initialized;

    /**
     * Static initializers run in declaration order, so each id's value depends on where it sits in
     * this list. Inserting or reordering fields shifts every id that follows. These values are not
     * compile-time constants, so they cannot be used as switch case labels.
     */
    public static final int ALERT_ID = ViewHelper2.nextId();
    public static final int ID_TWO = ViewHelper2.nextId();
    private static final int DOWNLOAD_DIALOG_ID = ViewHelper2.nextId();
    private static final int DATA_USAGE_PANEL_ID = ViewHelper2.nextId();
    private static final int ID_FIVE = ViewHelper2.nextId();
    static final int ID_SIX = ViewHelper2.nextId();
    private static final int ADB_DIALOG_ID = ViewHelper2.nextId();
    private static final int GUIDE_PANEL_ID = ViewHelper2.nextId();
    private static final int BUBBLE_PANEL_ID = ViewHelper2.nextId();
    private static final int FULLSCREEN_TOKEN = ViewHelper2.nextId();

    public static boolean sTipShown = false;
    public static final int ID_ELEVEN = ViewHelper2.nextId();

    /**
     * "html" appears at both index 0 and index 2, so removing one entry shifts the positions of
     * the entries after it.
     */
    public static final String[] saveFileExtensions = {"html", "txt", "html", "mht"};

    private WindowSwitcherView mOverlayWidget;
    private boolean isActive;
    private WebWindowDialogs footmarkHandler;
    private LauncherManager launcherHost;
    private Runnable pendingRunnable;
    private List windowList;
    FloatDownloadController animationHelper;
    private WebWindow lastWindow;
    private boolean gestureConsumed;
    private Handler handler;
    WebWindowPanelHelper panelHelper;
    WebWindowSession mSession;

    public FloatViewManager addonHost;

    int exitStage = 0x00000000;

    boolean isActive2 = true;
    private boolean isNavigationEnabled = true;
    IntentRequest currentAction = null;
    WindowStateManager cacheManager = null;
    private boolean isPending = false;

    private int pendingCount = 0;

    private int mBubbleState = 0;
    private AppRatingManager appRateHelper = null;

    private CountryPromptHelper mSelectedEntry = null;

    List itemList = null;

    boolean hasPendingRequest = false;

    private boolean started = false;

    private boolean exiting = false;

    boolean mClosingFlag = false;

    boolean destroyed = false;

    HashMap downloadTasks = new HashMap();
    int delayMillis = 3000;
    final PageFinishInfo adapter = new PageFinishInfo();

    Map handlersByName = new HashMap();

    private FlyerOpenAnimator backgroundAnimation = null;
    private boolean isBookmarkMode = false;
    private boolean isForceLoad = false;

    boolean isLocked = false;
    private final int mStateNone = 0;
    private final int mStateOne = 1;
    private final int displayMode = 2;
    private final int mStateThree = 3;
    String pendingUrl = null;
    String mUrlText = null;
    String mPageTitle = null;
    String mLastUrl = null;
    int count = 0;
    final Handler mHandler = new NamedHandler(getClass().getName() + "1672");
    final Runnable mHandlerRunnable = new ShareRunnable(this);

    /**
     * These strings are the keys already written to "pref_rec_count", and
     * showRecommendPromptIfNeeded uses the same literals. Changing the text here or there loses
     * the stored cancel time and count.
     */
    private final String mCancelTimeKey = "cancle_time";
    private final String mCancelCountKey = "cancle_count";
    /**
     * Matches the limit of 2 prompts checked in showRecommendPromptIfNeeded.
     */
    private final int cachedCount = 2;
    // One week in milliseconds
    private final long creationTime = 7 * 24 * 3600 * 1000L;

    private boolean mShowRecommend = true;
    boolean isReady = false;
    private DelayedRunner mPendingRunner = null;
    private int lastIndex = 0;
    private DelayedRunner mDelayedRunner = new DelayedRunner(new CallbackDelegate(this));
    private boolean fullscreen = true;

    AddonTextListener mWebAdapter = new TranslateEventDispatcher();

    public boolean mForceFlag = false;

    private AddonToggleListener addonAdapter2 = new TabEventDispatcher();

    private AddonContext mAddonContext = new HostAddonContext(this);

    private AdvFilterViewMap advFilterViewMap = new AdvFilterViewMap();

    private int hidePanelThreshold;

    AddonResultListener addonAdapter;

    /**
     * A null view falls back to the current window's web view. Only IWebViewU3 views get the
     * callback, and any other view is ignored without recording stats.
     */
    static void playVideoForView(View view, int i1) {
        View targetView;
        if (view == null) {
            targetView = getCurrentWebWindow().getWebView();
        } else {
            targetView = view;
        }
        if (targetView != null && targetView instanceof IWebViewU3) {
            StatsModel.addCustomStats("video_dy18");
            ((IWebViewU3) targetView).playPotentialFlashVideoCallback(i1, -1);
        }
    }

    /**
     * Shows the "install flash plugin" banner once per session, and at most three times in total.
     */
    static void showFlashPluginBanner(WebWindowHost host, WebViewController request, String url) {
        // A missing or negative stored count is treated as 0.
        long shownCount = 0L;
        // The session flag is set before the count is checked, so the stored count is read at most
        // once per session even when the limit is already reached.
        if (!SessionState.flashBannerChecked) {
            SessionState.flashBannerChecked = true;
            long longValue = SettingFlags.getLongValue("flag_install_flash_plugin_banner_tip");
            if (longValue >= 0L) {
                shownCount = longValue;
            }
            // A count of 0, 1 or 2 allows the banner, which gives the three showings in total.
            if (shownCount <= 2L) {
                WebWindow window = getCurrentWebWindow();
                ThemeManager.getInstance().getTheme();
                String message = ThemeResources.getString(2033);
                BannerBuilder builder = getCurrentWebWindow().createBanner(111);
                builder.positiveText = ThemeResources.getString(418);
                builder.negativeText = ThemeResources.getString(652);
                builder.autoDismiss = true;
                builder.text = message;
                builder.listener = new PluginDialogListener(host, request, url);
                BannerItem banner = builder.build();
                if (banner != null && window != null) {
                    window.showBanner(banner, 10000);
                    StatsModel.addCustomStats("Fls_bann");
                }
                // The count advances even when no banner or window was available, so such an
                // attempt still uses one of the three.
                SettingFlags.setLongValue("flag_install_flash_plugin_banner_tip", shownCount + 1L);
            }
        }
    }

    /** A new prompt for the current web window; null when there is no web window to show it. */
    static PromptInfo createPrompt() {
        return getCurrentWebWindow() != null ? new PromptInfo() : null;
    }

    /** Shows the prompt's message as a banner on the current web window; listener may be null. */
    final void showPrompt(PromptInfo prompt, com.uc.widget.banner.BannerListener listener) {
        WebWindow window = getCurrentWebWindow();
        if (prompt == null || window == null) {
            return;
        }
        BannerBuilder builder = window.createBanner(ViewHelper2.nextId());
        builder.text = prompt.message;
        builder.autoDismiss = true;
        builder.listener = listener;
        window.showBanner(builder.build(), 10000);
    }

    /**
     * Shows the recommendation prompt, at most twice and no more than once a week.
     */
    static void showRecommendPromptIfNeeded(WebWindowHost host) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("pref_rec_count", 0);
        int cancelCount = sharedPreferences.getInt("cancle_count", 0);
        long cancelTime = sharedPreferences.getLong("cancle_time", 0L);
        // 604800000 = 7 × 24 × 3600 × 1000, the same week as creationTime. A missing cancel time
        // of 0 always passes this check. A count below 2 allows two showings.
        if (cancelCount < 2 && System.currentTimeMillis() - cancelTime > 604800000L) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            ThemeManager.getInstance().getTheme();
            PromptInfo prompt = createPrompt();
            // If no prompt is created, nothing is written, so the next call tries again without
            // using a showing or restarting the week.
            if (prompt != null) {
                prompt.message = ThemeResources.getString(1639);
                host.showPrompt(prompt, null);
                editor.putLong("cancle_time", System.currentTimeMillis());
                cancelCount++;
                editor.putInt("cancle_count", cancelCount);
                ViewHelper2.commitPrefs(editor);
            }
        }
    }

    static void loadUrlDefault(WebWindowHost host, String url) {
        host.loadUrlInWindow(url, -1);
    }

    static void reportOffNetIfNeeded() {
        // The flag is cleared before the stat is recorded, so "h_155" is counted once per time
        // OFFNET_ON is set. Calls made in the background or while the screen is locked leave the
        // flag set.
        if (SettingModel.isCdOffNetSwitchOpen() && !SystemHelper.isRunnningInBackgroundOrScreenLock()
                && WebSettingsManager.getInstance().getBoolSetting("OFFNET_ON")) {
            WebSettingsManager.getInstance().setBoolSetting("OFFNET_ON", false);
            StatsModel.addCustomStats("h_155");
        }
    }

    static void shareAppText() {
        ThemeManager.getInstance().getTheme();
        String text = ThemeResources.getString(1583) + ThemeResources.getString(2448);
        ShareParams builder = ShareParams.create();
        builder.content = text;
        builder.mimeType = "text/plain";
        builder.sourceType = 3;
        Intent intent = builder.toIntent();
        // The share intent is posted with zero delay rather than handled here, so the share
        // happens after this method returns.
        Message message = Message.obtain();
        message.what = 1139;
        message.obj = intent;
        MessageDispatcher.post(message, 0L);
    }

    /**
     * s1 must be non-null. Nothing is loaded if "downloadmodeurl" is blank or either native
     * encoding returns null.
     */
    static void openDownloadModePage(String s1) {
        String baseUrl = UcParams.getParam("downloadmodeurl");
        if (baseUrl != null && baseUrl.trim().length() != 0) {
            byte[] encoded = SystemHelper.getInstance().nativeM9Encode(s1.getBytes());
            if (encoded != null) {
                // The payload is appended directly to baseUrl, so baseUrl must end where the
                // payload value begins. Encoded bytes are turned into text and then URL-encoded so
                // they survive as a query value.
                String url = baseUrl + URLEncoder.encode(BytesUtil.base64EncodeToString(encoded));
                // The language value is appended without URL encoding.
                String urlWithLang = url + "&la=" + SettingModel.getValueByKey("UBISiLang");
                byte[] encodedCp = SystemHelper.getInstance()
                        .nativeM9Encode(SettingModel.getValueByKey("UBICpParam").getBytes());
                if (encodedCp != null) {
                    String fullUrl = urlWithLang + "&cp=" + URLEncoder.encode(BytesUtil.base64EncodeToString(encodedCp));
                    LoadUrlParams params = new LoadUrlParams();
                    params.url = fullUrl;
                    params.source = 40;
                    mDispatcher.sendMessage(1153, 0, 0, params);
                    StatsModel.addCustomStats("udm02");
                }
            }
        }
    }

    static void addWebAppDownloadItem(String s1) {
        // Null or empty ids are ignored. Otherwise the message payload is
        // "ext:app_dl_id:<id>|<webapp_server_url>|newItem|".
        if (!TextUtils.isEmpty(s1)) {
            MessageDispatcher.sendMessage(1277, 0, 0,
                    "ext:app_dl_id:" + s1 + "|" + UcParams.getParam("webapp_server_url") + "|newItem|");
        }
    }

    /**
     * The helper is created on first use and then reused for the life of the host.
     */
    static WebWindowPanelHelper getPanelHelper(WebWindowHost host) {
        if (host.panelHelper == null) {
            host.panelHelper = new WebWindowPanelHelper(mContext, host);
        }
        return host.panelHelper;
    }

    /**
     * Returns the first player in list order that is still reachable, not released and playing, or
     * null if there is none. Cleared weak references are skipped. Every live entry must be a
     * CorePlayer, or the cast throws.
     */
    static CorePlayer findActiveVideoPlayer(WebWindowHost host) {
        CorePlayer videoPlayer;
        for (WeakReference reference : (List<WeakReference>) host.getVideoPlayerRefs()) {
            AbstractVideoPlayer player = (AbstractVideoPlayer) reference.get();
            if (player != null && !player.released && player.isPlaying()) {
                videoPlayer = (CorePlayer) player;
                return videoPlayer;
            }
        }
        videoPlayer = null;
        return videoPlayer;
    }

    /**
     * Field initializers run before this body, so addonAdapter2, mAddonContext and the other
     * initialized fields are already non-null here.
     */
    public WebWindowHost() {
        registerMessage(1211);
        registerMessage(1685);
        registerMessage(1686);
        registerMessage(1715);
        registerMessage(1764);
        registerMessage(1766);
        registerMessage(1580);
        registerMessage(1625);
        registerMessage(1626);
        registerMessage(1627);
        registerMessage(1628);
        registerMessage(1027);
        registerMessage(1028);
        registerMessage(1034);
        registerMessage(1035);
        registerMessage(1153);
        registerMessage(1158);
        registerMessage(1212);
        registerMessage(1113);
        registerMessage(1225);
        registerMessage(1154);
        registerMessage(1160);
        registerMessage(1163);
        registerMessage(1106);
        registerMessage(1271);
        registerMessage(1272);
        registerMessage(1242);
        registerMessage(1243);
        registerMessage(1244);
        registerMessage(1245);
        registerMessage(1246);
        registerMessage(1247);
        registerMessage(1259);
        registerMessage(1253);
        registerMessage(1254);
        registerMessage(1256);
        registerMessage(1255);
        registerMessage(1260);
        registerMessage(1261);
        registerMessage(1263);
        registerMessage(1264);
        registerMessage(1265);
        registerMessage(1266);
        registerMessage(1471);
        registerMessage(1270);
        registerMessage(1267);
        registerMessage(1268);
        registerMessage(1269);
        registerMessage(1235);
        registerMessage(1124);
        registerMessage(1126);
        registerMessage(1305);
        registerMessage(1287);
        registerMessage(1258);
        registerMessage(1275);
        registerMessage(1050);
        registerMessage(1316);
        registerMessage(1057);
        registerMessage(1058);
        registerMessage(1059);
        registerMessage(1060);
        registerMessage(1061);
        registerMessage(1063);
        registerMessage(1317);
        registerMessage(1318);
        registerMessage(1319);
        registerMessage(1320);
        registerMessage(1209);
        registerMessage(1210);
        registerMessage(1321);
        registerMessage(1159);
        registerMessage(1161);
        registerMessage(1322);
        registerMessage(1323);
        registerMessage(1329);
        registerMessage(1312);
        registerMessage(1338);
        registerMessage(1339);
        registerMessage(1313);
        registerMessage(1302);
        registerMessage(1314);
        registerMessage(1315);
        registerMessage(1026);
        registerMessage(1340);
        registerMessage(1341);
        registerMessage(1356);
        registerMessage(1357);
        registerMessage(1343);
        registerMessage(1362);
        registerMessage(1398);
        registerMessage(1386);
        registerMessage(1387);
        registerMessage(1390);
        registerMessage(1391);
        registerMessage(1402);
        registerMessage(1280);
        registerMessage(1407);
        registerMessage(1437);
        registerMessage(1413);
        registerMessage(1419);
        registerMessage(1201);
        registerMessage(1426);
        registerMessage(1499);
        registerMessage(1441);
        registerMessage(1342);
        registerMessage(1444);
        registerMessage(1514);
        registerMessage(1519);
        registerMessage(1537);
        registerMessage(1093);
        registerMessage(1545);
        registerMessage(1547);
        registerMessage(1552);
        registerMessage(1553);
        registerMessage(1554);
        registerMessage(1557);
        registerMessage(1558);
        registerMessage(1559);
        registerMessage(1585);
        registerMessage(1560);
        registerMessage(1633);
        registerMessage(1561);
        registerMessage(1125);
        registerMessage(1546);
        registerMessage(1574);
        registerMessage(1575);
        registerMessage(1583);
        registerMessage(1567);
        registerMessage(1568);
        registerMessage(1584);
        registerMessage(1590);
        registerMessage(1602);
        registerMessage(1599);
        registerMessage(1615);
        registerMessage(1616);
        registerMessage(1612);
        registerMessage(1613);
        registerMessage(1643);
        registerMessage(1368);
        registerMessage(1369);
        registerMessage(1370);
        registerMessage(1573);
        registerMessage(1520);
        registerMessage(1213);
        registerMessage(1218);
        registerMessage(1220);
        registerMessage(1219);
        registerMessage(1221);
        registerMessage(1222);
        registerMessage(1214);
        registerMessage(1215);
        registerMessage(1223);
        registerMessage(1224);
        registerMessage(1216);
        registerMessage(1217);
        registerMessage(1422);
        registerMessage(1640);
        registerMessage(1641);
        registerMessage(1642);
        registerMessage(1681);
        registerMessage(1683);
        registerMessage(1684);
        registerMessage(1655);
        registerMessage(1630);
        registerMessage(1634);
        registerMessage(1631);
        registerMessage(1632);
        registerMessage(1667);
        registerMessage(1629);
        registerMessage(1698);
        registerMessage(1638);
        registerMessage(1639);
        registerMessage(1603);
        registerMessage(1687);
        registerMessage(1688);
        registerMessage(1695);
        registerMessage(1732);
        registerMessage(1733);
        registerMessage(1442);
        registerMessage(1762);
        registerMessage(1761);
        registerMessage(1772);
        registerMessage(1200);
        registerMessage(1774);
        registerMessage(1594);
        registerMessage(1786);
        registerMessage(1800);
        registerMessage(1797);
        registerMessage(1807);
        registerMessage(1812);
        registerMessage(1818);
        registerMessage(1822);
        registerMessage(1536);
        registerMessage(1830);
        registerMessage(1836);
        registerMessage(1837);
        registerMessage(1835);
        registerMessage(1842);
        registerMessage(1839);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_8);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_10);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_11);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_13);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_17);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_18);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_2);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_6);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_7);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_41);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_28);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_60);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_24);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_64);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_49);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_74);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_75);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_76);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_43);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_71);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_54);
        // ensureMainWindow reads cacheManager without a null check, so it depends on this
        // assignment.
        cacheManager = WindowStateManager.getInstance(this);
        ThemeManager.getInstance().getTheme();
        // The threshold is read once at construction, so later theme changes do not update it.
        hidePanelThreshold = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.search_and_url_bar_hidepanel_threshold);
        AddonRecommender recommender = new AddonRecommender();
        recommender.windowManager = mDispatcher;
        // addonAdapter is only assigned here, after its recommender has been given the dispatcher.
        addonAdapter = new PageEventDispatcher(recommender);
        // The host registers as window listener only at the end, after its fields are set up.
        mMultiWindowMgr.windowListener = this;
        mMultiWindowMgr.toggleListener = addonAdapter2;
    }

    /**
     * Does nothing once lastWindow is set, so the saved state is read from file only when the
     * first window is made. It is stored before createWebWindow runs.
     */
    private void ensureMainWindow() {
        if (lastWindow == null) {
            cacheManager.savedState = WindowStateManager.loadStateFromFile();
            // The window is treated as main frame when there is no current action, or when that
            // action is itself a main frame request.
            lastWindow = createWebWindow(0, true, currentAction == null || currentAction.isMainFrame);
            lastWindow.homeBarInfo.forceVisible = true;
            // Full-screen mode updates the window manager, the window's view mode and the status
            // bar together, so all three stay consistent.
            if (SettingModel.isFullScreenMode()) {
                mWindowMgr.setFullScreen(true);
                lastWindow.setViewMode((byte) 1);
                updateStatusBarVisibility();
            }
        }
    }

    /**
     * These ids are taken once, when the class loads, so each keeps one value for the life of the
     * process.
     */
    boolean pendingFlag = false;
    private AdvFilterViewMap configStore;
    /**
     * clearPendingState() treats 2 as "mHandlerRunnable posted" and 3 as "ID_ELEVEN action pending
     * on the current window", cancels that, then resets this to 0.
     */
    boolean dismissing;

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
        FloatDownloadController animationHelper = getAnimationHelper();
        FloatWindow floatWindow = WebWindowHost.mWindowMgr;
        if (!(this == null || floatWindow == null || floatWindow.getContentView() == null)) {
            AnimationView refresh = floatWindow.getContentView().getPanelLayer();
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
                        if (toolbar.group != null && toolbar.group.findItem(30029) != null) {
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
                                        floatDownloadAnimView.startCommit = currentWebWindow;
                                        floatDownloadAnimView.webwindow = refresh;
                                        // The previous float is cancelled before this view takes
                                        // the shared static slot, so two flights never hold it at
                                        // once.
                                        FloatDownloadAnimView.cancelFloat();
                                        FloatDownloadAnimView.instance = floatDownloadAnimView;
                                        floatDownloadAnimView.hideItemView();
                                        if (!floatDownloadAnimView.dimensLoaded) {
                                            floatDownloadAnimView.dimensLoaded = true;
                                            ThemeManager.getInstance().reload();
                                            floatDownloadAnimView.overshoot = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.float_download_button_animation_overshoot_distance);
                                            floatDownloadAnimView.frameSize = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.float_download_button_size);
                                            floatDownloadAnimView.minRise = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.float_download_button_min_animation_distance_y);
                                        }
                                        floatDownloadAnimView.state = 0;
                                        if (point != null) {
                                            floatDownloadAnimView.startWindow.set(point.x, point.y);
                                        } else {
                                            floatDownloadAnimView.startWindow.x = currentWebWindow.getWidth() / 2;
                                            floatDownloadAnimView.startWindow.y = currentWebWindow.getHeight() / 2;
                                        }
                                        // The target is the button centre. For example, margins
                                        // (600, 1100) and frameSize 48 give (624, 1124).
                                        floatDownloadAnimView.endPoint.x = buttonPoint.x + floatDownloadAnimView.frameSize / 2;
                                        floatDownloadAnimView.endPoint.y = buttonPoint.y + floatDownloadAnimView.frameSize / 2;
                                        // Forces the flight to rise at least minRise pixels.
                                        // With end.y 1124, start.y 1100 and minRise 100, start.y
                                        // becomes 1024. A start below the button is moved up the
                                        // same way.
                                        if (floatDownloadAnimView.endPoint.y - floatDownloadAnimView.startWindow.y < floatDownloadAnimView.minRise) {
                                            floatDownloadAnimView.startWindow.y = floatDownloadAnimView.endPoint.y - floatDownloadAnimView.minRise;
                                        }
                                        // The mid point lies overshoot pixels straight below the
                                        // button centre.
                                        floatDownloadAnimView.midPoint.x = floatDownloadAnimView.endPoint.x;
                                        floatDownloadAnimView.midPoint.y = floatDownloadAnimView.endPoint.y + floatDownloadAnimView.overshoot;
                                        Point startPoint = floatDownloadAnimView.startWindow;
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
                                            // progress = 0.58. A 100 px rise clamps to 200,
                                            // giving j = 620. If either point is null, duration
                                            // stays 200 and progress is not set.
                                            j = j2 + 420;
                                            floatDownloadAnimView.progress = (float) (j - 420) / j;
                                        }
                                        floatDownloadAnimView.duration = j;
                                        floatDownloadAnimView.downloadType = i;
                                        if (floatDownloadAnimView.debug) {
                                            new StringBuilder("startpoint:").append(floatDownloadAnimView.startWindow.x).append(", ").append(floatDownloadAnimView.startWindow.y).append("  endpoint:").append(floatDownloadAnimView.endPoint.x).append(", ").append(floatDownloadAnimView.endPoint.y).append(" duration:").append(floatDownloadAnimView.duration);
                                        }
                                        floatDownloadAnimView.startTime = System.currentTimeMillis();
                                        floatDownloadAnimView.loadButtonDrawable();
                                        floatDownloadAnimView.setFrameBitmap(floatDownloadAnimView.loadScaleBitmap());
                                        floatDownloadAnimView.webwindow.setRenderer(floatDownloadAnimView);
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
        FloatDownloadController animationHelper = getAnimationHelper();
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

    private FloatDownloadController getAnimationHelper() {
        if (this.animationHelper == null) {
            this.animationHelper = new FloatDownloadController();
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

    /** Pushes every stored and runtime setting to the page core again (message 1313). */
    private static void reloadSettings() {
        SettingModel.setAllValuesToU3Setting(true);
    }

    /** Opens url in a new window, through the load request message 1153. */
    final void openPage(String url) {
        openExternalUrl(url, true);
    }

    /**
     * A page's popup to url was blocked: the window showing it offers, in a banner, to open the
     * target in a new window.
     */
    final void handleBlockedPopup(WebWindow window, View view, String url) {
        if (window == null || view == null || TextUtils.isEmpty(url)) {
            return;
        }
        BannerBuilder banner = window.createBanner(ViewHelper2.nextId());
        banner.text = url;
        banner.positiveText = ThemeResources.getString(1638);
        banner.listener = new BlockedPopupListener(this, url);
        window.showBanner(banner.build(), 10000);
    }

    /** Loads a url handed in from outside the page (message 1441), in a new window when asked. */
    private static void openExternalUrl(String url, boolean newWindow) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UrlLoadParams request = new UrlLoadParams();
        request.url = url;
        request.openInNewWindow = newWindow;
        postLoadRequest(request);
    }

    /** Loads a url with the given open type (message 1442). */
    private static void openUrlWithType(String url, int openType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UrlLoadParams request = new UrlLoadParams();
        request.url = url;
        request.openType = openType;
        postLoadRequest(request);
    }

    private static void postLoadRequest(UrlLoadParams request) {
        Message message = new Message();
        message.what = 1153;
        message.obj = request;
        MessageDispatcher.sendDelayed(message, 0L);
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
        UrlLoadParams loadRequest = new UrlLoadParams();
        loadRequest.url = buildAdviseUrl((CdParamManager.getInstance()).getParam("advise_menu"));
        loadRequest.newWindow = true;
        loadRequest.hideToolbar = false;
        Message message = new Message();
        message.what = 1153;
        message.obj = loadRequest;
        mDispatcher.handleMessageSync(message);
    }

    private void openAdviseMenuWithUrl(String str) {
        UrlLoadParams loadRequest = new UrlLoadParams();
        String adviseUrl = buildAdviseUrl((CdParamManager.getInstance()).getParam("advise_menu"));
        // The page text is added as webpage_fill only when it is non-empty. This path uses
        // handleLoadRequest rather than the dispatcher.
        loadRequest.url = !StringUtils2.isEmpty(str) ? URLUtil.addParamsToUrl(adviseUrl, "webpage_fill", str) : adviseUrl;
        loadRequest.newWindow = true;
        loadRequest.hideToolbar = false;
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
                WebViewController webView = currentWebWindow.webView;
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

    void openDelayedUrl(String str) {
        UrlLoadParams loadRequest = new UrlLoadParams();
        loadRequest.url = str;
        handleLoadRequest(loadRequest);
    }

    private void openWithRequest(IntentRequest intentRequest) {
        String resolveUrl;
        UrlLoadParams loadRequest = new UrlLoadParams();
        loadRequest.url = intentRequest.url;
        // Source 1 loads as type 11 without history, and source 2 as type 11 with history. Other
        // sources keep the UrlLoadParams defaults.
        switch (intentRequest.requestSource) {
            case 1:
                loadRequest.requestType = 11;
                loadRequest.ignoreHistory = true;
                break;
            case 2:
                loadRequest.requestType = 11;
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

	


	private List savedList;
	
    
	
	



	void handleLoadRequest(UrlLoadParams o) {
		boolean handled = false;

        if (!PerfMonitor.isStarted()) {
            PerfMonitor.stop("c15");
        }

		if (o != null && o.url != null) {
			String url = o.url;
			url = url.trim();
			
            if (url.length() != 0) {
            ClickableToastController ctr = DebugManager.getInstance().getPageSession();
            // Commands are matched exactly and case-sensitively on the trimmed text. Any other
            // "ucd:" text is loaded like normal input.
            if (url != null && url.startsWith("ucd:")) {
	            if (url.equals("ucd:ver")) {
	                    AlertDialogBuilder dialog = AlertDialogBuilder.create(ctr.context);
	                    dialog.setTitle("Version Info");
	                    dialog.addMessage((CharSequence) "Branch: /tags/10.1.0-intl/FB_ZERO_201601071111");
	                    dialog.addMessage((CharSequence) "");
	                    dialog.addMessage((CharSequence) "Version: 10.1.2.540 (inapppatch)");
	                    dialog.addMessage((CharSequence) "Seq No: 20160107114511");
	                    dialog.addMessage((CharSequence) "Region: inter");
	                    dialog.addMessage((CharSequence) ("Level: " + AppConfig.versionName));
	                    dialog.addMessage((CharSequence) "Pid: 145");
	                    dialog.addMessage((CharSequence) "Bid: 355");
	                    dialog.getButtonPanel().addCloseButton();
	                    dialog.window.highlightViewId = AbstractDialog.closeButtonId;
	                    dialog.show();
	                    handled = true;
	            } else if (url.equals("ucd:123456789")) {
		            // When the disable switch parses true, handled stays false and the "ucd:" text
		            // falls through to resolveUrl as ordinary input.
		            String isDisable = CustomConfig.getValue("custom_debug_disable_switch");
                	boolean b = ClickableToastController.parseBoolean(isDisable);
                	if (!b) {
	                	if (!ctr.visible) {
		                	ctr.showModeDialog(ToastMode.NORMAL);
	                	}
	                	handled = true;
                	}
                } else if (url.equals("ucd:cxll")) {
                	// Marked handled even when there is no callback, so this command is never
                	// loaded as a URL.
                	if (ctr.callback != null) {
		            	TrafficStatsManager.getInstance().setMode(TrafficMode.BACKGROUND);
		            	TrafficStatsManager.getInstance();
		            	String data = TrafficStatsManager.buildReport();
		            	// what = 1 carries {report text, title}, the same shape used by
		            	// "ucd:sysdata".
		            	Message m = Message.obtain();
		            	m.what = 1;
                    	m.obj = new Object[] { data, "traffic query" };
                    	ctr.callback.handleMessage2(m);
                	}
                	handled = true;
                } else if (url.equals("ucd:trace")) {
                	String isDisable = CustomConfig.getValue("custom_debug_disable_switch");
	                	boolean b = ClickableToastController.parseBoolean(isDisable);
	                	if (!b) {
		                	if (!ctr.visible) {
			                	ctr.showModeDialog(ToastMode.ALTERNATE);
		                	}
		                	handled = true;
	                	}
                } else if (url.equals("ucd:ucpush")) {
                	Message m = Message.obtain();
                    m.what = 2;
                    ctr.callback.handleMessage2(m);
                    handled = true;
                } else if (url.equals("ucd:sysdata")) {
                	if (ctr.callback != null) {
						String data = ctr.loadSysData();
                		Message m = Message.obtain();
                		m.what = 1;
                		m.obj = new Object[] { data, "ext:lp:sysdatadebugpage" };
                		ctr.callback.handleMessage2(m);
                	}
                	handled = true;
                }
            }
            }
		}
		
		String loadUrl = null;
		if (!handled) {
			// An empty result means the input was blank or the interceptor consumed it, so nothing
			// loads.
			loadUrl = resolveUrl(o);
			if (!TextUtils.isEmpty(loadUrl)) {
				// The referrer is read before openWindowFor, which may select a newly opened
				// window, and only when the caller left it empty.
				if(TextUtils.isEmpty(o.referrer)) {
                    if (o.useCurrentReferrer) {
                        o.referrer = getCurrentUrl();
                    }
                }
				WebWindow window = openWindowFor(o);
				if (window != null) {
					WebWindow currentWebWindow = getCurrentWebWindow();
					if (currentWebWindow != null) {
						currentWebWindow.notifyLoadStart(loadUrl);
					}
                    window.loadUrl(loadUrl, o);
                    String tmpUrl = loadUrl.toLowerCase();
                	if (tmpUrl.contains("vk.com")) {
	                	if (SettingModel.getValueByKey("custom_language").equals("ru")) {
		                	WidgetUtils.recordUsage(1, mDispatcher);
	                	}
                	}
				}
			}
		}
	}

	// Turns the typed text into a loadable URL, falling back to the default search engine
	private static String resolveUrl(UrlLoadParams o) {
		int searchMode = 2;
		boolean searched = false;
		String loadUrl = null;
		if (o != null && o.url != null) {
			String url = o.url.trim();
			if (url.length() != 0) {
				ExtUrlHandler interceptor = new ExtUrlHandler(o);
				// Source 12 always goes to the default search engine, skipping formatting and
				// validity checks.
				if (o.source == 12) {
					StatsModel.addCustomStats("ym_urlbox_10");
					loadUrl = SmartUriModel.getDefaultSearchUrl(url);
					StatsReporter.report(3, loadUrl);
					interceptor.handleUrl(null, loadUrl, mContext, 0);
					searched = true;
				} else {
					if (interceptor.handleUrl(null, url, mContext, o.source == 29 ? 2 : 0)) {
						// loadUrl is still null here, so the caller loads nothing once the
						// interceptor has taken the input.
						return loadUrl;
					}
					UrlFormatter formatter = new UrlFormatter(url);
					String matched;
					try {
						matched = UrlMatcher.getInstance().match(url);
					} catch (Exception e) {
						matched = null;
						ErrorReporter.report();
					}
					// Text is used as typed only when the formatter type is not 4098 and the
					// matcher found nothing. Otherwise it goes through UrlFormatter.format. A
					// matcher exception counts as no match.
					if (formatter.getType() != 4098 && matched == null) {
						loadUrl = url;
					} else {
						loadUrl = UrlFormatter.format(url);
					}
					if (!ExtUrlHandler.isExtCommand(loadUrl)) {
						UrlInfo urlInfo;
						try {
							urlInfo = new UrlInfo(loadUrl);
						} catch (Exception e) {
							ErrorReporter.report();
							urlInfo = null;
						}
						// "ext:" input, unparseable input and invalid URLs all become a search.
						// The search URL is returned whatever the second intercept call answers.
						if (StringUtils.startsWithIgnoreCase(loadUrl, "ext:") || urlInfo == null || !urlInfo.isValid()) {
							StatsModel.addCustomStats("ym_urlbox_10");
							loadUrl = SmartUriModel.getDefaultSearchUrl(loadUrl);
							interceptor.handleUrl(null, loadUrl, mContext, o.source != 29 ? 0 : searchMode);
							searched = true;
						}
					}
				}
				// Source 11 is counted only when the input was not turned into a search.
				if (o.source == 11 && !searched) {
					StatsModel.addCustomStats("ym_urlbox_9");
				}
			}
		}
		return loadUrl;
	}

	/**
	 * Loads only when the params target a WebWindow; any other object must be UrlLoadParams or the
	 * cast throws.
	 */
	private static void onLoadResult(Object o) {
		String url = null;
		WebWindow ww = null;
		
		if (o != null) {
			UrlLoadParams pr = (UrlLoadParams)o;
			url = pr.url;
			if (pr.targetWindow instanceof WebWindow) {				
				ww = (WebWindow) pr.targetWindow;
			}
		}
		
		if (ww != null) {
			ww.loadUrl(url, ((UrlLoadParams)o));
		} 
	}

	/** Loads url in the window of that id; -1 loads it as typed input into the current window. */
	void loadUrlInWindow(String url, int windowId) {
		UrlLoadParams params = new UrlLoadParams();
		params.url = url;
		if (windowId == -1) {
			handleLoadRequest(params);
		} else {
			WebWindow window = getWindowById(windowId);
			if (window != null && !TextUtils.isEmpty(url)) {
				window.loadUrl(url, params);
			}
		}
	}

	/** Opens the main menu panel. */
	private void openMenu(boolean animate) {
		getMenuProvider().showMenu();
	}

	/** Message 1159: the request opens in a new window behind the current one. */
	void openRequestInBackground(UrlLoadParams o) {
		if (o != null) {
			o.newWindow = true;
			o.background = true;
			handleLoadRequest(o);
		}
	}

	private void loadInWindow(UrlLoadParams o) {
		WebWindow toWebWindow = openWindowFor(o);
		if (toWebWindow != null) {
            toWebWindow.loadContent(o.url, o.data, o.mimeType, o.encoding, o.referrer);
        }

	}
	
	/**
	 * Returns null when there is no current web window, whatever the params ask for. Otherwise it
	 * returns the current window unless a new one was opened. The result is also null when a new
	 * window was needed but createAndShowWindow found the manager full.
	 */
	WebWindow openWindowFor(UrlLoadParams o) {
		WebWindow toWebWindow = getCurrentWebWindow();
		if (toWebWindow == null) {
			return null;
		}
		boolean parceled = false;
		// The senders set either name (ext:wo:, 1441, the passport page, downloads: openInNewWindow).
		if (o.newWindow || o.openInNewWindow) {
			WebWindow selectedWW = getCurrentWebWindow();
			if (o.background && getCurrentWindow() == selectedWW) {
				toWebWindow = openWindowAtEnd(o.background, false, true, true);
				if (toWebWindow != null) {
					if (o.showOpenAnimation) {
						WebWindow curWw = getCurrentWebWindow();
						curWw.setWindowCount(mWindowMgr.getWindowCount() - 1);
					}
					
					getCurrentWebWindow().statsTracker.track();
                    
					parceled = o.showOpenAnimation;
				}
			} else {
				
				// A home page already showing is reused: no window is created and the load goes
				// into the selected window.
				if (o.reuseHomePage && selectedWW != null && selectedWW.isHomePageShowing()) {
					if(selectedWW != getCurrentWindow()) {
                        mWindowMgr.popToWebWindow();
                    }
				} else {
					// Background opens leave whatever window is on top in place; only foreground
					// opens pop back to the web window.
					if(selectedWW != getCurrentWindow() && !o.background) {
                        mWindowMgr.popToWebWindow();
                    }
					
					if (o.limitWindowCount) {
						if (!mWindowMgr.isFull()) {
							toWebWindow = openNewWindow(o.background);
						} else {
							// When the window limit is reached, no window opens and toWebWindow
							// stays the current window, so the request loads there after popping
							// back to it.
							mWindowMgr.popToWebWindow();
						}
					} else {
						toWebWindow = openNewWindow(o.background);
						getCurrentWebWindow().statsTracker.track();
					}
				}
			}
				
			if(toWebWindow != null && (o.markSelected || o.background)) {
                toWebWindow.markSelectedInWindowMode();
            }
		} else {
			// Source 52 keeps the window currently on top instead of popping back to the web
			// window.
			if (toWebWindow != getCurrentWindow() && 52 != o.source) {
                mWindowMgr.popToWebWindow();
            }
		}
		// Only true for a background open with showOpenAnimation that actually created a window.
		if (parceled) {
			WebWindow selectedWebWindow = getCurrentWebWindow();
			if (selectedWebWindow != null) {
                ToolbarItem tmpFontBtn;
                AnimationView bgLayer = mWindowMgr.getPanelContainer().getPanelLayer();
                if (bgLayer != null) {
                	try {
		                AnimatedToolbar toolBar = selectedWebWindow.getToolbar();
                        if (ViewHelper2.isTabletLandscape) {
                            tmpFontBtn = selectedWebWindow.titleBar.bottomToolbar.group.findItem(30039);
                        } else {
                            tmpFontBtn = toolBar.group.findItem(30039);
                        }

                        // With the animation setting off, the toolbar is refreshed and a toast
                        // shown instead of the flying animation.
                        if (!SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                            selectedWebWindow.updateToolBar();
                            ToastManager toastManager = ToastManager.getInstance();
                            ThemeManager.getInstance().getCurrentTheme();
                            toastManager.show((byte) 0, StringResources.getString(1194), 0);
                        } else {
                        	// The animation flies from the last touch point to the centre of
                        	// toolbar item 30039. In tablet landscape that item lives in the title
                        	// bar's toolbar.
                        	Point startPoint = getContextMenuManager().adapter.menuPosition;
                        	
                        	Rect rect = new Rect();
                        	tmpFontBtn.getGlobalVisibleRect(rect);
                        	Point endPoint = new Point(rect.centerX(), rect.centerY());
                        	
                        	if (backgroundAnimation == null) {
                        		backgroundAnimation = new FlyerOpenAnimator();
                        	}
                        	FlyerOpenAnimator animator = backgroundAnimation;
                        	animator.startPoint.set(startPoint.x, startPoint.y);
                        	animator.endPoint.set(endPoint.x, endPoint.y);
                        	if (animator.startPoint == null || animator.endPoint == null) {
                        		throw new IllegalStateException("Please invoke from() and to() first before start open in background animation!");
                        	}
                        	if (selectedWebWindow == null) {
                        		throw new IllegalArgumentException("webWindow can't be null");
                        	}
                        	if (bgLayer == null) {
                        		throw new IllegalArgumentException("animLayer can't be null");
                        	}
                        	animator.flyerWindow = selectedWebWindow;
                        	// A snapshot is prepared only for capturable pages that are not the
                        	// home page.
                        	if (!animator.flyerWindow.isHomePageShowing() && animator.flyerWindow.canCapture()) {
                        		selectedWebWindow.prepareSnapshot(true);
                        	}
                        	bgLayer.setRenderer(animator);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
            }
		}
		return toWebWindow;
	}

	final void showHelpPage() {
		WebWindow cuW = getCurrentWebWindow();
		if (cuW != null) {
            cuW.titleBar.updateState(10);
		}
		
		UrlLoadParams pr = new UrlLoadParams();
        pr.url = URLUtil.getCurHelpPageUrl();
		pr.mimeType = "text/html";
		pr.encoding = "utf-8";
		pr.newWindow = true;
		pr.reuseHomePage = true;
		
		handleLoadRequest(pr);
	}

	/**
	 * Both posts use what 1286 and arg1 1 with no delay, so the receiver tells them apart only by
	 * the type of obj (HashMap or Boolean).
	 */
	public static void postWindowMessage(HashMap map) {
		Message m = new Message();
		m.what = 1286;
		m.obj = map;
		m.arg1 = 1;
		MessageDispatcher.sendDelayed(m, 0L);
	}
	
	public static void postWindowFlag(boolean flag) {
		Message m = new Message();
		m.what = 1286;
		m.obj = flag;
		m.arg1 = 1;
		MessageDispatcher.sendDelayed(m, 0L);		
	}

	private WebWindow openNewWindow(boolean background) {
		return openWindowAtEnd(background, true, true, true);
	}
	
	private WebWindow openWindowAt(boolean background, int position) {
		boolean sortData = true;
		boolean showCurrentWindow = true;
		return createAndShowWindow(background, position, sortData, showCurrentWindow, true);
	}
	
	private WebWindow openWindowAtEnd(boolean background, boolean sortData, boolean showCurrentWindow, boolean syncToolbarPos) {
		// The new window goes right after the current one, not at the end of the list. For
		// example, current index 2 gives position 3.
		return createAndShowWindow(background, mWindowMgr.getCurrentIndex() + 1, sortData, showCurrentWindow, syncToolbarPos);
	}
	
	private WebWindow createAndShowWindow(boolean background, int position, boolean sortData, boolean showCurrent, boolean syncToolbarPos) {
		// Callers must handle null: a full window manager gets a toast and no window.
		if (mWindowMgr.isFull()) {
			ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
			toastManager.show((byte) 0, String.format(StringResources.getString(10)), 0);
			return null;
		} else {
			WebWindow newWw = createWebWindow(position, showCurrent, syncToolbarPos);
            if (background) {
                mWindowMgr.addInBackground(newWw, position);
            } else {
                MultiWindowController.selectedIndex = -1;
                
                if (newWw.horizontalScrollView != null) {
                    HorizonScroller.getCache().reset();
                }
                mWindowMgr.addAndShow(newWw, position);
            }
            // Update homeBar tab selection state
            newWw.homeBarInfo.enabled = !background;

            // Every web window is given the new total, not just the new one.
            final int count = mWindowMgr.getWindowCount();
            for (int i=0; i<count; i++) {
            	final WindowView v = mWindowMgr.getWindowAt(i);
            	if (v instanceof WebWindow) {
            		WebWindow w = (WebWindow) v;
	            	w.setWindowCount(count);
            	}
            }
            
            // After addAndShow the current window is the new one, so a foreground open refreshes
            // the new window's toolbar.
            if (sortData) {
                getCurrentWebWindow().updateToolBar();
            }
            
            addonAdapter2.onToggleState(newWw.homeBarInfo.index, background ? false : true);
            CoreFactory.getStateChangeDispatcher().onStateChanged(6, null);
            return newWw;
		}
	}
	
	private WebWindow createWebWindow(int position, boolean anchorToTop, boolean syncToolbarPos) {
		WebWindowPageClient wc2 = new WebWindowPageClient(this);
		WebWindowClient wc = new WebWindowClient(this);
		BackForwardListClient bfc = new BackForwardListClient(this);
        WebWindow result = new WebWindow(mContext, this, wc2, wc, bfc);
        
        MenuTipManager.isNewTipDisabled();
        boolean showMenuTip = SettingFlags.getFlag("flag_webwindow_toolbar_need_show_new_tip");
        if (showMenuTip) {
            result.showMenuBar();
        } else {
            result.hideMenuBar();
        }
    
        // The clients are pointed back at the window before init runs.
        wc2.window = result;
        wc.window = result;
        bfc.tab = result;
        result.init(anchorToTop, syncToolbarPos);
		
		String cUrl = result.getCurrentUrl();
        String htmlTitle = result.getDisplayTitle();
        
        MultiWindowController mMWCont = mMultiWindowMgr;
        WebWindowList mwList = mMWCont.windowModel;
        // Throws NullPointerException if the multi-window controller has no window model.
        WindowTab tabInfo = new WindowTab(Objects.requireNonNull(mwList));
        tabInfo.title = htmlTitle;
        tabInfo.url = cUrl;
        tabInfo.index = result.hashCode();
        tabInfo.index = ViewHelper2.nextId();
        // The tab entry is inserted at the same position as the window so the tab list stays in
        // step with the window order. Its final index is the fresh id from ViewHelper2.nextId().
        mwList.windows.add(position, tabInfo);
        mwList.notifyListeners(0, position, tabInfo);
        mMWCont.notifyWindowIndexChanged(mMWCont.windowStack.getCount());

        // Save reference
        result.homeBarInfo = tabInfo;
        // The window's tab entry goes under the other names the window's users read it by.
        result.tab = tabInfo;
        result.windowTab = tabInfo;
        result.configStore = tabInfo;
        return result;

	}
	
	public static WebWindow getCurrentWebWindow() {
		// The cast assumes the selected window is a WebWindow or null; any other window type
		// throws ClassCastException.
		WebWindow cw = (WebWindow) mWindowMgr.getSelectedWindow();
		return cw;
	}

	@Override
	public final void updateWindowIndex() {
		// Only the current window's counter is refreshed.
		getCurrentWebWindow().setWindowCount(mWindowMgr.getWindowCount());
	}
	
	public static void removeTabAt(int index) {
        mMultiWindowMgr.destroyWindowStack(index);
    }
	
	private void closeWindow(int index) {
	    mMultiWindowMgr.onWindowSelected(index);
        refresh();
        countUsageStat();
	}
	
	WebWindow openWindowOrReuse(boolean background, boolean reuse) {
		WebWindow webWindow = getCurrentWebWindow();
		
		// The single window is returned as is when it has a home page. In every other case a
		// window is opened, and if the manager is full the last window stack is destroyed first to
		// free a slot.
		if (webWindow == null || !webWindow.hasHomePage() || 1 != mWindowMgr.getWindowCount()) {
			if (mWindowMgr.isFull()) {
				int removeIndex = mWindowMgr.getWindowCount() - 1;
				mMultiWindowMgr.destroyWindowStack(removeIndex);
				MessageDispatcher.sendEmptyDelayed(1271, 0L);
				MessageDispatcher.sendEmptyDelayed(1272, 0L);
			}
			if (reuse) {
				// With reuse the window is appended after the last one (position = window count);
				// without it, right after the current one.
				webWindow = createAndShowWindow(background, mWindowMgr.getWindowCount(), false, true, false);
			} else {
				webWindow = openWindowAtEnd(background, false, true, false);
			}
		}
		return webWindow;
	}
	
	private static void closeCurrentWindow() {
		int index = mWindowMgr.getCurrentIndex();
		mMultiWindowMgr.destroyWindowStack(index);
	}

	@Override
	public final void onContextMenuCreate(HitTestInfo hit, ContextMenuAdapter ctxmenu, String altText) {
		boolean isJs  =  hasScheme(altText, "javascript");
		// The system clipboard is merged first so countItems includes its entry when the paste
		// items are decided.
		ClipboardModel.getInstance().addSystemClipboardDataToUcClipboard();
        int countItems = ClipboardModel.getInstance().getItemCount();
		
		int type = hit.getType();
		boolean isInEditMode = hit.isSupported();
		
		// Stats and menu items are both added only when the hit is in edit mode; otherwise the
		// menu is left untouched.
		if (isInEditMode) {
			switch (type) {
				case 1:
				case 7:
					StatsModel.addCustomStats("menu_lp_url");
					break;
				case 6:
				case 8:
					StatsModel.addCustomStats("menu_lp_purl");
					break;
				case 5:
					StatsModel.addCustomStats("menu_lp_p");
					break;
				case 20:
					StatsModel.addCustomStats("menu_lp_te");
					break;
				default:
					break;
			}
		}
		
		if(isInEditMode) {
			switch (type) {
				case 1:
				case 7:
					if (hit.isImageVisible()) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(621), 20005);
					}
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(618), 20002);	
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(626), 20011);
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(627), 20012);
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(624), 20008);
					
					String curUrl = getCurrentUrl();
					// A null page URL or an "ext:" page (any case) hides item 20013.
					if (curUrl != null && !curUrl.toLowerCase().startsWith("ext:")) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(628), 20013);
					}
					
					addLinkMenuItems(hit, ctxmenu);
					
					break;
				case 6:
				case 8:
				case 5:
					if(hit.getLinkUrl() != null) {
						// Links with a javascript scheme do not get item 20002.
						if (!isJs) {
							ThemeManager.getInstance().getCurrentTheme();
							ctxmenu.addItem(StringResources.getString(618), 20002);
						}							
					}
					if (hit.isImageLoaded()) {
						if (hit.isImageVisible()) {
							ThemeManager.getInstance().getCurrentTheme();
							ctxmenu.addItem(StringResources.getString(621), 20005);
						}
					} else {										
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(620), 20004);
					}
					
					if (hit.canEnterPictureMode()) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(622), 20006);
					}
					
					if (hit.isImageLoaded()) {
						AddonWrapper addon = AddonManager.getInstance().findAddon("scsht");
						
						if (addon != null && addon.isEnabled()) {
							ThemeManager.getInstance().getCurrentTheme();
							ctxmenu.addItem(StringResources.getString(623), 20007);
						}						
					}
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(624), 20008);
					
					if (hit.isImageLoaded()) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(625), 20009);
					}
					
					break;
				case 9:
					if (countItems > 0) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(632), 20019);
					}		
					
					if (SettingFlags.getFlag("flag_addon_clipboard_enabled") == true) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(633), 20020);
					}
					
					String selectStr = hit.getText();
					if (selectStr != null && selectStr.length() > 0) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(634), 20021);
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(635), 20081);
					}

					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(636), 20022);
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(637), 20023);
					break;
				case 20:
					if (hit.isImageLoaded()) {
						if (hit.isImageVisible()) {
							ThemeManager.getInstance().getCurrentTheme();
							ctxmenu.addItem(StringResources.getString(621), 20005);
						}
					}
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(629), 20015);
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(627), 20012);
					
					// "ext:lp:" is matched case-sensitively, while the file scheme ignores case.
					// Local files lose items 20016 and 20017.
					boolean isLocalFile = altText != null && (altText.startsWith("ext:lp:") || hasScheme(altText, "file"));
					if (!isLocalFile) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(630), 20016);
					}
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(624), 20008);
					
					if (!isLocalFile) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(631), 20017);
					}
					
					addLinkMenuItems(hit, ctxmenu);
					
					break;
				default:
					break;
			}
		}
		
	}

	/**
	 * Adds the image save and image item only when the hit carries an image.
	 */
	private static void addLinkMenuItems(HitTestInfo hit, ContextMenuAdapter ctxmenu) {
		if (!hit.hasImage()) {
            return;
        }
        if(hit.canEnterPictureMode()) {
            ThemeManager.getInstance().getCurrentTheme();
            ctxmenu.addItem(StringResources.getString(622), 20006);
        }
        
        if(hit.isImageLoaded()) {
            ThemeManager.getInstance().getCurrentTheme();
            ctxmenu.addItem(StringResources.getString(625), 20009);
        }
	}

	@Override
	public final void onContextMenuAction(HitTestInfo hit, WebWindow ww, String url, String imgUrl) {
		if(ww == null) {
            return;
        }
        int type = hit.getType();
        if((type == 5 || type == 6 || type == 8) && hit.isImageLoaded()) {
        	String hitUrl = hit.getImageUrl();
        	if(hitUrl != null) {
        		// The stored result is shown only when the hit image URL equals url and imgUrl is
        		// set. Otherwise the previous barcode state is cleared and a fresh decode starts.
        		if(hitUrl.equals(url) && imgUrl != null) {
        			showBarcodeResult(ww);
        			
        		} else {
        			ww.barcodeImageUrl = hitUrl;
        			ww.barcodeResult = null; 
        			ww.decodeBarcode(hitUrl, new BarcodeResultCallback(this, ww, hitUrl));
        		}
        	}
        }
	}

	// True when the url starts with the given scheme followed by ':'
	private static boolean hasScheme(String url, String scheme) {
		// Case-insensitive, and the scheme must be followed by ':'. For example,
		// "JavaScript:void(0)" matches "javascript", but "javascript" alone does not, since the
		// length must exceed the scheme's.
		return (url != null && url.length() > scheme.length() && url.substring(0, scheme.length()).equalsIgnoreCase(scheme) && url.charAt(scheme.length()) == ':');
	}

    private static final int DIALOG_ID = ViewHelper2.nextId();
    AbstractPanelController addonController;

    /**
     * Builds a new list on each call, holding only WebWindow entries in window manager order.
     * Later changes to the manager are not reflected in it.
     */
    public static ArrayList getWebWindows() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mWindowMgr.getWindowCount(); i++) {
            WindowView windowAt = mWindowMgr.getWindowAt(i);
            if (windowAt instanceof WebWindow) {
                arrayList.add((WebWindow) windowAt);
            }
        }
        return arrayList;
    }

    /**
     * Matches windowId against getSecurityLevel(). The first match wins, and null is returned when
     * there is none.
     */
    public static WebWindow getWindowById(int windowId) {
        WebWindow webWindow;
        for (int i = 0; i < mWindowMgr.getWindowCount(); i++) {
            WindowView windowAt = mWindowMgr.getWindowAt(i);
            if ((windowAt instanceof WebWindow) && (webWindow = (WebWindow) windowAt) != null && webWindow.getSecurityLevel() == windowId) {
                return webWindow;
            }
        }
        return null;
    }

    /**
     * Searches for the window whose current web view is the controller's content view. With no
     * match webWindow stays null, and a window is closed only when indexOfWindow returns a
     * non-negative index.
     */
    public static void closeWindowFor(WebViewController webViewController) {
        FloatWindow floatWindow = mWindowMgr;
        WebWindow webWindow = null;
        int i = 0;
        while (true) {
            if (i >= mWindowMgr.getWindowCount()) {
                break;
            }
            WindowView windowAt = mWindowMgr.getWindowAt(i);
            if (windowAt instanceof WebWindow) {
                WebWindow webWindow2 = (WebWindow) windowAt;
                if (webWindow2 != null && webWindow2.getCurrentWebView() == webViewController.getContentView()) {
                    webWindow = webWindow2;
                    break;
                }
            }
            i++;
        }
        // The index comes from mWindowMgr but is passed to mMultiWindowMgr, so both managers must
        // list windows in the same order.
        int indexOfWindow = floatWindow.indexOfWindow(webWindow);
        if (indexOfWindow >= 0) {
            mMultiWindowMgr.closeWindowAt(indexOfWindow);
        }
    }

    /**
     * Does nothing when there is no current web window.
     */
    @Override
    public final void onContextMenuShow() {
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            currentWebWindow.onContextMenuShow();
        }
    }

    @Override
    public final void onContextMenuHide() {
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            currentWebWindow.onContextMenuHide();
        }
    }

    /**
     * NOTIFY_ID_33 is dispatched only when the toolbar new tip has already been shown. The upgrade
     * flag is set and bar item 10024 shown in every case.
     */
    private void showUpgradeTip() {
        MenuTipManager.init();
        if (SettingFlags.getFlag("flag_webwindow_toolbar_new_tip_already_show")) {
            SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", true);
            NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_33));
        }
        SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", true);
        showBarItem(10024);
    }

    /**
     * Clears the new-tip flag and hides every window's menu bar first. The upgrade flag is reset
     * only once the menu panel has been created, so without a panel it stays set.
     */
    private void hideUpgradeTip() {
        MenuTipManager.init();
        clearNewTipFlag();
        if (getMenuProvider().isPanelCreated()) {
            SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", false);
        }
        hideBarItem(10024);
    }

    /**
     * Applies to all web windows, not only the current one.
     */
    private static void clearNewTipFlag() {
        SettingFlags.setFlag("flag_webwindow_toolbar_need_show_new_tip", false);
        Iterator it = getWebWindows().iterator();
        while (it.hasNext()) {
            WebWindow webWindow = (WebWindow) it.next();
            if (webWindow != null) {
                webWindow.hideMenuBar();
            }
        }
    }

    /**
     * Dispatches on the menu item id. Ids without a case, including 10020, 10025 and 10030 to
     * 10035, are ignored.
     */
    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        // z starts true and is cleared unless the full-screen status bar setting is on and the
        // home page is showing; only then is a toast shown.
        boolean z = true;
        switch (menuItem.id) {
            case 10001:
                shareCurrentPage2();
                StatsModel.addMenuStats("a15");
                return;
            case 10002:
                MessageDispatcher.sendEmptyMessageDelayed(1266, 0);
                StatsModel.addMenuStats("a02");
                StatsModel.addCustomStats("wee_25");
                FirstActionStatistics.MainMenuFirstClickStatistics.addAction("r12");
                return;
            case 10003:
                MessageDispatcher.sendEmptyMessageDelayed(1245, 0);
                StatsModel.addMenuStats("a18");
                MessageDispatcher.sendEmptyMessageDelayed(1432, 0);
                return;
            case 10004:
                applyNightMode(false);
                StatsModel.addMenuStats("a34");
                return;
            case 10005:
                applyNightMode(true);
                StatsModel.addMenuStats("bl_86");
                return;
            case 10006:
                onShareMenuClicked();
                return;
            case 10007:
                MessageDispatcher.sendEmptyMessageDelayed(1121, 0);
                StatsModel.addMenuStats("a26");
                FirstActionStatistics.MainMenuFirstClickStatistics.addAction("r13");
                return;
            case 10008:
            case 10009:
                // 10008 enters full screen and 10009 leaves it; both share this body.
                boolean z2 = 10008 == menuItem.id;
                setFullScreen(z2, true);
                boolean booleanValueByKey = SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen");
                WebWindow currentWebWindow = getCurrentWebWindow();
                boolean z3 = currentWebWindow != null && currentWebWindow.isHomePageShowing();
                if (!booleanValueByKey || !z3) {
                    z = false;
                }
                if (z) {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getCurrentTheme();
                    if (z2) {
                        toastManager.show((byte) 0, ThemeResources.getString(230), 0);
                    } else {
                        toastManager.show((byte) 0, ThemeResources.getString(231), 0);
                    }
                }
                WebWindow currentWebWindow2 = getCurrentWebWindow();
                // The reset goes through HorizonScroller.getInstance(); the window's gestureHelper
                // only decides whether a reset happens.
                if (!(currentWebWindow2 == null || currentWebWindow2.gestureHelper == null)) {
                    HorizonScroller horizonScroller = currentWebWindow2.gestureHelper;
                    HorizonScroller.getCache().reset();
                }
                if (z2) {
                    StatsModel.addMenuStats("a81");
                    return;
                } else {
                    StatsModel.addMenuStats("bl_88");
                    return;
                }
            case 10010:
                if (PerfSwitch.isPerfEnabled()) {
                    PerfStats.markStart();
                }
                // The history action runs only when shouldShowExitPrompt(0) returns false. The
                // perf marker is started either way.
                if (!shouldShowExitPrompt(0)) {
                    onHistoryMenuClicked();
                    return;
                }
                return;
            case 10011:
                handleStatsOnlyMenu();
                return;
            case 10012:
                MenuTipManager.getInstance();
                boolean hasGuideTipShown = MenuTipManager.hasGuideTipShown();
                // Chooses message 1078 or 1077 depending on whether the guide tip has already been
                // shown.
                if (hasGuideTipShown) {
                    MessageDispatcher.sendEmptyMessageDelayed(1078, 0);
                } else {
                    MessageDispatcher.sendEmptyMessageDelayed(1077, 0);
                }
                StatsModel.addMenuStats("a153");
                return;
            case 10013:
                toggleLayoutStyle();
                StatsModel.addMenuStats("a40");
                WebWindow currentWebWindow3 = getCurrentWebWindow();
                if (!(currentWebWindow3 == null || currentWebWindow3.gestureHelper == null)) {
                    HorizonScroller horizonScroller2 = currentWebWindow3.gestureHelper;
                    HorizonScroller.getCache().reset();
                }
                // Stats are reported only for windows with viewMode 1.
                if (currentWebWindow3 != null && currentWebWindow3.viewMode == 1) {
                    if (currentWebWindow3.isModeActive()) {
                        StatsReporter.reportStats("moonsdl_31");
                        return;
                    } else {
                        StatsReporter.reportStats("moonsdl_29");
                        return;
                    }
                } else {
                    return;
                }
            // This case reports moonsdl stats before the layout toggle, while 10013 reports them
            // after it, so isModeActive is read at a different point in each.
            case 10014:
                WebWindow currentWebWindow4 = getCurrentWebWindow();
                if (currentWebWindow4 != null && currentWebWindow4.viewMode == 1) {
                    if (currentWebWindow4.isModeActive()) {
                        StatsReporter.reportStats("moonsdl_32");
                    } else {
                        StatsReporter.reportStats("moonsdl_30");
                    }
                }
                toggleLayoutStyle();
                StatsModel.addMenuStats("a39");
                if (!(currentWebWindow4 == null || currentWebWindow4.gestureHelper == null)) {
                    HorizonScroller horizonScroller3 = currentWebWindow4.gestureHelper;
                    HorizonScroller.getCache().reset();
                    return;
                }
                return;
            case 10015:
                getFootmarkHandler().showPageInfo();
                StatsModel.addMenuStats("a97");
                return;
            case 10016:
                toggleNoImageMode(false);
                StatsModel.addCustomStats("knnopic_02");
                return;
            case 10017:
                toggleNoImageMode(true);
                StatsModel.addCustomStats("knnopic_01");
                StatsModel.addMenuStats("a75");
                return;
            case 10018:
                getFootmarkHandler().savePage();
                return;
            case 10019:
                toggleNoFootmark();
                return;
            case 10021:
                getFootmarkHandler().showCheckBoxChoice();

                return;
            case 10022:
                MessageDispatcher.sendEmptyMessageDelayed(1483, 0);
                StatsModel.addCustomStats("menu_cloud");
                return;
            case 10023:
                getFootmarkHandler().findInPage();
                StatsModel.addMenuStats("a23");
                return;
            case 10024:
                MessageDispatcher.sendMessage(1295, 0, 0, null);
                StatsModel.addMenuStats("a45");
                return;
            case 10026:
                onAboutMenuClicked();
                return;
            case 10027:
                MessageDispatcher.sendEmptyMessageDelayed(1279, 0);
                StatsModel.addMenuStats("a44");
                return;
            case 10028:
                reportUrlSafe();
                StatsModel.addMenuStats("a164");
                return;
            case 10029:
                showHelpPage();
                StatsModel.addMenuStats("a47");
                return;
            case 10036:
                StatsModel.addMenuStats("bmode_b2");
                String[] currentPageTitleAndUrl = getCurrentPageTitleAndUrl();
                if (currentPageTitleAndUrl != null) {
                    String str = currentPageTitleAndUrl[0];
                    String str2 = currentPageTitleAndUrl[1];
                    Bundle bundle = new Bundle();
                    bundle.putString("title", str);
                    bundle.putString("url", str2);
                    bundle.putInt("id", -1);
                    // 1363 carries the page bundle with id -1 and is sent before 1362. Nothing is
                    // sent for the home or help page, where the title/URL pair is null.
                    MessageDispatcher.sendMessage(1363, 0, 0, bundle);
                    MessageDispatcher.sendEmptyMessageDelayed(1362, 0);
                    return;
                }
                return;
            case 10037:
                StatsModel.addMenuStats("bmode_b3");
                String[] currentPageTitleAndUrl2 = getCurrentPageTitleAndUrl();
                if (currentPageTitleAndUrl2 != null) {
                    Message message = new Message();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", currentPageTitleAndUrl2[0]);
                    bundle2.putString("url", currentPageTitleAndUrl2[1]);
                    message.what = 1047;
                    message.obj = bundle2;
                    MessageDispatcher.sendDelayed(message, 0);
                    return;
                }
                return;
            case 10038:
                String[] currentPageTitleAndUrl3 = getCurrentPageTitleAndUrl();
                // Deletes the bookmark keyed by the URL (index 1). For the home or help page it
                // returns without a toast.
                if (currentPageTitleAndUrl3 != null && currentPageTitleAndUrl3.length >= 2) {
                    String str3 = currentPageTitleAndUrl3[1];
                    BookmarkModel.delBookmark(str3);
                    ToastManager toastManager2 = ToastManager.getInstance();
                    ThemeManager.getInstance().getCurrentTheme();
                    toastManager2.show((byte) 0, ThemeResources.getString(1120), 0);
                    return;
                }
                return;
            // Same share action as 10001, counted under a different stat key.
            case 10039:
                shareCurrentPage2();
                StatsModel.addMenuStats("bmode_b0");
                return;
            // Same messages as 10003, counted under a different stat key.
            case 10040:
                MessageDispatcher.sendEmptyMessageDelayed(1245, 0);
                StatsModel.addMenuStats("bmode_r");
                MessageDispatcher.sendEmptyMessageDelayed(1432, 0);
                return;
            case 10042:
                // arg1 1 and the isFromHomeMenu entry go to the 1699 handler along with the
                // message.
                Message obtain = Message.obtain();
                obtain.what = 1699;
                obtain.arg1 = 1;
                HashMap hashMap = new HashMap();
                hashMap.put("isFromHomeMenu", Boolean.TRUE);
                obtain.obj = hashMap;
                MessageDispatcher.sendDelayed(obtain, 0);
                // The bar item is hidden only on the first click. Setting the flag makes later
                // clicks skip this block.
                if (!SettingFlags.getFlag("C3817C45D42B83A3D5F42848369A06BC")) {
                    hideBarItem(10042);
                    SettingFlags.setFlag("C3817C45D42B83A3D5F42848369A06BC", true);
                }
                StatsModel.addCustomStats("video_dy01");
                StatsModel.addMenuStats("a166");
                return;
            case 10043:
                Message obtain2 = Message.obtain();
                obtain2.what = 1507;
                StatsModel.addCustomStats("hehe_1");
                MessageDispatcher.sendDelayed(obtain2, 0);
                StatsModel.addMenuStats("a162");
                return;
            case 10044:
                toggleSmartReader();
                updateSmartReader();
                StatsModel.addMenuStats("a96");
                return;
            case 10045:
                FirstActionStatistics.addAction("r07");
                MessageDispatcher.sendEmptyMessageDelayed(1438, 0);
                StatsModel.addCustomStats("plugin_board");
                StatsModel.addCustomStats("adn_brd");
                // This extra stat is counted only when canScrollBack() returns true.
                if (canScrollBack()) {
                    StatsModel.addCustomStats("sjother_04");
                }
                MenuTipManager.getInstance();
                StatsModel.addMenuStats("a168");
                StatsModel.addCustomStats("addon_icon");
                // Same once-only pattern as 10042: the first click hides bar item 10045 and sets
                // the flag.
                if (!SettingFlags.getFlag("AB51D32115C01CD965C404582F8EFA2B")) {
                    hideBarItem(10045);
                    SettingFlags.setFlag("AB51D32115C01CD965C404582F8EFA2B", true);
                    return;
                }
                return;
            case 10046:
                onAccountMenuClicked();
                return;
            // Same as 10002 except that the "wee_25" custom stat is not counted.
            case 10047:
                MessageDispatcher.sendEmptyMessageDelayed(1266, 0);
                StatsModel.addMenuStats("a02");
                FirstActionStatistics.MainMenuFirstClickStatistics.addAction("r12");
                return;
            case 10048:
                MessageDispatcher.sendEmptyMessageDelayed(1267, 0);
                StatsModel.addCustomStats("lr_050");
                FirstActionStatistics.MainMenuFirstClickStatistics.addAction("lr_051");
                return;
            case 10049:
                MessageDispatcher.sendEmptyMessageDelayed(1841, 0);
                hideBarItem(10049);
                StatsModel.addCustomStats("nt_1");
                return;
            default:
                return;
        }
    }

    private static void handleStatsOnlyMenu() {
        MessageDispatcher.sendEmptyMessageDelayed(1052, 0);
        StatsModel.addMenuStats("a32");
        MenuTipManager.getInstance();
    }

    /**
     * The account new-tip flag is cleared and NOTIFY_ID_74 dispatched only while that tip is
     * pending. onPanelReady runs only when addonController is set and the panel exists.
     */
    final void onAccountMenuClicked() {
        MenuTipManager.getInstance();
        boolean hasAccountNewTip = MenuTipManager.hasAccountNewTip();
        if (hasAccountNewTip) {
            SettingFlags.setFlag("flag_account_item_menupanel_show_new_tip", false);
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_74));
        }
        if (addonController != null && getMenuProvider().isPanelCreated()) {
            getMenuProvider().onPanelReady();
        }
        MessageDispatcher.sendEmptyMessageDelayed(1486, 0);
        StatsModel.addMenuStats("a176");
        StatsModel.addCustomStats("gw_uc_enter");
    }

    private static void onAboutMenuClicked() {
        showAboutPage();
        StatsModel.addMenuStats("a122");
    }

    static void onShareMenuClicked() {
        MessageDispatcher.sendEmptyMessageDelayed(1338, 0);
        StatsModel.addCustomStats("share");
        StatsModel.addCustomStats("lfz_001");
        MenuTipManager.getInstance();
        MenuTipManager.clearShareTip();
    }

    static void onHistoryMenuClicked() {
        SessionTimer.start();
        MessageDispatcher.sendEmptyMessageDelayed(1274, 0);
        StatsModel.addMenuStats("a51");
        FirstActionStatistics.MainMenuFirstClickStatistics.addAction("r14");
    }

    /**
     * Does nothing on the home or help page. An external URI shows a long toast (1 is
     * Toast.LENGTH_LONG) instead of sending share message 1037.
     */
    static void shareCurrentPage2() {
        String[] currentPageTitleAndUrl = getCurrentPageTitleAndUrl();
        if (currentPageTitleAndUrl != null && currentPageTitleAndUrl.length >= 2) {
            String str = currentPageTitleAndUrl[1];
            if (!URLUtil.isExtURI(str)) {
                Message message = new Message();
                message.what = 1037;
                Bundle bundle = new Bundle();
                bundle.putString("title", currentPageTitleAndUrl[0]);
                bundle.putString("url", currentPageTitleAndUrl[1]);
                message.obj = bundle;
                MessageDispatcher.sendDelayed(message, 0);
                return;
            }
            Context context = mContext;
            ThemeManager.getInstance().getCurrentTheme();
            Toast.makeText(context, ThemeResources.getString(1091), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The flag is cleared on every toggle. The setting is stored as the strings "0" and "1" and
     * read back as a boolean.
     */
    final void toggleNoFootmark() {
        SettingFlags.setFlag("1ca9410c9b6c14859cfe3e68ae5b1f82", false);
        if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            SettingModel.setValueByKey("IsNoFootmark", "0");
            Iterator it = getWebWindows().iterator();
            // z stays true when every web window shows the home page, and also when there are no
            // web windows, so then only a toast is shown and no dialog.
            boolean z = true;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (!((WebWindow) it.next()).isHomePageShowing()) {
                    z = false;
                    break;
                }
            }
            if (z) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show((byte) 0, ThemeResources.getString(730), 0);
            } else {
                WebWindowDialogs footmarkHandler = getFootmarkHandler();
                Context dialogContext = footmarkHandler.context;
                ThemeManager.getInstance().getCurrentTheme();
                AlertDialogBuilder dialog = AlertDialogBuilder.create(dialogContext, ThemeResources.getString(727));
                ThemeManager.getInstance().getCurrentTheme();
                dialog.setMessage(ThemeResources.getString(728));
                ThemeManager.getInstance().getCurrentTheme();
                String confirmText = ThemeResources.getString(262);
                ThemeManager.getInstance().getCurrentTheme();
                dialog.setButtons(confirmText, ThemeResources.getString(729));
                // The dialog opens with the close button selected.
                dialog.window.highlightViewId = AbstractDialog.closeButtonId;
                dialog.setListener(new ClearDataCallback(footmarkHandler));
                dialog.show();
                StatsModel.addCustomStats("tzh_8");
            }
        } else {
            SettingModel.setValueByKey("IsNoFootmark", "1");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ThemeResources.getString(726), 0);
            StatsModel.addCustomStats("tzh_1");
            StatsModel.addMenuStats("a149");
        }
        // Runs on both branches, after the new setting value is written, so the refresh reads the
        // updated value.
        refreshFootmarkState();
    }

    /**
     * Precondition: a current web window exists, since it is dereferenced without a check.
     * initWebView runs before webView is read so the view can be created first.
     */
    private void refreshFootmarkState() {
        boolean booleanValueByKey = SettingModel.getBooleanValueByKey("IsNoFootmark");
        WebWindow currentWebWindow = getCurrentWebWindow();
        currentWebWindow.initWebView();
        if (currentWebWindow.webView != null) {
            currentWebWindow.webView.setNoFootmark(booleanValueByKey);
        }
        getMenuProvider().setPanelOptionA(booleanValueByKey);
        // Every web window, not only the current one, refreshes its footmark buttons and reapplies
        // its own title bar mode.
        Iterator it = getWebWindows().iterator();
        while (it.hasNext()) {
            WebWindow webWindow = (WebWindow) it.next();
            webWindow.updateFootmarkButtons();
            if (webWindow.titleBar != null) {
                webWindow.titleBar.updateMode(webWindow.titleBar.mode);
            }
        }
    }

    /**
     * z is passed straight to switchImageMode, and the panel is reset before any toast. On the
     * true path the first use shows string 227 and posts ShowTipRunnable after 1500 ms; the flag
     * stops this from recurring, so later uses show 226. The false path always shows 228.
     */
    private void toggleNoImageMode(boolean z) {
        SmartNoImageModel.switchImageMode(z);
        getMenuProvider().resetPanel();
        if (z) {
            if (!SettingFlags.getFlag("0A280F2B6E07147ABBC35FF456FAD2E4")) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show((byte) 0, ThemeResources.getString(227), 0);
                getHandler().postDelayed(new ShowTipRunnable(this), 1500);
                SettingFlags.setFlag("0A280F2B6E07147ABBC35FF456FAD2E4", true);
                return;
            }
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ThemeResources.getString(226), 0);
            return;
        }
        ToastManager toastManager = ToastManager.getInstance();
        ThemeManager.getInstance().getCurrentTheme();
        toastManager.show((byte) 0, ThemeResources.getString(228), 0);
    }

    /**
     * LayoutStyle switches to "2" from the zoom model and to "1" from the adapted-screen mode. If
     * neither mode holds, nothing is written and no toast appears, but the delayed runnable is
     * still posted.
     */
    private void toggleLayoutStyle() {
        if (SettingModel.isZoomModel()) {
            SettingModel.setValueByKey("LayoutStyle", "2");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ThemeResources.getString(206), 0);
            getMenuProvider().setPanelOptionB(false);
        } else if (SettingModel.isAdaptedScreen()) {
            SettingModel.setValueByKey("LayoutStyle", "1");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ThemeResources.getString(208), 0);
            getMenuProvider().setPanelOptionB(true);
        }
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            // The window action runs 1000 ms later on the current window, not right away.
            currentWebWindow.postDelayed(new WebWindowActionRunnable(this, currentWebWindow), 1000);
        }
    }

    public static void sendPageMessage(String str, String str2) {
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            Message message = new Message();
            message.what = 1036;
            String currentUrl = currentWebWindow.getCurrentUrl();
            // When the home page or help page is showing, obj is left null but message 1036 is
            // still sent, so receivers must accept a null obj. Otherwise obj is {title, url, str,
            // str2}.
            if (!currentWebWindow.isHomePageShowing() && !URLUtil.isCurHelpPageUrl(currentUrl)) {
                message.obj = new Object[]{currentWebWindow.getDisplayTitle(), currentUrl, str, str2};
            }
            message.arg1 = 0;
            MessageDispatcher.sendDelayed(message, 0);
        }
    }

    public static void sendPageMessageWithArg(int i) {
        if (getCurrentWebWindow() != null) {
            Message message = new Message();
            message.what = 1036;
            // obj may be null here for the same home and help page cases; arg1 passes i through
            // unchanged.
            message.obj = getCurrentPageTitleAndUrl();
            message.arg1 = i;
            MessageDispatcher.sendDelayed(message, 0);
        }
    }

    // Returns {title, url} of the current page, or null when there is no page or it is the home or help page.
    private static String[] getCurrentPageTitleAndUrl() {
        String[] strArr = null;
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            String currentUrl = currentWebWindow.getCurrentUrl();
            if (!currentWebWindow.isHomePageShowing() && !URLUtil.isCurHelpPageUrl(currentUrl)) {
                String currentDescription = currentWebWindow.getCurrentDescription();
                // The title falls back in order: page description, then the window's configStore
                // title, then the URL itself, so the first element is non-empty whenever the URL
                // is.
                if (TextUtils.isEmpty(currentDescription)) {
                    WebWindow currentWebWindow2 = getCurrentWebWindow();
                    if (!(currentWebWindow2 == null || TextUtils.isEmpty(currentWebWindow2.configStore.title))) {
                        currentDescription = currentWebWindow2.configStore.title;
                    }
                }
                if (TextUtils.isEmpty(currentDescription)) {
                    currentDescription = currentUrl;
                }
                String originalUrl = currentWebWindow.originalUrl;
                String str = currentWebWindow.pendingUrl;
                String str2 = currentWebWindow.pendingTitle;
                // The pending URL and title replace the current pair only when both are non-empty
                // and originalUrl still equals the current URL. For example, current "a",
                // originalUrl "a", pendingUrl "b" returns {pendingTitle, "b"}; once the current
                // URL differs from originalUrl the pending values are ignored.
                if (str != null && str.length() > 0 && str2 != null && str2.length() > 0 && originalUrl != null && originalUrl.equals(currentUrl)) {
                    currentUrl = currentWebWindow.pendingUrl;
                    currentDescription = currentWebWindow.pendingTitle;
                }
                strArr = new String[]{currentDescription, currentUrl};
            }
        }
        return strArr;
    }

    /**
     * Counts the stat only when the current window has pendingStats set.
     */
    private static void reportMxyStats() {
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null && currentWebWindow.pendingStats) {
            StatsModel.addCustomStats("mxy_1");
        }
    }

	/**
	 * Both ids come from nextId() once, at class load, so they keep the same value for the life of
	 * the process.
	 */
	public static final int SECONDARY_ID = com.uc.util.hosts.ViewHelper2.nextId();

	private DelayedRunner assistant;
	private boolean mFirstRun;

	/**
	 * Only key-up events are handled: KEYCODE_BACK (4) dismisses panels and KEYCODE_MENU (82)
	 * opens the bottom panel. Both are consumed. Every other key goes to the superclass.
	 */
	@Override
	public final boolean onKey(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = false;
		if (paramKeyEvent.getAction() == KeyEvent.ACTION_UP && paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			dismissPanels(true);
			bool = true;
		} else if (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && paramKeyEvent.getAction() == KeyEvent.ACTION_UP) {
			showBottomPanel(true);
			bool = true;
		}
		if (bool)
			return bool;
		return super.onKey(paramInt, paramKeyEvent);
	}

	@Override
	public final void onSearchStart() {
		dismissPanels(true);
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null)
			localWebWindow.titleBar.reset();
	}

	@Override
	public final void onSearchEnd() {
		dismissPanels(true);
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null)
			localWebWindow.titleBar.reset();
	}

	@Override
	public final void onSearchCancel() {
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null) {
			localWebWindow.titleBar.hasToolbarShown = true;
		}
	}

	public static void closeAllWindows() {
		mMultiWindowMgr.closeAll();
	}

	/**
	 * While any panel is showing, the current page's web view priority is dropped to "LOW".
	 */
	@Override
	public final void onPanelShowing(PopupPanel panel, boolean paramBoolean) {
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null) {
			if (localWebWindow.getCurrentWebViewInfo() != null) {
				localWebWindow.getCurrentWebViewInfo().setRenderPriority("LOW");
			}
			if ((panel instanceof MultiWindowListPanel)) {
				localWebWindow.setMultiWindowShown(true);
				getAnimationHelper().scheduleHide();
			} else if ((panel instanceof MenuPanel)) {
				localWebWindow.setMenuShown(true);
				getAnimationHelper().scheduleHide();
				// The toolbar is only touched once the window's delayed init has finished.
				if (!getCurrentWebWindow().delayedInit) {
					getCurrentWebWindow().getToolbar()
							.onItemEnabled(3, paramBoolean);
					refreshNavigationButton();
				}
			}
			refreshWindowStates();
		}
	}

	/**
	 * Item 30071 in toolbar group 3 is disabled on local or home URLs. A missing group or item is
	 * ignored.
	 */
	public static void refreshNavigationButton() {
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null) {
			// Back and forward of the browse row follow the page's history.
			ToolbarItems browse = localWebWindow.getToolbar().getGroupAt(0);
			if (browse != null && browse.findItemById(30035) != null && browse.findItemById(30036) != null) {
				browse.findItemById(30035).setEnabled(localWebWindow.canGoBack());
				browse.findItemById(30036).setEnabled(localWebWindow.canGoForward());
			}
			ToolbarItems localToolbarItems = localWebWindow.getToolbar()
					.getGroupAt(3);
			if (localToolbarItems != null) {
				ToolbarItem localToolbarItem = localToolbarItems
						.findItemById(30071);
				if (localToolbarItem != null)
					localToolbarItem
							.setEnabled(!localWebWindow.isLocalOrHomeUrl());
			}
		}
	}

	/** The main menu's bottom bar: its left cell adds the page to the bookmarks, as item 10001 does. */
	@Override
	public final void onLeftClick() {
		getMenuProvider().hide();
		shareCurrentPage2();
		StatsModel.addMenuStats("a15");
	}

	/** The main menu's bottom bar: its right cell shares the page, as item 10006 does. */
	@Override
	public final void onRightClick() {
		getMenuProvider().hide();
		onShareMenuClicked();
	}

	@Override
	public final void onPanelShown(PopupPanel panel) {
		if ((this.getMenuProvider().isPanelCreated())
				&& (panel.equals(this.getMenuProvider().getPanel()))) {
			MenuTipManager.getInstance();
		}
	}

	/**
	 * Background web windows are updated first with false as the second argument. The current
	 * window goes last, with an argument that depends on the device class.
	 */
	private static void refreshWindowStates() {
		WebWindow localWebWindow1 = getCurrentWebWindow();
		if (localWebWindow1 != null) {
			int i = mWindowMgr.getWindowCount();
			for (int j = 0; j < i; j++) {
				WindowView localWindowView = mWindowMgr.getWindowAt(j);
				if ((localWindowView instanceof WebWindow)
						&& (localWindowView != localWebWindow1)) {
					((WebWindow) localWindowView).setWindowShown(true, false);
				}
			}
			localWebWindow1.setWindowShown(true, SystemUtil.isHighEndDevice());
		}
	}

	/**
	 * Mirror of refreshWindowStates, except that the current window always gets true as the second
	 * argument.
	 */
	private static void resetWindowStates() {
		WebWindow localWebWindow1 = getCurrentWebWindow();
		if (localWebWindow1 != null) {
			int i = mWindowMgr.getWindowCount();
			for (int j = 0; j < i; j++) {
				WindowView localWindowView = mWindowMgr.getWindowAt(j);
				if ((localWindowView instanceof WebWindow)
						&& (localWindowView != localWebWindow1)) {
					((WebWindow) localWindowView).setWindowShown(false, false);
				}
			}
			localWebWindow1.setWindowShown(false, true);
		}
	}

	@Override
	public final void setLocked(boolean paramBoolean) {
		this.mFirstRun = paramBoolean;
	}

	/**
	 * Returns true only when the switcher overlay consumed the event. Nothing happens unless the
	 * "TwoFingerGestureSwitch" setting is on and setLocked(true) has been called.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		boolean bool = false;
		if (SettingModel.getBooleanValueByKey("TwoFingerGestureSwitch")) {
			WebWindow localWebWindow = getCurrentWebWindow();
			// A multi-finger ACTION_MOVE (2) is left to the page when a web page is showing and
			// its web view is at the top. With the home page showing or no web view, it is taken.
			if (this.mFirstRun
					&& (localWebWindow == null || !localWebWindow.homeShown)
					&& (e.getAction() != MotionEvent.ACTION_MOVE || e.getPointerCount() <= 1
							|| localWebWindow == null
							|| (!localWebWindow.isHomePageShowing() && localWebWindow.webView != null
									? !localWebWindow.webView.isAtTop() : true))) {
				// Reset on ACTION_DOWN and ACTION_UP, so beginGesture() runs at most once per
				// gesture.
				if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP) {
					this.gestureConsumed = false;
				}
				// The overlay is created on the first multi-pointer event and added as GONE (8).
				// Every later event is routed through it.
				if ((this.mOverlayWidget == null) && (e.getPointerCount() > 1)) {
					this.mOverlayWidget = new WindowSwitcherView(mContext, this);
					mWindowMgr.addOverlayView(this.mOverlayWidget);
					this.mOverlayWidget.setVisibility(View.GONE);
				}
				if (this.mOverlayWidget != null) {
					bool = this.mOverlayWidget.onTouchEvent(e);
					if ((bool) && (!this.gestureConsumed)) {
						if ((localWebWindow != null)
								&& (localWebWindow.webView != null)) {
							localWebWindow.webView.beginGesture();
						}
						this.gestureConsumed = true;
					}
				}
			}
		}
		return bool;
	}

	/**
	 * Collects statistics only; it does not load anything itself.
	 */
	public final void loadUrl(String paramString1, boolean paramBoolean1,
			boolean paramBoolean2, boolean paramBoolean3,
			final boolean simeinWebWindow) {
		if ((paramString1 != null) && (paramString1.length() != 0)
				&& (!"ext:lp:home".equalsIgnoreCase(paramString1))
				&& (!simeinWebWindow)) {
			int i = mWindowMgr.getWindowCount();
			// Window-count stats are kept only for 1 to 10 windows. They are skipped for an empty
			// URL, the "ext:lp:home" URL and simein loads.
			if ((i > 0) && (i <= 10))
				StatsModel.addCustomStats("simein_" + i);
		}

		// The setting is read here on the calling thread and handed to the scheduled task as a
		// fixed value.
		final boolean bool = SettingModel.getBooleanValueByKey(
				"EnableSmartReader", false);
		TaskScheduler.schedule(new LoadUrlStatsRunnable(this, paramString1,
				paramBoolean1, paramBoolean2, paramBoolean3, simeinWebWindow,
				bool));
		// Cloud-speed stats are skipped when paramBoolean1 is true or the URL is the home URL.
		if ((!paramBoolean1) && (!"ext:lp:home".equalsIgnoreCase(paramString1)))
			StatsModel.addCustomCloudSpeedStats(paramString1, SettingModel
					.getBooleanValueByKey("NetworkCanConnectFoxy", false),
					com.uc.util.system.AppInfo.getNetworkType(), SettingModel
							.getBooleanValueByKey("UCProxyMobileNetwork", false),
					SettingModel.getBooleanValueByKey("UCProxyWifi", false),
					AccessControlMgr.getAccessible("ResWebAcList", paramString1),
					AccessControlMgr.getAccessible("ResDirectWap", paramString1));
	}

	public static void doNothing() {
	}

	/**
	 * Uses mOverlayWidget without a null check. Only onTouchEvent assigns it.
	 */
	@Override
	public final void onSwitchStart() {
		mPanelManager.hideAllPanels(false);
		mWindowMgr.beginWindowSwitch();
		WindowSwitcherView switcherView = this.mOverlayWidget;
		int index = mWindowMgr.getWindowCount();
		int currentWindow = mWindowMgr.getCurrentIndex();
		PageCache pageCache = switcherView.bitmapCache;
		// The cache count is set to the current window count before recycleAll(), so the cache is
		// sized for this switch.
		pageCache.count = index;
		pageCache.recycleAll();
		switcherView.targetWindow = currentWindow;
		StatsModel.addFunStateStats("ges_0");
	}

	@Override
	public final void onWindowSelected(int paramInt) {
		mWindowMgr.endWindowSwitch();
		closeWindow(paramInt);
	}

	@Override
	public final void onWindowOpened(int index) {
		openWindowAt(false, index);
	}

	@Override
	public final void onWindowFocused(int index) {
		mMultiWindowMgr.switchToWindow(index);
	}

	@Override
	public final int getCurrentWindowIndex() {
		return mWindowMgr.getCurrentIndex();
	}

	/**
	 * In a non-zero view mode the title bar is placed at the web view's scroll offset. Otherwise
	 * it goes to 0.
	 */
	@Override
	public final void onPageLoaded(int paramInt, Bitmap paramBitmap) {
		WindowView localObject = mWindowMgr.findWindow(paramInt);
		if ((localObject instanceof WebWindow)) {
			WebWindow localWebWindow = (WebWindow) localObject;
			int i = localWebWindow.viewMode != 0 && localWebWindow.webView != null
					? localWebWindow.webView.getScrollOffset() : 0;
			localWebWindow.titleBar.setBarTop(i);
			localWebWindow.setPreview(paramBitmap);
		} else {
			localObject.setPreview(paramBitmap);
		}
	}

	/**
	 * The bitmap is kept as the window's snapshot and then drawn over in place. The title bar is
	 * reset before the content is drawn.
	 */
	@Override
	public final void onPreview(Bitmap paramBitmap) {
		if (paramBitmap != null) {
			getCurrentWebWindow().setSnapshot(paramBitmap, false, false);
			Canvas localCanvas = new Canvas(paramBitmap);
			getCurrentWebWindow().resetTitleBar();
			getCurrentWebWindow().drawContent(localCanvas);
			if (!com.uc.util.hosts.ViewHelper2.isTabletLandscape)
				getCurrentWebWindow().drawOverlay(localCanvas);
		}
	}

	@Override
	public final void onCacheCleared() {
		SystemUtil.releaseMemory(0L);
	}

	public final void onWindowChanged(int newWindowIndex) {
	}

	@Override
	public final void setNightMode(boolean paramBoolean) {
		startVolumeScroll(paramBoolean);
	}

	public final void onFindCleared() {
		this.isPending = false;
	}

	private static String getCurrentUrl2() {
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow == null)
			return "";
		return localWebWindow.getCurrentSummary();
	}

	/**
	 * Returns null when title or url is null or the URL fails validation. The validated URL is
	 * encoded into both the b and b2 parameters.
	 */
	public static String buildShareUrl(String title, String url) {
        String buildUrl = null;
        if (title != null && url != null) {
            String checkvalidUrl = URLUtil.getValidUrl(url);
            if (checkvalidUrl != null) {
                // Titles over 15 characters become 12 characters plus "...". A 20-character title
                // comes out as 15 characters, and one of exactly 15 is kept as is.
                if (title != null && 15 < title.length()) {
                    title = title.substring(0, 12) + "...";
                }
                String str = "http://f.10086.cn/dxbdtr/toTr.do?";
                str = str + "b=" + URLEncoder.encode(checkvalidUrl);
                str = str + "&b2=" + URLEncoder.encode(checkvalidUrl);
                str = str + "&c=" + URLEncoder.encode(title);
                str = str + "&tp=wap.ucweb2";
                str = str + "&nb=1";
                buildUrl = "ext:as:lp_navi_awap-652*0*0-U79794:" + str;
            }
        }
        return buildUrl;
    }

	/**
	 * Plays a "+1" (paramBoolean true) or "-1" badge on item 30039 of paramWebWindow1, in
	 * paramWebWindow2's overlay container. It needs both windows, the "AnimationIsOpen" setting,
	 * and getOrientation() other than 2.
	 */
	private static void animateBadge(WebWindow paramWebWindow1,
			WebWindow paramWebWindow2, boolean paramBoolean) {
		if ((paramWebWindow1 != null) && (paramWebWindow2 != null)
				&& (com.uc.util.hosts.ViewHelper2.getOrientation() != 2)
				&& (SettingModel.getBooleanValueByKey("AnimationIsOpen",
						false))) {
			AnimatedToolbar localAnimatedToolbar2 = paramWebWindow1
					.getToolbar();
			ToolbarItem localToolbarItem = (com.uc.util.hosts.ViewHelper2.isTabletLandscape
					? paramWebWindow1.titleBar.bottomToolbar : localAnimatedToolbar2)
					.group.findItemById(30039);
			if ((localToolbarItem instanceof SelectableItem)) {
				SelectableItem localSelectableItem = (SelectableItem) localToolbarItem;
				Drawable localDrawable = localSelectableItem.getBackground();
				// The background is removed so the snapshot below shows only the item. It is put
				// back after initLayout().
				localSelectableItem.setBackgroundDrawable(null);
				if (paramBoolean) {
					localSelectableItem.setLabel("+1");
				} else {
					localSelectableItem.setLabel("-1");
				}
				Rect localRect = new Rect();
				localSelectableItem.getGlobalVisibleRect(localRect);
				int[] arrayOfInt = new int[2];
				mWindowMgr.getContainerView().getLocationOnScreen(arrayOfInt);
				// Turns screen coordinates into coordinates relative to the window container. For
				// example, an item at (300, 900) in a container at (0, 75) ends up at (300, 825).
				localRect.offset(-arrayOfInt[0], -arrayOfInt[1]);
				AnimatedBitmapView localAnimatedBitmapView = new AnimatedBitmapView(
						mContext);
				int i = localSelectableItem.getWidth();
				int j = localSelectableItem.getHeight();
				if (localSelectableItem != null) {
					// A bitmap of a different size is released. A new one is allocated only when
					// none is left.
					if ((localAnimatedBitmapView.bitmap != null)
							&& ((localAnimatedBitmapView.bitmap
									.getWidth() != i) || (localAnimatedBitmapView.bitmap
									.getHeight() != j)))
						if (!localAnimatedBitmapView.bitmap
								.isRecycled()) {
							localAnimatedBitmapView.bitmap.recycle();
							localAnimatedBitmapView.bitmap = null;
						} else {
							localAnimatedBitmapView.bitmap = null;
						}
					if (localAnimatedBitmapView.bitmap == null)
						localAnimatedBitmapView.bitmap = com.uc.util.BitmapUtil.createBitmap(
								i, j, Bitmap.Config.ARGB_8888);
					if (localAnimatedBitmapView.bitmap != null) {
						Canvas localCanvas = new Canvas(
								localAnimatedBitmapView.bitmap);
						localSelectableItem.draw(localCanvas);
						localAnimatedBitmapView.srcRect.set(0, 0, i, j);
					}
				}
				localAnimatedBitmapView.scrollDistance = localSelectableItem
						.getHeight();
				localAnimatedBitmapView.baseRect.set(localRect);
				localAnimatedBitmapView.destRect.set(localRect);
				localSelectableItem.initLayout();
				localSelectableItem
						.setBackgroundDrawable(localDrawable);
				paramWebWindow2.overlayContainer
						.addView(localAnimatedBitmapView);
				// Without a bitmap the view is still added but no animators are created.
				if (localAnimatedBitmapView.bitmap != null) {
					localAnimatedBitmapView.scrollAnimator = ValueAnimator
							.ofFloat((float) 0.0, (float) 1);
					localAnimatedBitmapView.scrollAnimator
							.setDuration((long) (0.4F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.scrollAnimator
							.setInterpolator(new DecelerateInterpolator());
					localAnimatedBitmapView.scrollAnimator
							.addUpdateListener(localAnimatedBitmapView);
					localAnimatedBitmapView.scrollBackAnimator = ValueAnimator
							.ofFloat((float) 1, (float) 0.0);
					localAnimatedBitmapView.scrollBackAnimator
							.setDuration((long) (0.6F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.scrollBackAnimator
							.setInterpolator(new AccelerateInterpolator());
					localAnimatedBitmapView.scrollBackAnimator
							.addUpdateListener(localAnimatedBitmapView);
					localAnimatedBitmapView.scrollBackAnimator
							.setStartDelay((long) (0.4F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.alphaAnimator = ValueAnimator
							.ofInt(new int[] { 255, 50 });
					localAnimatedBitmapView.alphaAnimator
							.setDuration((long) (0.6F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.alphaAnimator
							.setInterpolator(new AccelerateInterpolator());
					localAnimatedBitmapView.alphaAnimator
							.addListener(localAnimatedBitmapView);
					localAnimatedBitmapView.alphaAnimator
							.addUpdateListener(localAnimatedBitmapView);
					localAnimatedBitmapView.alphaAnimator
							.setStartDelay((long) (0.4F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.scrollAnimator.start();
					localAnimatedBitmapView.scrollBackAnimator.start();
					localAnimatedBitmapView.alphaAnimator.start();
				}
			}
		}
	}

	/**
	 * paramObject must be the HitTestInfo for the pressed element. Most cases assume a current web
	 * window exists.
	 */
	@Override
	public final void onContextMenuItemClick(ContextMenuItem paramContextMenuItem,
			Object paramObject) {
		HitTestInfo localHitTestInfo = (HitTestInfo) paramObject;
		switch (paramContextMenuItem.getItemId()) {
		case 20002: {
			String str4 = localHitTestInfo.getLinkUrl();
			String str5 = getCurrentWebWindow().getCurrentUrl();
			// ext: links from ordinary pages and file: links from non-file pages are not opened
			if ((str4 != null)
					&& (!getCurrentWebWindow().isHomePageShowing())
					&& ((URLUtil.isExtURI(str4))
					&& (!URLUtil.isLocalFileURI(str5))
					&& (!URLUtil.isUrlHasPrefix(str5,
							"file:///android_asset/"))
					&& (!AccessControlMgr.isHostInUCInternalDomain(URLUtil
							.getHostFromUrl(str5))) || ((URLUtil
					.isFileUrl(str4)) && (!URLUtil.isFileUrl(str5))))) {
				break;
			}
			// A link blocked by the check above also skips the "c10" stat. A null link still
			// records it.
			if (str4 != null) {
				UrlLoadParams localLoadRequest2 = new UrlLoadParams();
				localLoadRequest2.newWindow = true;
				localLoadRequest2.markSelected = true;
				localLoadRequest2.fromUser = true;
				localLoadRequest2.url = (str4);
				Message localMessage2 = new Message();
				localMessage2.what = 1154;
				localMessage2.obj = localLoadRequest2;
				this.mDispatcher.handleMessageSync(localMessage2);
			}
			StatsModel.addMenuStats("c10");
			break;
		}
		case 20003: {
			String str2 = localHitTestInfo.getLinkUrl();
			String str3 = getCurrentWebWindow().getCurrentUrl();
			// Same link filter as 20002. This case posts the request instead of handling it
			// synchronously, and it sets keepCurrent rather than fromMenu.
			if ((str2 != null)
					&& (!getCurrentWebWindow().isHomePageShowing())
					&& ((URLUtil.isExtURI(str2))
					&& (!URLUtil.isLocalFileURI(str3))
					&& (!URLUtil.isUrlHasPrefix(str3,
							"file:///android_asset/"))
					&& (!AccessControlMgr.isHostInUCInternalDomain(URLUtil
							.getHostFromUrl(str3))) || ((URLUtil
					.isFileUrl(str2)) && (!URLUtil.isFileUrl(str3))))) {
				break;
			}
			if (str2 != null) {
				UrlLoadParams localLoadRequest1 = new UrlLoadParams();
				localLoadRequest1.newWindow = true;
				localLoadRequest1.url = (str2);
				localLoadRequest1.fromUser = true;
				localLoadRequest1.background = true;
				Message localMessage1 = new Message();
				localMessage1.what = 1154;
				localMessage1.obj = localLoadRequest1;
				MessageDispatcher.sendDelayed(localMessage1, 0L);
			}
			StatsModel.addMenuStats("c09");
			break;
		}
		case 20004: {
			WebWindow localWebWindow2 = getCurrentWebWindow();
			String str1 = localHitTestInfo.getImageUrl();
			if (localWebWindow2.webView != null)
				localWebWindow2.webView.reloadImage(str1);
			if (SettingModel.isImageMode() == true) {
				StatsModel.addCustomStats("pic_reload");
			}
			break;
		}
		case 20005:
			MessageDispatcher.sendMessage(1249, 0, 0, "pic_enter2");
			break;
		case 20006:
			downloadImage(null);
			StatsModel.addMenuStats("c29");
			break;
		case 20007: {
			String folderName = StoragePathHelper.getSavePath();
			ThemeManager.getInstance().ensureLoaded();
			folderName = folderName + ThemeResources.getString(1055);
			ThemeManager.getInstance().ensureLoaded();
			String saveHtmlOnlyMessage = ThemeResources.getString(1056);
			getCurrentWebWindow().saveToPath(folderName, saveHtmlOnlyMessage,
					3);
			StatsModel.addMenuStats("c165");
			break;
		}
		case 20008:
			// Type 20 records "moon_09" and then reaches the empty default. Types not listed
			// record only "c24".
			sendPageInfoMessage(localHitTestInfo.getType());
			switch (localHitTestInfo.getType()) {
			case 1:
			case 7:
				StatsModel.addCustomStats("moon_06");
				break;
			case 5:
				StatsModel.addCustomStats("moon_08");
				break;
			case 6:
			case 8:
				StatsModel.addCustomStats("moon_07");
				break;
			case 20:
				StatsModel.addCustomStats("moon_09");
			default:
			}
			StatsModel.addMenuStats("c24");
			break;
		case 20009: {
			String str7 = localHitTestInfo.getImageUrl();
			saveImageToFile(str7);
			break;
		}
		case 20011: {
			String str8 = URLUtil.getValidUrl(getCurrentUrl2());
			str8 = URLUtil.checkUrlFromSpecialProtocol(str8);
			DownloadRequestInfo localDownloadInfo = new DownloadRequestInfo(str8);
			float[] arrayOfFloat = getCurrentWebWindow().touchDownXY;
			int k = (int) arrayOfFloat[0];
			int m = (int) arrayOfFloat[1];
			localDownloadInfo.thumbnailSize = new Point(k, m);
			MimeTypeManager localMimeTypeManager = MimeTypeManager
					.getInstance();
			String str9 = localMimeTypeManager.getMimeType(str8);
			// APK downloads are flagged hidden and tied to the current window. Other types keep
			// the defaults.
			if (str9.equalsIgnoreCase("application/vnd.android.package-archive")) {
				localDownloadInfo.webView = getCurrentWebWindow();
				localDownloadInfo.isHidden = true;
			}
			String str10 = getCurrentWebWindow().getCurrentUrl();
			fillRequestHeaders(str10, localDownloadInfo);
			sendDownloadMessage(localDownloadInfo);
			StatsModel.addCustomStats("moon_03");
			break;
		}
		case 20012:
			StatsModel.addMenuStats("c20");
			// falls through to the reload
		case 20021: {
			WebWindow localWebWindow1 = getCurrentWebWindow();
			if (localWebWindow1.webView != null)
				localWebWindow1.refreshPage();
			break;
		}
		case 20013: {
			ShareParams shareParams = ShareParams.create();
			ThemeManager.getInstance().ensureLoaded();
			String textTag = ThemeResources.getString(2473);
			String selText;
			WebWindow webWindow = getCurrentWebWindow();
			if ((webWindow != null) && (webWindow.webView != null)) {
				selText = webWindow.webView.getSelectedText();
			} else {
				selText = "";
			}
			shareParams.title = selText;
			// With no selection, the placeholder is removed and the template text also becomes the
			// title.
			if (com.uc.util.text.StringUtils2.isEmpty(selText)) {
				textTag = textTag.replace("#link_text#", "");
				shareParams.title = textTag;
			} else {
				textTag = textTag.replace("#link_text#", selText);
			}
			shareParams.content = textTag;
			shareParams.mimeType = "text/plain";
			shareParams.url = getCurrentUrl2();
			shareParams.sourceType = 1;
			shareParams.summary = ThemeResources.getString(1596);
			BrowserController.getInstance();
			String imgPath = SystemUtil.saveToTempFile(BrowserController.captureScreen());
			// The screenshot is attached only when the temp file was written.
			if (imgPath != null)
				shareParams.file = imgPath;
			Message shareMessage = Message.obtain();
			shareMessage.what = 1139;
			shareMessage.obj = ((Object) shareParams.toIntent());
			MessageDispatcher.sendDelayed(shareMessage, 0L);
			StatsModel.addMenuStats("c25");
			StatsModel.addCustomStats("lfz_004");
			break;
		}
		case 20015:
			MessageDispatcher.sendEmptyMessageDelayed(1163, 0L);
			StatsModel.addCustomStats("moon_04");
			break;
		case 20016:
			shareCurrentPage2();
			StatsModel.addCustomStats("moon_05");
			break;
		case 20017:
			StatsModel.addCustomStats("lfz_008");
			shareImage(null);
			break;
		case 20019:
			getCurrentWebWindow().loadText(
					ClipboardModel.getInstance().getFirstClipboardData());
			StatsModel.addMenuStats("a71");
			break;
		case 20020: {
			Message localMessage4 = new Message();
			localMessage4.what = 1103;
			localMessage4.arg1 = 1106;
			MessageDispatcher.sendDelayed(localMessage4, 0L);
			StatsModel.addCustomStats("c22");
			break;
		}
		case 20022: {
			WebWindow localWebWindow5 = getCurrentWebWindow();
			if (localWebWindow5.webView != null)
				localWebWindow5.webView.enterFreeCopyMode();
			StatsModel.addCustomStats("moon_01");
			break;
		}
		case 20023: {
			WebWindow localWebWindow6 = getCurrentWebWindow();
			if (localWebWindow6.webView != null)
				localWebWindow6.webView.selectAll();
			StatsModel.addCustomStats("moon_02");
			break;
		}
		case 20081: {
			WebWindow localWebWindow4 = getCurrentWebWindow();
			if (localWebWindow4.webView != null)
				localWebWindow4.webView.stopLoading();
			break;
		}
		case 20082: {
			WebWindow localWebWindow3 = getCurrentWebWindow();
			if (localWebWindow3 != null) {
				String saveTitle = null;
				if (localWebWindow3.lastTitle != null)
					saveTitle = localWebWindow3.lastTitle;
				if (saveTitle != null) {
					UrlLoadParams localLoadRequest3 = new UrlLoadParams();
					localLoadRequest3.newWindow = true;
					localLoadRequest3.url = (saveTitle);
					localLoadRequest3.fromUser = true;
					Message localMessage3 = new Message();
					localMessage3.what = 1154;
					localMessage3.obj = localLoadRequest3;
					MessageDispatcher.sendDelayed(localMessage3, 0L);
				}
				StatsModel.addCustomStats("erwm_13");
			}
			break;
		}
		case 20084: {
			String str13 = getCurrentUrl2();
			// Empty URLs are neither copied nor toasted, but "url_lp_cp" is still recorded.
			if (!com.uc.util.text.StringUtils2.isEmpty(str13)) {
				SystemUtil.copyToClipboard(str13);
				ClipboardModel.getInstance().addClipboardData(str13);
				ToastManager clipToast = ToastManager.getInstance();
				ThemeManager.getInstance().ensureLoaded();
				clipToast.show(
						(byte) 0,
						ThemeResources.getString(938),
						0);
			}
			StatsModel.addCustomStats("url_lp_cp");
			break;
		}
		case 20085:
			openSaveDialog();
			StatsModel.addCustomStats("te_lp_ft");
			break;
		case 20086: {
			MessageDispatcher.sendEmptyMessageDelayed(1470, 0L);
			StatsModel.addCustomStats("te_lp_tls");
			break;
		}
		// Same message as 20086; only the stat label differs.
		case 20087: {
			MessageDispatcher.sendEmptyMessageDelayed(1470, 0L);
			StatsModel.addCustomStats("menu_lp_tls");
			break;
		}
		case com.MelvaLor.internet.org.R.string.webview_context_fetion_share: {
			WebWindow currentWindow2 = getCurrentWebWindow();
			if (currentWindow2 != null) {
				String title = "";
				String curUrl = "";
				if (currentWindow2 != null) {
					title = currentWindow2.getCurrentTitle();
					curUrl = currentWindow2.getCurrentUrl();
				}
				// A null result from buildShareUrl sends nothing. Unlike the link cases, this
				// sends message 1153 synchronously.
				String s5 = buildShareUrl(title, curUrl);
				if (!TextUtils.isEmpty(s5)) {
					UrlLoadParams req = new UrlLoadParams();
					req.url = s5;
	                Message m = new Message();
	                m.what = 1153;
	                m.obj = req;
	                this.mDispatcher.handleMessageSync(m);
				}
			}
			StatsModel.addCustomStats("feixinshare_1");
			break;
		}
		default:
			break;
		}
		return;
	}



    private Runnable pendingTask;


    boolean paused = false;

    final PageFinishInfo pageFinishInfo = new PageFinishInfo();

    private boolean launcherShown;





    static void showErrorToast() {
        ToastManager toast = ToastManager.getInstance();
        ThemeManager.getInstance().getTheme();
        toast.showToast((byte) 0, ThemeResources.getString(1582), 1);
    }

    private static void openSaveDialog() {
        new FontSizeDialog(mContext, mDispatcher).show();
    }


    private static void shareImage(String s) {
        ThemeManager.getInstance().getTheme();
        WebWindow webwindow = getCurrentWebWindow();
        if (webwindow == null) {
            showErrorToast();
        } else {
            String s1 = webwindow.getUrl();
            if (s1 != null && s1.startsWith("file://")) {
                showErrorToast();
            } else {
                ShareParams shareparams = ShareParams.create();
                if (StringUtils2.isEmpty(s)) {
                    s = ThemeResources.getString(2473).replace("#link_text#", webwindow.getTitle());
                }
                String s2;
                // The home page shares the download link, text and default title instead of the
                // page's own. The "ext" URL rejection below applies only to other pages.
                if (webwindow.isHomePage()) {
                    s = ThemeResources.getString(1594).replaceAll("#downloadurl#", ShareParams.getShareUrl());
                    s1 = ShareParams.getShareUrl();
                    s2 = ThemeResources.getDefaultShareTitle();
                    StatsModel.addCustomStats("lfz_005");
                } else {
                    if (s1 != null && s1.startsWith("ext")) {
                        showErrorToast();
                        return;
                    }
                    s2 = webwindow.getTitle();
                }
                shareparams.content = s;
                shareparams.mimeType = "text/plain";
                shareparams.url = s1;
                shareparams.title = s2;
                shareparams.sourceType = 0;
                shareparams.chooserTitle = ThemeResources.getString(1596);
                BrowserController.getInstance();
                // If the screen capture is saved, the share turns into an image share with that
                // path. Otherwise it stays text/plain.
                String s3 = SystemUtil.saveShareImage(BrowserController.captureScreen());
                if (s3 != null) {
                    shareparams.file = s3;
                    shareparams.mimeType = "image/*";
                    shareparams.hasImage = true;
                }
                Intent intent = shareparams.toIntent();
                Message message = Message.obtain();
                message.what = 1139;
                message.obj = intent;
                // The chooser intent is queued with zero delay, so it is handled on a later
                // dispatch and not inside this call.
                MessageDispatcher.sendMessageDelayed(message, 0L);
            }
        }
    }

    private static void saveImageToFile(String imageUrl) {
        if(imageUrl == null) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast((byte) 0, ThemeResources.getString(8), 0);
        } else {

            // The temp path is prepared first, then split into folder and name for the download.
            String imagePath = SystemUtil.getTempImagePath();
            SystemUtil.prepareFile(imagePath);
            File imageFile = new File(imagePath);
            String filePath = imageFile.getParent();
            String fileName = imageFile.getName();
            getCurrentWebWindow().downloadFile(filePath, fileName, imageUrl, 2);
        }
    }

    public static void shareImageFile(final boolean isSucceed, final String imagePath) {
        // Shares only when isSucceed is false and imagePath is non-null. Every other combination
        // shows the toast.
        if (!isSucceed && imagePath != null) {
            ShareParams params = ShareParams.create();
            ThemeManager.getInstance().getTheme();
            String title = ThemeResources.getString(1583) + ThemeResources.getString(1586);
            String pageUrl = null;
            final WebWindow wWin = getCurrentWebWindow();
            if (wWin != null) {
                pageUrl = wWin.getWindowTitle();
            }
            params.content = title;
            params.mimeType = "image/*";
            params.file = imagePath;
            params.sourceType = 2;
            params.title = pageUrl;

            Intent intent = params.toIntent();
            Message msg = Message.obtain();
            msg.what = 1139;
            msg.obj = intent;
            MessageDispatcher.sendMessageDelayed(msg, 0L);

            StatsModel.addCustomStats("lfz_002");
        } else {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast((byte) 0, ThemeResources.getString(8), 0);
        }
    }

    private void downloadImage(String imgUrl) {
        String suppose_filepath = StoragePathHelper.getDownloadPath();

        // With no URL passed in, the image under the last hit test is used. If there is no hit
        // result, imgUrl stays null and the dialog gets a null URL.
        if (imgUrl == null) {
            HitTestInfo hitTestInfo = getCurrentWebWindow().getHitTestResult();
            if (hitTestInfo != null) {
                imgUrl = hitTestInfo.getImageUrl();
            } else {
                imgUrl = null;
            }
        }

        String imgName = extractFileName(imgUrl);

        if (imgName != null && imgName.trim().length() > 0 && !imgName.contains(".")) {
            imgName = imgName + ".jpg";
        }
        // Any name whose detected file type is not 4 gets another ".jpg". For example, "a.png"
        // becomes "a.png.jpg". The name is then made unique in the download folder.
        String defaultFile = uniqueFileName(suppose_filepath,
                imgName != null && 4 != FileTypeDetector.getFileType(imgName).byteValue() ? imgName + ".jpg" : imgName);
        WebWindowDialogs dialogs =  getFootmarkHandler();
        ThemeManager.getInstance().getTheme();
        FilePathDialog dialog = new FilePathDialog(dialogs.context, ThemeResources.getString(638));
        dialog = dialog.withDownload(defaultFile, suppose_filepath, imgUrl);
        dialog.callback = dialogs.getImageSaveListener();
        dialog.show();
        StatsModel.addCustomStats("d80");
    }

    /**
     * Returns a name that does not yet exist in filepath by adding "(n)" before the extension. For
     * example, if "a.jpg" exists the result is "a(1).jpg", then "a(2).jpg", and so on up to
     * "a(999).jpg". A null name, or one without a dot, is returned unchanged without checking the
     * disk.
     */
    private static String uniqueFileName(String filepath, String defaultFileName) {
        if (defaultFileName != null) {
            int dotIndex = defaultFileName.lastIndexOf(".");
            if (dotIndex >= 0) {
                int cnt = 1;
                String defaultFileNamePrifx = defaultFileName.substring(0, dotIndex);
                String ext = defaultFileName.substring(dotIndex);
                File file = new File(filepath + File.separator + defaultFileName);
                String candidate = defaultFileName;
                // cnt starts at 1 and is checked before each new candidate, so at most 999
                // numbered names are tried.
                while (file.exists() && cnt < 1000) {
                    candidate = defaultFileNamePrifx + "(" + cnt + ")" + ext;
                    file = new File(filepath + File.separator + candidate);
                    cnt++;
                }
                // after 1000 attempts the original name is kept
                defaultFileName = cnt >= 1000 ? defaultFileName : candidate;
            }
        }
        return defaultFileName;
    }

    private void saveScreenshot() {
        String filepath = StoragePathHelper.getDownloadPath();
        final WebWindow wWin = getCurrentWebWindow();
        if (wWin != null) {
            String captureName = wWin.getWindowTitle();
            if (!TextUtils.isEmpty(captureName)) {
                // Titles longer than 10 characters are cut to their first 9.
                final int maxLength = 10;
                if (captureName.length() > maxLength)
                    captureName = captureName.substring(0, maxLength - 1);
            } else {
                // Without a title, the name is "pic_uc_" plus eight digits: two each for month,
                // day, hour and minute. Calendar.MONTH counts from 0, hence the +1.
                Calendar cl = Calendar.getInstance();
                int month = cl.get(Calendar.MONTH);
                int day = cl.get(Calendar.DAY_OF_MONTH);
                int hour = cl.get(Calendar.HOUR_OF_DAY);
                int minute = cl.get(Calendar.MINUTE);

                captureName = String.format("pic_uc_%02d%02d%02d%02d",
                        month + 1,
                        day,
                        hour,
                        minute);
            }
            WebWindowDialogs dialogs =  getFootmarkHandler();

            ThemeManager.getInstance().getTheme();
            String title = ThemeResources.getString(1545);
            ThemeManager.getInstance().getTheme();
            String message = ThemeResources.getString(1546);
            FilePathDialog dialog = new FilePathDialog(dialogs.context, title, message);
            dialog.withFile(captureName, filepath);

            dialog.callback = dialogs.getPageSaveListener();
            dialog.show();
        }
    }



    //根据URL提取文件名
    private static String extractFileName(String url) {
        String fileName = null;

        if (url != null) {
            try {
                int lastIndexOfDiv = url.lastIndexOf("/");

                if (lastIndexOfDiv >= 0) {
                    int qIdx = url.indexOf('?', lastIndexOfDiv);
                    if (qIdx > 0) {
                        url = url.substring(lastIndexOfDiv + 1, qIdx);
                    } else {
                        url = url.substring(lastIndexOfDiv + 1);
                    }
                }

                // A malformed %-escape makes decode throw. The catch leaves fileName null, so a
                // name like "12345.jpg" is built from the current millis below.
                fileName = URLDecoder.decode(url);
            } catch (Exception e) {

            }

            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            } else if (fileName.indexOf('.') == -1) {
                fileName += ".jpg";
            }
        }

        return fileName;
    }


	static void sendPageInfoMessage(int dataID) {
        SparseArray<String> infoArray = new SparseArray<String>();
        WebWindow wWin = getCurrentWebWindow();
        // The SparseArray keys are 0 for title, 1 for link, 2 for image, 3 for page URL, 4 for
        // size, 5 for encoding and 8 for cached file path. dataID picks which of the optional keys
        // 1 and 2 are filled.
        if (dataID == 5 || dataID == 6 || dataID == 8) {
            infoArray.append(2, wWin.getFocusedImageUrl());
        }
        if (dataID == 1 || dataID == 7) {
            infoArray.append(1, wWin.getFocusedLinkUrl());
        } else if (dataID == 20) {
            String url = wWin.getFocusedLinkUrl();
            if (url != null) {
                url = url.trim();
                if (StringUtils2.startsWithIgnoreCase(url, "ftp:") || url.startsWith("mailto:") || url.startsWith("thunder:")) {
                    infoArray.append(1, url);
                }
            }
        }
        infoArray.append(3, wWin.getUrl());
        infoArray.append(0, wWin.getTitle());
        // Page size is shown in KB with one decimal, e.g. 2560 bytes gives "2.5KB". Without a
        // browserView, -1/1024 gives "-0.0KB". The decimal separator follows the default locale.
        infoArray.append(4, String.format("%.1f", (wWin.browserView != null ? wWin.browserView.getPageSize() : -1) / 1024f) + "KB");
        infoArray.append(5, wWin.browserView != null ? wWin.browserView.getEncoding() : "");
        String url = wWin.getUrl();
        String str = wWin.browserView != null ? wWin.browserView.getCachedFilePath(url) : "";
        // An empty cache path is stored as null, so receivers see null rather than "".
        infoArray.append(8, str == null || str.length() == 0 ? null : str);
        Message msg = Message.obtain();
        msg.what = 1164;
        msg.obj = infoArray;
        MessageDispatcher.sendMessageDelayed(msg, 0L);
    }

    public final void onReceivedTitle(String title) {
        sendMessage(1649, 0, 0, title);
    }



    public final void onPageCommitted() {
        getCurrentWebWindow().resetLoadingState();
        clearPendingState();
        return;
    }

    public final void onTitleChanged(String s) {
        sendMessage(1649, 0, 0, s);
        return;
    }

    public final void onPageStarted(WebViewController webView, String url) {
        if (webView != null && url != null) {
            String fullUrl = !url.startsWith("http://") && !url.startsWith("https://") ? "http://" + url : url;
            injectScripts(webView, fullUrl);
            sendMessage(1651);
        }
    }

    private void injectScripts(WebViewController webView, String url) {
        // Nothing is injected for an empty URL or for "ext:lp:home" (case-insensitive).
        if (webView != null && !StringUtils2.isEmpty(url) && !"ext:lp:home".equalsIgnoreCase(url)) {
            // Each row holds an access-control key, a CD resource name, and a JS interface name. A
            // null interface name means a plain script with no interface. The loop bound of 2 must
            // match the row count.
            String[][] resources = {{"ResH5Reader", "h5_reader_basejs", "H5Reader"},
                    {"ResRevertBaiduConverting", "revert_baidu_converting_basejs", null}};
            for (int i = 0; i < 2; i++) {
                String[] entry = resources[i];
                // A resource is injected only when getAccessible returns 0 for this URL. An empty
                // resource is skipped.
                if (AccessControlMgr.getAccessible(entry[0], url) == 0) {
                    String cdRes = ModelAgent.getInstance().getCDRes(entry[1]);
                    if (StringUtils2.isEmpty(cdRes)) {
                        new StringBuilder("CDRes ").append(entry[1]).append(" is empty");
                    } else if (entry[2] == null) {
                        webView.setInjectJsListener(new JsBridgeInjector(cdRes));
                    } else {
                        JsBridgeInjector script = new JsBridgeInjector(cdRes, entry[2], entry[2]);
                        script.bridge = findJsInterface(entry[2], webView.getView());
                        webView.setInjectJsListener(script);
                    }
                }
            }
            // All non-empty custom scripts are joined with CRLF and injected as one script.
            // Nothing is injected when all of them are empty.
            String[] scripts = JavascriptInjection.getInjectionScripts(url, 0);
            if (scripts != null && scripts.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < scripts.length; i++) {
                    if (!StringUtils2.isEmpty(scripts[i])) {
                        builder.append(scripts[i]).append("\r\n");
                    }
                }
                String joined = builder.toString();
                if (!StringUtils2.isEmpty(joined)) {
                    webView.setInjectJsListener(new JsBridgeInjector(joined));
                }
            }
            // The match is a plain substring anywhere in the URL, including path and query.
            if (!StringUtils2.isEmpty(url) && url.contains("facebook")) {
                webView.setInjectJsListener(new FitScreenInjector(this));
            }
        }
    }

    // finds the window showing the given view and registers the named JS interface on it
    private static JsBridgeBase findJsInterface(String name, View view) {
        if (!StringUtils2.isEmpty(name) && view != null) {
            Iterator iterator = getWebWindows().iterator();
            WebWindow webWindow;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                webWindow = (WebWindow) iterator.next();
            } while (webWindow.getContentView() != view);
            return webWindow.addJsInterface(name, JsBridgeBase.createBridge(name));
        }
        return null;
    }

    public static void handleExtUrl(WebWindow webwindow, String s) {
        ExtUrlHandler exturlhandler = new ExtUrlHandler(null);
        exturlhandler.handleUrl(webwindow, s, mContext, 1);
    }

    public final void onSelectionAction(int i) {
        String s;
        WebWindow webwindow;
        webwindow = getCurrentWebWindow();
        if(webwindow == null)
            return;
        // The text is read before the selection is ended and cleared below. Select-all (40022)
        // keeps the selection so it can extend it.
        s = webwindow.getSelectedText();
        if(40022 != i && webwindow.browserView != null)
        {
            webwindow.endSelection();
            webwindow.browserView.clearSelection();
        }
        // Every action, select-all included, returns here when nothing is selected.
        if(s == null || s.length() == 0)
            return;
        if(s != null && s.length() != 0)
            s = s.replace('\u00a0', ' ');
        switch(i)
        {
        case 40001:
            ClipboardModel.getInstance().addClipboardData(s);
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast((byte) 0, ThemeResources.getString(696), 0);
            StatsModel.addCustomStats("ym_zyfz_2");
            break;

        case 40004:
            OpenUrlRequest request1 = new OpenUrlRequest();
            request1.url = SuperSearchModel.generateSearchUrlBySearchTag(s, "web");
            request1.fromUser = true;
            request1.entrySource = 16;
            mDeviceMgr.hideSoftInput();
            // The search is added to history before the search URL is queued for opening.
            SearchRecord historyItem = new SearchRecord();
            historyItem.setKeyword(s);
            historyItem.setUrl(request1.url);
            historyItem.searchType = 4;
            historyItem.sourceType = 3;
            historyItem.setCategory("web");
            SearchRecordManager.getInstance().addRecord(historyItem);
            Message m3 = new Message();
            m3.what = 1153;
            m3.obj = request1;
            MessageDispatcher.sendMessageDelayed(m3, 0L);
            StatsModel.addCustomStats("ym_zyfz_3");
            break;
        case 40005:
            ThemeManager.getInstance().getTheme();
            String s1 = ThemeResources.getString(1583);
            if(StringUtils2.isEmpty(s))
                s = ThemeResources.getString(1588);
            s1 = s1 + s;
            WebWindow webwindow1 = getCurrentWebWindow();
            String s3 = null;
            if(webwindow1 != null)
                s3 = webwindow1.getWindowTitle();
            ShareParams shareparams = ShareParams.create();
            shareparams.content = s1;
            shareparams.mimeType = "text/plain";
            shareparams.sourceType = 3;
            shareparams.title = s3;
            Intent intent = shareparams.toIntent();
            Message message1 = Message.obtain();
            message1.what = 1139;
            message1.obj = intent;
            MessageDispatcher.sendMessageDelayed(message1, 0L);
            mDeviceMgr.hideSoftInput();
            StatsModel.addCustomStats("ym_zyfz_4");
            break;
        case 40022:
            WebWindow webwindow2 = getCurrentWebWindow();
            if (webwindow2.browserView != null)
                webwindow2.browserView.selectAll();
            StatsModel.addCustomStats("ym_zyfz_1");
            break;
        case 40007:
            OpenUrlRequest request2 = new OpenUrlRequest();
            request2.url = s;
            request2.fromUser = true;
            Message m2 = new Message();
            m2.what = 1153;
            m2.obj = request2;
            // Unlike the other actions, the selected text is opened as a URL synchronously, before
            // this method returns.
            mDispatcher.handleMessageSync(m2);
            break;

        case 40021:
            mWebAdapter.onText(s);
            break;
        }
        return;
    }

    @Override
    public final void onMenuClosed() {
        if (getMenuProvider().isPanelEnabled() == false) {
            PerfMonitor.stop("c10");
        }
        showBottomPanel(false);
        PerfMonitor.recordValue("c10");
        DownloadController.notifyTaskListChanged();
        clearNewTipFlag();
        return;
    }

    public final void onToggleToolbar(boolean showBottom) {
        if(showBottom)
        {
            getCurrentWebWindow().showToolbar(true);
        } else {
            mDeviceMgr.hideSoftInput();
            // A toolbar that is already animating is hidden at once. Otherwise hiding waits 200
            // ms.
            if(getCurrentWebWindow().isToolbarAnimating()) {
                getCurrentWebWindow().hideToolbar(false);
            } else {
                getCurrentWebWindow().hideToolbarDelayed(200L);
            }
            if (getCurrentWebWindow().isAddressBarFloating()) {
                getCurrentWebWindow().hideFloatingBar(true);
            } else {
                getCurrentWebWindow().hideAddressBar(true);
            }
        }
        getAnimationHelper().scheduleHide();
        return;
    }

	public final void onShowMultiWindow() {
        PerfMonitor.stop("c55");
        mMultiWindowMgr.showWindowList(true, 2);
        PerfMonitor.recordValue("c55");
	}

	public final void onHidePanel() {
        mPanelManager.hidePanel(false);
	}

	public static void onWindowIdle() {
	}

	public static void promotePlugins(WebViewController webview) {
		if(webview != null) {
			Object aobj[] = PluginModel.checkPluginPromote(webview.getUrl());
			Vector vector = null;
			// Null entries are dropped. When the model returns null, null is passed on rather than
			// an empty list.
			if(aobj != null) {
				vector = new Vector();
				Object aobj1[] = aobj;
				int len = aobj1.length;
				for(int i = 0; i < len; i++) {
					Object obj = aobj1[i];
					if(obj != null)
						vector.add((String)obj);
				}

			}
			webview.setRecentPages(vector);
		}
	}

	public static boolean requestPluginLoad(WebViewController webview, String s, String s1) {
		// The load is only queued. The return value is always true and does not report the load's
		// outcome.
		MessageDispatcher.sendMessage(1226, 0, 0, new Object[] {
				webview, s, s1
		});
		return true;
	}

	public static boolean requestPluginOpen(WebViewController webview, String s) {
		PluginDownloadInfo plugindownloadinfo = new PluginDownloadInfo();
		plugindownloadinfo.webView = webview;
		plugindownloadinfo.mimeType = s;
		plugindownloadinfo.pluginId = PluginModel.getPluginIdByMimeType(s);
		plugindownloadinfo.autoDownload = false;
		MessageDispatcher.sendMessage(1227, 0, 0, plugindownloadinfo);
		return true;
	}

	public static void notifyPluginEvent(WebViewController webview, String s, String s1, String s2) {
		MessageDispatcher.sendMessage(1229, 0, 0, new Object[] {
				webview, s, s1, s2
		});
	}

	public static void notifyPluginCallback(WebViewController webview, String s, String s1, String s2) {
		// Same message as notifyPluginEvent. arg1 = 1 marks a callback, 0 an event.
		MessageDispatcher.sendMessage(1229, 1, 0, new Object[] {
				webview, s, s1, s2
		});
	}

	public static void addPluginStats(String s, String s1) {
		// The first matching plugin check wins. Unmatched types are counted as pay-plugin clicks.
		if(PluginModel.isFlashPlugin(s))
		{
			StatsModel.addPluginStats();
			StatsModel.addCustomStats("Video_16");
		} else
		if(PluginModel.isBaiduVideoPlugin(s))
			StatsModel.addCustomStats("uvp02");
		else
		if(PluginModel.isQvodPlugin(s))
			StatsModel.addCustomStats("uvp03");
		else
			StatsModel.addClickPayPlugin(PluginModel.getPluginIdByMimeType(s), s1);
	}

	public static void addVideoStats(String s) {
		if(PluginModel.isBaiduVideoPlugin(s))
			StatsModel.addCustomStats("uvp01");
		else
		if(PluginModel.isQvodPlugin(s))
			StatsModel.addCustomStats("uvp04");
	}

	@Override
	public final boolean shouldOverrideUrl(WebViewController web, String s) {
		WebEvent webevent = new WebEvent(WebEventDispatcher.defaultType, web, s);
		return WebEventDispatcher.getInstance().notifyListeners(webevent);
	}


	/** A plugin the page needs, with no download address: asks the user to fetch it. */
	@Override
	public final void requestPluginInstall(WebViewController web, String mimeType) {
		requestPluginOpen(web, mimeType);
	}

	public static void requestPluginInstall(WebViewController web, String s, String s1) {
		// An empty download URL sends nothing.
		if(!StringUtils2.isEmpty(s1)) {
			PluginDownloadInfo plugindownloadinfo = new PluginDownloadInfo();
			plugindownloadinfo.webView = web;
			plugindownloadinfo.pluginId = PluginModel.getPluginIdByMimeType(s);
			plugindownloadinfo.mimeType = s;
			plugindownloadinfo.downloadType = 1;
			plugindownloadinfo.downloadUrl = s1;
			MessageDispatcher.sendMessage(1231, 0, 0, plugindownloadinfo);
		}
	}

	public final void onShowHome() {
		MessageDispatcher.sendEmptyMessageDelayed(1398, 0L);
		return;
	}

	@Override
	public final LauncherView getLauncherModel() {
		// The LauncherManager is created once, on the first call. AppFlags.hasContentView is set
		// just before that. The launcher view is fetched anew on every call.
		if (launcherHost == null) {
			WebWindow currentWin = getCurrentWebWindow();
			if (currentWin != null) {
				AppFlags.hasContentView = currentWin.getContentView() != null;
			}
			launcherHost = new LauncherManager(mContext);
		}
		return LauncherController.obtainLauncherView();
	}

	public static void postPicture(Bitmap bitmap, String s, int width, int height) {
		MessageDispatcher.sendMessage(1257, 0, 0, new PicItem(bitmap, s, width, height));
	}

	public static void updateIcon(String s, String s1) {
		IconCache.getInstance().updateOrAddIcon(s, s1);
	}

	public static void updateIcons(HashMap hashmap) {
		IconCache.getInstance().updateAll(hashmap);
	}


    private static final int ID_SECOND = ViewHelper2.nextId();
    private static final int ID_THIRD = ViewHelper2.nextId();
    private static final int ID_FOURTH = ViewHelper2.nextId();
    private static final int ID_FIFTH = ViewHelper2.nextId();
    /**
     * Indexes 0 and 2 both map to "html".
     */
    public static final String[] FILE_SUFFIX = {"html", "txt", "html", "mht"};

    private com.uc.addon.sdk.AddonContext addonContext;
    private boolean restorePending = false;
    boolean restored = false;
    private int layoutWidth;
    private int layoutHeight;
    private boolean layoutLocked;
    boolean resumed;


    /**
     * Only NOTIFY_ID_1, NOTIFY_ID_43 and NOTIFY_ID_8 are handled before startup; every other event
     * is dropped until NOTIFY_ID_8 sets started. After startup NOTIFY_ID_1 runs both the block at
     * the top and the relayout branch further down.
     */
    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ID_1) {
            WebWindow windowView = getCurrentWebWindow();
            if (windowView != null) {
                RelativeLayout baseLayer = windowView.baseLayer;
                Prefs.onOrientationChanged();
            }
            if (ViewHelper2.isTabletLandscape) {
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
                getHandler().postDelayed(new DefaultBrowserPrompt(this), 2000L);
            }
            this.appRateHelper = new AppRatingManager(this, mContext);
            if (CountryPromptHelper.isNewUserInEnglish()) {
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
                    alertDialogBuilder.window.highlightViewId = AbstractDialog.closeButtonId;
                    alertDialogBuilder.setListener(new MarketRateCallback(footmarkHandler));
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
                WebWindow windowView = getCurrentWebWindow();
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
                            webWindow3.webContainer.setActive(active);
                            webWindow3.webContainer.getView().setVisibility(View.VISIBLE);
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
                    this.cacheManager.scheduleSave();
                }
                mWindowMgr.refreshWindow(mWindowMgr.getCurrentIndex());
                // Listeners hear about the new state only after every window and the current index
                // have been updated.
                if (this.itemList != null) {
                    for (ValueListener valueListener : (List<ValueListener>) this.itemList) {
                        valueListener.onFlagChanged(this.isActive2);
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
                    webWindow2.webContainer.getView().requestLayout();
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
                // Layout mode 1 (cards) goes with portrait here, so the window panel is released
                // only when its layout no longer matches the screen.
                if (multiWindowController.windowView != null
                        && SystemUtil.isPortrait() != (multiWindowController.windowView.getLayoutMode() == 1)) {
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
                    WindowStateManager cacheManager = this.cacheManager;
                    if (!SettingModel.getBooleanValueByKey("StartupOpenPage")) {
                        // Without StartupOpenPage, queued IO messages 1, 4 and 5 are removed
                        // before the session and snapshot files are deleted, so none of them runs
                        // after the deletion.
                        cacheManager.ioHandler.removeMessages(1);
                        cacheManager.ioHandler.removeMessages(4);
                        cacheManager.ioHandler.removeMessages(5);
                        File file = new File(WindowStateManager.getOpenedPagesPath());
                        if (file.exists()) {
                            file.delete();
                        }
                        file = new File(WindowStateManager.getBrowserStatePath());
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
                        WebKitProvider.getWebKit().setWebResourcesListener(new WebResourcesListener());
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
                        mDispatcher.sendMessageSync(1498);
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
                                contentDialog.window.highlightViewId = AbstractDialog.closeButtonId;
                                contentDialog.setListener(new SiteBlockCallback(footmarkHandler2, iWebViewU3, key));
                                contentDialog.window.setOnKeyListener(new BackKeyListener(footmarkHandler2, key));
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
            // Only caller type 0 is handled. Its result script goes to loadJavascript with index
            // -1 and the caller url.
            if (event.type == NotificationCenter.NOTIFY_ID_71 && (event.data instanceof Bundle)) {
                Bundle bundle = (Bundle) event.data;
                if (bundle.getInt("key_taobao_login_js_caller_type") == 0) {
                    String callerUrl = bundle.getString("key_taobao_login_js_caller_url");
                    loadJavascript(bundle.getString("key_taobao_login_result_inject_js"), -1, callerUrl);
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
                    resumeAllWindows();
                } else {
                    pauseAllWindows();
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
                            webWindow.webContainer.flush();
                            webWindow.webContainer.onLowMemory();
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

    
	List entryList = null;
	 
	 /**
	  * Rebuilds windows from a saved bundle. "positions" holds the keys of the per-window
	  * sub-bundles, and null or empty sub-bundles are skipped. Any exception is reported and ends
	  * the restore partway, leaving the windows already built in place.
	  */
	 final void restoreWindowState(Bundle examineBundle)
	  {
	    try
	    {
	      if (examineBundle == null) {
	        return;
	      }
	      boolean visible = false;
	      WebWindow currentWindow = null;
	      boolean useDefaultWindow = false;
	      long[] arrayOfLong = examineBundle.getLongArray("positions");
	      // A missing "positions" array means no iterations. currentWindow then stays null, so the
	      // closing step at the end does nothing.
	      int count = arrayOfLong == null ? 0 : arrayOfLong.length;
	      for (int i = 0; i < count; i = i + 1) {
	        Bundle bundle = examineBundle.getBundle(Long.toString(arrayOfLong[i]));
	        if ((bundle != null) && (!bundle.isEmpty()))
	        {
	          boolean equals = bundle.getBoolean("invisible");
	          // The first saved entry goes through openWindowOrReuse, while later entries are
	          // appended after the last window.
	          if (i == 0)
	          {
	            currentWindow = openWindowOrReuse(equals,true);
	          }
	          else
	          {
	            // Once the manager is full, the remaining saved windows are dropped, not queued.
	            if (mWindowMgr.isFull()) {
	              break;
	            }
	            currentWindow = openWindowAt(equals,mWindowMgr.getCount());
	          }
	          if (!equals) {
	            visible = true;
	          }
	          int j = mWindowMgr.indexOf(currentWindow);
	          WindowTab window = mMultiWindowMgr.windowModel.getWindow(j);
	          String Title = bundle.getString("title");
	          String Url = bundle.getString("url");
	          // The tab's title and url are overwritten only when both saved strings are present.
	          if ((window != null) && (Title != null) && (Url != null))
	          {
	            window.title = Title;
	            window.url = Url;
	            window.notifyChanged();
	            PageStatsTracker localStatsTracker = currentWindow.statsTracker;
	            if (localStatsTracker != null)
	            {
	              localStatsTracker.reset();
	              localStatsTracker.start();
	              localStatsTracker.setPageUrl(Url);
	              localStatsTracker.addTag("ext:lp:lp_navi");
	              StatsReporter.report(8, Url);
	            }
	          }
	          // Only a visible window whose web view exists and has loaded restores at once.
	          // Otherwise the bundle is parked in savedState to be applied later.
	          if (!bundle.getBoolean("inHomePage"))
	          {
	            currentWindow.notHome = true;
	            currentWindow.applyState(1,false);
	            if ((currentWindow.webView == null) || (!currentWindow.loaded))
	            {
	              currentWindow.initWebView();
	              currentWindow.savedState = bundle;
	            }
	            else
	            {
	              if (bundle.getBoolean("invisible"))
	              {
	                currentWindow.savedState = bundle;
	              }
	              else
	              {
	                // The bundle goes through ConnectionState.prepare before the web view reads
	                // it.
	                ConnectionState.prepare(bundle);
	                currentWindow.webView.restoreState(bundle);
	              }
	            }
	          }
	          currentWindow.restored = true;
	        }
	      }
	      useDefaultWindow = examineBundle.getBoolean("isUseDefaultWindow");
	      // currentWindow is the last window restored. It is closed only if no restored window was
	      // visible and the bundle did not ask to keep a default window.
	      if ((!visible) && (currentWindow != null) && (!useDefaultWindow))
	      {
	        int i =mWindowMgr.indexOf(currentWindow);
	        closeWindow(i);
	      }
	      return;
	    }
	      catch (Exception e)
	          {
	            ErrorReporter.report();
	          }
	      
	  }
	
	  /**
	   * Uses the same message id, 1045, as sendEventTriple, so the handler for 1045 receives
	   * either a two- or a three-element array.
	   */
	  public static void sendPairMessage(String param1, String param2) {
	      Message msg = new Message();
	      msg.what = 1045;
	      msg.obj = new String[] {param1, param2 };
	      MessageDispatcher.sendDelayed(msg, 0L);
	  }
	    
	  /**
	   * Injects the plugin script only into a page that is not busy and whose host passes the
	   * access check with 0. A null or blank script is skipped.
	   */
	  static void injectBaiduVideoJs(WebViewController page,String strUrl){
	   if ((page!=null)&&(!page.isLoading())){
		     if (0==AccessControlMgr.getAccessible("ResBaiduVideoList", URLUtil.getHostFromUrl(strUrl))) 
		         {
		              String str = PluginModel.getBaiduVideoJS(strUrl);
		               if ((str != null) && (str.trim().length() > 0))
		                     page.loadUrl("javascript:" + str);
		          }   
	   }   
	    }
	  
	  /**
	   * Picks or creates the window for a request, makes it current and marks it active. For flag
	   * 2, request.url must be non-null.
	   */
	  private WebWindow resolveWindow(IntentRequest request)
	  {
	    WebWindow currentWindow = null;
	    if (request.type == 0){
	      if (request.hasFlag(2))
	      {
	        String targetUrl = request.url;
	        int windowCount = mWindowMgr.getCount();
	        WebWindow targetWindow = null;
	        // targetWindow is reset after each mismatch, so it ends up null when no window's
	        // current URL matches, ignoring case.
	        for (int i = 0; i < windowCount; ++i){
	          targetWindow = (WebWindow)mWindowMgr.getAt(i);
	          if (targetWindow == null){
	            continue;
	          }
	          if (targetUrl.equalsIgnoreCase(targetWindow.getCurrentUrl()))
	              break;
	          targetWindow = null;
	        }
	        currentWindow = targetWindow;
	      }
	      else if (request.hasFlag(32))
	      {
	        currentWindow = getCurrentWebWindow();
	      }
	    }
	    else  currentWindow = null;
	    if (currentWindow == null)
	    {
	      // Flag 4 skips both shortcuts and goes straight to the replace-the-active-window path.
	      if (!request.hasFlag(4) && request.hasFlag(64) && mWindowMgr.isFull())
	        currentWindow = getCurrentWebWindow();
	      else if (!request.hasFlag(4) && request.hasFlag(1))
	        currentWindow = openWindowOrReuse(false, false);
	      else
	      {
	        currentWindow = getCurrentWebWindow();
	        int limit = mWindowMgr.getCount();
	        // a single idle home window is reused as it is
	        if ((currentWindow == null) || (limit != 1) || (!currentWindow.isHomeAndIdle()))
	        {
	          WebWindow activeWindow = null;
	          for (int i = 0; i < limit; ++i) {
	            WebWindow anyWindow = (WebWindow)mWindowMgr.getAt(i);
	            if (anyWindow != null && anyWindow.active){
	              activeWindow = anyWindow;
	              break;
	            }
	          }
	          if (activeWindow == null)
	          {
	            currentWindow = openWindowOrReuse(false, false);
	          }
	          else
	          {
	            // The count is taken before onWindowDeleted. A window that was the only one is therefore
	            // reused rather than recreated.
	            boolean multiWindow = mWindowMgr.getCount() > 1;
	            int lastIndex = mWindowMgr.indexOf(activeWindow);
	            mMultiWindowMgr.onWindowDeleted(lastIndex);
	            if (multiWindow)
	            {
	              // The replacement window is created at the removed tab's index, so the tab order
	              // is kept.
	              currentWindow = createAndShowWindow(false, lastIndex, false, true,  false);
	            }
            else{
              currentWindow = this.getCurrentWebWindow();
            }

	          }
	        }
	      }
	    }
	    if ((currentWindow !=getCurrentWebWindow()))
	    {
	      int tabindex = mWindowMgr.indexOf(currentWindow);
	      mWindowMgr.setCurrent(tabindex);
	    }
	    // Unless flag 8 is set, the window is switched to mode 1 and hidden.
	    if (!request.hasFlag(8))
	    {
	     currentWindow.setMode(1);
	     currentWindow.hidden = true;
	    }
	    // The scan above picks the first window marked active. So the window marked here is the
	    // one a later fallback request removes and replaces.
	    currentWindow.active = true;
	    return currentWindow;
	  }

	  /** The startup action has been carried out: it is not carried out again. */
	  static void onActionPerformed(WebWindowHost host) {
	    host.currentAction = null;
	  }

	  void handleWindowAction(IntentRequest request){
	    for (int i=0;i<mWindowMgr.getCount();++i)
	      mWindowMgr.destroyAt(i);
	    // -1 is passed when "ScreenSensorMode" has never been stored.
	    if (mDeviceMgr != null){
	      int currentIndex = SettingModel.getIntValueByKey("ScreenSensorMode",-1);
	      mDeviceMgr.setSensorMode(currentIndex);
	    }

	    // Open dialogs and panels are closed before any request type is handled, even types that
	    // then do nothing.
	    DialogManager.dismissAll();
	    mPanelManager.dismissPanels(false);

	    WebWindow mwindow = null;
	    String windowString;
	    String url = null;
	    switch (request.type)
	    {
		    case 0:
		      if ((request.url != null) && (request.url.length() > 0))
		        openWithRequest(request);
		      break;
	      case 1:
	        if ((request.url != null) && (request.url.length() > 0))
	        {
	          WebWindow currentWebWindow =resolveWindow(request);
	          UrlLoadParams loadrequest = new UrlLoadParams();
	          url = request.url;
	          loadrequest.url =url;
	          String strUrl = SmartUriModel.getDefaultSearchUrl(url);
	          switch (request.requestSource) 
	          {
		          // Only requestSource 3 changes the source type; every other source keeps the
		          // UrlLoadParams default.
		          case 3 :
		            loadrequest.source = 12;
		            break;
	          }
	          new ExtUrlHandler(loadrequest).handleUrl(null, strUrl, mContext, loadrequest.source == 29 ? 2 : 0);
	          currentWebWindow.loadUrlWithParams(strUrl, loadrequest);
	        }
	        break;
	      case 2:
	        windowString = CdParamManager.getInstance().getString("share_url");
	        if (StringUtils2.isNotEmpty(windowString))
	        {
	          // The parameter is appended only when the shared URL does not already carry one. A
	          // null or empty value skips the load entirely.
	          if (windowString.indexOf("uc_param_str=") < 0){
	              windowString = URLUtil.addParamsToUrl(windowString, "uc_param_str", "dnvefrpfbicpla");
	          }
	        }
	        if ((windowString != null) && (windowString.length() > 0))
	        {
	          mwindow = resolveWindow(request);
	          mwindow.loadUrlWithExtras(windowString, "UTF-8", new Vector(request.extraKeys), new Vector(request.extraValues));
	        }
	        break;
	      case 3:
	        if ((request.url != null) && (request.url.length() > 0))
	        {
	          mwindow = resolveWindow(request);
	          // request.url is loaded as HTML content here, not as an address.
	          mwindow.loadContent("", request.url, "text/html", "utf-8", "");
	        }         
	        break;
	      case 5:
	        // A missing windowType falls back to "input_url", and an unknown value does nothing.
	        windowString = (String)request.extras.get("windowType");
	        if (windowString == null)       
	           windowString = "input_url";
	        
	        WindowView topViews = mWindowMgr.getTopView();
	        // With no top view, nothing is dismissed and no stat is recorded.
	        if (topViews == null) break;

	        if(windowString.equals("input_url"))
	        {
	          // If the matching input view is already on top it stays open, but the stat is still
	          // counted.
	          if (!(topViews instanceof AddressInputView))
	          {
	              this.mWindowMgr.popWindow();
	              
	              WebWindow currentWebWindow = getCurrentWebWindow();
	              if (currentWebWindow != null)
	              {
	                AddressBarView addressBarView = currentWebWindow.titleBar.getAddressBar();
	                addressBarView.resetState();
	                addressBarView.setMode(0, false);
	              }
	    
	            }
	          StatsModel.addCustomStats("bl_4");
	          break;
	        }
	        if (windowString.equals("search"))
	       {
	          if (!(topViews instanceof SearchInputView))
	          {
	              
	              this.mWindowMgr.popWindow();
	              
	              WebWindow currentWebWindow = getCurrentWebWindow();
	              if (currentWebWindow != null)
	              {
	                AddressBarView addressBarView = currentWebWindow.titleBar.getAddressBar();
	                addressBarView.resetState();
	                addressBarView.setMode(2, false);
	              }
	          
           }
	          StatsModel.addCustomStats("bl_5");
           break;
	        }
	          break;
	      case 6:
	        MessageDispatcher.sendEmptyMessageDelayed(1562, 0L);
	        break;
	      case 7:
	        MessageDispatcher.sendEmptyMessageDelayed(1121, 0L);
	        break;
	      case 8:
	    	  ThemeManager.getInstance().loadTheme();
	    	  url = ThemeResources.getString(1640);
	    	  ThemeManager.getInstance().loadTheme();
	    	  windowString = ThemeResources.getString(1641);
	    	  ThemeManager.getInstance().loadTheme();
	    	  String commitString = ThemeResources.getString(1642);
	    	  ThemeManager.getInstance().loadTheme();
	    	  String cancelString = ThemeResources.getString(261);
	    	  DialogWrapper dialogsetbg = AlertDialogBuilder.create(mContext, windowString);
	          dialogsetbg.setText(url);
	          dialogsetbg.setButtons(commitString, cancelString);
	          dialogsetbg.window.highlightViewId = AbstractDialog.closeButtonId;
	          dialogsetbg.setClickListener(new AddonDownloadListener(this));
	          dialogsetbg.show();
	          break;
        case 9:
          WebWindow homeWindow = getCurrentWebWindow();
          // A new window opens only when the current one is not on its home page. With no current
          // window, nothing happens.
          if (homeWindow != null && !homeWindow.isHomePageShowing())
          {
            openNewWindow(false);
          }
          break;
        case 10:
          HashMap request_extras = request.extras;
          String title = (String) request_extras.get("title");
          String video_id = (String) request_extras.get("video_id");
          String page_url = (String) request_extras.get("page_url");
          String int_index = (String) request_extras.get("index");
          String src = (String) request_extras.get("src");
          VideoPlayInfo playInfo = new VideoPlayInfo();
          playInfo.ended = true;
          HashMap request_objectExtras = request.objectExtras;
          if (request_objectExtras != null) {
            List play_link = (List) request_objectExtras.get("uri_list");
            if ((play_link != null) && (!play_link.isEmpty())) {
              // Empty entries in "uri_list" are skipped, and a missing list leaves the play info
              // without URLs.
              for (String urls : (List<String>) play_link) {
                if (!StringUtils2.isEmpty(urls)) {
                  playInfo.addUrl(urls);
                }
              }
            }
          }
          playInfo.title = title;
          if (!StringUtils2.isEmpty(page_url)) {
            playInfo.pageUrl = page_url;
          }
          // Each number is parsed on its own. A bad value leaves that field unset and feeds 0 into
          // the episode id. Example: video_id "12", index "x", src "3" gives videoId 12, no index,
          // and episode id {episodeIndex 0, sourceId 3, videoId 12}.
          int it_video_id = 0;
          try {
            it_video_id = Integer.parseInt(video_id);
            playInfo.videoId = it_video_id;
          } catch (NumberFormatException e) {
          }

          int it_index = 0;
          try {
            it_index = Integer.parseInt(int_index);
            playInfo.index = it_index;
          } catch (NumberFormatException e) {
          }

          // The episode id and the third-party source are set only when src parses.
          try {
            int int_src = Integer.parseInt(src);
            EpisodeDescribeID videos_id = new EpisodeDescribeID();
            videos_id.episodeIndex = it_index;
            videos_id.sourceId = int_src;
            videos_id.videoId = it_video_id;
            playInfo.episodeId = videos_id;
            playInfo.source = PlaySource.thirdparty;
          } catch (NumberFormatException e) {
          }

          MessageDispatcher.sendMessage(1578, 0, 0, new Object[] { null,
              playInfo });
          break;
        case 11:
          break;
        case 12:
          String localFilepath = request.url;
          if (!StringUtils2.isEmpty(localFilepath)) {
            VideoPlayInfo info = new VideoPlayInfo();
            // The single-argument decode uses the platform default charset.
            localFilepath = URLDecoder.decode(localFilepath);
            String localname = FileUtil.getFileName(localFilepath);
            info.addUrl(localFilepath);
            info.title = localname;
            info.pageUrl = "local:" + localFilepath;
            info.type = VideoType.LOCAL;
            info.source = PlaySource.thirdparty;
            MessageDispatcher.sendMessage(1578, 0, 0, new Object[] { null,
                info });
          }
          break;
        case 13:
          HashMap extras = request.extras;
          String cancle_text = (String) extras.get("canceltext");
          String cancle_link = (String) extras.get("cancelinfo");
          String yes_text = (String) extras.get("yestext");
          String yes_link = (String) extras.get("yesinfo");
          String message = (String) extras.get("content");
          WindowView currentWindow = this.getCurrentWindow();
          WebWindow webWindow = null;
          BannerBuilder bannerBuilder = null;
          // The banner appears only when the current window is a WebWindow, and it is shown for
          // 10000 ms.
          if (currentWindow != null) {
            if (currentWindow instanceof WebWindow) {
              webWindow = (WebWindow) currentWindow;
            }

            if (webWindow != null) {
              bannerBuilder = webWindow.newBanner(ViewHelper2
                  .nextId());
            }

            if (webWindow != null) {
              bannerBuilder.text = message;
              bannerBuilder.positiveText = yes_text;
              bannerBuilder.negativeText = cancle_text;
              bannerBuilder.listener = new UrlActionListener(this,
                  yes_link, cancle_link);
              webWindow.showBanner(bannerBuilder.build(),
                  10000);
            }
          }
          break;
        case 14:
          String fileName = FileUtil.getFileNameFromUrl(request.url);
          if (!StringUtils2.isEmpty(fileName)) {
            // If decoding fails, the error is reported and the undecoded name is still sent.
            try {
              fileName = URLDecoder.decode(fileName, "UTF-8");
            } catch (Throwable e) {
              ErrorReporter.report();
            }
            MessageDispatcher.sendMessage(1780, 0, 0, fileName);
          }

          break;
        case 15:
          HashMap commoditybyteBuffer = request.extras;
          // A non-empty "cid" takes priority over opening the URL. Message 1843 is sent in every
          // case.
          if (commoditybyteBuffer != null && StringUtils2.isNotEmpty((String)commoditybyteBuffer.get("cid"))) {
               MessageDispatcher.sendMessage(1805, 0, 0, request);
          }
          else if ((request.url != null) && (request.url.length() > 0))
          {
              openWithRequest(request);
          }
          MessageDispatcher.sendMessage(1843, 0, 0, request);
          break;
       case 16:
        // The click stat is recorded even when there is no URL to open.
        StatsModel.addShellSelfStats("fb_click", (String) request.extras.get("type"));
        if ((request.url != null) &&  (request.url.length() > 0)) openWithRequest(request);      
        break;
        default:
          break;
        }
      // Only cases 2 and 3 set mwindow, so only they apply state 1 before startup and make their
      // window current.
      if ((mwindow != null) && (!(this.started)))
      {
        mwindow.applyState(1, true);
      }

      WebWindow currentWebWindow = (WebWindow)mWindowMgr.current();
      if ((mwindow != null) && (currentWebWindow != mwindow))
      {
        int tabindex = mWindowMgr.indexOf(mwindow);
        mWindowMgr.setCurrent(tabindex);
      }
      // Runs for every request type, so cacheManager must already be set.
      this.cacheManager.setOnline(true);

    
	}
    
	    
	/**
	 * Posts message 1173 for a download. A touch point is recorded only when the download came
	 * from the current window.
	 */
	public static void sendDownloadMessage(DownloadRequestInfo param)
	  {
	    if (param != null)
	    {
	      Message message = Message.obtain();
	      message.what = 1173;
	      WebWindow targetwindow = param.webView;

	      if ((targetwindow != null) && (targetwindow == getCurrentWebWindow()))
	      {
	        float[] touchDownXY = targetwindow.touchDownXY;
	        if (touchDownXY != null) {
	          // Coordinates are truncated: {120.7, 340.2} becomes Point(120, 340).
	          param.thumbnailSize = new Point((int)touchDownXY[0], (int)touchDownXY[1]);
	        }
	      }
	      message.obj = param;
	      MessageDispatcher.sendDelayed(message, 0L);
	      // The creation time is copied only after the message has been posted, and again only for
	      // the current window.
	      targetwindow = param.webView;
	      if ((targetwindow != null) && (targetwindow == getCurrentWebWindow()))
	        targetwindow.previousCreatedAt = targetwindow.createdAt;    
	    }
	  }
    
	/**
	 * A null url is ignored, and webView must be non-null. The content-disposition filename is
	 * stored in mimeType and the given MIME type in etag; later lookups read them under those
	 * names.
	 */
	@Override
     	public final void onDownloadRequested(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength,
			boolean paused, boolean completed, String errorMessage,
			String pageTitle, WebWindow webView)
		{

          if(url != null){
            DownloadRequestInfo downloadinfo= new DownloadRequestInfo(url);
            downloadinfo.isPaused = paused;
            downloadinfo.isCompleted = completed;
            downloadinfo.errorMessage = errorMessage;
            downloadinfo.mimeType = DownloadManagerWindow.parseContentDispositionFilename(contentDisposition);
            downloadinfo.totalSize = contentLength;
            downloadinfo.etag = mimetype;
            downloadinfo.webView = webView;
            downloadinfo.lastModified = webView.getLastModified();
            // The page title is kept only when it is non-empty and differs from the URL.
            if((!TextUtils.isEmpty(pageTitle)) && (!pageTitle.equals(url))) {
              downloadinfo.pageTitle = pageTitle;
            }
            fillRequestHeaders(userAgent, downloadinfo);

            downloadinfo.isHidden =  true;
            
            // With no MIME type given, one is derived from the extension of the parsed filename.
            if (StringUtils2.isEmpty(downloadinfo.etag))
            {
              String extension = MimeTypeManager.getExtension(downloadinfo.mimeType);
              downloadinfo.etag = MimeTypeManager.getInstance().resolveName(extension);
            }
          
            downloadinfo.listener = new DownloadTaskListener(this);

            // A type that does not match goes to the download path; a match opens the player menu
            // instead.
            if (!MimeTypeManager.matchesType(downloadinfo.etag, url))
            {
              sendDownloadMessage(downloadinfo);
            }
            else
            {
                MediaPlayerManager.getInstance().init(mDispatcher, mContext);
	            MediaPlayerManager manager = MediaPlayerManager.getInstance();
	        
	              StatsModel.addCustomStats("wkspft_" + 22);
	              // 0 means unassigned, so each action id is allocated once and then reused.
	              if (MediaPlayerManager.ACTION_PLAY_ONLINE == 0) 
	                  MediaPlayerManager.ACTION_PLAY_ONLINE =   ViewHelper2.nextId();
	              if (MediaPlayerManager.ACTION_OFFLINE_DOWNLOAD == 0)
	                  MediaPlayerManager.ACTION_OFFLINE_DOWNLOAD =   ViewHelper2.nextId();
	              if (MediaPlayerManager.ACTION_ONLINE_DOWNLOAD == 0)
	                  MediaPlayerManager.ACTION_ONLINE_DOWNLOAD =   ViewHelper2.nextId();
	              PlayerMenu playerMenu = new PlayerMenu(manager, MediaPlayerManager.getAppContext(), downloadinfo);
		          playerMenu.show();
          }
        }
	}

	public static void uploadCDParams(HashMap params) {
        ServiceModel.setUploadCDParamData(params);
    }
	
	public static void saveFoxyParams(Vector vector) {
        ServiceModel.saveParamFromFoxyServer(vector);
    }

	public static void sendStatusTriple(String param1,String param2,String param3)
    {
      Message localMessage = new Message();
      localMessage.what = 1043;
      localMessage.obj = new String[] { param1, param2, param3 };
      MessageDispatcher.sendDelayed(localMessage, 0L);
    }
	/**
	 * Shares id 1045 with sendPairMessage, not 1043 as in sendStatusTriple.
	 */
	public static void sendEventTriple( String param1, String param2, String param3)
    {
      Message localMessage = new Message();
      localMessage.what = 1045;
      localMessage.obj = new String[] { param1, param2, param3};
      MessageDispatcher.sendDelayed(localMessage, 0L);
    }
	
	
	@Override
	public final void setToolbarVisible(boolean locked) {
		WebWindow currentWebWindow = getCurrentWebWindow();
		if (currentWebWindow != null) 
		{
			// locked true calls setBarLocked, false calls setBarUnlocked; both pass false.
			if (locked)
				currentWebWindow.setBarLocked(false);
			else
				currentWebWindow.setBarUnlocked(false);
		}
	}
	
	@Override
	public final void onWindowEvent(int id, int param) 
	{
		MessageDispatcher.sendMessageDelayed(1065, id, param, 0L);
	}
	
	@Override
	public final void onAppStartup()
	{
		StatsTimer.startReporting();
		getHandler().post(new StartupStatsTask(this));
		getHandler().post(new SaveWindowStateTask(this));

		// The resource-list check runs only in strict mode and only when no request is pending.
		if (AppConfig.strictMode)
		{
			boolean emptyAction = currentAction == null;
			ResourceListManager.refresh();

			if (emptyAction)
			{
				String source = null;
				if (SystemUtil.isNewInstall(AppContext.context))
				{
					source = "newinstall";
				}
				else
				{
					long val =SettingFlags.getLongValue("D166E13E990B464831A70CD0ADC1F47C");
					// Only the low 32 bits are compared. For example, a stored value of 4294967296
					// casts to 0 and counts as "navigation".
					boolean result = ((int)val == 0);
					source = result ? "navigation" : "launcher";
				}

				ResourceListManager resList =ResourceListManager.getInstance(); 
				resList.setSource(source);

				new StringBuilder("default resource list:")
				.append(resList.getDefaultList());
				new StringBuilder("current resource list:")
				.append(resList.getCurrentList());
				new StringBuilder("more resource list:")
				.append(resList.getMoreList());
				new StringBuilder("less resource list:")
				.append(resList.getLessList());
				// The dialog needs both a non-empty default list and a non-empty "more" list. The
				// lists are cleared whenever the default list is non-empty, even when no dialog is
				// shown.
				if (resList.getDefaultList() != null && resList.getDefaultList().size() != 0)
				{
					List moreList = resList.getMoreList();
					int moreSize = moreList.size();
					if (moreSize > 0)
					{
						long totalSize =resList.getTotalSize();

						AbstractDialog dialog = new DialogLayoutBuilder(AppContext.context);
						ThemeManager.getInstance().loadTheme();
						String title = ThemeResources.getString(1626);
						dialog.setHint((CharSequence) title);
						
						// The size line is added only when the total is non-zero.
						if(totalSize != 0L){
							String spaceStr = ThemeResources.getString(1627);
							dialog.setNeutralButton().setMessage((CharSequence) (spaceStr+totalSize));
						}
						
						if(moreList.size() != 0){
							String modeStr = ThemeResources.getString(1628);
							dialog.setNeutralButton().setMessage((CharSequence) (modeStr+moreList));
						}
								
						String hintStr = ThemeResources.getString(1630);
						dialog.setNeutralButton().setMessage((CharSequence) hintStr);
			
						dialog.setNeutralButton().clearButtons();
						
						dialog.show();
					}
					resList.clear();
				}
			}
		}
		
		// These three steps run on every startup, whatever the strict-mode outcome.
		FirstActionStatistics.markTimeStampOfFirstFrame();
		this.mDispatcher.sendSyncEmpty(1493);
		TaskScheduler.schedule(2, new BackgroundTaskPoster(this));
	}
	/**
	 * The handler is created lazily on first use and then kept. Its name is the class name with
	 * "7102" appended.
	 */
	final Handler getHandler()
	  {
	    if (this.handler == null)
	      this.handler = new NamedHandler(getClass().getName() + 7102);
	    return this.handler;
	  }
	@Override
	public final void onAppStopped() {
		mDispatcher.sendSyncEmpty(1495);
	}

	

    // Ids are handed out in declaration order.
    private static final int EXTRA_BANNER_ID = ViewHelper2.nextId();

    private static void fillRequestHeaders(String url, DownloadRequestInfo info) {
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

    public static void reportFlowEvent(String packageName, String className, UrlLoadParams webWindowaction) {
        if (webWindowaction != null) {
            switch (webWindowaction.requestType) {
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
        TrafficData current = TrafficStatsStore.getInstance();
        long now = TrafficStatsStore.currentTime();
        long lastDay = current.lastPromptTime == 0 ? current.lastSaveTime : current.lastPromptTime;
        lastDay = (now - lastDay) / 86400000;
        content = content.replaceAll("#%d#", String.valueOf(lastDay <= 0 ? 1L : lastDay));
        current = TrafficStatsStore.getInstance();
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
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mContext.getResources().getDimension(R.dimen.bubble_guide_text_content_size));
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
                hashMap = parseKeyValues(errorInfo.substring(str.length() + 13), ";", "=");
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
                refreshNavigationButton();
            }
        }
    }

    public static void sendUrlMessage(String url) {
        MessageDispatcher.sendMessage(1064, 0, 0, url);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean z = false;
        if (ev.getAction() != MotionEvent.ACTION_CANCEL) {
            WebWindow ww = getCurrentWebWindow();
            if (!(ww == null || ww.toolbarHidden || !ww.handleOutsideTouch())) {
                z = true;
            }
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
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
            UrlLoadParams dataInfo = new UrlLoadParams();
            dataInfo.url = url;
            handleLoadRequest(dataInfo);
        }
    }

    public static void sendGovMessage(Cancellable mapData) {
        MessageDispatcher.sendMessage(1304, 1306, 1, mapData);
        StatsModel.addFunStateStats("gov_7");
    }

    public static void sendGovMessageWithArgs(Cancellable mapData, String[] args) {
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
            WebWindow window = getCurrentWebWindow();
            if (window != null) {
                ((Prefs) window.contentLayer).floatContainer.removeAllViews();
            }
            synchronized (floatViewManager.floatViews) {
                Collection collection = floatViewManager.floatViews.values();
                if (collection != null) {
                    Iterator iterator = collection.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            floatViewManager.showFloatView((RemoteFloatView) iterator.next());
                        }
                    }
                }
            }
        }
        if (itemList != null) {
            for (ValueListener downloadGroupView : (List<ValueListener>) itemList) {
                downloadGroupView.onReset();

            }
        }
        if (addonController != null && getMenuProvider().isShowing()) {
            getMenuProvider().hide();
        }
        refreshNavigationButton();
    }

    private WindowSwitcherView windowSwitcher;

    final AddonAdapter addonAdapterImpl = new AddonAdapter();


    private static void updateToolbarFlags() {
        WebWindow curr = WebWindowHost.getCurrentWebWindow();
        if(curr != null) {
            MenuTipManager.getInstance();
            boolean showTip = MenuTipManager.hasAnyNewTipFlag();
            if(curr.windowToolbar != null) {
                WebWindowToolbar toolbar = curr.windowToolbar;
                // The first tip item is touched only when the expanded state changes. The second
                // tip item below is set on every call.
                if(toolbar.expanded != showTip) {
                    toolbar.expanded = showTip;
                    if(toolbar.bookmarkItems != null) {
                        UpdateTipItem tipItem = (UpdateTipItem)toolbar.bookmarkItems.findItem(30070);
                        if(tipItem != null) {
                            tipItem.setTipVisible(toolbar.expanded);
                        }
                    }
                }
            }

            MenuTipManager.getInstance();
            boolean showSecondTip = MenuTipManager.isShareTipShown();
            if(curr.windowToolbar != null) {
                WebWindowToolbar toolbar = curr.windowToolbar;
                if(toolbar.bookmarkItems != null) {
                    UpdateTipItem tipItem = (UpdateTipItem)toolbar.bookmarkItems.findItem(30068);
                    if(tipItem != null) {
                        tipItem.setTipVisible(showSecondTip);
                    }
                }
            }

            // Windows are resumed only when this flag is unset and a current web window exists.
            if(!SettingFlags.getFlag("10BDA67177FAE0D7520AE0189CFFFC54")) {
                WebWindowHost.resumeAllWindows();
            }
        }
    }

    private void countUsageStat() {
        int count;
        WebWindow window = getCurrentWebWindow();
        if(window != null) {
            // The reminder is shown only when the current web window is also the top window.
            if(window == getCurrentWindow()) {
                RemindScheduler scheduler = window.pageLoadTracker;
                if(scheduler != null && scheduler.shouldRemind()) {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastManager.showToast((byte)0, ResourceHelper.getUCString(2643), 0);
                    StatsModel.addCustomStats("wsy_1");
                    int now = SystemUtil.getCurrentTimeSeconds();
                    SettingFlags.setIntValue("E0129A7FDED8B57CD3569A7901463EEA", now);
                    // One day has passed since the last reset, so the counter restarts
                    if(now - SettingFlags.getIntValue("0D7C42674A6B34D533641B3EFD30E5CB") > 86400) {
                        SettingFlags.setIntValue("0D7C42674A6B34D533641B3EFD30E5CB", now);
                        SettingFlags.setIntValue("F145C94CB4D056F56B53AE3C1D038573", 1);
                    }
                    else {
                        // A negative stored count is treated as zero, so the count restarts at 1.
                        count = SettingFlags.getIntValue("F145C94CB4D056F56B53AE3C1D038573");
                        if(count < 0) {
                            count = 0;
                        }

                        SettingFlags.setIntValue("F145C94CB4D056F56B53AE3C1D038573", count + 1);
                    }

                    // The check is cancelled only after a reminder was shown. When shouldRemind is
                    // false it is left in place.
                    scheduler.cancelCheck();
                }
            }
        }
    }

    @Override
    public final int getCurrentIndex() {
        return this.mWindowMgr.getCurrentIndex();
    }

    @Override
    public final void postEvent1401() {
        MessageDispatcher.post(1401, 0L);
    }

    @Override
    public final void postEvent1388() {
        MessageDispatcher.post(1388, 0L);
    }

    public static void adjustScrollState(WebWindow window, long maxY, long scrollY) {
        // Pages whose maximum scroll is 5120 or less are left unchanged.
        if(maxY <= 5120L) {
            return;
        }

        if(scrollY > 0L) {
            if(window.isFullScreen()) {
                return;
            }

            window.showTitleBar(200L);
            return;
        }

        if(scrollY == maxY) {
            window.collapseToolbar();
        }
    }

    @Override
    public final boolean handleBackKey() {
        WebWindow curr = getCurrentWebWindow();
        // Going back resets exitStage, so leaving the app later again needs two presses.
        if(curr.canGoForward()) {
            curr.showCloseMenuItem();
            this.exitStage = 0;
        }
        else if(curr.isSelectedInWindowMode()) {
            this.onMultiWindowChanged();
            StatsModel.addCustomStats("win_02");
        }
        else {
            boolean dialogShown = false;
            if(!SettingFlags.getFlag("FC84950AF9F213EB6AAC1AEF7756AAFC")) {
                WebWindowDialogs dialogs = this.getFootmarkHandler();
                ExitDialog exitDialog = new ExitDialog(dialogs.context);
                boolean noFootmark = SettingModel.getBooleanValueByKey("IsNoFootmark");
                exitDialog.content.noFootmark = noFootmark;
                String message;
                if(noFootmark) {
                    ThemeManager.getInstance().getTheme();
                    message = ResourceHelper.getUCString(898);
                }
                else {
                    ThemeManager.getInstance().getTheme();
                    message = ResourceHelper.getUCString(897);
                }

                exitDialog.content.firstCheckBox.setText(message);
                exitDialog.setListener(new ConfigSubmitCallback(dialogs, exitDialog));
                exitDialog.show();
                dialogShown = true;
            }

            // Without the exit dialog, a second back press within the delay exits
            if(!dialogShown) {
                // exitStage 0 shows the hint and starts the 2000 ms runner. exitStage 1 may start
                // the exit timer.
                if(this.exitStage == 0) {
                    this.exitStage = 1;
                    ThemeManager.getInstance().getTheme();
                    String tip = ResourceHelper.getUCString(900);
                    ToastManager.getInstance().showToast((byte)0, tip, 0);
                    this.assistant.start(2000L);
                }
                else if(this.exitStage == 1 && !this.shouldShowExitPrompt(1)) {
                    this.startExitTimer();
                }
            }

            // The exit key is recorded at most once while exit tracking is on.
            if(AppFlags.exitTracking && !AppFlags.exitKeyPressed) {
                AppFlags.exitKeyPressed = true;
            }
        }

        // The back key is always reported as handled.
        return true;
    }

    @Override
    public final void releaseDevice() {
        if(this.mDeviceMgr != null) {
            this.mDeviceMgr.release();
        }
    }

    @Override
    public final void dismissPanelOrWindow() {
        // The window is dismissed only when no panel was open to hide.
        if(!this.mPanelManager.hideActivePanel()) {
            this.mWindowMgr.dismissWindow(4);
        }
    }

    private static void toggleSmartReader() {
        // The setting is stored as "0" or "1". Turning it on also refreshes reader mode in the
        // current window.
        if(SettingModel.getBooleanValueByKey("EnableSmartReader", false)) {
            SettingModel.setValueByKey("EnableSmartReader", "0");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast(((byte)0), ResourceHelper.getUCString(615), 0);
        }
        else {
            SettingModel.setValueByKey("EnableSmartReader", "1");
            WebWindow window = getCurrentWebWindow();
            if(window != null) {
                window.updateReaderMode();
            }

            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast(((byte)0), ResourceHelper.getUCString(616), 0);
            StatsModel.addCustomStats("plugin_read");
        }

        // This flag is set whichever way the setting was toggled.
        SettingFlags.setFlag("05486df05d7f759226069f75190ef91d", true);
    }

    private static void applyPreloadReadMode() {
        ArrayList windows = WebWindowHost.getWebWindows();
        int index;
        for(index = 0; index < windows.size(); ++index) {
            // The setting is re-read for each window. Enabling refreshes reader mode before
            // turning preload on.
            if("1".equals(SettingModel.getValueByKey("EnablePreloadReadMode"))) {
                ((WebWindow)windows.get(index)).updateReaderMode();
                ((WebWindow)windows.get(index)).setPreloadReadMode(true);
            }
            else {
                ((WebWindow)windows.get(index)).setPreloadReadMode(false);
            }
        }
    }

    public static void postTextInputResult(WebChromeClient.MoveCursorToTextInputResult result) {
        Message message = new Message();
        message.what = 1068;
        message.obj = result;
        MessageDispatcher.post(message, 0L);
    }

    public static void copyToClipboard(String content) {
        // Null or empty text is ignored, so the clipboard history gets no empty entries.
        if(content != null && !content.equals("")) {
            SystemUtil.setClipboardText(content);
            ClipboardModel.getInstance().addClipboardData(content);
        }
    }

    public static void postEvent1069() {
        MessageDispatcher.post(1069, 0L);
    }

    private void refreshAdbBlock() {
        WebWindow curr = this.getCurrentWebWindow();
        // A null url means only the urls already stored for the current web view are reported. A
        // current web window is required.
        recordAdBlock(curr, curr.getCurrentWebView(), null);
    }

    final void recordAdBlock(WebWindow window, View view, String imgUrl) {
        if(window == null) {
            return;
        }

        if(view == null) {
            return;
        }

        // A banner is shown only for the current window with tips not suppressed. Any other window
        // stores the url for later.
        if(this.getCurrentWebWindow() == window && !window.tipsSuppressed) {
            // Stored urls for this view are merged with the new url. With 2 stored and one new url
            // the banner count is 3.
            ArrayList items = this.advFilterViewMap.removeEntries(view);
            if(items == null) {
                items = new ArrayList();
            }

            if(!StringUtils.isEmpty(imgUrl)) {
                items.add(imgUrl);
            }

            // With nothing stored and no url, no banner is shown.
            if(items == null || items.size() == 0) {
                return;
            }

            StatsModel.addAddonSpacStat("adb", "2");
            ThemeManager.getInstance().getTheme();
            // #count# in the resource string is replaced by the number of urls.
            String title = ResourceHelper.getUCString(1278).replaceAll("#count#", items.size() + "");
            String actionText = ResourceHelper.getUCString(1279);
            BannerBuilder builder = this.getCurrentWebWindow().createBannerBuilder(ADB_DIALOG_ID);
            builder.text = title;
            builder.positiveText = actionText;
            builder.listener = new AddonSpacListener(this, items);
            BannerItem banner = builder.build();
            if(banner != null) {
                WebWindow current = this.getCurrentWebWindow();
                if(current != null) {
                    current.showBanner(banner, 10000);
                }
            }

            return;
        }

        // Remember the url for the view until it is shown, dropping entries whose view is gone
        AdvFilterViewMap viewMap = this.advFilterViewMap;
        // In the background branch an empty url stores nothing.
        if(!StringUtils.isEmpty(imgUrl)) {
            ArrayList staleRefs = new ArrayList<>();
            boolean found = false;
            // Stale keys are only collected here and removed after the loop. Removing them while
            // iterating the key set would break the iteration.
            for(WeakReference reference : (Set<WeakReference>)viewMap.entries.keySet()) {
                View storedView = (View)reference.get();
                if(storedView == null) {
                    staleRefs.add(reference);
                    continue;
                }

                if(storedView == view) {
                    found = true;
                    ((ArrayList)viewMap.entries.get(reference)).add(imgUrl);
                }
            }

            // Each live view gets one list of urls, keyed by a weak reference so the map does not
            // keep the view alive.
            if(!found) {
                ArrayList urls = new ArrayList<>();
                urls.add(imgUrl);
                WeakReference reference = new WeakReference<>(view);
                viewMap.entries.put(reference, urls);
            }

            if(staleRefs.size() > 0) {
                for(WeakReference reference : (ArrayList<WeakReference>)staleRefs) {
                    viewMap.entries.remove(reference);
                }
            }
        }
    }

    public final void postEvent1418() {
        MessageDispatcher.post(1418, 0L);
    }

    @Override
    public final void refresh() {
        MessageDispatcher.post(1427, 0L);
    }

    /**
     * Created lazily on first use, then the same controller is returned.
     */
    public final AbstractPanelController getMenuProvider() {
        if(this.addonController == null) {
            MenuCallbackImpl menuCallback = new MenuCallbackImpl(this);
            TabStateProvider tabStateProvider = new TabStateProvider(this);
            this.addonController = new ToolbarWindow(this, menuCallback, tabStateProvider);
        }

        return this.addonController;
    }

    private void showDownloadResult(Bundle resultInfo) {
        // A current web window is required. The banner is shown only when a builder and result
        // bundle exist.
        BannerBuilder builder = this.getCurrentWebWindow().createBannerBuilder(DOWNLOAD_DIALOG_ID);
        if(builder != null && resultInfo != null) {
            boolean success = resultInfo.getBoolean("bundle_key_is_success");
            String actionText = resultInfo.getString("bundle_key_action_text");
            String fileName = resultInfo.getString("bundle_key_filename_text");
            String tipsText = resultInfo.getString("bundle_key_tips_text");
            byte type = resultInfo.getByte("bundle_key_type");
            String filePath = resultInfo.getString("bundle_key_file_path");
            Drawable icon = null;
            // Type 1 tries the APK's own icon first and falls back to the mime icon. Only this
            // path applies the theme transform.
            if(type == 1) {
                StatsModel.addCustomStats("dl_apk_1");
                icon = FileIconResolver.getApkIcon(this.mContext, filePath);
                if(icon == null) {
                    icon = FileIconResolver.getIconForMime(filePath);
                    StatsModel.addCustomStats("dl_apk_3");
                }
                else {
                    StatsModel.addCustomStats("dl_apk_2");
                }

                ThemeManager.getInstance().getTheme().transformDrawable(icon);
            }
            else {
                icon = FileIconResolver.getIconForMime(filePath);
            }

            // A null icon leaves the builder's default icon in place.
            if(icon != null) {
                builder.icon = icon;
            }

            builder.text = fileName;
            // Middle truncation keeps both the start and the extension of a long file name
            // visible.
            builder.ellipsize = TextUtils.TruncateAt.MIDDLE;
            builder.infoText = tipsText;
            builder.positiveText = actionText;
            builder.listener = new DownloadBannerListener(this, success, type, resultInfo, actionText);
            BannerItem banner = builder.build();
            if(banner != null) {
                this.getCurrentWebWindow().showBanner(banner, 10000);
                if(success && type == 1) {
                    StatsModel.addCustomStats("kninstl_03");
                }
            }
        }
    }

    private static boolean isCurrentWindowVisible() {
        WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
        // 0 is View.VISIBLE. No current web window counts as not visible.
        return webWindow == null ? false : webWindow.getVisibility() == View.VISIBLE ? true : false;
    }

    public final void sendMessage(Message msg, long delayMs) {
        MessageDispatcher.post(msg, delayMs);
    }

    public static void postFileEvent(String event, int flag) {
        Message message = new Message();
        message.what = 1433;
        message.arg1 = flag;
        message.obj = event;
        MessageDispatcher.post(message, 0L);
    }

    @Override
    public final void onReady() {
        if(SystemUtil.isOverlaySupported()) {
            WindowView curr = this.getCurrentWindow();
            // The overlay is enabled only for a type-0 web view that is visible together with all
            // its parent view groups. Any other window or web view disables it. A web view of
            // another type leaves the overlay unchanged.
            if(curr != null && (curr instanceof WebWindow)) {
                IWebViewU3 webView = (IWebViewU3)((WebWindow)curr).getCurrentWebView();
                if(webView != null && webView instanceof IWebViewU3) {
                    if(webView.getWebViewType() == 0) {
                        View view = (View)webView;
                        boolean visible;
                        if(view == null) {
                            visible = false;
                        }
                        else {
                            visible = view.getVisibility() == View.VISIBLE;
                            // The web view only counts as visible if all its parents are visible too
                            if(visible) {
                                for(ViewParent parent = view.getParent(); parent != null && (parent instanceof ViewGroup); parent = parent.getParent()) {
                                    visible = ((ViewGroup)parent).getVisibility() == View.VISIBLE;
                                    if(!visible) {
                                        break;
                                    }
                                }
                            }
                        }

                        if(visible) {
                            this.mWindowMgr.enableOverlay();
                        }
                        else {
                            this.mWindowMgr.disableOverlay();
                        }
                    }
                }
                else {
                    this.mWindowMgr.disableOverlay();
                }
            }
            else {
                this.mWindowMgr.disableOverlay();
            }
        }
    }

    @Override
    public final void onClose() {
        WebWindow curr = WebWindowHost.getCurrentWebWindow();
        if(curr != null) {
            curr.titleBarDragEnabled = false;
            curr.titleBarDragging = false;
            // Each gesture starts with a fresh scroll total and no drag. Dragging is re-enabled
            // only when the window is not full screen, not on the home page, not partly scrolled
            // and not animating the title bar.
            curr.accumulatedScroll = 0;
            if(!curr.isFullScreen() && !curr.isHomePageShowing() && !curr.isWebViewPartlyScrolled() && !curr.titleBar.isAnimating()) {
                curr.titleBarDragEnabled = true;
            }
        }
    }

    @Override
    public final void onDestroyed() {
        WebWindow curr = WebWindowHost.getCurrentWebWindow();
        if(curr == null) {
            return;
        }

        if(curr.titleBarDragging) {
            int barHeight = curr.titleBar.getBarHeight();
            // currentTop is the visible height of the title bar: getTop() runs from -barHeight
            // (hidden) to 0 (shown). With barHeight 120 and getTop() -80 it is 40.
            int currentTop = curr.titleBar.getTop() - -barHeight;
            // Snap the title bar fully open or closed depending on how far it was dragged
            if(curr.canAutoHideTitleBar() && !curr.isWebViewPartlyScrolled()) {
                if(currentTop < ((float)barHeight) / 2f) {
                    curr.hideTitleBar(false);
                }
                else if(currentTop < barHeight) {
                    curr.showTitleBar(200L);
                }
            }

            // This is recorded whenever a drag was in progress, even when the snap above is
            // skipped. The same half-height threshold is used.
            curr.titleBarVisible = currentTop >= ((float)barHeight) / 2f;
        }

        // Drag state is cleared on every call, including when no drag took place.
        curr.titleBarDragEnabled = false;
        curr.titleBarDragging = false;
    }

    @Override
    public final void onScrollChanged(int newScrollY, int oldScrollY) {
        WebWindow curr = getCurrentWebWindow();
        if(curr == null) {
            return;
        }

        int vDelta = newScrollY - oldScrollY;
        curr.accumulatedScroll += vDelta;
        // A running title bar animation cancels the drag so the two do not fight over the offset.
        if(curr.titleBar.isAnimating()) {
            curr.titleBarDragEnabled = false;
            curr.titleBarDragging = false;
        }

        // Scrolling down always drags the bar. Scrolling up drags it only while the net scroll
        // since onClose is upward (negative), so a small reversal after a downward scroll leaves
        // the bar where it is.
        if(curr.titleBarDragEnabled && vDelta != 0 && (vDelta >= 0 || curr.accumulatedScroll < 0)) {
            curr.titleBarDragging = true;
            if(vDelta < 0) {
                // When scrolling up, a pending hide of the title bar is cancelled so the bar is
                // not hidden again while it is being pulled open.
                if(curr.hideTitleBarRunnable != null) {
                    curr.removeCallbacks(curr.hideTitleBarRunnable);
                }
            }

            int toolbarHeight = curr.titleBar.getBarHeight();
            int currentTop = curr.titleBar.getTop();
            // The new top is clamped to [-toolbarHeight, 0]. With height 120, top -100 and vDelta
            // 40, -140 becomes -120, so the bar never moves past fully hidden or fully shown.
            int currentTopY = Math.min(0, Math.max(-toolbarHeight, currentTop - vDelta));
            if(currentTopY != currentTop) {
                curr.titleBar.setBarTop(currentTopY);
                if(curr.titleBarListener != null) {
                    // The listener gets the visible height, from 0 to toolbarHeight, rather than
                    // the raw top offset.
                    curr.titleBarListener.onOffsetChanged(currentTopY + toolbarHeight);
                }
            }
        }
    }

    private void showConfirmDialog() {
        WebWindow curr = WebWindowHost.getCurrentWebWindow();
        if(curr != null) {
            ThemeManager.getInstance().getTheme();
            String title = ResourceHelper.getUCString(2447);
            BannerBuilder builder = curr.createBannerBuilder(ViewHelper2.nextId());
            builder.text = title;
            builder.positiveText = ResourceHelper.getUCString(947);
            builder.listener = new LynxEnableListener(this);
            BannerItem bi = builder.build();
            curr.showBanner(bi, 10000);
        }
    }

    void showAddonTip(String addonPname, int ucBusinessId) {
        if(!(this.mWindowMgr.getCurrentWindow() instanceof WebWindow)) {
            return;
        }

        // Tips are dropped, not deferred, before the host has started.
        if(!this.started) {
            return;
        }

        ThemeManager.getInstance().getTheme();
        String dialogText = null;
        // A positive resource id takes precedence. Otherwise the add-on must be installed and have
        // info, or no tip is shown.
        if(ucBusinessId > 0) {
            dialogText = ResourceHelper.getUCString(ucBusinessId);
        }
        else {
            AddonWrapper addonWrapper = AddonManager.getInstance().getAddon(addonPname);
            if(addonWrapper == null) {
                return;
            }

            if(addonWrapper.getAddonInfo() == null) {
                return;
            }

            String appName = addonWrapper.getAddonInfo().name;
            String ucAddoninstallDone = ResourceHelper.getUCString(405);
            dialogText = appName + " " + ucAddoninstallDone;
        }

        DisplayInfo info = WebWindowHost.createBubbleAnchor();
        if(info != null) {
            info.text = dialogText;
            showBubble(info, null);
        }
    }

    final void scheduleAddonTip(String ucpname, int ucResId) {
        // Only one deferred action is kept. A later call replaces an earlier one that has not run
        // yet. Once started, the action runs at once and is cleared.
        this.pendingRunnable = new LoadUrlRunnable(this, ucpname, ucResId);
        if(this.started) {
            this.pendingRunnable.run();
            this.pendingRunnable = null;
        }
    }

    static DisplayInfo createBubbleAnchor() {
        AnimatedToolbar animatedToolbar = null;
        WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
        if(webWindow != null) {
            if(ViewHelper2.isToolbarOnTop) {
                if (WebWindowHost.getCurrentWebWindow().titleBar != null)
                    animatedToolbar = webWindow.titleBar.bottomToolbar;
            } else {
                animatedToolbar = webWindow.getToolbar();
            }
            if(animatedToolbar != null && animatedToolbar.group != null) {
                ToolbarItem item = animatedToolbar.group.findItem(30029);
                if(item != null) {
                   Rect rect = new Rect();
                   item.getGlobalVisibleRect(rect);

                   DisplayInfo info = new DisplayInfo();
                   ThemeManager.getInstance().getTheme();
                   info.autoDismiss = true;
                   info.style = 0;
                   info.width = (int) ResourceHelper.getDimension(R.dimen.bubble_commond_default_width);
                   boolean toolbarOnTop = ViewHelper2.isToolbarOnTop;
                   int anchorX;
                   int anchorY;
                   // Point the bubble at the add-on item, below a top toolbar or above a bottom one
                   if(toolbarOnTop) {
                       info.arrowOnTop = true;
                       anchorY = (int) (WebWindowHost.getCurrentWebWindow().getTitleBarHeight() + ResourceHelper.getDimension(R.dimen.bubble_commond_topgap));
                       info.gravity = 2;
                       // With the toolbar on top, the anchor is the item's horizontal centre plus
                       // the left padding, and the arrow sits at position 1.
                       anchorX = ((int)ResourceHelper.getDimension(R.dimen.bubble_guide_normal_padding_left)) + ((rect.right + rect.left) / 2);
                       info.arrowPosition = 1f;
                       info.style = 1;
                   } else {
                       info.arrowOnTop = false;
                       info.gravity = 3;
                       anchorY = (int) (WebWindowHost.getCurrentWebWindow().getToolbar().getTop() - ResourceHelper.getDimension(R.dimen.bubble_commond_topgap));
                       // This centres a bubble of info.width over the item. With item left 300,
                       // item width 60 and bubble width 200, anchorX is 300 - 70 = 230, so the
                       // bubble spans 230 to 430 around the item centre at 330.
                       anchorX = rect.left - (info.width - rect.width()) / 2;
                       info.arrowPosition = 0.5f;
                   }
                   info.position = new Point(anchorX, anchorY);
                   return info;
               }
            }
        }
        // Returns null when there is no web window, no toolbar or item container, or no item
        // 30029. Callers then show no bubble.
        return null;
    }

    private void scheduleAction(String url, boolean homepage) {
        // Shares the single pending slot with scheduleAddonTip, so either call replaces the
        // other's unrun action.
        this.pendingRunnable = new DelayedLoadRunnable(this, homepage, url);
        if(this.started) {
            this.pendingRunnable.run();
            this.pendingRunnable = null;
        }
    }

    /**
     * Created lazily and then reused for the life of this host.
     */
    final WebWindowDialogs getFootmarkHandler() {
        if(this.footmarkHandler == null) {
            this.footmarkHandler = new WebWindowDialogs(this.mContext, this);
        }

        return this.footmarkHandler;
    }

    /**
     * Static, so once the navigate banner has been handled it stays suppressed for the rest of the
     * process across all instances, in addition to the persisted flag.
     */
    private List draggedItems;
    boolean pendingState = false;
    private int backPressCount;

    // Dialog with animated Wi-Fi and mobile network toggles side by side.
    public final void showNetworkToggleDialog() {
        AbstractDialog dialog = new DialogLayoutBuilder(mContext);
        ToggleButton wifiButton = new ToggleButton(mContext);
        ToggleButton networkButton = new ToggleButton(mContext);
        ImageView divider = new ImageView(mContext);
        divider.setScaleType(ImageView.ScaleType.FIT_XY);
        ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();
        Resources resources = mContext.getResources();
        wifiButton.setPadding(0, (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_button_paddingtop),
                0, (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_button_paddingBottom));
        networkButton.setPadding(0, (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_button_paddingtop),
                0, (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_button_paddingBottom));
        // Four frames of 500 ms loop every 2000 ms because one-shot is off; the loop runs until
        // something stops it.
        AnimationDrawable wifiAnimation = new AnimationDrawable();
        wifiAnimation.addFrame(ThemeResources.getDrawable("wifi_off.png"), 500);
        wifiAnimation.addFrame(ThemeResources.getDrawable("Wifi_1.png"), 500);
        wifiAnimation.addFrame(ThemeResources.getDrawable("Wifi_2.png"), 500);
        wifiAnimation.addFrame(ThemeResources.getDrawable("Wifi_3.png"), 500);
        wifiAnimation.setOneShot(false);
        wifiButton.iconView.setBackgroundDrawable(ThemeResources.getDrawable("wifi_off.png"));
        wifiButton.setChecked(false);
        wifiButton.setLabel(ThemeResources.getString(1428));
        wifiButton.setOnTouchListener(new WifiEnableTouchListener(this, wifiButton, wifiAnimation, dialog, theme));
        AnimationDrawable networkAnimation = new AnimationDrawable();
        networkAnimation.addFrame(ThemeResources.getDrawable("network_1.png"), 500);
        networkAnimation.addFrame(ThemeResources.getDrawable("network_2.png"), 500);
        networkAnimation.addFrame(ThemeResources.getDrawable("network_3.png"), 500);
        networkAnimation.addFrame(ThemeResources.getDrawable("network_on.png"), 500);
        networkAnimation.setOneShot(false);
        // The resting icon network_off is not one of the animation frames, while the Wi-Fi button
        // rests on its first frame.
        networkButton.iconView.setBackgroundDrawable(ThemeResources.getDrawable("network_off.png"));
        networkButton.setChecked(false);
        networkButton.setLabel(ThemeResources.getString(1430));
        networkButton.setOnTouchListener(new MobileDataTouchListener(this, networkButton, networkAnimation, dialog, theme));
        divider.setImageDrawable(ThemeResources.getDrawable("divid_line.png"));
        dialog.setTitleWithIcon(TitleIconType.DEFAULT, ThemeResources.getString(1431));
        dialog.newRow();
        dialog.addMessage((CharSequence) ThemeResources.getString(1429));
        dialog.setRowGravity(17);
        dialog.addToRow(wifiButton);
        dialog.addToRow(divider);
        dialog.addToRow(networkButton);
        dialog.newRow();
        dialog.addButton(ThemeResources.getString(262));
        dialog.show();
        // Layout params are changed only after show(); the casts require each view to sit in a
        // LinearLayout row, or they throw ClassCastException.
        LinearLayout.LayoutParams wifiParams = (LinearLayout.LayoutParams) wifiButton.getLayoutParams();
        // Width 0 with weight 1 on both buttons splits the row's spare width evenly between them.
        wifiParams.width = 0;
        wifiParams.weight = 1.0F;
        LinearLayout.LayoutParams networkParams = (LinearLayout.LayoutParams) networkButton.getLayoutParams();
        networkParams.width = 0;
        networkParams.weight = 1.0F;
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
        dividerParams.width = 2;
        // -1 is MATCH_PARENT, so the 2 px divider spans the row height below its top margin.
        dividerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dividerParams.topMargin = (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_devide_margin_top);
        // The cancel and dismiss listeners both receive the two animations, whichever way the
        // dialog closes.
        dialog.setOnCancelListener(new CancelAnimationListener(this, wifiAnimation, networkAnimation));
        dialog.eventListener = new DialogDismissListener(this, wifiAnimation, networkAnimation);

    }

    @Override
    public final void onWindowShown() {
        // Only a zero icon size triggers the error call; message 1614 is sent synchronously in
        // every case.
        if (IconCache.getInstance().getIconSize() == 0) {
            WebViewController webView;
            WebWindow currentWebWindow = getCurrentWebWindow();
            if (!(currentWebWindow == null || currentWebWindow.webView == null)) {
                webView = currentWebWindow.webView;
                if (webView != null) {
                    webView.onError();
                }
            }
        }
        mDispatcher.sendMessageSync(1614);
    }

    @Override
    public final void refreshCurrentWindow() {
        getCurrentWebWindow().removeTopPopup();
    }

    /**
     * Bytes of the page and preview buffers of the gesture helpers over all WebWindow views; other
     * view types and windows without a gesture helper add 0.
     */
    private static int countScrollableHeight() {
        int windowCount = mWindowMgr.getWindowCount();
        int n = 0;
        for (int index1 = 0; index1 < windowCount; index1++) {
            WindowView windowView = mWindowMgr.getWindowAt(index1);
            if (windowView instanceof WebWindow) {
                WebWindow webWindow = (WebWindow) windowView;
                int count;
                if (webWindow.gestureHelper != null) {
                    HorizonScroller scrollHelper = webWindow.gestureHelper;
                    count = BitmapUtils.getByteCount(scrollHelper.currentBuf) + 0;
                    count = BitmapUtils.getByteCount(scrollHelper.sideBuf) + count;
                } else {
                    count = 0;
                }
                n += count;
            }
        }
        return n;
    }

    /**
     * Created lazily on first use; later calls return the same list.
     */
    final List getDraggedItems() {
        if (this.draggedItems == null) {
            this.draggedItems = new ArrayList<>();
        }
        return this.draggedItems;
    }

    @Override
    public final void setVisible(boolean flag) {
        AbstractVideoPlayer activePlayer = findActivePlayer();
        // Only hiding is forwarded to the player; becoming visible sends nothing.
        if (activePlayer != null && !flag) {
            activePlayer.set(PlayerAction.ON_HIDDEN, null);
        }
    }

    @Override
    public final void onPageLoadTimeout() {
        MessageDispatcher.sendEmptyMessageDelayed(1163, 100L);
    }

    /**
     * An empty url does nothing. Level -1 targets the current window; any other level targets the
     * first listed window with that level, and no match loads nothing.
     */
    static void loadJavascript(String url, int securityLevel, String pageUrl) {
        if (!StringUtils2.isEmpty(url)) {
            WebWindow currentWindow;
            if (securityLevel == -1) {
                currentWindow = getCurrentWebWindow();
            } else {
                Iterator iterator = getWebWindows().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        currentWindow = null;
                        break;
                    }
                    currentWindow = (WebWindow) iterator.next();
                    if (currentWindow.getSecurityLevel() == securityLevel) {
                        break;
                    }
                }
            }
            if (currentWindow != null) {
                WebViewController webViewController = currentWindow.webView;
                // An empty pageUrl loads unconditionally; otherwise the load happens only if it
                // equals the window's favicon URL.
                if (webViewController != null && (TextUtils.isEmpty(pageUrl) || pageUrl.equals(webViewController.getFaviconUrl()))) {
                    webViewController.loadUrl(url);
                }
            }
        }
    }

    @Override
    public final void registerHandler(String str, BitmapCallback bitmapCallback) {
        // Callbacks accumulate per name; registering the same callback twice adds it twice.
        List list = (List) this.handlersByName.get(str);
        if (list == null) {
            list = new ArrayList<>();
            this.handlersByName.put(str, list);
        }
        list.add(bitmapCallback);
    }

    public final void sendWindowMessage(WebWindow webWindow) {
        Message sendMessage = new Message();
        sendMessage.what = 1342;
        sendMessage.obj = webWindow;
        sendMessage(sendMessage);
    }

    private boolean canScrollBack() {
        WebWindow webWindow = getCurrentWebWindow();
        View view;
        boolean scrolled = false;
        // True only for a non-home page whose view is an IWebViewU3 scrolled below the top, and
        // only while the menu panel is enabled.
        if (webWindow != null && !webWindow.isHomePage() && (view = webWindow.getWebView()) instanceof IWebViewU3) {
            scrolled = view.getScrollY() > 0;
        }
        return scrolled && getMenuProvider().isPanelEnabled();
    }

    @Override
    public final void showMenuExitPrompt(int val) {
        // Shown at most once: the flag and the static field are set even when there is no current
        // window or the banner fails to build.
        if (val == HorizonScroller.ACTION_NAVIGATE && !SettingFlags.getFlag("808631FB9BD324FB6F546C4B182E83D9") && !initialized) {
            ThemeManager.getInstance().getCurrentTheme();
            String showAutoContent = ThemeResources.getString(887);
            int id = ViewHelper2.nextId();
            WebWindow webWindow = getCurrentWebWindow();
            if (webWindow != null) {
                BannerBuilder builder = webWindow.createBanner(id);
                ThemeManager.getInstance().getCurrentTheme();
                builder.text = showAutoContent;
                builder.positiveText = ThemeResources.getString(889);
                builder.negativeText = ThemeResources.getString(890);
                builder.listener = new RequestIdMessageListener(this, id);
                BannerItem item = builder.build();
                if (item != null) {
                    // The banner stays for 10000 ms, i.e. 10 s.
                    webWindow.showBanner(item, 10000);
                }
            }
            SettingFlags.setFlag("808631FB9BD324FB6F546C4B182E83D9", true);
            initialized = true;
        }
    }

    @Override
    public final void showSystemUi() {
        // Runs only when immersive mode is supported and a navigation bar exists; reflection
        // failures are swallowed, leaving the UI flags unchanged.
        if (!SystemUtil.isImmersiveUnsupported()) {
            FullScreenController fullScreenHelper = this.mDeviceMgr;
            if (FullScreenController.hasNavigationBar) {
                Window window = fullScreenHelper.activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    try {
                        ReflectUtil.invokeMethod(decorView, "setSystemUiVisibility", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(3846)});
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public final void setPaused(boolean z) {
        if (!SystemUtil.isImmersiveUnsupported()) {
            FullScreenController fullScreenHelper = this.mDeviceMgr;
            if (FullScreenController.hasNavigationBar) {
                Window window = fullScreenHelper.activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    // A value of 0 clears every system UI flag set earlier.
                    int i = z ? 1792 : 0;
                    try {
                        ReflectUtil.invokeMethod(decorView, "setSystemUiVisibility", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(i)});
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public final void updatePanelState() {
        WebWindow webWindow = getCurrentWebWindow();
        // Needs both a panel manager and a current window; the showing state is copied only when
        // panel 2 exists.
        if (mPanelManager != null && webWindow != null) {
            webWindow.setPanelEnabled(getMenuProvider().isPanelEnabled());
            PopupPanel panel = mPanelManager.getPanel(2);
            if (panel != null) {
                webWindow.setPanelShowing(panel.shown);
            }
        }
    }

    public final void resetAnimation() {
        // The animation is reset before message 1792 is handled.
        getAnimationHelper().reset();
        mDispatcher.sendMessageSync(1792);
    }

    @Override
    public final String handleJsBridgeCall(WebWindow webWindow, String command, String method, String[] args, String ext) {
        // The bridge answers the calling window, under its id.
        JsBridge.getInstance();
        return JsBridge.dispatchCall(webWindow, command, method, args, ext, webWindow.getSecurityLevel());
    }

    // Calls the page's JS function named by the first argument with where the page was opened from.
    private void callPageFromFunction(WebWindow webWindow, String[] args) {
        // Source type 1 gives "Fav", 2 gives "History", anything else or no source gives an empty
        // string.
        String from = "";
        if (webWindow != null) {
            EntrySource source = webWindow.entrySource;
            if (source != null) {
                if (source.sourceType == 1) {
                    from = "Fav";
                } else if (source.sourceType == 2) {
                    from = "History";
                }
            }
            // args[0] is spliced into a javascript: URL, so it must pass isFunctionName. Example:
            // "app.onOpen" with source type 1 gives javascript:app.onOpen('Fav').
            if (args.length > 0 && isFunctionName(args[0])) {
                String function = args[0];
                HashMap map = new HashMap<>();
                map.put("js", "javascript:" + function + "('" + from + "')");
                map.put("url", "");
                map.put("windowID", -1);
                Message message = Message.obtain();
                message.what = 1612;
                message.obj = map;
                sendMessage(message);
            }
        }
    }

    /**
     * Accepts dot-separated Java identifiers. The -1 limit keeps empty parts, so "a.", ".a" and
     * "a..b" fail; "foo.bar" passes, "foo()" fails.
     */
    private static boolean isFunctionName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only for a known command whose window exists; a missing window returns false
     * even for a known command.
     */
    private static boolean handleNovelCommand(String command, String[] args, String ext, int windowId) {
        if (StringUtils2.equals("extracted_novel", command)) {
            WebWindow webWindow = getWindowById(windowId);
            if (webWindow != null) {
                // Set for foreground and background windows alike; only the current window gets
                // the state refresh and message 1531.
                webWindow.setExtra("extracted_novel_available", Boolean.valueOf(true));
                if (webWindow == getCurrentWebWindow()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ext", ext);
                    bundle.putStringArray("args", args);
                    WebViewController webView = webWindow.webView;
                    bundle.putString("url", webView != null ? webView.getFaviconUrl() : "");
                    EntrySource source = webWindow.entrySource;
                    if (source != null) {
                        // "from" is omitted when the window has no entry source.
                        bundle.putInt("from", source.sourceType);
                    }
                    // Runs before message 1531 is posted, and sees the flag just set to true.
                    updateNovelState(false);
                    if (mDispatcher != null) {
                        Message message = Message.obtain();
                        message.what = 1531;
                        message.setData(bundle);
                        MessageDispatcher.sendMessageDelayed(message, 0L);
                    }
                } else {
                    webWindow.setExtra("extracted_novel_background", Boolean.valueOf(true));
                }
                return true;
            }
        } else if (StringUtils2.equals("getMetaContent", command)) {
            WebWindow webWindow = getWindowById(windowId);
            if (webWindow != null) {
                checkReaderMeta(args, webWindow);
                return true;
            }
        }
        return false;
    }

    /**
     * The first "reader" entry decides. A background window gets only the background flag, and its
     * available flag is left unchanged.
     */
    private static void checkReaderMeta(String[] metas, WebWindow webWindow) {
        if (metas != null && metas.length != 0) {
            boolean found = false;
            for (String meta : metas) {
                if (!StringUtils2.equals(meta, "reader")) {
                    continue;
                }
                if (webWindow == getCurrentWebWindow()) {
                    webWindow.setExtra("extracted_novel_available", Boolean.valueOf(true));
                    updateNovelState(false);
                } else {
                    webWindow.setExtra("extracted_novel_background", Boolean.valueOf(true));
                }
                found = true;
                break;
            }
            if (!found) {
                webWindow.setExtra("extracted_novel_available", Boolean.valueOf(false));
            }
            return;
        }
        // Null or empty metas mark the window as not available.
        webWindow.setExtra("extracted_novel_available", Boolean.valueOf(false));
    }

    /**
     * Posts 1533 with the availability for the current window; with no current window nothing is
     * sent. A home page always reports false.
     */
    static void updateNovelState(boolean checkMeta) {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
            Bundle bundle = new Bundle();
            if (!webWindow.isHomePage()) {
                Object available = getCurrentWebWindow().getExtra("extracted_novel_available", 0);
                // A stored Boolean is forwarded as is; without one, the bundle always ends with
                // available set to false.
                if (available instanceof Boolean) {
                    bundle.putBoolean("extracted_novel_available", (Boolean) available);
                } else {
                    if (checkMeta) {
                        Object pending = getCurrentWebWindow().getExtra("extracted_novel_available", -1);
                        if (!(pending instanceof Boolean) || !(Boolean) pending) {
                            bundle.putBoolean("extracted_novel_available", false);
                        } else {
                            // Only with checkMeta and a true second lookup is a meta fetch
                            // requested, and the stored flag is reset to false.
                            bundle.putBoolean("extracted_novel_get_meta", true);
                            webWindow.setExtra("extracted_novel_available", Boolean.valueOf(false));
                        }
                    } else {
                        webWindow.setExtra("extracted_novel_available", Boolean.valueOf(false));
                    }
                    bundle.putBoolean("extracted_novel_available", false);
                }
            } else {
                bundle.putBoolean("extracted_novel_available", false);
            }
            Message message = Message.obtain();
            message.setData(bundle);
            message.what = 1533;
            MessageDispatcher.sendMessageDelayed(message, 0L);
        }
    }

    /**
     * Both separators are regular expressions for String.split. Null or blank text yields null,
     * not an empty map.
     */
    private static Map parseKeyValues(String text, String pairSeparator, String keyValueSeparator) {
        Map map;
        if (text != null && text.trim().length() != 0) {
            map = new HashMap<>();
            for (String pair : text.split(pairSeparator)) {
                if (pair.trim().length() != 0) {
                    String[] parts = pair.split(keyValueSeparator);
                    // Pieces that do not split into exactly two parts are dropped, and nothing is
                    // trimmed. Example: "a=1;b=2;c;d=" with ";" and "=" gives {a=1, b=2}. A
                    // repeated key keeps the last value.
                    if (parts.length == 2) {
                        map.put(parts[0], parts[1]);
                    }
                }
            }
        } else {
            map = null;
        }
        return map;
    }

    private static void scheduleSavedPictureTask(String path) {
        if (path != null) {
            String name = new File(path).getName();
            String savedDir = WebPicViewWindow.getTempDir();
            // Only files under the saved-pictures directory schedule the task.
            if (path.startsWith(savedDir)) {
                ThreadManager.post(1, new SavedPictureTask(name, savedDir));
            }
        }
    }

    // A stored time of -1 means the prompt for that entrance is not shown again.
    private boolean shouldShowExitPrompt(int cancelEntrance) {
        boolean result = false;
        // Never prompts once send-to-desktop was chosen or a shortcut exists. Entrances other than
        // 0 and 1 never prompt.
        if (!SettingModel.getBooleanValueByKey("intl_exit_has_selected_send_to_desktop") && !ShortcutUtil.isShortcutCreated(mContext)) {
            if (cancelEntrance == 1) {
                long ignoreBackExitTime = SettingModel.getLongValueByKey("intl_ingore_back_exit_time", 0L);
                if (ignoreBackExitTime != -1L) {
                    if (ignoreBackExitTime == 0L) {
                        long referenceTime = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
                        // First prompt: 604800000 ms is 7 days after the reference time, and the
                        // stored value becomes now. Math.abs also counts a clock set backwards.
                        if (Math.abs(System.currentTimeMillis() - referenceTime) >= 604800000L) {
                            addDesktopShortcut(cancelEntrance);
                            SettingModel.setValueByKey("intl_ingore_back_exit_time",
                                    String.valueOf(System.currentTimeMillis()));
                            result = true;
                        }
                    } else if (Math.abs(System.currentTimeMillis() - ignoreBackExitTime) >= 864000000L
                            && SettingModel.getIntValueByKey("StartAppCount_inter", 0) > 20) {
                        addDesktopShortcut(cancelEntrance);
                        SettingModel.setValueByKey("intl_ingore_back_exit_time", "-1");
                        result = true;
                    }
                }
            } else if (cancelEntrance == 0) {
                long ignoreMenuExitTime = SettingModel.getLongValueByKey("intl_ingore_menu_exit_time", 0L);
                if (ignoreMenuExitTime != -1L) {
                    if (ignoreMenuExitTime == 0L) {
                        long referenceTime = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
                        if (Math.abs(System.currentTimeMillis() - referenceTime) >= 604800000L) {
                            addDesktopShortcut(cancelEntrance);
                            SettingModel.setValueByKey("intl_ingore_menu_exit_time",
                                    String.valueOf(System.currentTimeMillis()));
                            result = true;
                        }
                    } else if (Math.abs(System.currentTimeMillis() - ignoreMenuExitTime) >= 864000000L
                            && SettingModel.getIntValueByKey("StartAppCount_inter", 0) > 20) {
                        addDesktopShortcut(cancelEntrance);
                        SettingModel.setValueByKey("intl_ingore_menu_exit_time", "-1");
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    private void addDesktopShortcut(int cancelEntrance) {
        // Entrance 0 records the menu statistic; every other value records the back statistic.
        if (cancelEntrance == 0) {
            StatsModel.addCustomStats("lyn_13");
        } else {
            StatsModel.addCustomStats("lyn_12");
        }
        ExitDialogClickListener messageListener = new ExitDialogClickListener(this, cancelEntrance);
        AlertDialogBuilder dialog = getFootmarkHandler().buildIconDialog(2593, "uc_add_to_desktop.png");
        dialog.setListener(messageListener);
        dialog.show();
    }

    @Override
    public final boolean isMediaPlaying() {
        AbstractVideoPlayer activePlayer = findActivePlayer();
        // Playing here means an unreleased player that is in full screen.
        return activePlayer != null && !activePlayer.released && activePlayer.fullScreen;
    }

    @Override
    public final boolean canShare() {
        return getMenuProvider().isPanelEnabled();
    }

    @Override
    public final void shareCurrentPage() {
        MessageDispatcher.sendEmptyMessageDelayed(1338, 0L);
        StatsModel.addCustomStats("share");
        StatsModel.addCustomStats("lfz_001");
        ShareStats.getInstance();
        ShareStats.onShare();
    }

    public final void onAboutMenu() {
        onAboutMenuClicked();
    }

    public final void onStatsMenu() {
        handleStatsOnlyMenu();
    }

    @Override
    public final void onSettingsOpened() {
        shareCurrentPage2();
        StatsModel.addMenuStats("a15");
    }

    @Override
    public final void onNavigationBack() {
        countUsageStat();
    }


	private Runnable mPendingRunnable;
	private List mWindowList;
	private WebWindow last;
	public AdvFilterViewMap pref;
	/**
	 * 当前操作
	 */
	IntentRequest mCurAction = null;
	WindowStateManager wsm = null;
	private int dialogHideMask = 0;
	List mBKList = null;
	boolean mListFetched = false;
	private boolean mStarted = false;
	boolean mUrlWindowLocked = false;
	private BrowserComponent mBrowserComponent;
	private int gCreatedCount;

	@Override
	public final Object handleMessageSync(Message msg) {
		Object ret = null;
		if (1685 == msg.what) {
			WebWindow current = getCurrentWebWindow();
			ret = current != null ? current.getUrl() : null;
		}
		else if (1715 == msg.what) {
			WebWindow current = getCurrentWebWindow();
			if (msg.obj instanceof String && current != null) {
				LoadUrlParams bi = new LoadUrlParams();
				bi.url = (String) msg.obj;
				current.loadUrl(bi.url, bi);
			}
		}
		else if (msg.what == 1027)
		{
			PerfMonitor.stop("c19");
			ensureMainWindow();
			PerfMonitor.recordValue("c19");
		}
		else if (msg.what == 1028)
		{
			if (!(mWindowMgr.getWindow(0) instanceof WebWindow))
			{
				ensureMainWindow();
				// The main window becomes the root of stack 0, behind a licence or splash window
				// already showing; the reference is cleared once it is placed.
				mWindowMgr.addWindowAt(lastWindow, 0);
				lastWindow.homeBarInfo.setVisible(true);
				lastWindow = null;
				MultiWindowController mMultiWindowMgr = WebWindowHost.mMultiWindowMgr;
				// The fast-switch controller is built only when the system supports it. Listener
				// and switch param are set before it is handed to the container.
				if (SystemUtil.isFastSwitchSupported()) {
					mMultiWindowMgr.fastSwitchController = new FastSwitchController(mMultiWindowMgr.context,
							mMultiWindowMgr.windowStack, mMultiWindowMgr.windowModel);
					mMultiWindowMgr.fastSwitchController.thumbnailer = mMultiWindowMgr;
					mMultiWindowMgr.fastSwitchController.switchParam = SystemUtil.getFastSwitchParam();
					mMultiWindowMgr.windowStack.handleAction(mMultiWindowMgr.fastSwitchController);
				}
			}
			// The main window is up: a request parked before now is handled once, later ones at once.
			if (!mStarted && mCurAction != null) handleWindowAction(mCurAction);
			mStarted = true;
		}
		else if (msg.what == 1113)
		{
			IntentRequest action = (IntentRequest) msg.obj;
			if (action != null)
			{
				// Before the main window is up (1028) only the latest request is kept, replacing any
				// earlier one. Message 1818 hands it back when its type is 15.
				if (!mStarted)
				{
					mCurAction = action;
				} 
				else
				{
					handleWindowAction(action);
				}
			}
		}
		else if (msg.what == 1312) {
			ret = getCurrentUrl();
		}
		else if (msg.what == 1340) {
			if (getCurrentWebWindow() != null) {
				// With no current window this reports false instead of the static flag.
				ret = WebWindow.isOrientationUnlocked();
			}
			else {
				ret = false;
			}
		}
		else if (msg.what == 1160) {
			int progress = msg.arg1;
			WebWindow curWidow = getCurrentWebWindow();
			if (curWidow != null && curWidow.webView != null) {
				// A positive progress shows the bar, while zero or negative hides it.
				if (progress > 0) {
					curWidow.webView.showProgress();
				} 
				else {
					curWidow.webView.hideProgress();
				}
			}
		}
		else if (msg.what == 1560) {
			// 图片地址, 回调, 窗口id
			Object[] param = (Object[]) msg.obj;
			// Param layout is [0] image url, [1] callback, [2] window id as Integer. A null id
			// fails on unboxing. The current window wins when it has a web view, and the id is
			// only a fallback. Ret tells whether any window took the request.
			int windowId = (Integer) param[2];
			WebWindow cur = getCurrentWebWindow();
			if (cur != null && cur.getCurrentWebView() != null) {
				cur.loadImage((String) param[0],
						(BitmapCallback) param[1]);
				ret = true;
			}
			else {
				cur = getWindowById(windowId);
				if (cur != null) {
					String imgurl = (String) param[0];
					cur.loadImage(imgurl, (BitmapCallback) param[1]);
					ret = true;
				}
				else {
					ret = false;
				}
			}
		}
		else if (msg.what == 1633) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				ret = cur.getSecurityLevel();
			}
		}
		else if (msg.what == 1034)
		{
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				cur.titleBar.getAddressBar().setText("", true);
			}
		}
		else if (msg.what == 1402) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				ret = cur.titleBar.isFullScreen();
			}
			else {
				ret = false;
			}
		}
		else if (msg.what == 1437)
		{
			toggleSmartReader();
		}
		else if (msg.what == 1154)
		{
			handleLoadRequest((UrlLoadParams) msg.obj);
		}
		else if (msg.what == 1153)
		{
			handleLoadRequest((UrlLoadParams) msg.obj);
		}
		else if (msg.what == 1158)
		{
			onLoadResult(msg.obj);
		}
		else if (msg.what == 1159) {
			LoadUrlParams info = (LoadUrlParams) msg.obj;
			loadInWindow(info);
		}
		else if (msg.what == 1552) {
			WebWindow cur = getCurrentWebWindow();
			cur.ensureHomePage();
		}
		else if (msg.what == 1574)
		{
			mDeviceMgr.update();
		}
		else if (msg.what == 1575) {
			refreshFullScreenState();
		}
		else if (msg.what == 1602) {
			WebWindow cur = getCurrentWebWindow();
			cur.setSplashShowing(true);
			// Each message posts its own delayed runnable, and earlier ones are not cancelled.
			getHandler().postDelayed(new ResetStateRunnable(this), 5000L);
		}
		else if (msg.what == 1594) {
			ret = findActivePlayer() != null;
		}
		else if (msg.what == 1615) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null && cur.titleBar.titleBarPanel != null) {
				cur.titleBar.titleBarPanel.setVisible(true);
			}
		}
		else if (msg.what == 1616) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null && cur.titleBar.titleBarPanel != null) {
				cur.titleBar.titleBarPanel.setVisible(false);
			}
		}
		else if (msg.what == 1640) {
			showSystemUi();
		}
		else if (msg.what == 1641) {
			setPaused(false);
		}
		else if (msg.what == 1642) {
			setPaused(true);
		}
		else if (msg.what == 1613) {
			if (msg.obj != null) {
				JsBridgeBase bridge = (JsBridgeBase) msg.obj;
				if (bridge != null) {
					WebWindow cur = getCurrentWebWindow();
					if (cur != null) {
						WebViewController session = cur.webView;
						if (session != null) {
							// The bridge is stored in pluginMap under the same "sniffer" name it
							// is exposed to JS with, replacing any earlier entry.
							if (bridge != null && cur.pluginMap != null) {
								cur.pluginMap.put("sniffer", bridge);
							}
							session.addNamedJsObject(bridge, "sniffer");
						}
					}
				}
			}
		}
		else if (msg.what == 1630) {
			refreshWindowStates();
		}
		else if (msg.what == 1634) {
			resetWindowStates();
		}
		else if (msg.what == 1631) {
			refreshWindowStates();
		}
		else if (msg.what == 1632) {
			resetWindowStates();
		}
		else if (msg.what == 1667) {
			SplashCache.saveSnapshot(getCurrentWebWindow(), this);
		}
		else if (msg.what == 1629) {
			Map netMap = (Map) msg.obj;
			if (netMap == null) {
				ret = false;
			}
			else {
				try {
					getCurrentWebWindow();
					netMap.get("ACCESS_KEY");
				}
				catch (Exception e) {
				}
				ret = false;
			}
		}
		else if (1580 == msg.what) {
			final CorePlayer player = (CorePlayer) findActivePlayer();
			// Exit is requested only for a player already in full screen. The Runnable from
			// msg.obj is passed through.
			if (player != null && player.fullScreen2) {
				// 播放器有效且在全屏状态
				player.exitFullScreen((Runnable) msg.obj);
			}
		}
		else if (1686 == msg.what) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				ret = cur.isAppInfoPageClosed();
			}
		}
		else if (1573 == msg.what) {
			ret = mAddonContext;
		}
		else if (1762 == msg.what) {
			if (msg.obj instanceof String) {
				ret = decodeRegion((String) msg.obj);
			}
		}
		else if (1764 != msg.what && 1766 != msg.what) {
			if (msg.what == 1800) {
				// 在工具栏菜单项上方显示气泡
				WebWindow cur = getCurrentWebWindow();
				if (cur != null) {
					AnimatedToolbar temp;
					// On tablet landscape the toolbar lives in the title bar, otherwise the
					// window's own toolbar is used.
					if (ViewHelper2.isTabletLandscape) {
						if (getCurrentWebWindow().titleBar != null) {
							temp = cur.titleBar.bottomToolbar;
						} else {
							temp = null;
						}
					} else {
						temp = cur.getToolbar();
					}
					if (temp != null && temp.group != null) {
						ToolbarItem itemView = temp.group.findItem(30040);
						if (itemView != null) {
							DisplayInfo displayInfo = new DisplayInfo();
							ThemeManager.getInstance().getCurrentTheme();
							displayInfo.visible = true;
							displayInfo.width = 1;
							displayInfo.duration = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.bubble_commond_default_width);
							Rect menuRect = new Rect();
							itemView.getGlobalVisibleRect(menuRect);
							//左右margin为背景距离item左右的间距
							int l_margin = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.bubble_guide_normal_padding_left);
							int t_margin;
							if (ViewHelper2.isTabletLandscape) {
								displayInfo.enabled = true;
								// Tablet landscape puts the bubble one top gap below the title
								// bar. Elsewhere it sits one gap above the toolbar, so a toolbar
								// top of 1800 with a gap of 20 gives y 1780.
								t_margin = (int) (getCurrentWebWindow().getTitleBarHeight2()
										+ ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.bubble_commond_topgap));
								displayInfo.height = 2;
							} else {
								displayInfo.enabled = false;
								displayInfo.height = 3;
								//距离toolbar的间距
								t_margin = (int) (getCurrentWebWindow().getToolbar().getTop()
										- ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.bubble_commond_topgap));
							}
							// X is the item's horizontal centre plus the left margin: left 100,
							// right 300 and margin 12 give 212.
							int x = (menuRect.right + menuRect.left) / 2 + l_margin;
							displayInfo.alpha = 1.0F;
							displayInfo.position = new Point(x, t_margin);
							displayInfo.text = ThemeResources.getText(2573);
							showBubble(displayInfo, null);
						}
					}
				}
			}
			else if (msg.what == 1807) {
				mMultiWindowMgr.hideWindowPanel();
				int pageNo = 0;
				if (null != msg.obj && msg.obj instanceof Integer) {
					pageNo = (Integer) msg.obj;
				}
				// A missing, non-Integer or negative page number falls back to page 0.
				pageNo = pageNo < 0 ? 0 : pageNo;
				WebWindow cur = getCurrentWebWindow();
				if (cur == null || (!cur.hasHomePage()) || (!cur.isHomePageShowing())) {
					// A full manager drops its last tab first, so the new window appended at the
					// end has room.
					if (mWindowMgr.isFull()) {
						removeTabAt(mWindowMgr.getWindowCount() - 1);
					}
					cur = createAndShowWindow(false, mWindowMgr.getWindowCount(), false, true,
							true);
					// Switch only when the created window did not already become current.
					if (cur != null && cur != getCurrentWebWindow()) {
						mWindowMgr.switchToWindow(mWindowMgr.indexOf(cur));
					}
				}
				if (cur != null) {
					HomePageBannerHost bm = cur.homePage;
					if (bm.contentView != null) {
						bm.contentView.scrollToPage(pageNo, false);
					}
				}
			}
			else if (msg.what == 1818) {
				if (mCurAction != null && mCurAction.type == 15) {
					ret = mCurAction;
				}
			}
			else if (msg.what == 1835) {
				Bundle bundle = msg.getData();
				boolean isSilentOpen = bundle.getBoolean("background", false); //是否在后台
				boolean isSilentJump = bundle.getBoolean("animation", false);//是否有动画
				boolean needLoadingHomepage = bundle.getBoolean("loadHomePage", true);//是否加载首页
				boolean isImmediatelyDisplayed = bundle.getBoolean("createLauncherView",true);//是否创建快显
				// Missing keys default to background false, animation false, loadHomePage true and
				// createLauncherView true. A missing or negative index opens the window at the
				// end.
				int pos = bundle.getInt("index", -1);
				if (pos < 0) {
					openWindowAtEnd(isSilentOpen, isSilentJump, needLoadingHomepage,isImmediatelyDisplayed);
				} else {
					createAndShowWindow(isSilentOpen, pos, isSilentJump, needLoadingHomepage,isImmediatelyDisplayed);
				}
			}
			else if (msg.what == 1836)
			{
				cacheManager.scheduleHistorySave();
			}
			else if (msg.what == 1837)
			{
				toggleNoFootmark();
			}
		}
		else {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				cur.setNeedRefresh(true);
			}
		}
		return ret;
	}

	/**
	 * 按 "x,y,宽,高" 截取当前网页的区域, 按缩放比例绘制到位图中.
	 */
	private static Bitmap decodeRegion(final String path) {
		Bitmap bitmap = null;
		WebWindow cur = getCurrentWebWindow();
		if (cur != null && !TextUtils.isEmpty(path)) {
			WebViewController VC = cur.webView;
			if (VC != null) {
				String[] params = path.split(",");
				if (params != null) {
					try {
						if (params.length == 4) {
							int x = Integer.parseInt(params[0]);
							int y = Integer.parseInt(params[1]);
							int w = Integer.parseInt(params[2]);
							int h = Integer.parseInt(params[3]);
							Rect src = new Rect(x, y, w + x, h + y);
							float scale = VC.getZoomScale();
							// The scaled size is truncated, not rounded: w 101 at zoom 1.5 gives
							// 151. Dst and bitmap use the same formula so they always match.
							Rect dst = new Rect(0, 0, (int) (w * scale), (int) (h * scale));
							bitmap = BitmapUtil
									.createBitmap((int) (w * scale), (int) (h * scale),
											Bitmap.Config.RGB_565);
							VC.drawRegion(dst, src, bitmap);
						}
					}
					catch (NumberFormatException e) {
						ErrorReporter.report();
					}
				}
			}
		}
		return bitmap;
	}

	/**
	 * Each id is taken once from ViewHelper2.nextId() when the class loads. Message 1200 instead
	 * takes a fresh id for each banner.
	 */
	private static final int MESSAGE_BANNER_ID = ViewHelper2.nextId();
	static final int PROMPT_BANNER_ID = ViewHelper2.nextId();
	public static final int SECONDARY_VIEW_ID = ViewHelper2.nextId();





	/**
	 * Maps a CallbackRequest's hashCode to the request; see message 1061.
	 */
	/**
	 * Indexed by save type 0 to 3; types 0 and 2 both map to "html".
	 */

	private int currentState;

	/**
	 * Replaces both slash kinds so a title cannot add directory levels, e.g. "a/b\c" becomes
	 * "a_b_c". A null title returns null.
	 */
	private static String toFileName(String title) {
		if (title == null) {
			return null;
		}
		return title.replace('/', '_').replace('\\', '_');
	}

	/**
	 * Unknown msg.what values are ignored. flag is shared by several branches and always starts
	 * false.
	 */
	@Override
	public final void handleMessage(Message msg) {
		boolean flag = false;
		if (1211 == msg.what) {
			if ((addonController != null) && getMenuProvider().isShowing())
				getMenuProvider().dismiss();
		} else if (msg.what == 1034)
			getCurrentWebWindow().getTitleBar().getAddressBar().showInput();
		else if (msg.what == 1035)
			openNewWindow(false);
		else if (msg.what == 1154)
			handleLoadRequest((UrlLoadParams) msg.obj);
		else if (msg.what == 1153)
			handleLoadRequest((UrlLoadParams) msg.obj);
		else if (msg.what == 1158)
			onLoadResult(msg.obj);
		else if (msg.what == 1159)
			openRequestInBackground((UrlLoadParams) msg.obj);
		else if (msg.what == 1161) {
			// The context menu is hidden before selection mode is left.
			getContextMenuManager().dismiss();
			getCurrentWebWindow().setSelectionMode(false);
		} else if (msg.what == 1163)
			closeCurrentWindow();
		else if (msg.what == 1106) {
			String stringValue = (String) msg.obj;
			if (stringValue != null)
				getCurrentWebWindow().handleUrl(stringValue);
		} else if (msg.what == 1212) {
			if (getCurrentWebWindow() != null) {
				if ((!(getCurrentWebWindow().isOpening)) && (!(getCurrentWebWindow().isClosing)))
					flag = false;
				else
					flag = true;
			} else
				flag = false;

			// Skipped when another window is active or the current web window is still opening or
			// closing. Otherwise the float animation runs only if animations are enabled, starting
			// from the Point in obj when one is given.
			if ((mWindowMgr.getActiveWindow() != getCurrentWebWindow()) || (flag))
				;
			else if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false))
				if ((msg.obj instanceof Point))
					startFloatAnimation((Point) msg.obj, 0);
				else
					startFloatAnimation(null, 0);
			else
				showWithoutAnimation(0);
		} else if (msg.what == 1213)
			resumeAllWindows();
		else if (msg.what == 1218)
			pauseAllWindows();
		else if (msg.what == 1221)
			showBarItem(10045);
		else if (msg.what == 1222)
			hideBarItem(10045);
		else if (msg.what == 1214)
			showBarItem(10042);
		else if (msg.what == 1215)
			hideBarItem(10042);
		else if (msg.what == 1216)
			showBarItem(10012);
		else if (msg.what == 1217)
			hideBarItem(10012);
		else if (msg.what == 1224)
			hideBarItem(10007);
		else if (msg.what == 1223)
			showBarItem(10007);
		else if (msg.what == 1225) {
			HorizonScroller hs = getCurrentWebWindow().gestureHelper;
			// Toggles the preview type between 32 and 16; any value other than 32 becomes 32.
			if (hs.previewType == 32)
				hs.previewType = 16;
			else
				hs.previewType = 32;
			hs.createPreviewView(hs.previewType);
		} else if (msg.what == 1243) {
			if (getCurrentWebWindow().isZoomable())
				if (!getCurrentWebWindow().isMaxZoom()) {
					getCurrentWebWindow().zoomIn();
					mDeviceMgr.performFeedback();
				}
		} else if (msg.what == 1242) {
			WebWindow w = getCurrentWebWindow();
			if ((w != null) && (w.isZoomable())) {
				w.zoomOut();
				mDeviceMgr.performFeedback();
			}
		} else if (msg.what == 1244) {
			WebWindow w1 = getCurrentWebWindow();
			if (w1 != null)
				w1.dismissPanels();
		} else if (msg.what == 1245)
			getCurrentWebWindow().refreshPage();
		else if (msg.what == 1246) {
			WebWindow w = getCurrentWebWindow();
			if ((w != null) && (w.canResetZoom()))
				w.resetZoom();
		} else if (msg.what == 1247)
			getFootmarkHandler().showPageInfo();
		else if (msg.what == 1253) {
			// arg1 1 activates the web content; any other value deactivates it.
			boolean flag1 = msg.arg1 == 1;
			WebWindow wds = getCurrentWebWindow();
			if (wds.webContent != null)
				wds.webContent.setActive(flag1);
		} else if (msg.what == 1254) {
			WebWindow ww = getCurrentWebWindow();
			if (ww.webContent != null)
				ww.webContent.refresh();
		} else if (msg.what == 1124) {
			Object obj1 = mDispatcher.sendMessageSync(1742);
			boolean flag2;
			if (obj1 != null && obj1 instanceof Boolean) {
				flag2 = ((Boolean) obj1).booleanValue();
			} else {
				flag2 = false;
			}

			// When message 1742 answers true, the picture is copied straight to the save
			// directory, and the path from message 1743 replaces the bundle's. A null or
			// non-Boolean answer shows the save dialog instead.
			if (flag2) {
				obj1 = mDispatcher.sendMessageSync(1743);
				Bundle bundle = (Bundle) msg.obj;
				if (obj1 != null) {
					bundle.putString("bundle_save_picview_image_document_tmp", (String) obj1);
				}
				WebWindowDialogs handler = getFootmarkHandler();
				String imageFile = bundle.getString("bundle_save_picview_image_document_tmp");
				String saveFileName = WebWindowDialogs.getSaveDirectory(bundle);
				// The copy is skipped when either the source file or the target directory is
				// missing.
				if ((imageFile != null) && (saveFileName != null)) {
					handler.copyFile(imageFile, saveFileName);
				}
			} else {
				WebWindowDialogs handler2 = getFootmarkHandler();
				Bundle bundle2 = (Bundle) msg.obj;
				ResourceManager.getInstance().getResources();
				String title = ThemeResources.getString(638);
				new FilePathDialog(handler2.context, title).setFile(WebWindowDialogs.getSaveName(bundle2), WebWindowDialogs.getSaveDirectory(bundle2)).setListener(handler2.getImageSaveListener()).show();
			}
		} else if (msg.what == 1125) {
			WebWindowDialogs handler = getFootmarkHandler();
			Bundle bundle = (Bundle) msg.obj;
			ResourceManager.getInstance().getResources();
			String title2 = ThemeResources.getString(1545);
			ResourceManager.getInstance().getResources();
			String hint = ThemeResources.getString(1546);
			FilePathDialog savePageDialog = new FilePathDialog(handler.context, title2, hint);
			savePageDialog.setFile(WebWindowDialogs.getSaveName(bundle), WebWindowDialogs.getSaveDirectory(bundle));
			savePageDialog.setListener(handler.getPageSaveListener());
			savePageDialog.show();
		} else if (msg.what == 1126) {
			WebWindowDialogs handler = getFootmarkHandler();
			Bundle bundle = (Bundle) msg.obj;
			ResourceManager.getInstance().getResources();
			String title3 = ThemeResources.getString(639);
			byte savePageType = WebWindowDialogs.getSaveType(bundle);
			new SavePageDialog(handler.context, title3, savePageType).setFile(
					WebWindowDialogs.getSaveName(bundle), WebWindowDialogs.getSaveDirectory(bundle)).setListener(handler.getSaveAsListener()).show();
		} else if (msg.what == 1255) {
			PicItem picView = (PicItem) msg.obj;
			openPictureUrl(picView == null ? null : picView.url);
		} else if (msg.what == 1256) {
			PicItem picView = (PicItem) msg.obj;
			SparseArray infoArray = new SparseArray();
			WebWindow ww1 = getCurrentWebWindow();

			float fileSize = 0f;
			int width = 0;
			int height = 0;
			if (picView != null) {
				fileSize = picView.fileSize;
				if (picView.getBitmap() != null) {
					width = picView.getBitmap().getWidth();
					height = picView.getBitmap().getHeight();
				}
			}

			// Without picture info, the window's display URL is reported instead.
			infoArray.append(2, (picView != null) ? picView.url : ww1.getDisplayUrl());
			// Size is shown in kilobytes with one decimal, e.g. 2560 gives "2.5KB". A size of 0 or
			// less gives an empty string. String.format uses the default locale, so the decimal
			// separator can differ.
			String sizeStr = (fileSize > 0) ? (String.format("%.1f", fileSize / 1024.0f) + "KB") : "";
			infoArray.append(6, sizeStr);
			// Without a bitmap this reads "0x0".
			infoArray.append(7, width + "x" + height);
			Message infoMsg = Message.obtain();
			infoMsg.what = 1164;
			infoMsg.obj = infoArray;
			MessageDispatcher.send(infoMsg);
		} else if (msg.what == 1259) {
			MessageDispatcher.sendEmptyMessageDelayed(1077, 0L);
		} else if (msg.what == 1260) {
			WebWindow ww = getCurrentWebWindow();
			ww.dismissPanels();
			HomePageBannerHost hpbh = ww.homePage;
			if (hpbh.contentView != null) {
				hpbh.contentView.scrollToPage(1, true);
			}
		} else if (msg.what == 1261) {
			WindowView currentWindow = getCurrentWindow();
			if ((currentWindow instanceof WebWindow)) {
				if (((WebWindow) currentWindow == msg.obj) || (msg.obj == null)) {
					closeCurrentWindow();
				}
			} else {
				mWindowMgr.popWindow(false);
			}
		} else if (msg.what == 1263) {
			showHelpPage();
		} else if (msg.what == 1265) {
			// The upload data is interleaved: elements 0 and 2 are keys and 1 and 3 are their
			// values, so it must hold at least four elements.
			Vector keyAndValue = BookmarkModel.getUploadBookmarkData();
			Vector keys = new Vector(2);
			keys.add(keyAndValue.get(0));
			keys.add(keyAndValue.get(2));
			Vector values = new Vector(2);
			values.add(keyAndValue.get(1));
			values.add(keyAndValue.get(3));
			WebWindow ww3 = getCurrentWebWindow();
			ww3.setLoadMode(1);
			String url = BookmarkModel.getUploadBookmarkSynUrl();
			if ((url != null) && (!(url.startsWith("ext:e:")))) {
				if (!(url.startsWith("http://")))
					url = "ext:e:http://" + url;
				else
					url = "ext:e:" + url;
			}

			ww3.postUrl(url, "UTF-8", keys, values);
		} else if (msg.what == 1362) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				cur.refreshHomePage();
			}
		} else if (msg.what == 1398 || msg.what == 1552) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				cur.ensureHomePage();
			}
		} else if (msg.what == 1266) {
			openAccountPage(0);
		} else if (msg.what == 1471) {
			openSyncSettings();
		} else if (msg.what == 1267) {
			openAccountPage(1);
		} else if (msg.what == 1268) {
			Message newMessage = new Message();
			newMessage.what = 1121;
			MessageDispatcher.send(newMessage);
		} else if (msg.what == 1271) {
			// Both cache save paths are skipped once exiting is set.
			if (!exiting) {
				cacheManager.scheduleSave();
			}
		} else if (msg.what == 1272) {
			if (!exiting) {
				WindowStateManager cacheManager = this.cacheManager;
				// Removing the pending flush before posting it with zero delay keeps at most one
				// flush queued, however many 1272 messages arrive.
				cacheManager.handler.removeCallbacks(cacheManager.flushTask);
				cacheManager.handler.postDelayed(cacheManager.flushTask, 0L);
			}
		} else if (msg.what == 1235) {
			Object[] data = (Object[]) msg.obj;
			String filePath = (String) data[0];
			byte[] binaryData = (byte[]) data[1];
			// The top window is cast to WebWindow, so one is expected on top. A home page is
			// marked for refresh before the data loads, and a blank path keeps the current page
			// file.
			WebWindow ww3 = (WebWindow) mWindowMgr.getTopWindow();
			if (ww3 != null) {
				if (ww3.isHomePage()) {
					ww3.needsRefresh = true;
				}
				if ((filePath != null) && (filePath.trim().length() > 0)) {
					ww3.setPageFile(filePath);
				}
				if (ww3.webContent != null) {
					ww3.webContent.loadData(filePath, binaryData);
				}
			}
		} else if (msg.what == 1287) {
			HashMap dataMap = (HashMap) msg.obj;
			// At the window limit the post reuses the current window instead of opening one. Only
			// a freshly opened window is flagged isNewWindow.
			WebWindow ww3 = mWindowMgr.isFull() ? getCurrentWebWindow() : openNewWindow(false);
			if (ww3 == null) {
				ww3 = getCurrentWebWindow();
			} else {
				ww3.isNewWindow = true;
			}
			ww3.setLoadMode(1);
			ww3.postUrl((String) dataMap.get("url"), (String) dataMap.get("font_format"),
					(Vector) dataMap.get("key"), (Vector) dataMap.get("value"));
		} else if (msg.what == 1258) {
			if (msg.obj == getCurrentWebWindow()) {
				int progress = msg.arg1;
				// Progress 0 resets the bar, and values up to 40 leave it unchanged. Higher values
				// map to a fraction, e.g. 75 becomes 0.75. Only messages for the current window
				// count.
				if (progress == 0) {
					getCurrentWebWindow().resetProgress();
				}
				if (progress > 40) {
					getCurrentWebWindow().getTitleBar().setProgress(progress / 100.0f);
				}
			}
		} else if (msg.what == 1302) {
			String msgStr = (String) msg.obj;
			BannerBuilder bb = getCurrentWebWindow().createBanner(MESSAGE_BANNER_ID);
			bb.setMessage((CharSequence) msgStr);
			ResourceManager.getInstance().getResources();
			bb.setConfirmText(ThemeResources.getString(677));
			bb.setListener(new ToggleBrowserMsgListener(this));
			BannerItem item = bb.build();

			if (null != item) {
				WebWindow w2 = getCurrentWebWindow();
				if (null != w2) {
					w2.showBanner(item, 10000);
				}
			}

		} else if (msg.what == 1422) {
			BannerBuilder bb = getCurrentWebWindow().createBanner(PROMPT_BANNER_ID);
			bb.type = 0;
			ResourceManager.getInstance().getResources();
			bb.setConfirmText(ThemeResources.getString(1912));
			bb.negativeText = ThemeResources.getString(1916);
			bb.setMessage((CharSequence) ThemeResources.getString(1917));
			bb.setListener(new SendMessageListener(this));
			BannerItem item = bb.build();
			if (null != item) {
				getCurrentWebWindow().showBanner(item, 10000);
			}
		} else if (msg.what == 1275) {
			Object object = msg.obj;
			// obj must be an Object[] of at least two elements: a WebWindow or null, then a URL
			// String.
			if ((object != null)
					&& (((Object[]) object).length > 1)
					&& ((((Object[]) object)[0] == null) || ((((Object[]) object)[0] instanceof WebWindow)))
					&& ((((Object[]) object)[1] instanceof String))) {
				WebWindow wds = (WebWindow) (((Object[]) object)[0]);
				String url = (String) (((Object[]) object)[1]);
				if (url != null) {
					DownloadRequestInfo taskData = new DownloadRequestInfo(url);
					taskData.webView = wds;
					taskData.isManual = true;

					// The referrer is set only when the source window is known.
					if (wds != null) {
						taskData.referrer = wds.getUrl();
					}
					startDownload(taskData);
				}
			}
		} else if (msg.what == 1050) {
			UrlLoadParams request = new UrlLoadParams();
			String passPortUrl = CdParamManager.getInstance().getParam("passport");
			// uc_param_str is appended only when the passport URL lacks it, so it is never added
			// twice. An empty URL is passed on as is.
			if ((StringUtils.isNotEmpty(passPortUrl)) && (passPortUrl.indexOf("uc_param_str=") < 0)) {
				passPortUrl = URLUtil.addParamsToUrl(passPortUrl, "uc_param_str", "frpfvesscpmilaprnisieint");
			}
			request.url = passPortUrl;
			request.openType = 17;
			request.openInNewWindow = true;
			Message newMessage = new Message();
			newMessage.what = 1153;
			newMessage.obj = request;
			// This posts 1153, which this same method handles through handleLoadRequest.
			MessageDispatcher.sendDelayed(newMessage, 0L);
		} else if (msg.what == 1316) {
			handleCommandUrl((String) msg.obj);
		} else if (msg.what == 1057) {
			// Toggles only when the layout differs from the one asked for. arg1 0 toggles when not
			// in zoom mode and 1 when not adapted to screen, while 2 always toggles.
			if (((msg.arg1 == 0) && (!(SettingModel.isZoomModel())))
					|| ((msg.arg1 == 1) && (!(SettingModel.isAdaptedScreen()))) || (msg.arg1 == 2)) {
				toggleLayoutStyle();
			}
		} else if (msg.what == 1058) {
			updateDisplayMode(msg.arg1 != 0);
		} else if (msg.what == 1059) {
			if ((msg.obj != null) && ((msg.obj instanceof Boolean))) {
				((Boolean) msg.obj).booleanValue();
			}
			getFootmarkHandler().showSavedPages();
		} else if (msg.what == 1060) {
			// Only 0 and 1 are stored; other arg1 or arg2 values keep the existing setting. obj
			// must be a non-null Integer.
			if ((msg.arg1 == 0) || (msg.arg1 == 1)) {
				SettingModel.setValueByKey("IsReadMode", "" + msg.arg1);
			}
			if ((msg.arg2 == 0) || (msg.arg2 == 1)) {
				SettingModel.setValueByKey("TouchScrollMode", "" + msg.arg2);
			}
			if (((Integer) msg.obj).intValue() == 0) {
				SettingModel.setValueByKey("VolumeKeyScrollMode", ((Integer) msg.obj).toString());
			} else if (((Integer) msg.obj).intValue() == 1) {
				SettingModel.setValueByKey("VolumeKeyScrollMode", "1");
			}
			getCurrentWebWindow().applyScrollSettings();
		} else if (msg.what == 1061) {
			WebWindow w = getCurrentWebWindow();
			if (w != null) {
				// The home page cannot be saved, so a toast is shown instead.
				if (w.isHomePage()) {
					ResourceManager.getInstance().getResources();
					String tip = ThemeResources.getString(617);
					ToastManager.getInstance().show(tip);
				} else if ((msg.obj instanceof CallbackRequest)) {
					// Requests are keyed by hashCode, so a request already seen is not saved a
					// second time. Nothing here removes entries.
					if (!(downloadTasks.containsKey(msg.obj.hashCode()))) {
						CallbackRequest requestData = (CallbackRequest) msg.obj;
						downloadTasks.put(msg.obj.hashCode(), requestData);
						String filePath = requestData.message;
						int type = requestData.resultCode;
						WebWindow w2 = getCurrentWebWindow();
						if (w2 != null) {
							// A blank path falls back to download directory + title + extension.
							// For example, title "a/b" with type 1 gives "<download
							// path>/a_b.txt". The type must be 0 to 3 or the extension lookup
							// throws.
							if ((filePath == null) || (filePath.trim().equalsIgnoreCase(""))) {
								filePath = StoragePathHelper.getDownloadPath() + File.separator + toFileName(w2.getPageTitle()) + "."
										+ saveFileExtensions[type];
							}
							File f1 = new File(filePath);
							w2.savePage(f1.getParent(), f1.getName(), type, requestData.hashCode());
						}
						// The request keeps the resolved path, including a generated default.
						requestData.message = filePath;
					}
				} else {
					String defaultFilePath = StoragePathHelper.getDownloadPath();
					String docName = getCurrentWebWindow().getPageTitle();
					WebWindowDialogs handler = getFootmarkHandler();
					ResourceManager.getInstance().getResources();
					String pathTitle = ThemeResources.getString(640);
					new SavePageDialog(handler.context, pathTitle, (byte) 1).setFile(docName, defaultFilePath).setListener(handler.getSaveAsListener()).show();
				}
			}
		} else if (msg.what == 1063) {
			WebWindow wdw = getCurrentWebWindow();
			// Search in page (the toolbox's and the built-in add-on's, stat a23): none on the home page.
			if ((wdw == null) || (wdw.isHomePage())) {
				ToastManager toast = ToastManager.getInstance();
				ResourceManager.getInstance().getResources();
				String title = ThemeResources.getString(1971);
				toast.show(title);
			} else {
				getFootmarkHandler().findInPage();
				StatsModel.addCustomStats("a23");
			}
		} else if (msg.what == 1317) {
			WindowView currentWindow = getCurrentWindow();
			if ((currentWindow instanceof WebWindow)) {
				WebWindow currentView = (WebWindow) currentWindow;
				if ((currentView == getCurrentWebWindow()) && !(currentView.isHomePage())) {
					if (currentView.webContent != null) {
						// Simulate a tap at the window center before focusing the content
						long now = SystemClock.uptimeMillis();
						int centerX = currentView.getWidth() / 2;
						int centerY = currentView.getHeight() / 2;
						MotionEvent down = MotionEvent.obtain(now, now, 0, centerX, centerY, 0);
						MotionEvent up = MotionEvent.obtain(now, now, 0, centerX, centerY, 0);
						currentView.dispatchTouchEvent(down);
						currentView.dispatchTouchEvent(up);
						currentView.webContent.focusView();

					}
				}
			}
		} else if (msg.what == 1318) {
			setFindMode(false);
		} else if (msg.what == 1319) {
			setFindMode(true);
		} else if (msg.what == 1320) {
			reportUrlSafe();
		} else if (msg.what == 1209) {
			if ((msg.obj != null) && ((msg.obj instanceof Bundle))) {
				String imgUrl;
				String refUrl;
				String md5;
				Bundle bmdl = (Bundle) msg.obj;
				imgUrl = bmdl.getString("bundle_download_safe_url");

				refUrl = bmdl.getString("bundle_download_safe_file_path");
				md5 = bmdl.getString("bundle_download_safe_file_md5");
				// A new window is used when one can be opened. Otherwise the post goes into the
				// current window, which is then not flagged as new.
				WebWindow wwait = openNewWindow(false);
				if (wwait == null) {
					wwait = getCurrentWebWindow();
				} else {
					wwait.isNewWindow = true;
				}
				wwait.setLoadMode(1);
				// key and value are parallel vectors, and each add to one must be matched by an
				// add to the other at the same index.
				Vector key = new Vector();
				Vector value = new Vector();
				String platform = SettingModel.getValueByKey("UBISiPlatform");
				key.add("ucparam_fr");
				value.add(platform == null ? "" : platform);
				String phoneType = SettingModel.getValueByKey("UBISiPrd");
				key.add("ucparam_pf");
				value.add(phoneType == null ? "" : phoneType);
				String ver = SettingModel.getValueByKey("UBISiVersion");
				key.add("ucparam_ve");
				value.add(ver == null ? "" : ver);
				key.add("caller");
				value.add("ucm-android");
				key.add("request_id");
				value.add("0");
				key.add("request_type");
				value.add("2");
				// UTF-8 is a charset every Java platform must support, so these catch blocks are
				// not expected to run.
				try {
					imgUrl = URLEncoder.encode(imgUrl, "utf-8");
				} catch (UnsupportedEncodingException e) {
					return;
				}

				key.add("resource_name");
				value.add(imgUrl);

				try {
					refUrl = URLEncoder.encode(refUrl, "utf-8");
				} catch (UnsupportedEncodingException e) {
					return;
				}

				key.add("resource_url");
				value.add(refUrl);
				key.add("resource_md5");
				value.add(md5);
				// Nothing is posted when the scan server address is empty.
				String dsafeUrl = CdParamManager.getInstance().getParam("downsafe_server_post_scan_addr");
				if (dsafeUrl == null || dsafeUrl.trim().length() == 0)
					return;

				wwait.postUrl(dsafeUrl, "utf-8", key, value);
			}
		} else if (msg.what == 1210) {
			if ((msg.obj != null) && ((msg.obj instanceof Bundle))) {
				Bundle bmdl = (Bundle) msg.obj;
				String imgUrl;
				String imgName;
				imgUrl = bmdl.getString("bundle_download_safe_url");
				imgName = bmdl.getString("bundle_download_safe_file_name");

				showSafeScanResult(imgName, imgUrl);
			}
		} else if (msg.what == 1321) {
			handleKeyword((String) msg.obj);
		} else if (msg.what == 1322) {
			// A pending menu is left alone instead of being opened again.
			if (getMenuProvider().isPending())
				;
			else
				openMenu(false);
		} else if (msg.what == 1323)
			mMultiWindowMgr.show(false, 2);
		else if (msg.what == 1329)
			getFootmarkHandler().showOfflinePages();
		else if (msg.what == 1338)
			shareImage((String) msg.obj);
		else if (msg.what == 1339)
			refreshWindowStates();
		else if (msg.what == 1313) {
			// ext:add_favorite and the voice command: the current page goes to the add-bookmark
			// dialog (1037) whatever arg1 is.
			if (msg.arg1 == 201)
				shareCurrentPage2();
			else
				shareCurrentPage2();
		} else if (msg.what == 1314)
			setFullScreen(true, true);
		else if (msg.what == 1315)
			setFullScreen(false, true);
		else if (msg.what == 1026) {
			WebWindow w2 = getCurrentWebWindow();
			if (w2 != null)
				w2.getToolBar().invalidate();
		} else if (msg.what == 1341) {
			if (msg.obj != null) {
				String refUrl = (String) msg.obj;
				boolean result = WebKitProvider.getWebKit().installAmusePlugin(refUrl);
				String tipContent = null;
				if (result) {
					ResourceManager.getInstance().getResources();
					tipContent = ThemeResources.getString(1016);

				} else {
					ResourceManager.getInstance().getResources();
					tipContent = ThemeResources.getString(1017);
				}
				ToastManager.getInstance().show(tipContent);
			}
		} else if (msg.what == 1356) {
			WebWindow w2 = getCurrentWebWindow();
			if (w2 != null) {
				final IGenenalSyncResult result = (IGenenalSyncResult) msg.obj;
				if (w2.syncHandler != null) {
					w2.syncHandler.onSyncResult(result);
				} else {
					// With no sync handler the result is set to -1 and woken, so whoever waits on
					// it still gets an answer.
					result.setIntResult(-1);
					result.wakeUp();
				}
			}
		} else if (msg.what == 1357) {
			Bundle bmdl = (Bundle) msg.obj;
			String refHref;
			String syncTitle;
			WebWindow wwsync;
			refHref = bmdl.getString("url");
			syncTitle = bmdl.getString("title");
			wwsync = getCurrentWebWindow();
			wwsync.syncUrl = refHref;
			wwsync.syncTitle = syncTitle;
			wwsync.syncReferrer = wwsync.getUrl();
		} else if (msg.what == 1343) {
			// While this flag is set the bubble is never considered, but stats are still
			// committed.
			if (!(SettingFlags.getFlag("F7D816C00C05960DDACDDD36F410B4D7"))) {
				TrafficStatsStore trafficStats = TrafficStatsStore.getInstance();
				trafficStats.updateAndSave();
				boolean show = false;
				long now = System.currentTimeMillis();
				// The bubble shows at most once per 604800000 ms (7 × 24 × 3600 × 1000, one week).
				// It also needs totalSaved to have grown by at least 10485760 (10 × 1024 × 1024)
				// since lastSaved. A lastPromptTime of zero or less counts as never prompted.
				if (trafficStats.lastPromptTime <= 0 || now - trafficStats.lastPromptTime >= 604800000L) {
					if ((trafficStats.totalSaved - trafficStats.lastSaved) >= 10485760L) {
						show = true;
					}
				}
				if (show) {
					showDataUsageBubble();
					// Stats are committed on both paths, and the early return keeps the commit
					// from running twice.
					TrafficStatsStore.getInstance().updateWeeklySaved();
					return;
				}
			}
			TrafficStatsStore.getInstance().updateWeeklySaved();
		} else if (msg.what == 1386) {
			getCurrentWebWindow().getTitleBar().setTitleBarEnabled(false);
			getCurrentWebWindow().getToolBar().setToolBarEnabled(false);
			setGestureEnabled(false);
			getFootmarkHandler();
			// Unlike 1390, this also dismisses every dialog.
			DialogManager.dismissAll();
			isNavigationEnabled = false;
		} else if (msg.what == 1387) {
			WebWindow w3 = getCurrentWebWindow();
			if (w3 != null) {
				w3.getTitleBar().setTitleBarEnabled(true);
				w3.getToolBar().setToolBarEnabled(true);
				setGestureEnabled(true);
				if ((w3.bottomPanel != null) && (w3.panelView != null) && (w3.isPanelShown)) {
					// Slides the panel down by its own height over 230 ms. RefreshTask is posted
					// with the same 230 ms delay so it runs as the animation ends.
					Animation topOut = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0F,
							Animation.RELATIVE_TO_SELF, 0.0F,
							Animation.RELATIVE_TO_SELF, 0.0F,
							Animation.RELATIVE_TO_SELF, 1.0F);
					topOut.setDuration(230L);
					topOut.setAnimationListener(w3.panelAnimationListener);
					w3.panelView.startAnimation(topOut);
					w3.isPanelHiding = true;
					w3.postDelayed(new RefreshTask(w3), 230L);
				}
				isNavigationEnabled = true;
			}
		} else if (msg.what == 1390) {
			getCurrentWebWindow().getTitleBar().setTitleBarEnabled(false);
			getCurrentWebWindow().getToolBar().setToolBarEnabled(false);
			setGestureEnabled(false);
			isNavigationEnabled = false;
		} else if (msg.what == 1391) {
			getCurrentWebWindow().getTitleBar().setTitleBarEnabled(true);
			getCurrentWebWindow().getToolBar().setToolBarEnabled(true);
			setGestureEnabled(true);
			isNavigationEnabled = true;
		} else if (msg.what == 1280) {
			getCurrentWebWindow().getTitleBar().updateState(10, false);
		} else if (msg.what == 1407) {
			WebWindow webWindow = getCurrentWebWindow();
			if ((webWindow != null) && ((msg.obj instanceof View))) {
				webWindow.addOverlayView((View) msg.obj, msg.arg1);
			}
		} else if (msg.what == 1413) {
			DeviceInfo2.updateScreenInfo();
		} else if (msg.what == 1426) {
			WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				WindowTab tab = getCurrentWebWindow().tab;
				// flag starts false and turns true only when arg1 matches the current tab's index.
				if (msg.arg1 == tab.index) {
					flag = true;
				}
				((WebWindowToolbarLayer) webWindow.toolbarLayer).setTabSelected(flag);
			}
		} else if (msg.what == 1419) {
			if (canShowDownloadTip() && msg.obj != null) {
				showDownloadResult((Bundle) msg.obj);

			}
		} else if (msg.what == 1201) {
			if (canShowDownloadTip()) {
				BannerBuilder builder = getCurrentWebWindow().createBanner(BUBBLE_PANEL_ID);
				BannerItem bannerItem = DownloadController.buildWifiOnlyBanner(builder);
				getCurrentWebWindow().showBanner(bannerItem, 10000);
			}
		} else if (msg.what == 1499) {
			WebWindow wwsync = getCurrentWebWindow();
			if (wwsync != null && wwsync.needsDismiss) {
				wwsync.dismissPanels();
				wwsync.needsDismiss = false;
			}

		} else if (msg.what == 1441) {
			boolean f = false;
			if (msg.arg1 == 1)
				f = true;

			String url = null;
			if (msg.obj instanceof String)
				url = (String) msg.obj;
			openExternalUrl(url, f);
		} else if (msg.what == 1442) {
			String url = null;
			if (msg.obj instanceof String)
				url = (String) msg.obj;
			openUrlWithType(url, msg.arg1);
		} else if (msg.what == 1761) {
			showClipboardTip();
		} else if (msg.what == 1342) {
			WebWindow wadsa = (WebWindow) msg.obj;
			if ((getCurrentWebWindow() == wadsa) && (wadsa != null)) {
				wadsa.refresh();
			}
		} else if (msg.what == 1444) {
			int score = msg.arg1;
			int type = msg.arg2;
			WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				WebWindow.updateRating();
			}
		} else if (msg.what == 1368) {
			if (msg.obj instanceof DisplayInfo) {
				showBubble((DisplayInfo) msg.obj, null);
			}
		} else if (msg.what == 1369) {
			if (msg.obj instanceof Boolean) {
				boolean isZoomOut = ((Boolean) msg.obj).booleanValue();
				if (SettingModel.getBooleanValueByKey(
						"AnimationIsOpen", false)) {
					// The panel hide is animated only when animations are enabled; otherwise flag
					// stays false.
					flag = isZoomOut;
				}
				mPanelManager.hidePanel(13, flag);
			}
		} else if (msg.what == 1370) {
			if (msg.obj instanceof Object[]) {
				Object[] values = ((Object[]) msg.obj);
				// Exactly two elements are required: a DisplayInfo, then an anchor View.
				if (values.length == 2) {
					if (((values[0] instanceof DisplayInfo))
							&& ((values[1] instanceof View))) {
						showBubble((DisplayInfo) (values[0]), (View) (values[1]));
					}
				}
			}

		} else if (msg.what == 1520) {
			// Runs only when arg1 is 1 and obj is a String, which is executed as script in the
			// current window.
			if (msg.arg1 == 1 && msg.obj instanceof String) {
				String url = (String) msg.obj;
				final WebWindow webWindow = getCurrentWebWindow();
				loadJavascript(url, webWindow.getSecurityLevel(), null);
			}
		} else if (msg.what == 1514) {
			showAppRating();
		} else if (msg.what == 1519) {
			if (appRateHelper != null) {
				appRateHelper.dismiss();
			}
		} else if (msg.what == 1638) {
			setScreenSensorMode(1);
		} else if (msg.what == 1639) {
			setScreenSensorMode(2);
		} else if (msg.what == 1537) {
			showShortcutTip();
		} else if (msg.what == 1093) {
			dismissing = true;
			onExitRequested();
		} else if (msg.what == 1545) {
			showUpgradeTip();
		} else if (msg.what == 1546) {
			showExitConfirm();
		} else if (msg.what == 1547) {
			hideUpgradeTip();
		} else if (msg.what == 1553) {
			String url = (String) msg.obj;
			if (!TextUtils.isEmpty(url)) {
				handleSharedUrl(url);
			}
		} else if (msg.what == 1554) {
			String url = (String) msg.obj;
			if (!TextUtils.isEmpty(url)) {
				String saveFolder = StoragePathHelper.getDownloadPath();
				ResourceManager.getInstance().getResources();
				String saveDir = saveFolder + ThemeResources.getString(1055);
				ResourceManager.getInstance().getResources();
				String fileName = ThemeResources.getString(1056);
				getCurrentWebWindow().saveFile(saveDir, fileName, url, 3);
			}
		} else if (msg.what == 1557) {
			if (!(msg.obj instanceof String)) {
				// Non-String objects are ignored.
				return;
			}
			String url = (String) msg.obj;
			getCurrentWebWindow().fetchImage(url, new PicViewCallback(this));

		} else if (msg.what == 1558) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.queryPictures((PictureInfoListener) msg.obj, msg.arg1, msg.arg2);
			}
		} else if (msg.what == 1559) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.countPictures((PictureCountListener) msg.obj, msg.arg1, msg.arg2,
						msg.getData().getInt("minPictureCount"));
			}
		} else if (msg.what == 1583) {
			if ((msg.obj == null) || (!(msg.obj instanceof DownloadTask))) {
				return;
			}
			startDownload((DownloadTask) msg.obj);
		} else if (msg.what == 1561) {
			showNavigationTip();
		} else if (msg.what == 1612) {
			if (msg.obj != null) {
				Map jsData = (Map) msg.obj;
				loadJavascript((String) jsData.get("js"), (Integer) jsData.get("windowID"),
						(String) jsData.get("url"));
			}
		} else if (msg.what == 1603) {
			if (msg.obj != null) {
				String url = (String) msg.obj;
				final WebWindow webWindow = getCurrentWebWindow();
				if (webWindow != null) {
					IWebViewU3 webView = (IWebViewU3) webWindow.getWebView();
					if (webView != null) {
						webView.loadUrl(url);
					}
				}
			}
		} else if (msg.what == 1567) {
			if (msg.obj != null) {
				showInstallPrompt((AddonStatInfo) msg.obj);
			}
		} else if (msg.what == 1568) {
			if (msg.obj != null) {
				showUpdatePrompt((AddonStatInfo) msg.obj);
			}
		} else if (msg.what == 1590) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.pictureModeOn = false;
				webWindow.exitPictureMode();
			}
		} else if (msg.what == 1584) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.queryPictures(null, -1, -1);
				webWindow.clearPictures();
				webWindow.resetPictureState();
			}
		} else if (msg.what == 1585) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.showPictures();
			}
		} else if (msg.what == 1599) {
			Bundle bmdl = (Bundle) msg.obj;
			String refUrl = bmdl.getString("url");
			String refIcon = bmdl.getString("icon");
			String refAppId = bmdl.getString("appid");
			String refAppName = bmdl.getString("appname");
			if (!TextUtils.isEmpty(refUrl)) {
				// The URL, app id and app name must all be non-empty; the icon may be empty.
				if (TextUtils.isEmpty(refAppId) || TextUtils.isEmpty(refAppName)) {
					return;
				}
				registerWebApp(refUrl);
				if (isWebAppUrl(refUrl)) {
					count = 1;
					pendingUrl = refUrl;
					// The icon, app id and app name are kept in mUrlText, mPageTitle and mLastUrl.
					mUrlText = refIcon;
					mPageTitle = refAppId;
					mLastUrl = refAppName;
				}
			}
		} else if (msg.what == 1643) {
			// These flags are only set here, never cleared.
			if (msg.arg1 == 1) {
				isBookmarkMode = true;
			}
			if (msg.arg2 == 1) {
				isForceLoad = true;
			}
		} else if (1625 == msg.what) {
			// Any exception, such as a missing window, is swallowed.
			try {
				WebWindow wwid = getWindowById(msg.arg1);

				if (wwid == null) {
					wwid = getCurrentWebWindow();
				}

				if ((msg.obj instanceof QuickEntranceInfo)) {
					if ((!wwid.getWebViewWrapper().isBlank())
							&& (!(wwid.isHomePage()))) {
						Object entry = msg.obj;
					}
				}
			} catch (Exception e) {	}

		} else if (1626 == msg.what) {
			try {
				Map extras = (Map) msg.obj;
				getCurrentWebWindow();
				extras.get("ACCESS_KEY");
			} catch (Exception e) {
			}
		} else if (1627 == msg.what) {
			// A missing key, a wrong type or a null VISIBLE value throws and is silently ignored.
			try {
				Map extras = (Map) msg.obj;
				WebWindow wwid = getCurrentWebWindow();
				final WindowEntryType entry = (WindowEntryType) extras.get("ACCESS_KEY");
				wwid.setEntryVisible(entry, ((Boolean) extras.get("VISIBLE")).booleanValue());
			} catch (Exception e) {
			}
		} else if (1628 == msg.what) {
			onAboutMenuClicked();
		} else if (msg.what == 1655) {
			// The controller is held weakly, so it may already be collected. A destroyed
			// controller is not retried either.
			final WebViewController wapC = (WebViewController) ((WeakReference) msg.obj).get();
			if ((wapC != null) && (!(wapC.isDestroyed()))) {
				StatsModel.addCustomStats("h_237");
				wapC.refresh();
			}
		} else if (msg.what == 1681) {
			WebWindow w2 = getCurrentWebWindow();
			if (w2 != null) {
				final String fileName = (String) msg.obj;
				// The reported path is directory + separator + name, and it is announced before
				// the save starts.
				notifyFileSaved(WebPicViewWindow.getTempDir() + File.separator + fileName);
				w2.saveFile(WebPicViewWindow.getTempDir(), fileName, w2.getUrl(), 4);
			}
		} else if ((msg.what == 1683) || (msg.what == 1786)) {
			final String filePath = (String) msg.obj;
			// The first argument is true when the file does not exist.
			handleLocalFile(!(new File(filePath)).exists(), filePath);
		} else if (msg.what == 1684) {
			String filePath = (String) msg.obj;
			getFootmarkHandler().copyFile(filePath, StoragePathHelper.getDownloadPath());
		} else if (msg.what == 1687) {
			getFootmarkHandler().showSavedPages();
			StatsModel.addMenuStats("a97");
		} else if (msg.what == 1688) {
			getFootmarkHandler().openSaveFolder();
		} else if (msg.what == 1695) {
			// A pending menu is cancelled and SetFlagTask becomes its callback.
			if (getMenuProvider().isPending()) {
				getMenuProvider().cancel();
				getMenuProvider().setCallback(new SetFlagTask(this));
			}
		} else if (msg.what == 1732) {
			if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
				recordHistory();
			}
		} else if (msg.what == 1733) {
			WebWindow wwick = getCurrentWebWindow();
			if ((wwick != null) && (wwick.getTitleBar() != null)
					&& (wwick.getTitleBar().getAddressBar() != null)) {
				wwick.getTitleBar().getAddressBar().resetState();
			}
		} else if (msg.what == 1797) {
			mMultiWindowMgr.refreshList();
			mMultiWindowMgr.updateSnapshots();
		} else if (msg.what == 1200) {
			WebWindow w2 = getCurrentWebWindow();
			if (w2 != null) {
				BannerBuilder builder = w2.createBanner(ViewHelper2.nextId());
				BannerItem bannerItem = DownloadController.buildNotificationBanner(builder);
				w2.showBanner(bannerItem, 10000);
			}
		} else if (msg.what == 1774) {
			refreshWindowStates();
		} else if (msg.what == 1812) {
			if (msg.obj != null) {
				UrlLoadParams request = new UrlLoadParams();
				request.url = ((String) msg.obj);
				String url = resolveUrl(request);
				boolean loaded = openLocalFile(url);
				// Nothing loads when the resolved URL is empty or handleSpecialUrl has already
				// taken it.
				if ((!(TextUtils.isEmpty(url))) && (!(loaded))) {
					WebWindow targetWindow = getCurrentWebWindow();
					// arg1 0 asks for a new window only when there is no current window or it
					// cannot load in place. Any other arg1 loads into the current window.
					if ((msg.arg1 == 0)
							&& ((targetWindow == null) || (!targetWindow.canLoadInPlace()))) {
						if (mWindowMgr.isFull()) {
							// At the window limit the last window is closed first, so the count
							// drops below the limit before the new window is added at index
							// getWindowCount(). For example, with 10 windows index 9 is closed and
							// the new window takes index 9.
							closeWindow(mWindowMgr.getWindowCount() - 1);
						}
						targetWindow = createAndShowWindow(false, mWindowMgr.getWindowCount(),
								false, true, false);
					}
					if (targetWindow != null) {
						targetWindow.loadRequest(url, request);
					}
				}
			}
		} else if (msg.what == 1822) {
			if (msg.obj != null) {
				String[] findWhat = (String[]) msg.obj;
				final WebWindow targetWindow = getCurrentWebWindow();
				findInPage(targetWindow, findWhat);
			}
		} else if (msg.what == 1536) {
			Bundle tempBundle = (Bundle) msg.obj;
			if (tempBundle != null) {
				String call = tempBundle.getString("method");
				String[] args = tempBundle.getStringArray("args");
				String ext = tempBundle.getString("ext");
				int winId = tempBundle.getInt("windowId");
				handleNovelCommand(call, args, ext, winId);

			}
		} else if (msg.what == 1830) {
			String anchorUrl = null;
			if ((msg.obj instanceof String)) {
				anchorUrl = (String) msg.obj;
			}
			scrollToAnchor(anchorUrl);
		} else if (msg.what == 1842) {
			resumeAllWindows();
		} else if (msg.what == 1839) {
			JsMessageHandler.getInstance(mContext).dispatch(msg);
		}
	}

  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  private com.uc.util.assistant.DelayedRunner delayedTask;
  
  
  
  
  
  
  @Override
  public final void onBarShown() {
    FirstActionStatistics.addAction("r05");
    StatsModel.addCustomStats("home_address");
    StatsModel.addCustomStats("ym_usbox_1");
    if (canScrollBack())
      StatsModel.addCustomStats("sjother_02"); 
    reportMxyStats();
  }
  
  @Override
  public final void onBarCollapsed() {
    FirstActionStatistics.addAction("r06");
    StatsModel.addCustomStats("ym_sbox_1");
    if (canScrollBack())
      StatsModel.addCustomStats("sjother_03"); 
    reportMxyStats();
    mDispatcher.sendSyncEmpty(1294);
  }
  
  @Override
  public final void onItemChanged(int item, boolean fromUser) {
    if (item == 0) {
      setScrollable(fromUser);
    } else if (item == 1) {
      mDispatcher.sendSyncEmpty(1637);
      mDeviceMgr.hideSoftKeyboard();
      getCurrentWebWindow().titleBar.onInputFinished();
      // The guide bubble shows once; the mode flag is cleared right after.
      if (this.isBookmarkMode) {
        showGuideBubble();
        this.isBookmarkMode = false;
      } 
    } 
  }
  
  @Override
  public final void setScrollable(boolean fromUser) {
    Message message = new Message();
    message.what = 1030;
    String str = getCurrentUrl();
    // Extension, local-file and packaged-asset URLs are sent as an empty string rather than their
    // text.
    if (URLUtil.isExtURI(str) || URLUtil.isLocalFileURI(str) || URLUtil.isUrlHasPrefix(str, "file:///android_asset/"))
      str = ""; 
    WebWindow webWindow = getCurrentWebWindow();
    // arg2 is 1 only for the ext:lp:home page; arg1 is 1001 only for user-initiated changes.
    if (webWindow != null && "ext:lp:home".equals(webWindow.getCurrentUrl()))
      message.arg2 = 1; 
    message.obj = str;
    if (fromUser)
      message.arg1 = 1001; 
    com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
    StatsModel.addCustomStats("input_box");
  }
  
  /**
   * Never returns null. It is empty when there is no current web window, when the home page is
   * showing, or when the window reports a null URL.
   */
  static String getCurrentUrl() {
    String str;
    if (getCurrentWebWindow() != null && !getCurrentWebWindow().isHomePageShowing()) {
      str = getCurrentWebWindow().getCurrentUrl();
      if (str == null)
        str = ""; 
    } else {
      str = "";
    } 
    return str;
  }
  
  /** A tap on a shortcut panel item: the user chose that item. */
  @Override
  public final void onItemSelected(int position) {
    onItemSelected(position, true);
  }

  @Override
  public final void onItemSelected(int item, boolean fromUser) {
    if (item == 2) {
      Message message = new Message();
      message.what = 1032;
      // arg2 4098 marks a change not made by the user; user changes send 1032 with arg2 left at 0.
      if (!fromUser)
        message.arg2 = 4098; 
      com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
    } else {
      mDispatcher.sendSyncEmpty(1636);
      mDeviceMgr.hideSoftKeyboard();
      // Only item 3 finishes title-bar input. The keyboard is hidden for every item other than 2.
      if (item == 3)
        getCurrentWebWindow().titleBar.onInputFinished(); 
      if (this.isForceLoad) {
        showGuideBubble();
        this.isForceLoad = false;
      } 
    } 
  }
  
  /**
   * A tap on an item of the window's bottom toolbar: back, forward, menu, windows or home; with the
   * menu open, its row's bookmark (the bookmark menu) or share.
   */
  @Override
  public final void onItemClick(ToolbarItem item) {
    WebWindow window = getCurrentWebWindow();
    if (window == null)
      return;
    if (item.itemId == 30035 && window.canGoBack()) {
      window.goBack();
    } else if (item.itemId == 30036 && window.canGoForward()) {
      window.webView.goForward();
    } else if (item.itemId == 30029 || item.itemId == 30038) {
      showBottomPanel(true);
    } else if (item.itemId == 30039) {
      mMultiWindowMgr.show(false, 2);
    } else if (item.itemId == 30040) {
      handleHomeAction();
    } else if (item.itemId == 30071) {
      updateBookmarkMenuItem();
    } else if (item.itemId == 30068) {
      getMenuProvider().hide();
      shareCurrentPage();
    }
    refreshNavigationButton();
  }

  /** A long press on the toolbar's menu button offers the toolbox (20087, which opens it through 1470), at the button. */
  @Override
  public final void onItemLongClick(ToolbarItem item) {
    if (item.itemId == 30029) {
      com.uc.widget.contextmenu.ContextMenuAdapter menu = getContextMenuManager().adapter;
      menu.clear();
      menu.setTag(null);
      menu.addItem(ThemeResources.getUCString(2395), 20087);
      int[] at = new int[2];
      item.getLocationInWindow(at);
      getContextMenuManager().setPosition(at[0] + item.getWidth() / 2, at[1] + item.getHeight() / 2);
      getContextMenuManager().show(this);
    }
  }

  @Override
  public final void onBarHidden() {
    WebWindow webWindow = getCurrentWebWindow();
    if (webWindow != null) {
      // A pending home action takes precedence over recording a home-page load.
      if (webWindow.isHomeActionPending) {
        handleHomeAction();
        StatsModel.addCustomStats("lr_025");
      } else if (!webWindow.isHomePageShowing()) {
        webWindow.recordHomePageLoad();
        StatsModel.addCustomStats("lr_027");
      } 
    } 
    reportMxyStats();
  }
  
  private void showBottomPanel(boolean hideToolbar) {
    mDeviceMgr.hideSoftKeyboard();
    if (mPanelManager.isPanelShowing(2))
      mPanelManager.hidePanel(2, false); 
    if (mPanelManager.isPanelShowing(5)) {
      mPanelManager.hidePanel(5, false);
      mDispatcher.sendSyncEmpty(1310);
    } 
    if (mPanelManager.isPanelShowing(12)) {
      mPanelManager.hidePanel(12, false);
      mDispatcher.sendSyncEmpty(1095);
    } 
    // The menu panel is created lazily, once. The web view's priority is lowered to LOW while it
    // is built and set back to NORMAL afterwards.
    if (!getMenuProvider().isPanelCreated()) {
      WebWindow webWindow = getCurrentWebWindow();
      if (webWindow != null && webWindow.getCurrentWebViewInfo() != null)
        webWindow.getCurrentWebViewInfo().setRenderPriority("LOW"); 
      getMenuProvider().createPanel();
      if (webWindow != null && webWindow.getCurrentWebViewInfo() != null)
        webWindow.getCurrentWebViewInfo().setRenderPriority("NORMAL"); 
    } 
    mPanelManager.hidePanel(6, false);
    // In full screen away from the home page, the toolbar is hidden only when the menu panel is
    // enabled and hideToolbar is set. When the panel is disabled, the toolbar is shown.
    if (getCurrentWebWindow() != null && getCurrentWebWindow().isFullScreen() && !getCurrentWebWindow().isHomePageShowing()) {
      if (getMenuProvider().isPanelEnabled()) {
        if (hideToolbar)
          getCurrentWebWindow().hideToolbar(true); 
      } else {
        getCurrentWebWindow().showToolbar(true);
      } 
    } 
    if (getMenuProvider().isPanelEnabled()) {
      getMenuProvider().setLayerVisible(true);
    } else {
      if (getCurrentWebWindow() != null) {
        getMenuProvider().updateMenuItems();
        getCurrentWebWindow().showTitleBar(200L);
      } 
      getMenuProvider().ensureLayerShown();
      StatsModel.addMenuStats("a79");
    } 
    // The flag is written only the first time it is found unset.
    if (!SettingFlags.getFlag("10BDA67177FAE0D7520AE0189CFFFC54"))
      SettingFlags.setFlag("10BDA67177FAE0D7520AE0189CFFFC54", true); 
  }
  
  @Override
  public final void updateBookmarkMenuItem() {
    boolean noBookmark = false;
    com.uc.widget.panel.menupanel.MenuPanel menuPanel = (com.uc.framework.BookmarkMenuPanel)mPanelManager.getPanel(1);
    if (menuPanel == null)
      menuPanel = (com.uc.framework.BookmarkMenuPanel)mPanelManager.createPanel(1, this); 
    String[] pageInfo = getCurrentPageTitleAndUrl();
    if (pageInfo != null && pageInfo.length >= 2) {
      // The second pageInfo check always passes here; the URL checked is pageInfo[1].
      if (pageInfo != null ? BookmarkModel.checkHasSameBookmarkUrl(0, pageInfo[1]) : noBookmark) {
        // The item is looked up by its current id, and the id is swapped along with title and
        // icon. Only the form that does not match the bookmark state is found and flipped, so
        // repeated calls leave it unchanged.
        com.uc.widget.panel.menupanel.MenuItem menuItem = menuPanel.menuInfo.findItemById(10039);
        if (menuItem != null) {
          menuItem.id = 10038;
          com.uc.framework.theme.ThemeManager.getInstance().getTheme();
          menuItem.setTitle(ThemeResources.getString(190));
          menuItem.iconName = "menu_removebookmark";
          menuItem.refresh();
        } 
      } else {
        com.uc.widget.panel.menupanel.MenuItem menuItem = menuPanel.menuInfo.findItemById(10038);
        if (menuItem != null) {
          menuItem.id = 10039;
          com.uc.framework.theme.ThemeManager.getInstance().getTheme();
          menuItem.setTitle(ThemeResources.getString(189));
          menuItem.iconName = "menu_addtobookmark";
          menuItem.refresh();
        } 
      } 
      StatsModel.addMenuStats("bmode_m");
      // The panel is shown only when page info holds at least two entries; otherwise nothing is
      // shown.
      mPanelManager.showPanel(1, true);
    } 
  }
  
  public final void onNavigationChanged(int matchCount) {
    // Zero or a negative count both show the no-match toast and close the find bar.
    if (matchCount <= 0) {
      com.uc.widget.toast.ToastManager toastManager = com.uc.widget.toast.ToastManager.getInstance();
      com.uc.framework.theme.ThemeManager.getInstance().getTheme();
      toastManager.showToast((byte)0, ThemeResources.getString(944), 0);
      getCurrentWebWindow().hideFindBar();
    } else {
      getCurrentWebWindow().onFindResultsFound();
    } 
  }
  
  /**
   * Message 1090 is sent only when the mode actually changes: arg1 0 leaves night mode and arg1 1
   * enters it.
   */
  private static void applyNightMode(boolean dayMode) {
    boolean nightMode = SettingModel.getBooleanValueByKey("IsNightMode");
    if (dayMode) {
      if (nightMode)
        com.uc.framework.MessageDispatcher.sendMessage(1090, 0, 0, null); 
    } else if (!nightMode) {
      com.uc.framework.MessageDispatcher.sendMessage(1090, 1, 0, null);
    } 
  }
  
  @Override
  public final void showSystemBar() {
    mDeviceMgr.showStatusBar();
  }
  
  @Override
  public final void updateStatusBarVisibility() {
    boolean showStatusBar = SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen");
    boolean statusBarShown = mDeviceMgr.isStatusBarShown();
    // With the setting off, the status bar is always hidden. With it on, it is shown only if not
    // already visible, so no redundant show call is made.
    if (!showStatusBar) {
      mDeviceMgr.hideStatusBar();
    } else if (!statusBarShown) {
      mDeviceMgr.showStatusBar();
    } 
  }
  
  @Override
  public final void hideSystemBar() {
    mDeviceMgr.hideStatusBar();
  }
  
  @Override
  public final void refreshFullScreenState() {
    boolean fullScreenMode = SettingModel.isFullScreenMode();
    boolean isCurrent = false;
    // Acts when the current web window is the front window, or when either window is null.
    if (getCurrentWebWindow() == null || mWindowMgr.getCurrentWindow() == null || getCurrentWebWindow() == mWindowMgr.getCurrentWindow())
      isCurrent = true; 
    if (isCurrent) {
      if (!fullScreenMode) {
        mDeviceMgr.showStatusBar();
      } else {
        updateStatusBarVisibility();
      } 
    } 
  }
  
  private void setFullScreen(boolean fullScreen, boolean save) {
    getMenuProvider().setFullScreenMode(fullScreen);
    if (fullScreen) {
      getCurrentWebWindow().setDisplayMode((byte)1);
      updateStatusBarVisibility();
    } else {
      getCurrentWebWindow().setDisplayMode((byte)0);
      mDeviceMgr.showStatusBar();
    } 
    // Without save, the mode changes for this window only and the stored FullScreen setting is
    // kept.
    if (save)
      SettingModel.setBooleanValueByKey("FullScreen", fullScreen); 
    getCurrentWebWindow().titleBar.invalidate();
    getCurrentWebWindow().getToolbar().invalidate();
  }
  
  private void scheduleAutoHide() {
    // The runner is built on first use and reused; it fires 500 ms after scheduling, and only
    // while dismissing.
    if (this.dismissing) {
      if (this.delayedTask == null)
        this.delayedTask = new com.uc.util.assistant.DelayedRunner(new MessageDispatchCallback(this)); 
      this.delayedTask.schedule(500L);
    } 
  }
  
  @Override
  public final void onWindowStateChange(byte state) {
    super.onWindowStateChange(state);
    switch (state) {
      case 0: {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null && this.mBubbleState == 1 && webWindow.wasInBackground)
          this.mBubbleState = 2; 
        break;
      }
      case 1: {
        // isActive is one-shot: it is cleared just before entering full screen, and only when the
        // front window is a WebWindow.
        if (this.isActive) {
          WindowView window = mWindowMgr.getCurrentWindow();
          if (window != null && window instanceof WebWindow) {
            this.isActive = false;
            ((WebWindow)window).enterFullScreen();
          } 
        } 
        refreshAdbBlock();
        WebWindow webWindow = getCurrentWebWindow();
        // The pending callback is cleared after it runs, so it fires at most once per state
        // change.
        if (webWindow.pendingCallback != null) {
          webWindow.pendingCallback.onCallback(0, 0);
          webWindow.pendingCallback = null;
        } 
        getCurrentWebWindow().setInBackground(false);
        getCurrentWebWindow().invalidate();
        scheduleAutoHide();
        countUsageStat();
        break;
      }
      case 2: {
        getCurrentWebWindow().refreshLayout(true);
        refreshAdbBlock();
        scheduleAutoHide();
        countUsageStat();
        break;
      }
      case 3:
      case 5: {
        dismissPanels(false);
        // The pending auto-hide is cancelled only when it exists and dismissing is set.
        if (this.delayedTask != null && this.dismissing)
          this.delayedTask.cancel(); 
        if (mMultiWindowMgr.isShowing()) {
          MultiWindowController multiWindowController = mMultiWindowMgr;
          // The multi-window view stays up only while it is in state 1 and animating; in every
          // other case it is dismissed.
          if (!(multiWindowController.windowView != null && multiWindowController.windowView.isInDetailState() && multiWindowController.windowView.isAnimating()))
            mMultiWindowMgr.dismiss(); 
        } 
        break;
      }
      case 8: {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
          webWindow.updateZoomWidget();
          Object available = getCurrentWebWindow().getExtra("extracted_novel_available", 0);
          if (available instanceof Boolean && true == ((Boolean)available).booleanValue()) {
            Object background = webWindow.getExtra("extracted_novel_background", 0);
            if (background instanceof Boolean && true == ((Boolean)background).booleanValue()) {
              Bundle bundle = new Bundle();
              bundle.putBoolean("extracted_webview_switch_in", true);
              // The background flag is reset before the switch-in message is sent, so the message
              // goes out once per return from the background.
              webWindow.setExtra("extracted_novel_background", Boolean.valueOf(false));
              Message message = Message.obtain();
              message.setData(bundle);
              message.what = 1534;
              com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
            } 
            updateNovelState(false);
          } 
        } 
        refreshAdbBlock();
        // Runs for every state 8 change, after the null check above. A null current web window
        // would fail here.
        if (getCurrentWebWindow().shellBackPressed)
          getCurrentWebWindow().postDelayed(new DispatchRunnable(this), 50L); 
        break;
      }
      case 14: {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
          if (!SystemUtil.isInlineVideoSupported()) {
            if (webWindow.isVideoFullScreen) {
              com.uc.util.device.DeviceInfo2.markUserActive();
              webWindow.exitVideoFullScreen();
            } 
          } else if (webWindow.isBannerViewShowing) {
            webWindow.exitBannerView();
          } 
        } 
        break;
      }
      default:
        break;
    } 
    // Listeners are told about every state, including ones the switch ignores, and always after
    // the state's own handling.
    if (this.itemList != null) {
      getCurrentWebWindow();
      for (ValueListener listener : (List<ValueListener>)this.itemList)
        listener.onTypeChanged(state); 
    } 
  }
  
  private static boolean dismissPanels(boolean animated) {
    mDispatcher.sendSyncEmpty(1310);
    mDispatcher.sendSyncEmpty(1095);
    return mPanelManager.hideAllPanels(animated);
  }
  
  private static void showDelayedBar() {
    WebWindow webWindow = getCurrentWebWindow();
    // The title bar is shown for 200 ms of animation, then hidden after 3.2 s. Home page, full
    // screen and pinned bars are left alone.
    if (webWindow != null && !webWindow.isHomePageShowing() && !webWindow.isFullScreen() && !webWindow.isTitleBarPinned()) {
      webWindow.showTitleBar(200L);
      webWindow.scheduleHideTitleBar(true, 3200L);
    } 
  }
  
  @Override
  public final void onViewLaidOut(View view, int oldOffset, int newOffset) {
    if (oldOffset != newOffset) {
      WebWindow webWindow = getCurrentWebWindow();
      if (webWindow != null) {
        WebViewController pageWindow = webWindow.pageWindow;
        if (pageWindow != null) {
          View contentView = pageWindow.getContentView();
          if (contentView != null && contentView == view) {
            com.uc.widget.titlebar.BaseTitleBar baseTitleBar = webWindow.titleBar;
            if (baseTitleBar != null) {
              // Clamp the scroll offset to the title bar's travel, from minus its height up to 0.
              // With a 120 px bar, a newOffset of -200 becomes -120 and a newOffset of 30 becomes
              // 0.
              int offset = Math.min(Math.max(newOffset, -baseTitleBar.getBarHeight()), 0);
              // Panels close on every layout change when hidePanelsOnScroll is set. Otherwise they
              // close only once the bar has moved at least lastIndex pixels from the old offset.
              // With oldOffset 0, offset -40 and lastIndex 30, they close.
              if (com.uc.util.hosts.ViewHelper2.hidePanelsOnScroll || Math.abs(oldOffset - offset) >= this.lastIndex) {
                if (mPanelManager.isPanelShowing(5)) {
                  mPanelManager.hidePanel(5, true);
                  mDispatcher.sendSyncEmpty(1310);
                } 
                if (mPanelManager.isPanelShowing(12)) {
                  mPanelManager.hidePanel(12, true);
                  // Hiding panels 5 and 12 is paired with a matching sync message, as in
                  // dismissPanels.
                  mDispatcher.sendSyncEmpty(1095);
                } 
                if (mPanelManager.isPanelShowing(6))
                  mPanelManager.hidePanel(6, true); 
                if (mPanelManager.isPanelShowing(10))
                  mPanelManager.hidePanel(10, true); 
                if (com.uc.util.hosts.ViewHelper2.hidePanelsOnScroll) {
                  if (mPanelManager.isPanelShowing(2))
                    mPanelManager.hidePanel(2, true); 
                  if (getMenuProvider().isPanelEnabled())
                    getMenuProvider().setLayerVisible(true); 
                } 
              } 
              if (webWindow.gestureHelper != null)
                webWindow.gestureHelper.eventCenter.notifyEvent("WebHorizonScroller", Integer.valueOf(offset)); 
              // While the finger is on the title bar, the bar position is not driven by the
              // scroll.
              if (!webWindow.touchAtTitleBar)
                if (webWindow.titleBar.isLocked()) {
                  // A locked bar keeps its top; the offset is only recorded for later.
                  webWindow.titleBarLocked = true;
                  webWindow.titleBarOffset = offset;
                } else {
                  webWindow.titleBarLocked = false;
                  int top = webWindow.titleBar.getTop();
                  // Only move the bar when it is not already past the new offset in the scroll direction.
                  if ((offset <= oldOffset || top <= offset) && (offset >= oldOffset || top >= offset)) {
                    webWindow.isTitleBarHiding = false;
                    webWindow.titleBar.setBarTop(offset);
                    if (webWindow.expandableBanner != null)
                      webWindow.expandableBanner.setTopOffset(webWindow.titleBar.getBarHeight() + offset); 
                    webWindow.isTitleBarShowing = false;
                  } 
                }  
              if (webWindow.needsRelayout())
                webWindow.refreshLayout(true); 
              // A running bar animation heading to a different top than the offset just applied
              // would undo it, so it is cancelled.
              if (baseTitleBar.animating && baseTitleBar.animationTargetTop != offset)
                baseTitleBar.cancelAnimation(); 
            } 
          } 
        } 
      } 
    } 
  }
  
  /**
   * uploadType is narrowed to a byte, so values above 127 wrap. The task goes out as message obj,
   * and the method always returns true.
   */
  public static boolean showFileChooser(Cancellable task, int uploadType, boolean extra) {
    Message message = new Message();
    Bundle bundle = new Bundle();
    message.what = 1072;
    message.obj = task;
    bundle.putByte("upload_type", (byte)uploadType);
    bundle.putByte("upload_exta_type", (byte)(extra ? 1 : 0));
    message.setData(bundle);
    com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
    return true;
  }
  
  public static void openDialog(EventListener listener, int type) {
    (new com.uc.browser.dialog.ColorPickerView(mContext, listener, type)).show();
  }
  
  @Override
  public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
    // Starts as handled. It becomes false only when a current web window exists and nothing below
    // consumes the key. With no web window, every key is reported as handled.
    boolean handled = true;
    if (mMultiWindowMgr.isShowing()) {
      com.uc.util.device.DeviceInfo2.markUserActive();
      if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
        mMultiWindowMgr.handleBackKey(); 
    } else {
      WebWindow webWindow = getCurrentWebWindow();
      if (webWindow != null) {
        if (webWindow.isVideoFullScreen) {
          if (event.getAction() == KeyEvent.ACTION_UP) {
            com.uc.util.device.DeviceInfo2.markUserActive();
            switch (keyCode) {
              case KeyEvent.KEYCODE_BACK:
                if (!dispatchKeyToPlayer(KeyEvent.KEYCODE_BACK))
                  webWindow.exitVideoFullScreen(); 
                return handled;
              case KeyEvent.KEYCODE_MENU:
                if (dispatchKeyToPlayer(KeyEvent.KEYCODE_MENU))
                  return handled; 
                break;
              default:
                break;
            } 
          } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AbstractVideoPlayer abstractVideoPlayer = findActivePlayer();
            if (abstractVideoPlayer != null)
              abstractVideoPlayer.handleKey(keyCode); 
            return handled;
          } 
        } else if (webWindow.isBannerViewShowing) {
          // In banner view, a volume key is consumed only when a playing player takes it; without
          // one the event is left to the system.
          if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AbstractVideoPlayer abstractVideoPlayer = findActivePlayer();
            if (abstractVideoPlayer != null) {
              abstractVideoPlayer.handleKey(keyCode);
              return handled;
            } 
            return false;
          } 
          if (event.getAction() == KeyEvent.ACTION_UP) {
            com.uc.util.device.DeviceInfo2.markUserActive();
            switch (keyCode) {
              case KeyEvent.KEYCODE_BACK:
                webWindow.exitBannerView();
                return handled;
              default:
                break;
            } 
          } 
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
          switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
              this.backPressCount++;
              break;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
              // Volume-key scrolling needs this web window to be the front window, the controller
              // to be started, and the VolumeKeyScrollMode setting on. Repeated key-downs while a
              // scroll is pending do not restart it.
              if (webWindow == getCurrentWindow() && this.started && SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
                StatsModel.addCustomStats("wei_7");
                if (!this.isPending)
                  startVolumeScroll((keyCode == KeyEvent.KEYCODE_VOLUME_UP)); 
                return handled;
              } 
              break;
            default:
              break;
          } 
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
          switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
              // A key-up is handled here only when exactly one back key-down was counted since the
              // last reset, or when the device does not count back presses. A consumed press
              // returns before backPressCount is reset.
              if (this.backPressCount == 1 || !com.uc.util.device.DeviceInfo2.isBackKeyCounted()) {
                com.uc.util.device.DeviceInfo2.markUserActive();
                WebWindow current = getCurrentWebWindow();
                boolean consumed;
                if (current != null) {
                  if (!com.uc.util.hosts.ViewHelper2.isBrowserReady) {
                    consumed = true;
                  } else if (current.isFindBarShowing) {
                    current.hideFindBar();
                    consumed = true;
                  } else if (current.isInReadingMode()) {
                    current.exitReadingMode();
                    StatsModel.addCustomStats("kn_3");
                    consumed = true;
                  } else if (current.isHomePageShowing() && LauncherController.getLauncherView() != null
                      && LauncherController.getLauncherView().menuShown) {
                    // The home page's edit mode: its launcher's state leaves it on the release.
                    consumed = LauncherController.getLauncherView().dispatchKeyEvent(event);
                  } else if (!current.isHomePageShowing() && current.canGoBack()) {
                    current.goBack();
                    this.exitStage = 0;
                    consumed = true;
                  } else if (mMultiWindowMgr.isShowing()) {
                    mMultiWindowMgr.handleBackKey();
                    consumed = true;
                  } else {
                    consumed = false;
                  } 
                } else {
                  consumed = false;
                } 
                if (consumed)
                  return handled; 
              } 
              // Reached when the back press was not consumed above, or when the press count did
              // not qualify. The counter goes back to 0 and the key falls through as unhandled.
              this.backPressCount = 0;
              StatsModel.addCustomStats("bl_80");
              break;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
              if (webWindow == getCurrentWindow() && SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
                this.isPending = false;
                return handled;
              } 
              break;
            case KeyEvent.KEYCODE_MENU:
              com.uc.util.device.DeviceInfo2.markUserActive();
              if (!webWindow.isFindBarShowing && this.isNavigationEnabled)
                if (webWindow.isSpecialPage) {
                  webWindow.showPageMenu(true);
                } else {
                  showBottomPanel(true);
                }  
              StatsModel.addCustomStats("bl_81");
              return handled;
            case KeyEvent.KEYCODE_SEARCH:
              com.uc.util.device.DeviceInfo2.markUserActive();
              if (!getCurrentWebWindow().isSpecialPage) {
                // A null result counts the same as false. In that case the address bar input opens
                // and the switch breaks, so the key is reported as unhandled. A true result
                // returns handled without opening input.
                Boolean result = (Boolean)mDispatcher.sendSyncEmpty(1400);
                if (result != null ? !result.booleanValue() : true) {
                  Message message = new Message();
                  message.what = 1032;
                  message.arg1 = 4097;
                  com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
                  webWindow.titleBar.getAddressBar().setMode(2, false);
                  break;
                } 
              } 
              return handled;
            default:
              break;
          } 
        } 
        handled = false;
      } 
    } 
    return handled;
  }
  
  /**
   * Players are held weakly. Collected or idle entries are skipped, and the first playing one
   * wins; null when none is playing.
   */
  final AbstractVideoPlayer findActivePlayer() {
    AbstractVideoPlayer abstractVideoPlayer;
    for (WeakReference weakReference : (List<WeakReference>)getVideoPlayerRefs()) {
      abstractVideoPlayer = (AbstractVideoPlayer)weakReference.get();
      if (abstractVideoPlayer != null && abstractVideoPlayer.isPlaying())
        return abstractVideoPlayer; 
    } 
    abstractVideoPlayer = null;
    return abstractVideoPlayer;
  }
  
  private boolean dispatchKeyToPlayer(int keyCode) {
    AbstractVideoPlayer abstractVideoPlayer = findActivePlayer();
    if (abstractVideoPlayer == null)
      return false; 
    return abstractVideoPlayer.handleKey(keyCode);
  }
  
  @Override
  public final void onMultiWindowChanged() {
    int index = mWindowMgr.getCurrentIndex();
    mMultiWindowMgr.onActiveWindowChanged(index);
    animateBadge(getCurrentWebWindow(), getCurrentWebWindow(), false);
  }
  
  private void startVolumeScroll(boolean up) {
    this.isPending = true;
    this.pendingCount = 0;
    continueVolumeScroll(up);
  }
  
  /**
   * The first step waits 300 ms and later steps wait 120 ms. pendingCount starts at 0, so the step
   * taken with a count of 11 is the 12th; it is flagged as last and clears isPending. Once
   * isPending is false, whether from that step or from key-up, any later call does nothing.
   */
  void continueVolumeScroll(boolean up) {
    if (this.isPending) {
      boolean last;
      int delay;
      if (this.pendingCount > 0) {
        delay = 120;
      } else {
        delay = 300;
      } 
      if (this.pendingCount > 10) {
        last = true;
        this.isPending = false;
      } else {
        last = false;
      } 
      if (up) {
        getCurrentWebWindow().pageUp(last);
      } else {
        getCurrentWebWindow().pageDown(last);
      } 
      getCurrentWebWindow().postDelayed(new DelayedSetRunnable(this, up), delay);
      this.pendingCount++;
    } 
  }
  
  final void startExitTimer() {
    com.uc.util.stats.SessionTimer.start();
    this.exitStage = 2;
    // Cancel before schedule, so repeated calls restart the 2 s window instead of stacking.
    this.assistant.cancel();
    this.assistant.schedule(2000L);
    com.uc.framework.MessageDispatcher.sendEmptyMessageDelayed(1274, 0L);
  }
  
  public static void clearAndExit(boolean clearData, boolean keepFootmark, boolean setExitFlag, boolean sendToDesktop) {
    com.uc.util.stats.SessionTimer.start();
    if (clearData) {
      StatsModel.addMenuStats("a158");
      // Keeping footmarks only resets IsNoFootmark to "0"; user data is cleared only when
      // footmarks are not kept.
      if (keepFootmark) {
        SettingModel.setValueByKey("IsNoFootmark", "0");
      } else {
        SettingModel.clearUserData();
      } 
    } 
    if (setExitFlag)
      SettingFlags.setFlag("FC84950AF9F213EB6AAC1AEF7756AAFC", true); 
    // Choosing send-to-desktop ensures the shortcut exists and records that it was chosen.
    if (sendToDesktop) {
      com.uc.util.hosts.ShortcutUtil.ensureShortcut(mContext);
      SettingModel.setValueByKey("intl_exit_has_selected_send_to_desktop", "1");
      StatsModel.addCustomStats("lyn_4");
    } 
    com.uc.framework.MessageDispatcher.sendEmptyMessageDelayed(1274, 0L);
  }
  
  public static void closeWindow(WebWindow webWindow) {
    if (webWindow != null)
      mMultiWindowMgr.onWindowDeleted(mWindowMgr.getWindowIndex(webWindow)); 
  }
  
  @Override
  public final void onPanelHiding(com.uc.framework.PopupPanel panel, boolean animated) {
    if (panel instanceof com.uc.widget.multiwindowlist.MultiWindowListPanel) {
      if (getCurrentWebWindow() != null)
        getCurrentWebWindow().setMultiWindowListShowing(false); 
    } else if (panel instanceof com.uc.framework.MenuPanel) {
      WebWindow webWindow = getCurrentWebWindow();
      if (webWindow != null) {
        webWindow.setMenuShowing(false);
        // A null title bar counts as not expanded, so the layout is refreshed.
        if ((webWindow.titleBar != null) ? !webWindow.titleBar.isExpanded() : true)
          webWindow.refreshLayout(false); 
        // The toolbar is refreshed only on pages that are not special pages.
        if (!getCurrentWebWindow().isSpecialPage)
          getCurrentWebWindow().getToolbar().updateState(0, animated); 
      } 
    } 
    resetWindowStates();
  }
  
  @Override
  public final void onPanelHidden(com.uc.framework.PopupPanel panel) {
    WebWindow webWindow = getCurrentWebWindow();
    // Restores the NORMAL priority after any panel closes, matching the LOW set while the menu
    // panel is built.
    if (webWindow != null && webWindow.getCurrentWebViewInfo() != null)
      webWindow.getCurrentWebViewInfo().setRenderPriority("NORMAL"); 
  }

    @Override
    public final void clearCache() {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null && webWindow.webView != null) {
            webWindow.webView.clearCache();
        }
    }

    @Override
    public final void clearWebHistory() {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null && webWindow.webView != null) {
            webWindow.webView.clearHistory();
        }
    }

    @Override
    public final MenuPanelManager getPanelManager() {
        return mPanelManager;
    }

    @Override
    public final void onAppBackground() {
        if (cacheManager != null) {
            cacheManager.scheduleSave();
        }
    }

    @Override
    public final void onLayoutChanged() {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
            webWindow.refreshLayout();
        }
    }

    @Override
    public final void onRenderFinished() {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
            webWindow.setLoaded(true);
        }
    }

    @Override
    public final void onTabsChanged() {
        updateWindowIndex();
    }

    @Override
    public final void onSwipeNavigation(int action) {
        refreshNavigationButton();
        refreshWindowStates();
    }

    @Override
    public final void updateFavicon(String iconUrl) {
        String url = getCurrentUrl();
        if (url != null && iconUrl != null) {
            updateIcon(url, iconUrl);
        }
    }

    @Override
    public final void updateUrl(WebViewController view, String url) {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null && webWindow.webView == view) {
            onUrlChanged(url);
            if (webWindow.homeBarInfo != null) {
                webWindow.homeBarInfo.url = url;
                webWindow.homeBarInfo.notifyChanged();
            }
        }
    }

    @Override
    public final void onUrlChanged(String url) {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
            webWindow.pendingUrl = url;
        }
    }

    @Override
    public final void onUrlLoaded(String url) {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null && url != null && url.equals(webWindow.getCurrentUrl())) {
            webWindow.loadDone = true;
        }
    }

    @Override
    public final void onWindowResumed() {
        onWindowShown();
    }

    @Override
    public final void releaseResources() {
        onCacheCleared();
    }

    @Override
    public final void updateZoomWidget() {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
            webWindow.updateZoomWidget();
        }
    }

    @Override
    public final void onMenuOpened() {
    }

    @Override
    public final void onMenuClosing() {
    }

    @Override
    public final void onMenuDismissed() {
        onMenuClosed();
    }

    @Override
    public final void stopLoading() {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null && webWindow.webView != null) {
            webWindow.webView.stopLoading();
        }
    }

    @Override
    public final void openRefreshTimer() {
        postEvent1418();
    }

    @Override
    public final void onControlLayerTouched() {
        getAnimationHelper().scheduleHide();
    }

    /** A long press on the page up or down button goes to the top or the bottom of the page. */
    @Override
    public final void onPageButtonLongClick(boolean up) {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
            if (up) {
                webWindow.pageUp(true);
            } else {
                webWindow.pageDown(true);
            }
        }
    }

    @Override
    public final boolean canZoomOut() {
        WebWindow webWindow = getCurrentWebWindow();
        return webWindow != null && webWindow.webView != null && webWindow.webView.getZoomScale() > 1.0f;
    }

    @Override
    public final void zoomOut() {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
            webWindow.zoomOut();
        }
    }

    @Override
    public final void setFullScreen(boolean fullScreen) {
        setFullScreen(fullScreen, true);
    }

    @Override
    public final void showBar() {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
            webWindow.showToolbar(true);
        }
    }

    private DialogHelper dialogHelper;

    /** Made on first use, like the other dialog helpers. */
    final DialogHelper getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(mContext, this);
        }
        return dialogHelper;
    }

    // ---- Helpers that the message handler, the listeners and the page clients call. ----

    /** Urls handed in by message 1599 as installable web apps. */
    private final java.util.HashSet<String> webAppUrls = new java.util.HashSet<String>();

    /** The web-app banner's confirm: queues the app (id) for download through the app center. */
    static void handleCaisConfirm(String appId) {
        addWebAppDownloadItem(appId);
    }

    /** Runs the pending delayed task, if one is waiting, at once. */
    static void runPendingTask(WebWindowHost host) {
        DelayedRunner runner = host.mPendingRunner;
        if (runner != null) {
            host.mPendingRunner = null;
            runner.start(0L);
        }
    }

    /** The deferred part of the start, once the app is ready. */
    static void startDeferredInit(WebWindowHost host) {
        host.onAppStartup();
    }

    /** Work kept for when the current window is idle: the smart reader and the usage count. */
    static void runIdleTasks(WebWindowHost host) {
        host.updateSmartReader();
        host.countUsageStat();
    }

    /** Lynx (text) mode: pages load without images from now on. */
    static void enableLynxMode() {
        SmartNoImageModel.switchImageMode(true);
        reloadSettings();

    }

    /** The proxy security setting changed: the settings are handed to the pages again. */
    static void applyProxySecurity() {
        reloadSettings();
    }

    /**
     * A banner of this host is on screen: for the ID_ELEVEN banner that ShareRunnable shows, count
     * becomes 3 (its action pending on the current window), which clearPendingState and a new
     * page load in that window cancel.
     */
    final void notifyBannerShown() {
        this.bannerShown = true;
        this.count = 3;
    }

    /** The add-on banner was closed by the user. */
    final void onAddonBannerClosed() {
        this.bannerShown = false;
    }

    private boolean bannerShown;

    /** Replays the gesture event the current window's scroller held back. */
    static void dispatchPendingEvent() {
        WebWindow window = getCurrentWebWindow();
        if (window != null && window.gestureHelper != null) {
            window.gestureHelper.dispatchRunnable.run();
        }
    }

    /** A load failed: the current window stops showing progress. */
    static void resetLoadingState() {
        WebWindow window = getCurrentWebWindow();
        if (window != null) {
            window.resetLoadingState();
        }
    }

    /** Opens the pre-read (next) page of the web view in a new window. */
    static void openPrereadPage(WebViewController webView, String url) {
        openExternalUrl(url, true);
    }

    /** Records a visited page in the history window's list (message 1045), which skips it in no-footmark mode. */

    static void addHistory(String title, String url) {
        if (!TextUtils.isEmpty(url)) {
            MessageDispatcher.sendMessage(1045, 0, 0, new String[] {title, url});
        }
    }

    /** The first non-empty paint of the current page: the snapshot and title bar are refreshed. */
    static void handleContentReady() {
        WebWindow window = getCurrentWebWindow();
        if (window != null) {
            window.thumbnailValid = false;
            window.onLoadFinishedUi();
        }
    }

    /** A key/value the page reported about itself, kept on the current window. */
    static void handlePageInfo(String title, String key, String value) {
        WebWindow window = getCurrentWebWindow();
        if (window != null && key != null) {
            window.setExtra(key, Boolean.valueOf(value != null && !"0".equals(value) && !"false".equals(value)));
        }
    }

    /** The page content was cleared: the window's snapshot no longer shows it. */
    static void handleContentCleared() {
        WebWindow window = getCurrentWebWindow();
        if (window != null) {
            window.thumbnailValid = false;
        }
    }

    /** The web view asked for its menu: the page menu opens. */
    static void showWebViewMenu(WebViewController webView) {
        WebWindow window = getCurrentWebWindow();
        if (window != null && window.webView == webView) {
            window.showPageMenu(true);
        }
    }

    /** A page's status changed; the current window's title bar shows it. */
    static void updateStatus(int status) {
        WebWindow window = getCurrentWebWindow();
        if (window != null) {
            window.setDisplayState(status);
        }
    }

    /** Shows the decoded barcode of the window's image: a web address opens, other text is copied. */
    void showBarcodeResult(WebWindow window) {
        String result = window.barcodeResult != null ? window.barcodeResult : window.lastTitle;
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (android.webkit.URLUtil.isNetworkUrl(result)) {
            openPage(result);
        } else {
            copyToClipboard(result);
            ToastManager.getInstance().show((byte) 0, result, 0);
        }
    }

    /** The about window (the settings' feedback page, message 1801), through the menu's about action. */
    static void showAboutPage() {
        MessageDispatcher.sendEmptyMessageDelayed(1801, 0L);
    }

    /** The bookmark and history window (message 1036) on the given tab: 0 bookmarks, 1 history. */
    static void openAccountPage(int tab) {
        sendPageMessageWithArg(tab);
    }

    /** The cloud sync settings (message 1483). */
    static void openSyncSettings() {
        MessageDispatcher.sendEmptyMessageDelayed(1483, 0L);
    }

    /** Hands a download that an add-on asked for to the download service (message 1173). */
    void startDownload(DownloadTask task) {
        if (task != null && task.url != null) {
            DownloadRequestInfo info = new DownloadRequestInfo(task.url);
            info.fileName = task.fileName;
            info.savePath = task.savePath;
            info.pageTitle = task.title;
            info.webView = getCurrentWebWindow();
            sendDownloadMessage(info);
        }
    }

    void startDownload(DownloadRequestInfo info) {
        sendDownloadMessage(info);
    }

    /** An ext: command url handed in by message 1316. */
    void handleCommandUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            handleExtUrl(getCurrentWebWindow(), url);
        }
    }

    /**
     * Smart no-image mode on or off (message 1058, from the settings and voice commands): stored
     * as the image mode; turned on, the current page is laid out again.
     */
    void updateDisplayMode(boolean smartNoImage) {
        SmartNoImageModel.setImageMode(smartNoImage ? SmartNoImageModel.SMART : SmartNoImageModel.NORMAL, 0);
        updateLayoutStyle();
        if (smartNoImage) {
            refreshCurrentWindow();
        }
    }

    /**
     * Find in page on or off (messages 1319 and 1318): on asks for the text (the dialog of strings
     * 942/943), which the page then searches.
     */
    void setFindMode(boolean on) {
        WebWindow window = getCurrentWebWindow();
        if (window == null) {
            return;
        }
        if (on) {
            getFootmarkHandler().showMobileDataTip();
        } else {
            window.hideFindBar();
            if (window.webView != null) {
                window.webView.clearMatches();
            }
        }
    }

    /** The result of the download safety scan of a file. */
    void showSafeScanResult(String fileName, String url) {
        if (!TextUtils.isEmpty(fileName)) {
            ToastManager.getInstance().show((byte) 0, fileName, 0);
        }
    }

    /** A keyword typed in: it loads like any address, which searches for it. */
    void handleKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            openDelayedUrl(keyword);
        }
    }

    /** Swipe gestures between pages on or off. */
    void setGestureEnabled(boolean enabled) {
        WebWindow window = getCurrentWebWindow();
        if (window != null && window.gestureHelper != null) {
            window.gestureHelper.horizonAllowed = enabled;
        }
    }

    /** A download tip shows only over a web window that is not playing video full screen. */
    boolean canShowDownloadTip() {
        WebWindow window = getCurrentWebWindow();
        return window != null && !window.isVideoFullScreen;
    }

    /** Offers to open a web address found on the clipboard. */
    void showClipboardTip() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        if (text != null && android.webkit.URLUtil.isNetworkUrl(text.toString().trim())) {
            ToastManager.getInstance().show((byte) 0, text.toString().trim(), 0);
        }
    }

    /** Message 1514: the app rating prompt, when it is due. */
    void showAppRating() {
        if (appRateHelper != null) {
            appRateHelper.checkRatingPrompt();
        }
    }

    /** Message 1537: the add-to-home-screen guide. */
    void showShortcutTip() {
        getFootmarkHandler().guideAddFacebookToHomescreen();
    }

    /** Message 1093: exit, through the exit prompt when it is due. */
    void onExitRequested() {
        if (shouldShowExitPrompt(0)) {
            showExitConfirm();
        } else {
            clearAndExit(false, true, true, false);
        }
    }

    /** Message 1553, the picture viewer's share (pic_share): the picture is shared as the page's context menu shares it (20009). */
    void handleSharedUrl(String url) {
        saveImageToFile(url);
    }

    /**
     * Message 1561, the picture viewer's "Save all" (pic_allsave): the engine saves the pictures of
     * the picture mode into the download folder (setCookie, 543) and reports how many
     * (hasSavedPictureCountOfPictureMode).
     */
    void showNavigationTip() {
        WebWindow window = getCurrentWebWindow();
        if (window != null && window.webView != null) {
            window.webView.setCookie(StoragePathHelper.getDownloadPath());
        }
    }

    void registerWebApp(String url) {
        webAppUrls.add(url);
    }

    boolean isWebAppUrl(String url) {
        return url != null && webAppUrls.contains(url) && android.webkit.URLUtil.isNetworkUrl(url);
    }

    /** A file was written: the media scanner is told, so galleries see it. */
    void notifyFileSaved(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(android.net.Uri.fromFile(new File(path)));
        mContext.sendBroadcast(intent);
    }

    /** The picture viewers' Share (1683, 1786): the file goes out as the file manager shares one, or the user is told it can't. */
    void handleLocalFile(boolean missing, String path) {
        if (missing) {
            showErrorToast();
            return;
        }
        FileItem item = new FileItem();
        item.path = path;
        new FileMenuActions(mContext, mDispatcher, null, 0).performAction(5, item);
    }

    /** Message 1732: the current page goes into the history. */
    void recordHistory() {
        WebWindow window = getCurrentWebWindow();
        if (window != null) {
            addHistory(window.getTitle(), window.getUrl());
        }
    }

    /** Finds the first of the words in the window's page. */
    void findInPage(WebWindow window, String[] words) {
        if (window == null || window.webView == null || words == null || words.length == 0 || TextUtils.isEmpty(words[0])) {
            return;
        }
        window.isFindBarShowing = true;
        window.webView.evaluateJs("window.find(" + org.json.JSONObject.quote(words[0]) + ")");
    }

    /** Scrolls the current page to the named anchor. */
    void scrollToAnchor(String anchor) {
        WebWindow window = getCurrentWebWindow();
        if (window != null && window.webView != null && !TextUtils.isEmpty(anchor)) {
            String name = anchor.startsWith("#") ? anchor.substring(1) : anchor;
            window.webView.evaluateJs("location.hash=" + org.json.JSONObject.quote(name));
        }
    }

    /** The home action waiting for the bars to hide: the home page shows. */
    void handleHomeAction() {
        WebWindow window = getCurrentWebWindow();
        if (window != null) {
            window.isHomeActionPending = false;
        }
        onShowHome();
    }

    /** Message 1255, the picture viewer's save: the picture is saved as the page's "Save picture" (20006) saves it. */
    void openPictureUrl(String url) {
        downloadImage(url);
    }

    /**
     * A page of a window started (firstStage) or finished: the current window keeps the page's
     * read mode and its state is shown again.
     */
    final void updatePageState(String url, boolean userRequested, boolean readMode, boolean expectFrameRate, boolean firstStage) {
        WebWindow window = getCurrentWebWindow();
        if (window == null || url == null || !url.equals(window.getUrl())) {
            return;
        }
        window.readModeFlag = readMode;
        refreshWindowState(window);
        if (firstStage && userRequested) {
            updateToolbarFlags();
        }
    }

    /** The page-load reminder of the current window is due: it shows when its conditions hold. */
    @Override
    public final void handleRemind() {
        countUsageStat();
    }

    /** The players alive now, as weak references in the order AbstractVideoPlayer made them. */
    final List getVideoPlayerRefs() {
        return AbstractVideoPlayer.getPlayerRefs();
    }

    /** The page player that is playing now, or null. */
    final CorePlayer getCurrentPlayer() {
        return findActiveVideoPlayer(this);
    }
}
