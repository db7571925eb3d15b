/*
 * Supplies addon recommendation data from the model agent and caches the recommendation list in a
 * static field. The first non-null fetch by getRecommendList stores the list and appends a
 * hard-coded entry for a fixed download-provider addon id if the list lacks one. Both lookups
 * search that cached list: one matches a substring of a location name, the other matches that
 * fixed addon id.
 */
package com.uc.browser.addon.mgr;

import com.MelvaLor.jnibridge.ModelAgent;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddonRecommendManager {
    /**
     * Stays null until a fetch returns a list, so a null fetch is tried again on the next call.
     */
    private static ArrayList recommendList = null;

    public static String getAddonMgrUrl() {
        return (String) ModelAgent.getInstance().getDataSyn(35, new Object[] { "1" });
    }

    // Adds a built-in Xunlei recommendation when the loaded list has none
    private static AddonRecommendInfo ensureXunleiRecommend(ArrayList arrayList) {
        // Scans for an entry with the fixed id, and the first match ends the search and is
        // returned as it is.
        Iterator it = arrayList.iterator();
        AddonRecommendInfo addonRecommendInfo = null;
        while (it.hasNext()) {
            AddonRecommendInfo addonRecommendInfo2 = (AddonRecommendInfo) it.next();
            if (addonRecommendInfo2 != null && "com.xunlei.downloadprovider".equals(addonRecommendInfo2.addon_id)) {
                addonRecommendInfo = addonRecommendInfo2;
                break;
            }
        }
        AddonRecommendInfo addonRecommendInfo3 = addonRecommendInfo;
        // Only when no entry matches is a fully filled entry with a single location appended to
        // the caller's list, so the cached list grows by one.
        if (addonRecommendInfo3 == null && arrayList != null) {
            addonRecommendInfo3 = new AddonRecommendInfo();
            addonRecommendInfo3.addon_id = "com.xunlei.downloadprovider";
            addonRecommendInfo3.type = 2;
            addonRecommendInfo3.version_name = "4.4.2.2460";
            addonRecommendInfo3.version_code = 10290;
            addonRecommendInfo3.addon_name = "迅雷下载";
            addonRecommendInfo3.page = "http://addons.example/#!/info/195";
            addonRecommendInfo3.url = "ext:uc_dw:http://downloads.example/resources/pkg/thunder.apk";
            addonRecommendInfo3.bytes = 12429581;
            addonRecommendInfo3.description = "新版迅雷下载插件全面升级，文件下载加速，热门视频资源免费云播，赶紧升级体验吧！";
            addonRecommendInfo3.provider = "深圳市迅雷网络技术有限公司";
            addonRecommendInfo3.publish = "2014/10/14 19:20:58";
            addonRecommendInfo3.operation = 1;
            addonRecommendInfo3.md5 = "DD8576CB59F047BC22B8E0B0CBC225F3";
            Location location = new Location();
            location.name = "com.xunlei.downloadprovider.com.xunlei.downloadprovider.ucaddon.UcAddonEventRecevier.addon.action.DOWNLOAD_EVENT";
            location.category = "";
            addonRecommendInfo3.locations = new ArrayList();
            addonRecommendInfo3.locations.add(location);
            arrayList.add(addonRecommendInfo3);
        }
        return addonRecommendInfo3;
    }

    public static ArrayList getRecommendList() {
        if (recommendList == null) {
            // Fetched only once it succeeds; later calls return this same list object, so any
            // change a caller makes to it is seen by every other caller.
            recommendList = (ArrayList) ModelAgent.getInstance().getDataSyn(35, new Object[] { "4" });
            if (recommendList != null) {
                ensureXunleiRecommend(recommendList);
            }
        }
        return recommendList;
    }

    public static int getRecommendVersion() {
        return ((Integer) ModelAgent.getInstance().getDataSyn(35, new Object[] { "5" })).intValue();
    }

    /**
     * Returns the first entry with any location name containing the given text; for example,
     * "DOWNLOAD_EVENT" matches the built-in entry's location. Entries without locations and
     * locations with null names are skipped, and an unloaded list gives null.
     */
    public static AddonRecommendInfo findRecommendByAction(String str) {
        ArrayList recommendList = getRecommendList();
        if (recommendList != null) {
            Iterator it = recommendList.iterator();
            while (it.hasNext()) {
                AddonRecommendInfo addonRecommendInfo = (AddonRecommendInfo) it.next();
                if (addonRecommendInfo != null && addonRecommendInfo.locations != null) {
                    Iterator it2 = addonRecommendInfo.locations.iterator();
                    while (it2.hasNext()) {
                        Location location = (Location) it2.next();
                        if (location.name != null && location.name.contains(str)) {
                            return addonRecommendInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches the same fixed addon id that the loader adds when it is absent, and returns null
     * only if the list failed to load or holds no such entry.
     */
    public static AddonRecommendInfo findXunleiRecommend() {
        ArrayList recommendList = getRecommendList();
        if (recommendList == null) {
            return null;
        }
        Iterator it = recommendList.iterator();
        while (it.hasNext()) {
            AddonRecommendInfo addonRecommendInfo = (AddonRecommendInfo) it.next();
            if (addonRecommendInfo != null && "com.xunlei.downloadprovider".equals(addonRecommendInfo.addon_id)) {
                return addonRecommendInfo;
            }
        }
        return null;
    }
}
