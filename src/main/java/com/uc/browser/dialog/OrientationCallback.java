/*
 * Receives orientation choices; OrientationClickListener passes -1, 0 or 1 to both notify methods.
 */
package com.uc.browser.dialog;

public interface OrientationCallback {
    int getOrientation();
    void onOrientationSelected(int som);
    void onOrientationChanged(int som);
}
