/*
 * Singleton facade that wires the addon adapter, engine, registry and update context together, and
 * exposes addon queries, enabling, disabling and update checks. The wiring happens in the
 * constructor and is guarded by the static initialized flag. initAddons creates the instance,
 * whose constructor registers for NOTIFY_ID_23, and then dispatches that event. notify answers it
 * by dispatching NOTIFY_ID_52, attaching AddonManagerListener for engine states 0 and 1, and
 * posting reload and preload tasks to BackgroundHandler. Lookups read engine.addonStore or
 * addonProvider, while enable and disable are queued as background tasks. checkUpdate decides
 * whether an update dialog goes before a caller's action, limiting prompts with rules kept in a
 * setting flag.
 */
package com.uc.framework;

import android.content.Context;
import android.content.Intent;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.adapter.AddonAdapter;
import com.uc.addon.adapter.AddonUpdateContext;
import com.uc.addon.adapter.AddonJSObject;
import com.uc.addon.adapter.AddonRegistry;
import com.uc.addon.adapter.AddonStateListener;
import com.uc.addon.adapter.AddonTask;
import com.uc.addon.adapter.AddonUpdateClickListener;
import com.uc.addon.adapter.AddonUpdateConfirmListener;
import com.uc.addon.adapter.AddonUpdateTipRule;
import com.uc.addon.adapter.AddonUpdateTipRuleList;
import com.uc.addon.adapter.AdapterUtils;
import com.uc.addon.adapter.BootCompletedHandler;
import com.uc.addon.adapter.TokenManager;
import com.uc.addon.engine.AddonAddTask;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonFilter;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonListener;
import com.uc.addon.engine.AddonEngineApi;
import com.uc.addon.engine.AddonEngine;
import com.uc.addon.engine.AddonRemoveTask;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.engine.BackgroundHandler;
import com.uc.addon.engine.EngineGlobals;
import com.uc.addon.engine.PreloadTask;
import com.uc.addon.engine.ReloadTask;
import com.uc.addon.engine.StateCallback;
import com.uc.addon.sdk.LazySdkHolder;
import com.uc.browser.addon.mgr.AddonUpdateInfo;
import com.uc.browser.dialog.AddonUpdateDialog;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AbstractDialog;

import java.util.ArrayList;
import java.util.Date;

/**
 * 模块管理外观类
 */
public final class AddonManager implements NotifyListener {
    /**
     * 单例模式实例
     */
    public static AddonManager instance = null;
    
    /**
     * 初始化标志位
     */
    public static boolean initialized = false;

    /**
     * One delegate shared by every AddonJSObject that createJsObject builds.
     */
    private static final AdapterUtils jsDelegate = new AdapterUtils();
    /**
     * Run by AddonManagerListener once the engine has reported state 0 and then state 1.
     */
    AddonTask addonLoader;
    /**
     * Set by AddonManagerListener on state 0; volatile so the write is seen by threads reading it
     * later.
     */
    public volatile boolean started;
    /**
     * Set only after started, on the first state 1 callback; it also keeps addonLoader from
     * running twice.
     */
    public volatile boolean ready;
    private Context context;
    public LazySdkHolder sdkHost;
    /**
     * Attached to the engine in notify for states 0 and 1, and removed by itself as each state is
     * handled.
     */
    StateCallback listener;
    
    private AddonAdapter adapterHost;
    public AddonEngine engine;
    public AddonFilter addonProvider;
    private TokenManager statsHolder;
    private AddonRegistry settings;
    private AddonUpdateContext updater;

