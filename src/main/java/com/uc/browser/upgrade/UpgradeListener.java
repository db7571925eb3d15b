/*
 * Two-callback interface that UpgradeWebDialog calls: onConfirm each time it actually shows, and
 * onCancel on dismiss.
 */
package com.uc.browser.upgrade;

public interface UpgradeListener {
    void onCancel();

    void onConfirm();
}
