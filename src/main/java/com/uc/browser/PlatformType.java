package com.uc.browser;

/** The kinds of crash log, numbered from 1; EnumOrdinalMap gives each its file-name suffix. */
final class PlatformType {
    /** A Java crash log ("java", or "ucebujava" when it is uploaded by the uploader service). */
    static final int JAVA_LOG = 1;
    /** A crash while loading the core dex ("ucedex"). */
    static final int DEX = 2;
    /** A native crash ("uceso"). */
    static final int SO = 3;
    /** A failed merge of an upgrade patch ("upgrade"). */
    static final int MERGE_JM = 4;
    /** A report sent on its own through CrashHandler.sendLog ("ace"). */
    static final int SUPPLEMENT_JM = 5;
    /** An encrypted Java crash log. */
    static final int JAVA_JM = 6;

    private PlatformType() {
    }
}
