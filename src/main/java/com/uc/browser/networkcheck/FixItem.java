/*
 * Holds one fix entry's icon, label, package name and detail text.
 */
package com.uc.browser.networkcheck;

import android.graphics.Bitmap;

final class FixItem {
    Bitmap icon;
    String label;
    String packageName;
    String detail;
}
