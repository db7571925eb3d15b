/*
 * Connects add-ons to the app through a binder stub. Each static helper below takes a request
 * Bundle, decodes it into a typed protocol argument with fromBundle, and passes the values to the
 * sdk host's tab service, UI bridge or download bridge, replying through an IValueCallback where
 * an answer is expected. The adapter keeps its stores and bridges as fields and exposes them
 * through the AddonHost getters; addonEngine is assigned from outside after construction. Only the
 * two-argument constructor sets host, statsGate, permissionManager and sdkBridge and subscribes to
 * memory-state notifications, which notify turns into per-add-on memory events. Receiver helpers
 * do nothing until addonEngine is set, and helpers that use host or statsGate need the
 * two-argument constructor.
 */
package com.uc.addon.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonFactory;
import com.uc.addon.engine.AddonFilter;
import com.uc.addon.engine.AddonEngineApi;
import com.uc.addon.engine.AddonRegistry;
import com.uc.addon.engine.AddonMeta;
import com.uc.addon.engine.ReceiverType;
import com.uc.addon.engine.SettingsStore;
import com.uc.addon.engine.StringStore;
import com.uc.addon.engine.ValueHolder;
import com.uc.addon.sdk.LazySdkHolder;
import com.uc.addon.sdk.remote.DownloadRequestArg;
import com.uc.addon.sdk.remote.DownloadTask;
import com.uc.addon.sdk.remote.DownloadTaskArg;
import com.uc.addon.sdk.remote.protocol.BannerBuilderRemote;
import com.uc.addon.sdk.remote.protocol.CreateTabArg;
import com.uc.addon.sdk.remote.protocol.DebugUtil;
import com.uc.addon.sdk.remote.protocol.DialogBuilder;
import com.uc.addon.sdk.remote.protocol.DisConnectBrowserArg;
import com.uc.addon.sdk.remote.protocol.DownloadSimpleArg;
import com.uc.addon.sdk.remote.protocol.ExecuteCommandArg;
import com.uc.addon.sdk.remote.protocol.GetSelectionTextCallbackArg;
import com.uc.addon.sdk.remote.protocol.IApp;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.JSParam;
import com.uc.addon.sdk.remote.protocol.LoadJavaScriptArg;
import com.uc.addon.sdk.remote.protocol.MemoryEventArg;
import com.uc.addon.sdk.remote.protocol.PageUpDownArg;
import com.uc.addon.sdk.remote.protocol.RegisterEventReceiverArg;
import com.uc.addon.sdk.remote.protocol.SetDialogStateArg;
import com.uc.addon.sdk.remote.protocol.ShareArg;
import com.uc.addon.sdk.remote.protocol.ShowBannerArg;
import com.uc.addon.sdk.remote.protocol.ShowDialogArg;
import com.uc.addon.sdk.remote.protocol.ShowFloatViewArg;
import com.uc.addon.sdk.remote.protocol.ShowToastArg;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.addon.sdk.remote.protocol.StatArg;
import com.uc.addon.sdk.remote.protocol.TabSimpleArg;
import com.uc.addon.sdk.remote.protocol.TabUpdateProperties;
import com.uc.addon.sdk.remote.protocol.ToastBuilder;
import com.uc.addon.sdk.remote.protocol.UnregisterEventReceiverArg;
import com.uc.addon.sdk.remote.protocol.UpdateTabArg;
import com.uc.framework.AddonManager;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.text.StringUtils2;

import java.io.PrintStream;
import java.util.ArrayList;

