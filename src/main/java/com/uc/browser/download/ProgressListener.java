/*
 * Receives both interpolated values on each tick and a final end signal.
 */
package com.uc.browser.download;

public interface ProgressListener {
    void onProgress(long first, long second);

    void onFinish();
}
