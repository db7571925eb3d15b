package com.uc.media;

/**
 * What the media stats remember across windows: the url of the media download being followed,
 * whose completion DownloadController counts once it finishes.
 */
public final class MediaReportState {
    private static final MediaReportState INSTANCE = new MediaReportState();

    public String downloadUrl;

    private MediaReportState() {
    }

    public static MediaReportState getInstance() {
        return INSTANCE;
    }
}
