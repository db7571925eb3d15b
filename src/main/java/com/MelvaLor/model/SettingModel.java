/*
 * Central key-value settings store: reads and writes go through ModelAgent on channel 8, where a
 * query array's first element or the command number picks the operation, matching the numeric
 * constants below. setValueToU3Setting mirrors keys into WebSettingsManager and the core
 * IUserAgent, and setters post SETTING_CHANGED on NotificationCenter. Server data from the
 * listener callbacks is parsed into stored settings or into an in-memory runtime map, which
 * setAllValuesToU3Setting replays after the stored values. Per-host user-agent choices live in a
 * static map cached from, and written back to, the "UATypesInUASwitcher" setting.
 */
package com.MelvaLor.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.app.AppContext;
import com.MelvaLor.jnibridge.JNIProxy;
import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.AppFlags;
import com.uc.GlobalConst;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.browser.ParamUpdateListener;
import com.uc.browser.UcParams;
import com.uc.browser.brightness.BrightnessData;
import com.uc.browser.language.LanguageManager;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.webwindow.WebPreloadManager;
import com.uc.browser.webwindow.WebSettingsManager;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.resources.DefaultLanguageProvider;
import com.uc.lowmem.LowMemoryHelper;
import com.uc.param.BaseDataListener;
import com.uc.business.BusinessResult;
import com.uc.param.BusinessType;
import com.uc.param.CdRecycleConfig;
import com.uc.business.StringListJoiner;
import com.uc.cache.Asset;
import com.uc.cache.Channel;
import com.uc.cache.PriorityLabel;
import com.uc.cache.LabelList;
import com.uc.cache.UnitList;
import com.uc.cache.UnitRef;
import com.uc.foxy.FoxyChecker;
import com.uc.param.sync.BusinessResultListener;
import com.uc.param.sync.CdParamManager;
import com.uc.param.sync.ParamDecoder;
import com.uc.param.sync.ParamStore;
import com.uc.param.sync.ResourceItem;
import com.uc.param.sync.UsResourceManager;
import com.uc.settings.SensitiveSettingWriter;
import com.uc.shopping.ShoppingManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.BytesUtil;
import com.uc.util.codec.XorProtocol;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.file.StorageUtils;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Registered as a UcParams listener by its constructor; the other two listener interfaces deliver
 * dispatcher, base-data and resource updates. Nearly every member is static and shares the static
 * caches below, so the singleton instance mainly exists to receive those callbacks.
 */
public class SettingModel implements BaseDataListener, BusinessResultListener, ParamUpdateListener {
    /**
     * Public command numbers passed as the second argument of ModelAgent.executeCommand(8, ...);
     * the methods below pass the same values as literals, for example clearData sends 2 and
     * saveSetting sends 3.
     */
    public static final int CLEAR_DATA = 2;
    /**
     * Bit masks for clearData; -1 has every bit set, so passing CLEAR_FLAG_ALL runs every cleanup
     * branch there.
     */
    public static final int CLEAR_FLAG_ALL = -1;
    public static final int CLEAR_FLAG_COOKIE = 64;
    public static final int CLEAR_FLAG_FLASH_CACHE = 128;
    public static final int CLEAR_FLAG_FORM = 16;
    public static final int CLEAR_FLAG_INPUT_HISTORY = 1;
    public static final int CLEAR_FLAG_PAGE_CACHE = 32;
    public static final int CLEAR_FLAG_SEARCH_HISTORY = 2;
    public static final int CLEAR_FLAG_USDATA = 8;
    public static final int CLEAR_FLAG_VISIT_HISTORY = 4;
    public static final String CLEAR_HUC_LIST = "clearhuclist";
    public static final String FEATURE_CLOSE = "0";
    public static final String FEATURE_OPEN = "1";
    public static final String PROXY_URL_CLOSE = "0";
    public static final int RESET_SETTING = 4;
    public static final String RESOURCE_HUC_REFER_VALUE = "RefererList";
    public static final int SAVE_SETTING = 3;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    public static final int SCREEN_ORIENTATION_PORTRAIT = 2;
    public static final int SCREEN_ORIENTATION_UNSPECIFIED = 0;
    public static final int SETTING_MULTIYPLE_KEYS = 6;
    public static final int SETTING_SIMPLE_KEY = 1;
    public static final int SET_DEBUG_PACKINFO_SETTING = 8;
    public static final int SWITCH_IMAGE_MODE = 5;
    public static final int SYNC_BASE_INFO_SETTING = 7;
    /**
     * Query codes sent as the first string of a ModelAgent.getDataSyn(8, ...) parameter array; for
     * example getValueByKey sends "5" and getAllKeyValueHashMap sends "8".
     */
    private static final int CHECK_HAS_MX_KEY = 12;
    private static final String CONFIG_UPGRADE_FILE = "upgradefileconfig";
    private static final int GET_ALL_CDPARAM_HASHMAP = 9;
    private static final int GET_ALL_KEY_VAUE_HASHMAP = 8;
    private static final int GET_BOOL = 4;
    private static final int GET_DOUBLE = 3;
    private static final int GET_ENCODE_VALUE_BY_KEY = 7;
    private static final int GET_INT = 2;
    private static final int GET_IS_UPDATED = 0;
    private static final int GET_MX_INFO = 11;
    private static final int GET_PACKINFO_SETTING = 13;
    private static final int GET_STRING = 1;
    private static final int GET_SYSTEM_SETTING_LANG = 10;
    private static final int GET_USER_AGENT = 6;
    private static final int GET_VALUE_BY_KEY = 5;
    /**
     * Rule numbers stored as the second string in getResCodeToRuntimeSettingMap entries and
     * switched on in handleRunningSettingData; 2 is the white-list rule, 3 the public-parameter
     * rule, 4 the host UA list and 5 the referer list.
     */
    private static final byte HANDLE_RULE_HOSTLIST_INTL_UA = 4;
    private static final byte HANDLE_RULE_HUC_REFER_LIST = 5;
    private static final byte HANDLE_RULE_PUBPARAM_DATA = 3;
    private static final byte HANDLE_RULE_VODAPHONE_LIST = 2;
    private static final byte HANDLE_RULE_XHTML2 = 1;
    static final String HUCLOGTAG = "hide_uc";
    private static final boolean SHOW_LOG = false;
    private static final String TAG = "SettingModel";
    public static final String VALUE_FALSE = "0";
    public static final String VALUE_TRUE = "1";
    private static final int SDK_VERSION = Build.VERSION.SDK_INT;
    private static final boolean DEBUG = true;
    private static final String TYPE_HUC_SWITCH_2 = "typehucswitch2";
    private static final String NET_CUT_ENABLE_UC_PARAM_KEY = "brokenetwork";
    private static final String UC_SUFFIX = "uc_";
    private static final String CHINA_SPECIAL_HOST_HIDE_UC_LIST = "hucspecialhostlist";
    private static final String CHINA_SPECIAL_HOST_LIST = "chinaspecialhostlist";
    private static final String NETWORK_ERROR_LOG_SAVE_SD_PATH = "/UCDownloads/httplog/httplog.zip";
    private static final String NETWORK_ERROR_LOG_SAVE_ROM_PATH = "/httplog/httplog.zip";
    private static boolean mUseUCProxySecurity = false;
    private static boolean sSkipCheckCh = false;
    private static boolean sHasInit = false;
    private static HashMap mKeyId = new HashMap(50);
    /**
     * Runtime-only settings written by setRuntimeValueByKey; they are pushed to the core but never
     * stored through ModelAgent, so setAllRuntimeSettingToCore replays them whenever the full
     * setting set is pushed again.
     */
    private static HashMap mRuntimeSetting = new HashMap();
    private static WebSettingsManager mSettingAdapter = null;
    private static IUserAgent mCoreUserAgent = null;
    /**
     * Cache of host to UA type name, for example "a.com" to "InterMobileUA"; it is loaded lazily
     * from the "UATypesInUASwitcher" setting and persisted by updateUATypeInUASwitcher.
     */
    private static Map sUATypesInUASwitcher = null;
    /**
     * OS "language-country" string (lower case) to app language code, filled once by the static
     * initializer before any getSystemSettingLang call.
     */
    private static HashMap mOsLaToLangMap = null;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SettingModel mInstance = null;

    static {
        initOsLaToLanMap();
    }

    /**
     * Only stores the flag; hasInit returns it unchanged.
     */
    public static void setHasInit(boolean hasInit) {
        sHasInit = hasInit;
    }

    public static boolean hasInit() {
        return sHasInit;
    }

    /**
     * Fetched on first use and then reused; getCoreUserAgent follows the same lazy pattern for the
     * core IUserAgent.
     */
    private static WebSettingsManager getWebSettingsAdapter() {
        if (mSettingAdapter == null) {
            mSettingAdapter = WebSettingsManager.getInstance();
        }
        return mSettingAdapter;
    }

    private static IUserAgent getCoreUserAgent() {
        if (mCoreUserAgent == null) {
            mCoreUserAgent = CoreFactory.getUserAgent();
        }
        return mCoreUserAgent;
    }

    public static SettingModel getInstance() {
        if (mInstance == null) {
            mInstance = new SettingModel();
        }
        return mInstance;
    }

    /**
     * Adding this instance to the UcParams listener list is what makes onUcParamUpdate run; when
     * that list is null the instance is never registered and gets no parameter updates.
     */
    private SettingModel() {
        UcParams ucParams = UcParams.getInstance();
        if (ucParams.listeners != null) {
            ucParams.listeners.add(this);
        }
    }

    /**
     * Uses query code "6" and returns "" rather than null when the result is missing or not a
     * String, so callers can use it without a null check.
     */
    public String getUserAgent(String valueKey) {
        Object[] param = {"6", valueKey};
        String value = "";
        Object obj = ModelAgent.getInstance().getDataSyn(8, param);
        if (!(obj == null || !(obj instanceof String))) {
            value = (String) obj;
        }
        return value;
    }

    /**
     * The typed getters all read the raw string through getValueByKey and convert it with the
     * matching strTo* helper, which falls back to the default. Example: getIntValueByKey("X", 5)
     * gives 12 for a stored " 12 " but 5 for "abc".
     */
    public static boolean getBooleanValueByKey(String key) {
        return getBooleanValueByKey(key, false);
    }

    public static boolean getBooleanValueByKey(String key, boolean defValue) {
        return strToBoolean(getValueByKey(key), defValue);
    }

    public static float getFloatValueByKey(String key, float defValue) {
        return strToFloat(getValueByKey(key), defValue);
    }

    public static int getIntValueByKey(String key, int defValue) {
        return strToInt(getValueByKey(key), defValue);
    }

    public static long getLongValueByKey(String key, long defValue) {
        return strToLong(getValueByKey(key), defValue);
    }

    /**
     * Query code "5" returns the stored string as is, so the result may be null for an unknown
     * key; the typed getters above turn null into their default.
     */
    public static String getValueByKey(String key) {
        Object[] param = {"5", key};
        return (String) ModelAgent.getInstance().getDataSyn(8, param);
    }

    /**
     * Same query as getValueByKey, but a null or non-String result becomes "" instead of being
     * cast.
     */
    public String getSysInfoValue(String key) {
        Object[] param = {"5", key};
        String value = "";
        Object obj = ModelAgent.getInstance().getDataSyn(8, param);
        if (!(obj == null || !(obj instanceof String))) {
            value = (String) obj;
        }
        return value;
    }

    /**
     * The loop walks a clone so that setRuntimeValueByKey can add entries while the values are
     * being pushed; entries with a null key or value are skipped.
     */
    private static void setAllRuntimeSettingToCore() {
        HashMap cloneData = (HashMap) mRuntimeSetting.clone();
        for (Map.Entry runtimeSetting : (Set<Map.Entry>) cloneData.entrySet()) {
            String key = (String) runtimeSetting.getKey();
            String value = (String) runtimeSetting.getValue();
            if (!(key == null || value == null)) {
                setValueToU3Setting(key, value);
            }
        }
    }

    public static void setAllValuesToU3Setting() {
        setAllValuesToU3Setting(true);
    }

