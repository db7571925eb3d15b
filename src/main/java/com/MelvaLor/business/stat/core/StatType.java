package com.MelvaLor.business.stat.core;

/** Kinds of stat packets; a packet's type code is the constant minus one. */
public final class StatType {
    public static final int COUNT = 1;
    public static final int LONG = 2;
    public static final int STRING = 3;
    public static final int KEY = 4;
    public static final int CATEGORY = 5;
    public static final int GROUP = 6;
    public static final int VALUE = 7;

    private StatType() {
    }

    public static int[] values() {
        return new int[] {COUNT, LONG, STRING, KEY, CATEGORY, GROUP, VALUE};
    }
}
