package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Holds the reply bundle a callback hands back to a waiting caller. */
public final class BundleHolder {
    public Bundle reply;
}
