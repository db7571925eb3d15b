package com.MelvaLor.webkit;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.IAccessControl;
import com.MelvaLor.Public.Interface.IPlatformInfo;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.Public.Interface.IWebSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * The engine's settings, one store per value kind, keyed by name, shared by every WebView. Each
 * value set here is handed on to the native core once it is up; the core also reads back through
 * the {@code @Jni} getters.
 */
public final class WebSettings implements IWebSettings, IUserAgent {
    private static WebSettings sInstance;

    private final Map<String, Integer> intValues = new HashMap<String, Integer>();
    private final Map<String, Boolean> boolValues = new HashMap<String, Boolean>();
    private final Map<String, Float> floatValues = new HashMap<String, Float>();
    private final Map<String, String> stringValues = new HashMap<String, String>();
    private final Map<String, String> userAgents = new HashMap<String, String>();
    private final Map<String, String> hostUserAgents = new HashMap<String, String>();
    private final Map<String, Vector> controlLists = new HashMap<String, Vector>();
    private final Map<String, String> hucLists = new HashMap<String, String>();

    /** Read by RenderPriorityController under this object's lock. */
    RenderPriority mRenderPriority = RenderPriority.NORMAL;

    private IPlatformInfo platformInfo;
    private IAccessControl accessControl;
    private int doubleTapToastCount;
    private boolean nativeReady;

    private WebSettings() {
    }

    public static synchronized WebSettings getInstance() {
        if (sInstance == null) {
            sInstance = new WebSettings();
        }
        return sInstance;
    }

    /**
     * Called once the native core is up: hands it every value set so far; later changes follow
     * one by one.
     */
    final synchronized void initNativeSettings() {
        nativeReady = true;
        for (Map.Entry<String, Integer> e : intValues.entrySet()) {
            nativeSetIntValue(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Boolean> e : boolValues.entrySet()) {
            nativeSetBoolValue(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Float> e : floatValues.entrySet()) {
            nativeSetFloatValue(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : stringValues.entrySet()) {
            nativeSetStringValue(e.getKey(), e.getValue());
        }
    }

    @Override
    public void setPlatformInfo(IPlatformInfo platform) {
        platformInfo = platform;
    }

    @Jni
    public IPlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    @Override
    public void setAccessControl(IAccessControl access) {
        accessControl = access;
    }

    @Override
    public void clearAccessControlCache(String url) {
        if (nativeReady) {
            nativeClearAccessControlCache(url);
        }
    }

    /** The access control's answer (0 lets the resource through); -1 while none is set. */
    @Jni
    public int isResourceAccessible(String resourceType, String url) {
        IAccessControl access = accessControl;
        return access != null ? access.isResourceAccessible(resourceType, url) : -1;
    }

    @Jni
    public int isPluginAccessible(String resourceType, String url) {
        IAccessControl access = accessControl;
        return access != null ? access.isPluginAccessible(resourceType, url) : -1;
    }

    /** "high" and "low" (any case) pick those priorities; anything else is normal. */
    @Override
    public synchronized void setRenderPriority(String renderPriority) {
        String name = renderPriority == null ? "" : renderPriority.toLowerCase(Locale.ENGLISH);
        if ("high".equals(name)) {
            mRenderPriority = RenderPriority.HIGH;
        } else if ("low".equals(name)) {
            mRenderPriority = RenderPriority.LOW;
        } else {
            mRenderPriority = RenderPriority.NORMAL;
        }
    }

    @Jni
    @Override
    public synchronized String getStringValue(String key) {
        return stringValues.get(key);
    }

    @Override
    public synchronized void setStringValue(String key, String value) {
        stringValues.put(key, value);
        if (nativeReady) {
            nativeSetStringValue(key, value);
        }
    }

    /** 0 for a key never set. */
    @Jni
    @Override
    public synchronized int getIntValue(String key) {
        Integer value = intValues.get(key);
        return value != null ? value : 0;
    }

    @Override
    public synchronized void setIntValue(String key, int value) {
        intValues.put(key, value);
        if (nativeReady) {
            nativeSetIntValue(key, value);
        }
    }

    @Jni
    @Override
    public synchronized float getFloatValue(String key) {
        Float value = floatValues.get(key);
        return value != null ? value : 0f;
    }

    @Override
    public synchronized void setFloatValue(String key, float value) {
        floatValues.put(key, value);
        if (nativeReady) {
            nativeSetFloatValue(key, value);
        }
    }

    /** false for a key never set. */
    @Jni
    @Override
    public synchronized boolean getBoolValue(String key) {
        Boolean value = boolValues.get(key);
        return value != null && value;
    }

    @Override
    public synchronized void setBoolValue(String key, boolean value) {
        boolValues.put(key, value);
        if (nativeReady) {
            nativeSetBoolValue(key, value);
        }
    }

    /** The keys of one SETTINGS_TYPE_* that have a value here; empty for any other type. */
    @Override
    public synchronized ArrayList getCoreCareSettingKeys(int type) {
        switch (type) {
            case SETTINGS_TYPE_INT:
                return new ArrayList<String>(intValues.keySet());
            case SETTINGS_TYPE_BOOL:
                return new ArrayList<String>(boolValues.keySet());
            case SETTINGS_TYPE_FLOAT:
                return new ArrayList<String>(floatValues.keySet());
            case SETTINGS_TYPE_STRING:
                return new ArrayList<String>(stringValues.keySet());
            default:
                return new ArrayList<String>();
        }
    }

    /** Text is laid out to the screen width (layout style 2). */
    final boolean isNarrowColumnLayout() {
        return getIntValue("LayoutStyle") == 2;
    }

    final synchronized void setDoubleTapToastCount(int count) {
        doubleTapToastCount = count;
    }

    final synchronized int getDoubleTapToastCount() {
        return doubleTapToastCount;
    }

    @Override
    public synchronized void setUserAgent(String key, String userAgent) {
        userAgents.put(key, userAgent);
    }

    @Override
    public synchronized void setUserAgentControlList(String key, Vector hosts) {
        controlLists.put(key, hosts);
    }

    @Override
    public synchronized void setUserAgentHost(String host, String userAgentKey) {
        hostUserAgents.put(host, userAgentKey);
    }

    @Override
    public synchronized void setHUCList(String key, String list) {
        hucLists.put(key, list);
    }

    @Override
    public String getUserAgent(String url) {
        return getUserAgent(url, url);
    }

    /**
     * The user agent for a request of the page at pageUrl: the one set for the page's host (in
     * lower case), else the one under "default", else null.
     */
    @Jni
    public synchronized String getUserAgent(String url, String pageUrl) {
        String host = hostOf(pageUrl != null ? pageUrl : url);
        String key = host == null ? null : hostUserAgents.get(host);
        String ua = key != null ? userAgents.get(key) : null;
        return ua != null ? ua : userAgents.get("default");
    }

    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        String host = android.net.Uri.parse(url).getHost();
        return host == null ? null : host.toLowerCase(Locale.ENGLISH);
    }

    @Jni
    public synchronized Vector getUserAgentControlList(String key) {
        return controlLists.get(key);
    }

    @Override
    public synchronized String getHUCStringValue(String key) {
        return hucLists.get(key);
    }

    // The native core's copy of the settings. The renderer is not in this build: the values stay
    // in the maps above, where the core's getters read them.
    private static void nativeSetIntValue(String key, int value) {
    }

    private static void nativeSetBoolValue(String key, boolean value) {
    }

    private static void nativeSetFloatValue(String key, float value) {
    }

    private static void nativeSetStringValue(String key, String value) {
    }

    private static void nativeClearAccessControlCache(String url) {
    }
}
