/*
 * Parses string setting values into boolean, int, float or string values, applying per-key
 * defaults and limits, and writes them through the IWebSettings held in coreSettings. A static
 * instance is built at class load from CoreFactory.getWebSettings() and is handed out by
 * getInstance. When an instance is built around an android WebSettings instead, coreSettings stays
 * null. On such an instance the typed getters return their empty defaults and the typed setters do
 * nothing; only setRenderPriority reaches the platform settings. isCareSetting tells callers
 * whether a key belongs to one of the fixed key groups or to a group supplied by the core.
 */
package com.uc.browser.webwindow;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.Public.Interface.IWebSettings;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartNoImageModel;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class WebSettingsManager {
    /**
     * Created when the class is first initialised; nothing reassigns it, so getInstance always
     * returns this object.
     */
    private static WebSettingsManager sInstance = new WebSettingsManager(CoreFactory.getWebSettings());

    //使用接入层时的接入对象
    public IWebSettings coreSettings;
    public static IUserAgent userAgent = CoreFactory.getUserAgent();
    /**
     * Filled from the core's group 1 key list in the IWebSettings constructor; coreKeysTwo takes
     * group 2, coreKeysThree group 3 and coreKeysFour group 4.
     */
    public Set coreKeysOne = new HashSet();  // 标识与core setting相关的基本设置项
    public Set coreKeysTwo = new HashSet();  // 标识与core setting相关的基本设置项
    public Set coreKeysFour = new HashSet();  // 标识与core setting相关的基本设置项
    public Set coreKeysThree = new HashSet();  // 标识与core setting相关的基本设置项
    /**
     * The fixed user agent keys are added only by the IWebSettings constructor, so on an instance
     * built around WebSettings every key set is empty and isCareSetting is false for any key.
     */
    public Set userAgentKeys = new HashSet();  // 标识与userAgent相关的基本设置项
    private Set specialListKeys = new HashSet();   // 白名单列表
    // 使用Android原生引擎时的接入对象
    private WebSettings webSettings;

    /**
     * 构造函数
     */
    public WebSettingsManager(WebSettings settings) {
        // assert runs only when assertions are enabled; otherwise a null argument is stored
        // without error.
        assert (null != settings);
        webSettings = settings;
    }

    
    /**
     * Copies the core's four key groups into the sets, then adds the fixed user agent keys and
     * special list keys. A group that comes back null leaves its set empty.
     */
    public WebSettingsManager(IWebSettings settings) {
        assert (null != settings);
        coreSettings = settings;
        //维护需要在设置中改变的各种key的集合
        if ( coreSettings != null) {
            ArrayList keysTwo = coreSettings.getCoreCareSettingKeys(2);
            // The field initialisers have just created the sets, so isEmpty is true here and each
            // list is copied once.
            if (keysTwo != null && coreKeysTwo.isEmpty()) {
                coreKeysTwo.addAll(keysTwo);
            }
            ArrayList keysOne = coreSettings.getCoreCareSettingKeys(1);
            if (keysOne != null && coreKeysOne.isEmpty()) {
                coreKeysOne.addAll(keysOne);
            }
            ArrayList keysFour = coreSettings.getCoreCareSettingKeys(4);
            if (keysFour != null && coreKeysFour.isEmpty()) {
                coreKeysFour.addAll(keysFour);
            }
            ArrayList keysThree = coreSettings.getCoreCareSettingKeys(3);
            if (keysThree != null && coreKeysThree.isEmpty()) {
                coreKeysThree.addAll(keysThree);
            }
        }
        userAgentKeys.add("MobileUASurfing");
        userAgentKeys.add("Html5VideoUA");
        userAgentKeys.add("XUCBrowserUA");
        userAgentKeys.add("MobileUANone");
        userAgentKeys.add("MobileUADefault");
        userAgentKeys.add("MobileUAChrome");
        userAgentKeys.add("MobileUAIphone");
        userAgentKeys.add("VodafoneUA");
        userAgentKeys.add("InterSpecialQuickUA");
        userAgentKeys.add("OfflineVideoIphoneUA");
        userAgentKeys.add("OfflineVideoDefaultUA");
        userAgentKeys.add("QuickModeUA");
        specialListKeys.add("VodafoneWhiteList");
        specialListKeys.add("InterSpecialSiteUAList");
        specialListKeys.add("ResReadModeList");
        specialListKeys.add("ResDirectWap");
        specialListKeys.add("ResAutoFlash");
        specialListKeys.add("ResWinOpen");
        specialListKeys.add("ResAlipayBlackList");
        specialListKeys.add("cd_huc_list");
        specialListKeys.add("chinaspecialhostlist");
        specialListKeys.add("refer_valuelist");
    }

    /**
     * Example: "ResWinOpen" is true through specialListKeys, while null or an empty key is false
     * before any lookup. Matching is exact and case-sensitive, because HashSet compares with
     * String.equals.
     */
    public final boolean isCareSetting(String key) {
        return (!StringUtils2.isEmpty(key)
                && (specialListKeys.contains(key)
                        || userAgentKeys.contains(key)
                        || coreKeysOne.contains(key)
                        || coreKeysThree.contains(key)
                        || coreKeysFour.contains(key)
                        || coreKeysTwo.contains(key)));
    }

    /**
     * Parsing is left to SettingModel.strToBoolean; an empty key or a null value writes nothing.
     */
    public final void setBoolFromString(final String key, final String value) {
        if (!StringUtils2.isEmpty(key) && value != null) {
            setBoolSetting(key, SettingModel.strToBoolean(value));
        }
    }

    /**
     * Stores a string setting with extra handling for some keys. Some values are rewritten first,
     * and some keys announce the change through NotificationCenter with NOTIFY_ID_11 and the key
     * name. An empty key or a null value writes nothing.
     */
    public final void applySetting(final String key, final String value) {
        if (StringUtils2.isEmpty(key) || value == null) {
            return;
        }
        if ("USDataDir".equals(key)) {
            // 特殊处理
            String oldValue = getStringSetting("USDataDir");
            if (!"".equals(oldValue)) {
                // A relative value replaces only the last directory of the old path; an absolute
                // value replaces the whole path.
                if (!value.startsWith("/")) {
                    // 取出原目录/b/g/50000001/的上个目录 ，拼上revent后的目录 /b/g/revent/
                    String parentDir = oldValue.substring(0,
                            oldValue.length() - 1);
                    // Drops the trailing character, then keeps everything up to the last slash:
                    // for /b/g/50000001/ the slash is at index 4, which leaves /b/g/. If no slash
                    // remains, idx is -1, the prefix is empty, and only value plus / is stored.
                    int idx = parentDir.lastIndexOf('/');
                    parentDir = oldValue.substring(0, idx + 1);
                    setStringSetting(key, parentDir + value + "/");
                } else {
                    setStringSetting(key, value);
                }
            } else {
                // With no previous directory the value is stored as given.
                setStringSetting(key, value);
            }
        } else if ("UBISn".equals(key)) {
            setStringSetting(key, value);
            // An empty serial is still stored, but no notification is sent.
            if (!StringUtils2.isEmpty(value)) {
                NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_11, "UBISn"));
            }
        } else if ("UBISiLang".equals(key)) {
            int position = value.indexOf("-");
            // EN-US LIKE THIS
            String newValue = value;
            // position > 0 skips a leading dash: "en-us" becomes "en-US", while "-us" and "en" are
            // stored unchanged. Only the part after the first dash is upper-cased.
            if (position > 0) {
                newValue = value.substring(0, position + 1) + value.substring(position+1).toUpperCase();
            }
            setStringSetting(key, newValue);
        } else if ("adblock_rule".equals(key)) {
            setStringSetting(key, value);
            // Unlike UBISn, the ad-block keys send their notification even when the value is
            // empty.
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_11, "adblock_rule"));
        } else if ("adblock_app_rule".equals(key)) {
            setStringSetting(key, value);
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_11, "adblock_app_rule"));
        } else if ("adv_dnlist".equals(key)) {
            setStringSetting(key, value);
            NotificationCenter.getInstance().dispatch(new NotifyEvent(
            		NotificationCenter.NOTIFY_ID_11, 
            		"adv_dnlist"));
        } else if ("MxKeyVer".equals(key)) {
            // An empty value is stored as "-1" instead of "".
            setStringSetting(key, TextUtils.isEmpty(value) ? "-1" : value);
        } else if ("UBIMiId".equals(key)) {
            setStringSetting(key, value);
        } else {
            setStringSetting(key, value);
        }
    }

    /**
     * Parses an int setting, passing a per-key default to SettingModel.strToInt, and applies range
     * limits for a few keys. Keys that are not listed use 0. An empty key or a null value writes
     * nothing.
     */
    public final void setIntFromString(final String key, final String value) {
        if (!StringUtils2.isEmpty(key) && value != null) {
            if ("OperationMode".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 1));
            } else if ("ScreenSensorMode".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, -1));
            } else if ("ScreenBrightnessCommon".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, -1));
            } else if ("LayoutStyle".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 1));
            } else if ("LabelLineSpace".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 2));
            } else if ("ImageQuality".equals(key)) {
                // Like the other branches, text that is not a number falls back to 2. The number
                // is mapped by SmartNoImageModel.getImageQualityValue before being stored.
                int vl = SettingModel.strToInt(value, 2);
                setIntSetting(key, SettingModel.strToInt(String
                        .valueOf(SmartNoImageModel.getImageQualityValue(1, vl)), 2));
            } else if ("CursorSpeed".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 12));
            } else if ("DefaultFontSize".equals(key)) {
                int vl = SettingModel.strToInt(value, 14);
                // Clamped to 1..72: "100" stores 72, "0" or "-5" stores 1, and values in range
                // pass through.
                if (vl > 0) {
                    vl = vl > 72 ? 72 : vl;
                } else {
                    vl = 1;
                }
                setIntSetting(key, vl);
            } else if ("MinimumFontSize".equals(key)) {
                int vl = SettingModel.strToInt(value, 12);
                // Same clamp as DefaultFontSize, with 12 as the default.
                if (vl > 0) {
                    vl = vl > 72 ? 72 : vl;
                } else {
                    vl = 1;
                }
                setIntSetting("MinimumFontSize", vl);
            } else if ("DefaultEncoding".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 1));
            } else if ("BackLightTimeOut".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 50));
            } else if ("UCCustomFontSize".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 100));
            } else if ("UserAgentType".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 1));
            } else if ("CD_Recycle".equals(key)) {
                // The default 24 * 60 * 60 evaluates to 86400.
                setIntSetting(key, SettingModel.strToInt(value, 24 * 60 * 60));
            } else if ("upload_order".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 2));
            } else if ("CachePageNumber".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 10));// 默认缓存页面数
            } else if ("DiskCacheMode".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 1));
            } else if ("PrereadOptions".equals(key)) {
                int vl = SettingModel.strToInt(value, 1);
                // Values outside 0..3 become 0, not the default 1: "7" stores 0 and "2" stores 2.
                if (vl < 0 || vl > 3) {
                    vl = 0;
                }
                setIntSetting("PrereadOptions", vl);
            } else if ("BackForwardListNumber".equals(key)) {
                int vl = SettingModel.strToInt(value, 20);
                setIntSetting(key, vl);
            } else if ("SegmentSize".equals(key)) {
                // The default 300 * 1024 evaluates to 307200.
                setIntSetting(key, SettingModel.strToInt(value, 300 * 1024));
            } else if ("ConcurrentTaskNum".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 3)); 
            } else if ("DownloadThreadNumPerTask".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 1));
            } else if ("MaxRetryTimes".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 3));
            } else if ("MaxRecordNum".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 999));
            } else if ("TaskRetryInterval".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 5));
            } else if ("RunTaskAlgorithm".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 1));
            } else if ("LastUsedImageQuality".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 2));
            } else if ("RecordInit_window_string_index".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 3));
            } else if ("RecordInit_window_string_count".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 4));
            } else if ("ShowZoomWidgetTipCount".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 3));
            } else if ("ShowThumbnailZoomTipCount".equals(key)) {
                setIntSetting(key, SettingModel.strToInt(value, 3));
            } else if ("NetworkViaProxy".equals(key)) {
                int vl = SettingModel.strToInt(value, 0);
                // Only 0 and 1 are kept; any other number, such as 2 or -1, is stored as 0.
                setIntSetting("NetworkViaProxy", (vl < 0 || vl > 1) ? 0 : vl);
            } else if ("wap_control".equals(key)) {
                int vl = SettingModel.strToInt(value, 0);
                // Same 0 or 1 limit as NetworkViaProxy.
                setIntSetting(key, (vl < 0 || vl > 1) ? 0 : vl);
            } else {
                // Any key not listed above is stored as an int with default 0.
                setIntSetting(key, SettingModel.strToInt(value, 0));
            }

        }
    }

    /**
     * Float version of setIntFromString. The two zoom multipliers default to 1.5, UCFontSizeFloat
     * to 1 and any other key to 0; no range limits are applied.
     */
    public final void setFloatFromString(final String key, final String value) {
        if (!StringUtils2.isEmpty(key) && value != null) {
            if ("ZoomMultiplier".equals(key)) {
                setFloatSetting(key, SettingModel.strToFloat(value, 1.5F));
            } else if ("DefaultZoomMultiplier".equals(key)) {
                setFloatSetting(key, SettingModel.strToFloat(value, 1.5F));
            } else if ("UCFontSizeFloat".equals(key)) {
                setFloatSetting(key, SettingModel.strToFloat(value, 1));
            } else {
                setFloatSetting(key, SettingModel.strToFloat(value, 0));
            }
        }
    }

    public static WebSettingsManager getInstance() {
         return sInstance;
    }

    /**
     * 设置渲染权重
     *
     * @param renderPriority
     *            权重
     */
    public final synchronized void setRenderPriority(final String renderPriority) {
        // The core path passes the name through unchanged. The platform path needs the name to
        // match a RenderPriority constant exactly (NORMAL, HIGH or LOW), or valueOf throws
        // IllegalArgumentException.
        if ( coreSettings != null) {
            coreSettings.setRenderPriority(renderPriority);            
        } else {
            WebSettings.RenderPriority renderPriorityInt = WebSettings.RenderPriority.valueOf(renderPriority);
            webSettings.setRenderPriority(renderPriorityInt);            
        }
    }

    /**
     * 获取bool类型的设置
     *
     * @param key
     *            设置的key
     * @return 值
     */
    public final synchronized boolean getBoolSetting(String key) {
        // false is also the answer when there are no core settings, so an unset key reads the same
        // as a false one.
        boolean ret = false;
        if ( coreSettings != null) {
            ret = coreSettings.getBoolValue(key);            
        }
        return ret;
    }

    /**
     * 获取String类型的设置
     *
     * @param key
     *            设置的key
     * @return 值
     */
    synchronized private String getStringSetting(String key) {
        // Returns "" when there are no core settings; applySetting relies on this to treat
        // USDataDir as having no previous value.
        String ret = "";
        if ( coreSettings != null) {
            ret = coreSettings.getStringValue(key);            
        }
        return ret;
    }

    /**
     * A resource list (ResDirectWap, ResHUCSwitch1, ...) changed: its filter handler forgets the
     * old entries before the new list is applied.
     */
    public final void updateResource(String key) {
        com.uc.filter.ResourceSwitchManager.refreshResource(key);
    }


    public final void clearAccessControlCache(String url) {
        // Without core settings the call does nothing.
        if ( coreSettings != null) {
            coreSettings.clearAccessControlCache(url);            
        }
    }

    /**
     * 设置bool类型的设置
     *
     * @param key
     *            设置的key
     * @param value
     *            设置的Value
     */
    public final void setBoolSetting(final String key, final boolean value) {
        // An empty key is dropped. Every write is also dropped when coreSettings is null, for
        // example on the WebSettings-based instance that WebViewWrapper.getPageInfo builds.
        if (!StringUtils2.isEmpty(key)) {
            if (null != coreSettings) {
                coreSettings.setBoolValue(key, value);
            }
        }
    }

    /**
     * 设置int类型的设置
     *
     * @param key
     *            设置的key
     * @param value
     *            设置的Value
     */
    private void setIntSetting(final String key, final int value) {
        // Every setIntFromString branch ends here after parsing; an empty key or a null
        // coreSettings writes nothing.
        if (!StringUtils2.isEmpty(key)) {
            if ( null != coreSettings) {
                coreSettings.setIntValue(key, value);
            }
        }
    }

    /**
     * 设置float类型的设置
     *
     * @param key
     *            设置的key
     * @param value
     *            设置的Value
     */
    private void setFloatSetting(final String key, final float value) {
        // Receives the values parsed by setFloatFromString, with the same empty-key and null-core
        // rules.
        if (!StringUtils2.isEmpty(key)) {
            if ( null != coreSettings) {
                coreSettings.setFloatValue(key, value);
            }
        }
    }

    /**
     * 设置String类型的设置
     *
     * @param key
     *            设置的key
     * @param value
     *            设置的Value
     */
    public final void setStringSetting(final String key, final String value) {
        // The only setter that also rejects a null value; applySetting has already filtered that
        // case out.
        if (!StringUtils2.isEmpty(key) && value != null) {
            if ( null != coreSettings) {
                coreSettings.setStringValue(key, value);
            }
        }
    }
}
