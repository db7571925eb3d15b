/*
 * An enum of playback origins. Any code that stores or matches them by name must use the spellings
 * exactly as written, such as unknow.
 */
package com.uc.browser.mediaplayer;

/**
 * 播放来源
 */
public enum PlaySource {
    /**
     * 未知来源
     */
    unknow,
    fileManager,
    selectEpisodes,
    swtichQuality,
    httpVideo,
    flash,
    page,
    ucvideo,
    injectJs,
    iqiyi,
    history,
    thirdparty,
    cached,
    local,
    related,

    related_preloaded
}