public class AddonAdapter implements AddonHost, NotifyListener {
    protected static final String simpleName = AddonAdapter.class.getSimpleName();
    Context appContext;
    /**
     * Not set by either constructor. The receiver helpers and PendingRequest check it for null and
     * quietly skip their work until it is assigned.
     */
    public AddonEngineApi addonEngine;
    /**
     * RequestStub posts every incoming binder request to this handler, so permission checks and
     * actions run one after another on its thread.
     */
    Handler handler = new NamedHandler(getClass().getName() + "93");
    /**
     * Returned by getFrameBridge; the adapter itself only hands it out.
     */
    public ReceiverRegistry dataStore = new ReceiverRegistry();
    /**
     * Null when the no-argument constructor is used. Every helper that calls host dereferences it
     * directly, so those helpers need an adapter built with the two-argument constructor.
     */
    LazySdkHolder host;
    private EmptyAdapterHolder appState = new EmptyAdapterHolder();
    /**
     * The same factory builds the AddonEntry objects registered by loadJavaScript and
     * registerEventReceiver, and getPageBridge returns it.
     */
    ReceiverFactory receiverRegistry = new ReceiverFactory();
    private ValueHolder languageHolder = new ValueHolder();
    public PermissionAdapter permissionManager;
    /**
     * Stays null under the no-argument constructor, but doStat calls isAllowed on it without a
     * check.
     */
    AddonRegistry statsGate = null;
    private SettingsStore extensionStates = new AddonStatsReporter();
    private DelegatingProvider sdkBridge;
    /**
     * The binder object given to add-ons through getTarget. It holds this adapter so that its
     * requests come back here.
     */
    private IApp.Stub serviceStub = new RequestStub(this);

    /**
     * An adapter on the application's context that no sdk host has joined yet. It registers for
     * no events: the add-on manager's own adapter dispatches them, so none goes out twice.
     */
    public AddonAdapter() {
        this.appContext = com.MelvaLor.app.AppContext.context;
    }

    /**
     * Wires the sdk holder into both host and sdkBridge. It reads the language setting only once,
     * here, so later changes to that setting are not reflected in languageHolder. Registering for
     * MEMORY_STATE is what makes notify receive memory events.
     */
    public AddonAdapter(Context context, LazySdkHolder lazySdkHolder) {
        this.appContext = context;
        this.host = lazySdkHolder;
        this.statsGate = new AddonSignatureVerifier(context);
        this.permissionManager = new PermissionAdapter();
        this.sdkBridge = new DelegatingProvider(this, (byte) 0);
        this.sdkBridge.delegate = lazySdkHolder;
        this.languageHolder.language = SettingModel.getValueByKey("SystemSettingLang");
        NotificationCenter.getInstance().register(this, NotificationCenter.MEMORY_STATE);
    }

    @Override
    public final Object getTarget() {
        return this.serviceStub;
    }

    @Override
    public final Object getData() {
        return this.sdkBridge;
    }

    @Override
    public final Context getContext() {
        // Returns the application context of whatever context was stored, so callers get the
        // process-wide context even if an activity was passed in.
        return this.appContext.getApplicationContext();
    }

    @Override
    public final AddonFactory getPageBridge() {
        return this.receiverRegistry;
    }

    @Override
    public final AddonFilter getFrameBridge() {
        return this.dataStore;
    }

    @Override
    public final SettingsStore getWindowBridge() {
        return this.extensionStates;
    }

    @Override
    public final StringStore getTabBridge() {
        // Returns the PermissionAdapter, which PendingRequest also uses for stored permission
        // decisions; it is null under the no-argument constructor.
        return this.permissionManager;
    }

    @Override
    public final ValueHolder getAppBridge() {
        return this.languageHolder;
    }

    @Override
    public final AddonRegistry getViewBridge() {
        // Returns the AddonSignatureVerifier that doStat consults, or null under the no-argument
        // constructor.
        return this.statsGate;
    }

    @Override
    public final boolean isEnabled() {
        // If the first-install flag is set, or the new-install flag is not set, the answer is the
        // new-version flag, with false given as the default. Otherwise, when it is a new install
        // but not a first install, the answer is true. For example, first=false and new=true gives
        // true, while first=true with no new-version value gives false.
        return (SettingModel.getBooleanValueByKey("InstallIsFirstInstall") || !SettingModel.getBooleanValueByKey("InstallIsNewInstall")) ? SettingModel.getBooleanValueByKey("InstallIsNewVersion", false) : true;
    }

