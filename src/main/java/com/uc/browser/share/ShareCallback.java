/*
 * Notified with a ShareTarget when that target's item is clicked.
 */
package com.uc.browser.share;

public interface ShareCallback {

    void onShareCompleted(ShareTarget target);
}
