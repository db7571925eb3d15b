/*
 * Turns synced parameter items into resource lists that feed ResourceSwitchManager and runtime
 * settings. onUsItemChange routes each item by name. A removed item posts RemoveResourceTask and
 * refreshes the mapped resource. Any other item is decoded, possibly saved, and parsed on a posted
 * task, which posts an apply task that calls saveHucList, saveUaList or applyResourceList. Names
 * and list text that listeners need collect in mPendingRemovals and mPendingUpdates until
 * onBusinessResult dispatches and clears them. buildKeyMap is the one table linking parameter
 * names to resource type names, and it is read in both directions.
 */
package com.uc.filter;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.mediaplayer.sniff.SniffConfig;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.business.BusinessResult;
import com.uc.param.sync.BusinessResultListener;
import com.uc.business.StringListJoiner;
import com.uc.cache.Asset;
import com.uc.cache.PriorityLabel;
import com.uc.cache.LabelList;
import com.uc.cache.NodePair;
import com.uc.cache.NodePairList;
import com.uc.cache.PageKey;
import com.uc.cache.SiteInfo;
import com.uc.cache.SiteList;
import com.uc.param.BaseDataListener;
import com.uc.param.sync.ParamChangeListener;
import com.uc.param.sync.ParamDecoder;
import com.uc.param.sync.ParamStore;
import com.uc.param.sync.UcParamListener;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class ResourceListManager extends ParamChangeListener implements BusinessResultListener, BaseDataListener, UcParamListener {
    /**
     * Created eagerly; the private constructor keeps this the only instance returned by
     * getInstance.
     */
    private static ResourceListManager sInstance = new ResourceListManager();
    /**
     * Parameter names whose lists ApplyResourceTask applied since the last flush; null and empty
     * both mean nothing to report.
     */
    Set mPendingRemovals;
    
    public static ResourceListManager getInstance() {
        return sInstance;
    }

    /**
     * Parameter names whose joined list text must be reported through mPendingUpdates; canHandle
     * answers from it.
     */
    public Set mCareList = new HashSet();
    /**
     * Parameter name to "^^"-joined list text, "" for a removed care-list item, or the converted
     * flashplayer_name value; flushed by onBusinessResult.
     */
    HashMap mPendingUpdates = new HashMap();
    /**
     * Keyed by resource type name such as "ResNetDisk", not by parameter name.
     */
    HashMap mLoadedFlags = new HashMap();

    private ResourceListManager() {
        super();
    }

    /**
     * A type with no entry counts as not loaded.
     */
    public final boolean isLoaded(String resName) {
        Boolean b = (Boolean) mLoadedFlags.get(resName);
        if (null == b) {
            return false;
        }
        return b.booleanValue();
    }
    
    /**
     * Reapplies the two stored domain lists the same way freshly synced ones are applied; a list
     * that fails to load is simply skipped.
     */
    public static void loadDomainLists() {
        SiteList hucSites = new SiteList();
        boolean hucResult = ParamStore.load("hide_domainlist", hucSites);
        if (hucResult) {
            saveHucList(hucSites);
        }
        NodePairList uaList = new NodePairList();
        if (ParamStore.load("ua_domainlist", uaList)) {
            saveUaList(uaList);
        }
    }
    
    /**
     * Refreshes the resource type first, then feeds each usable label to
     * ResourceSwitchManager.applyValue under that type. It returns false only for a null list;
     * every other input returns true, whichever branch runs.
     */
    static boolean applyResourceList(LabelList list, String resType) {
        if (list == null) {
            return false;
        }
        ResourceSwitchManager.refreshResource(resType);
        
        ArrayList labels = list.labels;
        // For a label such as "x.com||cfg" the part before "||" is applied and registered with
        // SniffConfig together with the part after; a label without "||" registers with null.
        if ("ResRemoteVideoSniffList".equals(resType)) {
            if (list != null) {
                Iterator iter = list.labels.iterator();
                while (iter.hasNext()) {
                    PriorityLabel label = (PriorityLabel) iter.next();
                    if (label != null && label.getLabel() != null) {
                        String m = label.getLabel();
                        String n = null;
                        // an entry may carry a second part after "||"
                        if (!StringUtils2.isEmpty(m) && m.indexOf("||") != -1) {
                            String[] leftRight = StringUtils2.split(m, "||");
                            if (leftRight.length > 1) {
                                m = leftRight[0];
                                n = leftRight[1];
                            }
                        }
                        if (!StringUtils2.isEmpty(m)) {
                            ResourceSwitchManager.applyValue("ResRemoteVideoSniffList", m);
                            SniffConfig.register(m, n);
                        }
                    }
                }
            }
        } else if ("ResInterSpecialSiteUAList".equals(resType)) {
            // Special-UA labels carry their own prefix and format, handled by parseSpecialUa.
            parseSpecialUa(list);
        } else {
            // Every other type applies each non-empty label text as it stands.
            Iterator iter = labels.iterator();
            while (iter.hasNext()) {
                PriorityLabel label = (PriorityLabel) iter.next();
                String m = label.getLabel();
                if (StringUtils2.isNotEmpty(m)) {
                    ResourceSwitchManager.applyValue(resType, m);
                }
            }
        }
        return true;
    }
    
    /**
     * Builds a new map on each call from 24 name/type pairs. true maps parameter name to resource
     * type, e.g. "netdisk_deny_list" to "ResNetDisk", and is used for synced items; false gives
     * the reverse, used by loadResource. Both columns hold distinct values, so neither direction
     * loses an entry.
     */
    static HashMap buildKeyMap(boolean nameToRes) {
        String[][] resKeys = {
                { "netdisk_deny_list",                 "ResNetDisk" },
                { "appcenter_id_blacklist",            "ResAppcenterIdBlackList" },
                { "baidushipin_whitelist",             "ResBaiduVideoList" },
                { "download_whitelist",                "ResDownloadModeList" },
                { "bwlist_revert_baidu_converting",    "ResRevertBaiduConverting" },
                { "addon_signature_list",              "ResAddonSignature" },
                { "v_flvcd_whitelist",                 "ResFlvCdWhiteList" },
                { "imgmodelist",                       "ResImageModeList" },
                { "sl_h5video_blacklist",              "ResH5VideoBlackList" },
                { "sl_h5video_cache_whitelist",        "ResH5VideoCacheWhiteList" },
                { "qvod_blacklist",                    "ResQvodBlackList" },
                { "bwlist_remote_video_sniff",         "ResRemoteVideoSniffList" },
                { "read_mode_list",                    "ResReadModeList" },
                { "localfoxy_list",                    "ResLocalFoxyList" },
                { "inter_special_site_ua_list",        "ResInterSpecialSiteUAList" },
                { "bwlist_play_event_intercept",       "ResPlayEventInterceptList" },
                { "bwlist_auto_request_flv",           "ResAutoRequestFlvList" },
                { "share_url_tc_whitelist",            "ResShareUrlTranscodeList" },
                { "share_url_tc_backlist",             "ResShareUrlTranscodeBackList" },
                { "bwlist_related_video_in_page",      "ResRelatedVideoInPageList" },
                { "core_video_auto_fs_list",           "ResCoreVideoAutoFullscreenInPageList" },
                { "cross_origin_whitelist",            "ResCoreCrossOriginWhiteList" },
                { "cross_target_whitelist",            "ResCoreCrossTargetWhiteList" },
                { "cricket_site_list",                 "ResCoreCricketPromotionSiteList" }
        };
        
        HashMap resMap = new HashMap();
        
        if (nameToRes) {
            for (int i = 0; i < resKeys.length; i++) {
                resMap.put(resKeys[i][0], resKeys[i][1]);
            }
        } else {
            for (int i = 0; i < resKeys.length; i++) {
                resMap.put(resKeys[i][1], resKeys[i][0]);
            }
        }
        return resMap;
    }
    
    /**
     * Converts the type back to its parameter name, loads the stored list and applies it.
     */
    public final void loadResource(String resType) {
        if (StringUtils2.isEmpty(resType)) {
            return;
        }
        String resName = (String) buildKeyMap(false).get(resType);
        LabelList resList = new LabelList();
        if (ParamStore.load(resName, resList)) {
            applyResourceList(resList, resType);
        }
        // Set even when nothing was stored, so isLoaded reports that a load was attempted rather
        // than that data exists.
        mLoadedFlags.put(resType, Boolean.valueOf(true));
    }
    
    /**
     * Rebuilds the HUC switches and the cd_huc_list text from a SiteList. Each site gives
     * "key||title||url||image||summary||k1,k2,^^", with null fields written as empty. For one site
     * with key "a", title "T", url "0", no image, summary "s", page keys "p" and "q", and a hide
     * key "h", the result is "a||T||0||||s||p,q,^^^^h,". It also applies "a;p" and "a;q" to
     * ResHUCRefer and "a" to ResHUCSwitch1.
     */
    static void saveHucList(SiteList hucList) {
        ResourceSwitchManager.refreshResource("ResHUCSwitch1");
        ResourceSwitchManager.refreshResource("ResHUCSwitch3");
        ResourceSwitchManager.refreshResource("ResHUCRefer");
        
        ArrayList sitesInfo = hucList.sites;
        StringBuilder supportSites = new StringBuilder();
        Iterator siteIter = sitesInfo.iterator();
        while (siteIter.hasNext()) {
            SiteInfo siteInfo = (SiteInfo) siteIter.next();
            String keyRef = siteInfo.keyRef == null ? null : siteInfo.keyRef.toString();
            // A site without a key is skipped entirely, including its refer entries and switch
            // entries.
            if (StringUtils2.isEmpty(keyRef)) {
                continue;
            }
            String titleRef = siteInfo.titleRef == null ? null : siteInfo.titleRef.toString();
            String urlRef = siteInfo.urlRef == null ? null : siteInfo.urlRef.toString();
            String imageRef = siteInfo.imageRef == null ? null : siteInfo.imageRef.toString();
            String summaryRef = siteInfo.summaryRef == null ? null : siteInfo.summaryRef.toString();
            supportSites.append(keyRef);
            supportSites.append("||");
            supportSites.append(titleRef == null ? "" : titleRef);
            supportSites.append("||");
            supportSites.append(urlRef == null ? "" : urlRef);
            supportSites.append("||");
            supportSites.append(imageRef == null ? "" : imageRef);
            supportSites.append("||");
            supportSites.append(summaryRef == null ? "" : summaryRef);
            supportSites.append("||");
            StringBuilder keysRef = new StringBuilder();
            Iterator keyIter = siteInfo.keys.iterator();
            while (keyIter.hasNext()) {
                PageKey key = (PageKey) keyIter.next();
                String keyStr = key.getKey();
                // Null page keys become empty, so every page key, even an empty one, still yields
                // a "site;" refer entry and a trailing comma.
                if (keyStr == null) {
                    keyStr = "";
                }
                ResourceSwitchManager.applyValue("ResHUCRefer", keyRef + ";" + keyStr);
                keysRef.append(keyStr).append(",");
            }
            supportSites.append(keysRef);
            supportSites.append("^^");
            
            // The literal "0" in the url field or the summary field adds the site key to the
            // matching switch list.
            if ("0".equals(urlRef)) {
                ResourceSwitchManager.applyValue("ResHUCSwitch1", keyRef);
            }
            if ("0".equals(summaryRef)) {
                ResourceSwitchManager.applyValue("ResHUCSwitch3", keyRef);
            }
        }
        StringBuilder hideKeys = new StringBuilder();
        ArrayList hideSiteKeys = hucList.siteKeys;
        Iterator hideIter = hideSiteKeys.iterator();
        while (hideIter.hasNext()) {
            PageKey key = (PageKey) hideIter.next();
            String keyStr = key.getKey();
            if (StringUtils2.isNotEmpty(keyStr)) {
                hideKeys.append(keyStr + ",");
            }
        }
        // The extra "^^" separates the site section from the hide-key section; with no sites the
        // text starts with "^^".
        SettingModel.setRuntimeValueByKey("cd_huc_list", supportSites.append("^^").append(hideKeys).toString(), true);
    }

    /**
     * Writes each pair with a non-empty left side as "right||left^^". For example, left "a.com"
     * and right "UA1" give "UA1||a.com^^". Pairs without a left side are left out.
     */
    static void saveUaList(NodePairList uaList) {
        ArrayList uaSites = uaList.nodes;
        StringBuilder pureUAs = new StringBuilder();
        Iterator iterator = uaSites.iterator();
        while (iterator.hasNext()) {
            NodePair uaPair = (NodePair) iterator.next();
            String domainRef = uaPair.left == null ? null : uaPair.left.toString();
            if (StringUtils2.isEmpty(domainRef)) {
                continue;
            }
            String uaRef = uaPair.right == null ? null : uaPair.right.toString();
            pureUAs.append(uaRef);
            pureUAs.append("||");
            pureUAs.append(domainRef == null ? "" : domainRef);
            pureUAs.append("^^");
        }
        SettingModel.setRuntimeValueByKey("chinaspecialhostlist", pureUAs.toString(), true);
    }
    
    /**
     * Joins the list with "^^" and stores it under k; it returns false, storing nothing, when map
     * is null or the join yields null.
     */
    public static boolean fetchToMap(String k, LabelList list, HashMap map) {
        boolean success = false;
        if (map != null) {
            String r = StringListJoiner.join(list, "^^", false);
            if (r != null) {
                map.put(k, r);
                success = true;
            }
        }
        return success;
    }
    
    /**
     * Only labels starting with "specialua^|^" count. After that text is removed, the rest must
     * split on "||" into exactly two parts. The left part is a comma list of domains, each
     * lowercased with the English locale and applied. For example,
     * "specialua^|^A.com,b.com||Mozilla" applies "a.com" and "b.com", and the right part is not
     * used here.
     */
    public static void parseSpecialUa(Object obj) {
        if (obj != null) {
            Iterator iter = ((LabelList) obj).labels.iterator();
            while (iter.hasNext()) {
                PriorityLabel label = (PriorityLabel) iter.next();
                if (label != null && label.getLabel() != null) {
                    String v = label.getLabel();
                    if (v.startsWith("specialua^|^")) {
                        v = v.replace("specialua^|^", "");
                        String[] domainUa = v.split("\\|\\|");
                        // split drops trailing empty strings, so "a.com||" gives one part and is
                        // skipped.
                        if (domainUa.length == 2) {
                            String[] domains = domainUa[0].split(",");
                            for (String domain : domains) {
                                ResourceSwitchManager.applyValue("ResInterSpecialSiteUAList", domain.toLowerCase(Locale.ENGLISH));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onItemChange(Asset asset) {
        // Both change callbacks share one handling path.
        onUsItemChange(asset);
    }

    @Override
    public final void onUsItemChange(Asset asset) {
        if (asset == null) {
            return;
        }
        String _n = asset.getName();
        String _u = asset.getUrl();
        // Items without a name cannot be routed and are ignored.
        if (StringUtils2.isEmpty(_n)) {
            return;
        }
        // an all-zero url marks the item as removed
        if ("00000000".equals(_u)) {
            // The stored payload is deleted on a posted task, while the refresh below runs right
            // away.
            RemoveResourceTask rtask = new RemoveResourceTask(this, _n);
            TaskScheduler.post(0, rtask);
            
            HashMap mappings = buildKeyMap(true);
            String dn = (String)mappings.get(_n);
            // A mapped name refreshes its resource type; only an unmapped care-list name gets an
            // empty pending update, so a mapped name that is also in the care list gets none.
            if (StringUtils2.isNotEmpty(dn)) {
                ResourceSwitchManager.refreshResource(dn);
            } else if (mCareList.contains(_n)) {
                mPendingUpdates.put(_n, "");
            }
        } else {
            byte[] payload = ParamDecoder.decodePayload(asset);
            // Only assets whose height field is 1 are also written to ParamStore for later reload
            // by loadDomainLists and loadResource.
            if (asset.height == 1) {
                SaveResourceTask str = new SaveResourceTask(this, _n, payload);
                TaskScheduler.post(0, str);
            }
            // The two domain lists have their own parsers; every other name, mapped or not, goes
            // to ParseResourceTask, whose apply step decides what to do with it.
            if ("hide_domainlist".equals(_n)) {
                SiteList parsedList = new SiteList();
                ParseHideDomainTask parseTask = new ParseHideDomainTask(this, payload, parsedList);
                TaskScheduler.post(0, parseTask);
            } else if ("ua_domainlist".equals(_n)) {
                NodePairList parsedList = new NodePairList();
                ParseUaDomainTask parseTask = new ParseUaDomainTask(this, payload, parsedList);
                TaskScheduler.post(0, parseTask);
            } else {
                LabelList parsedList = new LabelList();
                ParseResourceTask parseTask = new ParseResourceTask(this, payload, parsedList, _n);
                TaskScheduler.post(0, parseTask);
            }
        }
    }

    @Override
    public final boolean onUcParamChange(int paramId, String key, String value) {
        // Empty values are ignored and true is returned for every call.
        if (StringUtils2.isEmpty(value)) {
            return true;
        }
        if ("flashplayer_name".equals(key)) {
            // Converts the comma list to the "^^" form used by fetchToMap, so "a,b" becomes
            // "a^^b".
            value = value.replace(",", "^^");
            mPendingUpdates.put(key, value);
        }
        return true;
    }

    @Override
    public final void onBusinessResult(BusinessResult br) {
        // The set object goes to the event and the field is nulled, so later applies start a new
        // set instead of changing the one already sent.
        Set removals = mPendingRemovals;
        if (removals != null && !removals.isEmpty()) {
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_RES_LISTS_LOADED, removals));
            mPendingRemovals = null;
        }
        if (!mPendingUpdates.isEmpty()) {
            // A clone goes out because the shared map is cleared right after dispatch.
            HashMap updates = (HashMap) mPendingUpdates.clone();
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_CARE_LISTS_CHANGED, updates));
            mPendingUpdates.clear();
        }
    }

    @Override
    public final boolean canHandle(String name) {
        // Names are accepted only when they are in a non-empty care list.
        if (StringUtils2.isEmpty(name) || mCareList == null || mCareList.isEmpty()) {
            return false;
        }
        return mCareList.contains(name);
    }
}