    @Override
    public void notify(NotifyEvent notifyEvent) {
        // Acts only on memory-state events with data. The data must be an Integer, because the
        // cast would fail on any other type.
        if (notifyEvent != null && notifyEvent.data != null && notifyEvent.type == NotificationCenter.MEMORY_STATE) {
            int intValue = ((Integer) notifyEvent.data).intValue();
            MemoryEventArg memoryEventArg = new MemoryEventArg();
            switch (intValue) {
                case 0:
                    intValue = 0;
                    break;
                case 1:
                    intValue = 1;
                    break;
                case 2:
                    intValue = 2;
                    break;
                case 3:
                    intValue = 3;
                    break;
            }
            memoryEventArg.state = intValue;
            // When checkArgs rejects the state, nothing is dispatched at all.
            if (memoryEventArg.checkArgs()) {
                String str;
                // The intent is never sent. It only serves as a filter, so that getEnabledAddons
                // returns the enabled add-ons whose registrations match this action and category.
                Intent intent = new Intent("addon.action.MEMORY_EVENT");
                switch (intValue) {
                    case 0:
                        str = "addon.category.MEMORY_NORMAL";
                        break;
                    case 1:
                        str = "addon.category.MEMORY_LOW";
                        break;
                    case 2:
                        str = "addon.category.MEMORY_BAD";
                        break;
                    case 3:
                        str = "addon.category.MEMORY_VERYBAD";
                        break;
                    // Any state outside 0 to 3 that still passes checkArgs is reported as low
                    // memory; for example, state 7 maps to MEMORY_LOW.
                    default:
                        str = "addon.category.MEMORY_LOW";
                        break;
                }
                intent.addCategory(str);
                ArrayList enabledAddons = AddonManager.getInstance().getEnabledAddons(intent);
                int size = enabledAddons.size();
                // Each matching add-on gets the same MemoryEventArg under the event name
                // event_memory_state, with no callback.
                for (int i = 0; i < size; i++) {
                    ((AddonEntry) enabledAddons.get(i)).dispatch("event_memory_state", memoryEventArg, null);
                }
            }
        }
    }

    /**
     * Runs the check through DebugUtil.uc_assert and also returns its result, so callers can skip
     * the work when the callback is missing instead of relying on the assertion.
     */
    static boolean checkCallback(IValueCallback iValueCallback) {
        DebugUtil.uc_assert(iValueCallback != null, "callback can't be null");
        return iValueCallback != null;
    }

    static boolean checkBundle(Bundle bundle) {
        DebugUtil.uc_assert(bundle != null, "bundle can't be null");
        return bundle != null;
    }

    static TabSimpleArg toTabArg(Bundle bundle) {
        TabSimpleArg arg = new TabSimpleArg();
        arg.fromBundle(bundle);
        return arg;
    }

    /**
     * Decodes only the tab id from the bundle and asks the tab service to remove that tab.
     */
    static void closeTab(AddonAdapter adapter, Bundle bundle) {
        TabSimpleArg arg = new TabSimpleArg();
        arg.fromBundle(bundle);
        adapter.host.getRemoteService().getTabService().removeTab(arg.tabId);
    }

    static void createTab(AddonAdapter adapter, Bundle bundle, IValueCallback callback) {
        CreateTabArg arg = new CreateTabArg();
        arg.fromBundle(bundle);
        String url = arg.url;
        boolean background = arg.background;
        // The argument's background flag is inverted, because the tab service takes a foreground
        // flag; background=true opens the tab without switching to it.
        adapter.host.getRemoteService().getTabService().createTab(url, !background, callback);
    }

