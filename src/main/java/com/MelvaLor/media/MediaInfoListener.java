/*
 * Receives the video type and status text UCMediaPlayer reports after setSource.
 */
package com.MelvaLor.media;

public interface MediaInfoListener {

    void onVideoTypeChanged(String videoType);

    void onHttpStatusChanged(String httpStatus);

}
