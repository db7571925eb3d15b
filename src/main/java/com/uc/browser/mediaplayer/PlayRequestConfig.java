package com.uc.browser.mediaplayer;

/**
 * The play request built from a cached video: what kind of request it is (a RequestType), the
 * video url already known, how related videos are fetched (a RelatedVideoType), and whether the
 * page may be parsed again (1) or not (0).
 */
public class PlayRequestConfig extends FlvRequest {
    public int requestType;
    public String videoUrl;
    public int relatedType;
    public int reparseSupport;
}
