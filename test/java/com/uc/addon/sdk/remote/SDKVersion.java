package com.uc.addon.sdk.remote;

/** The sdk version class that an add-on package carries; it notes each time its code runs. */
public class SDKVersion {
    public static int created;
    public String CURRENT_SDK_VERSION = "2.3";

    public SDKVersion() {
        created++;
    }
}
