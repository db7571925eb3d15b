/*
 * Receives a related-video answer: the parsed episode list, or an error.
 */
package com.uc.browser.mediaplayer;

import java.util.List;

public interface RelatedVideoCallback
{
    void onRelatedVideos(List list);

    void onError();
}
