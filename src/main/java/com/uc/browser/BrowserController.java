/*
 * Runs the browser's startup and lifetime on the main thread through one controller, which only
 * the main thread may create. Its constructor subscribes it to a fixed set of dispatcher message
 * ids and notification-center events, and it reacts to them in handleMessage, handleMessageSync
 * and notify. Static helpers run the startup stages: install bookkeeping, locale, receiver
 * registration, core modules and one-shot checks. Most of them post work to TaskScheduler or
 * dispatch messages. A bit mask, pendingFlags, keeps the current window hidden until every startup
 * bit is cleared, and the clear that leaves it empty fires CONTROLLER_READY. That handler marks
 * the controller ready, replays queued intents and schedules three staged message-1494 passes for
 * deferred setup.
 */
package com.uc.browser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.LongSparseArray;
import android.view.WindowManager;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IApolloPlayer;
import com.MelvaLor.Public.Interface.IUCMobileWebKit;
import com.MelvaLor.Public.Interface.IVitamioHelper;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.ScreenshotsGraffiti.SGActivity;
import com.MelvaLor.base.notice.StartupNotice;
import com.MelvaLor.jnibridge.JNIProxy;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.main.NotificationService;
import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartNoImageModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.TrafficStats;
import com.MelvaLor.service.NetworkStateChangeReceiver;
import com.uc.AppState;
import com.uc.GlobalConst;
import com.uc.browser.addon.mgr.AddonManagerWindow;
import com.uc.browser.addon.shortcut.AddonShortcutPanel;
import com.uc.browser.appmanager.MsgDialogListener;
import com.uc.browser.appmanager.NotificationHelper;
import com.uc.browser.brightness.BrightnessData;
import com.uc.browser.dialog.ConfirmDialog;
import com.uc.browser.googleanalytics.GoogleAnalyticsNotifyReceiver;
import com.uc.browser.ai.ExternalIntentHandler;
import com.uc.browser.license.OnAgreedListener;
import com.uc.browser.language.LanguageManager;
import com.uc.browser.mediacache.SegmentCacheFactory;
import com.uc.browser.mediaplayer.VideoDownloadCenter;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.PlaybackStats;
import com.uc.browser.defaultbrowser2.CountryPromptHelper;
import com.uc.browser.setup.upgrade.UpgradeDataMigrator;
import com.uc.browser.share.ShareParams;
import com.uc.browser.splashscreen.SplashCache;
import com.uc.browser.splashscreen.SplashConfig;
import com.uc.browser.splashscreen.SplashManager;
import com.uc.browser.bridge.TicketNotifier;
import com.uc.browser.webwindow.TaggedValue;
import com.uc.browser.webwindow.WebSettingsManager;
import com.uc.browser.webwindow.U3WebViewWrapper;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.param.BaseDataListener;
import com.uc.business.BusinessResult;
import com.uc.param.BusinessType;
import com.uc.business.dispatch.BusinessDispatcher;
import com.uc.startup.AppInitializer;
import com.uc.data.service.EventDispatcherHolder;
import com.uc.framework.AddonManager;
import com.uc.framework.BinaryEntry;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.PageRequest;
import com.uc.framework.PanelContainer;
import com.uc.framework.PatternEntry;
import com.uc.framework.RangeEntry;
import com.uc.framework.RegistryHolder;
import com.uc.framework.ResourceRegistry;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.guide.core.GuideManager;
import com.uc.net.http.ProxyMonitor;
import com.uc.ppassistant.PpAssistantHelper;
import com.uc.shopping.AlipayComponentDisabler;
import com.uc.shopping.AlipayPackageUtil;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.uidl.bridge.Pack;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.assistant.UCAssert;
import com.uc.util.device.ApiLevel;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.HostsFileChecker;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.hosts.ViewHelper2;
import com.MelvaLor.Reflection.ReflectionHelper;
import com.uc.util.system.DexLoader;
import com.uc.util.system.InstallLocation;
import com.uc.util.system.InstallStateHelper;
import com.uc.util.system.MediaReceiver;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.upload.UploadConfig;
import com.uc.upload.EventRecord;
import com.uc.upload.InitTask;
import com.uc.upload.StatsManager;
import com.uc.stat.wa.M9Encoder;
import com.uc.stat.wa.WaSettings;
import com.uc.stat.wa.WaStat;
import com.uc.stat.wa.UploadDispatcher;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.ButtonDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.TextDialog;
import com.uc.widget.dialog.TitleIconType;
import com.uc.widget.toast.ToastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Semaphore;

public final class BrowserController extends ModelListener implements BaseDataListener, NotifyListener {

    /**
     * Created lazily by getInstance, which only does so on the main thread.
     */
    private static BrowserController instance;
    /**
     * Set by message 1819 and cleared by 1820 in handleMessageSync. While it is true,
     * applyBrightness ignores every request except those whose source is 8210.
     */
    private boolean suspended;

    public Activity activity;
    /** The main activity as the context that the web core is started with. */
    public Context context;
    /**
     * Set only in the CONTROLLER_READY branch of notify. Until then handleIntent queues intents
     * instead of handling them, and messages 1131 and 1481 skip the brightness update.
     */
    public boolean ready = false;
    /**
     * Built in registerReceivers, which then registers its receiver fields against the application
     * context.
     */
    ReceiverRegistry receiverRegistry;
    /**
     * Set together with exitTime by exitApp, just before the activity is asked to finish.
     */
    boolean finishing;
    long exitTime;
    /**
     * Bit mask of startup conditions that keep getCurrentWindow returning null. addPendingFlag
     * sets bits and clearWindowFlag clears them. When the mask falls to 0 it is replaced by
     * Integer.MIN_VALUE to mark that readiness has already been announced. Both 0 and MIN_VALUE
     * count as open.
     */
    private int pendingFlags = 0;
    /**
     * Raw list of intents that arrived before ready. handleIntent appends to it, and the
     * CONTROLLER_READY handler replays the intents in arrival order and then drops the list.
     */
    private List pendingIntents = null;
    EventDispatcherHolder dataService = null;
    public WebWindowHost shellWindow = null;
    /**
     * Read by updateForeground. While it is false, foreground changes are not dispatched and are
     * only marked in foregroundPending.
     */
    boolean windowReady = false;
    private boolean messagesRegistered = false;
    /**
     * The foreground state updateForeground pushes to the native layer and to listeners.
     */
    public boolean isForeground = false;
    /**
     * Set when a foreground change could not be dispatched yet. The CONTROLLER_READY handler calls
     * updateForeground again when it finds this set.
     */
    private boolean foregroundPending = false;
    boolean visible = false;
    /**
     * Screen on/off receiver, registered on the application context in registerReceivers.
     */
    BroadcastReceiver screenReceiver = null;
    /**
     * Read and cleared in the CONTROLLER_READY handler to add the "bc_2" and "bc_4" stats once.
     */
    private boolean firstStart = false;
    Integer startCount = 0;
    Object lock = new Object();
    /**
     * Captured at construction time. Because getInstance only constructs on the main thread, this
     * holds the main thread.
     */
    Thread mainThread = Thread.currentThread();
    Runnable retryTask = new FinishCounterTask(this);
    private Timer timer = null;
    /**
     * Makes sure the three delayed 1494 messages are scheduled only once, even if CONTROLLER_READY
     * arrives again.
     */
    private boolean initialized;

    /**
     * Starts with zero permits, so any acquire blocks until some other code calls release.
     */
    final Semaphore semaphore = new Semaphore(0);
    /**
     * Screenshot launch intent for message 1064 when an image path is given. It is kept on the
     * controller because the handler that fires 100 ms later is given this controller, not the
     * intent.
     */
    Intent screenshotIntent;

    /**
     * Installed as mDispatcher's registry in the constructor.
     */
    ResourceRegistry messageRouter;
    /**
     * Wraps messageRouter. registerMessageMappings adds its range, pattern and binary entries
     * through this holder's registry.
     */
    RegistryHolder messageFilter;

    /**
     * Does nothing for a restored install. Otherwise, when an IMEI was saved earlier and differs
     * from the current one, it stores the new value and records both as "old:new|". For example,
     * saved "A" and current "B" give "A:B|". When nothing was saved, nothing is stored or
     * recorded.
     */
    static void checkImeiChange() {
        if (!InstallStateHelper.isRestoredInstall(mContext)) {
            String savedImei = DeviceInfo.getSavedImei();
            String imei = DeviceInfo.getImei();
            if (!StringUtils2.isEmpty(savedImei) && !savedImei.equals(imei)) {
                DeviceInfo.saveImei(imei);
                StringBuilder builder = new StringBuilder();
                builder.append(savedImei).append(":").append(imei).append("|");
                StatsModel.addShellSelfStats("imei_diff", builder.toString());
            }
        }
    }

    static void noop() {}

    /**
     * Returns null rather than an empty set when business info category 1 is missing or empty, so
     * callers must null-check the result.
     */
    static Set getCoreBusinessKeys() {
        Map businessInfo = CoreFactory.getBusinessInfo(1);
        return businessInfo != null && !businessInfo.isEmpty() ? businessInfo.keySet() : null;
    }

