package com.uc.browser.mediaplayer;

/**
 * Actions a player, its controller view and its host hand each other through set() and onAction().
 */
public final class PlayerAction {
    public static final int CANCEL_AUTO_HIDE = 1;
    public static final int CLOSE = 2;
    public static final int COLLECT = 3;
    public static final int CONFIGURATION_CHANGED = 4;
    public static final int DOWNLOAD = 5;
    public static final int DOWNLOAD_ITEM = 6;
    public static final int DRAMA_MARKER = 7;
    public static final int DRAMA_MENU_HIDDEN = 8;
    public static final int DRAMA_MENU_SHOWN = 9;
    public static final int END_SEEK_DRAG = 10;
    public static final int ENTER_FULL_SCREEN = 11;
    public static final int EXIT_FULL_SCREEN = 12;
    public static final int FIRST_OPEN = 13;
    public static final int FULLSCREEN = 14;
    public static final int HEADERS = 15;
    public static final int HIDE_CENTER_INFO = 16;
    public static final int HIDE_CONTROLS = 17;
    public static final int HIDE_PANEL = 18;
    public static final int HIDE_SYSTEM_UI = 19;
    public static final int INTERCEPTED_TOUCH = 20;
    public static final int MENU = 21;
    public static final int ON_HIDDEN = 22;
    public static final int OPTION_CLICK = 23;
    public static final int PAGE_DATA = 24;
    public static final int PLAY = 25;
    public static final int PLAY_BUTTON_TOUCHED = 26;
    public static final int PLAY_INFO = 27;
    public static final int PLAY_ITEM = 28;
    public static final int PLAY_WITH_OTHER = 29;
    public static final int REFRESH = 30;
    public static final int RELEASE = 31;
    public static final int SCHEDULE_AUTO_HIDE = 32;
    public static final int SEEK = 33;
    public static final int SEEK_TO = 34;
    public static final int SETTINGS = 35;
    public static final int SET_BACKGROUND = 36;
    /** The drama marker the host hands on (DRAMA_MARKER) is the control bar the player keeps. */
    public static final int SET_CONTROL_BAR = DRAMA_MARKER;
    public static final int SET_EXTRAS = 38;
    public static final int SET_SOURCE = 39;
    public static final int SHARE = 40;
    public static final int SHOW_CONTROLS = 41;
    public static final int SHOW_SYSTEM_UI = 42;
    public static final int STOP = 43;
    public static final int SWITCH_QUALITY = 44;
    public static final int TOOLBAR_CLICK = 45;
    public static final int TOUCH_DOWN = 46;
    public static final int VIDEO_LIST = 47;
    public static final int VIEWS_ATTACHED = 48;
    public static final int WINDOW_POPPED = 49;
    public static final int WINDOW_SHOWN = 50;

    private PlayerAction() {
    }
}
