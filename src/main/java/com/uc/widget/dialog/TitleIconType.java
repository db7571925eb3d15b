package com.uc.widget.dialog;

/**
 * The icon a dialog's title shows, as int constants from 1 (DialogTitleView indexes
 * TitleIconMap at constant - 1). Types the map leaves out get the default icon.
 */
public final class TitleIconType {
    public static final int NEW = 1;
    public static final int SELECT = 2;
    public static final int DEFAULT = 3;
    public static final int CONFIRM = 4;
    public static final int DELETE = 5;
    public static final int SETTING = 6;
    public static final int NO_ICON = 7;
    public static final int NO_ICON_NO_INDENT = 8;
    public static final int GENERAL = 9;
    public static final int EDIT = 10;
    public static final int EXIT = 11;
    public static final int GUIDE = 12;
    public static final int HELP = 13;
    public static final int MESSAGE = 14;
    public static final int CHECK_ITEM = 15;
    public static final int EMPTY_HINT = 16;
    public static final int ICON = 17;
    public static final int TITLE = 18;
    public static final int DEFAULT_ICON = DEFAULT;
    public static final int defaultType = DEFAULT;
    public static final int DEFAULT_TITLE_ICON = DEFAULT;
    public static final int SIMPLE_TITLE_ICON = DEFAULT;

    private static final int COUNT = 18;

    private TitleIconType() {
    }

    /** Every type, in order from 1. */
    public static int[] values() {
        int[] all = new int[COUNT];
        for (int i = 0; i < COUNT; i++) {
            all[i] = i + 1;
        }
        return all;
    }
}
