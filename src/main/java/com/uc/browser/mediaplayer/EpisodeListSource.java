package com.uc.browser.mediaplayer;

/**
 * Where a page's episode list came from, kept in VideoList.state (0 unknown); stats report the
 * value less one as the list's source.
 */
final class EpisodeListSource {
    /** Found by sniffing the page for related videos. */
    static final int SNIFFING = 1;

    private EpisodeListSource() {
    }
}
