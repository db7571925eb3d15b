package com.uc.util;

/** The bitmap helpers of {@link BitmapUtil}, under the name some callers use. */
public final class BitmapHelper extends BitmapUtil {
    private BitmapHelper() {
    }
}
