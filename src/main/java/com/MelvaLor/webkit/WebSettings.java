package com.MelvaLor.webkit;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.IAccessControl;
import com.MelvaLor.Public.Interface.IPlatformInfo;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.Public.Interface.IWebSettings;
import com.MelvaLor.business.settings.BrowserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * The engine's settings, shared by every WebView. The values and the keys the core cares for are
 * BrowserSettings' table (its defaults, filled when the engine's settings are made);
 * BrowserSettings hands each change to the core, which also reads back through the
 * {@code @Jni} getters.
 */
public final class WebSettings implements IWebSettings, IUserAgent {
    private static WebSettings sInstance;

    private final BrowserSettings values = BrowserSettings.getInstance();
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
        values.initIntDefaults();
        values.initBoolDefaults();
        values.initFloatDefaults();
        values.initStringDefaults();
    }

    public static synchronized WebSettings getInstance() {
        if (sInstance == null) {
            sInstance = new WebSettings();
        }
        return sInstance;
    }

    /**
     * Called once the native core is up: it reads the values through the getters; later changes
     * reach it through BrowserSettings.
     */
    final synchronized void initNativeSettings() {
        nativeReady = true;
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
        return values.getStringValue(key);
    }

    @Override
    public synchronized void setStringValue(String key, String value) {
        values.setStringValue(key, value);
    }

    /** 0 for a key never set. */
    @Jni
    @Override
    public synchronized int getIntValue(String key) {
        return values.getIntValue(key);
    }

    @Override
    public synchronized void setIntValue(String key, int value) {
        values.setIntValue(key, value);
    }

    @Jni
    @Override
    public synchronized float getFloatValue(String key) {
        return values.getFloatValue(key);
    }

    @Override
    public synchronized void setFloatValue(String key, float value) {
        values.setFloatValue(key, value);
    }

    /** false for a key never set. */
    @Jni
    @Override
    public synchronized boolean getBoolValue(String key) {
        return values.getBoolValue(key);
    }

    @Override
    public synchronized void setBoolValue(String key, boolean value) {
        values.setBoolValue(key, value);
    }

    /** The keys of one SETTINGS_TYPE_* that the core cares for (BrowserSettings' table). */
    @Override
    public synchronized ArrayList getCoreCareSettingKeys(int type) {
        return values.getCoreCareKeys(type);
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

    // The native core is not in this build.
    private static void nativeClearAccessControlCache(String url) {
    }
}