    /**
     * Pushes every stored value to the core, grouped by the adapter's key sets: boolean, float,
     * int, generic, then user-agent keys. Keys absent from the stored map are left as they are in
     * the core. Derived values such as network type and storage paths follow, and runtime settings
     * come after the stored ones, so a key present in both ends with its runtime value.
     */
    public static void setAllValuesToU3Setting(boolean pushAllRuntimeSetting) {
        WebSettingsManager adapter = getWebSettingsAdapter();
        HashMap all = getAllKeyValueHashMap();
        for (String key : (Set<String>) adapter.coreKeysTwo) {
            String value = (String) all.get(key);
            if (value != null) {
                adapter.setBoolFromString(key, value);
            }
        }
        for (String key2 : (Set<String>) adapter.coreKeysThree) {
            String value2 = (String) all.get(key2);
            if (value2 != null) {
                adapter.setFloatFromString(key2, value2);
            }
        }
        for (String key3 : (Set<String>) adapter.coreKeysOne) {
            String value3 = (String) all.get(key3);
            if (value3 != null) {
                adapter.setIntFromString(key3, value3);
            }
        }
        for (String key4 : (Set<String>) adapter.coreKeysFour) {
            String value4 = (String) all.get(key4);
            if (value4 != null) {
                adapter.applySetting(key4, value4);
            }
        }
        for (String key5 : (Set<String>) adapter.userAgentKeys) {
            String value5 = (String) all.get(key5);
            if (value5 != null) {
                WebSettingsManager.userAgent.setUserAgent(key5, value5);
            }
        }
        handlerNetworkErrorLogSetting();
        resetNetworkTypeParamToCore();
        setPathsForWebCore();
        // A null CPU architecture is sent as "" so the core always receives a string for
        // "CpuArch".
        String modelMod = SystemHelper.getCpuArch();
        if (modelMod == null) {
            modelMod = "";
        }
        if (pushAllRuntimeSetting) {
            setAllRuntimeSettingToCore();
        }
        setValueToU3Setting("CpuArch", modelMod);
        // Posted on scheduler queue 2, so it runs apart from this call and does not delay the
        // remaining settings pushes.
        TaskScheduler.post(2, new AccountTicketTask());
        setValueToU3Setting("UBIMiAndroidOS", "andorid " + Build.VERSION.RELEASE);
        setValueToU3Setting("UBISiSubVersion", "inapppatch");
    }

    private static void resetNetworkTypeParamToCore() {
        setNetworkTypeParamToCore(AppInfo.isNetworkConnected(), AppInfo.isWifi(), false);
    }

    /**
     * Computes "UBIMiNetwork": "0" when not connected, "WIFI" on Wi-Fi, otherwise the mobile
     * network name from AppInfo. Example: connected on mobile gives getMobileNetworkName();
     * disconnected on Wi-Fi still gives "0", since connectivity is checked first.
     */
    public static void setNetworkTypeParamToCore(boolean isconnected, boolean isWof, boolean notifyU3) {
        setValueToU3Setting("UBIMiNetwork", isconnected ? isWof ? "wifi".toUpperCase() : AppInfo.getMobileNetworkName() : "0");
        if (notifyU3) {
            NotificationCenter center = NotificationCenter.getInstance();
            center.post(new NotifyEvent(NotificationCenter.SETTING_CHANGED, "UBIMiNetwork"));
        }
    }

    /**
     * Each path is stored in SettingFlags first and then read back to set the core value, so the
     * core and SettingFlags hold the same string. Example: an SD card directory "/sdcard" gives
     * "/sdcard/UCDownloads/httplog/httplog.zip".
     */
    private static void handlerNetworkErrorLogSetting() {
        SettingFlags.setStringValue("NetworkErrorLogSaveSdPath", StorageUtils.getSdCardDir().toString() + NETWORK_ERROR_LOG_SAVE_SD_PATH);
        setValueToU3Setting("NetworkErrorLogSDPath", SettingFlags.getStringValue("NetworkErrorLogSaveSdPath"));
        SettingFlags.setStringValue("NetworkErrorLogSaveRomPath", GlobalConst.gDataDir + NETWORK_ERROR_LOG_SAVE_ROM_PATH);
        setValueToU3Setting("NetworkErrorLogRomPath", SettingFlags.getStringValue("NetworkErrorLogSaveRomPath"));
    }

    /**
     * Gives the core three storage roots: a downloads folder on external storage, the app data
     * directory, and the files directory for shared pages.
     */
    private static void setPathsForWebCore() {
        String keyCardPath = Environment.getExternalStorageDirectory() + "/UCDownloads";
        setValueToU3Setting("PageOnSDcardPath", keyCardPath);
        String pageOnROMPath = GlobalConst.gDataDir;
        setValueToU3Setting("PageOnROMPath", pageOnROMPath);
        String stringValue = null;
        File dir = AppContext.getApplicationContext().getFilesDir();
        if (dir != null) {
            stringValue = dir.getPath();
        }
        // getFilesDir can return null; the share path then falls back to the data directory plus
        // "/files".
        if (stringValue == null) {
            stringValue = GlobalConst.gDataDir + "/files";
        }
        setValueToU3Setting("PageSharePath", stringValue);
    }

