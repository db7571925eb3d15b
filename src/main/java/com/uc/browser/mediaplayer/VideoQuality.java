/*
 * Quality levels a video can be played at. VideoPlayInfo starts each instance at normal.
 */
package com.uc.browser.mediaplayer;

/**
 * 视频清晰度
 */
public enum VideoQuality {
    normal,
    high,
    superHigh,
}
