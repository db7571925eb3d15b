/*
 * Supplies corner badge bitmaps by icon id, with separate day and night caches. getCornerBitmap
 * first looks in the cache for the requested mode. On a miss it has getCornerBitmapInner find the
 * encoded icon in the message-center data store, decodes it with BitmapFactory and caches the
 * result, including null when the icon is not found. Both caches are static and shared by all
 * callers until clearCache empties them.
 */
package com.uc.browser.launcher.widget2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.MelvaLor.shellnetwork.Base64;
import com.uc.util.assistant.UCAssert;
import com.ucweb.data.DataStore;

import java.util.HashMap;
import java.util.Map;

public final class CornerBitmapManager {

    /**
     * Keyed by icon id; a key mapped to null records a lookup that found nothing.
     */
    private static final Map cacheDay = new HashMap();
    private static final Map cacheNight = new HashMap();

    public static Bitmap getCornerBitmap(String aIconId, boolean aThemeInNightMode) {
        Bitmap bitmap = null;
        boolean cached = false;
        UCAssert.mustNotNull(aIconId, "CornerBitmapManager.getCornerBitmap() aIconId is null");
        if (aThemeInNightMode) {
            // containsKey, rather than a null test, is what lets a cached null count as a hit, so
            // a missing icon is not searched for again until clearCache runs.
            if (cacheNight.containsKey(aIconId)) {
                bitmap = (Bitmap) cacheNight.get(aIconId);
                cached = true;
            }
        } else {
            if (cacheDay.containsKey(aIconId)) {
                bitmap = (Bitmap) cacheDay.get(aIconId);
                cached = true;
            }
        }
        if (!cached) {
            byte[] iconData = getCornerBitmapInner(aIconId, aThemeInNightMode);
            if (iconData == null) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
                UCAssert.mustNotNull(bitmap,
                        "CornerBitmapManager.getCornerBitmapInner() bitmap is null for iconId:" + aIconId + ", themeInNightMode:" + aThemeInNightMode);
            }
            // A missing icon is cached as null as well
            if (aThemeInNightMode) {
                cacheNight.put(aIconId, bitmap);
            } else {
                cacheDay.put(aIconId, bitmap);
            }
        }
        UCAssert.mustNotNull(bitmap,
                "CornerBitmapManager.getCornerBitmap() bitmap is null for iconId:" + aIconId + ", themeInNightMode:" + aThemeInNightMode);
        return bitmap;
    }

    public static void clearCache() {
        if (cacheDay != null) {
            cacheDay.clear();
        }
        if (cacheNight != null) {
            cacheNight.clear();
        }
    }

    /**
     * Walks three levels of the data_msgcenter tree. It visits top-level items whose
     * msgcenter_itemtype is 6, then their children whose msgcenter_type is 1 for night or 0 for
     * day, then those children's entries whose msgcenter_iconid equals the requested id. The first
     * match wins: its msgcenter_icon string is turned into bytes and passed through Base64.decode.
     * Returns null for a null id or when nothing matches.
     */
    private static byte[] getCornerBitmapInner(String aIconID, boolean aIsNight) {
        byte[] rawData = null;
        if (aIconID != null) {
            DataStore ds = DataStore.getInstance();
            int type = aIsNight ? 1 : 0;
            boolean done = false;
            int rootId;
            int itemId;
            int totalCount = ds.getItemCountDefault("data_msgcenter");
            for (int j = 0; j < totalCount; j++) {
                rootId = ds.getItemIdDefault("data_msgcenter", j);
                itemId = ds.getItemIntOrDefault("data_msgcenter", "msgcenter_itemtype", rootId, -1);
                if (itemId == 6) {
                    int count = ds.getItemCount("data_msgcenter", rootId);
                    for (int i = 0; i < count; i++) {
                        int cornerId = ds.getItemId("data_msgcenter", i, rootId);
                        int cornerType = ds.getItemIntOrDefault("data_msgcenter", "msgcenter_type", cornerId, -1);

                        if (cornerType == type) {
                            int subCount = ds.getItemCount("data_msgcenter", cornerId);
                            for (int k = 0; k < subCount; k++) {
                                int subItemId = ds.getItemId("data_msgcenter", k, cornerId);
                                String iconId = ds.getItemString("data_msgcenter", "msgcenter_iconid", subItemId, "");

                                if (aIconID.equals(iconId)) {
                                    rawData = ds.getItemString("data_msgcenter", "msgcenter_icon", subItemId, "").getBytes();
                                    rawData = Base64.decode(rawData);
                                    // The done flag carries the match out of all three loops,
                                    // since break only leaves the innermost one.
                                    done = true;
                                    break;
                                }
                            }
                        }
                        if (done) break;
                    }
                }
                if (done) break;
            }
        }
        return rawData;
    }
}
