/*
 * Answers named platform queries for a native bridge by turning key names into values and
 * settings. Each getter and setter decodes a UTF-8 key name and looks up its PlatformInfoKey
 * constant in a table filled by the constructor. It then switches on that constant to read or
 * change a screen, network, storage, device or app property. Results come back as int, double,
 * boolean or UTF-8 bytes. A mapped key that a method's switch does not handle gets that method's
 * fallback: -1, false or null.
 */
package com.MelvaLor.app;

import static com.MelvaLor.app.PlatformInfoKey.*;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.text.TextUtils;

import com.MelvaLor.app.util.AppVersion;
import com.MelvaLor.app.util.ScreenBrightness;
import com.uc.config.StoragePaths;
import com.MelvaLor.app.util.SubscriberIdUtil;
import com.MelvaLor.device.util.WebViewUtil;
import com.MelvaLor.jnibridge.PlatformInfoBridge;
import com.uc.browser.defaultbrowser.BridgeHolder;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * The constructor registers this instance with the bridge, and every query method shares the same
 * table to resolve key names.
 */
public final class PlatformInfoProvider implements ContextImpl {

    /**
     * Created with this instance as its argument, then told to run its native construct step
     * before the key table is filled.
     */
    private PlatformInfoBridge	bridge	= null;
    /**
     * Raw table from the key names callers pass to PlatformInfoKey constants; it is written only
     * in the constructor and read by every getter and setter.
     */
    private final Hashtable		keyTypes = new Hashtable();

    public PlatformInfoProvider() {
        bridge = new PlatformInfoBridge(this);
        bridge.native_contruct();

        // init map
        keyTypes.put("Platform_DPI", SCREEN_DPI);
        keyTypes.put("Platform_ScreenWidth", SCREEN_WIDTH);
        keyTypes.put("Platform_ScreenHeigth", SCREEN_HEIGTH);
        keyTypes.put("Platform_X_DPI", SCREEN_X_DPI);
        keyTypes.put("Platform_Y_DPI", SCREEN_Y_DPI);
        keyTypes.put("Platform_Avail_Mem", AVAIL_HEAP_MEM);
        keyTypes.put("Platform_IMEI", IMEI);
        keyTypes.put("Platform_IMSI", IMSI);
        keyTypes.put("Platform_WI", WI);
        keyTypes.put("Platform_LBS", LBS);
        keyTypes.put("Platform_GPS", GPS);
        keyTypes.put("Platform_CurrentNetworkType", CURRENT_NETWORK_TYPE);
        keyTypes.put("Platform_CurrentNetworkTypeName",
                CURRENT_NETWORK_TYPENAME);
        keyTypes.put("Platform_CurrentNetworkAPNName", CURRENT_NETWORK_APNNAME);
        keyTypes.put("Platform_CurrentNetworkIsConnected",
                CURRENT_NETWORK_ISCONNECTED);
        keyTypes.put("Platform_NetworkSettingSwitchOff", NETWORK_SETTING_SWITCHOFF);
        keyTypes.put("Platform_ApplicationDir", APPLICATION_DIR);
        keyTypes.put("Platform_ExternalDir", EXTERNAL_DIR);
        keyTypes.put("Platform_ExternalFilesDir", EXTERNAL_FILES_DIR);
        keyTypes.put("Platform_SystemDownloadDir", SYSTEM_DOWNLOAD_DIR);
        keyTypes.put("Platform_LockScreenHorizontal", LOCKSCREEN_HORIZONTAL);
        keyTypes.put("Platform_LockScreenVertical", LOCKSCREEN_VERTICAL);
        keyTypes.put("Platform_SDKLevel", SDK_LEVEL);
        keyTypes.put("Platform_OSVersion", OS_VERSION);
        keyTypes.put("Platform_DeviceModel", DEVICE_MODEL);
        keyTypes.put("Platform_SystemBrightness", SYSTEM_BRIGHTNESS);
        // Two names map to SYSTEM_BRIGHTNESS, so both read the same value in getIntValue and both
        // go to setScreenBrightness in setIntValue.
        keyTypes.put("Platform_SystemPermanentBrightness", SYSTEM_BRIGHTNESS);
        keyTypes.put("Platform_SystemDefaultUserAgent", SYSTEM_DEFAULTUSERAGENT);
        keyTypes.put("Platform_OSLA", OSLA);
        keyTypes.put("Platform_OS_Country", OS_COUNTRY);
        keyTypes.put("Platform_Screen_Density", SCREEN_DENSITY);
        keyTypes.put("Platform_Screen_ScaledDensity", SCREEN_SCALEDDENSITY);
        keyTypes.put("Platform_System_Orientation", SYSTEM_ORIENTATION);
        keyTypes.put("Platform_VersionCode", VERSION_CODE);
        keyTypes.put("Platform_VersionName", VERSION_NAME);
        keyTypes.put("Platform_RenderingEngine", RENDERING_ENGEIN);
        keyTypes.put("Platform_RSSI", PLATFORM_INFO_TYPE_RSSI);
        keyTypes.put("PlatformAdapter_WebviewRefresh", ADAPTER_WEBVIEW_REFRESH);
        keyTypes.put("PlatformAdapter_FlashPlugin", ADAPTER_FLASH_PLUGIN);
        keyTypes.put("PlatformAdapter_UA", ADAPTER_UA);
        keyTypes.put("PlatformAdapter_MinBrightnes", ADAPTER_MIN_BRIGHTNESS);
        keyTypes.put("Platform_PrivateCookieDatabasePath", PRIVATE_COOKIE_DATABASE_PATH);
        keyTypes.put("Platform_CookieDatabasePath", COOKIE_DATABASE_PATH);
    }

