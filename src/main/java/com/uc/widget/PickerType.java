package com.uc.widget;

/**
 * The kind of date/time picker a page's input asks for, as int constants from 1 (ModeSwitchMap
 * indexes its table at constant - 1). NONE (also DEFAULT) shows no picker.
 */
public final class PickerType {
    public static final int NONE = 1;
    public static final int DEFAULT = NONE;
    public static final int DATE = 2;
    public static final int DATETIME = 3;
    public static final int DATETIME_LOCAL = 4;
    public static final int LOCAL = DATETIME_LOCAL;
    public static final int TIME = 5;
    public static final int WEEK = 6;
    public static final int MONTH = 7;

    private PickerType() {
    }

    /** Every kind, in order from 1. */
    public static int[] values() {
        return new int[] {NONE, DATE, DATETIME, DATETIME_LOCAL, TIME, WEEK, MONTH};
    }
}
