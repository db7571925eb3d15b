package com.uc.browser.mediaplayer;

/**
 * Keys of the values a player's data source answers through get2() and query().
 */
public final class PlayerKey {
    public static final int CONTROLLER_LISTENER = 1;
    public static final int CONTROLLER_VIEW = 2;
    public static final int CURRENT_INDEX = 3;
    public static final int DOWNLOADED_INDICES = 4;
    public static final int DRAMA_ITEMS = 5;
    public static final int FULL_SCREEN_VIEW = 6;
    public static final int HAS_NEXT = 7;
    public static final int INDEX_LIST = 8;
    public static final int IS_PLAYING = 9;
    public static final int LOCKED = 10;
    public static final int MEDIA_CONTROLLER = 11;
    public static final int NORMAL_VIEW = 12;
    public static final int ORIENTATION_LOCKED = 13;
    public static final int PLAYER_VIEW = 14;
    public static final int PLAY_INFO = 15;
    public static final int SELECTED_INDICES = 16;
    public static final int VIDEO_LIST = 17;
    public static final int VIDEO_VIEW = 18;

    private PlayerKey() {
    }
}