    /**
     * Returns -1 when decoding fails or the mapped key has no int case here. The key must be a
     * name in keyTypes, because a missing name makes the switch run on null and throw
     * NullPointerException.
     */
    public final int getIntValue(byte[] bytes) {
        int value = -1;
        String key = null;
        try {
            key = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        if (key == null)
            return value;

        switch ((PlatformInfoKey) keyTypes.get(key)) {
        case SCREEN_DPI:
            value = AppContext.getDisplayMetrics2().densityDpi;
            break;
        case SCREEN_WIDTH:
            value = AppContext.getDisplayMetrics2().widthPixels;
            break;
        case SCREEN_HEIGTH:
            value = AppContext.getDisplayMetrics2().heightPixels;
            break;
        case CURRENT_NETWORK_TYPE:
            value = AppInfo.getNetworkType();
            break;
        case SDK_LEVEL:
            value = Build.VERSION.SDK_INT;
            break;
        case SYSTEM_BRIGHTNESS:
            value = SystemUtil.getSystemBrightness();
            break;
        case SYSTEM_ORIENTATION:
            // Gives the raw Configuration orientation constant, such as 1 for portrait or 2 for
            // landscape.
            value = AppContext.getResources().getConfiguration().orientation;
            break;
        case VERSION_CODE:
            value = AppVersion.getVersionCode();
            break;
        case PLATFORM_INFO_TYPE_RSSI:
            value = AppInfo.getRssi();
            break;
        default:
            break;
        }
        return value;
    }

    /**
     * Returns the value as UTF-8 bytes. The result is null when the key cannot be decoded, when
     * the case yields a null string (WI, LBS, GPS), or when encoding fails. Decoding failure exits
     * through the labeled break and skips the switch. The same precondition as getIntValue
     * applies: the name must exist in keyTypes.
     */
    public final byte[] getBytesValue(byte[] bytes) {
        byte[] data = null;
        String key = null;
        string: {
            try {
                key = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ErrorReporter.report();
            }
            if (key == null)
                break string;
            // Starts empty, so a mapped key with no case here returns a zero-length array rather
            // than null.
            String s = "";
            try {
                switch ((PlatformInfoKey) keyTypes.get(key)) {
                case AVAIL_HEAP_MEM:
                    long max = Runtime.getRuntime().maxMemory();
                    long total = Runtime.getRuntime().totalMemory()
                            - Runtime.getRuntime().freeMemory();
                    long ntv = Debug.getNativeHeapAllocatedSize();
                    // Free headroom is the heap limit minus the used Java heap minus native heap
                    // allocations. For example, a limit of 268435456, 104857600 in use and
                    // 52428800 native gives 111149056, returned as the decimal string "111149056".
                    long avail = max - total - ntv;
                    s = String.valueOf(avail);
                    break;
                case IMEI:
                    // When the bridge reports device_id_type 1, the id comes from DeviceInfo and
                    // an empty result becomes the literal "unknown"; any other type uses AppInfo's
                    // IMEI.
                    if (1 == BridgeHolder
                            .getInstance().impl
                            .getSystemInfoInt("device_id_type")) {
                        s = DeviceInfo.getDeviceId2();
                        if (TextUtils.isEmpty(s)) {
                            s = "unknown"; //device does not have IMEI
                        }
                    } else {
                        s = AppInfo.getImei();
                    }
                    break;
                case IMSI:
                    s = SubscriberIdUtil.getSubscriberId2();
                    break;
                case WI:
                    // A null string leaves data null, so callers of these three keys get null
                    // bytes, not an empty array.
                    s = null;
                    break;
                case LBS:
                    s = null;
                    break;
                case GPS:
                    s = null;
                    break;
                case CURRENT_NETWORK_TYPENAME:
                    s = AppInfo.getNetworkTypeName();
                    break;
                case CURRENT_NETWORK_APNNAME:
                    s = AppInfo.getApnName();
                    break;
                case APPLICATION_DIR:
                    s = AppContext.getApplicationContext()
                            .getApplicationInfo().dataDir;
                    break;
                case EXTERNAL_DIR:
                    File file = Environment.getExternalStorageDirectory();
                    s = file.getAbsolutePath();
                    break;
                case EXTERNAL_FILES_DIR:
                    s = StoragePaths.getExternalDir();
                    break;
                case SYSTEM_DOWNLOAD_DIR:
                    file = Environment.getExternalStorageDirectory();
                    // When external storage is not writable, the result is an empty string rather
                    // than a path.
                    if (file.canWrite()) {
                        // With no bridge instance the subdirectory name is empty, so the path
                        // resolves to the storage root itself.
                        String dn = BridgeHolder.getInstance() == null ? ""
                                : BridgeHolder
                                        .getInstance()
                                        .impl
                                        .getSystemInfo("download_path");
                        // Joins the storage root with the configured download subdirectory and
                        // creates any missing folders. The returned path always ends with a
                        // separator, so callers can append a file name directly.
                        File dnFile = new File(file.getAbsoluteFile(), dn);
                        if (!dnFile.exists()) {
                            dnFile.mkdirs();
                        }
                        s = dnFile.getAbsolutePath() + File.separator;
                    } else {
                        s = "";
                    }
                    break;
                case DEVICE_MODEL:
                    s = Build.MODEL;
                    break;
                case SYSTEM_DEFAULTUSERAGENT:
                    s = WebViewUtil.getUserAgent();
                    break;

                case OSLA:
                    s = SystemUtil.getLanguage();
                    break;
                case OS_COUNTRY:
                    s = SystemUtil.getCountry();
                    break;
                case VERSION_NAME:
                    s = AppVersion.getVersionName();
                    break;
                case RENDERING_ENGEIN:
                    s = getRenderingEngine();
                    break;
                case OS_VERSION:
                    s = Build.VERSION.RELEASE;
                    break;
                case PRIVATE_COOKIE_DATABASE_PATH:
                    s = StoragePaths.getCookieDbPath(true);
                    break;
                case COOKIE_DATABASE_PATH:
                    s = StoragePaths.getCookieDbPath(false);
                default:
                    break;
                }
                if (s != null)
                    data = s.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                ErrorReporter.report();
            }
        }
        return data;
    }

    /**
     * Pulls the WebKit token and its trailing detail out of the default user agent, falling back
     * to the bare "AppleWebKit" when the UA is null, lacks the token, or the token is not followed
     * by '/'. Eleven is the length of "AppleWebKit", so the check looks at the character right
     * after it. The result runs from the token through the first ')' after it, inclusive. For
     * example, "Mozilla/5.0 (Linux) AppleWebKit/537.36 (KHTML, like Gecko) Mobile" yields
     * "AppleWebKit/537.36 (KHTML, like Gecko)".
     */
    private static String getRenderingEngine() {
        String ua = WebViewUtil.getUserAgent();
        if (ua == null)
            return "AppleWebKit";

        if (!ua.contains("AppleWebKit"))
            return "AppleWebKit";

        int start = ua.indexOf("AppleWebKit");
        if (ua.charAt(start + 11) != '/')
            return "AppleWebKit";

        int end = ua.indexOf(')', start);
        String ret = ua.substring(start, end + 1);
        if (ret == null)
            return "AppleWebKit";

        return ret;
    }

    /**
     * Returns screen metrics as doubles, with -1 as the fallback for failed decoding or a mapped
     * key without a case here; unmapped names behave as in getIntValue.
     */
    public final double getDoubleValue(byte[] bytes) {
        double value = -1;
        String key = null;
        try {
            key = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }

        if (key == null)
            return value;

        switch ((PlatformInfoKey) keyTypes.get(key)) {
        case SCREEN_X_DPI:
            value = AppContext.getDisplayMetrics2().xdpi;
            break;
        case SCREEN_Y_DPI:
            value = AppContext.getDisplayMetrics2().ydpi;
            break;
        case SCREEN_DENSITY:
            value = AppContext.getDisplayMetrics2().density;
            break;
        case SCREEN_SCALEDDENSITY:
            value = AppContext.getDisplayMetrics2().scaledDensity;
            break;
        default:
            break;
        }
        return value;
    }

    /**
     * Returns false on failed decoding or a mapped key without a case here, so false is ambiguous
     * for callers.
     */
    public final boolean getBooleanValue(byte[] bytes) {
        boolean value = false;
        String key = null;
        try {
            key = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }

        if (key == null)
            return value;

        switch ((PlatformInfoKey) keyTypes.get(key)) {
        case CURRENT_NETWORK_ISCONNECTED:
            value = AppInfo.isNetworkConnected();
            break;
        case NETWORK_SETTING_SWITCHOFF:
            // True only when both the Wi-Fi switch and the mobile data switch are off; either one
            // being on gives false.
            value = !(AppInfo.isWifiSwitchOn() || AppInfo.isMobileNetworkSwitchOn());
            break;
        default:
            break;
        }
        return value;
    }

    /**
     * Only the SYSTEM_BRIGHTNESS keys do anything. The result is whatever setScreenBrightness
     * reports, and every other mapped key returns false without side effects.
     */
    public final boolean setIntValue(byte[] bytes, int value) {
        boolean value2 = false;
        String key = null;
        try {
            key = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }

        if (key == null)
            return value2;

        new StringBuilder("key = ").append(key).append(" , newValue = ")
                .append(Integer.toString(value));

        switch ((PlatformInfoKey) keyTypes.get(key)) {
        case SYSTEM_BRIGHTNESS:
            value2 = ScreenBrightness.setScreenBrightness(value);
            break;
        default:
            break;
        }

        return value2;
    }

    /**
     * No key has a case, so any mapped name returns false. The name is still decoded and looked
     * up, so an unmapped name behaves as in the other methods.
     */
    public final boolean setBytesValue(byte[] bytes, byte[] value) {
        boolean value2 = false;
        String key = null;
        try {
            key = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }

        if (key == null)
            return value2;// false

        new StringBuilder("key = ").append(key).append(" , newValue = ")
                .append(new String(value));

        switch ((PlatformInfoKey) keyTypes.get(key)) {
        default:
            break;
        }
        return false;
    }

    /**
     * Like setBytesValue, every mapped name returns false and changes nothing.
     */
    public final boolean setDoubleValue(byte[] bytes, double value) {
        boolean value2 = false;
        String key = null;
        try {
            key = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }

        if (key == null)
            return value2;// false

        new StringBuilder("key = ").append(key).append(" , newValue = ")
                .append(Double.toString(value));

        switch ((PlatformInfoKey) keyTypes.get(key)) {
        default:
            break;
        }
        return false;
    }

    /**
     * The two lock-screen keys pass an orientation selector to setBrightnessMode together with the
     * flag, and the result is whatever that call reports. Any other mapped key returns false.
     */
    public final boolean setBooleanValue(byte[] bytes, boolean value) {
        boolean value2 = false;
        String key = null;
        try {
            key = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }

        if (key == null)
            return value2; // false

        new StringBuilder("key = ").append(key).append(" , newValue = ")
                .append(Boolean.toString(value));

        switch ((PlatformInfoKey) keyTypes.get(key)) {
        case LOCKSCREEN_HORIZONTAL:
            value2 = ScreenBrightness.setBrightnessMode(0, value);
            break;
        case LOCKSCREEN_VERTICAL:
            // ORIENTATION_LANDSCAPE (2) OR ORIENTATION_PORTRAIT (1) gives 3 as the selector, while
            // the horizontal case passes 0.
            value2 = ScreenBrightness
                    .setBrightnessMode(
                            Configuration.ORIENTATION_LANDSCAPE
                                    | Configuration.ORIENTATION_PORTRAIT, value);
            break;
        default:
            break;
        }
        return value2;
    }
}
