/*
 * Turns browser events into statistics commands and hands them to a model agent. Each command is a
 * call with 15 as the first argument, a sub-command code that picks the stat type, and usually an
 * Object array payload. Most methods drop the event silently while mModelAgent is null.
 * setModelAgentListener installs that agent and sets AppFlags.statsReady, which saveData and
 * addShellSelfStats also check. addStats is the page-view entry point: it fans one URL out into
 * increasePv, layout, gesture, theme and per-setting counters, most of which end in
 * addCustomStats. Several methods skip mModelAgent and call ModelAgent.getInstance() directly. The
 * traffic methods switch to RemoteBackgroundProcess when that process exists. Crash marker files
 * under GlobalConst.gDataDir are created or deleted per browser status, and resetCrashFlags clears
 * them once.
 */
package com.MelvaLor.model;

import android.os.Handler;
import android.os.Looper;

import com.MelvaLor.jnibridge.IModelAgentInterface;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.AppFlags;
import com.uc.GlobalConst;
import com.uc.browser.MemStatsReporter;
import com.uc.browser.msgpush.RemoteBackgroundProcess;
import com.uc.browser.search.cloud.stats.CloudAssociateStats;
import com.uc.framework.NamedHandler;
import com.uc.param.sync.UcParamManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.AppInfo;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StatsModel {

    /**
     * Crash marker paths relative to the data directory. changeCrashState builds the same paths
     * from its own string literals, so changing a value here does not change which file it writes.
     */
    public static final String FILE_STATS_CRASH = "/UCMobile/crash";

    public static final String FILE_STATS_CRASH_ADAPT = "/UCMobile/crashadapt";

    public static final String FILE_STATS_CRASH_ZOOM = "/UCMobile/crashzoom";

    public static final String FILE_STATS_CRASH_PLUGIN = "/UCMobile/crashplugin";

    public static final String FILE_STATS_CRASH_BG = "/UCMobile/crashbg";

    /**
     * Status codes that changeCrashState maps one-to-one to the crash marker files; any other
     * value yields no path and no file change.
     */
    public static final int BROWSER_STATUS_ADAPT = 1;

    public static final int BROWSER_STATUS_ZOOM = 2;

    public static final int BROWSER_STATUS_FORGROUND = 3;

    public static final int BROWSER_STATUS_BACKGROUND = 4;

    public static final int BROWSER_STATUS_PLUGIN = 5;

    public static final String STATS_KEY_CUSTOM_OPEN_MYNAVI_BACKGROUND = "uhn01";

    public static final int STATS_INPUT_IN = 0;
    public static final int STATS_INPUT_PR = 1;
    public static final int STATS_INPUT_HI = 2;
    public static final int STATS_INPUT_BO = 3;

    public static final int STATS_HOMEPAGE_CLICK_PLUS_SIGN = 0;
    public static final int STATS_HOMEPAGE_CLICK_MANUAL_ADD = -1;
    public static final int STATS_HOMEPAGE_CLICK_NAVI = -2;
    public static final int STATS_HOMEPAGE_CLICK_MOST_OFTEN_VISIT_HISTORY = -3;

    public static final int STATS_INCREASE_PV = 18;

    /**
     * Public sub-command codes that addShellSelfStats, setShellSelfStats, unexpectedStop and
     * uploadCMStats pass by name as the second executeCommand argument.
     */
    public static final int STATS_ADD_SHELL_SELF_STATS = 32;

    public static final int STATS_SET_SHELL_SELF_STATS = 33;

    public static final int STATS_UNEXPECTEDSTOP = 34;

    public static final int STATS_UPLOAD_CM_DATA = 35;

    private static final String TAG = StatsModel.class.getSimpleName();

    /**
     * Private sub-command codes. Most call sites below pass the matching literal instead of the
     * name, for example addClickPayPlugin passes 1, so renumbering a constant here must be
     * mirrored at those literals.
     */
    private static final int STATS_ADD_CALL_PLUGIN = 1;

    private static final int STATS_ALIPAY_SET_VALUE = 2;

    private static final int STATS_ADD_ALIPAY = 3;

    private static final int STATS_ADD_MENU = 4;

    private static final int STATS_ADD_POPMENU = 5;

    private static final int STATS_ADD_TOOLBAR = 6;

    private static final int STATS_ADD_FUNSTATE = 7;

    public static final int STATS_ADD_PAGE = 8;

    private static final int STATS_ADD_PAGE_CMCC = 9;

    private static final int STATS_ADD_PROXY = 10;

    private static final int STATS_ADD_PLUGIN = 11;

    private static final int STATS_ADD_SCREEN_COLOR_DEPTH = 12;

    private static final int STATS_ADD_EXT = 13;

    private static final int STATS_ADD_APP = 14;

    private static final int STATS_ADD_INPUT = 15;

    private static final int STATS_LOADING_STATE_CHANGE = 16;

    private static final int STATS_ADD_MYNAVI = 17;

    /**
     * The values are not in source order (20 here, 19 next), so do not infer a code from its
     * position in the list.
     */
    private static final int STATS_ADD_CUSTOM = 20;

    private static final int STATS_ADD_ERROR_PAGE = 19;

    private static final int STATS_ADD_AD_COUNT = 23;

    private static final int STATS_ADD_HOMEPAGE_CLICK = 22;

    private static final int STATS_ADD_DNS_STATS = 24;

    private static final int STATS_ADD_ADDON_MGR = 25;

    private static final int STATS_ADD_ADDON_SPAC = 26;

    private static final int STATS_ADD_EXT_EVENT = 27;

    private static final int STATS_SAVE_DATA = 28;

    private static final int STATS_ADD_ALI_URL = 29;

    private static final int STATS_LOAD_INFO = 30;

    private static final int STATS_ADD_DOWNLOAD_STATS = 31;

    /**
     * Shared agent for every guarded call. It is null until setModelAgentListener runs, and
     * passing null there resets it and clears AppFlags.statsReady as well.
     */
    static IModelAgentInterface mModelAgent = null;

    public static void setModelAgentListener(IModelAgentInterface modelAgentListener) {
        mModelAgent = modelAgentListener;
        // the stats can be saved once the model agent is there
        AppFlags.statsReady = modelAgentListener != null;
    }

    /**
     * Sends sub-command 1 with the two names in that order; nothing is recorded while no agent is
     * installed.
     */
    public static void addClickPayPlugin(final String appName, final String pluginName) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[2];
            commandParams[0] = appName;
            commandParams[1] = pluginName;
            mModelAgent.executeCommand(15, 1, commandParams);
        }
    }

    /**
     * Sends sub-command 2 with the three values in parameter order.
     */
    public static void alipaySetValue(final String bizType, final String productId, final String productType) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[3];
            commandParams[0] = bizType;
            commandParams[1] = productId;
            commandParams[2] = productType;
            mModelAgent.executeCommand(15, 2, commandParams);
        }
    }

    /**
     * Sends sub-command 3 with engine, type, query and result in that order.
     */
    public static void addAlipayStats(String engine, String type, String querry,
            String result) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[4];
            commandParams[0] = engine;
            commandParams[1] = type;
            commandParams[2] = querry;
            commandParams[3] = result;
            mModelAgent.executeCommand(15, 3, commandParams);
        }
    }

    public static void addMenuStats(final String menuName) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[1];
            commandParams[0] = menuName;
            mModelAgent.executeCommand(15, 4, commandParams);
        }
    }

    /**
     * The payload here is the boxed int itself, not an Object array as in the multi-field methods;
     * the same shape is used by addToolBarStats, addInputStats and addScreenColorDepthStats.
     */
    public static void addPopMenuStats(final int menuType) {
        if (mModelAgent != null) {
            mModelAgent.executeCommand(15, 5, menuType);
        }
    }

    public static void addToolBarStats(final int type) {
        if (mModelAgent != null) {
            mModelAgent.executeCommand(15, 6, type);
        }
    }

    public static void addFunStateStats(String state) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[1];
            commandParams[0] = state;
            mModelAgent.executeCommand(15, 7, commandParams);
        }
    }

    /**
     * Sub-command 8 is sent only with an agent, but addSettingsStatusStats runs regardless. Every
     * page report therefore also tries to emit one custom counter per setting whose current value
     * has an entry in its code map.
     */
    public static void addPageStats(final String url, final boolean useShellCache,
            final boolean inBackground, final boolean newPage) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[4];
            commandParams[0] = url;
            commandParams[1] = useShellCache;
            commandParams[2] = inBackground;
            commandParams[3] = newPage;
            mModelAgent.executeCommand(15, 8, commandParams);
        }
        addSettingsStatusStats();
    }

    /**
     * Reads seventeen settings, each paired with its own code map from integer setting value to
     * custom-stat key. A setting whose value has no entry in its map emits nothing.
     */
    private static void addSettingsStatusStats() {
        addSettingStatus("ConcurrentTaskNum", new SztjCodeMapNine());
        addSettingStatus("DownloadAutoRetryAfterError", new SztjCodeMapOne());
        addSettingStatus("IsShowZoomWidget", new SztjCodeMapTwo());
        addSettingStatus("AnimationIsOpen", new SztjCodeMapThree());
        addSettingStatus("LinkUnderline", new SztjCodeMapFour());
        addSettingStatus("LinkOpenPolicy", new SztjCodeMapFive());
        addSettingStatus("PrereadOptions", new SztjCodeMapSix());
        addSettingStatus("TaskCreationNotice", new SztjCodeMapSeven());
        addSettingStatus("AddressSafe", new SztjCodeMapEight());
        addSettingStatus("DownloadSafeLevel", new SztjCodeMapTen());
        addSettingStatus("TouchScrollMode", new SztjCodeMapEleven());
        addSettingStatus("IsReadMode", new SztjCodeMapTwelve());
        addSettingStatus("VolumeKeyScrollMode", new SztjCodeMapThirteen());
        addSettingStatus("ScreenSensorMode", new SztjCodeMapFourteen());

        addSettingStatus("IsQuickMode", new SjcdCodeMapOne());
        addSettingStatus("FullScreen", new SjcdCodeMapTwo());
        addSettingStatus("EnableSmartReader", new SjcdCodeMapThree());
    }

    /**
     * Parses the setting as an int. A null or non-numeric value is reported and leaves value at
     * -1, so only a map holding key -1 can still emit. The int is autoboxed to Integer for the
     * lookup, so the map must be keyed by Integer. For example, the string "2" looks up Integer 2
     * and, if present, adds one to the mapped key.
     */
    @SuppressWarnings("unchecked")
    private static void addSettingStatus(String key, @SuppressWarnings("rawtypes") HashMap codeMap) {
        String valueString = SettingModel.getValueByKey(key);
        int value = -1;
        try {
            value = Integer.parseInt(valueString);
        } catch (Exception ex) {
            ErrorReporter.report();
        }
        if (codeMap.containsKey(value)) {
            final String statKey = (String) codeMap.get(value);
            addCustomStats(statKey);
        }
    }

    /**
     * Overload for callers without the newPage flag; it is sent as false.
     */
    public static void addPageStats(final String url, final boolean useShellCache,
            final boolean inBackground) {
        addPageStats(url, useShellCache, inBackground, false);
    }

    public static void addPageCMCCStats(final String param, final String channel, final String value) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[3];
            commandParams[0] = param;
            commandParams[1] = channel;
            commandParams[2] = value;
            mModelAgent.executeCommand(15, 9, commandParams);
        }
    }

    /**
     * The three ints are boxed into the array in parameter order for sub-command 10.
     */
    public static void addProxyStats(int startType, int port, int proxyType) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[3];
            commandParams[0] = startType;
            commandParams[1] = port;
            commandParams[2] = proxyType;
            mModelAgent.executeCommand(15, 10, commandParams);
        }
    }

    /**
     * Sends sub-command 11 with a null payload.
     */
    public static void addPluginStats() {
        if (mModelAgent != null) {
            mModelAgent.executeCommand(15, 11, null);
        }
    }

    public static void addScreenColorDepthStats(final String name) {
        if (mModelAgent != null) {
            mModelAgent.executeCommand(15, 12, name);
        }
    }

    /**
     * Sends sub-command 13 with the name and count; the one-argument overload below uses a count
     * of 1.
     */
    public static void addExtStats(final String name, final int count) {
        new StringBuilder("id = ").append(name).append(" count = ").append(count);
        if (mModelAgent != null) {
            Object[] statCommandData = new Object[2];
            statCommandData[0] = name;
            statCommandData[1] = count;
            mModelAgent.executeCommand(15, 13, statCommandData);
        }
    }

    /**
     * Unlike most methods, this one has no mModelAgent check and goes straight to
     * ModelAgent.getInstance(), so sub-command 27 is sent even before setModelAgentListener runs.
     */
    public static void addExtEventStats(String eventGroup, String eventType) {
        Object[] statCommandData = new Object[2];
        statCommandData[0] = eventGroup;
        statCommandData[1] = eventType;
        ModelAgent.getInstance().executeCommand(15, 27, statCommandData);
    }

    public static void addExtStats(final String name) {
        addExtStats(name, 1);
    }

    public static void addAppStats() {
        if (mModelAgent != null) {
            mModelAgent.executeCommand(15, 14, null);
        }
    }

    public static void addInputStats(final int hot) {
        if (mModelAgent != null) {
            mModelAgent.executeCommand(15, 15, hot);
        }
    }

    public static void addCustomStats(final String key) {
        addCustomStats(key, 1);
    }

    /**
     * Sub-command 20 is sent inline when called on the main thread. From any other thread, the
     * same array is wrapped in ModelCommandTask and handed to TaskScheduler.schedule with 2 as its
     * first argument, so off-main callers never call the agent directly.
     */
    public static void addCustomStats(final String key, final int value) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[2];
            commandParams[0] = key;
            commandParams[1] = value;
            if (TaskScheduler.isMainThread()) {
                mModelAgent.executeCommand(15, 20, commandParams);
            } else {
                TaskScheduler.schedule(2, new ModelCommandTask(commandParams));
            }
        }
    }

    public static void asyncAddCustomStats(String key) {
        asyncAddCustomStats(key, 1);
    }

    /**
     * Bypasses mModelAgent and uses asyncExecuteCommand on the singleton. Being static
     * synchronized, concurrent callers enqueue one at a time under the class lock.
     */
    public static synchronized void asyncAddCustomStats(String key, int value) {
        Object[] commandParams = new Object[2];
        commandParams[0] = key;
        commandParams[1] = value;
        ModelAgent.getInstance().asyncExecuteCommand(15, 20, commandParams);
    }

    static Map sTrafficMap = new HashMap<>();

    /**
     * Does nothing once AppFlags.crashFlagsReset is true, which resetCrashFlags sets after its own
     * deletions. A true state creates an empty marker file and leaves an existing one untouched;
     * false deletes it if present. For example, status 4 with false removes the crashbg marker. An
     * unknown status leaves path empty and skips the file step.
     */
    public static void changeCrashState(final int status, final boolean state) {
        if (!AppFlags.crashFlagsReset) {
            new StringBuilder("=======StatsModel changeCrashState ===== crashState = ")
                    .append(status)
                    .append(" enable = ")
                    .append(state);
            String path = "";
            String dataDir = GlobalConst.gDataDir;
            switch (status) {
            case BROWSER_STATUS_ADAPT:
                path = dataDir + "/UCMobile/crashadapt";
                break;
            case BROWSER_STATUS_ZOOM:
                path = dataDir + "/UCMobile/crashzoom";
                break;
            case BROWSER_STATUS_FORGROUND:
                path = dataDir + "/UCMobile/crash";
                break;
            case BROWSER_STATUS_BACKGROUND:
                path = dataDir + "/UCMobile/crashbg";
                break;
            case BROWSER_STATUS_PLUGIN:
                path = dataDir + "/UCMobile/crashplugin";
                break;
            default:
                break;
            }
            // I/O failures, such as a missing parent directory for createNewFile, are reported
            // rather than thrown to the caller.
            try {
                if (path.length() > 0) {
                    if (state) {
                        File file = new File(path);
                        file.createNewFile();
                    } else {
                        File deleteFile = new File(path);
                        if (deleteFile.exists()) {
                            deleteFile.delete();
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
    }

    /**
     * Deletes all five markers before setting crashFlagsReset. The order matters: changeCrashState
     * ignores calls once the flag is set, so setting it first would leave the files in place. Any
     * later call does nothing.
     */
    public static void resetCrashFlags() {
        if (!AppFlags.crashFlagsReset) {
            changeCrashState(BROWSER_STATUS_ADAPT, false);
            changeCrashState(BROWSER_STATUS_ZOOM, false);
            changeCrashState(BROWSER_STATUS_FORGROUND, false);
            changeCrashState(BROWSER_STATUS_BACKGROUND, false);
            changeCrashState(BROWSER_STATUS_PLUGIN, false);
            AppFlags.crashFlagsReset = true;
        }
    }

    /**
     * Sends sub-command 16 with the six fields in parameter order; loadTime goes as a boxed
     * double.
     */
    public static void loadingStateChange(final int workId, final int sequence, final int isPlugIn,
            final String url, final boolean isMainPage, final double loadTime) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[6];
            commandParams[0] = workId;
            commandParams[1] = sequence;
            commandParams[2] = isPlugIn;
            commandParams[3] = url;
            commandParams[4] = isMainPage;
            commandParams[5] = loadTime;
            mModelAgent.executeCommand(15, 16, commandParams);
        }
    }

    public static void addMyNaviStats(int tipsType, int isWifi) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[2];
            commandParams[0] = tipsType;
            commandParams[1] = isWifi;
            mModelAgent.executeCommand(15, 17, commandParams);
        }
    }

    /**
     * Bumps the page-view count in MemStatsReporter and posts its saveTask at most about once per
     * second. rssCount holds the time of the last post, and the absolute difference also triggers
     * a post if the clock moves backwards. For example, with the last post at 10,000 ms, a call at
     * 10,800 ms gives an interval of 800 and no post. A call at 11,200 ms gives 1,200, posts, and
     * stores 11,200.
     */
    public static void increasePv() {
        final MemStatsReporter reporter = MemStatsReporter.getInstance();
        reporter.pageViews++;
        final long now = System.currentTimeMillis();
        final long interval = now - reporter.rssCount;
        if ((interval < 0 ? -interval : interval) > 1000) {
            reporter.handler.post(reporter.saveTask);
            reporter.rssCount = now;
        }
        // Also raises the persisted clickpv parameter by one, refreshes the parameters
        // asynchronously, then records the page-theme counter.
        UcParamManager ucParamManager = UcParamManager.getInstance();
        ucParamManager.putParam("clickpv",
                String.valueOf(ucParamManager.getClickPv() + 1));
        UcParamManager.getInstance().refreshAsync();
        addPageThemePV();
    }

    /**
     * Splits the domain list on the literal separator |;| (both pipes are escaped in the regex),
     * then builds the payload as error code string, each domain, then the URL. For example, code
     * 404 with "a.com|;|b.com" gives ["404", "a.com", "b.com", url], and an empty list string
     * gives ["404", "", url].
     */
    public static void addErrorPage(int errorCode, String domainNames, String url) {
        if (mModelAgent != null) {
            String[] domainArray = domainNames.split("\\|;\\|");
            Object[] oParams = new Object[domainArray.length + 2];
            oParams[0] = Integer.toString(errorCode);
            final int length = domainArray.length;
            for (int i = 0; i < length; i++) {
                oParams[i + 1] = domainArray[i];
            }
            oParams[domainArray.length + 1] = url;
            mModelAgent.executeCommand(15, 19, oParams);
        }
    }

    /**
     * The cost is sent as a decimal string rather than a boxed int.
     */
    public static void addDnsStats(String sDomain, String sIP, int nCost) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[3];
            commandParams[0] = sDomain;
            commandParams[1] = sIP;
            commandParams[2] = String.valueOf(nCost);
            mModelAgent.executeCommand(15, 24, commandParams);
        }
    }

    /**
     * All three fields go as strings, with isFirst as "1" or "0"; the two-argument overload below
     * always sends "0".
     */
    public static void addHomePageClick(int type, int position, boolean isFirst) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[3];
            commandParams[0] = String.valueOf(type);
            commandParams[1] = String.valueOf(position);
            commandParams[2] = String.valueOf(isFirst ? 1 : 0);
            mModelAgent.executeCommand(15, 22, commandParams);
        }
    }

    public static void addHomePageClick(int type, int position) {
        if (mModelAgent != null) {
            Object[] commandParams = new Object[3];
            commandParams[0] = String.valueOf(type);
            commandParams[1] = String.valueOf(position);
            commandParams[2] = "0";
            mModelAgent.executeCommand(15, 22, commandParams);
        }
    }

    /**
     * The country string is the whole payload, not wrapped in an array.
     */
    public static void addAdCount(String country) {
        if (mModelAgent != null) {
            mModelAgent.executeCommand(15, 23, country);
        }
    }

    /**
     * Reads PageColorTheme as an int, with StringUtils2.toInt falling back to 0. Values 0 to 5
     * each add one page-view key; any other value adds nothing.
     */
    private static void addPageThemePV() {
        int color = StringUtils2.toInt(SettingModel.getValueByKey("PageColorTheme"), 0);
        switch (color) {
            case 0:
                addCustomStats("knbgd_10");
                break;
            case 1:
                addCustomStats("knbgd_05");
                break;
            case 2:
                addCustomStats("knbgd_06");
                break;
            case 3:
                addCustomStats("knbgd_07");
                break;
            case 4:
                addCustomStats("knbgd_08");
                break;
            case 5:
                addCustomStats("knbgd_12");
                break;
        }
    }

    /**
     * Click counterpart of addPageThemePV with its own keys, but only for themes 0 to 4. Theme 5
     * and any other value emit nothing here.
     */
    public static void addPageThemeClick() {

        int color = StringUtils2.toInt(SettingModel.getValueByKey("PageColorTheme"), 0);
        switch (color) {
            case 0:
                addCustomStats("knbgd_09");
                break;
            case 1:
                addCustomStats("knbgd_01");
                break;
            case 2:
                addCustomStats("knbgd_02");
                break;
            case 3:
                addCustomStats("knbgd_03");
                break;
            case 4:
                addCustomStats("knbgd_04");
                break;
        }
    }
    /**
     * PV统计方法
     *
     * @param isCacheView  不用服务器直接显示的缓存
     */
    public static void addStats(final String url,
            final boolean isCacheView,
            final boolean isBackground,
            final boolean isHomePage,
            final boolean isForbidHistory,
            final boolean isTranscode) {
        // Empty URLs and the home URL ext:lp:home, matched in any case, record nothing at all, not
        // even the no-footmark counter at the end.
        if (url == null || url.length() == 0 || "ext:lp:home".equalsIgnoreCase(url)) {
            return;
        }

        if (url != null) {
            if (isWebsitePage(url)) {
                // b01 counts real site visits that are either fresh with history allowed, or
                // transcoded while history is forbidden. For example, a cached view with history
                // allowed is skipped.
                if ((!isForbidHistory && !isCacheView) || (isForbidHistory && isTranscode)) {
                    addCustomStats("b01");
                }
            }
            increasePv();
            increaseIntelligentLayoutPV();
            increaseSwipeToForOrBackwardGestureSwitchPV();
            // isTranscode is passed as addPageStats' newPage argument.
            addPageStats(url, isCacheView, isBackground, isTranscode);

            //智能屏蔽图片统计
            if (SmartNoImageModel.isEnableSmartNoImage()) {
                addCustomStats("knnopic_10");
            }
        }
        if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            addCustomStats("tzh_2");
        }
    }
    /**
     * 判断是否是真实网址的网页
     */
    private static boolean isWebsitePage(String url) {
        boolean isWebsite = false;
        if (StringUtils2.isEmpty(url)) {
            isWebsite = false;
        }else if (url.startsWith("ext:")) {
            int indexHttp = url.indexOf("http://");
            int indexHttps = url.indexOf("https://");
            if (indexHttp > 0 || indexHttps > 0) {
                isWebsite = true;
            }
        }else if (!url.startsWith("file:///")) {
            isWebsite = true;
        }
        return isWebsite;
    }
    /**
     * 智能排版使用PV统计
     */
    public static void increaseIntelligentLayoutPV() {
        // Emits two counters per call. The first is sf_05 or sf_06 for the layout switch alone.
        // The second is one of four keys for the switch combined with the custom font size
        // setting: sf_07 or sf_08 when it equals "100", sf_03 or sf_04 otherwise.
        if (SettingModel.getBooleanValueByKey("PageEnableIntelligentLayout", false)) {
            addCustomStats("sf_05");
        }else {
            addCustomStats("sf_06");
        }
        if ("100".equals(SettingModel.getValueByKey("UCCustomFontSize"))) {
            if (SettingModel.getBooleanValueByKey("PageEnableIntelligentLayout", false)) {
                addCustomStats("sf_07");
            }else {
                addCustomStats("sf_08");
            }
        }else {
            if (SettingModel.getBooleanValueByKey("PageEnableIntelligentLayout", false)) {
                addCustomStats("sf_03");
            }else {
                addCustomStats("sf_04");
            }
        }
    }
    public static void increaseSwipeToForOrBackwardGestureSwitchPV() {
        // Exactly one of the two gesture keys is added on every page view.
        if (SettingModel.getBooleanValueByKey("EnableSwipeForwardOrBackward")) {
            addCustomStats("Gesture_03");
        }else {
            addCustomStats("Gesture_04");
        }
    }
    /**
     * 加载云加速网页和普通网页的分布比例
     * @param url  http的URL
     * @param isCompressed  当前网页是否是通过服务器加载的
     * @param netType   网络类型
     * @param isUC5POST     交给UC5解析的网页
     * @param isCloud       是否通过云加速下载的url
     * @param isWap         当前网页是否是wap网页
     * @param isShellWap    是否是旧移动流量版
     */
    public static void addCustomCloudSpeedStats(String url,
            boolean isCompressed, int netType,
            boolean isUC5POST,
            boolean isCloud, int isWap,
            int isShellWap) {
        if (url == null || url.length() == 0 || "https://".equals(url.toLowerCase())) {
            return;
        }
        if (isCompressed) {
            // For ext:e: URLs, cloud loading on netType 2 gives cloud_speed_2, and the POST flag
            // on netType 0 or 1 gives cloud_speed_1; the cloud check is tested first.
            if (url.startsWith("ext:e:")) {
                if (isCloud && netType == 2) {
                    addCustomStats("cloud_speed_2");
                }else if (isUC5POST && (netType == 0
                        || netType == 1)) {
                    addCustomStats("cloud_speed_1");
                }
            }else {
                // Other URLs are reduced to their host, and hosts containing either portal.example
                // name stop here without a counter.
                String tmpHost = URLUtil.getHostFromUrl(url);
                boolean isUCdomain = (tmpHost.indexOf("portal.example") < 0 && tmpHost.indexOf("portaltest.example") < 0) ? false : true;//当前地址是否是自带域名
                if (isUCdomain) {
                    return;
                }
                // Here the POST branch is tested first. If isShellWap is non-zero, the page counts
                // only when isWap is also non-zero; otherwise it counts only when
                // SettingModel.isConnectDirectByWapControl() is false.
                if (isUC5POST && (netType == 0 ||
                        netType == 1)) {
                    if (isShellWap != 0) {
                        if (isWap != 0) {
                            addCustomStats("cloud_speed_1");
                        }
                    }else {
                        if (!SettingModel.isConnectDirectByWapControl()) {
                            addCustomStats("cloud_speed_1");
                        }
                    }
                }else if (isCloud && netType == 2) {
                    if (isWap != 0 && !URLUtil.isWapSite(tmpHost)) {
                        addCustomStats("cloud_speed_2");
                    }
                }
            }
        }
    }

    private static String nullToEmpty(String s){
        return null == s ? "":s;
    }

    /**
     * Uses the singleton agent with no null check and sends sub-command 31 with fifteen fields in
     * parameter order. Each null is replaced by an empty string, so the array holds no null slots.
     */
    public static void putDownloadTaskStats(
            String sTaskCreateTime, String sDownloadType, String sFileExt, String sHttpHeaderInfo,
            String sTaskId, String sDownloadFileSize, String sTotalFileSize,
            String sStartOffset, String sDownloadThreadCount, String sDownloadTime,
            String sDownloadState, String sFinishTime, String sDownloadUrl, String sNeedLogin,
            String sPlayType) {
        Object[] param = new Object[15];
        param[0] = nullToEmpty(sTaskCreateTime);
        param[1] = nullToEmpty(sDownloadType);
        param[2] = nullToEmpty(sFileExt);
        param[3] = nullToEmpty(sHttpHeaderInfo);
        param[4] = nullToEmpty(sTaskId);
        param[5] = nullToEmpty(sDownloadFileSize);
        param[6] = nullToEmpty(sTotalFileSize);
        param[7] = nullToEmpty(sStartOffset);
        param[8] = nullToEmpty(sDownloadThreadCount);
        param[9] = nullToEmpty(sDownloadTime);
        param[10] = nullToEmpty(sDownloadState);
        param[11] = nullToEmpty(sFinishTime);
        param[12] = nullToEmpty(sDownloadUrl);
        param[13] = nullToEmpty(sNeedLogin);
        param[14] = nullToEmpty(sPlayType);
        ModelAgent.getInstance().executeCommand(15, 31, param);
    }

    /**
     * Both arguments are required: a null id or key throws NullPointerException naming both values
     * instead of sending sub-command 25.
     */
    public static void addAddonMgrStat(String sAddonId, String sStatKey) {
        if (sAddonId != null && sStatKey != null) {
            Object[] commandParams = new Object[2];
            commandParams[0] = sAddonId;
            commandParams[1] = sStatKey;
            ModelAgent.getInstance().executeCommand(15, 25, commandParams);
            return;
        }
        throw new NullPointerException("addAddonMgrStat :: id : " + sAddonId + " , key : " + sStatKey);
    }

    /**
     * Same contract as addAddonMgrStat, but sends sub-command 26.
     */
    public static void addAddonSpacStat(String sAddonId, String sStatKey) {
        if (sAddonId != null && sStatKey != null) {
            Object[] commandParams = new Object[2];
            commandParams[0] = sAddonId;
            commandParams[1] = sStatKey;
            ModelAgent.getInstance().executeCommand(15, 26, commandParams);
            return;
        }
        throw new NullPointerException("addAddonSpacStat :: id : " + sAddonId + " , key : " + sStatKey);
    }

    /**
     * Guarded by AppFlags.statsReady rather than mModelAgent; setModelAgentListener sets both
     * together, and the call itself goes to the singleton.
     */
    public static void saveData() {
        if (AppFlags.statsReady) {
            ModelAgent.getInstance().executeCommand(15
                    , STATS_SAVE_DATA, null);
        }
    }
    /**
     * 无埋点统计Url
     */
    public static void addAliUrlStats(String action, String searchQuery, String keyword,
            String entrance, String webTitle, String rank) {
        if (mModelAgent != null) {
            Object[] param = new Object[6];
            // String.valueOf turns a null action into the text "null", while the other five fields
            // are passed through as given, nulls included.
            param[0] = String.valueOf(action);
            param[1] = searchQuery;
            param[2] = keyword;
            param[3] = entrance;
            param[4] = webTitle;
            param[5] = rank;
            mModelAgent.executeCommand(15,
                    STATS_ADD_ALI_URL, param);
        }
    }

    /**
     * No agent check: the message always goes to the singleton as sub-command 30.
     */
    public static void notifyLoadInfo(final String msg) {
        Object[] commandParams = new Object[1];
        commandParams[0] = msg;
        ModelAgent.getInstance().executeCommand(
                15,
                STATS_LOAD_INFO,
                commandParams);
    }

    /**
     * Filters out zero or negative traffic, a null id and, when excludeSelfPush is set, any call
     * while the app is in the foreground. Surviving counts go to the remote background process if
     * it exists; otherwise they go to sub-command 20 on the singleton and may be mirrored to a _b
     * key.
     */
    public static void addTrafficStat(String id, int traffic, boolean excludeSelfPush, boolean stat) {
        // 非前台、流量>0且id非空才做统计
        if ((excludeSelfPush && AppInfo.isForeground()) || (traffic <= 0
                || id == null))
            return; // 前台且不统计自推送时直接返回

        // The accumulator's pair is forwarded only when it is exactly a String key followed by an
        // Integer amount; any other shape is dropped.
        if (RemoteBackgroundProcess.getCreated()) {
            TrafficAccumulator accumulator = new TrafficAccumulator(id, traffic);
            Object[] params = accumulator.get();
            if (params != null && params.length == 2 && params[0] instanceof String
                    && params[1] instanceof Integer) {
                RemoteBackgroundProcess.addCounter((String) params[0],
                        ((Integer) params[1]).intValue());
            }
        } else {
            TrafficAccumulator accumulator = new TrafficAccumulator(id, traffic);
            Object[] params = accumulator.get();
            if (params != null) {
                ModelAgent.getInstance().executeCommand(
                        15,
                        STATS_ADD_CUSTOM, params);
            }
            // The mirror step needs stat to be true and the setting flag below to be off.
            if (!stat) {
                return;// 不需要统计的直接return
            }
            if (SettingFlags.getFlag("E22B69B8916227BEB262B29C0458F581")) {
                return;
            }

            // Only gjfxzll and ytbll get a mirrored _b entry with the same traffic; every other id
            // stops after its first count.
            if (id.equals("gjfxzll")) {
                id = "gjfxzll_b";
            } else if (id.equals("ytbll")) {
                id = "ytbll_b";
            } else {
                return;
            }

            // 同时记录到对应的 _b 统计项
            TrafficAccumulator accumulator4NoTraffic = new TrafficAccumulator(id,
                    traffic);
            Object[] params4NoTraffic = accumulator4NoTraffic.get();
            if (params4NoTraffic != null) {
                ModelAgent.getInstance().executeCommand(
                        15,
                        STATS_ADD_CUSTOM, params4NoTraffic);
            }
        }
    }

    /**
     * Defaults both excludeSelfPush and stat to true.
     */
    public static void addTrafficStat(String id, int traffic) {
        addTrafficStat(id, traffic, true, true);
    }

    public static void asyncAddTrafficStat(String id, int traffic) {
        asyncAddTrafficStat(id, traffic, true);
    }

    /**
     * Applies the same filters as addTrafficStat. This overload has no stat switch, so mirroring
     * depends only on the setting flag. It also mirrors a different pair of ids, nhll and wkll, to
     * their _b keys.
     */
    public static void asyncAddTrafficStat(String id, int traffic,
            boolean excludeSelfPush) {
        if ((excludeSelfPush && AppInfo.isForeground()) || (traffic <= 0
                || id == null))
            return; // 前台且不统计自推送时直接返回
        if (RemoteBackgroundProcess.getCreated()) {
            // In the remote-process case a fresh NamedHandler on the main looper is created per
            // call to run the accumulator there.
            Looper mainLooper = Looper.getMainLooper();
            // Without a main looper the count is dropped.
            if (mainLooper == null) {
                return;
            }
            Handler uiHandler = new NamedHandler(StatsModel.class.getName()
                    + "497", mainLooper);
            TrafficAccumulator accumulator = new TrafficAccumulator(id, traffic);
            uiHandler.post(new ParamsCommandTask(accumulator));
        } else {
            // The accumulator object itself, not its get() result, is passed as the payload to the
            // async command.
            ModelAgent.getInstance().asyncExecuteCommand(
                    15,
                    STATS_ADD_CUSTOM,
                    new TrafficAccumulator(id, traffic));
            if (SettingFlags.getFlag("E22B69B8916227BEB262B29C0458F581")) {
                return;
            }

            if (id.equals("nhll")) {
                id = "nhll_b";
            } else if (id.equals("wkll")) {
                id = "wkll_b";
            } else {
                return;
            }

            // 同时记录到对应的 _b 统计项
            TrafficAccumulator accumulator4NoTraffic = new TrafficAccumulator(id,
                    traffic);
            ModelAgent.getInstance().asyncExecuteCommand(
                    15,
                    STATS_ADD_CUSTOM, accumulator4NoTraffic);
        }
    }

    /**
     * Needs an agent, a non-empty key and AppFlags.statsReady; the value may be null or empty.
     */
    public static void addShellSelfStats(final String strKey, final String strValue) {
        if (mModelAgent == null || StringUtils2.isEmpty(strKey)
                || !AppFlags.statsReady) {
            return;
        }
        Object[] commandParams = new Object[2];
        commandParams[0] = strKey;
        commandParams[1] = strValue;
        mModelAgent.executeCommand(15,
                STATS_ADD_SHELL_SELF_STATS, commandParams);
    }

    /**
     * Same checks as addShellSelfStats except statsReady, and it sends sub-command 33 instead of
     * 32.
     */
    public static void setShellSelfStats(final String strKey, final String strValue) {
        if (mModelAgent == null || StringUtils2.isEmpty(strKey)) {
            return;
        }
        Object[] commandParams = new Object[2];
        commandParams[0] = strKey;
        commandParams[1] = strValue;
        mModelAgent.executeCommand(15,
                STATS_SET_SHELL_SELF_STATS, commandParams);
    }

    /**
     * Synchronous read: the payload is the STATS_GET_SHELL_SELF_DATA code as a string followed by
     * the key. Returns the result's text, or null when there is no agent, the key is empty or the
     * result is null.
     */
    public static String getShellSelfStats(final String strKey){
        if (mModelAgent == null || StringUtils2.isEmpty(strKey)) {
            return null;
        }
        Object[] commandParams = new Object[] {
                String.valueOf(StatsCommandType.STATS_GET_SHELL_SELF_DATA),
                strKey
        };
        Object result = mModelAgent.getDataSyn(15, commandParams);
        return result != null ? result.toString() : null;
    }

    public static String getSearchStats() {
        return CloudAssociateStats.getInstance().getStatsString();
    }

    /**
     * Clears the in-memory cloud association counts, then writes the emptied data to storage under
     * stat and cloudAssociate; it returns "success" in every case that does not throw.
     */
    public static String onstatSuccess() {
        CloudAssociateStats cloudDatas = CloudAssociateStats.getInstance();
        cloudDatas.data.map.clear();
        cloudDatas.storage.write("stat",
                "cloudAssociate",
                cloudDatas.data);
        return "success";
    }

    /**
     * Sends sub-command 34 with a null payload, only while an agent is installed.
     */
    public static void unexpectedStop(){
        if (mModelAgent != null) {
            mModelAgent.executeCommand(15,
                    STATS_UNEXPECTEDSTOP, null);
        }
    }

    /**
     * A null or empty list sends nothing. Otherwise the list's elements, in order, become the
     * Object array for sub-command 35.
     */
    public static void uploadCMStats(ArrayList cmArray) {
        if (cmArray == null || cmArray.isEmpty()) {
            return;
        }
        if (mModelAgent != null) {
            mModelAgent.executeCommand(15, STATS_UPLOAD_CM_DATA, cmArray.toArray());
        }
    }
}
