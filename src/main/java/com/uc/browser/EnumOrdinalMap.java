package com.uc.browser;

/** The switch tables of CrashHandler: a PlatformType or ArchType value minus one gives its case. */
final class EnumOrdinalMap {
    static final int[] platformOrdinals = {1, 2, 3, 4, 5, 1};
    static final int[] archOrdinals = {1, 2, 3, 4, 5};

    private EnumOrdinalMap() {
    }
}