    /**
     * Pushes the value and then posts SETTING_CHANGED with the key, so listeners only see the
     * change after the core holds the new value.
     */
    public static void setUserAgentToU3Setting(String key, String value) {
        setValueToU3Setting(key, value);
        NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.SETTING_CHANGED, key));
    }

    /**
     * Routes a key to the core: five keys carry encoded lists and are parsed by their own helpers.
     * Other keys go to the first adapter set that contains them, checked in the order boolean,
     * int, float, user agent, generic, so a key listed in two sets only takes the first route.
     * Keys in none of these sets are dropped without effect.
     */
    static void setValueToU3Setting(String key, String value) {
        if ("InterSpecialSiteUAList".equals(key)) {
            setInterSpecialHostAndUAToU3Setting(value);
        } else if ("cd_huc_list".equals(key)) {
            setEnableHuc(value);
        } else if (CHINA_SPECIAL_HOST_LIST.equals(key)) {
            setChinaSpecialHostList(value);
        } else if ("refer_valuelist".equals(key)) {
            setHUCReferList(value);
        } else if ("VodafoneWhiteList".equals(key)) {
            getCoreUserAgent().setUserAgentControlList(key, parseWhiteBlackListToVector(value));
        } else {
            WebSettingsManager adapter = getWebSettingsAdapter();
            if (adapter.coreKeysTwo.contains(key)) {
                adapter.setBoolFromString(key, value);
            } else if (adapter.coreKeysOne.contains(key)) {
                adapter.setIntFromString(key, value);
            } else if (adapter.coreKeysThree.contains(key)) {
                adapter.setFloatFromString(key, value);
            } else if (adapter.userAgentKeys.contains(key)) {
                WebSettingsManager.userAgent.setUserAgent(key, value);
            } else if (adapter.coreKeysFour.contains(key)) {
                adapter.applySetting(key, value);
            } else if ("ResDirectWap".equals(key) || "ResAutoFlash".equals(key) || "ResReadModeList".equals(key) || "ResWinOpen".equals(key) || "ResAlipayBlackList".equals(key)) {
                adapter.updateResource(key);
            }
        }
    }

    /**
     * Returns true for six display and proxy keys; after writing one of them, callers rebuild
     * "XUCBrowserUA" from DeviceInfo2.
     */
    private static boolean ifNeedNotifyUAChange(String key) {
        if (StringUtils2.isEmpty(key)) {
            return false;
        }
        if ("IsNightMode".equals(key) || "ScreenSensorMode".equals(key) || "LayoutStyle".equals(key) || "ImageQuality".equals(key) || "UCProxyMobileNetwork".equals(key) || "UCProxyWifi".equals(key)) {
            return true;
        }
        return false;
    }

    public static boolean strToBoolean(String value) {
        return strToBoolean(value, false);
    }

    /**
     * Only the exact strings "true", "1", "false" and "0" are recognised. Anything else returns
     * defValue and records a stat: "zlk_2_npe" for null, "zlk_2_empty" for blank, "zlk_2_format"
     * otherwise. Example: "TRUE" and " 1" both return defValue with the format stat, because there
     * is no trimming or case folding before the comparison.
     */
    public static boolean strToBoolean(String value, boolean defValue) {
        if (value == null) {
            StatsModel.addCustomStats("zlk_2_npe");
        } else if ("true".equals(value) || "1".equals(value)) {
            defValue = true;
        } else if ("false".equals(value) || "0".equals(value)) {
            defValue = false;
        } else if (value.trim().length() == 0) {
            StatsModel.addCustomStats("zlk_2_empty");
        } else {
            StatsModel.addCustomStats("zlk_2_format");
        }
        return defValue;
    }

    /**
     * Unlike strToBoolean, the numeric helpers trim first, so " 1.5 " parses to 1.5f. A parse
     * failure is reported through ErrorReporter, records "zlk_2_format" and returns defValue.
     */
    public static float strToFloat(String value, float defValue) {
        if (value == null) {
            StatsModel.addCustomStats("zlk_2_npe");
        } else {
            String str = value.trim();
            if (str.length() == 0) {
                StatsModel.addCustomStats("zlk_2_empty");
            } else {
                try {
                    defValue = Float.parseFloat(str);
                } catch (Exception e) {
                    ErrorReporter.reportError();
                    StatsModel.addCustomStats("zlk_2_format");
                }
            }
        }
        return defValue;
    }

    /**
     * Parses in base 10, so "0x10" fails, and a value outside the int range such as "3000000000"
     * throws and yields defValue.
     */
    public static int strToInt(String value, int defValue) {
        if (value == null) {
            StatsModel.addCustomStats("zlk_2_npe");
        } else {
            String str = value.trim();
            if (str.length() == 0) {
                StatsModel.addCustomStats("zlk_2_empty");
            } else {
                try {
                    defValue = Integer.parseInt(str, 10);
                } catch (Exception e) {
                    ErrorReporter.reportError();
                    StatsModel.addCustomStats("zlk_2_format");
                }
            }
        }
        return defValue;
    }

    /**
     * Same flow as strToInt with the long range; only the getLongValueByKey wrapper uses it.
     */
    private static long strToLong(String value, long defValue) {
        if (value == null) {
            StatsModel.addCustomStats("zlk_2_npe");
        } else {
            String str = value.trim();
            if (str.length() == 0) {
                StatsModel.addCustomStats("zlk_2_empty");
            } else {
                try {
                    defValue = Long.parseLong(str);
                } catch (Exception e) {
                    ErrorReporter.reportError();
                    StatsModel.addCustomStats("zlk_2_format");
                }
            }
        }
        return defValue;
    }

    /**
     * Input is a comma-separated list of base64 entries. Each non-empty entry is decoded with the
     * platform default charset, loses one leading and one trailing "*", has no-break spaces turned
     * into spaces, and is trimmed. Example: an entry that decodes to "*ab.com*" adds "ab.com". A
     * null input gives an empty vector.
     */
    private static Vector parseWhiteBlackListToVector(String listStr) {
        Vector vec = new Vector();
        String[] uaBase64List = null;
        if (listStr != null) {
            uaBase64List = listStr.split(",");
        }
        if (!(uaBase64List == null || uaBase64List.length <= 0 || uaBase64List == null)) {
            for (int i = 0; i < uaBase64List.length; i++) {
                if (!StringUtils2.isEmpty(uaBase64List[i])) {
                    byte[] decodeToBytes = BytesUtil.base64Decode(uaBase64List[i]);
                    String s = new String(decodeToBytes);
                    if (s.startsWith("*")) {
                        s = s.substring(1);
                    }
                    if (s.endsWith("*")) {
                        s = s.substring(0, s.length() - 1);
                    }
                    vec.add(s.replace("\u00a0", " ").trim());
                }
            }
        }
        return vec;
    }

    /**
     * Records are separated by the literal "^||#", as built by pareseInterSpecialUAData.
     * "specialua^|^hosts||ua" gives each lower-cased host its own "InterLiteUA.<host>" agent, and
     * "liteua^|^", "mobileua^|^" and "desktopua^|^" records set the three shared agents. Example:
     * "liteua^|^L^||#specialua^|^a.com,B.com||S" sets InterLiteUA to L and both InterLiteUA.a.com
     * and InterLiteUA.b.com to S.
     */
    private static void setInterSpecialHostAndUAToU3Setting(String value) {
        if (!StringUtils2.isEmpty(value)) {
            value = replaceUAHolder(value);
            String[] subValue = null;
            Vector vHostsCtl = new Vector();
            String[] strArr = value.split("\\^\\|\\|#");
            for (int i = 0; i < strArr.length; i++) {
                if (!StringUtils2.isEmpty(strArr[i])) {
                    if (strArr[i].startsWith("specialua^|^")) {
                        subValue = strArr[i].replace("specialua^|^", "").split("\\|\\|");
                        // A special record is used only when it splits into exactly two non-empty
                        // parts, the host list and the agent; other records are ignored.
                        if (!(subValue.length != 2 || StringUtils2.isEmpty(subValue[0]) || StringUtils2.isEmpty(subValue[1]))) {
                            String hosts = subValue[0];
                            String uaValue = subValue[1];
                            String[] lstHosts = hosts.split(",");
                            for (int j = 0; j < lstHosts.length; j++) {
                                if (!StringUtils2.isEmpty(lstHosts[j])) {
                                    String host = lstHosts[j].toLowerCase(Locale.ENGLISH);
                                    getCoreUserAgent().setUserAgent("InterLiteUA." + host, uaValue);
                                    vHostsCtl.add(host);
                                }
                            }
                        }
                    } else if (strArr[i].startsWith("liteua^|^")) {
                        getCoreUserAgent().setUserAgent("InterLiteUA", strArr[i].replace("liteua^|^", ""));
                    } else if (strArr[i].startsWith("mobileua^|^")) {
                        getCoreUserAgent().setUserAgent("InterMobileUA", strArr[i].replace("mobileua^|^", ""));
                    } else if (strArr[i].startsWith("desktopua^|^")) {
                        getCoreUserAgent().setUserAgent("InterDesktopUA", strArr[i].replace("desktopua^|^", ""));
                    }
                }
            }
            // The core control list gets a copy with "facebook" added, while the vector without
            // that entry goes to updateUseragentTypes.
            if (!vHostsCtl.isEmpty()) {
                Vector tmpVec = new Vector();
                try {
                    tmpVec = (Vector) vHostsCtl.clone();
                } catch (Exception e) {
                }
                tmpVec.add("facebook");
                getCoreUserAgent().setUserAgentControlList("interspecialhostlist", tmpVec);
            }
            updateUseragentTypes(vHostsCtl);
            // When the facebook UA flag is on and the "fblite" parameter is set to something other
            // than "0", that agent is registered and host "facebook" maps to "fblite". Otherwise
            // facebook takes the type currently mapped for "InterOtherHost"; when that is null,
            // setUATypeInUASwitcher ignores the call.
            String fbLiteUAValue = UcParams.getParam("fblite");
            if (getBooleanValueByKey("FLAG_ENABLE_FACEBOOK_UA") && !StringUtils2.isEmpty(fbLiteUAValue) && !"0".equals(fbLiteUAValue)) {
                getCoreUserAgent().setUserAgent("fblite", replaceUAHolder(fbLiteUAValue));
                setUATypeInUASwitcher("facebook", "fblite");
            } else {
                setUATypeInUASwitcher("facebook", getUAType("InterOtherHost"));
            }
            setFBXDUA();
        }
    }

    /**
     * Chooses a UA type for every host in the list plus "InterOtherHost". When the named flag is
     * set, all of them are forced to InterMobileUA in the core and nothing is persisted. Otherwise
     * hosts already in the switcher keep their stored type, and the rest get a type from quick
     * mode, the "UserAgentType" setting and the network.
     */
    private static void updateUseragentTypes(Vector vHostsCtl) {
        if (vHostsCtl != null) {
            String tempUAValue;
            int i;
            String valueByKey;
            Iterator it;
            if (SettingFlags.getFlag("2224750DCC2D0A184ACBA3C0DBDCFF28")) {
                it = vHostsCtl.iterator();
                while (it.hasNext()) {
                    String host = (String) it.next();
                    getCoreUserAgent().setUserAgentHost(host.toLowerCase(Locale.ENGLISH), "InterMobileUA");
                    setFBRelatedHostUATypeIfNeeded(host.toLowerCase(Locale.ENGLISH), "InterMobileUA");
                }
                getCoreUserAgent().setUserAgentHost("InterOtherHost", "InterMobileUA");
            } else {
                // Adds "InterOtherHost" to the caller's own vector, so the fallback host is always
                // mapped along with the listed hosts.
                if (!vHostsCtl.contains("InterOtherHost")) {
                    vHostsCtl.add("InterOtherHost");
                }
                HashMap tmpUAMap = new HashMap();
                sUATypesInUASwitcher = getUATypesInUASwitcher();
                it = vHostsCtl.iterator();
                while (it.hasNext()) {
                    String host = (String) it.next();
                    if (sUATypesInUASwitcher == null || !sUATypesInUASwitcher.containsKey(host)) {
                        // Example: host "a.com" is new, quick mode is off, "UserAgentType" is "0"
                        // and the network is neither type 1 nor high speed; tempUAValue becomes
                        // "InterLiteUA", and the suffix step then makes it "InterLiteUA.a.com".
                        // With "UserAgentType" "2" it would be "InterDesktopUA".
                        if (getBooleanValueByKey("IsQuickMode", false)) {
                            tempUAValue = "InterOtherHost".equals(host) ? "InterLiteUA" : "InterLiteUA." + host;
                        } else {
                            valueByKey = getValueByKey("UserAgentType");
                            int isDesktop = 0;
                            if (valueByKey != null) {
                                try {
                                    if (Integer.parseInt(valueByKey) == 2) {
                                        i = 1;
                                    } else {
                                        i = 0;
                                    }
                                    isDesktop = i;
                                } catch (Exception e) {
                                    isDesktop = 0;
                                }
                            }
                            if (isDesktop != 0) {
                                tempUAValue = "InterDesktopUA";
                            } else if (AppInfo.getNetworkType() == 1 || AppInfo.isHighSpeedNetwork()) {
                                tempUAValue = "InterMobileUA";
                            } else {
                                tempUAValue = "InterOtherHost".equals(host) ? "InterMobileUA" : "InterLiteUA";
                            }
                            if (!"InterOtherHost".equals(host) && "InterLiteUA".equals(tempUAValue)) {
                                tempUAValue = tempUAValue + "." + host;
                            }
                        }
                        tmpUAMap.put(host, tempUAValue);
                    } else {
                        tmpUAMap.put(host, sUATypesInUASwitcher.get(host));
                    }
                }
                // The rebuilt map replaces the cache, so hosts that were mapped before but are
                // missing from vHostsCtl are dropped, both from the cache and from the persisted
                // string.
                sUATypesInUASwitcher = tmpUAMap;
                updateUATypeInUASwitcher(tmpUAMap, true);
            }
        }
    }

    /**
     * Builds a clearData mask from the "IsClear*" preferences, one CLEAR_FLAG_* bit each. Example:
     * only IsClearCache and IsClearCookie on gives 32 | 64 = 96.
     */
    public static void clearUserData() {
        int mask = 0;
        if (getBooleanValueByKey("IsClearAddressBar")) {
            mask = 1;
        }
        if (getBooleanValueByKey("IsClearSearchHistory")) {
            mask |= 2;
        }
        if (getBooleanValueByKey("IsClearVisitHistory")) {
            mask |= 4;
        }
        if (getBooleanValueByKey("IsClearUsData")) {
            mask |= 8;
        }
        if (getBooleanValueByKey("IsClearFormData")) {
            mask |= 16;
        }
        if (getBooleanValueByKey("IsClearCache")) {
            mask |= 32;
        }
        if (getBooleanValueByKey("IsClearCookie")) {
            mask |= 64;
        }
        if (getBooleanValueByKey("IsClearFlashCache")) {
            mask |= 128;
        }
        clearData(mask);
    }

    /**
     * The native side gets the whole mask as a decimal string, and each matching bit then triggers
     * its own cleanup here. USER_DATA_CLEARED carries four 0/1 flags in the order cache, cookie,
     * form, flash cache. Example: mask 96 posts {1, 1, 0, 0}, and the cookie bit also resets
     * shopping data, detaches preloading and posts COOKIES_CLEARED.
     */
    public static void clearData(int mask) {
        Object[] param;
        UsResourceManager mgr;
        int i;
        param = new Object[1];
        param[0] = String.valueOf(mask);
        ModelAgent.getInstance().executeCommand(8, 2, param);
        if ((mask & 4) == 4) {
            HistoryModel.getInstance().delAllCommonReadModelAllHistory();
        }
        // The resource list ends with a single item, the query item with its entries emptied, and
        // is then saved in the background.
        if ((mask & 8) == 8) {
            mgr = UsResourceManager.getInstance();
            if (mgr.resData != null) {
                ArrayList lstRes = mgr.resData.items;
                ResourceItem item = mgr.getQueryItem();
                item.entries.clear();
                lstRes.clear();
                lstRes.add(item);
                mgr.saveResDataAsync();
            }
        }
        if ((mask & 16) == 16) {
            ShoppingManager.getInstance().reset();
        }
        int[] flags = new int[4];
        flags[0] = (mask & 32) == 32 ? 1 : 0;
        if ((mask & 64) == 64) {
            i = 1;
        } else {
            i = 0;
        }
        flags[1] = i;
        flags[2] = (mask & 16) == 16 ? 1 : 0;
        if ((mask & 128) == 128) {
            i = 1;
        } else {
            i = 0;
        }
        flags[3] = i;
        NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.USER_DATA_CLEARED, flags));
        if ((mask & 64) == 64) {
            ShoppingManager.getInstance().reset();
            WebPreloadManager.getInstance().notifyDetach();
            NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.COOKIES_CLEARED));
        }
    }

    public static void saveSetting(boolean notigyU3) {
        saveSetting(notigyU3, false);
    }

    /**
     * Does nothing until AppFlags.settingsLoaded is set, so nothing is saved before the settings
     * have been loaded. bRelease is passed to the native save as "1" or "0".
     */
    public static void saveSetting(boolean notigyU3, boolean bRelease) {
        if (AppFlags.settingsLoaded) {
            Object[] param = new Object[1];
            param[0] = bRelease ? "1" : "0";
            ModelAgent.getInstance().executeCommand(8, 3, param);
            if (notigyU3) {
                NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.SETTING_CHANGED));
            }
        }
    }

    /**
     * Order matters: SettingFlags and the native store are reset first, so the follow-up writes
     * compare against and overwrite the reset values. setAllValuesToU3Setting then pushes the
     * result to the core before SETTINGS_RESET lists the keys that need syncing. "custom_language"
     * is taken from "SystemSettingLang" as it reads after the reset.
     */
    public static void resetSetting() {
        CloudSyncModel.resetSetting();
        SettingFlags.resetFlags();
        SettingFlags.resetCounters();
        ModelAgent.getInstance().executeCommand(8, 4, new Object[]{""});
        resetIntVersionSetting();
        resetIntelligentLayout();
        resetAutoFontSize();
        setBooleanValueByKey("IsTransparentTheme", false);
        setValueByKey("custom_language", getValueByKey("SystemSettingLang"));
        setAllValuesToU3Setting();
        Object[] needSyncKeys = new String[]{"UCCustomFontSize", "EnableSmartReader", "PageForceUserScalable", "PageEnableIntelligentLayout", "AutoFontSize"};
        NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.SETTINGS_RESET, needSyncKeys));
        AppFlags.settingsModified = false;
        SmartNoImageModel.reset();
        LowMemoryHelper.getInstance().applyLowMemorySettings();
        resetForcePageScalable();
        resetMyVideoCacheLocation();
    }

    private static void resetForcePageScalable() {
        String pageType = "2";
        setValueByKey("PageForceUserScalable", pageType);
        // Writes 0 under the given preferences file and key.
        PrefsHelper.saveInt(AppContext.getApplicationContext(), "9664302A405DA1820E68DD54BE1E9868", "F16F57C5CA54BABD1E4526D11617C1B1", 0);
    }

    private static void resetMyVideoCacheLocation() {
        DownloadManager.resetCacheLocation();
    }

    /**
     * Sets the named flag and writes seven keys as "0" in one batch, with a single SETTING_CHANGED
     * post because notifyOb is true.
     */
    public static void resetIntVersionSetting() {
        SettingFlags.setFlag("1CFFA456D3F694C833169A6000FA74FA", true);
        HashMap map = new HashMap();
        map.put("UIShowAppMsgInMgrTab", "0");
        map.put("UIShowAppMsgInMyNavi", "0");
        map.put("UIShowAppMsgInSysBar", "0");
        map.put("NoTipUpdateAllAppByOneKey", "0");
        map.put("NoTipUpdateAllAppInWifi", "0");
        map.put("RecordShowVoiceIconOfInputBox", "0");
        map.put("WebAppMode", "0");
        setValueByKeys(map, true);
    }

    /**
     * Each entry becomes "key^^|^^value" (a null value becomes ""), is pushed to the core one by
     * one, and all of them are stored with a single command 6. Example: {"LayoutStyle": "1"} sends
     * ["LayoutStyle^^|^^1"], and since LayoutStyle is a UA-affecting key, XUCBrowserUA is rebuilt
     * once after the batch. Empty keys are skipped.
     */
    public static void setValueByKeys(HashMap map, boolean notifyOb) {
        if (map != null && !map.isEmpty()) {
            Object[] param = new Object[map.size()];
            int que = 0;
            boolean bNeedNotifyUA = false;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (!(key == null || key.length() == 0)) {
                    int que2 = que + 1;
                    param[que] = new StringBuilder().append(key).append("^^|^^").append(value == null ? "" : value).toString();
                    setValueToU3Setting(key, value);
                    // Once any key needs the UA refreshed, the flag stays true, so the refresh
                    // runs at most once per batch however many such keys there are.
                    boolean bNeedNotifyUA2 = bNeedNotifyUA ? true : ifNeedNotifyUAChange(key);
                    que = que2;
                    bNeedNotifyUA = bNeedNotifyUA2;
                }
            }
            ModelAgent.getInstance().executeCommand(8, 6, param);
            if (notifyOb) {
                NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.SETTING_CHANGED));
            }
            if (bNeedNotifyUA) {
                setUserAgentToU3Setting("XUCBrowserUA", DeviceInfo2.getInstance().getDeviceInfo());
            }
        }
    }

    /**
     * A null value is stored as "". "SystemSettingLang" goes through dealInterLanguage, which
     * records the raw value as "custom_language" and stores a supported language. An unchanged
     * value is not written again; only "EnableSmartReader" is re-pushed and announced anyway. A
     * changed value is pushed to the core first when the adapter cares about the key, then stored,
     * announced and, for UA-affecting keys, followed by an XUCBrowserUA refresh.
     */
    public static void setValueByKey(String key, String value) {
        if (!StringUtils2.isEmpty(key)) {
            if (value == null) {
                value = "";
            }
            String tmp;
            if ("SystemSettingLang".equals(key)) {
                tmp = dealInterLanguage(value);
            } else {
                tmp = value;
            }
            // A stored null never equals tmp, so a key with no stored value is always written.
            if (tmp.equals(getValueByKey(key))) {
                if (needNotifyU3RegardlessOfValue(key)) {
                    if (getWebSettingsAdapter().isCareSetting(key)) {
                        setValueToU3Setting(key, tmp);
                    }
                    NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.SETTING_CHANGED, key));
                }
            } else if (getWebSettingsAdapter().isCareSetting(key)) {
                setValueToU3Setting(key, tmp);
                Object[] param = new Object[]{key, tmp};
                ModelAgent.getInstance().executeCommand(8, 1, param);
                NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.SETTING_CHANGED, key));
                if (ifNeedNotifyUAChange(key)) {
                    setUserAgentToU3Setting("XUCBrowserUA", DeviceInfo2.getInstance().getDeviceInfo());
                }
            } else {
                Object[] param2 = new Object[]{key, tmp};
                ModelAgent.getInstance().executeCommand(8, 1, param2);
                NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.SETTING_CHANGED, key));
                if (ifNeedNotifyUAChange(key)) {
                    setUserAgentToU3Setting("XUCBrowserUA", DeviceInfo2.getInstance().getDeviceInfo());
                }
            }
        }
    }

    /**
     * Writes "1" or "0", the forms strToBoolean reads back.
     */
    public static void setBooleanValueByKey(String key, boolean value) {
        String value2;
        if (value) {
            value2 = "1";
        } else {
            value2 = "0";
        }
        setValueByKey(key, value2);
    }

    public static void setIntValueByKey(String key, int value) {
        setValueByKey(key, String.valueOf(value));
    }

    public static void setFloatValueByKey(String key, float value) {
        setValueByKey(key, String.valueOf(value));
    }

    public static void setLongValueByKey(String key, long value) {
        setValueByKey(key, String.valueOf(value));
    }

    private static boolean needNotifyU3RegardlessOfValue(String key) {
        return "EnableSmartReader".equals(key);
    }

    /**
     * Stored only in the in-memory runtime map and in the core, not through ModelAgent, so the
     * value lasts for the process and is replayed by setAllRuntimeSettingToCore. A null value is
     * ignored but "" is accepted, which is how onUsItemDelete blanks a key. updateCore only
     * controls whether SETTING_CHANGED is posted.
     */
    public static void setRuntimeValueByKey(String key, String value, boolean updateCore) {
        if (StringUtils2.isNotEmpty(key) && value != null) {
            synchronized (mRuntimeSetting) {
                mRuntimeSetting.put(key, value);
            }
            setValueToU3Setting(key, value);
            if (updateCore) {
                NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.SETTING_CHANGED, key));
            }
        }
    }

    /**
     * Example: "xx" not supported stores "custom_language" = "xx" and returns the default
     * language, so "SystemSettingLang" never holds an unsupported code while the user's raw choice
     * is still kept.
     */
    private static String dealInterLanguage(String value) {
        setValueByKey("custom_language", value);
        if (!LanguageManager.isSupportedLanguage(value)) {
            return DefaultLanguageProvider.getDefaultLanguage();
        }
        return value;
    }

    /**
     * Rebuilds XUCBrowserUA and stores the new agent, but posts SETTING_CHANGED only when an
     * earlier non-empty value differed, so setting a key for the first time sends no event. The
     * new agent is not pushed to the core here.
     */
    public static void setUserAgent(String tagValue, String uaValue) {
        if (!StringUtils2.isEmpty(tagValue) && !StringUtils2.isEmpty(uaValue)) {
            String value = getValueByKey(tagValue);
            setUserAgentToU3Setting("XUCBrowserUA", DeviceInfo2.getInstance().getDeviceInfo());
            Object[] param = new Object[]{tagValue, uaValue};
            ModelAgent.getInstance().executeCommand(8, 1, param);
            if (!StringUtils2.isEmpty(value) && !value.equals(uaValue)) {
                NotificationCenter center = NotificationCenter.getInstance();
                center.post(new NotifyEvent(NotificationCenter.SETTING_CHANGED, tagValue));
            }
        }
    }

    /**
     * Changes only the core setting; nothing is stored, so the value is lost on the next full push
     * unless it is also written through setValueByKey.
     */
    public static void setU3ValueByKey(String key, String value) {
        setValueToU3Setting(key, value);
        if (ifNeedNotifyUAChange(key)) {
            setUserAgentToU3Setting("XUCBrowserUA", DeviceInfo2.getInstance().getDeviceInfo());
        }
    }

    /**
     * Five separate command-1 writes that skip setValueByKey, so there is no core push and no
     * notification. The flags are stored as "1"/"0" and the levels as decimal strings.
     */
    public static void setBrightnessData(BrightnessData brightnessData) {
        Object[] param = new Object[]{"IsAutoBrightnessNight", brightnessData.getNightAutoFlag() ? "1" : "0"};
        ModelAgent.getInstance().executeCommand(8, 1, param);
        param = new Object[]{"ScreenBrightnessNight", String.valueOf(brightnessData.getNightBrightness())};
        ModelAgent.getInstance().executeCommand(8, 1, param);
        param = new Object[]{"IsAutoBrightnessCommon", brightnessData.getNormalAutoFlag() ? "1" : "0"};
        ModelAgent.getInstance().executeCommand(8, 1, param);
        param = new Object[]{"ScreenBrightnessCommon", String.valueOf(brightnessData.getNormalBrightness())};
        ModelAgent.getInstance().executeCommand(8, 1, param);
        param = new Object[]{"BrightnessDlgFlag", String.valueOf(brightnessData.getExtraFlag())};
        ModelAgent.getInstance().executeCommand(8, 1, param);
    }

    /**
     * One parameter array is reused, with only the key slot changed between queries. Missing or
     * bad values fall back to false for the auto flags, -1 for both brightness levels and 0 for
     * the extra flag.
     */
    public static BrightnessData getBrightnessData() {
        BrightnessData data = new BrightnessData();
        Object[] param = new Object[2];
        param[0] = "5";
        param[1] = "IsAutoBrightnessNight";
        data.setNightAutoFlag(strToBoolean((String) ModelAgent.getInstance().getDataSyn(8, param)));
        param[1] = "ScreenBrightnessNight";
        data.setNightBrightness(strToInt((String) ModelAgent.getInstance().getDataSyn(8, param), -1));
        param[1] = "IsAutoBrightnessCommon";
        data.setNormalAutoFlag(strToBoolean((String) ModelAgent.getInstance().getDataSyn(8, param)));
        param[1] = "ScreenBrightnessCommon";
        data.setNormalBrightness(strToInt((String) ModelAgent.getInstance().getDataSyn(8, param), -1));
        param[1] = "BrightnessDlgFlag";
        data.setExtraFlag(strToInt((String) ModelAgent.getInstance().getDataSyn(8, param), 0));
        return data;
    }

    /**
     * Query code "2" returns an Integer for "ImageQuality", which SmartNoImageModel may replace;
     * any nonzero result, and only that, means image mode.
     */
    public static boolean isImageMode() {
        Object[] param = new Object[]{"2", "ImageQuality"};
        Integer intValue = SmartNoImageModel.getImageQualityValue(0, ((Integer) ModelAgent.getInstance().getDataSyn(8, param)).intValue());
        boolean z = false;
        if ((intValue != null ? intValue.intValue() : 0) != 0) {
            z = true;
        }
        return z;
    }

    public static boolean isZoomModel() {
        return getValueByKey("LayoutStyle").equals("1");
    }

    public static boolean isAdaptedScreen() {
        return getValueByKey("LayoutStyle").equals("2");
    }

    public static boolean isFullScreenMode() {
        return "1".equals(getValueByKey("FullScreen"));
    }

    /**
     * Maps the stored sensor mode to the SCREEN_ORIENTATION_* constants: 0 gives LANDSCAPE (1), 1
     * gives PORTRAIT (2), and anything else, including a missing value read as -1, gives
     * UNSPECIFIED (0).
     */
    public static int convertOrientationDataFromModel() {
        int i = 0;
        switch (getIntValueByKey("ScreenSensorMode", -1)) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
        }
        return i;
    }

    /**
     * A null or empty key returns "" without a query; otherwise query code "7" returns the stored
     * string for the key.
     */
    public static String getEncodeValueByKey(String key) {
        String value;
        if (key == null || "".equals(key)) {
            value = "";
        } else {
            value = (String) ModelAgent.getInstance().getDataSyn(8, new Object[]{"7", key});
        }
        return value;
    }

    public static void setUseUCProxySecurityFlag(boolean useUCProxySecurity) {
        mUseUCProxySecurity = useUCProxySecurity;
    }

    public static boolean getUseUCProxySecurityFlag() {
        return mUseUCProxySecurity;
    }

    public static boolean isZhLanguage() {
        return "zh-cn".equals(SystemUtil.getLanguage());
    }

    /**
     * Query code "8" returns the full stored map; setAllValuesToU3Setting reads every core key
     * from it.
     */
    public static HashMap getAllKeyValueHashMap() {
        return (HashMap) ModelAgent.getInstance().getDataSyn(8, new Object[]{"8"});
    }

    /**
     * Returns a clone, so callers can modify the result without changing CdParamManager's map.
     */
    public static HashMap getAllCDParamHashMap() {
        return (HashMap) CdParamManager.getInstance().params.clone();
    }

    /**
     * True unless "wap_control" is exactly "1"; a missing value also gives true.
     */
    public static boolean isConnectDirectByWapControl() {
        String value = getValueByKey("wap_control");
        if (value == null || !"1".equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * These three helpers work on the "upgradefileconfig" preferences file; a null or empty key or
     * a null context returns "" or does nothing.
     */
    public static String getUpgradeSettingValue(Context context, String key) {
        if (key == null || key.length() == 0 || context == null) {
            return "";
        }
        return PrefsHelper.getString(context, CONFIG_UPGRADE_FILE, key, "");
    }

    public static void setUpgradeSettingValue(Context context, String key, String value) {
        if (key != null && key.length() != 0 && context != null) {
            PrefsHelper.saveString(context, CONFIG_UPGRADE_FILE, key, value);
        }
    }

    public static void removeUpgradeSettingValue(Context context, String key) {
        if (key != null && key.length() != 0 && context != null) {
            SharedPreferences.Editor editor = null;
            SharedPreferences preference = context.getSharedPreferences(CONFIG_UPGRADE_FILE, 0);
            if (preference != null) {
                editor = preference.edit();
            }
            if (editor != null) {
                editor.remove(key);
                ViewHelper2.commitPrefs(editor);
            }
        }
    }

    public static boolean activated() {
        return ModelAgent.getInstance().hasInit();
    }

    /**
     * True only when "InstallIsFirstInstall" is false and "InstallIsNewInstall" is true; a missing
     * value counts as false for both.
     */
    public static boolean isCoverInstall() {
        if (getBooleanValueByKey("InstallIsFirstInstall", false) || !getBooleanValueByKey("InstallIsNewInstall", false)) {
            return false;
        }
        return true;
    }

    /**
     * Reads the "referrer" preferences once per process. If "issaved" is set but "ischecked" is
     * not, the stored "ch" and "subpub" values are copied into UBISiCh and UBISubpub and
     * "ischecked" is set. If neither flag is set, sSkipCheckCh stays false and a later call tries
     * again.
     */
    public static void checkCh(Context context) {
        if (!sSkipCheckCh) {
            SharedPreferences firstPrefs = context.getSharedPreferences("referrer", 0);
            if (firstPrefs.getBoolean("ischecked", false)) {
                sSkipCheckCh = true;
            } else if (firstPrefs.getBoolean("issaved", false)) {
                HashMap map = new HashMap();
                String ch = firstPrefs.getString("ch", "");
                String subpub = firstPrefs.getString("subpub", "");
                map.put("UBISiCh", ch);
                map.put("UBISubpub", subpub);
                setValueByKeys(map, true);
                SharedPreferences.Editor editor = firstPrefs.edit();
                editor.putBoolean("ischecked", true);
                ViewHelper2.commitPrefs(editor);
                sSkipCheckCh = true;
            }
        }
    }

    /**
     * Returns the cache when it is non-empty; otherwise it parses the stored string into a new map
     * without caching it. Example: "a.com###InterMobileUA||InterOtherHost###InterLiteUA" gives two
     * entries, and a pair without exactly one "###" is skipped. The result is null when nothing is
     * stored.
     */
    public static Map getUATypesInUASwitcher() {
        Map localUATypesInUASwitcher = null;
        if (sUATypesInUASwitcher != null && sUATypesInUASwitcher.size() > 0) {
            localUATypesInUASwitcher = sUATypesInUASwitcher;
        } else {
            String apUATypesInUASwitcher = getValueByKey("UATypesInUASwitcher");
            if (!StringUtils2.isEmpty(apUATypesInUASwitcher)) {
                localUATypesInUASwitcher = new HashMap();
                String[] hostUAs = apUATypesInUASwitcher.split("\\|\\|");
                if (hostUAs != null) {
                    for (String hostua : hostUAs) {
                        String[] hu = hostua.split("###");
                        if (hu != null && hu.length == 2) {
                            localUATypesInUASwitcher.put(hu[0], hu[1]);
                        }
                    }
                }
            }
        }
        return localUATypesInUASwitcher;
    }

    /**
     * Replaces four placeholders with the stored version, the UA language, "Android " plus the OS
     * version, and model plus build id. Example: "X ($lang$)" becomes "X (en-US)" for an unset
     * language. uaValue is only reassigned after the whole chain succeeds, so any failure, such as
     * a null version, returns the input unchanged. Empty input returns null.
     */
    public static String replaceUAHolder(String uaValue) {
        if (TextUtils.isEmpty(uaValue)) {
            return null;
        }
        try {
            String version = getValueByKey("UBISiVersion");
            String lang = getUserAgentLanguage();
            String deviceName = Build.MODEL + " Build/" + Build.ID;
            DeviceInfo2.getInstance();
            uaValue = uaValue.replace("$version_uc_platform$", version).replace("$os_version$", "Android " + DeviceInfo2.getOsVersion()).replace("$lang$", lang).replace("$devicename$", deviceName);
            return uaValue;
        } catch (Exception e) {
            ErrorReporter.reportError();
            return uaValue;
        }
    }

    /**
     * Upper-cases the region of a stored "lang-region" pair: "zh-cn" gives "zh-CN". A value
     * without exactly one dash, such as "ru", or an empty value gives "en-US".
     */
    public static String getUserAgentLanguage() {
        String ubiLang = getValueByKey("UBISiLang");
        String lang = "en-US";
        if (StringUtils2.isNotEmpty(ubiLang)) {
            String[] split = ubiLang.split("-");
            if (split.length == 2) {
                lang = StringUtils2.concat(new CharSequence[]{split[0], "-", split[1].toUpperCase()});
            }
        }
        return lang;
    }

    private static void setHUCReferList(String domainPrivateList) {
        if (!StringUtils2.isEmpty(domainPrivateList)) {
            getCoreUserAgent().setHUCList(RESOURCE_HUC_REFER_VALUE, domainPrivateList);
        }
    }

    /**
     * Records are separated by "^^"; the last "^^" and everything after it are dropped first. A
     * record with exactly six "||" parts holds a domain in [0], an agent in [1] and a clear flag
     * in [3]. Flag "0" adds a domain not yet listed to the stored clear list and to
     * "clearhuclist"; any other flag removes it from the stored list. A non-empty agent is
     * registered as "uc_" plus the domain, and the domain is added to the hide list.
     */
    private static void setEnableHuc(String value) {
        if (!StringUtils2.isEmpty(value)) {
            int index = value.lastIndexOf("^^");
            if (index != -1) {
                String newValue = new String(value.substring(0, index));
                newValue = replaceUAHolder(newValue);
                // The four HUC resources are reloaded before the new value is parsed, and
                // EnableHUC is switched on only after every record has been applied.
                getWebSettingsAdapter().updateResource("ResHUCSwitch1");
                getWebSettingsAdapter().updateResource("ResHUCSwitch1XUA");
                getWebSettingsAdapter().updateResource("ResHUCSwitch3");
                getWebSettingsAdapter().updateResource("ResHUCRefer");
                String[] pairArray = StringUtils2.split(newValue, "^^");
                Vector<String> vecHosts = new Vector();
                boolean flagChange = false;
                List<String> listChange = StringUtils2.splitToList(SettingFlags.getStringValue("flag_domain_clear_cookie_and_localstorage"), ",");
                List<String> excludeClearStateList = new ArrayList();
                for (String pair : pairArray) {
                    if (!StringUtils2.isEmpty(pair)) {
                        String[] parts = StringUtils2.split(pair, "||");
                        if (parts.length == 6) {
                            new StringBuilder("setEnableHuc parts = ").append(Arrays.toString(parts));
                            String domain = parts[0];
                            String newUa = parts[1];
                            String isclida = parts[3];
                            if ("0".equals(isclida)) {
                                if (!listChange.contains(domain)) {
                                    excludeClearStateList.add(domain);
                                    flagChange = true;
                                    listChange.add(domain);
                                }
                            } else {
                                flagChange = true;
                                listChange.remove(domain);
                            }
                            if (StringUtils2.isNotEmpty(newUa)) {
                                new StringBuilder("setEnableHuc setUserAgent domain = uc_").append(domain).append(", userAgent = ").append(newUa);
                                vecHosts.add(domain);
                                getCoreUserAgent().setUserAgent(UC_SUFFIX + domain, newUa);
                            }
                        }
                    }
                }
                // The stored domain list is rewritten only when a record added or removed a
                // domain.
                if (flagChange) {
                    SettingFlags.setStringValue("flag_domain_clear_cookie_and_localstorage", StringUtils2.join((List) listChange, ","));
                }
                if (!excludeClearStateList.isEmpty()) {
                    getCoreUserAgent().setHUCList(CLEAR_HUC_LIST, StringUtils2.join((List) excludeClearStateList, ","));
                }
                if (!vecHosts.isEmpty()) {
                    getCoreUserAgent().setUserAgentControlList(CHINA_SPECIAL_HOST_HIDE_UC_LIST, vecHosts);
                }
                getWebSettingsAdapter().setBoolSetting("EnableHUC", true);
                NotificationCenter center = NotificationCenter.getInstance();
                center.post(new NotifyEvent(NotificationCenter.SETTING_CHANGED, "EnableHUC"));
            }
        }
    }

    /**
     * Records are separated by "^^" and each has the form "agent||host1,host2". Every listed host
     * gets that agent under its own host key, and all hosts form the "chinaspecialhostlist"
     * control list. Records with fewer than two parts are skipped, and parts beyond the second are
     * ignored.
     */
    public static void setChinaSpecialHostList(String value) {
        if (!StringUtils2.isEmpty(value)) {
            String[] uaToHostRawArr = StringUtils2.split(replaceUAHolder(value), "^^");
            new StringBuilder("setChinaSpecialHostList uaToHostRawArr = ").append(Arrays.toString(uaToHostRawArr));
            Vector<String> vecHosts = new Vector();
            for (String pair : uaToHostRawArr) {
                String[] uaToHostArr = StringUtils2.split(pair, "||");
                if (uaToHostArr.length >= 2) {
                    String newUa = uaToHostArr[0];
                    String[] hostsArr = StringUtils2.split(uaToHostArr[1], ",");
                    for (String host : hostsArr) {
                        vecHosts.add(host);
                        new StringBuilder("setChinaSpecialHostList host = ").append(host).append(", ua = ").append(newUa);
                        getCoreUserAgent().setUserAgent(host, newUa);
                    }
                }
            }
            getCoreUserAgent().setUserAgentControlList(CHINA_SPECIAL_HOST_LIST, vecHosts);
        }
    }

    /**
     * Loads the cache on first use and returns null when the host has no mapping or nothing is
     * stored.
     */
    public static String getUAType(String host) {
        String uaValue = null;
        if (sUATypesInUASwitcher == null) {
            sUATypesInUASwitcher = getUATypesInUASwitcher();
        }
        if (!(sUATypesInUASwitcher == null || !sUATypesInUASwitcher.containsKey(host) || sUATypesInUASwitcher == null)) {
            uaValue = (String) sUATypesInUASwitcher.get(host);
        }
        return uaValue;
    }

    /**
     * Host names are lower-cased except "InterOtherHost". Nothing happens when the same mapping
     * already exists, or when the cache is still null because nothing is stored. After a change, a
     * host containing "facebook" pushes every mapping to the core again; for other hosts only the
     * new one goes to the core and the map is persisted.
     */
    public static void setUATypeInUASwitcher(String host, String uaType) {
        if (!StringUtils2.isEmpty(host) && !StringUtils2.isEmpty(uaType)) {
            String switcherHost = host;
            if (!"InterOtherHost".equals(host)) {
                switcherHost = host.toLowerCase(Locale.ENGLISH);
            }
            if (sUATypesInUASwitcher == null) {
                sUATypesInUASwitcher = getUATypesInUASwitcher();
            }
            if (!(sUATypesInUASwitcher == null || (sUATypesInUASwitcher.containsKey(switcherHost) && uaType.equals(sUATypesInUASwitcher.get(switcherHost))))) {
                getCoreUserAgent().setUserAgentHost(switcherHost, uaType);
                setFBRelatedHostUATypeIfNeeded(switcherHost, uaType);
                sUATypesInUASwitcher.put(switcherHost, uaType);
                if (host.contains("facebook")) {
                    updateUATypeInUASwitcher(sUATypesInUASwitcher, true);
                } else {
                    updateUATypeInUASwitcher(sUATypesInUASwitcher, false);
                }
            }
        }
    }

    /**
     * Serialises the map in iteration order as "key###value" joined by "||" with no trailing
     * separator, the format getUATypesInUASwitcher parses. The string is stored with command 1
     * directly, so no SETTING_CHANGED is posted; apply also pushes each pair to the core.
     */
    public static void updateUATypeInUASwitcher(Map tmpUATypesInUASwitcher, boolean apply) {
        if (tmpUATypesInUASwitcher != null && !tmpUATypesInUASwitcher.isEmpty()) {
            StringBuffer sbUATypesInUASwitcher = new StringBuffer();
            Iterator localIterator = tmpUATypesInUASwitcher.entrySet().iterator();
            if (localIterator != null) {
                while (localIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) localIterator.next();
                    sbUATypesInUASwitcher.append((String) entry.getKey());
                    sbUATypesInUASwitcher.append("###");
                    sbUATypesInUASwitcher.append((String) entry.getValue());
                    if (localIterator.hasNext()) {
                        sbUATypesInUASwitcher.append("||");
                    }
                    if (apply) {
                        getCoreUserAgent().setUserAgentHost((String) entry.getKey(), (String) entry.getValue());
                        setFBRelatedHostUATypeIfNeeded((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                ModelAgent.getInstance().executeCommand(8, 1, new Object[]{"UATypesInUASwitcher", sbUATypesInUASwitcher.toString()});
            }
        }
    }

    /**
     * A host containing "facebook" also sets the same type for two fixed related host keys, so
     * pages and their resources use one agent.
     */
    public static void setFBRelatedHostUATypeIfNeeded(String host, String uaType) {
        if (!StringUtils2.isEmpty(host) && host.contains("facebook")) {
            getCoreUserAgent().setUserAgentHost("fbcdn", uaType);
            getCoreUserAgent().setUserAgentHost("akamaihd", uaType);
        }
    }

    /**
     * An empty key returns null without a query; otherwise query code "11" returns the value for
     * the key. hasMXKey uses code "12" and unboxes the Boolean result.
     */
    public static String getMXInfo(String key) {
        if (StringUtils2.isEmpty(key)) {
            return null;
        }
        return (String) ModelAgent.getInstance().getDataSyn(8, new Object[]{"11", key});
    }

    public static boolean hasMXKey() {
        return ((Boolean) ModelAgent.getInstance().getDataSyn(8, new Object[]{"12"})).booleanValue();
    }

    /**
     * Sets "PageEnableIntelligentLayout" to "1" or "0" according to whether the device supports
     * it; resetAutoFontSize likewise sets "AutoFontSize" to "1".
     */
    public static void resetIntelligentLayout() {
        if (SystemUtil.isIntelligentLayoutSupported()) {
            setValueByKey("PageEnableIntelligentLayout", "1");
        } else {
            setValueByKey("PageEnableIntelligentLayout", "0");
        }
    }

    public static void resetAutoFontSize() {
        setValueByKey("AutoFontSize", "1");
    }

    /**
     * True only when the "brokenetwork" parameter reads as 1.
     */
    public static boolean isCdOffNetSwitchOpen() {
        return UcParams.getIntParam(NET_CUT_ENABLE_UC_PARAM_KEY) == 1;
    }

    /**
     * Keys are lower-case OS strings; several regional variants map to one app language. A target
     * counts only if getSystemSettingLang finds it in its supported list. Example: "zh-cn" and
     * "fr" are mapped here, but "zh-cn" and "fr-fr" are not in that list, so those locales still
     * end up as "en-us".
     */
    private static void initOsLaToLanMap() {
        if (mOsLaToLangMap == null) {
            mOsLaToLangMap = new HashMap();
            mOsLaToLangMap.put("ru", "ru");
            mOsLaToLangMap.put("ru-ru", "ru");
            mOsLaToLangMap.put("rus", "ru");
            mOsLaToLangMap.put("russia", "ru");
            mOsLaToLangMap.put("ru-ua", "ru");
            mOsLaToLangMap.put("ru-kr", "ru");
            mOsLaToLangMap.put("ru-by", "ru");
            mOsLaToLangMap.put("ru-uk", "ru");
            mOsLaToLangMap.put("ua", "ru");
            mOsLaToLangMap.put("az", "ru");
            mOsLaToLangMap.put("kz", "ru");
            mOsLaToLangMap.put("tj", "ru");
            mOsLaToLangMap.put("uz", "ru");
            mOsLaToLangMap.put("tm", "ru");
            mOsLaToLangMap.put("ru-uz", "ru");
            mOsLaToLangMap.put("uk", "ru");
            mOsLaToLangMap.put("uk-uk", "ru");
            mOsLaToLangMap.put("ru-cn", "ru");
            mOsLaToLangMap.put("uk-ua", "ru");
            mOsLaToLangMap.put("ru-us", "ru");
            mOsLaToLangMap.put("en-ru", "ru");
            mOsLaToLangMap.put("ru-az", "ru");
            mOsLaToLangMap.put("ru-kz", "ru");
            mOsLaToLangMap.put("uz-uz", "ru");
            mOsLaToLangMap.put("ru-ge", "ru");
            mOsLaToLangMap.put("ru-pl", "ru");
            mOsLaToLangMap.put("ru-bg", "ru");
            mOsLaToLangMap.put("ru-si", "ru");
            mOsLaToLangMap.put("ru-sk", "ru");
            mOsLaToLangMap.put("ru-tj", "ru");
            mOsLaToLangMap.put("ru-tr", "ru");
            mOsLaToLangMap.put("ru-uz", "ru");
            mOsLaToLangMap.put("ru-eu", "ru");
            mOsLaToLangMap.put("ru-gr", "ru");
            mOsLaToLangMap.put("fr-fr", "fr-fr");
            mOsLaToLangMap.put("fr", "fr-fr");
            mOsLaToLangMap.put("fr-gb", "fr-fr");
            mOsLaToLangMap.put("fr-kr", "fr-fr");
            mOsLaToLangMap.put("fr-ma", "fr-fr");
            mOsLaToLangMap.put("fr-ci", "fr-fr");
            mOsLaToLangMap.put("fr-be", "fr-fr");
            mOsLaToLangMap.put("en-fr", "fr-fr");
            mOsLaToLangMap.put("fr-ch", "fr-fr");
            mOsLaToLangMap.put("fr-ca", "fr-fr");
            mOsLaToLangMap.put("vi", "vi");
            mOsLaToLangMap.put("vi-vn", "vi");
            mOsLaToLangMap.put("vi-gb", "vi");
            mOsLaToLangMap.put("vitnam", "vi");
            mOsLaToLangMap.put("vi-vi", "vi");
            mOsLaToLangMap.put("vi-kr", "vi");
            mOsLaToLangMap.put("vi-cn", "vi");
            mOsLaToLangMap.put("vi-us", "vi");
            mOsLaToLangMap.put("id", "id");
            mOsLaToLangMap.put("id-id", "id");
            mOsLaToLangMap.put("id-us", "id");
            mOsLaToLangMap.put("id-gb", "id");
            mOsLaToLangMap.put("id-en", "id");
            mOsLaToLangMap.put("en-id", "id");
            mOsLaToLangMap.put("in-id", "id");
            mOsLaToLangMap.put("jv-id", "id");
            mOsLaToLangMap.put("su-id", "id");
            mOsLaToLangMap.put("in-cn", "id");
            mOsLaToLangMap.put("in-in", "id");
            mOsLaToLangMap.put("pt", "pt-br");
            mOsLaToLangMap.put("pt-br", "pt-br");
            mOsLaToLangMap.put("pt-pt", "pt-br");
            mOsLaToLangMap.put("pt-pl", "pt-br");
            mOsLaToLangMap.put("pt-gb", "pt-br");
            mOsLaToLangMap.put("pt-kr", "pt-br");
            mOsLaToLangMap.put("pt-nl", "pt-br");
            mOsLaToLangMap.put("pt-cn", "pt-br");
            mOsLaToLangMap.put("es-la", "es-la");
            mOsLaToLangMap.put("es-us", "es-la");
            mOsLaToLangMap.put("es-es", "es-la");
            mOsLaToLangMap.put("es-mx", "es-la");
            mOsLaToLangMap.put("es-sa", "es-la");
            mOsLaToLangMap.put("es-co", "es-la");
            mOsLaToLangMap.put("es-ar", "es-la");
            mOsLaToLangMap.put("es-gb", "es-la");
            mOsLaToLangMap.put("es-cl", "es-la");
            mOsLaToLangMap.put("es-pe", "es-la");
            mOsLaToLangMap.put("en-us", "en-us");
            mOsLaToLangMap.put("zh-cn", "zh-cn");
            mOsLaToLangMap.put("ar", "ar-sa");
            mOsLaToLangMap.put("ar-sa", "ar-sa");
            mOsLaToLangMap.put("ar-eg", "ar-sa");
            mOsLaToLangMap.put("ar-dz", "ar-sa");
            mOsLaToLangMap.put("ar-tn", "ar-sa");
            mOsLaToLangMap.put("ar-ye", "ar-sa");
            mOsLaToLangMap.put("ar-jo", "ar-sa");
            mOsLaToLangMap.put("ar-kw", "ar-sa");
            mOsLaToLangMap.put("ar-bh", "ar-sa");
            mOsLaToLangMap.put("ar-iq", "ar-sa");
            mOsLaToLangMap.put("ar-ly", "ar-sa");
            mOsLaToLangMap.put("ar-ma", "ar-sa");
            mOsLaToLangMap.put("ar-om", "ar-sa");
            mOsLaToLangMap.put("ar-sy", "ar-sa");
            mOsLaToLangMap.put("ar-lb", "ar-sa");
            mOsLaToLangMap.put("ar-ae", "ar-sa");
            mOsLaToLangMap.put("ar-qa", "ar-sa");
            mOsLaToLangMap.put("zh-tw", "zh-tw");
            mOsLaToLangMap.put("zh-hk", "zh-tw");
            mOsLaToLangMap.put("zh-mo", "zh-tw");
            mOsLaToLangMap.put("es-cn", "zh-tw");
            mOsLaToLangMap.put("es-ca", "zh-tw");
            mOsLaToLangMap.put("es-uy", "zh-tw");
            mOsLaToLangMap.put("ca-es", "zh-tw");
        }
    }

    /**
     * Compares the language exactly, case included, against the same supported list that
     * getSystemSettingLang uses.
     */
    public static boolean isHardcodeLanguage(String lang) {
        boolean ishardCaode = false;
        String[] temp = StringUtils2.tokenize("en-us,ru,vi,id,pt-br,es-la,zh-tw,ar-sa,", ",");
        for (int i = 0; i < temp.length; i++) {
            if (StringUtils2.isEqual(temp[i], lang)) {
                ishardCaode = true;
                break;
            }
        }
        return ishardCaode;
    }

    /**
     * Uses the same "key^^|^^value" encoding as setValueByKeys but sends command 7, with no core
     * push and no notification.
     */
    public static void syncUsBaseInfoSetting2Navtive(HashMap map) {
        if (map != null && !map.isEmpty()) {
            Object[] param = new Object[map.size()];
            int que = 0;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (!StringUtils2.isEmpty(key)) {
                    int que2 = que + 1;
                    StringBuilder append = new StringBuilder().append(key).append("^^|^^");
                    if (value == null) {
                        value = "";
                    }
                    param[que] = append.append(value).toString();
                    que = que2;
                }
            }
            ModelAgent.getInstance().executeCommand(8, 7, param);
        }
    }

    /**
     * Runs on every UcParams update and re-reads the off-network switch and the "xdeviceua" agent,
     * so both follow the latest parameters.
     */
    @Override
    public void onUcParamUpdate() {
        getWebSettingsAdapter().setBoolSetting("OFFNET_EANBLE", isCdOffNetSwitchOpen());
        setFBXDUA();
    }

    /**
     * Only results with code 0 are handled. A player result whose first parameter parses to 0
     * clears a non-empty "UBISubpub"; a missing or unparsable parameter counts as 1. A dispatcher
     * result updates several server settings and saves once, without notification, if any of them
     * changed. A foxy result stores its "assign" address when it differs.
     */
    @Override
    public void onBusinessResult(BusinessResult ret) {
        if (ret != null && ret.code == 0) {
            if (BusinessType.player == ret.type) {
                boolean supportPlayer = true;
                if (ret.data != null) {
                    Object[] params = (Object[]) ret.data;
                    if (params.length > 0) {
                        if (StringUtils2.parseInt((String) params[0], 1) == 0) {
                            supportPlayer = false;
                        }
                        if (!supportPlayer && StringUtils2.isNotEmpty(getValueByKey("UBISubpub"))) {
                            setValueByKey("UBISubpub", "");
                        }
                    }
                }
            } else if (BusinessType.dispatcher == ret.type) {
                if (ret.data instanceof HashMap) {
                    HashMap data = (HashMap) ret.data;
                    // The non-short-circuit "|" makes updateProxyAddress run even when
                    // updateCommonSettings already returned true.
                    boolean needSave = updateCommonSettings(data) | updateProxyAddress(data);
                    if (updateFoxyAddress(data)) {
                        checkFoxyConnectivity();
                        needSave = true;
                    }
                    if (updateCmccServerAddr(data)) {
                        needSave = true;
                    }
                    if (needSave) {
                        saveSetting(false);
                    }
                }
            } else if (BusinessType.foxy == ret.type && (ret.data instanceof HashMap)) {
                String foxyAddress = (String) ((HashMap) ret.data).get("assign");
                if (!StringUtils2.isEmpty(foxyAddress) && !foxyAddress.equals(getValueByKey("LocalFoxyServerAddr"))) {
                    setValueByKey("LocalFoxyServerAddr", foxyAddress);
                    saveSetting(false);
                }
            }
        }
    }

    /**
     * Returns true only when the parsed "cd_recycle" differs from the previous numeric value; if
     * the previous value is missing or not a number, parseInt throws and needSave stays false.
     * Flags such as "use_foxy_server" become "0" only for an exact "0", so a missing key gives
     * "1".
     */
    private boolean updateCommonSettings(HashMap data) {
        boolean needSave = false;
        String netDispatcherOK = "1";
        setValueByKey("NetworkDispatcherOK", netDispatcherOK);
        String cur_cd_recycle = getValueByKey("CD_Recycle");
        String strCdRecycle = (String) data.get("cd_recycle");
        int num1 = CdRecycleConfig.defaultRecycle;
        if (!StringUtils2.isEmpty(strCdRecycle)) {
            try {
                num1 = Integer.parseInt(strCdRecycle);
            } catch (NumberFormatException e) {
                num1 = CdRecycleConfig.defaultRecycle;
            }
        }
        setValueByKey("CD_Recycle", String.valueOf(num1));
        try {
            needSave = num1 != Integer.parseInt(cur_cd_recycle);
        } catch (NumberFormatException e2) {
        }
        String strUseFoxyServer = (String) data.get("use_foxy_server");
        String netUseFoxy = "0".equals(strUseFoxyServer) ? "0" : "1";
        setValueByKey("NetworkUseFoxyServer", netUseFoxy);
        String uploadsrv = (String) data.get("upload_srv_url");
        if (!(StringUtils2.isEmpty(uploadsrv) || uploadsrv.toLowerCase().startsWith("http://") || uploadsrv.toLowerCase().startsWith("https://"))) {
            uploadsrv = "http://" + uploadsrv;
        }
        setValueByKey("UcUploadAddr", uploadsrv);
        String enableTZip = (String) data.get("enable_tzip");
        setValueByKey("NetworkEnableTZip", "0".equals(enableTZip) ? "0" : "1");
        String enable_LoadTimeStats = (String) data.get("enable_time_stat");
        setValueByKey("NetworkEnableLoadTimeStats", "0".equals(enable_LoadTimeStats) ? "0" : "1");
        return needSave;
    }

    /**
     * An address configured in ServerInfoMgr takes priority over "ucproxy_addr" in the payload.
     * Returns true only when a non-empty address differs from the stored one.
     */
    private boolean updateProxyAddress(HashMap data) {
        boolean ret = false;
        String addr = ServerInfoMgr.getInstance().getServerAddress("UCProxy");
        if (StringUtils2.isEmpty(addr)) {
            addr = (String) data.get("ucproxy_addr");
        }
        String curAddr = getValueByKey("UcproxyAddr");
        if (!(StringUtils2.isEmpty(addr) || addr.equals(curAddr))) {
            setValueByKey("UcproxyAddr", addr);
            ret = true;
        }
        return ret;
    }

    /**
     * A configured foxy address also forces "NetworkUseFoxyServer" to "1". On Wi-Fi the Wi-Fi
     * address is updated and the mobile one is seeded if empty; otherwise the reverse. Example: on
     * Wi-Fi with new "h:1", stored Wi-Fi "h:0" and an empty mobile address, both become "h:1" and
     * the method returns true.
     */
    private boolean updateFoxyAddress(HashMap data) {
        String foxy_addr = ServerInfoMgr.getInstance().getServerAddress("FoxyServer");
        if (StringUtils2.isEmpty(foxy_addr)) {
            foxy_addr = (String) data.get("assign");
        } else {
            setValueByKey("NetworkUseFoxyServer", "1");
        }
        if (StringUtil.isEmpty(foxy_addr)) {
            return false;
        }
        String wifi_foxy_adr = getValueByKey("WifiFoxyServerAddr");
        String mobile_foxy_adr = getValueByKey("FoxyServerAddr");
        if (AppInfo.isWifi()) {
            if (foxy_addr.equals(wifi_foxy_adr)) {
                return false;
            }
            setValueByKey("WifiFoxyServerAddr", foxy_addr);
            if (StringUtils2.isEmpty(mobile_foxy_adr)) {
                setValueByKey("FoxyServerAddr", foxy_addr);
            }
            return true;
        } else if (foxy_addr.equals(mobile_foxy_adr)) {
            return false;
        } else {
            setValueByKey("FoxyServerAddr", foxy_addr);
            if (StringUtils2.isEmpty(wifi_foxy_adr)) {
                setValueByKey("WifiFoxyServerAddr", foxy_addr);
            }
            return true;
        }
    }

    /**
     * Starts FoxyChecker only when no foxy address is configured in ServerInfoMgr, and returns
     * whether a check was started.
     */
    private boolean checkFoxyConnectivity() {
        boolean ret = false;
        if (StringUtils2.isEmpty(ServerInfoMgr.getInstance().getServerAddress("FoxyServer"))) {
            ret = true;
            FoxyChecker.getInstance().startCheck();
        }
        return ret;
    }

    private boolean updateCmccServerAddr(HashMap map) {
        return false;
    }

    /**
     * Reads and decrypts the "preload_key" file at ParamStore's path; updatePreloadKey uses it
     * when the structured data is missing or cannot be parsed.
     */
    private static String loadOldVerPreloadKeyData() {
        return XorProtocol.readDecryptedFile(ParamStore.getFilePath("preload_key"));
    }

    /**
     * Concatenates the non-empty labels with no separator: "ab", "", "cd" gives "abcd". An empty
     * result leaves "PrereadLanguage" unchanged.
     */
    public static void updatePreloadKey() {
        String value;
        byte[] data = ParamStore.readData("preload_key");
        LabelList list;
        if (data != null && (list = new LabelList()).parseFrom(data)) {
            ArrayList<PriorityLabel> labels = list.labels;
            StringBuilder builder = new StringBuilder();
            Iterator it = labels.iterator();
            while (it.hasNext()) {
                PriorityLabel label = (PriorityLabel) it.next();
                if (StringUtils2.isNotEmpty(label.getLabel())) {
                    builder.append(label.getLabel());
                }
            }
            value = builder.toString();
        } else {
            value = loadOldVerPreloadKeyData();
        }
        if (!StringUtils2.isEmpty(value)) {
            setValueByKey("PrereadLanguage", value);
        }
    }

    /**
     * Only key1 0 is handled. "sn", "sn2" and "dn" are written only while the setting is still
     * empty, so the first value received is kept; "sn" goes through SensitiveSettingWriter.
     * "cp_param" is overwritten whenever non-empty and the DNS flag whenever present, even if
     * empty. Three switches go to the native side in one batch, and the background-fetch values
     * are broadcast.
     */
    @Override
    public void onBaseDataChange(int key1, HashMap map) {
        if (key1 == 0) {
            String sn = (String) map.get("sn");
            if (StringUtils2.isNotEmpty(sn) && StringUtils2.isEmpty(getValueByKey("UBISn"))) {
                SensitiveSettingWriter.setValue("UBISn", sn);
            }
            String sn2 = (String) map.get("sn2");
            if (StringUtils2.isNotEmpty(sn2) && StringUtils2.isEmpty(getValueByKey("UBISn2"))) {
                setValueByKey("UBISn2", sn2);
            }
            String dn = (String) map.get("dn");
            if (StringUtils2.isNotEmpty(dn) && StringUtils2.isEmpty(getValueByKey("UBIDn"))) {
                setValueByKey("UBIDn", dn);
            }
            String cp_param = (String) map.get("cp_param");
            if (StringUtils2.isNotEmpty(cp_param)) {
                setValueByKey("UBICpParam", cp_param);
            }
            String dns_control_flag = (String) map.get("dns_control_flag");
            if (dns_control_flag != null) {
                setValueByKey("NetworkDnsControlFlag", dns_control_flag);
            }
            HashMap usSettingMap = new HashMap();
            String statistic_switch = (String) map.get("statistic_switch");
            if (statistic_switch != null) {
                usSettingMap.put("statistic_switch", statistic_switch);
            }
            String x_ua_switch = (String) map.get("x_ua_switch");
            if (x_ua_switch != null) {
                usSettingMap.put("x_ua_switch", x_ua_switch);
            }
            String mxkey = (String) map.get("mxkey");
            if (StringUtils2.isNotEmpty(mxkey)) {
                usSettingMap.put("mxkey", mxkey);
            }
            String bkgMsgFetch = (String) map.get("enable_bkg_msg");
            String bkgProcessMsgFetch = (String) map.get("enable_bkg_process");
            notifyBkgProcessIfNeed(bkgMsgFetch, bkgProcessMsgFetch);
            syncUsBaseInfoSetting2Navtive(usSettingMap);
        }
    }

    /**
     * Posts when at least one value is present, and a missing one is sent as "name=". Example:
     * only enable_bkg_msg "1" posts ["enable_bkg_msg=1", "enable_bkg_process="].
     */
    private void notifyBkgProcessIfNeed(String bkgMsgFetch, String bkgProcessMsgFetch) {
        if (bkgMsgFetch != null || bkgProcessMsgFetch != null) {
            if (bkgMsgFetch == null) {
                bkgMsgFetch = "";
            }
            bkgMsgFetch = new StringBuilder("enable_bkg_msg=").append(bkgMsgFetch).toString();
            if (bkgProcessMsgFetch == null) {
                bkgProcessMsgFetch = "";
            }
            bkgProcessMsgFetch = new StringBuilder("enable_bkg_process=").append(bkgProcessMsgFetch).toString();
            Vector vec = new Vector();
            vec.add(bkgMsgFetch);
            vec.add(bkgProcessMsgFetch);
            NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.BKG_PROCESS_SWITCH, vec));
        }
    }

    /**
     * Maps each resource code to {runtime setting key, rule number}; a fresh map is built on every
     * call, and keys not listed here are not handled as runtime settings.
     */
    private static HashMap getResCodeToRuntimeSettingMap() {
        HashMap map = new HashMap();
        map.put("adblock_rule", new String[]{"adblock_rule", "1"});
        map.put("adblock_app_rule", new String[]{"adblock_app_rule", "1"});
        map.put("adv_dnlist", new String[]{"adv_dnlist", "1"});
        map.put("v_so_up_rule", new String[]{"v_so_up_rule", "1"});
        map.put("apollo_forbid_rule", new String[]{"apollo_forbid_rule", "1"});
        map.put("vitamio_forbid_rule", new String[]{"vitamio_forbid_rule", "1"});
        map.put("cp_set_param", new String[]{"CPSetParam", "3"});
        map.put("refer_valuelist", new String[]{"refer_valuelist", "5"});
        map.put("sl_operators_whitelist", new String[]{"VodafoneWhiteList", "2"});
        map.put("inter_special_site_ua_list", new String[]{"InterSpecialSiteUAList", "4"});
        return map;
    }

    /**
     * Synchronized on the class, so two full refreshes cannot interleave. Each mapped resource is
     * read from ParamStore and decoded by its rule, then six CD parameters are copied as runtime
     * values. A null parameter is skipped by setRuntimeValueByKey, so the earlier value remains.
     */
    public static synchronized void updateRuntimeSetting(boolean updateCore) {
        for (Map.Entry entry : (Set<Map.Entry>) getResCodeToRuntimeSettingMap().entrySet()) {
            handleRunningSettingData((String[]) entry.getValue(), ParamStore.readData((String) entry.getKey()), updateCore);
        }
        String[] cdParamKeys = new String[]{"ucdns_request_ip", "share_url", "csi_prefix", "csi_maxad", "wap_control", "uc_accept_mark"};
        int len = cdParamKeys.length;
        for (int i = 0; i < len; i++) {
            String key = cdParamKeys[i];
            setRuntimeValueByKey(key, CdParamManager.getInstance().getValue(key), updateCore);
        }
        String order = CdParamManager.getInstance().getValue("upload_order");
        // Maps "upload_order" "11" to "3" and "10" to "1"; any other value, including null, gives
        // "2".
        setRuntimeValueByKey("upload_order", "11".equals(order) ? "3" : "10".equals(order) ? "1" : "2", updateCore);
    }

    /**
     * Needs non-empty data and a key/rule pair with a non-empty key. An unparsable rule reads as 0
     * and falls to the default case, which does nothing. Each rule decodes the bytes into its own
     * structure and stores one string under the key; nothing is stored when parsing fails.
     */
    static void handleRunningSettingData(String[] keyAndRule, byte[] data, boolean updateCore) {
        if (data != null && data.length != 0 && keyAndRule != null && keyAndRule.length >= 2 && !StringUtils2.isEmpty(keyAndRule[0])) {
            boolean parseBytes;
            String runType = keyAndRule[1];
            String key = keyAndRule[0];
            int rule = StringUtils2.parseInt(runType, 0);
            switch (rule) {
                case 1:
                    Channel channel = new Channel();
                    parseBytes = ParamDecoder.parseBytes(data, channel);
                    if (parseBytes) {
                        String value = channel.getTitle();
                        setRuntimeValueByKey(key, value, updateCore);
                        return;
                    }
                    return;
                case 2:
                    LabelList list = new LabelList();
                    parseBytes = ParamDecoder.parseBytes(data, list);
                    if (parseBytes) {
                        // Rule 2 joins the labels with "," into the string that
                        // parseWhiteBlackListToVector later splits when the key reaches the core.
                        setRuntimeValueByKey(key, StringListJoiner.join(list, ",", true), updateCore);
                        return;
                    }
                    return;
                case 3:
                    UnitList unitList = new UnitList();
                    parseBytes = ParamDecoder.parseBytes(data, unitList);
                    if (parseBytes) {
                        // Each unit becomes "name;value;type" with null parts as "", encoded as
                        // UTF-8 base64 and followed by ",". Example: name "a", value null, type
                        // "b" gives the base64 of "a;;b" plus ",", so the result always ends with
                        // a comma.
                        StringBuilder sb = new StringBuilder();
                        Iterator it2 = unitList.units.iterator();
                        while (it2.hasNext()) {
                            UnitRef temp = (UnitRef) it2.next();
                            if (temp != null) {
                                String name;
                                String value2 = null;
                                String result = temp.nameRef == null ? null : temp.nameRef.toString();
                                String scope = temp.valueRef == null ? null : temp.valueRef.toString();
                                String unit = temp.typeRef == null ? null : temp.typeRef.toString();
                                StringBuilder stringBuilder = new StringBuilder();
                                if (result == null) {
                                    name = "";
                                } else {
                                    name = result;
                                }
                                stringBuilder = stringBuilder.append(name).append(";");
                                if (scope == null) {
                                    scope = "";
                                }
                                stringBuilder = stringBuilder.append(scope).append(";");
                                if (unit == null) {
                                    unit = "";
                                }
                                unit = stringBuilder.append(unit).toString();
                                byte[] encodeBytes = StringUtils2.getBytes(unit, "utf-8");
                                if (encodeBytes != null) {
                                    value2 = BytesUtil.base64EncodeWithFlags(encodeBytes, 2);
                                }
                                if (value2 == null) {
                                    value2 = "";
                                }
                                sb.append(value2);
                                sb.append(",");
                            }
                        }
                        setRuntimeValueByKey(key, sb.toString(), updateCore);
                        return;
                    }
                    return;
                case 4:
                    LabelList list2 = new LabelList();
                    parseBytes = ParamDecoder.parseBytes(data, list2);
                    if (parseBytes) {
                        // The joined string is handled by setInterSpecialHostAndUAToU3Setting when
                        // the runtime key "InterSpecialSiteUAList" is routed to the core, and the
                        // raw list goes out in INTER_UA_LIST_CHANGED.
                        setRuntimeValueByKey(key, pareseInterSpecialUAData(list2), updateCore);
                        NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.INTER_UA_LIST_CHANGED, list2));
                        return;
                    }
                    return;
                case HANDLE_RULE_HUC_REFER_LIST:
                    LabelList list3 = new LabelList();
                    parseBytes = ParamDecoder.parseBytes(data, list3);
                    if (parseBytes && list3.labels != null && !list3.labels.isEmpty()) {
                        ArrayList labels = list3.labels;
                        // picks one referer from the list depending on the current time
                        String newReferer = ((PriorityLabel) labels.get((int) (System.currentTimeMillis() % ((long) labels.size())))).getLabel();
                        setRuntimeValueByKey(key, newReferer, updateCore);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Joins labels with "^||#", skipping null labels: ["a", "b"] gives "a^||#b". The separator
     * depends on the index, so a null last label leaves a trailing separator.
     */
    private static String pareseInterSpecialUAData(LabelList list) {
        StringBuilder sb = new StringBuilder();
        ArrayList<PriorityLabel> labels = list.labels;
        int size = labels.size();
        for (int i = 0; i < size; i++) {
            PriorityLabel temp = labels.get(i);
            if (!(temp == null || temp.getLabel() == null)) {
                sb.append(temp.getLabel());
                if (i != size - 1) {
                    sb.append("^||#");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Removal of the stored resource is queued on scheduler 0, while a mapped runtime key is
     * blanked at once with "" and announced.
     */
    private void onUsItemDelete(String resCode) {
        TaskScheduler.post(0, new SettingRemoveTask(this, resCode));
        String[] keyAndRule = (String[]) getResCodeToRuntimeSettingMap().get(resCode);
        if (keyAndRule != null && keyAndRule.length >= 2 && StringUtils2.isNotEmpty(keyAndRule[0])) {
            setRuntimeValueByKey(keyAndRule[0], "", true);
        }
    }

    /**
     * An asset whose URL equals the literal "00000000" is treated as deleted. Otherwise the
     * payload is decoded once and shared: it is persisted when height is 1, applied as a runtime
     * setting when the code is mapped, and "preload_key" also refreshes "PrereadLanguage".
     */
    @Override
    public void onUsItemChange(Asset asset) {
        if (asset != null) {
            String codeName = asset.getName();
            if ("00000000".equals(asset.getUrl())) {
                onUsItemDelete(codeName);
                return;
            }
            byte[] data = ParamDecoder.decodePayload(asset);
            if (asset.height == 1) {
                TaskScheduler.post(0, new SettingWriteTask(this, codeName, data));
            }
            String[] keyAndRule = (String[]) getResCodeToRuntimeSettingMap().get(codeName);
            if (keyAndRule != null) {
                TaskScheduler.post(0, new SettingRunningTask(this, keyAndRule, data));
            }
            if ("preload_key".equals(codeName)) {
                updatePreloadKey();
            }
        }
    }

    /**
     * Joins the JNI language and country with "-"; "ru" and "RU" give "ru-RU", which
     * getSystemSettingLang lower-cases before the lookup.
     */
    public static String getSystemOsLang() {
        return JNIProxy.getInstance().getSystemLanguage() + "-" + JNIProxy.getInstance().getSystemCountry();
    }

    /**
     * When "ChoosedLang" is true, the stored "UBISiLang" is returned as is, possibly null.
     * Otherwise the OS locale is mapped and kept only if it is in the supported list, with "en-us"
     * as the fallback, and "UBISiLang" is written when it differs. Example: "pt-PT" becomes
     * "pt-pt", maps to "pt-br" and is supported; "de-DE" has no mapping and gives "en-us".
     */
    public static String getSystemSettingLang() {
        String interLang;
        if (strToBoolean(getValueByKey("ChoosedLang"))) {
            interLang = getValueByKey("UBISiLang");
        } else {
            String[] temp = StringUtils2.tokenize("en-us,ru,vi,id,pt-br,es-la,zh-tw,ar-sa,", ",");
            String osLang = getSystemOsLang().toLowerCase();
            String tmpLang = (String) mOsLaToLangMap.get(osLang);
            interLang = null;
            if (!(StringUtils2.isEmpty(tmpLang) || temp == null)) {
                for (String supportedLang : temp) {
                    if (tmpLang.equals(supportedLang)) {
                        interLang = tmpLang;
                        break;
                    }
                }
            }
            if (StringUtils2.isEmpty(interLang)) {
                interLang = "en-us";
            }
            String lang = getValueByKey("UBISiLang");
            if (StringUtils2.isEmpty(lang) || !lang.equals(interLang)) {
                setValueByKey("UBISiLang", interLang);
            }
        }
        return interLang;
    }

    /**
     * Both key and value must be non-empty; the pair goes to the native side with command 8.
     * getPackInfoSetting reads it back with query code "13" and returns null when there is no
     * result.
     */
    public static void setDebugPackinfoSetting(String key, String value) {
        if (!StringUtils2.isEmpty(key) && !StringUtils2.isEmpty(value)) {
            Object[] param = new Object[]{key, value};
            ModelAgent.getInstance().executeCommand(8, 8, param);
        }
    }

    public static String getPackInfoSetting(String key) {
        String value = null;
        Object obj = ModelAgent.getInstance().getDataSyn(8, new Object[]{"13", key});
        if (obj != null) {
            value = (String) obj;
        }
        return value;
    }

    /**
     * A missing or "0" "xdeviceua" parameter sets "facebook_xdua" to "", clearing it; otherwise
     * the placeholders are replaced first.
     */
    private static void setFBXDUA() {
        String xdeviceuaValue = UcParams.getParam("xdeviceua");
        if (StringUtils2.isEmpty(xdeviceuaValue) || "0".equals(xdeviceuaValue)) {
            xdeviceuaValue = "";
        } else {
            xdeviceuaValue = replaceUAHolder(xdeviceuaValue);
            if (xdeviceuaValue == null) {
                xdeviceuaValue = "";
            }
        }
        getCoreUserAgent().setUserAgent("facebook_xdua", xdeviceuaValue);
    }

    /**
     * Writes "AutoFontSize" = "1" directly, with no core push or notification, only when it was
     * never set and the custom font size is exactly "100".
     */
    public static void setAutoFontSizeIfNeeded() {
        if (StringUtils2.isEmpty(getValueByKey("AutoFontSize")) && "100".equals(getValueByKey("UCCustomFontSize"))) {
            ModelAgent.getInstance().executeCommand(8, 1, new Object[]{"AutoFontSize", "1"});
        }
    }

    public static boolean isAnimationEnabled() {
        return getBooleanValueByKey("AnimationIsOpen");
    }
}
