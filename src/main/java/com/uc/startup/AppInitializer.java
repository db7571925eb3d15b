/*
 * Loads remote and bundled configuration at startup and connects it to the objects that consume
 * it. initAll restores the base parameter store from one of three sources in turn. It then
 * registers consumer singletons with UsDataManager and CdParamManager under the item names or
 * parameter keys they handle, and reconciles identifier parameters with SettingModel. Finally it
 * decides whether bundled data is applied at once or held in preloadedUsData. initAfterStartup
 * later hands over that held data, loads the cached parameters once (with legacy fallbacks) and
 * notifies their listeners, then starts the business dispatcher. The static fields carry state
 * between these calls, so initAfterStartup only finds held data that an earlier initAll left
 * behind.
 */
package com.uc.startup;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.jnibridge.JNIProxy;
import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellassetsres.ShellAssetsRes;
import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.browser.homepage.SlAd;
import com.uc.browser.navigation.model.PluginTaskRegistry;
import com.uc.cache2.CacheHelper;
import com.uc.cache.struct.KeyValueList;
import com.uc.cache.struct.MapBackedStruct;
import com.uc.cache.struct.OwnedHashMap;
import com.uc.settings.SensitiveSettingWriter;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.param.BusinessType;
import com.uc.business.dispatch.BusinessDispatcher;
import com.uc.param.proto.UcParamItem;
import com.uc.param.proto.UcParamList;
import com.uc.param.sync.CdParamManager;
import com.uc.param.sync.DefaultParamSource;
import com.uc.param.sync.ParamChangeEvent;
import com.uc.param.sync.ParamDefaultProvider;
import com.uc.param.sync.ParamStore;
import com.uc.param.sync.UcParamListener;
import com.uc.param.sync.UcParamManager;
import com.uc.param.sync.UsDataManager;
import com.uc.param.sync.UsResourceManager;
import com.uc.config.StoragePaths;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.assistant.UCAssert;
import com.uc.util.crypto.DataCipher;
import com.uc.util.device.DeviceInfo;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.trace.TimeTracker;
import com.uc.util.trace.TraceSwitch;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {
    /**
     * Bundled data from ServiceModel.loadHarcodeUsData that initAll holds for later.
     * initAfterStartup passes it to handleUpdateData and then nulls it. applyPreloadedUsData
     * passes it to handleServerData without clearing it. When initAll applies the bundled data
     * itself, it sets this back to null.
     */
    static HashMap preloadedUsData;
    /**
     * Makes the cached parameter load in initAfterStartup happen only once per process. A second
     * call therefore neither repeats the INIT notifications nor posts another UcParamLoadedTask.
     */
    static boolean ucParamsLoaded = false;
    /**
     * Set by applyPreloadedUsData only when no lp_navi item is stored and the default home file is
     * not a bundled asset. clearHomeResetPending resets it.
     */
    static boolean homeResetPending = false;
    /**
     * Listener for the two init stages. initAll creates and registers one only while this is null,
     * and initAfterStartup sets it back to null.
     */
    static NotifyListener eventListener = null;

    /**
     * Runs the work left after startup in a fixed order. It applies held bundled data, loads and
     * announces parameters once, and posts the install report when needed. It also queues the
     * post-startup task, fetches missing device identifiers and starts the business dispatcher.
     */
    static void initAfterStartup() {
        SettingModel.checkCh(AppContext.context);
        // Read once and used twice: it is passed to handleUpdateData and it decides the install
        // report below, so both see the same first-install flag.
        boolean booleanValueByKey = SettingModel.getBooleanValueByKey("InstallIsFirstInstall", false);
        TimeTracker.begin("c49");
        // Consumes the data initAll held back. Nulling it afterwards means a later call finds
        // nothing to apply.
        if (preloadedUsData != null) {
            UsDataManager.getInstance().handleUpdateData(preloadedUsData, booleanValueByKey, false);
            preloadedUsData = null;
        }
        TimeTracker.end("c49");
        if (!ucParamsLoaded) {
            TimeTracker.begin("c50");
            CdParamManager cdParamManager = CdParamManager.getInstance();
            // The cached parameters are loaded first. The stored ucparam blob is then read;
            // whether it is null only changes which stats counter is recorded, because parseFrom
            // below is still called with it.
            cdParamManager.loadCached();
            DataResult ucParamData = cdParamManager.dataStore.readData("us", "ucparam", true);
            if (ucParamData == null) {
                StatsModel.addCustomStats("ucprm01");
            } else {
                StatsModel.addCustomStats("ucprm02");
            }
            applyParams:
            {
                // When parseFrom reports failure, three older sources are tried in order. First
                // the cd_parameter_data item in the data store, then the sl_uc_param bytes in
                // ParamStore, then the cd_parameter_data file in the app data directory, decrypted
                // with DataCipher.KEY. The first source that yields data is used.
                if (!cdParamManager.params.reader.parseFrom(ucParamData)) {
                    StatsModel.addCustomStats("ucprm03");
                    // Fall back to the legacy parameter data
                    DataResult legacyData = cdParamManager.dataStore.readData("us", "cd_parameter_data", true);
                    if (legacyData == null) {
                        byte[] bytes = ParamStore.getBytes("sl_uc_param");
                        if (bytes == null) {
                            // The file is only read when both stored sources came back empty. A
                            // null from readBytes leaves bytes null, so the error branch below is
                            // taken.
                            byte[] encrypted = FileUtil.readBytes(StoragePaths.getAppDataDir() + "/cd_parameter_data");
                            if (encrypted != null) {
                                bytes = DataCipher.decrypt(encrypted, DataCipher.KEY);
                            }
                        }
                        if (bytes != null) {
                            legacyData = new DataResult(bytes);
                        }
                    }
                    // With no older source available, the labeled break skips both the merge and
                    // the INIT notifications. The task below is still posted and ucParamsLoaded is
                    // still set, so this load is not retried in the same process.
                    if (legacyData == null) {
                        UCAssert.fail("ucparam parse old error");
                        StatsModel.addCustomStats("ucprm1");
                        break applyParams;
                    }
                    UcParamList paramList = new UcParamList();
                    // A legacy blob that fails to parse leaves by the same exit as a missing one.
                    if (!paramList.parseFrom(legacyData)) {
                        UCAssert.fail("ucparam parse error");
                        StatsModel.addCustomStats("ucprm2");
                        break applyParams;
                    }
                    ArrayList items = paramList.items;
                    // Each legacy pair is put into the parameter map, overwriting any cached value
                    // with the same key, and the merged map is saved. A null item list leaves both
                    // the map and storage untouched and skips the save.
                    if (items != null) {
                        for (UcParamItem item : (ArrayList<UcParamItem>) items) {
                            String key = item.getKey();
                            String value = item.getValue();
                            cdParamManager.params.put(key, value);
                        }
                        cdParamManager.save();
                    }
                }
                // Every parameter now in the map is announced once with ParamChangeEvent.INIT to
                // the listener getListener returns for its key. The map holds either the parsed
                // blob or the cache plus legacy pairs. Keys with no listener are skipped, so
                // adding a consumer means registering it for its key.
                for (Map.Entry entry : cdParamManager.params.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    UcParamListener listener = cdParamManager.getListener(key);
                    if (listener != null) {
                        listener.onUcParamChange(ParamChangeEvent.INIT, key, value);
                    }
                }
            }
            // Reached on every path through the block above, including both error exits, so the
            // task does not depend on parsing having succeeded.
            TaskScheduler.post(0, new UcParamLoadedTask());
            ucParamsLoaded = true;
            TimeTracker.end("c50");
        }
        TimeTracker.begin("c51");
        // The install report event carries "0" and is posted only when InstallIsFirstInstall was
        // false.
        if (!booleanValueByKey) {
            NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.ID_INSTALL_REPORT, "0"));
        }
        TimeTracker.end("c51");
        TaskScheduler.post(0, new PostStartupTask());
        TimeTracker.begin("c52");
        String utdId = SettingModel.getValueByKey("UBIUtdId");
        String aid = SettingModel.getValueByKey("UBIAid");
        // Each missing identifier is flagged separately, and one background task is told which of
        // the two to fetch. For example, utdId present but aid empty gives
        // DeviceIdFetchTask(false, true). When both are present no task runs.
        boolean utdIdMissing = StringUtils2.isEmpty(utdId);
        boolean aidMissing = StringUtils2.isEmpty(aid);
        if (utdIdMissing || aidMissing) {
            TaskScheduler.execute(new DeviceIdFetchTask(utdIdMissing, aidMissing));
        }
        StartupBusinessListener startupBusinessListener = new StartupBusinessListener();
        // SettingModel is added for both PRIMARY and SECONDARY. All listeners are added before
        // dispatching starts, and only start(1) is unconditional.
        BusinessDispatcher.getInstance().addListener(BusinessType.PRIMARY, startupBusinessListener);
        BusinessDispatcher.getInstance().addListener(BusinessType.PRIMARY, SettingModel.getInstance());
        BusinessDispatcher.getInstance().addListener(BusinessType.PRIMARY, PluginTaskRegistry.getInstance());
        BusinessDispatcher.getInstance().addListener(BusinessType.SECONDARY, SettingModel.getInstance());
        BusinessDispatcher.getInstance().start(1);
        // The second start only happens when ParamStore already holds a localfoxy_list item.
        if (ParamStore.contains("localfoxy_list")) {
            BusinessDispatcher.getInstance().start(2);
        }
        // Drops the held init-stage listener reference; the NotificationCenter registrations made
        // in initAll are not removed here. A later initAll would create and register a new
        // listener.
        eventListener = null;
        TimeTracker.end("c52");
        // The trace report task is queued at low priority, and only when tracing is switched on.
        if (TraceSwitch.isEnabled()) {
            TaskScheduler.postLowPriority(new TraceReportTask());
        }
    }

    /**
     * Sets the home reset flag when neither a stored lp_navi item nor a bundled default home file
     * exists. It then passes the held bundled data to handleServerData and refreshes the app store
     * with the InstallIsNewInstall flag. preloadedUsData is used without a null check, so what it
     * holds depends on the last initAll or initAfterStartup call.
     */
    static void applyPreloadedUsData() {
        if (!ParamStore.contains("lp_navi") && !ShellAssetsRes.isAssetsRes(StoragePaths.getUsDataDir() + "ucm_def_home.dat")) {
            homeResetPending = true;
        }
        UsDataManager.getInstance().handleServerData(preloadedUsData);
        boolean booleanValueByKey = SettingModel.getBooleanValueByKey("InstallIsNewInstall", false);
        com.uc.browser.appcenter.AppStoreManager.getInstance().refresh(booleanValueByKey);
    }

    /**
     * Clears the home reset flag; the result is always false.
     */
    static boolean clearHomeResetPending() {
        homeResetPending = false;
        return false;
    }

    /**
     * Builds the startup wiring in order. It restores the base parameter store, then registers
     * item listeners, resource handlers, base data listeners and parameter consumers. Next it
     * reconciles sn, sn2, dn and cp_param with SettingModel and stores identifier values with
     * encoded copies. Last, it chooses how bundled data is loaded.
     */
    public static void initAll() {
        // The stats listener is registered for both init stages only while none is held, so
        // repeated calls before initAfterStartup don't register it twice.
        if (eventListener == null) {
            eventListener = new StatsEventListener();
            NotificationCenter.getInstance().register(eventListener, NotificationCenter.ID_INIT_STAGE_ONE);
            NotificationCenter.getInstance().register(eventListener, NotificationCenter.ID_INIT_STAGE_TWO);
        }
        UcParamManager ucParamManager = UcParamManager.getInstance();
        // First source is the baseinfo2 item, parsed into a fresh map. When both reading and
        // parsing succeed, that map replaces the manager's store outright rather than being merged
        // into it.
        DataResult baseInfo = DataStore.forUserDir().readData("base", "baseinfo2", false);
        OwnedHashMap paramMap = new MapBackedStruct().map;
        boolean parseFrom = baseInfo != null && paramMap.owner.parseFrom(baseInfo.data);
        if (parseFrom) {
            ucParamManager.store = paramMap;
        } else {
            // Second source is the older baseinfo cache. It is copied into the existing store
            // after clearing it, and any non-null cache counts as success even if it converts to
            // no entries.
            KeyValueList loadCache = CacheHelper.loadCache("base", "baseinfo");
            if (loadCache != null) {
                ucParamManager.store.clear();
                CacheHelper.toMap(loadCache, ucParamManager.store);
                parseFrom = true;
            }
        }
        // Third source is the usbaseinfo.ini file. It is used when both earlier sources failed or
        // left the store empty, for example when a baseinfo cache loaded but held nothing.
        if (!parseFrom || ucParamManager.store.isEmpty()) {
            String str = StoragePaths.getUserDataDir() + "usbaseinfo.ini";
            if (new File(str).exists()) {
                HashMap<String, String> read = new com.uc.param.sync.UsBaseInfoFileReader(str).read();
                if (read != null && !read.isEmpty()) {
                    // Six keys are dropped rather than copied into the store. Six camel-case keys
                    // are renamed to snake-case names, for example statsSwitch to
                    // statistic_switch, which syncStatsSwitches reads later. An empty value under
                    // a renamed key is dropped instead of carried over.
                    read.remove("urlCmdMethod");
                    read.remove("urlCmdParam1");
                    read.remove("urlCmdUploadUrl");
                    read.remove("imei");
                    read.remove("imsi");
                    read.remove("macaddress");
                    String remove = read.remove("extParam");
                    if (StringUtils2.isNotEmpty(remove)) {
                        read.put("ext_param", remove);
                    }
                    String remove2 = read.remove("cpParam");
                    if (StringUtils2.isNotEmpty(remove2)) {
                        read.put("cp_param", remove2);
                    }
                    String remove3 = read.remove("stFlag");
                    if (StringUtils2.isNotEmpty(remove3)) {
                        read.put("st_flag", remove3);
                    }
                    String remove4 = read.remove("liCloseFlag");
                    if (StringUtils2.isNotEmpty(remove4)) {
                        read.put("li_close_flag", remove4);
                    }
                    String remove5 = read.remove("flInternal");
                    if (StringUtils2.isNotEmpty(remove5)) {
                        read.put("fl_internal", remove5);
                    }
                    String remove6 = read.remove("statsSwitch");
                    if (StringUtils2.isNotEmpty(remove6)) {
                        read.put("statistic_switch", remove6);
                    }
                }
                // Checked again after the removals, because a file holding only dropped keys ends
                // up empty. In that case the store keeps its previous contents and no refresh is
                // started.
                if (read != null && !read.isEmpty()) {
                    ucParamManager.store.clear();
                    ucParamManager.store.putAll(read);
                    ucParamManager.refreshAsync();
                }
            }
        }
        UsDataManager.getInstance();
        com.uc.browser.homepage.data.HomeDataLoader.getInstance();
        com.uc.browser.appcenter.AppStoreManager.getInstance();
        SettingModel.getInstance();
        com.uc.filter.ResourceListManager.getInstance();
        DefaultParamSource.getInstance();
        CdParamManager.getInstance();
        BackgroundTaskManager.getInstance();
        // Business listeners, resource handlers, item listeners and base data listeners are
        // separate registrations on UsDataManager. UcParamManager is added both as a business
        // listener and, further down, as a base data listener.
        UsDataManager.getInstance().addBusinessListener(JNIProxy.getInstance().getBusinessEventListener());
        UsDataManager.getInstance().addBusinessListener(SlAd.getInstance());
        UsDataManager.getInstance().addBusinessListener(com.uc.browser.homepage.data.HomeDataLoader.getInstance());
        UsDataManager.getInstance().addBusinessListener(com.uc.browser.appcenter.AppStoreManager.getInstance());
        UsDataManager.getInstance().addResourceHandler(UsResourceManager.getInstance());
        UsDataManager.getInstance().addBusinessListener(UcParamManager.getInstance());
        UsDataManager.getInstance().addBusinessListener(com.uc.filter.ResourceListManager.getInstance());
        UsDataManager usDataManager = UsDataManager.getInstance();
        // Item listeners are registered per item name. sl_uc_param goes to CdParamManager, the
        // manager initAfterStartup loads cached parameters from, and lp_navi goes to
        // HomeDataLoader, whose stored item decides the bundled data path at the end of this
        // method.
        usDataManager.addUsItemListener("reslist", UsResourceManager.getInstance());
        usDataManager.addUsItemListener("lp_navi", com.uc.browser.homepage.data.HomeDataLoader.getInstance());
        usDataManager.addUsItemListener("app_store", com.uc.browser.appcenter.AppStoreManager.getInstance());
        usDataManager.addUsItemListener("un_as_msgs", com.uc.browser.appcenter.AppStoreManager.getInstance());
        usDataManager.addUsItemListener("un_apps", com.uc.browser.appcenter.AppStoreManager.getInstance());
        usDataManager.addUsItemListener("cp_set_param", SettingModel.getInstance());
        usDataManager.addUsItemListener("adblock_rule", SettingModel.getInstance());
        usDataManager.addUsItemListener("adblock_app_rule", SettingModel.getInstance());
        usDataManager.addUsItemListener("adv_dnlist", SettingModel.getInstance());
        usDataManager.addUsItemListener("sl_operators_whitelist", SettingModel.getInstance());
        usDataManager.addUsItemListener("inter_special_site_ua_list", SettingModel.getInstance());
        usDataManager.addUsItemListener("refer_valuelist", SettingModel.getInstance());
        usDataManager.addUsItemListener("preload_key", SettingModel.getInstance());
        usDataManager.addUsItemListener("v_so_up_rule", SettingModel.getInstance());
        usDataManager.addUsItemListener("apollo_forbid_rule", SettingModel.getInstance());
        usDataManager.addUsItemListener("vitamio_forbid_rule", SettingModel.getInstance());
        usDataManager.addUsItemListener("alipay_list", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("gouwu_need_addcookies_list", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("gouwu_detail_js", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("gouwu_need_inject_list", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("gouwu_unid_list", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("quick_enter_taobao_normal_list", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("quick_enter_tmall_normal_list", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("taobao_login_list", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("tb_po_list", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("gouwu_tm", com.uc.shopping.ShoppingManager.getInstance());
        usDataManager.addUsItemListener("event_banner", com.uc.browser.promotion.BannerConfig.getInstance());
        usDataManager.addUsItemListener("sl_uc_param", CdParamManager.getInstance());
        usDataManager.addUsItemListener("netdisk_deny_list", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("allow_popup_list", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("baidushipin_whitelist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("qvod_blacklist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("bwlist_remote_video_sniff", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("addon_signature_list", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("download_whitelist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("bwlist_revert_baidu_converting", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("sl_h5video_blacklist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("sl_h5video_cache_whitelist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("read_mode_list", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("cross_origin_whitelist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("cross_target_whitelist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("v_flvcd_whitelist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("imgmodelist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("appcenter_id_blacklist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("localfoxy_list", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("hide_domainlist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("ua_domainlist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("bwlist_complete_video_sniff", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("share_url_tc_whitelist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("share_url_tc_backlist", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("bwlist_play_event_intercept", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("cricket_site_list", com.uc.filter.ResourceListManager.getInstance());
        usDataManager.addUsItemListener("sl_start_search2", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("leftnav_banner", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("weather_picture", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("bc_msg", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("lp_dialog", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("sl_sidebar_custom", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("sl_download_ad", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("nlp_dlpage", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("yyskin_wallpaper", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("yyskin_skin", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("ui_fest_bui", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("ui_vip_bui", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("iu_kw_input", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("iu_url_input", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("sp_safeplugin", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("novel_reader", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("umsl_download_ad", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("sp_pluginpromote", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("baidu_video_js", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("js_inject", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("qvod_sniffer_basejs", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("revert_baidu_converting_basejs", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("play_event_intercept_js", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("npapi_plugin_download_tips", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("baidu_video_url_js_map", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("nl_abc_01", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("app_store_msg", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("tb2_ap_bkg", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("op_cooperate_acnt", com.uc.browser.account.AccountController.getInstance());
        usDataManager.addUsItemListener("webapp_rec_sites", DefaultParamSource.getInstance());
        usDataManager.addUsItemListener("cricket_site_list", com.uc.filter.ResourceListManager.getInstance());
        UsDataManager.getInstance().addResourceHandler(com.uc.filter.ResourceListManager.getInstance());
        // ShortcutFilter wraps DefaultParamSource and is registered as a resource handler between
        // ResourceListManager and HomeDataLoader.
        ShortcutFilter shortcutFilter = new ShortcutFilter(DefaultParamSource.getInstance());
        UsDataManager.getInstance().addResourceHandler(shortcutFilter);
        UsDataManager.getInstance().addResourceHandler(com.uc.browser.homepage.data.HomeDataLoader.getInstance());
        UsDataManager usDataManager2 = UsDataManager.getInstance();
        // UcParamManager and SettingModel both receive base data. NavConfigManager is stored as
        // the single callback by plain assignment, so it replaces whatever was held there.
        usDataManager2.addBaseDataListener(UcParamManager.getInstance());
        usDataManager2.addBaseDataListener(SettingModel.getInstance());
        usDataManager2.callback = com.uc.navconfig.NavConfigManager.getInstance();
        CdParamManager cdParamManager = CdParamManager.getInstance();
        // Each parameter key is bound to the object that serves it, which is what
        // initAfterStartup's getListener lookups later find. Most keys use ParamDefaultProvider; a
        // few go to SlAd, PluginTaskRegistry, ResourceListManager or ResourceSwitchManager.
        cdParamManager.registerParam("add_appstore", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("csi_prefix", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("csi_maxad", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("sl_ad_time", SlAd.getInstance());
        cdParamManager.registerParam("banner_close", SlAd.getInstance());
        cdParamManager.registerParam("sl_ad_tibanner", SlAd.getInstance());
        cdParamManager.registerParam("passport", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("advise_menu", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("navi_icon_flag", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("upload_order", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("weibo_index", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("share_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("uc_accept_mark", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("crash_upload_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("CallMaster_AD", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("uc_voice", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("uc_siri", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("partner_siri", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("netdisk_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("skin_update", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("soft_update_interval", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("soft_update_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("ucsafe_cddata_cache_day", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("urlsafe_server_process_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("urlsafe_server_appeal_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("urlsafe_server_report_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("uc_downloadsafe_flag", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("downsafe_server_pre_scan_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("downsafe_server_process_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("downsafe_server_post_scan_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("downsafe_server_report_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("downsafe_server_evaluate_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_wifi_autodown_max", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_wifi_autodown_del_period", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("flashplayer_name", com.uc.filter.ResourceListManager.getInstance());
        cdParamManager.registerParam("support_alipay", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("alipay_block_list", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("alipay_download_server", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("main_switch", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("validation_server_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("uc_app_manager_toolbarmenu", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("uc_app_manager_toolbarmenuvalue", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("flashlite_update_interval", PluginTaskRegistry.getInstance());
        cdParamManager.registerParam("flashplayer_update_interval", PluginTaskRegistry.getInstance());
        cdParamManager.registerParam("ucmobile_update_interval", PluginTaskRegistry.getInstance());
        cdParamManager.registerParam("ucmobile_silent_update_interval", PluginTaskRegistry.getInstance());
        cdParamManager.registerParam("support_secgzip", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("secgzip_white_list", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("via_proxy", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("wap_control", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("url_static", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("adv_blacklist", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("ucdns_request_ip", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("dns_stat_white_list", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("h5video_offline", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("tipsopen", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_sl_switch", com.uc.filter.ResourceSwitchManager.getInstance());
        cdParamManager.registerParam("plugin_mimetype_id_list", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("urlbox_search_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("uc_wallpaper_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("uc_themes_addr", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("vip_download_interurl1", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("vip_download_interurl2", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("box_computing", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("bc_interval", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("hotdownload", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("hotdownload_more", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_add_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_api_verify_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_update_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_help_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_update_api", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_update_period", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_hot_period", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("errorlogserverip", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("op_regserver_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("op_loginserver_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("op_forgetpsw_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("op_logout_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("op_useracnt_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("cloud_trans_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("cloud_pan_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("cloud_server", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("cloud_help_url", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("op_service", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("t1_detail", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("t1_detail_max", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("sl_specialsite_list", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("specialuastring", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("dl_stat", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("screen_location", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("security_soft", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("preload_read_mode_whitelist_switch", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("bookshelf_banner_word", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("bookshelf_banner_rul", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("update_dialog", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_rec_one_times", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_rec_type_times", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_rec_one_day", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_rec_all_num", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_rec_client_num", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("addon_rec_type_day", ParamDefaultProvider.getInstance());
        cdParamManager.registerParam("crime_rule", ParamDefaultProvider.getInstance());
        // sn is reconciled in both directions. A stored parameter wins and is copied to UBISn;
        // otherwise a saved UBISn restores the parameter. The report flags record the case: (true,
        // false) when the parameter existed, (true, true) when it was restored from settings, and
        // (false, true) when neither side had a value.
        String param = UcParamManager.getInstance().getParam("sn");
        if (StringUtils2.isNotEmpty(param)) {
            SettingModel.setValueByKey("UBISn", param);
            scheduleSnReport(true, false);
        } else {
            String valueByKey = SettingModel.getValueByKey("UBISn");
            if (StringUtils2.isNotEmpty(valueByKey)) {
                UcParamManager.getInstance().putParam("sn", valueByKey);
                scheduleSnReport(true, true);
            } else {
                scheduleSnReport(false, true);
            }
        }
        // sn2 follows the same rule as sn, but without a report.
        String param2 = UcParamManager.getInstance().getParam("sn2");
        if (StringUtils2.isNotEmpty(param2)) {
            SettingModel.setValueByKey("UBISn2", param2);
        } else {
            String valueByKey2 = SettingModel.getValueByKey("UBISn2");
            if (StringUtils2.isNotEmpty(valueByKey2)) {
                UcParamManager.getInstance().putParam("sn2", valueByKey2);
            }
        }
        // dn follows the same rule as sn, but without a report.
        String param3 = UcParamManager.getInstance().getParam("dn");
        if (StringUtils2.isNotEmpty(param3)) {
            SettingModel.setValueByKey("UBIDn", param3);
        } else {
            String valueByKey3 = SettingModel.getValueByKey("UBIDn");
            if (StringUtils2.isNotEmpty(valueByKey3)) {
                UcParamManager.getInstance().putParam("dn", valueByKey3);
            }
        }
        // cp_param, which may have arrived through the cpParam rename above, follows the same
        // rule. When neither side has a value, the init_wo_cp counter is recorded.
        String param4 = UcParamManager.getInstance().getParam("cp_param");
        if (StringUtils2.isNotEmpty(param4)) {
            SettingModel.setValueByKey("UBICpParam", param4);
        } else {
            String valueByKey4 = SettingModel.getValueByKey("UBICpParam");
            if (StringUtils2.isNotEmpty(valueByKey4)) {
                UcParamManager.getInstance().putParam("cp_param", valueByKey4);
            } else {
                StatsModel.addCustomStats("init_wo_cp");
            }
        }
        String deviceId2 = DeviceInfo.getDeviceId2();
        String subscriberId = DeviceInfo.getSubscriberId();
        // The text "null" in any letter case is stored as an empty value instead.
        if ("null".equalsIgnoreCase(deviceId2)) {
            deviceId2 = "";
        }
        if ("null".equalsIgnoreCase(subscriberId)) {
            subscriberId = "";
        }
        // Each value is saved under its plain key together with an encoded copy under the second
        // key. UBISn is read only after the reconciliation above, so it reflects the latest sn.
        SensitiveSettingWriter.saveWithEncodedCopy("UBIMiImei", deviceId2, "UBIMiEnImei");
        SensitiveSettingWriter.saveWithEncodedCopy("UBIMiImsi", subscriberId, "UBIMiEnImsi");
        String valueByKey5 = SettingModel.getValueByKey("UBISn");
        String valueByKey6 = SettingModel.getValueByKey("device_id");
        String valueByKey7 = SettingModel.getValueByKey("UBIUtdId");
        String valueByKey8 = SettingModel.getValueByKey("UBIAid");
        SensitiveSettingWriter.saveWithEncodedCopy("UBISn", valueByKey5, "UBIEnSn");
        SensitiveSettingWriter.saveWithEncodedCopy("device_id", valueByKey6, "UBIMiEnDeviceID");
        SensitiveSettingWriter.saveWithEncodedCopy("UBIUtdId", valueByKey7, "UBIEnUtdId");
        SensitiveSettingWriter.saveWithEncodedCopy("UBIAid", valueByKey8, "UBIEnAid");
        // Three inputs choose the data path. If the flag is off, or this is a first or cover
        // install, the bundled data is held for initAfterStartup and the method returns early. A
        // cover install with the flag on also gets the stats sync, domain lists and an app store
        // refresh with true. A first install with the flag on gets none of these here.
        boolean booleanValueByKey = SettingModel.getBooleanValueByKey("InstallIsFirstInstall", false);
        boolean isCoverInstall = SettingModel.isCoverInstall();
        boolean flag = SettingFlags.getFlag("6B5952CE1D3338AE1CF832C8FDFDEA75");
        if (!flag || booleanValueByKey || isCoverInstall) {
            preloadedUsData = ServiceModel.loadHarcodeUsData();
            // Cover installs resync stats switches and reload domain lists now, as the later path
            // would.
            if (isCoverInstall) {
                syncStatsSwitches();
                com.uc.filter.ResourceListManager.getInstance();
                com.uc.filter.ResourceListManager.loadDomainLists();
            }
            // Runs for every case that takes this early return.
            UsResourceManager.getInstance().delayQueryItem();
            if (!booleanValueByKey && flag) {
                com.uc.browser.appcenter.AppStoreManager.getInstance().refresh(booleanValueByKey || isCoverInstall);
            }
            return;
        }
        // Otherwise, with no stored lp_navi item, the bundled data is applied at once and not
        // held. A forced update follows unless the default home file is a bundled asset.
        if (!ParamStore.contains("lp_navi")) {
            preloadedUsData = ServiceModel.loadHarcodeUsData();
            UsDataManager.getInstance().handleUpdateData(preloadedUsData, false, true);
            preloadedUsData = null;
            if (!ShellAssetsRes.isAssetsRes(StoragePaths.getUsDataDir() + "ucm_def_home.dat")) {
                UsDataManager.getInstance().forceUpdate();
            }
        }
        // Reached only when the flag is on and this is neither a first nor a cover install, so the
        // refresh argument below is always false.
        syncStatsSwitches();
        com.uc.filter.ResourceListManager.getInstance();
        com.uc.filter.ResourceListManager.loadDomainLists();
        com.uc.browser.appcenter.AppStoreManager.getInstance().refresh(booleanValueByKey || isCoverInstall);
    }

    /**
     * Schedules InstallStatsReporter with a 500 ms delay. The two flags describe how initAll found
     * the sn value.
     */
    private static void scheduleSnReport(boolean z, boolean z2) {
        TaskScheduler.schedule(2, new InstallStatsReporter(z, z2), 500L);
    }

    /**
     * Starts the UsDataManager update only when shouldRequestLpNavi returns true; otherwise
     * nothing is requested.
     */
    public static void syncPendingUpdates() {
        UsDataManager.getInstance();
        if (UsDataManager.shouldRequestLpNavi()) {
            UsDataManager.getInstance().initUpdate();
        }
    }

    /**
     * Copies statistic_switch and x_ua_switch from the base parameters into a map, leaving out any
     * that are null, and passes it to SettingModel. With neither present, an empty map is passed.
     */
    private static void syncStatsSwitches() {
        HashMap hashMap = new HashMap();
        String param = UcParamManager.getInstance().getParam("statistic_switch");
        if (param != null) {
            hashMap.put("statistic_switch", param);
        }
        String param2 = UcParamManager.getInstance().getParam("x_ua_switch");
        if (param2 != null) {
            hashMap.put("x_ua_switch", param2);
        }
        SettingModel.syncUsBaseInfoSetting2Navtive(hashMap);
    }
}