    /**
     * If initialized is already true, the wiring block is skipped and sdkHost, engine,
     * addonProvider and updater stay null; getInstance constructs only while instance is null.
     */
    private AddonManager(Context context) {
    	this.addonLoader = new BootCompletedHandler();
    	this.started = false;
    	this.ready = false;
    	this.statsHolder = null;
    	this.updater = null;
    	this.listener = new AddonManagerListener(this);
        this.context = context;
        
        if (!initialized) {
            // Registering here, before initAddons dispatches NOTIFY_ID_23, is what lets notify
            // receive that event.
            NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_23);
            
            this.sdkHost = new LazySdkHolder();
            
            // The adapter is built first because addonProvider is read from it and the engine is
            // constructed on top of it.
            adapterHost = new AddonAdapter(this.context, this.sdkHost);
            
            this.addonProvider = adapterHost.dataStore;
            
            this.engine = new AddonEngine(adapterHost);
            
            settings = new AddonRegistry(this.context);
            
            this.updater = new AddonUpdateContext(this.context, this);
            
            // Publishes the registry's provider through a static field of EngineGlobals.
            EngineGlobals.installer = this.settings.addonProvider;
            // The engine's API object is handed to the adapter and its permission manager so they
            // can call back into the engine; when it is null, neither is set.
            AddonEngineApi engine = this.engine.listener;
            AddonAdapter host = this.adapterHost;
            if (engine != null) {
                host.addonEngine = engine;
                host.permissionManager.addonManager = engine;
            }
            
            initialized = true;
        }
    }
    
    /**
     * 获得单例实例
     * @return
     */
    public static AddonManager getInstance() {
        // Built on the first call with AppContext.context; later calls return the same object.
        if (instance == null) {
            Context context = AppContext.context;
            instance = new AddonManager(context);
        }
        return instance;
    }
    
    /**
     * 返回初始化标志位
     * @return
     */
    public static boolean isInitialized() {
        return initialized;
    }

    public final ArrayList getAddonList() {
        AddonEngine engine = this.engine;
        // Returns what the engine's store hands out from snapshot.
        return engine.addonStore.snapshot();
    }
    
    /**
     * @param offerId
     */
    public final void removeAddon(String offerId) {
        AddonEngine engine = this.engine;
        // A null id or an id the store does not know does nothing; a found addon goes to
        // dispatchAddonAction.
        if (offerId != null) {
            AddonWrapper addon = engine.addonStore.find(offerId);
            if (addon != null) {
                engine.dispatchAddonAction(addon);
            }
        }
    }

    /**
     * @param listener
     * @param engineId
     */
    public final void attachAddon(AddonStateListener listener, String engineId) {
        addonProvider.matches(listener, engineId);
    }

    public final TokenManager getDataHolder() {
        // Created on the first call and reused after that.
        if (statsHolder == null) {
            statsHolder = new TokenManager();
        }
        return statsHolder;
    }

    /**
     * 返回已经启用的模块列表
     * @param filter
     * @return
     */
    public final ArrayList getEnabledAddons(Intent filter) {
        ArrayList addonList = new ArrayList();
        // A null or empty query result gives an empty list, and null entries are skipped. For
        // example, [A enabled, B disabled, null] yields [A].
        ArrayList addons = addonProvider.queryAddons(filter);
        if (addons != null && addons.size() > 0) {
            for (Object elem : addons) {
                AddonEntry addon = (AddonEntry) elem;
                if (addon != null && addon.enabled) {
                    addonList.add(addon);
                }
            }
        }
        return addonList;
    }
    
    /**
     * 返回被禁用的模块列表
     * @param filter
     * @return
     */
    public final ArrayList getDisabledAddons(Intent filter) {
        ArrayList addonList = new ArrayList();
        // This is the complement of getEnabledAddons: for the same query, every non-null entry
        // lands in exactly one of the two lists.
        ArrayList addons = addonProvider.queryAddons(filter);
        if (addons != null) {
            for (Object elem : addons) {
                AddonEntry addon = (AddonEntry)elem;
                if (addon != null && !addon.enabled) {
                    addonList.add(addon);
                }
            }
        }
        return addonList;
    }
    
    
    /**
     * 添加一个模块监听器
     * @param listener
     */
    public final void addAddonListener(AddonListener listener) {
        AddonEngine engine = this.engine;
        // Nothing is added when the store is absent or the listener is null.
        if (engine.addonStore != null) {
            if (listener != null) {
                // The add is made while holding the monitor of the installed list.
                synchronized (engine.addonStore.installed) {
                    engine.addonStore.installed.add(listener);
                }
            }
        }
    }
    
    /**
     * @param addon
     */
    public final void enableAddon(AddonWrapper addon) {
        AddonEngine engine = this.engine;
        BackgroundHandler.getInstance();
        // The task runs later on BackgroundHandler, so the addon is not yet enabled when this
        // returns.
        BackgroundHandler.post(new AddonAddTask(engine, addon));
    }
    
    /**
     * @param addon
     */
    public final void disableAddon(AddonWrapper addon) {
        AddonEngine engine = this.engine;
        BackgroundHandler.getInstance();
        // As with enableAddon, the removal is queued and happens after this returns.
        BackgroundHandler.post(new AddonRemoveTask(engine, addon));
    }
    
    /**
     * @param callback
     * @return
     */
    public final boolean registerListener(StateCallback callback) {
    	// Registers the callback for state 0 only and returns the engine's result.
    	return engine.addListener(callback, 0);
    }

    @Override
    public final void notify(NotifyEvent event) {
        // Only NOTIFY_ID_23 is handled. The listener is attached for both states before the reload
        // and preload tasks are posted, so it is registered before either task starts.
        if (NotificationCenter.NOTIFY_ID_23 == event.type) {
        	NotificationCenter.getInstance().dispatch(
        			NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_52));
        	
        	AddonEngine manager = engine;
        	manager.addListener(listener, 0);
        	manager.addListener(listener, 1);
            
        	AddonEngine engine = this.engine;
            BackgroundHandler.getInstance();
            BackgroundHandler.post(new ReloadTask(engine));
            
            AddonEngine engine2 = this.engine;
            BackgroundHandler.getInstance();
            BackgroundHandler.post(new PreloadTask(engine2));
        }
    }
    
    /**
     * 返回AddonJSObject
     * @param callerIndex
     * @return
     */
    public static AddonJSObject createJsObject(int callerIndex) {
        AddonJSObject object = new AddonJSObject();
        object.callerIndex = callerIndex;
        // Every object gets the same static delegate; only callerIndex differs.
        object.setAddonJSObjectDelegate(jsDelegate);
        return object;
    }
    
    /**
     * Starts the addons once the browser is ready: the manager is made and NOTIFY_ID_23 sent, on
     * which it loads and preloads them (see notify).
     */
    public static void initAddons() {
        // getInstance runs first so the constructor has registered for NOTIFY_ID_23 before it is
        // dispatched.
        getInstance();
        NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_23));
    }

    public final void addListener(AddonListener listener) {
        // Same as addAddonListener.
        addAddonListener(listener);
    }

    public final AddonWrapper getAddon(String offerId) {
        // Same as findAddon.
        return findAddon(offerId);
    }

    /** The addons that handle the intent, enabled or not. */
    public final ArrayList queryAddons(Intent filter) {
        return addonProvider.queryAddons(filter);
    }

    public final AddonWrapper findAddon(String offerId) {
        AddonEngine engine = this.engine;
        return engine.addonStore.find(offerId);
    }

    /**
     * 检查模块更新
     * @param addon
     * @param action
     */
    public final void checkUpdate(AddonEntry addon, Runnable action) {
        AddonUpdateContext updater = this.updater;
        int state = addon.getState();
        // States 0 and 3 skip the update check and run the action at once.
        if (0 == state || 3 == state) {
        	action.run();
        	
        } else {
        	String offerId = addon.getInfo().name;
        	AddonUpdateInfo info = null;
        	
            // The first entry whose addonId equals the addon's info name is used; a null list
            // leaves info null.
            ArrayList addons = (ArrayList) ModelAgent.getInstance().getDataSyn(35, new Object[] { "8" });
            if (addons != null) {
                for (Object elem : addons) {
                    AddonUpdateInfo findingAddon = (AddonUpdateInfo) elem;
                    if (StringUtils2.isEqual(findingAddon.addonId, offerId)) {
                        info = findingAddon;
                        break;
                    }
                }
            }

            if (info != null) {
                // The installed copy is looked up through the update context's engine.
                AddonWrapper installedAddon = updater.engine.findAddon(offerId);
                if (installedAddon != null) {
                    AddonInfo addonInfo = installedAddon.getAddonInfo();
                    if (addonInfo != null) {
                        // If versionCode does not parse, the value stays -1, so any offered
                        // version of 0 or more counts as newer. For example, "abc" gives -1, and
                        // an offered version of 2 shows the tip path.
                        int installedVer = -1;
                        try {
                            installedVer = Integer.valueOf(addonInfo.versionCode);
                        } catch (Exception e) {
                            ErrorReporter.reportParseError();
                        }
                        if (info.versionCode > installedVer) {
                            
                            int newVer = info.versionCode;
                            
                            Date now = new Date();
                            // Today's date as yyyyMMdd; it is compared with the date stored in the
                            // rule.
                            String today = SystemUtil.getDateFormat("yyyyMMdd").format(now);
                            boolean showUpdateTip = true;
                            
                            // The tip rules for all addons are kept as one string in this flag;
                            // every change is written back through toJson.
                            String flag = SettingFlags.getStringValue("flag_addon_update_tip");
                            AddonUpdateTipRuleList rules = AddonUpdateTipRule.parseRules(flag);
                            
                            // 同一版本每天最多提示一次，最多提示三次
                            AddonUpdateTipRule rule = rules.findByAddonId(offerId);
                            if (rule != null) {
                                // For the same version, the tip shows only while count is below 3
                                // and it was not already shown today. For example, count 2 with
                                // yesterday's date becomes 3 and shows; on the next day count 3
                                // suppresses it.
                                if (newVer == rule.versionCode) {
                                    if (rule.count < 3 && !StringUtils2.isEqual(today, rule.date)) {
                                        rule.count++;
                                        rule.date = today;
                                        SettingFlags.setStringValue("flag_addon_update_tip", rules.toJson());
                                    } else {
                                        showUpdateTip = false;
                                    }
                                    
                                } else {
                                    // A higher version restarts the count at 1 for that version. A
                                    // lower one leaves the rule as it was, writes it back
                                    // unchanged, and the tip still shows.
                                    if (newVer > rule.versionCode) {
                                        rule.count = 1;
                                        rule.versionCode = newVer;
                                        rule.date = today;
                                    }
                                    SettingFlags.setStringValue("flag_addon_update_tip", rules.toJson());
                                }
                                
                            } else {
                                // This is the first prompt for this addon, so a rule starts at
                                // count 1 for today.
                                rule = new AddonUpdateTipRule((byte) 0);
                                rule.addonId = offerId;
                                rule.count = 1;
                                rule.date = today;
                                rule.versionCode = newVer;
                                rules.addRule(rule);
                                
                                SettingFlags.setStringValue("flag_addon_update_tip", rules.toJson());
                            }
                            
                            if (showUpdateTip) {
                                AddonUpdateInfo updateInfo = info;
                                // With a blank addonId no dialog is built and the action runs
                                // directly.
                                if (updateInfo != null && !StringUtils2.isBlank(updateInfo.addonId)) {
                                    StatsModel.addAddonMgrStat(updateInfo.addonId, "c15");
                                    
                                    // The action is handed to both dialog listeners instead of
                                    // being run here, and the return skips the final run.
                                    AddonUpdateDialog dialog = new AddonUpdateDialog(updater.context, updateInfo);
                                    dialog.content.defaultButtonId = AbstractDialog.closeButtonId;
                                    dialog.setOnClickListener(new AddonUpdateClickListener(updater, updateInfo, action));
                                    dialog.setOnConfirmListener(new AddonUpdateConfirmListener(updater, action));
                                    dialog.show();
                                    return;
                                    
                                } else {
                                    action.run();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            
            // Reached when there is no update info, no installed copy, no parsable info, no newer
            // version, or the tip was suppressed.
            action.run();
        }
    }
}