    /**
     * Reads the selection synchronously from the remote service and answers through the callback.
     * A RemoteException while replying is dropped, so the add-on simply receives nothing.
     */
    static void getSelectionText(AddonAdapter adapter, IValueCallback callback) {
        if (checkCallback(callback)) {
            String text = adapter.host.getRemoteService().getSelectionText();
            GetSelectionTextCallbackArg arg = new GetSelectionTextCallbackArg();
            arg.text = text;
            Bundle bundle = new Bundle();
            arg.toBundle(bundle);
            try {
                callback.onReceiveValue(bundle);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Works in two independent phases. First, when an engine exists and the add-on asks for it, it
     * registers a JS-extension receiver for the add-on. Then, if a jsParam is present, it may
     * inject the add-on's token script and sends the script to the tab. Either phase can run
     * without the other.
     */
    static void loadJavaScript(AddonAdapter adapter, LoadJavaScriptArg arg) {
        if (adapter.addonEngine != null && arg.needReceiver && StringUtils2.isNotEmpty(arg.receiverName) && StringUtils2.isNotEmpty(arg.addonId)) {
            AddonMeta receiverInfo = new AddonMeta();
            receiverInfo.name = arg.addonId;
            ArrayList list = new ArrayList<>();
            IntentFilter filter = new IntentFilter("addon.action.JS_EXTENSION_EVENT");
            list.add(filter);
            receiverInfo.entries = list;
            receiverInfo.label = arg.receiverName;
            receiverInfo.size = ReceiverType.JS_EXTENSION;
            // The registration key combines the add-on id, the receiver name and the JS-extension
            // action. A second call with the same id and name produces the same key.
            String key = DotNameJoiner.joinDotted(arg.addonId, arg.receiverName, "addon.action.JS_EXTENSION_EVENT");
            AddonEntry entry = adapter.receiverRegistry.create(key, filter, receiverInfo.size);
            adapter.addonEngine.register(receiverInfo, entry);
        }
        JSParam jsParam = arg.jsParam;
        if (jsParam != null) {
            AddonScriptLoader tokenProvider = new AddonScriptLoader(adapter.appContext.getApplicationContext());
            String addonId = arg.addonId;
            String script = jsParam.script;
            if (script == null) {
                script = null;
            } else {
                // Without an insert template, the script is sent unchanged.
                String template = tokenProvider.loadInsertScript();
                if (template == null) {
                    PrintStream out = System.out;
                } else {
                    String token = AddonScriptLoader.getAddonString(addonId);
                    // An empty or missing token for this add-on also leaves the script unchanged.
                    if (!StringUtils2.isEmpty(token)) {
                        // Put the token script right after the function wrapper, or in front if there is none
                        String tokenScript = template.replaceAll("##JS_TOKEN##", token);
                        int indexOf = script.indexOf("javascript:(function(){");
                        if (indexOf != -1) {
                            // 23 is the length of the javascript:(function(){ prefix, so the token
                            // lands just past its opening brace. For example, a script starting
                            // with the prefix gets the token at index 23, and one starting with
                            // the prefix at index 5 gets it at 28.
                            indexOf += 23;
                        } else {
                            indexOf = 0;
                        }
                        script = script.substring(0, indexOf) + tokenScript + script.substring(indexOf);
                    }
                }
            }
            jsParam.script = script;
            // The possibly modified script is written back into jsParam before it is passed to
            // executeScript on the argument's tab.
            adapter.host.getRemoteService().getTabService().executeScript(Integer.valueOf(arg.tabId), jsParam);
        }
    }

    /**
     * Reads the UBIDn setting and returns it to the caller wrapped in a SimpleArg bundle. A
     * RemoteException while replying is dropped.
     */
    static void sendUbid(IValueCallback callback) {
        if (checkCallback(callback)) {
            String valueByKey = SettingModel.getValueByKey("UBIDn");
            SimpleArg arg = new SimpleArg();
            arg.value = valueByKey;
            Bundle bundle = new Bundle();
            arg.toBundle(bundle);
            try {
                callback.onReceiveValue(bundle);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Only the url is copied into the TabUpdateProperties; no other field of UpdateTabArg is
     * forwarded.
     */
    static void updateTab(AddonAdapter adapter, Bundle bundle) {
        UpdateTabArg arg = new UpdateTabArg();
        arg.fromBundle(bundle);
        TabUpdateProperties properties = new TabUpdateProperties();
        properties.url = arg.url;
        adapter.host.getRemoteService().getTabService().updateTab(arg.tabId, properties);
    }

    /**
     * A null bundle is not decoded. Instead a null tab id goes to getTabProperties, and the reply
     * comes from the tab service through the callback.
     */
    static void getTabInfo(AddonAdapter adapter, Bundle bundle, IValueCallback callback) {
        if (bundle == null) {
            adapter.host.getRemoteService().getTabService().getTabProperties(null, callback);
        } else {
            TabSimpleArg arg = new TabSimpleArg();
            arg.fromBundle(bundle);
            adapter.host.getRemoteService().getTabService().getTabProperties(Integer.valueOf(arg.tabId), callback);
        }
    }

    /**
     * The adapter never builds the reply itself. The bridge's takeScreenshot answers through the
     * same callback.
     */
    static void queryPageInfo(AddonAdapter adapter, IValueCallback callback) {
        if (checkCallback(callback)) {
            adapter.host.getBridge().takeScreenshot(callback);
        }
    }

    /**
     * toEdge is passed through with the tab id; pageDown below is the same call in the other
     * direction.
     */
    static void pageUp(AddonAdapter adapter, Bundle bundle) {
        PageUpDownArg arg = new PageUpDownArg();
        arg.fromBundle(bundle);
        adapter.host.getRemoteService().pageUp(arg.tabId, arg.toEdge);
    }

    /**
     * Always replies once bundle and callback are present. If no task matches the id, the reply is
     * an empty Bundle, so the caller must treat a missing task field as not found.
     */
    static void getDownloadTask(AddonAdapter adapter, Bundle bundle, IValueCallback callback) {
        if (checkBundle(bundle) && checkCallback(callback)) {
            DownloadSimpleArg arg = new DownloadSimpleArg();
            arg.fromBundle(bundle);
            Bundle result = new Bundle();
            DownloadTask task = adapter.host.getDownloadTaskBridge().getTask(arg.taskId);
            if (task != null) {
                DownloadTaskArg taskArg = new DownloadTaskArg();
                taskArg.task = task;
                taskArg.toBundle(result);
            }
            try {
                callback.onReceiveValue(result);
            } catch (RemoteException e) {
            }
        }
    }

    static void pageDown(AddonAdapter adapter, Bundle bundle) {
        PageUpDownArg arg = new PageUpDownArg();
        arg.fromBundle(bundle);
        adapter.host.getRemoteService().pageDown(arg.tabId, arg.toEdge);
    }

    /**
     * Asks the bridge for the float view's status, with the callback receiving the answer. A null
     * bundle means no reply at all.
     */
    static void showFloatView(AddonAdapter adapter, Bundle bundle, IValueCallback callback) {
        if (bundle != null) {
            ShowFloatViewArg arg = new ShowFloatViewArg();
            arg.fromBundle(bundle);
            adapter.host.getBridge().getFloatViewStatus(arg.floatView, callback);
        }
    }

    static void setDialogState(AddonAdapter adapter, Bundle bundle) {
        SetDialogStateArg arg = new SetDialogStateArg();
        arg.fromBundle(bundle);
        adapter.host.getBridge().controlDialog(arg.state, arg.dialogId);
    }

    /**
     * Unlike the checkBundle helpers, a null bundle here always throws AssertionError, whether or
     * not JVM assertions are enabled.
     */
    static void showToast(AddonAdapter adapter, Bundle bundle) {
        if (bundle == null) {
            throw new AssertionError("bundle can't be null");
        }
        ShowToastArg arg = new ShowToastArg();
        arg.fromBundle(bundle);
        ToastBuilder toastBuilder = arg.toastBuilder;
        adapter.host.getBridge().showToast(toastBuilder);
    }

    static void showDialog(AddonAdapter adapter, Bundle bundle) {
        if (bundle != null) {
            ShowDialogArg arg = new ShowDialogArg();
            arg.fromBundle(bundle);
            DialogBuilder dialogBuilder = arg.dialogBuilder;
            adapter.host.getBridge().showDialog(dialogBuilder);
        }
    }

    /**
     * The share intent starts only if the bundle is present and ShareArg.checkArgs accepts the
     * decoded share info.
     */
    static void share(AddonAdapter adapter, Bundle bundle) {
        if (checkBundle(bundle)) {
            ShareArg arg = new ShareArg();
            arg.fromBundle(bundle);
            if (arg.checkArgs()) {
                adapter.host.getBridge().startIntent(arg.shareInfo);
            }
        }
    }

    /**
     * Registers the same way as loadJavaScript, but with the filter supplied by the add-on and the
     * EVENT receiver type. Only the filter's first action goes into the key, so filters that
     * differ only in later actions collide.
     */
    static void registerEventReceiver(AddonAdapter adapter, Bundle bundle) {
        if (adapter.addonEngine != null) {
            RegisterEventReceiverArg arg = new RegisterEventReceiverArg();
            arg.fromBundle(bundle);
            AddonMeta receiverInfo = new AddonMeta();
            receiverInfo.name = arg.addonId;
            ArrayList list = new ArrayList<>();
            list.add(arg.filter);
            receiverInfo.entries = list;
            receiverInfo.label = arg.receiverName;
            receiverInfo.size = ReceiverType.EVENT;
            String key = DotNameJoiner.joinDotted(arg.addonId, arg.receiverName, arg.filter.getAction(0));
            AddonEntry entry = adapter.receiverRegistry.create(key, arg.filter, receiverInfo.size);
            adapter.addonEngine.register(receiverInfo, entry);
        }
    }

    /**
     * Removes by add-on id and receiver name, the two values also used to build the registration
     * key.
     */
    static void unregisterEventReceiver(AddonAdapter adapter, Bundle bundle) {
        if (adapter.addonEngine != null) {
            UnregisterEventReceiverArg arg = new UnregisterEventReceiverArg();
            arg.fromBundle(bundle);
            adapter.addonEngine.unregisterReceiver(arg.addonId, arg.receiverName);
        }
    }

    /**
     * Tries the bundle as a complete DownloadTaskArg first and falls back to a DownloadRequestArg.
     * When neither passes checkArgs, nothing is started and nothing is reported.
     */
    static void startDownload(AddonAdapter adapter, Bundle bundle) {
        if (checkBundle(bundle)) {
            DownloadTaskArg taskArg = new DownloadTaskArg();
            taskArg.fromBundle(bundle);
            if (taskArg.checkArgs()) {
                adapter.host.getDownloadTaskBridge().updateTask(taskArg.task);
            } else {
                // Not a full task, try a plain download request
                DownloadRequestArg requestArg = new DownloadRequestArg();
                requestArg.fromBundle(bundle);
                if (requestArg.checkArgs()) {
                    adapter.host.getDownloadTaskBridge().updateTask(requestArg.taskInfo);
                }
            }
        }
    }

    /**
     * Statistics are recorded only when statsGate allows the id. managerStat picks which of the
     * two StatsModel counters receives the id and value.
     */
    static void doStat(AddonAdapter adapter, Bundle bundle) {
        if (checkBundle(bundle)) {
            StatArg arg = new StatArg();
            arg.fromBundle(bundle);
            if (arg.checkArgs()) {
                new StringBuilder("doStat() id=").append(arg.id);
                if (adapter.statsGate.isAllowed(arg.id)) {
                    String id = arg.id;
                    String value = arg.value;
                    if (arg.managerStat) {
                        StatsModel.addAddonMgrStat(id, value);
                    } else {
                        StatsModel.addAddonSpacStat(id, value);
                    }
                }
            }
        }
    }

    /**
     * Passes only the add-on id to the engine's disconnect, and only once an engine is set.
     */
    static void disconnectBrowser(AddonAdapter adapter, Bundle bundle) {
        if (adapter.addonEngine != null) {
            DisConnectBrowserArg arg = new DisConnectBrowserArg();
            arg.fromBundle(bundle);
            adapter.addonEngine.disconnect(arg.addonId);
        }
    }

    static void showBanner(AddonAdapter adapter, Bundle bundle) {
        if (bundle != null) {
            ShowBannerArg arg = new ShowBannerArg();
            arg.fromBundle(bundle);
            BannerBuilderRemote bannerBuilder = arg.bannerBuilder;
            adapter.host.getBridge().showBanner(bannerBuilder);
        }
    }

    /**
     * Each download helper from here to deleteDownload decodes only a task id from the bundle and
     * makes one download-bridge call with it; after checkBundle fails they do nothing.
     */
    static void pauseDownload(AddonAdapter adapter, Bundle bundle) {
        if (checkBundle(bundle)) {
            DownloadSimpleArg arg = new DownloadSimpleArg();
            arg.fromBundle(bundle);
            adapter.host.getDownloadTaskBridge().pauseTask(arg.taskId);
        }
    }

    static void resumeDownload(AddonAdapter adapter, Bundle bundle) {
        if (checkBundle(bundle)) {
            DownloadSimpleArg arg = new DownloadSimpleArg();
            arg.fromBundle(bundle);
            adapter.host.getDownloadTaskBridge().cancelTask(arg.taskId);
        }
    }

    static void restartDownload(AddonAdapter adapter, Bundle bundle) {
        if (checkBundle(bundle)) {
            DownloadSimpleArg arg = new DownloadSimpleArg();
            arg.fromBundle(bundle);
            adapter.host.getDownloadTaskBridge().startTask(arg.taskId);
        }
    }

    static void deleteDownload(AddonAdapter adapter, Bundle bundle) {
        if (checkBundle(bundle)) {
            DownloadSimpleArg arg = new DownloadSimpleArg();
            arg.fromBundle(bundle);
            adapter.host.getDownloadTaskBridge().deleteTask(arg.taskId);
        }
    }

    /**
     * The assertion's result is not used to skip anything, so decoding and notifyAddon run even
     * when the bundle is null.
     */
    static void executeCommand(AddonAdapter adapter, Bundle bundle) {
        DebugUtil.uc_assert(bundle != null, "bundle is null");
        ExecuteCommandArg arg = new ExecuteCommandArg();
        arg.fromBundle(bundle);
        adapter.host.getBridge().notifyAddon(arg.command, arg.args);
    }

    /**
     * The update, hide and remove helpers share ShowFloatViewArg and differ only in the bridge
     * method they call; a null bundle makes each one do nothing.
     */
    static void updateFloatView(AddonAdapter adapter, Bundle bundle) {
        if (bundle != null) {
            ShowFloatViewArg arg = new ShowFloatViewArg();
            arg.fromBundle(bundle);
            adapter.host.getBridge().showFloatView(arg.floatView);
        }
    }

    static void hideFloatView(AddonAdapter adapter, Bundle bundle) {
        if (bundle != null) {
            ShowFloatViewArg arg = new ShowFloatViewArg();
            arg.fromBundle(bundle);
            adapter.host.getBridge().removeFloatView(arg.floatView);
        }
    }

    static void removeFloatView(AddonAdapter adapter, Bundle bundle) {
        if (bundle != null) {
            ShowFloatViewArg arg = new ShowFloatViewArg();
            arg.fromBundle(bundle);
            adapter.host.getBridge().destroyFloatView(arg.floatView);
        }
    }

    /**
     * Opens the file only when the decoded task has a file path, passing the task's own id
     * together with that path.
     */
    static void openDownloadedFile(AddonAdapter adapter, Bundle bundle) {
        if (checkBundle(bundle)) {
            DownloadTaskArg taskArg = new DownloadTaskArg();
            taskArg.fromBundle(bundle);
            DownloadTask task = taskArg.task;
            if (task != null && task.getFilePath() != null) {
                adapter.host.getDownloadTaskBridge().openFile(task.taskId, task.getFilePath());
            }
        }
    }
}
