package com.uc.param;

/** How often the server's data is fetched again, in seconds, and the request type of the fetch. */
public final class CdRecycleConfig {
    /** The request type of a fetch of the resource data (us data). */
    public static final int US_REQUEST_TYPE = 1;
    /** The interval of a resource when the server gives none (a day). */
    public static final int DEFAULT_RECYCLE = 86400;
    public static int defaultRecycle = DEFAULT_RECYCLE;
    public static int defaultValue = DEFAULT_RECYCLE;
    /** The shortest and longest interval the server may give. */
    public static int minValue = 600;
    public static int maxValue = 7 * 86400;
    /** How long after start-up a resource due at once is fetched. */
    public static int delay = 600;
    /** The interval of the stats upload. */
    public static int recycleInterval = DEFAULT_RECYCLE;

    private CdRecycleConfig() {
    }
}
