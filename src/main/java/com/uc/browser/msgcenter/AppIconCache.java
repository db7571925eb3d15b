/*
 * Keeps an in-memory list of app icons, each an app id paired with the raw image bytes of its
 * icon. The list is parsed from the "special_app_map" string that the background-process data
 * bridge holds under the special-app-map key. getInstance builds and loads the single shared cache
 * on first use. getBitmap then finds an entry by numeric app id, decodes its bytes and scales the
 * result to a density-based width.
 */
package com.uc.browser.msgcenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uc.browser.msgpush.MsgPushDataKey;
import com.uc.browser.msgpush.RemoteBackgroundProcessDataBridge;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppIconCache {

    /**
     * Shared cache, created and filled by reload on the first getInstance call; later calls return
     * the same object without reloading.
     */
    public static AppIconCache instance = null;
    public List entries;
    private final int cacheVersion;

    public AppIconCache() {
        cacheVersion = 2;
        entries = new ArrayList();
    }

    public static AppIconCache getInstance() {
        if (instance == null) {
            instance = new AppIconCache();
            instance.reload();
        }
        return instance;
    }

    /**
     * Parses the stored map: records are separated by the item splitter, and within a record the
     * data splitter separates the app id (part 0) from the Base64 icon data (part 1).
     */
    public final void reload() {
        String appMap = RemoteBackgroundProcessDataBridge.getInstance().getData(MsgPushDataKey.SPECIAL_APP_MAP)
                .getString("special_app_map");

        // When the bridge has no map string, the existing entries are kept unchanged; only a
        // present string clears and rebuilds the list.
        if (appMap != null) {
            entries.clear();
            String itemSplitter = "<~item~:!1!>";
            String iconSplitter = "<~data~:!1!>";

            String[] records = appMap.split(itemSplitter);
            int length = records.length;
            for (int i = 0; i < length; i++) {
                String curRecord = records[i];
                if (!(StringUtils2.isEmpty(curRecord))) {
                String[] record = curRecord.split(iconSplitter);
                    // Records with fewer than two parts are skipped; parts after the second are
                    // ignored.
                    if(record != null && record.length >= 2) {

                            try {
                                AppIconEntry entry = new AppIconEntry(
                                        this);
                                entry.appId = record[0];
                                entry.iconData = BytesUtil.base64Decode(record[1]);
                                entries.add(entry);
                            } catch (Exception e) {
                                // A record whose data fails to decode is reported and dropped, and
                                // parsing continues with the next record.
                                ErrorReporter.report();
                            }
                    }
                }
            }
        }
    }

    /**
     * Returns null when no entry has this id and non-null bytes, or when the bytes do not decode
     * to a bitmap with positive width. The first matching entry in list order wins, and every
     * entry checked before the match must have a numeric appId.
     */
    public final Bitmap getBitmap(int id) {
        Bitmap result = null;
        boolean isFound = false;
        AppIconEntry entry = null;
        for(Iterator ites = entries.iterator(); ites.hasNext();) {
            entry = (AppIconEntry)ites.next();

            if(Integer.parseInt(entry.appId) == id &&
                    entry.iconData != null) {
                isFound = true;
                break;
            }
        }
        if(isFound) {
            Bitmap bmp = BitmapFactory.decodeByteArray(entry.iconData,0, entry.iconData.length);
            if(bmp == null ||
                    bmp.getWidth() <= 0) {
                result = null;
            } else {
                // The scaled width is always screenDensity / 240 * 70 pixels, and the height keeps
                // the aspect ratio; for example, screenDensity 240 with a 140x100 bitmap gives
                // ratio 0.5 and a 70x50 result.
                float ratio = (ViewHelper2.screenDensity / 240.0F) * (70.0F / bmp.getWidth());
                result = BitmapUtils.scaleBitmap(bmp, (int) (ratio * bmp.getWidth()), (int) (ratio * bmp.getHeight()));
            }

        }

        return result;
    }
}
