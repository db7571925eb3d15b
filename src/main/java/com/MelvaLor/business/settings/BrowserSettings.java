/*
 * Keeps settings in memory as four typed key/value tables (int, boolean, float, string) and pushes
 * every change into the native core. The init*Defaults methods seed each table and record the
 * seeded keys in per-type lists, which getCoreCareKeys hands out. The set*Value methods write a
 * table, then report the change through CoreBusinessBridge; for keys listed in specialKeyIds they
 * also switch HTTP logging, NetworkConfig or trace logging. The get*Value methods read a table and
 * fall back to 0, false, 0.0f or null when a key is absent. Every public method is synchronized on
 * the instance.
 */
package com.MelvaLor.business.settings;

import android.text.TextUtils;

import com.MelvaLor.Network.HttpLog;
import com.MelvaLor.Network.config.NetworkConfig;
import com.MelvaLor.business.jni.CoreBusinessBridge;
import com.MelvaLor.utils.MonitorConfig;
import com.MelvaLor.webkit.WebCoreThreadWatchdog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The typed value tables are static, so every instance shares them. The key lists are per-instance
 * fields, filled only by the put*Default helpers.
 */
public final class BrowserSettings {
  /**
   * Maps a setting key to an integer case label that onBoolValueChanged and onStringValueChanged
   * switch on. A key absent from this map gets only the bridge notification.
   */
  private static final HashMap specialKeyIds;
  /**
   * Gates every WEBSETTINGS_DEBUG branch in the class. It starts false, and dumpValues sets it
   * false again.
   */
  private static boolean debugLog = false;

  static {
    specialKeyIds = new HashMap();
  }

  // Used by SingletonHolder to create the shared instance.
  BrowserSettings(byte ignored) {
    this();
  }

  private BrowserSettings() {
    // The map is filled only while it is empty, so building another instance leaves the shared
    // entries as they are instead of adding them again.
    if (specialKeyIds.isEmpty()) {
      specialKeyIds.put("FLUSH_HTTP_LOG", 31);
      specialKeyIds.put("OPEN_REQUEST_LOG", 32);
      specialKeyIds.put("FoxyServerAddr", 111);
      specialKeyIds.put("WifiFoxyServerAddr", 112);
      // JoinUeImprovement is also seeded in the boolean table, so setBoolValue on it reaches case
      // 143 in onBoolValueChanged.
      specialKeyIds.put("JoinUeImprovement", 143);
      // ucdns_request_ip is a string key, and its id 326 is acted on only in onStringValueChanged.
      specialKeyIds.put("ucdns_request_ip", 326);
      specialKeyIds.put("EnableHUC", 314);
      specialKeyIds.put("OPEN_TRACE_LOG", 329);
    }
  }

  /**
   * The returned instance has its typed tables and key lists empty until the init*Defaults methods
   * run; only specialKeyIds is filled at construction.
   */
  public static BrowserSettings getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Tables keyed by setting name. The init methods seed them and the setters overwrite entries,
   * with no check that a key was seeded first.
   */
  private static HashMap mMapIntValue = new HashMap();
  private static HashMap mMapBoolValue = new HashMap();
  private static HashMap mMapFloatValue = new HashMap();
  private static HashMap mMapStringValue = new HashMap();

  /**
   * Keys recorded by the put*Default helpers in seeding order. getCoreCareKeys returns these lists
   * themselves rather than copies, so any change a caller makes shows up here.
   */
  private final ArrayList mCoreCareIntKeys = new ArrayList();
  private final ArrayList mCoreCareBoolKeys = new ArrayList();
  private final ArrayList mCoreCareFloatKeys = new ArrayList();
  private final ArrayList mCoreCareStringKeys = new ArrayList();

