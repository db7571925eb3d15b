/*
 * Called by RecoverGuideView on each click it receives.
 */
package com.uc.browser.bookmark;

public interface RecoverGuideListener {
    void onRecover();
}
