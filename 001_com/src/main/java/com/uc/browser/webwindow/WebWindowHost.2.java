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
import com.uc.browser.mediaplayer.VideoPlayer;
import com.uc.browser.prompt.PromptInfo;
import com.uc.browser.share.ShareIntentBuilder;
import com.uc.util.codec.ByteCodec;
import com.uc.util.system.SystemHelper;
import com.uc.util.hosts.ViewHelper2;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.LoadUrlParams;
import com.uc.framework.MessageCenter;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.addon.recommend.AddonRecommender;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.browser.ai.IntentRequest;
import com.uc.browser.launcher.LauncherManager;
import com.uc.widget.banner.Banner;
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

/**
 * The class-wide deprecation suppression also covers the one-argument URLEncoder.encode calls
 * below, which encode with the platform default charset.
 */
@SuppressWarnings("deprecation")
public final class WebWindowHost extends EmptyWindowListener implements WindowEventListener, WindowActionListener, WindowSwitcherListener {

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
    WebWindowController2 animationHelper;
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
    private DelayedRunner mDelayedRunner = new DelayedRunner(new HostDelayedTask(this));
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
    static void playPotentialFlashVideo(View view, int i1) {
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
    static void showFlashPluginBanner(WebWindowHost host, PluginRequest request, String url) {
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
                builder.message = message;
                builder.listener = new FlashBannerListener(host, request, url);
                Banner banner = builder.build();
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
                ViewHelper2.applyEditor(editor);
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
                && WindowFlagStore.getInstance().getFlag("OFFNET_ON")) {
            WindowFlagStore.getInstance().setFlag("OFFNET_ON", false);
            StatsModel.addCustomStats("h_155");
        }
    }

    static void shareAppText() {
        ThemeManager.getInstance().getTheme();
        String text = ThemeResources.getString(1583) + ThemeResources.getString(2448);
        ShareIntentBuilder builder = ShareIntentBuilder.create();
        builder.content = text;
        builder.mimeType = "text/plain";
        builder.shareType = 3;
        Intent intent = builder.build();
        // The share intent is posted with zero delay rather than handled here, so the share
        // happens after this method returns.
        Message message = Message.obtain();
        message.what = 1139;
        message.obj = intent;
        MessageCenter.postMessage(message, 0L);
    }

    /**
     * s1 must be non-null. Nothing is loaded if "downloadmodeurl" is blank or either native
     * encoding returns null.
     */
    static void openDownloadModePage(String s1) {
        String baseUrl = UcParams.get("downloadmodeurl");
        if (baseUrl != null && baseUrl.trim().length() != 0) {
            byte[] encoded = SystemHelper.getInstance().nativeM9Encode(s1.getBytes());
            if (encoded != null) {
                // The payload is appended directly to baseUrl, so baseUrl must end where the
                // payload value begins. Encoded bytes are turned into text and then URL-encoded so
                // they survive as a query value.
                String url = baseUrl + URLEncoder.encode(ByteCodec.encodeBytes(encoded));
                // The language value is appended without URL encoding.
                String urlWithLang = url + "&la=" + SettingModel.getValueByKey("UBISiLang");
                byte[] encodedCp = SystemHelper.getInstance()
                        .nativeM9Encode(SettingModel.getValueByKey("UBICpParam").getBytes());
                if (encodedCp != null) {
                    String fullUrl = urlWithLang + "&cp=" + URLEncoder.encode(ByteCodec.encodeBytes(encodedCp));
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
            MessageCenter.sendMessage(1277, 0, 0,
                    "ext:app_dl_id:" + s1 + "|" + UcParams.get("webapp_server_url") + "|newItem|");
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
     * VideoPlayer, or the cast throws.
     */
    static VideoPlayer findActiveVideoPlayer(WebWindowHost host) {
        VideoPlayer videoPlayer;
        for (WeakReference reference : (List<WeakReference>) host.getVideoPlayerRefs()) {
            AbstractVideoPlayer player = (AbstractVideoPlayer) reference.get();
            if (player != null && !player.released && player.isPlaying()) {
                videoPlayer = (VideoPlayer) player;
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
        cacheManager = WindowStateManager.create(this);
        ThemeManager.getInstance().getTheme();
        // The threshold is read once at construction, so later theme changes do not update it.
        hidePanelThreshold = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.search_and_url_bar_hidepanel_threshold);
        AddonRecommender recommender = new AddonRecommender();
        recommender.dispatcher = mDispatcher;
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

}
