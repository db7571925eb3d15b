package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatGroup;

/**
 * Page views of pages with a video (videoPv) and with several videos (multiVideoPv); the engine
 * counts them and writes both to store ("vpv", "mvpv") every few views (the pending counts).
 */
public final class VideoStat {
    private static final VideoStat INSTANCE = new VideoStat();

    public int videoPv;
    public int multiVideoPv;
    public int videoPending;
    public int multiVideoPending;
    public final StatGroup store = new StatGroup(StatCategory.CORE_STAT, "core_video_pv");

    private VideoStat() {
    }

    public static VideoStat getInstance() {
        return INSTANCE;
    }
}
