/*
 * Single process-wide entry point to a native web engine. initInstance builds it once: the
 * constructor reads the display metrics, picks a native library path by SDK level, passes both to
 * nativeInit, and then starts the file, asset, cache, sampler and system-info services.
 * getInstance throws until initInstance has run. The host forwards lifecycle, low-memory and trim
 * events and listener setters through this class, and these reach the WebViews in webViews and
 * static helpers. Native code calls the @Jni methods back for screen sizes, density and named
 * resources.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import com.MelvaLor.AssetsRes.AssetsRes;
import com.MelvaLor.FileIO.FileIO;
import com.MelvaLor.Network.CacheManager;
import com.MelvaLor.Network.LoadListener;
import com.MelvaLor.Network.NetworkEventHandler;
import com.MelvaLor.Network.NetworkManager;
import com.MelvaLor.Network.Priority;
import com.uc.net.http.ConnectionManager;
import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.ICollectListener;
import com.MelvaLor.Public.Interface.IFontListener;
import com.MelvaLor.Public.Interface.ILocationManagerInterface;
import com.MelvaLor.Public.Interface.IMemoryManagerListener;
import com.MelvaLor.Public.Interface.INetworkStateListener;
import com.MelvaLor.Public.Interface.IStatisticListener;
import com.MelvaLor.Public.Interface.IUCMobileWebKit;
import com.MelvaLor.Public.Interface.IWebCoreThreadCallback;
import com.MelvaLor.Public.Interface.IWebResources;
import com.MelvaLor.Public.Interface.IWebResourcesListener;
import com.MelvaLor.Public.Util.ContextProvider;
import com.MelvaLor.business.info.AppBizInfoManager;
import com.MelvaLor.memory.MemoryManagerListener;
import com.MelvaLor.webkit.helper.FontMetricsHelper;
import com.MelvaLor.webkit.utils.ExtraLogWriter;
import com.MelvaLor.webkit.utils.SystemInfo;
import com.MelvaLor.webkit.utils.UsageSampler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class UCMobileWebKit extends WebKitBase implements IUCMobileWebKit
{
  private static boolean flagP = false;
  /**
   * Set only by the constructor. useHardwareAccelerated also requires SDK 20 or later.
   */
  private static boolean sGpuEnabled = false;
  private static boolean sForeground = false;
  private static boolean IS_LOW_END_DEVICE = false;
  /**
   * Directory holding the native libraries, stored without a trailing slash. It is filled by
   * setLibraryDir, or by the constructor from the app's dataDir when it is still unset.
   */
  private static String sLibraryDir = "";
  public static boolean debugLog = false;
  public static boolean traceEnabled = false;
  public static boolean cacheEnabled = true;
  public static boolean nativeCacheEnabled = true;
  public static boolean disableFontReport = false;
  public static boolean statEnabled = false;
  /**
   * The one shared instance. initInstance fills it on its first call, getInstance throws while it
   * is null, and onDestroy does not clear it.
   */
  private static UCMobileWebKit TRACKED_TEST_JSB = null;
  private static boolean sDrawLayerDebug = false;
  private static boolean sHighEndGfx = false;
  private static String sPowerVrRenderer = "PowerVR SGX";
  /**
   * Starts at -1. cacheRenderThreadId overwrites it only while it is still negative, so the first
   * thread to call that method wins.
   */
  private static int sMainThreadId = -1;

  /**
   * Handed to WebViewCoreEx.quitWebCoreThread in onDestroy.
   */
  private final Object lock = new Object();
  private boolean isDestroyed = false;
  boolean isReleased = false;
  public IWebCoreThreadCallback webCoreThreadCallback;
  /**
   * Untyped list of WebView objects; the pause, resume, resource and trim paths walk it in list
   * order.
   */
  ArrayList webViews = new ArrayList();
  final WebViewBuffer webViewBuffer;
  /**
   * Receives message 1000 from deleteTextureInUiThread, so that work runs on this handler's thread
   * rather than on the native caller's thread.
   */
  private final Handler uiHandler = new UiHandler(this);
  /**
   * lastTrimLevel and lastTrimTime record the last trim that onTrimMemory actually applied.
   */
  private int lastTrimLevel = 0;
  private long lastTrimTime = 0L;
  private final Display display;
  private final DisplayMetrics displayMetrics;
  public final Context appContext;
  IWebResources webResources;
  private final boolean resourcesDisabled;
  private final FileIO fileIO;
  private final JWebCoreJavaBridge javaBridge;
  private ListenerCenter listenerCenter;
  Handler downloadHandler = null;
  /**
   * Emptied on every onResourcesChanged call.
   */
  final SparseArray drawableCache = new SparseArray(1);
  /** Bitmaps the engine keeps by id (the selection mask ...); a low-memory call trims them. */
  final MemoryCaches.BitmapCache bitmapCache = com.MelvaLor.webkit.utils.SystemInfo.getInstance().getMemoryCaches().bitmapCache;
  /**
   * Posted to downloadHandler by downloadFinish, only when type is 100 and the download succeeded.
   */
  Runnable downloadFinishTask = new FontDownloadFinishTask(this);

  /**
   * Called from native code on any thread. Both ints travel unchanged as arg1 and arg2 of message
   * 1000.
   */
  @Jni
  private void deleteTextureInUiThread(int arg1, int arg2) {
    this.uiHandler.obtainMessage(1000, arg1, arg2).sendToTarget();
  }

  /**
   * Levels of 20 and above always run. Lower levels run only if more than 10 seconds have passed
   * since the last applied trim: for example, level 10 arriving 4 s after the last trim is
   * dropped, while at 12 s it runs. Levels of 80 and above make trimWebViews do a critical trim.
   */
  final void onTrimMemory(int level)
  {
    if ((level >= 20) || (System.currentTimeMillis() - this.lastTrimTime > 10000L))
    {
      WebView.nativeOnTrimMemory(level);
      this.lastTrimLevel = level;
      // Any applied trim refreshes this time, including a level-20-or-higher one, so it restarts
      // the 10-second window for low levels.
      this.lastTrimTime = System.currentTimeMillis();
      trimWebViews(level >= 80);
    }
  }

  /**
   * Does nothing below SDK 20 or when webViews is empty. The critical flag is passed unchanged to
   * each view that is asked.
   */
  final void trimWebViews(boolean critical) {
    if ((isKitKatWatchOrLater()) && (this.webViews.size() > 0)) {
      Iterator iterator = this.webViews.iterator();
      // Stop at the first view that handled the trim.
      while (iterator.hasNext()) {
        WebView webView = (WebView)iterator.next();
        if (webView.trimMemory(critical)) {
          break;
        }
      }
    }
  }

  /**
   * The two listeners go to different sinks: the first to the MemoryManagerListener singleton, the
   * second to SystemInfo. A later call replaces both.
   */
  public void setMemoryManagerListener(IMemoryManagerListener memoryListener, IMemoryManagerListener systemListener) {
    MemoryManagerListener.getInstance().listener = memoryListener;
    com.MelvaLor.webkit.utils.SystemInfo.setMemoryListener(systemListener);
  }

  static boolean isKitKatWatchOrLater() {
    return Build.VERSION.SDK_INT >= 20;
  }

  static boolean isLollipopOrLater() {
    return Build.VERSION.SDK_INT >= 21;
  }

  /**
   * Stores android.os.Process.myTid of the first caller. That value is positive, so
   * hasRenderThreadId then returns true.
   */
  static void cacheRenderThreadId()
  {
    if (sMainThreadId < 0)
    {
      sMainThreadId = android.os.Process.myTid();
      return;
    }
  }

  static boolean useHardwareAccelerated() {
    return (sGpuEnabled) && (isKitKatWatchOrLater());
  }

  static boolean hasRenderThreadId() {
    return sMainThreadId > 0;
  }

  static int getRenderThreadId() {
    return sMainThreadId;
  }

  /**
   * Only the first call builds the instance and records the application context. Later calls
   * return the existing instance and ignore all three arguments, so the GPU flag and the native
   * flag cannot be changed this way.
   */
  public static UCMobileWebKit initInstance(Context context, boolean gpuEnabled, boolean nativeFlag) {
    if (TRACKED_TEST_JSB == null) {
      TRACKED_TEST_JSB = new UCMobileWebKit(context, gpuEnabled, nativeFlag);
      ContextProvider.setApplicationContext(context.getApplicationContext());
    }
    return TRACKED_TEST_JSB;
  }

  public static boolean isGpuEnabled() {
    return sGpuEnabled;
  }

  public static boolean isLowEndDevice() {
    return IS_LOW_END_DEVICE;
  }

  public static boolean isForeground() {
    return sForeground;
  }

  public static UCMobileWebKit getInstance() {
    if (TRACKED_TEST_JSB == null) {
      throw new IllegalStateException("Not initialize the instance yet, call initInstance first.");
    }
    return TRACKED_TEST_JSB;
  }

  /**
   * Accepts only an existing directory, removing at most one trailing slash ("dir/" becomes "dir")
   * and returning true. Otherwise it resets the directory to dataDir plus /lib and returns false.
   */
  public static boolean setLibraryDir(Context context, String libraryDir) {
    boolean applied = false;
    File dir = new File(libraryDir);
    if ((!dir.exists()) || (!dir.isDirectory()))
      initLibraryDir(context);
    else {
      if (libraryDir.endsWith("/"))
        sLibraryDir = libraryDir.substring(0, libraryDir.length() - 1);
      else
        sLibraryDir = libraryDir;
      applied = true;
    }
    return applied;
  }

  public static String getLibraryDir() {
    return sLibraryDir;
  }

  private UCMobileWebKit(Context context, boolean gpuEnabled, boolean nativeFlag) {
    // Keeps a directory chosen earlier through setLibraryDir, and otherwise falls back to the
    // app's dataDir plus /lib.
    if ("".equals(sLibraryDir))
      initLibraryDir(context);
    ImageDecodeHandler.getInstance();
    ExtraLogWriter.init(context);
    sGpuEnabled = gpuEnabled;
    sForeground = false;
    this.appContext = context;
    this.webResources = new WebResources(this.appContext.getResources());
    this.resourcesDisabled = false;
    this.display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
    this.displayMetrics = new DisplayMetrics();
    // The metrics are captured once here. getDeviceWidth, getDeviceHeight, getScreenDensity and
    // getScreenDensityDpi read this snapshot, while the getFullScreen methods read fresh metrics
    // on each call.
    this.display.getMetrics(this.displayMetrics);
    this.webViewBuffer = new WebViewBuffer(this.display);
    com.MelvaLor.webkit.utils.WebKitConfig.init(context);
    // Sends native code the value FontMetricsHelper gives for each of the four Bitmap.Config
    // kinds, before nativeInit runs.
    nativeSetBitmapConfigMaps(FontMetricsHelper.getNativeConfigValue(Bitmap.Config.ALPHA_8), FontMetricsHelper.getNativeConfigValue(Bitmap.Config.RGB_565), FontMetricsHelper.getNativeConfigValue(Bitmap.Config.ARGB_4444), FontMetricsHelper.getNativeConfigValue(Bitmap.Config.ARGB_8888));
    String packageName = this.appContext.getApplicationContext().getPackageName();
    int sdkInt = Build.VERSION.SDK_INT;
    String libraryPath = null;
    // Chooses a library per SDK band: 21 and up, 19 to 20, 18, 17, 16, and 14 to 15. Below 14,
    // libraryPath stays null. Only the 21-and-up path goes through a lib subdirectory.
    int version = Build.VERSION.SDK_INT;
    if (version >= 21)
      libraryPath = sLibraryDir + "/lib/libandroid_uc_50.so";
    else if (version >= 19)
      libraryPath = sLibraryDir + "/libandroid_uc_44.so";
    else if (version >= 18)
      libraryPath = sLibraryDir + "/libandroid_uc_43.so";
    else if (version >= 17)
      libraryPath = sLibraryDir + "/libandroid_uc_42.so";
    else if (version >= 16)
      libraryPath = sLibraryDir + "/libandroid_uc_41.so";
    else if (version >= 14)
      libraryPath = sLibraryDir + "/libandroid_uc_40.so";
    boolean samplerEnabled = UsageSampler.enabled;

    int windowWidth = com.MelvaLor.webkit.utils.WebKitConfig.getWindowWidth();
    int windowHeight = com.MelvaLor.webkit.utils.WebKitConfig.getWindowHeight();
    int screenWidth = com.MelvaLor.webkit.utils.WebKitConfig.getScreenWidth();
    int screenHeight = com.MelvaLor.webkit.utils.WebKitConfig.getScreenHeight();
    int densityDpi = com.MelvaLor.webkit.utils.WebKitConfig.getDensityDpi();
    // The window and screen sizes come from WebKitConfig, which was initialised above. The final
    // argument is always false.
    nativeInit(context, packageName, sdkInt, libraryPath, gpuEnabled, samplerEnabled, windowWidth, windowHeight, screenWidth, screenHeight, densityDpi, nativeFlag, false);

    FlingScroller.setUseSpring(gpuEnabled);
    this.fileIO = FileIO.getInstance();
    FileIO.init(context);

    AssetsRes.init(this.appContext);
    LoadListener.setAppContext(context);
    this.javaBridge = JWebCoreJavaBridge.getInstance();
    WebSettings.getInstance().initNativeSettings();
    // Runs the full resource-changed path once at startup. webViews is still empty at this point,
    // so only webResources, drawableCache and the core are affected.
    onResourcesChanged(31);

    this.listenerCenter = ListenerCenter.getInstance();
    CacheManager.startWorker(context);
    UsageSampler.start();
    SystemInfo.init(context);
    // new Handler() binds to the constructing thread's Looper, so the constructor must run on a
    // thread that has one. The memory task runs 5 seconds later on that thread.
    new Handler().postDelayed(new MemoryModulesTask(this), 5000L);
  }

  /** The part of the start that may wait: the memory listeners for the kit's views and buffers. */
  static void runDeferredInit(UCMobileWebKit webKit) {
    // Runs the same task that the constructor posts, but immediately on the calling thread.
    new MemoryModulesTask(webKit).run();
  }

  private native void nativeInit(Context context, String packageName, int sdkInt, String libraryPath, boolean gpuEnabled, boolean samplerEnabled, int windowWidth, int windowHeight, int screenWidth, int screenHeight, int densityDpi, boolean nativeFlag, boolean reserved);

  private native boolean nativeCanUseCoreLayoutTest();

  private static void initLibraryDir(Context context) {
    sLibraryDir = context.getApplicationInfo().dataDir + "/lib";
  }

  /**
   * The renderer string is ignored; native code always gets true.
   */
  @Jni
  private boolean needForceCpuUpload(String renderer)
  {
    return true;
  }

  /**
   * The steps run in this order: suspend registered items, pause each view, schedule the
   * background timer, send message 3 with arg1 1 to the network handler (onResume sends 0), mark
   * SystemInfo as background, and queue one sample task if its worker handler exists.
   */
  public void onPause()
  {
    SuspendRegistry.suspendAll();
    Iterator iterator = this.webViews.iterator();
    while (iterator.hasNext())
    {
      WebView webView = (WebView)iterator.next();
      webView.onHostPause();
    }
    WebViewCoreEx.scheduleBgTimer();
    if (NetworkEventHandler.isCreated())
      NetworkEventHandler.getInstance().obtainMessage(3, 1, 0).sendToTarget();
    SystemInfo systemInfo = SystemInfo.getInstance();
    systemInfo.setBackground(true);
    if (systemInfo.worker.handler != null)
      systemInfo.worker.handler.post(systemInfo.sampleTask);
  }

  public void onScreenLock() {
    WebViewCoreEx.scheduleBgTimer();
  }

  public void onScreenUnLock() {
    WebViewCoreEx.toggleBgTimer();
    WebViewCoreEx.resumeDrawing();
  }

  public void extraLog(String message) {
    ExtraLogWriter.log(3, message);
  }

  /**
   * Views resume before SuspendRegistry.resumeAll, which is the reverse of onPause. Drawing then
   * resumes, the network handler gets arg1 0, and SystemInfo leaves background mode.
   */
  public void onResume() {
    Iterator iterator = this.webViews.iterator();
    while (iterator.hasNext())
    {
      WebView webView = (WebView)iterator.next();
      webView.onHostResume();
    }
    SuspendRegistry.resumeAll();
    WebViewCoreEx.toggleBgTimer();
    WebViewCoreEx.resumeDrawing();
    if (NetworkEventHandler.isCreated())
      NetworkEventHandler.getInstance().obtainMessage(3, 0, 0).sendToTarget();
    SystemInfo systemInfo = SystemInfo.getInstance();
    systemInfo.setBackground(false);
    systemInfo.resume();
  }

  /**
   * Connections are closed first. isReleased is set only after quitWebCoreThread returns.
   */
  public void onDestroy()
  {
    ConnectionManager.closeAll();
    this.isDestroyed = true;
    WebViewCoreEx.quitWebCoreThread(this.lock);
    this.isReleased = true;
  }

  /**
   * Does nothing when ignore is true. Bitmaps are trimmed against the max-memory figure and
   * textures against the current free memory. The caches are flushed only when either trim returns
   * true. The spare buffer and spare bitmap are then dropped, SystemInfo trims at level 3, and
   * free memory and usage are logged.
   */
  public void freeMemory(boolean ignore) {
    if (!ignore) {
      ExtraLogWriter.log(3, "system onLowMemory");
      com.MelvaLor.webkit.utils.SystemInfo systemInfo = com.MelvaLor.webkit.utils.SystemInfo.getInstance();
      MemoryCaches caches = systemInfo.getMemoryCaches();
      int maxMemory = com.MelvaLor.webkit.utils.SystemInfo.getMaxMemory();
      int freeMemory = com.MelvaLor.webkit.utils.SystemInfo.getFreeMemory();
      boolean bitmapsTrimmed = caches.bitmapCache.trimTo(maxMemory);
      boolean texturesTrimmed = caches.textureCache.shrinkTo(freeMemory);
      if ((bitmapsTrimmed) || (texturesTrimmed))
        caches.flush();
      if (caches.spareBuffer != null)
        caches.spareBuffer = null;
      if (caches.spareBitmap != null)
        caches.spareBitmap = null;
      systemInfo.onTrimMemory(3);
      ExtraLogWriter.log(3, "after system onLowMemory: Free:" + com.MelvaLor.webkit.utils.SystemInfo.getFreeMemory() + ", Usage:" + com.MelvaLor.webkit.utils.SystemInfo.getMemoryUsage());
    }
  }

  public void reportMemory(String name, int size)
  {
    com.MelvaLor.webkit.utils.SystemInfo.getInstance().reportMemory(name, size);
  }

  /**
   * Works in two passes. A view that the shared buffer is attached to wins over any view that
   * merely reports itself visible. Returns null when neither pass finds a view.
   */
  final WebView getVisibleWebView() {
    Iterator iterator = this.webViews.iterator();
    while (iterator.hasNext()) {
      WebView bufferedView = (WebView)iterator.next();
      if (this.webViewBuffer.isAttachedTo(bufferedView))
        return bufferedView;
    }
    iterator = this.webViews.iterator();
    while (iterator.hasNext()) {
      WebView visibleView = (WebView)iterator.next();
      if (visibleView.isVisible())
        return visibleView;
    }
    return null;
  }

  /**
   * This and the other resource getters delegate by name to webResources.
   */
  @Jni
  public String getTextResource(String name) {
    return this.webResources.getText(name);
  }

  @Jni
  public String getBitmapResource(String name)
  {
    return this.webResources.getBitmap(name);
  }

  public final Drawable getDrawableResource(String name)
  {
    return this.webResources.getDrawable(name);
  }

  @Jni
  public int getColorResource(String name)
  {
    return this.webResources.getColor(name);
  }

  public final int getResourceIdByName(String name)
  {
    return this.webResources.getResourceId(name);
  }

  /**
   * resourcesDisabled is final and false, so webResources is always told of the change.
   * drawableCache is emptied before the views reload, and the core gets the same flags last.
   */
  public void onResourcesChanged(int flags)
  {
    if (!this.resourcesDisabled) {
      this.webResources.onResourcesChanged(flags);
    }
    this.drawableCache.clear();
    Iterator iterator = this.webViews.iterator();
    while (iterator.hasNext()) {
      WebView webView = (WebView)iterator.next();
      webView.reloadResources();
    }
    WebViewCoreEx.notifyResourcesChanged(flags);
  }

  @Jni
  public void setScreenBright(int brightness)
  {
  }

  /**
   * Reads the display's current width on each call, unlike the snapshot-based getters.
   */
  @Jni
  public int getScreenWidth() {
    return this.display.getWidth();
  }

  @Jni
  public int getScreenHeight() {
    return this.display.getHeight();
  }

  @Jni
  public float getScreenDensity() {
    return this.displayMetrics.density;
  }

  @Jni
  public int getScreenDensityDpi() {
    return this.displayMetrics.densityDpi;
  }

  /**
   * Returns the shorter side of the snapshot, whatever the orientation: 1080x1920 and 1920x1080
   * both give 1080. getDeviceHeight returns the longer side, 1920.
   */
  @Jni
  public int getDeviceWidth() {
    return this.displayMetrics.widthPixels < this.displayMetrics.heightPixels ? this.displayMetrics.widthPixels : this.displayMetrics.heightPixels;
  }

  @Jni
  public int getDeviceHeight() {
    return this.displayMetrics.heightPixels > this.displayMetrics.widthPixels ? this.displayMetrics.heightPixels : this.displayMetrics.widthPixels;
  }

  /**
   * Fills a fresh DisplayMetrics on each call, so the result follows rotation.
   */
  @Jni
  public int getFullScreenWidth() {
    DisplayMetrics metrics = new DisplayMetrics();
    this.display.getMetrics(metrics);
    return metrics.widthPixels;
  }

  @Jni
  public int getFullScreenHeight() {
    DisplayMetrics metrics = new DisplayMetrics();
    this.display.getMetrics(metrics);
    return metrics.heightPixels;
  }

  /**
   * Passes on Display.getPixelFormat as it is.
   */
  @Jni
  public int getScreenColorDepth() {
    return this.display.getPixelFormat();
  }

  /**
   * displayMetrics is not re-read here, so the density and device-size getters keep the
   * constructor's values.
   */
  public void onOrientationChanged() {
    this.webViewBuffer.orientationChanged = true;
    this.webViewBuffer.update();
  }

  /**
   * Refreshes WebKitConfig first, then sends native code the current display size followed by
   * freshly read full-screen metrics.
   */
  public void onWindowSizeChanged() {
    com.MelvaLor.webkit.utils.WebKitConfig.refresh();
    nativeOnWindowSizeChanged(getScreenWidth(), getScreenHeight());
    nativeOnFullScreenSizeChanged(getFullScreenWidth(), getFullScreenHeight());
  }

  public void setWebCoreThreadCreateListener(IWebCoreThreadCallback callback) {
    this.webCoreThreadCallback = callback;
  }

  /**
   * This setter and the other listener setters store into fields of the shared ListenerCenter
   * proxy, so each call replaces the previous listener of that kind.
   */
  public void setNetworkStateListener(INetworkStateListener listener) {
    this.listenerCenter.callbackProxy.networkStateListener = listener;
  }

  public void setStatisticListener(IStatisticListener listener) {
    this.listenerCenter.callbackProxy.statisticListener = listener;
  }

  public void setLocationManagerUC(ILocationManagerInterface locationManager) {
    LocationUpdater.locationManager = locationManager;
  }

  /**
   * Unboosts only when the booster is enabled and currently boosted.
   */
  public void resetRenderThreadPriority()
  {
    ThreadPriorityBooster booster = ThreadPriorityBooster.getInstance();
    if ((booster.enabled) && (booster.isBoosted()))
      booster.unboost();
  }

  public void setCollectListener(ICollectListener listener)
  {
    this.listenerCenter.callbackProxy.collectListener = listener;
  }

  public boolean installAmusePlugin(String path) {
    return WebViewCoreEx.installAmusePlugin(path);
  }

  public void setFontListener(IFontListener listener)
  {
    this.listenerCenter.callbackProxy.fontListener = listener;
  }

  public void setWebResourcesListener(IWebResourcesListener listener)
  {
    this.listenerCenter.callbackProxy.webResourcesListener = listener;
  }

  /**
   * Issues a high-priority request with the third argument true. The return value is always 0,
   * whatever happens to the request.
   */
  public int addPreConnection(String url, int count) {
    NetworkManager.getInstance().request(url, count, true, Priority.HIGH);
    return 0;
  }

  public static void setGLFpsEnabled(boolean first, boolean second, boolean third, boolean fourth) {
    nativeSetEnableGLFps(first, second, third, fourth);
  }

  public void updateBussinessInfo(int type, int key, String name, Object value) {
    if (AppBizInfoManager.getInstance() != null)
      AppBizInfoManager.getInstance().update(type, key, name, value);
  }

  public static HashMap getBusinessInfo(int type) {
    return AppBizInfoManager.getInfo(type);
  }

  /**
   * Returns the message, a newline, then the full trace. A null message appears as the text "null"
   * through string concatenation.
   */
  @Jni
  public static String printStackTrace(Throwable throwable) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    PrintStream printStream = new PrintStream(stream);
    throwable.printStackTrace(printStream);
    return throwable.getMessage() + "\n" + stream.toString();
  }

  /**
   * Creates webResources again from the app's Resources if it is null.
   */
  public IWebResources getWebResources() {
    if (this.webResources == null)
      this.webResources = new WebResources(this.appContext.getResources());
    return this.webResources;
  }

  /**
   * Only type 100 with success true posts downloadFinishTask. Nothing happens while
   * downloadHandler is null.
   */
  public void downloadFinish(int type, boolean success) {
    if (this.downloadHandler != null)
      switch (type)
      {
      case 100:
        if (success)
          this.downloadHandler.post(this.downloadFinishTask);
        break;
      default:
        break;
      }
  }

  public native RectF nativePopImageRect(long id);

  native void nativeOnResourcesChanged(int flags);

  /**
   * Forwards the language as message 140 on the listener proxy. It is dropped if listenerCenter is
   * not set.
   */
  @Jni
  public void receiveUnsupportLanguage(String language)
  {
    if (this.listenerCenter != null)
    {
      ListenerHandler handler = this.listenerCenter.callbackProxy;
      handler.sendMessage(handler.obtainMessage(140, language));
    }
  }

  final native void nativeFontDownLoadFinish(boolean success);

  private static native void nativeSetDrawLayer(boolean first, boolean second);

  private native void nativeSetHighEndGfx(boolean enabled);

  static native boolean nativeScrollBitmap(Bitmap bitmap, int x, int y, int width, int height);

  native void nativeSycWebViewBufferBoundToCore(Rect bounds);

  native void nativeReleaseWebViewBuffer();

  public static native void nativeRecordTraceLog(String tag, String message, int first, int second);

  private static native void nativeDumpTileTextures(boolean enabled);

  private static native void nativeDebugPureColor(boolean enabled);

  private static native void nativeDebugMissingRegion(boolean enabled);

  private static native void nativeDebugGraphicBuffer(boolean enabled);

  private static native int nativeDumpGraphicBuffer(boolean enabled);

  private static native void nativeSetEnableGLFps(boolean first, boolean second, boolean third, boolean fourth);

  private static native void nativeSetBitmapConfigMaps(int alpha8, int rgb565, int argb4444, int argb8888);

  private native boolean nativeLoadWebCoreLibrary(String path);

  private native void nativeOnWindowSizeChanged(int width, int height);

  private native void nativeOnFullScreenSizeChanged(int width, int height);
}
