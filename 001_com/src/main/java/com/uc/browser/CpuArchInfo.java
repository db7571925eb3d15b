package com.uc.browser;

public final class CpuArchInfo {
    private static final String[] ARCHS = new String[]{"armv5te", "armv6", "armv7-a", "x86", "mips"};

    public static String getDefaultArch() {
        return ARCHS[0];
    }
}
