/*
 * Builds video statistics events and submits them to the WaStat singleton. Most public methods
 * follow one pattern: create a record through StatEventFactory.createEvent, fill string fields
 * from the arguments, device information or download task data, then call record or
 * recordEventEnd. reportVideoEvent is the exception: it only marks an event start in the same
 * "ct_video" category. reportLoad, reportSpr and the player update, download and extract reports
 * finish with recordEventEnd instead of record. The class keeps no state between calls.
 * reportDownloadData builds its base record through createPlayerDLRecord and then adds success or
 * failure fields, and small helpers turn links, source types and player types into the codes
 * stored in fields.
 */
package com.uc.browser.mediaplayer.stats;

import android.os.Build;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.Public.Interface.media.proxy.SourceType;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.download.DownloadController;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.mediaplayer.VideoQuality;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.stat.wa.WaStat;
import com.uc.upload.EventRecord;
import com.uc.upload.StatsRecord;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class PlayerStatsReporter {
    /**
     * Builds no record; it only marks the start of a "ct_video" event under the given name.
     */
    public static void reportVideoEvent(String category) {
        WaStat.getInstance().markEventStart("ct_video", category);
    }

    /**
     * Booleans become "0"/"1" strings; success maps to "0" while feedback true maps to "1", so the
     * two fields use opposite conventions.
     */
    public static void reportFlvResult(boolean success, int retryCount, int qualityLevel, String pageUrl,
                                       int lastServer, boolean feedback, int feedbackCount) {
        StatsRecord event = StatEventFactory.createEvent("ac_flv_re");
        event.put("retcode", success ? "0" : "1");
        event.put("flv_rc", String.valueOf(retryCount));
        event.put("v_qt", String.valueOf(qualityLevel));
        event.put("pg_url", pageUrl);
        event.put("v_flv_rp", feedback ? "1" : "0");
        event.put("v_flv_rp_t", String.valueOf(feedbackCount));
        // A lastServer of 0 leaves the field out, and any other value is stored minus one; e.g. 3
        // is stored as "2".
        if (lastServer != 0) {
            event.put("flv_fr", String.valueOf(lastServer - 1));
        }
        WaStat.getInstance().record(event);
    }

    /**
     * Does nothing unless both the task and the detail are non-null. On success it records one
     * event carrying the summed episode durations. On failure it first submits the collector map
     * itself and then records the same base event with error, link, storage and retry fields.
     */
    public static void reportDownloadData(boolean bsuccess, DownloadTaskData dtd, VideoDetail videoDetial) {
        if (dtd == null || videoDetial == null) {
            return;
        }
        HashMap downloadData = DownloadController.buildCollectorData(dtd, null);
        long currentSize = dtd.getCurrentSize();
        long sizeI = dtd.getSize();
        // Unboxing requires the collector map to hold both keys as Integer values; a missing key
        // would throw here before anything is recorded.
        int dataCollectorAp = (Integer) downloadData.get("downloaddata_collector_ap");
        int dataCollectorIsRange = (Integer) downloadData.get("downloaddata_collector_is_range");
        int freeCount = 0;

        // Counts episodes marked free and skips null entries; the count becomes the downloadType
        // argument of createPlayerDLRecord.
        for (VideoEpisode durationMilliseconds : (ArrayList<VideoEpisode>) videoDetial.episodes) {
            if (durationMilliseconds != null && durationMilliseconds.free) {
                ++freeCount;
            }
        }

        // Milliseconds since the detail's lastPlayTime, which createPlayerDLRecord stores as the
        // total time field.
        long elapsedTime = System.currentTimeMillis() - videoDetial.lastPlayTime;
        int segmentCount = videoDetial.priority + 1;
        // Adds the detail's status to the task's average speed and divides by priority plus one,
        // using integer division and only for a positive count; e.g. status 300, speed 500,
        // priority 1 gives 800 / 2 = 400.
        int average_speed = segmentCount > 0 ? (videoDetial.status + dtd.getInt("download_average_speed")) / segmentCount : 0;
        StatsRecord ra_dl = createPlayerDLRecord(videoDetial, currentSize, sizeI, dataCollectorIsRange, dataCollectorAp, elapsedTime, average_speed, freeCount);
        long totalDuration;
        if (bsuccess) {
            if (null == ra_dl || null == videoDetial) {
                return;
            }
            totalDuration = 0L;

            VideoEpisode episode;
            // The update clause runs after next() has assigned episode, so every non-null
            // episode's duration is added and null entries are skipped; e.g. durations 120 and 90
            // give 210.
            for (Iterator iterator = videoDetial.episodes.iterator(); iterator.hasNext(); totalDuration = episode != null ? totalDuration + episode.duration : totalDuration) {
                episode = (VideoEpisode) iterator.next();
            }

            ra_dl.put("retcode", "0");
            ra_dl.put("dl_ts", String.valueOf(totalDuration));
            WaStat.getInstance().record(ra_dl);
        } else {
            // On failure the raw collector map is submitted through DownloadController before the
            // event record is filled.
            DownloadController.submitCollectorData(downloadData);
            String downloadErrorType = dtd.getString("download_errortype");
            // A null or blank error type is reported as "de0", so the field is never empty.
            if (downloadErrorType == null) {
                downloadErrorType = "de0";
            } else if (StringUtils2.isEmpty(downloadErrorType.trim())) {
                downloadErrorType = "de0";
            }

            String taskUriString = VideoUtils.encodeUrl(dtd.getString("download_taskuri"));
            String taskNameString = dtd.getString("download_taskname");
            String dataCollectorSuffix = (String) downloadData.get("downloaddata_collector_suffix");
            String dataCollectorTime = (String) downloadData.get("downloaddata_collector_time");
            int downloadRetryTime = dtd.getInt("download_retry_times");
            String taskLevel = String.valueOf(dtd.getInt("download_task_level"));
            String dlCk = VideoUtils.encodeUrl(dtd.getString("download_cookies"));
            String sdcardPath = DownloadManager.getSdcardPath();
            // Sizes stay 0 when a storage path is empty, and the same rule holds for the external
            // and pal paths below.
            long sdcardTotal = 0L;
            long sdcardAvailable = 0L;
            if (StringUtils2.isNotEmpty(sdcardPath)) {
                sdcardTotal = FileUtil.getTotalSize(sdcardPath);
                sdcardAvailable = FileUtil.getAvailableSize(sdcardPath);
            }

            String extSdcardPath = DownloadManager.getExtSdcardPath();
            long extSdcardTotal = 0L;
            long extSdcardAvailable = 0L;
            if (StringUtils2.isNotEmpty(extSdcardPath)) {
                extSdcardTotal = FileUtil.getTotalSize(extSdcardPath);
                extSdcardAvailable = FileUtil.getAvailableSize(extSdcardPath);
            }

            String palPath = DownloadManager.getPalPath();
            long palTotal = 0L;
            long palAvailable = 0L;
            if (StringUtils2.isNotEmpty(palPath)) {
                palTotal = FileUtil.getTotalSize(palPath);
                palAvailable = FileUtil.getAvailableSize(palPath);
            }

            String taskPathString = dtd.getString("download_taskpath");
            int maxRetryTimes = dtd.getInt("download_max_retry_times");
            // A negative max retry count is replaced by 18 before it is stored.
            if (maxRetryTimes < 0) {
                maxRetryTimes = 18;
            }

            ra_dl.put("retcode", "1");
            ra_dl.put("dl_err", String.valueOf(downloadErrorType));
            ra_dl.put("dl_url", taskUriString);
            ra_dl.put("dl_na", taskNameString);
            ra_dl.put("dl_nt", dataCollectorSuffix);
            ra_dl.put("dl_st", String.valueOf(dataCollectorTime));
            ra_dl.put("dl_rs", String.valueOf(downloadRetryTime));
            ra_dl.put("dl_sf", taskLevel);
            ra_dl.put("dl_ck", dlCk);
            ra_dl.put("dl_sdt", String.valueOf(sdcardTotal));
            ra_dl.put("dl_sda", String.valueOf(sdcardAvailable));
            ra_dl.put("dl_ext", String.valueOf(extSdcardTotal));
            ra_dl.put("dl_exa", String.valueOf(extSdcardAvailable));
            ra_dl.put("dl_palt", String.valueOf(palTotal));
            ra_dl.put("dl_pala", String.valueOf(palAvailable));
            ra_dl.put("dl_pa", taskPathString);
            ra_dl.put("dl_pro", String.valueOf(videoDetial.commentCount));
            ra_dl.put("dl_mrs", String.valueOf(maxRetryTimes));
            ra_dl.put("dl_set", String.valueOf(videoDetial.flags));
            WaStat.getInstance().record(ra_dl);
        }
    }

    /**
     * The state field is added only when downloadState is 1; every other state leaves it out.
     */
    public static void reportDownload(int downloadState, int videoType) {
        StatsRecord record = StatEventFactory.createEvent("ac_dl");
        record.put("d_vt", String.valueOf(videoType));
        if (1 == downloadState) {
            record.put("v_d_st", String.valueOf(downloadState));
        }
        WaStat.getInstance().record(record);
    }

    /**
     * Maps the quality through VideoUtils and the player type through getPlayerCode, then closes
     * the event with recordEventEnd.
     */
    public static void reportLoad(VideoQuality quality, PlayerType playerType) {
        StatsRecord record = StatEventFactory.createEvent("ac_ld");
        int qualityLevel = VideoUtils.getQualityLevel(quality);
        record.put("v_qt", String.valueOf(qualityLevel));
        record.put("v_de", getPlayerCode(playerType));
        WaStat.getInstance().recordEventEnd(record);
    }

    /**
     * Copies each key and value of dimension into the record. A null record or a null or empty map
     * is a no-op, and keys and values must be Strings or the casts throw.
     */
    public static void fillStats(StatsRecord record, HashMap dimension) {
        if (null != record && dimension != null && !dimension.isEmpty()) {
            Iterator stat = dimension.keySet().iterator();

            while (stat.hasNext()) {
                String key = (String) stat.next();
                String value = (String) dimension.get(key);
                record.put(key, value);
            }
        }

    }

    /**
     * Nothing is recorded for a count of 0; any other count is stored minus one, e.g. 2 sources
     * give "1". Both URLs are encoded first.
     */
    public static void reportSwitch(int videoSourceCount, String pageUrl, String un) {
        if (0 != videoSourceCount) {
            StatsRecord record = StatEventFactory.createEvent("ac_sc");
            record.put("sw_ca", String.valueOf(videoSourceCount - 1));
            record.put("pg_url", VideoUtils.encodeUrl(pageUrl));
            record.put("v_uri", VideoUtils.encodeUrl(un));
            WaStat.getInstance().record(record);
        }
    }

    private static int getLinkType(String url, String bracketString) {
        int linkType = 0;
        if (StringUtils2.isNotEmpty(url)) {
            if (VideoUtils.isTorrentLink(url, bracketString)) {
                linkType = 1;
            } else if (url.startsWith("thunder://")) {
                linkType = 2;
            } else if (url.startsWith("flashget://")) {
                linkType = 3;
            } else if (url.startsWith("ftp://")) {
                linkType = 4;
            } else if (url.startsWith("ed2k://")) {
                linkType = 5;
            } else if (url.startsWith("magnet")) {
                linkType = 6;
            }
        }

        return linkType;
    }

    /**
     * Records only links that getLinkType recognises. hasError true is stored as 0 and false as 1.
     */
    public static void reportXunleiDownload(String url, String path, boolean hasError) {
        int dlst = getLinkType(url, path);
        if (dlst > 0) {
            StatsRecord record = StatEventFactory.createEvent("ac_xl_dl");
            record.put("xl_cp_st", String.valueOf(dlst));
            record.put("xl_rm_st", String.valueOf(hasError ? 0 : 1));
            WaStat.getInstance().record(record);
        }

    }

    /**
     * Same rule as the download report, under the copy event tag.
     */
    public static void reportXunleiCopy(String url, String path, boolean hasError) {
        int cpst = getLinkType(url, path);
        if (cpst > 0) {
            StatsRecord record = StatEventFactory.createEvent("ac_xl_cp");
            record.put("xl_cp_st", String.valueOf(cpst));
            record.put("xl_rm_st", String.valueOf(hasError ? 0 : 1));
            WaStat.getInstance().record(record);
        }

    }

    /** Same rule as reportXunleiDownload, for a link played (true: handed to the Xunlei add-on). */
    public static void reportXunleiPlay(String url, String path, boolean toAddon) {
        int plst = getLinkType(url, path);
        if (plst > 0) {
            StatsRecord record = StatEventFactory.createEvent("ac_xl_pl");
            record.put("xl_cp_st", String.valueOf(plst));
            record.put("xl_rm_st", String.valueOf(toAddon ? 0 : 1));
            WaStat.getInstance().record(record);
        }
    }

    /**
     * The page URL is encoded before it is stored.
     */
    public static void reportSrr(boolean success, String URL) {
        StatsRecord record = StatEventFactory.createEvent("ac_srr");
        record.put("retcode", success ? "0" : "1");
        record.put("pg_url", VideoUtils.encodeUrl(URL));
        WaStat.getInstance().record(record);
    }

    /**
     * The switch count is stored minus one and only when it is nonzero; the event is closed with
     * recordEventEnd.
     */
    public static void reportSpr(boolean success, int videoSourceCount, int videoSwitchCount) {
        StatsRecord record = StatEventFactory.createEvent("ac_spr");
        record.put("retcode", success ? "0" : "1");
        record.put("v_si", String.valueOf(videoSourceCount));
        if (0 != videoSwitchCount) {
            record.put("sw_ca", String.valueOf(videoSwitchCount - 1));
        }
        WaStat.getInstance().recordEventEnd(record);
    }

    /**
     * The duration argument goes into the count field as given.
     */
    public static void reportScan(String scanFrom, int duration) {
        StatsRecord record = StatEventFactory.createEvent("ac_scan2");
        record.put("sc_fr", scanFrom);
        record.put("sc_n", String.valueOf(duration));
        WaStat.getInstance().record(record);
    }

    public static void reportSearchPlay(String la) {
        StatsRecord record = StatEventFactory.createEvent("ac_s_pl");
        record.put("pl_lc", la);
        WaStat.getInstance().record(record);
    }

    /**
     * The response code is mapped to a retry level. That level is stored as a type code and also
     * turned into a PlayerType for the installed and display version lookups. Model, access point,
     * OS version, CPU ABI, free memory and total memory are appended.
     */
    public static void reportSoNotRequired(int httpCode, int loadResult, int responseCode) {
        int sotype = VideoUtils.getRetryLevel(responseCode);
        PlayerType pt = VideoUtils.playerTypeFromCode(sotype);
        StatsRecord st = StatEventFactory.createEvent("ac_so_nrq");
        st.put("so_no_rq", String.valueOf(httpCode));
        st.put("so_no_cause", String.valueOf(loadResult));
        st.put("so_u_tp", String.valueOf(sotype));
        st.put("so_u_c_vr", VideoUtils.getInstalledVersion(pt));
        st.put("so_u_c_sv", VideoUtils.getPlayerDisplayVersion(pt));
        st.put("m_ml", Build.MODEL);
        st.put("n_ap", AppInfo.getAccessPointName());
        st.put("m_rom", DeviceInfo2.getInstance().getOsVersion());
        st.put("m_cpu", DeviceInfo.getCpuAbi());
        st.put("m_mem", String.valueOf(DeviceInfo.getFreeMemory()));
        st.put("m_tmem", String.valueOf(DeviceInfo.getTotalMemory()));
        WaStat.getInstance().record(st);
    }

    /**
     * Stores only the name, the download value and the retry level derived from responseCode; no
     * device fields are added.
     */
    public static void reportSoError(int download, String ni, int responseCode) {
        int sotype = VideoUtils.getRetryLevel(responseCode);
        StatsRecord st = StatEventFactory.createEvent("ac_so_e");
        st.put("vi_n_vr", ni);
        st.put("so_dl_e", String.valueOf(download));
        st.put("so_u_tp", String.valueOf(sotype));
        WaStat.getInstance().record(st);
    }

    /**
     * Stores the current player code next to the code derived from updateDetail, and the current
     * version and name next to the installed and display versions of the player type parsed from
     * updateDetail.
     */
    public static void reportVideoUpdate(String updateDetail, boolean success, String newVersion, boolean bUploadToServer) {
        StatsRecord record = StatEventFactory.createEvent("ac_v_ur_re");
        record.put("retcode", success ? "0" : "1");
        record.put("m_ml", Build.MODEL);
        record.put("n_ap", AppInfo.getAccessPointName());
        record.put("m_rom", DeviceInfo2.getInstance().getOsVersion());
        record.put("m_cpu", DeviceInfo.getCpuAbi());
        record.put("m_mem", String.valueOf(DeviceInfo.getFreeMemory()));
        record.put("m_imei", DeviceInfo.getDeviceId2());
        int preType = VideoUtils.getCurrentPlayerCode();
        int curType = VideoUtils.getPlayerTypeCode(updateDetail);
        record.put("so_c_tp", String.valueOf(preType));
        record.put("so_u_tp", String.valueOf(curType));
        String curVersion = VideoUtils.getCurrentPlayerVersion();
        String curSoName = VideoUtils.getCurrentPlayerName();
        PlayerType playerType = VideoUtils.parsePlayerType(updateDetail);
        String curdisplayVersion = VideoUtils.getInstalledVersion(playerType);
        String updateDisplayVersion = VideoUtils.getPlayerDisplayVersion(playerType);
        record.put("vi_cur_vr", curVersion);
        record.put("so_c_sv", curSoName);
        record.put("so_u_c_vr", curdisplayVersion);
        record.put("so_u_c_sv", updateDisplayVersion);
        record.put("vi_n_vr", newVersion);
        record.put("so_up_new", bUploadToServer ? "1" : "0");
        WaStat.getInstance().recordEventEnd(record);
    }

    /**
     * The code is mapped through getRetryLevel. The result is stored as the update type and
     * converted to a PlayerType for the version lookups.
     */
    public static void reportVideoDownload(boolean success, int code, String newVersion, String rate, String time) {
        StatsRecord record = StatEventFactory.createEvent("ac_v_dl_re");
        record.put("retcode", success ? "0" : "1");
        int type = VideoUtils.getRetryLevel(code);
        record.put("m_ml", Build.MODEL);
        record.put("n_ap", AppInfo.getAccessPointName());
        record.put("m_rom", DeviceInfo2.getInstance().getOsVersion());
        record.put("m_cpu", DeviceInfo.getCpuAbi());
        record.put("m_mem", String.valueOf(DeviceInfo.getFreeMemory()));
        record.put("m_imei", DeviceInfo.getDeviceId2());
        record.put("vi_dl_f_r", rate);
        record.put("vi_dl_ut", time);
        int preType = VideoUtils.getCurrentPlayerCode();
        record.put("so_c_tp", String.valueOf(preType));
        String curVersion = VideoUtils.getCurrentPlayerVersion();
        String curSoName = VideoUtils.getCurrentPlayerName();
        record.put("vi_cur_vr", curVersion);
        record.put("so_c_sv", curSoName);
        record.put("so_u_tp", String.valueOf(type));
        PlayerType playerType = VideoUtils.playerTypeFromCode(type);
        String curdisplayVersion = VideoUtils.getInstalledVersion(playerType);
        String updateDisplayVersion = VideoUtils.getPlayerDisplayVersion(playerType);
        record.put("so_u_c_vr", curdisplayVersion);
        record.put("so_u_c_sv", updateDisplayVersion);
        record.put("vi_n_vr", newVersion);
        WaStat.getInstance().recordEventEnd(record);
    }

    /**
     * A retry is stored as "2" and a first attempt as "1". preCode goes through getRetryLevel,
     * while currentCode and all version strings are stored as passed.
     */
    public static void reportVideoExtract(boolean bsuccess, String newVersion, int zipCount, boolean bretry, int preCode,
                                          int currentCode, String curPlayerVerion, String curPlayerDisplayVersion,
                                          String prePlayerVersion, String prePlayerDisplayVersion) {
        StatsRecord record = StatEventFactory.createEvent("ac_v_ex_re");
        record.put("retcode", bsuccess ? "0" : "1");
        record.put("m_ml", Build.MODEL);
        record.put("n_ap", AppInfo.getAccessPointName());
        record.put("m_rom", DeviceInfo2.getInstance().getOsVersion());
        record.put("m_cpu", DeviceInfo.getCpuAbi());
        record.put("m_mem", String.valueOf(DeviceInfo.getFreeMemory()));
        record.put("m_imei", DeviceInfo.getDeviceId2());
        record.put("vi_ex_c", String.valueOf(zipCount));
        String retry = bretry ? "2" : "1";
        record.put("vi_ex_t", retry);
        record.put("so_c_tp", String.valueOf(currentCode));
        record.put("vi_cur_vr", curPlayerVerion);
        record.put("so_c_sv", curPlayerDisplayVersion);
        int preType = VideoUtils.getRetryLevel(preCode);
        record.put("so_u_tp", String.valueOf(preType));
        record.put("so_u_c_vr", prePlayerVersion);
        record.put("so_u_c_sv", prePlayerDisplayVersion);
        record.put("vi_n_vr", newVersion);
        WaStat.getInstance().recordEventEnd(record);
    }

    /**
     * Records an event carrying only the fields the factory presets.
     */
    public static void reportDownloadAsync() {
        EventRecord record = StatEventFactory.createEvent("ac_d_as");
        WaStat.getInstance().record(record);
    }

    /**
     * Passive requests are stored as "2" and others as "1". dr is converted through
     * VideoUtils.durationToMinutes, and only the host part of the host argument is kept.
     */
    public static void reportRedirectDownload(String fr, boolean isPassive, boolean isPost, boolean isStandard, int dr,
                                              String host) {
        StatsRecord redirectDownload = StatEventFactory.createEvent("ac_r_dl");
        redirectDownload.put("dl_fr", fr);
        redirectDownload.put("pl_sm", isPassive ? "2" : "1");
        redirectDownload.put("dl_as", isPost ? "1" : "0");
        redirectDownload.put("v_b_s", isStandard ? "1" : "0");
        redirectDownload.put("v_dr", String.valueOf(VideoUtils.durationToMinutes(dr)));
        redirectDownload.put("v_host", URLUtil.getHostFromUrl(host));
        WaStat.getInstance().record(redirectDownload);
    }

    /**
     * Returns null for a null detail; otherwise it copies VideoDetail fields and the passed sizes,
     * times and counts into a new download result event. subtitle supplies both the encoded page
     * URL and the host, and description is stored encoded.
     */
    private static StatsRecord createPlayerDLRecord(VideoDetail videoDetail, long downloadedSize, long totalSize, int isRange,
                                                    int ap,  long sumResponseTime, int avg, int downloadType) {
        if (videoDetail == null) {
            return null;
        }
        StatsRecord ra_dl =  StatEventFactory.createEvent("ac_dv_re");

        ra_dl.put("dl_gid", String.valueOf(videoDetail.id));
        ra_dl.put("pg_url", VideoUtils.encodeUrl(videoDetail.subtitle));
        ra_dl.put("v_host", URLUtil.getHostFromUrl(videoDetail.subtitle));
        ra_dl.put("dl_m3u8", VideoUtils.encodeUrl(videoDetail.description));
        ra_dl.put("dl_t1", String.valueOf(videoDetail.releaseTime));
        ra_dl.put("v_qt", String.valueOf(videoDetail.quality));
        ra_dl.put("dl_spd", String.valueOf(avg));
        ra_dl.put("dl_ssc", String.valueOf(downloadType));
        ra_dl.put("dl_tseg", String.valueOf(videoDetail.year));
        ra_dl.put("dl_cseg", String.valueOf(videoDetail.priority));
        ra_dl.put("dl_tt", String.valueOf(sumResponseTime));
        ra_dl.put("dl_lg", String.valueOf(totalSize));
        ra_dl.put("dl_sz", String.valueOf(downloadedSize));
        ra_dl.put("dl_isrng", String.valueOf(isRange));
        ra_dl.put("dl_ap", String.valueOf(ap));
        ra_dl.put("dl_rety", String.valueOf(videoDetail.region));
        ra_dl.put("dl_bf", String.valueOf(videoDetail.resolution));
        ra_dl.put("dl_af", String.valueOf(videoDetail.sortRank));
        ra_dl.put("d_vt", String.valueOf(videoDetail.height));
        ra_dl.put("dl_type", String.valueOf(videoDetail.episodeCount));
        ra_dl.put("dl_ssf", String.valueOf(videoDetail.viewTime));

        return ra_dl;
    }

    /**
     * The M3U8 test comes first and gives "3"; a source type of 5 gives "1", and anything else
     * gives "-1".
     */
    public static String getSourceCode(int sourceType) {
        String type;
        if (SourceType.isM3U8(sourceType)) {
            type = "3";
        } else if (sourceType == 5) {
            type = "1";
        } else {
            type = "-1";
        }

        return type;
    }

    /**
     * SYSTEM gives "1", VITAMIO "2", SYSTEM_UC and SYSTEM_MULTI_THREAD "3", APOLLO "4". Any other
     * value, including null, gives "0" because only reference comparisons are made.
     */
    public static String getPlayerCode(PlayerType playerType) {
        String type;
        if (playerType == PlayerType.SYSTEM) {
            type = "1";
        } else if (playerType == PlayerType.VITAMIO) {
            type = "2";
        } else if (playerType != PlayerType.SYSTEM_UC && playerType != PlayerType.SYSTEM_MULTI_THREAD) {
            if (playerType == PlayerType.APOLLO) {
                type = "4";
            } else {
                type = "0";
            }
        } else {
            type = "3";
        }

        return type;
    }


    public static void reportPieceDownload(long pieceLength, long pieceDoneLength, long time, int downloadType) {
        StatsRecord ra_dl = StatEventFactory.createEvent("ac_pc_dl");
        float speed = 0.0F;
        if (time > 0L) {
            // The division is done in long arithmetic and only then widened to float, so the
            // fraction is lost; e.g. 5000 done in a time of 3000 gives 1666.0. A time of 0 or less
            // leaves 0.0.
            speed = pieceDoneLength * 1000 / time;
        }

        ra_dl.put("dl_spd", String.valueOf(speed));
        ra_dl.put("pc_seg_len", String.valueOf(pieceLength));
        ra_dl.put("pc_seg_len_do", String.valueOf(pieceDoneLength));
        ra_dl.put("ev_tt", String.valueOf(time));
        ra_dl.put("n_ap", AppInfo.getAccessPointName());
        ra_dl.put("pc_dl_tp", String.valueOf(downloadType));
        WaStat.getInstance().record(ra_dl);
    }

    public static void reportPieceError(int pieceId, int errorType) {
        StatsRecord ra_dl = StatEventFactory.createEvent("ac_pc_erro");
        ra_dl.put("pc_err_pl", String.valueOf(pieceId));
        ra_dl.put("pc_error_type", String.valueOf(errorType));
        WaStat.getInstance().record(ra_dl);
    }

    public static void reportPreloadMt(boolean servertypeEnable, String url) {
        StatsRecord ra_dl = StatEventFactory.createEvent("ac_rela_prelo_mt");
        ra_dl.put("prelo_mt", String.valueOf(servertypeEnable ? 1 : 0));
        ra_dl.put("v_host", URLUtil.getHostFromUrl(url));
        WaStat.getInstance().record(ra_dl);
    }

    public static void reportPreloadAbandon() {
        EventRecord ra_dl = StatEventFactory.createEvent("ac_rela_prelo_abd");
        WaStat.getInstance().record(ra_dl);
    }

    public static void reportOpenMyVideo(int what, int type) {
        // A negative type is stored as 0.
        if (type < 0) {
            type = 0;
        }

        StatsRecord ra_dl = StatEventFactory.createEvent("ac_o_myvideo");
        ra_dl.put("myvideo_window", String.valueOf(what));
        ra_dl.put("o_myvideo_type", String.valueOf(type));
        WaStat.getInstance().record(ra_dl);
    }

    public static void reportShortcut(String fr, String added) {
        StatsRecord ra_dl = StatEventFactory.createEvent("ac_shortcut");
        ra_dl.put("shortcut_from", fr);
        ra_dl.put("shortcut_added", added);
        WaStat.getInstance().record(ra_dl);
    }

    public static void reportXunleiExitEffect(boolean needPopup, int unrealExitType) {
        StatsRecord ra_dl = StatEventFactory.createEvent("ac_xl_exl");
        ra_dl.put("xl_in_rp", String.valueOf(needPopup ? 1 : 0));
        ra_dl.put("xl_in_ef", String.valueOf(unrealExitType));
        WaStat.getInstance().record(ra_dl);
    }

    public static void reportXunleiObtain(int count) {
        StatsRecord ra_dl = StatEventFactory.createEvent("ac_xl_obt");
        ra_dl.put("xl_obt_fr", String.valueOf(count));
        WaStat.getInstance().record(ra_dl);
    }

    public static void reportLaPt(String pt) {
        StatsRecord ra_dl = StatEventFactory.createEvent("ac_la_pt");
        ra_dl.put("xg_pt", pt);
        WaStat.getInstance().record(ra_dl);
    }

    /**
     * Host, error code and video URL are added only when non-empty. The host comes from pgUrl, and
     * videoUrl is stored without the encoding other methods apply.
     */
    public static void reportDownloadResultInfo(boolean success, int vt, String errorCode, String pgUrl, String videoUrl) {
        StatsRecord ra_dl = StatEventFactory.createEvent("ac_dv_re_i");
        ra_dl.put("retcode", success ? "0" : "1");
        ra_dl.put("d_vt", String.valueOf(vt));
        if (StringUtils2.isNotEmpty(pgUrl)) {
            String host = URLUtil.getHostFromUrl(pgUrl);
            ra_dl.put("v_host", host);
        }

        if (StringUtils2.isNotEmpty(errorCode)) {
            ra_dl.put("dl_err", errorCode);
        }

        if (StringUtils2.isNotEmpty(videoUrl)) {
            ra_dl.put("v_uri", videoUrl);
        }

        WaStat.getInstance().record(ra_dl);
    }
}