  // Walks all stored values; the debug flag is switched off first.
  public final synchronized void dumpValues() {
    // debugLog is static, so this also keeps the debug branches in every setter, getter and change
    // handler off for all later calls.
    debugLog = false;

    Iterator it = mMapBoolValue.keySet().iterator();
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====mMapBoolValue[]:size:").append(mMapBoolValue.size());
    }
    while (it.hasNext()) {
      String key = (String) it.next();
      if (debugLog) {
        new StringBuilder("WEBSETTINGS_DEBUG====mMapBoolValue[]:key:").append(key).append(", value:").append(mMapBoolValue.get(key));
      }
    }

    Iterator it2 = mMapIntValue.keySet().iterator();
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====mMapIntValue[]:size:").append(mMapIntValue.size());
    }
    while (it2.hasNext()) {
      String key = (String) it2.next();
      if (debugLog) {
        new StringBuilder("WEBSETTINGS_DEBUG====mMapIntValue[]:key:").append(key).append(", value:").append(mMapIntValue.get(key));
      }
    }

    Iterator it3 = mMapFloatValue.keySet().iterator();
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====mMapFloatValue[]:size:").append(mMapFloatValue.size());
    }
    while (it3.hasNext()) {
      String key = (String) it3.next();
      if (debugLog) {
        new StringBuilder("WEBSETTINGS_DEBUG====mMapFloatValue[]:key:").append(key).append(", value:").append(mMapFloatValue.get(key));
      }
    }

    Iterator it4 = mMapStringValue.keySet().iterator();
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====mMapStringValue[]:size:").append(mMapStringValue.size());
    }
    while (it4.hasNext()) {
      String key = (String) it4.next();
      if (debugLog) {
        new StringBuilder("WEBSETTINGS_DEBUG====mMapStringValue[]:key:").append(key).append(", value:").append((String) mMapStringValue.get(key));
      }
    }
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====mCoreCareIntKeys:").append(mCoreCareIntKeys);
      new StringBuilder("WEBSETTINGS_DEBUG====mCoreCareBoolKeys:").append(mCoreCareBoolKeys);
      new StringBuilder("WEBSETTINGS_DEBUG====mCoreCareFloatKeys:").append(mCoreCareFloatKeys);
      new StringBuilder("WEBSETTINGS_DEBUG====mCoreCareStringKeys:").append(mCoreCareStringKeys);
    }
  }

  /**
   * Seeds the int table without notifying the bridge. If it runs after setIntValue, those keys
   * silently go back to these defaults, and a second run appends every key to mCoreCareIntKeys
   * again. CD_Recycle evaluates to 86400 and SegmentSize to 102400.
   */
  public final synchronized void initIntDefaults() {
    putIntDefault("FullScreenMode", 0);
    putIntDefault("OperationMode", 1);
    putIntDefault("ScreenSensorMode", -1);
    putIntDefault("ScreenBrightnessCommon", 0);
    putIntDefault("LayoutStyle", 1);
    putIntDefault("BackgroundColor", 0);
    putIntDefault("LabelLineSpace", 0);
    putIntDefault("ImageQuality", 1);
    putIntDefault("LinkUnderline", 0);
    putIntDefault("PageEncoding", 0);
    putIntDefault("FormSave", 0);
    putIntDefault("LinkOpenPolicy", 0);
    putIntDefault("CursorSpeed", 12);
    putIntDefault("DefaultFontSize", 16);
    putIntDefault("MinimumFontSize", 8);
    putIntDefault("DefaultEncoding", 1);
    putIntDefault("PopupWindowPolicy", 1);
    putIntDefault("MyNaviItemCounts2", 6);
    putIntDefault("BackLightTimeOut", 0);
    putIntDefault("StartupOpenPage", 0);
    putIntDefault("AddressSafe", 0);
    putIntDefault("UCCustomFontSize", 100);
    putIntDefault("UserAgentType", 0);
    putIntDefault("CD_Recycle", 24 * 3600);
    putIntDefault("upload_order", 0);
    putIntDefault("CachePageNumber", 0);
    putIntDefault("AdvancedUcproxyMode", 1);
    putIntDefault("DiskCacheMode", 1);
    putIntDefault("PrereadOptions", 1);
    putIntDefault("SegmentSize", 100 * 1024);
    putIntDefault("ConcurrentTaskNum", 3);
    putIntDefault("DownloadThreadNumPerTask", 1);
    putIntDefault("MaxRetryTimes", 3);
    putIntDefault("MaxRecordNum", 999);
    putIntDefault("TaskRetryInterval", 5);
    putIntDefault("RunTaskAlgorithm", 1);
    putIntDefault("TaskCreationNotice", 0);
    putIntDefault("TaskCompletionNotice", 0);
    putIntDefault("DownloadSafeLevel", 0);
    putIntDefault("UBIMiScreenWidth", 0);
    putIntDefault("UBIMiScreenHeight", 0);
    putIntDefault("LastUsedImageQuality", 2);
    putIntDefault("PageIconXOffsetV", 0);
    putIntDefault("PageIconXOffsetH", 0);
    putIntDefault("PageIconYOffsetV", 0);
    putIntDefault("PageIconYOffsetH", 0);
    putIntDefault("MynaviUsageTipsDisplayedCount", 0);
    putIntDefault("Mynavi_item_count", 8);
    putIntDefault("RecordInit_window_string_index", 1);
    putIntDefault("RecordInit_window_string_count", 4);
    putIntDefault("PrereadTipTimes", 0);
    putIntDefault("ShowZoomWidgetTipCount", 3);
    putIntDefault("ShowThumbnailZoomTipCount", 0);
    putIntDefault("IsQuickMode", 0);
    putIntDefault("StartAppCount", 0);
    putIntDefault("BackForwardListNumber", 0);
    putIntDefault("csi_maxad", 0);
    putIntDefault("PageForceUserScalable", 0);
    putIntDefault("NetworkDnsControlFlag", 0);
    putIntDefault("CPUFrequency", 0);
    putIntDefault("CPUMaxFrequency", 0);
    putIntDefault("wap_control", 0);
    putIntDefault("NetworkViaProxy", -1);
    putIntDefault("PageColorTheme", 0);
  }

  /**
   * A key passed twice keeps the last value in the table but appears twice in the list.
   */
  private synchronized void putIntDefault(String key, Integer value) {
    mMapIntValue.put(key, value);
    mCoreCareIntKeys.add(key);
  }

  /**
   * Only the third argument decides list membership. The two entries seeded with false there get a
   * default value but are left out of mCoreCareBoolKeys.
   */
  public final synchronized void initBoolDefaults() {
    putBoolDefault("UseWideViewport", true, true);
    putBoolDefault("NavDump", false, true);
    putBoolDefault("NeedInitialFocus", true, true);
    putBoolDefault("SupportZoom", true, true);
    putBoolDefault("BuiltInZoomControls", false, true);
    putBoolDefault("AllowFileAccess", true, true);
    putBoolDefault("LoadWithOverviewMode", true, true);
    putBoolDefault("InstallIsFirstInstall", true, true);
    putBoolDefault("InstallIsNewVersion", true, true);
    putBoolDefault("InstallIsNewInstall", true, true);
    putBoolDefault("SpeechInputState", false, true);
    putBoolDefault("IsCustomSkinBgMode", false, true);
    putBoolDefault("IsShellPainting", false, true);
    putBoolDefault("FullScreen", false, true);
    putBoolDefault("NeedShowHelp", false, true);
    putBoolDefault("PicViewSaveNote", true, true);
    putBoolDefault("ScrollAnimation", true, true);
    putBoolDefault("PortraitFullScreen", false, true);
    putBoolDefault("LandscapeFullScreen", true, true);
    putBoolDefault("SupportReceiveBcMsg", false, true);
    putBoolDefault("UIShowCloseTabsDlg", false, true);
    putBoolDefault("UIShowStartupGuide", false, true);
    putBoolDefault("PageEnableIntelligentLayout", false, true);
    putBoolDefault("PageEnableCrossDomainWhiteList", false, true);
    putBoolDefault("EnableAdBlock", false, true);
    putBoolDefault("EnablePageSegSize", true, true);
    putBoolDefault("PageWinAnimer", false, true);
    putBoolDefault("EnableImageFocused", false, true);
    putBoolDefault("EnableAuthorAndUserStyle", false, true);
    putBoolDefault("FontSmooth", false, true);
    putBoolDefault("EnableSmartReader", false, true);
    putBoolDefault("TouchScrollMode", false, true);
    putBoolDefault("HasPromptPageUpDown", false, true);
    putBoolDefault("VolumeKeyScrollMode", false, true);
    putBoolDefault("HasPromptVolumeKeyScroll", false, true);
    putBoolDefault("PageEnableViewportTest", false, true);
    putBoolDefault("PageEnableTextWrapTest", false, true);
    putBoolDefault("PageIsEnterpriseApplication", false, true);
    putBoolDefault("NetworkUseFoxyServer", false, true);
    putBoolDefault("NetworkDispatcherOK", false, true);
    putBoolDefault("NetworkCanConnectFoxy", false, true);
    putBoolDefault("NetworkEnableTZip", false, true);
    putBoolDefault("NetworkEnableLoadTimeStats", false, true);
    putBoolDefault("NetworkUseUcproxySecurity", false, true);
    putBoolDefault("NetworkSupportSecGZip", false, true);
    putBoolDefault("EnableJavaScript", true, true);
    putBoolDefault("UsePageCache", true, true);
    putBoolDefault("EnablePlugin", false, true);
    putBoolDefault("AdvancedWifiOptimize", true, true);
    putBoolDefault("AdvancedUploadStatsService", false, true);
    putBoolDefault("JoinUeImprovement", false, true);
    putBoolDefault("UBIDynamicInited", false, true);
    putBoolDefault("IsDeleteFileWithTask", false, true);
    putBoolDefault("HasIncompletedUpgradeTask", false, true);
    putBoolDefault("IsReadMode", false, true);
    putBoolDefault("IsShowSmartReaderTip", true, true);
    putBoolDefault("IsShowSmartSafeUrlTip", true, true);
    putBoolDefault("IsShowZoomTip", true, true);
    putBoolDefault("IsShowWifiTip", true, true);
    putBoolDefault("IsShowGestureTip", true, true);
    putBoolDefault("IsShowZoomWidget", false, true);
    putBoolDefault("IsShowBrowserModeTip", true, true);
    putBoolDefault("IsShowQuickModeTip", true, true);
    putBoolDefault("IsShowTrafficSaveTip", true, true);
    putBoolDefault("RecordMostVisit", true, true);
    putBoolDefault("HasShowLackMemoryDialog", false, true);
    putBoolDefault("RecordEnableSpeechInput", false, true);
    putBoolDefault("ShowSpeechInputGuide", false, true);
    putBoolDefault("ShowVoiceIconOfInputBox", false, true);
    putBoolDefault("IsNoFootmark", false, true);
    putBoolDefault("IsClearAddressBar", true, true);
    putBoolDefault("IsClearVisitHistory", true, true);
    putBoolDefault("IsClearSearchHistory", true, true);
    putBoolDefault("IsClearCache", true, true);
    putBoolDefault("IsClearFlashCache", true, true);
    putBoolDefault("IsClearCookie", false, true);
    putBoolDefault("IsClearUsData", false, true);
    putBoolDefault("IsClearTraffic", false, true);
    putBoolDefault("IsClearFormData", false, true);
    putBoolDefault("AlipayIsInstall", false, true);
    putBoolDefault("AlipayIsSupport", false, true);
    putBoolDefault("EnableHUC", false, true);
    putBoolDefault("UBISiIsInterVersion", false, true);
    putBoolDefault("OFFNET_EANBLE", false, true);
    putBoolDefault("OFFNET_ON", false, true);
    putBoolDefault("IsNightMode", false, true);
    putBoolDefault("PagePreferSimple", false, true);
    putBoolDefault("UCProxyMobileNetwork", true, true);
    putBoolDefault("UCProxyWifi", false, true);
    putBoolDefault("IsReaderAutoUpdateInWifi", false, true);
    putBoolDefault("EnableForceDefaultVLinkColor", false, true);
    putBoolDefault("ucvideoview", false, false);
    putBoolDefault("NetworkCanConnectUCProxy", true, false);
    putBoolDefault("AutoFontSize", false, true);
    putBoolDefault("IsTransparentTheme", false, true);
    putBoolDefault("BGTimer", false, true);
  }

  /**
   * With flag true the key is appended to mCoreCareBoolKeys; with flag false only the value is
   * stored.
   */
  private synchronized void putBoolDefault(String key, Boolean value, boolean flag) {
    mMapBoolValue.put(key, value);
    if (flag) {
      mCoreCareBoolKeys.add(key);
    }
  }

  /**
   * All three float defaults are 1.0f. Like the other seeders, this one bypasses
   * onFloatValueChanged, so the bridge hears nothing.
   */
  public final synchronized void initFloatDefaults() {
    putFloatDefault("ZoomMultiplier", 1.0f);
    putFloatDefault("DefaultZoomMultiplier", 1.0f);
    putFloatDefault("UCFontSizeFloat", 1.0f);
  }

  private synchronized void putFloatDefault(String key, Float value) {
    mMapFloatValue.put(key, value);
    mCoreCareFloatKeys.add(key);
  }

  /**
   * Several keys are seeded with null. Such a key is present in the table, so getStringValue
   * returns null for it without taking its missing-key branch. "jb" is seeded with "jb", so the
   * "0" fallback in getStringValue applies only before this runs.
   */
  public final synchronized void initStringDefaults() {
    putStringDefault("U3ProxyLanguage", "");
    putStringDefault("PrereadLanguage", "");
    putStringDefault("USDataDir", "");
    putStringDefault("HelpPagePath", "");
    putStringDefault("FontName", "");
    putStringDefault("CurrentTheme", "");
    putStringDefault("PagePrereadKeywords", "");
    putStringDefault("PageOnSDcardPath", "");
    putStringDefault("PageOnROMPath", "");
    putStringDefault("PageSharePath", "");
    putStringDefault("PageCustomErrorPageUrl", "");
    putStringDefault("AccessPoint", "Default");
    putStringDefault("AccessPointLastUsed", "");
    putStringDefault("UcproxyAddr", "proxy1.example");
    putStringDefault("UcUploadAddr", "proxy1.example");
    putStringDefault("net_disk_url", "");
    putStringDefault("share_url", "");
    putStringDefault("FoxyServerAddr", "");
    putStringDefault("WifiFoxyServerAddr", "");
    putStringDefault("uc_accept_mark", "");
    putStringDefault("NetworkSecGzipWhitelist", "");
    putStringDefault("adblock_rule", "");
    putStringDefault("adblock_app_rule", "");
    putStringDefault("adv_dnlist", "");
    putStringDefault("SavePath", "");
    putStringDefault("UBISn", "");
    putStringDefault("UBISn2", "");
    putStringDefault("UBIDn", "");
    putStringDefault("UBICpParam", "");
    putStringDefault("UBIMiImei", "");
    putStringDefault("UBIMiNetwork", "");
    putStringDefault("CpuArch", "");
    putStringDefault("UBIMiImsi", "");
    putStringDefault("UBIMiModel", "Android2.x");
    putStringDefault("UBIMiUserAgent", "");
    putStringDefault("UBIMiSmsNo", "");
    putStringDefault("UBIMiLi", "");
    putStringDefault("UBIMiGi", "");
    putStringDefault("UBIMiWifi", "");
    putStringDefault("UBIMiId", "");
    putStringDefault("UBIMiExStorageDir", "");
    putStringDefault("UBISiPlatform", "android");
    putStringDefault("UBISiVersion", "");
    putStringDefault("UBISiBrandId", "");
    putStringDefault("UBISiProfileId", "");
    putStringDefault("UBISiBuildSeq", "");
    putStringDefault("UBISiPrd", "");
    putStringDefault("UBISiLang", "");
    putStringDefault("UBISiBtype", "");
    putStringDefault("UBISiBmode", "");
    putStringDefault("UBISiPver", "");
    putStringDefault("UBISiCh", "");
    putStringDefault("CPSetParam", "");
    putStringDefault("AccountTicket", "");
    putStringDefault("UBIUccFavoServerAddr", "");
    putStringDefault("UBIUccUploadFavoAddr", "");
    putStringDefault("MxKeyRand", "");
    putStringDefault("MxKeyVer", "-1");
    putStringDefault("MxKeyTest", "0");
    putStringDefault("LastUsedThemeName", "");
    putStringDefault("LastDownloadSavePath", "");
    putStringDefault("LastPageSavePath", "");
    putStringDefault("LastPictureSavePath", "");
    putStringDefault("LastFileBrowsePath", "");
    putStringDefault("csi_prefix", null);
    putStringDefault("NetworkErrorLogSDPath", null);
    putStringDefault("NetworkErrorLogRomPath", null);
    putStringDefault("UBIMiMac", "");
    putStringDefault("jb", "jb");
    putStringDefault("LocalFoxyServerAddr", "");
    putStringDefault("LocalFoxyServerAddr", "");
    putStringDefault("AlipayWebSiteBackList", null);
    putStringDefault("ucdns_request_ip", null);
    putStringDefault("UBISiSubVersion", "");
    putStringDefault("UBIMiEnDeviceID", "");
    putStringDefault("UBIMiAndroidOS", "");
    putStringDefault("UBIEnSn", "");
    putStringDefault("UBIMiEnImei", "");
    putStringDefault("UBIMiEnImsi", "");
    putStringDefault("v_so_up_rule", "");
    putStringDefault("vitamio_forbid_rule", "");
    putStringDefault("apollo_forbid_rule", "");
    putStringDefault("UBIUtdId", "");
    putStringDefault("UBIEnUtdId", "");
    putStringDefault("UBIAid", "");
    putStringDefault("UBIEnAid", "");
  }

  /**
   * Null values are stored as given, since HashMap accepts them, and the key is still appended to
   * the list.
   */
  private synchronized void putStringDefault(String key, String value) {
    mMapStringValue.put(key, value);
    mCoreCareStringKeys.add(key);
  }

  /**
   * TextUtils.isEmpty drops a null or empty key: nothing is stored and no handler runs. The table
   * is written before onBoolValueChanged, so the new value is already readable when the bridge
   * call and any special-key action fire.
   */
  public final synchronized void setBoolValue(String key, boolean value) {
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====setBoolValue:key:").append(key).append(", value:").append(value);
    }
    if (!TextUtils.isEmpty(key)) {
      mMapBoolValue.put(key, value);
      onBoolValueChanged(key, value);
    }
  }

  /**
   * Any non-empty key is accepted, seeded or not. A new key is added to mMapIntValue but never to
   * mCoreCareIntKeys, so it stays out of getCoreCareKeys(1).
   */
  public final synchronized void setIntValue(String key, int value) {
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====setIntValue:key:").append(key).append(", value:").append(value);
    }
    if (!TextUtils.isEmpty(key)) {
      mMapIntValue.put(key, value);
      onIntValueChanged(key, value);
    }
  }

  /**
   * Follows the same flow as setIntValue, with the float passed on to onFloatValueChanged.
   */
  public final synchronized void setFloatValue(String key, float value) {
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====setFloatValue:key:").append(key).append(", value:").append(value);
    }
    if (!TextUtils.isEmpty(key)) {
      mMapFloatValue.put(key, value);
      onFloatValueChanged(key, value);
    }
  }

  /**
   * A null str is stored as null and passed to onStringValueChanged. That handler forwards it to
   * the bridge and, for ucdns_request_ip, to NetworkConfig as well.
   */
  public final synchronized void setStringValue(String key, String str) {
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====setStringValue:key:").append(key).append(", value:").append(str);
    }
    if (!TextUtils.isEmpty(key)) {
      mMapStringValue.put(key, str);
      onStringValueChanged(key, str);
    }
  }

  /**
   * Returns false both for a missing key and for an entry that cannot be read as Boolean. The
   * catch covers a failed cast or the unboxing of a null entry.
   */
  public final synchronized boolean getBoolValue(String key) {
    boolean value = false;
    if (mMapBoolValue.containsKey(key)) {
      try {
        value = (Boolean) mMapBoolValue.get(key);
      } catch (Exception e) {
        if (debugLog) {
          new StringBuilder("WEBSETTINGS_DEBUG====get value exception====getBoolValue, key = [").append(key).append("].");
        }
        value = false;
      }
    } else if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====no-binding function====getBoolValue, key = [").append(key).append("]");
    }

    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====getBoolValue, key = [").append(key).append("], value = [").append(value).append("]");
    }
    return value;
  }

  /**
   * There are three outcomes. A present key yields its stored string, which may be null; a missing
   * "jb" yields "0"; any other missing key yields null. A null key that is not in the table
   * reaches key.equals and throws NullPointerException.
   */
  public final synchronized String getStringValue(String key) {
    String value = null;
    if (mMapStringValue.containsKey(key)) {
      try {
        value = (String) mMapStringValue.get(key);
      } catch (Exception e) {
        if (debugLog) {
          new StringBuilder("WEBSETTINGS_DEBUG====get value exception====getStringValue, key = [").append(key).append("].");
        }
        value = null;
      }
    } else {
      // Example: before initStringDefaults runs, getStringValue("jb") takes this branch and
      // returns "0". After it runs, the seeded entry "jb" is returned instead.
      if (key.equals("jb")) {
        value = "0";
      } else {
        if (debugLog) {
          new StringBuilder("WEBSETTINGS_DEBUG====no-binding function====getStringValue, key = [").append(key).append("].");
        }
        value = null;
      }
    }
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====getStringValue, key = [").append(key).append("], value = [").append(value).append("].");
    }
    return value;
  }

  /**
   * Returns 0 when the key is absent or its entry cannot be unboxed as Integer, so callers cannot
   * tell a stored 0 from a missing key.
   */
  public final synchronized int getIntValue(String key) {
    int value = 0;
    if (mMapIntValue.containsKey(key)) {
      try {
        value = (Integer) mMapIntValue.get(key);
      } catch (Exception e) {
        if (debugLog) {
          new StringBuilder("WEBSETTINGS_DEBUG====get value exception====getIntValue, key = [").append(key).append("].");
        }
        value = 0;
      }
    } else {
      if (debugLog) {
        new StringBuilder("WEBSETTINGS_DEBUG====no-binding function====getIntValue, key = [").append(key).append("].");
      }
    }

    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====getIntValue, key = [").append(key).append("], value = [").append(value).append("].");
    }
    return value;
  }

  /**
   * If the cast fails, the assignment never completes, so value keeps its starting 0.0f.
   */
  public final synchronized float getFloatValue(String key) {
    float value = 0.0f;
    if (mMapFloatValue.containsKey(key)) {
      try {
        value = (Float) mMapFloatValue.get(key);
      } catch (Exception ex) {
        if (debugLog) {
          new StringBuilder("WEBSETTINGS_DEBUG====get value exception====getIntValue, key = [").append(key).append("].");
        }
      }
    } else if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====no-binding function====getFloatValue, key = [").append(key).append("].");
    }

    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====getFloatValue, key = [").append(key).append("], value = [").append(value).append("].");
    }
    return value;
  }

  /**
   * Always calls the bridge first, with type code 1, the boolean in the fourth slot and 0, 0.0f
   * and an empty string in the others. It then looks the key up in specialKeyIds for extra local
   * actions.
   */
  private synchronized void onBoolValueChanged(String key, boolean value) {
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====onBoolValueChanged:key:").append(key).append(", value:").append(value);
    }
    CoreBusinessBridge.getInstance().onSettingValueChanged(1, key, 0, value, 0.0f, "");

    // Example: setBoolValue("OPEN_REQUEST_LOG", true) maps to 32 and calls
    // HttpLog.setEnabled(true). setBoolValue("FLUSH_HTTP_LOG", false) maps to 31 but does nothing
    // here, because that case acts only on true. A mapped id with no matching case leaves the
    // switch without any action.
    Integer ib = (Integer) specialKeyIds.get(key);
    if (ib != null) {
      switch (ib) {
        case 31:
          if (value) {
            HttpLog.finishedHttpLog();
          }
          break;
        case 32:
          HttpLog.setEnabled(value);
          break;

        case 143:
          NetworkConfig.setConfig(3, value);
          break;

        // Trace logging is switched in both MonitorConfig and WebCoreThreadWatchdog from one
        // value, so the two keep the same state.
        case 329:
          MonitorConfig.setTraceLogEnabled(value);
          WebCoreThreadWatchdog.setTraceLogEnabled(value);
          break;
      }
    }
  }

  /**
   * Int changes go to the bridge with type code 0 and the value in the third slot. Ints get no
   * special-key handling.
   */
  private synchronized void onIntValueChanged(String key, int value) {
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====onIntValueChanged:key:").append(key).append(", value:").append(value);
    }
    CoreBusinessBridge.getInstance().onSettingValueChanged(0, key, value, false, 0.0f, "");
  }

  /**
   * Float changes use type code 2, with the value in the fifth slot and neutral fillers in the
   * others.
   */
  private synchronized void onFloatValueChanged(String key, float value) {
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====onFloatValueChanged:key:").append(key).append(", value:").append(value);
    }
    CoreBusinessBridge.getInstance().onSettingValueChanged(2, key, 0, false, value, "");
  }

  /**
   * Sends type code 3 with the string in the last slot, then handles the one string special case.
   * Example: setStringValue("ucdns_request_ip", s) maps to 326 and passes s to
   * NetworkConfig.setConfig(0, s) as well as to the bridge.
   */
  private synchronized void onStringValueChanged(String key, String value) {
    if (debugLog) {
      new StringBuilder("WEBSETTINGS_DEBUG====onStringValueChanged:key:").append(key).append(", value:").append(value);
    }
    CoreBusinessBridge.getInstance().onSettingValueChanged(3, key, 0, false, 0.0f, value);

    Integer ib = (Integer) specialKeyIds.get(key);
    if (ib != null) {
      switch (ib) {
        case 326:
          NetworkConfig.setConfig(0, value);
          break;
      }
    }
  }

  // 1 = int keys, 2 = bool keys, 3 = float keys, 4 = string keys; anything else gives null.
  public final synchronized ArrayList getCoreCareKeys(int iType) {
    ArrayList keys = null;
    // These codes differ from the bridge type codes, where int is 0, boolean 1, float 2 and string
    // 3. The live field list is returned, so a caller must not treat it as a private copy.
    switch (iType) {
      case 1:
        keys = mCoreCareIntKeys;
        break;
      case 2:
        keys = mCoreCareBoolKeys;
        break;
      case 3:
        keys = mCoreCareFloatKeys;
        break;
      case 4:
        keys = mCoreCareStringKeys;
        break;
    }
    return keys;
  }
}
