/*
 * Callback for when a confetti animation has fully finished.
 */
package com.uc.browser.confetti;

public interface FinishListener {
    void onFinished();
}
