/*
 * Connects native web-core code to Android's message loop. Each thread gets its own bridge from
 * getInstance, and the first bridges created on the main looper and on a thread named like
 * "WebViewCoreThread" are kept as the main and web-core bridges. Native code schedules a shared
 * timer and queue wake-ups through the @Jni methods. These post messages that handleMessage turns
 * back into native calls, and pause holds a due timer until resume. The bridge also answers native
 * queries about installed plugins from PluginRegistry.
 */
package com.MelvaLor.webkit;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class JWebCoreJavaBridge extends Handler {
    /**
     * Holds one bridge per thread, created lazily by getInstance.
     */
    static final ThreadLocal threadBridges = new ThreadLocal();
    static JWebCoreJavaBridge webCoreBridge;
    static JWebCoreJavaBridge mainBridge;

    /**
     * Synchronized so that racing threads each see one bridge per thread and the static roles are
     * filled once. This method only fills a role while it is still null, so a later qualifying
     * bridge does not replace it.
     */
    public static synchronized JWebCoreJavaBridge getInstance() {
        if (threadBridges.get() == null) {
        	threadBridges.set(new JWebCoreJavaBridge());
        }
        JWebCoreJavaBridge bridge = (JWebCoreJavaBridge) threadBridges.get();
        
        if ((mainBridge == null)
                && (Looper.getMainLooper() == Looper.myLooper())) {
            mainBridge = bridge;
        }
        
        if ((webCoreBridge == null)
                && Thread.currentThread().getName().contains("WebViewCoreThread")) {
        	webCoreBridge = bridge;
        }
        
        return bridge;
    }

    /**
     * Null until a thread whose name contains "WebViewCoreThread" has called getInstance.
     */
    public static JWebCoreJavaBridge getWebCoreBridge() {
        return webCoreBridge;
    }

    public static JWebCoreJavaBridge getMainBridge() {
        return mainBridge;
    }

    /**
     * Creates the native peer before anything can post messages to this bridge.
     */
    private JWebCoreJavaBridge() {
        nativeConstructor();
        resume();
    }
    
    /**
     * Passed to native code by fireSharedTimer; no Java code here assigns it.
     */
    @SuppressWarnings("unused")
    @Jni
    private int mNativeBridge;

    private native void nativeConstructor();
    
    private native void nativeFinalize();
    
    public static void prepare() {
    }

    public static void release() {
    }

    public static void reset() {
    }

    /**
     * Releases the native peer when the bridge is garbage collected.
     */
    @Override
    protected final void finalize() {
        nativeFinalize();
    }
    
    /**
     * Holds at most one web view, weakly, so registering it does not keep it alive.
     */
    private static WeakReference activeWebView = new WeakReference(null);
    
    public final native void addPackageName(String packageName);
    
    public final native void addPackageNames(Set packageNames);
    
    public final native void removePackageName(String packageName);
    
    /**
     * Only the first web view is recorded; later ones are ignored until the current one is
     * unregistered or collected.
     */
    public static synchronized void registerWebView(WebView webview) {
        if (activeWebView.get() == null) {
            activeWebView = new WeakReference(webview);
        }
    }

    /**
     * Compares by identity, so unregistering a different web view leaves the current one in place.
     */
    public static synchronized void unregisterWebView(WebView webview) {
        if (activeWebView.get() == webview) {
            activeWebView.clear();
        }
    }
    
    /**
     * True while a timer message with zero or negative delay is queued; setSharedTimer checks it
     * to avoid queuing duplicates.
     */
    private boolean sharedTimerPending;
    
    /**
     * The pending flag is cleared before the native callback, so the callback can schedule a new
     * immediate timer.
     */
    final void fireSharedTimer() {
        sharedTimerPending = false;
        sharedTimerFired(mNativeBridge);
    }
    
    @Override
    public final void handleMessage(Message msg) {
    	UCMobileWebKit ucWebkit = UCMobileWebKit.getInstance();
    	// Once the web kit is missing or released, every message, including queued timer ticks, is
    	// dropped without any native call.
    	if (null == ucWebkit || ucWebkit.isReleased) {
    		return;
    	}
    	
        switch (msg.what) {
        // Message 2 comes from signalServiceFuncPtrQueue and hands control to the native queue
        // service on this thread.
        case 2:
            nativeServiceFuncPtrQueue();
            return;
        case 1:
            // While paused the tick is only recorded, and sharedTimerPending stays true. Further
            // immediate timers are therefore not queued until resume fires the tick or
            // stopSharedTimer clears the flags.
            if (paused) {
                timerDeferred = true;
                return;
            }
            
            fireSharedTimer();
            return;

        // Messages 100 and 101 carry the reload flag as a Boolean in obj. Message 101 also carries
        // a package name under "packagename" in its data bundle.
        case 100:
            nativeUpdatePluginDirectories(PluginRegistry.getInstance(null).getPluginPaths(),
                (Boolean) msg.obj);
            return;

        case 101:
            nativeUpdatePluginDirectories(PluginRegistry.getInstance(null).getPluginPaths(),
                msg.getData().getString("packagename"), (Boolean) msg.obj);
            return;    
                
        default:
            return;
        }
    }

    private native void nativeServiceFuncPtrQueue();

    /**
     * Always posts to the web-core bridge, whichever bridge native code called. It does nothing if
     * that bridge does not exist yet, and any failure while posting is swallowed.
     */
    @Jni
    private void signalServiceFuncPtrQueue() {
        try {
            if (webCoreBridge != null) {
                webCoreBridge.sendMessage(webCoreBridge.obtainMessage(2));
            }
        } catch (Throwable y) {
        }
    }

    boolean paused;
    /**
     * Set when a timer tick arrives while paused; cleared by pause, by stopSharedTimer, or when
     * resume fires the tick.
     */
    private boolean timerDeferred;

    /**
     * Only the change from running to paused has any effect, so repeated calls do not pause the
     * watchdog twice.
     */
    public final void pause() {
        if (!paused) {
            paused = true;
            timerDeferred = false;
            WebCoreThreadWatchdog.pause();
        }
    }

    /**
     * A tick that arrived while paused runs synchronously inside resume instead of being reposted.
     */
    public final void resume() {
        if (paused) {
            paused = false;
            WebCoreThreadWatchdog.resume();

            if (timerDeferred) {
                timerDeferred = false;
                fireSharedTimer();
            }

        }
    }
    
    @Jni
    private String[] getPluginDirectories() {
    	return PluginRegistry.getInstance(null).getPluginPaths();
    }

    @Jni
    private String getPluginSharedDataDirectory() {
        // Mode 0 is Context.MODE_PRIVATE; getDir creates the private "plugins" directory if it is
        // absent and returns it.
        return PluginRegistry.getInstance(null).context.getDir("plugins", 0).getPath();
    }

    // A non-positive delay posts only one pending timer message at a time.
    @Jni
    private void setSharedTimer(long delayMillis) {
        if (delayMillis <= 0L) {
            // For example, two calls with delay 0 before the loop runs queue one message. The
            // second call is ignored until fireSharedTimer or stopSharedTimer clears the flag.
            if (!sharedTimerPending) {
                sharedTimerPending = true;
                sendMessageDelayed(obtainMessage(1), delayMillis);
            }
        } else {
            // Positive delays are always posted and do not touch the pending flag, so several
            // delayed ticks can be queued at once, each calling fireSharedTimer.
            sendMessageDelayed(obtainMessage(1), delayMillis);
        }
    }

    @Jni
    private void stopSharedTimer() {
        // Removes every queued tick, immediate or delayed. It also clears both flags, so the next
        // setSharedTimer(0) posts again and a later resume fires nothing.
        removeMessages(1);
        sharedTimerPending = false;
        timerDeferred = false;
    }

    private native void sharedTimerFired(int nativeBridge);

    @Jni
    private String getPluginSignatureByPath(String path) {
    	return PluginRegistry.getInstance(null).getPluginSignature(path);
    }
    
	@Jni
    private String getPluginApkVersionByPath(String path) {
    	return PluginRegistry.getInstance(null).getPluginVersion(path);
    }

	@Jni
    private String getPluginSignature(String pluginName) {
		return PluginRegistry.getInstance(null).getSignatureForMimeType(pluginName);
	}
	
	@Jni
	private String getPluginApkVersion(String pluginName) {
		return PluginRegistry.getInstance(null).getVersionForMimeType(pluginName);
	}
	
	@Jni
	private String getPluginApkPackageNameByPath(String path) {
		return PluginRegistry.getInstance(null).getPluginPackageForPath(path);
	}
	
	@Jni
	private String getPluginApkPackageName(String pluginName) {
		return PluginRegistry.getInstance(null).getPackageNameForMimeType(pluginName);
	}
	
	@Jni
	private String[] getPluginMimeTypesToBeVerified() {
		return PluginRegistry.getInstance(null).getPluginMimeTypes();
	}
	
	/**
	 * Rebuilds PluginRegistry's pluginServices from installed services that answer the
	 * "android.webkit.PLUGIN" intent. It then describes each kept service as one string for native
	 * code to verify.
	 */
	@Jni
	private String[] getToBeVerifiedPluginsInfo() {
		PluginRegistry pt = PluginRegistry.getInstance(null);
        PackageManager pm = pt.context.getPackageManager();
        
        // When the query fails, the previously collected plugin services are kept.
        queryPlugins: {
            List<ResolveInfo> plugins;
            
            try {
                plugins = pm.queryIntentServices(new Intent("android.webkit.PLUGIN"), PackageManager.GET_META_DATA | PackageManager.GET_SERVICES);
            } catch (RuntimeException ex) {
                break queryPlugins;
            }
        
            // Rebuilds the list under its own lock. A service is kept only when its package
            // resolves, it is neither trusted nor excluded, its meta-data declares type "native",
            // and its plugin class loads. Any failure skips just that service.
            synchronized (pt.pluginServices) {
                pt.pluginServices.clear();
                
                for (ResolveInfo info : plugins) {
                    ServiceInfo serviceInfo = info.serviceInfo;
                    if (serviceInfo == null) {
                        continue;
                    }
                    
                    PackageInfo packageInfo;
                    try {
                        packageInfo = pm.getPackageInfo(serviceInfo.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
                    } catch (PackageManager.NameNotFoundException e) {
                        new StringBuilder("Can't find plugin: ").append(serviceInfo.packageName);
                        continue;
                    } catch (RuntimeException ex) {
                        continue;
                    }
                    
                    if (packageInfo == null) {
                    	continue;
                    }
                    
                    // Trusted plugins are left out, so the result lists only plugins still to be
                    // verified.
                    if (pt.isTrustedPlugin(packageInfo)) {
                    	continue;
                    }
                    
                    if (PluginRegistry.isExcludedPlugin(packageInfo)) {
                    	continue;
                    }
                    
                    if (serviceInfo.metaData == null) {
                        new StringBuilder("The plugin '").append(serviceInfo.name).append("' has no type defined");
                        continue;
                    }


                    if (!"native".equals(serviceInfo.metaData.getString("type"))) {
                       continue;
                    }

                    try {
                        pt.loadPluginClass(serviceInfo.packageName, serviceInfo.name);
                    } catch (PackageManager.NameNotFoundException e) {
                        new StringBuilder("Can't find plugin: ").append(serviceInfo.packageName);
                        continue;
                    } catch (ClassNotFoundException e) {
                        new StringBuilder("Can't find plugin's class: ").append(serviceInfo.name);
                        continue;
                    } catch (Resources.NotFoundException ex) {
                    	new StringBuilder("resource Not Found, while find plugin class (").append(serviceInfo.name).append(") in the apk (").append(serviceInfo.packageName).append(")");
                    	continue;
                    }

                    pt.pluginServices.add(serviceInfo);
                }
            }
        }
        
        // Each entry joins four fields with "<!!!>", leaving absent fields empty. The first field
        // is the MIME description, or the MIME type plus "::" when there is no description; then
        // come plugin name, file name and description. For example, type "application/x-foo" and
        // name "Foo" alone give "application/x-foo::<!!!>Foo<!!!><!!!>".
        ArrayList<String> list = new ArrayList<String>();
        String separator = "<!!!>";
        String typeSuffix = "::";
        
        // Reads the list as last stored, which is the earlier list when the query above failed.
        for (ServiceInfo info : (ArrayList<ServiceInfo>) pt.pluginServices) {
            if (info == null || info.metaData == null) {
                continue;
            }
            
            String mimeDescription = info.metaData.getString("mimedescription");
            String mimeType = info.metaData.getString("mimetype");
            String pluginName = info.metaData.getString("pluginname");
            String pluginFileName = info.metaData.getString("pluginfilename");
            String pluginDescription = info.metaData.getString("plugindescription");
            
            // A service whose meta-data has none of the five keys adds no entry.
            if ((mimeDescription != null) || (mimeType != null) || (pluginName != null) || (pluginFileName != null) || (pluginDescription != null)) {
                StringBuilder sb = new StringBuilder();
                if (mimeDescription != null) {
                	sb.append(mimeDescription);
                } else {
                	sb.append(mimeType + typeSuffix);
                }
                
                sb.append(separator);
                if (pluginName != null) {
                	sb.append(pluginName);
                }
                
                sb.append(separator);
                if (pluginFileName != null) {
                	sb.append(pluginFileName);
                }
                
                sb.append(separator);
                if (pluginDescription != null) {
                	sb.append(pluginDescription);
                }
                
                list.add(sb.toString());
            }
        }
        String pluginsInfo[] = new String[list.size()];
        list.toArray(pluginsInfo);
        return pluginsInfo;
	}
	
    private native void nativeUpdatePluginDirectories(String[] pluginDirectories, boolean reload);
    private native void nativeUpdatePluginDirectories(String[] pluginDirectories, String newPlugin, boolean reload);
}
