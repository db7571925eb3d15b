package com.uc.browser.mediaplayer;

import java.util.Set;

public interface PlayerControl {
    boolean isShowing();

    int getPosition();

    boolean isCompleted();

    boolean isBuffering();

    boolean isPlaying();

    double getSpeed();

    int getDuration();

    boolean isLive();

    /** Whether the position can be moved; live streams and some sources can't be. */
    boolean isSeekable();

    int getIndex();

    String getTitle();


    VideoQuality getQuality();

    /**
     * May return null, in which case QualityMenuClickListener shows no quality panel.
     */
    Set getQualityOptions();

    int getVolume();

    /** How the slow-loading tip offers help; 1 adds a link to download the video instead. */
    int getSlowTipsMode();

}
