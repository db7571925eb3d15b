package com.uc.browser.mediaplayer;

import android.os.Message;

import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.framework.MessageDispatcher;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The video players' libraries: which build of the Vitamio and Apollo libraries is in use (the index
 * the start reads and sets), and the library upgrades the upgrade check offers under the titles
 * "VitamioSo" and "ApolloSo". An offered upgrade is fetched, as a plugin download (message 1173),
 * the next time a video plays; a finished upgrade is dropped from the offers.
 */
public final class VideoDownloadCenter {
    public static int vitamioIndex = 0;
    public static int apolloIndex = 0;

    private static VideoDownloadCenter instance;
    private final Map<String, NavigationItem> offered = new LinkedHashMap<>();

    private VideoDownloadCenter() {
    }

    public static synchronized VideoDownloadCenter getInstance() {
        if (instance == null) {
            instance = new VideoDownloadCenter();
        }
        return instance;
    }

    public synchronized void onUpgradeAvailable(NavigationItem item) {
        if (item != null && item.getTitle() != null) {
            offered.put(item.getTitle().toLowerCase(), item);
        }
    }

    public static void onUpgradeFinished(NavigationItem item) {
        if (item != null && item.getTitle() != null) {
            VideoDownloadCenter center = getInstance();
            synchronized (center) {
                center.offered.remove(item.getTitle().toLowerCase());
            }
        }
    }

    /** Starts the download of each offered library upgrade that names a url, once. */
    public void onVideoPlay() {
        List<NavigationItem> items;
        synchronized (this) {
            items = new ArrayList<>(offered.values());
            offered.clear();
        }
        for (NavigationItem item : items) {
            if (StringUtils2.isNotEmpty(item.imageUrl)) {
                DownloadRequestInfo info = new DownloadRequestInfo(item.imageUrl);
                Message message = new Message();
                message.what = 1173;
                message.obj = info;
                MessageDispatcher.sendDelayed(message, 0L);
            }
        }
    }
}
