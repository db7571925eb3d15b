/*
 * Keeps static, UI-thread-only state for preloading one related video through the media proxy
 * manager. preloadRelatedVideo requests the video's info; addPreload registers a key and URL with
 * the manager, replacing any earlier one; cancelPreload removes it and records the end statistic.
 * pendingKey and pendingUrl outlive a cancel, so matchPreload can later check whether playback
 * used the preloaded entry, and releasePreload reports an unused one as abandoned.
 */
package com.uc.browser.mediaplayer;

import com.MelvaLor.Public.Interface.media.proxy.Manager;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.UcParams;
import com.uc.browser.myvideo.VideoRequestHelper;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.upload.StatsRecord;
import com.uc.stat.wa.WaStat;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;

public final class RelatedVideoPreloader {
    static String preloadUrl = null;
    static String preloadKey = null;
    static boolean preloadPending = false;
    static boolean preloadStarted = false;
    static String blockedUrl = null;
    static String pendingUrl = null;
    static String pendingKey = null;
    static long preloadId = 0L;
    static boolean preloadSucceeded = false;
    public static PlayerInfoListener callback;

    static {
        callback = new DefaultPlayerCallback();
    }

    static void addPreload(String key, String url) {
        UCAssert.mustInUiThread();
        UCAssert.mustNotEmpty(key);
        UCAssert.mustNotEmpty(url);
        if (StringUtils2.isNotEmpty(key) && StringUtils2.isNotEmpty(url)) {
            // Re-adding the active key is a no-op, and it returns before the pending and started
            // flags below are touched.
            if (StringUtils2.isEqual(key, preloadKey)) {
                return;
            }
            cancelPreload();
            Manager.Factory.getManager().add(key, url);
            // A new preload id is made unless the same key is being re-added after a cancel, so
            // both runs report under one id.
            if (!StringUtils2.isEqual(key, pendingKey)) {
                preloadId = VideoUtils.generateUniqueId();
            }
            pendingKey = key;
            pendingUrl = url;
            preloadSucceeded = false;
            PlayerStatsReporter.reportVideoEvent("ac_rela_prelo");
            preloadKey = key;
            preloadUrl = url;
        }
        // These flags change even when key or url is empty and nothing was added.
        preloadPending = false;
        preloadStarted = true;
    }

    public static void preloadRelatedVideo(VideoPlayInfo v) {
        UCAssert.mustInUiThread();
        UCAssert.mustNotNull(v);

        if (v != null) {
            String url = v.pageUrl;

            // Preloads when the URL is non-empty and either nothing is pending or started, or the
            // URL differs from preloadUrl. For example, calling twice with the same page while the
            // first request is pending sends only one request.
            boolean shouldPreload =
                StringUtils2.isEmpty(url) ? false :
                (preloadPending || preloadStarted) ? StringUtils2.isEqual(url, preloadUrl) ? false : true : true;
            if (shouldPreload) {
                cancelPreload();

                // A URL equal to blockedUrl gets no request, but the earlier preload has already
                // been cancelled.
                if(!StringUtils2.isEqual(url, blockedUrl))
                {
                    preloadUrl = url;
                    VideoRequestHelper.getInstance().sendFlvRequest(RelatedVideoType.RELATED, v, callback, v.width);
                    preloadPending = true;
                }
            }
        }
    }

    public static void cancelPreload() {
        UCAssert.mustInUiThread();
        StringUtils2.isNotEmpty(preloadUrl);
        // Only an added preload has a key; a request still waiting on its info has just
        // preloadUrl, which is cleared without a stat.
        if (StringUtils2.isNotEmpty(preloadKey)) {
            UCAssert.mustNotNull(Manager.Factory.getManager());
            Manager.Factory.getManager().remove(preloadKey);

            String url = preloadUrl;
            long id = preloadId;

            StatsRecord stats = StatEventFactory.createEvent("ac_rela_prelo");
            String host = URLUtil.getHostFromUrl(url);
            stats.put("v_host", host);
            stats.put("prelo_id", String.valueOf(id));
            WaStat.getInstance().recordEventEnd(stats);
        }
        // pendingKey, pendingUrl and preloadId are left as they are for matchPreload and
        // releasePreload.
        preloadKey = null;
        preloadUrl = null;
        preloadPending = false;
        preloadStarted = false;
    }

    public static boolean isPreloadEnabled() {
        int enabled = UcParams.getIntParam("related_video_preload_switch");
        boolean bool = enabled != 0;
        return bool;
    }

    public static boolean matchPreload(final String oldKey, final String newKey) {
        boolean success = true;
        boolean result = false;
        // Needs both pending values and both arguments; otherwise it returns false and keeps the
        // pending pair.
        if ((StringUtils2.isNotEmpty(pendingKey) && StringUtils2.isNotEmpty(pendingUrl)) && (StringUtils2.isNotEmpty(oldKey) && StringUtils2.isNotEmpty(newKey))) {
            // newKey is compared with pendingUrl and oldKey with pendingKey, and the result is
            // true only when both match, as for (k, u) after addPreload(k, u).
            boolean matched = StringUtils2.isEqual(newKey, pendingUrl);

            if (matched) {
                boolean keyEqual = StringUtils2.isEqual(oldKey, pendingKey);
                if (keyEqual) {
                    PlayerStatsReporter.reportPreloadMt(true, pendingUrl);
                    preloadSucceeded = true;
                } else {
                    PlayerStatsReporter.reportPreloadMt(false, pendingUrl);
                    preloadSucceeded = false;
                    success = false;
                }
            } else {
                success = false;
                PlayerStatsReporter.reportPreloadAbandon();
            }

            // Whatever the outcome, a checked pending pair is consumed.
            pendingKey = null;
            pendingUrl = null;
            result = success;
        }
        return result;
    }

    public static void releasePreload() {
        // Reports abandonment only for a pending preload that matchPreload has not confirmed.
        if (!preloadSucceeded && (StringUtils2.isNotEmpty(pendingUrl) && StringUtils2.isNotEmpty(pendingKey))) {
            PlayerStatsReporter.reportPreloadAbandon();
            pendingUrl = null;
            pendingKey = null;
        }
    }
}
