/*
 * Appends episode text after a space, e.g. "Show" and "5" give "Show 5"; null or empty text adds
 * nothing.
 */
package com.uc.browser.myvideo;

import com.uc.util.text.StringUtils2;

public final class TitleFormatter {
    public static String format(String videoTitle, String episodeTitle) {
        return videoTitle + (!StringUtils2.isEmpty(episodeTitle) ? " " + episodeTitle : "");
    }
}
