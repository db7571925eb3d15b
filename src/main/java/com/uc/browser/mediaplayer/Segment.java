/*
 * Plain holder for a start, end and url.
 */
package com.uc.browser.mediaplayer;

public final class Segment {
    public Segment() {
    }

    int start;
    int end;
    String url;
}