    /**
     * Builds the URL "ext:tel/" plus the number, so "5550100" becomes "ext:tel/5550100". It opens
     * it as request type 9 through a synchronous dispatch of message 1153, so the handler has run
     * by the time this returns.
     */
    static void dialNumber(String number) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.url = "ext:tel/" + number;
        pageRequest.requestType = 9;
        Message message = new Message();
        message.what = 1153;
        message.obj = pageRequest;
        mDispatcher.dispatchSync(message);
    }

    /**
     * Hands BackgroundInitTask to TaskScheduler queue 0, so this returns before the task runs.
     */
    static void postBackgroundInit(BrowserController controller) {
        TaskScheduler.post(0, new BackgroundInitTask(controller));
    }

    /**
     * Uses an explicit intent on controller.activity, which must already be set.
     */
    static void startNotificationService(BrowserController controller) {
        Intent intent = new Intent(controller.activity, NotificationService.class);
        controller.activity.startService(intent);
    }

    /**
     * Takes three fresh ids from ViewHelper2.nextId, one per dialog item. PhoneDialListener gets
     * the same three ids so it can tell which item was chosen.
     */
    static void showChoiceDialog(BrowserController controller) {
        int firstId = ViewHelper2.nextId();
        int secondId = ViewHelper2.nextId();
        int thirdId = ViewHelper2.nextId();
        Context context = BrowserController.mContext;
        int icon = TitleIconType.DEFAULT_ICON;
        ThemeManager.getInstance().getResources();
        ButtonDialogBuilder dialog = ButtonDialogBuilder.create(context, icon, ThemeResources.getString(257));
        ThemeManager.getInstance().getResources();
        // addItem returns a builder, so the three items are chained. leftAlign at the end applies
        // to the result of the last addItem.
        ButtonDialogBuilder withFirst = dialog.addItem(ThemeResources.getString(258), firstId, null);
        ThemeManager.getInstance().getResources();
        ButtonDialogBuilder withSecond = withFirst.addItem(ThemeResources.getString(259), secondId, null);
        ThemeManager.getInstance().getResources();
        withSecond.addItem(ThemeResources.getString(260), thirdId, null).leftAlign();
        // Sets the secondary button as the highlighted one when the dialog opens.
        dialog.window.highlightViewId = AbstractDialog.FOCUS_SECONDARY;
        dialog.setListener(new PhoneDialListener(controller, firstId, secondId, thirdId));
        dialog.show();
    }

    /**
     * For broadcasts other apps send (plug-in activity state, install referrer): from API 33 a
     * receiver of a non-system action must say it is exported.
     */
    private static void registerExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED exists only from API 33. Older releases take the two-argument form,
        // where a dynamically registered receiver already accepts broadcasts from other apps.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Registers the app-wide broadcast receivers, each on the application context so it is not
     * tied to the activity's lifetime. Only the screen-state registration is wrapped in a try. An
     * exception in any later registration stops the rest, including the BackgroundMonitor start.
     * The input-method receiver is created and registered only while its field is null. The
     * analytics and network receivers are only created when null but are registered on every call.
     */
    static void registerReceivers(BrowserController controller) {
        String noticeText = SettingFlags.getStringValue("940d835a942a90d30b8de790f4278627");
        // Shows the startup notice only when the stored string is non-empty, and passes 500 to
        // StartupNotice.show.
        if (!TextUtils.isEmpty(noticeText)) {
            StartupNotice.show(noticeText, 500);
        }
        // A failure here is reported and execution continues with the remaining registrations.
        try {
            IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
            screenFilter.addAction("android.intent.action.SCREEN_ON");
            controller.screenReceiver = new ScreenStateReceiver(controller);
            mContext.getApplicationContext().registerReceiver(controller.screenReceiver, screenFilter);
        } catch (Throwable e) {
            ErrorReporter.reportException();
        }
        // Copies the off-net switch from SettingModel into the web core's bool settings before any
        // receiver starts reacting to connectivity changes.
        WebSettingsManager.getInstance().setBoolSetting("OFFNET_EANBLE", SettingModel.isCdOffNetSwitchOpen());
        controller.receiverRegistry = new ReceiverRegistry(controller);
        ReceiverRegistry registry = controller.receiverRegistry;
        IntentFilter mediaFilter = new IntentFilter("android.intent.action.MEDIA_MOUNTED");
        mediaFilter.addAction("android.intent.action.MEDIA_SCANNER_STARTED");
        mediaFilter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
        mediaFilter.addAction("android.intent.action.MEDIA_REMOVED");
        mediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        mediaFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        mediaFilter.addAction("android.intent.action.MEDIA_EJECT");
        // Media broadcasts carry a file: URI as their data. Without this scheme the filter would
        // not match them.
        mediaFilter.addDataScheme("file");
        registry.browser.activity.getApplicationContext().registerReceiver(MediaReceiver.getInstance(), mediaFilter);
        IntentFilter packageFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: URI, so the filter needs this scheme to receive
        // them.
        packageFilter.addDataScheme("package");
        registry.browser.activity.getApplicationContext().registerReceiver(registry.packageRemovedReceiver, packageFilter);
        if (registry.extraReceiver == null) {
            registry.extraReceiver = new InputMethodChangedReceiver(registry);
            IntentFilter inputMethodFilter = new IntentFilter("android.intent.action.INPUT_METHOD_CHANGED");
            registry.browser.activity.getApplicationContext().registerReceiver(registry.extraReceiver, inputMethodFilter);
        }
        IntentFilter pluginFilter = new IntentFilter("com.MelvaLor.PluginApp.ActivityState");
        pluginFilter.addCategory("android.intent.category.DEFAULT");
        // Goes through registerExported because another app sends this broadcast.
        registerExported(registry.browser.activity.getApplicationContext(), registry.activityStateReceiver, pluginFilter);
        IntentFilter shutdownFilter = new IntentFilter();
        shutdownFilter.addAction("android.intent.action.ACTION_SHUTDOWN");
        registry.browser.activity.getApplicationContext().registerReceiver(registry.shutdownReceiver, shutdownFilter);
        if (registry.analyticsReceiver == null) {
            registry.analyticsReceiver = new GoogleAnalyticsNotifyReceiver();
        }
        IntentFilter referrerFilter = new IntentFilter("com.android.google.referrer.receive");
        // The referrer broadcast also comes from outside the app, so it is registered as exported.
        registerExported(registry.browser.activity.getApplicationContext(), registry.analyticsReceiver, referrerFilter);
        if (registry.networkStateReceiver == null) {
            registry.networkStateReceiver = new NetworkStateChangeReceiver();
        }
        IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registry.browser.activity.getApplicationContext().registerReceiver(registry.networkStateReceiver, connectivityFilter);
        // Starts the monitor, then queues its check task on the monitor's own handler to run 60
        // 000 ms (one minute) later.
        BackgroundMonitor.getInstance().start();
        BackgroundMonitor monitor = BackgroundMonitor.getInstance();
        monitor.handler.postDelayed(monitor.checkTask, 60000L);
    }

    /**
     * Runs the one-shot checks after startup. It records stats for external-storage installs,
     * full-screen mode, splash state, a start counter and the last stored duration, and clears the
     * resources' preloaded-drawable cache through reflection. It also posts the post-startup tasks
     * and fixes library file permissions once.
     */
    static void runStartupChecks(BrowserController controller) {
        Context context = BrowserController.mContext;
        // The install-location check needs API 8 or later and a non-null context. A lookup failure
        // is reported and leaves the previous onExternalStorage value in place.
        if (context != null && ApiLevel.isAtLeast(8)) {
            try {
                // 0x40000: the app is installed on external storage
                if ((context.getPackageManager().getApplicationInfo(context.getPackageName(), 262144).flags & 0x40000)
                        != 0) {
                    InstallLocation.onExternalStorage = true;
                } else {
                    InstallLocation.onExternalStorage = false;
                }
            } catch (Throwable e) {
                ErrorReporter.reportException();
            }
            if (InstallLocation.onExternalStorage) {
                StatsModel.addCustomStats("cm_7");
            }
        }
        // One-shot stat: the flag is cleared as soon as the stat is recorded, so "uiu05" is added
        // once per setting of the flag.
        if (SettingFlags.getFlag("FA87B044BA2EE9A8B54DC5FE306307A4")) {
            StatsModel.addCustomStats("uiu05");
            SettingFlags.setFlag("FA87B044BA2EE9A8B54DC5FE306307A4", false);
        }
        if (!SystemUtil.isLargeScreen() && mWindowMgr.isFullScreenMode()) {
            StatsModel.addCustomStats("s_34");
        }
        // A pending splash takes priority. "kk_10" is only considered when no splash is pending
        // and this is not a new install, and then only on the splash config's first showing today.
        if (SplashManager.hasPendingSplash()) {
            StatsModel.addCustomStats("kk_7");
        } else if (!SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
            SplashConfig splashConfig = SplashManager.getConfig(BrowserController.mContext);
            if (splashConfig != null && splashConfig.firstShowToday) {
                StatsModel.addCustomStats("kk_10");
            }
        }
        if (BrowserController.mContext != null && SystemUtil.isPreloadCacheSupported()) {
            // Reads the private field through reflection. If it is missing or is not a
            // LongSparseArray, the cache is left alone and "hej_1" is recorded instead.
            Object preloaded = ReflectionHelper.getFieldValue(BrowserController.mContext.getResources(), "sPreloadedDrawables");
            if (preloaded != null && preloaded instanceof LongSparseArray) {
                ((LongSparseArray) preloaded).clear();
            } else {
                StatsModel.addCustomStats("hej_1");
            }
        }
        AlipayPackageUtil shoppingManager = AlipayPackageUtil.getInstance();
        Context appContext = BrowserController.mContext;
        // The component disabling runs on worker queue 0, not on the UI thread.
        TaskScheduler.post(0, new AlipayComponentDisabler(shoppingManager, appContext));
        MessageDispatcher.sendEmptyMessageDelayed(1565, 0L);
        // One task goes to the UI thread now. The other two run 60 000 ms later, one on queue 2
        // and one on queue 0.
        TaskScheduler.postToUi(new StartupUiTask(controller));
        TaskScheduler.postDelayed(2, new PostStartupTask(controller), 60000L);
        TaskScheduler.postDelayed(0, new PostStartupWorkerTask(controller), 60000L);
        MessageDispatcher.sendEmptyMessageDelayed(1656, 0L);
        // Reports the counter only when it is positive and resets it first, so each accumulated
        // count is reported once.
        int counter = SettingFlags.getCounter("3d0fa1fa339bffb0cfaecf43618dc57a");
        if (counter > 0) {
            SettingFlags.resetCounter("3d0fa1fa339bffb0cfaecf43618dc57a");
            StatsModel.addCustomStats("c_1110", counter);
        }
        // Stored duration in milliseconds, with thresholds at 5 s and 10 s. For example, 12000
        // records both "sp_86" and "sp_87", 7000 records only "sp_86", and 3000 records neither.
        // Any positive value is then reset to 0 so it is reported once.
        long duration = PrefsHelper.getFileLong(BrowserController.mContext, "1E1633B18E8FF424EB2836EEC722BC5D", "6DA1CF71C264F0D8E65A4120239C89A9", 0L);
        if (duration > 0L) {
            if (duration > 5000L) {
                StatsModel.addCustomStats("sp_86");
            }
            if (duration > 10000L) {
                StatsModel.addCustomStats("sp_87");
            }
            PrefsHelper.putFileLong(BrowserController.mContext, "1E1633B18E8FF424EB2836EEC722BC5D", "6DA1CF71C264F0D8E65A4120239C89A9", 0L);
        }
        // Hands the check a 20000 argument.
        HostsFileChecker.getInstance().check(20000L);
        // one-time fix of the permissions of the bundled player libraries
        if (!SettingFlags.getFlag("16EF125483521E8304320A6BAF214A70")) {
            String[] libNames = {"libffmpeg.so", "librotate.so", "libu3player.so", "librenderer.so", "libomxdr_42.so",
                    "libomxdr_44.so", "libomxdr_50.so", "libOMX.11.so", "libOMX.14.so", "libOMX.18.so", "libOMX.9.so",
                    "libstlport_shared.so", "libvao.0.so", "libvplayer.so", "libvscanner.so", "libvvo.0.so",
                    "libvvo.7.so", "libvvo.8.so", "libvvo.9.so", "libvvo.j.so"};
            String[] libDirs = {GlobalConst.gDataDir + "/apollo1", GlobalConst.gDataDir + "/apollo2",
                    GlobalConst.gDataDir + "/vitamio1", GlobalConst.gDataDir + "/vitamio2"};
            // The loop bounds 4 and 20 are fixed rather than taken from the array lengths, so
            // adding a directory or library name also means raising the bound. Each existing
            // library file, and then the directory itself, is set to mode 755.
            for (int i = 0; i < 4; i++) {
                String libDir = libDirs[i];
                for (int j = 0; j < 20; j++) {
                    String libName = libNames[j];
                    File file = new File(libDir + File.separator + libName);
                    if (file.exists()) {
                        chmod(file.getAbsolutePath(), "755");
                    }
                }
                File file = new File(libDir);
                if (file.exists() && file.isDirectory()) {
                    chmod(file.getAbsolutePath(), "755");
                }
            }
            // The flag is set after the loop whatever each chmod returned, so the permission pass
            // runs only once even if some files failed.
            SettingFlags.setFlag("16EF125483521E8304320A6BAF214A70", true);
        }
    }

    public BrowserController() {
        // Hands the web view wrapper its init callbacks before anything else in the constructor
        // runs.
        U3WebViewWrapper.setInitTasks(new InitAccessControlRunnable(this), new WebInitCallback(this));
        messageRouter = new ResourceRegistry();
        messageFilter = new RegistryHolder(messageRouter);
        // The router is installed on mDispatcher before any registerMessage call below.
        mDispatcher.registry = messageRouter;
        // Every id registered here has a branch in handleMessage or handleMessageSync. 1065 has a
        // branch in both.
        registerMessage(1062);
        registerMessage(1274);
        registerMessage(1065);
        registerMessage(1066);
        registerMessage(1067);
        registerMessage(1064);
        registerMessage(1493);
        registerMessage(1495);
        registerMessage(1337);
        registerMessage(1131);
        registerMessage(1481);
        registerMessage(1512);
        registerMessage(1355);
        registerMessage(1155);
        registerMessage(1156);
        registerMessage(1157);
        registerMessage(1598);
        registerMessage(1617);
        registerMessage(1494);
        registerMessage(1819);
        registerMessage(1820);
        // Subscribes this controller to these notification types. Events of these types are
        // delivered to notify.
        NotificationCenter.getInstance().register(this, NotificationCenter.FOREGROUND_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.WEB_WINDOW_EVENT);
        NotificationCenter.getInstance().register(this, NotificationCenter.SETTING_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.SETTINGS_RESET);
        NotificationCenter.getInstance().register(this, NotificationCenter.STARTUP_COMPLETED);
        NotificationCenter.getInstance().register(this, NotificationCenter.CONTROLLER_READY);
        NotificationCenter.getInstance().register(this, NotificationCenter.DEFERRED_INIT_DONE);
        NotificationCenter.getInstance().register(this, NotificationCenter.BUSINESS_INFO_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.RECORDS_CLEARED);
        NotificationCenter.getInstance().register(this, NotificationCenter.SETTINGS_SAVE_REQUESTED);
    }

    public static BrowserController getInstance() {
        // Only the first call creates the instance, and it throws an Error if that call is made
        // off the main thread. Once the instance exists, later calls return it from any thread
        // without the thread check.
        if (instance == null) {
            if (TaskScheduler.isMainThread()) {
                instance = new BrowserController();
            } else {
                throw new Error("BrowserController initialized in none main thread!");
            }
        }
        return instance;
    }

    public static boolean isReady() {
        // False both before the controller exists and before CONTROLLER_READY has been handled.
        return instance != null && instance.ready;
    }

    public static void recordLaunchSource() {
        Intent intent = LaunchState.getLaunchIntent();
        if (intent != null) {
            String action = intent.getAction();
            // The history flag is checked first, so a MAIN intent relaunched from recents counts
            // as "k05", not "k04". Intents that are neither MAIN nor VIEW are split into external
            // ("k07") and other ("k08").
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                StatsModel.addCustomStats("k05");
            } else if (Intent.ACTION_MAIN.equals(action)) {
                StatsModel.addCustomStats("k04");
            } else if (Intent.ACTION_VIEW.equals(action)) {
                StatsModel.addCustomStats("k06");
            } else {
                if (ExternalIntentHandler.isExternalIntent(intent)) {
                    StatsModel.addCustomStats("k07");
                } else {
                    StatsModel.addCustomStats("k08");
                }
            }
        }
    }

    final void updateForeground() {
        // The native foreground state is always updated. Only the listener notification waits for
        // windowReady.
        if (BrowserShell.BROWSERSHELL_UC.enabled) {
            SystemHelper.nativeSetForeground(isForeground);
        }
        if (windowReady) {
            foregroundPending = false;
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.FOREGROUND_CHANGED, Boolean.valueOf(isForeground)));
        } else {
            // Deferred: the CONTROLLER_READY handler calls this method again when it sees the
            // pending mark.
            foregroundPending = true;
        }
    }

    /**
     * Start bookkeeping. A fresh install resets flags and stores the install time. The start
     * counter is set to 1 for a new install and otherwise incremented, so a stored "7" becomes
     * "8". StartAppCount is parsed with Integer.valueOf, so a missing or non-numeric stored value
     * throws NumberFormatException.
     */
    static void recordAppStart() {
        boolean needsVersionUpdate = true;
        if (InstallStateHelper.isFreshInstall(BrowserController.mContext)) {
            SettingFlags.coverInstallResetFlags();
            SettingFlags.setBoolean("3AEEC537887E8E8390E22C0FE3D0353C", false);
            SettingFlags.setLongValue("4a5957bc62c1fd91400321689f192ddb", System.currentTimeMillis());
        }
        if (InstallStateHelper.getPreviousVersionCode(BrowserController.mContext) > 0) {
            SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", false);
        }
        int appStartCount;
        if (SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
            SettingModel.resetIntVersionSetting();
            SettingFlags.setLongValue("4a5957bc62c1fd91400321689f192ddb", System.currentTimeMillis());
            appStartCount = 1;
        } else {
            appStartCount = Integer.valueOf(SettingModel.getValueByKey("StartAppCount")).intValue() + 1;
        }
        SettingModel.setValueByKey("StartAppCount", String.valueOf(appStartCount));
        // A second counter kept apart from StartAppCount. It reads as an int with default 0 and is
        // never reset by the new-install branch.
        SettingModel.setValueByKey("StartAppCount_inter",
                String.valueOf(Integer.valueOf(SettingModel.getIntValueByKey("StartAppCount_inter", 0)).intValue() + 1));
        if (InstallStateHelper.isFreshInstall(BrowserController.mContext)) {
            UpgradeDataMigrator.migrate();
            if (!SettingModel.getBooleanValueByKey("IsHardAndSoftACMergerVersion")) {
                SettingModel.setValueByKey("IsHardAndSoftACMergerVersion", String.valueOf("1"));
            }
        } else if (InstallStateHelper.isRestoredInstall(BrowserController.mContext)) {
            SettingModel.resetIntelligentLayout();
            SettingModel.setValueByKey("IsHardAndSoftACMergerVersion", String.valueOf("1"));
        }
        SmartNoImageModel.initImageMode();
        Context context = BrowserController.mContext;
        // For a non-restored install, the flag is set on a fresh install or whenever the stored
        // version/build pair differs from this build's pair. Only an exact match of both clears
        // needsVersionUpdate, which skips rewriting them. A restored install skips the check but
        // still rewrites the pair.
        if (!InstallStateHelper.isRestoredInstall(context)) {
            if (InstallStateHelper.isFreshInstall(context)) {
                SettingFlags.setFlag("fa1f558aa64ddcb442f5bb2638fa8110", true);
            } else {
                String savedVersion = PrefsHelper.getString("b8718f1903ebfb73bb3e2b728e958ac8", "");
                String savedBuild = PrefsHelper.getString("00b7b19c4f4fe4dca275fd4ae50a019c", "");
                if (!(StringUtils2.isEqual("16010711", savedVersion) && StringUtils2.isEqual("160107114511", savedBuild))) {
                    SettingFlags.setFlag("fa1f558aa64ddcb442f5bb2638fa8110", true);
                } else {
                    needsVersionUpdate = false;
                }
            }
        }
        if (needsVersionUpdate) {
            PrefsHelper.putString("b8718f1903ebfb73bb3e2b728e958ac8", "16010711");
            PrefsHelper.putString("00b7b19c4f4fe4dca275fd4ae50a019c", "160107114511");
        }
    }

    static void checkChannel() {
        SettingModel.checkCh(mContext);
    }

    static void initLocale() {
        // The resources are initialised before the locale is set, and the locale path is taken
        // from the same language value.
        ThemeResources resources = ThemeManager.getInstance().getResources();
        resources.init();
        String language = LanguageManager.getCurrentLanguage();
        resources.setLocale(language);
        ThemeResources.setLocalePath(LanguageManager.getLanguageDir(language));
    }

    static void sendInitMessage() {
        // Dispatched synchronously: message 1089's handler has run before this returns.
        mDispatcher.dispatchEmptySync(1089);
    }

    static void onLicenseResult(OnAgreedListener result) {
        mDispatcher.dispatchObjectSync(1333, result);
    }

    static void notifyStart() {
        // Message 1028 is dispatched in place, while 1025 is queued with zero delay. The 1025
        // handler therefore runs after the current message finishes, not in place like 1028.
        mDispatcher.dispatchEmptySync(1028);
        MessageDispatcher.sendEmptyMessageDelayed(1025, 0L);
    }

    public static void refreshWindow(Context context) {
        // The window manager may not exist yet. In that case the context change is ignored.
        if (mWindowMgr != null) {
            mWindowMgr.onContextChanged(context);
        }
    }

    public static void notifyStateChangeF() {
        NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.APP_FOREGROUND));
    }

    /**
     * Broadcasts the background event, frees the theme cache and schedules a GC in 2000 ms. It
     * then queues message 1617 for 180 000 ms (three minutes) later, when handleMessage may turn
     * off-net mode on if the app is still in the background.
     */
    public static void onIdleCheck() {
        NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.APP_BACKGROUND));
        ThemeManager.releaseCache();
        SystemUtil.scheduleGc(2000L);
        MessageDispatcher.sendEmptyMessageDelayed(1617, 180000L);
    }

    static void initCoreModules() {
        // One try covers all five steps, so the first failure skips the rest of them. The guide
        // and font steps below still run.
        try {
            ProxyMonitor.register(mContext);
            StatsModel.setModelAgentListener(ModelAgent.getInstance());
            ServiceModel.setModelAgentListener(ModelAgent.getInstance());
            JNIProxy.getInstance().startInit(false);
            SettingModel.setHasInit(true);
            AppInitializer.initAll();
        } catch (Throwable e) {
            ErrorReporter.reportException();
        }
        if (SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
            GuideManager.getInstance().onNewInstall();
        }
        SettingModel.setAutoFontSizeIfNeeded();
    }

    @Override
    public final void handleMessage(Message msg) {
        // Message 1494 carries a stage number in arg1. CONTROLLER_READY schedules stage 3 at 1000
        // ms, stage 1 at 3000 ms and stage 2 at 10000 ms, so they run in the order 3, 1, 2.
        if (msg.what == 1494) {
            if (msg.arg1 == 1) {
                getClass().getClassLoader();
                // Creates one instance of each dialog class so the classes are loaded before first
                // real use. A failed construction is ignored because nothing keeps the instance.
                for (Class preloadClass : new Class[]{TextDialog.class, ConfirmDialog.class, AbstractDialog.class}) {
                    try {
                        preloadClass.newInstance();
                    } catch (Throwable e) {
                    }
                }
                // Guarded by messagesRegistered, so calling it here and from message 1495
                // registers the mappings only once.
                registerMessageMappings();
                NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.PRELOAD_DONE));
                TaskScheduler.post(0, new DeferredStartupTask(this));
                refreshBrightness();
                Context context = BrowserController.mContext;
                String value = SettingModel.getValueByKey("subbid");
                // Labelled block for the subbid rules. An empty value is set to "355" and still
                // evaluated. "352" leaves the block at once, because the rules have nothing left
                // to change. Any other value is evaluated.
                subbid: {
                    if (StringUtils2.isEmpty(value)) {
                        SettingModel.setValueByKey("subbid", "355");
                    } else if ("352".equals(value)) {
                        break subbid;
                    }
                    // The rules run only when the country code parses to something other than 3
                    // and the "gpswitcher" param is 1.
                    boolean allowSubbid = CountryPromptHelper.parseCountryCode(SettingModel.getValueByKey("UBICpParam")) != 3
                            && 1 == UcParams.getIntParam("gpswitcher");
                    if (allowSubbid) {
                        long currentTime = System.currentTimeMillis();
                        // A fresh install resets the streak counter and its timestamp. An upgrade
                        // that is not a restore adds 1 to the update counter. A first install with
                        // no previous version resets the day-count and launch counters.
                        if (InstallStateHelper.isFreshInstall(context)) {
                            SettingFlags.setCounterValue("59BF9470771808CACC620354FBF3BB6C", 0);
                            SettingFlags.setLongValue("E2E5E0ABDC3092482CDFE489186AD4F0", 0L);
                            if (InstallStateHelper.getPreviousVersionCode(context) > 0) {
                                if (!InstallStateHelper.isRestoredInstall(context)) {
                                    int updateTimes = SettingFlags.getCounter("07A46A7C715BB1ADD0C8C898948E9AE6");
                                    // A negative counter is treated as 0 before incrementing, here
                                    // and for the other counters below.
                                    if (updateTimes < 0) {
                                        updateTimes = 0;
                                    }
                                    updateTimes++;
                                    SettingFlags.setCounterValue("07A46A7C715BB1ADD0C8C898948E9AE6", updateTimes);
                                }
                            } else {
                                SettingFlags.setLongValue("764E727BDB4DBF05C3B245B98086B648", 0L);
                                SettingFlags.setCounterValue("D211B673034583F7105FB6A03C5C1542", 0);
                                SettingFlags.setCounterValue("E56F256701606338056C5114BF3051E6", 0);
                            }
                        }
                        // The launch counter is incremented before the comparisons below, so the
                        // current launch counts toward "subbidtimes".
                        int subbidTimes = SettingFlags.getCounter("E56F256701606338056C5114BF3051E6");
                        if (subbidTimes < 0) {
                            subbidTimes = 0;
                        }
                        subbidTimes++;
                        SettingFlags.setCounterValue("E56F256701606338056C5114BF3051E6", subbidTimes);
                        int interval = SettingFlags.getCounter("D211B673034583F7105FB6A03C5C1542");
                        if (interval < 0) {
                            interval = 0;
                        }
                        long lastLaunchTime = SettingFlags.getLongValue("764E727BDB4DBF05C3B245B98086B648");
                        // Counts distinct days. It increments at most once per calendar day, when
                        // the stored day is unset or not today.
                        if (lastLaunchTime <= 0L || !DateUtils.isToday(lastLaunchTime)) {
                            SettingFlags.setLongValue("764E727BDB4DBF05C3B245B98086B648", currentTime);
                            interval++;
                            SettingFlags.setCounterValue("D211B673034583F7105FB6A03C5C1542", interval);
                        }
                        // counts consecutive days of use
                        long lastLaunchTime2 = SettingFlags.getLongValue("E2E5E0ABDC3092482CDFE489186AD4F0");
                        // The streak grows only when the previous launch was exactly the day
                        // before. For example, last 14 March and now 15 March adds 1, while last
                        // 10 March and now 15 March resets it to 1. A second launch on the same
                        // day leaves it unchanged.
                        if (lastLaunchTime2 > 0L) {
                            if (!DateUtils.isToday(lastLaunchTime2)) {
                                Time lastTime = new Time();
                                lastTime.set(lastLaunchTime2);
                                int year = lastTime.year;
                                int month = lastTime.month;
                                int day = lastTime.monthDay;
                                lastTime.set(currentTime);
                                if (year == lastTime.year && month == lastTime.month && day + 1 == lastTime.monthDay) {
                                    int subbidDays = SettingFlags.getCounter("59BF9470771808CACC620354FBF3BB6C");
                                    if (subbidDays < 0) {
                                        subbidDays = 0;
                                    }
                                    subbidDays++;
                                    SettingFlags.setCounterValue("59BF9470771808CACC620354FBF3BB6C", subbidDays);
                                } else {
                                    SettingFlags.setCounterValue("59BF9470771808CACC620354FBF3BB6C", 1);
                                }
                            }
                        } else {
                            SettingFlags.setCounterValue("59BF9470771808CACC620354FBF3BB6C", 1);
                        }
                        // The streak timestamp is updated on every launch, whether or not the
                        // streak changed.
                        SettingFlags.setLongValue("E2E5E0ABDC3092482CDFE489186AD4F0", currentTime);
                        int subbidTimes2 = SettingFlags.getCounter("E56F256701606338056C5114BF3051E6");
                        int param = UcParams.getIntParam("subbidtimes");
                        // Rule 1 needs all three thresholds met, checked in turn: launches at
                        // least "subbidtimes", updates at least "subbidupdate", and distinct days
                        // at least "subbidinterval". A negative param fails its check. For
                        // example, params 5, 0 and 3 with counters 6, 0 and 3 pass.
                        boolean validParam1 = param >= 0 && subbidTimes2 >= param;
                        boolean validParam2 = false;
                        if (validParam1) {
                            int subbidTimes3 = SettingFlags.getCounter("07A46A7C715BB1ADD0C8C898948E9AE6");
                            int param2 = UcParams.getIntParam("subbidupdate");
                            validParam2 = param2 >= 0 && subbidTimes3 >= param2;
                        }
                        boolean validParam3 = false;
                        if (validParam2) {
                            int subbidTimes4 = SettingFlags.getCounter("D211B673034583F7105FB6A03C5C1542");
                            int param3 = UcParams.getIntParam("subbidinterval");
                            validParam3 = param3 >= 0 && subbidTimes4 >= param3;
                        }
                        boolean validParam4 = false;
                        if (validParam3) {
                            SettingModel.setValueByKey("subbid", "352");
                            StatsModel.addCustomStats("addsubbid352");
                            StatsModel.addCustomStats("subbidrule1");
                        } else {
                            // When rule 1 fails, rule 2 applies on its own: a streak at least as
                            // long as "subbiddays" (and that param non-negative) also sets "352",
                            // with the stat "subbidrule2".
                            int lastDaysSettingValue = SettingFlags.getCounter("59BF9470771808CACC620354FBF3BB6C");
                            int param4 = UcParams.getIntParam("subbiddays");
                            if (param4 >= 0 && lastDaysSettingValue >= param4) {
                                validParam4 = true;
                            }
                            if (validParam4) {
                                SettingModel.setValueByKey("subbid", "352");
                                StatsModel.addCustomStats("addsubbid352");
                                StatsModel.addCustomStats("subbidrule2");
                            }
                        }
                    }
                }
                // Runs after the subbid block however it was left, including the early break for
                // "352". "shell_pa" is stored as true only when the param is exactly "1".
                AppState.deferredInitDone = true;
                PrefsHelper.putBoolean("shell_pa", "1".equals(UcParams.getParam("shell_pa")));
                PrefsHelper.putLong("shell_ac_m", (long) UcParams.getIntParam("shell_ac_m"));
                PrefsHelper.putString("shell_ac_l", UcParams.getParam("shell_ac_l"));
            } else if (msg.arg1 == 2) {
                // Stage 2: posts the worker task to queue 0, posts push registration to the UI
                // thread and schedules loading of all dex files.
                TaskScheduler.post(0, new DeferredWorkerTask(this));
                TaskScheduler.postToUi(new PushRegistrationTask(this));
                DexLoader.scheduleLoadAll(activity.getApplicationContext());
                int lastStatIndex = SettingFlags.getIntValue("58730232135f70d2fb7bef7dc7f210cb");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Field 6 is Calendar.DAY_OF_YEAR. The skin stats are sent once per day: a stored
                // 0 counts as never sent, and otherwise they are sent only when today's index
                // differs. For example, stored 40 and today 41 sends them and stores 41.
                int currentStatIndex = calendar.get(6);
                if (lastStatIndex == 0 || currentStatIndex != lastStatIndex) {
                    String themePath = ThemeManager.getInstance().getResources().getThemeDir();
                    // Only the five named themes record a colour stat. The second check is
                    // independent: "theme/transparent/" records "skin_wp" and every other theme
                    // records "skin_sk". The default theme therefore records both "skin_blu" and
                    // "skin_sk".
                    if (themePath.equals("theme/default/")) {
                        StatsModel.addCustomStats("skin_blu");
                    } else if (themePath.equals("theme/pink/")) {
                        StatsModel.addCustomStats("skin_pnk");
                    } else if (themePath.equals("theme/green/")) {
                        StatsModel.addCustomStats("skin_grn");
                    } else if (themePath.equals("theme/orange/")) {
                        StatsModel.addCustomStats("skin_org");
                    } else if (themePath.equals("theme/black/")) {
                        StatsModel.addCustomStats("skin_blk");
                    }
                    if (themePath.equals("theme/transparent/")) {
                        StatsModel.addCustomStats("skin_wp");
                    } else {
                        StatsModel.addCustomStats("skin_sk");
                    }
                    SettingFlags.setIntValue("58730232135f70d2fb7bef7dc7f210cb", currentStatIndex);
                }
                NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.DEFERRED_INIT_DONE));
            } else if (msg.arg1 == 3) {
                // Stage 3 sets up the statistics session once, guarded by waStatistician.enabled,
                // and must run on the UI thread as asserted below. The segment-cache factory and
                // the "ac_et_b" event are set up on every stage-3 message, even when the session
                // already exists.
                NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.STATS_INIT_STARTED));
                WaStat waStatistician = WaStat.getInstance();
                Context context2 = BrowserController.mContext;
                UCAssert.mustInUiThread();
                if (!waStatistician.enabled) {
                    NotificationCenter.getInstance().register(waStatistician, NotificationCenter.WA_UPLOAD_CHECK);
                    NotificationCenter.getInstance().register(waStatistician, NotificationCenter.WA_SESSION_END);
                    waStatistician.session = new StatsManager();
                    waStatistician.session.encryptor = new M9Encoder(waStatistician);
                    waStatistician.session.transport = new UploadDispatcher();
                    HashMap map = new HashMap<>();
                    WaSettings remoteConfig = WaSettings.getInstance();
                    // Remote settings are used only when they are enabled and have at least one
                    // property. Otherwise local defaults apply: a cache directory under the app's
                    // data directory, encryption on, upload size "50" and interval "15".
                    if (remoteConfig.enabled && remoteConfig.properties != null && remoteConfig.properties.size() > 0) {
                        map.put("cache_path", WaSettings.getInstance().getProperty("cache_path"));
                        map.put("is_encryption", WaSettings.getInstance().getProperty("is_encryption"));
                        map.put("server_address", WaSettings.getInstance().getProperty("server_address"));
                        map.put("upload_switch", WaSettings.getInstance().getProperty("upload_switch"));
                        map.put("upload_size", WaSettings.getInstance().getProperty("upload_size"));
                        map.put("upload_interval", WaSettings.getInstance().getProperty("upload_interval"));
                        map.put("upload_in_mobile_network", WaSettings.getInstance().getProperty("upload_in_mobile_network"));
                    } else {
                        map.put("cache_path", "/data/data/" + context2.getPackageName() + "/UCMobile/wa");
                        map.put("is_encryption", "true");
                        map.put("server_address", WaStat.getUploadUrl());
                        map.put("upload_switch", WaStat.isStatEnabled() ? "1" : "0");
                        map.put("upload_size", "50");
                        map.put("upload_interval", "15");
                        map.put("upload_in_mobile_network", WaStat.isMobileUploadEnabled() ? "true" : "false");
                    }
                    // Written after either branch, so these keys always take these values
                    // regardless of the remote settings.
                    map.put("dn", SettingModel.getValueByKey("UBIDn"));
                    map.put("app_name", "0320f6bbe205");
                    map.put("chk_str", "YOUR_WA_CHECK_STRING");
                    UploadConfig.getInstance().config = map;
                    StatsManager session = waStatistician.session;
                    session.context = context2;
                    UploadConfig uploadConfig = UploadConfig.getInstance();
                    uploadConfig.context = session.context;
                    // Prefs file "stat_setting" in mode 0, which is Context.MODE_PRIVATE. The
                    // stored "vno" defaults to 0 when absent.
                    uploadConfig.prefs = uploadConfig.context.getSharedPreferences("stat_setting", 0);
                    uploadConfig.vno = uploadConfig.prefs.getLong("vno", 0L);
                    String cachePath = uploadConfig.getCachePath();
                    // The cache directory is created when missing. An empty path skips this.
                    if (!TextUtils.isEmpty(cachePath)) {
                        File file = new File(cachePath);
                        if (!file.exists() || !file.isDirectory()) {
                            file.mkdirs();
                        }
                    }
                    // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. InitTask is posted to
                    // this thread's handler, so session initialisation runs off the UI thread.
                    session.thread = new HandlerThread("WaAnalytics", 10);
                    session.thread.start();
                    session.handler = new Handler(session.thread.getLooper());
                    InitTask initTask = new InitTask(session);
                    session.handler.post(initTask);
                    // Set last, so a throw in the setup above leaves the session marked as not
                    // enabled.
                    waStatistician.enabled = true;
                }
                SourceFragmentFactory.Factory.setShellFacory(new SegmentCacheFactory());
                EventRecord waEvent = StatEventFactory.createEvent("ac_et_b");
                WaStat.getInstance().addEvent(waEvent);
            }
        } else if (msg.what == 1062) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getResources();
            toast.show((byte) 1, ThemeResources.getString(251), 0);
            // Subscribes to webkit business results before the request, so the result reaches
            // onBusinessResult, which then removes the subscription.
            BusinessDispatcher.getInstance().addListener(BusinessType.TYPE_WEBKIT, this);
            BusinessDispatcher.getInstance().request(1);
        } else if (msg.what == 1274) {
            // Exit request. Message 1660 runs first, then 1207 is asked whether background
            // downloads exist. A null or false answer exits at once. Only an explicit true shows
            // the confirmation dialog.
            mDispatcher.dispatchEmptySync(1660);
            Boolean hasBackgroundDownloads = (Boolean) mDispatcher.dispatchEmptySync(1207);
            if (hasBackgroundDownloads != null && hasBackgroundDownloads) {
                Context context2 = BrowserController.mContext;
                ThemeManager.getInstance().getResources();
                DialogWrapper builder4 = AlertDialogBuilder.create(context2, ThemeResources.getString(462));
                ThemeManager.getInstance().getResources();
                String title = ThemeResources.getString(263);
                ThemeManager.getInstance().getResources();
                builder4.setButtons(title, ThemeResources.getString(264));
                builder4.window.highlightViewId = AbstractDialog.FOCUS_PRIMARY;
                builder4.setListener(new ExitConfirmListener(this, builder4));
                builder4.show();
                StatsModel.addCustomStats("Bkgrd_dl_ask");
            } else {
                exitApp();
            }
        } else if (msg.what == 1065) {
            applyBrightness(msg.arg1, msg.arg2);
        } else if (msg.what == 1066) {
            setBrightness(msg.arg1);
        } else if (msg.what == 1067) {
            refreshBrightness();
        } else if (msg.what == 1064) {
            String uri = (String) msg.obj;
            // Full screen means the status bar is hidden. With an image path, the intent is stored
            // and started 100 ms later through StartActivityHandler. Without one, the screenshot
            // activity starts at once with the current orientation.
            boolean fullScreen = true;
            if (mDeviceMgr.isStatusBarVisible()) {
                fullScreen = false;
            }
            if (uri != null && !"".equals(uri)) {
                screenshotIntent = new Intent(BrowserController.mContext, SGActivity.class);
                screenshotIntent.putExtra("imgpath", uri);
                screenshotIntent.putExtra("isFullScreen", fullScreen);
                screenshotIntent.putExtra("brightness", readBrightness());
                new StartActivityHandler(this, getClass().getName() + "1448").sendEmptyMessageDelayed(0, 100L);
            } else if (BrowserController.mContext != null) {
                try {
                    WindowManager windowManager = (WindowManager) BrowserController.mContext.getSystemService("window");
                    Intent intent3 = new Intent(BrowserController.mContext, SGActivity.class);
                    intent3.putExtra("isFullScreen", fullScreen);
                    intent3.putExtra("orientation", windowManager.getDefaultDisplay().getOrientation());
                    intent3.putExtra("brightness", readBrightness());
                    BrowserController.mContext.startActivity(intent3);
                    ((Activity) BrowserController.mContext).overridePendingTransition(0, 0);
                } catch (Exception e2) {
                    ErrorReporter.reportException();
                }
            }
        } else if (msg.what == 1512) {
            // arg1 196610 forwards the payload to both 1828 and 1551. The three 39321x values
            // reach TrafficStats only when the payload is a Pack.
            if (msg.arg1 == 196610) {
                MessageDispatcher.sendMessage(1828, 0, 0, msg.obj);
                MessageDispatcher.sendMessage(1551, 0, 0, msg.obj);
            } else if ((msg.arg1 == 393216 || msg.arg1 == 393217 || msg.arg1 == 393218)
                    && msg.obj != null && (msg.obj instanceof Pack)) {
                Pack pack = (Pack) msg.obj;
                TrafficStats.getInstance().handleUDLMessage(msg.arg1, pack);
            }
        } else if (msg.what == 1355) {
            updateCDParams();
        } else if (msg.what == 1617) {
            // Drops any other queued 1617 first, so repeated onIdleCheck calls leave no duplicate
            // pending. Off-net is switched on only when the switch is open, the app is in the
            // background or the screen is locked, and "BGTimer" is false.
            MessageDispatcher.handler.removeMessages(1617);
            if (SettingModel.isCdOffNetSwitchOpen()) {
                boolean isAppInBackground = SystemHelper.isRunnningInBackgroundOrScreenLock();
                Boolean bgTimer = WebSettingsManager.getInstance().getBoolSetting("BGTimer");
                if (isAppInBackground && !bgTimer) {
                    WebSettingsManager.getInstance().setBoolSetting("OFFNET_ON", true);
                }
            }
        }
    }

    /**
     * Does nothing until the core is ready. For each key in business info category 2 that also has
     * a non-null value among the CD params, it pushes that value to the web core as (2, 1, key,
     * value). Keys missing from either map are skipped.
     */
    private static void updateCDParams() {
        if (AppState.coreReady) {
            IUCMobileWebKit webKit = WebKitProvider.getWebKit();
            HashMap changedMap = CoreFactory.getBusinessInfo(2);
            if (changedMap != null && changedMap.size() != 0) {
                HashMap cdParams = SettingModel.getAllCDParamHashMap();
                if (cdParams != null && cdParams.size() != 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) changedMap.entrySet()) {
                        String infoName = (String) entry.getKey();
                        if (cdParams.containsKey(infoName)) {
                            String naviParams = (String) cdParams.get(infoName);
                            if (naviParams != null) {
                                webKit.updateBussinessInfo(2, 1, infoName, naviParams);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Object handleMessageSync(Message msg) {
        if (msg.what == 1493) {
            // Clears startup bit 1. The ready event fires only if no other bits remain.
            clearWindowFlag(1);
        } else if (msg.what == 1337) {
            clearWindowFlag(2);
        } else if (msg.what == 1131) {
            // Before ready, this message clears bit 4 instead of touching brightness. After ready,
            // it reapplies the stored sensor mode, with -1 when unset.
            if (ready) {
                applyBrightness(SettingModel.getIntValueByKey("ScreenSensorMode", -1), 0);
            } else {
                clearWindowFlag(4);
            }
        } else if (msg.what == 1481) {
            if (ready) {
                applyBrightness(SettingModel.getIntValueByKey("ScreenSensorMode", -1), 0);
            }
        } else if (msg.what == 1495) {
            registerMessageMappings();
        } else if (msg.what == 1155) {
            mWindowMgr.hideAllPanels();
        } else if (msg.what == 1156) {
            // This id returns the window manager's awake state directly. Every other branch falls
            // through to super.handleMessageSync.
            return mWindowMgr.getAwakeState();
        } else if (msg.what == 1157) {
            mWindowMgr.showHomePage(true);
        } else if (msg.what == 1598) {
            U3WebViewWrapper.initWebKit(activity);
        } else {
            if (msg.what == 1065) {
                // Synchronous counterpart of 1065 in handleMessage, with the same arguments.
                applyBrightness(msg.arg1, msg.arg2);
            } else {
                if (msg.what == 1819) {
                    suspended = true;
                } else if (msg.what == 1820) {
                    suspended = false;
                }
            }
        }
        return super.handleMessageSync(msg);
    }

    final void addPendingFlag(int flag) {
        // Only ORs bits in. After readiness the mask is MIN_VALUE, so a new bit 4 gives
        // MIN_VALUE|4 and hides the window again. Clearing 4 then returns the mask to MIN_VALUE,
        // not 0, so CONTROLLER_READY is not fired a second time.
        pendingFlags |= flag;
    }

    /** Holds the window back until the startup bit (2 licence, 4 guide) is cleared again. */
    final void setState(int flag) {
        addPendingFlag(flag);
    }

    public static WindowView getMainWindow() {
        // Null unless message 1480 answers with a WindowView.
        Object window = mDispatcher.dispatchEmptySync(1480);
        if (window instanceof WindowView) {
            return (WindowView) window;
        }
        return null;
    }

    public static WindowView getPopWindow() {
        Object popWindow = mDispatcher.dispatchEmptySync(1133);
        if (popWindow instanceof WindowView) {
            return (WindowView) popWindow;
        }
        return null;
    }

    @Override
    public final WindowView getCurrentWindow() {
        // Null while any startup bit is pending or before the window manager exists. Both 0 and
        // MIN_VALUE mean no bit is pending.
        if ((pendingFlags != Integer.MIN_VALUE && pendingFlags != 0) || mWindowMgr == null) {
            return null;
        }
        return mWindowMgr.getCurrentWindow();
    }

    private void clearWindowFlag(int flag) {
        // flag ^ -1 is the bitwise complement, so only the given bit is cleared. For example, mask
        // 6 (bits 2 and 4) cleared with 2 becomes 4, then cleared with 4 becomes 0. Clearing on a
        // mask that is already 0 also reaches 0 and fires the event.
        pendingFlags &= flag ^ -1;
        if (pendingFlags == 0) {
            // MIN_VALUE marks readiness as already announced. Splash snapshots are deleted and
            // CONTROLLER_READY is dispatched once per transition to empty.
            pendingFlags = Integer.MIN_VALUE;
            SplashCache.deleteSnapshots();
            NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.CONTROLLER_READY));
        }
    }

    private void registerMessageMappings() {
        // Runs once per controller. Both message 1495 and stage 1 of message 1494 call this
        // method.
        if (!messagesRegistered) {
            messagesRegistered = true;
            messageFilter.registry.register(RangeEntry.create(7, new int[]{1166}));
            messageFilter.registry.register(RangeEntry.create(9, new int[]{1103, 1105}));
            messageFilter.registry.register(RangeEntry.create(11, new int[]{1165}));
            messageFilter.registry.register(RangeEntry.create(12, new int[]{1475}));
            messageFilter.registry.register(RangeEntry.create(15, new int[]{1164}));
            messageFilter.registry.register(RangeEntry.create(22, new int[]{1304}));
            messageFilter.registry.register(PatternEntry.create(22, new int[]{28}));
            messageFilter.registry.register(RangeEntry.create(23, new int[]{1376}));
            messageFilter.registry.register(RangeEntry.create(26, new int[]{1237, 1238}));
            messageFilter.registry.register(RangeEntry.create(30, new int[]{1428, 1472, 1429, 1430, 1781, 1787, 1788, 1783}));
            messageFilter.registry.register(RangeEntry.create(31, new int[]{1279, 1281, 1283, 1282, 1284, 1344, 1345, 1656, 1660}));
            messageFilter.registry.register(PatternEntry.create(31, new int[]{7}));
            messageFilter.registry.register(RangeEntry.create(33, new int[]{1486, 1506, 1485, 1491, 1489, 1487, 1488}));
            messageFilter.registry.register(BinaryEntry.create(33, new byte[]{NotificationCenter.BROWSER_WINDOW_OPENED,
                    NotificationCenter.BROWSER_WINDOW_CLOSED, NotificationCenter.BROWSER_WINDOW_UPDATED,
                    NotificationCenter.DEFERRED_INIT_DONE}));

            messageFilter.registry.register(RangeEntry.create(35, new int[]{1249, 1251, 1257, 1555, 1556, 1682, 1250, 1731, 1742, 1743, 1358, 1252}));
            messageFilter.registry.register(RangeEntry.create(43, new int[]{1434, 1418, 1425, 1432, 1431, 1427, 1433}));
            messageFilter.registry.register(RangeEntry.create(62, new int[]{1604}));
            messageFilter.registry.register(RangeEntry.create(98, new int[]{1470}));
            messageFilter.registry.register(RangeEntry.create(104, new int[]{1840}));
        }
    }

    final void onNewIntent() {
        // The activity's intent is replaced only by a non-null launch intent. Even a null intent
        // is passed on: handleIntent ignores it, while message 1112 receives it as is.
        Intent intent = LaunchState.getLaunchIntent();
        if (intent != null) {
            activity.setIntent(intent);
        }
        handleIntent(intent);
        // Clears the launch intent so a later recordLaunchSource or onNewIntent does not see it
        // again.
        LaunchState.setLaunchIntent(null);
        Message message = new Message();
        message.what = 1112;
        message.obj = intent;
        mDispatcher.dispatchSync(message);
    }

    final void exitApp() {
        // The exit time, exit flag and crash flags are written before finish, so they are stored
        // even if the process ends soon after. The flag set to false here is the one the
        // FOREGROUND_CHANGED branch sets to the foreground state.
        exitTime = System.currentTimeMillis();
        SystemHelper.setAppExitFlag();
        StatsModel.resetCrashFlags();
        SettingFlags.setFlag("E22B69B8916227BEB262B29C0458F581", false);
        finishing = true;
        // Sent with TRUE before the activity finishes, so the statistics session is told the
        // session ended.
        NotificationCenter.getInstance().send(NotificationCenter.newEventWithData(NotificationCenter.WA_SESSION_END, Boolean.TRUE));
        activity.finish();
    }

    public static Bitmap captureScreen() {
        // Unlike refreshWindow, this does not check mWindowMgr, so it must only be called once the
        // window manager exists.
        return mWindowMgr.getRootWindow().captureBitmap(null);
    }

    private void applyBrightness(int mode, int source) {
        // Source 8210 bypasses both the suspended check and the boot-state query. For example,
        // with suspended true, source 0 does nothing and source 8210 applies the mode. For other
        // sources an explicit false from message 1340 blocks the change, while a null answer lets
        // it through.
        if (!suspended || source == 8210) {
            if (mDispatcher != null && source != 8210) {
                Object bootState = mDispatcher.dispatchEmptySync(1340);
                if (bootState != null && !(Boolean) bootState) {
                    return;
                }
            }
            ((ShellActivity) activity).setSensorMode(mode);
        }
    }

    private void setBrightness(int brightness) {
        // Clamps the value: any negative becomes -1 (the value readBrightness returns for
        // automatic mode), 0 to 29 becomes 30, and 30 or more passes unchanged. For example, -5
        // gives -1, 12 gives 30 and 200 gives 200.
        if (brightness < 0) {
            brightness = -1;
        } else if (brightness < 30) {
            brightness = 30;
        }
        ((ShellActivity) activity).setBrightness(brightness);
    }

    private void refreshBrightness() {
        setBrightness(readBrightness());
    }

    private static int readBrightness() {
        // Picks night or normal values by the night-mode setting. It returns -1 when the active
        // mode's auto flag is set, otherwise that mode's stored brightness.
        int brightness = -1;
        BrightnessData brightnessData = SettingModel.getBrightnessData();
        if (SettingModel.getBooleanValueByKey("IsNightMode")) {
            if (!brightnessData.getNightAutoFlag()) {
                brightness = brightnessData.getNightBrightness();
            }
        } else if (!brightnessData.getNormalAutoFlag()) {
            brightness = brightnessData.getNormalBrightness();
        }
        return brightness;
    }

    static String trimUrlPrefix(String url, String prefix, boolean force) {
        String previous = "";
        String current;
        for (current = url; current.startsWith(prefix); current = current.substring(current.indexOf(prefix) + prefix.length())) {
            previous = current;
        }
        // With force, a result that is not http or https falls back to previous, keeping one copy
        // of the prefix: "ext:ext:foo" gives "ext:foo". A url that never had the prefix gives ""
        // in this case, as previous was never set.
        if (force && !current.startsWith("http://") && !current.startsWith("https://")) {
            return previous;
        }
        return current;
    }

    public static void broadcastIntent(Intent intent) {
        // Announces the intent both as a notification event and as queued message 1140 with both
        // int args set to -1.
        NotificationCenter.getInstance().dispatch(NotificationCenter.newEventWithData(NotificationCenter.EXTERNAL_INTENT, intent));
        MessageDispatcher.sendMessage(1140, -1, -1, intent);
    }

    @Override
    public final void notify(NotifyEvent evt) {
        if (evt == null)
            return;
        // Runs when the last startup bit is cleared. The steps are ordered so that ready is set
        // before the pending intents are replayed; handleIntent then handles them instead of
        // queueing them again. It also schedules the staged 1494 passes once, replays a deferred
        // foreground change and reapplies brightness. Crash upload is enabled according to licence
        // acceptance.
        if (evt.type == NotificationCenter.CONTROLLER_READY) {
            ready = true;
            com.uc.util.hosts.ViewHelper2.isBrowserReady = true;
            AddonManager.initAddons();
            ModelAgent.addListener(new AddonShortcutPanel());
            ModelAgent.addListener(new AddonManagerWindow());
            MessageDispatcher.sendEmptyMessageDelayed(1024, 0L);
            if (!initialized) {
                initialized = true;
                MessageDispatcher.sendMessageDelayed(1494, 3, 0, 1000L);
                MessageDispatcher.sendMessageDelayed(1494, 1, 0, 3000L);
                MessageDispatcher.sendMessageDelayed(1494, 2, 0, 10000L);
            }
            if (foregroundPending) {
                updateForeground();
            }
            applyBrightness(SettingModel.getIntValueByKey("ScreenSensorMode", -1), 0);
            UCMobileApp.onStartupFinished();
            CrashHandler.setUploadEnabled(isLicenseAccepted());
            if (ready && pendingIntents != null) {
                // Replayed in arrival order, then the list is dropped so the same intents cannot
                // be handled twice.
                for (Intent intent : (List<Intent>) pendingIntents) {
                    handleIntent(intent);
                }
                pendingIntents = null;
            }
            NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.STARTUP_COMPLETED));
            TaskScheduler.postDelayed(2, new WindowStartupRunnable(this), 1000L);
            StatsModel.addCustomStats("bc_1");
            // "bc_3" counts ready events on fresh or restored installs, and "bc_4" counts those
            // that are also the first start. "bc_2" counts the first start on any install type.
            if (InstallStateHelper.isRestoredInstall(BrowserController.mContext) || InstallStateHelper.isFreshInstall(BrowserController.mContext)) {
                StatsModel.addCustomStats("bc_3");
                if (firstStart) {
                    StatsModel.addCustomStats("bc_4");
                }
            }
            if (firstStart) {
                firstStart = false;
                StatsModel.addCustomStats("bc_2");
            }
            // Queues the apks-info stats on queue 2 for 180 000 ms later.
            TaskScheduler.postDelayed(2, new ApksInfoStatsTask(this), 180000L);
            PpAssistantHelper.check(false);
        } else if (evt.type == NotificationCenter.FOREGROUND_CHANGED) {
            // The event data must be a Boolean. A null data value would throw when unboxed.
            boolean foreground = (Boolean) evt.data;
            CoreFactory.getStateChangeDispatcher().onStateChanged(2, foreground);
            if (foreground) {
                SettingFlags.getFlag("E22B69B8916227BEB262B29C0458F581");
            }
            // Stores the current foreground state in this flag. exitApp later forces it to false.
            SettingFlags.setFlag("E22B69B8916227BEB262B29C0458F581", foreground);
            // Crash states 3 and 4 are always set to opposite values.
            StatsModel.changeCrashState(3, foreground);
            StatsModel.changeCrashState(4, !foreground);
            PlaybackStats playbackStats = DownloadManager.getPlaybackStats();
            // Playback stats get status 0 in the foreground and 1 in the background. They are
            // reported only when playback has started and its stats exist.
            int state = 1;
            if (foreground) {
                state = 0;
            }
            if (playbackStats.isStarted && playbackStats.stats != null) {
                playbackStats.stats.status = state;
                playbackStats.reportCrash();
            }
            // The start-from-launcher mark is consumed on the first foreground change, so
            // "erwm_05" is recorded once per launcher start.
            if (SystemHelper.getInstance().isStartFromLauncher()) {
                SystemHelper.getInstance().setIsStartFromLauncher(false);
                StatsModel.addCustomStats("erwm_05");
            }
        } else if (evt.type == NotificationCenter.WEB_WINDOW_EVENT) {
            CoreFactory.getStateChangeDispatcher().onStateChanged(1, evt);
            TaggedValue taggedValue = (TaggedValue) evt.data;
            if (taggedValue != null) {
                switch (taggedValue.type) {
                    // Type 4 carries a URL. A non-empty URL without the "ext:" scheme is opened as
                    // request type 20 through a synchronous dispatch of 1153.
                    case 4:
                        String str = (String) taggedValue.value;
                        if (!TextUtils.isEmpty(str) && !str.startsWith("ext:")) {
                            PageRequest pageRequest = new PageRequest();
                            pageRequest.url = str;
                            pageRequest.requestType = 20;
                            Message message = new Message();
                            message.obj = pageRequest;
                            message.what = 1153;
                            mDispatcher.dispatchSync(message);
                        }
                        break;
                    case 5:
                        // Type 5 builds a dialog with two input fields. Their fresh ids go to both
                        // the click and the dismiss listener so either can read the entered
                        // values.
                        int usernameId = ViewHelper2.nextId();
                        int passwordId = ViewHelper2.nextId();
                        Context mContext = BrowserController.mContext;
                        int icon = TitleIconType.DEFAULT_ICON;
                        ThemeManager.getInstance().getResources();
                        TextDialog dialog = TextDialog.create(mContext, icon, ThemeResources.getString(738));
                        ThemeManager.getInstance().getResources();
                        TextDialog userNameField = dialog.addInputField(ThemeResources.getString(739), usernameId);
                        ThemeManager.getInstance().getResources();
                        userNameField.addInputField(ThemeResources.getString(740), passwordId).centerText();
                        dialog.window.highlightViewId = AbstractDialog.FOCUS_PRIMARY;
                        dialog.setListener(new HttpAuthDialogListener(this, usernameId, passwordId));
                        dialog.setDismissListener(new HttpAuthDismissListener(this, usernameId, passwordId));
                        dialog.show();
                        break;
                    default:
                        break;
                }
            }
        } else if (evt.type == NotificationCenter.SETTINGS_RESET) {
            refreshBrightness();
            // The core is told about the settings reset only once it is ready. Brightness is
            // reloaded in either case.
            if (AppState.coreReady) {
                WebKitProvider.getWebKit().updateBussinessInfo(3, 0, "SETTING_RESTORE_DEFAULT", null);
            }
        } else if (evt.type == NotificationCenter.SETTING_CHANGED) {
            String key = (String) evt.data;
            // Only a change to "IsNightMode" reloads brightness, since readBrightness chooses
            // between night and normal values.
            if ("IsNightMode".equalsIgnoreCase(key)) {
                refreshBrightness();
            }
        } else if (NotificationCenter.BUSINESS_INFO_CHANGED == evt.type) {
            // Only a HashMap payload is forwarded. Other payload types are ignored.
            if (evt.data != null && (evt.data instanceof HashMap)) {
                HashMap map = (HashMap) evt.data;
                updateBusinessInfoMap(map);
            }
        } else if (evt.type == NotificationCenter.STARTUP_COMPLETED) {
            // registered, but needs no handling here
        } else if (evt.type == NotificationCenter.RECORDS_CLEARED) {
            if (evt.data != null) {
                int[] clearFlags = (int[]) evt.data;
                // Needs at least four entries and a ready core. The first four entries become bits
                // weighted 1, 2, 4 and 8, so {1, 0, 1, 0} gives mask 5. Entries are expected to be
                // 0 or 1, because a larger value would spill into the next bit.
                if (clearFlags.length >= 4 && AppState.coreReady) {
                    int clearMask = clearFlags[0] + (clearFlags[1] << 1) + (clearFlags[2] << 2) + (clearFlags[3] << 3);
                    if (clearMask > 0) {
                        WebKitProvider.getWebKit().updateBussinessInfo(3, 0, "SETTING_CLEAR_RECORD", String.valueOf(clearMask));
                    }

                    // When the first entry is 1, the segment-cache index is also cleaned, if that
                    // factory has been installed by stage 3.
                    if (clearFlags[0] == 1) {
                        SegmentCacheFactory factory = (SegmentCacheFactory) SourceFragmentFactory.Factory.getShellFactory();
                        if (factory != null)
                            factory.cleanIndex();
                    }
                }
            }
        } else if (evt.type == NotificationCenter.SETTINGS_SAVE_REQUESTED) {
            SettingModel.saveSetting(false, true);
        }
    }

    private static void chmod(String filename, String modes) {
        Process chmodProcess = null;
        try {
            // Runs the system chmod as a separate process and waits for it. Any failure is
            // reported as ignored, and the finally block destroys the process whether or not it
            // completed.
            chmodProcess = Runtime.getRuntime().exec("chmod " + modes + " " + filename);
            chmodProcess.waitFor();
        } catch (Exception e) {
            ErrorReporter.reportIgnored();
        } finally {
            if (chmodProcess != null) {
                chmodProcess.destroy();
            }
        }
    }

    public static void requestRefresh() {
        // Queues message 1288 with zero delay instead of handling it in place.
        MessageDispatcher.sendEmptyMessageDelayed(1288, 0L);
    }

    public static void openIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // SEND intents are converted by ShareParams and queued as 1139. Any other
                // non-empty action gets an extra boolean and goes through the system chooser, with
                // launch failures reported. A null intent or empty action is ignored.
                if ("android.intent.action.SEND".equals(action)) {
                    Intent shareIntent = ShareParams.fromIntent(intent);
                    Message obtain = Message.obtain();
                    obtain.what = 1139;
                    obtain.obj = shareIntent;
                    MessageDispatcher.sendDelayed(obtain, 0L);
                } else {
                    intent.putExtra("isUCM", true);
                    try {
                        BrowserController.mContext.startActivity(Intent.createChooser(intent, null));
                    } catch (Exception e) {
                        ErrorReporter.reportException();
                    }
                }
            }
        }
    }

    final void handleIntent(Intent intent) {
        if (intent != null) {
            // Before ready, intents are only queued, and CONTROLLER_READY replays them.
            if (!ready) {
                if (pendingIntents == null) {
                    pendingIntents = new ArrayList();
                }
                pendingIntents.add(intent);
            } else {
                try {
                    // Reading any extra unpacks the bundle. If that throws, the intent is counted
                    // as "tp_h_e" and dropped, and none of the messages below are sent.
                    intent.getStringExtra("IntentType");
                } catch (Exception e) {
                    StatsModel.addCustomStats("tp_h_e");
                    return;
                }
                NotificationHelper notificationHelper = NotificationHelper.getInstance();
                // Notification intents are skipped when launched from history, so reopening from
                // recents does not repeat the notification action. The helper also needs its
                // context set.
                if (intent != null && notificationHelper.context != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                    if ("no_app_updata_notification".equals(intent.getStringExtra("intent_param_key"))) {
                        notificationHelper.cancelNotification();
                        Context appContext = notificationHelper.context;
                        ThemeManager.getInstance().getResources();
                        DialogWrapper messageDialogBuilder = AlertDialogBuilder.create(appContext, ThemeResources.getString(1176));
                        messageDialogBuilder.setListener(new MsgDialogListener(notificationHelper));
                        messageDialogBuilder.centerText().show();
                    } else if ("app_notification".equals(intent.getStringExtra("intent_param_key"))) {
                        notificationHelper.cancelNotification();
                        String uri = intent.getStringExtra("app_notification_url");
                        // Hides panels synchronously (1155) before queueing the URL from the
                        // notification as request type 26, marked as user-initiated.
                        MessagePackerController.getInstance().sendMessageSync(1155);
                        PageRequest pageRequest = new PageRequest();
                        pageRequest.url = uri;
                        pageRequest.requestType = 26;
                        pageRequest.fromUser = true;
                        Message message = new Message();
                        message.obj = pageRequest;
                        message.what = 1154;
                        MessagePackerController.getInstance().sendMessage(message);
                    }
                }

                TicketNotifier.getInstance(BrowserController.mContext);
                // Only an intent with this ticket_notification value and a non-empty "openurl"
                // extra opens that URL through message 1153.
                if (intent != null && "12306".equals(intent.getStringExtra("ticket_notification")) && intent.hasExtra("openurl")) {
                    String extraValue = intent.getStringExtra("openurl");
                    if (!TextUtils.isEmpty(extraValue)) {
                        PageRequest pageRequest = new PageRequest();
                        pageRequest.url = extraValue;
                        Message message = new Message();
                        message.what = 1153;
                        message.obj = pageRequest;
                        MessagePackerController.getInstance().sendMessage(message);
                    }
                }

                // These three messages are queued for every handled intent, each with the same
                // intent as payload.
                Message intentMessage = Message.obtain();
                intentMessage.what = 1184;
                intentMessage.obj = intent;
                MessageDispatcher.sendDelayed(intentMessage, 0L);

                Message widgetMessage = Message.obtain();
                widgetMessage.what = 1757;
                widgetMessage.obj = intent;
                MessageDispatcher.sendDelayed(widgetMessage, 0L);

                Message windowMessage = Message.obtain();
                windowMessage.what = 1197;
                windowMessage.obj = intent;
                MessageDispatcher.sendDelayed(windowMessage, 0L);
            }
        }
    }

    final boolean isAnimationEnabled() {
        // Needs both the user setting, which defaults to off, and the device check below.
        return SettingModel.getBooleanValueByKey("AnimationIsOpen", false) && isAnimationAllowed();
    }

    final boolean isAnimationAllowed() {
        // Allowed only on devices that are not low-end and that support animation.
        boolean notLowEndDevice = InstallStateHelper.isLowEndDevice(activity.getApplicationContext()) ? false : true;
        if (notLowEndDevice && SystemUtil.supportsAnimation()) {
            return true;
        }
        return false;
    }

    static void forceExit() {
        // Ends the process at once with status -1, without finishing the activity or running
        // exitApp's bookkeeping.
        System.exit(-1);
    }

    static boolean isDisclaimerRequired() {
        SettingFlags.getFlag("disclaimer_noneed_show");
        return false;
    }

    static boolean isLicenseAccepted() {
        boolean accepted = true;
        // Once the flag is set the file is not checked again. Otherwise acceptance means the
        // marker file exists under the data directory, and finding it sets the flag for next time.
        // With neither the flag nor the file, this returns false.
        if (!SettingFlags.getFlag("6B5952CE1D3338AE1CF832C8FDFDEA75")) {
            File file = new File(GlobalConst.gDataDir + "/" + "acceptLicenseAgreement");
            accepted = file.exists();
            if (accepted)
                SettingFlags.setFlag("6B5952CE1D3338AE1CF832C8FDFDEA75", true);
        }
        return accepted;
    }

    static void reportCpuArchMismatch() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("LocalizedMessage: Load library error!\n");
        // The report holds the current and installed CPU architectures, a type line and the
        // current stack trace. It is logged locally under "Library" and then sent.
        buffer.append(String.format("Message: Cpu arch un-mismatched!\n\tCurrent arch:%s\t\nInstall arch:%s.\n", DeviceInfo.getCpuArch(), CpuArchInfo.getInstallArch())).append("Type: CpuArchMismatchException" + "\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream printer = new PrintStream(out);
        new Throwable().printStackTrace(printer);
        buffer.append(out.toString());
        CrashLog.log(buffer, "Library");
        CrashHandler.sendLog(buffer.toString());
    }

    public static long queryLongValue(NotifyListener listener) {
        Message message = Message.obtain();
        message.what = 1478;
        message.obj = listener;
        // Returns 0 unless message 1478 answers with a Long, which includes a null answer.
        Object result = mDispatcher.dispatchSync(message);
        if (result instanceof Long) {
            return ((Long) result).longValue();
        }
        return 0L;
    }

    @Override
    public final Object sendMessageSync(Message msg) {
        // Every synchronous send from this controller goes through mDispatcher.
        return mDispatcher.dispatchSync(msg);
    }

    public final Object sendMessageSync(int what, Object obj) {
        // Convenience form: wraps what and obj in a pooled Message.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return sendMessageSync(msg);
    }

    public static PanelContainer getWindowState() {
        // Null before the window manager exists.
        if (mWindowMgr == null) {
            return null;
        }
        return mWindowMgr.getPanelContainer();
    }

    static void updateBusinessInfoMap(Map map) {
        // Does nothing for a null or empty map or before the core is ready. Entries that are null
        // or have an empty key are skipped, and values go to the core as category (1, 1)
        // unchanged.
        if (map != null && !map.isEmpty() && AppState.coreReady) {
            IUCMobileWebKit webKit = WebKitProvider.getWebKit();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (entry != null && !StringUtils2.isEmpty((String) entry.getKey())) {
                    webKit.updateBussinessInfo(1, 1, (String) entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public static boolean isWebWindowActive() {
        if (mWindowMgr == null) {
            return false;
        }
        WindowView currentWindow = mWindowMgr.getCurrentWindow();
        // True only when the current window is a web window that is not showing its home page. It
        // is false when there is no window manager or for any other window type.
        if (currentWindow instanceof WebWindow) {
            return !((WebWindow) currentWindow).isHomePageShowing();
        }
        return false;
    }

    static void initVitamioPlayer() {
        // Picks the player library index from two stored counters: the current index and a pending
        // one. A negative current index resets to 0. A non-negative pending index that differs is
        // used only if its library file exists. For example, current 1, pending 2 and file present
        // give index 2; with the file missing, index 1 is kept.
        VideoDownloadCenter.vitamioIndex = SettingFlags.getCounter("18AFE30A0A8C4072A82C48E8D245AD98");
        int libIndex = SettingFlags.getCounter("3BCF56F060493A53C0DCD38D30D7F24E");
        String libDir = IVitamioHelper.ContextUtils.getLibDir(BrowserController.mContext.getApplicationContext());
        if (VideoDownloadCenter.vitamioIndex < 0) {
            VideoDownloadCenter.vitamioIndex = 0;
            IVitamioHelper.Global.setLibPath(libDir + IVitamioHelper.Global.getLibName(0));
        } else {
            if (VideoDownloadCenter.vitamioIndex != libIndex && libIndex >= 0) {
                String libDirPath = libDir + IVitamioHelper.Global.getLibName(libIndex);
                try {
                    File libFile = new File(libDirPath);
                    if (libFile.exists()) {
                        IVitamioHelper.Global.setLibPath(libDirPath);
                        VideoDownloadCenter.vitamioIndex = libIndex;
                    } else {
                        // The pending library is missing, so the path stays on the current index
                        // and the index is not changed.
                        IVitamioHelper.Global.setLibPath(libDir + IVitamioHelper.Global.getLibName(VideoDownloadCenter.vitamioIndex));
                    }
                } catch (Exception e) {
                    ErrorReporter.reportException();
                }
            } else {
                IVitamioHelper.Global.setLibPath(libDir + IVitamioHelper.Global.getLibName(VideoDownloadCenter.vitamioIndex));
            }
        }
    }

    static void initApolloPlayer() {
        // Same selection as initVitamioPlayer, with the Apollo player's own counters, library
        // directory and index field.
        VideoDownloadCenter.apolloIndex = SettingFlags.getCounter("567DE2436BE8422FCD6ED90184AC9F76");
        int libIndex = SettingFlags.getCounter("2519247797BA400FFDE7E9EFE568F560");
        String libDir = IApolloPlayer.ContextUtils.getLibDir(BrowserController.mContext.getApplicationContext());
        if (VideoDownloadCenter.apolloIndex < 0) {
            VideoDownloadCenter.apolloIndex = 0;
            IApolloPlayer.Global.setLibPath(libDir + IApolloPlayer.Global.getLibName(0));
        } else {
            if (VideoDownloadCenter.apolloIndex != libIndex && libIndex >= 0) {
                String libDirPath = libDir + IApolloPlayer.Global.getLibName(libIndex);
                try {
                    File libFile = new File(libDirPath);
                    if (libFile.exists()) {
                        IApolloPlayer.Global.setLibPath(libDirPath);
                        VideoDownloadCenter.apolloIndex = libIndex;
                    } else {
                        IApolloPlayer.Global.setLibPath(libDir + IApolloPlayer.Global.getLibName(VideoDownloadCenter.apolloIndex));
                    }
                } catch (Exception e) {
                    ErrorReporter.reportException();
                }
            } else {
                IApolloPlayer.Global.setLibPath(libDir + IApolloPlayer.Global.getLibName(VideoDownloadCenter.apolloIndex));
            }
        }
    }

    @Override
    public final void onBusinessResult(BusinessResult result) {
        if (result != null && result.type == BusinessType.TYPE_WEBKIT) {
            // Code 0 means success and only shows a toast. Any other code shows a failure toast
            // and a two-button dialog. The two ids go to ExitDialogListener so it can tell send
            // from exit.
            if (result.code == 0) {
                ToastManager toast = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toast.showMessage(ThemeResources.getString(252), 500);
            } else {
                ToastManager toast = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toast.showMessage(ThemeResources.getString(251), 200);
                int sendId = ViewHelper2.nextId();
                int exitId = ViewHelper2.nextId();
                Context context = BrowserController.mContext;
                int icon = TitleIconType.DEFAULT_ICON;
                ThemeManager.getInstance().getResources();
                ButtonDialogBuilder dialog = ButtonDialogBuilder.create(context, icon, ThemeResources.getString(253));
                ThemeManager.getInstance().getResources();
                DialogWrapper withMessage = dialog.setMessage((CharSequence) ThemeResources.getString(254));
                ThemeManager.getInstance().getResources();
                DialogWrapper withSendButton = withMessage.addButton(ThemeResources.getString(255), sendId);
                ThemeManager.getInstance().getResources();
                withSendButton.addButton(ThemeResources.getString(256), exitId).leftAlign();
                dialog.setListener(new ExitDialogListener(this, sendId, exitId));
                dialog.show();
            }

            // The type is fixed to TYPE_WEBKIT, so this removes the controller from listeners1
            // after its first result. A later message 1062 subscribes it again before making a new
            // request.
            BusinessDispatcher dispatcher = BusinessDispatcher.getInstance();
            int businessType = BusinessType.TYPE_WEBKIT;
            if (businessType == BusinessType.TYPE_WEBKIT && dispatcher.listeners1.contains(this)) {
                dispatcher.listeners1.remove(this);
            } else if (businessType == BusinessType.TYPE_OTHER && dispatcher.listeners2.contains(this)) {
                dispatcher.listeners2.remove(this);
            } else {
                new Throwable();
            }
        }
    }

    public static boolean isSplashActive() {
        // False unless message 1132 answers with a Boolean.
        Object isActive = mDispatcher.dispatchEmptySync(1132);
        if (isActive instanceof Boolean) {
            return ((Boolean) isActive).booleanValue();
        }
        return false;
    }
}
