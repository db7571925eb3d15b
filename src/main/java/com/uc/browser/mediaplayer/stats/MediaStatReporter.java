/*
 * Builds and records WA statistics events for the video player: playback controls, play attempts,
 * sniff and play results, refreshes, checks and next-button clicks. Each method creates a record
 * by event name through StatEventFactory, puts string key/value pairs into it and ends it through
 * WaStat. Most methods take source ids where 0 means none; such an id is reported one lower, so a
 * nonzero id n appears as n-1.
 */
package com.uc.browser.mediaplayer.stats;

import com.uc.browser.mediaplayer.VideoItem;
import com.uc.browser.mediaplayer.VideoList;
import com.uc.browser.mediaplayer.VideoQuality;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.stat.wa.WaStat;
import com.uc.upload.EventRecord;
import com.uc.upload.StatsRecord;
import com.uc.util.text.StringUtils2;

/**
 * 视频播放器的WA统计
 *
 */
public final class MediaStatReporter {

    /**
     * Records the given control operation under pl_ct. oper is put into the record without any
     * check.
     */
    public static void reportPlayControl(String oper) {
        StatsRecord record = StatEventFactory.createEvent("ac_xg_rq");
        record.put("pl_ct", oper);
        WaStat.getInstance().recordEventEnd(record);
    }

    public static void reportPlayAttempt(String act, VideoList list, int id) {
        // Nothing is recorded when list is null.
        if (list != null) {
            // The list's state field is the value reported as the source id xg_sr.
            int eid = list.state;
            String eurl = list.url;
            String rid = list.category;
            StatsRecord record = StatEventFactory.createEvent("ac_xg_pt");
            record.put("xg_pt", act);
            
            record.put("re_etag", eurl);
            
            record.put("req_id", rid);
            
            // 视频来源
            if (eid != 0) {
                // For example, state 3 is reported as "2", and state 0 leaves xg_sr out.
                record.put("xg_sr", 
                        (--eid) + "");
            }
            
            // The video id and strategy are added only when id matches an item in the list.
            // Otherwise the event is still recorded, just without them.
            VideoItem item = list.findItemById(id);
            if (item != null) {
                String vid = item.videoId;
                int eSrcId = item.strategy;
                record.put("re_vid", vid);
                record.put("re_strg", String.valueOf(eSrcId));
            }
        
            WaStat.getInstance().recordEventEnd(record);
        }
    }
    
    public static void reportSniffResult(boolean sniff, int eid, String eurl) {
        // retcode is "0" for a successful sniff and "1" for a failed one.
        StatsRecord record = StatEventFactory.createEvent("ac_xg_sr");
        // result 表示是否成功
        record.put("retcode", sniff ? "0" : "1");
        
        // source_id表示视频源
        if (eid != 0) {
            // Same one-lower rule: eid 1 becomes "0", and eid 0 omits the key.
            record.put("xg_sr", 
                    (--eid) + "");
        }
        
        record.put("re_etag", eurl);
        
        WaStat.getInstance().recordEventEnd(record);
    }
    
    public static void reportPlayResult(boolean success, String eReason, 
            int eCode, VideoQuality eQuality, String url, int eSrcId
            , String videoUrl, String host) {
        // Besides the fixed fields, v_host is added when host is non-empty. The page and video
        // URLs are added only on failure, and each only when non-empty.
        StatsRecord record = StatEventFactory.createEvent("ac_xg_pr");
        // result 表示是否成功
        record.put("retcode", success ? "0" : "1");
        
        // 出错原因
        record.put("xg_er", eReason);
        
        // 失败原因对应的一个code
        record.put("xg_ec", 
                String.valueOf(eCode));
        
        // 播放的视频质量
        record.put("v_qt", 
                String.valueOf(VideoUtils.getQualityLevel(eQuality)));
        
        // source_id表示视频源
        if (eSrcId != 0) {
            // For example, eSrcId 2 is reported as "1".
            record.put("xg_sr", 
                    (--eSrcId) + "");
        }
        
        if (StringUtils2.isNotEmpty(host)) {
            record.put("v_host", host);
        }
        
        // Successful plays never carry pg_url or v_uri.
        if (!success) {
            if (StringUtils2.isNotEmpty(url)) {
                // 原始地址
                record.put("pg_url", url);
            }
            
            if (StringUtils2.isNotEmpty(videoUrl)) {
                // 视频播放地址
                record.put("v_uri", videoUrl);
            }
        }
        
        WaStat.getInstance().recordEventEnd(record);
    }
    
    public static void reportRefresh() {
        // Records a bare event with no extra keys.
        EventRecord record = StatEventFactory.createEvent("ac_xg_re");
        WaStat.getInstance().recordEventEnd(record);
    }
    
    public static void reportCheckResult(VideoList list, VideoItem item, int type) {
        // Nothing is recorded unless both list and item are non-null.
        if (list != null && item != null) {
            int id = item.id;
            String vid = item.videoId;
            int eSrcId = item.strategy;
            // Unlike in the other methods, the source id here comes from list.index and is
            // reported unchanged, not reduced by one.
            int srcId = list.index;
            String eurl = list.url;
            String rid = list.category;
            
            // type 1 marks a download check (lt_tp_dl). Every other value, 0 included, is recorded
            // as a play check (lt_tp_pl).
            StatsRecord record = StatEventFactory.createEvent("ac_ck_relt");
            
        	// 检测结果
            if (type == 1) // 下载
            	record.put("ck_lt_tp", "lt_tp_dl");
            else
            	record.put("ck_lt_tp", "lt_tp_pl");
            
            // 视频id
            record.put("ck_id", String.valueOf(id));
            
            // 视频source_id
            record.put("v_src_id", String.valueOf(srcId));
            
            record.put("re_etag", eurl);
            
            record.put("req_id", rid);
            
            record.put("re_vid", vid);
            
            record.put("re_strg", String.valueOf(eSrcId));
            
            WaStat.getInstance().recordEventEnd(record);
        }
    }
    
    public static void reportNextClick(String ctype) {
        // Records the click type under v_ctype.
        StatsRecord record = StatEventFactory.createEvent("ac_clik_nxt");
        record.put("v_ctype", ctype);
        WaStat.getInstance().recordEventEnd(record);
    }
}
