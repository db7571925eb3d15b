/*
 * Pairs segment items with the current video list.
 */
package com.uc.browser.mediaplayer;

import java.util.List;

public final class PlayList {
    public PlayList() {
    }

    public VideoList getCurrent() {
        // A null current gives a new, unstored empty VideoList on each call.
        return current == null?new VideoList():current;
    }

    List<Segment> items;
    VideoList current;
}
