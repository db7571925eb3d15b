/*
 * Lists video kinds whose ordinals, 0 for unknown through 5 for shortVideo, VideoManager stores as
 * plain ints.
 */
package com.uc.browser.myvideo.data;

public enum VideoCategory {
    unknown,
    movie,
    teleplay,
    cartoon,
    variety,
    shortVideo;
}
